/*
 * Loads an offline project's summary for its introduction screen. studyProject forwards the ids,
 * the isEnded flag, the module type and the current user id to the offline project model, and the
 * handler turns the reply into a single view call.
 */
package net.ralrivel.project.volcano.function.project.offline.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IOfflineProjectModel;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectIntroductionView;

/**
 * 线下活动（介绍）
 * 
 */
public class OfflineProjectIntroductionPresenter extends BasePresenter<IOfflineProjectIntroductionView> implements IOfflineProjectIntroductionPresenter {
    private final IOfflineProjectModel   mModel       = (IOfflineProjectModel) getMvpModel("offline_project");

    public OfflineProjectIntroductionPresenter(Context context, IOfflineProjectIntroductionView view) {
        super(context, view);
    }

    /**
     * When arg2 is 0, obj is cast to OfflineProjectSummaryEntity and passed on even if it is null;
     * otherwise obj is taken as the error text.
     */
    @Override
    public void studyProject(final String projectId, String trainId,
    		String trainTaskId, String taskId, int isEnded,ModuleTypeEnum moduleType) {
        mModel.studyProject(getDefaultTag(), getCurrentUserId(), projectId, trainId, trainTaskId, taskId, isEnded, moduleType, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0){
                	getView().onStudyProjectSucc((OfflineProjectSummaryEntity)msg.obj);
                }else{
                    getView().onStudyProjectFail((String)msg.obj);
                }
            }
        }));
    }
}
