/*
 * Holds the home model for a challenge fragment view and adds no requests or reply handling of its
 * own.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeFragmentView;

public class TeamChallengeFragmentPresenter extends BasePresenter<ITeamChallengeFragmentView> implements ITeamChallengeFragmentPresenter {
    private IHomeModel mHomeModel;

    public TeamChallengeFragmentPresenter(Context baseContext, ITeamChallengeFragmentView baseView) {
        super(baseContext, baseView);
        // The model is taken from the shared manager by key and cast, so the registered object
        // must implement IHomeModel.
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

}
