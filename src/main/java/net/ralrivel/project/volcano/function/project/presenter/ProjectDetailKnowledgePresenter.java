/*
 * Loads a project's knowledge files through the project model from getMvpModel("project_model")
 * and forwards the results to IProjectDetailKnowledgeView. Each call passes its arguments to the
 * model together with a handler built by getHandler. That handler reads msg.arg2 as the status: 0
 * means success with a KnowledgeFileListEntity in msg.obj, and any other value means an error
 * String. Any exception while delivering, such as a null view or an unexpected msg.obj type, is
 * printed and dropped.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailKnowledgeView;

public class ProjectDetailKnowledgePresenter extends BasePresenter<IProjectDetailKnowledgeView> implements IProjectDetailKnowledgePresenter, WeakReferenceHandler.IHandleMessage {

    IProjectModel mProjectModel;

    /**
     * The presenter's own handler callback only dismisses the loading dialog once the view is
     * gone, and it ignores other messages.
     */
    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
    }


    public ProjectDetailKnowledgePresenter(Context context, IProjectDetailKnowledgeView view) {
        super(context, view);
        // Looked up by key in the constructor, so the model is ready before any fetch is made.
        mProjectModel = (IProjectModel) getMvpModel("project_model");
    }


    @Override
    public void getKnowledgeList(String projectId, String trainId,String trainTaskId, int knowledgeClassify, int shareType, boolean isFromStudyCenter, ProjectEnterEntity projectEnterData, ProjectBasicEntity projectBasicEntity) {
        mProjectModel.getProjectKnowledge(getDefaultTag(), projectId, trainId, trainTaskId,knowledgeClassify, shareType, isFromStudyCenter, projectEnterData, projectBasicEntity, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if(msg.arg2 == 0) {
                        // A shareType of 1 is reported as onGetBasicProjectInfoSucc, and any other
                        // value, such as 2, goes to onGetShareSucc.
                        if (1 == shareType) {
                            getView().onGetBasicProjectInfoSucc((KnowledgeFileListEntity) msg.obj);
                        } else {
                            getView().onGetShareSucc((KnowledgeFileListEntity) msg.obj);
                        }
                    } else {
                        // Failures of either request share the onGetBasicProjectInfoFailed
                        // callback.
                        getView().onGetBasicProjectInfoFailed((String) msg.obj);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void getKnowledgeListPage(String projectId, String trainId,String trainTaskId, int knowledgeClassify, int shareType, boolean isFromStudyCenter, ProjectEnterEntity projectEnterData, ProjectBasicEntity projectBasicEntity, int currentPage, int pageSize) {
        mProjectModel.getProjectKnowledgeList(getDefaultTag(), projectId, trainId,trainTaskId, knowledgeClassify, shareType, isFromStudyCenter, projectEnterData, projectBasicEntity, currentPage, pageSize, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if(msg.arg2 == 0) {
                        // Paged results always go to onGetAllDataSucc, whatever the shareType.
                        getView().onGetAllDataSucc((KnowledgeFileListEntity) msg.obj);
                    } else {
                        getView().onGetBasicProjectInfoFailed((String) msg.obj);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));
    }
}
