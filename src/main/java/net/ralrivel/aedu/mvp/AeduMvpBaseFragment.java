/*
 * Adds a lazily built view and presenter pair to the base fragment. getPresenter creates the view
 * once, then creates a presenter and attaches that view to it. onDetached releases and drops the
 * presenter, so the next getPresenter call builds a fresh presenter for the same view.
 */
package net.ralrivel.aedu.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import net.ralrivel.aedu.fragment.AeduBaseFragment;

public abstract class AeduMvpBaseFragment<V extends IAeduMvpView, P extends IAeduMvpPresenter> extends AeduBaseFragment {
	private P mPresenter;
	private V mView;
	
	@CallSuper
	@Override
	protected void onDetached() {
		if (mPresenter != null) {
			mPresenter.release();
		}
		mPresenter = null;
		super.onDetached();
	}
	
	@NonNull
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
