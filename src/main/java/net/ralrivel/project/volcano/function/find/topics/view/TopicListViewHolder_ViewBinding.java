/*
 * Binds the ten views of a topic list row into the fields of a TopicListViewHolder and releases
 * them again. The constructor looks up each id in the row view and checks its class. unbind nulls
 * every field and the target, and it throws if called a second time. No listeners are attached
 * here; the follow button's click is set in the holder's update.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

/**
 * target is the only state, and it becomes null after unbind.
 */
public class TopicListViewHolder_ViewBinding<T extends TopicListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopicListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvRankImage = Utils.findRequiredViewAsType(source, R.id.iv_rank_image, "field 'mIvRankImage'", ImageView.class);
        target.mIvSetTopStatus = Utils.findRequiredViewAsType(source, R.id.iv_set_top_status, "field 'mIvSetTopStatus'", TextView.class);
        target.mLeftStatusContainer = Utils.findRequiredViewAsType(source, R.id.left_status_container, "field 'mLeftStatusContainer'", RelativeLayout.class);
        target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
        // tv_official_symbol is bound as an ImageView here, matching the holder's declared field
        // type.
        target.mTvOfficialSymbol = Utils.findRequiredViewAsType(source, R.id.tv_official_symbol, "field 'mTvOfficialSymbol'", ImageView.class);
        target.mTvFlowCount = Utils.findRequiredViewAsType(source, R.id.tv_flow_count, "field 'mTvFlowCount'", TextView.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
        target.mTvFlowStatus = Utils.findRequiredViewAsType(source, R.id.tv_flow_status, "field 'mTvFlowStatus'", TextView.class);
        // The field name differs from the id it is bound to; the lookup goes by the id.
        target.mTvFlowedBlogCount = Utils.findRequiredViewAsType(source, R.id.tv_flowed_red_count, "field 'mTvFlowedBlogCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvRankImage = null;
        target.mIvSetTopStatus = null;
        target.mLeftStatusContainer = null;
        target.mTvTopicName = null;
        target.mTvOfficialSymbol = null;
        target.mTvFlowCount = null;
        target.mTvCommentCount = null;
        target.mTvReadCount = null;
        target.mTvFlowStatus = null;
        target.mTvFlowedBlogCount = null;

        this.target = null;
    }
}
