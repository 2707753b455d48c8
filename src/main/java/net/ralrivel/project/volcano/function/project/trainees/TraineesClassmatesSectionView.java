/*
 * Shows a project's classmates as a section card. When students exist, it shows a list with
 * avatar, name, organisation, prize badge and task progress for each one; otherwise it shows an
 * empty-state picture and message. The base class builds the card and calls the title hooks first,
 * and then this constructor adds either the list or the empty state into the card's content
 * container. The action button appears only when students exist and opens the full trainee list
 * for the project.
 */
package net.ralrivel.project.volcano.function.project.trainees;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.corelib.widget.RoundProgressBar;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.project.view.ProjectTraineesListActivity;

public class TraineesClassmatesSectionView extends BaseSectionView {
    /**
     * 构造函数.
     *
     * @param context  Context
     * @param entity   ProjectTraineeEntity
     * @param preshown boolean
     */
    public TraineesClassmatesSectionView(Context context, final ProjectTraineeEntity entity, boolean preshown) {
        super(context, entity, preshown);

        // A null entity, a null list and an empty list all take the empty-state branch.
        if (entity != null &&
                entity.getStudentList() != null
                && entity.getStudentList().size() > 0) {
            // The base class routes addView into the card's content container, below the section
            // title.
            ListView listView = new ListViewForScrollview(context);
            addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
            listView.setDividerHeight(1);

            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // The count comes from entity.getStudentList() on every call, so it follows
                    // whatever that call returns when the list view asks.
                    return entity.getStudentList().size();
                }

                @Override
                public Object getItem(int position) {
                    return entity.getStudentList().get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Each call inflates a new row and binds it through a holder that lives only
                    // for this call.
                    ListViewHolder viewHolder = new ListViewHolder(View.inflate(getContext(), R.layout.project_detail_trainees_list_item, null));
                    ProjectTraineeEntity.StudentList item = entity.getStudentList().get(position);
                    viewHolder.update(position, item);
                    return viewHolder.itemView;
                }

                class ListViewHolder {

                    private final View itemView;
                    private RoundedImageView userAvatar;
                    private TextView userName;
                    private TextView userOrg;
                    private ImageView userExcellent;
                    private TextView userTask;
                    private RoundProgressBar userTaskPercent;

                    public ListViewHolder(@NonNull View itemView) {
                        this.itemView = itemView;
                        initView(itemView);
                    }

                    public void update(int position, ProjectTraineeEntity.StudentList item) {

                        ImageUtil.loadQuarter(userAvatar, R.mipmap.res_app_default_user_no_head, item.getImageUrl());
                        Avatar.attachClick(userAvatar, item.getUserId());
                        userName.setText(item.getRealName());
                        userOrg.setText(item.getOrgName());
                        // A prized value of 1 shows the badge. Any other value hides it with
                        // INVISIBLE, which keeps its space so the rows stay aligned.
                        userExcellent.setVisibility(1 == item.getPrized() ? View.VISIBLE : View.INVISIBLE);

                        // Shows completed tasks over total tasks, e.g. 3 of 8 gives "3/8". The
                        // same numbers drive the ring, with max 8 and progress 3.
                        userTask.setText(String.format(Locale.getDefault(), "%d/%d", item.getCompleteTaskNum(), entity.getProjectTaskNum()));
                        // When the total is 0, the ring's max is left as it was, while the text
                        // still reads e.g. "0/0".
                        if (entity.getProjectTaskNum() > 0) {
                            userTaskPercent.setMax(entity.getProjectTaskNum());
                        }
                        userTaskPercent.setProgress(item.getCompleteTaskNum());
                    }

                    private void initView(View rootView) {
                        userAvatar = (RoundedImageView) rootView.findViewById(R.id.user_avatar);
                        userName = (TextView) rootView.findViewById(R.id.user_name);
                        userOrg = (TextView) rootView.findViewById(R.id.user_org);
                        userExcellent = (ImageView) rootView.findViewById(R.id.user_excellent);
                        userTask = (TextView) rootView.findViewById(R.id.user_task);
                        userTaskPercent = (RoundProgressBar) rootView.findViewById(R.id.user_task_percent);
                    }
                }

            });
        } else {
            // The empty state is a picture of fixed size, centred in the card, followed by a grey
            // message; both take their sizes and margins from dimension resources.
            ImageView view = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.setting_length_340),
                    getResources().getDimensionPixelSize(R.dimen.setting_length_266)
            );
            params.gravity = Gravity.CENTER;
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_319);
            view.setImageResource(R.mipmap.res_app_project_trainees_empty);
            addView(view, params);

            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#BBBBBB"));

            // COMPLEX_UNIT_PX is used because getDimension already returns pixels, and the default
            // sp unit would scale the size a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.setting_text_size_40));
            textView.setText("暂无学员报名");
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            params1.topMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_82);
            params1.bottomMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_406);
            addView(textView, params1);
        }
    }

    @Override
    protected String getSectionTitle(ProjectTraineeEntity entity) {
        // Called from the base constructor with the entity. A student count of 12 gives "同学录(12)",
        // and a null entity gives just "同学录".
        return String.format(Locale.getDefault(), "同学录%s",
                entity == null ? "" : String.format(Locale.getDefault(), "(%d)", entity.getStudentNum()));
    }

    @Override
    protected String getSectionActionTitle(ProjectTraineeEntity entity) {
        // Returning null when there are no students makes the base class hide the action button.
        return entity == null ||
                entity.getStudentList() == null ||
                entity.getStudentList().size() <= 0 ? null : "全部同学";
    }

    @Override
    protected void onActionButtonClick(View view) {
        Intent intent = new Intent(getContext(), ProjectTraineesListActivity.class);
        // mEntity is not null here, because the button is only visible when the entity has
        // students.
        intent.putExtra("projectId", mEntity.getProjectId());
        getContext().startActivity(intent);
    }
}
