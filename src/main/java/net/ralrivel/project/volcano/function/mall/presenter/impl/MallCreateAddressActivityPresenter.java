/*
 * Creates the presenter for the address creation screen. It only hands the context and view to
 * BasePresenter and adds no requests or reply handling.
 */
package net.ralrivel.project.volcano.function.mall.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.mall.view.IMallCreateAddressAntivityView;

public class MallCreateAddressActivityPresenter extends BasePresenter<IMallCreateAddressAntivityView> {
    public MallCreateAddressActivityPresenter(Context context, IMallCreateAddressAntivityView view) {
        super(context, view);
    }
}
