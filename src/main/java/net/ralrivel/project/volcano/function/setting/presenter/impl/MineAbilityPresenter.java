/*
 * Fetches a diagnostic report and changes an assessment state through the setting model, handing
 * each parsed entity to the view. Replies arrive in handleMessage, where msg.arg1 is the request
 * code given to the model call. No progress dialog is involved. Failures and a non-zero msg.arg2
 * are only logged with the message under the tag eee, so the view gets no callback for them.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import com.tencent.mm.opensdk.utils.Log;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineAbilityEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineAbilityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineAbilityView;

public class MineAbilityPresenter extends BasePresenter<IMineAbilityView> implements IMineAbilityPresenter,WeakReferenceHandler.IHandleMessage{

    private ISettingModel mSettingModel;

    public MineAbilityPresenter(Context context, IMineAbilityView view) {
        super(context, view);
        mSettingModel  = (ISettingModel)getMvpModel("setting_model");
    }

    @Override
    public void getReport(String userName ,int inferType) {
        // The reply comes back under Vars.SMART_PUSH_REQUEST, which handleMessage maps to
        // getDiagnosticReport on the view.
        mSettingModel.getDiagnosticReport(getDefaultTag(),userName,inferType,getHandler(this),Vars.SMART_PUSH_REQUEST);
    }

    @Override
    public void changeAssessstate() {
        mSettingModel.getChangeAssessstate(getDefaultTag(),getHandler(this), Vars.SELF_ASSESSSTATE_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if(msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.SMART_PUSH_REQUEST:
                        // msg.obj is passed on unchecked, so a null result reaches the view as
                        // null; an object of another type throws and is logged in the catch.
                        MineAbilityEntity result = (MineAbilityEntity) msg.obj;
                        getView().getDiagnosticReport(result);
                        break;
                    case Vars.SELF_ASSESSSTATE_REQUEST:
                        CommonEntity result1 = (CommonEntity) msg.obj;
                        getView().changeAssessstate(result1);
                        break;
                    default:
                        break;
                }
            }else{
                Log.e("eee",String.valueOf(msg));
            }
        } catch (Exception e) {
            Log.e("eee",String.valueOf(msg));
        }
    }
}
