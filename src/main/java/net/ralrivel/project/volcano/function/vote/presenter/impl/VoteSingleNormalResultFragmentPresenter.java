/*
 * Presenter for the normal single-choice result fragment; it only passes context and view to
 * BasePresenter and adds no requests or state.
 */
package net.ralrivel.project.volcano.function.vote.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSingleNormalResultFragmentView;

public class VoteSingleNormalResultFragmentPresenter extends BasePresenter<IVoteSingleNormalResultFragmentView> {
    public VoteSingleNormalResultFragmentPresenter(Context context, IVoteSingleNormalResultFragmentView view) {
        super(context, view);
    }
}
