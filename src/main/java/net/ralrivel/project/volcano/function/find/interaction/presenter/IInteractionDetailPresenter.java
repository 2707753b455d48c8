/*
 * Operations of the blog detail screen: loading the blog, liking or unliking the blog and its
 * comments, posting and removing comments, deleting the blog, and supporting a viewpoint. Methods
 * that take a position and an entity hand them back to the view on success so it can patch that
 * item.
 */
package net.ralrivel.project.volcano.function.find.interaction.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.FindInteractionCommentListEntity;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.volcano.function.find.interaction.view.IInteractionDetailView;
import net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader.ViewPointHeaderView;

public interface IInteractionDetailPresenter extends IAeduMvpPresenter<IInteractionDetailView, IAeduMvpModel> {
    void getBlogDetail(String userId, String blogId);
    void commentLike(String userId, String blogId, int position, FindInteractionCommentListEntity data);
    void commentUnlike(String userId, String blogId, int position, FindInteractionCommentListEntity data);
    void deleteBlog(String userId, String blogId);
    void commentSave(String userId, String blogId, String commentText);
    void commentRemove(String userId, String blogId, int position, FindInteractionCommentListEntity data);
    void blogLike(String userId, int position, FindInteractionListEntity data);
    void blogUnlike(String userId, int position, FindInteractionListEntity data);
    /**
     * The header view passed here is returned in the success callback so that header can be
     * refreshed after the support.
     */
    void supportViewPoint(String userId, String viewPointId, int position, ViewPointHeaderView headerView);
}
