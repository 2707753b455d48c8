/*
 * Callbacks that a discussion main list screen implements: two loadData requests, with or without
 * a type, and a success and a failure callback each for fetching, posting, liking, unliking and
 * deleting.
 */
package net.ralrivel.project.volcano.function.discuss.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.DiscussMainListEntity;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;

public interface IDiscussMainView extends IAeduMvpView {

    /**
     * 获取列表数据
     * @param type
     * @param isLoadMore
     */
    void loadData(int type, boolean isLoadMore);

    /**
     * 获取列表数据
     * @param isLoadMore
     */
    void loadData(boolean isLoadMore);

    void onGetDiscussListSucc(DiscussMainListEntity data);
    void onGetDiscussListFailed(String msg);

    void onCommitDiscussSucc();
    void onCommitDiscussFailed(String errMsg);


    void onThumbUpForDiscussSucc(int position);
    void onThumbUpForDiscussFailed(String errMsg);

    /**
     * Delete callbacks carry the confirm dialog so the screen can dismiss it; success also passes
     * a position and a message.
     */
    void onDeleteDiscussSucc(CommonUseAlertDialog dialog, int position, String msg);
    void onDeleteDiscussFailed(CommonUseAlertDialog dialog, String errMsg);

    void onCancelThumbUpForDiscussSucc(int position);
    void onCancelThumbUpForDiscussFailed(String errMsg);
}
