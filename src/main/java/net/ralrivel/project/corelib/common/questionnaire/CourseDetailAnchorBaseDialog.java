/*
 * Gives dialogs a translucent style and two layout helpers. One sizes the window to the full
 * screen; the other uses full width and content height and lets touches outside the dialog reach
 * the window behind. Subclasses call whichever helper matches how forceful the prompt is.
 */
package net.ralrivel.project.corelib.common.questionnaire;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import net.ralrivel.project.corelib.R;

/**
 * 半透明样式的提示对话框基类：强制提示铺满屏幕并挡住下面的界面，
 * 非强制提示只占内容高度，下面的界面仍可操作。
 */
public class CourseDetailAnchorBaseDialog extends Dialog {

    public CourseDetailAnchorBaseDialog(@NonNull Context context) {
        super(context, R.style.dialog_translucent);
    }

    /**
     * 强制提示：宽高铺满屏幕
     */
    protected void handleCommonActions() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The changed attributes take effect only when they are passed back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dm.widthPixels;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * 非强制提示：宽度铺满、高度随内容，对话框外的触摸交给下面的界面
     */
    protected void handleCommonActionsNotForced() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dm.widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Without FLAG_NOT_TOUCH_MODAL, touches outside the dialog would not be passed to the
        // windows behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }
}
