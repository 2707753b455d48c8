/*
 * Base fragment that must be hosted by an AeduBaseActivity. Attaching checks the host type, stores
 * it for permission requests and runs the onAttached hook; detaching clears it and runs
 * onDetached. Each hook must call super, which sets isCalled, or a RuntimeException follows.
 * Subclasses build their view through the two-argument onCreateView, whose result is kept as the
 * root view until onDestroyView clears it.
 */
package net.ralrivel.aedu.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import net.ralrivel.aedu.activity.AeduBaseActivity;
import net.ralrivel.aedu.permission.Callback;

public abstract class AeduBaseFragment extends Fragment {
	protected AeduBaseActivity mActivity;
	private View mRootView;
	private ViewGroup mContainer;
	
	public final View getRootView() {
		return mRootView;
	}
	
	public final ViewGroup getContainer() {
		return mContainer;
	}
	
	/**
	 * Searches only the stored root view, so it returns null before onCreateView or after
	 * onDestroyView; the cast to T is unchecked, so a wrong type surfaces where the result is
	 * used.
	 */
	public final <T extends View> T findViewById(@IdRes int id) {
		return mRootView == null ? null : (T) mRootView.findViewById(id);
	}
	
	@Nullable
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
								   @Nullable Bundle savedInstanceState) {
		mContainer = container;
		mRootView = onCreateView(inflater, savedInstanceState);
		return mRootView;
	}
	
	@Nullable
	public abstract View onCreateView(@NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState);
	
	/**
	 * While detached, mActivity is null, so the request is dropped and the callback is never
	 * invoked.
	 */
	public final void requestPermissions(int requestCode, Callback callback, @NonNull String... permissions) {
		if (mActivity != null) {
			mActivity.requestPermissions(requestCode, callback, permissions);
		}
	}
	
	/**
	 * Both onAttach overloads lead to performAttach, and the isAttached guard makes any repeat
	 * within one attachment return early.
	 */
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Activity) {
			performAttach((Activity) context);
		}
	}
	
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		performAttach(activity);
	}
	
	@Override
	public void onDestroyView() {
		mRootView = null;
		mContainer = null;
		super.onDestroyView();
	}
	
	@Override
	public final void onDetach() {
		// performDetach runs before super.onDetach and clears mActivity first, so mActivity is
		// already null inside any onDetached override.
		performDetach();
		super.onDetach();
	}
	
	private boolean isAttached = false;
	
	private void performAttach(Activity activity) {
		if (isAttached) {
			return;
		}
		
		checkActivity(activity);
		isAttached = true;
		mActivity = (AeduBaseActivity) activity;
		isCalled = false;
		
		onAttached(activity);
		checkCalled("performAttach");
	}
	
	private void checkActivity(Activity activity) {
		if (!(activity instanceof AeduBaseActivity)) {
			throw new RuntimeException("Activity for AeduBaseFragment should be instance of AeduBaseActivity");
		}
	}
	
	private void performDetach() {
		isAttached = false;
		mActivity = null;
		isCalled = false;
		
		onDetached();
		checkCalled("onDetached");
	}
	
	@CallSuper
	protected void onAttached(Activity activity) {
		isCalled = true;
	}
	
	@CallSuper
	protected void onDetached() {
		isCalled = true;
	}
	
	private boolean isCalled = false;
	
	private void checkCalled(String method) {
		if (!isCalled) {
			throw new RuntimeException(String.format(Locale.getDefault(), "super.%s is not called", method));
		}
	}
}
