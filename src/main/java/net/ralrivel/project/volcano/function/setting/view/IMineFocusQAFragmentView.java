/*
 * Callbacks a followed Q&A list fragment implements: delivery of a FindQAListEntity, toasts,
 * showing and cancelling a progress dialog, an empty-state toggle and the netWordError hook.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindQAListEntity;

/**
 * function:问答专家
 */

public interface IMineFocusQAFragmentView extends IAeduMvpView {
    void initData(FindQAListEntity findQAListEntity);

    void showToast(String tip);

    void showProgressDialog();

    void cancelProgressDialog();

    void isShowNoData(boolean isShow);

    void netWordError();
}
