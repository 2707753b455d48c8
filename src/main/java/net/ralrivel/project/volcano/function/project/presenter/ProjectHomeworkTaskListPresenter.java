/*
 * Loads one page of homework tasks for a project through the shared project model and hands the
 * outcome to the list view. The model replies with a message. When arg2 is 0, obj carries a
 * HomeworkTaskListEntity for the success callback, and any other value sends obj as text to the
 * failure callback.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeworkTaskListEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.volcano.function.project.view.IProjectHomeworkTaskListView;

/**
 * 
 * 项目实训作业任务列表Presenter
 * 
 */
public class ProjectHomeworkTaskListPresenter extends BasePresenter<IProjectHomeworkTaskListView> implements
        IProjectHomeworkTaskListPresenter {

    //Model
    private IProjectModel mModel;
    
    /**
     * 构造函数.
     * @param context Context
     * @param view IProjectHomeworkTaskListView
     */
    public ProjectHomeworkTaskListPresenter(Context context, IProjectHomeworkTaskListView view) {
        super(context, view);
        // The model is looked up by the key "project_model" and cast, so this presenter depends on
        // that key resolving to an IProjectModel.
        mModel = (IProjectModel) getMvpModel("project_model");
    }

    @Override
    public void getHomeworkTaskList(int pageNo, String projectId) {
        mModel.getHomeworkTaskList(getDefaultTag(), pageNo, projectId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            
            @Override
            public void handleMessage(Message msg) {
                int type = msg.arg2;
                switch(type) {
                case 0:
                    // The cast expects the model to put a HomeworkTaskListEntity in obj on
                    // success, and a null obj is passed on to the view as null.
                    HomeworkTaskListEntity data = (HomeworkTaskListEntity) msg.obj;
                    getView().onGetHomeworkTaskListSucc(data);
                    break;
                default:
                    getView().onGetHomeworkTaskListFail(String.valueOf(msg.obj));
                    break;
                }
            }
        }));
    }

}
