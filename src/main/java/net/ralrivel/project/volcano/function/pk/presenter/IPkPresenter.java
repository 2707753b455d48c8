/*
 * Presenter contract for the PK input form; it adds nothing to the base MVP presenter beyond
 * binding it to IPkView.
 */
package net.ralrivel.project.volcano.function.pk.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.pk.view.IPkView;

public interface IPkPresenter extends IAeduMvpPresenter<IPkView, IAeduMvpModel> {
}
