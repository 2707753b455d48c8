/*
 * View contract for the discussion screen that adds no callbacks beyond IAeduMvpView.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IOfflineProjectDiscussView extends IAeduMvpView {

}
