/*
 * Loads the current user's paged schedule, fetches live-show data for one student entry, and marks
 * a to-do task read, each through the schedule model. Every callback checks msg.arg2. Zero routes
 * msg.obj to the view's success method. Any other value passes msg.obj as an error string to the
 * matching failure method. The row position and entity given by the caller are captured and handed
 * back unchanged, so the view can update the right item.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.ScheduleEntity;
import net.ralrivel.project.corelib.entity.ScheduleLiveStudentEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IScheduleModel;
import net.ralrivel.project.volcano.function.main.view.IScheduleListView;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleListPresenter extends BasePresenter<IScheduleListView> implements IScheduleListPresenter {
    private IScheduleModel mScheduleModel;

    public ScheduleListPresenter(Context context, IScheduleListView view) {
        super(context, view);
        // Resolved by the "schedule_model" key; all three requests go through this one model.
        mScheduleModel = (IScheduleModel) getMvpModel("schedule_model");
    }

    @Override
    public void getScheduleList(int pageNo, int pageSize) {
        // pageNo and pageSize are passed through unchanged; the user id comes from BasePresenter,
        // not from the caller.
        mScheduleModel.getScheduleList(getDefaultTag(), getCurrentUserId(), pageNo, pageSize, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    getView().onGetScheduleListSucc((ScheduleEntity) msg.obj);
                } else {
                    getView().onGetScheduleListFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void getStudentLiveShowData(final int position, final ScheduleLiveStudentEntity entity) {
        mScheduleModel.getStudentLiveShowData(getDefaultTag(), getCurrentUserId(), entity, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    try {
                        // The view's success handler may throw JSONException while reading the
                        // JSONObject. That exception becomes onGetStudentLiveShowDataFailed with
                        // its message, so a parse error still ends in the failure path.
                        getView().onGetStudentLiveShowDataSucc(position, entity, (JSONObject) msg.obj);
                    } catch (JSONException e) {
                        getView().onGetStudentLiveShowDataFailed(e.getMessage());
                    }
                } else {
                    getView().onGetStudentLiveShowDataFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void markRead(final int position, String toDoTaskId) {
        mScheduleModel.markRead(getDefaultTag(), toDoTaskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    getView().onMarkReadSucc(position);
                } else {
                    getView().onMarkReadFailed(position, (String) msg.obj);
                }
            }
        }));
    }
}
