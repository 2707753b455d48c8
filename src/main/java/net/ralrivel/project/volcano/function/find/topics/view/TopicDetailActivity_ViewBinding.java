/*
 * Binds the views of the topic detail screen into fields of a TopicDetailActivity and later
 * releases them. The constructor looks up each view by resource id inside the source view, checks
 * its class and assigns it to the matching target field. It also attaches a click listener to the
 * publish button that calls the target's onPublishBlogClicked. unbind clears all of those fields,
 * detaches that listener and drops the target, so the constructor must run first and unbind
 * exactly once afterwards.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.headerviewpager.HeaderViewPager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.view.CustomScrollView;

/**
 * Works for TopicDetailActivity or any subclass. The target reference is the only shared state,
 * and it becomes null once unbind has run.
 */
public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds on to the publish button separately so unbind can still remove its click listener
     * after the activity's own field has been nulled.
     */
    private View findTopicPublishBlogView;

    /**
     * Runs on the UI thread. Every lookup is required, so the layout must contain each id with a
     * view of the stated class, or construction fails with a message naming the field.
     */
    @UiThread
    public TopicDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvRankImage = Utils.findRequiredViewAsType(source, R.id.iv_rank_image, "field 'mIvRankImage'", ImageView.class);
        // The class passed must match the field's declared type on the activity; this one is a
        // TextView despite its name.
        target.mIvSetTopStatus = Utils.findRequiredViewAsType(source, R.id.iv_set_top_status, "field 'mIvSetTopStatus'", TextView.class);
        target.mLeftStatusContainer = Utils.findRequiredViewAsType(source, R.id.left_status_container, "field 'mLeftStatusContainer'", RelativeLayout.class);
        target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
        target.mTvOfficialSymbol = Utils.findRequiredViewAsType(source, R.id.tv_official_symbol, "field 'mTvOfficialSymbol'", TextView.class);
        target.mTvFlowCount = Utils.findRequiredViewAsType(source, R.id.tv_flow_count, "field 'mTvFlowCount'", TextView.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
        target.mTvFlowStatus = Utils.findRequiredViewAsType(source, R.id.tv_flow_status, "field 'mTvFlowStatus'", TextView.class);
        target.mTvFlowedRedCount = Utils.findRequiredViewAsType(source, R.id.tv_flowed_red_count, "field 'mTvFlowedRedCount'", TextView.class);
        target.mVisibleUserAvtarContainer = Utils.findRequiredViewAsType(source, R.id.visible_user_avtar_container, "field 'mVisibleUserAvtarContainer'", LinearLayout.class);
        target.mActiveUserCountContainer = Utils.findRequiredViewAsType(source, R.id.active_user_count_container, "field 'mActiveUserCountContainer'", TextView.class);
        target.mActiveUserDisplayArea = Utils.findRequiredViewAsType(source, R.id.active_user_display_area, "field 'mActiveUserDisplayArea'", LinearLayout.class);
        target.mBlogListContainer = Utils.findRequiredViewAsType(source, R.id.blog_list_container, "field 'mBlogListContainer'", FrameLayout.class);
        // The button is looked up untyped first because it is used twice: castView checks it is an
        // ImageView for the field, and the raw view becomes the click source.
        View view = Utils.findRequiredView(source, R.id.find_topic_publish_blog, "field 'mFindTopicPublishBlog' and method 'onPublishBlogClicked'");
        target.mFindTopicPublishBlog = Utils.castView(view, R.id.find_topic_publish_blog, "field 'mFindTopicPublishBlog'", ImageView.class);
        findTopicPublishBlogView = view;
        // The debouncing listener keeps rapid repeated taps from each reaching
        // onPublishBlogClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublishBlogClicked(p0);
            }
        });
        // The error and normal views are bound as plain View, so any view class is accepted for
        // these ids.
        target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
        target.mNormalView = Utils.findRequiredView(source, R.id.normal_view, "field 'mNormalView'");
        target.mUsreCountRightIv = Utils.findRequiredViewAsType(source, R.id.iv_active_user_count_right, "field 'mUsreCountRightIv'", ImageView.class);
        target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollableLayout'", HeaderViewPager.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    /**
     * Nulls every bound field so the activity no longer references its views, then marks this
     * binding as cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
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
        target.mTvFlowedRedCount = null;
        target.mVisibleUserAvtarContainer = null;
        target.mActiveUserCountContainer = null;
        target.mActiveUserDisplayArea = null;
        target.mBlogListContainer = null;
        target.mFindTopicPublishBlog = null;
        target.mErrorView = null;
        target.mNormalView = null;
        target.mUsreCountRightIv = null;
        target.mScrollableLayout = null;
        target.scrollView = null;
        target.container = null;

        // The listener is detached before the reference is dropped, so the button no longer holds
        // a callback into the activity.
        findTopicPublishBlogView.setOnClickListener(null);
        findTopicPublishBlogView = null;

        // Clearing target is what lets the check at the top detect a repeated unbind.
        this.target = null;
    }
}
