/*
 * Shows companies from CheckCompanyEntity items in a RecyclerView, capped at the first three
 * entries. initAdapterData swaps in a new list and refreshes. onBindViewHolder puts each company
 * name into a row and wires the row container to the listener given through
 * setOnItemClickListener. That listener receives the whole list and the tapped entity.
 */
package net.ralrivel.project.volcano.function.login.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.CheckCompanyEntity;
import net.ralrivel.project.volcano.R;

/**
 *
 * 企业列表Adapter
 *
 */

public class AccountInfoCompanyAdapter extends RecyclerView.Adapter<AccountInfoCompanyAdapter.AccountInfoCompanyViewHolder> {
    private Context mContext;
    /**
     * Held by reference. getItemCount and the click handler read it live, so changes the caller
     * makes to it show after the next refresh.
     */
    private List<CheckCompanyEntity> mList;
    private ActiveItemClick mClick;


    /**
     * Read at tap time, so it can be set before or after binding; while it is null, taps do
     * nothing.
     */
    private onItemClickListener mOnItemClicklistener;   // 绑定监听器

    /**
     *  绑定监听器
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClicklistener = onItemClickListener;
    }

    public AccountInfoCompanyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Accepts null, which makes getItemCount return 0.
     */
    public void initAdapterData(List<CheckCompanyEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setClick(ActiveItemClick click) {
        mClick = click;
    }

    @Override
    public AccountInfoCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.perfect_account_info_company_list_item, parent, false);
        return new AccountInfoCompanyViewHolder(contentView);
    }

    /**
     * A null list, null entry or null company name returns early with the recycled holder's
     * text and click listener cleared.
     */
    @Override
    public void onBindViewHolder(AccountInfoCompanyViewHolder holder,
                                 final int position) {

        try {
            // Clearing first matters because holders are recycled. Without it, a row that stops at
            // one of the early returns below would keep the previous company's name and click
            // target.
            holder.tvPrize.setText("");
            holder.mContainerLl.setOnClickListener(null);
            if (mList == null) {
                return;
            }
            if (mList.get(position) == null) {
                return;
            }
            final CheckCompanyEntity entity = mList.get(position);
            if (entity == null) {
                return;
            }
            if (entity.getCompanyName() == null) {
                return;
            }


            holder.tvPrize.setText(entity.getCompanyName());

            // The listener looks the entity up by the bound position when tapped, so it reports
            // whatever mList holds at that index at tap time, not the entity shown at bind time.
            holder.mContainerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClicklistener != null) {
                        mOnItemClicklistener.onItemClick(mList, mList.get(position));
                    }

                }
            });

        } catch (Exception e) {
            // Any exception during binding, such as a position outside the list, is logged, and
            // the row stays in the cleared state set above.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most three rows: a list of 5 gives 3, a list of 2 gives 2, and null or empty
        // gives 0.
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        if (mList.size() < 3) {
            return mList.size();
        } else {
            return 3;
        }

    }

    public interface ActiveItemClick {
        void onItemClick(int position);
    }

    class AccountInfoCompanyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrize;
        LinearLayout mContainerLl;

        public AccountInfoCompanyViewHolder(View itemView) {
            super(itemView);
            tvPrize = (TextView) itemView.findViewById(R.id.tv_prize);
            mContainerLl = (LinearLayout) itemView.findViewById(R.id.ll_container_view);
        }
    }

    /**
     * Listener for row taps; list is the adapter's current list and entity is the tapped element
     * of it.
     */
    public interface onItemClickListener {
        void onItemClick(List<CheckCompanyEntity> list, CheckCompanyEntity entity);
    }
}
