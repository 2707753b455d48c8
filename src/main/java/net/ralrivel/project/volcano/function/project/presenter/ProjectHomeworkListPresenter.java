/*
 * Asks the project model to switch homework for a given page, project and homework id, and passes
 * the answer back to the view. The reply arrives as a message whose arg2 holds a status code. A
 * code of 0 means success, with a HomeworkEntity in obj. Any other code is a failure, and its obj
 * is turned into text for the view.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeworkEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.volcano.function.project.view.IProjectHomeworkListView;

/**
 * 项目实训作业列表
 */
public class ProjectHomeworkListPresenter extends BasePresenter<IProjectHomeworkListView> implements IProjectHomeworkListPresenter {

    private IProjectModel mModel;

    /**
     * @param context Context
     * @param view IProjectHomeworkListView
     */
    public ProjectHomeworkListPresenter(Context context, IProjectHomeworkListView view) {
        super(context, view);
        mModel = (IProjectModel) getMvpModel("project_model");
    }

    @Override
    public void switchHomework(int pageNo, String projectId, String homeworkId) {
        mModel.switchHomework(getDefaultTag(), pageNo, projectId, homeworkId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // Only 0 counts as success, and every other arg2 value, including unknown ones,
                // goes to the failure branch.
                int type = msg.arg2;
                switch (type) {
                    case 0:

                        HomeworkEntity data = (HomeworkEntity) msg.obj;

                        getView().onSwitchHomeworkSucc(data);
                        break;
                    default:
                        // String.valueOf does not throw on null, so a null obj reaches the view as
                        // the text "null".
                        getView().onSwitchHomeworkFail(String.valueOf(msg.obj));
                        break;
                }
            }
        }));
    }
}
