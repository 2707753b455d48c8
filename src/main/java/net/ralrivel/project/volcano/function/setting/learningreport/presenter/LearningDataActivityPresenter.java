/*
 * Presenter for the learning-data screen. getAllDataList asks the shared learning report model for
 * one user's study data for a year-month, and an anonymous handler routes the reply to the view as
 * either a MyStudyDataEntity or an error string.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MyStudyDataEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILearningReportModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.setting.learningreport.view.ILearningDataActivityView;

public class LearningDataActivityPresenter extends BasePresenter<ILearningDataActivityView> implements ILearningDataActivityPresenter{
    private ILearningReportModel mLearningReportModel;

    public LearningDataActivityPresenter(Context context, ILearningDataActivityView view) {
        super(context, view);
        // The model is looked up by the key "learning_report_model", the same key used by the
        // other learning report presenters.
        mLearningReportModel = (ILearningReportModel) getMvpModel("learning_report_model");
    }


    @Override
    public void getAllDataList(String userId, String yearMonth) {
        // The request code USER_STUDY_DATA_REQUEST is sent with the call and checked again in the
        // reply, so only replies to this request are delivered as success.
        mLearningReportModel.getStudyData(Vars.USER_STUDY_DATA_REQUEST, getDefaultTag(), userId , yearMonth,

                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        try{
                            // If the view is gone, the shared loading dialog is closed here so it
                            // does not stay on screen, and nothing is delivered.
                            if(getView() ==null){
                                LoadingProgressDialog.cancelLoadingDialog();
                                return;
                            }
                            // A nonzero arg2 marks a failed request, with the message string in
                            // obj.
                            if (msg.arg2 != 0) {//请求失败
                                getView().onGetStudyDataFailure((String)msg.obj);
                            } else {//请求成功
                                if(Vars.USER_STUDY_DATA_REQUEST == msg.arg1) {
                                    MyStudyDataEntity result = (MyStudyDataEntity) msg.obj;
                                    getView().onGetStudyDataSuc(result);
                                }
                            }
                        }catch (Exception e){

                        }

                    }
                }));
    }

}
