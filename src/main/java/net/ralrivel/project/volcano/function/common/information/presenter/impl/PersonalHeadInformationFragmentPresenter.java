/*
 * Sends follow and unfollow requests through the common model and turns their replies into view
 * calls. Each request shows a progress dialog and passes a request code, and the model replies
 * through the handler from getHandler(this). In handleMessage, arg1 picks the success callback and
 * arg2 is the result code, with zero meaning success. On any other result, or if handling throws,
 * msg.obj is shown as a toast, and the dialog is cancelled after every reply.
 */
package net.ralrivel.project.volcano.function.common.information.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.volcano.function.common.information.presenter.IPersonalHeadInformationFragmentPresenter;
import net.ralrivel.project.volcano.function.common.information.view.IPersonalHeadInformationFragmentView;

/**
 * 关注与取消关注的实现层
 */
public class PersonalHeadInformationFragmentPresenter extends BasePresenter<IPersonalHeadInformationFragmentView> implements IPersonalHeadInformationFragmentPresenter, WeakReferenceHandler.IHandleMessage {
    private ICommonModel mCommonModel;

    public PersonalHeadInformationFragmentPresenter(Context context, IPersonalHeadInformationFragmentView iPersonalHeadInformationFragmentView) {
        super(context, iPersonalHeadInformationFragmentView);
        mCommonModel = (ICommonModel) getMvpModel("common_model");
    }

    @Override
    public void focusOnOtherSave(String userId, String followedUserId) {
        getView().showProgressDialog();
        // Vars.FOCUS_ON_OTHER_SAVE is handed back as msg.arg1, which is how handleMessage tells
        // this reply from an unfollow.
        mCommonModel.focusOnOtherSave(getDefaultTag(), userId, followedUserId, getHandler(this), Vars.FOCUS_ON_OTHER_SAVE);
    }

    @Override
    public void focusOnOtherRemove(String userId, String followedUserId) {
        getView().showProgressDialog();
        mCommonModel.focusOnOtherCancel(getDefaultTag(), userId, followedUserId, getHandler(this), Vars.FOCUS_ON_OTHER_REMOVE);

    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // A success with an unknown arg1 calls no callback but still cancels the dialog.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.FOCUS_ON_OTHER_SAVE:
                        getView().saveFocusOnSucc();
                        break;
                    case Vars.FOCUS_ON_OTHER_REMOVE:
                        getView().cancelFocusOnSucc();
                        break;
                }

            } else {
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            getView().showStringToast(String.valueOf(msg.obj));
        }
        getView().cancelProgressDialog();
    }
}
