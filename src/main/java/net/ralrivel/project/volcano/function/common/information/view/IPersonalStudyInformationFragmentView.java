/*
 * Marker view type for the study statistics page; it declares no callbacks.
 */
package net.ralrivel.project.volcano.function.common.information.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IPersonalStudyInformationFragmentView extends IAeduMvpView{
}
