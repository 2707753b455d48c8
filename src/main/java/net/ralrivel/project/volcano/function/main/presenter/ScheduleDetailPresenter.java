/*
 * Binds a context and IScheduleDetailView through BasePresenter and issues no requests of its own.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.main.view.IScheduleDetailView;

public class ScheduleDetailPresenter extends BasePresenter<IScheduleDetailView> implements IScheduleDetailPresenter {

    public ScheduleDetailPresenter(Context context, IScheduleDetailView view) {
        super(context, view);
    }

}
