package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeFragmentView;

/**
 * 描述：获取挑战列表接口
 *
 */
public interface ITeamChallengeFragmentPresenter extends IAeduMvpPresenter<ITeamChallengeFragmentView, IAeduMvpModel> {
}
