/*
 * Shows a list of path strings in a RecyclerView and lets the user tick files into a selection
 * with count and size limits. Each row's click handler toggles its path in mSelectedData and keeps
 * mTotalSize, the bytes picked in this list, in step with it. A new pick is refused with a toast
 * when picks plus mAttachTotalNum would exceed mTotalCount, or when the bytes would exceed 20 MiB
 * minus mSelectedAttachTotalSize. Each accepted change is reported through OnItemCheckedListener,
 * and the caller reads the result with getSelectedData.
 */
package net.ralrivel.project.volcano.function.homework.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.volcano.R;

/**
 * Description:本地存储空间文件列表adapter
 */
public class ChooseLocalFilesListAdapter extends RecyclerView.Adapter<ChooseLocalFilesListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; rows are bound from it by position and getItemCount reads its
     * size.
     */
    private List<String> mDataList;
    private OnItemCheckedListener mOnItemCheckedListener;
    //已经选择的文件的路径数据
    private ArrayList<String> mSelectedData = new ArrayList<>();
    //选择的文件的总大小
    private long mTotalSize = 0;
    //最多选择文件的数量
    private int mTotalCount = 0;
    //已经选择的文件数量
    private int mAttachTotalNum = 0;
    //已经选择的文件的总大小
    private long mSelectedAttachTotalSize;


    /**
     * totalCount is the maximum number of files; attachTotalNum and selectedAttachTotalSize
     * describe files attached before this list opened, and both count against the limits checked
     * on click.
     */
    public ChooseLocalFilesListAdapter(Context context, List<String> listData,
                                       int totalCount, long selectedAttachTotalSize,
                                       int attachTotalNum, OnItemCheckedListener onItemCheckedListener) {
        this.mContext = context;
        this.mDataList = listData;
        this.mTotalCount = totalCount;
        this.mSelectedAttachTotalSize = selectedAttachTotalSize;
        this.mAttachTotalNum = attachTotalNum;
        this.mOnItemCheckedListener = onItemCheckedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_local_files_list,
                parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Selection is keyed by this path string, so two rows with the same path share one checked
        // state.
        final String item = mDataList.get(position);
        //得到文件大小
        long size = 0;
        // If reading the size throws, size stays 0, so the row shows a zero size and selecting the
        // file adds nothing to mTotalSize.
        try {
            size = AeduFileUtils.getFileSize(item);
        } catch (Exception e) {
        }
        final long finalSize = size;
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked;
                // Clicking a selected row deselects it with no limit check; only new picks go
                // through the checks below.
                if (mSelectedData.contains(item)) {
                    mSelectedData.remove(item);
                    holder.itemContainer.setSelected(false);
                    holder.itemCheckBox.setChecked(false);
                    //这个地方应该去掉选择的文件的大小
                    mTotalSize = mTotalSize - finalSize;
                    isChecked = false;

                } else {
                    //判断已经选择的文件数是否超过数量
                    if (mSelectedData.size() + mAttachTotalNum >= mTotalCount) {
                        // Example: mTotalCount 9, mAttachTotalNum 7 and two picks give 2 + 7 = 9
                        // >= 9, so the pick is refused and the listener is not called.
                        AeduToastUtil.show("最多只能选择" + mTotalCount + "个文件！");
                        return;
                    }
                    //判断文件总大小是否已经超过20M
                    long totalSizeLeft = 20971520L -
                            mSelectedAttachTotalSize;

                    // 20971520 is 20 * 1024 * 1024 bytes. Example: with 15728640 bytes already
                    // attached, 5242880 remain; if picks here total 4194304 and this file is
                    // 2097152, then 6291456 > 5242880 and the pick is refused. The toast shows the
                    // allowance left before counting mTotalSize.
                    if (mTotalSize + finalSize > totalSizeLeft) {
                        AeduToastUtil.show("附件总大小不能超过20M,还能选择" + AeduFileUtils.FormetFileSize
                                (totalSizeLeft) + "！");
                        return;
                    }

                    mSelectedData.add(item);
                    holder.itemContainer.setSelected(true);
                    holder.itemCheckBox.setChecked(true);
                    isChecked = true;
                    mTotalSize = mTotalSize + finalSize;

                }
                // Reached only when the state actually changed, since refused picks return early.
                if (mOnItemCheckedListener != null) {
                    mOnItemCheckedListener.OnItemChecked(isChecked);
                }
            }
        });

        //设置数据
        //设置名称
        holder.itemName.setText(AeduStringUtil.isNotEmpty(item) ?
                item.substring(item.lastIndexOf("/") + 1) : "");
        //设置大小
        holder.itemSize.setText(AeduFileUtils.FormetFileSize(size));

        //设置文件附件图标
        boolean notEmpty = AeduStringUtil.isNotEmpty(item);

        // An empty path gets the default icon. The name shown above is the text after the last
        // '/', or the whole path when it has none.
        if (!notEmpty) {
            // 默认文件附件图标
            holder.itemAttachmentTypeImg.setImageResource(R.mipmap.res_app_choose_local_files_default_img);
        } else {
            // The extension is the text after the last '.', lower-cased. A path whose last '.' is
            // in a folder name, such as '/sd/x.y/file', yields 'y/file'.
            String cType = item.substring(item.lastIndexOf(".") + 1).toLowerCase();
            FileTypeEnum typeEnum = FileTypeEnum.parseFromLabel(cType);
            // When no type matches, the default icon is shown.
            if (null != typeEnum) {
                // A matched type whose image id is 0 still falls back to the default icon.
                int imgId = typeEnum.getImgId() != 0 ? typeEnum.getImgId() :
                        R.mipmap.res_app_choose_local_files_default_img;
                holder.itemAttachmentTypeImg.setImageResource(imgId);
            } else {
                holder.itemAttachmentTypeImg.setImageResource(R.mipmap.res_app_choose_local_files_default_img);
            }
        }

        //设置checked状态
        if (mSelectedData.contains(item)) {
            // The checked state is reset from mSelectedData on every bind because RecyclerView
            // reuses holders, which would otherwise keep the previous row's state.
            holder.itemContainer.setSelected(true);
            holder.itemCheckBox.setChecked(true);
        } else {
            holder.itemContainer.setSelected(false);
            holder.itemCheckBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller alter the
     * selection seen by later binds and clicks.
     */
    public ArrayList<String> getSelectedData() {
        return mSelectedData;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Item的容器
         */
        RelativeLayout itemContainer;
        /**
         * CheckBox
         */
        CheckBox itemCheckBox;
        /**
         * 文件附件类型图标
         */
        ImageView itemAttachmentTypeImg;
        /**
         * 文件名
         */
        TextView itemName;
        /**
         * 文件大小
         */
        TextView itemSize;

        public ViewHolder(View view) {
            super(view);
            //绑定控件
            itemContainer = (RelativeLayout) view.findViewById(R.id.choose_local_files_list_item_container);
            itemCheckBox = (CheckBox) view.findViewById(R.id.choose_local_files_list_item_CheckBox);
            itemAttachmentTypeImg = (ImageView) view.findViewById(R.id.choose_local_files_list_item_attachment_type_img);
            itemName = (TextView) view.findViewById(R.id.choose_local_files_list_item_name);
            itemSize = (TextView) view.findViewById(R.id.choose_local_files_list_item_size);

        }
    }

    /**
     * Item选择监听
     */
    public interface OnItemCheckedListener {

        /**
         * item选择监听
         */
        void OnItemChecked(boolean isChecked);
    }
}
