/*
 * Builds one home-page section with a title, an optional 'all' link, a change button and a
 * non-scrolling vertical list, filled by a presenter created with this view. mWhichLayout picks
 * the request: 1 fetches new resources, whose type matches getNewDataToView, and any other value
 * fetches hot topics, whose type matches getHotTopicDataToView. Each non-empty response stores its
 * total page count, which the change button uses to step through pages and wrap back to page 1.
 * The current page is refetched whenever the window regains focus, and an empty result hides the
 * whole section.
 */
package net.ralrivel.project.volcano.function.main.view.module.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.FindQAListAttachEntity;
import net.ralrivel.project.corelib.entity.HomeHotAskListEntity;
import net.ralrivel.project.corelib.entity.HomeHotSpeakEntity;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.corelib.entity.LoginModuleEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.gson.GsonUtils;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.utils.voice.VoicePlayUtils;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.view.FindQuestionContentActivity;
import net.ralrivel.project.volcano.function.find.view.adapter.HomeModuleQAAdapter;
import net.ralrivel.project.volcano.function.main.view.adapter.HomeModuleNewResAdapter;
import net.ralrivel.project.volcano.function.main.view.module.presenter.VerticalScrollSectionPresenter;

/**
 * Constructors store the arguments before init, because init builds the views and sends the first
 * request using them.
 */
public class VerticalScrollSectionView extends LinearLayout implements IVerticalScrollSectionView {
    private Context mContext;
    private VerticalScrollSectionPresenter mPresenter;
    private View mContentView;

    private LoginModuleEntity mEntity;
    private TextView mTitle;
    private LinearLayout mCourseAll;
    private LinearLayout mCourseChange;
    private RecyclerView mRv;
    /**
     * Holds the attachment chosen by the latest voice tap so the permission callback can read it
     * once access is granted; a later tap overwrites it.
     */
    private FindQAListAttachEntity mVoiceEntity;

    /**
     * Total pages from the last non-empty response; it stays 0 until one arrives.
     */
    private int mTotalPageCount;
    /**
     * Current page, counted from 1. initData sets it to 1 before the first request, and the change
     * button advances it.
     */
    private int mPageNo;
    private int mShowNum;
    private int mWhichLayout;

    public VerticalScrollSectionView(Context context, LoginModuleEntity entity, int showNum, int typeLayout) {
        super(context);
        mContext = context;
        mEntity = entity;
        mShowNum = showNum;
        mWhichLayout = typeLayout;
        init();
    }

    public VerticalScrollSectionView(Context context, AttributeSet attrs, LoginModuleEntity entity, int showNum, int typeLayout) {
        super(context, attrs);
        mContext = context;
        mEntity = entity;
        mShowNum = showNum;
        mWhichLayout = typeLayout;
        init();
    }

    public VerticalScrollSectionView(Context context, AttributeSet attrs, int defStyleAttr, LoginModuleEntity entity, int showNum, int typeLayout) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mEntity = entity;
        mShowNum = showNum;
        mWhichLayout = typeLayout;
        init();
    }

    /**
     * The presenter must be created before initView, which ends by requesting data through it.
     */
    private void init() {
        mPresenter = new VerticalScrollSectionPresenter(mContext, this);
        mContentView = View.inflate(mContext, R.layout.view_should_know_vertical, this);

        initView();
    }

    private void initView() {
        mRv = (RecyclerView) mContentView.findViewById(R.id.rv_should_know);
        mCourseAll = (LinearLayout) mContentView.findViewById(R.id.layout_should_know_all);
        mTitle = (TextView) mContentView.findViewById(R.id.tv_should_know_title);
        mCourseChange = (LinearLayout) mContentView.findViewById(R.id.layout_should_know_change);

        mCourseChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with 3 total pages: clicks move 1 to 2, 2 to 3, then 3 back to 1. Before
                // any response the total is 0, so a click stays on page 1. A total of 1 always
                // reloads page 1.
                if (mPageNo >= mTotalPageCount) {
                    mPageNo = 1;
                } else {
                    mPageNo ++;
                }
                getUrlData(mPageNo);
            }
        });

        initData();
    }

    /**
     * Category 10 gets its own title and an 'all' link to the ranking list; any other category
     * hides that link. The request in getUrlData is chosen by mWhichLayout instead, so callers
     * must pass an entity and a layout that describe the same section.
     */
    private void initData() {
        if (10 == mEntity.getCategory()) {
            mTitle.setText("最热资料");
            mCourseAll.setVisibility(VISIBLE);
            mCourseChange.setVisibility(VISIBLE);
            mCourseAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_RANKING_LIST);
                    mContext.startActivity(it);
                }
            });
        } else {
            mTitle.setText("正在热议");
            mCourseAll.setVisibility(GONE);
            mCourseChange.setVisibility(VISIBLE);
        }
        // Sets the first page explicitly; otherwise the field's default of 0 would be sent as the
        // page number.
        mPageNo = 1;
        getUrlData(mPageNo);
    }

    /**
     * Both requests use the current user id, the given page and mShowNum as page size. The
     * hot-topic branch also logs a PiwikUtil event on every request, including page changes and
     * focus refreshes.
     */
    private void getUrlData(int pageNo) {
        if (1 == mWhichLayout) {
            mPresenter.getNewData(UserManager.getInstance().getCurrentUserId(), pageNo, mShowNum);
        } else {
            mPresenter.getNewHotTopic(UserManager.getInstance().getCurrentUserId(), pageNo, mShowNum);
            PiwikUtil.event("home_ask_list_tag");
        }
    }

    /**
     * Reloads the current page, not page 1, each time the window gains focus, so a page chosen
     * with the change button survives a return from a detail screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            getUrlData(mPageNo);
        }
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * A null entity, null list or empty list hides the section and leaves the stored page total
     * unchanged.
     */
    @Override
    public void getNewDataToView(final HomeResourceEntity entity) {
        if (entity != null && entity.getPaginateData() != null && entity.getPaginateData().size() > 0) {

            setVisibility(VISIBLE);
            mTotalPageCount = entity.getTotalPages();

            // Vertical scrolling is turned off so the list never scrolls its own rows; further
            // rows are reached only through the change button.
            LinearLayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRv.setLayoutManager(lm);

            HomeModuleNewResAdapter newResAdapter = new HomeModuleNewResAdapter(mContext, entity.getPaginateData());
            // The listener reads items from the entity captured in this call, so position indexes
            // that page's list.
            newResAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    PiwikUtil.event("home_new_res_tag");
                    // file type 24 is audio and opens the MP3 preview
                    Intent intent = new Intent(24 == entity.getPaginateData().get(position).getFileType() ? IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW : IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                    intent.putExtra("resourceId", entity.getPaginateData().get(position).getResourceId());
                    intent.putExtra("clickedPosition", position);
                    intent.putExtra("fileType", entity.getPaginateData().get(position).getFileType());
                    intent.putExtra("isUploadUrlExist",entity.getPaginateData().get(position).getIsUploadUrlExist());
                    mContext.startActivity(intent);
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    return false;
                }
            });
            mRv.setAdapter(newResAdapter);

        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The entity must be non-null because its page string is read before any check. The string is
     * parsed into HomeHotSpeakEntity items, and a null or empty result hides the section.
     */
    @Override
    public void getHotTopicDataToView(HomeHotAskListEntity homeHotAskListEntity) {
        String hotAskJson = homeHotAskListEntity.getPaginateData();
        // The anonymous TypeToken subclass keeps the generic element type available at runtime so
        // the parse can build typed items.
        final List<HomeHotSpeakEntity> qaListEntity = GsonUtils.fromJson(hotAskJson, new TypeToken<List<HomeHotSpeakEntity>>() {});
        if (qaListEntity != null && qaListEntity.size() > 0) {

            setVisibility(VISIBLE);
            mTotalPageCount = homeHotAskListEntity.getTotalPages();

            LinearLayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRv.setLayoutManager(lm);

            HomeModuleQAAdapter adapter = new HomeModuleQAAdapter(mContext);
            adapter.initAdapterData(qaListEntity);
            mRv.setAdapter(adapter);
            adapter.setQAOnItemClick(new HomeModuleQAAdapter.QAListOnItemClick() {
                @Override
                public void onQAItemClick(int pos) {
                    PiwikUtil.event("home_heated_discussion_tag");
                    Intent goContent = new Intent(mContext, FindQuestionContentActivity.class);
                    goContent.putExtra("askId", qaListEntity.get(pos).getAskId());
                    goContent.putExtra("pos", pos);
                    goContent.putExtra("type", 4);
                    mContext.startActivity(goContent);
                }

                // Likes are ignored in this section.
                @Override
                public void onGiveALikeClick(int pos) {
                }

                // The attachment is taken from the captured list by question position and
                // attachment index. It is stored in mVoiceEntity before the permission request
                // because onGranted runs later and reads that field.
                @Override
                public void playVoice(FindQAListAttachEntity entity, final ImageView imageView, int pos, final int index) {
                    mVoiceEntity = qaListEntity.get(pos).getAskAttachList().get(index);

                    // Playback starts only after both storage and record-audio permissions are
                    // granted; a rejection shows a failure toast and nothing plays.
                    Permission.request(getContext(), new Permission.Callback() {
                        @Override
                        public void onResult(List<String> granted, List<String> rejected) {
                        }

                        @Override
                        public void onGranted() {
                            // The player gets the application context, not this view's context,
                            // along with the file URL, the length and the tapped icon view.
                            VoicePlayUtils.getInstance().setData(VolcanoApplication.getInstance(),mVoiceEntity.getFileUrl(),mVoiceEntity.getLength(),imageView);
                            VoicePlayUtils.getInstance().playVoice();
                        }

                        @Override
                        public boolean onRejected(List<String> rejected) {
                            AeduToastUtil.show("申请播放语音权限失败！");
                            return false;
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                }
            });
        } else {
            setVisibility(GONE);
        }
    }
}
