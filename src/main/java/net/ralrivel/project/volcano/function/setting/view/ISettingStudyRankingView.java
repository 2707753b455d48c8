package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 个人中心-学习排行
 */

public interface ISettingStudyRankingView extends IAeduMvpView {
}
