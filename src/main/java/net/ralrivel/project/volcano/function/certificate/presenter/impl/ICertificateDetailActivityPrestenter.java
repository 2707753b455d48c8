/*
 * Presenter contract for the certificate detail screen: getDetailData requests one certificate's
 * detail for a given user and certificate id.
 */
package net.ralrivel.project.volcano.function.certificate.presenter.impl;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.certificate.view.ICertificateDetailActivityView;

public interface ICertificateDetailActivityPrestenter extends IAeduMvpPresenter<ICertificateDetailActivityView, IAeduMvpModel> {

    void getDetailData(String userId, String certificatedId);
}
