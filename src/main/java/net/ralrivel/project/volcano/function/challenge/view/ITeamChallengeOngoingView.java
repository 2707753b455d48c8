/*
 * Extends IAeduMvpView with progress dialog control, a short text message, a boolean empty-state
 * switch and delivery of one TeamChallengeListEntity to the screen.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TeamChallengeListEntity;

public interface ITeamChallengeOngoingView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void isShowNoData(boolean isShow);

    /**
     * The entity is handed over whole, and this interface does not say whether null is allowed.
     */
    void getDataToView(TeamChallengeListEntity entity);

}
