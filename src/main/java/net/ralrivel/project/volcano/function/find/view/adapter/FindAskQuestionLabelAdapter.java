/*
 * Shows question labels as rounded TextViews in a RecyclerView. A label whose isCheck is true is
 * drawn orange with white text; any other label is white with gray text. Taps are passed on only
 * as a position to OnLabelClick. The adapter never changes isCheck itself, so the caller must
 * update the entities and call initAdapter again for the new state to show.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.FindAddQuestionLabelInfoEntity;
import net.ralrivel.project.volcano.R;

public class FindAskQuestionLabelAdapter extends RecyclerView.Adapter<FindAskQuestionLabelAdapter.QuestionLabelViewHolder> {

    private Context mContext;
    private List<FindAddQuestionLabelInfoEntity> mList;
    private OnLabelClick mClick;

    public void setClick(OnLabelClick click) {
        this.mClick = click;
    }


    public FindAskQuestionLabelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list and redraws every row. Later changes to the entities show only
     * after another refresh.
     */
    public void initAdapter(List<FindAddQuestionLabelInfoEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @Override
    public QuestionLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_ask_question_label_content, parent, false);
        return new QuestionLabelViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(QuestionLabelViewHolder holder, final int position) {
        FindAddQuestionLabelInfoEntity entity = mList.get(position);
        if (entity.isCheck()) {
            holder.mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_round_orange_shape));
            holder.mContent.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_bg_white_stroke_gray_round));
            holder.mContent.setTextColor(mContext.getResources().getColor(R.color.gray_6A6A6A));
        }
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dereferences mClick without a check, so setClick must be called before any row
                // can be tapped. The position is the one captured when this row was bound.
                mClick.onItemClick(position);
            }
        });
        holder.mContent.setText(entity.getEname());
        // The two branches cover every length. A name of up to 4 characters gets 11sp text with at
        // most 4 ems. A longer name, for example 6 characters, drops to 8sp and may be up to 6 ems
        // wide. The padding values are pixels and are the same in both branches.
        if (entity.getEname().toString().length() <= 4) {
            holder.mContent.setTextSize(11);
            holder.mContent.setMaxEms(4);
            holder.mContent.setPadding(15, 10, 15, 10);
        } else if (entity.getEname().toString().length() > 4) {
            holder.mContent.setTextSize(8);
            holder.mContent.setMaxEms(6);
            holder.mContent.setPadding(15, 10, 15, 10);
        }
        // The cast requires the TextView's parent in the item layout to be a LinearLayout. The
        // height is replaced by a fixed dimension, so every label has the same height whatever its
        // text size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mContent.getLayoutParams();
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.setting_length_70);
        holder.mContent.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    class QuestionLabelViewHolder extends RecyclerView.ViewHolder {

        TextView mContent;

        public QuestionLabelViewHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.tv_item_label_content);
        }
    }

    public interface OnLabelClick {
        void onItemClick(int position);
    }
}
