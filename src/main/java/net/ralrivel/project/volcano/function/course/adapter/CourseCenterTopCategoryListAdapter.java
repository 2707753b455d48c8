/*
 * Shows CourseCategory2Entity names as tag rows, marking one with a visible underline view and
 * fake-bold text and leaving the rest plain. The choice of marked row comes from two fields that
 * getFlag sets before redrawing every row. A zero flag selects the first row. Any other flag
 * selects the row whose position equals pos.
 */
package net.ralrivel.project.volcano.function.course.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCategory2Entity;
import net.ralrivel.project.volcano.R;

public class CourseCenterTopCategoryListAdapter extends BaseRecyclerViewAdapter<CourseCategory2Entity> implements View.OnClickListener{
    private List<CourseCategory2Entity> tags;
    //为0时高亮第一项，否则高亮pos位置的项
    private int intoFlag=0;
    private int pos;
    public CourseCenterTopCategoryListAdapter(@NonNull Context context, @NonNull List<CourseCategory2Entity> data) {
        super(context, data);
        tags = data;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<CourseCategory2Entity> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_rc_knowledge_menu_list));
    }


    @Override
    public void onClick(View v) {

    }
    /**
     * Stores the flag and index together, then rebinds. For example, getFlag(2, 5) marks the third
     * row, and getFlag(2, 0) marks the first row whatever the index.
     */
    public void getFlag(int i ,int flag) {
        intoFlag = flag;
        pos = i;
        notifyDataSetChanged() ;
    }

    /**
     * Swaps in the new list reference and redraws all rows.
     */
    public void setData (List<CourseCategory2Entity> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }
    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<CourseCategory2Entity> {

        TextView mTileTv;
        View mBottomView;
        public ViewHolder(View itemView) {
            super(itemView);
            mTileTv = (TextView) itemView.findViewById(R.id.tv_menu_knowledge_content);
            mBottomView = itemView.findViewById(R.id.view_menu_knowledge_tag);
        }

        @Override
        public void update(final int position, CourseCategory2Entity data) {
            mTileTv.setText(data.getCourseCategoryName() );
            // The paint belongs to this TextView, and recycled rows keep their bold setting, so
            // each branch must set it explicitly.
            TextPaint tp = mTileTv.getPaint();
            // Every row, including the marked one, gets the unselected colour. The mark is carried
            // only by weight and underline.
            mTileTv.setTextColor(mContext.getResources().getColor(R.color.knowledge_not_selected_tag_color));

            // Flag 0: row 0 is marked and rows 1 and up are cleared.
            if(intoFlag == 0){
                if (position >= 1) {
                    mBottomView.setVisibility(View.INVISIBLE);
                    tp.setFakeBoldText(false);
                } else {
                    mBottomView.setVisibility(View.VISIBLE);
                    tp.setFakeBoldText(true);
                }
            }else {
                // Any other flag: only position == pos is marked, so an out-of-range pos leaves
                // every row plain.
                if (pos == position) {
                    mBottomView.setVisibility(View.VISIBLE);
                    tp.setFakeBoldText(true);
                } else {
                    mBottomView.setVisibility(View.INVISIBLE);
                    tp.setFakeBoldText(false);
                }
            }

        }

    }
}
