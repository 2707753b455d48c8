/*
 * Loads one certificate's detail and hands it to the detail view. getDetailData shows a progress
 * dialog and asks the home model for the detail, passing this presenter's handler and request code
 * 591206. The model's reply returns as a Message to handleMessage. That method shows the detail or
 * the no-data screen and then dismisses the dialog.
 */
package net.ralrivel.project.volcano.function.certificate.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.UserCertificateDetailInfoEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.certificate.view.ICertificateDetailActivityView;

public class CertificateDetailActivityPrestenter extends BasePresenter<ICertificateDetailActivityView> implements ICertificateDetailActivityPrestenter,
        WeakReferenceHandler.IHandleMessage {
    private IHomeModel mHomeModel;

    public CertificateDetailActivityPrestenter(Context context, ICertificateDetailActivityView view) {
        super(context, view);
        // The model is looked up by the key "home_model" in the shared model manager and cast, so
        // that key must map to an IHomeModel.
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel(
                "home_model");
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Only a reply with arg2 of 0 is processed for data; any other value shows the no-data
            // screen.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    // arg1 carries the request code passed in getDetailData. A reply with any
                    // other code changes nothing but the dialog.
                    case 591206:
                        //获取证书信息
                        UserCertificateDetailInfoEntity userCertificateListEntity = (UserCertificateDetailInfoEntity) msg.obj;
                        if (userCertificateListEntity != null) {
                            getView().isShowNoData(false);
                            getView().getDataToView(userCertificateListEntity);
                        } else {
                            getView().isShowNoData(true);
                        }

                        break;
                }
            } else {
                getView().isShowNoData(true);
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            // Any exception while handling, such as obj not being a detail entity, falls back to
            // the no-data screen.
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // The dialog is dismissed after the branches so that the success path closes it too; on
        // the error paths this second dismiss simply repeats the first.
        getView().dismissProgressDialog();
    }

    @Override
    public void getDetailData(String userId, String certId) {
        getView().showProgressDialog();
        mHomeModel.getUserCertificateDetail(getDefaultTag(), userId, certId, getHandler(this),
                591206);
    }
}
