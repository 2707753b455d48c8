/*
 * Fetches the current user's pop-up task list through the common model. The result goes to
 * IMainTopLayerView as a task list, or as an error string on failure.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.ListPopTaskListEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.volcano.function.main.view.IMainTopLayerView;

public class MainTopLayerPresenter extends BasePresenter<IMainTopLayerView> implements IMainTopLayerPresenter {
    private final ICommonModel mModel;

    public MainTopLayerPresenter(Context context, IMainTopLayerView view) {
        super(context, view);
        // Looked up once by the key "common_model" and kept final, so every getlistPopTask call
        // reuses the same model.
        mModel = (ICommonModel) getMvpModel("common_model");
    }

    @Override
    public void getlistPopTask() {
        mModel.getlistPopTask(getDefaultTag(), getCurrentUserId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    // The cast is unchecked and msg.obj is passed on without checks, so a null
                    // list reaches onGetlistPopTaskSucc unchanged.
                    List<ListPopTaskListEntity.TaskEntity> taskList = (List<ListPopTaskListEntity.TaskEntity>) msg.obj;

                    getView().onGetlistPopTaskSucc(taskList);

                } else {
                    getView().onGetlistPopTaskFail((String) msg.obj);
                }
            }
        }));
    }
}
