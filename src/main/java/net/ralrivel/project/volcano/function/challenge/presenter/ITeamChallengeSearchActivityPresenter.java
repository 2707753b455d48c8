package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeSearchActivityView;

/**
 * Presenter for searching teams to challenge and checking whether a chosen team may be challenged.
 */
public interface ITeamChallengeSearchActivityPresenter extends IAeduMvpPresenter<ITeamChallengeSearchActivityView, IAeduMvpModel> {

    void getSearchTeam(String keyword, int pageNum, int pageSize, boolean isMore);

    /**
     * Checks the rival team's state for the given etype before a challenge is created.
     */
    void checkTeamState(String acceptChallengerOrgCode, String challengerOrgCode, int etype);
}
