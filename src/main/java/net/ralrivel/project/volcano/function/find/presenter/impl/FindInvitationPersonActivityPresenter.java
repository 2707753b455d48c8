/*
 * Binds an IFindInvitationPersonActivityView to BasePresenter through the constructor and adds no
 * requests, handlers or state of its own.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.find.view.IFindInvitationPersonActivityView;

public class FindInvitationPersonActivityPresenter extends BasePresenter<IFindInvitationPersonActivityView> {
    public FindInvitationPersonActivityPresenter(Context context, IFindInvitationPersonActivityView view) {
        super(context, view);
    }

}
