/*
 * Declares the callbacks an MVP view implements to receive the results of homework detail, comment
 * list, discussion, support list and support requests, including support on comments. Each
 * operation has a success method, carrying an entity or nothing, and a failure method carrying a
 * message string.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeworkCommentListEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeListEntity;
import net.ralrivel.project.corelib.entity.UserHomeworkEntity;

public interface IHomeworkOtherView extends IAeduMvpView {

	void onGetHomeworkDetailSucc(UserHomeworkEntity userHomeworkElement);

	void onGetHomeworkDetailFail(String message);

	void onGetCommentListSucc(HomeworkCommentListEntity element);

	void onGetCommentListFail(String message);

	void onCommitDiscussSucc();

	void onCommitDiscussFail(String message);

	void onGetSupportListSucc(ProjectTraineeListEntity element);

	void onGetSupportListFail(String message);

	void onCancelSupportSuccess();

	void onCancelSupportFail(String message);

	void onSupportSuccess();

	void onSupportFail(String message);

	void onCancelSupportCommentSucc();

	void onCancelSupportCommentFail(String message);

	void onSupportCommentSucc();

	void onSupportCommentFail(String message);

}
