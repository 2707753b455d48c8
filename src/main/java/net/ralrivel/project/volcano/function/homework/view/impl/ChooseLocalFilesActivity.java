/*
 * Lets the user pick document files from external storage and hands their paths back to the
 * calling screen. onCreateAfter reads the earlier selection, total size and attachment count from
 * the intent extras, sets up the list, then calls loadData. loadData checks that storage is
 * mounted, shows a loading dialog and asks the presenter to scan the storage root using the
 * document suffix filter. The view callbacks initData and initFail each close that dialog;
 * initData builds the adapter with a quota of ten minus the non-image files already chosen. The
 * header's right button returns the adapter's selection as "filePaths" with RESULT_OK.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.homework.presenter.IChooseLocalFilePresenter;
import net.ralrivel.project.volcano.function.homework.presenter.impl.ChooseLocalFilePresenterImpl;
import net.ralrivel.project.volcano.function.homework.view.IChooseLocalFileView;
import net.ralrivel.project.volcano.function.homework.view.adapter.ChooseLocalFilesListAdapter;

/**
 * 功能描述:选择本地文件
 */
public class ChooseLocalFilesActivity extends MainframeActivity<IChooseLocalFilePresenter> implements
        IChooseLocalFileView, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateAfter; initData shows either this list or mNoDataTv,
     * never both.
     */
    @BindView(R.id.local_file_rv)
    RecyclerView mLocalFileRv;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    private ChooseLocalFilesListAdapter mAdapter;
    private HashSet<String> mDirPaths = new HashSet<>();

    /**
     * Replaced by whatever initData receives, so it can become null.
     */
    private List<String> mFiles;
    /**
     * Null when the caller sent no "selectedList" extra; every use checks for that before
     * iterating.
     */
    private ArrayList<String> mSelectedFiles;
    //初始化选中的总和大小(目前用于限制上传文件大小要求)
    private long selectedAttachTotalSize;
    //初始化选中总的文件数量
    private int mAttachTotalNum;

    /**
     * 可选择的文件数量
     */
    private int totalNum = 0;
    /**
     * 已选择的文件数量
     */
    private int selectedNum = 0;

    /**
     * Order matters: the layout must be set before ButterKnife.bind, binding must precede
     * initView, which uses mLocalFileRv, and the extras must be read before loadData passes
     * mSelectedFiles on.
     */
    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_choose_local_files);
        setHeaderTitle(R.string.activity_homework_write_choose_file);
        ButterKnife.bind(this);
        mFiles = new ArrayList<>();
        // getSerializableExtra returns null when the extra is absent, and the cast fails at
        // runtime if it holds anything other than an ArrayList.
        mSelectedFiles = (ArrayList<String>) getIntent().getSerializableExtra("selectedList");
        // Both values default to 0 when absent and go to the adapter unchanged.
        selectedAttachTotalSize = getIntent().getLongExtra("selectedAttachTotalSize", 0);
        mAttachTotalNum = getIntent().getIntExtra("attachTotalNum", 0);
        initView();
        loadData();
    }

    @Override
    protected IChooseLocalFilePresenter createPresenter() {
        // The activity is passed as both constructor arguments.
        return new ChooseLocalFilePresenterImpl(this, this);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLocalFileRv.setLayoutManager(linearLayoutManager);

        // The header's right area shows this layout, and onClick treats a click on it as
        // confirming the selection.
        setHeaderRightView(R.layout.view_choose_local_file_right_btn);
        mLayoutHeaderRight.setOnClickListener(this);
    }

    /**
     * When storage is not mounted, only a toast appears: no dialog, no presenter call and no
     * adapter, so a later confirm click reports that nothing is selected.
     */
    private void loadData() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            AeduToastUtil.show("暂无外部存储");
            return;
        }
        // Shown before the presenter call; initData and initFail are the only places here that
        // cancel it.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        getPresenter().loadData(Environment.getExternalStorageDirectory().getAbsolutePath(),mSelectedFiles,getSuffixList());
    }

    /**
     * Arrays.asList returns a fixed-size list, so anything that tries to add to or remove from it
     * throws UnsupportedOperationException.
     */
    private List<String> getSuffixList() {
        // The document extensions (word, presentation, spreadsheet, text and pdf) are offered to
        // the presenter as a filter.
        return Arrays.asList(new String[] {FileTypeEnum.Doc.getExt(), FileTypeEnum.Docx.getExt(), FileTypeEnum.Ppt.getExt(),
                FileTypeEnum.Pptx.getExt(), FileTypeEnum.Xls.getExt(), FileTypeEnum.Xlsx.getExt(), FileTypeEnum.Txt.getExt(), FileTypeEnum.Pdf.getExt()});
    }

    /**
     * mAdapter stays null until initData receives a non-empty list, so a tap before then, or after
     * an empty result, only shows the toast.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mLayoutHeaderRight.getId()) {
            ArrayList<String> list = null;
            if (mAdapter != null) {
                list = mAdapter.getSelectedData();
            }
            if (list == null || list.isEmpty()) {
                AeduToastUtil.show("请选择文件！");
                return;
            }
            Intent intent = new Intent();
            // The ArrayList goes in as a Serializable extra under "filePaths".
            intent.putExtra("filePaths", list);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * An empty or null list shows the empty-state text and closes the dialog, but creates no
     * adapter.
     */
    @Override
    public void initData(List<String> list) {
        mFiles = list;
        if (mFiles == null || mFiles.isEmpty()) {
            mNoDataTv.setVisibility(View.VISIBLE);
            mLocalFileRv.setVisibility(View.GONE);
            LoadingProgressDialog.cancelLoadingDialog();
        } else {
            mNoDataTv.setVisibility(View.GONE);
            mLocalFileRv.setVisibility(View.VISIBLE);
            // 已选中的非图片文件占用可选数量
            int fileCount = 0;
            if (mSelectedFiles != null && !mSelectedFiles.isEmpty()) {
                for (String filePath : mSelectedFiles) {
                    // Example: with a selection of a.pdf, b.jpg and c.docx, only b.jpg matches an
                    // image suffix, so fileCount is 2 and selectableCount becomes 8. endsWith is
                    // case-sensitive, so a suffix in a different case counts as a non-image file.
                    if (!filePath.endsWith(FileTypeEnum.Jpg.getExt()) && !filePath.endsWith(FileTypeEnum.Jpeg.getExt()) && !filePath.endsWith(FileTypeEnum.Png.getExt())) {
                        fileCount ++;
                    }
                }
            }
            // When more than ten non-image files were already selected, this is negative and is
            // still passed to the adapter as is.
            int selectableCount = 10 - fileCount;
            mAdapter = new ChooseLocalFilesListAdapter(this,
                    mFiles, selectableCount,selectedAttachTotalSize,mAttachTotalNum,new ChooseLocalFilesListAdapter.
                    OnItemCheckedListener() {
                @Override
                public void OnItemChecked(boolean isChecked) {
                    // Recounted from the adapter's selection on every change, whatever isChecked
                    // is. mAdapter is already assigned by the time the user can toggle an item.
                    selectedNum = mAdapter.getSelectedData().size();
                }
            });

            mLocalFileRv.setAdapter(mAdapter);

            // Mirrors the quota that was given to the adapter.
            totalNum = selectableCount;
            LoadingProgressDialog.cancelLoadingDialog();
        }
    }

    /**
     * The msg argument is ignored. A fixed toast is shown, and the list and empty-state views keep
     * their previous visibility.
     */
    @Override
    public void initFail(String msg) {
        AeduToastUtil.show("加载数据失败，请稍后重试！");
        LoadingProgressDialog.cancelLoadingDialog();
    }

}
