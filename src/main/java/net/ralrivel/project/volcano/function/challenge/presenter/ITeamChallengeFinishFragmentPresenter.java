/*
 * Declares the presenter contract, typed to ITeamChallengeFinishFragmentView, for loading pages of
 * team challenges filtered by sort and for sending a team challenge's outcome.
 */
package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeFinishFragmentView;

/**
 * 描述：已结束和进行中团队挑战列表接口
 *
 */
public interface ITeamChallengeFinishFragmentPresenter extends IAeduMvpPresenter<ITeamChallengeFinishFragmentView, IAeduMvpModel> {

    /**
     * Same page loader as the ended-team presenter: sort filters the list.
     */
    void getPersonChallengeList(String userId, int sort, int pageNum, int pageSize, boolean isMore);

    /**
     * Sends the outcome of challenge id, with resultDetail, winnerOrgCode and title given as
     * strings.
     */
    void setTeamChallengeResult(String id, String userId, String resultDetail, String winnerOrgCode, String title);
}
