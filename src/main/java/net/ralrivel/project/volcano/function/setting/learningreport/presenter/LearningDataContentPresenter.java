/*
 * Presenter for the learning detail list. getLearningDataContentList passes the year-month, user
 * id and currentType to the shared learning report model, and an anonymous handler delivers the
 * reply to the view as a raw JSONObject on success or a message string on failure.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILearningReportModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.setting.learningreport.view.ILearningDataContentActivityView;

import org.json.JSONObject;

public class LearningDataContentPresenter extends BasePresenter<ILearningDataContentActivityView> implements ILearningDataContentActivityPresenter {

    private ILearningReportModel mLearningReportModel;

    public LearningDataContentPresenter(Context context, ILearningDataContentActivityView view) {
        super(context, view);
        // Uses the same "learning_report_model" model key as the other learning report presenters.
        mLearningReportModel = (ILearningReportModel) getMvpModel("learning_report_model");
    }

    @Override
    public void getLearningDataContentList(String yearMonth, String userId,int currentType) {
        // USER_STUDY_DATA_DETAIL_REQUEST tags this request, and the handler compares arg1 with it
        // before treating obj as the detail result.
        mLearningReportModel.getStudyDataDetail(Vars.USER_STUDY_DATA_DETAIL_REQUEST, getDefaultTag(), yearMonth, userId,currentType,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        try{
                            // If the view has been detached, the shared loading dialog is closed
                            // and the reply is discarded.
                            if(getView() ==null){
                                LoadingProgressDialog.cancelLoadingDialog();
                                return;
                            }
                            // A nonzero arg2 means failure, and obj then holds the error text.
                            if (msg.arg2 != 0) {//请求失败
                                getView().onGetStudyDataDetailFailure((String)msg.obj);
                            } else {//请求成功
                                if(Vars.USER_STUDY_DATA_DETAIL_REQUEST == msg.arg1) {
                                    // The model's success payload is handed over as a JSONObject
                                    // without further parsing.
                                    JSONObject result = (JSONObject) msg.obj;
                                    getView().onGetStudyDataDetailSuc(result);
                                }
                            }
                        }catch (Exception e){

                        }

                    }
                }));
    }
}
