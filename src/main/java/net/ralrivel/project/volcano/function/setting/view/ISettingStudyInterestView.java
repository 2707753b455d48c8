/*
 * Callbacks for a study-interest screen: a toast with a close flag, progress show and dismiss, and
 * delivery of a MineSettingInterestInfoPagingEntity page. It also has two success hooks, and
 * saveGoodAtSuccess receives the user id and interest string.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineSettingInterestInfoPagingEntity;

/**
 * 个人中心-学习兴趣
 */

public interface ISettingStudyInterestView extends IAeduMvpView {
    void showStringToast(String msg, boolean isClose);
    void showProgressDialog();
    void dismissProgressDialog();
    void initData(MineSettingInterestInfoPagingEntity pagingEntity);
    void saveGoodAtSuccess(String userId, String interest);
    void getGoodAtSuccess();

}
