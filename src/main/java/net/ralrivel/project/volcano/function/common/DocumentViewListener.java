/*
 * Provides a DocumentView.Listener whose image, file and web callbacks do nothing. It reacts only
 * to info code 0, the case where a file cannot be previewed. For that code it puts an error layout
 * into the DocumentView, showing the subclass's getMsg text and a button that sends the downloaded
 * file to an external app. Opening waits for the storage permission, then shares the file through
 * a FileProvider URI via a chooser.
 */
package net.ralrivel.project.volcano.function.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.utils.MimeTypeTable;
import net.ralrivel.project.corelib.widget.documentview.DocumentView;
import net.ralrivel.project.volcano.R;

/**
 * 自定义实现文档打开部分
 */

public abstract class DocumentViewListener implements DocumentView.Listener {
    private final DocumentView mDocumentView;
    private final Context mContext;

    public DocumentViewListener(Context context, DocumentView documentView) {
        mDocumentView = documentView;
        mContext = context;
    }

    /**
     * No-op. Subclasses may override it.
     */
    @Override
    public void onShowImage(String filePath, boolean isUrl) {

    }

    @Override
    public void onShowFile(String originalPath, String cachePath) {

    }

    @Override
    public void onShowWeb(String url) {

    }

    /**
     * Returns true only after installing the error view for code 0. Every other code returns false
     * and changes nothing.
     */
    @Override
    public boolean onInfo(int what, String message) {
        // 0: 文件不支持在线预览
        if (what == 0) {
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.activity_knowledge_file_error, null);
            TextView mNotSupportNameTv = (TextView) view.findViewById(R.id.tv_not_support_name);
            // Fills the not-supported label with the subclass's message.
            mNotSupportNameTv.setText(getMsg());
            view.findViewById(R.id.tv_course_detail_start_study).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        openFile(mDocumentView.getDownloadedFile());
                    } catch (Exception e) {
                        AeduToastUtil.show("设备上找不到应用能打开该文件");
                    }
                }
            });
            mDocumentView.setInfoView(view);
            return true;
        }
        return false;
    }

    /**
     * The text shown in the error layout's not-supported label.
     */
    public abstract String getMsg();

    /**
     * The MIME type comes from the given path, while the URI is rebuilt from the view's downloaded
     * file. The button passes that same file, so both refer to one path.
     */
    private void openFile(final String file) {
        Permission.request(mContext, new Permission.Callback() {
            @Override
            public void onResult(List<String> granted, List<String> rejected) {
            }

            @Override
            public void onGranted() {
                String mimeType = MimeTypeTable.getMIMEType(file);
                // A path with no known MIME type ends with a toast instead of an intent.
                if (TextUtils.isEmpty(mimeType)) {
                    AeduToastUtil.show("设备上找不到应用能打开该文件");
                    return;
                }
                Intent intent = new Intent();
                // NEW_TASK lets the intent start even when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                // The authority is the package name plus ".fileprovider" and must match a
                // FileProvider declared with that authority, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileprovider", new File(mDocumentView.getDownloadedFile()));
                intent.setDataAndType(uri, mimeType);
                grantUriPermission(mContext, uri, intent);
                mContext.startActivity(Intent.createChooser(intent, "请选择"));
            }

            @Override
            public boolean onRejected(List<String> permissions) {
                return false;
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Grants read and write on the URI to every package that resolves the intent. The chooser
     * wrapper alone does not pass the grant to the app the user picks.
     */
    private static void grantUriPermission(Context context, Uri fileUri, Intent intent) {
        List<ResolveInfo> resInfoList = context.getPackageManager().
                queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, fileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

}
