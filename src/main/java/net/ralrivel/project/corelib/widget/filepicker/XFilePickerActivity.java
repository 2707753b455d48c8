/*
 * Shows one directory at a time and lets the user enter folders, step back up toward a fixed
 * starting directory, and return the ticked file paths. onCreate reads the FilePickerConfigParam
 * from the Intent and styles the header and confirm button from it. It loads the first listing
 * only if external storage is mounted. Folder clicks from FileListAdapter replace the listing, and
 * file clicks are mirrored into mSelectedPathList, which the confirm button returns under
 * RESULT_INFO with RESULT_OK. The header back icon closes the screen without setting a result.
 */
package net.ralrivel.project.corelib.widget.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.widget.R;
import net.ralrivel.project.corelib.widget.filepicker.utils.FileUtils;

/**
 * 文件选择器页面
 */
public class XFilePickerActivity extends Activity implements View.OnClickListener {

    private LinearLayout mHeaderLl;
    
    private ImageView mBackIv;

    private TextView mTitleTv;

    private TextView mTvPath;

    private TextView mTvBack;

    private EmptyRecyclerView mRecylerView;

    private Button mSelectedBtn;

    private List<File> mListFiles;

    private FileListAdapter mFileListAdapter;

    private FilePickerConfigParam mConfigParam;

    /**
     * Absolute path of the directory on screen; it stays null when storage was not mounted at
     * start, which onClick checks before navigating back.
     */
    private String mPath;

    /**
     * Fixed at the starting directory; back navigation stops here.
     */
    private String mRootPath;

    private XFileFilter mFilter;

    /**
     * Mirrors the adapter's own selection and is kept in step through the item click callback;
     * this is the list handed back to the caller.
     */
    private ArrayList<String> mSelectedPathList;
    
    private View mEmptyView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Comes before setContentView, because a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xfile_picker);
        // Read before initView and initHeader, because both style views from it; the key matches
        // the one XFilePicker.start writes.
        mConfigParam = (FilePickerConfigParam) getIntent().getSerializableExtra("configParam");
        initView();
        initHeader();
        //判断存储卡是否可以用，可用则加载数据
        if(!checkSDState()) {
            AeduToastUtil.show("SD 存储卡状态不可用");
            return;
        }
        initData();
    }

    private void initData() {
        mSelectedPathList = new ArrayList<>();
        mPath = mConfigParam.rootDirectory;
        // An unset rootDirectory, for example, leads to the external storage root path, which then
        // also becomes mRootPath.
        if(mPath == null || "".equals(mPath)) {
            mPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        mRootPath = mPath;
        mTvPath.setText(mPath);
        // One filter instance serves both the listing on screen and, through the adapter, the
        // folder entry counts.
        mFilter = new XFileFilter(mConfigParam.fileTypes);
        mListFiles = FileUtils.getFileList(mPath, mFilter, mConfigParam.isGreater, mConfigParam.filterFileSize);
        mFileListAdapter = new FileListAdapter(this, mListFiles, mFilter, mConfigParam.maxNum, mConfigParam.isGreater, mConfigParam.filterFileSize, mConfigParam.folderIconId, mConfigParam.fileIconId);
        mFileListAdapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(File file, boolean isChecked) {
        		if(file.isDirectory()) {
                    checkInDirectory(file);
                } else {
                    String filePath = file.getAbsolutePath();
                    // The two guards make the update idempotent: removing a path that is not held,
                    // or adding one already held, changes nothing. The adapter passes true only
                    // right after it added the path, so both lists stay equal.
                    if(mSelectedPathList.contains(filePath) && !isChecked) {
                        mSelectedPathList.remove(filePath);
                    } else if(!mSelectedPathList.contains(filePath) && isChecked) {
                        mSelectedPathList.add(filePath);
                    }
                    // The label shows the size of mSelectedPathList; after two ticks and one
                    // untick it shows 1.
                    mSelectedBtn.setText("选中( " + mSelectedPathList.size() + " )");
                }
            }
        });

        mRecylerView.setAdapter(mFileListAdapter);
        mRecylerView.setEmptyView(mEmptyView);
    }

    /**
     * Leaves the selection untouched and scrolls back to the top of the new listing.
     */
    private void checkInDirectory(File file) {
    	mPath = file.getAbsolutePath();
        mTvPath.setText(mPath);
        mListFiles = FileUtils.getFileList(mPath, mFilter, mConfigParam.isGreater, mConfigParam.filterFileSize);
        mFileListAdapter.setListData(mListFiles);
        mFileListAdapter.notifyDataSetChanged();
        mRecylerView.scrollToPosition(0);
    }

    private void initView() {
        mHeaderLl = (LinearLayout) findViewById(R.id.header_ll);
        mBackIv = (ImageView) findViewById(R.id.header_back_iv);
        mTitleTv = (TextView) findViewById(R.id.header_title_tv);
        mRecylerView = (EmptyRecyclerView) findViewById(R.id.data_rv);
        mRecylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTvPath = (TextView) findViewById(R.id.path_tv);
        mTvBack = (TextView) findViewById(R.id.back_tv);
        mSelectedBtn = (Button) findViewById(R.id.selected_btn);
        mEmptyView = findViewById(R.id.empty_view);
        mBackIv.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mSelectedBtn.setOnClickListener(this);

        // 处理'确定'按钮的背景
        if(mConfigParam.selectedBtnBackgroundColor != null) {
            mSelectedBtn.setBackgroundColor(Color.parseColor(mConfigParam.selectedBtnBackgroundColor));
        } else if(mConfigParam.selectedBtnBackground != 0) {
            mSelectedBtn.setBackgroundResource(mConfigParam.selectedBtnBackground);
        } else {
            mSelectedBtn.setBackgroundResource(R.drawable.res_lib_widget_file_picker_selected_btn_bg);
        }
        
        // The size is applied in pixels, not scaled units; 0 keeps the layout's own size.
        if(mConfigParam.selectedBtnTxtSize != 0.0f) {
            mSelectedBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mConfigParam.selectedBtnTxtSize);
        }
    }

    private void initHeader() {
        if(mConfigParam.title != null) {
            mTitleTv.setText(mConfigParam.title);
        }
        // Same precedence as the button: the color string wins over the resource id.
        if(mConfigParam.titleColor != null) {
            mTitleTv.setTextColor(Color.parseColor(mConfigParam.titleColor));
        } else if(mConfigParam.titleColorResId != 0) {
            mTitleTv.setTextColor(getResources().getColor(mConfigParam.titleColorResId));
        }

        // Only positive sizes are applied; 0 keeps the layout's size.
        if(mConfigParam.titleSize > 0) {
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mConfigParam.titleSize);
        }

        // 头部背景
        if(mConfigParam.headerBackgroundColor != null && !"".equals(mConfigParam.headerBackgroundColor)) {
        	mHeaderLl.setBackgroundColor(Color.parseColor(mConfigParam.headerBackgroundColor));
        } else if(mConfigParam.headerBackgroundColorResId != 0) {
        	mHeaderLl.setBackgroundColor(getResources().getColor(mConfigParam.headerBackgroundColorResId));
        } else {
        	mHeaderLl.setBackgroundColor(Color.parseColor("#8C95AA"));
        }

        // 后退箭头
        if(mConfigParam.backIconId != 0) {
            mBackIv.setImageResource(mConfigParam.backIconId);
        } else {
            mBackIv.setImageResource(R.mipmap.back_default_icon);
        }
    }

    /**
     * 检查SD卡
     * @return
     */
    private boolean checkSDState() {
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onClick(View v) {
        // 后退导航操作
        if(v.getId() == R.id.back_tv) {
            if(mPath == null) {
                return;
            }
            // 不能无限制后退
        	File tempFile = new File(mPath);
            // If the start directory is R and the user is in R/a, one back goes to R, and the next
            // back shows the toast and stays in R.
            if(tempFile.isDirectory() && tempFile.getAbsolutePath().equals(mRootPath)) {
                AeduToastUtil.show("已经到根目录了！");
                return;
            }
            // 重置文件列表和路径文本
        	String tempPath = new File(mPath).getParent();
        	// getParent returns null only at the filesystem root, so back does nothing there.
        	if(tempPath == null) {
        		return;
        	} else {
        		mPath = tempPath;
        	}
            // Relies on setListData alone to redraw the rows.
            mListFiles = FileUtils.getFileList(mPath, mFilter, mConfigParam.isGreater, mConfigParam.filterFileSize);
            mFileListAdapter.setListData(mListFiles);
            mRecylerView.scrollToPosition(0);
            mTvPath.setText(mPath);
        }
        // 选中操作
        if(v.getId() == R.id.selected_btn) {
            // Returns the paths ticked in every directory visited, not only the current one.
            Intent intent = new Intent();
            intent.putStringArrayListExtra(XFilePicker.RESULT_INFO, mSelectedPathList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        //关闭(header返回)
        if(v.getId() == R.id.header_back_iv) {
            // Finishes without calling setResult, so the caller gets no paths.
            finish();
        }
    }
}
