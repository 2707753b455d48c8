/*
 * Main-thread handler that turns a span-click message into an image preview. It treats the
 * MessageSpan's payload as an array of spans and collects the source of each ImageSpan in array
 * order. If at least one source is found, it opens a PreviewDialog over those URLs. Messages with
 * any other what value, or without a MessageSpan, are ignored.
 */
package net.ralrivel.project.exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.corelib.widget.texthtml.MessageSpan;

/**
 * 富文本中图片的点击处理：点中图片（what 200，obj 为 MessageSpan）时打开大图预览
 */
public class LinkMovementMethodHandler extends Handler {

    private static final int WHAT_SPAN_CLICK = 200;

    private Context mContext;

    public LinkMovementMethodHandler(Context context) {
        // Bound to the main looper, so the dialog is created on the UI thread whichever thread
        // constructed the handler.
        super(Looper.getMainLooper());
        mContext = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != WHAT_SPAN_CLICK || !(msg.obj instanceof MessageSpan)) {
            return;
        }
        // The cast assumes the payload is an Object[]; any other non-null type throws
        // ClassCastException.
        Object[] spans = (Object[]) ((MessageSpan) msg.obj).getObj();
        if (spans == null) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (Object span : spans) {
            // Image spans with a null or empty source are skipped, and other span types are
            // ignored.
            if (span instanceof ImageSpan && !TextUtils.isEmpty(((ImageSpan) span).getSource())) {
                urls.add(((ImageSpan) span).getSource());
            }
        }
        if (!urls.isEmpty()) {
            // No dialog opens when no image had a source.
            new PreviewDialog(mContext, urls, 0).show();
        }
    }
}
