package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineBetChallengeActivityView;

/**
 * 描述：我的对赌挑战接口
 *
 */
public interface IMineBetChallengeActivityPresenter extends IAeduMvpPresenter<IMineBetChallengeActivityView, IAeduMvpModel> {

}
