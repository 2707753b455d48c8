/*
 * Extends IAeduMvpView with progress dialog control, a short text message, an empty-state switch,
 * a list of TeamChallengeRecommendTeam and a save-success callback.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TeamChallengeRecommendTeam;

public interface ICreateTeamChallengeActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void isShowNoData(boolean isShow);

    /**
     * Receives the whole list in one call, and this interface sets no ordering or size rule for
     * it.
     */
    void getDataToView(List<TeamChallengeRecommendTeam> list);

    void saveSuccessChallenge();
}
