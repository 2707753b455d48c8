package net.ralrivel.project.volcano.function.login.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.login.view.IPerfectRegisterActivityView;

/**
 * 完善注册信息接口
 */
public interface IPerfectRegisterActivityPresenter extends IAeduMvpPresenter<IPerfectRegisterActivityView, IAeduMvpModel> {

    /**
     * 获取机构列表
     *
     * @param tenantCode 客户方案
     */
    public void getOrgList(String tenantCode);

    /**
     * 保存注册信息
     */
    public void registerSave(String tenantCode, String realName, String mobile, String orgCode, String userName,
                             String password, String mobileAreaCode);

    /**
     * 校验用户名
     */
    public void checkUserName(String tenantCode, String userName);
}
