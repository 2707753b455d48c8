/*
 * Declares the login screen presenter, binding ILoginView to a generic model through
 * IAeduMvpPresenter. It covers tenant configuration lookups, password login, phone and validation
 * code requests, system configuration and the home popup; only signatures are declared here.
 */
package net.ralrivel.project.corelib.login.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.login.view.ILoginView;

/**
 * 提供的登录的接口
 */
public interface ILoginPresenter extends IAeduMvpPresenter<ILoginView, IAeduMvpModel>
{
    /**
     * 根据域名获取客户的配置
     */
    void getTenantConfig(String tenantCode);
    /**
     * Overload that also carries username and password credentials, auto-login and splash flags, a
     * login type, a token and a user id.
     */
    void getTenantConfig(boolean autoLogIn,boolean fromSplash,String tenantCode, String userName,String password,
                         int loginType,String token, String userId );

    /**
     * Overload for mobile login, adding a mobile area code, a mobile number and a validation code
     * to the same flags and identifiers.
     */
    void getTenantConfig(boolean autoLogIn,boolean fromSplash,String tenantCode, String mobileAreaCode,String mobile,
                        String vaildCode, String password ,int loginType,String token, String userId );

    void getTenantConfigVertical(String tenantCode);
    /**
     * 获取主页 弹窗
     */
    void getHomePop(String userId);

    /**
     * 登录
     * @param userName 账号
     * @param password 密码
     * @param tenantId 租户ID
     */
    void login(String tenantId,String userName,String password);

    /**
     * 获取手机验证码
     */
    void getPhoneCode(String tenantCode, String mobile, String userId, String plateform,String mMobileAreaCode);

    /**
     * 获取系统配置文件信息
     */
    void getSystemConfig(String tenantCode);

    /**
     * 获取锦衫账号验证码
     */
    void getJinSanValidateCode(String tenantCode, String mobile, String platform);

    /**
     * 效验锦衫验证码
     */
    void checkJinSanValidateCode(String tenantCode, String mobile, String validateCode);
}
