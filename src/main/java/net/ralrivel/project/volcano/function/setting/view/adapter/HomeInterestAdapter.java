/*
 * Renders interest categories, each row showing a name, a nested 4-column grid of
 * HomeInterest2Adapter chips for its children, and a bottom image that appears only on the last
 * row. Each bind builds a fresh child adapter over the category's children list. Child taps are
 * relayed to onItemClickListener as a (category position, child position) pair. initAdapterData
 * replaces the categories and redraws all rows.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.MineSettingInterestInfoEntity;
import net.ralrivel.project.corelib.entity.MineSettingInterestInfoTagListEntity;
import net.ralrivel.project.corelib.global.Logutil;
import net.ralrivel.project.volcano.R;

public class HomeInterestAdapter extends RecyclerView.Adapter<HomeInterestAdapter.HomeInterestViewHolder> {

    private Context mContext;
    private List<MineSettingInterestInfoTagListEntity> mList;
    /**
     * Receives (category, child) index pairs; while it is null, a tap only restyles the child
     * chip.
     */
    private onItemClickListener mOnItemClicklistener;
    private ActiveItemClick mClick;
    /**
     * Holds only the child adapter built by the most recent bind; each row's RecyclerView keeps
     * its own.
     */
    private HomeInterest2Adapter mAdapter;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClicklistener = listener;
    }

    /**
     * position is the category index and aposition is the index inside that category's children.
     */
    public interface onItemClickListener {
        void onItemClick(int position, int aposition);
    }

    public HomeInterestAdapter(Context context, List<MineSettingInterestInfoTagListEntity> list) {
        this.mContext = context;
        this.mList = list;
    }


    public void initAdapterData(List<MineSettingInterestInfoTagListEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setClick(ActiveItemClick click) {
        this.mClick = click;
    }

    @Override
    public HomeInterestAdapter.HomeInterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.home_interest_list_item, parent, false);
        return new HomeInterestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeInterestAdapter.HomeInterestViewHolder holder, final int position) {
        // Exceptions during binding are printed and swallowed.
        try {
            if (mList == null) {
                return;
            }
            if(mList.get(position) == null) {
                return;
            }
            final MineSettingInterestInfoTagListEntity entity = mList.get(position);
            if(entity == null) {
                return;
            }
            // A category with no children list shows its name with an empty grid.
            if(entity.getChildren() == null) {
                // A null category name falls back to the fixed label, and clearing the adapter
                // removes chips left over from a recycled holder.
                holder.tv_tag_name.setText(entity.getCatName() == null ? "更多" : entity.getCatName());
                holder.rv_tag_content.setAdapter(null);
                // With 3 categories, position 2 shows the bottom image and positions 0 and 1 hide
                // it.
                holder.iv_bottom_show.setVisibility(mList.size()-1 == position ? View.VISIBLE : View.GONE);
                return;
            }

            holder.tv_tag_name.setText(entity.getCatName() == null ? "更多" : entity.getCatName());
            List<MineSettingInterestInfoEntity> mTempList = entity.getChildren();

            // The child adapter uses the entity's own children list, so selection flags it reads
            // are the ones kept on these entities.
            mAdapter = new HomeInterest2Adapter(mContext,mTempList);
            if (mList.size()-1 == position) {
                holder.iv_bottom_show.setVisibility(View.VISIBLE);
            } else {
                holder.iv_bottom_show.setVisibility(View.GONE);
            }

            holder.rv_tag_content.setAdapter(mAdapter);

            // Wraps the child index with this row's index: tapping the third chip of the second
            // category gives onItemClick(1, 2).
            mAdapter.setClick(new HomeInterest2Adapter.ActiveItemClick() {
                @Override
                public void onItemClick(int pos) {
                    if(mOnItemClicklistener != null) {
                        mOnItemClicklistener.onItemClick(position, pos);
                        Logutil.Log("tagtagtag","96=========HomeInterestAdapter");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class HomeInterestViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag_name;
        RecyclerView rv_tag_content;
        ImageView iv_bottom_show;

        public HomeInterestViewHolder(View itemView) {
            super(itemView);

            tv_tag_name = (TextView) itemView.findViewById(R.id.tv_tag_name);
            rv_tag_content = (RecyclerView) itemView.findViewById(R.id.rv_tag_content);
            // A 4-column grid is set once per holder, so 10 children lay out as three rows of 4, 4
            // and 2.
            rv_tag_content.setLayoutManager(new GridLayoutManager(mContext, 4));
            iv_bottom_show = (ImageView) itemView.findViewById(R.id.iv_bottom_show);
        }
    }

    public interface ActiveItemClick {
        void onItemClick(int position);
    }
}
