/*
 * Opens a full-screen dialog holding a DocumentView and a close button, and ties a DocRecorder to
 * the dialog's lifetime. Recording starts after the document has been asked to load. It stops,
 * uploading any pending time, whenever the dialog is dismissed.
 */
package net.ralrivel.project.corelib.common.doc;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.Map;

import net.ralrivel.project.corelib.widget.documentview.DocumentView;

/**
 * 全屏查看学习活动的文档，查看期间用 DocRecorder 记录学习时长，关闭时停止记录
 */
public class DocViewer {

    /**
     * Adds nothing to DocRecorder.Callback, so callers can pass a single callback type to both
     * classes.
     */
    public interface Callback extends DocRecorder.Callback {
    }

    /**
     * @param url        文档地址（网络地址或本地缓存文件）
     * @param recordType 学习记录类型，见 DocRecorder
     * @param lastState  上次学习状态
     * @param params     学习记录的通用参数
     */
    public static void start(Activity activity, String url, int recordType, JSONObject lastState,
                             Map<String, String> params, Callback callback) {
        // Uses the full-screen no-title theme so the document covers the whole screen.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.WHITE);

        final DocumentView documentView = new DocumentView(activity);
        root.addView(documentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        close.setBackgroundColor(Color.parseColor("#99000000"));
        // 10dp in pixels, doubled horizontally for the button's padding and reused as its top and
        // right margin.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
        close.setPadding(padding * 2, padding, padding * 2, padding);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeParams.topMargin = padding;
        closeParams.rightMargin = padding;
        root.addView(close, closeParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final DocRecorder recorder = new DocRecorder(recordType, lastState, params, callback);
        // Dismissal is the only place the recorder stops and the view is torn down, so the close
        // button and any other dismissal end recording the same way.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                recorder.stop();
                documentView.onDestroy();
            }
        });
        dialog.setContentView(root);
        dialog.show();
        documentView.view(url, Environment.getExternalStorageDirectory().getAbsolutePath());
        // Recording starts once the dialog is shown and the view has been asked to load the url.
        recorder.start();
    }
}
