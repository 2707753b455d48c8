/*
 * Declares the retrieve-password screen as a BaseActivity over IRetrievePasswordPresenter that
 * implements IRetrievePasswordView, and it overrides only the presenter factory.
 */
package net.ralrivel.project.volcano.function.login.view;

import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.volcano.function.login.presenter.IRetrievePasswordPresenter;

/**
 * 找回密码页面
 *
 */
public class RetrievePasswordActivity extends BaseActivity<IRetrievePasswordPresenter> implements IRetrievePasswordView {

    @Override
    protected IRetrievePasswordPresenter createPresenter() {
        return null;
    }
}
