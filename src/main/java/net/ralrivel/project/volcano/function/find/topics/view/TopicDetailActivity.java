/*
 * Shows one topic's detail screen. It reads the topic passed in the launching intent, asks the
 * presenter for fresh detail, and hosts a FindInteractionFragment below the header for that
 * topic's blog list. Presenter callbacks drive the UI: a successful detail load fills the header
 * and asks for active users, and that result updates the follow count, reposts the topic on the
 * event bus and draws up to five avatars. Follow and unfollow clicks go through the presenter, and
 * their success callbacks change mData's follow flag and fetch active users again. mData is the
 * state these steps share, and it is replaced by each successful detail load.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderViewPager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.course.view.CustomScrollView;
import net.ralrivel.project.volcano.function.find.interaction.view.FindInteractionFragment;
import net.ralrivel.project.volcano.function.find.topics.presenter.ITopicDetailPresenter;
import net.ralrivel.project.volcano.function.find.topics.presenter.TopicDetailPresenter;

import org.json.JSONObject;

/**
 * Serves as the ITopicDetailView for TopicDetailPresenter; it needs a serializable TopicEntity
 * under the "data" extra, because the topic id is read from it right after binding.
 */
public class TopicDetailActivity extends MainframeActivity<ITopicDetailPresenter> implements ITopicDetailView {
    /**
     * Header-plus-content layout; initView sets scrollView as the view whose scrolling it tracks.
     */
    @BindView(R.id.scrollableLayout)
    HeaderViewPager mScrollableLayout;
    /**
     * onGetTopicDetailSucc shows this view or mErrorView, never both; a click on mErrorView
     * repeats the detail request.
     */
    @BindView(R.id.normal_view)
    View          mNormalView;
    @BindView(R.id.error_view)
    View                    mErrorView;

    @BindView(R.id.iv_rank_image)
    ImageView mIvRankImage;

    @BindView(R.id.left_status_container)
    RelativeLayout mLeftStatusContainer;

    @BindView(R.id.iv_set_top_status)
    TextView mIvSetTopStatus;

    @BindView(R.id.tv_topic_name)
    TextView mTvTopicName;

    @BindView(R.id.tv_official_symbol)
    TextView mTvOfficialSymbol;

    @BindView(R.id.tv_flow_count)
    TextView mTvFlowCount;

    @BindView(R.id.tv_flow_status)
    TextView mTvFlowStatus;

    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;

    @BindView(R.id.tv_read_count)
    TextView mTvReadCount;

    @BindView(R.id.tv_flowed_red_count)
    TextView mTvFlowedRedCount;

    /**
     * Caption whose text also acts as state: the click handler set in setUser compares it with
     * "暂无学员关注" before opening the follower list.
     */
    @BindView(R.id.active_user_count_container)
    TextView mActiveUserCountContainer;

    /**
     * setUser clears this row and refills it with at most five inflated avatar views.
     */
    @BindView(R.id.visible_user_avtar_container)
    LinearLayout mVisibleUserAvtarContainer;

    @BindView(R.id.active_user_display_area)
    LinearLayout mActiveUserDisplayArea;

    @BindView(R.id.iv_active_user_count_right)
    ImageView mUsreCountRightIv;

    @BindView(R.id.blog_list_container)
    FrameLayout mBlogListContainer;

    @BindView(R.id.find_topic_publish_blog)
    ImageView mFindTopicPublishBlog;

    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.container)
    LinearLayout     container;

    /**
     * Kept in a field so the callback can unregister itself after the first layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * Request code passed to PermissionsActivity and matched again in onActivityResult.
     */
    private static final int REQ_INTERACTION_PUBLISH = 32769;

    /**
     * Position of this topic in the caller's list, or -1 when the extra is absent; it is passed to
     * the follow calls and sent as arg2 in the bus event.
     */
    private int       listPosition;
    /**
     * Set from the intent, replaced by each non-null detail load, and changed in place by the
     * follow callbacks.
     */
    private TopicEntity mData;

    @OnClick(R.id.find_topic_publish_blog)
    public void onPublishBlogClicked(View v) {
        // Only asks for storage and camera permissions; the publish screen is opened later, from
        // onActivityResult.
        PermissionsActivity.startActivityForResult(this, REQ_INTERACTION_PUBLISH,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are left to super only.
        if (REQ_INTERACTION_PUBLISH == requestCode) {
            if (resultCode == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(IntentActionContants.FIND_INTERACTION_PUBLISH);
                // With a null mData the publish screen still starts, just without the editable
                // flag and topic extras.
                if (mData != null) {
                    intent.putExtra("isEditable", false);
                    intent.putExtra("topicData", mData);
                }
                startActivity(intent);
            } else {
                AeduToastUtil.show("申请SD卡读写权限失败！");
            }
        }

    }

    @Override
    protected ITopicDetailPresenter createPresenter() {
        return new TopicDetailPresenter(this, this);
    }

    /**
     * Sent as arg3 (1 or 0) in the bus event posted after active users load.
     */
    private boolean isFromBanner = false;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("话题详情");
        PiwikUtil.screen("话题详情");
        // False when the extra is missing as well as when it is false.
        isFromBanner = getIntent().hasExtra("fromBanner") && getIntent().getBooleanExtra("fromBanner", false);
        listPosition = getIntent().getIntExtra("listPosition", -1);
        // A missing "data" extra leaves mData null, and the getTopicId() calls below would then
        // throw.
        mData = (TopicEntity) getIntent().getSerializableExtra("data");

        // The layout must be set before ButterKnife.bind, or the annotated fields would have no
        // views to bind to.
        setContentView(R.layout.activity_find_topic_detail1);
        ButterKnife.bind(this);

        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same arguments as the first load in onCreateAfter.
                getPresenter().getTopicDetail(false, getCurrentUserId(), mData.getTopicId());
            }
        });

        // Runs after binding because initView uses the bound scroll views.
        initView();
        // The first argument is false here, while the bus-triggered refresh in onBusEvent passes
        // true.
        getPresenter().getTopicDetail(false, getCurrentUserId(), mData.getTopicId());
        // The fragment gets the topic from the intent, not the copy a later detail load puts into
        // mData.
        showBlogList();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // HeaderViewPager asks this container for the view whose scroll position it follows;
        // scrollView is returned every time.
        mScrollableLayout.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                if (mScrollableLayout.isStickied()) {
                    Log.e("mScrolAble", "true");
                } else {
                    Log.e("mScrolAble", "false");
                    // While the header is not stickied, each query posts a bus event with arg1 42,
                    // so one scroll can post many events.
                    EventBusController.BusEvent busEvent = new EventBusController.BusEvent();
                    busEvent.arg1 = 42;
                    EventBusController.post(busEvent);

                }
                return scrollView;
            }
        });

        mScrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int y, int maxY) {
                // Works out a ratio of scroll offset to twice the header height, capped at 1: with
                // a 48px header, y 48 gives 0.5 and y 200 gives 1.
                int actionBarheight = getResources().getDimensionPixelSize(R.dimen.mainframe_header_height);
                actionBarheight *= 2;
                float radio = Math.min(y * 1.0f / actionBarheight, 1);


            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("mathththt", "y == " + scrollY + "oldScrollY = " + oldScrollY);


            }
        });

        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Reads the screen and status bar heights once the container has been laid out.
                int height = getScreenHeight();
                int statusBarHeight = 0;
                statusBarHeight = getStatusBarHeight(TopicDetailActivity.this);

                // Only needed for the first layout pass
                container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // Returning true for ACTION_DOWN consumes the down event, so scrollView's own touch
        // handling does not get it; every other action returns false and passes through.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e("onTouchm", "true");
                    return true;
                } else {
                    Log.e("onTouchm", "false");
                    return false;

                }
            }
        });

    }

    /**
     * Full display height in pixels, status bar included.
     */
    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the status bar height in pixels, or 0 if unknown.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when no resource matches, which keeps result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Guava event bus subscriber: only arg1 21 triggers a refresh, with the first argument true,
     * and all other events are ignored.
     */
    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        if (event.arg1 == 21) {
            getPresenter().getTopicDetail(true, getCurrentUserId(), mData.getTopicId());
        }
    }

    /**
     * replace, not add, so the container holds at most one list fragment.
     */
    private void showBlogList() {
        FindInteractionFragment fragment = new FindInteractionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicData", mData);
        bundle.putString("isHideLaunchBtn", "hide");
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.blog_list_container, fragment).commit();
    }

    @Override
    public void onGetTopicDetailSucc(final TopicEntity data) {
        // A null result shows the error view and leaves mData unchanged.
        if (data == null) {
            mNormalView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            return;
        }

        mNormalView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);

        mData = data;

        // Sets a provisional caption from the embedded user list; setUser later overwrites it with
        // the server's active-user count.
        mIvRankImage.setVisibility(View.GONE);
        if (data == null || data.getUserList() == null || data.getUserList().size() == 0) {
            mActiveUserCountContainer.setText("暂无学员关注");
            mUsreCountRightIv.setVisibility(View.GONE);
            mActiveUserDisplayArea.setClickable(false);
        } else {
            mActiveUserCountContainer.setText("Ta们都关注此话题");
            mUsreCountRightIv.setVisibility(View.VISIBLE);
            mActiveUserDisplayArea.setClickable(true);
        }

        // makeTopicStr wraps the title in '#' marks.
        mTvTopicName.setText(makeTopicStr(data.getTitle()));
        // The official marker shows only when isOfficial equals BooleanEnum.True's value.
        mTvOfficialSymbol.setVisibility(BooleanEnum.True.getValue()
                == data.getIsOfficial() ? View.VISIBLE : View.GONE);
        mTvFlowCount.setText(String.valueOf(data.getFollowNum()));
        mTvCommentCount.setText(String.valueOf(data.getBlogNum()));
        mTvReadCount.setText(String.valueOf(data.getViewNum()));

        boolean isFlow = BooleanEnum.True.getValue() == data.getIsFollow();
        mTvFlowStatus.setText(isFlow ? "已关注" : "关注");
        mTvFlowStatus.setBackgroundResource(isFlow ? R.drawable.res_app_round_rect_r35_stroke_999 : R.drawable.res_app_round_rect_r35_stroke_ff5454);

        mTvFlowStatus.setVisibility(View.VISIBLE);
        mTvFlowStatus.setTextColor(Color.parseColor(isFlow ? "#999999" : "#ff5454"));

        // After the assignment above, data is the same object as mData, so this listener sees the
        // flag that the follow callbacks write with setIsFollow.
        mTvFlowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BooleanEnum.True.getValue() == data.getIsFollow()) {
                    getPresenter().unflowTopic(getCurrentUserId(), listPosition, mData);
                } else {
                    getPresenter().flowTopic(getCurrentUserId(), listPosition, mData);
                }
            }
        });

        mTvFlowedRedCount.setVisibility(View.GONE);

        // Active users are requested again after each successful detail load.
        getPresenter().getActiveUsers(mData.getTopicId());
    }

    @Override
    public void onGetTopicDetailFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onFlowTopicSucc(int position, TopicEntity data) {
        // The flag is set locally instead of being read from the response, so isFlow is always
        // true here and the button gets the "已关注" text with grey styling.
        mData.setIsFollow(BooleanEnum.True.getValue());
        boolean isFlow = BooleanEnum.True.getValue() == mData.getIsFollow();
        mTvFlowStatus.setText(isFlow ? "已关注" : "关注");
        mTvFlowStatus.setBackgroundResource(isFlow ? R.drawable.res_app_round_rect_r35_stroke_999 : R.drawable.res_app_round_rect_r35_stroke_ff5454);

        mTvFlowStatus.setVisibility(View.VISIBLE);
        mTvFlowStatus.setTextColor(Color.parseColor(isFlow ? "#999999" : "#ff5454"));

        // A null data skips the active-user refresh but keeps the new button state.
        if (data != null) {
            getPresenter().getActiveUsers(data.getTopicId());
        }
    }

    @Override
    public void onFlowTopicFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onUnFlowTopicSucc(int position, TopicEntity data) {
        // isFlow becomes false, which restores the "关注" text and the red ff5454 styling.
        mData.setIsFollow(BooleanEnum.False.getValue());
        boolean isFlow = BooleanEnum.True.getValue() == mData.getIsFollow();
        mTvFlowStatus.setText(isFlow ? "已关注" : "关注");
        mTvFlowStatus.setBackgroundResource(isFlow ? R.drawable.res_app_round_rect_r35_stroke_999 : R.drawable.res_app_round_rect_r35_stroke_ff5454);

        mTvFlowStatus.setVisibility(View.VISIBLE);
        mTvFlowStatus.setTextColor(Color.parseColor(isFlow ? "#999999" : "#ff5454"));
        if (data != null) {
            getPresenter().getActiveUsers(data.getTopicId());
        }
    }

    @Override
    public void onUnFlowTopicFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onGetActiveUsersSucc(JSONObject rawData) {
        try {
            // Expects a paginateResult object holding paginateData as a JSON array string and
            // totalCount; a missing key or a parse error jumps to the catch, which shows the empty
            // state.
            String paginateData = rawData.getJSONObject("paginateResult").getString("paginateData");
            List<TopicEntity.UserList> datas = GsonUtil.fromJson(paginateData, new TypeToken<List<TopicEntity.UserList>>() {
            });
            // totalCount replaces the follow count, so a total of 12 with 3 users in the page
            // shows 12 and draws 3 avatars.
            int count = rawData.getJSONObject("paginateResult").getInt("totalCount");
            mData.setFollowNum(count);
            // Bus event with arg1 23 carrying listPosition, the banner flag and the updated mData.
            EventBusController.BusEvent busEvent = new EventBusController.BusEvent();
            busEvent.arg1 = 23;
            busEvent.arg2 = listPosition;
            busEvent.arg3 = isFromBanner ? 1 : 0;
            busEvent.obj = mData;
            EventBusController.post(busEvent);
            mTvFlowCount.setText(String.valueOf(mData.getFollowNum()));
            setUser(count, datas);
        } catch (Exception e) {
            // Any failure above leads to the empty-state caption and a hidden avatar row.
            setUser(0, null);
        }
    }

    @Override
    public void onGetActiveUsersFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * Picks the caption from activeCount alone, while datas only decides the avatars: a count of 7
     * with an empty list hides the row but still shows "Ta们都关注此话题" and leaves the area clickable.
     */
    private void setUser(int activeCount, List<TopicEntity.UserList> datas) {
        mVisibleUserAvtarContainer.removeAllViews();
        if (datas == null || datas.size() <= 0) {
            mVisibleUserAvtarContainer.setVisibility(View.GONE);
            if (activeCount == 0) {
                mActiveUserCountContainer.setText("暂无学员关注");
                mUsreCountRightIv.setVisibility(View.GONE);
                mActiveUserDisplayArea.setClickable(false);
            } else {
                mActiveUserCountContainer.setText("Ta们都关注此话题");
                mUsreCountRightIv.setVisibility(View.VISIBLE);
                mActiveUserDisplayArea.setClickable(true);
            }
        } else {
            if (activeCount == 0) {
                mActiveUserCountContainer.setText("暂无学员关注");
                mUsreCountRightIv.setVisibility(View.GONE);
                mActiveUserDisplayArea.setClickable(false);
            } else {
                mActiveUserCountContainer.setText("Ta们都关注此话题");
                mUsreCountRightIv.setVisibility(View.VISIBLE);
                mActiveUserDisplayArea.setClickable(true);
            }

            // subList keeps the first five entries as a view of the original list.
            if (datas.size() > 5) {
                datas = datas.subList(0, 5);
            }

            mVisibleUserAvtarContainer.setVisibility(View.VISIBLE);

            for (int i = 0; i < datas.size(); ++i) {
                TopicEntity.UserList obj = datas.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.find_topic_detail_user_avtar, mVisibleUserAvtarContainer, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_user_avtar);

                ImageUtil.loadQuarter(imageView, R.mipmap.res_app_avatar_default_user_small, obj.getImageUrl());
                Avatar.attachClick(imageView, obj.getUserId());

                // Zeroing the first avatar's left margin makes the row start flush with the
                // container; inflating with the parent gives LinearLayout params, which the cast
                // accepts.
                if (i == 0) {
                    LinearLayout.MarginLayoutParams layoutParams = (LinearLayout.MarginLayoutParams) view.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    view.setLayoutParams(layoutParams);
                }

                mVisibleUserAvtarContainer.addView(view);

                // The row view gets a click listener that does nothing; taps on the avatar image
                // are wired by Avatar.attachClick.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        // Set again on every call; the follower list opens only when the caption is not the
        // empty-state text, so it follows whichever caption was last written.
        mActiveUserDisplayArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"暂无学员关注".equals(mActiveUserCountContainer.getText().toString())) {
                    Intent intent = new Intent(TopicDetailActivity.this, ActiveFollowsActivity.class);
                    intent.putExtra("topicId", mData.getTopicId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Adds any missing '#' at each end: "Java" and "#Java" both become "#Java#", a lone "#" stays
     * "#" because it already starts and ends with one, and null or empty gives "".
     */
    private String makeTopicStr(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        if (!name.startsWith("#")) {
            name = "#" + name;
        }

        if (!name.endsWith("#")) {
            name += "#";
        }

        return name;
    }
}
