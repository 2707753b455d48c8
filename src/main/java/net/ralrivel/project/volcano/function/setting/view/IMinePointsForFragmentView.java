/*
 * Callbacks a fragment implements to show toasts, show and cancel progress, toggle an empty state
 * and receive a MinePointsForEntity.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MinePointsForEntity;

public interface IMinePointsForFragmentView extends IAeduMvpView {
    void showStringToast(String msg);
    void showProgressDialog();

    void cancelProgressDialog();

    void isNoData(boolean show);

    void sendEntityToView(MinePointsForEntity minePointsForEntity);

}
