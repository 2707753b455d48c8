/*
 * Binds the context and view for the followed-items screen through the base presenter; it sends no
 * requests and handles no messages.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusOnActivityView;

public class MineFoucusOnActivityPresenter extends BasePresenter<IMineFocusOnActivityView>{

    public MineFoucusOnActivityPresenter(Context context, IMineFocusOnActivityView view) {
        super(context, view);
    }
}
