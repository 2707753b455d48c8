/*
 * Marker view type for an email-completion screen; it declares no methods of its own.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IPerfectEmailActivityView extends IAeduMvpView{
}
