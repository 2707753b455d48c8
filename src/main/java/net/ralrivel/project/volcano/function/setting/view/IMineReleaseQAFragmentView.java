/*
 * Declares the same callbacks as IMineFocusQAFragmentView, for a posted Q&A list: FindQAListEntity
 * delivery, toasts, progress, the empty state and netWordError.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindQAListEntity;

/**
 * function:问答专家
 */

public interface IMineReleaseQAFragmentView extends IAeduMvpView {
    void initData(FindQAListEntity findQAListEntity);

    void showToast(String tip);

    void showProgressDialog();

    void cancelProgressDialog();

    void isShowNoData(boolean isShow);

    void netWordError();
}
