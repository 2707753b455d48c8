/*
 * Callbacks for the profile screen's presenter: a loading dialog, toasts, and delivery of the
 * fetched profile entity through getInformationData.
 */
package net.ralrivel.project.volcano.function.common.information.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.PersonalInformationEntity;

public interface IPersonalInformationActivityView extends IAeduMvpView{

    void showProgressDialog();

    void dismissProgressDialog();

    void showStringToast(String s);

    void getInformationData(PersonalInformationEntity entity);

}
