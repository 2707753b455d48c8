/*
 * Supplies the cells for a showcase grid or list of an offline activity. Each cell shows the
 * item's first picture as cover, a picture-count badge when the item has more than one picture,
 * the uploader's name and the creation label. The adapter keeps the list it was given as-is, so
 * later changes to that list appear after notifyDataSetChanged.
 */
package net.ralrivel.project.volcano.function.project.offline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.entity.OfflineProjectShowItemEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * 线下活动简介中的风采预览格子：封面、图片数、上传人和时间
 */
public class ShowAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<OfflineProjectShowItemEntity> mData;

    public ShowAdapter(Context context, List<OfflineProjectShowItemEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells; getItem and getView index the list directly and do no
        // null check of their own.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The footer count is hidden only when a cell is first inflated; recycled cells keep that
        // state because nothing below changes it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_offline_project_show_item, parent, false);
            convertView.findViewById(R.id.tv_footer_count).setVisibility(View.GONE);
        }
        OfflineProjectShowItemEntity data = mData.get(position);
        ImageUtil.loadHalf((ImageView) convertView.findViewById(R.id.iv_cover_image), data.getFirstPictureUrl());
        // A null picture list counts as 0. The badge shows only at 2 or more: 3 pictures shows 3张,
        // while 1 picture hides the badge even though its text is still set to 1张.
        int count = data.getPictureList() == null ? 0 : data.getPictureList().size();
        convertView.findViewById(R.id.layout_pic_count_counter).setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_pic_count)).setText(String.format(Locale.getDefault(), "%d张", count));
        ((TextView) convertView.findViewById(R.id.tv_create_user)).setText(data.getCreateUserName());
        ((TextView) convertView.findViewById(R.id.tv_create_time)).setText(data.getCreateTimeLabel());
        return convertView;
    }
}
