/*
 * Shows a two-column feed of short video posts with a horizontal topic strip above it, switching
 * between a newest feed (type 1) and a hottest feed (type 2). Choosing a tab through setTitleState
 * resets the page to 1 and asks the presenter for topics. The topic callback then requests a feed
 * page, and the presenter answers through initVideoData, so mPageNo, mWhichType and mEntity are
 * shared by every load path. Items open TestActivity through the DataHolder singleton, and an
 * event-bus message brings the feed back. Publishing runs a permission screen, a chooser, then
 * gallery or recorder, and onActivityResult checks size and duration.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.SpeakTopicListMenuEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicListMenuInfoEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.presenter.ISpeakHomePresenter;
import net.ralrivel.project.volcano.function.main.presenter.SpeakHomePresenter;
import net.ralrivel.project.volcano.function.main.view.adapter.SpeakHomeBestNewAdapter;
import net.ralrivel.project.volcano.function.main.view.adapter.SpeakHomeTopicMenuAdapter;
import net.ralrivel.project.volcano.function.main.view.dialog.ChooseVideoDialog;
import net.ralrivel.project.volcano.function.shortvideo.anotherhuadong.DataHolder;
import net.ralrivel.project.volcano.function.shortvideo.anotherhuadong.TestActivity;
import net.ralrivel.project.volcano.function.shortvideo.view.video.VideoRecorderActivity;

/**
 * 描述：平台：操场_说说--》首页
 */
public class SpeakHomeFragment extends BaseFragment<ISpeakHomePresenter> implements ISpeakHomeFragmentView, View.OnClickListener, IMainFragmentView {
    /**
     * Same value as REQUEST_CODE_RECORD, so results from both the item viewer and the recorder
     * arrive in the onActivityResult branch that reads "recorderPath".
     */
    private final int REQUESTCODE = 2457;//说说做一个跳转专用的
    //权限申请
    private static final int REQUEST_CODE_PERMISSIONS_RECORD = 0x9999;
    //录制视频
    private static final int REQUEST_CODE_RECORD = 2457;
    //从相册选择
    private static final int REQUEST_CODE_ALBUM = 2456;
    private View mRootView;
    private XRecyclerView mRc;
    private SpeakHomeTopicMenuAdapter mMenuAdapter;
    private SpeakHomeBestNewAdapter mAdapter;
    private RecyclerView mRcTopMenu;
    //无数据页面
    private RelativeLayout mNoDataLayout;
    /**
     * Holds the last feed result that had at least one item. initVideoData and the event-bus
     * handler replace it. Item clicks and the total-page limit in onLoadMore read it. It stays
     * null until the first non-empty load.
     */
    private SpeakVideoEntity mEntity;
    //最新和最热按钮控件 底部控件
    private RelativeLayout mRlBestNew, mRlBestHot, mLlSearch, mIvVideo;
    //最新和最热按钮控件 文本控件
    private TextView mTvBestNew, mTvBestHot;
    //最新和最热按钮控件 选中线条
    private View mViewBestNew, mViewBestHot;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    //说说 list 加载更多
    private int mPageNo = 1;
    //话题菜单
    private SpeakTopicListMenuEntity mMenuEntity;
    private String mTempVideoPath;
    /**
     * Value 1 selects the newest feed and 2 the hottest; getVideoUrlData sends no request for any
     * other value. The value is also forwarded to the topic list and search screens.
     */
    private int mWhichType = 1;
    /**
     * Holds the last scroll delta that passed the thresholds in onScrolled. The touch listener
     * reads it when the finger lifts, to hide or show the topic strip.
     */
    private int mScrollLength;

    @Override
    @NonNull
    protected ISpeakHomePresenter createPresenter() {
        return new SpeakHomePresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_square_home, null);
        initView(mRootView);
        return mRootView;
    }

    private void initView(View mRootView) {
        PiwikUtil.screen("首页/说说主页");
        //注册 eventBus
        EventBusController.register(this);
        //无数据
        mNoDataLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_speak_no_data);
        //头部话题控件
        mRcTopMenu = (RecyclerView) mRootView.findViewById(R.id.ll_speak_menu);
        //最新和最热 控件
        mRlBestNew = (RelativeLayout) mRootView.findViewById(R.id.rl_best_new);
        mRlBestHot = (RelativeLayout) mRootView.findViewById(R.id.rl_best_hot);
        //底部搜索发布视频 控件
        mLlSearch = (RelativeLayout) mRootView.findViewById(R.id.ll_speak_search);
        mIvVideo = (RelativeLayout) mRootView.findViewById(R.id.iv_video);
        //中间list
        mRc = (XRecyclerView) mRootView.findViewById(R.id.rc_speak_list);
        //最新和最热
        mTvBestNew = (TextView) mRootView.findViewById(R.id.tv_speak_home_more_new);
        mViewBestNew = mRootView.findViewById(R.id.view_speak_home_more_new);
        mTvBestHot = (TextView) mRootView.findViewById(R.id.tv_speak_home_more_hot);
        mViewBestHot = mRootView.findViewById(R.id.view_speak_home_more_hot);
        // Two vertical columns give the staggered layout of feed cards.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRc.setLayoutManager(mStaggeredGridLayoutManager);
        mRc.setItemAnimator(null);
        mRc.setPullRefreshEnabled(true);
        mRc.setLoadingMoreEnabled(true);
        mRc.setLoadingMoreProgressStyle(22);
        mAdapter = new SpeakHomeBestNewAdapter(getActivity());
        mRc.setAdapter(mAdapter);
        //加载 话题
        mMenuAdapter = new SpeakHomeTopicMenuAdapter(getActivity());
        mRcTopMenu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRcTopMenu.setAdapter(mMenuAdapter);
        //初始化点击事件
        initOnClick();
        //默认最新选中
        setTitleState(true);
    }

    /**
     * Only events whose arg1 is 50 are handled. Such an event restores the feed that DataHolder
     * carried to and from TestActivity. It takes arg2 as the current page, so the next load-more
     * continues from there, and scrolls to arg3 + 1.
     */
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        if (event.arg1 == 50) {
            mEntity = DataHolder.getInstance().getData();
            mAdapter.initBestAdapterData(mEntity.getPaginateData());
            mPageNo = event.arg2;
            mRc.smoothScrollToPosition(event.arg3 + 1);
            Log.e("huichuanhuilai", mEntity.getPaginateData().size() + "mPageNo == " + mPageNo);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initView, so the bus stops delivering events to a
        // destroyed fragment.
        super.onDestroy();
        //反注册 eventBus
        EventBusController.unregister(this);
    }

    private void initOnClick() {
        //底部搜索点击事件
        mLlSearch.setOnClickListener(this);
        //最新点击事件
        mRlBestNew.setOnClickListener(this);
        //最热点击事件
        mRlBestHot.setOnClickListener(this);
        //发布视频点击事件
        mIvVideo.setOnClickListener(this);

        // Refresh reloads page 1 of the current feed with isMore false. Load-more advances the
        // page and requests it with isMore true.
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                getVideoUrlData(false, mWhichType);
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                // Example: with 3 total pages and mPageNo at 3, the increment gives 4. That is
                // clamped back to 3, the list is marked as having no more, and no request is sent.
                // This step reads mEntity, so it relies on an earlier non-empty load.
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                    return;
                }
                mRc.setNoMore(false);
                getVideoUrlData(true, mWhichType);
            }
        });

        mAdapter.setClick(new SpeakHomeBestNewAdapter.SpeakAdapterOnClick() {
            @Override
            public void onItemClick(int pos) {
                //说说 主页item点击 piwik
                PiwikUtil.event("speak_home_item_tag");
                // Clicks are ignored until a non-empty feed has loaded. The whole feed object
                // travels through the DataHolder singleton, while the intent carries only the
                // position and the page number.
                if (null != mEntity && mEntity.getPaginateData().size() > 0) {
                    try {
                        Intent intent = new Intent(getActivity(), TestActivity.class);
                        intent.putExtra("pospos", pos);
                        intent.putExtra("pageNo", mPageNo);
                        DataHolder.getInstance().setData(mEntity);
                        startActivityForResult(intent, REQUESTCODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //无数据界面点击
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the current feed at whatever mPageNo holds.
                getVideoUrlData(false, mWhichType);
            }
        });

        mRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only deltas above 10 or below -20 are stored. Smaller moves keep the previous
                // value, so slow drifting does not change what the next finger release does to the
                // strip.
                if (dy > 10) {
                    mScrollLength = dy;
                } else if (dy < -20) {
                    mScrollLength = dy;
                }
            }
        });

        mMenuAdapter.setClick(new SpeakHomeTopicMenuAdapter.SpeakTopicMenuClick() {
            @Override
            public void TopicClick(int pos, boolean isGoList) {
                //说说主页 话题点击
                PiwikUtil.event("speak_home_topic_tag");
                // isGoList chooses between the topic list, which gets the current sort, and the
                // topic detail screen. pos indexes mMenuEntity's topic list, which may include the
                // appended all-topics entry.
                if (isGoList) {
                    Intent goTopic = new Intent(IntentActionContants.SPEAK_TOPIC_LIST);
                    goTopic.putExtra("topicId", mMenuEntity.getTopicList().get(pos).getTopicId());
                    goTopic.putExtra("sort", mWhichType);
                    startActivity(goTopic);
                } else {
                    Intent goDetail = new Intent(IntentActionContants.SPEAK_TOPIC_LIST_DETAIL);
                    goDetail.putExtra("topicId", mMenuEntity.getTopicList().get(pos).getTopicId());
                    startActivity(goDetail);
                }
            }
        });

        mRc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The hottest tab already hides the strip in setTitleState, so only the newest tab
                // toggles it here. Example: a stored delta of 15 hides the strip on release, and
                // -25 shows it. A delta of -18 is never stored, so every stored negative is at
                // most -21 and always passes the -15 check. Returning false lets the list handle
                // the touch too.
                if (mWhichType == 1) {//最新控制标题 最热不进行控制
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (mScrollLength > 10) {
                            mRcTopMenu.setVisibility(View.GONE);
                        } else if (mScrollLength < -15) {
                            mRcTopMenu.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @OnClick(R.id.iv_video)
    @Override
    public void onClick(View view) {
        // Switching tabs sets mWhichType before setTitleState. Its topic request ends in loading
        // page 1 of the newly selected feed.
        switch (view.getId()) {
            case R.id.rl_best_new://最新
                mWhichType = 1;
                setTitleState(true);
                break;
            case R.id.rl_best_hot://最热
                mWhichType = 2;
                setTitleState(false);
                break;
            case R.id.ll_speak_search://搜索
                //说说 主页 搜索 Piwik
                PiwikUtil.event("search_speak_tag");
                Intent goSearch = new Intent(IntentActionContants.SEARCH_COMMON_LIST);
                // The search screen receives a fixed type of "1" and the current feed choice as
                // videotype.
                goSearch.putExtra("type", "1");//说说属于 1 而视频属于 videotype
                goSearch.putExtra("videotype", mWhichType);
                startActivity(goSearch);
                break;
            // Opens the permission screen for camera, storage and audio. The video chooser appears
            // only when that screen returns result code 0 under REQUEST_CODE_PERMISSIONS_RECORD.
            case R.id.iv_video://发布视频
                //视频权限申请
                PermissionsActivity.startActivityForResult(
                        this,
                        REQUEST_CODE_PERMISSIONS_RECORD,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO);
                break;
        }
    }

    /**
     * 选择视频
     */
    private void chooseVideo() {
        // The gallery path allows one video and returns under request code 2. The recorder path
        // returns under 2457. Both results are checked in onActivityResult.
        ChooseVideoDialog chooseVideoDialog = new ChooseVideoDialog(getActivity());
        chooseVideoDialog.setOnChooseListener(new ChooseVideoDialog.OnChooseListener() {
            @Override
            public void doAlbum() {
                // 进入相册
                /**
                 * 视频选择回来做视频发布
                 */
                PictureSelector.create(SpeakHomeFragment.this)
                        .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.selectThemPic)// 主题样式
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(2)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)// luban压缩档次
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressMode(2)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(false)// 是否显示uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .forResult(2);//结果回调onActivityResult code
            }

            @Override
            public void doRecord() {
                Intent intent = new Intent(getActivity(), VideoRecorderActivity.class);
                // The 60 passed as "time" matches the 60-second limit that onActivityResult
                // applies to recordings.
                intent.putExtra("time", 60);
                startActivityForResult(intent, REQUEST_CODE_RECORD);
            }
        });
        chooseVideoDialog.show();
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void initVideoData(SpeakVideoEntity entity, boolean isNull) {
        // When isNull is true, the empty view is shown and the method returns before
        // refreshComplete. A non-empty page replaces mEntity and the adapter data. An empty page
        // shows the empty view but keeps the previous mEntity.
        if (isNull) {
            //无数据
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
            return;
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }

        if (entity.getPaginateData() != null && entity.getPaginateData().size() > 0) {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
            mEntity = entity;
            mAdapter.initBestAdapterData(mEntity.getPaginateData());
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        }
        // Ends the refresh or load-more indicator after either outcome of the non-null path.
        mRc.refreshComplete();
    }

    /**
     * 通过分页 获取更多
     *
     * @param isMore
     */
    @Override
    public void getVideoUrlData(boolean isMore, int type) {
        // Requests pages of 10 with an empty first argument, using mPageNo, so callers must set
        // the page before calling.
        if (1 == type) {//最新
            getPresenter().getSpeakNewList("", mPageNo, 10, isMore);
        } else if (2 == type) {//最热
            getPresenter().getSpeakHotList("", mPageNo, 10, isMore);
        }
    }

    /**
     * 话题菜单列表
     *
     * @param isSuccess
     * @param menuEntity
     */
    @Override
    public void getSpeakTopicListSuccess(boolean isSuccess, SpeakTopicListMenuEntity menuEntity) {
        if (isSuccess) {
            mMenuEntity = menuEntity;
            // With 6 or more topics, an extra entry holding only the name "全部话题" is appended to
            // the received list itself. No topic id is set on that entry here.
            if ((null != menuEntity.getTopicList()) && (menuEntity.getTopicList().size() >= 6)) {
                SpeakTopicListMenuInfoEntity entity = new SpeakTopicListMenuInfoEntity();
                entity.setTopicName("全部话题");
                mMenuEntity.getTopicList().add(entity);
            }
            mMenuAdapter.setEntity(mMenuEntity);
        } else {
            // On failure only the strip is hidden; the feed still loads below.
            mRcTopMenu.setVisibility(View.GONE);
        }
        // Every topic callback, success or not, ends in a feed request for the current type and
        // page.
        getVideoUrlData(false, mWhichType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册返回视频
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null) {
                    return;
                }
                if (selectList.size() == 0) {
                    return;
                }
                ArrayList<String> filePaths = new ArrayList<>();
                // Only the first selected item's path is used.
                filePaths.add(selectList.get(0).getPath());
                if (filePaths.size() == 0) {
                    return;
                }
                String realPath = filePaths.get(0);
                if (realPath == null) {
                    AeduToastUtil.show("文件获取失败");
                } else if (!TextUtils.isEmpty(realPath)) {
                    // The cast applies before the division, so milliseconds become an int and are
                    // then integer-divided. Example: 45,500 ms gives 45 seconds. 800 ms gives 0,
                    // which the > 0 check rejects.
                    int mAlbumTime = (int) getMediaLength(realPath) / 1000;
                    //相册选择视频超过100M警示
                    boolean isReleaseVideo = releaseVideo(realPath);
                    if (isReleaseVideo) {
                        if (mAlbumTime > 0 && mAlbumTime <= 60) {
                            Intent goRcVideo = new Intent(IntentActionContants.INTENT_ACTION_RELEASE_SHORT_VIDEO);
                            goRcVideo.putExtra("videoPath", realPath);
                            startActivity(goRcVideo);
                        } else {
                            AeduToastUtil.show("视频最大时长60秒");
                        }
                    }
                } else {
                    AeduToastUtil.show("文件获取失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                AeduToastUtil.show("文件获取失败");
            }
        }

        //首次进行视频权限申请
        if (requestCode == REQUEST_CODE_PERMISSIONS_RECORD && resultCode == 0) {
            chooseVideo();
        }

        //录制返回视频
        if (requestCode == REQUESTCODE && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("recorderPath"))) {
                int mRecordingTime;
                try {
                    // A missing duration or an unreadable file makes getMediaLength throw. That is
                    // reported as a failure toast and ends the method.
                    mRecordingTime = (int) getMediaLength(data.getStringExtra("recorderPath")) / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                    AeduToastUtil.show("文件获取失败");
                    return;
                }
                //拍摄视频超过100M警示
                boolean isReleaseVideo = releaseVideo(data.getStringExtra("recorderPath"));
                if (isReleaseVideo) {
                    if (mRecordingTime > 0 && mRecordingTime <= 60) {
                        Intent goRcVideo = new Intent(IntentActionContants.INTENT_ACTION_RELEASE_SHORT_VIDEO);
                        goRcVideo.putExtra("videoPath", data.getStringExtra("recorderPath"));
                        startActivity(goRcVideo);
                    } else {
                        AeduToastUtil.show("视频最大时长60秒");
                    }
                }
            } else {
                AeduToastUtil.show("文件获取失败");
            }
        }
    }

    /**
     * 说说 发布视频大于100M警示
     * @return
     */
    private boolean releaseVideo(String videoPath) {
        try {
            long videoLength = AeduFileUtils.getFileSize(videoPath);
            // 100 * 1024 * 1024 is 104,857,600 bytes, and a file of exactly that size still
            // passes. Any exception while reading the size returns false without a toast.
            if (videoLength <= (100 * 1024 * 1024)) {
                return true;
            } else {
                AeduToastUtil.show("视频文件不能大于100M");
                return false;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 读取视频时长
     *
     * @param strMediaPath
     * @return
     */
    public long getMediaLength(String strMediaPath) {
        // Returns the duration in milliseconds read from the file's metadata. The retriever is
        // released in finally, while errors from setDataSource or parsing reach the caller.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(strMediaPath);
            String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(time);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setTitleState(boolean isBestNew) {
        // Resetting the page before the topic request makes the feed load that follows start at
        // the first page.
        mPageNo = 1;
        if (isBestNew) {//设置 最新
            mTvBestNew.setTextColor(Color.parseColor("#333333"));
            mViewBestNew.setBackgroundColor(Color.parseColor("#FF5454"));
            mTvBestHot.setTextColor(Color.parseColor("#666666"));
            mViewBestHot.setBackgroundColor(this.getResources().getColor(R.color.white));
            // The topic strip is shown only for the newest feed.
            mRcTopMenu.setVisibility(View.VISIBLE);
        } else {//设置 最热
            mTvBestHot.setTextColor(Color.parseColor("#333333"));
            mViewBestHot.setBackgroundColor(Color.parseColor("#FF5454"));
            mTvBestNew.setTextColor(Color.parseColor("#666666"));
            mViewBestNew.setBackgroundColor(this.getResources().getColor(R.color.white));
            mRcTopMenu.setVisibility(View.GONE);
        }
        getPresenter().getSpeakTopicList();
    }

    @Override
    public void onCurrentTabClick() {

    }
}
