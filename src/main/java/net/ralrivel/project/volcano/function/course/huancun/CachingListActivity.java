/*
 * Shows the course videos still being cached as an expandable list of groups, each holding the
 * CacheEntity rows of one course, and lets the user start or pause single rows or all rows, or
 * select rows and delete them. Data is loaded once by CacheDao on a worker thread and then kept in
 * mListData, which the adapter, the click handlers and the broadcast receiver all read and change
 * in place. Each CacheManager call (start, pause, delete) runs on a worker thread behind a loading
 * dialog, then refreshes the list on the UI thread. CacheReciver applies download broadcasts to
 * the same entities, so its effects appear in the list on the next redraw. Edit mode (mSelectMode)
 * and the select-all flag (mSelectState) decide which bottom bar and which checkboxes are visible.
 */
package net.ralrivel.project.volcano.function.course.huancun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import net.ralrivel.project.corelib.base.MainframeActivity;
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
* 类功能描述：缓存课程列表页面
*/

public class CachingListActivity extends MainframeActivity implements View.OnClickListener {

    /**
     * 缓存数据
     */
    private List<CacheGroupEntity> mListData;

    /**
     * 选择的数量..
     */
    private int mSelectCount;

    /**
     * Label of the start-all / pause-all action; setButtonState sets its text from the same scan
     * that sets mStartAll.
     */
    private TextView mBtnStartAll;
    /**
     * True when at least one row is paused (0) or failed (3), so the shared button means "start
     * all"; false means "pause all". Only setButtonState assigns it, and startAll reads it right
     * after calling setButtonState.
     */
    private boolean mStartAll = false;
    private TextView mTvSpaceTip;
    private ExpandableListView mListView;
    private LinearLayout mLayoutNoDelete;
    private Button mBtnDelete;
    private Button mBtnSelectAll;
    private LinearLayout mLayoutDelete;
    /**
     * True while edit mode is on: checkboxes and the delete bar are visible, and receiver updates
     * do not redraw the list.
     */
    private boolean mSelectMode;
    /**
     * 1 when every row is selected and the select-all button reads "deselect all"; 0 otherwise.
     * switchSelectState, doSelected and setButtonState all keep this value and the button text in
     * step.
     */
    private int mSelectState;
    private View mRootView;
    /**
     * Filled by setDiskSpace: index 0 is shown as total space, index 1 as available space, both in
     * megabytes.
     */
    private double[] mSpaceSize;
    /**
     * Registered once, after the first load completes; onDestroy unregisters it.
     */
    private CacheReciver mCacheReciver;

    private LayoutInflater mInflater;
    private CachingAdapter mAdapter;
    private AppContext appContext = AppContext.getInstance();
    private CommonDialog mAlertDialog;
    private FrameLayout mLayoutHeaderRightButton;
    private TextView mTvCancel;
    private RelativeLayout mRlStartAll;
    private TextView cacheNum;
    /**
     * Set in onDestroy so a late load result does not register the receiver and refreshes skip the
     * adapter.
     */
    private boolean isDestory;
    private ImageView mIvDelete;
    private ImageView mIvStartAll;

    /**
     * 方法描述：界面初始化类
     * @param savedInstanceState
     */
    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        // The header is customised after the base setup: the divider is hidden, and a right-hand
        // "编辑" button is inflated and installed that toggles edit mode through onClick.
        super.onCreateAfter(savedInstanceState);
        setHeaderPanelVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mLayoutHeaderLeft.setOnClickListener(this);
        setHeaderTitle(R.string.title_caching);//标题:缓存
        mLayoutHeaderRightButton = (FrameLayout) View.inflate(this, R.layout.common_header_right_button_layout, null);
        //编辑圈叉删除按钮
        mIvDelete = (ImageView) mLayoutHeaderRightButton.findViewById(R.id.iv_delete);
        // The cross icon in the right-hand button stays hidden; only the text label toggles
        // between "编辑" and "取消".
        mIvDelete.setVisibility(View.GONE);
        mTvCancel = (TextView) mLayoutHeaderRightButton.findViewById(R.id.my_or_all_TextView);
        mTvCancel.setText("编辑");
        mLayoutHeaderRightButton.setOnClickListener(this);
        setHeaderRightView(mLayoutHeaderRightButton);
        // The content view is inflated by hand so that initView can look up every child view
        // through mRootView.
        mRootView = LayoutInflater.from(this).inflate(R.layout.fragment_caching_network,null);
        setContentView(mRootView);
        initView();
    }

    /**
     * 方法描述：初始化view,含有缓存列表，sd卡使用大小，全部开始，全缓存数量，全缓存状态（编辑--圈叉删除页面），全选按钮，删除按钮
     */
    private void initView() {
        // Looks up the list, both bottom bars and the header actions, wires every clickable view
        // to this activity's onClick, and then starts the load.
        mListView = (ExpandableListView) mRootView.findViewById(R.id.caching_expandable_listview);
        mLayoutNoDelete = (LinearLayout) mRootView.findViewById(R.id.layout_no_delete);
        mTvSpaceTip = (TextView) mRootView.findViewById(R.id.tv_space_tip);
        mBtnStartAll = (TextView) mRootView.findViewById(R.id.btn_start_all);
        mRlStartAll = (RelativeLayout) mRootView.findViewById(R.id.rl_start_all);
        mIvStartAll = (ImageView) mRootView.findViewById(R.id.iv_stop_btn);

        mBtnStartAll.setOnClickListener(this);
        mIvStartAll.setOnClickListener(this);

        cacheNum = (TextView) mRootView.findViewById(R.id.cache_num);
        cacheNum.setOnClickListener(this);
        mLayoutDelete = (LinearLayout) mRootView.findViewById(R.id.layout_delete);
        mBtnSelectAll = (Button) mRootView.findViewById(R.id.btn_select_all);
        mBtnSelectAll.setOnClickListener(this);
        mBtnDelete = (Button) mRootView.findViewById(R.id.btn_delete);
        mBtnDelete.setOnClickListener(this);
        initData();
    }
    /**
     * 方法描述：设置sd卡内存使用情况，可用大小/总空间大小
     * @param tv    TextView
     */
    private void setDiskSpace(TextView tv) {
        // Each size above 1024 is divided by 1024 and labelled G; otherwise it is shown in MB with
        // two decimals. For example, 2048.0 becomes "2.00G" and 512.5 becomes "512.50MB".
        mSpaceSize = AndroidUtils.getSDCardSize();
        String countSpace ;
        if(mSpaceSize[0]>1024){
            countSpace = String.format("%.2f",mSpaceSize[0]/1024)+"G";
        }else {
             countSpace = String.format("%.2f",mSpaceSize[0])+"MB";
        }
        String usedSpace ;
        if (mSpaceSize[1]>1024){
            usedSpace = String.format("%.2f",mSpaceSize[1]/1024)+"G";
        }else {
             usedSpace = String.format("%.2f",mSpaceSize[1])+"MB";
        }
        // The available size is drawn in blue ahead of the plain total, for example "可用 1.50G/总空间
        // 29.12G".
        tv.setText(Html.fromHtml("可用<font color=\"#009FFF\">" + usedSpace.toString() + "</font>/总空间" + countSpace.toString()));
    }

    /**
     * 方法描述：获取缓存中视频的信息
     */
    public void initData() {
        // The dialog shown here is cancelled on the UI thread on both the success path and the
        // exception path, so a failed query does not leave it on screen.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        appContext.executeThread(new Runnable() {
            @Override
            public void run() {
                try {
                    CacheDao dao = new CacheDao(CachingListActivity.this);
                    // The query runs on the worker thread, and mListData is assigned there before
                    // the UI runnable is posted; the UI thread reads it only inside that runnable.
                    mListData = dao.findAllByCachingGroup();
                    CachingListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            setDiskSpace(mTvSpaceTip);
                            // The adapter is created only once the data exists, because every
                            // adapter method indexes mListData directly.
                            mAdapter = new CachingAdapter();
                            mListView.setAdapter(mAdapter);
                            /**
                            * 方法描述：展开所有条目
                            */
                            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                                // All groups start expanded, so each child row is visible without
                                // tapping its group.
                                mListView.expandGroup(i);
                            }
                            setButtonState();
                            // The null check keeps the receiver from being registered twice if
                            // initData runs again, and the isDestory check stops registration
                            // after the activity has gone.
                            if (mCacheReciver == null && !isDestory) {
                                mCacheReciver = new CacheReciver();
                                IntentFilter filterDynamic = new IntentFilter();
                                // These five actions match the branches in CacheReciver.onReceive;
                                // an action left out here never reaches the list.
                                filterDynamic.addAction("cache.action.caching");
                                filterDynamic.addAction("cache.action.pending");
                                filterDynamic.addAction("cache.action.ts.finish");
                                filterDynamic.addAction("cache.action.finish");
                                filterDynamic.addAction("cache.action.cache.fail");
                                CachingListActivity.this.registerReceiver(mCacheReciver, filterDynamic);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    CachingListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                        }
                    });
                }
            }
        });
        /**
        * 方法描述：只有对子条目下的缓存状态进行操作，父条目是无法操作的(父条目全缓存选择操作在下面的CheckedChanged)
        */
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The tapped row's entity is found by position in mListData, so the adapter's
                // positions must match this list.
                final CacheEntity cacheEntity = mListData.get(groupPosition).getCacheList().get(childPosition);
                //点击子条目中的进度条
                if (cacheEntity.getState() == 0 || cacheEntity.getState() == 3) {//暂停 / 失败
                    cacheEntity.setState(2);
                    LoadingProgressDialog.showLoadingProgressDialog(CachingListActivity.this);
                    appContext.executeThread(new Runnable() {
                        @Override
                        public void run() {
                            CacheManager.getInstance().start(new String[]{cacheEntity.getId()});
                            CachingListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingProgressDialog.cancelLoadingDialog();
                                    notifyDataSetChange();
                                }
                            });
                        }
                    });
                } else if (cacheEntity.getState() == 2 || cacheEntity.getState() == 1) {//等待 / 下载
                    // State 2 (waiting) or 1 (downloading) is set locally to 0 (paused) before
                    // CacheManager.pause runs in the background for this id.
                    cacheEntity.setState(0);
                    LoadingProgressDialog.showLoadingProgressDialog(CachingListActivity.this);
                    appContext.executeThread(new Runnable() {
                        @Override
                        public void run() {
                            CacheManager.getInstance().pause(new String[]{cacheEntity.getId()});
                            CachingListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingProgressDialog.cancelLoadingDialog();
                                    notifyDataSetChange();
                                }
                            });
                        }
                    });
                }
                // This runs right away, before the worker finishes, so the start-all / pause-all
                // label already reflects the state set locally above.
                setButtonState();
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    /**
     * 方法描述：删除中的编辑按钮
     * @param click    是否点击
     */
    public void clickDeleteButton(boolean click) {
        // With no rows there is nothing to select, so the mode is not changed.
        if (mListData == null || mListData.isEmpty()) {
            return;
        }

        // When click is false, edit mode is forced on first, so the toggle in switchSelectMode
        // always ends with edit mode off; when click is true, the current mode is simply flipped.
        if (!click) {
            mSelectMode = true;
        }
        switchSelectMode();
    }

    /**
     * 方法描述：编辑按钮是否可见 编辑/取消
     */
    public void setHeaderRightButtonVisibility() {
        // INVISIBLE rather than GONE keeps the header's layout space when the list is empty.
        if (mListData == null || mListData.isEmpty()) {
            mLayoutHeaderRightButton.setVisibility(View.INVISIBLE);
        } else {
            mLayoutHeaderRightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 方法描述：是否选择模式，判断右上角的文字是编辑还是取消  false编辑，true取消
     */
    public void switchSelectMode() {
        if (mListData == null || mListData.isEmpty()) {
            return;
        }
        //判断是否是编辑或是取消
        mBtnDelete.setText(getResources().getString(R.string.delete));
        // The branches test the mode before the toggle below: true means edit mode is being left,
        // so the normal bar comes back and the label returns to "编辑".
        if (mSelectMode) {
            mTvCancel.setText("编辑");
            mLayoutNoDelete.setVisibility(View.VISIBLE);
            mLayoutDelete.setVisibility(View.GONE);
        } else {
            mTvCancel.setText("取消");
                mLayoutNoDelete.setVisibility(View.GONE);
                mLayoutDelete.setVisibility(View.VISIBLE);
        }

        // The flag flips only after the views are updated to match its new value.
        mSelectMode = !mSelectMode;
        //全部取消选择状态...
        int size = mListData.size();

        // Every group and child is unchecked on each entry to or exit from edit mode, and the
        // counters are reset, so no selection carries over between edit sessions.
        for (int i = 0; i < size; i++) {
            CacheGroupEntity mCaching = mListData.get(i);
            mCaching.setChecked(false);
            int childSize = mCaching.getCacheList().size();
            for (int j = 0; j < childSize; j++) {
                mCaching.getCacheList().get(j).setChecked(false);
            }
        }
        mSelectCount = 0;
        mSelectState = 0;
        mBtnSelectAll.setText(R.string.all_selected);

        notifyDataSetChange();
    }

    /**
     * 方法描述：全选按钮
     */
    private void switchSelectState() {
        if (mListData == null || mListData.isEmpty()) {
            return;
        }

        // Toggles between 0 and 1 and sets the button label to the action the next tap will take.
        if (mSelectState == 0) {
            mSelectState = 1;
            mBtnSelectAll.setText(R.string.all_deselectd);
        } else if (mSelectState == 1) {
            mSelectState = 0;
            mBtnSelectAll.setText(R.string.all_selected);
        }
        int size = mListData.size();
        for (int i = 0; i < size; i++) {
            CacheGroupEntity item = mListData.get(i);
            // The group is marked first so that a group with no children still ends up checked;
            // the inner loop then sets the group and each child to the new select-all value.
            item.setChecked(true);
            int childCount = item.getCacheList().size();
            for (int j = 0; j < childCount; j++) {
                if (mSelectState == 1) {
                    item.setChecked(true);
                    item.getCacheList().get(j).setChecked(true);
                } else {
                    item.setChecked(false);
                    item.getCacheList().get(j).setChecked(false);
                }
            }
        }
        // doSelected recounts the checked rows into mSelectCount, which onClick needs before the
        // delete dialog can open.
        doSelected();
        notifyDataSetChange();
    }

    /**
     * 方法描述：删除缓存视频
     */
    private void delete() {
        if (mListData == null || mListData.isEmpty()) {
            return;
        }

        int groupSize = mListData.size();//全部条目缓存的数量
        List<String> ids = new ArrayList<>();
        // The loop runs groupSize times while k advances only past groups that are kept, because
        // removing the group at k shifts the next one into k. The inner loop works the same way on
        // children: j stays put after a removal. For children [A checked, B, C checked]: A is
        // removed (j stays 0), B is kept (j becomes 1), C is removed, leaving [B].
        for (int i = groupSize, k = 0; i > 0; i--) {
            CacheGroupEntity cachingGroup = mListData.get(k);
            int cacheSize = mListData.get(k).getCacheList().size();
            for (int j = 0; cacheSize > 0; cacheSize--) {
                CacheEntity cacheEntity = mListData.get(k).getCacheList().get(j);
                if (cacheEntity.isChecked()) {//选中的移除，
                    (mListData.get(k)).getCacheList().remove(j);
                    ids.add(cacheEntity.getId());
                } else {//没有选中的
                    j++;
                }
                // The flag is cleared on removed and kept entries alike, so kept rows leave delete
                // with no selection.
                cacheEntity.setChecked(false);//选中状态去除
            }
            if (cachingGroup.getCacheList() == null || cachingGroup.getCacheList().isEmpty()) {
                mListData.remove(k);
            } else {
                k++;
            }
        }

        // Rows leave mListData before CacheManager.delete runs, so the list already looks final
        // while the background delete is still going.
        if (ids.size() > 0) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            appContext.executeThread(new Runnable() {
                @Override
                public void run() {
                    CacheManager.getInstance().delete(ids.toArray(new String[0]));
                    CachingListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            // With edit mode off and mSelectState at 1, setButtonState finds
                            // nothing checked and resets the select-all label to "select all" with
                            // state 0.
                            mSelectMode = false;
                            mSelectState = 1;
                            setButtonState();
                            notifyDataSetChange();
                        }
                    });
                }
            });
        } else {
            // The application context is used for the toast so that it does not hold this
            // activity.
            Toast.makeText(VolcanoApplication.getInstance(),"请选择要删除的记录",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 方法描述：开始全部/暂停全部  文本和右边的按钮
     */
    private void startAll() {

        if (mListData == null || mListData.isEmpty()) {
            return;
        }

        // Called first to recompute mStartAll from the current row states, so the loop below
        // starts or pauses according to what the button shows at that moment.
        setButtonState();
        int count = mListData.size();
        final List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CacheGroupEntity mCache = mListData.get(i);
            int childCount = mCache.getCacheList().size();
            for (int j = 0; j < childCount; j++) {
                CacheEntity cacheEntity = mCache.getCacheList().get(j);

                // Only rows whose state can change are updated locally (0/3 become 2 when
                // starting; 2/1 become 0 when pausing). Every id is still added to the list sent
                // to CacheManager.
                if (mStartAll) {//开始全部下载
                    if (cacheEntity.getState() == 0 || cacheEntity.getState() == 3) {
                        cacheEntity.setState(2);
                    }
                } else {//暂停全部下载
                    if (cacheEntity.getState() == 2 || cacheEntity.getState() == 1) {
                        cacheEntity.setState(0);
                    }
                }
                // For example, with one paused row and one downloading row, mStartAll is true: the
                // paused row becomes 2 and both ids go to start. The later setButtonState then
                // finds no 0/3 rows and the button turns to "pause all".
                ids.add( cacheEntity.getId());
            }
        }

        if (ids.size() > 0) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            appContext.executeThread(new Runnable() {
                @Override
                public void run() {
                    // The worker reads mStartAll again when it runs, not a copy taken when the ids
                    // were collected.
                    if (mStartAll){
                        CacheManager.getInstance().start(ids.toArray(new String[0]));
                    }else{
                        CacheManager.getInstance().pause(ids.toArray(new String[0]));
                    }
                    CachingListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            setButtonState();
                            notifyDataSetChange();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mLayoutHeaderRightButton.getId()) {//编辑
            switchSelectMode();
        } else if (view.getId() == mBtnSelectAll.getId()) {//全选
            switchSelectState();
        } else if (view.getId() == mBtnDelete.getId()) {//删除
            // mSelectCount is kept up to date by doSelected, so the confirmation dialog only opens
            // when at least one row is checked.
            if (mSelectCount>0) {
                showAlertDialog();
            }
        } else if (view.getId() == mBtnStartAll.getId()) {
            startAll();
        } else if (view.getId() == mIvStartAll.getId()) {
            startAll();
        } else if (view.getId() == cacheNum.getId()) {//全缓存数量点击
        }
    }

    private void showAlertDialog() {

        // The dialog and its two button listeners are built once and kept in mAlertDialog; the
        // else branch shows that kept instance.
        if (mAlertDialog == null) {
            mAlertDialog = new CommonDialog(this);
            mAlertDialog.setTitleTextViewAttr(this);
            mAlertDialog.setTitleTextView("");
            mAlertDialog.setContentTextView(R.string.cached_confirm_delete);
            mAlertDialog.setTwoBtnText(R.string.cancel, R.string.confirm);
            mAlertDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                }
            });

            mAlertDialog.getmPositiveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before delete() runs, so delete's own loading dialog
                    // is not stacked under it.
                    mAlertDialog.dismiss();
                    delete();
                }
            });
        } else {
            mAlertDialog.show();
        }
    }


    private void cleanUpGroup() {
        // Removes each group whose child list is null or empty. The size counter runs once per
        // original group, and index advances only past kept groups. For [G1 empty, G2 with one
        // row, G3 empty], G1 is removed, G2 is kept at index 1, and G3 is removed, leaving [G2].
        int index = 0;
        for (int size = mListData.size(); size > 0; size--) {
            CacheGroupEntity group = mListData.get(index);
            if (group.getCacheList() == null || group.getCacheList().size() == 0) {
                mListData.remove(index);
            } else {
                index++;
            }
        }
    }

    @NonNull
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    /**
     * 方法描述：根据id获得子条目中的数据
     * @param id    缓存列表各个条目的id
     * @return   CacheEntity  子条目的对象
     */
    private CacheEntity getCacheEntity(String id) {
        // A linear scan over every group and child that returns null when no row has this id; id
        // must not be null because equals is called on it. The break leaves only the inner loop,
        // so later groups are still scanned.
        CacheEntity cacheEntity = null;
        for (int j = 0; j < mListData.size(); j++) {
            CacheGroupEntity cachingGroup = mListData.get(j);
            for (int i = 0; i < cachingGroup.getCacheList().size(); i++) {
                CacheEntity cacheTemp = cachingGroup.getCacheList().get(i);
                if (id.equals(cacheTemp.getId())) {
                    cacheEntity = cachingGroup.getCacheList().get(i);
                    break;
                }
            }
        }
        return cacheEntity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on return, since receiver updates made during edit mode, or while the activity
        // was in the background, change entities without notifying the adapter.
        notifyDataSetChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before unregistering so that any runnable still queued sees the activity
        // as gone.
        isDestory = true;
        try {
            // unregisterReceiver throws when the receiver was never registered, for example when
            // the activity closes before the load finishes; the exception is swallowed.
            unregisterReceiver(mCacheReciver);
        } catch (Exception e) {
        }
    }

    /**
     * 方法描述：当点击右上角编辑按钮时按钮状态的改变
     */
    private void setButtonState() {
        // With no rows, both bottom bars are hidden and the no-data layout is shown, with its own
        // disk-space line filled in.
        if (mListData == null || mListData.isEmpty()) {
            mLayoutDelete.setVisibility(View.GONE);
            mLayoutNoDelete.setVisibility(View.GONE);

            //无数据提示
            LinearLayout layoutNoData = (LinearLayout) mRootView.findViewById(R.id.layout_no_data);
            layoutNoData.setVisibility(View.VISIBLE);
            //总空间
            TextView tvDiskSpace = (TextView) layoutNoData.findViewById(R.id.tv_disk_space);
            setDiskSpace(tvDiskSpace);

            //编辑
            LinearLayout layoutCache = (LinearLayout) mRootView.findViewById(R.id.layout_cache);
            layoutCache.setVisibility(View.GONE);
        } else {
            // With rows, the visible bottom bar follows mSelectMode: the delete bar in edit mode,
            // the start-all bar otherwise.
            mLayoutHeaderRightButton.setVisibility(View.VISIBLE);
            //默认隐藏删除按钮
            mLayoutDelete.setVisibility(View.GONE);
            if (mSelectMode) {//编辑
                mLayoutDelete.setVisibility(View.VISIBLE);
                mLayoutNoDelete.setVisibility(View.GONE);
                mTvCancel.setText("取消");
            } else {
                mLayoutDelete.setVisibility(View.GONE);
                mLayoutNoDelete.setVisibility(View.VISIBLE);
                mTvCancel.setText("编辑");

            }
            // One pass sets isCache when any row is paused or failed, and isCheck when any row is
            // checked.
            boolean isCache = false;
            boolean isCheck = false;
            int count = mListData.size();
            for (int i = 0; i < count; i++) {
                CacheGroupEntity mCache = mListData.get(i);
                int childCount = mCache.getCacheList().size();

                for (int j = 0; j < childCount; j++) {
                    CacheEntity item = mCache.getCacheList().get(j);

                    if ( item.getState() == 0 || item.getState() == 3) {
                        isCache = true;
                    }
                    if (item.isChecked()) {
                        isCheck = true;
                    }
                }
            }
            //开始全部 / 暂停全部
            if (isCache) {
                mBtnStartAll.setText(R.string.cached_start_all);
            } else {
                mBtnStartAll.setText(R.string.cached_pause_all);
            }
            // For example, if every row is 1 or 2, isCache stays false, the label reads "pause
            // all", and startAll will pause.
            mStartAll = isCache;

            //全选
            if (!isCheck && mSelectState == 1) {
                mBtnSelectAll.setText(R.string.all_selected);
                mSelectState = 0;
            }
        }
    }

    /**
     * 删除，全选...
     */
    private void doSelected() {
        // Counts checked rows into mSelectCount and all rows into numCount, then moves
        // mSelectState only when it disagrees with the counts. For example, 3 of 3 checked with
        // state 0 switches to 1 ("deselect all"), and 2 of 3 with state 1 switches back to 0.
        mSelectCount = 0;
        int numCount = 0;
        int size = mListData.size();

        for (int i = 0; i < size; i++) {
            CacheGroupEntity caching = mListData.get(i);
            int childCount = caching.getCacheList().size();

            for (int j = 0; j < childCount; j++) {
                CacheEntity item = caching.getCacheList().get(j);
                //选中的CacheEntity总数
                if (item.isChecked()) {
                    mSelectCount++;
                }
                numCount++;
            }
        }

        // With no rows at all, both counts are 0 and equal, so a state of 0 becomes 1.
        if (numCount == mSelectCount && mSelectState == 0) {
            mSelectState = 1;
            mBtnSelectAll.setText(R.string.all_deselectd);
        } else if (mSelectCount < numCount && mSelectState == 1) {
            mSelectState = 0;
            mBtnSelectAll.setText(R.string.all_selected);
        }

        if (mSelectCount > 0) {
            mBtnDelete.setText(getResources().getString(R.string.delete));
        } else {
            mBtnDelete.setText(getResources().getString(R.string.delete));
        }
    }

    private void notifyDataSetChange() {
        // Skips the refresh before the adapter exists, which is the case until the first load
        // finishes, and after the activity is destroyed.
        if (mAdapter != null && !isDestory) {
            mAdapter.notifyDataSetChanged();
        }
    }
    /***
     * 主条目ViewHolder
     */
    static class ParentViewHolder {
        /**
         * The holder is stored as the checkbox tag so onCheckedChanged can find the group index
         * from the tapped box.
         */
        CheckBox chkSelect;
        ImageView ivLession;
        TextView tvSubject;
        TextView tvProfessionLevel;
        /**
         * Group index in mListData as of the last bind.
         */
        int checkPosition;
    }

    /***
     * 子条目ViewHolder
     */
    static class ChildViewHolder {
        TextView cacheClassName;
        TextView tvTitle;
        TextView tvButton;
        ProgressBar pbCaching;
        CheckBox chkSelect;
        TextView tvState;
        TextView tvProgressSize;

        /**
         * Group index and child index together locate the CacheEntity that onCheckedChanged
         * updates.
         */
        int parentPosition;
        int checkPosition;
    }

    /**
     * 外层+内层
     */
    private class CachingAdapter extends BaseExpandableListAdapter implements CompoundButton.OnCheckedChangeListener {
        @Override
        public int getGroupCount() {
            // Every count and lookup reads mListData live, so any in-place change must be followed
            // by a notify to keep the view in step.
            return mListData.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mListData.get(groupPosition).getCacheList().size();
        }
        @Override
        public Object getGroup(int groupPosition) {
            return mListData.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mListData.get(groupPosition).getCacheList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds returns false, so ids change whenever rows
            // are removed.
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
         * 加载父条目中的数据
         * @param groupPosition
         * @param isExpanded 是否展开
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ParentViewHolder holder = null;
            CacheGroupEntity item = mListData.get(groupPosition);
            // The holder is reused only when the recycled view carries one in its tag; otherwise a
            // new row is inflated and a new holder is built.
            if (convertView != null && ((ParentViewHolder) convertView.getTag()) != null) {
                holder = (ParentViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(CachingListActivity.this, R.layout.caching_parent_list_item_layout, null);
                holder = new ParentViewHolder();
                holder.chkSelect = (CheckBox) convertView.findViewById(R.id.chk_select);
                holder.ivLession = (ImageView) convertView.findViewById(R.id.iv_lession);
                holder.tvSubject = (TextView) convertView.findViewById(R.id.tv_subject);
                holder.tvProfessionLevel = (TextView) convertView.findViewById(R.id.tv_profession_level);
            }

            holder.tvSubject.setText(item.getName());
            holder.tvProfessionLevel.setText(item.getProfessionName() + "-" + item.getLevelName());

            holder.checkPosition = groupPosition;
            holder.chkSelect.setTag(holder);
            //编辑
            if (mSelectMode) {
                holder.chkSelect.setVisibility(View.VISIBLE);
                holder.chkSelect.setChecked(item.isChecked());
            } else {
                holder.chkSelect.setVisibility(View.GONE);
            }
            //全选
            holder.chkSelect.setOnCheckedChangeListener(this);
            // The image is loaded only for a non-empty URL; it is resized to 300x300 and
            // centre-cropped, with the default background shown while loading and on error.
            if (item.getImgUrl()!=null&&item.getImgUrl().length()>0) {
                Picasso.with(CachingListActivity.this).load(item.getImgUrl()).placeholder(R.mipmap.cached_network_default_bg).resize(300,300).centerCrop().error(R.mipmap.cached_network_default_bg).into(holder.ivLession);
            }
            return convertView;
        }

        /**
         * 加载子条目中的数据
         * @param groupPosition  主条目的位置
         * @param childPosition  子条目的位置
         * @param isLastChild
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            CacheGroupEntity parentGroup = mListData.get(groupPosition);
            CacheEntity item = mListData.get(groupPosition).getCacheList().get(childPosition);
            ChildViewHolder holder = null;
            // Same reuse rule as getGroupView: the tag of the recycled view decides whether a new
            // row is inflated.
            if (convertView != null && ((ChildViewHolder) convertView.getTag()) != null) {
                holder = (ChildViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(CachingListActivity.this, R.layout.caching_child_list_item_layout, null);
                holder = new ChildViewHolder();
                holder.chkSelect = (CheckBox) convertView.findViewById(R.id.chk_select);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_cache_name);
                holder.cacheClassName = (TextView) convertView.findViewById(R.id.cache_class_name);
                holder.tvButton = (TextView) convertView.findViewById(R.id.tv_button);
                holder.pbCaching = (ProgressBar) convertView.findViewById(R.id.pb_caching);
                holder.tvState = (TextView) convertView.findViewById(R.id.tv_cache_state);
                holder.tvProgressSize = (TextView) convertView.findViewById(R.id.tv_progress_size);
            }

            holder.cacheClassName.setText(item.getName());
            holder.tvTitle.setVisibility(View.GONE);
            holder.parentPosition = groupPosition;
            holder.checkPosition = childPosition;

            holder.chkSelect.setTag(holder);
            if (mSelectMode) {//编辑状态
                holder.tvButton.setVisibility(View.GONE);
                holder.chkSelect.setVisibility(View.VISIBLE);
                // A checked group shows every child box as checked, whatever each child's own flag
                // says.
                if (parentGroup.isChecked()) {
                    holder.chkSelect.setChecked(true);
                } else {
                    holder.chkSelect.setChecked(item.isChecked());
                }
            } else {
                holder.chkSelect.setVisibility(View.GONE);
                holder.tvButton.setVisibility(View.GONE);
            }

            holder.chkSelect.setOnCheckedChangeListener(this);


            // The maximum is set on every bind, since a reused bar may hold another entry's count.
            holder.pbCaching.setMax(item.getVideoCount());
            holder.pbCaching.setProgress(item.getDownloadFileNum());

            // The status text and colour follow the state codes used across this file: 1
            // downloading, 0 paused, 3 failed, 2 waiting. The action button stays hidden in every
            // case.
            if (item.getState() == 1) {//下载
                holder.tvButton.setVisibility(View.GONE);
                holder.tvButton.setText(R.string.pause);
                holder.tvState.setText(R.string.title_caching);
                holder.tvState.setTextColor(CachingListActivity.this.getResources().getColor(R.color.colorEdHint));
            } else if (item.getState() == 0 ) {//暂停
                holder.tvButton.setVisibility(View.GONE);
                holder.tvButton.setText(R.string.goon);
                holder.tvState.setText(R.string.pause);
                holder.tvState.setTextColor(CachingListActivity.this.getResources().getColor(R.color.live_download_pause));
            } else if (item.getState() == 3) {//缓存失败
                holder.tvButton.setVisibility(View.GONE);
                holder.tvButton.setText(R.string.goon);
                holder.tvState.setText(R.string.cache_fail);
                holder.tvState.setTextColor(CachingListActivity.this.getResources().getColor(R.color.red37));
            } else if (item.getState() == 2) {//等待
                holder.tvButton.setVisibility(View.GONE);
                holder.tvButton.setText(R.string.pause);
                holder.tvState.setText(R.string.cache_wait);
                holder.tvState.setTextColor(CachingListActivity.this.getResources().getColor(R.color.colorEdHint));
            }

            // The bytes done are estimated as the share of files downloaded times the total size,
            // with getFileSize scaled by 1024. For example, 5 of 20 files with a size of 2048
            // gives 0.25 × 2048 × 1024 = 524288 passed to getTextBSize.
            String currentSize = CacheManager.getTextBSize((((double)item.getDownloadFileNum() / item.getVideoCount()) * item.getFileSize() * 1024));
            String fileSize = CacheManager.getTextBSize(item.getFileSize() * 1024L);
            holder.tvProgressSize.setText(Html.fromHtml("<font color=\"#009FFF\">" + currentSize + "</font>/" + fileSize));
            convertView.setBackgroundColor(CachingListActivity.this.getResources().getColor(R.color.white));
            return convertView;
        }

        /**
         * 子／父条目点击监听器，点击checkbox执行该方法
         * @param buttonView
         * @param isChecked  checkbox是否选中  true 选中  false 没有选中
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // The tag type tells a child box from a group box; both kinds of holder set it during
            // binding.
            if (buttonView.getTag() instanceof ChildViewHolder) {
                ChildViewHolder holder = (ChildViewHolder) buttonView.getTag();
                mListData.get(holder.parentPosition).getCacheList().get(holder.checkPosition).setChecked(isChecked);
                // 是否全选  //父条目中的全选设置
                if (mListData.get(holder.parentPosition).isChecked() && !isChecked) {//子条目全选变为false , 父条目全选也变为false
                    mListData.get(holder.parentPosition).setChecked(false);
                }

            } else {
                ParentViewHolder holder = (ParentViewHolder) buttonView.getTag();
                CacheGroupEntity cacheGroup = mListData.get(holder.checkPosition);
                int cacheGroupSize = mListData.get(holder.checkPosition).getCacheList().size();
                // Children change only when the group's stored flag differs from the new value, so
                // a repeat of the same value does not cascade. Unchecking clears every child and
                // checking sets every child.
                if (cacheGroup.isChecked() && !isChecked) {//父条目中的全选置为false时，子条目的全选都取消
                    for (int i = 0; i < cacheGroupSize; i++) {
                        mListData.get(holder.checkPosition).getCacheList().get(i).setChecked(false);
                    }
                } else if (!cacheGroup.isChecked() && isChecked) {//父条目中的选中为true时，子条目都全选
                    for (int i = 0; i < cacheGroupSize; i++) {
                        mListData.get(holder.checkPosition).getCacheList().get(i).setChecked(true);
                    }
                }
                cacheGroup.setChecked(isChecked);
            }

            // After any box changes, the selection count, the bar state and the list are all
            // refreshed in this order, so the delete check and the labels read the new flags.
            doSelected();
            setButtonState();
            notifyDataSetChanged();
        }

        /**
         * 子条目是否可以点击
         * @param groupPosition
         * @param childPosition
         * @return true  可以点击
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child rows receive the click listener installed in initData.
            return true;
        }
    }

    private class CacheReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Every update is posted to the UI thread, because mListData and the adapter are only
            // changed there.
            CachingListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String id = intent.getStringExtra("id");
                    // Progress update: copies the file count, finished size and state from the
                    // extras into the matching row. The state defaults to 1 (downloading) when
                    // absent, and unknown ids are ignored.
                    if (intent.getAction().equals("cache.action.ts.finish")) { // ts链接下载完成...
                        CacheEntity cacheEntity = getCacheEntity(id);
                        Integer state = intent.getIntExtra("state", 1);
                        if (cacheEntity == null) {
                            return;
                        }
                        Integer curIndex = intent.getIntExtra("downLoadFileNum", 0);
                        double size = intent.getDoubleExtra("downLoadFileFinishSize", 0);
                        cacheEntity.setDownloadFileNum(curIndex);
                        cacheEntity.setDownloadFileFinishSize(size);
                        cacheEntity.setState(state);
                    } else if (intent.getAction().equals("cache.action.finish")) { // 所有链接都下载完成...

                        Log.e("CacheManager", "接受到完成通知了 ==  cachingListActivity 546");
                        // A finished row is removed and empty groups are dropped. When nothing is
                        // left, the activity closes itself.
                        for (int j = 0; j < mListData.size(); j++) {
                            CacheGroupEntity cachingGroup = mListData.get(j);
                            for (int i = 0; i < cachingGroup.getCacheList().size(); i++) {
                                CacheEntity cacheEntity = cachingGroup.getCacheList().get(i);
                                if (id.equals(cacheEntity.getId())) {
                                    cachingGroup.getCacheList().remove(i);
                                    cleanUpGroup();
                                    break;
                                }
                            }
                        }

                        if (mListData.size() == 0) {//数组的大小 ==0空
                            finish();
                        }

                    } else if (intent.getAction().equals("cache.action.cache.fail")) { // 下载失败...
                        CacheEntity cacheEntity = getCacheEntity(id);
                        if (cacheEntity != null) {
                            cacheEntity.setState(3);
                        }
                    } else if (intent.getAction().equals("cache.action.caching")) { // 正在下载...
                        CacheEntity cacheEntity = getCacheEntity(id);
                        if (cacheEntity != null) {
                            cacheEntity.setState(1);
                        }
                    } else if (intent.getAction().equals("cache.action.pending")) { // 等待下载...
                        CacheEntity cacheEntity = getCacheEntity(id);
                        if (cacheEntity != null) {
                            cacheEntity.setState(2);
                        }
                    }
                    // In edit mode the list is not redrawn, so visible checkbox states stay put;
                    // the changed entity states show on the next refresh from another path.
                    if (!mSelectMode) {
                        CachingListActivity.this.notifyDataSetChange();
                    }
                }
            });
        }
    }
}
