package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 个人中心-学习记录
 */

public interface ISettingStudyHistoryView extends IAeduMvpView {
}
