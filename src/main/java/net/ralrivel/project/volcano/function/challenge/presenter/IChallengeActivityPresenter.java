package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IChallengeActivityView;

/**
 * 描述：我的挑战接口
 *
 */
public interface IChallengeActivityPresenter extends IAeduMvpPresenter<IChallengeActivityView, IAeduMvpModel> {

}
