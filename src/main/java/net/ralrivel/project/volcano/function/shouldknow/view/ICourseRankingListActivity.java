package net.ralrivel.project.volcano.function.shouldknow.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 应知应会：课程排行列表页（presenter 不回调任何方法）
 */
public interface ICourseRankingListActivity extends IAeduMvpView {
}
