/*
 * Adapter that shows a HomeworkAttachList in an AdapterView, one row per attachment. getView
 * reuses a recycled row whose tag is a ViewHolder or inflates a new one, and update then fills the
 * DocTypeView with the attachment URL and the TextView with the name or a voice-file label. When
 * showDelete is on, tapping a row's delete control calls OnItemClickListener.onDelete with the
 * position, an image-extension flag, the local flag and the attachment id.
 */
package net.ralrivel.project.volcano.function.homework.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.homework.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.homework.HomeworkAttachList;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.DocTypeView;

/**
 * Description: 上传附件的适配器
 */
public class HomeworkAttachmentAddAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private HomeworkAttachList mDataList;
    private OnItemClickListener mOnItemClickListener;
    private boolean showDelete;

    /**
     * Only update reads this flag, so the new value shows on rows bound afterwards, such as after
     * notifyDataSetChanged.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * 创建adapter
     *
     * @param context  上下文环境
     * @param dataList 数据列表
     */
    public HomeworkAttachmentAddAdapter(Context context, HomeworkAttachList dataList) {
        this.mContext = context;
        mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A null list reports zero rows, so getView and getItem, which assume a list, are not asked
     * for any.
     */
    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The id is just the position and is not tied to a particular attachment.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HomeworkAttachEntity attachEntity = mDataList.get(position);
        ViewHolder vh;
        // A row is reused only when its tag is set, which the ViewHolder constructor does by
        // tagging the row with itself.
        if (null != convertView && null != convertView.getTag()) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            vh = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gv_homework_attachment_add_list, parent, false));
        }
        vh.update(position, attachEntity);
        return vh.itemView;
    }

    public List<HomeworkAttachEntity> getDataList() {
        return mDataList == null ? null : mDataList.toArrayList();
    }

    @Override
    public void onClick(View v) {

        // Requires the view's tag to hold the row position as an Integer; it produces the same
        // onDelete report as the listener in update.
        if (v.getId() == R.id.delete_btn) {
            int position = (int) v.getTag();
            HomeworkAttachEntity itemData = mDataList.get(position);
            if (mOnItemClickListener != null) {
                boolean isImage = isImage(itemData);
                mOnItemClickListener.onDelete(position, isImage, itemData.isLocal(), itemData.getAttachId());
            }
        }

    }

    private boolean isImage(HomeworkAttachEntity entity) {
        String attachName = entity.getAttachmentName();
        // A name without '.' gives lastIndexOf -1, so the whole name is the type. Example:
        // 'scan.jpeg' yields 'jpeg', then compared ignoring case with the Jpg, Jpeg and Png
        // labels. A null name is not allowed.
        String attachType = attachName.substring(attachName.lastIndexOf(".") + 1);

        return attachType.equalsIgnoreCase(FileTypeEnum.Jpg.getLabel())
                || attachType.equalsIgnoreCase(FileTypeEnum.Jpeg.getLabel())
                || attachType.equalsIgnoreCase(FileTypeEnum.Png.getLabel());
    }

    class ViewHolder {
        private DocTypeView attachmentView;
        private TextView mDocNameView;
        private final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            attachmentView = itemView.findViewById(R.id.doc_type_view);
            mDocNameView = itemView.findViewById(R.id.doc_name);
            itemView.setTag(this);
        }

        public void update(final int position, final HomeworkAttachEntity attachEntity) {
            // Only type 2 with a non-empty video image URL hands that URL to setFile as well;
            // otherwise setFile receives just the attachment URL.
            if (2 == attachEntity.getAttachmentType() && !TextUtils.isEmpty(attachEntity.getVideoImageUrl())) {

                attachmentView.setFile(true, new String[]{attachEntity.getAttachmentUrl()}, attachEntity.getVideoImageUrl());
            } else {
                attachmentView.setFile(true, new String[]{attachEntity.getAttachmentUrl()});

            }

            mDocNameView.setText(attachEntity.getAttachmentName());
            // Type 3 with a non-empty audio length overrides the name with '语音文件 ' plus the
            // length, using the default locale.
            if (3 == attachEntity.getAttachmentType() && !TextUtils.isEmpty(attachEntity.getAudioLength())) {

                mDocNameView.setText(String.format(Locale.getDefault(), "语音文件 %s", attachEntity.getAudioLength()));

            }


            // The listener closes over this bind's position and entity, so a later rebind replaces
            // it with current values.
            if (showDelete) {
                attachmentView.setOnDeleteClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            boolean isImage = isImage(attachEntity);
                            mOnItemClickListener.onDelete(position, isImage, attachEntity.isLocal(), attachEntity.getAttachId());
                        }
                    }
                });
            } else {
                attachmentView.setDeleteButtonVisibility(View.GONE);
            }
        }
    }


    public interface OnItemClickListener {

        void onDelete(int position, boolean isImage, boolean local, String s);
    }
}
