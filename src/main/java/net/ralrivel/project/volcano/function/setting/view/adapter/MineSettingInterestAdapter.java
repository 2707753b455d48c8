/*
 * Shows interest entities as labels and colors each one by its click flag. A tap does not change
 * that flag; it only reports the position through InterestAdapterOnClick. A label's highlight
 * therefore changes only after the entities are updated and the adapter refreshed, for example
 * through setData.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.MineSettingInterestInfoEntity;
import net.ralrivel.project.volcano.R;

/**
 * 设置模块 --- 学习说 -- 兴趣爱好适配器
 */

public class MineSettingInterestAdapter extends BaseAdapter{
    private InterestAdapterOnClick mClick;
    private List<MineSettingInterestInfoEntity> mList;
    private Context mContext;

    /**
     * The list starts null, so getCount reports zero until setData supplies data.
     */
    public MineSettingInterestAdapter(Context context) {
        mContext = context;
    }

    public void setClick(InterestAdapterOnClick click) {
        mClick = click;
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void setData(List<MineSettingInterestInfoEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return  mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        //创建view对象
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_interest_content,viewGroup,false);
        // No recycling: every call inflates a new row, so every property below is applied from
        // scratch.
        TextView mContent = (TextView) view.findViewById(R.id.tv_item_interest_content);
        //拿到页面的数据
        MineSettingInterestInfoEntity info = mList.get(position);
        // The label shows the entity's getEname value, size 12, at most 4 ems, ending in an
        // ellipsis when longer.
        mContent.setText(info.getEname());
        mContent.setTextSize(12);
        mContent.setMaxEms(4);
        mContent.setPadding(15, 0, 15, 0);
        mContent.setEllipsize(TextUtils.TruncateAt.END);
        // Clicked entries get the orange rounded background with white text; all others get the
        // white background with gray text.
        if (info.isClick()) {
            mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_round_bg_orange));
            mContent.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_round_white));
            mContent.setTextColor(mContext.getResources().getColor(R.color.gray_6A6A6A));
        }
        // The listener captures this call's position. mClick is used without a check, so setClick
        // must be called before any label can be tapped.
        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClick.onItemClick(position);
            }
        });
        return view;
    }
    /**
     * Receives the position of the tapped label.
     */
    public interface InterestAdapterOnClick{
        void onItemClick(int position);
    }
}
