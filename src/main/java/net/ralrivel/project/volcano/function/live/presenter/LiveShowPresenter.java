/*
 * Serves the watching screen: it reports watched time and study-time records, loads the session's
 * entry data, and marks a to-do message as read. The two reporting calls pass empty callbacks, so
 * their replies are ignored. Entry-data replies go to ILiveShowView: a LiveEnterDataEntity when
 * arg2 is 0, otherwise an error String. The read-flag request uses this presenter itself as its
 * callback, tagged with Vars.UPDATE_TODO_MESSAGE_FLAG_REQUEST, and its reply only writes a debug
 * log.
 */
package net.ralrivel.project.volcano.function.live.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILiveModel;
import net.ralrivel.project.volcano.function.live.view.ILiveShowView;

public class LiveShowPresenter extends BasePresenter<ILiveShowView> implements ILiveShowPresenter, WeakReferenceHandler.IHandleMessage {

    private ILiveModel mLiveModel;

    public LiveShowPresenter(Context context, ILiveShowView abstractNetWorkView) {
        super(context, abstractNetWorkView);
        mLiveModel = (ILiveModel) getMvpModel("live_model");
    }

    @Override
    public void commitWatchingTime(String userLiveId, String actionType, long length) {
        // The callback is empty, so success and failure look the same to the caller and nothing
        // reaches the view.
        mLiveModel.commitWatchingTime(getDefaultTag(), userLiveId, actionType, length, getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                    }
                }));
    }

    @Override
    public void studyProjectDateLog(String liveId, String recordType) {
        mLiveModel.studyProjectDateLog(getDefaultTag(), liveId, recordType, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
            }
        }));
    }

    @Override
    public void getLiveShowData(String studentId, String trainTaskId, String actionId) {
        mLiveModel.getLiveShowEnterData(Vars.LIVE_GET_SHOW_DATA, getDefaultTag(),
                studentId, trainTaskId,actionId, getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.arg2 == 0) {
                            LiveEnterDataEntity enterDataEntity = (LiveEnterDataEntity) msg.obj;
                            getView().onGetLiveShowDataSucc(enterDataEntity);
                        } else {
                            getView().onGetLiveShowDataFailed((String) msg.obj);
                        }
                    }
                }));
    }

    @Override
    public void updateTodoMessageFlag(String scheduleId) {
        // Passes this instead of an anonymous callback; handleMessage below picks out the reply by
        // the request code given as the last argument.
        mLiveModel.updateTodoMessageFlag(getDefaultTag(), scheduleId, getHandler(this), Vars.UPDATE_TODO_MESSAGE_FLAG_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Logs only when arg2 is 0 and arg1 equals that request code; every other message is
            // ignored, and any exception raised here is swallowed.
            if (msg.arg2 == 0 && msg.arg1 == Vars.UPDATE_TODO_MESSAGE_FLAG_REQUEST) {
                Log.d("LiveShowPresenter", "待办信息已标为已读");
            }
        } catch (Exception e) {

        }
    }
}
