/*
 * Declares the presenter calls for binding a phone number, tied to IBindingPhoneActivityView and
 * the IAeduMvpModel type.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IBindingPhoneActivityView;

/**
 * getPhoneCode takes mobile before userId, while bindingPhone takes userId first, so callers must
 * keep the argument order straight.
 */
public interface IBindingPhoneActivityPresenter extends IAeduMvpPresenter<IBindingPhoneActivityView, IAeduMvpModel> {
    /**
     * 获取手机验证码
     * @param mobile
     * @param userId
     */
    void getPhoneCode(String mobile, String userId, String platform);

    /**
     * 绑定手机
     * @param userId
     * @param mobile
     * @param validCode
     */
    void  bindingPhone(String userId, String mobile, String validCode);
}
