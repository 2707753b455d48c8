package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IPersonChallengeAllFragmentView;

/**
 * 描述：全部挑战fragment接口
 *
 */
public interface IPersonChallengeAllFragmentPresenter extends IAeduMvpPresenter<IPersonChallengeAllFragmentView, IAeduMvpModel> {

    /**
     * 获取全部个人挑战列表数据
     * @param userId
     * @param sort
     * @param pageNum
     * @param pageSize
     * @param isMore
     */
    void getPersonChallengeList(String userId, int sort, int pageNum, int pageSize, boolean isMore);
}
