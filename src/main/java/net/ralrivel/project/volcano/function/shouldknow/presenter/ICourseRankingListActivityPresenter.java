package net.ralrivel.project.volcano.function.shouldknow.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.ICourseRankingListActivity;

/**
 * Desp: 课程排行榜全部列表Activity主持器接口
 */
public interface ICourseRankingListActivityPresenter extends IAeduMvpPresenter<ICourseRankingListActivity, IAeduMvpModel> {

}
