/*
 * Builds the memory-wall section of a trainee project page. It shows a two-column grid of every
 * memory entry, or a placeholder text when there are none. Each cell shows a cover image, author,
 * time, a file-count badge for multi-file entries and a play icon for single-file videos. When
 * getUploadMemory is 1, a publish bar with photo and video buttons is appended after either
 * branch. Taps, long presses and publish clicks are forwarded to listeners set through the three
 * setters. Each listener field is read at click time, so a listener set after construction still
 * takes effect.
 */
package net.ralrivel.project.volcano.function.project.trainees;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.project.view.ProjectMemoryListActivity;

public class TraineesMemorySectionView extends BaseSectionView {
    /**
     * Each field stays null until its setter is called. Every use checks for null, so clicks
     * before a listener is set do nothing.
     */
    private OnGridItemLongClickListener mOnGridItemLongClickListener;
    private OnGridItemClickListener mOnGridItemClickListener;
    private OnPublishClickListener mOnPublishClickListener;

    public TraineesMemorySectionView(final Context context, final ProjectTraineeEntity entity, boolean preshown) {
        super(context, entity, preshown);

        if (entity != null && entity.getMemoryList() != null && entity.getMemoryList().size() > 0) {
            GridView gridView = new GridViewForScrollView(context);
            addView(gridView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // One dimension sets both the horizontal and the vertical gap, so the cells are evenly
            // spaced in both directions.
            int spacing = getResources().getDimensionPixelSize(R.dimen.setting_length_20);
            gridView.setHorizontalSpacing(spacing);
            gridView.setVerticalSpacing(spacing);

            gridView.setNumColumns(2);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

            // The adapter calls entity.getMemoryList() on every request instead of holding its own
            // list, so its count always follows the entity's current list.
            gridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // Unlike the homework grid, the count is not capped, so every memory entry
                    // gets a cell.
                    return entity.getMemoryList() == null ? 0 : entity.getMemoryList().size();
                }

                @Override
                public Object getItem(int position) {
                    return entity.getMemoryList() == null ? null : entity.getMemoryList().get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    ViewHolder vh;
                    // A new cell is inflated only when there is nothing to recycle; otherwise the
                    // holder comes from the recycled view's tag.
                    if (convertView == null) {
                        vh = new ViewHolder(View.inflate(context, R.layout.project_memory_grid_item, null));
                    } else {
                        vh = (ViewHolder) convertView.getTag();
                    }

                    vh.update(position, (ProjectTraineeEntity.MemoryList) getItem(position));

                    return vh.itemView;
                }

                // An inner class of the anonymous adapter, so it can reach the section's listener
                // fields from its click handlers.
                class ViewHolder {
                    private final View itemView;
                    private final ImageView memoryCover;
                    private final TextView memoryUser;
                    private final TextView memoryTime;
                    private final View layoutPicCountCounter;
                    private final TextView tvPicCount;
                    private ProjectTraineeEntity.MemoryList mData;
                    private final View mPlayButton;

                    public ViewHolder(View itemView) {
                        itemView.setTag(this);
                        this.itemView = itemView;
                        memoryCover = (ImageView) itemView.findViewById(R.id.memory_cover);
                        memoryUser = (TextView) itemView.findViewById(R.id.memory_user);
                        memoryTime = (TextView) itemView.findViewById(R.id.memory_time);
                        layoutPicCountCounter = itemView.findViewById(R.id.layout_pic_count_counter);
                        tvPicCount = (TextView) itemView.findViewById(R.id.tv_pic_count);
                        mPlayButton = itemView.findViewById(R.id.play_button);
                    }

                    /**
                     * The click and long-click listeners are rebound on every update. A recycled
                     * cell therefore reports the position and item it currently shows, not the
                     * ones it was first created for.
                     */
                    public void update(final int position, final ProjectTraineeEntity.MemoryList item) {
                        mData = item;

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnGridItemClickListener != null) {
                                    mOnGridItemClickListener.onClick(position, item);
                                }
                            }
                        });
                        itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (mOnGridItemLongClickListener != null) {
                                    mOnGridItemLongClickListener.onClick(position, item);
                                }
                                // Returning false leaves the long press unconsumed. Android may
                                // then also deliver the click listener when the finger lifts.
                                return false;
                            }
                        });

                        // The play icon is shown only when isVideo finds a single video file; GONE
                        // hides it for every other entry.
                        mPlayButton.setVisibility(isVideo(item) ? View.VISIBLE : View.GONE);

                        ImageUtil.loadHalf(memoryCover, item.getCoverUrl());
                        memoryUser.setText(item.getUserRealName());
                        memoryTime.setText(item.getCreateTimeLabel());
                        //  如果文件个数大于1个，那么显示图片统计布局，否则隐藏该布局
                        if (item.getFileNum() > 1) {
                            layoutPicCountCounter.setVisibility(View.VISIBLE);
                            // For example, a file count of 3 is formatted as 3 with the
                            // picture-count suffix; counts of 1 or less take the else branch.
                            tvPicCount.setText(String.format(Locale.getDefault(), "%d张", item.getFileNum()));
                        } else {
                            layoutPicCountCounter.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            int padding = getResources().getDimensionPixelSize(R.dimen.setting_length_105);
            textView.setPadding(0, padding, 0, padding);
            textView.setText("暂无照片和视频，晒一下？");
            textView.setTextColor(Color.parseColor("#BBBBBB"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.setting_text_size_40));
            addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // This runs after either branch, so the publish bar can appear even under the empty
        // placeholder. It reads mEntity rather than the constructor parameter, and any value other
        // than 1 skips the bar.
        if (1 != mEntity.getUploadMemory()) {
            return;
        }
        View view = inflate(context, R.layout.layout_project_trainees_memory_publish, null);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View pubPhoto = view.findViewById(R.id.publish_photo);
        // The photo button reports code 0 and the video button code 1 to the same listener; these
        // codes are the only way the listener can tell the two apart.
        pubPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPublishClickListener != null) {
                    mOnPublishClickListener.onClick(0);
                }
            }
        });

        View pubVideo = view.findViewById(R.id.publish_video);
        pubVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPublishClickListener != null) {
                    mOnPublishClickListener.onClick(1);
                }
            }
        });

    }

    /**
     *  判断纪念墙项目是否为视频
     * @return true如果该项目是视频文件
     */
    private boolean isVideo(ProjectTraineeEntity.MemoryList data) {
        // Only entries with exactly one detail file are checked; entries with no detail list or
        // with several files always return false.
        if (data.getMemoryDetailList() != null && 1 == data.getMemoryDetailList().size()) {
            String url = data.getMemoryDetailList().get(0).getFileUrl();
            //获取文件后缀
            String format;
            // The extension is taken after the last dot: "a/clip.v2.MP4" gives "MP4". A URL with
            // no dot is compared as a whole.
            if (url.contains(".")) {
                format = url.substring(url.lastIndexOf(".") + 1);
            }
            else {
                format = url;
            }
            // Lower-casing makes "MP4" and "mp4" match alike; the next check then wraps the result
            // in bars, for example "|mp4|".
            format = format.toLowerCase();
            // Whole-entry match on the joined list, so only the four full names match.
            if ("|mp4|avi|flv|m3u8|".contains("|" + format + "|")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String getSectionTitle(ProjectTraineeEntity entity) {
        return "纪念墙";
    }

    @Override
    protected String getSectionActionTitle(ProjectTraineeEntity entity) {
        // The action label appears only when the memory list is non-empty, the same condition
        // under which the grid is built.
        return entity == null || entity.getMemoryList() == null || entity.getMemoryList().size() <= 0 ? null : "查看全部";
    }

    @Override
    protected void onActionButtonClick(View view) {
        Intent intent;
        intent = new Intent(getContext(), ProjectMemoryListActivity.class);
        intent.putExtra("projectId", mEntity.getProjectId());
        // Forwards the same upload flag that decides here whether the publish bar is added.
        intent.putExtra("uploadMemory", mEntity.getUploadMemory());
        getContext().startActivity(intent);
    }

    public void setOnPublishClickListener(OnPublishClickListener l) {
        mOnPublishClickListener = l;
    }

    public void setOnGridItemClickListener(OnGridItemClickListener l) {
        mOnGridItemClickListener = l;
    }

    public void setOnGridItemLongClickListener(OnGridItemLongClickListener l) {
        mOnGridItemLongClickListener = l;
    }

    public interface OnPublishClickListener {
        /**
         * Called with 0 from the photo button and 1 from the video button.
         */
        void onClick(int code);
    }

    public interface OnGridItemClickListener {
        /**
         * Receives the adapter position and the memory item the tapped cell currently shows.
         */
        void onClick(int position, ProjectTraineeEntity.MemoryList item);
    }

    public interface OnGridItemLongClickListener {
        /**
         * Same arguments as a tap, but triggered by a long press; its result does not change the
         * false that the long-click handler returns.
         */
        void onClick(int position, ProjectTraineeEntity.MemoryList item);
    }
}
