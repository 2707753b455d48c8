/*
 * Builds the homework section of a trainee project page. For each homework in the entity it adds a
 * title and a four-column grid of at most four submissions, with a divider image between blocks.
 * It then adds a centered count of remaining homework when that count is positive, or a single
 * placeholder text when there is no homework at all. Tapping a grid cell opens
 * HomeworkOtherActivity for that submission. The action button, which gets a label only when
 * homework exists, opens ProjectHomeworkListActivity for the first homework. Both click handlers
 * read mEntity from the base class at click time.
 */
package net.ralrivel.project.volcano.function.project.trainees;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.DocTypeView;
import net.ralrivel.project.volcano.function.homework.view.impl.HomeworkOtherActivity;
import net.ralrivel.project.volcano.function.project.view.ProjectHomeworkListActivity;

public class TraineesHomeworkSectionView extends BaseSectionView {
    public TraineesHomeworkSectionView(final Context context, final ProjectTraineeEntity entity, boolean preshown) {
        super(context, entity, preshown);

        // The populated branch needs a non-null entity with a non-empty homework list; a null
        // entity, null list or empty list all fall to the placeholder branch at the end.
        if (entity != null && entity.getHomeworkList() != null && entity.getHomeworkList().size() > 0) {
            for (int i = 0; i < entity.getHomeworkList().size(); i++) {
                // Dividers go only between blocks: index 0 gets none, so three homework entries
                // produce two dividers.
                if (i > 0) {
                    ImageView imageView = new ImageView(context);
                    //noinspection deprecation
                    imageView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.divider_color)));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // The divider's top margin uses the same dimension as the title's vertical
                    // padding below, so the spacing around each divider stays even.
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_40);

                    addView(imageView, params);
                }

                final ProjectTraineeEntity.HomeworkList item = entity.getHomeworkList().get(i);

                LinearLayout layout1 = new LinearLayout(context);
                layout1.setOrientation(LinearLayout.VERTICAL);
                TraineesHomeWorkListTitle titleView = new TraineesHomeWorkListTitle(context, item);
                int padding = getResources().getDimensionPixelSize(R.dimen.setting_length_40);
                titleView.setPadding(0, padding, 0, padding);
                layout1.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                // Declared final so the click listener can call getAdapter on this exact grid.
                // Four stretched columns match the adapter's cap of four cells, so each homework
                // fills a single row.
                final GridView gridView = new GridViewForScrollView(context);
                gridView.setNumColumns(4);
                gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.setting_length_20));
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gridView.setAdapter(new GridAdapter(context, item));
                layout1.addView(gridView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                addView(layout1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                // The position maps straight into the submission list because getCount never
                // exceeds its size. The project id comes from mEntity and the homework id from the
                // tapped submission's getId.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ProjectTraineeEntity.UserHomeworkList data = (ProjectTraineeEntity.UserHomeworkList) gridView.getAdapter().getItem(position);
                        Intent intent = new Intent(TraineesHomeworkSectionView.this.getContext(), HomeworkOtherActivity.class);
                        intent.putExtra("projectId", mEntity.getProjectId());
                        intent.putExtra("homeworkId", data.getId());
                        TraineesHomeworkSectionView.this.getContext().startActivity(intent);
                    }
                });
            }

            // Runs once after the loop, and only for a positive getHomeworkLeftNum. For example, 3
            // is formatted into the message; 0 or a negative value adds nothing.
            if (entity.getHomeworkLeftNum() > 0) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_49);
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_49);
                addView(textView, params);

                textView.setText(String.format(Locale.getDefault(), "还有%d条作业展示", entity.getHomeworkLeftNum()));
                textView.setTextColor(Color.parseColor("#BBBBBB"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.setting_text_size_32));
            }
        }
        else {
            // Placeholder for an empty or missing list, using larger padding and text size than
            // the remaining-count text.
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            int padding = getResources().getDimensionPixelSize(R.dimen.setting_length_187);
            textView.setPadding(0, padding, 0, padding);
            textView.setText("暂无作业内容");
            textView.setTextColor(Color.parseColor("#BBBBBB"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.setting_text_size_40));
            addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected String getSectionTitle(ProjectTraineeEntity entity) {
        // The title is fixed and ignores the entity.
        return "作业展示";
    }

    @Override
    protected String getSectionActionTitle(ProjectTraineeEntity entity) {
        // Returns null under the same conditions that send the constructor to its placeholder
        // branch, and the action label in every other case.
        return entity == null || entity.getHomeworkList() == null || entity.getHomeworkList().size() <= 0 ? null : "全部作业";
    }

    @Override
    protected void onActionButtonClick(View view) {
        // Reads index 0 of the homework list, so it relies on a non-empty list, the same case in
        // which getSectionActionTitle returns a label. It passes that homework's getHomeworkId and
        // getEname along with the project id.
        Intent intent;
        intent = new Intent(getContext(), ProjectHomeworkListActivity.class);
        intent.putExtra("projectId", mEntity.getProjectId());
        intent.putExtra("homeworkId", mEntity.getHomeworkList().get(0).getHomeworkId());
        intent.putExtra("homeworkName", mEntity.getHomeworkList().get(0).getEname());
        getContext().startActivity(intent);
    }

    /**
     * Adapts the user submissions of one homework to grid cells. It keeps the context for
     * inflating cells and the homework whose list it reads on every call.
     */
    private static class GridAdapter extends BaseAdapter {
        private final Context mContext;
        private final ProjectTraineeEntity.HomeworkList mHomeworkItem;

        public GridAdapter(Context context, ProjectTraineeEntity.HomeworkList item) {
            mContext = context;
            mHomeworkItem = item;
        }

        @Override
        public int getCount() {
            // Caps the count at four: a list of 7 submissions shows only positions 0 to 3. A null
            // homework or a null list gives 0 cells.
            return mHomeworkItem == null || mHomeworkItem.getUserHomeworkList() == null ? 0 : Math.min(4, mHomeworkItem.getUserHomeworkList().size());
        }

        @Override
        public Object getItem(int position) {
            // Checks the position against the full list size. Because getCount is capped at that
            // size, every position the grid requests passes this check.
            return mHomeworkItem == null || mHomeworkItem.getUserHomeworkList() == null || position >= mHomeworkItem.getUserHomeworkList().size()
                    ? null : mHomeworkItem.getUserHomeworkList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in convertView's tag when there is one. Otherwise it
            // inflates a new cell, and the ViewHolder constructor stores itself as that cell's
            // tag.
            ViewHolder vh = null;
            if (convertView != null) {
                vh = (ViewHolder) convertView.getTag();
            }

            if (vh == null) {
                vh = new ViewHolder(View.inflate(mContext, R.layout.project_detail_trainees_homework_grid_item, null));
            }

            // getItem returns a UserHomeworkList element, so the cast matches what the adapter
            // holds.
            vh.update((ProjectTraineeEntity.UserHomeworkList) getItem(position));

            return vh.itemView;
        }

        /**
         * Caches the three child views of a cell so that rebinding avoids repeated findViewById
         * lookups.
         */
        private static class ViewHolder {
            private final View itemView;
            private DocTypeView docTypeView;
            private TextView docUser;
            private TextView docScore;

            public ViewHolder(View itemView) {
                // Tagging the cell with its holder is what lets getView recover the holder from a
                // recycled convertView.
                itemView.setTag(this);
                this.itemView = itemView;
                initView(itemView);
            }

            public void update(ProjectTraineeEntity.UserHomeworkList item) {
                // The doc type view receives false and a one-element array holding the
                // submission's label.
                docTypeView.setFile(false, new String[]{item.getLabel()});
                docUser.setText(item.getRealName());
                // Reviewed 1 with score -1 means no numeric score, so the label shows a pass state
                // instead. Passed 1, 2 and 3 each map to their own text.
                if (1 == item.getReviewed()) {
                    if (-1 == item.getScore()) {
                        docScore.setVisibility(View.VISIBLE);
                        if (1 == item.getPassed()) {
                            docScore.setText("已通过");
                        }
                        else if (2 == item.getPassed()) {
                            docScore.setText("未通过");
                        }
                        else if (3 == item.getPassed()) {
                            docScore.setText("待评阅");
                        }
                    }
                    else {
                        // A real score is formatted as a number followed by the points suffix; for
                        // example, 85 becomes 85 with that suffix.
                        docScore.setText(String.format(Locale.getDefault(), "%d分", item.getScore()));
                        docScore.setVisibility(View.VISIBLE);
                    }
                }
                else if (2 == item.getReviewed()) {
                    // Reviewed 2 shows the same pending-review text that passed 3 shows above.
                    docScore.setText("待评阅");
                    docScore.setVisibility(View.VISIBLE);
                }
                else {
                    // Any reviewed value other than 1 or 2 hides the label entirely, and GONE also
                    // frees its layout space.
                    docScore.setVisibility(View.GONE);
                }
            }

            private void initView(View rootView) {
                docTypeView = (DocTypeView) rootView.findViewById(R.id.doc_type_view);
                docUser = (TextView) rootView.findViewById(R.id.doc_user);
                docScore = (TextView) rootView.findViewById(R.id.doc_score);
            }
        }
    }

}
