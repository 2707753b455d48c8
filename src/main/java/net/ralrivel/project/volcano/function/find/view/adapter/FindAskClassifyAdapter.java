/*
 * Shows a list of ask-classify entries as pill-shaped text rows in a RecyclerView and keeps at
 * most one of them selected. Rows are drawn as selected only when the manager flag set by
 * isFromAskQuestionManager is true. A tap rewrites the selected flags on the shared entity list,
 * passes the list and the tapped entity to the item listener, and then redraws every row.
 * initAdapterData supplies the list; the flag and the listener should be set before rows are bound
 * or tapped.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.volcano.R;

public class FindAskClassifyAdapter extends RecyclerView.Adapter<FindAskClassifyAdapter.FindActiveViewHolder> {

    private List<AskClassifyEntity> mList;
    private Context mContext;
    private ActiveItemClick mClick;
    private onItemClickListener mOnItemClicklistener;
    /**
     * Defaults to false. While false, every row is drawn unselected and a tap can never set an
     * entity's selected flag.
     */
    private boolean mIsFromAskQuestionManager = false;

    public void setOnItemClickListener(onItemClickListener onItemClicklistener) {
        mOnItemClicklistener = onItemClicklistener;
    }

    public FindAskClassifyAdapter(Context context) {
        mContext = context;
    }

    /**
     * 判断是否是我的提问管理的
     *
     * @param fromAskQuestionManager
     */
    public void isFromAskQuestionManager(boolean fromAskQuestionManager) {
        // Only stores the flag and does not refresh. Rows already on screen keep their old style
        // until they are bound again.
        mIsFromAskQuestionManager = fromAskQuestionManager;
    }

    public void initAdapterData(List<AskClassifyEntity> list) {
        // The list itself is stored, not a copy. Click handling changes the selected flags on
        // these same entities, so the caller's list shows the changes.
        mList = list;
        notifyDataSetChanged();
    }

    public void setClick(ActiveItemClick click) {
        this.mClick = click;
    }

    @Override
    public FindActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_ask_classify, parent, false);
        return new FindActiveViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(FindActiveViewHolder holder, final int position) {
        final AskClassifyEntity entity = mList.get(position);
        // The orange circle style needs all three conditions: manager mode, a selected entity, and
        // an entity that is not last. For example, with manager mode on, a selected entity with
        // isLast true is still drawn gray. Every other combination gets the gray unselected style.
        if (mIsFromAskQuestionManager) {
            if (entity.isSelected()) {
                if (entity.isLast()) {
                    holder.mContent.setBackground(mContext.getResources().getDrawable(R.drawable.ask_classify_un_selected));
                    holder.mContent.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
                } else {
                    holder.mContent.setBackground(mContext.getResources().getDrawable(R.drawable.ask_classify_selected_circle));
                    holder.mContent.setTextColor(mContext.getResources().getColor(R.color.orange_FF726A));
                }
            } else {
                holder.mContent.setBackground(mContext.getResources().getDrawable(R.drawable.ask_classify_un_selected));
                holder.mContent.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            }
        } else {
            holder.mContent.setBackground(mContext.getResources().getDrawable(R.drawable.ask_classify_un_selected));
            holder.mContent.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
        }
        // Rows with no entity name get whatever getEname returns. A recycled row's old text is
        // always replaced.
        holder.mContent.setText(mList.get(position).getEname());
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visits every entry. Entries other than the tapped one are cleared, so after a
                // tap at most the tapped entity stays selected.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        if (entity.isSelected()) {
                            entity.setSelected(false);
                        } else {
                            // Outside manager mode an unselected entity is set to false again, so
                            // a tap there only clears the other selections.
                            if (mIsFromAskQuestionManager) {
                                entity.setSelected(true);
                            } else {
                                entity.setSelected(false);
                            }
                        }
                    } else {
                        mList.get(i).setSelected(false);
                    }
                }
                // The redraw sits inside the null check. Without a listener the flags still
                // change, but rows are not restyled until they are next bound.
                if (null != mOnItemClicklistener) {
                    mOnItemClicklistener.onItemClick(mList, entity);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty list, so onBindViewHolder is never called
        // before initAdapterData supplies data.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    public interface ActiveItemClick {
        void onItemClick(int position);
    }

    class FindActiveViewHolder extends RecyclerView.ViewHolder {
        TextView mContent;

        public FindActiveViewHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.tv_classify_content);
        }
    }

    /**
     * Called after the selected flags have been updated. It receives the whole list, so the
     * receiver can read the new selection state.
     */
    public interface onItemClickListener {
        void onItemClick(List<AskClassifyEntity> askClassifyEntityList, AskClassifyEntity entity);
    }
}
