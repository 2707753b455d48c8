/*
 * Marker view contract for the guide screen.
 */
package net.ralrivel.project.volcano.function.guide.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IGuideActivityView extends IAeduMvpView {

}
