/*
 * Builds one row of the cache catalog tree for a topic, chapter or activity value, choosing the
 * layout by the value's runtime type. For activity rows, showCacheState turns the activity's
 * offline-support flag and cache state into the progress ring, a state label and a state icon.
 * mCurrent is read when a row is built, so setCurrent must be called before createNodeView for the
 * highlight to apply. For any other value type no view is inflated and null is returned.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.R;

/**
 * 缓存目录树的 viewholder：主题、章节行带展开箭头；活动行显示名称和缓存状态
 * （未下载 / 等待下载 / 下载中的进度环 / 暂停 / 完成）。
 */
public class CourseDetailVideoCacheViewHolder extends TreeNode.BaseNodeViewHolder<Object> {

    /**
     * Used for inflating layouts and resolving colors.
     */
    private final Context mContext;
    /** 课程类型 1、2 为单资源课程：主题不可收起，不显示箭头 */
    private final int mCourseType;
    /** 当前（最后学习）的活动行名称显示为红色 */
    private boolean mCurrent;

    /**
     * courseType is fixed for this holder; it decides whether topic rows show an arrow.
     */
    public CourseDetailVideoCacheViewHolder(Context context, int courseType) {
        super(context);
        mContext = context;
        mCourseType = courseType;
    }

    @Override
    public View createNodeView(TreeNode node, Object value) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = null;
        if (value instanceof CourseCatalogTopicNodeResultEntity.Topic) {
            convertView = inflater.inflate(R.layout.item_course_catalog_topic, null);
            ((TextView) convertView.findViewById(R.id.tv_topic_name)).setText(((CourseCatalogTopicNodeResultEntity.Topic) value).getEname());
            View arrow = convertView.findViewById(R.id.iv_arrow);
            // A 90-degree rotation marks an expanded node; 0 marks a collapsed one.
            arrow.setRotation(node.isExpanded() ? 90 : 0);
            // Course types 1 and 2 hide the topic arrow; every other value shows it.
            arrow.setVisibility(mCourseType == 1 || mCourseType == 2 ? View.GONE : View.VISIBLE);
        } else if (value instanceof CourseCatalogTopicNodeResultEntity.Chapter) {
            convertView = inflater.inflate(R.layout.item_course_catalog_chapter, null);
            ((TextView) convertView.findViewById(R.id.tv_topic_name)).setText(((CourseCatalogTopicNodeResultEntity.Chapter) value).getEname());
            convertView.findViewById(R.id.iv_arrow).setRotation(node.isExpanded() ? 90 : 0);
        } else if (value instanceof CourseCatalogTopicNodeResultEntity.Activity) {
            CourseCatalogTopicNodeResultEntity.Activity activity = (CourseCatalogTopicNodeResultEntity.Activity) value;
            // The activity row layout holds the name, the progress ring, the state label and the
            // state icon.
            convertView = inflater.inflate(R.layout.item_course_catalog_cache_activity, null);
            TextView name = (TextView) convertView.findViewById(R.id.tv_activity_name);
            name.setText(activity.getEname());
            // Red marks the current activity and gray all others, decided by mCurrent at build
            // time.
            name.setTextColor(ContextCompat.getColor(mContext, mCurrent ? R.color.red_ff6b6b : R.color.gray_666666));
            showCacheState(convertView, activity);
        }
        // Null when the value is none of the three catalog types.
        return convertView;
    }

    /**
     * Everything starts hidden, so only the branch that applies shows anything.
     */
    private void showCacheState(View view, CourseCatalogTopicNodeResultEntity.Activity activity) {
        View progressBar = view.findViewById(R.id.circleProgressBar);
        progressBar.setVisibility(View.GONE);
        ImageView stateIcon = (ImageView) view.findViewById(R.id.iv_study_over);
        TextView stateText = (TextView) view.findViewById(R.id.tv_study_state);
        stateText.setVisibility(View.GONE);
        // Activities whose flag is not exactly 1 show no cache state at all.
        if (1 != activity.getSupportOfflineDownload()) {
            stateIcon.setVisibility(View.GONE);
            return;
        }
        int state = activity.getCachState();
        // While caching, only the progress ring is shown; the label and icon stay hidden.
        if (state == CacheEntity.CACHE_STATE_CACHING) {
            stateIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            return;
        }
        // Pending and finished states get a text label; pause and any other state get none.
        if (state == CacheEntity.CACHE_STATE_PENDING) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText("等待下载");
        } else if (state == CacheEntity.CACHE_STATE_FINISH) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText("完成");
        }
        // The default icon means not downloaded. It is kept for pending and unknown states,
        // finished and paused replace it.
        int iconRes = R.mipmap.res_app_cache_not_download;
        if (state == CacheEntity.CACHE_STATE_FINISH) {
            iconRes = R.mipmap.res_app_cache_download_finish;
        } else if (state == CacheEntity.CACHE_STATE_PAUSE) {
            iconRes = R.mipmap.res_app_cache_stop;
        }
        stateIcon.setVisibility(View.VISIBLE);
        stateIcon.setBackgroundResource(iconRes);
    }

    /**
     * Affects only rows built after this call.
     */
    public void setCurrent(boolean current) {
        mCurrent = current;
    }

}
