/*
 * Shows a screen of locally cached course videos, with a header row for one cache still in
 * progress and a list of cached groups read through CacheDao, plus an edit mode for deleting them
 * in bulk. onCreateView binds the views and borrows header controls from the host
 * CacheMainActivity, and every onResume reloads the groups (initData) and then redraws
 * (refreshView). A broadcast receiver registered on the first resume updates the in-progress
 * entry's progress and adds finished items to mGroupList. Selection is kept in mIsSelectionMode,
 * each group's checked flag, the caching checkbox, and mSelectCount and mSelectState, which
 * doSelected recomputes. delete() removes checked groups from the DAO and the list, then leaves
 * edit mode.
 */
package net.ralrivel.project.volcano.function.course.huancun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheGroupEntity;
import net.ralrivel.project.corelib.huancun.CacheManager;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;
import net.ralrivel.project.corelib.huancun.util.AndroidUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.dialog.CommonDialog;

public class CacheNetworkFragment extends BaseFragment implements View.OnClickListener {

    private ListView mListView;
    private CachedAdapter mAdapter;
    private Button mBtnSelectAll;
    private Button mBtnDelete;
    private LayoutInflater mInflater;
    private LinearLayout mLayoutBtn;
    private TextView mTvDiskSpac;
    private RelativeLayout mLayoutProgress;
    private RelativeLayout mLayoutCached;
    private LinearLayout mLayoutCaching;
    private LinearLayout mLayoutNoData;
    private TextView mTvCachingNum;
    private TextView mTvCacheState;
    private TextView mTvProgressSize;
    private TextView mTvCacheName;
    private TextView cacheClassName;
    private ImageView alreadyCacheTv;
    private ProgressBar pbCaching;
    /**
     * Backs the adapter directly, so any change to it must be followed by notifyDataSetChanged;
     * initData replaces it with a new list, and addFinishData and delete() change it in place.
     */
    private List<CacheGroupEntity> mGroupList = new ArrayList<>();
    private View mRootView;
    private CheckBox mChkCachingSelect;
    /**
     * First cache returned by the state filter in refreshView; it drives the header row, and
     * progress broadcasts update it in place.
     */
    private CacheEntity mCachingEntity;
    private FrameLayout mLayoutHeaderRightButton;
    private ImageView mIvDelete;
    private TextView mTvCancel;

    private CacheReciver mCacheReciver;

    /**
     * Count of caches still in progress, read from CacheManager on each refreshView; it feeds the
     * header badge, the caching checkbox and the selection totals.
     */
    private int mCachingNum;

    public boolean mIsSelectionMode;

    private CacheDao mCacheDao;//数据查询

    /**
     * Number of videos selected: the caching count when the caching checkbox is checked, plus the
     * video count of every checked group.
     */
    private int mSelectCount;
    private int mSelectState;
    private CommonDialog mAlertDialog;

    @Override
    @NonNull
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // The host must be a CacheMainActivity: the casts below fetch header controls that the
        // activity owns, and this fragment shows or hides them and sets their text.
        mCacheDao = new CacheDao(mActivity);
        mLayoutHeaderRightButton = ((CacheMainActivity) mActivity).getActivityRightButton();
        mIvDelete = ((CacheMainActivity) mActivity).getmIvDelete();
        mTvCancel = ((CacheMainActivity) mActivity).getmTvCancel();
        // Inflated without a parent, so the layout's root layout params are not applied against a
        // container.
        mRootView = inflater.inflate(R.layout.fragment_cache_network, null);
        // initView must run here and not later, because initData in onResume uses mListView to
        // attach the adapter.
        initView();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ACE", "FRAGMENT===");
        // Runs on every resume so that caches added or removed on other screens are shown when the
        // user comes back.
        initData();
        refreshView();
    }

    private void initData() {
        try {
            // The value 4 passed here is the same value that refreshView excludes from its state
            // filter and that delete() matches in the state column. If the query throws, the
            // previous list is kept.
            mGroupList = mCacheDao.findAllCacheByCacheGroup(4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter is created and attached once; later resumes only notify it, because it reads
        // mGroupList directly.
        if (mAdapter == null) {
            mAdapter = new CachedAdapter();
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }


        //注册广播
        if (mCacheReciver == null) {
            mCacheReciver = new CacheReciver();
            IntentFilter filterDynamic = new IntentFilter();
            filterDynamic.addAction("cache.action.caching");
            filterDynamic.addAction("cache.action.pending");
            filterDynamic.addAction("cache.action.ts.finish");
            filterDynamic.addAction("cache.action.finish");
            filterDynamic.addAction("cache.action.cache.fail");
            mActivity.registerReceiver(mCacheReciver, filterDynamic);
        }


    }


    private void initView() {
        mListView = (ListView) mRootView.findViewById(R.id.gv_group);
        mLayoutNoData = (LinearLayout) mRootView.findViewById(R.id.layout_no_data);

        mBtnSelectAll = (Button) mRootView.findViewById(R.id.btn_select_all);
        mBtnSelectAll.setOnClickListener(this);

        mBtnDelete = (Button) mRootView.findViewById(R.id.btn_delete);
        mBtnDelete.setOnClickListener(this);


        // header
        mLayoutProgress = (RelativeLayout) mRootView.findViewById(R.id.layout_progress);
        mTvCachingNum = (TextView) mRootView.findViewById(R.id.tv_caching_num);
        mTvCacheName = (TextView) mRootView.findViewById(R.id.tv_cache_name);
        pbCaching = (ProgressBar) mRootView.findViewById(R.id.pb_caching);
        mTvCacheState = (TextView) mRootView.findViewById(R.id.tv_cache_state);
        mTvProgressSize = (TextView) mRootView.findViewById(R.id.tv_progress_size);
        cacheClassName = (TextView) mRootView.findViewById(R.id.cache_class_name);
        alreadyCacheTv = (ImageView) mRootView.findViewById(R.id.already_cache_tv);

        mChkCachingSelect = (CheckBox) mRootView.findViewById(R.id.chk_caching_select);
        // Any change to this checkbox, whether from the user or from code, recounts the selection
        // through doSelected.
        mChkCachingSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                doSelected();
            }
        });

        mLayoutCaching = (LinearLayout) mRootView.findViewById(R.id.layout_caching);

        // Tapping the header row either toggles its checkbox or opens the caching screen; see
        // onClick.
        mLayoutCaching.setOnClickListener(this);

        mLayoutBtn = (LinearLayout) mRootView.findViewById(R.id.layout_bottom_buttons);

        mTvDiskSpac = (TextView) mLayoutNoData.findViewById(R.id.tv_disk_space);

        setDiskSpace();
    }

    /**
     * Index 0 of the size array is shown as the total and index 1 after the "remaining" label.
     * Values above 1024 are divided by 1024 and marked G, otherwise they are marked MB: 2048.5
     * becomes "2.00G" and 512 becomes "512.00MB". Exactly 1024 stays "1024.00MB" because the test
     * is strictly greater.
     */
    private void setDiskSpace() {
        double[] mSpaceSize = AndroidUtils.getSDCardSize();
        String countSpace = mSpaceSize[0] > 1024 ? String.format("%.2f", mSpaceSize[0] / 1024) + "G" : String.format("%.2f", mSpaceSize[0]) + "MB";
        String usedSpace = mSpaceSize[1] > 1024 ? String.format("%.2f", mSpaceSize[1] / 1024) + "G" : String.format("%.2f", mSpaceSize[1]) + "MB";
        countSpace = countSpace.toString();
        usedSpace = usedSpace.toString();
        mTvDiskSpac.setText(Html.fromHtml("总共<font color=\"#FF9933\">" + countSpace + "</font> 空间,剩余<font color=\"#FF9933\">" + usedSpace + "</font> 空间"));
    }

    private void refreshView() {
        // Refreshed on every redraw, since broadcasts and deletes change the number of caches in
        // progress.
        mCachingNum = CacheManager.getInstance().getCachingNum();
        String where = null; // 条件
        String[] args = null; // 参数
        try {
            StringBuilder sbWhere = new StringBuilder();
            sbWhere.append("state");
            sbWhere.append(" != ? ");
            where = sbWhere.toString();
            // Selects caches whose state is not 4; the header row shows the first entry the
            // returned map yields. If the map is empty the entity is cleared, and if the query
            // throws the previous entity stays.
            args = new String[]{String.valueOf(4)};
            Map<String, CacheEntity> cacheList = mCacheDao.findCache(where, args);
            if (cacheList.size() > 0) {
                for (String key : cacheList.keySet()) {
                    mCachingEntity = cacheList.get(key);
                    break;
                }
            } else {
                mCachingEntity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The badge is capped: 150 caches show as "99+". clickDeleteButton parses this text back,
        // reading "99+" as 99.
        mTvCachingNum.setText(mCachingNum > 99 ? String.valueOf(99) + "+" : String.valueOf(mCachingNum));

        // The header row is filled only when there is both an entity and a positive count, and
        // never in selection mode, so the row's layout stays fixed while the user is selecting.
        if (null != mCachingEntity && mCachingNum > 0) {
            if (!mIsSelectionMode) {
                mLayoutCaching.setVisibility(View.VISIBLE);
                mLayoutProgress.setVisibility(View.VISIBLE);

                mTvCacheName.setText(mCachingEntity.getName());
                cacheClassName.setText(mCachingEntity.getSubjectName());

                if (null != mCachingEntity) {
                    pbCaching.setMax(mCachingEntity.getVideoCount());
                    pbCaching.setProgress(mCachingEntity.getDownloadFileNum());
                    // States 1 and 2 both use the hint colour but show the caching and waiting
                    // strings; state 0 shows the pause string and state 3 the failure string. Any
                    // other state leaves the label as it was.
                    if (mCachingEntity.getState() == 1) {
                        mTvCacheState.setText(R.string.title_caching);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.colorEdHint));
                    } else if (mCachingEntity.getState() == 0) {

                        mTvCacheState.setText(R.string.pause);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.live_download_pause));
                    } else if (mCachingEntity.getState() == 3) {
                        mTvCacheState.setText(R.string.cache_fail);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.red37));
                    } else if (mCachingEntity.getState() == 2) {
                        mTvCacheState.setText(R.string.cache_wait);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.colorEdHint));
                    }
                    // The downloaded share of the file size, scaled by 1024 before formatting as
                    // the total is. For example, 3 of 10 files with a file size of 200 gives 0.3 *
                    // 200 * 1024 = 61440, shown against a total of 204800.
                    String currentSize = CacheManager.getTextBSize((double) mCachingEntity.getDownloadFileNum()
                            / mCachingEntity.getVideoCount()
                            * mCachingEntity.getFileSize()
                            * 1024);
                    String fileSize = CacheManager.getTextBSize(mCachingEntity.getFileSize() * 1024L);
                    mTvProgressSize.setText(Html.fromHtml("<font color=\"#009FFF\">" + currentSize + "</font>/" + fileSize));
                }
            }
        } else {
            if (mGroupList != null && !mGroupList.isEmpty()) {
                mLayoutCaching.setVisibility(View.GONE);
            } else {
                //头部右侧按钮摆放的位置
                if (((CacheMainActivity) mActivity).getPagerCurrentNum() == 1 && mLayoutHeaderRightButton.getVisibility() != View.VISIBLE) {
                    mLayoutHeaderRightButton.setVisibility(View.INVISIBLE);
                }
                mLayoutCaching.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                alreadyCacheTv.setVisibility(View.GONE);

            }
        }
        // With no groups, the empty-state panel appears only when nothing is caching either; if
        // something is caching, only the header row remains.
        if (mGroupList == null || mGroupList.isEmpty()) {
            if (mCachingNum > 0) {
                mListView.setVisibility(View.GONE);
                alreadyCacheTv.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.GONE);
            } else {
                mListView.setVisibility(View.GONE);
                alreadyCacheTv.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mListView.setVisibility(View.VISIBLE);
            alreadyCacheTv.setVisibility(View.VISIBLE);
            mLayoutNoData.setVisibility(View.GONE);
        }
    }


    /**
     * Called once for each finish broadcast. The finished cache is looked up by id and counted
     * into the group with the same subject id; if no group matches, a new group with a count of 1
     * is appended. If the lookup or the comparison throws, the exception is printed and the list
     * is left unchanged.
     */
    private void addFinishData(String finishId) {
        try {
            // Something has finished, so there is now content to edit and the header button is
            // made visible.
            mLayoutHeaderRightButton.setVisibility(View.VISIBLE);

            CacheEntity cacheEntity = mCacheDao.findCacheById(finishId);

            for (int i = 0; i < mGroupList.size(); i++) {
                CacheGroupEntity groupEntity = mGroupList.get(i);
                if (groupEntity.getId().equals(cacheEntity.getSubjectId())) {
                    groupEntity.setVideoCount(groupEntity.getVideoCount() + 1);
                    // Returns straight away so that the cache is counted in only one group and no
                    // duplicate group is appended.
                    return;
                }
            }

            CacheGroupEntity groupEntity = new CacheGroupEntity();
            groupEntity.setId(cacheEntity.getSubjectId());
            groupEntity.setName(cacheEntity.getSubjectName());
            groupEntity.setImgUrl(cacheEntity.getImgUrl());
            groupEntity.setVideoCount(1);
            mGroupList.add(groupEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception is swallowed, for example when the receiver was never registered
            // because the fragment never resumed.
            mActivity.unregisterReceiver(mCacheReciver);
        } catch (Exception e) {
        }
    }

    // 广播
    private class CacheReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an id are ignored. Of the five registered actions, only the
            // per-file progress action and the finish action are handled here; the others do
            // nothing.
            String id = intent.getStringExtra("id");
            if (null == id) {
                return;
            }
            if (intent.getAction().equals("cache.action.ts.finish")) {
                // 下载进度通知
                if (null != mCachingEntity && id.equals(mCachingEntity.getId())) {
                    int num = intent.getIntExtra("downLoadFileNum", 0);
                    double size = intent.getDoubleExtra("downLoadFileFinishSize", 0);
                    mCachingEntity.setDownloadFileNum(num);
                    mCachingEntity.setDownloadFileFinishSize(size);
                    refreshView();
                }
            } else if (intent.getAction().equals("cache.action.finish")) {
                // 下载完成通知
                Log.e("CacheManager", "接受到完成通知了 ==  cacheNetworkfragment 295");
                // Order matters: the group list is updated first, refreshView then recomputes
                // visibility from it, and updateSelectMode resets the selection counters before
                // the list is redrawn.
                addFinishData(id);
                refreshView();
                updateSelectMode();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mLayoutCaching.getId()) {
            if (mIsSelectionMode) {
                // In selection mode the row toggles its checkbox, and the checkbox listener
                // recounts the selection.
                mChkCachingSelect.setChecked(!mChkCachingSelect.isChecked());
            } else {
                // Opens the caching screen only when something is actually caching; the "index"
                // extra is passed as 1.
                if (mCachingNum > 0) {
                    Intent it = new Intent(mActivity, CachingActivity.class);
                    it.putExtra("index", 1);
                    startActivity(it);
                }
            }
        } else if (v.getId() == mBtnSelectAll.getId()) {

            updateSelectState();
            synchronized (mActivity) {
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
            }

        } else if (v.getId() != mLayoutHeaderRightButton.getId() && v.getId() == mBtnDelete.getId()) {
            if (mSelectCount > 0) {
                showAlertDialog();
            }
        }
    }

    /**
     * Called by the host when the header edit button is used. It reads the caching count back from
     * the badge text and acts only when there is something caching or some cached group. A click
     * toggles selection mode; false forces it off.
     */
    public void clickDeleteButton(boolean click) {
        int cachingNum = 0;
        if (mTvCachingNum.getText() != null) {
            if (mTvCachingNum.getText().toString().contains("+")) {
                cachingNum = 99;
            } else {
                // Integer.valueOf throws NumberFormatException if the badge text is not a number,
                // for example if it is still empty before the first refreshView.
                cachingNum = Integer.valueOf(mTvCachingNum.getText().toString());
            }
        }
        if (cachingNum > 0 || mGroupList.size() > 0) {
            if (click) {
                mIsSelectionMode = !mIsSelectionMode;
            } else {
                mIsSelectionMode = false;
            }
            updateSelectMode();
            if (mAdapter != null) {
                synchronized (mActivity) {
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    /**
     * 设置头布局的右侧按钮是否显示
     */
    public void setHeaderRightButtonVisibility() {
        // Visible when there are groups or a non-zero caching count; a null list always hides the
        // button.
        if (mGroupList != null && (!mGroupList.isEmpty() || mCachingNum != 0)) {
            mLayoutHeaderRightButton.setVisibility(View.VISIBLE);
        } else {
            mLayoutHeaderRightButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets mSelectCount to 0 on both paths. Leaving selection mode unchecks the caching checkbox
     * and every group and resets the button labels and mSelectState. Entering it shows the bottom
     * buttons, and shows the caching checkbox only when something is caching.
     */
    private void updateSelectMode() {
        mSelectCount = 0;
        if (!mIsSelectionMode) {
            mLayoutBtn.setVisibility(View.GONE);
            mTvCancel.setText("编辑");
            mChkCachingSelect.setVisibility(View.GONE);
            if (mCachingNum > 0) {
                mLayoutCaching.setVisibility(View.VISIBLE);
            } else {
                mLayoutCaching.setVisibility(View.GONE);
            }
            // Unchecking fires the checkbox listener, which runs doSelected and recounts with the
            // current group flags.
            mChkCachingSelect.setChecked(false);

            int groupSize = mGroupList.size();

            for (int i = 0; i < groupSize; i++) {
                CacheGroupEntity cacheGroupEntity = mGroupList.get(i);
                cacheGroupEntity.setChecked(false);

            }

            mBtnDelete.setText(getResources().getString(R.string.delete));
            mSelectState = 0;
            mBtnSelectAll.setText(R.string.all_selected);
        } else {
            mLayoutBtn.setVisibility(View.VISIBLE);
            mTvCancel.setText("取消");
            if (mCachingNum > 0) {
                mChkCachingSelect.setVisibility(View.VISIBLE);
            } else {
                mChkCachingSelect.setVisibility(View.GONE);
            }
        }
    }

    // 1 = all selected, 0 = not all selected
    private void updateSelectState() {
        // Toggles between select-all and select-none. Checking the caching checkbox fires
        // doSelected before the group flags change, so doSelected runs again at the end to count
        // the updated groups.
        if (mSelectState == 1) {
            mSelectState = 0;
            mChkCachingSelect.setChecked(false);
            mBtnSelectAll.setText(R.string.all_selected);
            for (int i = 0; i < mGroupList.size(); i++) {
                CacheGroupEntity cacheGroupEntity = mGroupList.get(i);
                cacheGroupEntity.setChecked(false);
            }
        } else if (mSelectState == 0) {
            mSelectState = 1;
            mChkCachingSelect.setChecked(true);
            mBtnSelectAll.setText(R.string.all_deselectd);
            for (int i = 0; i < mGroupList.size(); i++) {
                CacheGroupEntity cacheGroupEntity = mGroupList.get(i);
                cacheGroupEntity.setChecked(true);
            }
        }
        doSelected();
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    // 计算选择的总数
    private void doSelected() {
        // Recomputes the selection from scratch and updates the delete and select-all labels. For
        // example, with 3 caching and checked and groups of 5 and 2 videos with only the first
        // checked, the count is 3 + 5 = 8 of 10, so the state stays or becomes 0. When every group
        // is checked as well, the count is 3 + 5 + 2 = 10, which equals the total, so the state
        // becomes 1.
        mSelectCount = 0;
        int videoCount = 0;

        if (mChkCachingSelect.isChecked()) {
            // Counted even when the checkbox is hidden, so the checkbox's checked value, not its
            // visibility, decides whether caching items are included.
            mSelectCount = mCachingNum;
        }
        for (int i = 0; i < mGroupList.size(); i++) {
            CacheGroupEntity cacheGroupEntity = mGroupList.get(i);
            if (cacheGroupEntity.isChecked()) {
                mSelectCount += cacheGroupEntity.getVideoCount();
            }

            videoCount += cacheGroupEntity.getVideoCount();
        }

        if (mSelectCount > 0) {
            mBtnDelete.setText(getResources().getString(R.string.delete) + "（" + mSelectCount + "）");

            // mSelectState is changed only when it disagrees with the counts, so the select-all
            // label follows manual checking: checking the last group switches it to deselect.
            if (mSelectState == 0
                    && mSelectCount == mCachingNum + videoCount) {
                mSelectState = 1;
                mBtnSelectAll.setText(R.string.all_deselectd);
            } else if (mSelectState == 1
                    && mSelectCount < mCachingNum + videoCount) {
                mSelectState = 0;
                mBtnSelectAll.setText(R.string.all_selected);
            }
        } else {
            mBtnDelete.setText(getResources().getString(R.string.delete));
            mSelectState = 0;
            mBtnSelectAll.setText(R.string.all_selected);
        }
    }

    // 删除dialog
    private void showAlertDialog() {
        // The dialog is built once and then reused. Cancel only dismisses; confirm dismisses first
        // and then runs delete(), so the loading dialog is not stacked over the confirmation.
        if (mAlertDialog == null) {
            mAlertDialog = new CommonDialog(mActivity);
            mAlertDialog.setTitleTextViewAttr(mActivity);
            mAlertDialog.setTitleTextView("");

            mAlertDialog.setContentTextView(R.string.cached_confirm_delete);
            mAlertDialog.setTwoBtnText(R.string.cancel, R.string.confirm);
            mAlertDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAlertDialog.dismiss();
                }
            });
            mAlertDialog.getmPositiveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAlertDialog.dismiss();
                    delete();
                }
            });
        } else {
            mAlertDialog.show();
        }
    }


    /*
        删除按钮最终执行的方法。
     */
    private void delete() {
        // The loading dialog is shown before any deletion. In-progress caches are removed through
        // CacheManager, not the DAO, and only when the caching checkbox is checked.
        LoadingProgressDialog.showLoadingProgressDialog(mActivity);
        if (mChkCachingSelect.isChecked()) {
            CacheManager.getInstance().deleteNoFinish();
        }
        if (mSelectCount > 0) {
            try {
                // The index advances only when nothing is removed, because remove() shifts the
                // next group into the current slot. For example, in [A✓, B✓, C], A and B are both
                // deleted at index 0, then C is kept and the loop ends.
                for (int index = 0; index < mGroupList.size(); ) {
                    CacheGroupEntity cacheGroupEntity = mGroupList.get(index);
                    if (cacheGroupEntity.isChecked()) {
                        // Deletes DAO rows that match both the group's subject id and the state
                        // value 4, so only entries with that state are removed for the group.
                        mCacheDao.deleteCacheByColumns(new String[]{"subject_id", "state"}, new String[]{cacheGroupEntity.getId(), String.valueOf(4)});
                        mGroupList.remove(index);
                    } else {
                        index++;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LoadingProgressDialog.cancelLoadingDialog();

            // After deleting, the fragment leaves edit mode and redraws; refreshView then
            // recomputes the header and empty-state views from the smaller list.
            mIsSelectionMode = false;
            updateSelectMode();
            mAdapter.notifyDataSetChanged();

            refreshView();
            setHeaderRightButtonVisibility();
        }
    }


    private void deleteList() {
    }


    //listView的adapter相关

    public class CachedAdapter extends BaseAdapter implements View.OnLongClickListener, View.OnClickListener {

        @Override
        public int getCount() {
            // The adapter holds no data of its own; the count and the items come straight from the
            // fragment's mGroupList.
            return mGroupList.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroupList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so they are not stable once a group is removed.
            return position;
        }

        //每个单独item
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CacheGroupEntity entity = mGroupList.get(position);
            final ViewHolder holder;
            // Recycled rows are reused only when they carry a ViewHolder tag; otherwise a new row
            // is inflated and its child views are cached in the holder.
            if (convertView !=null && convertView.getTag() != null ) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = 	View.inflate(mActivity, R.layout.cache_main_child_list_item, null);
                holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvVideoCount = (TextView) convertView.findViewById(R.id.tv_video_count);
                holder.fileSize = (TextView) convertView.findViewById(R.id.file_size);
                holder.chkSelect = (CheckBox) convertView.findViewById(R.id.chk_select);
                holder.ivLession = (RoundedImageView) convertView.findViewById(R.id.iv_lession);
                convertView.setTag(holder);
            }

            holder.tvName.setText(entity.getName());
            holder.tvVideoCount.setText("共" + entity.getVideoCount() + "个视频");
            // The per-group size label is always hidden in this list.
            holder.fileSize.setVisibility(View.GONE);


            if (mIsSelectionMode) {
                holder.chkSelect.setVisibility(View.VISIBLE);
            } else {
                holder.chkSelect.setVisibility(View.GONE);
            }
            // The old listener is detached before binding the checked state. Without this,
            // setChecked on a recycled row would run a listener bound to another position and
            // write to the wrong group.
            holder.chkSelect.setOnCheckedChangeListener(null);
            holder.chkSelect.setChecked(entity.isChecked());
            holder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The group is fetched again by position when the box changes. The
                        // try/catch covers a position that is no longer in the list.
                        CacheGroupEntity entity = mGroupList.get(position);
                        entity.setChecked(isChecked);
                        doSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

            // The click and long-click handlers find the row's group through this position, read
            // from the view's tag.
            holder.position = position;

            convertView.setOnClickListener(this);
            convertView.setOnLongClickListener(this);

            return convertView;
        }

        /*
            长按下后，进入到编辑模式的方法。
         */
        @Override
        public boolean onLongClick(View v) {
            // A long press outside selection mode enters it with the pressed group checked and
            // consumes the event. In selection mode it returns false, leaving the event
            // unconsumed.
            if (!mIsSelectionMode) {
                mIsSelectionMode = true;
                ViewHolder holder = (ViewHolder) v.getTag();
                mGroupList.get(holder.position).setChecked(true);
                updateSelectMode();
                notifyDataSetChanged();
                return true;
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            if (mIsSelectionMode) {

                // Toggling the row's checkbox fires its listener, which updates the group and
                // recounts through doSelected; the next line sets the same flag again.
                CheckBox chk = (CheckBox) v.findViewById(R.id.chk_select);
                boolean isCheck = !chk.isChecked();
                chk.setChecked(isCheck);
                mGroupList.get(holder.position).setChecked(chk.isChecked());

            } else {
                // Outside selection mode the row opens the cached lessons for that group, passing
                // its id and name.
                Intent it = new Intent();
                it.setClass(mActivity, LessonQuestionCachedActivity.class);
                CacheGroupEntity cacheGroupEntity = mGroupList.get(holder.position);
                it.putExtra("subjectId", cacheGroupEntity.getId());
                it.putExtra("subjectName", cacheGroupEntity.getName());

                startActivity(it);
            }

        }

        //每个单独item的控制器。
        class ViewHolder {
            TextView tvName;
            TextView tvVideoCount;
            TextView fileSize;
            CheckBox chkSelect;
            RoundedImageView ivLession;
            /**
             * Set to the bound position on each getView, so it always refers to the row's current
             * group.
             */
            int position;
            boolean hasLayout;
        }
    }
}
