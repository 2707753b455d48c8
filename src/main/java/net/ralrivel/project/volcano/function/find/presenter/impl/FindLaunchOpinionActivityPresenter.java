/*
 * Connects an IFindLaunchOpinionActivityView to BasePresenter; the constructor only forwards the
 * context and view, and the class keeps no fields.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.find.view.IFindLaunchOpinionActivityView;

public class FindLaunchOpinionActivityPresenter extends BasePresenter<IFindLaunchOpinionActivityView> {
    public FindLaunchOpinionActivityPresenter(Context context, IFindLaunchOpinionActivityView view) {
        super(context, view);
    }
}
