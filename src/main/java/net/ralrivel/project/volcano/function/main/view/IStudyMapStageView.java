/*
 * View callbacks for a study map stage screen: the stage list, task nodes for a training,
 * dismissing the loading dialog, and failure messages.
 */
package net.ralrivel.project.volcano.function.main.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;

public interface IStudyMapStageView extends IAeduMvpView {
    void studyMapStageListView(List<StudyMapStageEntity> studyMapStageEntities);

    void trainTaskNodeList(List<StudyMapStageEntity.TaskNodeListBean> taskNodeList);

    void cancelLoadingDialog();

    void loadFailed(String msg);
}
