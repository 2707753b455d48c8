/*
 * Callbacks an integral-level screen implements. The methods match IMineIntegralLevelActivityView
 * one for one, including initData taking a MineIntegralLevelEntity.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineIntegralLevelEntity;

/**
 * 积分等级活动页面
 */

public interface IMineLevelActivityView extends IAeduMvpView {
    void initData(MineIntegralLevelEntity mineIntegralLevelEntity);
    void isShowNoData(boolean show);
    void showProgressDialog();
    void cancelProgressDialog();
    void showToast(String msg);
}
