/*
 * Callbacks through which like and unlike outcomes reach the list view. The success methods carry
 * the row position and entity so the view can update that row, and the failure methods carry a
 * message to show.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;

public interface IFindInteractionListView extends IAeduMvpView {
    /**
     * 点赞成功
     *
     * @param data
     */
    void onBlogLikeSucc(int position, FindInteractionListEntity data);

    /**
     * 点赞失败
     *
     * @param msg
     */
    void onBlogLikeFailed(String msg);

    /**
     * 取消点赞
     *
     * @param data
     */
    void onBlogUnLikeSucc(int position, FindInteractionListEntity data);

    /**
     * 取消点赞失败
     *
     * @param msg
     */
    void onBlogUnLikeFailed(String msg);
}
