/*
 * Callbacks for the summary tab: either the project's basic info entity or a failure message.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;

public interface IProjectDetailSummaryView extends IAeduMvpView {

    void onGetBasicProjectInfoSucc(ProjectBasicEntity entity);

    void onGetBasicProjectInfoFailed(String message);
}

