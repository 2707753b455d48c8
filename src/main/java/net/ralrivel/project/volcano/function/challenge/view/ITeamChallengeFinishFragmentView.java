/*
 * Extends IAeduMvpView with progress dialog control, a short text message, an empty-state switch,
 * a custom-result success callback and a TeamChallengeListEntity payload.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TeamChallengeListEntity;

public interface ITeamChallengeFinishFragmentView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void isShowNoData(boolean isShow);

    /**
     * Takes no arguments, so the screen gets no detail of the result it confirms.
     */
    void setCustomChallengeResultSuccess();

    void getDataToView(TeamChallengeListEntity entity);
}
