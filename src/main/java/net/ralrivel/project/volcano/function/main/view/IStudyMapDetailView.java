package net.ralrivel.project.volcano.function.main.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;
import net.ralrivel.project.corelib.entity.StudyMapStageNewEntity;
import net.ralrivel.project.corelib.entity.StudyMapVideoEntity;

/**
 * Callbacks for the study map detail screen, covering stages, task nodes and how each resource is
 * entered.
 */
public interface IStudyMapDetailView extends IAeduMvpView {

    void studyMapStageList(StudyMapStageNewEntity studyMapStageEntities);

    /**
     * This overload enters a resource using the task node list; pos is passed
     * through unchanged.
     */
    void studyMapStageListView(CourseEnterDataEntity enterDataEntity, int pos, List<StudyMapStageEntity.TaskNodeListBean> taskNodeList);

    /**
     * This overload enters a single stage item by projectId, trainId, trainTaskId and courseEtype.
     */
    void studyMapStageListView(CourseEnterDataEntity enterDataEntity, String projectId, String trainId, String trainTaskId, int courseEtype);

    void studyMapEtext(StudyMapVideoEntity studyMapVideoEntity);

    void studyMapVideo(StudyMapVideoEntity studyMapVideoEntity);

    void trainTaskNodeList(List<StudyMapStageEntity.TaskNodeListBean> taskNodeList);

    /**
     * Hides the loading dialog; it is separate from loadFailed so the dialog can be closed on
     * success as well.
     */
    void cancelLoadingDialog();

    void loadFailed(String messages);
}
