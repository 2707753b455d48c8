/*
 * Receives permission results per request code. Subclasses must implement onGranted and
 * onRejected; the other hooks do nothing by default, and onGoSetting returns false.
 */
package net.ralrivel.aedu.permission;

import android.support.annotation.NonNull;

import java.util.List;

public abstract class Callback {
	public abstract void onGranted(int requestCode);
	
	public abstract boolean onRejected(int requestCode, List<String> rejected);
	
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull List<String> granted, @NonNull List<String> rejected) {
	}
	
	public boolean onGoSetting(int requestCode, List<String> rejected) {
		return false;
	}
	
	public void onSettingResult(int requestCode) {
	}
}
