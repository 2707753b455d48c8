/*
 * Passes a context and an ISettingFootprintView to BasePresenter; it sends no requests and handles
 * no replies itself.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.setting.view.ISettingFootprintView;

public class SettingFootprintPresenter extends BasePresenter<ISettingFootprintView> {
    public SettingFootprintPresenter(Context context, ISettingFootprintView view) {
        super(context, view);
    }
}
