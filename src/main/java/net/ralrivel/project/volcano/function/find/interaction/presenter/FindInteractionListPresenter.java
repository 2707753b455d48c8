/*
 * Presenter for a blog list that sends like and unlike requests through the interaction model and
 * reports the result per item. Each call shows the loading dialog, hands the model the blog id and
 * a handler from getHandler, and on reply closes the dialog and calls the view's success or
 * failure callback. The row position and entity are captured unchanged so the view can update that
 * row.
 */
package net.ralrivel.project.volcano.function.find.interaction.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IInteractionModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.find.interaction.view.IFindInteractionListView;

public class FindInteractionListPresenter extends BasePresenter<IFindInteractionListView> implements IFindInteractionListPresenter {

    private IInteractionModel mModel;

    public FindInteractionListPresenter(Context context, IFindInteractionListView view) {
        super(context, view);
        // Looks up the model under the key "find_interaction_model" and casts it, so that entry
        // must be an IInteractionModel or construction fails.
        mModel = (IInteractionModel) getMvpModel("find_interaction_model");
    }

    @Override
    public void blogLike(String userId, final int position, final FindInteractionListEntity data) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mModel.blogLike(getDefaultTag(), userId, data.getBlogId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                // arg2 of 0 means success; any other value is a failure, and obj is then cast to
                // the error string passed to the view.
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
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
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
}
