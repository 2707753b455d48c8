package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeEndedView;

/**
 * 描述：已结束和进行中团队挑战列表接口
 *
 */
public interface ITeamChallengeEndedPresenter extends IAeduMvpPresenter<ITeamChallengeEndedView, IAeduMvpModel> {

    /**
     * Loads one page of team challenges filtered by sort; the method keeps the person-list
     * name although it serves team lists.
     */
    void getPersonChallengeList(String orgCode, int sort, int pageNum, int pageSize, boolean isMore);

    /**
     * Sends the team challenge outcome; winnerOrgCode, resultDetail and title are passed as strings
     * exactly as given.
     */
    void setTeamChallengeResult(String id, String userId, String resultDetail, String winnerOrgCode, String title);
}
