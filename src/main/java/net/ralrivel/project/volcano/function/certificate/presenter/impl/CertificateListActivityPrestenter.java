/*
 * Fetches pages of a user's certificates and decides whether each page replaces or extends the
 * list view. getListData shows a progress dialog and asks the home model for a page, tagged with
 * Vars.USER_CERTIFICATE_LIST. handleMessage receives the reply and asks the view through
 * checkListData whether rows are already loaded. If rows are loaded, a non-empty page is appended;
 * if not, it replaces the content. An empty page shows the no-data screen only when nothing is
 * loaded yet, so running out of pages keeps the shown rows.
 */
package net.ralrivel.project.volcano.function.certificate.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.UserCertificateListEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.certificate.presenter.ICertificateListActivityPrestenter;
import net.ralrivel.project.volcano.function.certificate.view.ICertificateListActivityView;

public class CertificateListActivityPrestenter extends BasePresenter<ICertificateListActivityView> implements ICertificateListActivityPrestenter,
        WeakReferenceHandler.IHandleMessage {
    private IHomeModel mHomeModel;

    public CertificateListActivityPrestenter(Context context, ICertificateListActivityView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel(
                "home_model");

    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.USER_CERTIFICATE_LIST:
                        //获取证书分页列表信息
                        boolean loadMore = getView().checkListData();
                        UserCertificateListEntity userCertificateListEntity = (UserCertificateListEntity) msg.obj;
                        // A null entity, a null page list or a page with zero items all count as
                        // an empty page.
                        if (userCertificateListEntity != null
                                && userCertificateListEntity.getPaginateData() != null
                                && userCertificateListEntity.getPaginateData().size() > 0) {
                            if (loadMore) {
                                getView().isShowNoData(false);
                                getView().appendListDataToView(userCertificateListEntity);
                            } else {
                                getView().isShowNoData(false);
                                getView().getListDataToView(userCertificateListEntity);
                            }

                        } else {
                            // For example, if page 3 returns zero items after 20 rows are shown,
                            // the rows stay and the no-data screen stays hidden.
                            if (!loadMore) {
                                getView().isShowNoData(true);
                            }
                        }

                        break;
                }
            } else {
                // A failed reply shows the no-data screen even when earlier pages are already on
                // screen.
                getView().isShowNoData(true);
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // The dialog is dismissed here so that the success path closes it; on the error paths this
        // repeats the earlier dismiss.
        getView().dismissProgressDialog();
    }

    @Override
    public void getListData(String userId, int currentPage, int pageSize) {
        getView().showProgressDialog();
        mHomeModel.getUserCertificateList(getDefaultTag(), userId, currentPage, pageSize, getHandler(this),
                Vars.USER_CERTIFICATE_LIST);
    }
}
