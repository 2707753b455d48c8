/*
 * View contract that the detail presenter drives: showing and dismissing a progress dialog,
 * showing a toast, toggling the no-data screen, and receiving the loaded certificate detail.
 */
package net.ralrivel.project.volcano.function.certificate.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.UserCertificateDetailInfoEntity;

public interface ICertificateDetailActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    void showStringToast(String toastMessage);

    /**
     * 是否显示无数据界面
     */
    void isShowNoData(boolean isShow);

    /**
     * 证书详情展示到界面中
     */
    void getDataToView(UserCertificateDetailInfoEntity userCertificateDetailInfoEntity);
}
