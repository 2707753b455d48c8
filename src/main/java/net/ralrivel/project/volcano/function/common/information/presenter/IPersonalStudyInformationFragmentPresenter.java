/*
 * Presenter contract for the study information fragment; it declares no methods beyond those
 * inherited from the base MVP presenter interface.
 */
package net.ralrivel.project.volcano.function.common.information.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.common.information.view.IPersonalStudyInformationFragmentView;

public interface IPersonalStudyInformationFragmentPresenter extends IAeduMvpPresenter<IPersonalStudyInformationFragmentView, IAeduMvpModel> {
}
