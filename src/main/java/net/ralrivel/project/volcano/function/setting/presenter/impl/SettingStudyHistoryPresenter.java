/*
 * Hands a context and an ISettingStudyHistoryView to BasePresenter and defines no requests, fields
 * or reply handling of its own.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.setting.view.ISettingStudyHistoryView;

public class SettingStudyHistoryPresenter extends BasePresenter<ISettingStudyHistoryView> {
    public SettingStudyHistoryPresenter(Context context, ISettingStudyHistoryView view) {
        super(context, view);
    }
}
