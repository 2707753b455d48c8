/*
 * Feeds a list of strings into rows that all come from one item layout. Each row's label is sized
 * by its text length, and in edit mode the row shows a close icon. The constructor keeps a
 * reference to the caller's list, so changes made to that list appear after the next
 * notifyDataSetChanged. setEditor changes the edit flag that getView reads for every row, then
 * asks the view to redraw.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.volcano.R;

/**
 * <p>Description:  设置-氵>认识说-擅长领域 适配器
 */


public class MineSettingInformationGoodAtAdapter extends BaseAdapter{

    private Context mContext;
    private List<String> mList;
    //标识是否是编辑状态
    private boolean mIsEditor = false;
    public MineSettingInformationGoodAtAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Returns zero for a null or empty list, so the adapter can be attached before any data
        // exists; getView and getItem are only reached when the count is positive.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    //用来刷新适配器，根据状态如果是编辑则显示删除按钮
    public void setEditor(boolean isEditor) {
        mIsEditor = isEditor;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes whenever entries before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        InformationInterestViewHolder viewHolder;
        // A new row is inflated only when none is offered for recycling. Its two child views are
        // looked up once and cached in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new MineSettingInformationGoodAtAdapter.InformationInterestViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_setting_information,viewGroup,false);

            viewHolder.mClose = (ImageView) convertView.findViewById(R.id.iv_item_information_interest_close);
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.tv_item_information_interest_content);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (MineSettingInformationGoodAtAdapter.InformationInterestViewHolder) convertView.getTag();
        }
        //限制TextView多数个字后截取
        if (mList.get(position).toString().length() <= 4) {
            viewHolder.mContent.setTextSize(12);
            viewHolder.mContent.setMaxEms(4);
            viewHolder.mContent.setPadding(15, 0, 15, 0);
        } else {
            if (mList.get(position).toString().length() > 4) {
                viewHolder.mContent.setTextSize(9);
                viewHolder.mContent.setMaxEms(6);
                viewHolder.mContent.setPadding(15, 0, 15, 0);
            }
        }
        // End ellipsis trims any label that still overflows its ems cap.
        viewHolder.mContent.setEllipsize(TextUtils.TruncateAt.END);
        if (mIsEditor) { //编辑按钮的处理
            // In edit mode the last entry never gets the close icon; with three labels, only
            // positions 0 and 1 show it.
            if (position == mList.size() - 1){ //最后一项不显示删除按钮
                viewHolder.mClose.setVisibility(View.GONE);
            }else {
                viewHolder.mClose.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        }else {
            // Hidden explicitly because a recycled row may still be showing the icon from edit
            // mode.
            viewHolder.mClose.setVisibility(View.GONE);
        }
        viewHolder.mContent.setText(mList.get(position));
        // The cast requires the label's parent in the item layout to be a RelativeLayout.
        // getDimension returns pixels as a float, which the int cast truncates, and the height is
        // reapplied on each bind.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.mContent.getLayoutParams();
        lp.height = (int) mContext.getResources().getDimension(R.dimen.setting_length_50);
        viewHolder.mContent.setLayoutParams(lp);


        return convertView;
    }
    /**
     * Caches the close icon and label of one inflated row, stored as that row's tag.
     */
    class InformationInterestViewHolder {
        ImageView mClose;
        TextView mContent;

    }
}
