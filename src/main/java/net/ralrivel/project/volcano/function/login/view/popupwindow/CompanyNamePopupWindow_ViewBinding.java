/*
 * Looks up four required views in a source view, stores them in the target's fields, and routes
 * debounced clicks on the close image to the target's onViewClicked; unbind undoes all of this.
 * The constructor must run before the target uses its views, and unbind may run only once per
 * binding.
 */
package net.ralrivel.project.volcano.function.login.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class CompanyNamePopupWindow_ViewBinding<T extends CompanyNamePopupWindow> implements Unbinder {
    protected T target;

    /**
     * Held apart from the target's field so that unbind can still remove the click listener after
     * that field is nulled.
     */
    private View ivPrizeCloseView;

    @UiThread
    public CompanyNamePopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvPrizeUserLimit = Utils.findRequiredViewAsType(source, R.id.tv_prize_user_limit, "field 'mTvPrizeUserLimit'", TextView.class);
        target.mRvPrizeList = Utils.findRequiredViewAsType(source, R.id.rv_prize_list, "field 'mRvPrizeList'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click listener, so the description string names
        // both for the error raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_prize_close, "field 'mIvPrizeClose' and method 'onViewClicked'");
        target.mIvPrizeClose = Utils.castView(view, R.id.iv_prize_close, "field 'mIvPrizeClose'", ImageView.class);
        ivPrizeCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mIvPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'mIvPrize'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call fails here instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPrizeUserLimit = null;
        target.mRvPrizeList = null;
        target.mIvPrizeClose = null;
        target.mIvPrize = null;

        ivPrizeCloseView.setOnClickListener(null);
        ivPrizeCloseView = null;

        this.target = null;
    }
}
