/*
 * Callbacks for the project detail screen. Most pair a success with a failure for enter data, new
 * enter data, notices, basic info, enrollment, lottery candidates and permission. QR-code results
 * arrive as raw JSON with an action code, and onError carries a message on its own.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CandidateEntity;
import net.ralrivel.project.corelib.entity.CheckPermissionEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.ProjectNoticeEntity;
import org.json.JSONObject;

public interface IProjectDetailView extends IAeduMvpView {

    void onGetProjectEnterDataSucc(ProjectEnterEntity entity);

    void onGetProjectEnterDataFailed(String msg);

    void onGetProjectNoticeListSucc(ProjectNoticeEntity entity);

    void onGetProjectNoticeListFail(String msg);

    void onGetAppletQrcodeSucc(int action, JSONObject result);

    void onGetBasicProjectInfoSucc(ProjectBasicEntity entity);

    void onGetBasicProjectInfoFailed(String msg);

    void onEnrollSucc(boolean isFirst);

    void onEnrollFailed(int detailCode, String msg);

    void onGetProjectNewEnterDataSucc(ProjectEnterEntity entity);

    void onGetProjectNewEnterDataFailed(String msg);

    /**
     * The isEnter flag comes back with the candidate data, so the view can tell which request path
     * produced it.
     */
    void onGetLotteryCandidateSucc(CandidateEntity entity, boolean isEnter);

    void onGetLotteryCandidateFailed(String msg);

    void onGetPrejectPermissionSucc(CheckPermissionEntity entity);

    void onGetProjectPermissionFail(String msg);

    void onError(String msg);
}

