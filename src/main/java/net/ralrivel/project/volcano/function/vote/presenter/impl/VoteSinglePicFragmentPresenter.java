/*
 * Presenter for the picture-and-text single-choice fragment; it only passes context and view to
 * BasePresenter and defines no behavior of its own.
 */
package net.ralrivel.project.volcano.function.vote.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSinglePicFragmentView;

public class VoteSinglePicFragmentPresenter extends BasePresenter<IVoteSinglePicFragmentView> {
    public VoteSinglePicFragmentPresenter(Context context, IVoteSinglePicFragmentView view) {
        super(context, view);
    }
}
