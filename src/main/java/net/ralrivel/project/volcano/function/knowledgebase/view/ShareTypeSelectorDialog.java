/*
 * Bottom sheet dialog asking how to share a resource: each type button passes a code and the
 * dialog itself to a DialogInterface.OnClickListener, while close dismisses. The layout is set and
 * views bound in the constructor; window size and position are set in onCreate.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ralrivel.project.volcano.R;

/**
 *
 * desc: 资料分享
 */
public class ShareTypeSelectorDialog extends Dialog {


    @BindView(R.id.root_view)
    View rootView;

    private DialogInterface.OnClickListener onTypeClickListener;

    /**
     * The listener check comes first, so with no listener even close does nothing; choosing a type
     * does not dismiss the dialog here, the listener gets it as its first argument.
     */
    @OnClick({R.id.btn_close, R.id.btn_share_type_no, R.id.btn_share_type_yes, R.id.btn_all_member_share_type_yes})
    public void onClick(View view) {
        if (onTypeClickListener == null) {
            return;
        }
        // 分享给部分用户
        if (view.getId() == R.id.btn_share_type_yes) {
            onTypeClickListener.onClick(this, 1);
        }
        // 不分享
        else if (view.getId() == R.id.btn_share_type_no) {
            onTypeClickListener.onClick(this, 2);
        }
        // 分享给所有用户
        else if (view.getId() == R.id.btn_all_member_share_type_yes) {
            onTypeClickListener.onClick(this, 0);
        }
        // 取消
        else if (view.getId() == R.id.btn_close) {
            ShareTypeSelectorDialog.this.dismiss();
        }
    }

    public ShareTypeSelectorDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_Dialog_Knowledge_Resource_Add);
        setContentView(R.layout.pop_knowledge_select_share_type);
        // Binding must follow setContentView so the views ButterKnife looks up exist.
        ButterKnife.bind(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full display width with wrapped height and bottom gravity pins the dialog edge to
            // edge at the screen bottom; the null background removes the window's default frame.
            lp.width = metrics.widthPixels;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setBackgroundDrawable(null);
        }

    }

    public void setOnTypeClickListener(DialogInterface.OnClickListener listener) {
        onTypeClickListener = listener;
    }

    private void superDismiss() {
        super.dismiss();
    }
}
