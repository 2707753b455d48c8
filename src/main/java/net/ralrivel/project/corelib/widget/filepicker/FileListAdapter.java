/*
 * Shows the entries of one directory as rows in a RecyclerView and tracks which files the user has
 * ticked, keyed by absolute path. Each bind picks an icon, a name and a detail line: a file shows
 * its readable size, and a folder shows how many entries the same filter and size rule leave
 * inside it. A click on a file row toggles that file in the adapter's own selection list, up to
 * the maximum count, and then reports the file and its new state to the listener. A click on a
 * folder only reports the folder, with false. The owner swaps in a new directory listing through
 * setListData, and the selection is kept across directories.
 */
package net.ralrivel.project.corelib.widget.filepicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.widget.R;
import net.ralrivel.project.corelib.widget.filepicker.utils.FileUtils;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.PathViewHolder> {
    
    private Context mContext;
    /**
     * 数据源
     */
    private List<File> mListData;
    /**
     * 文件过滤器
     */
    private FileFilter mFileFilter;
    
    /**
     * 最大可选择数目
     */
    private int mMaxNum;
    
    /**
     * Passed unchanged to FileUtils.getFileList, together with mFilterFileSize, when counting a
     * folder's children, so folder counts follow the same size rule as the listing on screen.
     */
    private boolean mIsGreater;
    
    private long mFilterFileSize;
    
    /**
     * Zero means no custom icon, and onBindViewHolder then falls back to the library's default
     * folder mipmap; mFileIconId works the same way for files.
     */
    private int mFolderIconId;
    
    private int mFileIconId;
    
    public OnItemClickListener onItemClickListener;
    
    /**
     * Holds the absolute paths of ticked files for the adapter's whole life, so ticks made in one
     * directory survive navigating elsewhere and coming back.
     */
    private ArrayList<String> mSelectedData = new ArrayList<>();

    public FileListAdapter(Context context, List<File> data, FileFilter fileFilter, int maxNum, boolean isGreater, long filterFileSize, int folderIconId, int fileIconId) {
        mContext = context;
        mListData = data;
        mFileFilter = fileFilter;
        mMaxNum = maxNum;
        mIsGreater = isGreater;
        mFilterFileSize = filterFileSize;
        mFolderIconId = folderIconId;
        mFileIconId = fileIconId;
    }

    @Override
    public PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PathViewHolder(LayoutInflater.from(mContext).inflate(R.layout.file_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public void onBindViewHolder(final PathViewHolder holder, int position) {
        final File file = mListData.get(position);
        if(file.isFile()) {
            if(mFileIconId == 0)
                holder.ivType.setBackgroundResource(R.mipmap.file_style_blue);
            else
                holder.ivType.setBackgroundResource(mFileIconId);
            holder.tvName.setText(file.getName());
            holder.tvDetail.setText(mContext.getString(R.string.file_size) + " " + FileUtils.getReadableFileSize(file.length()));
            holder.cbChoose.setVisibility(View.VISIBLE);
        } else {
            if(mFolderIconId == 0)
                holder.ivType.setBackgroundResource(R.mipmap.folder_style_yellow);
            else
                holder.ivType.setBackgroundResource(mFolderIconId);
            holder.tvName.setText(file.getName());
            // Lists the folder again on every bind, so the count reflects the disk when the row is
            // shown; a null result counts as 0.
            List<File> files = FileUtils.getFileList(file.getAbsolutePath(), mFileFilter, mIsGreater, mFilterFileSize);
            holder.tvDetail.setText(String.format(mContext.getString(R.string.item_length), files == null ? 0 : files.size()));
            holder.cbChoose.setVisibility(View.GONE);
        }
        //item点击监听
        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays false for folders, so the listener can tell a navigation click from a
                // selection change.
                boolean isChecked = false;
                if(file.isFile()) {
                    String filePath = file.getAbsolutePath();
                    if (mSelectedData.contains(filePath)) {
                        // 已经存在，移除掉
                        mSelectedData.remove(filePath);
                        holder.cbChoose.setChecked(false);
                        isChecked = false;
                    } else {
                        // With mMaxNum 3 and three paths already held, a fourth file is refused
                        // with a toast and the listener is not called at all; with mMaxNum 0 every
                        // file is refused.
                        if (mSelectedData.size() >= mMaxNum) {
                            String tip = "最多只能选择" + mMaxNum + "个文件！";
                            AeduToastUtil.show(tip);
                            return;
                        } else {
                            mSelectedData.add(filePath);
                            holder.cbChoose.setChecked(true);
                            isChecked = true;
                        }
                    }
                }
                // Runs for every row click that was not refused, folder clicks included.
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(file, isChecked);
                }
            }
        });

        // Rows are recycled, so the checkbox is reset from mSelectedData on every bind; otherwise
        // a reused row would keep the tick of the file it showed before.
        if(mSelectedData.contains(file.getAbsolutePath())) {
            holder.cbChoose.setChecked(true);
        } else {
            holder.cbChoose.setChecked(false);
        }
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    /**
     * Replaces the whole list and redraws every row; the selected paths are kept.
     */
    public void setListData(List<File> data) {
        mListData = data;
        notifyDataSetChanged();
    }
    
    /**
     * Looks up the row's child views once per inflated row, so binding reuses them instead of
     * searching again.
     */
    class PathViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivType;
        private RelativeLayout rlContainer;
        private TextView tvName;
        private TextView tvDetail;
        private CheckBox cbChoose;
        public PathViewHolder(View itemView) {
            super(itemView);
            ivType = (ImageView) itemView.findViewById(R.id.iv_type);
            rlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
            cbChoose = (CheckBox) itemView.findViewById(R.id.cb_choose);
        }
    }
    
    /**
     * isChecked is true only when a file was just added to the selection; removals and folder
     * clicks pass false.
     */
    public interface OnItemClickListener {
        void onItemClick(File file, boolean isChecked);
    }
}
