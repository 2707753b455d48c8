/*
 * View callbacks through which homework results reach the screen, as seven success and failure
 * pairs. The pairs cover loading the homework detail, loading its comment list, supporting and
 * cancelling support, supporting and cancelling support on a comment, and loading the support
 * list. Load successes hand over the loaded entity, and every failure carries an error message.
 */
package net.ralrivel.project.volcano.function.homework.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeworkCommentListEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeListEntity;
import net.ralrivel.project.corelib.entity.homework.HomeworkEntity;

public interface IHomeworkView extends IAeduMvpView {
    void onGetHomeworkDetailFail(String errMsg);

    void onGetHomeworkDetailSucc(HomeworkEntity homework);

    void onGetCommentListFail(String errMsg);

    void onGetCommentListSucc(HomeworkCommentListEntity result);

    void onSupportSuccess();

    void onSupportFail(String errMsg);

    void onCancelSupportSuccess();

    void onCancelSupportFail(String errMsg);

    void onSupportCommentSucc();

    void onSupportCommentFail(String errMsg);

    void onCancelSupportCommentSucc();

    void onCancelSupportCommentFail(String errMsg);

    void onGetSupportListSucc(ProjectTraineeListEntity result);

    void onGetSupportListFail(String errMsg);
}
