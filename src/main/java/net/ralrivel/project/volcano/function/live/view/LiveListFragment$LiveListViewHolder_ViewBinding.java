/*
 * Binds the seven view fields of a live-list row holder to views in the row layout, and later
 * releases them. The constructor looks up each view by id inside the given source view and stores
 * it on the target. unbind then nulls those same fields and drops the target, so a second unbind
 * call throws.
 */
package net.ralrivel.project.volcano.function.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class LiveListFragment$LiveListViewHolder_ViewBinding<T extends LiveListFragment.LiveListViewHolder> implements Unbinder {
    /**
     * Holder whose fields are filled in; it becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public LiveListFragment$LiveListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is not found under source or the view is not of
        // the given class; the quoted text names the field in that failure message.
        target.mIvUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'mIvUserAvtar'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.iv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvScores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'mTvScores'", TextView.class);
        target.mIvImageCover = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImageCover'", ImageView.class);
        target.mTvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'mTvLiveName'", TextView.class);
        target.mTvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'mTvLiveState'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the holder stop referencing the row's views after
        // unbinding.
        target.mIvUserAvtar = null;
        target.mTvUserName = null;
        target.mTvCreateTime = null;
        target.mTvScores = null;
        target.mIvImageCover = null;
        target.mTvLiveName = null;
        target.mTvLiveState = null;

        this.target = null;
    }
}
