/*
 * Extends IAeduMvpView with progress dialog control, a short text message, an empty-state switch,
 * a MineInvitationChallengeEntity payload and a status-carrying accept-or-refuse callback.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineInvitationChallengeEntity;

public interface IMineInvitationChallengeActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void isShowNoData(boolean isShow);

    void getDataToView(MineInvitationChallengeEntity mineInvitationChallengeEntity);

    /**
     * One method covers both outcomes, so the int status is the only thing that tells them apart,
     * and its values are not defined here.
     */
    void acceptOrRefuseChallengeSuccess(int status);
}
