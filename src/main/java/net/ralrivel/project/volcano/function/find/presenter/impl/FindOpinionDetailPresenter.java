/*
 * Only forwards the context and an IFindOpinionDetailView to BasePresenter; it keeps no fields and
 * issues no requests.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.find.view.IFindOpinionDetailView;

public class FindOpinionDetailPresenter extends BasePresenter<IFindOpinionDetailView> {
    public FindOpinionDetailPresenter(Context context, IFindOpinionDetailView view) {
        super(context, view);
    }
}
