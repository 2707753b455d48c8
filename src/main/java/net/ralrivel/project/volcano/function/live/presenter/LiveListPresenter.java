/*
 * Loads the paged live list and enters a live session through the second flow, passing each model
 * reply on to ILiveListView. Both requests show the shared loading dialog first and give the model
 * a callback wrapped by getHandler, which runs when the reply arrives and reads the outcome from
 * the Message. If the view is gone by then, the callback only dismisses the dialog and drops the
 * result. Error text equal to the unknown-error string is never passed to the view.
 */
package net.ralrivel.project.volcano.function.live.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.LiveEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILiveModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.live.view.ILiveListView;

public class LiveListPresenter extends BasePresenter<ILiveListView> implements ILiveListPresenter {

    private ILiveModel mLiveModel;

    public LiveListPresenter(Context context, ILiveListView abstractNetWorkView) {
        super(context, abstractNetWorkView);
        mLiveModel = (ILiveModel) getMvpModel("live_model");
    }

    @Override
    public void getLiveList(String studentId, int index, String liveRoomName, int pageNo, int pageSize) {
        // This presenter dismisses the dialog only on the null-view and error branches; the
        // success branch leaves it open.
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mLiveModel.getLiveList(Vars.LIVE_GET_LIST, getDefaultTag(),
                studentId, index, liveRoomName, pageNo, pageSize, getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (getView() == null) {
                            LoadingProgressDialog.cancelLoadingDialog();
                            return;
                        }
                        // An arg2 of 0 marks success, with msg.obj holding the LiveEntity; any
                        // other arg2 takes the error branch, where msg.obj is cast to the message
                        // String.
                        if (msg.arg2 == 0) {
                            LiveEntity liveEntity = (LiveEntity) msg.obj;
                            getView().udpdate(liveEntity);
                        } else {
                            LoadingProgressDialog.cancelLoadingDialog();
                            // 未知错误不提示
                            if (!"未知错误".equals((String) msg.obj)) {
                                getView().onError((String) msg.obj);
                            }
                        }
                    }
                }));
    }

    @Override
    public void v2Live(String trainTaskId, String liveId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // Sends both ids, the current user's id and a fixed 2; getCurrentUser() must return a user
        // here, or this line throws a NullPointerException.
        mLiveModel.v2Live(Vars.LIVE_V2LIV, getDefaultTag(), trainTaskId, liveId, getCurrentUser().getId(), 2, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (getView() == null) {
                    LoadingProgressDialog.cancelLoadingDialog();
                    return;
                }
                if (msg.arg2 == 0) {
                    getView().onEnterV2();
                } else {
                    LoadingProgressDialog.cancelLoadingDialog();
                    if (!"未知错误".equals((String) msg.obj)) {
                        getView().onError((String) msg.obj);
                    }
                }
            }
        }));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
