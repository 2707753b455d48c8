/*
 * MVP fragment base that serves as its own view and reads the current user from the UserManager
 * singleton, so fragments and activities share one user lookup. The toast helpers forward straight
 * to AeduToastUtil.
 */
package net.ralrivel.project.corelib.base.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import net.ralrivel.aedu.mvp.AeduMvpBaseFragment;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;

public abstract class BaseFragment<P extends IAeduMvpPresenter> extends AeduMvpBaseFragment<BaseFragment, P>
        implements IAeduMvpView {

    @NonNull
    @Override
    protected BaseFragment createView() {
        // The fragment itself is handed to its presenter as the view.
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取当前的用户
     */
    public UserEntity getCurrentUser() {
        return UserManager.getInstance().getCurrentUser();
    }


    /**
     * 获取当前的用户id
     */
    public String getCurrentUserId() {
        UserEntity currentUser = UserManager.getInstance().getCurrentUser();
        // An empty string stands in for the id when no user is logged in.
        return currentUser == null ? "" : currentUser.getId();
    }


    /**
     * 长吐司
     */
    protected void showLongToast(final String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * 短吐司
     */
    protected void showShortToast(final String msg) {
        AeduToastUtil.show(msg);
    }
}
