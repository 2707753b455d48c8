/*
 * Ties the find-home fragment view to the shared presenter base; the constructor only forwards
 * context and view, and the class adds no behaviour of its own.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.main.view.IFindHomeFragmentView;

public class FindHomePresenter extends BasePresenter<IFindHomeFragmentView> implements IFindHomePresenter {

    public FindHomePresenter(Context context, IFindHomeFragmentView view) {
        super(context, view);
    }

}
