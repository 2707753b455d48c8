package net.ralrivel.project.volcano.function.login.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 找回密码引导接口
 */
public interface IRetrievePasswordView extends IAeduMvpView{
}
