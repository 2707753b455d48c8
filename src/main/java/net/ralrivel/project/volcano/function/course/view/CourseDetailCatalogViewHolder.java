/*
 * Builds the row views for a course catalog tree, choosing a topic, chapter or activity layout by
 * the runtime type of each node's value and filling it from that value. Activity rows get a type
 * icon from iconResIds, a study-state label set through setStudyState, an extra left indent at
 * level 2, and a text color picked by the current flag. The two study-state fields hold the views
 * of the latest activity row built, so setStudyState affects only that row. setCurrent must be
 * called before the view is built for its color to apply.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.R;

/**
 * 目录树 自定义viewholder
 */
public class CourseDetailCatalogViewHolder extends TreeNode.BaseNodeViewHolder<Object> implements TreeNode.TreeNodeClickListener {
    private final Context mContext;

    // 按 ActivityTypeEnum 的值减 1 取图标
    private static final int[] iconResIds = new int[]{R.mipmap.res_app_cache_video1,
            R.mipmap.res_app_course_doc1,
            R.mipmap.res_app_project_video,
            R.mipmap.res_app_project_homework1,
            R.mipmap.res_app_project_vote1,
            R.mipmap.res_app_project_questionnaire1,
            R.mipmap.res_app_project_live1,
            R.mipmap.res_app_project_activity1,
            R.mipmap.res_app_project_prectice_bg1,
            R.mipmap.res_app_project_test1,
            R.mipmap.res_app_course_web1,
            R.mipmap.res_app_course_web1,
            R.mipmap.res_app_project_activity1,
            R.mipmap.audio1,
            R.mipmap.res_app_knowledge_pic_bg_iv1,
            R.mipmap.audio1,
    };
    /**
     * Whether this row is the current item. It is read only inside createNodeView, so changing it
     * later does not recolor a row that is already built.
     */
    private boolean current;
    /**
     * These point at the views of the most recent activity row. They stay null until
     * createNodeView builds one, and setStudyState checks for that.
     */
    private TextView mTvStudyState;
    private ImageView mIvStudyOver;

    public CourseDetailCatalogViewHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Returns null when the value is none of the three catalog types. Topic and chapter rows use
     * different layouts but the same name and arrow ids. The arrow is turned 90 degrees when the
     * node is expanded and 0 when collapsed, showing the state at build time only.
     */
    @Override
    public View createNodeView(TreeNode node, Object value) {
        View convertView = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (value instanceof CourseCatalogTopicNodeResultEntity.Topic) {
            CourseCatalogTopicNodeResultEntity.Topic menu = (CourseCatalogTopicNodeResultEntity.Topic) value;

            convertView = inflater.inflate(R.layout.item_course_catalog_topic, null);
            TextView tvName = convertView.findViewById(R.id.tv_topic_name);
            tvName.setText(menu.getEname());
            View ivArrow = convertView.findViewById(R.id.iv_arrow);
            ivArrow.setRotation(node.isExpanded() ? 90 : 0);

        } else if (value instanceof CourseCatalogTopicNodeResultEntity.Chapter) {
            CourseCatalogTopicNodeResultEntity.Chapter menu = (CourseCatalogTopicNodeResultEntity.Chapter) value;

            convertView = inflater.inflate(R.layout.item_course_catalog_chapter, null);
            TextView tvName = convertView.findViewById(R.id.tv_topic_name);
            tvName.setText(menu.getEname());
            View ivArrow = convertView.findViewById(R.id.iv_arrow);
            ivArrow.setRotation(node.isExpanded() ? 90 : 0);

        } else if (value instanceof CourseCatalogTopicNodeResultEntity.Activity) {
            CourseCatalogTopicNodeResultEntity.Activity menu = (CourseCatalogTopicNodeResultEntity.Activity) value;

            convertView = inflater.inflate(R.layout.item_course_catalog_activity, null);
            TextView tvName = convertView.findViewById(R.id.tv_activity_name);
            tvName.setText(menu.getEname());
            ImageView ivTypeIcon = convertView.findViewById(R.id.iv_activity_type_icon);
            // An activity type that parse does not recognise yields 0 from parseTaskTypeIcon, and
            // that 0 is passed to the loader as is.
            ImageUtil.load(ivTypeIcon, parseTaskTypeIcon(menu.getActivityType()));
            mTvStudyState = convertView.findViewById(R.id.tv_study_state);
            mIvStudyOver = convertView.findViewById(R.id.iv_study_over);
            // Must run after the two fields above are assigned, or setStudyState returns early and
            // the label stays as inflated.
            setStudyState(menu.getStudyState());

            // Level-2 activities get a left margin of the setting_length_100 dimension on the
            // icon; other levels keep the layout's own margins.
            if (2 == menu.getLevel()) {
                ViewGroup.LayoutParams layoutParams = convertView.findViewById(R.id.iv_activity_type_icon).getLayoutParams();
                LinearLayout.LayoutParams lp;
                // Copying the existing params keeps their width and height. When the icon has none
                // yet, MATCH_PARENT width and WRAP_CONTENT height are used.
                if (layoutParams == null) {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new LinearLayout.LayoutParams(layoutParams);
                }
                lp.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.setting_length_100);
                convertView.findViewById(R.id.iv_activity_type_icon).setLayoutParams(lp);
            }

            // Recolors every TextView under the row, including the name and the study-state label:
            // red for the current item, gray otherwise.
            setItemTextColor((ViewGroup) convertView, isCurrent() ? R.color.red_ff6b6b : R.color.gray_666666);
        }
        return convertView;
    }

    /**
     * Maps an activity type code to an icon by the enum value minus one, so value 1 picks the
     * first entry and value 14 the fourteenth. Returns 0 when parse gives null.
     */
    private int parseTaskTypeIcon(int taskType) {
        ActivityTypeEnum an = ActivityTypeEnum.parse(taskType);

        if (an == null) {
            return 0;
        }

        return iconResIds[an.getValue() - 1];
    }

    /**
     * Clicks on a node do nothing here.
     */
    @Override
    public void onClick(TreeNode node, Object value) {

    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isCurrent() {
        return current;
    }

    /**
     * 设置所有子孙项的字体颜色
     *
     * @param viewGroup           item视图
     * @param nSetColorId         字体颜色
     */
    private void setItemTextColor(ViewGroup viewGroup, @ColorRes int nSetColorId) {
        // Walks the view tree depth first: TextViews are colored, nested ViewGroups are recursed
        // into, and any other view is skipped.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof TextView) {
                ((TextView) childView).setTextColor(ContextCompat.getColor(VolcanoApplication.getInstance(), nSetColorId));
            } else if (childView instanceof ViewGroup) {
                setItemTextColor((ViewGroup) childView, nSetColorId);
            }
        }
    }

    /**
     * Before createNodeView has built an activity row there are no views, and nothing changes. An
     * unknown or null state changes nothing.
     */
    public void setStudyState(String studyState) {
        if (mTvStudyState == null) {
            return;
        }
        // 学习状态：1 未学习(不显示)；2 学习中；3 学习完成
        if ("1".equals(studyState)) {

        } else if ("2".equals(studyState)) {
            // Only the label text changes; its visibility is left as inflated.
            mTvStudyState.setText("学习中");
        } else if ("3".equals(studyState)) {
            // Completed rows hide the label and show the finished icon instead. Nothing in this
            // class makes the label visible again after that.
            mTvStudyState.setVisibility(View.GONE);
            mIvStudyOver.setVisibility(View.VISIBLE);
        }
    }
}
