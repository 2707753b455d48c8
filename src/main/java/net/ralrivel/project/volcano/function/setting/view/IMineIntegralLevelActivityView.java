/*
 * Callbacks a level-information screen implements: initData takes a MineIntegralLevelEntity, plus
 * an empty-state toggle, progress show and cancel, and toasts. IMineLevelActivityView declares the
 * same methods.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineIntegralLevelEntity;

/**
 * 等级信息
 */

public interface IMineIntegralLevelActivityView extends IAeduMvpView {
    void initData(MineIntegralLevelEntity mineIntegralLevelEntity);
    void isShowNoData(boolean show);
    void showProgressDialog();
    void cancelProgressDialog();
    void showToast(String msg);
}
