/*
 * Binds the short-video screen's views to fields of the target activity and sends clicks on three
 * of them to its onClick method. The constructor looks up each view by id under source, checks its
 * type and assigns it to the target. The constructor has to run before the activity touches those
 * fields. unbind reverses the work: it nulls the fields, detaches the three click listeners and
 * clears target. Only the first unbind call succeeds.
 */
package net.ralrivel.project.volcano.function.shortvideo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class ShortVideoActivity_ViewBinding<T extends ShortVideoActivity> implements Unbinder {
    protected T target;

    /**
     * These three views are kept here as well as on the target so that unbind can still reach them
     * and detach their listeners after the target's fields have been nulled.
     */
    private View btnCommentView;

    private View ibtnCommentView;

    private View ibtnCloseView;

    @UiThread
    public ShortVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails with an exception if the layout has no view with this id or the
        // view has another type, so a layout change surfaces when the screen is created.
        target.mTvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'mTvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvHotNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_num, "field 'mTvHotNum'", TextView.class);
        View view;
        // The comment button is both a field and a click source, so it is looked up once and then
        // cast; the description names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'onClick'");
        target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", Button.class);
        btnCommentView = view;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled, so onClick does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_comment, "field 'mIbtnComment' and method 'onClick'");
        // The id says button, but the field is typed and cast as ImageView, so the layout view
        // must be one.
        target.mIbtnComment = Utils.castView(view, R.id.ibtn_comment, "field 'mIbtnComment'", ImageView.class);
        ibtnCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_new_res_comment_num, "field 'mTvCommentNum'", TextView.class);
        target.mIbtnZan = Utils.findRequiredViewAsType(source, R.id.ibtn_zan, "field 'mIbtnZan'", ImageView.class);
        target.mTvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'mTvZanNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_close, "field 'mIbtnClose' and method 'onClick'");
        // The close control is a RelativeLayout, not a button; any view type can take a click
        // listener.
        target.mIbtnClose = Utils.castView(view, R.id.ibtn_close, "field 'mIbtnClose'", RelativeLayout.class);
        ibtnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvAvatar = null;
        target.mTvName = null;
        target.mTvHotNum = null;
        target.mBtnComment = null;
        target.mIbtnComment = null;
        target.mTvCommentNum = null;
        target.mIbtnZan = null;
        target.mTvZanNum = null;
        target.mIbtnClose = null;

        // Clearing each listener drops the anonymous class that holds the activity, so a view that
        // outlives the screen does not keep it alive.
        btnCommentView.setOnClickListener(null);
        btnCommentView = null;
        ibtnCommentView.setOnClickListener(null);
        ibtnCommentView = null;
        ibtnCloseView.setOnClickListener(null);
        ibtnCloseView = null;

        // Nulling target last is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
