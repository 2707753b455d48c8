/*
 * Drives the settings screen: after the base activity's creation hook it inflates the layout,
 * records a screen view, hides rows per tenant, shows the update dot when the launching intent
 * asks for it, and fills the cache-size label. One click handler routes every row and the exit
 * button, either starting another screen, running an update check or opening a confirm dialog.
 * Clearing the cache takes a fixed order: confirm dialog, then the storage permission screen, then
 * onActivityResult deletes the cache contents and recomputes the label. The view-interface methods
 * show update dialogs and toasts for any holder of this view, such as the presenter built in
 * createPresenter.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.versionupdate.VersionUpdateDialog;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.OpenTypeUtils;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.documentview.DocumentHelper;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineSettingActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingActivityView;
import net.ralrivel.project.volcano.function.version.VersionUpdateController;

/**
 * 描述:系统设置Activity
 */
public class MineSettingActivity extends MainframeActivity<IMineSettingActivityPresenter> implements IMineSettingActivityView, View.OnClickListener {

    private RelativeLayout mDownload;

    private RelativeLayout mChangePassword;

    private RelativeLayout mAbout;

    private RelativeLayout mVersionUpdate;

    /**
     * Red dot on the version-update row; its visibility is decided once in initView.
     */
    private ImageView mVersionUpdateRedIv;

    /**
     * Held in a field so the choose listener can dismiss the same optional-update dialog it was
     * attached to.
     */
    private VersionUpdateDialog mUpdateDialog;

    private RelativeLayout mClearCache;

    private Button mExitApp;

    /**
     * Cache-size label, written by setCacheData and set to 0.0M by deleteFile during a clear.
     */
    private TextView mCacheTv;

    /**
     * Kept apart from mUpdateDialog so a forced prompt and an optional one are tracked separately.
     */
    private VersionUpdateDialog mForceUpdateDialog;

    private RelativeLayout mPermissionSettingRl;

    @Override
    protected IMineSettingActivityPresenter createPresenter() {
        // The presenter is given this activity for both of its arguments.
        return new MineSettingActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        setContentView(R.layout.activity_mine_setting);
        setHeaderTitle("设置");

        initView();
    }

    private void initView() {

        // Logs this screen under its analytics path each time the view is set up.
        PiwikUtil.screen("首页/个人中心/系统设置");

        mDownload = (RelativeLayout) findViewById(R.id.rl_setting_download);
        mChangePassword = (RelativeLayout) findViewById(R.id.rl_setting_change_password);
        mAbout = (RelativeLayout) findViewById(R.id.rl_setting_about);
        mVersionUpdate = (RelativeLayout) findViewById(R.id.rl_setting_version_update);
        mVersionUpdateRedIv = (ImageView) findViewById(R.id.iv_version_update_red);
        mClearCache = (RelativeLayout) findViewById(R.id.rl_setting_clear_cache);
        mExitApp = (Button) findViewById(R.id.btn_setting_exit);
        mCacheTv = (TextView) findViewById(R.id.tv_setting_cache_num);

        mPermissionSettingRl = (RelativeLayout) findViewById(R.id.rl_setting_permission_setting);

        // The dot shows only when the starting intent carries hasNewVersion as true; a missing
        // extra counts as false, so the dot is hidden.
        if(getIntent().getBooleanExtra("hasNewVersion", false)){
            mVersionUpdateRedIv.setVisibility(View.VISIBLE);
        }else {
            mVersionUpdateRedIv.setVisibility(View.GONE);
        }

        // Each of the three tenant environments checked here hides About, and only the second also
        // hides the password and version-update rows; every other tenant shows About.
        if (TenantManager.getInstance().isYuanDaEnvironment()
                || TenantManager.getInstance().isJinShanEnvironment()
                || TenantManager.getInstance().isH3cEnvironment()) {
            mAbout.setVisibility(View.GONE);

            if (TenantManager.getInstance().isJinShanEnvironment()) {
                mChangePassword.setVisibility(View.GONE);//修改密码
                mVersionUpdate.setVisibility(View.GONE);//版本升级
            }
        } else {
            mAbout.setVisibility(View.VISIBLE);
        }
        // 初始化点击事件
        initOnClick();

        // Fills the label from the cache folder as it stands when the screen is created.
        setCacheData();
    }

    @Override
    public void showVersionUpdateDialog(ApkVersionEntity entity) {
        // Does nothing once the activity is finishing, so no dialog is attached to a closing
        // window.
        if (!this.isFinishing()) {
            mUpdateDialog = new VersionUpdateDialog(MineSettingActivity.this,
                    R.style.new_version_dialog, entity);
            mUpdateDialog.show();
            // Neither back nor an outside tap closes it, so only the two choices in the listener
            // can end it.
            mUpdateDialog.setCancelable(false);
            mUpdateDialog.setCanceledOnTouchOutside(false);
            mUpdateDialog.setOnChooseListener(new VersionUpdateDialog.OnChooseListener() {

                @Override
                public void update() {
                    // Dismisses first, then opens the entity's package URL through OpenTypeUtils.
                    mUpdateDialog.dismiss();
                    OpenTypeUtils.openWebpage(MineSettingActivity.this, entity.getPackageUrl());
                }

                @Override
                public void close() {
                    mUpdateDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void showVersionForceUpdateDialog(final ApkVersionEntity entity) {
        if (isFinishing()) {
            return;
        }
        mForceUpdateDialog = new VersionUpdateDialog(MineSettingActivity.this,
                R.style.new_version_dialog, entity);
        // Unlike the optional dialog, the cancel flags are set before show, so the prompt can't be
        // dismissed from the moment it appears.
        mForceUpdateDialog.setCancelable(false);
        mForceUpdateDialog.setCanceledOnTouchOutside(false);
        mForceUpdateDialog.show();
        mForceUpdateDialog.setOnChooseListener(new VersionUpdateDialog.OnChooseListener() {

            // Does not dismiss, so the prompt stays on screen after the package URL is opened.
            @Override
            public void update() {
                OpenTypeUtils.openWebpage(MineSettingActivity.this, entity.getPackageUrl());
            }

            // Left empty; with the close icon hidden below, update is the only choice the dialog
            // offers.
            @Override
            public void close() {

            }
        });
        // The close icon is looked up inside the dialog after show() and hidden.
        ImageView mClose = (ImageView) mForceUpdateDialog.findViewById(R.id.update_cannel_bt);
        mClose.setVisibility(View.GONE);
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    /**设置缓存大小**/
    private void setCacheData() {
        // Measures the whole cache folder given by DocumentHelper, formats the size and appends M;
        // any exception leaves the label as it was.
        File file = new File(DocumentHelper.getCachePath(this));
        try {
            mCacheTv.setText(AeduFileUtils.FormetFileSize(AeduFileUtils.getFileSizes(file),3) + "M");
        }catch (Exception e){

        }
    }

    /**
     * 初始化点击事件
     *
     */
    private void initOnClick() {

        mDownload.setOnClickListener(this);

        mChangePassword.setOnClickListener(this);

        mAbout.setOnClickListener(this);

        mVersionUpdate.setOnClickListener(this);

        mClearCache.setOnClickListener(this);

        mExitApp.setOnClickListener(this);

        mPermissionSettingRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not registered in initOnClick fall to default and do nothing.
        switch (v.getId()) {
            case R.id.rl_setting_download:
                // 下载设置
                Intent goDownload = new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING_DOWNLOAD);
                startActivity(goDownload);
                break;
            // The download, password and About rows start their screens by intent action rather
            // than by class.
            case R.id.rl_setting_change_password:
                Intent goChange = new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING_CHANGE_PASSWORD);
                startActivity(goChange);
                break;
            case R.id.rl_setting_about:
                Intent goAbout = new Intent(IntentActionContants.SETTING_ABOUT);
                startActivity(goAbout);
                break;
            case R.id.rl_setting_version_update:
                // An error from the check is shown as a toast; completion needs no action here.
                VersionUpdateController.checkUpdate(this, new VersionUpdateController.Listener() {
                    @Override
                    public void onError(String msg) {
                        AeduToastUtil.show(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case R.id.rl_setting_clear_cache:
                showCacheDialog();
                break;
            case R.id.btn_setting_exit:
                exitConfirm(false);
                break;
            case R.id.rl_setting_permission_setting: {
                // Permission settings is the only target here opened by explicit class.
                Intent intent = new Intent(MineSettingActivity.this, PermissionSettingActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    private void showCacheDialog() {
        // Cancel only dismisses; confirm first asks for storage permissions, and deletion happens
        // later in onActivityResult.
        final CommonUseAlertDialog confirmDialog = new CommonUseAlertDialog(MineSettingActivity.this);
        confirmDialog.setContentText("是否清空所有缓存");
        confirmDialog.setTwoBtnText(R.string.cancel, R.string.confirm);
        confirmDialog.setClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               confirmDialog.dismiss();
                                           }
                                       },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the permission screen before dismissing; its result comes back
                        // tagged with CLEAR_CACHE_CODE.
                        startPermissionsActivity(mPermissions);
                        confirmDialog.dismiss();
                    }
                });
        confirmDialog.show();


    }

    /**
     * Write and read external storage, requested together before the cache folder is cleared.
     */
    private static final String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Request code that tags the permission screen's result so onActivityResult can tell it apart
     * from other results.
     */
    public static final int CLEAR_CACHE_CODE = 556;

    private void startPermissionsActivity(String[] permission) {
        PermissionsActivity.startActivityForResult(this, CLEAR_CACHE_CODE, permission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code pass through untouched after the super call.
        if (requestCode == CLEAR_CACHE_CODE) {
            // A result code of 0 is taken as granted: the cache is deleted and the label
            // recomputed; any other code shows a permission-failure toast and keeps the cache.
            if (resultCode == 0) {
                //读写授权成功
                try {
                    File file = new File(DocumentHelper.getCachePath(this));
                    deleteFile(file);
                }catch (Exception e){
                }
                // Runs even when deletion threw, so the label shows whatever size remains.
                setCacheData();
            }else {
                AeduToastUtil.show("申请SD卡权限失败！");
            }
        }
    }

    /**
     * Deletes depth-first: each child of a folder is handled before the folder's label reset, and
     * the folder itself is never removed, so the cache path still exists afterwards; a plain file
     * is deleted only if it exists.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                deleteFile(f);
            }
            // Runs for every folder reached, nested ones too; the caller then recomputes the label
            // from the files that remain.
            mCacheTv.setText("0.0M");
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**退出确认**/
    public void exitConfirm(boolean isExitApp){
        // Cancel just dismisses; confirm shows the shared loading dialog, logs out through the app
        // context with false, then dismisses the confirm dialog.
        final CommonUseAlertDialog confirmDialog = new CommonUseAlertDialog(MineSettingActivity.this);
        confirmDialog.setContentText(R.string.res_app_exit_login);
        confirmDialog.setTwoBtnText(R.string.cancel, R.string.confirm);
        confirmDialog.setClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               confirmDialog.dismiss();
                                           }
                                       },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingProgressDialog.showLoadingProgressDialog(MineSettingActivity.this);
                        mAppContext.logout(false);
                        confirmDialog.dismiss();
                    }
                });
        confirmDialog.show();

    }

}
