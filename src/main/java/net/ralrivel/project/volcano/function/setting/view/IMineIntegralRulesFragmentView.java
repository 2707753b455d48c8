/*
 * Callbacks a points-rules fragment implements: initData receives a MineIntegralRulesEntity,
 * alongside an empty-state toggle, progress show and cancel, and toasts.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineIntegralRulesEntity;

public interface IMineIntegralRulesFragmentView extends IAeduMvpView {
    void initData(MineIntegralRulesEntity mineIntegralRulesEntity);
    void isShowNoData(boolean show);
    void showProgressDialog();
    void cancelProgressDialog();
    void showToast(String msg);
}
