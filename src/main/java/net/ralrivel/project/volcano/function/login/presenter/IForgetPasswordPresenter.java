package net.ralrivel.project.volcano.function.login.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.login.view.IForgetPasswordView;

/**
 * 忘记密码presenter接口
 */
public interface IForgetPasswordPresenter extends IAeduMvpPresenter<IForgetPasswordView, IAeduMvpModel> {
    /**
     * 获取验证码
     *
     * @param tenantCode 租户ID
     * @param mobile     手机号码
     * @param userId     用户ID
     * @param platform
     */
    public void getPhoneCode(String tenantCode, String mobile, String userId, String platform);

    /**
     * 忘记密码下一步操作
     *
     * @param tenantCode   租户ID
     * @param mobile       手机号码
     * @param authCodeText 验证码
     */
    public void forgetPasswordNext(String tenantCode, String mobile, String authCodeText);

    /**
     * Loads the tenant configuration first, then requests a code for the mobile with type "2";
     * validCode is not passed on to that request.
     */
    void getTenantConfigByForgetPassword(String tenantCode,String mobile,String validCode);
}
