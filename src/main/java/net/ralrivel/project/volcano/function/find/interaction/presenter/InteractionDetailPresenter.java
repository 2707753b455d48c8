/*
 * Drives the blog detail screen: each public method forwards one request to the interaction model
 * with the default tag and a handler from getHandler, and that handler turns the reply into one
 * success or failure callback on the view. Replies are read the same way throughout: arg2 equal to
 * 0 means success, and obj carries either the result entity or an error string. The action methods
 * show the loading dialog while a request runs; the detail load instead toggles the activity's
 * content and no-network layouts and can offer a retry that calls itself again.
 */
package net.ralrivel.project.volcano.function.find.interaction.presenter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindInteractionCommentListEntity;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IInteractionModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.find.interaction.view.IInteractionDetailView;
import net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader.ViewPointHeaderView;

public class InteractionDetailPresenter extends BasePresenter<IInteractionDetailView>
        implements IInteractionDetailPresenter {

    /**
     * Resolved once in the constructor from the registry key and shared by every request method.
     */
    private final IInteractionModel mModel;

    public InteractionDetailPresenter(Context context, IInteractionDetailView view) {
        super(context, view);
        mModel = (IInteractionModel) getMvpModel("find_interaction_model");
    }

    @Override
    public void getBlogDetail(final String userId, final String blogId) {
        // The view must be a MainframeActivity, since it is cast directly to reach the layout
        // toggles; any other view type throws ClassCastException here, before a request is sent.
        final MainframeActivity activity = (MainframeActivity) getView();
        // Content and the no-network layout are both hidden while loading, so a retry from the
        // no-network layout starts from the same blank state.
        activity.hideContentView();
        activity.hideNoNetworkLayout();
        mModel.getBlogDetail(getDefaultTag(), userId, blogId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    // On success the content is shown and the no-network layout hidden again,
                    // which also covers a call that came from a retry.
                    activity.showContentView();
                    activity.hideNoNetworkLayout();
                    getView().onGetBlogDetailSucc((FindInteractionListEntity) msg.obj);
                } else {
                    // 9999: no network, offer a retry
                    if (msg.getData() != null && 9999 == msg.getData().getInt("responseCode")) {
                        activity.hideContentView();
                        activity.showNoNetworkLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry reuses the captured userId and blogId and runs the
                                // whole method again, so each tap hides the layouts again and
                                // sends a new request.
                                getBlogDetail(userId, blogId);
                            }
                        });
                    }
                    // The failure callback runs whether or not the no-network layout was shown, so
                    // the view gets every failure message, code 9999 included.
                    getView().onGetBlogDetailFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void commentLike(String userId, String blogId, final int position, final FindInteractionCommentListEntity data) {
        // Same pattern as the other actions: the dialog is shown first and the handler reports the
        // outcome to the view.
        LoadingProgressDialog.showLoadingProgressDialog(getContext(), "数据处理中...");
        mModel.commentLike(getDefaultTag(), userId, blogId, data.getBlogCommentId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    // position and data are the values captured at call time, returned unchanged
                    // so the view patches the comment it asked about.
                    getView().onCommentLikeSucc(position, data);
                } else {
                    getView().onCommentLikeFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void commentUnlike(String userId, String blogId, final int position, final FindInteractionCommentListEntity data) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext(), "数据处理中...");
        mModel.commentUnlike(getDefaultTag(), userId, blogId, data.getBlogCommentId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onCommentUnLikeSucc(position, data);
                } else {
                    getView().onCommentUnLikeFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void deleteBlog(String userId, final String blogId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext(), "数据处理中...");
        mModel.deleteBlog(getDefaultTag(), userId, blogId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onDeleteBlogSucc();
                } else {
                    getView().onDeleteBlogFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void commentSave(String userId, String blogId, final String commentText) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext(), "数据处理中...");
        mModel.commentSave(getDefaultTag(), userId, blogId, commentText, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    getView().onCommentSaveSucc();
                } else {
                    getView().onCommentSaveFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void commentRemove(String userId, String blogId, final int position, FindInteractionCommentListEntity data) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext(), "数据处理中...");
        // The comment is identified by its blogCommentId from the entity; on success only the
        // position goes back to the view, so the view removes the comment by index.
        mModel.commentRemove(getDefaultTag(), blogId, data.getBlogCommentId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onCommentRemoveSucc(position);
                } else {
                    getView().onCommentRemoveFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void blogLike(String userId, final int position, final FindInteractionListEntity data) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext(), "数据处理中...");
        // Blog like and unlike follow the same flow as FindInteractionListPresenter, here with a
        // loading message passed to the dialog.
        mModel.blogLike(getDefaultTag(), userId, data.getBlogId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onBlogLikeSucc(position, data);
                } else {
                    getView().onBlogLikeFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void blogUnlike(String userId, final int position, final FindInteractionListEntity data) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext(), "数据处理中...");
        mModel.blogUnLike(getDefaultTag(), userId, data.getBlogId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onBlogUnLikeSucc(position, data);
                } else {
                    getView().onBlogUnLikeFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void supportViewPoint(String userId, String viewPointId, final int position, final ViewPointHeaderView headerView) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext(), "数据处理中...");
        // The position goes to the model and, on success, back to the view together with the
        // header view to refresh.
        mModel.supportViewPoint(getDefaultTag(), userId, viewPointId, position, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onSupportViewPointSucc(position, headerView);
                } else {
                    getView().onSupportViewPointFailed((String) msg.obj);
                }
            }
        }));
    }
}
