/*
 * Callbacks a followed-students fragment implements: list data as MineSettingFocusOnStudentEntity,
 * progress show and cancel, an empty state and text toasts. It also has separate success hooks,
 * cancelFocusOnSucc and saveFocusOnSucc.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineSettingFocusOnStudentEntity;

/**
 * 关注学员
 */

public interface IMineFocusStudentFragmentView extends IAeduMvpView {
    void initData(MineSettingFocusOnStudentEntity mineSettingFocusOnStudentEntity);

    void showProgressDialog();

    void cancelProgressDialog();

    void isNoData(boolean show);

    void showStringToast(String msg);

    void cancelFocusOnSucc();

    void saveFocusOnSucc();

}
