/*
 * Passes the context and an IFindLaunchOpinionListActivityView to BasePresenter; the class defines
 * no requests, message handling or fields of its own.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.find.view.IFindLaunchOpinionListActivityView;

public class FindLaunchOpinionListActivityPresenter extends BasePresenter<IFindLaunchOpinionListActivityView> {

    public FindLaunchOpinionListActivityPresenter(Context context, IFindLaunchOpinionListActivityView view) {
        super(context, view);
    }

}
