/*
 * Loads one offline activity through the model registered under "offline_activity_model" and hands
 * the answer back to the view. loadData sends the request with a handler bound to this presenter,
 * and the reply arrives in handleMessage, which uses msg.arg2 to choose between success and
 * failure.
 */
package net.ralrivel.project.volcano.function.offlineactivity.presenter;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.OfflineActivityEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IOfflineActivityModel;
import net.ralrivel.project.volcano.function.offlineactivity.view.IOfflineActivityView;

public class OfflineActivityPresenter extends BasePresenter<IOfflineActivityView> implements IOfflineActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private IOfflineActivityModel mOfflineActivityModel = null;

    public OfflineActivityPresenter(Context context, IOfflineActivityView view) {
        super(context, view);
        mOfflineActivityModel = (IOfflineActivityModel) getMvpModel("offline_activity_model");
    }

    @Override
    public void loadData(Map<String, String> params, ModuleTypeEnum moduleType) {
        mOfflineActivityModel.getOfflineData(getDefaultTag(), params, getHandler(this), moduleType);
    }

    @Override
    public void handleMessage(Message msg) {
        // The view can be gone by the time the reply arrives; in that case the result is dropped.
        if (getView() == null) {
            return;
        }
        // A nonzero arg2 marks a failure whose obj is a message string; zero means obj is the
        // loaded entity.
        if (msg.arg2 != 0) {
            getView().initFail((String) msg.obj);
        } else {
            getView().initData((OfflineActivityEntity) msg.obj);
        }
    }
}
