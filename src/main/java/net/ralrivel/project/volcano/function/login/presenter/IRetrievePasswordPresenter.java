package net.ralrivel.project.volcano.function.login.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.login.view.IRetrievePasswordView;

/**
 * 找回密码接口
 */
public interface IRetrievePasswordPresenter extends IAeduMvpPresenter<IRetrievePasswordView, IAeduMvpModel> {
}
