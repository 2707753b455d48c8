/*
 * View callbacks reporting the result of committing a reply, supporting a comment, cancelling that
 * support or deleting a reply, each as a success and a message-carrying failure method.
 */
package net.ralrivel.project.volcano.function.homework.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IHomeworkCommentReplyListView extends IAeduMvpView {


    void onCommitReplySucc();

    void onCommitReplyFail(String errMsg);

    void onSupportCommentSucc();

    void onSupportCommentFail(String errMsg);

    void onCancelSupportCommentSucc();

    void onCancelSupportCommentFail(String errMsg);

    void onDeleteReplySucc();

    void onDeleteReplyFail(String errMsg);
}
