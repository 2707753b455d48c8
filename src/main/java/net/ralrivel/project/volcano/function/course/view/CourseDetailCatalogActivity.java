package net.ralrivel.project.volcano.function.course.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheGroupEntity;
import net.ralrivel.project.corelib.entity.huancun.Chapter;
import net.ralrivel.project.corelib.entity.huancun.ChapterList;
import net.ralrivel.project.corelib.entity.huancun.RecommendNetworkList;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.huancun.CacheManager;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;
import net.ralrivel.project.corelib.huancun.util.AndroidUtils;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.huancun.CircleProgressBar;
import net.ralrivel.project.volcano.function.course.presenter.CourseDetailCatalogPresenter;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailCatalogPresenter;

/**
 * 描述:课程大纲
 */
public class CourseDetailCatalogActivity extends MainframeActivity<ICourseDetailCatalogPresenter> implements ICourseDetailCatalogView,
    TreeNode.TreeNodeClickListener, View.OnClickListener {

    //CacheDao
    CacheDao dao;
    //课程enterdata
    CourseEnterDataEntity mCourseEnterData;
    /**
     * Permission list that checkPermissinons hands to PermissionsActivity.
     */
    private static final String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code checkPermissinons sends with the permission list, so its result can be told
     * apart in onActivityResult.
     */
    private static final int LESSON_CACHE_PERMISSION_CODE = 99;
    /**
     * Values of mSelectState; the download button moves it from SELECT_NORMAL to SELECT_ALL and
     * back again.
     */
    public static final int SELECT_NORMAL = 0;
    public static final int SELECT_ALL = 1;
    public static final int SELECT_DESELECT = 2;

    /**
     * Opens PermissionsActivity for a result, with the storage permission and request code 99.
     */
    private void checkPermissinons(){
        PermissionsActivity.startActivityForResult(this, LESSON_CACHE_PERMISSION_CODE, mPermissions);
    }


    /**
     * Subject name, project, train and train-task ids and the cover URL are read from the
     * launching intent in initData and passed unchanged to CacheManager.processVideo for each new
     * download.
     */
    private String mSubjectName = "";
    /**
     * 项目id
     */
    private String mProjectId = "";
    /**
     * 培训班id
     */
    private String mTrainId = "";
    /**
     * 培训班任务id
     */
    private String mTrainTaskId = "";

    private String mCoverUrl = "";
    /**
     * 布局根节点
     */
    private FrameLayout mLayoutRootView;
    /**
     * 树形结构
     */
    AndroidTreeView mTreeView;
    /**
     * Root of the catalog tree; each refreshTreeView replaces both it and mTreeView with fresh
     * instances, so nodes from an earlier build are dropped.
     */
    private TreeNode mRootTreeNode;
    private ChapterList mChapterList;
    private Chapter chapter;
    /**
     * First activity met while building the tree, set only while it is still null, so later
     * rebuilds keep the first value; mCurrentNode is also overwritten by every row tap.
     */
    private CourseCatalogTopicNodeResultEntity.Activity mCurrentActivity;
    private TreeNode mCurrentNode;
    /**
     * Receiver for the cache broadcasts, created and registered once in initData and unregistered
     * in onDestroy.
     */
    private CacheReciver mCacheReciver;
    /**
     * Used for the per-course cache lookup, the unfinished-row query and findCacheById; the
     * separate dao instance only loads the caching groups.
     */
    private CacheDao mCacheDao;
    /**
     * Cache rows of this course keyed by activity id, loaded at the start of each refreshTreeView;
     * whether a row exists decides whether its activity is enabled.
     */
    private Map<String, CacheEntity> mCachedMap;
    /**
     * Cache groups reloaded from dao at the end of each downloadVideo call and scanned by
     * getCacheEntity and cleanUpGroup; null until the first download request.
     */
    private List<CacheGroupEntity> mListData;
    /**
     * Every activity node of the current build in tree order; replaced by an empty list in
     * onLoadCourseCategoryDataSucc before refreshTreeView fills it.
     */
    private List<TreeNode> mActivityNodeList;
    private Intent mBroadcastIntent;
    /**
     * True when the intent's fromLoadMore extra is set; it changes the window height and makes the
     * JSON entry data take precedence.
     */
    private boolean mIsFromLoadMore = false;
    /**
     * Used as the subject_id filter when loading mCachedMap.
     */
    private String mCourseId = "";


    private Button mBtnSelectAll;
    private Button mBtnCache;
    private Button mDownLoadButton;
    private Button mCheckOverButton;
    /**
     * Starts at 0, which is SELECT_NORMAL, so the first press of the download button selects all.
     */
    private int mSelectState;
    /**
     * First unfinished cache row found by refreshView or refreshViewNew, or null when every row is
     * finished.
     */
    private CacheEntity mCachingEntity;
    private TextView mAllSelectText;
    private LinearLayout mmArticulationLinearLayout;
    private LinearLayout mLayoutHeaderRightButton;
    /**
     * Stays -1 when the intent has no courseType; any value other than 1 or 2 makes initData ask
     * the presenter for the catalog and lets topic rows react to taps.
     */
    private int courseType = -1;
    /**
     * Entry data as JSON, read from the intent and parsed only when the activity is opened from
     * load more.
     */
    String CourseEnterDataEntityString = "";
    private TextView mCacheNum;
    private RecommendNetworkList recommendNetworkList;

    /**
     * Sizes the window, reads the course entry data and course type from the intent, then binds
     * the views before loading data.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.lesson_question_cache_new_activity);
        ButterKnife.bind(this);
        setHeaderTitle( getString(R.string.network_title_cache) );

        // This flag decides both the window height below and whether the entry data is read again
        // from JSON.
        mIsFromLoadMore = getIntent().getBooleanExtra("fromLoadMore", false);

        // Makes the window a full-width sheet at the bottom. It is 80 percent of the display
        // height normally, for example 1600 px of a 2000 px display, and the whole height when
        // opened from load more. The decor padding is cleared so the sheet reaches the screen
        // edges.
        Display display = getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置对话框的高
        if (!mIsFromLoadMore) {
            lp.height = (int) (display.getHeight() * 0.8);
        } else {
            lp.height = display.getHeight();
        }
        //设置显示位置
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // Built over a root that is still null; refreshTreeView replaces both before the tree is
        // shown, so only code that reads mTreeView before the first build sees this instance.
        mTreeView = new AndroidTreeView(this , mRootTreeNode);
        mCacheDao = new CacheDao(this );

        CourseEnterDataEntityString = getIntent().getStringExtra("CourseEnterDataEntityString");
        mCourseEnterData = (CourseEnterDataEntity) getIntent().getSerializableExtra("CourseEnterDataEntity");
        courseType = getIntent().getIntExtra("courseType", -1);

        // From load more, the JSON string replaces the serialized entry data when it is neither
        // empty nor the literal text null, and its course type overrides the courseType extra; a
        // parse failure is printed and the values read above stay.
        if (mIsFromLoadMore) {
            try {
                if((!"".equals(CourseEnterDataEntityString))&&(!"null".equals(CourseEnterDataEntityString))){
                    mCourseEnterData =  GsonUtil.fromJson(CourseEnterDataEntityString, CourseEnterDataEntity.class);
                    courseType = mCourseEnterData.getCourseType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // initView has to come first, because initData can start a tree build whose results are
        // written into the layout and the disk-space text that initView binds.
        initView();
        initData();
    }

    private TextView mTvDiskSpac;

    /**
     * 初始化页面组件
     */
    private void initView() {
        // Binds the sheet's views and click listeners; the disk-space line starts with a zero
        // download size and the cache counter stays hidden.
        mLayoutRootView = (FrameLayout) findViewById(R.id.layout_content);
        mBtnSelectAll = (Button) findViewById(R.id.all_selected_lesson_question_btn);
        mBtnSelectAll.setOnClickListener(this);
        mBtnCache = (Button) findViewById(R.id.confirm_cache_lesson_question_btn);
        mDownLoadButton = (Button) findViewById(R.id.mDownLoadButton);
        mCheckOverButton = (Button) findViewById(R.id.mCheckOverButton);
        mCacheNum = (TextView) findViewById(R.id.mCacheNum);
        mTvDiskSpac = (TextView) findViewById(R.id.tv_disk_space);
        setEmptyDiskSpace();
        mCacheNum.setVisibility(View.GONE);

        mBtnCache.setOnClickListener(this);
        mDownLoadButton.setOnClickListener(this);
        mCheckOverButton.setOnClickListener(this);
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        // Reads the course identifiers from the intent, loads the catalog and registers the cache
        // receiver.
        dao = new CacheDao(this );
        mBroadcastIntent = new Intent();
        mSubjectName = getIntent().getStringExtra("subjectName");
        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mCourseId = getIntent().getStringExtra("courseId");
        mCoverUrl = getIntent().getStringExtra("coverUrl");

        // Course types 1 and 2 carry their resources in the entry data, so their catalog is built
        // locally without a request, and null entry data loads nothing for them. Any other type,
        // including the default -1, asks the presenter by train and train-task id.
        if (courseType == 1) {
            if(mCourseEnterData !=null){
                reBuildDataToDownLoad(mCourseEnterData);
            }
        } else if (courseType == 2) {
            if(mCourseEnterData !=null){
                reBuildDataToDownLoad(mCourseEnterData);
            }
        } else {
            getPresenter().getCourseDetailCatalog(getIntent().getStringExtra("trainId"),
                    getIntent().getStringExtra("trainTaskId"));
        }

        // The null check keeps the receiver from being registered twice; it listens for five cache
        // actions and is unregistered in onDestroy.
        if (mCacheReciver == null) {
            mCacheReciver = new CacheReciver();
            IntentFilter filterDynamic = new IntentFilter();
            filterDynamic.addAction("cache.action.caching");
            filterDynamic.addAction("cache.action.pending");
            filterDynamic.addAction("cache.action.ts.finish");
            filterDynamic.addAction("cache.action.finish");
            filterDynamic.addAction("cache.action.cache.fail");
            registerReceiver(mCacheReciver, filterDynamic);
        }
    }

    /**
     * Last catalog built locally by reBuildDataToDownLoad; the tree itself reads
     * mTopicNodeResultEntity.
     */
    CourseCatalogTopicNodeResultEntity courseCatalogTopicNodeResultEntity;

    /**
     * Branches on the entry data's own course type, not on the courseType field, so entry data of
     * any other type builds nothing. The parameter shadows the field of the same name.
     */
    private void reBuildDataToDownLoad(CourseEnterDataEntity mCourseEnterData) {
        if (mCourseEnterData.getCourseType() == 1) {
            courseCatalogTopicNodeResultEntity = new CourseCatalogTopicNodeResultEntity();
            List<CourseCatalogTopicNodeResultEntity.Activity> activities = new ArrayList<CourseCatalogTopicNodeResultEntity.Activity>();
            CourseCatalogTopicNodeResultEntity.Activity activity = new CourseCatalogTopicNodeResultEntity.Activity();
            // A single-resource course becomes one activity whose kind follows the entry's
            // activity type. Mp3 becomes Audio, while Etext and Pic become file; these three use
            // the plain download URL. Every other type becomes Video and uses the transformed URL.
            if (ActivityTypeEnum.Mp3.getValue() == mCourseEnterData.getActivityType()) {
                activity.setActivityTypeEnum("Audio");
                activity.setResourceDownloadUrl(mCourseEnterData.getSingleResourceDownloadUrl());
            } else if (ActivityTypeEnum.Etext.getValue() == mCourseEnterData.getActivityType()) {
                activity.setActivityTypeEnum("file");
                activity.setResourceDownloadUrl(mCourseEnterData.getSingleResourceDownloadUrl());

            }else if (ActivityTypeEnum.Pic.getValue() == mCourseEnterData.getActivityType()) {
                activity.setActivityTypeEnum("file");
                activity.setResourceDownloadUrl(mCourseEnterData.getSingleResourceDownloadUrl());
            } else {
                activity.setActivityTypeEnum("Video");
                activity.setResourceTransformedUrl(mCourseEnterData.getSingleResourceTransformedUrl());
            }

            activity.setCourseId(mCourseEnterData.getCourseId());
            // Activity ids are the course id plus a suffix: 1 here, 3 for the compound video and 2
            // for the compound text, so course abc gives abc1, abc3 and abc2. These ids key
            // mCachedMap, findCacheById and the broadcast lookup in getActivity, so changing them
            // would stop existing cache rows from matching.
            activity.setId(mCourseEnterData.getCourseId() + "1");
            activity.setResourceDownloadSize(mCourseEnterData.getSingleResourceDownloadSize());
            activity.setEname(mCourseEnterData.getSingleResourceName());
            activity.setActivityType(mCourseEnterData.getActivityType());

            activity.setSupportOfflineDownload(mCourseEnterData.getSingleSupportOfflineDownload());
            activities.add(activity);

            // The activities are wrapped in one topic inside one course structure, the shape
            // refreshTreeView walks, and handed to the same success callback the view exposes.
            List<CourseCatalogTopicNodeResultEntity.Topic> topicList = new ArrayList<CourseCatalogTopicNodeResultEntity.Topic>();
            CourseCatalogTopicNodeResultEntity.Topic topicNodeEntity = new CourseCatalogTopicNodeResultEntity.Topic();
            topicNodeEntity.setActivitys(activities);
            topicList.add(topicNodeEntity);

            CourseCatalogTopicNodeResultEntity.CourseStructure courseStructure = new CourseCatalogTopicNodeResultEntity.CourseStructure();
            courseStructure.setTopics(topicList);

            courseCatalogTopicNodeResultEntity.setCourseStructure(courseStructure);

            onLoadCourseCategoryDataSucc(courseCatalogTopicNodeResultEntity);
        } else if (mCourseEnterData.getCourseType() == 2) {

            courseCatalogTopicNodeResultEntity = new CourseCatalogTopicNodeResultEntity();
            List<CourseCatalogTopicNodeResultEntity.Activity> activities = new ArrayList<CourseCatalogTopicNodeResultEntity.Activity>();

            CourseCatalogTopicNodeResultEntity.Activity activity2 = new CourseCatalogTopicNodeResultEntity.Activity();
            // A compound video type of 5 becomes an Audio activity with the Mp3 type and the plain
            // download URL; any other value becomes Video with the transformed URL.
            if (5 == mCourseEnterData.getCompoundVideoType()) {
                activity2.setActivityTypeEnum("Audio");
                activity2.setResourceDownloadUrl(mCourseEnterData.getCompoundVideoDownloadUrl());
                activity2.setActivityType(ActivityTypeEnum.Mp3.getValue());
            } else {
                activity2.setActivityTypeEnum("Video");
                activity2.setResourceTransformedUrl(mCourseEnterData.getCompoundVideoTransformedUrl());
                activity2.setActivityType(ActivityTypeEnum.Video.getValue());
            }
            activity2.setCourseId(mCourseEnterData.getCourseId());
            activity2.setId(mCourseEnterData.getCourseId() + "3");
            activity2.setResourceDownloadSize(mCourseEnterData.getCompoundVideoDownloadSize());
            activity2.setEname(mCourseEnterData.getCompoundVideoResourceName());
            activity2.setSupportOfflineDownload(mCourseEnterData.getCompoundVideoSupportOfflineDownload());

            // The text part uses the plain download URL in both cases; a compound text type of 6
            // marks it Pic, anything else Etext.
            CourseCatalogTopicNodeResultEntity.Activity activity = new CourseCatalogTopicNodeResultEntity.Activity();
            activity.setActivityTypeEnum("file");
            activity.setCourseId(mCourseEnterData.getCourseId());
            activity.setId(mCourseEnterData.getCourseId() + "2");
            activity.setResourceDownloadSize(mCourseEnterData.getCompoundEtextDownloadSize());
            activity.setEname(mCourseEnterData.getCompoundEtextResourceName());
            activity.setResourceDownloadUrl(mCourseEnterData.getCompoundEtextDownloadUrl());

            if(6 == mCourseEnterData.getCompoundEtextType()){
                activity.setActivityType(ActivityTypeEnum.Pic.getValue());
            }else{
                activity.setActivityType(ActivityTypeEnum.Etext.getValue());
            }
            activity.setSupportOfflineDownload(mCourseEnterData.getCompoundEtextSupportOfflineDownload());
            // The video or audio activity is added before the text one, so it becomes the first
            // row and becomes mCurrentActivity while that is unset.
            activities.add(activity2);
            activities.add(activity);

            List<CourseCatalogTopicNodeResultEntity.Topic> topicList = new ArrayList<CourseCatalogTopicNodeResultEntity.Topic>();
            CourseCatalogTopicNodeResultEntity.Topic topicNodeEntity = new CourseCatalogTopicNodeResultEntity.Topic();
            topicNodeEntity.setActivitys(activities);
            topicList.add(topicNodeEntity);

            CourseCatalogTopicNodeResultEntity.CourseStructure courseStructure = new CourseCatalogTopicNodeResultEntity.CourseStructure();
            courseStructure.setTopics(topicList);

            courseCatalogTopicNodeResultEntity.setCourseStructure(courseStructure);

            onLoadCourseCategoryDataSucc(courseCatalogTopicNodeResultEntity);
        }


    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, which creates the receiver during
        // onCreateAfter.
        super.onDestroy();
        unregisterReceiver(mCacheReciver);
    }

    /**
     * Takes the tree's view and gives its first child a layout animation that fades each child in
     * over 500 ms, so rows appear gradually after each rebuild.
     */
    private View createTreeView() {
        mTreeView.setDefaultAnimation(true);
        ViewGroup treeViewGroup = (ViewGroup) mTreeView.getView();
        ViewGroup innerGroup = (ViewGroup) treeViewGroup.getChildAt(0);
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(500);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

        innerGroup.setLayoutAnimation(new LayoutAnimationController(anim));
        return treeViewGroup;
    }

    @Override
    protected ICourseDetailCatalogPresenter createPresenter() {
        return new CourseDetailCatalogPresenter(this , this );
    }

    @Override
    public void onError(String msg) {

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onLoadCourseCategoryDataSucc(CourseCatalogTopicNodeResultEntity result) {
        // An empty or incomplete catalog only dismisses the loading dialog and returns, leaving
        // the current tree and mTopicNodeResultEntity as they were. Otherwise the node list is
        // reset, the catalog stored and the tree rebuilt.
        if (result == null || result.getCourseStructure() == null || result.getCourseStructure().getTopics() == null
                || result.getCourseStructure().getTopics().size() == 0) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mActivityNodeList = new ArrayList<TreeNode>();
        mTopicNodeResultEntity = result;
        refreshTreeView();
    }

    /**
     * Rebuilds the tree from mTopicNodeResultEntity. The course's cache rows are read on the
     * calling thread first. The AsyncTask then swaps in a new root and tree and resets UseSize on
     * the UI thread, fills the nodes in the background, and finally puts the new view into the
     * root layout. THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks.
     */
    @SuppressLint("StaticFieldLeak")
    private void refreshTreeView() {

        // Only rows whose subject_id equals the course id, sorted ascending; a null map leaves
        // every activity enabled with cache state -1.
        mCachedMap = mCacheDao.findCache(new String[]{"subject_id"}, new String[]{mCourseId}, "asc");
        new AsyncTask<Object, Object, Object>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mRootTreeNode = TreeNode.root();
                mTreeView = new AndroidTreeView(CourseDetailCatalogActivity.this , mRootTreeNode);
                UseSize = 0;
            }

            @Override
            protected Object doInBackground(Object... params) {
                try {
                    // Repeats the emptiness check of onLoadCourseCategoryDataSucc; an empty
                    // catalog leaves the new root without children, and onPostExecute still shows
                    // it.
                    if (mTopicNodeResultEntity == null || mTopicNodeResultEntity.getCourseStructure() == null ||
                            mTopicNodeResultEntity.getCourseStructure().getTopics() == null ||
                            mTopicNodeResultEntity.getCourseStructure().getTopics().size() == 0) {
                        return null;
                    }
                    //用于定位最后访问的活动页
                    String activityId = mTopicNodeResultEntity.getCourseLastActivityDto() == null ? null : mTopicNodeResultEntity.getCourseLastActivityDto().getLastActivityId();
                    if (mTopicNodeResultEntity.getCourseLastActivityDto() != null) {
                        mTopicNodeResultEntity.getCourseLastActivityDto().getPosition();
                    }
                    List<CourseCatalogTopicNodeResultEntity.Topic> topicDtos = mTopicNodeResultEntity.getCourseStructure().getTopics();
                    if (topicDtos != null && topicDtos.size() > 0) {
                        CourseCatalogTopicNodeResultEntity.Activity mTmpActivity = null;
                        TreeNode mTmpFirstTopicNode = null;
                        // Each topic becomes an expanded child of the root. Its own activities sit
                        // directly beneath it, and each chapter forms a further expanded level
                        // holding that chapter's activities.
                        for (CourseCatalogTopicNodeResultEntity.Topic topicNodeEntity : topicDtos) {
                            CourseDetailVideoCacheViewHolder topicViewHolder = new CourseDetailVideoCacheViewHolder(CourseDetailCatalogActivity.this , courseType);
                            TreeNode topictreeNode = new TreeNode(topicNodeEntity).setViewHolder(topicViewHolder);
                            mRootTreeNode.addChild(topictreeNode);
                            topictreeNode.setExpanded(true);
                            // Topic rows react to taps only when the course type is neither 1 nor
                            // 2; activity rows get the listener in every case.
                            if ((courseType != 1) && (courseType != 2)) {
                                topictreeNode.setClickListener(CourseDetailCatalogActivity.this);
                            }
                            if (mTmpFirstTopicNode == null) {
                                mTmpFirstTopicNode = topictreeNode;
                            }
                            if (topicNodeEntity.getActivitys() != null && topicNodeEntity.getActivitys().size() > 0) {
                                for (CourseCatalogTopicNodeResultEntity.Activity activity : topicNodeEntity.getActivitys()) {
                                    // Level 2 marks an activity directly under a topic; activities
                                    // under a chapter use level 3.
                                    activity.setLevel(2);
                                    //测试时,如果不是学习完成的状态,都设为未学习
                                    if (ActivityTypeEnum.Exam.getValue() == activity.getActivityType()
                                            && !"3".equals(activity.getStudyState())) {
                                        activity.setStudyState("1");
                                    }

                                    // An activity with any cache row, finished or not, is
                                    // disabled, so select-all leaves it unchecked. The row's state
                                    // is copied into cachState, and -1 marks an activity without a
                                    // row.
                                    CacheEntity cacheEntity = null;
                                    if (mCachedMap != null) {
                                        cacheEntity = mCachedMap.get(activity.getId());
                                    }

                                    // UseSize accumulates the download size of every activity,
                                    // cached or not; it is reset before each rebuild, so the total
                                    // shown by setDiskSpace covers only the current tree.
                                    UseSize += activity.getResourceDownloadSize();
                                    boolean isCached = false;
                                    boolean isCaching = false;

                                    if ((cacheEntity != null) && (cacheEntity.getState() == CacheEntity.CACHE_STATE_FINISH)) {
                                        isCached = true;
                                    } else if ((cacheEntity != null) && (cacheEntity.getState() != CacheEntity.CACHE_STATE_FINISH)) {
                                        isCaching = true;
                                    }
                                    if (isCached || isCaching) {
                                        activity.setEnable(false);
                                    } else {
                                        activity.setEnable(true);
                                    }
                                    if (cacheEntity != null) {
                                        activity.setCachState(cacheEntity.getState());
                                    } else {
                                        activity.setCachState(-1);
                                    }


                                    // The node is recorded in mActivityNodeList and linked back
                                    // from the activity; the receiver and the download button
                                    // reach the row's view holder through that link.
                                    CourseDetailVideoCacheViewHolder childViewHolder = new CourseDetailVideoCacheViewHolder(CourseDetailCatalogActivity.this , courseType);
                                    TreeNode childTreeNode = new TreeNode(activity).setViewHolder(childViewHolder);
                                    mActivityNodeList.add(childTreeNode);
                                    activity.setTreeNode(childTreeNode);
                                    topictreeNode.addChild(childTreeNode);
                                    childTreeNode.setClickListener(CourseDetailCatalogActivity.this);
                                    if (mCurrentActivity == null) {
                                        mCurrentActivity = activity;
                                        mCurrentNode = childTreeNode;
                                    }
                                    // Only the row matching the last visited activity id is marked
                                    // current and its topic expanded; every other row is
                                    // explicitly cleared.
                                    if ((activityId != null) && activityId.equals(activity.getId())) {
                                        mTmpActivity = activity;
                                        childViewHolder.setCurrent(true);
                                        topictreeNode.setExpanded(true);
                                    } else {
                                        childViewHolder.setCurrent(false);
                                    }
                                }
                            }
                            // Chapter rows repeat the activity handling above with level 3. Unlike
                            // topics, chapters get the click listener whatever the course type,
                            // and a match on the last activity expands the enclosing topic.
                            if (topicNodeEntity.getChildren() != null && topicNodeEntity.getChildren().size() > 0) {
                                for (CourseCatalogTopicNodeResultEntity.Chapter chapterNodeEntity : topicNodeEntity.getChildren()) {
                                    TreeNode parentnode = new TreeNode(chapterNodeEntity).setViewHolder(new CourseDetailVideoCacheViewHolder(CourseDetailCatalogActivity.this , courseType));
                                    topictreeNode.addChild(parentnode);
                                    parentnode.setExpanded(true);
                                    parentnode.setClickListener(CourseDetailCatalogActivity.this);
                                    if (chapterNodeEntity.getActivitys() != null && chapterNodeEntity.getActivitys().size() > 0) {
                                        for (CourseCatalogTopicNodeResultEntity.Activity activity : chapterNodeEntity.getActivitys()) {
                                            activity.setLevel(3);

                                            CacheEntity cacheEntity = null;
                                            if (mCachedMap != null) {
                                                cacheEntity = mCachedMap.get(activity.getId());
                                            }
                                            UseSize += activity.getResourceDownloadSize();
                                            boolean isCached = false;
                                            boolean isCaching = false;
                                            if ((cacheEntity != null) && (cacheEntity.getState() == CacheEntity.CACHE_STATE_FINISH)) {
                                                isCached = true;
                                            } else if ((cacheEntity != null) && (cacheEntity.getState() != CacheEntity.CACHE_STATE_FINISH)) {
                                                isCaching = true;
                                            }
                                            if (isCached || isCaching) {
                                                activity.setEnable(false);
                                            } else {
                                                activity.setEnable(true);
                                            }
                                            if (cacheEntity != null) {
                                                activity.setCachState(cacheEntity.getState());
                                            } else {
                                                activity.setCachState(-1);
                                            }

                                            CourseDetailVideoCacheViewHolder childViewHolder = new CourseDetailVideoCacheViewHolder(CourseDetailCatalogActivity.this , courseType);
                                            TreeNode childTreeNode = new TreeNode(activity).setViewHolder(childViewHolder);
                                            mActivityNodeList.add(childTreeNode);
                                            activity.setTreeNode(childTreeNode);
                                            parentnode.addChild(childTreeNode);
                                            childTreeNode.setClickListener(CourseDetailCatalogActivity.this);
                                            if (mCurrentActivity == null) {
                                                mCurrentActivity = activity;
                                                mCurrentNode = childTreeNode;
                                            }
                                            if ((activityId != null) && activityId.equals(activity.getId())) {
                                                mTmpActivity = activity;
                                                childViewHolder.setCurrent(true);
                                                topictreeNode.setExpanded(true);
                                            } else {
                                                childViewHolder.setCurrent(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if(mTmpActivity == null){
                            if(mTmpFirstTopicNode != null){
                                mTmpFirstTopicNode.setExpanded(true);
                            }
                        }
                        // Posted to the UI thread, since it writes to a TextView.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setDiskSpace();
                            }
                        });


                    }
                } catch (Exception e) {
                    // A failure during the build is printed, and onPostExecute still shows
                    // whatever part of the tree was built.
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                // Runs on the UI thread after the background build; the previous tree view is
                // removed and the new one fills the layout.
                super.onPostExecute(o);
                mLayoutRootView.removeAllViews();
                mLayoutRootView.addView(createTreeView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



    }

    @Override
    public void onGetCourseDetailCatalogFailed(String msg) {

    }

    /**
     * Sets a row's right-hand indicators: mShowPager shows the progress ring, stateIcon the status
     * icon and showPendingTv the status text. The icon image follows state; values other than 4
     * and 0, including the -1 passed while downloading, keep the not-downloaded icon.
     */
    private void showRightIcon(CourseDetailVideoCacheViewHolder holder,boolean mShowPager, boolean stateIcon,int state,boolean showPendingTv) {
        CircleProgressBar circleProgressBar = (CircleProgressBar) holder.getView().findViewById(R.id.circleProgressBar);
        circleProgressBar.setVisibility(mShowPager?View.VISIBLE:View.GONE);
        ((ImageView)holder.getView().findViewById(R.id.iv_study_over)).setVisibility(stateIcon ?View.VISIBLE:View.GONE);//缓存状态图标的显示控制
        holder.getView().findViewById(R.id.tv_study_state).setVisibility(showPendingTv ?View.VISIBLE:View.GONE);
        int netId = R.mipmap.res_app_cache_not_download;//未下载icon
        if(state == 4){
            netId = R.mipmap.res_app_cache_download_finish;//已经下载完成icon
        }else if(state == 0){
            netId = R.mipmap.res_app_cache_stop;//停止状态下载的icon
        }
        ((ImageView)holder.getView().findViewById(R.id.iv_study_over)).setBackground(getResources().getDrawable(netId));
    }

    /**
     * Percentage of num over totalVideoCount, with at most two decimals in the default locale's
     * format; for example 1 of 3 gives 33.33.
     */
    private String getPercent(int num,int totalVideoCount ){
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        return numberFormat.format((float) num / totalVideoCount * 100);
    }

    @Override
    protected void onResume() {
        // Re-reads the unfinished cache rows each time the screen returns to the foreground.
        super.onResume();
        refreshView();
    }
    private void refreshView() {
        // Queries cache rows whose state is not finished and keeps the entry for the map's first
        // key, or null when none are left; which entry comes first depends on the map the DAO
        // returns. A failing query is printed and the previous value stays. The chosen entry's
        // state is then only logged.
        try {
            StringBuilder sbWhere = new StringBuilder();
            sbWhere.append( "state" );
            sbWhere.append( " != ? " );
            Map<String, CacheEntity> caching = mCacheDao.findCache( sbWhere.toString(),
                    new String[]{String.valueOf( CacheEntity.CACHE_STATE_FINISH )} );
            if (caching.size() > 0) {
                Iterator ite = caching.keySet().iterator();
                if (ite.hasNext()) {
                    mCachingEntity = caching.get( ite.next() );
                }
            } else {
                mCachingEntity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


        if (mCachingEntity != null) {
            if (mCachingEntity != null) {
                if(mCachingEntity.getState() == CacheEntity.CACHE_STATE_CACHING){
                    Log.e("CacheManager", "CACHE_STATE_CACHING" );
                }else if(mCachingEntity.getState() == CacheEntity.CACHE_STATE_PAUSE){
                    Log.e("CacheManager", "CACHE_STATE_PAUSE" );
                }else if(mCachingEntity.getState() == CacheEntity.CACHE_STATE_FAIL){
                    Log.e("CacheManager", "CACHE_STATE_FAIL" );
                }else if(mCachingEntity.getState() == CacheEntity.CACHE_STATE_PENDING){
                    Log.e("CacheManager", "CACHE_STATE_PENDING" );
                }
                String currentSize = CacheManager.getTextBSize( (double) mCachingEntity.getDownloadFileNum() / mCachingEntity.getVideoCount() * mCachingEntity.getFileSize() * 1024.0 );
                String fileSize = CacheManager.getTextBSize( mCachingEntity.getFileSize() * 1024L );
                String str = "<font color=\"" + "#009FFF" + "\">"
                        + currentSize + "</font>" + "/" + fileSize;
            }
        }
    }
    private void refreshViewNew(CourseDetailVideoCacheViewHolder holder,boolean mShowPager, boolean stateIcon,int state,boolean showPendingTv) {
        // Same lookup as refreshView, then updates one row's indicators through showRightIcon
        // inside the same try, so a failing query also skips the icon update.
        try {
            StringBuilder sbWhere = new StringBuilder();
            sbWhere.append( "state" );
            sbWhere.append( " != ? " );
            Map<String, CacheEntity> caching = mCacheDao.findCache( sbWhere.toString(),
                    new String[]{String.valueOf( CacheEntity.CACHE_STATE_FINISH )} );
            if (caching.size() > 0) {
                Iterator ite = caching.keySet().iterator();
                if (ite.hasNext()) {
                    mCachingEntity = caching.get( ite.next() );
                }
            } else {
                mCachingEntity = null;
            }

            showRightIcon(holder,mShowPager, stateIcon,state,showPendingTv);

        } catch (Exception e) {
            e.printStackTrace();

        }


        if (mCachingEntity != null) {
            if (mCachingEntity != null) {
                if(mCachingEntity.getState() == CacheEntity.CACHE_STATE_CACHING){
                    Log.e("CacheManager", "CACHE_STATE_CACHING" );
                }else if(mCachingEntity.getState() == CacheEntity.CACHE_STATE_PAUSE){
                    Log.e("CacheManager", "CACHE_STATE_PAUSE" );
                }else if(mCachingEntity.getState() == CacheEntity.CACHE_STATE_FAIL){
                    Log.e("CacheManager", "CACHE_STATE_FAIL" );
                }else if(mCachingEntity.getState() == CacheEntity.CACHE_STATE_PENDING){
                    Log.e("CacheManager", "CACHE_STATE_PENDING" );
                }
                String currentSize = CacheManager.getTextBSize( (double) mCachingEntity.getDownloadFileNum() / mCachingEntity.getVideoCount() * mCachingEntity.getFileSize() * 1024.0 );
                String fileSize = CacheManager.getTextBSize( mCachingEntity.getFileSize() * 1024L );
                String str = "<font color=\"" + "#009FFF" + "\">"
                        + currentSize + "</font>" + "/" + fileSize;
            }
        }
    }

    /**
     * Catalog currently shown; set only by onLoadCourseCategoryDataSucc and read by the tree
     * build, getActivity and the download button.
     */
    private CourseCatalogTopicNodeResultEntity mTopicNodeResultEntity;

    /**
     * Linear search by id, checking topic activities before chapter activities and returning the
     * first match. It returns null when no catalog is loaded or the id is absent, and the receiver
     * uses that to drop broadcasts for other courses.
     */
    private CourseCatalogTopicNodeResultEntity.Activity getActivity(String id) {
        if (mTopicNodeResultEntity == null) {
            return null;
        }
        List<CourseCatalogTopicNodeResultEntity.Topic> topicDtos = mTopicNodeResultEntity.getCourseStructure().getTopics();
        if (topicDtos != null && topicDtos.size() > 0) {
            for (CourseCatalogTopicNodeResultEntity.Topic topicNodeEntity : topicDtos) {
                if (topicNodeEntity.getActivitys() != null && topicNodeEntity.getActivitys().size() > 0) {
                    for (CourseCatalogTopicNodeResultEntity.Activity activity : topicNodeEntity.getActivitys()) {
                        if (activity.getId().equals(id)) {
                            return activity;
                        }
                    }
                }
                if (topicNodeEntity.getChildren() != null && topicNodeEntity.getChildren().size() > 0) {
                    for (CourseCatalogTopicNodeResultEntity.Chapter chapterNodeEntity : topicNodeEntity.getChildren()) {
                        if (chapterNodeEntity.getActivitys() != null && chapterNodeEntity.getActivitys().size() > 0) {
                            for (CourseCatalogTopicNodeResultEntity.Activity activity : chapterNodeEntity.getActivitys()) {
                                if (activity.getId().equals(id)) {
                                    return activity;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finds the cache entry with this id across all groups in mListData. The break leaves only the
     * inner loop, so when several groups hold the id the last group wins; null means no match.
     */
    private CacheEntity getCacheEntity(String id) {
        CacheEntity entity = null;
        for (int i = 0; i < mListData.size(); i++) {
            CacheGroupEntity groupEntity = mListData.get( i );
            for (int j = 0; j < groupEntity.getCacheList().size(); j++) {
                CacheEntity cacheEntity = groupEntity.getCacheList().get( j );
                if (id.equals( cacheEntity.getId() )) {
                    entity = groupEntity.getCacheList().get( j );
                    break;
                }
            }
        }
        return entity;
    }

    /**
     * Removes groups whose cache list is null or empty, in place. i only counts the original size
     * down, while j advances past kept groups, so removals never skip an element. For groups
     * empty, A, empty: remove at 0, keep A and move to 1, remove at 1, leaving only A.
     */
    private void cleanUpGroup() {
        for (int i = mListData.size(), j = 0; i > 0; i--) {
            CacheGroupEntity groupEntity = mListData.get( j );
            if (groupEntity.getCacheList() == null || groupEntity.getCacheList().size() == 0) {
                mListData.remove( j );
            } else {
                j++;
            }
        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        if (value instanceof CourseCatalogTopicNodeResultEntity.Topic) {
            PiwikUtil.event("course_detail_catalog_expand");
            // Rotates the arrow to 0 degrees when the node reports itself expanded and 90
            // otherwise.
            node.getViewHolder().getView().findViewById(R.id.iv_arrow).setRotation(node.isExpanded()? 0f:90f);
        }else if(value instanceof CourseCatalogTopicNodeResultEntity.Chapter){
            PiwikUtil.event("course_detail_catalog_expand");
            node.getViewHolder().getView().findViewById(R.id.iv_arrow).setRotation(node.isExpanded()? 0f:90f);
        }else if (value instanceof CourseCatalogTopicNodeResultEntity.Activity) {
            CourseCatalogTopicNodeResultEntity.Activity activity = (CourseCatalogTopicNodeResultEntity.Activity) value;
            // Activity taps act only when offline download is supported (value 1). A cache state
            // of 2 returns without doing anything; any other state goes to downloadVideo, which
            // decides from the database row whether to start, resume or pause.
            mCurrentNode = node;
            if(1 == activity.getSupportOfflineDownload()){
                if(2 == activity.getCachState()){
                    return;
                }
                downloadVideo(activity);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; no request code is handled here.
        super.onActivityResult( requestCode, resultCode, data );
    }

    private void downloadVideo(final CourseCatalogTopicNodeResultEntity.Activity activity){
        // Runs on a worker thread from mAppContext and chooses by the activity's stored cache row.
        // No row starts a new download, a paused or failed row resumes, and a caching or pending
        // row pauses. A finished row changes nothing, but mListData is reloaded from dao at the
        // end whatever the branch.
        mAppContext.executeThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity != null ) {
                        final CacheEntity cacheEntity = mCacheDao.findCacheById(activity.getId());
                        if (cacheEntity == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The Wi-Fi check and toast run on the UI thread, and the
                                    // download starts without waiting for them.
                                    if(!checkWifiNetWork(CourseDetailCatalogActivity.this)){
                                        AeduToastUtil.show("正在非wifi网络下载资源");
                                    }
                                }
                            });

                            // Stores the serialized entry data under the activity id in
                            // mPreference, then hands the activity and the course fields read in
                            // initData to CacheManager.processVideo.
                            mPreference.save(activity.getId(), GsonUtil.toJson(mCourseEnterData));
                            CacheManager.getInstance().processVideo(activity, mCoverUrl, mSubjectName, mProjectId, mTrainId, mTrainTaskId);
                        } else if (cacheEntity != null  && cacheEntity.getState() == CacheEntity.CACHE_STATE_PAUSE || cacheEntity.getState() == CacheEntity.CACHE_STATE_FAIL) {
                            cacheEntity.setState(CacheEntity.CACHE_STATE_PENDING);
                            runOnUiThread(new Runnable(){
                                @Override
                                public void run() {
                                    if(!checkWifiNetWork(CourseDetailCatalogActivity.this)){
                                        AeduToastUtil.show("正在非wifi网络下载资源");
                                    }
                                }
                            });
                            mAppContext.executeThread(new Runnable() {
                                @Override
                                public void run() {
                                    CacheManager.getInstance().start(new String[]{cacheEntity.getId()});
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                    }
                                }
                            });
                        } else if (cacheEntity.getState() == CacheEntity.CACHE_STATE_CACHING || cacheEntity.getState() == CacheEntity.CACHE_STATE_PENDING) {
                            // A caching or pending row is marked paused, and pause is called on
                            // another worker thread. After half a second, courses of type 1 or 2
                            // redraw the row's icon with the paused state, while other courses ask
                            // the presenter for the catalog again.
                            cacheEntity.setState(CacheEntity.CACHE_STATE_PAUSE);
                            mAppContext.executeThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        CacheManager.getInstance().pause(new String[]{cacheEntity.getId()});
                                        try {
                                            Thread.sleep(500);
                                        } catch (InterruptedException e) {
                                        }

                                        if((courseType == 1)||(courseType == 2)){
                                            runOnUiThread(new Runnable(){

                                                @Override
                                                public void run() {
                                                    showRightIcon((CourseDetailVideoCacheViewHolder)activity.getTreeNode().getViewHolder(), false,true,cacheEntity.getState(),false);
                                                }
                                            });
                                        }else{
                                            runOnUiThread(new Runnable(){
                                                @Override
                                                public void run() {
                                                    getPresenter().getCourseDetailCatalog(getIntent().getStringExtra("trainId"),
                                                            getIntent().getStringExtra("trainTaskId"));
                                                }
                                            });
                                        }
                                    }
                                });
                        }
                    }
                    // Runs after every branch; a failure here is printed and mListData keeps its
                    // old value.
                    try {
                        mListData = dao.findAllByCachingGroup();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void downloadVideoDelayed(final CourseCatalogTopicNodeResultEntity.Activity activity, long delay) {
        // Posts downloadVideo on the root layout's handler after delay milliseconds, so the
        // select-all loop returns at once and each request starts later from the UI thread.
        mLayoutRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadVideo(activity);
            }
        }, delay);
    }

    /**
     * True only when the Wi-Fi NetworkInfo reports CONNECTED; any exception is logged and yields
     * false, which makes callers show the non-Wi-Fi toast.
     */
    public static boolean checkWifiNetWork(Context context) {
        boolean bisConnFlag = false;
        try {
            ConnectivityManager conManager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
            NetworkInfo networkInfo = conManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
            NetworkInfo.State state = networkInfo.getState();
            bisConnFlag = NetworkInfo.State.CONNECTED == state;
        } catch (Exception e) {
            Log.e( "wifi", "检查wifi网络异常", e );
        }
        return bisConnFlag;
    }


    /**
     * The download button toggles between selecting all and normal. Clicks before a catalog has
     * loaded are ignored.
     */
    @Override
    public void onClick(View v) {
        if (mTopicNodeResultEntity == null) {
            return;
        }
        // Only the download button is handled; clicks on the other buttons registered in initView
        // pass through without effect.
        final List<CourseCatalogTopicNodeResultEntity.Topic> topicLists = mTopicNodeResultEntity.getCourseStructure().getTopics();
        if (mDownLoadButton.getId() == v.getId()) {
            // The download button is greyed out and made unclickable as soon as it is pressed, and
            // nothing in this class sets it clickable again.
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    mDownLoadButton.setTextColor(getResources().getColor(R.color.gray_999999));
                    mDownLoadButton.setClickable(false);
                }
            });
            Log.e("0000000","------------");
            // From SELECT_NORMAL: the tree selects all nodes, then the activities directly under
            // each topic and then those under its chapters are walked in order.
            if (mSelectState == SELECT_NORMAL) {
                mSelectState = SELECT_ALL;
                if (mTreeView != null ) {
                    mTreeView.selectAll(true);
                }
                // The delay grows by 300 ms for every non-null activity, including skipped ones.
                // With three activities where only the third qualifies, its download starts 900 ms
                // after the click.
                long downloadDelay = 0;
                for(int i = 0; i< topicLists.size(); i++){
                    if(topicLists.get(i).getActivitys() != null&&topicLists.get(i).getActivitys().size()!=0){
                        for (int j = 0; j < topicLists.get(i).getActivitys().size(); j++) {
                            CourseCatalogTopicNodeResultEntity.Activity activity = topicLists.get(i).getActivitys().get(j);
                            if(activity != null){
                                // Downloads are spaced 300 ms apart per activity without
                                // blocking the UI thread.
                                downloadDelay += 300;
                                // Every activity that supports offline download, except those
                                // already caching or pending, is sent to downloadVideo; that
                                // method decides whether to start or resume.
                                if(BooleanEnum.True.getValue() == activity.getSupportOfflineDownload()
                                        && activity.getCachState() != CacheEntity.CACHE_STATE_CACHING
                                        && activity.getCachState() != CacheEntity.CACHE_STATE_PENDING){
                                    downloadVideoDelayed(activity, downloadDelay);
                                }
                                // Only enabled activities, those without a cache row, are checked
                                // on both the model and the row's checkbox. Their sizes are added
                                // to UseSize on top of the total the tree build already summed.
                                if(activity.isEnable()){
                                    activity.setIsChecked(true);
                                    CheckBox box = (CheckBox)activity.getTreeNode().getViewHolder().getView().findViewById( R.id.node_selector );
                                    box.setChecked(true);
                                    if(activity.getTreeNode()!= null){
                                        activity.getTreeNode().setSelected(true );
                                    }
                                    UseSize += activity.getResourceDownloadSize();
                                }
                            }
                        }
                    }
                    // Chapter activities get the same delay, download and checking treatment as
                    // topic activities.
                    List<CourseCatalogTopicNodeResultEntity.Chapter> chapterList = topicLists.get(i).getChildren();
                    if( chapterList == null ||chapterList.size() == 0){
                    }else{
                        for(int j = 0; j<chapterList.size(); j++){
                            if(chapterList.get(j).getActivitys() != null &&chapterList.get(j).getActivitys().size() >0 ) {
                                for (int k = 0; k < chapterList.get(j).getActivitys().size(); k++) {
                                    CourseCatalogTopicNodeResultEntity.Activity activity = chapterList.get(j).getActivitys().get(k);
                                    if(activity != null){
                                        downloadDelay += 300;
                                        if(BooleanEnum.True.getValue() == activity.getSupportOfflineDownload()
                                                && activity.getCachState() != CacheEntity.CACHE_STATE_CACHING
                                                && activity.getCachState() != CacheEntity.CACHE_STATE_PENDING){
                                            downloadVideoDelayed(activity, downloadDelay);
                                        }
                                        if(activity.isEnable()){
                                            activity.setIsChecked(true);
                                            CheckBox box = (CheckBox)activity.getTreeNode().getViewHolder().getView().findViewById( R.id.node_selector );
                                            box.setChecked(true);
                                            if(activity.getTreeNode()!= null){
                                                activity.getTreeNode().setSelected(true );
                                            }
                                            UseSize += activity.getResourceDownloadSize();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Log.e("0000000","-----1111111-------");
            } else if (mSelectState == SELECT_ALL) {

                // From SELECT_ALL: the tree is deselected and enabled activities directly under
                // each topic are unchecked; the loop does not touch chapter activities, and
                // UseSize is reset to zero.
                mSelectState = SELECT_NORMAL;

                mTreeView.deselectAll();
                for(int i = 0; i< topicLists.size(); i++){
                    for (int j = 0; j < topicLists.get(i).getActivitys().size(); j++) {
                        CourseCatalogTopicNodeResultEntity.Activity activity = topicLists.get(i).getActivitys().get(j);
                        if(activity.isEnable()){
                            activity.setIsChecked(false);
                            CheckBox box = (CheckBox)activity.getTreeNode().getViewHolder().getView().findViewById( R.id.node_selector );
                            box.setChecked(false);
                            if(activity.getTreeNode()!= null){
                                activity.getTreeNode().setSelected(false );
                            }
                        }
                    }
                    UseSize = 0;
                }
                Log.e("0000000","------22222222------");

            }
            Log.e("0000000","------3333333------");
        }
    }
    /**
     * Download total in the same unit as getResourceDownloadSize. It is rebuilt from zero on each
     * tree build, written on a background thread by refreshTreeView and on the UI thread by the
     * download button.
     */
    private int UseSize = 0;
    /**
     * UseSize divided by 1024 is shown with one decimal, switching to G after a further division
     * once it exceeds 1024. For example 3145728 gives 3072.0 and so 3.0G, while 512000 gives
     * 500.0MB. Free space is index 1 of getSDCardSize, shown with two decimals and scaled the same
     * way.
     */
    private void setDiskSpace(){
        double sizeFormt = 0.00;
        if(UseSize > 0){
            sizeFormt  = UseSize / (double)1024;

        }
        String sizeFormtSpace ;
        if(sizeFormt > 1024){
            sizeFormtSpace = (String.format("%.1f",sizeFormt/ 1024)) +"G";
        }else{
            sizeFormtSpace = (String.format("%.1f",sizeFormt)) + "MB" ;
        }

        double [] mSpaceSize = AndroidUtils.getSDCardSize();
        String countSpace;
        if(mSpaceSize[0] > 1024){
            countSpace = String.format("%.1f",mSpaceSize[0]/ 1024)  +"G";
        }else{
            countSpace =       String.format("%.1f",mSpaceSize[0]) + "M" ;
        }

        String usedSpace ;
        if(mSpaceSize[1] > 1024){
            usedSpace = String.format("%.2f",mSpaceSize[1]/ 1024)  +"G";
        }else{
            usedSpace  =       String.format("%.2f",mSpaceSize[1]) + "MB" ;
        }
        String usedSpaceText = usedSpace.toString();
        String sizeFormtText = sizeFormtSpace.toString();
        mTvDiskSpac.setText(Html.fromHtml("剩余<font color=\"#ff7b3d\">"+usedSpaceText+"</font>空间,全部下载需<font color=\"#ff7b3d\">"+sizeFormtText+"</font>空间"));

    }

    /**
     * Initial text before any catalog is built: the needed size is fixed at 0.0M, and free space
     * comes from index 0 of getSDCardSize rather than the index 1 used by setDiskSpace.
     */
    private void setEmptyDiskSpace(){
        double sizeFormt = 0.00;

        String sizeFormtSpace ;
        if(sizeFormt > 1024){
            sizeFormtSpace = (String.format("%.1f",sizeFormt/ 1024)) +"G";
        }else{
            sizeFormtSpace = (String.format("%.1f",sizeFormt)) + "M" ;
        }

        double [] mSpaceSize = AndroidUtils.getSDCardSize();
        String countSpace;
        if(mSpaceSize[0] > 1024){
            countSpace = String.format("%.1f",mSpaceSize[0]/ 1024)  +"G";
        }else{
            countSpace =       String.format("%.1f",mSpaceSize[0]) + "MB" ;
        }
        final String countSpaceText = countSpace.toString();
        String sizeFormtText = sizeFormtSpace.toString();
        mTvDiskSpac.setText(Html.fromHtml("剩余<font color=\"#ff7b3d\">"+countSpaceText+"</font>空间,全部下载需<font color=\"#ff7b3d\">"+sizeFormtText+"空间"));

    }
    /**
     * Maps each cache broadcast's id extra to an activity of the current catalog and updates that
     * row; ids with no matching activity, including any that arrive before a catalog loads, are
     * dropped.
     */
    private class CacheReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("id");
            final CourseCatalogTopicNodeResultEntity.Activity mActivity = getActivity(id);
            if (id == null || mActivity == null) {
                return;
            }
            // The row's view holder is reached through the tree node that the build linked to the
            // activity.
            CourseDetailVideoCacheViewHolder holder = (CourseDetailVideoCacheViewHolder)mActivity.getTreeNode().getViewHolder();
            // A receiver registered without a handler already runs onReceive on the main thread,
            // so this block runs immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (intent.getAction().equals( "cache.action.ts.finish" )){
                        // Each finished segment redraws the progress ring with downloaded files
                        // over total files, scaled to 0 to 360: 5 of 10 gives 0.5 × 100 × 3.6 =
                        // 180.
                        int num = intent.getIntExtra("downLoadFileNum",0);
                        double downLoadFileFinishSize = intent.getDoubleExtra("downLoadFileFinishSize",0);
                        int totalVideoCount = intent.getIntExtra("videoCount",0);
                        Log.e("retretCacheManager","接受到ts通知了 ==  CourseDetailCatalogAc 506"+" "+ " num ==  "+num+ "  totalVideoCount  ==  "+totalVideoCount);
                        showRightIcon(holder,true,false,-1,false);
                        CircleProgressBar circleProgressBar = (CircleProgressBar) holder.getView().findViewById(R.id.circleProgressBar);
                        circleProgressBar.update((int) ((float) num / totalVideoCount * 100*3.6),"");
                        mActivity.setCachState(CacheEntity.CACHE_STATE_CACHING);
                    } else if (intent.getAction().equals( "cache.action.finish" )) {
                        // Shows the finished icon and status text, records the finished state and
                        // re-reads the unfinished rows through refreshView.
                        Log.e("CacheManager","接受到完成通知了 ==  CourseDetailCatalogAc 524");
                        showRightIcon(holder,false,true,CacheEntity.CACHE_STATE_FINISH,false);
                        TextView textView = (TextView)holder.getView().findViewById(R.id.tv_study_state);
                        textView.setText("完成");
                        mActivity.setCachState(CacheEntity.CACHE_STATE_FINISH);
                        refreshView();
                    }else if (intent.getAction().equals("cache.action.cache.fail")){
                        // Failure only records the state on the activity; the row's indicators
                        // stay as they were.
                        mActivity.setCachState(CacheEntity.CACHE_STATE_FAIL);
                    }else if (intent.getAction().equals("cache.action.caching")){
                        // Caching shows the ring and hides the status text; the activity is
                        // recorded as pending, which keeps it out of the select-all download pass.
                        showRightIcon(holder,true,false,-1,true);
                        TextView textView = (TextView)holder.getView().findViewById(R.id.tv_study_state);
                        textView.setVisibility(View.GONE);
                        mActivity.setCachState(CacheEntity.CACHE_STATE_PENDING);
                    }else if (intent.getAction().equals("cache.action.pending")){
                        // Pending hides the ring and icon and shows the waiting text, recording
                        // the pending state.
                        showRightIcon(holder,false,false,-1,true);
                        TextView textView = (TextView)holder.getView().findViewById(R.id.tv_study_state);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("等待下载");
                        mActivity.setCachState(CacheEntity.CACHE_STATE_PENDING);
                    }else if (intent.getAction().equals("cache.action.cache.pause")){
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // Closes without an exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }
}
