/*
 * Presenter for the project trainee list: it requests trainee info for a project through the
 * project model and passes the parsed entity or an error text to the view.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailTraineesView;

/**
 * <br>
 * 描述：项目详情学员
 *
 */

public class ProjectDetailTraineesPresenter extends BasePresenter<IProjectDetailTraineesView> implements IProjectDetailTraineesPresenter {

    /**
     * final: it is set once in the constructor and used by every request.
     */
    private final IProjectModel mModel;

    public ProjectDetailTraineesPresenter(Context context, IProjectDetailTraineesView view) {
        super(context, view);
        mModel = (IProjectModel) getMvpModel("project_model");
    }

    @Override
    public void getTraineeInfo(String projectId) {

        mModel.getTraineeInfo(getDefaultTag(), projectId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // arg2 == 0 is success, with a ready ProjectTraineeEntity in msg.obj.
                if (msg.arg2 == 0) {
                    ProjectTraineeEntity data  = (ProjectTraineeEntity) msg.obj;
                    getView().onProjectTraineeGetSucc(data);
                } else {
                    // String.valueOf turns any payload into text, so a null becomes "null" instead
                    // of throwing.
                    getView().onProjectTraineeGetFail(String.valueOf(msg.obj));
                }
            }
        }));
    }
}
