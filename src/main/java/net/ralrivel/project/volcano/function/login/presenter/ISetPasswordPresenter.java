package net.ralrivel.project.volcano.function.login.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.login.view.ISetPasswordView;

/**
 * 修改密码接口
 */
public interface ISetPasswordPresenter extends IAeduMvpPresenter<ISetPasswordView, IAeduMvpModel> {
    /**
     * 设置新密码
     */
    public void setNewPassword(String tenantCode, String mobile, String password);
}
