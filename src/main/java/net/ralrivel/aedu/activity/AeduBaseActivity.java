package net.ralrivel.aedu.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.manager.AeduActivityManager;
import net.ralrivel.aedu.permission.Callback;

/**
 * Base activity of the framework: registers itself with AeduActivityManager while alive and runs
 * permission requests that report to an aedu permission Callback.
 */
public abstract class AeduBaseActivity extends AppCompatActivity {
	/**
	 * Pending permission requests by request code.
	 */
	private final SparseArray<PermissionRequest> mPermissionRequests = new SparseArray<>();
	/**
	 * Requests whose user was sent to the app's settings page, by request code.
	 */
	private final SparseArray<PermissionRequest> mSettingRequests = new SparseArray<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AeduActivityManager.getInstance().addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		AeduActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
	
	/**
	 * Asks for the permissions not yet granted; when all are granted already the callback is told
	 * at once. The request code must fit in 16 bits.
	 */
	public void requestPermissions(int requestCode, Callback callback, @NonNull String... permissions) {
		PermissionRequest request = new PermissionRequest(callback, permissions);
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			dispatchResult(requestCode, request);
			return;
		}
		mPermissionRequests.put(requestCode, request);
		ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionRequest request = mPermissionRequests.get(requestCode);
		if (request == null) {
			return;
		}
		mPermissionRequests.remove(requestCode);
		dispatchResult(requestCode, request);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PermissionRequest request = mSettingRequests.get(requestCode);
		if (request != null) {
			mSettingRequests.remove(requestCode);
			if (request.callback != null) {
				request.callback.onSettingResult(requestCode);
			}
		}
	}
	
	/**
	 * Splits the asked permissions by their current state and tells the callback: granted when
	 * none is missing, otherwise rejected; a callback that does not take the rejection itself may
	 * ask to be sent to the app's settings page.
	 */
	private void dispatchResult(int requestCode, PermissionRequest request) {
		List<String> granted = new ArrayList<>();
		List<String> rejected = new ArrayList<>();
		for (String permission : request.permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
				granted.add(permission);
			} else {
				rejected.add(permission);
			}
		}
		Callback callback = request.callback;
		if (callback == null) {
			return;
		}
		callback.onRequestPermissionsResult(requestCode, granted, rejected);
		if (rejected.isEmpty()) {
			callback.onGranted(requestCode);
		} else if (!callback.onRejected(requestCode, rejected) && callback.onGoSetting(requestCode, rejected)) {
			mSettingRequests.put(requestCode, request);
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, requestCode);
		}
	}
	
	private static class PermissionRequest {
		final Callback callback;
		final String[] permissions;
		
		PermissionRequest(Callback callback, String[] permissions) {
			this.callback = callback;
			this.permissions = permissions;
		}
	}
}
