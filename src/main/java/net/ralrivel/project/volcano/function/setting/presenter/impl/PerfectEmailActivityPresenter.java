/*
 * Passes a context and an IPerfectEmailActivityView to BasePresenter and defines no requests,
 * fields or callbacks of its own.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.setting.view.IPerfectEmailActivityView;

public class PerfectEmailActivityPresenter extends BasePresenter<IPerfectEmailActivityView> {
    public PerfectEmailActivityPresenter(Context context, IPerfectEmailActivityView view) {
        super(context, view);
    }
}
