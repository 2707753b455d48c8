/*
 * Shows the user's courses as a paged list in the study center, and feeds search results to the
 * study search activity when hosted by it. getServiceName and getServiceVersion name the list
 * request, and parse turns each JSON response into rows. Each row is bound by a ListViewHolder,
 * which picks the cover image, title, credits and state badge. When the tab becomes visible, or
 * bus events 1, 2 or 3 arrive, paging resets to page 1 of 20 rows and the list reloads. Tapping a
 * row opens one of two course detail screens unless the course is locked.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.search.view.SearchableLazyListFragment;
import net.ralrivel.project.volcano.function.search.view.StudySearchResultActivity;

import org.json.JSONObject;

/**
 * Description：学习中心页签列表展示列表——出现课程学习标签
 */

public class HomeStudyListCourseFragment extends SearchableLazyListFragment<CourseListEntity.PaginateDataBean> implements IHomeStudyListCourseView {
    /**
     * Records a screen view for the course study tab before the parent builds the view.
     */
    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        PiwikUtil.screen("学习中心/课程学习");// 学习中心/课程学习
        return super.onCreateView(inflater, savedInstanceState);
    }

    @Override
    protected int getEmptyIconResId() {
        return R.mipmap.res_app_empty_course_list;
    }

    @Override
    protected int getEmptyTipResId() {
        return R.string.res_app_course_list_no_selected_course;
    }

    @Override
    protected String getServiceName() {
        return "volcano.volbeacon.user.task.list";
    }

    @Override
    protected String getServiceVersion() {
        return Configs.VERSION_2;
    }

    /**
     * Returns an empty list for a null response and for any exception thrown by Gson parsing or by
     * the activity update. A bad payload therefore yields no rows rather than an exception.
     */
    @Override
    protected List<CourseListEntity.PaginateDataBean> parse(JSONObject jsonObject) {
        try {
            if (jsonObject == null) {
                return new ArrayList<>();
            }
            CourseListEntity courseListEntity = GsonUtil.fromJson(jsonObject.toString(), CourseListEntity.class);
            // Inside the search result activity, the whole parsed entity, not just the page rows,
            // is passed to that activity's update method before the rows are returned.
            if (mActivity instanceof StudySearchResultActivity) {
                StudySearchResultActivity studySearchResultActivity = (StudySearchResultActivity) mActivity;
                studySearchResultActivity.update(courseListEntity);
            }
            return courseListEntity.getPaginateData();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Row holder that looks up the item's seven child views once in the constructor, so update
     * only has to set their content.
     */
    class ListViewHolder extends ViewHolder<CourseListEntity.PaginateDataBean> {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvTeacherAndCredit;
        TextView tvStudyState;
        ImageView mTvCourseEtype;
        ImageView mUpToStandard;
        ImageView mStateIv;


        public ListViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_study_course_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_study_course_title);
            tvTeacherAndCredit = (TextView) itemView.findViewById(R.id.tv_study_course_teacher_credit);
            tvStudyState = (TextView) itemView.findViewById(R.id.tv_study_course_state);
            mTvCourseEtype = (ImageView) itemView.findViewById(R.id.tv_course_etype);
            mUpToStandard = (ImageView) itemView.findViewById(R.id.iv_up_to_standard);
            mStateIv = (ImageView) itemView.findViewById(R.id.iv_study_course_list_item_state);
        }

        @Override
        public void update(int position, CourseListEntity.PaginateDataBean data) {
            // Stores the bound position on the row view's tag.
            itemView.setTag(position);
            // Locked courses get a fixed placeholder. Clearing Glide first cancels any request
            // still pending for this recycled ImageView, so a late image cannot replace the
            // placeholder.
            if (1 == data.getLockFlag()) {//课程锁定
                Glide.clear(ivImage);
                ivImage.setImageResource(R.mipmap.res_app_course_is_editing_bg);
            } else {
                //加载图片
                ImageUtil.loadHalf(ivImage, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
            }

            // Formats the credit with one decimal in the default locale, followed by the credit
            // suffix. For example, 2.5 shows as 2.5 and 3 shows as 3.0, using the device's decimal
            // separator.
            tvTeacherAndCredit.setText(String.format(Locale.getDefault(), "%.1f学分", data.getCredit()));
            // The course type icon here and the up-to-standard mark below are hidden on every row.
            mTvCourseEtype.setVisibility(View.GONE);

            // For etype 1 the title is rendered as HTML, with the add icon drawn inline before the
            // name; any other etype shows the plain name.
            if (1 == data.getEtype()) {
                tvTitle.setText(Html.fromHtml(getPic(data.getEname()), getImageGetter(), null));
            } else {
                tvTitle.setText(data.getEname());
            }


            mUpToStandard.setVisibility(View.GONE);

            // Not started, and a markType that matches none of these branches, hide the badge.
            if (StudySituationEnum.YetSelected.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.GONE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetSelected.getImgId());
            } else if (StudySituationEnum.NotSelect.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.GONE);
            } else if (StudySituationEnum.YetPassed.getValue() == data.getMarkType()) {
                // A passed course shows the badge with the YetFinished image, while a not-passed
                // course uses its own image.
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetFinished.getImgId());
            } else if (StudySituationEnum.NotPassed.getValue() == data.getMarkType()) {
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.NotPassed.getImgId());
            } else {
                mStateIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ViewHolder<CourseListEntity.PaginateDataBean> onCreateViewHolder(LayoutInflater inflater, RecyclerView parent, int viewType) {
        return new ListViewHolder(inflater.inflate(R.layout.home_study_course_list_item_layout, null));
    }

    @Override
    public void onBusEvent(EventBusController.BusEvent event) {
        // Events 1, 2 and 3 share one action: reset to the first page of 20 rows and call
        // loadData(true). Any other arg1 is ignored.
        switch (event.arg1) {
            case 2:
            case 1:
            case 3://重新加载数据
                setParam("pageNo", "1");
                setParam("pageSize", "20");
                loadData(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onListItemClick(int position, CourseListEntity.PaginateDataBean object, View selectedView) {
        PiwikUtil.event("study_center_into_course_detail");// 学习中心首页面进入课程详情的点击事件
        // A locked course only shows the maintenance toast; the method returns before any intent
        // is built.
        if (1 == object.getLockFlag()) {//课程锁定
            AeduToastUtil.show("课程后台维护中，暂停学习。");
            return;
        }
        Intent intent;
        // courseEtype 6 opens the face detail action, and every other value opens the standard
        // course detail action.
        if (6 == object.getCourseEtype()) {
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
        } else {
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        }
        // The detail screen receives the course identifiers, the row's markType and study state,
        // and fixed values: isSignUp 1, the course module type and isFromStudyCenter true.
        intent.putExtra("projectId", object.getProjectId());
        intent.putExtra("trainId", object.getTrainId());
        intent.putExtra("trainTaskId", object.getTrainTaskId());
        intent.putExtra("courseId", object.getCourseId());
        intent.putExtra("isSignUp", 1);
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);// 课程详情模块
        intent.putExtra("isFromStudyCenter", true);
        intent.putExtra("markType", object.getMarkType());
        intent.putExtra("state", object.getStudyState());
        startActivity(intent);
    }

    /**
     * Each time the tab becomes visible, server page size is switched off and paging is reset to
     * page 1 with 20 rows before loadData(true), so the list is fetched again from its first page.
     */
    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();
        setUseServerPageSize(false);
        setParam("pageNo", "1");
        setParam("pageSize", "20");
        loadData(true);
    }

    /**
     * Builds the HTML title: an img tag whose src is the drawable resource id written as a decimal
     * string, then a space, then the escaped name. A null name becomes the text null through
     * String.valueOf, and characters such as < or & are escaped, so the name cannot add tags.
     */
    private String getPic(String string) {
        return "<img src = '" + R.mipmap.res_app_study_course_list_item_add_icon + "'/> " + TextUtils.htmlEncode(String.valueOf(string));
    }

    /**
     * Resolves the img sources produced by getPic by parsing the src string back into the integer
     * resource id it was built from.
     */
    private Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                // Any src that is not an integer makes parseInt throw a NumberFormatException.
                int id = Integer.parseInt(s);//根据id从资源文件中获取图片对象
                // Loads the drawable and gives it fixed bounds from two dimension resources, so
                // the inline icon's size does not depend on the image's intrinsic size.
                Drawable d = getResources().getDrawable(id);
                d.setBounds(0, 0, (int) getResources().getDimension(R.dimen.setting_length_85), (int) getResources().getDimension(R.dimen.setting_length_45));
                return d;
            }
        };
    }

}
