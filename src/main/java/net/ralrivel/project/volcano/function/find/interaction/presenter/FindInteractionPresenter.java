/*
 * Presenter with no behavior of its own: it only passes the context and view to BasePresenter, so
 * all its logic comes from that base class.
 */
package net.ralrivel.project.volcano.function.find.interaction.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.find.interaction.view.IFindInteractionView;

public class FindInteractionPresenter extends BasePresenter<IFindInteractionView> implements IFindInteractionPresenter {
    public FindInteractionPresenter(Context context, IFindInteractionView view) {
        super(context, view);
    }
}
