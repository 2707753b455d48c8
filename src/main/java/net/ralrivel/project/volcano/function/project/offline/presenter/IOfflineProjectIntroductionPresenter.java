/*
 * Declares the presenter contract for the offline task introduction screen, whose single operation
 * starts studying a task from its project, training, training task and task IDs, an ended flag and
 * a module type.
 */
package net.ralrivel.project.volcano.function.project.offline.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectIntroductionView;

public interface IOfflineProjectIntroductionPresenter extends IAeduMvpPresenter<IOfflineProjectIntroductionView, IAeduMvpModel> {
    /**
     * 任务开始学习
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     * @param isEnded
     * @param moduleType
     */
    void studyProject(String projectId, String trainId, String trainTaskId, String taskId, int isEnded, ModuleTypeEnum moduleType);
}
