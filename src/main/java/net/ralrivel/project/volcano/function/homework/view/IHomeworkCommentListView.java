/*
 * View callbacks reporting the result of committing a discussion, supporting a comment, cancelling
 * that support or deleting a comment, each as a success and a message-carrying failure method.
 */
package net.ralrivel.project.volcano.function.homework.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IHomeworkCommentListView extends IAeduMvpView {

    void onCommitDiscussSucc();

    void onCommitDiscussFail(String errMsg);

    void onSupportCommentSucc();

    void onSupportCommentFail(String errMsg);

    void onCancelSupportCommentSucc();

    void onCancelSupportCommentFail(String errMsg);

    void onDeleteCommentSucc();

    void onDeleteCommentFail(String errMsg);
}
