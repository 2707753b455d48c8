/*
 * View contract for the offline project activity screen, with callbacks for the project summary,
 * its template as raw JSON, the face batch list, logout and batch confirmation.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FaceCourseBatchListItemEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;

import org.json.JSONObject;

public interface IOfflineProjectActivityView extends IAeduMvpView {

    void onStudyProjectSucc(OfflineProjectSummaryEntity res);

    void onStudyProjectFail(String msg);

    void onStudyProjectTemplateSucc(JSONObject res);

    void onStudyProjectTemplateFail(String msg);

    void onFaceBatchListSucc(List<FaceCourseBatchListItemEntity> list);

    /**
     * Logout success carries no data; only failure carries a message.
     */
    void logOutSucc();

    void logOutFail(String msg);

    void confirmFaceBatchSucc(int needAudit);
}
