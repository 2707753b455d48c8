/*
 * Feeds a RecyclerView of title search results and colors the first occurrence of the search text
 * in each title. initAdapterData supplies both the results and the search text. onBindViewHolder
 * builds the colored title, and row taps go to the listener from setOnItemClickListener. No more
 * than 15 rows are shown, however long the list is.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.FindTitleListEntry;
import net.ralrivel.project.volcano.R;

/**
 * @desc  创建提问标题搜索匹配adapter
 *
 */
public class AskTitleListAdapter extends RecyclerView.Adapter<AskTitleListAdapter.AccountInfoCompanyViewHolder>{

    /**
     * The list is held by reference, so clearList empties the very list passed to initAdapterData.
     */
    private List<FindTitleListEntry.ResultListBean> mList;
    private ActiveItemClick mClick;
    private Context mContext;

    /**
     * ItemClickListener
     *
     */
    private onItemClickListener mOnItemClicklistener;
    /**
     * Search text whose first occurrence in each title is drawn in a darker color.
     */
    private String mTempSeacheText;

    /**
     * setOnItemClickListener
     * @param listener
     */
    public void setOnItemClickListener(onItemClickListener listener){
        mOnItemClicklistener = listener;
    }

    public AskTitleListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Sets the results and the highlight text together, then redraws every row.
     */
    public void initAdapterData(List<FindTitleListEntry.ResultListBean> entities, String tempSeacheText) {
        this.mList = entities;
        this.mTempSeacheText = tempSeacheText;
        notifyDataSetChanged();
    }

    public void setClick(ActiveItemClick click) {
        mClick = click;
    }

    @Override
    public AccountInfoCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.perfect_account_info_ask_title_list_item, parent, false);
        return new AccountInfoCompanyViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(AccountInfoCompanyViewHolder holder, final int position) {
        // Any exception while binding is caught and printed, so one row's failure does not stop
        // the list.
        try {
            // A null list, item or title returns before anything is set, so the recycled holder
            // keeps its previous text and listener.
            if (mList == null) {
                return;
            }
            if (mList.get(position) == null) {
                return;
            }
            final FindTitleListEntry.ResultListBean entity = mList.get(position);
            if (entity == null) {
                return;
            }


            if (entity.getTitle() == null) {
                return;
            }

            // The base color is reset on every bind because holders are recycled; only the span
            // below is drawn darker.
            holder.tvPrize.setTextColor(mContext.getResources().getColor(R.color.gray_999999));

            //染色文字
            if (entity.getTitle().contains(mTempSeacheText)) {

                SpannableStringBuilder builder = new SpannableStringBuilder(entity.getTitle());

                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#333333"));

                // indexOf finds only the first match. For example, title "learn to learn" with
                // search "learn" colors characters 0 to 5 only.
                int index = entity.getTitle().indexOf(mTempSeacheText);
                Log.i("AskTitleListAdapter","index == "+index);
                Log.i("AskTitleListAdapter","mTempSeacheText == "+mTempSeacheText);
                Log.i("AskTitleListAdapter","entity.getTitle() == "+entity.getTitle());

                Log.i("AskTitleListAdapter","builder == "+builder.toString());

                builder.setSpan(buleSpan, index, index + mTempSeacheText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.tvPrize.setText(builder);
            }else{
                holder.tvPrize.setText(entity.getTitle());
            }



            // The click uses the position captured at bind time and passes the whole list along
            // with the item at that position.
            holder.mContainerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClicklistener != null){
                        mOnItemClicklistener.onItemClick(mList,mList.get(position));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count is capped at 15: 20 results show 15 rows, and 8 results show 8.
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            // 最多显示15条
            if (mList.size() < 15) {
                return mList.size();
            } else {
                return 15;
            }
        }
    }

    /**
     * Empties the shared list in place and redraws; does nothing if no list was ever set.
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }

    }

    class AccountInfoCompanyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrize;
        LinearLayout mContainerLl;

        public AccountInfoCompanyViewHolder(View itemView) {
            super(itemView);
            tvPrize = (TextView) itemView.findViewById(R.id.tv_prize);
            mContainerLl= (LinearLayout) itemView.findViewById(R.id.ll_container_view);

        }
    }

    public interface ActiveItemClick {
        void onItemClick(int position);
    }


    /**
     * Receives the full result list along with the tapped item.
     */
    public interface onItemClickListener {
        void onItemClick(List<FindTitleListEntry.ResultListBean> mList, FindTitleListEntry.ResultListBean entity);
    }

}
