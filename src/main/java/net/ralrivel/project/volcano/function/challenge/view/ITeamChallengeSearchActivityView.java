/*
 * Extends IAeduMvpView with progress dialog control, a short text message, an empty-state switch,
 * a TeamChallengeSearchEntity payload and a boolean rival-check result.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TeamChallengeSearchEntity;

public interface ITeamChallengeSearchActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void isShowNoData(boolean isShow);

    void getDataToView(TeamChallengeSearchEntity entity);

    /**
     * Only a boolean comes back, so the implementer gets a yes or no and no details.
     */
    void checkRivalIsHaveChallenge(boolean isHave);
}
