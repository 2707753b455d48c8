package net.ralrivel.project.volcano.function.login.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.login.view.IRegisterPhoneActivityView;

/**
 * 注册手机号接口
 */
public interface IRegisterPhoneActivityPresenter extends IAeduMvpPresenter<IRegisterPhoneActivityView, IAeduMvpModel> {


    /**
     * Checks whether the phone number can be used for the given tenant and validCode.
     */
    public void checkMobile(String mobile, String validCode, String tenantCode, String mobileAreaCode);

    public void getPhoneCode(String tenantCode, String mobile, String userId, String platform,String mobileAreaCode);
}
