/*
 * Ties the guide screen's view to the shared base presenter; it adds no behaviour of its own, so
 * all presenter work comes from BasePresenter.
 */
package net.ralrivel.project.volcano.function.guide.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.guide.view.IGuideActivityView;

public class GuideActivityPresenter extends BasePresenter<IGuideActivityView> implements IGuideActivityPresenter {

    public GuideActivityPresenter(Context context, IGuideActivityView view) {
        super(context, view);
    }

}
