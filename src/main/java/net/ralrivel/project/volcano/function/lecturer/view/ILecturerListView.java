/*
 * Marker view contract for the lecturer list, with no methods.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface ILecturerListView extends IAeduMvpView {

}
