package net.ralrivel.aedu;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;

/**
 * Application base of the framework: its onCreate sets up the framework's utilities, then hands
 * on to onCreateMainProcess in the app's own process and to onCreateOtherProcess in any other
 * process of the app (services declared with android:process).
 */
public abstract class AeduApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AeduToastUtil.init(this);
		
		int pid = Process.myPid();
		String processName = getProcessName(this, pid);
		if (processName == null || processName.equals(getPackageName())) {
			onCreateMainProcess();
		} else {
			onCreateOtherProcess(pid, processName);
		}
	}
	
	protected abstract void onCreateMainProcess();
	
	protected abstract void onCreateOtherProcess(int processID, String processName);
	
	/**
	 * Name of the process with the given pid, or null when the system does not list it.
	 */
	private static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}
}
