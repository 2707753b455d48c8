/*
 * Renders a list of sub-category titles and marks one of them as selected with bold text and a
 * visible bottom bar. Which item counts as selected comes from getFlag: while its flag is 0 the
 * first item is marked, otherwise the stored position is. Each item click is forwarded by position
 * to a TopClickListClick listener. Any change to the data or the selection triggers a full rebind.
 */
package net.ralrivel.project.volcano.function.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.course.CourseOrKnowledgeCategoryEntity;
import net.ralrivel.project.volcano.R;

public class CourseOrKnowledgeNextCategoryAdapter extends RecyclerView.Adapter<CourseOrKnowledgeNextCategoryAdapter.CourseOrKnowledgeNextViewHolder> {
    private List<CourseOrKnowledgeCategoryEntity> mEntity;
    private Context mContext;
    private TopClickListClick mClick;
    /**
     * 0 selects the first item by default; any other value switches the selection to pos.
     */
    private int intoFlag=0;
    private   int pos;

    public CourseOrKnowledgeNextCategoryAdapter(Context context, List<CourseOrKnowledgeCategoryEntity> list) {
        mContext = context;
        mEntity = list;
    }

    public void setClick(TopClickListClick clickClick) {
        mClick = clickClick;
    }

    public List<CourseOrKnowledgeCategoryEntity> getData() {
        return mEntity;
    }

    /**
     * Swaps in a new list reference and rebinds every item; the list is not copied, so later
     * outside edits show on the next rebind.
     */
    public void setEntity(List<CourseOrKnowledgeCategoryEntity> entity) {
        this.mEntity = entity;
        notifyDataSetChanged();
    }

    @Override
    public CourseOrKnowledgeNextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_catagory_next, parent, false);
        return new CourseOrKnowledgeNextViewHolder(view);
    }


    /**
     * Stores selection state rather than returning it: e.g. getFlag(2, 1) marks item 2, while
     * getFlag(2, 0) still marks item 0 because a zero flag ignores the position.
     */
    public void getFlag(int position,int intoFlag) {
        this.intoFlag=intoFlag;
        this.pos = position;
        notifyDataSetChanged();

    }
    @Override
    public void onBindViewHolder(CourseOrKnowledgeNextViewHolder holder, int position) {
        CourseOrKnowledgeCategoryEntity data = mEntity.get(position);
        if (data != null) {
            holder.mTileTv.setText(data.getEname());
            TextPaint tp = holder.mTileTv.getPaint();
            // The color is reset to the unselected tint on every bind; selection shows only
            // through bold text and the bottom bar.
            holder.mTileTv.setTextColor(mContext.getResources().getColor(R.color.knowledge_not_selected_tag_color));
            // Both branches set visibility and boldness explicitly, because recycled holders carry
            // over the previous item's state.
            if (intoFlag==0) {
                if (position >= 1) {
                    holder.mBottomView.setVisibility(View.INVISIBLE);
                    tp.setFakeBoldText(false);//去除粗体
                } else {
                    holder.mBottomView.setVisibility(View.VISIBLE);
                    tp.setFakeBoldText(true);//设置为粗体

                }
            }else{
                if (pos ==position) {
                    holder.mBottomView.setVisibility(View.VISIBLE);
                    tp.setFakeBoldText(true);//设置为粗体

                } else {
                    holder.mBottomView.setVisibility(View.INVISIBLE);
                    tp.setFakeBoldText(false);//去除粗体
                }

            }
             holder.mTopContentLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mClick != null) {
                                // Reports the position captured at bind time; the listener is
                                // replaced on each rebind.
                                mClick.topicListClick(position);
                            }
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mEntity != null && mEntity.size() > 0 ? mEntity.size() : 0;
    }


    class CourseOrKnowledgeNextViewHolder  extends RecyclerView.ViewHolder {

        TextView mTileTv;
        View mBottomView;
        LinearLayout mTopContentLl;
        public CourseOrKnowledgeNextViewHolder(View itemView) {
            super(itemView);
            mTileTv = itemView.findViewById(R.id.tv_menu_course_category_next_content);
            mBottomView = itemView.findViewById(R.id.view_menu_course_category_next_tag);
            mTopContentLl=itemView.findViewById(R.id.ll_top_content_layout);
        }
    }

    public interface TopClickListClick {
        void topicListClick(int position);
        void saveFocus(int position);
    }
}
