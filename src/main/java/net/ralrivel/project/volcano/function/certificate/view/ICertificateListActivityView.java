/*
 * View contract for the certificate list screen. Besides dialog and no-data control, checkListData
 * reports whether rows are already loaded. The presenter uses that answer on each reply to choose
 * between getListDataToView, which replaces the list, and appendListDataToView, which adds a page.
 */
package net.ralrivel.project.volcano.function.certificate.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.UserCertificateListEntity;

public interface ICertificateListActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    void showStringToast(String toastMessage);

    /**
     * 获取recycler的item里是否有数据
     * @return
     */
    boolean checkListData();

    /**
     * 是否显示无数据界面
     */
    void isShowNoData(boolean isShow);

    /**
     * 分页列表展示到item中
     */
    void getListDataToView(UserCertificateListEntity userCertificateInfoEntityList);

    /**
     * 加载更多数据到adapter
     */
    void appendListDataToView(UserCertificateListEntity userCertificateInfoEntityList);


}
