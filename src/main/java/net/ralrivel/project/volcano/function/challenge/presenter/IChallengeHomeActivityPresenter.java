package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IChallengeHomeActivityView;

/**
 * 描述：挑战赛中心接口
 *
 */
public interface IChallengeHomeActivityPresenter extends IAeduMvpPresenter<IChallengeHomeActivityView, IAeduMvpModel> {
    /**
     * 查询在审核中的约战
     */
    void getIsExistWait(String userId);
}
