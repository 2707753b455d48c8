/*
 * Shows a paged list of lecturers from the "volcano.volbeacon.teacher.list" service and turns the
 * "paginateData" array of each response into row entities. Each row shows an avatar, name, level
 * badge, organisation, field labels and a summary. Outside search mode the list loads when it
 * first becomes visible; in search mode it waits until setTeacherName stores a "realName"
 * parameter and forces a reload. Tapping a row opens LecturerDetailActivity with that lecturer's
 * id.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.common.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.entity.LecturerListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.AutoLayout;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.search.view.SearchableLazyListFragment;

import org.json.JSONObject;

public class LecturerListFragment extends SearchableLazyListFragment<LecturerListEntity.LecturerEntity> implements ILecturerListView{

    @Override
    public synchronized void onFirstUserVisible() {
        // In search mode nothing loads on first show, so the list stays idle until a name is
        // submitted through setTeacherName.
        if(!isSearch()) {
            loadData();
        }
    }

    public void setTeacherName(String teacherName) {
        // The parameter is stored before loadData(true) so that the forced reload sends the new
        // name.
        setParam("realName", teacherName);
        loadData(true);
    }

    @Override
    protected String getServiceName() {
        return "volcano.volbeacon.teacher.list";
    }

    @Override
    protected String getServiceVersion() {
        return Configs.VERSION_1;
    }

    @Override
    protected List<LecturerListEntity.LecturerEntity> parse(JSONObject rawData){
        // A null response, or any failure such as a missing "paginateData" key or malformed JSON,
        // gives an empty list instead of an exception.
        try {
            if(rawData == null) {
                return new ArrayList<>();
            }
            // The anonymous TypeToken subclass keeps the generic List element type at runtime, so
            // Gson builds LecturerEntity objects for the items.
            return GsonUtil.fromJson(rawData.get("paginateData").toString(), new TypeToken<List<LecturerListEntity.LecturerEntity>>() {
            });
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    protected int getEmptyTipResId() {
        // A search that finds nobody gets its own empty-state text, separate from the plain
        // list's.
        if(isSearch()) {
            return R.string.res_app_lecturer_search_none;
        }
        return R.string.res_app_lecturer_none;
    }

    @Override
    protected int getEmptyIconResId() {
        return super.getEmptyIconResId();
    }

    @Override
    protected ViewHolder<LecturerListEntity.LecturerEntity> onCreateViewHolder(LayoutInflater inflater, RecyclerView parent, int viewType) {
        View view = inflater.inflate(R.layout.lecturer_list_item,null);
        return new ListViewHolder(view);
    }

    /**
     * Finds its child views once in the constructor; update then rebinds the same views for
     * whichever item the recycled holder is given.
     */
    class ListViewHolder extends ViewHolder<LecturerListEntity.LecturerEntity>{

        protected View rootView;
        protected View listDivider;
        protected RoundedImageView ivUserAvtar;
        protected TextView tvUserName;
        protected TextView tvLecturerLevel;
        protected TextView tvTeacherSummery;
        protected TextView tvUserOrg;
        protected AutoLayout layoutTeacherFields;
        public ListViewHolder(View itemView) {
            super(itemView);

            initView(itemView);
        }

        @Override
        public void update(int position, LecturerListEntity.LecturerEntity data) {
            // Only the first row hides its divider, so no line appears above the top item.
            listDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            ImageUtil.loadQuarter(ivUserAvtar, R.mipmap.res_app_default_avatar, data.getImageUrl());
            tvUserName.setText(data.getRealName());
            tvLecturerLevel.setText(data.getTeacherLevel());
            // The level badge is hidden when the level is null or empty, so an empty row does not
            // take up space.
            tvLecturerLevel.setVisibility(TextUtils.isEmpty(data.getTeacherLevel()) ? View.GONE : View.VISIBLE);
            tvUserOrg.setText(data.getUserOrgName());

            // Holders are reused, so labels left from the previous item must be cleared before new
            // ones are added.
            layoutTeacherFields.removeAllViews();
            // A null or empty field list hides the label area entirely.
            if(data.getFieldList() != null && data.getFieldList().size() > 0) {
                for(int i = 0; i < data.getFieldList().size(); i++) {
                    View item = getLayoutInflater().inflate(R.layout.home_teacher_field_label,null);
                    TextView tvLabelText = (TextView) item.findViewById(R.id.tv_label_text);
                    tvLabelText.setText((CharSequence) data.getFieldList().get(i));
                    layoutTeacherFields.addView(item);
                }
                layoutTeacherFields.setVisibility(View.VISIBLE);
            } else {
                layoutTeacherFields.setVisibility(View.GONE);
            }
            // A null, empty or whitespace-only summary shows a fixed placeholder text. Otherwise
            // tags of the form <p>, <p/>, <br> and <br/> (any letter case) are removed before the
            // HTML is rendered. For example, "Hi<br/>there" becomes "Hithere".
            tvTeacherSummery.setText(TextUtils.isEmpty(data.getSummary()) || TextUtils.isEmpty(data.getSummary().trim()) ? "暂无简介，只知道是一名默默耕耘的讲师。" : Html.fromHtml(data.getSummary().replaceAll("(<([pP])/?>|<([bB])([rR])/?>)","")));
        }

        private void initView(View rootView) {
            listDivider = rootView.findViewById(R.id.list_divider);
            ivUserAvtar = (RoundedImageView) rootView.findViewById(R.id.iv_user_avtar);
            tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
            tvLecturerLevel = (TextView) rootView.findViewById(R.id.tv_lecturer_level);
            tvUserOrg = (TextView) rootView.findViewById(R.id.tv_user_org);
            layoutTeacherFields = (AutoLayout) rootView.findViewById(R.id.layout_teacher_fields);
            tvTeacherSummery = (TextView) rootView.findViewById(R.id.tv_teacher_summery);
        }
    }

    @Override
    protected void onListItemClick(int position, LecturerListEntity.LecturerEntity data, View v) {
        // The detail screen receives the lecturer id under the "teacherId" extra.
        Intent intent = new Intent(getActivity(), LecturerDetailActivity.class);
        intent.putExtra("teacherId", data.getId());
        startActivity(intent);
    }
}
