/*
 * Builds a selectable tree of chapters, sections and lessons, and queues the checked lessons for
 * video caching. refreshTreeData picks the root chapter out of the flat mListData. parseData then
 * links child chapters into TreeNodes by their code length, and markEnable decides which nodes can
 * be selected, counting selectable leaves in mItemCount; initTreeView hands the root node to
 * AndroidTreeView. Selection is kept twice, in each Chapter's checked flag and in its TreeNode's
 * selected flag, and the click handlers keep both in step before setSelectCount recounts the
 * checked lessons, their size and the select-all state. The cache buttons first pass through a
 * storage permission screen; onActivityResult then calls doadVideo, which queues the checked
 * leaves on a worker thread and rebuilds the tree on the UI thread.
 */
package net.ralrivel.project.volcano.function.course.huancun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.entity.huancun.Chapter;
import net.ralrivel.project.corelib.entity.huancun.ChapterList;
import net.ralrivel.project.corelib.entity.huancun.RecommendNetworkList;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.huancun.CacheManager;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;
import net.ralrivel.project.corelib.huancun.util.AndroidUtils;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;
import net.ralrivel.project.volcano.R;

/**
 * 课程缓存
 */
public class LessonQuestionCacheNewActivity extends MainframeActivity implements AndroidTreeView.OnTreeViewAction, View.OnClickListener {
    public static final String TAG = "LessonQuestionCache";
    /**
     * Values for mSelectState. The header button and mBtnSelectAll toggle only between
     * SELECT_NORMAL and SELECT_ALL, and setSelectCount resets the state from the counts after each
     * change.
     */
    public static final int SELECT_NORMAL = 0; //默认状态
    public static final int SELECT_ALL = 1;    //全选状态
    public static final int SELECT_DESELECT = 2;//取消选择
    public static final int REQUEST_STANDARD_HIGH = 1;
    /**
     * Parent id that marks the top chapter. getRootQuestionEntity returns the first chapter in
     * mListData whose parent id equals this string.
     */
    public static final String ROOT_ID = "11111111-1111-1111-1111-11111111111";

    /**
     * ProfileHolder reads the size of this list, and the position of a section's chapter in it, to
     * decide which branch connector lines a section row shows.
     */
    private List<Chapter> mGenListData = new ArrayList<Chapter>();//实际数据
    /**
     * Count of enabled leaf chapters. refreshTreeData resets it to zero and markEnable increments
     * it; setSelectCount compares mSelectCount against it to choose the select-all label and
     * state.
     */
    private int mItemCount; //可选条目数量
    /**
     * Recomputed from scratch by setSelectCount as the number of checked chapters whose code has
     * 12 characters, the lesson level in parseData.
     */
    private int mSelectCount; //选中条目数量，不包括专题
    /**
     * Holds the tree view; initTreeView clears it before adding a new one, so it holds one tree at
     * a time.
     */
    private FrameLayout mLayoutContent;
    /**
     * Its TreeNode is the root that every section and lesson node hangs from.
     */
    private Chapter mRootChapter; //树根节点实体
    /**
     * Null until initTreeView runs.
     */
    private AndroidTreeView tView;
    /**
     * Flat list of every chapter; the tree shape comes only from parent ids, and the select, count
     * and download loops all walk this list rather than the tree.
     */
    private List<Chapter> mListData; //根节点下的所有实体
    private CacheDao mCacheDao;
    /**
     * Cache records for this subject, keyed by chapter id and reloaded on each refreshTreeData;
     * markEnable uses it to tell finished caches from ones still in progress.
     */
    private Map<String, CacheEntity> mCachedMap;
    private int mSelectState = SELECT_NORMAL;    //选中状态 (0 默认状态, 1 全选状态, 2 取消选择状态)
    private LinearLayout mLayoutHeaderRightButton;
    private TextView mArticulationText;
    private LinearLayout mmArticulationLinearLayout;
    private TextView mAllSelectText;
    private Button mCheckOverButton;
    private Button mBtnSelectAll, mBtnCache, mDownLoadButton;
    private int standardHighType = 0;
    /**
     * parseData sets this to false once it expands the first section node. It is never set back,
     * so a tree rebuilt later by refreshTreeData starts with every section collapsed.
     */
    private boolean expandFirst = true;

    /**
     * Read from the intent in initData. Its id filters the cache records in refreshTreeData, and
     * it is passed to CacheManager with each queued lesson.
     */
    private RecommendNetworkList recommendNetworkList;
    /**
     * markEnable reads isHasBuy from it, and doadVideo passes it to CacheManager.
     */
    private ChapterList mChapterList;
    private TextView mCacheNum, mTvDiskSpac;
    /**
     * Sum of getHqSize over the checked lessons, rebuilt by setSelectCount. setDiskSpace divides
     * it by 1024, then by 1024 again when the result passes 1024; for example 3145728 gives 3072.0
     * and is shown as 3.0G.
     */
    private int UseSize;


    /**
     * Request code that routes the permission result back into onActivityResult.
     */
    private static final int LESSON_CACHE_PERMISSION_CODE = 99;
    /**
     * Only write access to external storage is requested before caching.
     */
    private static final String[] mPermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Both cache buttons come through here. Caching itself only starts when the result returns to
     * onActivityResult under LESSON_CACHE_PERMISSION_CODE, never directly on the click.
     */
    private void checkPermissinons() {
        PermissionsActivity.startActivityForResult(this, LESSON_CACHE_PERMISSION_CODE, mPermissions);
    }

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // The activity uses no MVP presenter; all of its logic lives in the activity and its inner
        // holders.
        return null;
    }

    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        // The base setup runs first. The DAO is created before initView and initData, so
        // refreshTreeData can query cache records whenever it is later called.
        super.onCreateAfter(savedInstanceState);
        //缓存
        mCacheDao = new CacheDao(this);
        initView();
        initData();
    }

    /**
     * Sets the header view first, then the content layout, then looks up the buttons; every
     * findViewById below depends on setContentView having set this layout.
     */
    public void initView() {
        setHeaderTitle(getString(R.string.network_title_cache));
        // Inflated with no parent and used as the header's right view. onClick treats it like
        // mBtnSelectAll, but this path does not change any button text.
        mLayoutHeaderRightButton = (LinearLayout) View.inflate(this, R.layout.lesson_question_cache_header_right_new_layout, null);
        mLayoutHeaderRightButton.setOnClickListener(this);
        setHeaderRightView(mLayoutHeaderRightButton);
        setContentView(R.layout.lesson_question_cache_new_activity);
        mLayoutContent = (FrameLayout) findViewById(R.id.layout_content);
        mBtnSelectAll = (Button) findViewById(R.id.all_selected_lesson_question_btn);
        mBtnSelectAll.setOnClickListener(this);
        mBtnCache = (Button) findViewById(R.id.confirm_cache_lesson_question_btn);
        mDownLoadButton = (Button) findViewById(R.id.mDownLoadButton);
        mCheckOverButton = (Button) findViewById(R.id.mCheckOverButton);
        mCacheNum = (TextView) findViewById(R.id.mCacheNum);
        mTvDiskSpac = (TextView) findViewById(R.id.tv_disk_space);
        // Needs mTvDiskSpac to be found first. It shows the free space with a required size of
        // zero until setSelectCount runs.
        setEmptyDiskSpace();
        // The count badge stays hidden until setSelectCount finds at least one checked lesson.
        mCacheNum.setVisibility(View.GONE);
        mBtnCache.setOnClickListener(this);
        // 视频下载按钮或查看已下载按钮
        mDownLoadButton.setOnClickListener(this);
        mCheckOverButton.setOnClickListener(this);
    }

    public void initData() {
        // The serialized extra under key recommendNetworkList supplies the subject whose id is
        // used for the cache lookup and for queueing.
        recommendNetworkList = (RecommendNetworkList) getIntent().getSerializableExtra("recommendNetworkList");

        if (recommendNetworkList == null) {
            return;
        }
    }

    /**
     * 获取根节点实体
     */
    public Chapter getRootQuestionEntity(List<Chapter> mListData) {
        // Linear scan for the first chapter whose parent id equals ROOT_ID. If nothing matches,
        // the loop ends on the last element and that chapter is returned; an empty list returns
        // null, and a chapter with a null parent id throws NullPointerException.
        Chapter chapter = null;
        int size = mListData.size();
        for (int i = 0; i < size; i++) {
            chapter = mListData.get(i);
            if (chapter.getParentId().equals(ROOT_ID)) {
                break;
            }
        }
        return chapter;
    }

    /**
     * 解析数据
     */
    private void parseData(Chapter chapter) {

        // Recursive build. Each chapter in mListData whose parent id equals the given chapter's id
        // becomes a child: a 6-character code makes an expandable section using ProfileHolder and
        // recurses into it, a 12-character code makes a lesson leaf using SelectableItemHolder,
        // and other lengths are skipped. The given chapter must already have a TreeNode, and each
        // level scans the whole list.
        for (int i = 0; i < mListData.size(); i++) {
            Chapter chapter_ = mListData.get(i);
            if (chapter.getId().equals(chapter_.getParentId())) {

                if (chapter_.getCode().length() == 6) {// 节
                    TreeNode header = new TreeNode(chapter_).setViewHolder(new ProfileHolder(this));
                    // Only the first section created during the whole build is opened.
                    if (expandFirst) {
                        header.setExpanded(true);
                        expandFirst = false;
                    }
                    // The chapter keeps a reference to its own node, so markEnable, the select
                    // loops and doadVideo can go from a Chapter to its TreeNode.
                    chapter_.setTreeNode(header);
                    chapter.getTreeNode().addChild(header);
                    parseData(chapter_);
                } else if (chapter_.getCode().length() == 12) { //课时
                    TreeNode child = new TreeNode(chapter_).setViewHolder(new SelectableItemHolder(this));
                    chapter_.setTreeNode(child);
                    chapter.getTreeNode().addChild(child);
                }

            }
        }
    }

    //标记哪些是可以Enable的
    private void markEnable(Chapter chapter) {
        // A chapter with no child nodes is a leaf. It is enabled only when it has a non-blank
        // Bqurl, has no cache record, and the course is bought or its loginFree is 1; each enabled
        // leaf adds one to mItemCount.
        if (chapter.getTreeNode().getChildren() == null || chapter.getTreeNode().getChildren().size() == 0) {
            boolean hasVideo = false;
            if (chapter.getBqurl() != null && chapter.getBqurl().trim().length() > 0) {
                hasVideo = true;
            }
            chapter.setHasVideo(hasVideo);

            boolean isCached = false;
            boolean isCaching = false;
            CacheEntity cacheEntity = mCachedMap.get(chapter.getId());
            if (cacheEntity != null) {
                // State 4 counts as fully cached. A record in any other state counts as in
                // progress, and both cases leave the leaf disabled.
                if (cacheEntity.getState() == 4) {
                    isCached = true;
                } else {
                    isCaching = true;
                }
            }
            chapter.setCached(isCached);
            //已购买或 loginFree 为 1 时才可观看
            boolean miansui = false;
            // Reads mChapterList, so it must be set before refreshTreeData runs.
            if (mChapterList.isHasBuy() || 1 == chapter.getLoginFree()) {
                miansui = true;
            }
            // For example, a free lesson with a URL and no cache record is enabled. The same
            // lesson with a record in state 2 is disabled, and so is a lesson with a blank URL.
            if (hasVideo && !isCached && !isCaching && (miansui)) {
                chapter.setEnable(true);
                mItemCount++;
            } else {
                chapter.setEnable(false);
            }
        } else {
            boolean isEnable = false;
            // Each child is marked before its flag is ORed in, and the compound assignment does
            // not short-circuit. The whole subtree is therefore visited even after one enabled
            // child is found, and a section is enabled when any child is.
            for (TreeNode node : chapter.getTreeNode().getChildren()) {
                markEnable((Chapter) node.getValue());
                isEnable |= ((Chapter) node.getValue()).isEnable();
            }
            chapter.setEnable(isEnable);
        }
    }

    /**
     * 刷新树形节点数据
     */
    private void refreshTreeData() {
        // Zeroed first, because markEnable only ever increments it.
        mItemCount = 0;
        // Loads the cache records whose subject_id equals the recommendNetworkList id, so
        // recommendNetworkList must be non-null here.
        mCachedMap = mCacheDao.findCache(new String[]{"subject_id"}, new String[]{recommendNetworkList.getId()}, "asc");
        mRootChapter = getRootQuestionEntity(mListData);
        //必须要创建一个自定义的根树节点
        mRootChapter.setTreeNode(TreeNode.root());
        parseData(mRootChapter);
        markEnable(mRootChapter);
    }

    /**
     * 初始化树形节点视图
     */
    private void initTreeView() {
        // Reads mRootChapter's node, so refreshTreeData must run before this. Selection mode is
        // on, so the holders' toggleSelectionMode overrides take part in selection.
        tView = new AndroidTreeView(this, mRootChapter.getTreeNode());
        tView.setDefaultAnimation(false);
        tView.setOnTreeViewAction(this);
        tView.setSelectionModeEnabled(true);
        // Removes any earlier tree view so that repeated calls leave a single tree in the
        // container.
        mLayoutContent.removeAllViews();
        mLayoutContent.addView(tView.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onExpandAction(View v, TreeNode node) {
        // Accordion behaviour: when a section row expands, every other child of the same parent is
        // marked collapsed and collapsed in the view, so only one section stays open. Lesson rows
        // are ignored.
        if (node.getViewHolder() instanceof ProfileHolder) {
            List<TreeNode> nodes = node.getParent().getChildren();
            for (int i = 0; i < nodes.size(); i++) {
                if (!nodes.get(i).equals(node)) {
                    nodes.get(i).setExpanded(false);
                    tView.collapseNode(nodes.get(i));
                }
            }
            Log.i("LessonChapterTree", "当前展开的是根结点");
        }
    }

    @Override
    public void onCollapseAction(View v, TreeNode node) {
        if (node.getViewHolder() instanceof ProfileHolder) {
        }
    }

    @Override
    public void onClick(View v) {
        // The header button and mBtnSelectAll run the same toggle between SELECT_NORMAL and
        // SELECT_ALL. Only mBtnSelectAll also swaps its label, and only the header branch checks
        // tView for null.
        if (mLayoutHeaderRightButton.getId() == v.getId()) {
            if (mSelectState == SELECT_NORMAL) {
                mSelectState = SELECT_ALL;
                if (tView != null) {
                    tView.selectAll(true);
                }
                // Besides tView.selectAll, the flat list is walked so that the Chapter flags,
                // which setSelectCount and doadVideo read, match the node selection. Every enabled
                // chapter is set, sections included, and disabled chapters keep their state.
                int size = mListData.size();
                for (int i = 0; i < size; i++) {
                    Chapter chapter = mListData.get(i);
                    if (chapter.isEnable()) {
                        chapter.setIsChecked(true);
                        if (chapter.getTreeNode() != null) {
                            chapter.getTreeNode().setSelected(true);
                        }
                    }
                }
            } else if (mSelectState == SELECT_ALL) {
                mSelectState = SELECT_NORMAL;
                tView.deselectAll();
                int size = mListData.size();
                for (int i = 0; i < size; i++) {
                    Chapter chapter = mListData.get(i);
                    if (chapter.isEnable()) {
                        chapter.setIsChecked(false);
                        if (chapter.getTreeNode() != null) {
                            chapter.getTreeNode().setSelected(false);
                        }
                    }
                }
            }
            // Recounts after the toggle; setSelectCount may change mSelectState again based on the
            // counts.
            setSelectCount();
        } else if (mBtnSelectAll.getId() == v.getId()) { //点击切换全选和取消全选
            if (mSelectState == SELECT_NORMAL) {
                mSelectState = SELECT_ALL;
                tView.selectAll(true);
                mBtnSelectAll.setText(R.string.all_deselectd);
                int size = mListData.size();
                for (int i = 0; i < size; i++) {
                    Chapter chapter = mListData.get(i);
                    if (chapter.isEnable()) {
                        chapter.setIsChecked(true);
                        if (chapter.getTreeNode() != null) {
                            chapter.getTreeNode().setSelected(true);
                        }
                    }
                }
            } else if (mSelectState == SELECT_ALL) {
                mSelectState = SELECT_NORMAL;
                tView.deselectAll();
                mBtnSelectAll.setText(R.string.all_selected);
                int size = mListData.size();
                for (int i = 0; i < size; i++) {
                    Chapter chapter = mListData.get(i);
                    if (chapter.isEnable()) {
                        chapter.setIsChecked(false);
                        if (chapter.getTreeNode() != null) {
                            chapter.getTreeNode().setSelected(false);
                        }
                    }
                }
            }
            setSelectCount();
        } else if (mBtnCache.getId() == v.getId()) {
            // Caching waits for the permission screen; see onActivityResult.
            checkPermissinons();
        } else if (mDownLoadButton.getId() == v.getId()) { // 点击下载
            checkPermissinons();
        } else if (mCheckOverButton.getId() == v.getId()) { // 查看已下载
            // Opens the cache screen with pageCurrentPosition 1, the same extra that doadVideo
            // sends after a successful queue.
            Intent intent = new Intent(this, CacheMainActivity.class);
            intent.putExtra("pageCurrentPosition", 1);
            startActivity(intent);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the permission request code is handled. At least one checked leaf is needed before
        // doadVideo runs; otherwise a toast asks the user to choose a video. A non-zero result
        // shows the storage permission message instead.
        switch (requestCode) {
            case LESSON_CACHE_PERMISSION_CODE:
                // PermissionsActivity 以 0 表示已授权
                if (0 == resultCode) {
                    //判断是否有选择
                    int size = mListData.size();
                    boolean hasSelected = false;
                    for (int i = 0; i < size; i++) {
                        Chapter chapter = mListData.get(i);
                        // A leaf is a chapter that has a tree node with no children. Chapters
                        // never attached by parseData have no node and are skipped even when
                        // checked.
                        if (chapter.getTreeNode() != null && (chapter.getTreeNode().getChildren() == null || chapter.getTreeNode().getChildren().isEmpty())) {
                            if (chapter.isChecked()) {
                                hasSelected = true;
                            }
                        }
                    }
                    if (hasSelected) {
                        doadVideo();
                    } else {
                        Toast.makeText(VolcanoApplication.getInstance(), "请选择要缓存的视频", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sd_card_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void doadVideo() {
        // The dialog is shown on the UI thread before the work is posted to
        // mAppContext.executeThread. Each of the two result branches below cancels it on the UI
        // thread.
        LoadingProgressDialog.showLoadingProgressDialog(LessonQuestionCacheNewActivity.this);
        mAppContext.executeThread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread and reads mListData and the checked flags set by the UI
                // thread. Each checked leaf is handed to CacheManager and then unchecked. A
                // failure is printed and later shown to the user, so that leaf stays checked and
                // the rest of the loop goes on.
                boolean hasSelected = false;
                boolean hasFailed = false;
                for (int i = 0; i < mListData.size(); i++) {
                    final Chapter chapter = mListData.get(i);
                    if (chapter.getTreeNode() != null && (chapter.getTreeNode().getChildren() == null || chapter.getTreeNode().getChildren().isEmpty())) {
                        if (chapter.isChecked()) {
                            try {
                                CacheManager.getInstance().processVideo(recommendNetworkList, mChapterList, chapter);
                                hasSelected = true;
                                chapter.setIsChecked(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                hasFailed = true;
                            }
                        }
                    }
                }
                // Copied into a final local so the anonymous Runnables below can read it.
                final boolean failed = hasFailed;
                // hasSelected is true when at least one leaf was queued; failures on their own
                // take the else branch. For example, three checked leaves with one failure show
                // the partial-failure toast and rebuild the tree, while a single checked leaf that
                // fails shows the failure toast and keeps the tree.
                if (hasSelected) {
                    // The tree is rebuilt on the UI thread, so that newly queued videos
                    // come back disabled by markEnable. The views are recreated afterwards
                    // by initTreeView.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            Toast.makeText(VolcanoApplication.getInstance(), failed ? "部分视频加入下载列表失败" : "视频已加入到下载列表中", Toast.LENGTH_SHORT).show();
                            refreshTreeData();
                            initTreeView();
                            // Queued leaves were unchecked on the worker thread, so the count now
                            // covers only chapters that are still checked, such as leaves whose
                            // queueing failed.
                            setSelectCount();
                            Intent intent = new Intent(LessonQuestionCacheNewActivity.this, CacheMainActivity.class);
                            intent.putExtra("pageCurrentPosition", 1);
                            startActivity(intent);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            Toast.makeText(VolcanoApplication.getInstance(), failed ? "视频加入下载列表失败" : "请选择要缓存的视频", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


    /**
     * 设置容量
     */
    private void setDiskSpace() {
        // Formats two sizes for the HTML line: the selected total from UseSize, and the free space
        // from the first element of AndroidUtils.getSDCardSize(). A value above 1024 is divided by
        // 1024 and labelled G, otherwise it is shown with one decimal; for example, UseSize 512000
        // gives 500.0MB, and a free value of 20480 gives 20.0G.
        double cacheSize = 0;

        String countCache = "";
        if (UseSize > 0) {
            // Cast to double before dividing so the fraction is kept. A UseSize of zero or below
            // leaves the size at 0.
            cacheSize = (double) UseSize / (1024);
        }
        if (cacheSize > 1024) {
            // String.format uses the default locale, so the decimal separator follows the device
            // setting.
            countCache = String.format("%.1f", cacheSize / 1024) + "G";
        } else {
            countCache = String.format("%.1f", cacheSize) + "MB";
        }
        String sizeForamt = countCache.toString();

        // Only index 0 of the returned array is used.
        double[] mSpaceSize = AndroidUtils.getSDCardSize();

        String countSpace = "";
        if (mSpaceSize[0] > 1024) {
            countSpace = String.format("%.1f", mSpaceSize[0] / 1024) + "G";
        } else {
            countSpace = String.format("%.1f", mSpaceSize[0]) + "M";
        }
        String freeSpace = countSpace.toString();
        String mUseSize = sizeForamt.toString();
        // Both numbers are wrapped in coloured font tags and rendered through Html.fromHtml.
        mTvDiskSpac.setText(Html.fromHtml("剩余<font color=\"#ff7b3d\">" + freeSpace + "</font>空间,全部下载需" +
                "<font color=\"#ff7b3d\">" + mUseSize + "空间"));
    }

    /**
     * Same layout as setDiskSpace, with the required size fixed at 0 so it prints 0.0M. The free
     * space is read from the card in the same way; initView calls this before any selection
     * exists.
     */
    private void setEmptyDiskSpace() {
        double cacheSize = 0;

        String countCache = "";
        if (cacheSize > 1024) {
            countCache = String.format("%.1f", cacheSize / 1024) + "G";
        } else {
            countCache = String.format("%.1f", cacheSize) + "M";
        }
        String sizeForamt = countCache.toString();

        double[] mSpaceSize = AndroidUtils.getSDCardSize();

        String countSpace = "";
        if (mSpaceSize[0] > 1024) {
            countSpace = String.format("%.1f", mSpaceSize[0] / 1024) + "G";
        } else {
            countSpace = String.format("%.1f", mSpaceSize[0]) + "MB";
        }
        String freeSpace = countSpace.toString();
        String mUseSize = sizeForamt.toString();
        mTvDiskSpac.setText(Html.fromHtml("剩余<font color=\"#ff7b3d\">" + freeSpace + "</font>空间,全部下载需" +
                "<font color=\"#ff7b3d\">" + mUseSize + "空间"));
    }

    /**
     * 设置选中条目数量
     */
    private void setSelectCount() {
        // Rebuilds both totals from mListData on each call instead of tracking changes, so it
        // gives the same result after any click, select-all or rebuild.
        UseSize = 0;
        mSelectCount = 0;
        if (mListData != null) {
            for (int i = 0; i < mListData.size(); i++) {
                Chapter chapter = mListData.get(i);
                // Only chapters with 12-character codes, the lesson leaves built by parseData, are
                // counted and sized; checked sections are not.
                if (chapter.getCode().length() == 12) {
                    if (chapter.isChecked()) {
                        mSelectCount++;
                        UseSize += chapter.getHqSize();
                    }
                }
            }
        }
        // With nothing checked the cache button shows the plain label and the badge is hidden.
        // Otherwise the count is appended in full-width brackets; for example, 3 checked lessons
        // give the label followed by （3）.
        if (mSelectCount == 0) {
            mBtnCache.setText(R.string.confirm_cache);
            mCacheNum.setVisibility(View.GONE);
            mCacheNum.setText("0");
        } else {
            mBtnCache.setText(getResources().getString(R.string.confirm_cache) + "（" + mSelectCount + "）");
            mCacheNum.setVisibility(View.VISIBLE);
            mCacheNum.setText(String.valueOf(mSelectCount));
        }

        // No enabled lesson: the state returns to normal, and both the select-all and cache
        // buttons are disabled and drawn with the grey stroke background.
        if (mItemCount == 0) {//无可选条目
            mSelectState = SELECT_NORMAL;
            //全选按钮显示为不可用
            mBtnSelectAll.setText(R.string.all_selected);
            mBtnSelectAll.setEnabled(false);
            mBtnSelectAll.setTextColor(getResources().getColor(R.color.white));
            mBtnSelectAll.setBackgroundResource(R.drawable.common_bg_stroke_gray);
            mBtnCache.setEnabled(false);
            mBtnCache.setBackgroundResource(R.drawable.common_bg_stroke_gray);
        } else if (mSelectCount == mItemCount) {//全选
            mSelectState = SELECT_ALL;
            mBtnSelectAll.setText(R.string.all_deselectd);
        } else if (mSelectCount < mItemCount) {// 不全选
            mSelectState = SELECT_NORMAL;
            mBtnSelectAll.setText(R.string.all_selected);
        }
        // Redraws the disk line with the new UseSize.
        setDiskSpace();
    }

    /**
     * 树形节点的Holder(子分类节点:一级 => 最底级)
     */
    public class SelectableItemHolder extends TreeNode.BaseNodeViewHolder<Chapter> {
        private TextView videoLengthText;
        private CheckBox nodeSelector;
        private TextView tvValue;

        private View mBranchLefTopView;// 树形节点左上角展开、折叠节点连接线条
        private View mView;// 树形节点选择时的View
        private RelativeLayout mContainerLinearLayout;// View控件的容器

        public SelectableItemHolder(Context context) {
            super(context);
        }

        /**
         * Lesson row. Both the whole row and the checkbox toggle selection; the parent section is
         * then marked selected only when every enabled sibling is selected, and the counts are
         * refreshed.
         */
        @Override
        public View createNodeView(final TreeNode node, final Chapter chapter) {

            // Each call inflates a new row and overwrites the holder's fields, so a holder serves
            // one node.
            mView = View.inflate(LessonQuestionCacheNewActivity.this, R.layout.lesson_question_layout_selectable_item_new, null);
            tvValue = (TextView) mView.findViewById(R.id.node_value);
            mBranchLefTopView = mView.findViewById(R.id.mBranchLefTopView);
            tvValue.setText(chapter.getName());
            videoLengthText = (TextView) mView.findViewById(R.id.video_length);
            mContainerLinearLayout = (RelativeLayout) mView.findViewById(R.id.mContainerLinearLayout);
            nodeSelector = (CheckBox) mView.findViewById(R.id.node_selector);
            // Lessons that have no video, are already cached or queued, or are neither bought nor
            // free get a disabled checkbox. Both listeners below also check isEnable before doing
            // anything.
            nodeSelector.setEnabled(chapter.isEnable());

            mBranchLefTopView.setVisibility(View.VISIBLE);
            // A row click flips the checkbox by hand. The checkbox's own listener skips that step,
            // because the CheckBox has already toggled itself. Both then flip the Chapter flag and
            // copy it to the node.
            mContainerLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chapter.isEnable()) {
                        nodeSelector.setChecked(!nodeSelector.isChecked());
                        chapter.setIsChecked(!chapter.isChecked());
                        node.setSelected(chapter.isChecked());

                        // For example, a section has lessons A and B enabled and C disabled.
                        // Checking A and then B makes isAllChecked true, because C is skipped, so
                        // the section node and its Chapter become selected; unchecking A clears
                        // both.
                        boolean isAllChecked = true;
                        for (TreeNode childNode : node.getParent().getChildren()) {
                            Chapter child = (Chapter) childNode.getValue();
                            if (!childNode.isSelected() && child.isEnable()) {
                                isAllChecked = false;
                                break;
                            }
                        }
                        getTreeView().selectNode(node.getParent(), isAllChecked);
                        Chapter parent = (Chapter) node.getParent().getValue();
                        parent.setIsChecked(isAllChecked);

                        for (TreeNode childNode : node.getParent().getParent().getChildren()) {
                            if (!childNode.isSelected()) {
                                break;
                            }
                        }

                        // Recounts so the button label, badge and disk line follow this click.
                        setSelectCount();
                    }
                }
            });

            nodeSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the row listener apart from setChecked.
                    if (chapter.isEnable()) {
                        chapter.setIsChecked(!chapter.isChecked());
                        node.setSelected(chapter.isChecked());

                        boolean isAllChecked = true;
                        for (TreeNode childNode : node.getParent().getChildren()) {
                            Chapter child = (Chapter) childNode.getValue();
                            if (!childNode.isSelected() && child.isEnable()) {
                                isAllChecked = false;
                                break;
                            }
                        }
                        getTreeView().selectNode(node.getParent(), isAllChecked);
                        Chapter parent = (Chapter) node.getParent().getValue();
                        parent.setIsChecked(isAllChecked);

                        for (TreeNode childNode : node.getParent().getParent().getChildren()) {
                            if (!childNode.isSelected()) {
                                break;
                            }
                        }

                        setSelectCount();
                    }
                }
            });

            // The pre-draw listener sizes the connector line to the row's measured height and
            // gives it a left margin of the setting_length_44 dimension. It returns true and stays
            // registered, so it runs before every draw of the row.
            final ViewTreeObserver vto = mView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // 设置树形节点的连接线条的宽度和高度及间隔
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mBranchLefTopView.getMeasuredWidth(), mView.getMeasuredHeight());
                    int px = (int) VolcanoApplication.getInstance().getResources().getDimension(R.dimen.setting_length_44);
                    layoutParams.setMargins(px, 0, 0, 0);
                    mBranchLefTopView.setLayoutParams(layoutParams);
                    mBranchLefTopView.setVisibility(View.VISIBLE);
                    return true;
                }
            });
            return mView;
        }

        @Override
        public void toggle(boolean active) {
            super.toggle(active);
        }

        @Override
        public void toggleSelectionMode(boolean editModeEnabled) {
            // After the base class handles the mode change, an enabled checkbox mirrors its node's
            // selected flag; a disabled one is left as it is.
            super.toggleSelectionMode(editModeEnabled);
            if (nodeSelector.isEnabled()) {
                nodeSelector.setChecked(mNode.isSelected());
            }
        }
    }

    /**
     * Header row whose checkbox applies its new state to every enabled direct child, both node and
     * Chapter. It then selects its own parent node only when all siblings are selected.
     */
    public class SelectableHeaderHolder extends TreeNode.BaseNodeViewHolder<Chapter> {
        private CheckBox sNodeSelector;
        private TextView sTvValue;
        private View sView;

        public SelectableHeaderHolder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(final TreeNode node, final Chapter chapter) {
            sView = View.inflate(context, R.layout.lesson_question_layout_selectable_header, null);
            sTvValue = (TextView) sView.findViewById(R.id.node_value);
            sTvValue.setText(chapter.getName());
            sNodeSelector = (CheckBox) sView.findViewById(R.id.node_selector);
            sNodeSelector.setEnabled(chapter.isEnable());
            //当点击复选框时，改变章下面所有节的状态
            sNodeSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chapter.isEnable()) {
                        chapter.setIsChecked(!chapter.isChecked());
                        node.setSelected(chapter.isChecked());
                        for (TreeNode childNode : node.getChildren()) {
                            Chapter child = (Chapter) childNode.getValue();
                            if (child.isEnable()) {
                                getTreeView().selectNode(childNode, chapter.isChecked());
                                ((Chapter) childNode.getValue()).setIsChecked(chapter.isChecked());
                            }
                        }
                        boolean isAllChecked = true;
                        // Unlike the lesson row, disabled siblings count here, so one unselected
                        // disabled sibling keeps the parent unselected.
                        for (TreeNode childNode : node.getParent().getChildren()) {
                            if (!childNode.isSelected()) {
                                isAllChecked = false;
                                break;
                            }
                        }
                        getTreeView().selectNode(node.getParent(), isAllChecked);
                        Chapter parent = (Chapter) node.getParent().getValue();
                        parent.setIsChecked(isAllChecked);
                        setSelectCount();
                    }
                }
            });
            return sView;
        }

        @Override
        public void toggle(boolean active) {
            super.toggle(active);
        }

        @Override
        public void toggleSelectionMode(boolean editModeEnabled) {
            super.toggleSelectionMode(editModeEnabled);
            if (sNodeSelector.isEnabled()) {
                sNodeSelector.setChecked(mNode.isSelected());
            }
        }
    }

    /**
     * 树形节点的Holder
     */
    private class ProfileHolder
            extends TreeNode.BaseNodeViewHolder<Chapter> {
        private TextView tvValue;
        private CheckBox nodeSelector;

        private ImageView mBranchLefImageView;// 控制树形节点展开/折叠的图片
        private View mBranchLefTopView;// 树形节点左上角展开、折叠节点连接线条
        private View mBranchLefBottomView;
        private View mView;// 树形节点View

        public ProfileHolder(Context context) {
            super(context);
        }

        /**
         * Returns the row built in createNodeView, or null before that has run.
         */
        @Override
        public View getCurrentNodeView() {
            return mView;
        }

        /**
         * Section row. Connector visibility depends on the size of mGenListData and this chapter's
         * index in it. With one entry only the toggle image shows; the first of several hides the
         * top line, the last hides the bottom line, and middle ones show all three. With exactly
         * two entries, a chapter missing from the list gets index -1 and keeps the layout
         * defaults.
         */
        @Override
        public View createNodeView(final TreeNode node, final Chapter value) {

            mView = View.inflate(context, R.layout.lesson_question_layout_profile_node_new, null);
            //树形节点左上角展开、折叠节点连接线条
            mBranchLefTopView = mView.findViewById(R.id.mBranchLefTopView);
            // 控制树形节点展开/折叠的图片
            mBranchLefImageView = (ImageView) mView.findViewById(R.id.mBranchLefImageView);
            mBranchLefBottomView = mView.findViewById(R.id.mBranchLefBottomView);

            if (mGenListData != null && mGenListData.size() > 0) {
                if (mGenListData.size() == 1) {
                    mBranchLefTopView.setVisibility(View.INVISIBLE);
                    mBranchLefImageView.setVisibility(View.VISIBLE);
                    mBranchLefBottomView.setVisibility(View.INVISIBLE);
                    for (TreeNode childNode : node.getChildren()) {
                    }
                } else if (mGenListData.size() == 2) {
                    int position = mGenListData.indexOf(value);
                    if (position == 0) {
                        mBranchLefTopView.setVisibility(View.INVISIBLE);
                        mBranchLefImageView.setVisibility(View.VISIBLE);
                        mBranchLefBottomView.setVisibility(View.VISIBLE);
                        for (TreeNode childNode : node.getChildren()) {
                        }
                    } else if (position == mGenListData.size() - 1) {
                        mBranchLefTopView.setVisibility(View.VISIBLE);
                        mBranchLefImageView.setVisibility(View.VISIBLE);
                        mBranchLefBottomView.setVisibility(View.INVISIBLE);
                        for (TreeNode childNode : node.getChildren()) {
                        }
                    }
                } else if (mGenListData.size() > 2) {
                    int position = mGenListData.indexOf(value);
                    if (position == 0) {
                        mBranchLefTopView.setVisibility(View.INVISIBLE);
                        mBranchLefImageView.setVisibility(View.VISIBLE);
                        mBranchLefBottomView.setVisibility(View.VISIBLE);
                        for (TreeNode childNode : node.getChildren()) {
                        }
                    } else if (position == mGenListData.size() - 1) {
                        mBranchLefTopView.setVisibility(View.VISIBLE);
                        mBranchLefImageView.setVisibility(View.VISIBLE);
                        mBranchLefBottomView.setVisibility(View.INVISIBLE);
                        for (TreeNode childNode : node.getChildren()) {
                        }
                    } else {
                        mBranchLefTopView.setVisibility(View.VISIBLE);
                        mBranchLefImageView.setVisibility(View.VISIBLE);
                        mBranchLefBottomView.setVisibility(View.VISIBLE);
                        for (TreeNode childNode : node.getChildren()) {
                        }
                    }
                }
            }
            tvValue = (TextView) mView.findViewById(R.id.node_value);
            tvValue.setText(value.getName());
            nodeSelector = (CheckBox) mView.findViewById(R.id.node_selector);
            nodeSelector.setEnabled(value.isEnable());
            // The section checkbox cascades two levels down: its new state goes to each enabled
            // child and each enabled grandchild, both node and Chapter, and then the counts are
            // refreshed. Its own parent is not updated.
            nodeSelector.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (value.isEnable()) {
                        value.setIsChecked(!value.isChecked());
                        node.setSelected(value.isChecked());
                        nodeSelector.setChecked(value.isChecked());
                        if (node.getChildren().size() > 0) {
                            for (TreeNode childNode : node.getChildren()) {
                                Chapter child = (Chapter) childNode.getValue();
                                if (child.isEnable()) {
                                    getTreeView().selectNode(childNode, value.isChecked());
                                    ((Chapter) childNode.getValue()).setIsChecked(value.isChecked());
                                    if (childNode.getChildren().size() > 0) {
                                        for (TreeNode childNode1 : childNode.getChildren()) {
                                            Chapter child1 = (Chapter) childNode1.getValue();
                                            if (child1.isEnable()) {
                                                getTreeView().selectNode(childNode1, value.isChecked());
                                                ((Chapter) childNode1.getValue()).setIsChecked(value.isChecked());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        setSelectCount();
                    }
                }
            });
            return mView;
        }

        /**
         * Overrides toggle with an empty body, so the base class behaviour does not run for
         * section rows.
         */
        @Override
        public void toggle(boolean active) {
        }

        /**
         * Section nodes use the custom container style.
         */
        @Override
        public int getContainerStyle() {
            return R.style.TreeNodeStyleCustom;
        }

        @Override
        public void toggleSelectionMode(boolean editModeEnabled) {
            // A section checkbox follows mSelectState. SELECT_ALL forces it checked and
            // SELECT_DESELECT forces it unchecked; otherwise it uses the node's selected flag and
            // sets the state back to SELECT_NORMAL.
            super.toggleSelectionMode(editModeEnabled);
            if (nodeSelector.isEnabled()) {
                if (mSelectState == SELECT_ALL) {
                    nodeSelector.setChecked(true);
                } else if (mSelectState == SELECT_DESELECT) {
                    nodeSelector.setChecked(false);
                } else {
                    nodeSelector.setChecked(mNode.isSelected());
                    mSelectState = SELECT_NORMAL;
                }
            }
        }
    }
}
