/*
 * Shows the download list: one summary row for a cache entry that is not yet in state 4, and a
 * ListView of subject groups built from state-4 entries. onResume reloads the groups from
 * CacheDao, registers a broadcast receiver and redraws through refreshView, which reads the
 * active-download count from CacheManager. The receiver later updates the summary row's entity or
 * adds a finished entry to its group. mGroupList is shared by the adapter, the receiver and the
 * selection code, and mIsSelectionMode decides whether taps select items or open other screens. In
 * selection mode, checkboxes feed doSelected, which keeps mSelectCount and the select-all label in
 * step; the delete button confirms through a dialog and then removes the selected entries from the
 * DAO and from the list.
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
import android.view.View.OnClickListener;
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

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheGroupEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.huancun.CacheManager;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;
import net.ralrivel.project.corelib.huancun.util.AndroidUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.dialog.CommonDialog;

/**
 * One onClick handles the header edit button, the summary row, select-all and delete by comparing
 * the clicked view's id with each known view.
 */
public class CacheListActivity extends MainframeActivity implements View.OnClickListener{

    private ListView mListView;
    private CachedAdapter mAdapter;
    private LinearLayout mLayoutBtn;
    private LinearLayout mLayoutNoData;
    private Button mBtnSelectAll;
    private Button mBtnDelete;
    /**
     * Public and read by the adapter on every bind to show or hide row checkboxes; also decides
     * whether a tap toggles a checkbox or opens another activity.
     */
    public boolean mIsSelectionMode;
    /**
     * The adapter's backing list. initData replaces it, and addFinishData and delete change it in
     * place. It starts empty, so getCount is 0 until the first load.
     */
    private List<CacheGroupEntity> mGroupList = new ArrayList<>();
    private TextView mTvCancel;
    private ImageView mIvDelete;
    private CacheDao mCacheDao;
    private CheckBox mChkCachingSelect;
    /**
     * Number of selected items: mCachingNum when the summary row's checkbox is checked, plus the
     * videoCount of each checked group. Delete acts only when it is above 0.
     */
    private int mSelectCount;
    /**
     * Active-download count from CacheManager, refreshed on each redraw; the text view shows it
     * capped as "99+".
     */
    private int mCachingNum;
    private LinearLayout mLayoutCaching;
    private RelativeLayout mLayoutCached;
    private RoundedImageView mCourseIv;
    private ImageView mCacheStateIv;
    private RelativeLayout mLayoutProgress;
    private FrameLayout mLayoutHeaderRight;
    private TextView mTvCachingNum;
    private TextView mTvCacheName;

    private ProgressBar pbCaching;
    private TextView mTvCacheState;

    private TextView mTvProgressSize;
    private TextView mTvCachingState;
    /**
     * Entity shown in the summary row. refreshView sets it to the first entry not in state 4 (null
     * when there is none); the receiver replaces it with the entity looked up by the broadcast id.
     */
    private CacheEntity mCachingEntity;

    private CacheReciver mCacheReciver;

    private LayoutInflater mInflater;

    private int lastDownLoadSize=0;

    private TextView cacheClassName;

    private ImageView alreadyCacheTv;

    private String lastDownSize="";

    private CommonDialog mAlertDialog;

    private Button mSwipeDeleteBtn;

    private TextView mTvDiskSpac;

    private View mRootView;
    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        setHeaderTitle("下载列表");

        mCacheDao = new CacheDao(this);

        // The right-hand header layout hides its delete icon and uses its text as the edit toggle;
        // a click on the whole layout reaches onClick and flips selection mode.
        mLayoutHeaderRight = (FrameLayout) View.inflate(this, R.layout.common_header_right_button_layout,null);
        mIvDelete = (ImageView) mLayoutHeaderRight.findViewById(R.id.iv_delete);
        mIvDelete.setVisibility(View.GONE);
        mTvCancel = (TextView) mLayoutHeaderRight.findViewById(R.id.my_or_all_TextView);
        mTvCancel.setText("编辑");
        mLayoutHeaderRight.setOnClickListener(this);
        setHeaderRightView(mLayoutHeaderRight);

        mRootView = LayoutInflater.from(this).inflate(R.layout.fragment_cache_network, null);
        setContentView(mRootView);

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ACE", "FRAGMENT===");
        initData();
        refreshView();
    }

    /**
     * Loads the groups, binds or refreshes the adapter, and registers the receiver. mListView must
     * already be set by initView.
     */
    private void initData(){

        try {
            // If the query throws, mGroupList keeps its previous contents and the list shows stale
            // but valid data.
            mGroupList = mCacheDao.findAllCacheByCacheGroup(4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter is created once and bound to mListView; later resumes only notify it,
        // because it reads mGroupList directly.
        if (mAdapter == null) {
            mAdapter = new CachedAdapter();
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // onResume runs on every return to the front, so the null check keeps the receiver from
        // being registered more than once; onDestroy unregisters it.
        if (mCacheReciver == null){
            mCacheReciver = new CacheReciver();
            IntentFilter filterDynamic = new IntentFilter();
            filterDynamic.addAction("cache.action.caching");
            filterDynamic.addAction("cache.action.pending");
            filterDynamic.addAction("cache.action.ts.finish");
            filterDynamic.addAction("cache.action.finish");
            filterDynamic.addAction("cache.action.cache.fail");
            registerReceiver(mCacheReciver,filterDynamic);
        }
    }

    /**
     * Looks up every view under mRootView and wires the click targets. The disk text is computed
     * once here, not on each resume.
     */
    private void initView(){

        mListView = (ListView) mRootView.findViewById(R.id.gv_group);

        mLayoutNoData = (LinearLayout) mRootView.findViewById(R.id.layout_no_data);

        mBtnSelectAll = (Button) mRootView.findViewById(R.id.btn_select_all);
        mBtnSelectAll.setOnClickListener(this);
        mBtnDelete = (Button) mRootView.findViewById(R.id.btn_delete);
        mBtnDelete.setOnClickListener(this);

        mCourseIv = (RoundedImageView) mRootView.findViewById(R.id.caching_bg);
        mCacheStateIv = (ImageView) mRootView.findViewById(R.id.caching_flag);
        mLayoutProgress=(RelativeLayout) mRootView.findViewById(R.id.layout_progress);
        mTvCachingNum = (TextView) mRootView.findViewById(R.id.tv_caching_num);
        mTvCacheName = (TextView) mRootView.findViewById(R.id.tv_cache_name);

        pbCaching = (ProgressBar) mRootView.findViewById(R.id.pb_caching);
        mTvCacheState = (TextView) mRootView.findViewById(R.id.tv_cache_state);
        mTvProgressSize = (TextView) mRootView.findViewById(R.id.tv_progress_size);
        mTvCachingState = (TextView) mRootView.findViewById(R.id.tv_download_num);
        cacheClassName = (TextView)mRootView.findViewById(R.id.cache_class_name);
        alreadyCacheTv = (ImageView)mRootView.findViewById(R.id.already_cache_tv);
        mChkCachingSelect = (CheckBox) mRootView.findViewById(R.id.chk_caching_select);
        // Fires for user taps and for the setChecked calls in onClick, updateSelectState and
        // updateSelectMode, so the count is recomputed whichever path changes the box.
        mChkCachingSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                doSelected();
            }
        });

        mLayoutCaching = (LinearLayout) mRootView.findViewById(R.id.layout_caching);
        mLayoutCaching.setOnClickListener(this);
        mLayoutBtn = (LinearLayout) mRootView.findViewById(R.id.layout_bottom_buttons);
        // The disk-space text lives inside the no-data layout, so it is seen only when there is
        // nothing to list.
        mTvDiskSpac = (TextView) mLayoutNoData.findViewById(R.id.tv_disk_space);
        setDiskSpace();
    }

    /**
     * Formats the two values from getSDCardSize. In the text, index 0 is labelled the total and
     * index 1 the remaining space.
     */
    private void setDiskSpace() {
        double[] mSpaceSize = AndroidUtils.getSDCardSize();
        // Values above 1024 are divided by 1024 and suffixed "G", otherwise "MB", with two
        // decimals: 2048.5 gives "2.00G", 512 gives "512.00MB", and exactly 1024 stays
        // "1024.00MB". String.format uses the default locale, so the decimal separator follows the
        // device.
        String countSpace = ((mSpaceSize[0]>1024) ? (String.format("%.2f",(Double) mSpaceSize[0]/1024)+"G"): String.format("%.2f",mSpaceSize[0])  + "MB");
        String usedSpace = ((mSpaceSize[1]>1024) ? (String.format("%.2f",(Double) mSpaceSize[1]/1024) +"G"): String.format("%.2f",mSpaceSize[1])  + "MB");
        String mSpaceRes1 = countSpace.toString();
        String mSpaceRes2 = usedSpace.toString();
        // Html.fromHtml renders the font tags, so only the two sizes are coloured.
        mTvDiskSpac.setText(Html.fromHtml("总共"+
                "<font color=\"" + "#FF9933" + "\">" +
                mSpaceRes1 +
                "</font> 空间,剩余" +
                "<font color=\"" + "#FF9933" + "\">" +
                mSpaceRes2 +
                "</font> 空间"));
    }

    /**
     * Redraws the summary row, the list and the no-data view from mCachingNum, mCachingEntity and
     * mGroupList. It is called on resume, after deletes and from the receiver.
     */
    private void refreshView(){
        mCachingNum=CacheManager.getInstance().getCachingNum();
        try {

            StringBuilder sbWhere = new StringBuilder();
            sbWhere.append("state");
            sbWhere.append(" != ? ");

            // Binds "4" to the placeholder, selecting every entry whose state differs from 4.
            Map<String, CacheEntity> cacheList = mCacheDao.findCache(sbWhere.toString(), new String[]{String.valueOf(4)});
            if(cacheList.size()>0){
                Iterator<String> iterator = cacheList.keySet().iterator();
                // Only the entity under the first key the map's iterator returns is shown. If the
                // query throws, mCachingEntity keeps its previous value.
                if (iterator.hasNext()) {
                    mCachingEntity=cacheList.get(iterator.next());
                    Log.e("AAAAA", "refreshView  "+mCachingEntity.getDownloadFileNum());
                }
            }
            else {
                mCachingEntity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A count of 150 shows "99+", and 7 shows "7". clickDeleteButton parses this text back
        // into a number.
        mTvCachingNum.setText((mCachingNum > 99) ? String.valueOf(99) + "+" : String.valueOf(mCachingNum));

        // The summary row is filled only when an entity exists and the count is above 0. In
        // selection mode its contents are left as they were so the checkbox layout is not
        // disturbed.
        if (mCachingEntity != null && mCachingNum >0) {

            if (!mIsSelectionMode){
                mLayoutCaching.setVisibility(View.VISIBLE);
                mLayoutProgress.setVisibility(View.VISIBLE);
                mTvCacheName.setText(mCachingEntity.getName());
                cacheClassName.setText(mCachingEntity.getSubjectName());
                Glide.with(VolcanoApplication.getInstance())
                        .load(mCachingEntity.getImgUrl())
                        .into(mCourseIv);
                if(mCachingEntity!=null){

                    // For video, the bar runs over files: 3 of 12 videos gives max 12 and progress
                    // 3. Otherwise max is fileSize cast to int, and progress is still
                    // getDownloadFileNum.
                    if ("video".equals(mCachingEntity.getResourceType())) {
                        pbCaching.setMax(mCachingEntity.getVideoCount());
                        pbCaching.setProgress(mCachingEntity.getDownloadFileNum());
                    } else {
                        pbCaching.setMax((int)mCachingEntity.getFileSize());
                        pbCaching.setProgress(mCachingEntity.getDownloadFileNum());

                    }

                    // States 0 to 3 map to the pause, caching, fail and wait strings. Only states
                    // 1 and 0 also set the state icon; states 2 and 3 leave it unchanged, and any
                    // other value changes neither text nor icon.
                    if (mCachingEntity.getState() == 1) {
                        mTvCacheState.setText(R.string.title_caching);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.colorEdHint));
                        mCacheStateIv.setBackground(getResources().getDrawable(R.mipmap.res_app_downloading));
                    }  else if (mCachingEntity.getState() == 0) {
                        mCacheStateIv.setBackground(getResources().getDrawable(R.mipmap.res_app_stop_download));
                        mTvCacheState.setText(R.string.pause);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.live_download_pause));
                    }  else if(mCachingEntity.getState()==3) {
                        mTvCacheState.setText(R.string.cache_fail);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.red37));
                    }else if (mCachingEntity.getState()==2){
                        mTvCacheState.setText(R.string.cache_wait);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.colorEdHint));
                    }

                    String currentSize;
                    String fileSize;

                    if ("video".equals(mCachingEntity.getResourceType())) {
                        // Scales the total by the fraction of files done: 3 of 12 files with
                        // fileSize 200 gives 3/12 × 200 × 1024 = 51200 against a total of 200 ×
                        // 1024 = 204800, both passed to getTextBSize.
                        currentSize = CacheManager.getTextBSize(mCachingEntity.getDownloadFileNum() / (double) mCachingEntity.getVideoCount() * mCachingEntity.getFileSize() * 1024);
                        fileSize = CacheManager.getTextBSize(mCachingEntity.getFileSize() * 1024L);
                    }else{
                        // For non-video entries, the download counter is read in the same unit as
                        // fileSize: a counter of 50 with fileSize 200 gives 51200 against 204800.
                        currentSize = CacheManager.getTextBSize((double) mCachingEntity.getDownloadFileNum()*1024);
                        Log.e("AAAAA","id== "+mCachingEntity.getId()+" dowmloadFileNum"+mCachingEntity.getDownloadFileNum()+"" +
                                "   videocount =="+mCachingEntity.getVideoCount()
                                +" getFileSize =="+mCachingEntity.getFileSize());

                        fileSize = CacheManager.getTextBSize(mCachingEntity.getFileSize() * 1024L);
                    }


                    // Builds "<font color=...>current</font>/total" for Html.fromHtml, so only the
                    // downloaded part is coloured.
                    StringBuilder sb=new StringBuilder();
                    sb.append("<font color=\"");
                    sb.append("#009FFF");
                    sb.append("\">");
                    sb.append(currentSize);
                    sb.append("</font>");
                    sb.append("/");
                    sb.append(fileSize);

                    // In state 0 the size text is replaced by a fixed pause label and the stop
                    // drawable is used; every other state shows the sizes with the start drawable.
                    if (mCachingEntity.getState()==0){
                        mTvProgressSize.setText("暂停");
                        mTvCachingState.setText("已暂停");
                        pbCaching.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_cache_stop_drawable));
                    }else {

                        mTvCachingState.setText("正在下载");
                        mTvProgressSize.setText(Html.fromHtml(sb.toString()));
                        pbCaching.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_cache_start_drawable));
                    }
                    lastDownSize = currentSize;
                }
            }

        } else if (mGroupList != null && !mGroupList.isEmpty()) {
            // There is no live download but finished groups exist, so only the summary row is
            // hidden.
            mLayoutCaching.setVisibility(View.GONE);
        } else {
            // There is neither a live download nor a finished group.
            mLayoutCaching.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            alreadyCacheTv.setVisibility(View.GONE);
        }

        // The second pass decides the list and the no-data view. alreadyCacheTv stays visible only
        // when the list has groups and the summary row is visible.
        if (mGroupList != null && !mGroupList.isEmpty()) {
            mListView.setVisibility(View.VISIBLE);
            alreadyCacheTv.setVisibility(View.VISIBLE);
            if (mLayoutCaching.getVisibility()==View.GONE){
                alreadyCacheTv.setVisibility(View.GONE);
            }
            mLayoutNoData.setVisibility(View.GONE);
        } else {
            // There are no groups but downloads are active, so the no-data view stays hidden and
            // the summary row is shown alone.
            if (mCachingNum>0){
                mListView.setVisibility(View.GONE);
                alreadyCacheTv.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.GONE);
            }else {
                mListView.setVisibility(View.GONE);
                alreadyCacheTv.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        }
    }
    private void refreshFileDownLoadingView(){
        mCachingNum=CacheManager.getInstance().getCachingNum();
        mTvCachingNum.setText((mCachingNum > 99) ? String.valueOf(99) + "+" : String.valueOf(mCachingNum));

        if (mCachingEntity != null) {

            if (!mIsSelectionMode){
                mLayoutProgress.setVisibility(View.VISIBLE);
                mTvCacheName.setText(mCachingEntity.getName());
                cacheClassName.setText(mCachingEntity.getSubjectName());
                if(mCachingEntity!=null){
                    pbCaching.setMax((int) mCachingEntity.getFileSize());
                    pbCaching.setProgress(mCachingEntity.getDownloadFileNum());

                    if (mCachingEntity.getState() == 1) {
                        mTvCacheState.setText(R.string.title_caching);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.colorEdHint));
                    }  else if (mCachingEntity.getState() == 0) {
                        mTvCacheState.setText(R.string.pause);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.live_download_pause));
                    }  else if(mCachingEntity.getState()==3) {
                        mTvCacheState.setText(R.string.cache_fail);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.red37));
                    }else if (mCachingEntity.getState()==2){
                        mTvCacheState.setText(R.string.cache_wait);
                        mTvCacheState.setTextColor(getResources().getColor(R.color.colorEdHint));
                    }


                    String currentSize = CacheManager.getTextBSize((mCachingEntity.getDownloadFileNum() / (double) mCachingEntity.getVideoCount()) * mCachingEntity.getFileSize() * 1024);
                    Log.e("AAAAA",mCachingEntity.getDownloadFileNum() / (double) mCachingEntity.getVideoCount()*mCachingEntity.getFileSize()+"");
                    String fileSize = CacheManager.getTextBSize(mCachingEntity.getFileSize() * 1024L);

                    mTvProgressSize.setText(Html.fromHtml("<font color=\"" +
                            "#009FFF" + "\">" +
                            currentSize +
                            "</font>" + "/" +
                            fileSize
                    ));

                    lastDownSize = currentSize;
                }
            }

        } else if (mGroupList != null && !mGroupList.isEmpty()) {
            mLayoutCaching.setVisibility(View.GONE);
        } else {
            mLayoutCaching.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            alreadyCacheTv.setVisibility(View.GONE);
        }

        if (mGroupList != null && !mGroupList.isEmpty()) {
            mListView.setVisibility(View.VISIBLE);
            alreadyCacheTv.setVisibility(View.VISIBLE);
            if (mLayoutCaching.getVisibility()==View.GONE){
                alreadyCacheTv.setVisibility(View.GONE);
            }
            mLayoutNoData.setVisibility(View.GONE);
        } else {
            if (mCachingNum >0){
                mListView.setVisibility(View.GONE);
                alreadyCacheTv.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.GONE);

            }else {
                mListView.setVisibility(View.GONE);
                alreadyCacheTv.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.VISIBLE);
            }

        }
    }

    @NonNull
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    /**
     * Called on a finish broadcast. Looks up the entry by id and adds 1 to the videoCount of the
     * first group whose id equals its subjectId, or appends a new group with count 1 taken from
     * the entry's subject and image. The group's file size is not changed here, and any exception
     * during lookup or matching is printed and skips the update.
     */
    private void addFinishData(String id){

        try{
            // Shows the edit button first, since the list is about to hold at least one group.
            mLayoutHeaderRight.setVisibility(View.VISIBLE);
            CacheEntity cacheEntity = mCacheDao.findCacheById(id);

            boolean isContain = false;
            for(int i=0;i<mGroupList.size();i++){
                CacheGroupEntity groupEntity = mGroupList.get(i);
                if(groupEntity.getId().equals(cacheEntity.getSubjectId())){
                    groupEntity.setVideoCount(groupEntity.getVideoCount()+1);
                    isContain = true;
                    break;
                }
            }

            if(!isContain){
                CacheGroupEntity groupEntity = new CacheGroupEntity();
                groupEntity.setId(cacheEntity.getSubjectId());
                groupEntity.setName(cacheEntity.getSubjectName());
                groupEntity.setImgUrl(cacheEntity.getImgUrl());
                groupEntity.setVideoCount(1);
                mGroupList.add(groupEntity);
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            unregisterReceiver(mCacheReciver);
        } catch (Exception e){}
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mLayoutCaching.getId()) {
            if (mIsSelectionMode == true) {
                mChkCachingSelect.setChecked(!mChkCachingSelect.isChecked());
            } else {
                if (mCachingNum > 0) {
                    Intent it = new Intent(this, CachingActivity.class);
                    it.putExtra("index", 1);
                    startActivity(it);
                }
            }
        } else if (v.getId() == mBtnSelectAll.getId()) {
            // updateSelectState already notifies the adapter; the second notify under the activity
            // lock redraws the rows again.
            updateSelectState();

            synchronized (this){
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (v.getId() == mLayoutHeaderRight.getId()){
            // Passing true toggles selection mode rather than forcing it off.
            clickDeleteButton(true);
        } else if (v.getId() == mBtnDelete.getId()) {
            // The confirm dialog opens only with something selected, so delete is reached only
            // when mSelectCount is above 0.
            if (mSelectCount > 0) {
                showAlertDialog();
            }
        }
    }

    /**
     * Enters or leaves selection mode only when there is something to edit: active downloads or at
     * least one group. click true flips the mode, and false always leaves it.
     */
    public void clickDeleteButton(boolean click) {
        int cachingNum = 0;
        // Reads the count from the displayed text, not from mCachingNum: "99+" becomes 99, and
        // other text is parsed as an integer.
        if (mTvCachingNum.getText() != null) {
            if(mTvCachingNum.getText().toString().contains("+")) {
                cachingNum = 99;
            } else {
                cachingNum = Integer.valueOf(mTvCachingNum.getText().toString());
            }
        }
        if (cachingNum > 0 || mGroupList.size()>0) {
            if (click){
                mIsSelectionMode = !mIsSelectionMode;
            }else{
                mIsSelectionMode = false;
            }

            updateSelectMode();
            if (mAdapter != null) {
                synchronized (this) {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Hides the edit button with INVISIBLE, keeping its space, when the list is null or there are
     * neither groups nor active downloads.
     */
    public void setHeaderRightButtonVisibility() {
        if(mGroupList==null || (mGroupList.isEmpty() && mCachingNum==0)){
            mLayoutHeaderRight.setVisibility(View.INVISIBLE);
        }else{
            mLayoutHeaderRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies mIsSelectionMode to the bottom buttons, the header label and the summary-row
     * checkbox. Callers set the mode first and then call this.
     */
    private void updateSelectMode() {
        mSelectCount = 0;
        // Leaving the mode unchecks the summary checkbox, which runs doSelected through its
        // listener. It then clears every group's flag and resets the select-all state to 0.
        if (!mIsSelectionMode) {
            mLayoutBtn.setVisibility(View.GONE);
            mTvCancel.setText("编辑");
            mChkCachingSelect.setVisibility(View.GONE);
            // Outside selection mode, the summary row's visibility depends only on mCachingNum,
            // not on whether mCachingEntity is set.
            if (mCachingNum > 0) {
                mLayoutCaching.setVisibility(View.VISIBLE);
            } else {
                mLayoutCaching.setVisibility(View.GONE);
            }
            mChkCachingSelect.setChecked(false);
            int groupSize = mGroupList.size();
            for (int i=0;i<groupSize;i++){
                CacheGroupEntity cacheGroupEntity = mGroupList.get(i);
                cacheGroupEntity.setChecked(false);
            }

            mBtnDelete.setText(getResources().getString(R.string.delete));
            mSelectState = 0;
            mBtnSelectAll.setText(R.string.all_selected);
        } else {
            mLayoutBtn.setVisibility(View.VISIBLE);
            mTvCancel.setText("取消");
            // The summary checkbox is offered only while downloads are active, since checking it
            // counts mCachingNum.
            if (mCachingNum > 0) {
                mChkCachingSelect.setVisibility(View.VISIBLE);
            } else {
                mChkCachingSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 0 means the select-all button offers "select all", and 1 means it offers "deselect all".
     * updateSelectState flips it, and doSelected keeps it matched to the actual selection.
     */
    private int mSelectState;

    /**
     * Sets the summary checkbox and every group's flag to the same value, flips the label, then
     * recounts. The checkbox listener may already have run doSelected while the group flags still
     * held their old values.
     */
    private void updateSelectState() {
        if (mSelectState == 1) {
            mSelectState = 0;
            mChkCachingSelect.setChecked(false);
            mBtnSelectAll.setText(R.string.all_selected);

            for (int i=0;i<mGroupList.size();i++){
                CacheGroupEntity cacheGroupEntity = mGroupList.get(i);
                cacheGroupEntity.setChecked(false);
            }
        } else if (mSelectState == 0) {
            mSelectState = 1;
            mChkCachingSelect.setChecked(true);
            mBtnSelectAll.setText(R.string.all_deselectd);

            for (int i=0;i<mGroupList.size();i++){
                CacheGroupEntity cacheGroupEntity = mGroupList.get(i);
                cacheGroupEntity.setChecked(true);
            }
        }

        // Recounted after the group loop so the count reflects every new flag.
        doSelected();

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes mSelectCount and syncs mSelectState with it. The total selectable count is
     * mCachingNum plus the sum of all group videoCounts.
     */
    private void doSelected() {

        mSelectCount = 0;
        if (mChkCachingSelect.isChecked()){
            // Counts mCachingNum whenever the box is checked, even while the box is hidden.
            mSelectCount = mCachingNum;
        }

        int videoCount = 0;
        for (int i=0;i<mGroupList.size();i++){
            CacheGroupEntity cacheGroupEntity = mGroupList.get(i);
            if (cacheGroupEntity.isChecked()){
                mSelectCount += cacheGroupEntity.getVideoCount();
            }
            videoCount += cacheGroupEntity.getVideoCount();
        }

        if (mSelectCount > 0) {
            mBtnDelete.setText(getResources().getString(R.string.delete));

            // With mCachingNum 2 and groups of 3 and 5, checking the summary box and the 5-group
            // gives 7 of 10, so the state stays 0. Also checking the 3-group gives 10 of 10, so
            // the state becomes 1 and the button offers "deselect all".
            if (mSelectState == 0 && mSelectCount == (mCachingNum + videoCount)) {
                mSelectState = 1;
                mBtnSelectAll.setText(R.string.all_deselectd);
            } else if (mSelectState == 1 && mSelectCount < (mCachingNum + videoCount)) {
                mSelectState = 0;
                mBtnSelectAll.setText(R.string.all_selected);
            }
        } else {
            mBtnDelete.setText(getResources().getString(R.string.delete));
            mSelectState = 0;
            mBtnSelectAll.setText(R.string.all_selected);
        }
    }

    /**
     * Builds the confirm dialog on the first call, with the negative button dismissing it and the
     * positive button dismissing it and then calling delete. Later calls call show() on the same
     * instance.
     */
    private void showAlertDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new CommonDialog(this);
            mAlertDialog.setTitleTextViewAttr(this);
            mAlertDialog.setTitleTextView("");
            mAlertDialog.setContentTextView(R.string.cached_confirm_delete);
            mAlertDialog.setTwoBtnText(R.string.cancel, R.string.confirm);

            mAlertDialog.getNegativeButton().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                }
            });

            mAlertDialog.getmPositiveButton().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                    delete();
                }
            });
        } else {
            mAlertDialog.show();
        }
    }

    private void deleteList() {
    }

    /**
     * Deletes the selected items behind a loading dialog, then leaves selection mode and redraws.
     */
    private void delete() {
        LoadingProgressDialog.showLoadingProgressDialog(this);


        if (mChkCachingSelect.isChecked()) {
            // A checked summary box hands the removal of unfinished downloads to CacheManager; the
            // group loop below touches only state-4 rows.
            CacheManager.getInstance().deleteNoFinish();
        }

        if (mSelectCount > 0) {
            try {
                int cc = 0;

                // A removed entry shifts the next one into the same index, so only advance when keeping it
                while (cc < mGroupList.size()){
                    CacheGroupEntity cacheGroupEntity = mGroupList.get(cc);
                    if (cacheGroupEntity.isChecked()) {
                        // Deletes only rows matching both this subject id and state 4, so the
                        // subject's rows in other states stay.
                        mCacheDao.deleteCacheByColumns(new String[]{"subject_id", "state"}, new String[]{cacheGroupEntity.getId(), String.valueOf(4)});
                        mGroupList.remove(cc);
                    } else {
                        cc++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LoadingProgressDialog.cancelLoadingDialog();

            // The mode is set to false before updateSelectMode so that it takes the leaving
            // branch. The adapter is notified after the removals, and refreshView shows the
            // no-data view if the list became empty.
            mIsSelectionMode = false;
            updateSelectMode();

            mAdapter.notifyDataSetChanged();
            refreshView();
            setHeaderRightButtonVisibility();
        }
    }

    /**
     * Binds one row per CacheGroupEntity in mGroupList. Row checkboxes write their state back into
     * the shared list and recount through doSelected. Its own onClick and onLongClick do nothing;
     * rows use the anonymous listeners set in getView.
     */
    public class CachedAdapter extends BaseAdapter implements View.OnLongClickListener, View.OnClickListener {
        @Override
        public int getCount() {
            return mGroupList.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroupList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when delete removes earlier groups.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            CacheGroupEntity mCacheGroupEntity = mGroupList.get(position);
            ViewHolder holder;

            // A recycled view is reused only if its tag holds a ViewHolder; otherwise a new row is
            // inflated and its views are cached.
            if (convertView == null || (ViewHolder)convertView.getTag() == null) {
                convertView = View.inflate(CacheListActivity.this, R.layout.cache_main_child_list_item, null);
                holder = new ViewHolder();

                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvVideoCount = (TextView) convertView.findViewById(R.id.tv_video_count);
                holder.fileSize = (TextView) convertView.findViewById(R.id.file_size);
                holder.chkSelect = (CheckBox) convertView.findViewById(R.id.chk_select);
                holder.ivLession = (ImageView) convertView.findViewById(R.id.iv_lession);
                holder.mContainLl = (LinearLayout)convertView.findViewById(R.id.ll_contain_view);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            holder.tvName.setText(mCacheGroupEntity.getName());
            holder.tvVideoCount.setText("共" + mCacheGroupEntity.getVideoCount() + "个资源");
            // The group's fileSize is multiplied by 1024 before formatting, as the summary row
            // does.
            holder.fileSize.setText(CacheManager.getTextBSize(mCacheGroupEntity.getFileSize()*1024L));

            if (mIsSelectionMode){
                holder.chkSelect.setVisibility(View.VISIBLE);
            }else{
                holder.chkSelect.setVisibility(View.GONE);
            }

            Log.e("chedked","pos== "+position+"  isChecked  ==  "+mCacheGroupEntity.isChecked());

            holder.chkSelect.setOnCheckedChangeListener(null);
            if (mCacheGroupEntity.isChecked()){
                holder.chkSelect.setChecked(true);
            }else{
                holder.chkSelect.setChecked(false);
            }

            // The listener is cleared before setChecked and replaced after it, so the programmatic
            // check above does not write back into a recycled row's previous entity.
            holder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    try{
                        // Reads the group by the position captured at this bind. The listener is
                        // replaced on every bind, so a recycled row always writes to its current
                        // group.
                        CacheGroupEntity cacheGroupEntityList = mGroupList.get(position);
                        cacheGroupEntityList.setChecked(isChecked);
                        doSelected();
                    } catch (Exception e){
                        e.printStackTrace();
                    }


                }
            });

            // Stored so the container's click handler, which reads the holder through the view's
            // tag, acts on the group the row currently shows.
            holder.position = position;
            // A non-empty URL is loaded resized to 300×300 and centre-cropped, with the default
            // image as placeholder and on error; an empty URL loads the default image directly.
            if (StringUtil.isNotEmpty(mCacheGroupEntity.getImgUrl())){
                Picasso.with(VolcanoApplication.getInstance())
                        .load(mCacheGroupEntity.getImgUrl())
                        .placeholder(R.mipmap.cached_network_default_bg)//图片占位符
                        .resize(300,300)//重置图片大小
                        .centerCrop()
                        .error(R.mipmap.cached_network_default_bg)
                        .into(holder.ivLession);
            }else {
                Picasso.with(VolcanoApplication.getInstance())
                        .load(R.mipmap.cached_network_default_bg)
                        .into(holder.ivLession);
            }


            final View finalConvertView = convertView;
            holder.mContainLl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    ViewHolder holder = (ViewHolder)finalConvertView.getTag();
                    // The setChecked call fires the checkbox listener above, which already sets
                    // the flag and recounts; the flag is then set again from the box's new state.
                    if (mIsSelectionMode){

                        CheckBox chk = (CheckBox)view.findViewById(R.id.chk_select);
                        chk.setChecked(!chk.isChecked());

                        CacheGroupEntity cacheGroupEntityList = mGroupList.get(holder.position);
                        cacheGroupEntityList.setChecked(chk.isChecked());

                    }else{
                        // Outside selection mode, opens the group's lesson screen, passing the
                        // group's id and name as "subjectId" and "subjectName".
                        Intent it = new Intent();
                        it.setClass(CacheListActivity.this, LessonQuestionCachedActivity.class);
                        CacheGroupEntity cacheGroupEntity = mGroupList.get(holder.position);
                        it.putExtra("subjectId", cacheGroupEntity.getId());
                        it.putExtra("subjectName", cacheGroupEntity.getName());
                        startActivity(it);
                    }
                }
            });
            // Returning false leaves long presses unconsumed.
            holder.mContainLl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });

            return convertView;
        }

        @Override
        public boolean onLongClick(View v) {

            return false;
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Caches a row's views and the position of the group it was last bound to.
         */
        class ViewHolder {
            TextView tvName;
            TextView tvVideoCount;
            TextView fileSize;
            CheckBox chkSelect;
            ImageView ivLession;
            Button deleteBtn;
            LinearLayout mContainLl;
            boolean hasLayout;
            int position;
        }

    }

    /**
     * Of the five registered actions, only the "ts.finish" and "finish" actions are handled;
     * broadcasts without an "id" extra, or with any other action, are ignored.
     */
    private class CacheReciver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            final String id = intent.getStringExtra("id");
            if (id == null){
                return;
            }

            // Reloads the entry by id into mCachingEntity, replacing the one refreshView chose,
            // then copies the downloadFileNum and finish-size extras (both 0 when absent) before
            // redrawing.
            if (intent.getAction().equals("cache.action.ts.finish")) {

                try {

                    mCachingEntity = mCacheDao.findCacheById(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // "file" entries take the extras directly; other entries take them only when the
                // reloaded entity's id equals the broadcast id.
                if (mCachingEntity != null && "file".equals(mCachingEntity.getResourceType())){
                    int num = intent.getIntExtra("downLoadFileNum",0);
                    double size = intent.getDoubleExtra("downLoadFileFinishSize",0);
                    Log.e("AAAAA","  401+id== "+mCachingEntity.getId()+"    num  "+num+"   size "+size);
                    mCachingEntity.setDownloadFileNum(num);
                    mCachingEntity.setDownloadFileFinishSize(size);
                    refreshView();
                }else if(mCachingEntity != null && id.equals(mCachingEntity.getId())) {
                    int num = intent.getIntExtra("downLoadFileNum",0);
                    double size = intent.getDoubleExtra("downLoadFileFinishSize",0);
                    mCachingEntity.setDownloadFileNum(num);
                    mCachingEntity.setDownloadFileFinishSize(size);
                    refreshView();
                }
            } else if (intent.getAction().equals("cache.action.finish")) {

                Log.e("CacheManager", "接受到完成通知了 ==  cachelistactivity 487");
                // Adds the finished entry to its group, redraws and reapplies the current
                // selection mode, which zeroes mSelectCount. The adapter is then notified because
                // mGroupList changed in place.
                addFinishData(id);
                refreshView();
                updateSelectMode();
                mAdapter.notifyDataSetChanged();

            }
        }
    }
}
