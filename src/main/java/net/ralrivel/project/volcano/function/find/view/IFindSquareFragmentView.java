/*
 * Marker view contract that adds no methods to IAeduMvpView.
 */
package net.ralrivel.project.volcano.function.find.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IFindSquareFragmentView extends IAeduMvpView{



}
