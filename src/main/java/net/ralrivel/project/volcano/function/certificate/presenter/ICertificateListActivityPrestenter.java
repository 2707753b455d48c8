/*
 * Presenter contract for the certificate list screen: getListData requests one page of a user's
 * certificates, by page number and page size, for the list view.
 */
package net.ralrivel.project.volcano.function.certificate.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.certificate.view.ICertificateListActivityView;

public interface ICertificateListActivityPrestenter extends IAeduMvpPresenter<ICertificateListActivityView, IAeduMvpModel> {

    void getListData(String userId, int currentPage, int pageSize);
}
