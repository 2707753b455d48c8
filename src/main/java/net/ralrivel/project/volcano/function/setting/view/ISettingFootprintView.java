package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 个人中心-历史记录
 */

public interface ISettingFootprintView extends IAeduMvpView {
}
