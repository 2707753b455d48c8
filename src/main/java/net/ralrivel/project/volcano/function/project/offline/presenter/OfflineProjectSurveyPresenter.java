/*
 * Presenter that submits a project satisfaction survey through the offline project model and
 * reports the outcome to the survey view. The answers travel as one JSON string together with the
 * user, project and train activity ids. The reply arrives on a handler from getHandler, where
 * msg.arg2 of 0 means success.
 */
package net.ralrivel.project.volcano.function.project.offline.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IOfflineProjectModel;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectSurveyView;

public class OfflineProjectSurveyPresenter
        extends BasePresenter<IOfflineProjectSurveyView>
        implements IOfflineProjectSurveyPresenter{

    private IOfflineProjectModel mModel = (IOfflineProjectModel)getMvpModel("offline_project");

    public OfflineProjectSurveyPresenter(Context mContext, IOfflineProjectSurveyView mView) {
        super(mContext, mView);
    }

    //项目调查问卷创建
    @Override
    public void studyProjectSatisfyCreate(String userId, String projectId, String trainActivityId, String userSatisfyJson){
        this.mModel.studyProjectSatisfyCreate(getDefaultTag(),userId,projectId,trainActivityId, userSatisfyJson,getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (0 == msg.arg2) {
                    getView().onStudyProjectSatisfyCreateSucc();
                }else {
                    // On failure obj is cast to String rather than converted, so this code relies
                    // on the model placing the error text there.
                    getView().onStudyProjectSatisfyCreateFail( (String)msg.obj);
                }
            }
        }));
    }

}
