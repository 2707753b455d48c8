/*
 * Declares the presenter for the project detail view. It loads basic info, entry data and its
 * new-version form, notices and preconditions. It also checks access to precontent, requests an
 * applet QR code, enrolls a user and fetches lottery candidate data. getPrecondition is the one
 * method that takes a caller's Handler.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailView;

public interface IProjectDetailPresenter extends IAeduMvpPresenter<IProjectDetailView, IAeduMvpModel> {
    void getBasicProjectInfo(String projectId, int isSignUp);
    void getProjectEnterData(String projectId);
    void checkPermission(final String precontentId, final int precontentType);
    void getAppletQrcode(final int action, String userId, int forwardType, String projectPublishId);
    /**
     * 获取新版本的活动入口数据
     * @param projectId 活动ID
     */
    void getNewProjectEnterData(String projectId);

    void enroll(final String projectId, final String userId, boolean isFirst);

    void getProjectNoticeList(String projectId);

    void getPrecondition(String projectId, Handler handler);

    void getLotteryCandidateEnter(String lotteryId, String projectId);
    void getLotteryCandidate(String lotteryId, String projectId);
}
