/*
 * Lists course category tags by name and marks one of them with a visible underline view and
 * fake-bold text. Every other row gets an invisible underline and normal weight. The marked row
 * depends on intoFlag and pos. getFlag sets both of them together and then rebinds every row. With
 * a flag of 0 the first row is marked, and with any other flag the row at pos is marked.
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
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCenterTagHasRelationEntity;
import net.ralrivel.project.volcano.R;

public class CourseCenterTopCategoryHasRelationListAdapter extends BaseRecyclerViewAdapter<CourseCenterTagHasRelationEntity> implements View.OnClickListener{
    private List<CourseCenterTagHasRelationEntity> tags;
    //为0时高亮第一项，否则高亮pos位置的项
    private int intoFlag=0;
    private int pos;
    public CourseCenterTopCategoryHasRelationListAdapter(@NonNull Context context, @NonNull List<CourseCenterTagHasRelationEntity> data) {
        super(context, data);
        tags = data;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<CourseCenterTagHasRelationEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_rc_knowledge_menu_list));
    }


    @Override
    public void onClick(View v) {

    }
    /**
     * Sets both highlight inputs and redraws all rows. For example, getFlag(3, 1) marks the fourth
     * row, while getFlag(3, 0) ignores the 3 and marks the first row.
     */
    public void getFlag(int i ,int flag) {
        intoFlag = flag;
        pos = i;
        notifyDataSetChanged() ;
    }

    /**
     * Replaces the stored list reference and rebinds every row.
     */
    public void setData (List<CourseCenterTagHasRelationEntity> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }
    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<CourseCenterTagHasRelationEntity> {

        TextView mTileTv;
        View mBottomView;
        public ViewHolder(View itemView) {
            super(itemView);
            mTileTv = (TextView) itemView.findViewById(R.id.tv_menu_knowledge_content);
            mBottomView = itemView.findViewById(R.id.view_menu_knowledge_tag);
        }

        @Override
        public void update(final int position, CourseCenterTagHasRelationEntity data) {
            mTileTv.setText(data.getCourseCategoryName() );
            // This is the TextView's own paint, so toggling fake bold on it changes this row's
            // text. Every branch below sets it because a recycled view keeps its last paint state.
            TextPaint tp = mTileTv.getPaint();
            // The text colour is reset to the unselected colour on every bind, even for the marked
            // row. Only bold text and the underline show the selection.
            mTileTv.setTextColor(mContext.getResources().getColor(R.color.knowledge_not_selected_tag_color));

            // With a flag of 0, position 0 is bold and underlined and every position of 1 or more
            // is plain.
            if(intoFlag == 0){
                if (position >= 1) {
                    mBottomView.setVisibility(View.INVISIBLE);
                    tp.setFakeBoldText(false);
                } else {
                    mBottomView.setVisibility(View.VISIBLE);
                    tp.setFakeBoldText(true);
                }
            }else {
                // Otherwise only the row whose position equals pos is marked. If pos matches no
                // row, no row is marked.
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
