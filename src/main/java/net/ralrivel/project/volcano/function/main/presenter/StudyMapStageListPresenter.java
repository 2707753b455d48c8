/*
 * Loads the first level of the study map: stage lists and a training's task nodes, fetched through
 * the study model and handed to the view by request code. Both stage-list methods send the same
 * request code, so their replies take the same branch and are read as a list of stage entities.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.main.view.IStudyMapStageView;

public class StudyMapStageListPresenter extends BasePresenter<IStudyMapStageView> implements IStudyMapStagePresenter ,WeakReferenceHandler.IHandleMessage{
    private IStudyModel mStudyModel;

    public StudyMapStageListPresenter(Context context, IStudyMapStageView view) {
        super(context, view);
        mStudyModel = (IStudyModel) getMvpModel("study_model");
    }

    @Override
    public void studyMapStageList(String projectId, String userId) {
        mStudyModel.studyMapStageList(Vars.STUDY_MAP_STAGE_LIST_REQUEST,getDefaultTag(),projectId,userId,getHandler(this));
    }

    @Override
    public void studyMapStageList3(String projectId, String userId) {
        // Uses the same reply code as studyMapStageList, so handleMessage cannot tell which of the
        // two produced a reply.
        mStudyModel.studyMapStageList3(Vars.STUDY_MAP_STAGE_LIST_REQUEST,getDefaultTag(),projectId,userId,getHandler(this));
    }

    @Override
    public void trainTaskNodeList(String trainId, String userId) {
        mStudyModel.trainTaskNodeList(Vars.STUDY_MAP_TRAIN_TASK_NODE_LIST_REQUEST,getDefaultTag(),trainId,userId,getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // With no view, the shared loading dialog is cancelled and the reply is dropped.
            if (getView() == null) {
                LoadingProgressDialog.cancelLoadingDialog();
                return;
            }
            if (Vars.STUDY_MAP_STAGE_LIST_REQUEST==msg.arg1) {
                if (msg.arg2 == 0) {
                    // The generic cast is unchecked; only a non-List object fails here, and that
                    // exception is swallowed by the empty catch.
                    List<StudyMapStageEntity> result = (List<StudyMapStageEntity>) msg.obj;
                    if (result != null) {
                        getView().studyMapStageListView(result);
                    } else {
                        // Null data on a success reply reports a failure with a null message.
                        getView().loadFailed((String) msg.obj);
                    }
                } else {
                    getView().loadFailed((String) msg.obj);
                }
            }else if(Vars.STUDY_MAP_TRAIN_TASK_NODE_LIST_REQUEST==msg.arg1){
                if (msg.arg2 == 0) {
                    // A task-node reply with no data also goes to loadFailed, unlike the
                    // second-level presenter, which ignores it.
                    List<StudyMapStageEntity.TaskNodeListBean> result = (List<StudyMapStageEntity.TaskNodeListBean>) msg.obj;
                    if (result != null) {
                        getView().trainTaskNodeList(result);
                    } else {
                        getView().loadFailed((String) msg.obj);
                    }
                } else {
                    getView().loadFailed((String) msg.obj);
                }
            }
        } catch (Exception e) {
        }
    }
}
