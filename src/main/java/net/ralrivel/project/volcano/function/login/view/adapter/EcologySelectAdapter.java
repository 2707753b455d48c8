/*
 * Backs a multi-choice list of EcologySelectEntity items. Each row shows its text and a checked or
 * unchecked background taken from the entity's own check flag. The adapter never changes that flag
 * itself. A row tap goes to the NormalOnClick handler with the row's position, and the background
 * only changes after whoever flips the flag calls notifyDataSetChanged.
 */
package net.ralrivel.project.volcano.function.login.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.view.EcologySelectEntity;

/**
 *
 * 选择ecology类型Adapter
 *
 */

public class EcologySelectAdapter extends BaseAdapter {
    private Context mContext;
    private NormalOnClick mNormalOnClick;
    /**
     * The same list object the caller passes in, so flag changes the caller makes on its entities
     * show here after a refresh.
     */
    private List<EcologySelectEntity> mData;


    public EcologySelectAdapter(Context context, List<EcologySelectEntity> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Can be left unset, in which case row taps are ignored.
     */
    public void setNormalOnClick(NormalOnClick normalOnClick) {
        mNormalOnClick = normalOnClick;
    }


    @Override
    public int getCount() {
        // Null or empty data gives 0 rows.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NormalVoteViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new NormalVoteViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecology_select, parent, false);
            // 整个条目的点击事件的背景图片
            viewHolder.mBgLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_normal_normal_state);
            viewHolder.mContentLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_normal_content_layout);
            // 内容
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.tv_item_single_normal_content);
            // 选择按钮
            viewHolder.mOption = (TextView) convertView.findViewById(R.id.tv_normal_check_option);
            convertView.setTag(viewHolder);

            // Attached once per inflated view rather than on every bind. At tap time it reads the
            // position from the holder in the view's tag, which getView updates on each bind, so a
            // recycled row reports its current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalVoteViewHolder holder = (NormalVoteViewHolder) v.getTag();
                    // 点击
                    if (mNormalOnClick != null) {
                        mNormalOnClick.saveVoteClick(holder.position);
                    }
                }
            });

        } else {
            viewHolder = (NormalVoteViewHolder) convertView.getTag();
        }
        // Must be refreshed on each bind so the click listener above reports the right row.
        viewHolder.position = position;
        EcologySelectEntity entity = mData.get(position);


        // 选项
        viewHolder.mContent.setTextSize(12.0f);
        viewHolder.mContent.setText(entity.getContent());

        // 选择
        if (entity.isCheck()) {
            viewHolder.mBgLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.res_app_common_checked));
        } else {
            viewHolder.mBgLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.res_app_common_un_checked));
        }


        return convertView;
    }


    /**
     * holder 对象
     */
    class NormalVoteViewHolder {
        // 内容
        TextView mContent;
        // 选择按钮
        TextView mOption;
        // 点击条目的背景图片
        RelativeLayout mBgLayout;
        // 点击条目内容区域
        LinearLayout mContentLayout;

        // 当前位置
        int position;
    }

    /**
     * This adapter calls only saveVoteClick; votePicClick is part of the contract that
     * implementers fill in but is not invoked here.
     */
    public interface NormalOnClick {
        // 图片点击
        void votePicClick(int position);

        // 条目点击
        void saveVoteClick(int position);
    }
}
