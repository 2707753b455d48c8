/*
 * Opens the file picker screen for a result and lets the caller choose the host that starts it: an
 * Activity, a framework Fragment or a support Fragment. Builder records the host and fills one
 * FilePickerConfigParam through chained setters. builder() then creates a picker bound to one
 * host. start() checks that a host exists, puts the config into an Intent for XFilePickerActivity
 * under the key "configParam", and calls startActivityForResult on that host with the config's
 * request code. The chosen paths come back in the result Intent as a string list under
 * RESULT_INFO.
 */
package net.ralrivel.project.corelib.widget.filepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

public class XFilePicker {

    /**
     * Intent回传信息中的数据
     */
    public static final String RESULT_INFO = "paths";
    
    /**
     * Each constructor sets only one of the three host fields and leaves the others null; start()
     * and initIntent() test them in the order Activity, Fragment, support Fragment.
     */
    private Activity mActivity;
    
    private Fragment mFragment;
    
    private android.support.v4.app.Fragment mSupportFragment;
    
    /**
     * This is the same object the Builder filled, so setters called on that Builder after
     * builder() still change what start() sends.
     */
    private FilePickerConfigParam mConfigParam;
    
    /**
     * Setters may be called in any order, and each returns the same Builder; the last value
     * written to a field wins.
     */
    public static class Builder {

        /**
         * Activity
         */
        private Activity mActivity;
        
        /**
         * Fragment
         */
        private Fragment mFragment;
        
        /**
         * Fragment for V4
         */
        private android.support.v4.app.Fragment mSupportFragment;

        /**
         * 文件选择器配置参数
         */
        private FilePickerConfigParam mConfigParam;
        
        /**
         *  构造
         */
        public Builder() {
            // Created at once so every setter can write into it; fields that no setter touches
            // keep Java defaults, such as 0 for requestCode.
            mConfigParam = new FilePickerConfigParam();
        }
        
        /**
         * 设置Activity
         * @param context
         * @return
         */
        public Builder setActivity(Activity context) {
            mActivity = context;
            return this;
        }

        /**
         * 设置Fragment
         * @param fragment
         * @return
         */
        public Builder setFragment(Fragment fragment) {
            mFragment = fragment;
            return this;
        }

        /**
         * 设置Fragment for V4
         * @param fragment
         * @return
         */
        public Builder setSupportFragment(android.support.v4.app.Fragment fragment) {
            mSupportFragment = fragment;
            return this;
        }
        
        /**
         * 设置requestCode
         * @param requestCode
         * @return
         */
        public Builder setRequestCode(int requestCode) {
            mConfigParam.requestCode = requestCode;
            return this;
        }
        
        /**
         * 设置title
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            mConfigParam.title = title;
            return this;
        }
        
        /**
         * 设置title颜色
         * @param titleColor
         * @return
         */
        public Builder setTitleColor(String titleColor) {
            mConfigParam.titleColor = titleColor;
            return this;
        }

        /**
         * 设置title颜色
         * @param colorResId 颜色资源ID
         * @return
         */
        public Builder setTitleColor(int colorResId) {
            // Writes a different field from the String overload; the activity uses this id only
            // when no color string is set.
            mConfigParam.titleColorResId = colorResId;
            return this;
        }
        
        /**
         * 设置title大小(px单位)
         * @param titleSize
         * @return
         */
        public Builder setTitleSize(float titleSize) {
            mConfigParam.titleSize = titleSize;
            return this;
        }
        
        /**
         * 设置头部背景颜色（Color颜色，16进制形式如："#563355"）
         */
        public Builder setHeaderBackgroundColor(String headerBackgroundColor) {
            mConfigParam.headerBackgroundColor = headerBackgroundColor;
            return this;
        }

        /**
         * 设置头部背景颜色
         * @param colorResId 颜色资源ID
         * @return
         */
        public Builder setHeaderBackgroundColor(int colorResId) {
            // Same precedence as the title: the activity applies this id only when the color
            // string is null or empty.
            mConfigParam.headerBackgroundColorResId = colorResId;
            return this;
        }

        /**
         * 设置'确定'按钮背景颜色
         * @param selectedBtnBackgroundColor
         * @return
         */
        public Builder setSelectedBtnBackgroundColor(String selectedBtnBackgroundColor) {
            mConfigParam.selectedBtnBackgroundColor = selectedBtnBackgroundColor;
            return this;
        }

        /**
         * 设置'确定'按钮背景
         * @param bgResId
         * @return
         */
        public Builder setSelectedBtnBackground(int bgResId) {
            // Used only when selectedBtnBackgroundColor is null; when this is also 0, the activity
            // uses its own default drawable.
            mConfigParam.selectedBtnBackground = bgResId;
            return this;
        }
        
        /**
         * 设置'确定'按钮文字大小（px作为单位）
         * @param txtSize
         * @return
         */
        public Builder setSelectedBtnTxtSize(float txtSize) {
            mConfigParam.selectedBtnTxtSize = txtSize;
            return this;
        }
        
        /**
         * 设置后退箭头图标
         * @param backIconId
         * @return
         */
        public Builder setBackIcon(int backIconId) {
            mConfigParam.backIconId = backIconId;
            return this;
        }

        /**
         * 设置文件夹图标
         * @param folderIconId
         * @return
         */
        public Builder setFolderIcon(int folderIconId) {
            mConfigParam.folderIconId = folderIconId;
            return this;
        }

        /**
         * 设置文件图标
         * @param fileIconId
         * @return
         */
        public Builder setFileIcon(int fileIconId) {
            mConfigParam.fileIconId = fileIconId;
            return this;
        }
        
        /**
         * 最多一次可选择文件个数
         * @param maxNum
         * @return
         */
        public Builder setMaxNum(int maxNum) {
            // The adapter refuses to add a file once this many are selected, so leaving it at 0
            // prevents selecting any file.
            mConfigParam.maxNum = maxNum;
            return this;
        }

        /**
         * 设置文件选择器的起始根目录
         */
        public Builder setRootDirectory(String rootDir) {
            // When this is null or empty, the activity starts in the external storage root;
            // whichever directory it starts in is also the highest level that back navigation can
            // reach.
            mConfigParam.rootDirectory = rootDir;
            return this;
        }
        
        /**
         * 设置文件尺寸过滤条件
         * @param isGreater
         * @return
         */
        public Builder isGreater(boolean isGreater) {
            // Passed, together with the value from setFilterFileSize, to FileUtils.getFileList for
            // every listing, folder counts included.
            mConfigParam.isGreater = isGreater;
            return this;
        }
        
        /**
         * 限制选择文件大小
         * @param fileSize
         * @return
         */
        public Builder setFilterFileSize(long fileSize) {
            mConfigParam.filterFileSize = fileSize;
            return this;
        }
        
        /**
         * 设置文件类型
         */
        public Builder setFileTypes(String[] fileTypes) {
            mConfigParam.fileTypes = fileTypes;
            return this;
        }
        
        /**
         * If several hosts are set, the Activity wins over the Fragment, and the Fragment over the
         * support Fragment. If none is set, the support-Fragment constructor receives null, and
         * the error only surfaces later in start().
         */
        public XFilePicker builder() {
            if(mActivity != null) {
                return new XFilePicker(mActivity, mConfigParam);
            } else if(mFragment != null) {
                return new XFilePicker(mFragment, mConfigParam);
            } else {
                return new XFilePicker(mSupportFragment, mConfigParam);
            }
        }
    }

    /**
     * 构造
     * @param context
     * @param configParam
     */
    private XFilePicker(Activity context, FilePickerConfigParam configParam) {
        this.mActivity = context;
        mConfigParam = configParam;
    }

    /**
     * 构造
     * @param fragment
     * @param configParam
     */
    private XFilePicker(Fragment fragment, FilePickerConfigParam configParam) {
        this.mFragment = fragment;
        mConfigParam = configParam;
    }

    /**
     * 构造
     * @param fragment
     * @param configParam
     */
    private XFilePicker(android.support.v4.app.Fragment fragment, FilePickerConfigParam configParam) {
        this.mSupportFragment = fragment;
        mConfigParam = configParam;
    }
    
    public void start() {
        // 校验
        if(mActivity == null && mFragment == null && mSupportFragment == null) {
            // Thrown before any Intent is built, so nothing is launched.
            throw new RuntimeException("You must pass Activity or Fragment by builder setActivity or setFragment or setSupportFragment method");
        }
        // 创建Intent实例
        Intent i = initIntent();
        // 设置参数
        Bundle bundle = new Bundle();
        // The key must match the one XFilePickerActivity reads with getSerializableExtra.
        bundle.putSerializable("configParam", mConfigParam);
        i.putExtras(bundle);
        // The host that starts the request is the one that receives onActivityResult with this
        // requestCode.
        if(mActivity != null) {
            mActivity.startActivityForResult(i, mConfigParam.requestCode);
        } else if(mFragment != null) {
            mFragment.startActivityForResult(i, mConfigParam.requestCode);
        } else {
            mSupportFragment.startActivityForResult(i, mConfigParam.requestCode);
        }
    }
    
    /**
     * Any exception while building the Intent is rethrown as a RuntimeException with its cause.
     */
    private Intent initIntent() {
        Intent i = null;
        try {
            if(mActivity != null) {
                i = new Intent(mActivity, XFilePickerActivity.class);
            } else if(mFragment != null){
                // A Fragment host supplies its Activity as the Intent's Context.
                i = new Intent(mFragment.getActivity(), XFilePickerActivity.class);
            } else {
                i = new Intent(mSupportFragment.getActivity(), XFilePickerActivity.class);
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to create the file picker Intent", e);
        }
        return i;
    }
}
