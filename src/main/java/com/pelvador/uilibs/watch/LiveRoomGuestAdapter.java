/*
 * Binds a list of live-room guests to list rows, each showing an avatar, a real name and an
 * organisation name. getView inflates a row only when no recycled view is passed in. It caches the
 * row's child views in a LiveRoomGuestViewHolder stored as the row's tag and reuses that holder on
 * later calls.
 */
package com.pelvador.uilibs.watch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class LiveRoomGuestAdapter extends BaseAdapter {
    private List<LiveDetailEntity.RoomGuestList> datas;
    private Context mContext;

    public LiveRoomGuestAdapter(Context context, List<LiveDetailEntity.RoomGuestList> list) {
        mContext = context;
        datas = list;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows, so the list requests no positions
        // from getView or getItem.
        return datas != null && datas.size() > 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so an ID follows the row slot rather than the guest when the
        // data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LiveDetailEntity.RoomGuestList roomGuestList = datas.get(position);
        final LiveRoomGuestViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new LiveRoomGuestViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.live_detail_guest_list,parent,false);
            viewHolder.mIvGuestAvatar= (RoundedImageView)convertView.findViewById(R.id.iv_guest_avatar);
            viewHolder.mTvGuestName= (TextView)convertView.findViewById(R.id.tv_guest_name);
            viewHolder.mTvGuestApart= (TextView)convertView.findViewById(R.id.tv_guest_apart);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (LiveRoomGuestViewHolder)convertView.getTag();
        }
        // A null entry leaves a recycled row showing the previous guest's data, because nothing is
        // cleared.
        if(roomGuestList != null){
            ImageUtil.load(viewHolder.mIvGuestAvatar, roomGuestList.getImageUrl(), R.mipmap.res_app_avatar_default_user_small, 100);
            viewHolder.mTvGuestName.setText(roomGuestList.getRealName());
            viewHolder.mTvGuestApart.setText(roomGuestList.getOrgName());
        }

        return convertView;
    }

    public interface AddQuestionClick {
        void deleteAddQA(int position);
    }

    /**
     * Holds the three child views of one row, so findViewById runs only when a row is inflated.
     */
    class LiveRoomGuestViewHolder {
        protected RoundedImageView mIvGuestAvatar;
        protected TextView         mTvGuestName;
        protected TextView         mTvGuestApart;
    }
}
