/*
 * Declares the main home presenter contract bound to IMainView, which MainHomePresenter
 * implements: system configuration per tenant, home module data, and the home pop-up request.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.IMainView;

public interface IMainHomePresenter extends IAeduMvpPresenter<IMainView, IAeduMvpModel> {

    /**
     * 功能描述：获取系统配置
     */
    public void getSystemConfig(String tenantCode);

    /**
     * 功能描述：获取顶部广告功能模块数据
     */
    public void getListHomeModule(String userId);

    /**
     * 功能描述：获取弹窗
     */
    public void getHomePop(String userId);

}
