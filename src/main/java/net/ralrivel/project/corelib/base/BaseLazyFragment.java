/*
 * Visibility reaches dispatchUserVisible and dispatchUserInvisible from three places:
 * onActivityCreated, setUserVisibleHint once the view is prepared, and onResume or onPause while
 * the hint is true. The first-time flags route the first visible call to onFirstUserVisible and
 * later ones to onUserVisible. Only the first invisible call reaches onFirstUserInvisible.
 */
package net.ralrivel.project.corelib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;

/**
 * 懒加载 Fragment：视图建好且对用户可见时才回调 onFirstUserVisible（只一次），
 * 之后每次重新可见回调 onUserVisible；第一次不可见时回调 onFirstUserInvisible。
 * 可见性来自 setUserVisibleHint（ViewPager 中）与 onResume / onPause。
 */
public abstract class BaseLazyFragment<P extends IAeduMvpPresenter> extends BaseFragment<P> {
    /**
     * False until onActivityCreated. Hints set earlier, which ViewPager can do before the view
     * exists, only record the hint, and onActivityCreated dispatches for them.
     */
    private boolean mPrepared;
    private boolean mFirstVisible = true;
    private boolean mFirstInvisible = true;
    /**
     * The first onResume follows onActivityCreated, which has already dispatched, so it is skipped
     * to avoid a second visible call. Example: create gives onFirstUserVisible, pause gives
     * onFirstUserInvisible, then resume gives onUserVisible.
     */
    private boolean mFirstResume = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPrepared = true;
        if (getUserVisibleHint()) {
            dispatchUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mPrepared) {
            return;
        }
        if (isVisibleToUser) {
            dispatchUserVisible();
        } else {
            dispatchUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstResume) {
            mFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            dispatchUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment the user could see turns invisible on pause; a hidden ViewPager page
        // dispatches nothing.
        if (getUserVisibleHint()) {
            dispatchUserInvisible();
        }
    }

    private void dispatchUserVisible() {
        if (mFirstVisible) {
            mFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    private void dispatchUserInvisible() {
        if (mFirstInvisible) {
            mFirstInvisible = false;
            onFirstUserInvisible();
        }
    }

    /**
     * 第一次对用户可见（视图已建好），适合加载数据
     */
    public void onFirstUserVisible() {
    }

    /**
     * 之后每次重新对用户可见
     */
    public void onUserVisible() {
    }

    /**
     * 第一次对用户不可见
     */
    public void onFirstUserInvisible() {
    }
}
