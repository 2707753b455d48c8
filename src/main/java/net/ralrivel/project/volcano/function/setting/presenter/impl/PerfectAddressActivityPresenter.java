/*
 * Binds a context and an IPerfectAddressActivityView through the BasePresenter constructor and
 * adds no requests, fields or reply handling of its own.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.setting.view.IPerfectAddressActivityView;

public class PerfectAddressActivityPresenter extends BasePresenter<IPerfectAddressActivityView> {
    public PerfectAddressActivityPresenter(Context context, IPerfectAddressActivityView view) {
        super(context, view);
    }
}
