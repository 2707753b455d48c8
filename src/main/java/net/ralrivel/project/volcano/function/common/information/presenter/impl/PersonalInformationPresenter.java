/*
 * Loads another user's profile through the common model and hands the result to the activity view.
 * getOtherInformation shows a progress dialog and tags the request with
 * Vars.COMMON_GET_OTHER_INFORMATION. The reply comes back through the handler, where arg2 of zero
 * means success and msg.obj carries the entity. Failures show msg.obj as a toast, and the dialog
 * is dismissed after every reply.
 */
package net.ralrivel.project.volcano.function.common.information.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.PersonalInformationEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.volcano.function.common.information.presenter.IPersonalInformationPresenter;
import net.ralrivel.project.volcano.function.common.information.view.IPersonalInformationActivityView;

/**
 * 获取他人资料的实现层
 */
public class PersonalInformationPresenter extends BasePresenter<IPersonalInformationActivityView> implements IPersonalInformationPresenter, WeakReferenceHandler.IHandleMessage {
    private ICommonModel mCommonModel;

    public PersonalInformationPresenter(Context context, IPersonalInformationActivityView personalInformationView) {
        super(context, personalInformationView);
        mCommonModel = (ICommonModel) getMvpModel("common_model");
    }

    /**
     * 获取别人资料的接口
     *
     * @param studentUserId
     * @param userId
     */
    @Override
    public void getOtherInformation(String studentUserId, String userId) {
        getView().showProgressDialog();
        mCommonModel.getOtherInformation(getDefaultTag(), studentUserId, userId, getHandler(this), Vars.COMMON_GET_OTHER_INFORMATION);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                if (msg.arg1 == Vars.COMMON_GET_OTHER_INFORMATION) {
                    // A successful reply with a null obj updates nothing. An obj of another type
                    // throws ClassCastException, which is caught below and toasts its string form.
                    if (msg.obj != null) {
                        PersonalInformationEntity personalInformationEntity = (PersonalInformationEntity) msg.obj;
                        getView().getInformationData(personalInformationEntity);
                    }
                }
            } else {
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            getView().showStringToast(String.valueOf(msg.obj));
        }
        // Runs after success, failure and caught exceptions alike, so each reply closes the dialog
        // opened in getOtherInformation.
        getView().dismissProgressDialog();
    }
}
