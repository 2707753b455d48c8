/*
 * View contract for the PK input form; it declares no methods.
 */
package net.ralrivel.project.volcano.function.pk.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IPkView extends IAeduMvpView {

}
