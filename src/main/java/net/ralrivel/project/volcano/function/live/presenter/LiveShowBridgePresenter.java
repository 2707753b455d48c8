/*
 * Runs the requests made before watching a live session: entry data, detail for a given entry, and
 * entering through the second flow. Each request gives the shared live model a getHandler-wrapped
 * callback. When the reply arrives, an arg2 of 0 selects the success callback on
 * ILiveShowBridgeView with msg.obj cast to the entity; any other value passes msg.obj on as a
 * message String. Only v2Live shows the loading dialog, and it returns early after dismissing the
 * dialog when the view is gone.
 */
package net.ralrivel.project.volcano.function.live.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILiveModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.live.view.ILiveShowBridgeView;

public class LiveShowBridgePresenter extends BasePresenter<ILiveShowBridgeView> implements ILiveShowBridgePresenter {

    private ILiveModel mLiveModel;

    public LiveShowBridgePresenter(Context context, ILiveShowBridgeView abstractNetWorkView) {
        super(context, abstractNetWorkView);
        mLiveModel = (ILiveModel) getMvpModel("live_model");
    }

    @Override
    public void getLiveShowEnterData(String studentId, String trainTaskId, String actionId) {
        // Uses the same request code and model call as LiveShowPresenter.getLiveShowData; only the
        // view callbacks differ.
        mLiveModel.getLiveShowEnterData(Vars.LIVE_GET_SHOW_DATA, getDefaultTag(),
                studentId, trainTaskId,actionId, getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.arg2 == 0) {
                            LiveEnterDataEntity enterDataEntity = (LiveEnterDataEntity) msg.obj;
                            getView().onGetLiveShowEnterDataSucc(enterDataEntity);
                        } else {
                            getView().onGetLiveShowEnterDataFailed((String) msg.obj);
                        }
                    }
                }));

    }

    @Override
    public void getLiveDetail(LiveEnterDataEntity enterData, String trainTaskId, String actionId, String userId) {
        // enterData is not part of the request; the callback captures it and returns it to the
        // view together with the LiveDetailEntity, so the view receives both in one call.
        mLiveModel.getLiveDetail(getDefaultTag(), trainTaskId, actionId, userId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.arg2 == 0) {
                            LiveDetailEntity detailData = (LiveDetailEntity) msg.obj;
                            getView().onGetLiveDetailSucc(enterData, detailData);
                        } else {
                            getView().onGetLiveDetailFailed((String) msg.obj);
                        }
                    }
                }));
    }

    @Override
    public void v2Live(String trainTaskId, String liveId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // This is the same request as LiveListPresenter.v2Live: Vars.LIVE_V2LIV, both ids, the
        // current user's id and a fixed 2.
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
                    // On failure the dialog is closed, and the view gets no error callback.
                    LoadingProgressDialog.cancelLoadingDialog();
                    "未知错误".equals((String) msg.obj);
                }
            }
        }));
    }
}
