/*
 * Empty view contract for a schedule detail screen, with no callbacks of its own.
 */
package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IScheduleDetailView extends IAeduMvpView {
}
