/*
 * Shows a special topic's detail screen and lets the user enroll in it, open its courses and share
 * it as an image. onCreateAfter reads projectId and isSignUp from the intent and asks the
 * presenter for entry data. onGetSpecailEnterDataSucc stores the sign-up state and then requests
 * the detail. onGetSpecialDetailSucc fills the header, an HTML summary and the course list, whose
 * rows open course detail only for signed-up users. Sharing fetches an applet QR code once, caches
 * it, and then sends a rendered card to WeChat. The discussion, batch and parameter callbacks do
 * nothing here.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import net.ralrivel.project.corelib.entity.DiscussMainListEntity;
import net.ralrivel.project.corelib.entity.SpecialDetailEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.course.presenter.ISpecialDetailPresenter;
import net.ralrivel.project.volcano.function.course.presenter.SpecialDetailPresenter;
import net.ralrivel.project.volcano.function.share.ShareView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题详情
 */

public class SpecialDetailActivity extends MainframeActivity<ISpecialDetailPresenter> implements ISpecialDetailView, HeaderScrollHelper.ScrollableContainer, ISignChangeListener {

    /**
     * Header background, faded in by the scroll listener set up in onCreateAfter.
     */
    @BindView(R.id.view_project_detail_header_bg)
    View mViewProjectDetailHeaderBg;
    @BindView(R.id.iv_project_detail_back)
    ImageButton mIvProjectDetailBack;
    @BindView(R.id.iv_project_detail_enroll)
    TextView mIvProjectDetailEnroll;
    /**
     * Header title, faded together with the background and set to the topic name.
     */
    @BindView(R.id.tv_project_detail_title)
    TextView mTvProjectDetailTitle;
    @BindView(R.id.tv_special_course_img)
    ImageView mTvSpecialCourseImg;
    @BindView(R.id.tv_special_course_title)
    TextView mTvSpecialCourseTitle;
    /**
     * Container that receives a freshly built WebView for the summary each time the detail loads.
     */
    @BindView(R.id.tv_special_course_summary)
    RelativeLayout mTvSpecialCourseSummary;
    @BindView(R.id.tv_special_course_people_on_study)
    TextView mTvSpecialCoursePeopleOnStudy;
    @BindView(R.id.tv_special_course_count)
    TextView mTvSpecialCourseCount;
    @BindView(R.id.rv_special_course_list)
    RecyclerView mRvSpecialCourseList;
    /**
     * Bottom enroll bar, hidden until the sign-up state is known and again once the user is signed
     * up.
     */
    @BindView(R.id.layout_special_detail_bottom_button_container)
    RelativeLayout mLayoutSpecialDetailBottomButtonContainer;
    /**
     * Outer scroller; it drives the header fade and is returned as the scrollable view for
     * HeaderScrollHelper.
     */
    @BindView(R.id.layout_scrollable_target)
    NestedScrollView mLayoutScrollableTarget;

    /**
     * Replaced in onCreateAfter by the "projectId" extra. That value is null if the extra is
     * absent. It is used for the entry-data, detail, enroll and QR code requests.
     */
    private String mProjectId = "";

    /**
     * Layout manager that measures every item itself, so the list reports its full content size
     * instead of one row's height.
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
            /**
             * 自定义 LinearLayoutManager 使用该方法会在 self-measuring 的布局中根据上下文进行measure
             * 避免嵌套 NestedScrollView 时出现 RecyclerView 仅显示一个 itemView 高度
             */
            int itemCount = state.getItemCount();
            // With no items, the default LinearLayoutManager measurement is used unchanged.
            if (itemCount == 0) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                return;
            }
            int holdMeasuredHeight = 0;
            int holdMeasuredWidth = 0;
            // Vertical: the height is the sum of all item heights and the width is the spec's
            // size. For example, items of 100, 120 and 80 px give a height of 300.
            if (LinearLayoutManager.VERTICAL == getOrientation()) {
                // getViewForPosition fetches a view bound to each position, so every row is bound
                // and measured on each pass.
                for (int i = itemCount - 1; i >= 0; i--) {
                    View view = recycler.getViewForPosition(i);
                    if (view == null) {
                        continue;
                    }
                    measureChild(view, widthSpec, heightSpec);
                    holdMeasuredHeight += view.getMeasuredHeight();
                }
                holdMeasuredWidth = View.MeasureSpec.getSize(widthSpec);
            } else { // LinearLayoutManager.HORIZONTAL
                // Horizontal: the width is the sum of item widths, capped at the spec width, and
                // the height is the tallest item, capped at the spec height. For example, widths
                // 200 and 300 with a spec width of 400 give 400, and heights 80 and 120 with a
                // spec height of 600 give 120.
                int maxHeight = 0;
                for (int i = itemCount - 1; i >= 0; i--) {
                    View view = recycler.getViewForPosition(i);
                    if (view == null) {
                        continue;
                    }
                    measureChild(view, widthSpec, heightSpec);
                    holdMeasuredWidth += view.getMeasuredWidth();
                    if (maxHeight < view.getMeasuredHeight()) {
                        maxHeight = view.getMeasuredHeight();
                    }
                }
                if (holdMeasuredWidth > View.MeasureSpec.getSize(widthSpec)) {
                    holdMeasuredWidth = View.MeasureSpec.getSize(widthSpec);
                }
                holdMeasuredHeight = View.MeasureSpec.getSize(heightSpec);
                // When no item has any height, the spec's height is kept.
                if (maxHeight != 0 && maxHeight < holdMeasuredHeight) {
                    holdMeasuredHeight = maxHeight;
                }
            }
            // The measured size is set directly; super.onMeasure is not called on this path.
            setMeasuredDimension(holdMeasuredWidth, holdMeasuredHeight);
        }

    }

    /**
     * Both back buttons close the screen. Enroll sends the project id and the current user's id to
     * the presenter, which answers through onEnrollSucc or onEnrollFailed.
     */
    @OnClick({R.id.iv_project_detail_back, R.id.iv_project_detail_normal_back, R.id.iv_project_detail_enroll})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_project_detail_back
                || view.getId() == R.id.iv_project_detail_normal_back) {
            finish();
        } else if (view.getId() == R.id.iv_project_detail_enroll) {
            getPresenter().enroll(mProjectId, UserManager.getInstance().getCurrentUser().getId());
        }
    }

    /**
     * The QR code is requested from the presenter only until a URL has been cached. After that,
     * the cached values are reused by passing null to the success handler.
     */
    @OnClick({R.id.iv_course_center_right_share, R.id.iv_course_center_right_share_gray})
    public void onShareClick(View view) {
        if (mQrcodeUrl != null) {
            onGetAppletQrcodeSucc(null);
        } else {
            getPresenter().getAppletQrcode(getCurrentUserId(), 2, mProjectId);
        }
    }

    /**
     * Cached from the first response that carries "imageUrl". It stays null until then.
     */
    private String mQrcodeUrl;
    /**
     * Scene from the same response, later copied into the outgoing share message.
     */
    private String mScene;

    /**
     * A null result means "use the cached values". A non-null result replaces both, and a missing
     * key sets that value back to null.
     */
    @Override
    public void onGetAppletQrcodeSucc(JSONObject result) {
        if (result != null) {
            mQrcodeUrl = result.optString("imageUrl", null);
            mScene = result.optString("scene", null);
        }

        // If the response has no imageUrl, a share-failed message is shown and no dialog opens.
        if (mQrcodeUrl == null) {
            AeduToastUtil.show("分享失败");
            return;
        }

        // Offers two targets, WeChat friend and WeChat circle. Their indexes arrive as which,
        // matching the 0/1 note below.
        ShareDialog.show(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Needs mSpecialDetailEntity to be set already by onGetSpecialDetailSucc, since
                // its image, name and summary fill the card.
                ShareView.CourseCenterData data = new ShareView.CourseCenterData();
                data.coverImageUrl = mSpecialDetailEntity.getImageUrl();
                data.title = mSpecialDetailEntity.getName();
                data.description = Html.fromHtml(mSpecialDetailEntity.getSummaryWithNoImage());
                data.recommenderAvatar = getCurrentUser().getImageUrl();
                data.recommenderOrg = getCurrentUser().getOrgName();
                data.recommenderName = getCurrentUser().getRealName();
                data.qrcodeUrl = mQrcodeUrl;

                // ShareView renders the card and returns a full bitmap and a clipped bitmap
                // through onResult, or an error message.
                ShareView.attachCourseCenter(SpecialDetailActivity.this, data, new ShareView.Callback() {
                    @Override
                    public void onResult(final Bitmap bitmap, final Bitmap clipedBitmap) {
                        // Nothing is sent if the detail is no longer present.
                        if (mSpecialDetailEntity == null) {
                            return;
                        }
                        try {

                            ShareMessage data = new ShareMessage();
                            // 0 为微信好友，1 为朋友圈
                            data.title = which == 0 ? "现在开启学习旅程\uD83D\uDC47" : mSpecialDetailEntity.getName();
                            data.webpageUrl = "http://www.share-portal.example/";
                            // The scene cached from the QR code response is passed on with the
                            // message.
                            data.scene = mScene;

                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // The full image is encoded as a JPEG at quality 100.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            data.imageData = bos.toByteArray();

                            ByteArrayOutputStream tbos = new ByteArrayOutputStream();
                            // The thumbnail is half size in each dimension and encoded at quality
                            // 60. For example, a 750x1334 card yields a 375x667 thumbnail.
                            Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 60, tbos);

                            data.thumb = tbos.toByteArray();
                            data.description = getString(R.string.app_name);
                            tbos.close();
                            bos.close();

                            // Each target's callbacks recycle both bitmaps on success and on
                            // error, so neither bitmap may be used after the share call.
                            if (which == 0) {
                                data.msgType = 6;
                                ShareManager.getInstance().shareToWeChatFriend(data, new ShareManager.Callback() {
                                    @Override
                                    public void onSuccess(Object... extra) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                    }

                                    @Override
                                    public void onError(String tips) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                        AeduToastUtil.show(tips);
                                    }
                                });
                            } else if (1 == which) {
                                data.msgType = 2;
                                ShareManager.getInstance().shareToWeChatTimeline(data, new ShareManager.Callback() {
                                    @Override
                                    public void onSuccess(Object... extra) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                    }

                                    @Override
                                    public void onError(String tips) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                        AeduToastUtil.show(tips);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            AeduToastUtil.show("分享失败");
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        AeduToastUtil.show("分享失败");
                    }
                });
            }
        }, ShareItem.WECHAT_FRIEND, ShareItem.WECHAT_CIRCLE);
    }

    @Override
    protected ISpecialDetailPresenter createPresenter() {
        // The presenter reports back through the ISpecialDetailView callbacks implemented below.
        return new SpecialDetailPresenter(this, this);
    }

    /**
     * 将转发过来的html片段进行包装
     */
    private String makeHtml(String in) {
        if (TextUtils.isEmpty(in)
                || (in.toLowerCase().startsWith("<html") && in.toLowerCase().endsWith("</html>"))) {
            return in;
        }
        String html = "<html>";

        html += "<head>";
        html += "<title></title>";
        html += "<style>";
        html += "*{margin:0px;padding:0px;color:#666666;font-size:12px}";
        html += "</style>";
        html += "</head>";

        html += "<body>";

        html += in;

        html += "</html>";
        return html;
    }

    /**
     * The layout must be set and bound before any bound field is touched. The bottom bar and the
     * header are hidden until data arrives.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_special_detail);
        ButterKnife.bind(this);

        PiwikUtil.screen("专题详情");
        mLayoutSpecialDetailBottomButtonContainer.setVisibility(View.GONE);
        mLayoutHeaderRoot.setVisibility(View.GONE);

        mProjectId = getIntent().getStringExtra("projectId");
        // If the extra is absent, the default of 2 is kept, which shows the enroll bar once
        // onSignChanged runs.
        mIsSignUp = getIntent().getIntExtra("isSignUp", mIsSignUp);
        mUserId = UserManager.getInstance().getCurrentUser().getId();
        // The header's alpha is scrollY divided by the header height, capped at 1. For example,
        // with a 150 px header, a scroll of 75 gives 0.5 and a scroll of 300 gives 1.
        mLayoutScrollableTarget.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int actionBarheight = getResources().getDimensionPixelSize(R.dimen.mainframe_header_height);
                float alpha = Math.min(scrollY * 1.0f / actionBarheight, 1f);

                mViewProjectDetailHeaderBg.setAlpha(alpha);
                mTvProjectDetailTitle.setAlpha(alpha);
            }
        });

        // The custom manager keeps the list at full height inside the NestedScrollView.
        final WrapLinearLayoutManager manager = new WrapLinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        mRvSpecialCourseList.setLayoutManager(manager);
        // Starts the load chain: entry data first, then the detail request from its success
        // callback.
        getPresenter().getSpecailEnterData(mProjectId);
    }

    @Override
    public View getScrollableView() {
        return mLayoutScrollableTarget;
    }

    /**
     * Set by the detail callback and read later by the share flow.
     */
    private SpecialDetailEntity mSpecialDetailEntity;
    private SpecialAdapter mSpecialAdapter;
    private WebView webView;
    /**
     * Compared with BooleanEnum.True's value to decide on the enroll bar and on whether course
     * rows can be clicked.
     */
    private int mIsSignUp = 2; //是否已报名

    /**
     * The share icons are hidden when the user's shieldShare is 1 or when the tenant check passes,
     * and shown otherwise.
     */
    @Override
    public void onGetSpecialDetailSucc(SpecialDetailEntity entity) {
        try {
            mSpecialDetailEntity = entity;
            if (1 == mUserManager.getCurrentUser().getShieldShare()) { //不可见
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.GONE);
                findViewById(R.id.iv_course_center_right_share_gray).setVisibility(View.GONE);
            } else if (TenantManager.getInstance().isJinShanEnvironment()) { //金山不可见
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.GONE);
                findViewById(R.id.iv_course_center_right_share_gray).setVisibility(View.GONE);
            } else {    //非金山则可见
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_course_center_right_share_gray).setVisibility(View.VISIBLE);
            }

            ImageUtil.loadHalf(mTvSpecialCourseImg, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
            mTvProjectDetailTitle.setText(entity.getName());
            mTvSpecialCourseTitle.setText(entity.getName());
            // Old summary views are removed first, so a repeated load does not stack WebViews.
            mTvSpecialCourseSummary.removeAllViews();
            WebView webView = new WebView(this);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // The charset is given in the MIME type, so non-ASCII summary text decodes as UTF-8.
            webView.loadData(makeHtml(entity.getSummary()), "text/html; charset=UTF-8", null);
            mTvSpecialCourseSummary.addView(webView);

            mTvSpecialCoursePeopleOnStudy.setText(String.format(Locale.getDefault(), "%d人在学", entity.getUserNum()));
            mTvSpecialCourseCount.setText(String.format(Locale.getDefault(), "%d节课程", entity.getCourseNum()));


            // A new adapter is built for each detail response, replacing any earlier list.
            mSpecialAdapter = new SpecialAdapter(this, entity.getCourses());
            mRvSpecialCourseList.setAdapter(mSpecialAdapter);
            mSpecialAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    // Row clicks do nothing unless the user is signed up and the row has data.
                    if (BooleanEnum.True.getValue() != mIsSignUp) {
                        return;
                    }
                    if (mSpecialAdapter.getData() == null) {
                        return;
                    }
                    if (mSpecialAdapter.getData(position) == null) {
                        return;
                    }

                    //如果课程的lockFlag状态为1 则提示后台维护中
                    if (1 == mSpecialAdapter.getData(position).getLockFlag()) {
                        Toast.makeText(SpecialDetailActivity.this, "课程后台维护中,暂停学习", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //专题-课程点击事件 piwi
                    PiwikUtil.event("special_detail_into_course_detail");
                    PiwikUtil.event("special_detail_course_item_click");
                    //点击后 课程跳转
                    Intent intent;
                    // Course type 6 opens the INTENT_ACTION_COURSE_DETAIL_FACE action; every other
                    // type opens the normal course detail action.
                    if (6 == mSpecialAdapter.getData(position).getCourseEtype()) {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    } else {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    }
                    // The course's ids and the current sign-up state travel to the detail screen
                    // as extras.
                    intent.putExtra("projectId", mSpecialAdapter.getData(position).getProjectId());
                    intent.putExtra("trainId", mSpecialAdapter.getData(position).getTrainId());
                    intent.putExtra("trainTaskId", mSpecialAdapter.getData(position).getTrainTaskId());
                    intent.putExtra("courseId", mSpecialAdapter.getData(position).getCourseId());
                    intent.putExtra("isSignUp", mIsSignUp);
                    SpecialDetailActivity.this.startActivity(intent);
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    return false;
                }
            });
        } catch (Exception e) {
            AeduToastUtil.show("加载失败");
        }
    }

    @Override
    public void onGetSpecialDetailFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onError(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * A missing or non-integer "isSignUp" throws JSONException. In that case only a toast appears
     * and the detail is never requested.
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
    public void onGetSpecailEnterDataFail(String msg) {
        AeduToastUtil.show(msg);
    }


    private String mUserId = "";

    /**
     * The discussion callbacks from the view interface are left empty; this screen shows no
     * discussions.
     */
    @Override
    public void onGetDiscussListSucc(DiscussMainListEntity entity, boolean isAll) {

    }

    @Override
    public void onGetDiscussListFailed(String msg) {

    }

    @Override
    public void onThumbUpForDiscussSucc(int position) {

    }

    @Override
    public void onThumbUpForDiscussFailed(String msg) {

    }

    @Override
    public void onCancelThumbUpForDiscussSucc(int position) {

    }

    @Override
    public void onCancelThumbUpForDiscussFailed(String msg) {

    }

    @Override
    public void onDeleteDiscussSucc(CommonUseAlertDialog dialog, int position, String msg) {

    }

    @Override
    public void onDeleteDiscussFailed(CommonUseAlertDialog dialog, String msg) {

    }

    /**
     * On success the screen marks itself signed up, which hides the bar. It then posts a bus event
     * with arg1 1 and the caller's "position" extra, or -1 if that extra is absent.
     */
    @Override
    public void onEnrollSucc() {
        AeduToastUtil.show(getString(R.string.res_app_special_sign_up_success));
        onSignChanged(1);

        // 通知报名状态改变
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 1;
        event.arg2 = getIntent().getIntExtra("position", -1);
        EventBusController.post(event);
    }

    @Override
    public void onEnrollFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * The bar is hidden only when the value equals BooleanEnum.True's value; any other value,
     * including the default 2, shows it.
     */
    @Override
    public void onSignChanged(int isSignUp) {
        mIsSignUp = isSignUp;
        mLayoutSpecialDetailBottomButtonContainer.setVisibility(BooleanEnum.True.getValue() == isSignUp ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds one course row: title, optional teacher, credits, and either the cover image or a
     * locked image.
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

        @Override
        public void update(int position, SpecialDetailEntity.Course data) {
            specialTitleTv.setText(data.getName());

            // The teacher text and its divider are shown or hidden together, depending on whether
            // a master teacher name is present.
            if (!TextUtils.isEmpty(data.getMasterTeacherName())) {
                specialTeacherTv.setText(getString(R.string.res_app_speacial_teacher_xxx, data.getMasterTeacherName()));
                specialTeacherTv.setVisibility(View.VISIBLE);
                specialTeacherDivider.setVisibility(View.VISIBLE);
            } else {
                specialTeacherTv.setVisibility(View.GONE);
                specialTeacherDivider.setVisibility(View.GONE);
            }

            specialScoreChangeLineTv.setVisibility(View.GONE);//这个不用显示
            specialScoreTv.setVisibility(View.VISIBLE);


            // The score field shows the course credit through a formatted string resource.
            specialScoreTv.setText(getString(R.string.res_app_special_detail_xx_credits, data.getCredit()));


            specialStudyProgressTv.setVisibility(View.GONE);

            //锁定课程  0 课程可点击  1 课程不可点击
            if (1 == data.getLockFlag()) {
                // Clearing Glide first stops an earlier image request on this recycled view from
                // replacing the locked image.
                Glide.clear(specialIv);
                specialIv.setImageResource(R.mipmap.res_app_course_is_editing_bg);
            } else {
                ImageUtil.loadHalf(specialIv, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
            }
        }
    }

    /**
     * The adapter creates a row holder from the special detail item layout for every view type.
     */
    class SpecialAdapter extends BaseRecyclerViewAdapter<SpecialDetailEntity.Course> {
        public SpecialAdapter(@NonNull Context context) {
            super(context);
        }

        public SpecialAdapter(@NonNull Context context, @NonNull List<SpecialDetailEntity.Course> data) {
            super(context, data);
        }

        @Override
        public ViewHolder<SpecialDetailEntity.Course> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new SpecialViewHolder(inflate(R.layout.item_activity_special_detail_list));
        }
    }

    /**
     * The batch and parameter callbacks from the view interface are left empty on this screen.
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
}
