/*
 * Presenter for the main learning report screen. It acts as its own handler callback: initData
 * sends userId and yearMonth to the model as named parameters, and the reply comes back through
 * handleMessage as either a LearningReportEntity or an error string.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.presenter;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.LearningReportEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILearningReportModel;
import net.ralrivel.project.volcano.function.setting.learningreport.view.ILearningReportView;

public class LearningReportPresenterImpl extends BasePresenter<ILearningReportView> implements ILearningReportPresenter, WeakReferenceHandler.IHandleMessage {

    private ILearningReportModel mLearningReportModel;

    public LearningReportPresenterImpl(Context context, ILearningReportView view) {
        super(context, view);
        //model层实例化
        mLearningReportModel = (ILearningReportModel) getMvpModel("learning_report_model");
    }

    @Override
    public void initData(String userId, String yearMonth) {
        // The model receives the values under the keys "userId" and "yearMonth".
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("yearMonth", yearMonth);
        // Passing this makes handleMessage below the receiver of the model's reply.
        mLearningReportModel.getLearningReportData(getDefaultTag(), params, getHandler(this));
    }
    @Override
    public void handleMessage(Message msg) {
        // A reply that arrives after the view is gone is dropped.
        if (getView() == null) {
            return;
        }
        // Unlike the other learning report presenters, no request code in arg1 is checked; arg2
        // alone decides between failure and success.
        if (msg.arg2 != 0) {//请求失败
            getView().initFail((String)msg.obj);
        } else {//请求成功
            getView().initSuccess((LearningReportEntity)msg.obj);

        }
    }
}
