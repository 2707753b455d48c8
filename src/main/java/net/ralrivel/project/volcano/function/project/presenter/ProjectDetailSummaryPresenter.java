/*
 * Presenter for the project summary: it requests a project's basic info, choosing the enrolled or
 * not-enrolled query by isSignUp, and passes the parsed ProjectBasicEntity or the error text to
 * the view.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailSummaryView;

/**
 * <br>
 * 描述：项目详情摘要
 *
 */

public class ProjectDetailSummaryPresenter extends BasePresenter<IProjectDetailSummaryView> implements
        IProjectDetailSummaryPresenter,
        WeakReferenceHandler.IHandleMessage {
    /**
     * Looked up by key in the constructor; it serves the one request.
     */
    IProjectModel mProjectModel;


    public ProjectDetailSummaryPresenter(Context context, IProjectDetailSummaryView view) {
        super(context, view);
        mProjectModel = (IProjectModel) getMvpModel("project_model");
    }

    /**
     * This handler only cancels the loading dialog when the view is gone; otherwise it does
     * nothing.
     */
    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
    }


    @Override
    public void getBasicProjectInfo(String projectId, int isSignUp) {
        // isSignUp equal to BooleanEnum.True's value picks the enrolled query; any other value
        // picks the not-enrolled one. isSignUp is also passed on.
        mProjectModel.getBasicProjectInfo(BooleanEnum.True.getValue() == isSignUp ?
                        Vars.QUERY_PROJECT_BASIC_ENROLLED :
                        Vars.QUERY_PROJECT_BASIC_NOT_ENROLLED,
                getDefaultTag(),
                projectId,
                isSignUp,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {

                        // The model delivers a ready ProjectBasicEntity on success and a String on
                        // failure; the dialog is not cancelled here.
                        if (msg.arg2 == 0) {   //success
                            getView().onGetBasicProjectInfoSucc((ProjectBasicEntity) msg.obj);
                        } else {
                            getView().onGetBasicProjectInfoFailed((String) msg.obj);
                        }
                    }
                }));
    }

}
