/*
 * Shows a topic detail: introduction, courses and discussions stacked in one scroll view, with a
 * tab strip that follows the scroll and jumps to a section. Loading is chained: onResume asks for
 * sign-up state, that callback asks for the detail, and the detail callback asks for page 1 of all
 * discussions. Two discussion adapters, all and mine, share one page counter and the
 * mIsAll/mDiscussType flags; reaching the bottom fetches the next page. After each discussion
 * response or list switch, a one-shot layout listener resizes sections from item counts and free
 * screen height. Sharing caches a QR code and sends a rendered image to WeChat.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.aedushare.ShareDialog;
import net.ralrivel.aedushare.ShareItem;
import net.ralrivel.aedushare.ShareManager;
import net.ralrivel.aedushare.ShareMessage;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.DiscussMainListEntity;
import net.ralrivel.project.corelib.entity.SpecialDetailEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderViewPager;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.course.presenter.ISpecialDetailPresenter;
import net.ralrivel.project.volcano.function.course.presenter.SpecialDetailPresenter;
import net.ralrivel.project.volcano.function.share.ShareView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter from createPresenter reports back through the on...Succ and on...Failed methods
 * below; onSignChanged is called from here after the sign-up data arrives and after enrolling, and
 * also through ISignChangeListener.
 */
public class SpecialDetailTabActivity extends MainframeActivity<ISpecialDetailPresenter>
        implements ISpecialDetailView, ISignChangeListener {

    /**
     * Root view whose tree observer carries the one-shot height listeners; each listener removes
     * itself from this same observer.
     */
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * 全部讨论
     */
    public static final int TYPE_ALL = 0;

    /**
     * 我的讨论
     */
    public static final int TYPE_MINE = 1;

    @BindView(R.id.tv_project_detail_title)
    TextView mTvProjectDetailTitle; //标题
    @BindView(R.id.iv_project_detail_back)
    ImageButton mIvProjectDetailBack;  //返回
    /**
     * Outer header layout; initView makes scrollView its scrollable child and fades the header
     * background and title with its scroll.
     */
    @BindView(R.id.scrollableLayout)
    HeaderViewPager mScrollableLayout;
    /**
     * Header background whose alpha goes from 0 to 1 as the outer layout scrolls.
     */
    @BindView(R.id.view_project_detail_header_bg)
    View mViewProjectDetailHeaderBg;  //页头
    @BindView(R.id.tv_special_course_img)
    ImageView mTvSpecialCourseImg;  //专题封面
    @BindView(R.id.tv_special_course_title)
    TextView mTvSpecialCourseTitle;  //专题标题
    @BindView(R.id.tv_special_course_summary)
    RelativeLayout mTvSpecialCourseSummary;  //专题简介
    @BindView(R.id.tv_special_course_people_on_study)
    TextView mTvSpecialCoursePeopleOnStudy;  //专题简介-多少人在学
    @BindView(R.id.tv_special_course_count)
    TextView mTvSpecialCourseCount;  //专题简介-多少课程
    /**
     * Course list; its manager measures every row and never scrolls by itself, so the outer scroll
     * view moves it.
     */
    @BindView(R.id.rv_special_course_list)
    RecyclerView mRvSpecialCourseList; //专辑包含的课程
    @BindView(R.id.rv_special_discuss_list)
    RecyclerView mRvSpecialDetailList; //专题讨论列表
    @BindView(R.id.rv_special_discuss_list_my)
    RecyclerView mRvSpecialDetailListMy; //专题讨论我的列表
    @BindView(R.id.iv_project_detail_enroll)
    TextView mIvProjectDetailEnroll;  //我要报名
    @BindView(R.id.rl_special_detail_course)
    RelativeLayout mCourseRl;  //课程
    @BindView(R.id.rl_special_detail_discuss)
    RelativeLayout mDiscussRl;  //讨论
    @BindView(R.id.rl_special_detail_intorduce)
    RelativeLayout mIntroduceRl;  //简介
    @BindView(R.id.tv_course)
    TextView mCourseTv;
    @BindView(R.id.iv_course)
    ImageView mCourseIv;
    @BindView(R.id.tv_discuss)
    TextView mDiscussTv;
    @BindView(R.id.iv_discuss)
    ImageView mDiscussIv;
    @BindView(R.id.tv_introduce)
    TextView mIntroduceTv;
    @BindView(R.id.iv_introduce)
    ImageView mIntroduceIv;
    @BindView(R.id.ll_special_discuss_no_data)
    LinearLayout mNoDataLl; //没有数据
    /**
     * Enroll bar: hidden at start, then shown by onSignChanged unless the user is signed up.
     */
    @BindView(R.id.layout_special_detail_bottom_button_container)
    RelativeLayout mLayoutSpecialDetailBottomButtonContainer;
    /**
     * Besides opening the all/mine menu, this area's size and position place the drop-down.
     */
    @BindView(R.id.rl_tab_item_arrow)     //讨论 有数据 右侧可以点击的部分
    RelativeLayout mDiscussRightIcon;
    @BindView(R.id.special_discuss_arrow)  //讨论tab右侧箭头的点击
    ImageView mDiscussRightIv;
    /**
     * Tab strip whose height is subtracted from the screen height when the discussion section is
     * sized.
     */
    @BindView(R.id.ll_course_introduce)
    LinearLayout mCourseIntroduceLl;
    private boolean isScroll;

    //1 课程详情的课程部分
    @BindView(R.id.ll_special_detail_tab_content_two)
    LinearLayout mPartTwo;
    /**
     * Adapter for all discussions; created on the first all-list response, then updated or
     * appended to.
     */
    private ListAdapter mAdapter;
    /**
     * Adapter for the user's own discussions; stays null until the 'mine' list first gets a
     * response.
     */
    private ListAdapter mMineDissCussAdapter;
    private int mDiscussType = TYPE_ALL; //选择几个之类  0-全部讨论  1-我的讨论 ; mDiscussType == 0  => 全部讨论
    private boolean isFirstClickMyDisCuss = true;  //是否是第一次点击我的讨论
    private boolean mIsClickDiscussRightBtn = false; //是否点击了讨论的右箭头按钮
    /**
     * Tracks which list the user is viewing. Scroll-to-bottom paging, like and unlike, and the
     * height recalculation all read this flag. onGetDiscussListSucc sets it from mDiscussType, the
     * list chosen in the menu.
     */
    private boolean mIsAll = false;  // true-切换为全部讨论      false=切换为我的讨论

    private String mProjectId = "";
    private int mIsSignUp = 2; //是否报名过,默认未知   是否报名过 1是  0（没报名）
    private String mUserId = "";

    /**
     * Inner scroll view holding all three sections; its scroll position drives tab highlighting,
     * and reaching its bottom drives discussion paging.
     */
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;

    //1  简介的主要Parent View
    @BindView(R.id.ll_special_detail_tab_content_one)
    LinearLayout mPartOne;

    //2  讨论的主要Parent View
    @BindView(R.id.ll_special_detail_tab_content_three)
    LinearLayout mPartThree;

    /**
     * Holds the most recent one-shot layout listener; each registration replaces it, and the
     * listener removes itself through this, not through the field.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    /**
     * Only its length is used, as the bound of the anchor loop, so it must match the three entries
     * in anchorList.
     */
    private String[] tabTxt = {"简介", "课程", "讨论"};
    //用于记录锚点的集合
    private List<LinearLayout> anchorList = new ArrayList<>();
    private int lastPos = 0;

    /**
     * Page counter shared by both discussion lists. It is reset to 1 on resume, on a list switch
     * and after a delete, set from the item count before a bottom-scroll request, and otherwise
     * set from the server's pageNo.
     */
    private int mPageNo = 1;
    /**
     * Sent with every request; after each non-null response it is replaced by the server's
     * pageSize.
     */
    private int mPageSize = 10;
    private int totalPageSize;
    /**
     * Each flag is set by onGetDiscussListSucc for its own list; the bottom-scroll handler
     * requests nothing while the current list's flag is false.
     */
    private boolean disscussCanLoadMore = false;
    private boolean myDisscussCanLoadMore = false;

    //讨论中删除了数据后  刷新
    private boolean mIsDelete = false;
    /**
     * Collects every received page of either list; it is cleared whenever a list is picked from
     * the menu.
     */
    private List<DiscussMainListEntity.PaginateData> discussList = new ArrayList<>();

    /**
     * Set by the first successful QR code response, then reused by every later share along with
     * mScene.
     */
    private String mQrcodeUrl;
    private String mScene;

    /**
     * Back closes the activity. Enroll sends the current user's id to the presenter, whose result
     * arrives in onEnrollSucc or onEnrollFailed.
     */
    @OnClick({R.id.iv_project_detail_back, R.id.iv_project_detail_enroll,
            R.id.rl_special_detail_course, R.id.rl_special_detail_discuss, R.id.rl_special_detail_intorduce,
            R.id.rl_tab_item_arrow, R.id.iv_project_detail_normal_back})
    public void onClick(View view) {
        // finish does not return here, so the id is still checked below, where no case matches it.
        if (view.getId() == R.id.iv_project_detail_back || view.getId() == R.id.iv_project_detail_normal_back) { //返回按钮
            finish();
        }
        if (view.getId() == R.id.iv_project_detail_enroll) { //报名按钮
            getPresenter().enroll(mProjectId, UserManager.getInstance().getCurrentUser().getId());
        }

        // Course and discussion tabs first scroll the outer header layout by a fixed offset, then
        // highlight the tab and smooth-scroll the inner view to the section; the introduction tab
        // skips the outer scroll.
        switch (view.getId()) {
            case R.id.rl_special_detail_course:
                mScrollableLayout.scrollTo(0, 410);//定位到课程
                selectCourse();
                break;
            case R.id.rl_special_detail_discuss:
                mScrollableLayout.scrollTo(0, 500);//定位到讨论
                selectDiscuss();
                break;
            case R.id.rl_special_detail_intorduce:
                //滑动到顶部
                selectIntroduce();
                break;
            case R.id.rl_tab_item_arrow:
                clickDisCussRightBtn();
                break;
        }
    }

    /**
     * Opens the all/mine drop-down under the discussion arrow. The arrow turns 180 degrees while
     * the menu is open and back on dismiss. A pick resets paging, switches the visible list, loads
     * 'mine' on its first pick, and registers a one-shot listener that resizes the discussion
     * section.
     */
    private void clickDisCussRightBtn() {
        mDiscussRightIv.setRotation(180);
        // The initial selection follows mIsAll, the list whose response was handled last, not
        // mDiscussType.
        final TopRightMenu rightMenu = new TopRightMenu(this,
                mIsAll == true ? TYPE_ALL : TYPE_MINE);     //初始化TopRightMenu

        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(getString(R.string.res_app_project_detail_discuss_all)));
        menuItems.add(new MenuItem(getString(R.string.res_app_project_detail_discuss_my)));

        int width = getResources().getDimensionPixelSize(R.dimen.setting_length_430);

        // offsetY moves the menu up by half the gap between the arrow area and its first child,
        // then down by a small fixed dimension. Example: area 90 px and child 40 px give -(50)/2 =
        // -25, plus that dimension.
        int offsetY = -(mDiscussRightIcon.getHeight() - mDiscussRightIcon.getChildAt(0).getHeight()) / 2 + getResources().getDimensionPixelSize(R.dimen.setting_length_3);
        // offsetX moves the menu left by its extra width over the arrow area, then right by
        // setting_length_45 minus half the area width. Example: menu 430 px, area 90 px, dimension
        // 45 px give -(430 - 90) + (45 - 45) = -340.
        int offsetX = -(width - mDiscussRightIcon.getWidth()) + (getResources().getDimensionPixelSize(R.dimen.setting_length_45) - (mDiscussRightIcon.getWidth() / 2));

        rightMenu.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.divider_color)))
                .setWidth(width)
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Every pick clears the collected items and restarts paging at page 1,
                        // whichever item is chosen, even the one already shown.
                        rightMenu.dismiss();
                        mIsClickDiscussRightBtn = true;
                        discussList.clear();
                        mPageNo = 1;
                        // No request is made for the all list here, since it was loaded with the
                        // detail. The empty view is hidden only when that adapter has items;
                        // otherwise it keeps its current state.
                        if (position == 0) {//全部讨论
                            mRvSpecialDetailList.setVisibility(View.VISIBLE);
                            mRvSpecialDetailListMy.setVisibility(View.GONE);
                            mDiscussType = TYPE_ALL;
                            mIsAll = true;
                            if (mAdapter != null && mAdapter.getData().size() > 0) {
                                mNoDataLl.setVisibility(View.GONE);
                            }

                        } else {//我的讨论
                            mIsAll = false;
                            mDiscussType = TYPE_MINE;
                            // Only the first switch to 'mine' sends a request; its loading dialog
                            // is cancelled in onGetDiscussListSucc or onGetDiscussListFailed.
                            // Later switches reuse mMineDissCussAdapter without a request.
                            if (isFirstClickMyDisCuss) {
                                LoadingProgressDialog.showLoadingProgressDialog(SpecialDetailTabActivity.this);
                                getPresenter().getDiscussList(false, mProjectId, mUserId, "","", mPageNo, mPageSize); //获取我的讨论数据
                                isFirstClickMyDisCuss = false;
                            } else {
                                if (mMineDissCussAdapter != null && mMineDissCussAdapter.getData().size() > 0) {
                                    mNoDataLl.setVisibility(View.GONE);
                                    mRvSpecialDetailList.setVisibility(View.GONE);
                                    mRvSpecialDetailListMy.setVisibility(View.VISIBLE);
                                } else {
                                    mNoDataLl.setVisibility(View.VISIBLE);
                                    mRvSpecialDetailList.setVisibility(View.GONE);
                                    mRvSpecialDetailListMy.setVisibility(View.GONE);
                                }
                                mRvSpecialDetailList.setVisibility(View.GONE);
                                mRvSpecialDetailListMy.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs on the next layout pass, after the visibility changes above have
                        // been laid out, and removes itself, so it sizes the last anchor once per
                        // pick.
                        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                // lastH is the screen height left under the status bar, the tab
                                // strip and 48 more pixels. Example: 1920 - 60 - 120 - 48 = 1692.
                                int screenH = getScreenHeight();
                                int statusBarH = getStatusBarHeight(SpecialDetailTabActivity.this);
                                int tabH = mCourseIntroduceLl.getHeight();// <-- tab高度;

                                //总内容高度(去除简介tab和讨论抢占view以及导航高度)
                                int lastH = screenH - statusBarH - tabH - (48); //48dp-->去除占位view高度

                                //获取到锚点2 之后的其他锚点
                                LinearLayout lastView = anchorList.get(anchorList.size() - 1);

                                // Starts as WRAP_CONTENT, which stays in place when the current
                                // adapter is null or empty.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                // 获取全部讨论
                                if (mIsAll) {
                                    // One or two items give count × setting_length_500 plus lastH.
                                    // Three or more give lastH when count × setting_length_360 is
                                    // smaller, else setting_length_60 plus that product. Example
                                    // with lastH 1692 and 360 and 60 px dimensions: 3 items → 1080
                                    // < 1692 → 1692; 5 items → 1800 → 60 + 1800 = 1860.
                                    if (mAdapter != null && mAdapter.getData().size() > 0) {
                                        if (mAdapter.getData().size() == 1 || mAdapter.getData().size() == 2) {
                                            layoutParams.height = mAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_500) + lastH; //讨论占满屏幕剩余空间
                                        } else {
                                            if (mAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_360) < lastH) { //总高度低于剩余空间
                                                layoutParams.height = lastH;
                                            } else {   //总高度高于剩余空间
                                                layoutParams.height = ((int) getResources().getDimension(R.dimen.setting_length_60)) + mAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_360);
                                            }
                                        }
                                    }
                                } else {
                                    //我的讨论
                                    if (mMineDissCussAdapter != null && mMineDissCussAdapter.getData().size() > 0) {                                    //数据项数量小于3
                                        // The user's own list uses the same rule with its own item
                                        // count.
                                        if (mMineDissCussAdapter.getData().size() == 1 || mMineDissCussAdapter.getData().size() == 2) {
                                            layoutParams.height = mMineDissCussAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_500) + lastH;
                                        } else {
                                            if (mMineDissCussAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_360) < lastH) {   //总高度低于剩余空间
                                                layoutParams.height = lastH;
                                            } else {    //总高度高于剩余空间
                                                layoutParams.height = ((int) getResources().getDimension(R.dimen.setting_length_60)) + mMineDissCussAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_360);  //60dp是为了适应样式
                                            }
                                        }
                                    }
                                }
                                //设置最后面部分布局的高度
                                lastView.setLayoutParams(layoutParams);
                                // Removing itself right away keeps the listener from resizing
                                // again on later layout passes.
                                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        };
                        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                    }
                }).showAsDropDown(mDiscussRightIcon, offsetX, offsetY);
        // Resets the arrow whether the menu closed by a pick or by a tap outside.
        rightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDiscussRightIv.setRotation(0);
            }
        });
    }

    /**
     * A cached QR code URL skips the request: onGetAppletQrcodeSucc(null) then reuses the stored
     * URL and scene. Otherwise the presenter is asked for one, and its success comes back to that
     * same method.
     */
    @OnClick({R.id.iv_course_center_right_share, R.id.iv_course_center_right_share_gray})
    public void onShareClick(View ignore) {
        if (mQrcodeUrl != null) {
            onGetAppletQrcodeSucc(null);
        } else {
            getPresenter().getAppletQrcode(getCurrentUserId(), 2, mProjectId);
        }
    }

    @Override
    public void onGetAppletQrcodeSucc(JSONObject retVal) {
        // A null argument keeps the cached values; a non-null one overwrites both, and a missing
        // key yields null.
        if (retVal != null) {
            mQrcodeUrl = retVal.optString("imageUrl", null);
            mScene = retVal.optString("scene", null);
        }

        // With no URL, the method shows a share failure and returns.
        if (mQrcodeUrl == null) {
            AeduToastUtil.show("分享失败");
            return;
        }

        // The listener treats which 0 as a friend share and 1 as a timeline share, in the order of
        // the ShareItem arguments at the end; which picks both the title and the share call below.
        ShareDialog.show(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The share card uses the topic's cover, name and summary as HTML text without
                // images, and the current user as recommender, so mSpecialDetailEntity must
                // already be set by onGetSpecialDetailSucc.
                ShareView.CourseCenterData firstCourse = new ShareView.CourseCenterData();
                firstCourse.coverImageUrl = mSpecialDetailEntity.getImageUrl();
                firstCourse.title = mSpecialDetailEntity.getName();
                firstCourse.description = Html.fromHtml(mSpecialDetailEntity.getSummaryWithNoImage());
                firstCourse.recommenderAvatar = getCurrentUser().getImageUrl();
                firstCourse.recommenderOrg = getCurrentUser().getOrgName();
                firstCourse.recommenderName = getCurrentUser().getRealName();
                firstCourse.qrcodeUrl = mQrcodeUrl;
                // ShareView renders the card and calls back with the full bitmap and a clipped
                // one; both are recycled once the share call reports success or error.
                ShareView.attachCourseCenter(SpecialDetailTabActivity.this, firstCourse, new ShareView.Callback() {
                    @Override
                    public void onResult(Bitmap bitmapToShare, final Bitmap clipedBitmapToShare) {
                        // With no detail entity, nothing is sent.
                        if (mSpecialDetailEntity == null) {
                            return;
                        }
                        try {

                            ShareMessage data = new ShareMessage();
                            // Friend shares use a fixed title, while timeline shares use the topic
                            // name.
                            data.title = which == 0 ? "现在开启学习旅程\uD83D\uDC47" : mSpecialDetailEntity.getName();
                            data.webpageUrl = "http://www.learning-portal.example/";
                            data.scene = mScene;
                            // imageData is the full bitmap as JPEG at quality 100.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmapToShare.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            data.imageData = baos.toByteArray();
                            ByteArrayOutputStream baosb = new ByteArrayOutputStream();
                            // The thumbnail is a half-size unfiltered copy at quality 60. Example:
                            // a 1080 × 1920 image gives a 540 × 960 thumb; integer division drops
                            // the odd pixel of an odd side.
                            Bitmap bitmap = Bitmap.createScaledBitmap(bitmapToShare, bitmapToShare.getWidth() / 2, bitmapToShare.getHeight() / 2, false);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baosb);
                            data.thumb = baosb.toByteArray();
                            data.description = getString(R.string.app_name);
                            // close has no effect on a ByteArrayOutputStream, and the bytes were
                            // already copied out by toByteArray.
                            baosb.close();
                            baos.close();

                            // A which value other than 0 or 1 builds the message but sends
                            // nothing.
                            if (which == 0) {
                                data.msgType = 6;
                                ShareManager.getInstance().shareToWeChatFriend(data, new ShareManager.Callback() {
                                    @Override
                                    public void onSuccess(Object... obj) {
                                        bitmapToShare.recycle();
                                        clipedBitmapToShare.recycle();
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        bitmapToShare.recycle();
                                        clipedBitmapToShare.recycle();
                                        AeduToastUtil.show(errorMsg);
                                    }
                                });
                            } else if (1 == which) {
                                data.msgType = 2;
                                ShareManager.getInstance().shareToWeChatTimeline(data, new ShareManager.Callback() {
                                    @Override
                                    public void onSuccess(Object... obj) {
                                        bitmapToShare.recycle();
                                        clipedBitmapToShare.recycle();
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        bitmapToShare.recycle();
                                        clipedBitmapToShare.recycle();
                                        AeduToastUtil.show(errorMsg);
                                    }
                                });
                            }
                        } catch (Exception ignore) {
                            // Any exception while building or sending, such as during compression,
                            // ends in the same generic share-failure toast.
                            AeduToastUtil.show("分享失败");
                        }
                    }

                    // A rendering failure gets the same toast, and nothing is shared.
                    @Override
                    public void onError(String message) {
                        AeduToastUtil.show("分享失败");
                    }
                });
            }
        }, ShareItem.WECHAT_FRIEND, ShareItem.WECHAT_CIRCLE);
    }

    /**
     * Passes this activity as both constructor arguments; the presenter's results come back
     * through the ISpecialDetailView methods here.
     */
    @Override
    protected ISpecialDetailPresenter createPresenter() {
        return new SpecialDetailPresenter(this, this);
    }


    /**
     * Replaced on each detail load; the course-item click and the section-height listener read it.
     */
    private SpecialAdapter mSpecialAdapter;
    /**
     * Last detail response; the share flow reads its image, name and summary.
     */
    private SpecialDetailEntity mSpecialDetailEntity;

    /**
     * 课程列表
     */
    class SpecialViewHolder extends BaseRecyclerViewAdapter.ViewHolder<SpecialDetailEntity.Course> {
        @BindView(R.id.iv_special_image)
        ImageView specialIv;
        @BindView(R.id.iv_special_title)
        TextView specialTitleTv;
        @BindView(R.id.iv_special_teacher)
        TextView specialTeacherTv;
        @BindView(R.id.iv_special_teacher_divider)
        View specialTeacherDivider;
        @BindView(R.id.iv_special_score)
        TextView specialScoreTv;
        @BindView(R.id.iv_special_score_change_ling)
        TextView specialScoreChangeLineTv;
        @BindView(R.id.iv_special_study_progress)
        TextView specialStudyProgressTv;

        public SpecialViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Always shows the teacher line and the credit, hides the change-line and progress views,
         * and falls back to '无' when there is no master teacher name. The image depends on the
         * lock flag.
         */
        @Override
        public void update(int position, SpecialDetailEntity.Course data) {
            specialTitleTv.setText(data.getName());
            specialTeacherTv.setVisibility(View.VISIBLE);
            specialTeacherDivider.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getMasterTeacherName())) {
                specialTeacherTv.setText(getString(R.string.res_app_speacial_teacher_xxx, data.getMasterTeacherName()));
            } else {
                specialTeacherTv.setText(getString(R.string.res_app_speacial_teacher_xxx, "无"));
            }
            specialScoreChangeLineTv.setVisibility(View.GONE);
            specialScoreTv.setVisibility(View.VISIBLE);
            specialScoreTv.setText(getString(R.string.res_app_special_detail_xx_credits, data.getCredit()));
            specialStudyProgressTv.setVisibility(View.GONE);
            if (1 == data.getLockFlag()) {
                // For a lock flag of 1, Glide.clear drops any earlier load on this recycled view,
                // so a late image cannot replace the editing placeholder; other flags load the
                // course image over the default background.
                Glide.clear(specialIv);
                specialIv.setImageResource(R.mipmap.res_app_course_is_editing_bg);
            } else {
                ImageUtil.loadHalf(specialIv, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
            }
        }
    }

    /**
     * 课程列表适配器
     */
    class SpecialAdapter extends BaseRecyclerViewAdapter<SpecialDetailEntity.Course> {
        /**
         * Only the two-argument constructor fills it; after the one-argument constructor getData
         * returns null, which the click and height code check for.
         */
        private List<SpecialDetailEntity.Course> data;

        public SpecialAdapter(@NonNull Context context) {
            super(context);
        }

        public SpecialAdapter(@NonNull Context context, @NonNull List<SpecialDetailEntity.Course> data) {
            super(context, data);
            this.data = data;
        }

        @Override
        public List<SpecialDetailEntity.Course> getData() {
            return data;
        }

        @Override
        public ViewHolder<SpecialDetailEntity.Course> onCreateViewHolder(RecyclerView parent, int viewType) {
            // Each row inflates the course item layout into a SpecialViewHolder.
            return new SpecialViewHolder(inflate(R.layout.item_activity_special_detail_list));
        }
    }

    List<String> list;
    private WebView webView;

    /**
     * 处理webview加载的格式
     */
    private String makeHtml(String str) {

        // Null or empty input is returned as it is, and so is input that already starts with <html
        // and ends with </html>, compared in lower case, so '<HTML>…</HTML>' also passes
        // unchanged.
        if (TextUtils.isEmpty(str)) return str;

        if (str.toLowerCase().startsWith("<html") && str.toLowerCase().endsWith("</html>"))
            return str;

        // Other input is wrapped in a head whose style sets grey 12px text, zero margins and
        // full-width images. Example: '<p>a</p>' becomes
        // '<html><head>…</head><body><p>a</p></html>'.
        String header = "<html>";
        header += "<head>";
        header += "<title></title>";
        header += "<style>";
        header += "*{margin:0px;padding:0px;color:#666666;font-size:12px}";
        header += "html,body{width:100%;height:auto;}";
        header += "img{width:100%;}";
        header += "</style>";
        header += "</head>";
        header += "<body>";
        header += str;
        header += "</html>";

        return header;
    }

    /**
     * Only builds the screen; data loading starts in onResume, which runs after it.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_special_detail_tab_course);
        // Binding must follow setContentView, since it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        PiwikUtil.screen("专题详情");
        //首先先隐藏底部报名区域
        mLayoutSpecialDetailBottomButtonContainer.setVisibility(View.GONE);
        // The base class's header is hidden; this layout has its own title and back buttons.
        mLayoutHeaderRoot.setVisibility(View.GONE);
        // projectId goes into every presenter request below. isSignUp keeps the default 2 when the
        // extra is absent, until onGetSpecailEnterDataSucc overwrites it.
        mProjectId = getIntent().getStringExtra("projectId");
        mIsSignUp = getIntent().getIntExtra("isSignUp", mIsSignUp);
        mUserId = UserManager.getInstance().getCurrentUser().getId();
        // All three lists refuse vertical scrolling so the outer scroll view moves them as part of
        // the page; the course list's manager also sizes it to all its rows.
        WrapLinearLayoutManager manager = new WrapLinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setAutoMeasureEnabled(true);
        mRvSpecialCourseList.setLayoutManager(manager);

        // The two discussion lists use the manager that catches layout exceptions, each with its
        // own instance.
        DiscussLinearLayoutManager linearLayoutManager = new DiscussLinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRvSpecialDetailList.setLayoutManager(linearLayoutManager);

        DiscussLinearLayoutManager myLinearLayoutManager = new DiscussLinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myLinearLayoutManager.setAutoMeasureEnabled(true);
        mRvSpecialDetailListMy.setLayoutManager(myLinearLayoutManager);
        initView();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, restarting page 1 and the whole load chain: enter
        // data, then detail, then discussions.
        super.onResume();
        mPageNo = 1;
        getPresenter().getSpecailEnterData(mProjectId);
    }

    /**
     * 头部和中间部分滑动处理
     */
    private void initView() {
        // Tells the outer header layout which inner view scrolls, so it can hand the scroll over
        // to scrollView.
        mScrollableLayout.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return scrollView;
            }
        });
        mScrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int y, int maxY) {
                // The header background and title fade in over twice the header height. Example:
                // header 100 px, y 50 → alpha 0.25; y 200 or more → 1.
                int actionBarheight = getResources().getDimensionPixelSize(R.dimen.mainframe_header_height);
                int maxLen = actionBarheight;
                maxLen = maxLen * 2;
                float alpha = Math.min(y * 1.0f / maxLen, 1.0f);
                mViewProjectDetailHeaderBg.setAlpha(alpha);
                mTvProjectDetailTitle.setAlpha(alpha);
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Checks anchors from the last to the first and highlights the first whose top
                // minus 10 px is below scrollY. Example: tops 0, 800 and 1600 with scrollY 900 →
                // index 1; index 0 matches any non-negative scrollY.
                for (int i = tabTxt.length - 1; i >= 0; i--) {
                    Log.e("mathththt", "y == " + scrollY + "anchoList = " + anchorList.get(i).getTop() + "i == " + i);

                    if (scrollY > anchorList.get(i).getTop() - 10) {
                        setScrollPos(i);
                        break;
                    }
                }
            }
        });

        // At the bottom, the next page of the current list is loaded only while that list's
        // load-more flag is set.
        scrollView.registerOnScrollViewScrollToBottom(new CustomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                Log.e("huadongdaole", "滑动到了最底部");
                if (mIsAll) {  //全部讨论中
                    if (!disscussCanLoadMore) {
                        return;
                    }
                } else { //我的讨论中
                    if (!myDisscussCanLoadMore) {
                        return;
                    }
                }
                LoadingProgressDialog.showLoadingProgressDialog(SpecialDetailTabActivity.this);
                // The next page comes from the item count already shown, with integer division.
                // Example: 20 items at page size 10 → 20 / 10 + 1 = 3; 25 items also → 3.
                mPageNo = (mIsAll ? mAdapter : mMineDissCussAdapter).getData().size() / mPageSize + 1;
                getPresenter().getDiscussList(mIsAll, mProjectId, mUserId, "", "", mPageNo, mPageSize);
            }
        });
        // The order of these adds fixes the indexes used everywhere: 0 introduction, 1 courses, 2
        // discussions; the height listeners take the last two.
        anchorList.add(mPartOne);
        anchorList.add(mPartTwo);
        anchorList.add(mPartThree);
        // Returning false lets the scroll view still handle the touch itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });
    }

    /**
     * Highlights the tab for the index, with its indicator shown and its text darker, and dims the
     * other two; an index outside 0–2 changes nothing but lastPos.
     */
    private void setScrollPos(int newPos) {
        if (newPos == 0) {
            mDiscussIv.setVisibility(View.GONE);
            mIntroduceIv.setVisibility(View.VISIBLE);
            mCourseIv.setVisibility(View.GONE);
            mIntroduceTv.setTextColor(getResources().getColor(R.color.gray_333333));
            mCourseTv.setTextColor(getResources().getColor(R.color.gray_666666));
            mDiscussTv.setTextColor(getResources().getColor(R.color.gray_666666));
        } else if (1 == newPos) {
            mIntroduceIv.setVisibility(View.GONE);
            mDiscussIv.setVisibility(View.GONE);
            mCourseIv.setVisibility(View.VISIBLE);
            mIntroduceTv.setTextColor(getResources().getColor(R.color.gray_666666));
            mCourseTv.setTextColor(getResources().getColor(R.color.gray_333333));
            mDiscussTv.setTextColor(getResources().getColor(R.color.gray_666666));
        } else if (2 == newPos) {
            mDiscussIv.setVisibility(View.VISIBLE);
            mIntroduceIv.setVisibility(View.GONE);
            mCourseIv.setVisibility(View.GONE);
            mDiscussTv.setTextColor(getResources().getColor(R.color.gray_333333));
            mIntroduceTv.setTextColor(getResources().getColor(R.color.gray_666666));
            mCourseTv.setTextColor(getResources().getColor(R.color.gray_666666));

        }
        lastPos = newPos;
    }

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Reads the platform's status_bar_height dimension; when that resource is not found the id is
     * 0 and the result is 0.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Highlights the introduction tab the same way as setScrollPos(0), then smooth-scrolls the
     * inner view to its anchor; the scroll listener may re-highlight while the view moves.
     */
    private void selectIntroduce() {
        mIntroduceIv.setVisibility(View.VISIBLE);
        mCourseIv.setVisibility(View.GONE);
        mDiscussIv.setVisibility(View.GONE);
        mIntroduceTv.setTextColor(getResources().getColor(R.color.gray_333333));
        mCourseTv.setTextColor(getResources().getColor(R.color.gray_666666));
        mDiscussTv.setTextColor(getResources().getColor(R.color.gray_666666));

        isScroll = false;
        int top = anchorList.get(0).getTop();
        scrollView.smoothScrollTo(0, top);
    }

    /**
     * Highlights the course tab, then smooth-scrolls to the anchor at index 1.
     */
    private void selectCourse() {
        mIntroduceIv.setVisibility(View.GONE);
        mCourseIv.setVisibility(View.VISIBLE);
        mDiscussIv.setVisibility(View.GONE);
        mIntroduceTv.setTextColor(getResources().getColor(R.color.gray_666666));
        mCourseTv.setTextColor(getResources().getColor(R.color.gray_333333));
        mDiscussTv.setTextColor(getResources().getColor(R.color.gray_666666));

        isScroll = false;
        int top = anchorList.get(1).getTop();
        scrollView.smoothScrollTo(0, top);
    }

    /**
     * Highlights the discussion tab, then smooth-scrolls to the anchor at index 2, the last one.
     */
    private void selectDiscuss() {
        mDiscussIv.setVisibility(View.VISIBLE);
        mIntroduceIv.setVisibility(View.GONE);
        mCourseIv.setVisibility(View.GONE);
        mIntroduceTv.setTextColor(getResources().getColor(R.color.gray_666666));
        mCourseTv.setTextColor(getResources().getColor(R.color.gray_666666));
        mDiscussTv.setTextColor(getResources().getColor(R.color.gray_333333));

        isScroll = false;
        int top = anchorList.get(2).getTop();
        scrollView.smoothScrollTo(0, top);
    }

    /**
     * Fills the header, introduction, and course list. Then it asks for the first page of all
     * discussions. Any exception in this method is shown as a toast.
     */
    @Override
    public void onGetSpecialDetailSucc(SpecialDetailEntity response) {
        try {
            mSpecialDetailEntity = response;

            // Both share buttons are hidden when the user's shieldShare is 1 or the tenant check
            // is true, and shown otherwise; the two ids always get the same state.
            if (1 == mUserManager.getCurrentUser().getShieldShare()) {
                //如果设置了“屏蔽分享功能”
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.GONE);
                findViewById(R.id.iv_course_center_right_share_gray).setVisibility(View.GONE);
            } else if (TenantManager.getInstance().isJinShanEnvironment()) {
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.GONE);
                findViewById(R.id.iv_course_center_right_share_gray).setVisibility(View.GONE);
            } else {
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_course_center_right_share_gray).setVisibility(View.VISIBLE);
            }

            ImageUtil.loadHalf(mTvSpecialCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, response.getImageUrl());
            mTvProjectDetailTitle.setText(response.getName());
            mTvSpecialCourseTitle.setText(response.getName());

            //简介 富文本展示
            mTvSpecialCourseSummary.removeAllViews();
            // Each load replaces the summary container's children with a new WebView, so repeated
            // resumes do not stack copies.
            WebView webView = new WebView(this);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // The summary passes through makeHtml and is loaded with an explicit UTF-8 charset so
            // non-ASCII text shows as written.
            webView.loadData(makeHtml(response.getSummary()), "text/html; charset=UTF-8", null);
            mTvSpecialCourseSummary.addView(webView);

            mTvSpecialCoursePeopleOnStudy.setText(String.format(Locale.getDefault(), "%d人在学", response.getUserNum()));
            mTvSpecialCourseCount.setText(String.format(Locale.getDefault(), "%d节课程", response.getCourseNum()));
            // A new course adapter is built on every load; the discussion request follows, and the
            // item listener is attached last.
            mSpecialAdapter = new SpecialAdapter(this, response.getCourses());
            mRvSpecialCourseList.setAdapter(mSpecialAdapter);

            //讨论部分的列表
            getPresenter().getDiscussList(true, mProjectId, mUserId, "", "",mPageNo, mPageSize);

            // Opening a course is gated in order: sign-up state, then missing data, then the lock
            // flag; only then are the events logged and the detail screen started.
            mSpecialAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    // mIsSignUp must equal BooleanEnum.True, so the unknown default 2 also blocks
                    // opening.
                    if (BooleanEnum.True.getValue() != mIsSignUp) {
                        AeduToastUtil.show("请报名该专题");
                        return;
                    }

                    if (mSpecialAdapter.getData() == null) {
                        return;
                    }
                    if (mSpecialAdapter.getData(position) == null) {
                        return;
                    }
                    // A lock flag of 1 blocks opening, matching the placeholder image the row
                    // shows.
                    if (1 == mSpecialAdapter.getData(position).getLockFlag()) {
                        Toast.makeText(SpecialDetailTabActivity.this, "课程后台维护中,暂停学习", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PiwikUtil.event("special_detail_into_course_detail");
                    PiwikUtil.event("special_detail_course_item_click");
                    Intent intent;
                    // Course type 6 opens the face-to-face detail action, any other type the
                    // regular course detail; both get the same ids and the sign-up state.
                    if (6 == mSpecialAdapter.getData(position).getCourseEtype()) {  //走面授详情
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    } else {     //走面课程详情
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    }
                    intent.putExtra("projectId", mSpecialAdapter.getData(position).getProjectId());
                    intent.putExtra("trainId", mSpecialAdapter.getData(position).getTrainId());
                    intent.putExtra("trainTaskId", mSpecialAdapter.getData(position).getTrainTaskId());
                    intent.putExtra("courseId", mSpecialAdapter.getData(position).getCourseId());
                    intent.putExtra("isSignUp", mIsSignUp);
                    startActivity(intent);

                }

                @Override
                public boolean onLongClick(int position, View v) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AeduToastUtil.show("加载失败");
        }

    }

    /**
     * Measures the list as the total of all its rows so it can sit unscrolled inside the outer
     * scroll view; every row is fetched and measured, so the cost grows with the list.
     */
    public class WrapLinearLayoutManager extends LinearLayoutManager {

        public WrapLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            // With no items the default measuring runs.
            int itemCount = state.getItemCount();
            if (itemCount == 0) {
                //没有数据时使用默认测量
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                return;
            }
            int holdMeasuredWidth = 0;
            int holdMeasuredHeight = 0;
            if (LinearLayoutManager.VERTICAL == getOrientation()) {
                // Vertical: row heights are added and the width is the spec size. Example: rows of
                // 200, 150 and 150 px → 500 px.
                for (int i = itemCount - 1; i >= 0; i--) {
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        measureChild(view, widthSpec, heightSpec);
                        holdMeasuredHeight += view.getMeasuredHeight();
                    }
                }
                holdMeasuredWidth = View.MeasureSpec.getSize(widthSpec);
            } else {
                // Horizontal: widths are added and capped at the spec size; the height is the spec
                // size, lowered to the tallest row when that is non-zero and smaller.
                int maxHeight = 0;
                for (int i = itemCount - 1; i >= 0; i--) {
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        measureChild(view, widthSpec, heightSpec);
                        holdMeasuredWidth += view.getMeasuredWidth();
                        if (maxHeight < view.getMeasuredHeight()) {
                            maxHeight = view.getMeasuredHeight();
                        }
                    }
                }
                if (holdMeasuredWidth > View.MeasureSpec.getSize(widthSpec)) {
                    holdMeasuredWidth = View.MeasureSpec.getSize(widthSpec);
                }
                holdMeasuredHeight = View.MeasureSpec.getSize(heightSpec);
                //高度不超过最高的子项
                if (maxHeight != 0 && maxHeight < holdMeasuredHeight) {
                    holdMeasuredHeight = maxHeight;
                }
            }

            setMeasuredDimension(holdMeasuredWidth, holdMeasuredHeight);
        }
    }

    /**
     * Turns off predictive item animations and catches any exception from laying out children,
     * printing it instead of letting it propagate.
     */
    public class DiscussLinearLayoutManager extends LinearLayoutManager {

        public DiscussLinearLayoutManager(Context context) {
            super(context);
        }

        public DiscussLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public DiscussLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        /**
         * 忽略布局过程中抛出的异常
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A detail failure only shows the message; the screen keeps what it showed before.
     */
    @Override
    public void onGetSpecialDetailFailed(String errorMessage) {
        AeduToastUtil.show(errorMessage);
    }

    @Override
    public void onError(String message) {
        AeduToastUtil.show(message);
    }

    /**
     * Stores isSignUp and updates the enroll bar, then requests the detail; if isSignUp is
     * missing, getInt throws, the message is shown and the detail is not requested.
     */
    @Override
    public void onGetSpecailEnterDataSucc(JSONObject entity) {
        try {
            mIsSignUp = entity.getInt("isSignUp");
            onSignChanged(mIsSignUp);
            getPresenter().getSpecialDetail(mUserId, mProjectId);
        } catch (JSONException e) {
            AeduToastUtil.show(e.getMessage());
        }
    }

    @Override
    public void onGetSpecailEnterDataFail(String errorMessage) {
        AeduToastUtil.show(errorMessage);
    }

    /**
     * Always cancels the loading dialog first. A null entity only affects the empty view;
     * otherwise the response fills the list named by isAll, which can differ from the one on
     * screen. In both cases a one-shot layout listener then resizes the course and discussion
     * sections.
     */
    @Override
    public void onGetDiscussListSucc(DiscussMainListEntity entity, boolean isAll) {
        LoadingProgressDialog.cancelLoadingDialog();
        try {
            // The list chosen in the menu stays the current one, whichever list answered.
            mIsAll = mDiscussType == TYPE_ALL;

            if (entity == null) {

                // With no entity, the empty view appears only when the current list has never
                // received data; an existing adapter keeps its rows.
                if (mDiscussType == TYPE_ALL && mAdapter == null) {
                    mNoDataLl.setVisibility(View.VISIBLE);
                    mRvSpecialDetailList.setVisibility(View.GONE);
                    mRvSpecialDetailListMy.setVisibility(View.GONE);
                }
                if (mDiscussType == TYPE_MINE && mMineDissCussAdapter == null) {
                    mNoDataLl.setVisibility(View.VISIBLE);
                    mRvSpecialDetailList.setVisibility(View.GONE);
                    mRvSpecialDetailListMy.setVisibility(View.GONE);
                }
            } else {
                //隐藏“暂无数据”提示
                mNoDataLl.setVisibility(View.GONE);
                // 'Mine' as the current list forces its view visible; the all-list view is left as
                // it is unless 'mine' is current.
                if (mDiscussType == TYPE_MINE) {
                    mRvSpecialDetailList.setVisibility(View.GONE);
                    mRvSpecialDetailListMy.setVisibility(View.VISIBLE);
                }
                // Rows go to whichever adapter matches isAll, the flag the request was sent with.
                if (isAll) {  //全部讨论

                    if (entity == null) {
                        disscussCanLoadMore = false;
                    } else {
                        // A page of 10 or more items allows more pages and fewer ends paging; an
                        // empty or missing page also ends it.
                        if (entity.getPaginateData() != null && entity.getPaginateData().size() != 0) {
                            if (entity.getPaginateData().size() < 10) {
                                disscussCanLoadMore = false;
                            } else {
                                disscussCanLoadMore = true;
                            }
                            discussList.addAll(entity.getPaginateData());
                        } else {
                            disscussCanLoadMore = false;
                        }
                        // Paging also stops once the page number reaches the server's total page count.
                        if (mPageNo > 0 && mPageNo >= entity.getTotalPages()) {
                            disscussCanLoadMore = false;
                        }
                        // The check above uses the page number that was requested, and only then
                        // is it replaced by the server's values. Example: page 3 of 3 → no more;
                        // page 2 of 3 with 10 items → more.
                        mPageNo = entity.getPageNo();
                        mPageSize = entity.getPageSize();
                        totalPageSize = entity.getTotalPages();
                    }

                    // The first response creates the adapter. After a delete, or on page 1, the
                    // contents are replaced; later pages are appended. mPageNo here already holds
                    // the server's page number.
                    if (mAdapter == null) {
                        mAdapter = new ListAdapter(this, entity.getPaginateData());
                        mRvSpecialDetailList.setAdapter(mAdapter);
                    } else if (mIsDelete) {
                        mAdapter.update(entity.getPaginateData());
                        mIsDelete = false;
                    } else if (mPageNo == 1) {
                        mAdapter.update(entity.getPaginateData());
                    } else {
                        mAdapter.addData(entity.getPaginateData());
                    }
                } else {  //我的讨论
                    // The user's own list follows the same paging rules with its own flag.
                    if (entity == null) {
                        myDisscussCanLoadMore = false;
                    } else {
                        if (entity.getPaginateData() != null && entity.getPaginateData().size() != 0) {
                            if (entity.getPaginateData().size() < 10) {
                                myDisscussCanLoadMore = false;
                            } else {
                                myDisscussCanLoadMore = true;
                            }
                            discussList.addAll(entity.getPaginateData());
                        } else {
                            myDisscussCanLoadMore = false;
                        }
                        if (mPageNo > 0 && mPageNo >= entity.getTotalPages()) {
                            myDisscussCanLoadMore = false;
                        }
                        mPageNo = entity.getPageNo();
                        mPageSize = entity.getPageSize();
                        totalPageSize = entity.getTotalPages();
                    }

                    // Same create, replace or append rule for the user's own adapter; a delete
                    // reload clears mIsDelete here too.
                    if (mMineDissCussAdapter == null) {
                        mMineDissCussAdapter = new ListAdapter(this, entity.getPaginateData());
                        mRvSpecialDetailListMy.setAdapter(mMineDissCussAdapter);
                    } else if (mIsDelete) {
                        mMineDissCussAdapter.update(entity.getPaginateData());
                        mIsDelete = false;
                    } else if (mPageNo == 1) {
                        mMineDissCussAdapter.update(entity.getPaginateData());
                    } else {
                        mMineDissCussAdapter.addData(entity.getPaginateData());
                    }
                }
                // Finally the empty view follows the current list: it is shown only when that
                // adapter exists and holds no items.
                ListAdapter shownAdapter = mDiscussType == TYPE_ALL ? mAdapter : mMineDissCussAdapter;
                mNoDataLl.setVisibility(shownAdapter != null && shownAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
            // Sizes both sections after the next layout pass, then removes itself; an exception is
            // printed and skips the removal, so the listener runs again on a later pass.
            listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    try {
                        //总内容高度
                        int screenH = getScreenHeight();
                        int statusBarH = getStatusBarHeight(SpecialDetailTabActivity.this);

                        int tabH = mCourseIntroduceLl.getHeight();// <-- tab高度;
                        int lastH = screenH - statusBarH - tabH - (48); //48dp-->去除占位view高度

                        //获取到锚点2 之后的其他锚点
                        LinearLayout partTwoView = anchorList.get(anchorList.size() - 2);
                        LinearLayout lastView = anchorList.get(anchorList.size() - 1);

                        // The course section becomes setting_length_60 plus setting_length_280 per
                        // course, and stays WRAP_CONTENT without course data. Example: 4 courses
                        // at 280 px with a 60 px base → 60 + 1120 = 1180.
                        LinearLayout.LayoutParams partTwoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (mSpecialAdapter != null && mSpecialAdapter.getData() != null) {
                            partTwoParams.height = (int) getResources().getDimension(R.dimen.setting_length_60) + (int) (mSpecialAdapter.getData().size() * getResources().getDimension(R.dimen.setting_length_280));
                        }

                        // The discussion section starts as MATCH_PARENT, which stays for an
                        // existing but empty adapter. A null adapter gives lastH, and items use
                        // the same one-or-two / three-or-more rule as the menu listener; the
                        // branch follows the response's isAll, not mIsAll.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        if (isAll) {
                            if (mAdapter != null) {
                                // Adapter !=null  获取全部Discuss
                                if (mAdapter.getData().size() > 0) {
                                    if (mAdapter.getData().size() == 1 || mAdapter.getData().size() == 2) {
                                        layoutParams.height = mAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_500) + lastH; //讨论占满屏幕剩余空间
                                    } else {
                                        if (mAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_360) < lastH) { //总高度低于剩余空间
                                            layoutParams.height = lastH;
                                        } else {   //总高度高于剩余空间
                                            layoutParams.height = ((int) getResources().getDimension(R.dimen.setting_length_60)) + mAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_360);
                                        }
                                    }
                                }
                            } else {
                                // Adapter == null
                                layoutParams.height = lastH;
                            }
                        } else {
                            //我的讨论
                            if (mMineDissCussAdapter != null) {
                                if (mMineDissCussAdapter.getData().size() > 0) {
                                    if (mMineDissCussAdapter.getData().size() == 1 || mMineDissCussAdapter.getData().size() == 2) {
                                        layoutParams.height = mMineDissCussAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_500) + lastH;
                                    } else {
                                        if (mMineDissCussAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_360) < lastH) {   //总高度低于剩余空间
                                            layoutParams.height = lastH;
                                        } else {    //总高度高于剩余空间
                                            layoutParams.height = ((int) getResources().getDimension(R.dimen.setting_length_60)) + mMineDissCussAdapter.getData().size() * (int) getResources().getDimension(R.dimen.setting_length_360);  //60dp是为了适应样式
                                        }
                                    }
                                }
                            } else {
                                //我的讨论Adapter == null
                                layoutParams.height = lastH;
                            }
                        }
                        // Both sections get their new heights in the same layout pass, the
                        // discussion section first.
                        lastView.setLayoutParams(layoutParams);
                        partTwoView.setLayoutParams(partTwoParams);
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            container.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * One adapter class serves both discussion lists; each row is a ListViewHolder.
     */
    private class ListAdapter extends BaseRecyclerViewAdapter<DiscussMainListEntity.PaginateData> {

        public ListAdapter(@NonNull Context context) {
            super(context);
        }

        public ListAdapter(@NonNull Context context, @NonNull List<DiscussMainListEntity.PaginateData> data) {
            super(context, data);
        }

        @Override
        public ViewHolder<DiscussMainListEntity.PaginateData> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new ListViewHolder(inflate(R.layout.fragment_project_detail_discuss_list_item_special_list));
        }
    }


    /**
     * Cancels the loading dialog of any pending request and shows the message; adapters, flags and
     * the page counter are left unchanged.
     */
    @Override
    public void onGetDiscussListFailed(String errorMessage) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(errorMessage);
    }

    /**
     * @param position 第几个item
     */
    @Override
    public void onThumbUpForDiscussSucc(int position) {
        DiscussMainListEntity.PaginateData data = null;

        try {
            if (mIsAll) {
                if (mAdapter != null && mAdapter.getData() != null) {
                    data = mAdapter.getData().get(position);
                }
            } else {
                if (mMineDissCussAdapter != null && mMineDissCussAdapter.getData() != null) {
                    data = mMineDissCussAdapter.getData().get(position);
                }
            }

            data.setSupportNum(data.getSupportNum() + 1);
            data.setIsSupport(BooleanEnum.True.getValue());
            if (mIsAll) {
                mAdapter.update(mAdapter.getData());
            } else {
                mMineDissCussAdapter.update(mMineDissCussAdapter.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onThumbUpForDiscussFailed(String errorMessage) {
        AeduToastUtil.show(errorMessage);
    }

    /**
     * Reverses a like in the same way: the count goes down by one and the row is marked not
     * supported. It needs the current list's adapter and a valid position, since there is no try
     * block here.
     */
    @Override
    public void onCancelThumbUpForDiscussSucc(int position) {
        DiscussMainListEntity.PaginateData data = null;
        if (mIsAll) {
            if (mAdapter != null && mAdapter.getData() != null) {
                data = mAdapter.getData().get(position);
            }
        } else {
            if (mMineDissCussAdapter != null && mMineDissCussAdapter.getData() != null) {
                data = mMineDissCussAdapter.getData().get(position);
            }
        }
        data.setSupportNum(data.getSupportNum() - 1);
        data.setIsSupport(BooleanEnum.False.getValue());
        if (mIsAll) {
            mAdapter.update(mAdapter.getData());
        } else {
            mMineDissCussAdapter.update(mMineDissCussAdapter.getData());
        }
    }

    @Override
    public void onCancelThumbUpForDiscussFailed(String errorMessage) {
        AeduToastUtil.show(errorMessage);
    }

    /**
     * Reloads page 1 of the current list with mIsDelete set, so onGetDiscussListSucc replaces the
     * adapter contents instead of appending to them.
     */
    @Override
    public void onDeleteDiscussSucc(CommonUseAlertDialog dialog, int position, String msg) {
        dialog.dismiss();
        mPageNo = 1;
        mIsDelete = true;
        LoadingProgressDialog.showLoadingProgressDialog(this);
        getPresenter().getDiscussList(mIsAll, mProjectId, mUserId, "", "",mPageNo, mPageSize);// 删除请求后  请求列表接口
    }

    @Override
    public void onDeleteDiscussFailed(CommonUseAlertDialog dialog, String errorMessage) {
        AeduToastUtil.show(errorMessage);
        dialog.dismiss();
    }

    /**
     * Marks the user as signed up, which hides the enroll bar, and posts a bus event with arg1 1
     * and arg2 set to the 'position' extra, or -1 when it is absent.
     */
    @Override
    public void onEnrollSucc() {
        AeduToastUtil.show(getString(R.string.res_app_special_sign_up_success));
        onSignChanged(1);
        EventBusController.BusEvent busEvent = new EventBusController.BusEvent();
        busEvent.arg1 = 1;
        busEvent.arg2 = getIntent().getIntExtra("position", -1);
        EventBusController.post(busEvent);
    }

    @Override
    public void onEnrollFailed(String errorMessage) {
        AeduToastUtil.show(errorMessage);
    }

    /**
     * onGetBatchId, onGetBatchName and onGetParms do nothing on this screen.
     */
    @Override
    public void onGetBatchId(String batchId) {

    }

    @Override
    public void onGetBatchName(String batchName) {

    }

    @Override
    public void onGetParms(int mAuditState, int isNotPassed, int mMarkType, double credit) {

    }

    /**
     * Stores the state and shows the enroll bar for any value except BooleanEnum.True.
     */
    @Override
    public void onSignChanged(int isSignUp) {
        mIsSignUp = isSignUp;
        mLayoutSpecialDetailBottomButtonContainer.setVisibility(BooleanEnum.True.getValue() == isSignUp ? View.GONE : View.VISIBLE);
    }


    /**
     * Row used by both discussion lists; it reads the activity's mIsAll and adapters to find its
     * item by layout position.
     */
    class ListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<DiscussMainListEntity.PaginateData> {

        @BindView(R.id.iv_project_detail_discuss_list_avtar)
        ImageView mIvProjectDiscussListAvtar;
        @BindView(R.id.iv_project_detail_discuss_list_name)
        TextView mIvProjectDiscussListName;
        @BindView(R.id.iv_project_detail_discuss_list_apartment)
        TextView mIvProjectDiscussListApartment; //院校名称
        @BindView(R.id.iv_project_detail_discuss_list_content)
        TextView mIvProjectDiscussListContent;//内容
        @BindView(R.id.iv_project_detail_discuss_list_time)
        TextView mIvProjectDiscussListTime;//时间
        @BindView(R.id.iv_project_detail_discuss_list_count_image)
        ImageView mIvProjectDiscussListCountImage;//点赞图片
        @BindView(R.id.iv_project_detail_discuss_list_count)
        TextView mIvProjectDiscussListCount;//数量
        @BindView(R.id.iv_project_detail_discuss_list_count_container)
        LinearLayout mIvProjectDiscussListCountContainer; //点赞容器

        @BindView(R.id.iv_project_detail_discuss_list_avtar_container)
        RelativeLayout mIvProjectDiscussListAvtarContainer; //头像容器

        @BindView(R.id.iv_project_detail_discuss_list_comment_count_image)
        ImageView mIvProjectDiscussListCommentCountImage;//评论图片
        @BindView(R.id.iv_project_detail_discuss_list_comment_count)
        TextView mIvProjectDiscussListCommentCount;//评论数量
        @BindView(R.id.iv_project_detail_discuss_list_comment_count_container)
        LinearLayout mIvProjectDiscussListCommentCountContainer; //评论容器

        @BindView(R.id.iv_project_detail_discuss_list_time_container)
        RelativeLayout mIvProjectDiscussListTimeContainer; //时间容器
        @BindView(R.id.iv_project_detail_discuss_list_delete)
        ImageView mDeleteButton;
        @BindView(R.id.rl_project_detail_discuss_list_delete)
        RelativeLayout mDeleteRl;

        @BindView(R.id.rl_container_layout)
        RelativeLayout mContainerLayout;


        /**
         * Item from the last update call; the reply click reads it.
         */
        private DiscussMainListEntity.PaginateData mData;

        ListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, DiscussMainListEntity.PaginateData data) {
            mData = data;

            //加载头像
            ImageUtil.loadHalf(mIvProjectDiscussListAvtar, R.mipmap.res_app_avatar_default_user_small, data.getImageUrl());

            // Taps on the avatar are handed to Avatar with the poster's user id.
            Avatar.attachClick(mIvProjectDiscussListAvtar, data.getUserId());

            //名称
            mIvProjectDiscussListName.setText(data.getUserName());

            //院校
            mIvProjectDiscussListApartment.setText(data.getOrgName());

            //讨论内容
            mIvProjectDiscussListContent.setText(data.getContent());

            //讨论时间
            mIvProjectDiscussListTime.setText(data.getCreateTime());

            //是否赞过
            boolean isThumbedUp = BooleanEnum.True.getValue() == data.getIsSupport();

            //点赞状态
            mIvProjectDiscussListCountImage.setSelected(isThumbedUp);

            //点赞数
            String tmpNum = String.valueOf(data.getSupportNum());
            mIvProjectDiscussListCount.setText(tmpNum);

            String commentCount = String.valueOf(data.getReplyNum());
            mIvProjectDiscussListCommentCount.setText(commentCount);

            // The delete button is hidden only when the creator id is present and differs from the
            // current user; an empty creator id leaves it visible.
            mDeleteButton.setVisibility((!TextUtils.isEmpty(data.getCreateUser()) && !data.getCreateUser().equals(mUserId)) ? View.GONE : View.VISIBLE);

        }

        /**
         * One handler for the clickable views, told apart by id; the binding attaches it to four
         * views.
         */
        @OnClick({R.id.iv_project_detail_discuss_list_count_container, R.id.iv_project_detail_discuss_list_delete, R.id.rl_project_detail_discuss_list_delete, R.id.rl_container_layout})
        public void onViewCLick(View view) {
            if (view.getId() == R.id.iv_project_detail_discuss_list_count_container) {  //点赞或者取消点赞
                DiscussMainListEntity.PaginateData data = null;
                if (mIsAll) {
                    data = mAdapter.getData().get(getLayoutPosition());
                } else {
                    data = mMineDissCussAdapter.getData().get(getLayoutPosition());
                }
            } else if (view.getId() == R.id.iv_project_detail_discuss_list_delete || view.getId() == R.id.rl_project_detail_discuss_list_delete) { // 删除
                // Delete first asks for confirmation in a two-button dialog; the cancel button
                // only dismisses it.
                final CommonUseAlertDialog dialog = new CommonUseAlertDialog(SpecialDetailTabActivity.this);
                dialog.setTitleText(R.string.prompt);
                dialog.setContentText(R.string.are_you_sure_to_delete_this_comment);
                dialog.setTwoBtnText(R.string.cancel, R.string.confirm);
                dialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiscussMainListEntity.PaginateData data = null;
                        if (mIsAll) {
                            data = mAdapter.getData().get(getLayoutPosition());
                        } else {
                            data = mMineDissCussAdapter.getData().get(getLayoutPosition());
                        }
                    }
                });
                dialog.show();
            } else if (view.getId() == R.id.iv_project_detail_discuss_list_comment_count_container || view.getId() == R.id.rl_container_layout) {

                // Users whose roleType is not BooleanEnum.True cannot open replies here: those not
                // signed up are asked to sign up, and signed-up ones are told to comment in the
                // course. Other users open the reply screen.
                if (BooleanEnum.True.getValue() != UserManager.getInstance().getCurrentUser().getRoleType()) {
                    if (BooleanEnum.True.getValue() != mIsSignUp) {
                        AeduToastUtil.show("请报名该专题");
                        return;
                    }
                    AeduToastUtil.show("请去课程中进行评论");
                    return;
                }
                // The reply screen gets the comment id, this topic's id, the row position, the
                // sign-up state and the special module type; both train ids are empty strings.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_REPLY);
                intent.putExtra("commentId", mData.getCommonId());
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("orgCode", mData.getOrgName());
                intent.putExtra("clickedPosition", getLayoutPosition());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_SPECIAL);
                intent.putExtra("trainId", "");
                intent.putExtra("trainTaskId", "");
                intent.putExtra("isSignUp", mIsSignUp);
                startActivity(intent);
            }
        }
    }
}
