package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeAllFragmentView;

/**
 * 描述：全部团队挑战页面接口
 *
 */
public interface ITeamChallengeAllFragmentPresenter extends IAeduMvpPresenter<ITeamChallengeAllFragmentView, IAeduMvpModel> {
    /**
     * 获取全部个人挑战列表数据
     * @param orgCode
     * @param sort
     * @param pageNum
     * @param pageSize
     * @param isMore
     */
    void getPersonChallengeList(String orgCode, int sort, int pageNum, int pageSize, boolean isMore);
}
