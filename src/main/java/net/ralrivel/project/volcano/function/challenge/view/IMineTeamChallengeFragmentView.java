/*
 * Extends IAeduMvpView with progress dialog control, a short text message, a two-flag empty-state
 * switch, a TeamChallengeEntity payload and a custom-result success callback.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TeamChallengeEntity;

public interface IMineTeamChallengeFragmentView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    /**
     * Both empty-state flags arrive in one call, so upper and lower areas are always set together.
     */
    void isShowNoData(boolean isShowUpNoData, boolean isShowDownNoData);

    void getDataToView(TeamChallengeEntity teamChallengeEntities);

    void setCustomChallengeResultSuccess();
}
