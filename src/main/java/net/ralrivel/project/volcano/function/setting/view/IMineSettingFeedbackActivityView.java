package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * function:意见反馈
 */

public interface IMineSettingFeedbackActivityView extends IAeduMvpView{
}
