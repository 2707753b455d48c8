/*
 * Callbacks for the trainees tab: either the project's trainee entity or a failure message.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;

public interface IProjectDetailTraineesView extends IAeduMvpView {

    void onProjectTraineeGetSucc(ProjectTraineeEntity entity);

    void onProjectTraineeGetFail(String msg);
}
