package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 我的关注
 */

public interface IMineFocusOnActivityView extends IAeduMvpView {
}
