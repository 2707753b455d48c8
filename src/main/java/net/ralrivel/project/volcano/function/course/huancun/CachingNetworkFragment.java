/*
 * Shows the cache entries that are still downloading as an expandable list of course groups, each
 * holding its cache entries, and lets the user pause or start all of them, or select and delete
 * some. The list is loaded from CacheDao on a worker thread and kept in mListData, which the
 * adapter, the selection logic and the broadcast receiver all read and change in place on the UI
 * thread. Cache progress arrives as broadcasts that update entry state and progress, and remove
 * finished entries. Start, pause and delete first update the in-memory list, then pass the entry
 * ids to CacheManager on a worker thread, and refresh the list when that returns.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheGroupEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.huancun.CacheManager;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;
import net.ralrivel.project.corelib.huancun.util.AndroidUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.dialog.CommonDialog;

/**
 * The host must be a CachingActivity, because its header delete button, delete icon and
 * edit/cancel text are borrowed from it. setButtonState keeps the bottom bar, the header and the
 * start-all label in step with mListData.
 */
public class CachingNetworkFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Holds the groups loaded by initData; it stays null until the background load finishes, so
     * every entry point that can run earlier checks it for null or empty.
     */
    private LayoutInflater mInflater;
    private ExpandableListView mListView;

    private View mRootView;
    private List<CacheGroupEntity> mListData;
    private CachingAdapter mAdapter;
    // 删除按钮和图标
    private FrameLayout mLayoutHeaderRightButton;
    private ImageView mIvDelete;
    private TextView mTvCancel; // 编辑/取消
    private LinearLayout mLayoutDelete;// 删除和全选
    private LinearLayout mLayoutNoDelete;// 缓存空间和一键开始
    private TextView mTvSpaceTip;
    private TextView mBtnStartAll; // 开始全部
    private RelativeLayout mRlStartAll; // 开始全部的父布局

    private Button mBtnSelectAll;
    private Button mBtnDelete;
    /**
     * When true the list is in edit mode, with child check boxes and the delete bar shown; when
     * false the space tip and start-all bar are shown instead.
     */
    private boolean mSelectMode;
    /**
     * Selects the label of the select-all button: 0 shows all_selected, 1 shows all_deselectd.
     * switchSelectState, doSelected and setButtonState move it between these two values only.
     */
    private int mSelectState;

    /**
     * Set by setButtonState to whether any entry is paused (0) or failed (3); startAll reads it to
     * decide whether to start everything or pause everything.
     */
    private boolean mStartAll = false;
    /**
     * The last disk reading from AndroidUtils.getSDCardSize: index 0 is shown as the total and
     * index 1 as the available space.
     */
    private double[] mSpaceSize;
    private TextView cacheNum; // 缓存空间
    private AppContext appContext = AppContext.getInstance();
    private ImageView mAllStartIv; // 开始全部缓存和暂停全部缓存图标
    private CacheReciver mCacheReciver;
    /**
     * The number of checked entries as last counted by doSelected; the delete button opens the
     * confirm dialog only when it is above zero.
     */
    private int mSelectCount;
    /**
     * Set in onDestroy so that later adapter refreshes are skipped and a load that finishes
     * afterwards does not register the receiver.
     */
    private boolean isDestory;
    private CommonDialog mAlertDialog;
    private boolean isStartAllFlag =true;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // These casts throw a ClassCastException if the fragment is attached to any activity other
        // than CachingActivity.
        mLayoutHeaderRightButton = ((CachingActivity) getActivity()).getActivityRightButton();
        mIvDelete = ((CachingActivity) getActivity()).getmIvDelete();
        mTvCancel = ((CachingActivity) getActivity()).getmTvCancel();
        // Inflated without a parent, so the root layout's own layout parameters are not applied
        // against a container.
        mRootView = inflater.inflate(R.layout.fragment_caching_network, null);
        initView();
        return mRootView;
    }

    /**
     * Looks up the views, wires the click handlers and then starts the asynchronous load, so the
     * views must exist before initData's UI callback touches them.
     */
    private void initView() {
        mListView = (ExpandableListView) mRootView.findViewById(R.id.caching_expandable_listview);
        // 缓存空间和一键开始父布局
        mLayoutNoDelete = (LinearLayout) mRootView.findViewById(R.id.layout_no_delete);
        // 缓存空间
        mTvSpaceTip = (TextView) mRootView.findViewById(R.id.tv_space_tip);
        // 开始全部
        mBtnStartAll = (TextView) mRootView.findViewById(R.id.btn_start_all);
        // 开始全部的父布局
        mRlStartAll = (RelativeLayout) mRootView.findViewById(R.id.rl_start_all);
        // Both the start-all row and its label run startAll through NoMoreClickListener's
        // OnMoreClick; OnMoreErrorClick is left empty, so that path has no effect here.
        mRlStartAll.setOnClickListener(new NoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                startAll();
            }

            @Override
            protected void OnMoreErrorClick() {

            }
        });
        // 开始全部的点击事件
        mBtnStartAll.setOnClickListener(new NoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                startAll();
            }

            @Override
            protected void OnMoreErrorClick() {

            }
        });
        // 开始全部缓存和暂停全部缓存图标
        mAllStartIv = (ImageView) mRootView.findViewById(R.id.iv_stop_btn);
        // cacheNum is registered with onClick, but onClick takes no action for its id.
        cacheNum = (TextView) mRootView.findViewById(R.id.cache_num);
        cacheNum.setOnClickListener(this);

        // 删除和全选父布局
        mLayoutDelete = (LinearLayout) mRootView.findViewById(R.id.layout_delete);
        // 全选
        mBtnSelectAll = (Button) mRootView.findViewById(R.id.btn_select_all);
        mBtnSelectAll.setOnClickListener(this);
        // 删除
        mBtnDelete = (Button) mRootView.findViewById(R.id.btn_delete);
        mBtnDelete.setOnClickListener(this);
        initData();

    }

    /**
     * 设置磁盘空间
     */
    private void setDiskSpace(TextView tv) {
        // A value over 1024 is divided by 1024 and given a "G" suffix; anything else keeps "MB".
        // For example, 2048.0 becomes "2.00G", 512.5 becomes "512.50MB", and exactly 1024 stays
        // "1024.00MB".
        mSpaceSize = AndroidUtils.getSDCardSize();
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        String countSpace = mSpaceSize[0] > 1024 ? String.format("%.2f", mSpaceSize[0] / 1024.00) + "G" : String.format("%.2f", mSpaceSize[0]) + "MB";
        String usedSpace = mSpaceSize[1] > 1024 ? String.format("%.2f", mSpaceSize[1] / 1024.00) + "G" : String.format("%.2f", mSpaceSize[1]) + "MB";
        // Only the available figure is coloured, through an HTML font tag parsed by Html.fromHtml.
        tv.setText(Html.fromHtml("可用<font color=\"#009FFF\">" + usedSpace.toString() + "</font>" + "/" + "总空间" + countSpace.toString()));
    }

    /**
     * Shows a loading dialog, reads the caching groups on appContext's worker thread, and then
     * builds the adapter on the UI thread. The broadcast receiver is registered once, on the first
     * successful load, so calling this again reloads the data without registering a second
     * receiver.
     */
    public void initData() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
        // The DAO query runs off the UI thread; mListData is assigned here and read only inside
        // the runOnUiThread callback that follows.
        appContext.executeThread(new Runnable() {

            @Override
            public void run() {
                try {
                    CacheDao dao = new CacheDao(getActivity());
                    // findAllByCachingGroup returns the groups with their entry lists; the rest of
                    // the class assumes that each group's getCacheList() is non-null.
                    mListData = dao.findAllByCachingGroup();
                    // If the fragment has already been detached, getActivity() returns null here
                    // and the exception is caught below.
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            setDiskSpace(mTvSpaceTip);
                            mAdapter = new CachingAdapter();
                            mListView.setAdapter(mAdapter);
                            // Every group is expanded so that all entries are visible without the
                            // user tapping each course.
                            int count = mAdapter.getGroupCount();
                            for (int i = 0; i < count; i++) {
                                mListView.expandGroup(i);
                            }
                            setButtonState();
                            // The null check prevents registering twice on reload, and the
                            // isDestory check prevents registering after onDestroy, where nothing
                            // would unregister it.
                            if (mCacheReciver == null && !isDestory) {
                                mCacheReciver = new CacheReciver();
                                IntentFilter cacheFilter = new IntentFilter();
                                cacheFilter
                                        .addAction("cache.action.caching");
                                cacheFilter
                                        .addAction("cache.action.pending");
                                cacheFilter
                                        .addAction("cache.action.ts.finish");
                                cacheFilter
                                        .addAction("cache.action.finish");
                                cacheFilter
                                        .addAction("cache.action.cache.fail");
                                getActivity().registerReceiver(mCacheReciver,
                                        cacheFilter);
                            }
                        }
                    });
                } catch (Exception e) {
                    // On failure only the dialog is dismissed; the adapter is not created, so the
                    // list stays empty and notifyDataSetChange does nothing.
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                        }
                    });
                }
            }
        });

    }

    /**
     * With click false, mSelectMode is forced to true before switchSelectMode flips it, so the
     * screen always ends up out of edit mode. With click true it simply toggles the mode.
     */
    public void clickDeleteButton(boolean click) {
        if (mListData == null || mListData.isEmpty()) {
            return;
        }
        if (!click) {
            mSelectMode = true;
        }
        switchSelectMode();
    }

    /**
     * Hides the header edit button when there is nothing to edit; INVISIBLE keeps its space in the
     * header layout.
     */
    public void setHeaderRightButtonVisibility() {
        if (mListData == null || mListData.isEmpty()) {
            // 设置没有数据
            mLayoutHeaderRightButton.setVisibility(View.INVISIBLE);
        } else {
            mLayoutHeaderRightButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Toggles edit mode and clears every check. The layouts are chosen from the mode before the
     * flip: from edit mode (true) it shows the normal bar and the "编辑" label, then sets the flag
     * to false.
     */
    public void switchSelectMode() {
        if (mListData == null || mListData.isEmpty()) {
            return;
        }
        mBtnDelete.setText(getResources().getString(R.string.delete));
        // The branch reads the old value, so this block leaves edit mode and the else branch
        // enters it.
        if (mSelectMode) {
            // 编辑
            mTvCancel.setText("编辑");
            mLayoutNoDelete.setVisibility(View.VISIBLE);
            mLayoutDelete.setVisibility(View.GONE);
        } else {
            // 取消
            mTvCancel.setText("取消");
            mLayoutNoDelete.setVisibility(View.GONE);
            mLayoutDelete.setVisibility(View.VISIBLE);
        }
        // The flag is flipped only after the layouts are set, which makes the UI and the flag
        // agree.
        mSelectMode = !mSelectMode;
        int count = mListData.size();
        for (int i = 0; i < count; i++) {
            CacheGroupEntity group = mListData.get(i);
            group.setChecked(false);
            int len = group.getCacheList().size();
            for (int j = 0; j < len; j++) {
                CacheEntity entity = group.getCacheList().get(j);
                entity.setChecked(false);
            }
        }
        // Starting or leaving edit mode always begins with nothing selected and the button showing
        // all_selected.
        mSelectCount = 0;
        mSelectState = 0;
        mBtnSelectAll.setText(R.string.all_selected);
        notifyDataSetChange();
    }

    /**
     * 切换全选状态
     */
    private void switchSelectState() {
        // Toggles select-all between 0 and 1, then applies the new state to every group and entry,
        // and recounts through doSelected.
        if (mListData == null || mListData.isEmpty()) {
            return;
        }
        // Only 0 and 1 are handled; any other value keeps mSelectState unchanged and the loop
        // below then clears all checks.
        if (mSelectState == 0) {
            mSelectState = 1;
            mBtnSelectAll.setText(R.string.all_deselectd);
        } else if (mSelectState == 1) {
            mSelectState = 0;
            mBtnSelectAll.setText(R.string.all_selected);
        }
        int count = mListData.size();
        for (int i = 0; i < count; i++) {
            CacheGroupEntity group = mListData.get(i);
            // Each group is first marked checked, and the inner loop then overwrites that per
            // entry, so a group with an empty entry list stays checked.
            group.setChecked(true);
            int len = group.getCacheList().size();
            for (int j = 0; j < len; j++) {
                if (mSelectState == 1) {
                    group.setChecked(true);
                    CacheEntity entity = group.getCacheList().get(j);
                    entity.setChecked(true);
                } else {
                    group.setChecked(false);
                    CacheEntity entity = group.getCacheList().get(j);
                    entity.setChecked(false);

                }
            }
        }
        // doSelected refreshes mSelectCount so that the delete button's guard in onClick sees the
        // new selection.
        doSelected();
        notifyDataSetChange();
    }

    /**
     * 删除
     */
    private void delete() {
        // Removes checked entries from mListData in place and drops groups left empty, collects
        // their ids, and only then deletes them through CacheManager on a worker thread.
        if (mListData == null || mListData.isEmpty()) {
            return;
        }
        // i indexes the current group and advances only when a group is kept, while count runs
        // down over the original size, so removing a group does not skip the next one.
        int i = 0;
        int count = mListData.size();
        final ArrayList<String> ids = new ArrayList<String>();
        // Example: for groups [G1 with every entry checked, G2 with none], the first pass empties
        // G1 and removes it with i still 0, and the second pass keeps G2 and moves i to 1.
        for (; count > 0; count--) {
            CacheGroupEntity group = mListData.get(i);
            int len = mListData.get(i).getCacheList().size();
            int j = 0;
            // j advances only past kept entries, while len counts down over the original size. For
            // [A checked, B, C checked]: A is removed, B is kept (j becomes 1), then C, now at
            // index 1, is removed.
            while (len > 0) {
                CacheEntity entity = mListData.get(i).getCacheList().get(j);
                if (entity.isChecked()) {
                    // The entity is removed before its id is recorded; the id is later handed to
                    // CacheManager.delete.
                    mListData.get(i).getCacheList().remove(j);
                    ids.add(entity.getId());
                } else {
                    j++;
                }
                len--;
                // The flag is cleared on every visited entry, kept or removed, so the survivors
                // leave delete unchecked.
                entity.setChecked(false);
            }
            // Groups without entries are removed here, so the adapter never shows an empty course
            // header.
            if (group.getCacheList() == null || group.getCacheList().isEmpty()) {
                mListData.remove(i);
            } else {
                i++;
            }
        }
        // The list has already been pruned in memory at this point; the background delete only
        // needs the ids.
        if (ids.size() > 0) { // 已选中

            LoadingProgressDialog.showLoadingProgressDialog(getActivity());
            // CacheManager.delete runs off the UI thread; the list is refreshed only after it
            // returns.
            appContext.executeThread(new Runnable() {

                @Override
                public void run() {
                    // 删除
                    CacheManager.getInstance().delete(
                            ids.toArray(new String[ids.size()]));
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            Log.e("thread", "-------");
                            LoadingProgressDialog.cancelLoadingDialog();
                            // Leaves edit mode. mSelectState is set to 1, but setButtonState finds
                            // no checked entry and resets it to 0 with the all_selected label.
                            mSelectMode = false;
                            mSelectState = 1;
                            setButtonState();
                            notifyDataSetChange();
                        }
                    });
                }
            });
        } else { // 未选中
            // Uses the application context, so the toast does not depend on this fragment's
            // activity.
            Toast.makeText(VolcanoApplication.getInstance(), "请选择要删除的记录", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 开始全部
     */
    private void startAll() {
        // Applies the direction chosen by mStartAll to every entry in memory, then sends every id
        // to CacheManager.start or CacheManager.pause, whatever each entry's previous state.
        if (mListData == null || mListData.isEmpty()) {
            return;
        }
        // The ids list includes every entry, not only those whose state changed here.
        int count = mListData.size();
        final ArrayList<String> ids = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            CacheGroupEntity group = mListData.get(i);
            int len = group.getCacheList().size();
            for (int j = 0; j < len; j++) {
                CacheEntity entity = group.getCacheList().get(j);
                Log.e("cacheState415", "state  " + entity.getState() + "  mStartAll  " + mStartAll);
                // Starting moves only paused (0) and failed (3) entries to waiting (2); entries
                // that are already caching or waiting keep their state.
                if (mStartAll) {
                    // 如果点击后为开始：暂停(0)或失败(3)改为等待(2)
                    if (entity.getState() == 0
                            || entity.getState() == 3) {
                        entity.setState(2);
                    }
                } else {
                    // 缓存中(1)或等待(2)改为暂停(0)
                    if (entity.getState() == 1
                            || entity.getState() == 2) {
                        entity.setState(0);
                    }
                    // stopCaching is called once for each entry visited in pause mode, before the
                    // per-id pause request is sent.
                    CacheManager.getInstance().stopCaching();
                }
                // Because mListData is non-empty, ids holds at least one entry unless every
                // group's list is empty.
                ids.add(entity.getId());
            }
        }
        // The dialog is shown only when there is at least one id to send.
        if (ids.size() > 0) {
            // 有要操作的Item
            LoadingProgressDialog.showLoadingProgressDialog(getActivity());
            appContext.executeThread(new Runnable() {

                @Override
                public void run() {
                    // mStartAll is read again on the worker thread; it matches the loop above
                    // unless setButtonState runs in between.
                    if (mStartAll) {
                        // 启动缓存
                        CacheManager.getInstance().start(
                                ids.toArray(new String[ids.size()]));
                    } else {
                        // 暂停缓存
                        CacheManager.getInstance().pause(
                                ids.toArray(new String[ids.size()]));
                    }
                    // setButtonState recomputes mStartAll from the new states, so the next tap
                    // goes the other way. For example, states [1, 2] pause to [0, 0], after which
                    // the label reads start all.
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            // Exceptions from refreshing the UI are caught, for example if the
                            // views or resources are gone once the worker returns.
                            try {
                                setButtonState();
                                notifyDataSetChange();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Dispatches by view id. The start-all views are handled by their own NoMoreClickListener
     * instances, so those branches here do nothing.
     */
    @Override
    public void onClick(View v) {
        // Toggles edit mode when the click comes from the header button taken from
        // CachingActivity.
        if (v.getId() == mLayoutHeaderRightButton.getId()) {
            switchSelectMode();
        } else if (v.getId() == mBtnSelectAll.getId()) {
            switchSelectState();
        } else if (v.getId() == mBtnDelete.getId()) {
            // A tap on delete does nothing until at least one entry has been counted as selected.
            if (mSelectCount > 0) {
                showAlertDialog();
            }
        } else if (v.getId() == mBtnStartAll.getId() || v.getId() == mRlStartAll.getId()) {
            // 开始全部由 NoMoreClickListener 处理
        } else if (v.getId() == cacheNum.getId()) {
            // 无操作
        }
    }

    /**
     * The dialog is built once and reused; its positive button runs delete only after dismissing,
     * so the loading dialog is not stacked on the confirmation.
     */
    private void showAlertDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new CommonDialog(getActivity());
            mAlertDialog.setTitleTextViewAttr(getActivity());
            mAlertDialog.setTitleTextView("");
            mAlertDialog.setContentTextView(R.string.cached_confirm_delete);
            mAlertDialog.setTwoBtnText(R.string.cancel, R.string.confirm);
            mAlertDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAlertDialog.dismiss();
                }
            });
            // Dismiss first, then delete, which opens the loading dialog while the worker runs.
            mAlertDialog.getmPositiveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                    delete();
                }
            });
        }
        mAlertDialog.show();

    }

    /**
     * Removes groups whose entry list is null or empty, using the same index scheme as delete:
     * count runs down from the starting size and i advances only past kept groups. Example:
     * [empty, G2] removes the first group with i at 0, then keeps G2.
     */
    private void cleanUpGroup() {
        int i = 0;
        for (int count = mListData.size(); count > 0; count--) {
            CacheGroupEntity group = mListData.get(i);
            if (group.getCacheList() == null || group.getCacheList().size() == 0) {
                mListData.remove(i);
            } else {
                i++;
            }
        }
    }

    @NonNull
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    /**
     * Holds the views of a course row; checkPosition is the group index that onCheckedChanged
     * reads back through the check box tag.
     */
    static class ParentViewHolder {
        CheckBox chkSelect;
        ImageView ivLession;
        TextView tvSubject;
        TextView tvProfessionLevel;
        /**
         * Set on every bind, because the same holder can show different groups.
         */
        int checkPosition;
    }

    /**
     * Holds the views of an entry row; parentPosition and checkPosition locate the entry in
     * mListData for onCheckedChanged.
     */
    static class ChildViewHolder {
        CheckBox chkSelect;
        TextView tvTitle;
        TextView cacheClassName;
        TextView tvButton; // 继续/暂停
        TextView tvProgressSize;
        ImageView ivLession;
        ProgressBar pbCaching;
        TextView tvState;
        int checkPosition;
        int parentPosition;
    }

    /**
     * Turns cache service broadcasts into changes on the in-memory entries, and removes entries
     * that have finished.
     */
    private class CacheReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            // The changes run on the UI thread, the same thread where the adapter reads mListData.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Every action carries the entry id in the "id" extra; entries not found in
                    // mListData are ignored, except for the finish action.
                    String id = intent.getStringExtra("id");
                    CacheEntity entity;
                    // ts.finish is a progress update; the state defaults to 1 (caching) when the
                    // extra is missing.
                    if (intent.getAction().equals(
                            "cache.action.ts.finish")) {
                        entity = getCacheEntity(id);// 一个Item的内容
                        int state = intent.getIntExtra("state",
                                1);
                        if (entity == null) {
                            return;
                        }
                        // For video the extras give the count of downloaded files and the finished
                        // size; for other types the videoCount extra becomes the total that the
                        // progress bar uses as its maximum.
                        if ("video".equals(entity.getResourceType())) {
                            // 为视频时
                            int downLoadFileNum = intent.getIntExtra(
                                    "downLoadFileNum", 0);
                            double downLoadFileFinishSize = intent.getDoubleExtra("downLoadFileFinishSize", 0.00);
                            entity.setDownloadFileNum(downLoadFileNum);
                            entity.setDownloadFileFinishSize(downLoadFileFinishSize);
                            entity.setState(state);
                        } else {
                            // 不为视频时
                            int videoCount = intent.getIntExtra("videoCount", 0);
                            // The same downLoadFileNum extra sets both the finished size and the
                            // downloaded count for non-video entries.
                            int downLoadFileFinishNum = intent.getIntExtra(
                                    "downLoadFileNum", 0);
                            entity.setDownloadFileFinishSize(downLoadFileFinishNum);
                            entity.setDownloadFileNum(downLoadFileFinishNum);
                            entity.setVideoCount(videoCount);
                            entity.setState(state);
                        }
                    } else if (intent.getAction().equals(
                            "cache.action.finish")) {
                        // A finished entry leaves this list entirely; cleanUpGroup drops its
                        // course group if that group becomes empty.
                        Log.e("CacheManager", "接受到完成通知了 ==  cachigNetworkFragment 528");
                        // break exits only the inner loop, so the scan goes on into later groups.
                        for (int i = 0; i < mListData.size(); i++) {
                            CacheGroupEntity group = mListData.get(i);
                            for (int j = 0; j < group.getCacheList().size(); j++) {
                                CacheEntity cacheEntity = group.getCacheList().get(j);
                                // id is not null-checked here; a broadcast without the extra
                                // throws a NullPointerException at equals.
                                if (id.equals(cacheEntity.getId())) {
                                    group.getCacheList().remove(j);
                                    cleanUpGroup();
                                    break;
                                }
                            }
                        }
                        // Once the last entry has finished, the host activity is closed.
                        if (mListData.size() == 0) {
                            getActivity().finish();
                        }
                    } else if (intent.getAction().equals(
                            "cache.action.cache.fail")) {
                        // Failure marks the entry as state 3, which shows cache_fail and makes
                        // start all available again.
                        entity = getCacheEntity(id);
                        if (entity != null) {
                            entity.setState(3);
                        }
                    } else if (intent.getAction().equals(
                            "cache.action.caching")) {
                        entity = getCacheEntity(id);
                        if (entity != null) {
                            entity.setState(1);
                        }
                    } else if (intent.getAction().equals(
                            "cache.action.pending")) {
                        entity = getCacheEntity(id);
                        if (entity != null) {
                            entity.setState(2);
                        }
                    }
                    // In edit mode the model is updated but the list is not redrawn, so check
                    // boxes are not rebuilt under the user; the next refresh shows the new states.
                    if (!mSelectMode) {
                        notifyDataSetChange();
                    }
                }
            });
        }

    }

    /**
     * Returns the entry with the given id, or null. break leaves only the inner loop, so if an id
     * appears in more than one group the last match is returned.
     */
    private CacheEntity getCacheEntity(String id) {
        CacheEntity result = null;
        for (int i = 0; i < mListData.size(); i++) {
            CacheGroupEntity group = mListData.get(i);
            for (int j = 0; j < group.getCacheList().size(); j++) {
                CacheEntity entity = group.getCacheList().get(j);
                // Calling equals on the id argument means a null id throws a NullPointerException.
                if (id.equals(entity.getId())) {
                    result = group.getCacheList().get(j);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Redraws the list on return, because broadcasts handled in edit mode may not have refreshed
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyDataSetChange();
    }

    /**
     * isDestory is set before unregistering, so UI callbacks that are still queued skip the
     * adapter refresh and do not register again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory =true;
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when the load failed or had not finished; that is swallowed
        // here.
        try {
            getActivity().unregisterReceiver(mCacheReciver);
        } catch (Exception e) {
        }

    }

    /**
     * 判断是否显示一键开始和开始全部的图标
     */
    private void setButtonState() {

        // With no data: the header button is set to INVISIBLE only when the pager shows page 1 and
        // the button is not already visible. Both bottom bars are hidden, and a no-data layout
        // with the disk space is shown. The method returns before the start-all logic.
        if (mListData == null || mListData.isEmpty()) {
            int selectedPostion = ((CachingActivity) getActivity()).getPagerCurrentNum();
            // When the button is already VISIBLE, this condition leaves it as it is.
            if (selectedPostion == 1 && mLayoutHeaderRightButton.getVisibility() != View.VISIBLE) {
                mLayoutHeaderRightButton.setVisibility(View.INVISIBLE);
            }
            mLayoutDelete.setVisibility(View.GONE);
            mLayoutNoDelete.setVisibility(View.GONE);
            // The no-data and cache layouts are looked up on each call, because they are not kept
            // in fields.
            LinearLayout layoutNoData = (LinearLayout) mRootView.findViewById(R.id.layout_no_data);
            layoutNoData.setVisibility(View.VISIBLE);

            TextView diskSpaceTextView = (TextView) layoutNoData.findViewById(R.id.tv_disk_space);
            setDiskSpace(diskSpaceTextView);

            LinearLayout mLayoutCache = (LinearLayout) mRootView.findViewById(R.id.layout_cache);
            mLayoutCache.setVisibility(View.GONE);

            return;
        } else {
            // With data, the bars follow mSelectMode: in edit mode the delete bar and "取消",
            // otherwise the space bar and "编辑".
            mLayoutHeaderRightButton.setVisibility(View.VISIBLE);
            mLayoutDelete.setVisibility(View.GONE);
            if (mSelectMode) {// 编辑模式
                mLayoutDelete.setVisibility(View.VISIBLE);
                mLayoutNoDelete.setVisibility(View.GONE);
                mTvCancel.setText("取消");
            } else { // 非编辑模式
                mLayoutDelete.setVisibility(View.GONE);
                mLayoutNoDelete.setVisibility(View.VISIBLE);
                mTvCancel.setText("编辑");
            }
        }
        // isStartAll becomes true if any entry is paused (0) or failed (3); isCheck records
        // whether any entry is checked.
        boolean isStartAll = false;//是否开始全部标志位
        boolean isCheck = false;
        //判断开始全部显示和选中状态
        int count = mListData.size();
        // Example: states [1, 2, 0] contain a 0, so the button offers start all and mStartAll
        // becomes true; states [1, 2] offer pause all.
        for (int i = 0; i < count; i++) {
            CacheGroupEntity groupEntity = mListData.get(i);
            int len = groupEntity.getCacheList().size();
            for (int j = 0; j < len; j++) {
                CacheEntity entity = groupEntity.getCacheList().get(j);
                // 暂停(0)或失败(3)
                if (entity.getState() == 0 || entity.getState() == 3) {
                    isStartAll = true;
                }
                if (entity.isChecked()) {
                    isCheck = true;
                }
            }
        }
        Log.e("cacheState684", "isStartAll  " + isStartAll);
        //设置开始全部图标显示
        if (isStartAll == true) {
            // The label and icon show the action that the next startAll will perform.
            mBtnStartAll.setText(R.string.cached_start_all);
            mAllStartIv.setBackground(getResources().getDrawable(R.mipmap.res_app_all_start));
        } else {
            mBtnStartAll.setText(R.string.cached_pause_all);
            mAllStartIv.setBackground(getResources().getDrawable(R.mipmap.res_app_cache_all_stop));
        }
        // This is the only place in the class that sets mStartAll.
        mStartAll = isStartAll;
        // If nothing is checked while the button reads deselect all, it is switched back to select
        // all so the label matches the selection.
        if (!isCheck) {
            if (mSelectState == 1) {
                mBtnSelectAll.setText(R.string.all_selected);
                mSelectState = 0;
            }
        }
    }

    /**
     * Recounts the checked entries into mSelectCount and syncs the select-all label. For example,
     * 3 of 3 checked with state 0 moves to 1 (deselect all); 2 of 3 checked with state 1 moves
     * back to 0.
     */
    private void doSelected() {
        int totalCount = 0;
        mSelectCount = 0;
        int count = mListData.size();
        for (int i = 0; i < count; i++) {
            CacheGroupEntity groupEntity = mListData.get(i);
            int len = groupEntity.getCacheList().size();
            for (int j = 0; j < len; j++) {
                CacheEntity entity = groupEntity.getCacheList().get(j);
                if (entity.isChecked()) {
                    mSelectCount++;
                }
                totalCount++;
            }
        }
        // If there are no entries, totalCount and mSelectCount are both 0, so a state of 0 becomes
        // 1.
        if (totalCount == mSelectCount && mSelectState == 0) {
            mSelectState = 1;
            mBtnSelectAll.setText(R.string.all_deselectd);
        } else if (totalCount > mSelectCount && mSelectState == 1) {
            mSelectState = 0;
            mBtnSelectAll.setText(R.string.all_selected);
        }
        if (mSelectCount > 0) {
            mBtnDelete.setText(getResources().getString(R.string.delete));
        } else {
            mBtnDelete.setText(getResources().getString(R.string.delete));
        }
    }

    /**
     * Every adapter refresh goes through this method; it does nothing before the first load builds
     * the adapter, and nothing after onDestroy.
     */
    private void notifyDataSetChange() {
        if (mAdapter != null && !isDestory) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads mListData directly, so any change to the list must be followed by a refresh before the
     * ExpandableListView uses the old positions again.
     */
    private class CachingAdapter extends BaseExpandableListAdapter implements
            CompoundButton.OnCheckedChangeListener {

        @Override
        public int getGroupCount() {
            return mListData.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // 返回每个大组的长度
            return mListData.get(groupPosition).getCacheList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mListData.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mListData.get(groupPosition).getCacheList()
                    .get(childPosition);
        }

        /**
         * Ids are positions, and hasStableIds returns false, so the list does not treat them as
         * identities across changes.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * A failed lookup leaves cacheGroupEntity null; the NullPointerException that follows is
         * caught in the try block below, and the row is returned without data.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            ParentViewHolder viewHolder;
            CacheGroupEntity cacheGroupEntity = null;
            try {
                cacheGroupEntity = mListData.get(groupPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new holder is created whenever the recycled view has no holder tag.
            if (convertView == null || ((ParentViewHolder) convertView.getTag()) == null) {
                // 父Item布局
                convertView = View.inflate(getActivity(), R.layout.caching_parent_list_item_layout, null);
                viewHolder = new ParentViewHolder();
                // 父Item布局相应的控件赋值
                viewHolder.chkSelect = (CheckBox) convertView
                        .findViewById(R.id.chk_select);
                viewHolder.ivLession = (ImageView) convertView
                        .findViewById(R.id.iv_lession);
                viewHolder.tvSubject = (TextView) convertView
                        .findViewById(R.id.tv_subject);
                viewHolder.tvProfessionLevel = (TextView) convertView
                        .findViewById(R.id.tv_profession_level);
            } else {
                viewHolder = (ParentViewHolder) convertView.getTag();
            }

            try {
                // 父Item布局相应的控件显示数据
                viewHolder.tvSubject.setText(cacheGroupEntity.getName()); // 课程名称
                viewHolder.tvProfessionLevel.setText(cacheGroupEntity.getProfessionName() + "-" + cacheGroupEntity.getLevelName()); // 专业-专业层次
                viewHolder.checkPosition = groupPosition;
                viewHolder.chkSelect.setTag(viewHolder);
                // The group check box is hidden in both modes; in edit mode its checked state is
                // still set from the group.
                if (mSelectMode) {
                    viewHolder.chkSelect.setVisibility(View.GONE);
                    viewHolder.chkSelect.setChecked(cacheGroupEntity.isChecked());
                } else {
                    viewHolder.chkSelect.setVisibility(View.GONE);
                }
                //  复选框选中回调
                viewHolder.chkSelect.setOnCheckedChangeListener(this);
                // The course image is loaded through Picasso, resized to 300 by 300 and
                // centre-cropped, with the default background used both as placeholder and on
                // error. An empty or null URL skips the load.
                if (cacheGroupEntity.getImgUrl() != null && cacheGroupEntity.getImgUrl().length() > 0) {
                    Picasso.with(getActivity())
                            .load(cacheGroupEntity.getImgUrl())
                            .placeholder(R.mipmap.cached_network_default_bg)
                            .resize(300, 300)
                            .centerCrop()
                            .error(R.mipmap.cached_network_default_bg)
                            .into(viewHolder.ivLession);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Builds an entry row with its type icon, state label, progress bar and a "done / total"
         * size. Exceptions while filling in progress and state are caught, so one bad entry does
         * not stop the list.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            CacheGroupEntity cacheGroupEntity = null;
            CacheEntity cacheEntity = null;
            try {
                cacheGroupEntity = mListData.get(groupPosition);
                cacheEntity = mListData.get(groupPosition).getCacheList().get(childPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the entry is missing, for example when a position is gone after a removal, an
            // unfilled row is returned instead of throwing.
            if (cacheEntity == null) {
                return convertView != null ? convertView : View.inflate(getActivity(),
                        R.layout.caching_child_list_item_layout, null);
            }
            Log.e("cachigInfo", "num = " + cacheEntity.getVideoCount() + "donwlondfile == " + cacheEntity.getDownloadFileNum());
            // A new holder is built whenever the recycled view carries no holder tag.
            if (convertView == null || ((ChildViewHolder) convertView.getTag()) == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.caching_child_list_item_layout, null);
                holder = new ChildViewHolder();
                // 子Item布局相应的控件赋值
                holder.chkSelect = (CheckBox) convertView
                        .findViewById(R.id.chk_select);
                holder.tvTitle = (TextView) convertView
                        .findViewById(R.id.tv_cache_name);
                holder.cacheClassName = (TextView) convertView.findViewById(R.id.cache_class_name);
                holder.tvButton = (TextView) convertView
                        .findViewById(R.id.tv_button);
                holder.ivLession = (ImageView) convertView
                        .findViewById(R.id.iv_lession);
                holder.pbCaching = (ProgressBar) convertView
                        .findViewById(R.id.pb_caching);
                holder.tvState = (TextView) convertView
                        .findViewById(R.id.tv_cache_state);
                holder.tvProgressSize = (TextView) convertView.findViewById(R.id.tv_progress_size);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            // 子Item布局相应的控件显示数据
            holder.cacheClassName.setText(cacheEntity.getName()); // 课件名称
            holder.tvTitle.setText("来源：" + cacheGroupEntity.getName()); // 课程名称
            holder.parentPosition = groupPosition;
            holder.checkPosition = childPosition;
            holder.chkSelect.setTag(holder);
            // The icon depends on the resource type: "video", "file" (with a picture icon for
            // names ending in png or jpg) or "Audio", matched with that exact case; other types
            // keep the previous background.
            if ("video".equals(cacheEntity.getResourceType())) {
                // 视频
                holder.ivLession.setBackgroundResource(R.mipmap.res_app_cached_video_bg);
            } else if ("file".equals(cacheEntity.getResourceType())) {
                // 文件PDF、图片
                if (cacheEntity.getFileName().endsWith("png") || cacheEntity.getFileName().endsWith("jpg")) {
                    holder.ivLession.setBackgroundResource(R.mipmap.res_app_cached_pic);
                } else {
                    holder.ivLession.setBackgroundResource(R.mipmap.res_app_cached_file_bg);
                }
            } else if ("Audio".equals(cacheEntity.getResourceType())) {
                // 音频
                holder.ivLession.setBackgroundResource(R.mipmap.res_app_cached_voice_bg);
            }
            // In edit mode a checked group forces its entry's box to checked; otherwise the
            // entry's own flag is used.
            if (mSelectMode) {
                // 是选择模式
                holder.tvButton.setVisibility(View.GONE);
                holder.chkSelect.setVisibility(View.VISIBLE);
                if (cacheGroupEntity.isChecked()) {
                    // 如果选中了组
                    holder.chkSelect.setChecked(true);
                } else {
                    holder.chkSelect.setChecked(cacheEntity.isChecked());
                }
            } else {
                holder.chkSelect.setVisibility(View.GONE);
                holder.tvButton.setVisibility(View.GONE);
            }
            // 个性化按钮改变选定和非选定状态
            holder.chkSelect.setOnCheckedChangeListener(this);
            try {
                // The maximum is set on every bind: a new bar starts at 100, and a reused one may
                // hold another entry's count.
                holder.pbCaching.setMax(cacheEntity.getVideoCount());
                holder.pbCaching.setProgress(cacheEntity.getDownloadFileNum());
                // Each state sets its own label and colour. Only paused (0) changes the progress
                // drawable, to the stop drawable.
                if (cacheEntity.getState() == 1) {
                    // 正在缓存
                    Log.e("cachigInfo", "正在缓存 = CacheEntity.CACHE_STATE_CACHING   " + cacheEntity.getState());
                    holder.tvButton.setVisibility(View.GONE);
                    holder.tvButton
                            .setText(R.string.pause);
                    holder.tvState.setText(R.string.title_caching);
                    holder.tvState.setTextColor(getResources().getColor(R.color.colorEdHint));
                } else if (cacheEntity.getState() == 0) {
                    // 暂停
                    Log.e("cachigInfo", "暂停 = CacheEntity.CACHE_STATE_PAUSE   " + cacheEntity.getState());
                    holder.tvButton.setVisibility(View.GONE);
                    holder.tvButton
                            .setText(R.string.goon);
                    holder.tvState.setText(R.string.pause);
                    holder.tvState.setTextColor(getResources().getColor(R.color.gray_999999));
                    holder.pbCaching.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_cache_stop_drawable));
                } else if (cacheEntity.getState() == 3) {
                    // 失败
                    holder.tvButton.setVisibility(View.GONE);
                    holder.tvButton
                            .setText(R.string.goon);
                    holder.tvState.setText(R.string.cache_fail);
                    holder.tvState.setTextColor(getResources().getColor(R.color.red37));
                } else if (cacheEntity.getState() == 2) {
                    // 等待
                    holder.tvButton.setVisibility(View.GONE);
                    holder.tvButton.setText(R.string.pause);
                    holder.tvState.setText(R.string.cache_wait);
                    holder.tvState.setTextColor(getResources().getColor(R.color.colorEdHint));
                }
                // A videoCount of 0 shows a done size of 0.0, which also avoids dividing by zero
                // below.
                String numUnit = "";
                if (cacheEntity.getVideoCount() == 0) {
                    // 视频数量等于0
                    numUnit = CacheManager.getTextBSize(0.0);
                } else {
                    // Done size = downloaded / total × fileSize × 1024. For example, 5 of 10 files
                    // with a fileSize of 20 gives 0.5 × 20 × 1024 = 10240, which is formatted by
                    // CacheManager.getTextBSize.
                    numUnit = CacheManager.getTextBSize(cacheEntity.getDownloadFileNum() / (double) (cacheEntity.getVideoCount()) * cacheEntity.getFileSize() * 1024);
                }
                // The total uses the same × 1024 scale as the done size, so the two figures are
                // comparable.
                String fileUnit = CacheManager.getTextBSize((cacheEntity.getFileSize()) * 1024L);
                holder.tvProgressSize.setText(Html.fromHtml("<font color=\"#009FFF\">" + numUnit + "</font>" + "/" + fileUnit));
                convertView.setBackgroundColor(getResources().getColor(R.color.white));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Works out from the tag whether a group or an entry box changed, and updates mListData.
         * It then recounts the selection, recomputes the buttons and redraws the list.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = 0;
            // A group box copies its new value to all its entries, but only when that value
            // differs from the group's current flag, so an update that changes nothing does not
            // overwrite entries chosen one by one.
            if (buttonView.getTag() instanceof ParentViewHolder) {
                ParentViewHolder holder = (ParentViewHolder) buttonView.getTag();
                CacheGroupEntity cacheGroupEntity = mListData.get(holder.checkPosition);
                int len = mListData.get(holder.checkPosition).getCacheList().size();
                // Unchecking a checked group clears all its entries; checking an unchecked group
                // checks all of them.
                if (cacheGroupEntity.isChecked() && !isChecked) {
                    for (int i = 0; i < len; i++) {
                        mListData.get(holder.checkPosition).getCacheList().get(i).setChecked(isChecked);
                    }
                } else if (!cacheGroupEntity.isChecked() && isChecked) {
                    for (int i = 0; i < len; i++) {
                        mListData.get(holder.checkPosition).getCacheList().get(i).setChecked(isChecked);
                    }
                }
                cacheGroupEntity.setChecked(isChecked);
            } else {
                ChildViewHolder holder = (ChildViewHolder) buttonView.getTag();
                position = holder.parentPosition;
                CacheEntity entity = mListData.get(position).getCacheList().get(holder.checkPosition);
                entity.setChecked(isChecked); // 子Item界面显示内容
                // Unchecking one entry inside a checked group clears the group flag, because
                // getChildView would otherwise still show every entry as checked.
                if (mListData.get(position).isChecked()
                        && !isChecked) {
                    CacheGroupEntity cacheGroupEntity = mListData.get(position);
                    cacheGroupEntity.setChecked(false);
                }
            }

            // The order matters: doSelected updates mSelectCount and the label, setButtonState can
            // then reset the label when nothing is checked, and only then is the list redrawn.
            doSelected();
            setButtonState();
            notifyDataSetChanged();
        }

    }
}
