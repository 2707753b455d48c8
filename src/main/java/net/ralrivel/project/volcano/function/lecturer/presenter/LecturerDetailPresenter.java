/*
 * Drives the lecturer detail screen through the lecturer model: it loads a lecturer's details and
 * follows or unfollows a user. Each request passes the default tag and a handler callback. The
 * callback checks arg2 and calls either the view's success method with the cast msg.obj or its
 * failure method with msg.obj as text. Follow and unfollow also show a loading dialog before the
 * request and close it once the reply arrives.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.LecturerDetailEntity;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILecturerModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerDetailView;

import org.json.JSONObject;

public class LecturerDetailPresenter
        extends BasePresenter<ILecturerDetailView>
        implements ILecturerDetailPresenter {

    /**
     * A field initializer runs only after the super constructor returns, so the base presenter is
     * already set up when the model is looked up by name.
     */
    private final ILecturerModel mModel =
            (ILecturerModel) getMvpModel("lecturer");

    public LecturerDetailPresenter(Context context, ILecturerDetailView view) {
        super(context, view);
    }

    @Override
    public void getLecturerDetail(String teacherId) {
        // The current user's id is sent along with the teacher id.
        mModel.getLecturerDetail(getDefaultTag(), teacherId, getCurrentUserId(),
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        // An arg2 of 0 is handled as success and any other value as failure.
                        if (msg.arg2 == 0) {
                            LecturerDetailEntity entity =
                                    (LecturerDetailEntity) msg.obj;
                            getView().onGetLecturerDetailSucc(entity);
                        } else {
                            getView().onGetLecturerDetailFail(String.valueOf(msg.obj));
                        }
                    }
                }));
    }

    @Override
    public void follow(final String userId, String followedUserId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mModel.follow(getDefaultTag(), userId, followedUserId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // The dialog is cancelled before branching, so it closes on both success and
                // failure replies.
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    JSONObject result = (JSONObject) msg.obj;
                    getView().onFollowSucc(result);
                } else {
                    getView().onFollowFailed(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void unfollow(final String userId, String followedUserId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mModel.unfollow(getDefaultTag(), userId, followedUserId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    JSONObject result = (JSONObject) msg.obj;
                    getView().onUnFollowSucc(result);
                } else {
                    getView().onUnFollowFailed(String.valueOf(msg.obj));
                }
            }
        }));
    }
}
