/*
 * Hands the context and an IFindSquareFragmentView to BasePresenter and does nothing else; there
 * are no fields, requests or reply handling here.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.find.view.IFindSquareFragmentView;

public class FindSquareFragmentPresenter extends BasePresenter<IFindSquareFragmentView> {
    public FindSquareFragmentPresenter(Context context, IFindSquareFragmentView view) {
        super(context, view);
    }
}
