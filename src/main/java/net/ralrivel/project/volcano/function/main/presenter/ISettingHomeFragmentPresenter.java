/*
 * Declares the settings-home presenter contract bound to ISettingHomeFragmentView. It covers
 * sign-in requests keyed by user id, an avatar upload that yields a file name, and credit URL
 * loading. It also includes a method that takes an already-built SettingMineCreditsEntity for the
 * view.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.SettingMineCreditsEntity;
import net.ralrivel.project.volcano.function.main.view.ISettingHomeFragmentView;

public interface ISettingHomeFragmentPresenter extends IAeduMvpPresenter<ISettingHomeFragmentView, IAeduMvpModel> {
    /**
     * 获取用户签到状态
     *
     * @param userId
     */
    void getSignState(String userId);

    /**
     * 获取签到详情信息
     *
     * @param userId
     */
    void getSignDetail(String userId);

    /**
     * 保存签到信息
     *
     * @param userId
     */
    void saveSign(String userId);

    /**
     * 上传图片获取图片名称
     */
    void uploadHeadImgGetFileName(String filePath);

    /**
     * 获取学币学分地址数据
     */
    void getCreditsUrlData(String userId);

    /**
     * entity webView显示百分比是使用，页面显示学分券使用
     *
     * @param entity
     */
    void sendUrlDataToView(SettingMineCreditsEntity entity);
}
