/*
 * Shows an app-update prompt built from an ApkVersionEntity, with the version, the package size in
 * megabytes, a summary text and a tenant-specific top icon, and passes the user's confirm or
 * cancel tap to an OnChooseListener. The entity is stored at construction and read only when
 * onCreate builds the views, so it must be non-null by the time the dialog is shown. Neither tap
 * dismisses the dialog here; what happens next is left to the listener.
 */
package net.ralrivel.project.corelib.common.versionupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;

public class VersionUpdateDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private OnChooseListener mOnChooseListener;
	private ApkVersionEntity mApkVersionEntity;
	
	/**
	 * May be set before or after show, since onClick reads the field at tap time; with no listener
	 * set, both buttons do nothing.
	 */
	public void setOnChooseListener(OnChooseListener onChooseListener){
		mOnChooseListener = onChooseListener;
	}
	
	public VersionUpdateDialog(Context context, ApkVersionEntity entity) {
		super(context);
		mContext = context;
		mApkVersionEntity = entity;
	}

	public VersionUpdateDialog(Context context, int theme, ApkVersionEntity entity){
		super(context, theme);
		mContext = context;
		mApkVersionEntity = entity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_update_dialog);
		initView();
	}

	/**
	 * 初始化UI
	 */
	private void initView() {
		//初始化确认按钮
		Button save = (Button) findViewById(R.id.update_sure_bt);
		save.setOnClickListener(this);

		ImageView cancel = (ImageView) findViewById(R.id.update_cannel_bt);
		cancel.setOnClickListener(this);

		//显示版本号码
		TextView versionName = (TextView) findViewById(R.id.new_version_txt);
		// The text is built from getVersionCode, not from a version name.
		versionName.setText("新版本：" + " V" + mApkVersionEntity.getVersionCode());

		//显示大小
		TextView versionSize = (TextView)findViewById(R.id.new_version_size_txt);
		// The size is divided by 1024 twice to get megabytes, e.g. 5242880 becomes 5.0M; the float
		// is not rounded, so other sizes can show many decimals.
		versionSize.setText("更新包：" + " " + (float)(mApkVersionEntity.getSize() / 1024d / 1024d) + "M");

		//升级内容
		TextView versionContent = (TextView) findViewById(R.id.new_version_content_txt);
		versionContent.setText(mApkVersionEntity.getSummary());

		ImageView versionUpdateIv = (ImageView) findViewById(R.id.iv_update_dialog_top_icon);
		// Both of these tenant environments get the alternate icon; every other tenant gets the
		// default one.
		if(TenantManager.getInstance().isJinShanEnvironment() || TenantManager.getInstance().isYuanDaEnvironment()){
			versionUpdateIv.setImageResource(R.mipmap.res_lib_version_update_dialog_icon_yuan_da);
		} else {
			versionUpdateIv.setImageResource(R.mipmap.res_lib_version_update_dialog_icon);
		}
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by id because the dialog itself is the shared click listener for
		// both buttons.
		if(v.getId() == R.id.update_sure_bt){
			if(mOnChooseListener != null){
				mOnChooseListener.update();
			}
		} else if(v.getId() == R.id.update_cannel_bt) {
			if(mOnChooseListener != null){
				mOnChooseListener.close();
			}
		}
	}

	public interface OnChooseListener {
		void update();
		void close();
	}
}
