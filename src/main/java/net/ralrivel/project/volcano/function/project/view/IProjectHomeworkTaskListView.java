/*
 * Callbacks for the homework task list: the loaded task list entity or a failure message.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeworkTaskListEntity;

public interface IProjectHomeworkTaskListView extends IAeduMvpView {

    void onGetHomeworkTaskListSucc(HomeworkTaskListEntity entity);

    void onGetHomeworkTaskListFail(String msg);
}

