/*
 * Declares the main discussion presenter bound to IDiscussMainView. It covers liking and unliking
 * a discussion, deleting one, fetching a page of the list and publishing a new discussion.
 */
package net.ralrivel.project.volcano.function.discuss.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.volcano.function.discuss.view.DiscussMainFragment;
import net.ralrivel.project.volcano.function.discuss.view.IDiscussMainView;

public interface IDiscussMainPresenter extends IAeduMvpPresenter<IDiscussMainView, IAeduMvpModel> {

    /**
     * position is the list row, handed back to the view when the request succeeds.
     */
    void thumbUpForDiscuss(ModuleTypeEnum moduleType, int position, String commentId, String userId);

    void cancelThumbUpForComment(ModuleTypeEnum moduleType, int position, String commentId, String userId);

    void deleteDiscuss(CommonUseAlertDialog dialog, ModuleTypeEnum moduleType, int position, String commentId);

    /**
     * isAll, pageNo and pageSize are passed to the model unchanged.
     */
    void getDiscussList(ModuleTypeEnum moduleType, boolean isAll, String projectId, String userId, String trainId, String trainTaskId, int pageNo, int pageSize);

    /**
     * The listener may be null. DiscussMainPresenter checks it before each call.
     */
    void commitDiscuss(ModuleTypeEnum moduleType, String projectId, String userId, String orgCode, String content, String trainId, String trainTaskId, DiscussMainFragment.OnCommitDiscussListener onCommitDiscussListener);
}
