package net.ralrivel.aedu.mvp;

import android.support.annotation.NonNull;

import net.ralrivel.aedu.activity.AeduBaseActivity;

/**
 * Creates the presenter lazily on first use and releases it when the activity is destroyed, like
 * AeduMvpBaseFragment does on detach.
 */
public abstract class AeduMvpBaseActivity<V extends IAeduMvpView, P extends IAeduMvpPresenter> extends AeduBaseActivity {
	private P mPresenter;
	private V mView;
	
	@Override
	protected void onDestroy() {
		if (mPresenter != null) {
			mPresenter.release();
		}
		mPresenter = null;
		super.onDestroy();
	}
	
	protected abstract P createPresenter();
	
	@NonNull
	protected abstract V createView();
	
	public P getPresenter() {
		if (mPresenter == null) {
			if (mView == null) {
				mView = createView();
			}
			mPresenter = createPresenter();
			if (mPresenter != null) {
				mPresenter.attachView(mView);
			}
		}
		return mPresenter;
	}
}
