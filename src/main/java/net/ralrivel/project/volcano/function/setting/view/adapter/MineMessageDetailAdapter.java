/*
 * Supplies attachment rows for a message detail to an AdapterView through BaseAdapter.
 * setAdapterData stores the attachment list and notifies the view. getView fills either a reused
 * or a new row with a file-type icon, the attachment name and a formatted size. A
 * MessageDetailViewHolder kept in each row's tag avoids repeated view lookups.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.MineSettingMessageDetailAttachmentEntity;
import net.ralrivel.project.volcano.R;

public class MineMessageDetailAdapter extends BaseAdapter {

    private List<MineSettingMessageDetailAttachmentEntity> mEntityList;
    private Context mContext;

    public MineMessageDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void setAdapterData(List<MineSettingMessageDetailAttachmentEntity> entities){
        this.mEntityList = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as 0, and otherwise the list's size is returned.
        return mEntityList!=null&&mEntityList.size()>0?mEntityList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineSettingMessageDetailAttachmentEntity entity = mEntityList.get(position);
        MessageDetailViewHolder viewHolder ;
        // A row is inflated and its views looked up only when no view is offered for reuse. The
        // holder goes into the view's tag, so later reuse reads it back instead of searching
        // again.
        if(convertView == null){
            viewHolder = new MessageDetailViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_message_detail, parent,false);
            viewHolder.mPic = convertView.findViewById(R.id.iv_announcement_detail_pic);
            viewHolder.mName = convertView.findViewById(R.id.tv_announcement_detail_name);
            viewHolder.mSize = convertView.findViewById(R.id.tv_announcement_detail_size);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageDetailViewHolder) convertView.getTag();
        }
        // The extension name is mapped to a FileTypeEnum, and a null result means the type is not
        // known.
        FileTypeEnum fileTypeEnum = FileTypeEnum.parseFromLabel(entity.getExtName());
        // If the extension is unknown, the icon is cleared, so a reused view does not keep the icon
        // from its previous item.
        if(fileTypeEnum!=null){
            viewHolder.mPic.setImageResource(fileTypeEnum.getImgId());
        }else{
            viewHolder.mPic.setImageDrawable(null);
        }
        viewHolder.mName.setText(entity.getEname());
        // The attachment size is converted with Long.valueOf, formatted by
        // AeduFileUtils.FormetFileSize and then turned into text for the size label.
        viewHolder.mSize.setText(String.valueOf(AeduFileUtils.FormetFileSize(Long.valueOf(entity.getAttachSize()))));
        return convertView;
    }

    /**
     * Caches the three row views so recycled rows skip findViewById.
     */
    class MessageDetailViewHolder{
        ImageView mPic;
        TextView mName;
        TextView mSize;
    }
}
