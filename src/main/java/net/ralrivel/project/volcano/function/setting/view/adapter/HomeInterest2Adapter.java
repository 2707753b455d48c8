/*
 * Binds a list of MineSettingInterestInfoEntity items into single-line text chips and styles each
 * one as selected or unselected from entity.isClick(). A tap passes the chip's position to the
 * ActiveItemClick given through setClick, then the same chip reads isClick() again and restyles
 * itself without a full rebind. initAdapterData swaps in a new list and redraws every row.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.CheckCompanyEntity;
import net.ralrivel.project.corelib.entity.MineSettingInterestInfoEntity;
import net.ralrivel.project.corelib.global.Logutil;
import net.ralrivel.project.volcano.R;

public class HomeInterest2Adapter extends RecyclerView.Adapter<HomeInterest2Adapter.HomeInterestViewHolder>{

    private Context mContext;
    private List<MineSettingInterestInfoEntity> mList;
    private onItemClickListener mOnItemClicklistener;
    /**
     * Gets the index of a tapped chip; it must be set through setClick before any chip can be
     * tapped, because onClick calls it directly.
     */
    private ActiveItemClick mClick;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClicklistener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(List<MineSettingInterestInfoEntity> mList, CheckCompanyEntity entity);
    }

    /**
     * The list may be null, and getItemCount then reports zero rows.
     */
    public HomeInterest2Adapter(Context context, List<MineSettingInterestInfoEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

        /**
         * Keeps the given list by reference and redraws every row, so later changes to the
         * entities show up on the next bind.
         */
        public void initAdapterData(List<MineSettingInterestInfoEntity> list) {
            this.mList = list;
            notifyDataSetChanged();
        }
    public void setClick(ActiveItemClick click) {
            this.mClick = click;
        }

    @Override
    public HomeInterest2Adapter.HomeInterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the chip layout params from the parent
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_interest_content, parent, false);
        return new HomeInterest2Adapter.HomeInterestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeInterest2Adapter.HomeInterestViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, so the row keeps whatever it last
        // showed.
        try {
            if (mList == null) {
                return;
            }
            if(mList.get(position) == null) {
                return;
            }
            final MineSettingInterestInfoEntity entity = mList.get(position);
            if(entity == null) {
                return;
            }

            // Size 12 sp, at most 4 ems wide, 15 px side padding and an end ellipsis, so a long
            // name is cut off with a trailing ellipsis instead of wrapping.
            holder.mContent.setText(entity.getEname());
            holder.mContent.setTextSize(12);
            holder.mContent.setMaxEms(4);
            holder.mContent.setPadding(15,0,15,0);
            holder.mContent.setEllipsize(TextUtils.TruncateAt.END);

            // Both branches set background and colour because holders are recycled; setting only
            // one style would let a selected look carry over into a reused chip.
            if(entity.isClick()){
                holder.mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ask_classify_selected_circle));
                holder.mContent.setTextColor(mContext.getResources().getColor(R.color.red_ff726a));
                    Logutil.Log("tagtagtag", "92========= HomeInterest2adapter");
            }else{
                holder.mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_round_white));
                holder.mContent.setTextColor(mContext.getResources().getColor(R.color.gray_6A6A6A));
                    Logutil.Log("tagtagtag", "96========= HomeInterest2adapter");
            }
            // The listener captures the position and entity from this bind.
            holder.mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only this chip is restyled afterwards; other chips whose isClick() the
                    // callback may change keep their look until they are rebound.
                    mClick.onItemClick(position);
                    Logutil.Log("tagtagtag", "100========= HomeInterest2adapter");
                    // the click callback may toggle the entity's state, so re-apply the style
                    if(entity.isClick()){
                        holder.mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ask_classify_selected_circle));
                        holder.mContent.setTextColor(mContext.getResources().getColor(R.color.red_ff726a));
                        Logutil.Log("tagtagtag", "92========= HomeInterest2adapter");
                    }else{
                        holder.mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_round_white));
                        holder.mContent.setTextColor(mContext.getResources().getColor(R.color.gray_6A6A6A));
                        Logutil.Log("tagtagtag", "96========= HomeInterest2adapter");
                    }
                    }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();    }

    /**
     * Looks up the chip TextView once, when the holder is created, so binding does not repeat the
     * search.
     */
    class HomeInterestViewHolder extends RecyclerView.ViewHolder {

        TextView mContent;

        public HomeInterestViewHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.tv_item_interest_content);

        }
    }

    /**
     * Receives the adapter index the chip had when it was bound.
     */
    public interface ActiveItemClick {
        void onItemClick(int position);
    }
}
