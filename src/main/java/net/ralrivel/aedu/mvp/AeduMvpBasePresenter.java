package net.ralrivel.aedu.mvp;

import android.content.Context;
import android.support.annotation.CallSuper;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly, so a presenter left behind does not keep its activity alive; getView
 * returns null once the view is gone or release was called.
 */
public abstract class AeduMvpBasePresenter<V extends IAeduMvpView, M extends IAeduMvpModel> implements IAeduMvpPresenter<V, M> {
	private final Context mContext;
	private WeakReference<V> mViewRef;
	
	public AeduMvpBasePresenter(Context context, V view) {
		mContext = context;
		attachView(view);
	}
	
	@Override
	public void attachView(V view) {
		mViewRef = view == null ? null : new WeakReference<>(view);
	}
	
	@Override
	public V getView() {
		return mViewRef == null ? null : mViewRef.get();
	}
	
	public Context getContext() {
		return mContext;
	}
	
	@CallSuper
	@Override
	public void release() {
		if (mViewRef != null) {
			mViewRef.clear();
			mViewRef = null;
		}
	}
}
