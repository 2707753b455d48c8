/*
 * Callbacks for the homework list: the homework entity after a switch succeeds, or a failure
 * message.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeworkEntity;

public interface IProjectHomeworkListView extends IAeduMvpView {

    void onSwitchHomeworkSucc(HomeworkEntity entity);

    void onSwitchHomeworkFail(String msg);
}

