/*
 * Displays one question thread: the question body sits in a list header with its follow-ups and
 * attachments, and a paged list of answers sits below it. The thread can be followed, liked,
 * reported, rewarded, adopted, appended to or deleted from here. Each onStart goes through
 * getUrlData, which reads the askId extra and asks the presenter for the content. The presenter
 * answers through view callbacks: initUrlData stores the question and first answer page in fields
 * and rebuilds the header. Other callbacks, such as adapterGiveALike and removeQuestionAnswer,
 * patch shared fields like mAnswerListEntity, mSupportIndex and mDeleteAnswerIndex, so an index
 * must be stored before the presenter call whose callback reads it.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.DBus;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.entity.FindAddQuestionEntity;
import net.ralrivel.project.corelib.entity.FindQAContentAnswerListEntity;
import net.ralrivel.project.corelib.entity.FindQAContentAnswerListInfoEntity;
import net.ralrivel.project.corelib.entity.FindQAContentEntity;
import net.ralrivel.project.corelib.entity.FindQuestionContentAttachEntity;
import net.ralrivel.project.corelib.entity.FindUsableScoreEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.popwindow.ReportPopupWindow;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.utils.voice.VoicePlayUtils;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.corelib.widget.dialog.ImitationIosDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.corelib.widget.toast.ToastUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.find.presenter.IFindQuestionContentActivityPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindQuestionContentActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindAnswerAndQuestionPicAdapter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindContentAddQuestionAdapter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindQuestionContentAdapter;
import net.ralrivel.project.volcano.function.find.view.dialog.ChoosePhotoDialog;
import net.ralrivel.project.volcano.function.find.view.dialog.FindRewardDialog;
import net.ralrivel.project.volcano.function.find.view.popupwindow.FindReplyPopWindow;

/**
 * Expects an askId string extra, and without it only the empty-state layout is shown. The optional
 * extras pos, type and auditState only affect the events posted to other screens and whether the
 * report icon shows.
 */
public class FindQuestionContentActivity extends MainframeActivity<IFindQuestionContentActivityPresenter> implements IFindQuestionContentActivityView{

    private RelativeLayout mFinish;
    private XRecyclerView mLv;
    private FindQuestionContentAdapter mAdapter;
    private ListViewForScrollview mAddQuestionList;
    private View mHeaderView;
    private TextView mDeleteQuestion;
    private RelativeLayout mAddQuestion;
    /**
     * Set from the askId extra in getUrlData and passed to most presenter calls. It stays null
     * while the extra is missing.
     */
    private String mAskId ;
    /**
     * Follow-up questions from a load. initUrlData only assigns it when the loaded list is
     * non-empty, so a later load with no follow-ups keeps the previous list.
     */
    private List<FindAddQuestionEntity> mAddQuestionEntity;
    /**
     * Question from the last load, null until initUrlData first receives one. initAdoptDialog and
     * the reward confirm read it directly and so rely on a load having finished first.
     */
    private FindQAContentEntity mContentEntity;
    private RelativeLayout mParentLayout;
    /**
     * Days left on the question's reward, copied on each load; -1 until then. A value of 0 makes
     * initAdoptDialog refuse a positive score.
     */
    private int mLastDay = -1;
    private FindReplyPopWindow mCommentPopWindow;
    /**
     * Answer picked in onShowRewardDialog, sent with commitRewardScore once the reward dialog is
     * confirmed.
     */
    private String mAnswerId;
    /**
     * Copied from getUsableRewardScore in setContentData. In initAdoptDialog, 0 shows
     * getRewardLayout1, and any other value shows getRewardLayout with the remaining score text.
     */
    private int mUseableRewardScore = 0;
    /**
     * Current answer page. Every answer-position callback (item, support, adopt, reward, delete)
     * indexes into its paginate data.
     */
    private FindQAContentAnswerListEntity mAnswerListEntity;
    private LinearLayout mContentNoLayout;
    private LinearLayout mDeleteLayout;
    /**
     * Copied from getBestNum on each load and handed to the adapter on every refresh of the answer
     * rows.
     */
    private int mIsBest;
    private RelativeLayout mFocusOnState;
    private TextView mFollowState;
    /**
     * 1 means followed, so the follow button removes the follow when it is 1 and saves one
     * otherwise. The two success callbacks set it to 1 or 2.
     */
    private int mFollowIndex;
    private TextView mNoDataLayout;
    /**
     * Row position stored in onSupportClick before the presenter call. adapterGiveALike and
     * adapterCancelSupport read it later to update that row.
     */
    private int mSupportIndex;
    private TextView mButText;
    /**
     * Copied from getAcceptedNum on each load and passed to the adapter with the rows.
     */
    private int mAcceptNum;
    /**
     * Row position stored in deleteAnswer before the confirm dialog opens, and read by
     * removeQuestionAnswer to drop that row.
     */
    private int mDeleteAnswerIndex;
    /**
     * Requested through PermissionsActivity before a voice clip plays. The outcome returns in
     * onActivityResult under PLAY_VOICE_CODE.
     */
    private static final String[] mPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO,};
    private FindQuestionContentAttachEntity mVoiceEntity;
    /**
     * Answer count shown in mAnswerNum. Each header build resets it from getAnswerNum, and
     * removeQuestionAnswer lowers it.
     */
    private int mAnswerSize;
    private TextView mAnswerNum;
    private FindQuestionContentAttachEntity mPicEntity;
    private ImageView mVoiceState;
    private VoicePlayUtils mVoicePlayUtils;
    /**
     * Evaluated while the activity object is constructed, before onCreate, and appended to each
     * score-related message.
     */
    private String mScoreName = UserManager.getInstance()
                .getCurrentUser().getScoreName();
    /**
     * Request code shared by startPermissionsActivity and onActivityResult to tie the permission
     * result to voice playback.
     */
    public static final int PLAY_VOICE_CODE = 555;
    /**
     * Usable score delivered to getUsableScore. The reward confirm handler compares the typed
     * value against it.
     */
    private int mRewardScore = 0;
    /**
     * Same source as mUseableRewardScore. initAdoptDialog uses it as the upper bound for the
     * adoption score and in the remaining-score text.
     */
    private int mUsableScore = 0;
    /**
     * Answer page last requested. Full reloads reset it to 1, and onLoadMore advances it.
     */
    private int mPageNo;
    private int mAnonymous = 0;
    /**
     * Last report popup, kept so that a second tap does not open another one while it is showing.
     */
    private ReportPopupWindow reportPopupWindow;

    @Override
    protected IFindQuestionContentActivityPresenter createPresenter() {
        // The activity is passed twice, once as the context and once as the view that receives
        // callbacks.
        return new FindQuestionContentActivityPresenter(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_find_question_content);
        // Hides the shared header bar of the base activity, and the layout supplies its own back
        // control.
        getLayoutHeaderView().setVisibility(View.GONE);
        setHeaderTitle("问答详情");
        // Records the screen view in the Piwik analytics helper.
        PiwikUtil.screen("发现/问答/问答详情");
        // initView must run here, before onStart, because getUrlData touches mLv and
        // mContentNoLayout, which initView looks up.
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start also refreshes the thread when returning from the answer screen
        // or from PermissionsActivity.
        getUrlData();
    }


    @Override
    public void getUrlData(){
        // Paging restarts at 1 because the load replaces the whole answer page.
        mPageNo = 1;
        Intent mIntent = getIntent();
        // The loading dialog opened here is closed at the end of initUrlData, or right below when
        // there is no askId.
        showProgressDialog();
        if(mIntent.getStringExtra("askId")!= null){
            mLv.setVisibility(View.VISIBLE);
            mAskId = mIntent.getStringExtra("askId");
            mContentNoLayout.setVisibility(View.GONE);
            getPresenter().getContentUrlData(mAskId);
        }else{
            // With no askId there is nothing to load, so the dialog closes at once and only the
            // empty layout shows. Tapping that layout calls getUrlData again.
            dismissProgressDialog();
            mContentNoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getUsableScore(FindUsableScoreEntity entity) {
        final FindRewardDialog mRewardDialog = new FindRewardDialog(this);
        mRewardDialog.show();
        // Tapping outside cancels without running any of the confirm checks.
        mRewardDialog.setCanceledOnTouchOutside(true);
        mRewardScore = entity.getUsableScore();
        TextView mTvUsableScore = mRewardDialog.getIntegral();
        SpannableString spannableString = new SpannableString(String.valueOf(entity.getUsableScore())+mScoreName+"可用");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
        // Only the digits are tinted. With a score of 120 the span covers indices 0 to 3, so "120"
        // takes the theme colour and the score name and "可用" keep the default colour.
        spannableString.setSpan(colorSpan,0,String.valueOf(entity.getUsableScore()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvUsableScore.setText(spannableString);
        initRewardDialog(mRewardDialog);
    }

    private void initRewardDialog(final FindRewardDialog dialog) {
        // Each validation step re-reads and trims this field rather than caching the text.
        final EditText mEtRewardNum = dialog.getEtIntegral();
        dialog.getCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, too many digits, above the usable score, not
                // positive, and above the limit. The first that fails shows a toast and returns
                // with the dialog still open.
                if(!"".equals(mEtRewardNum.getText().toString().trim())){
                    // Comparing digit counts first rejects long input before Integer.valueOf
                    // parses it. With 50 usable, "1234" has 4 digits against 2 and stops here.
                    if(String.valueOf(mRewardScore).length() < mEtRewardNum.getText().toString().trim().length()){
                        AeduToastUtil.show("打赏"+mScoreName+"不能大于可用"+mScoreName);
                        return;
                    }
                    if(mRewardScore < Integer.valueOf(mEtRewardNum.getText().toString().trim())){
                        AeduToastUtil.show("打赏"+mScoreName+"不能大于可用"+mScoreName);
                        return;
                    }
                    // Catches input such as "0" or "00": with 50 usable, "00" passes both earlier
                    // checks and is stopped here as zero.
                    if(Long.valueOf(mEtRewardNum.getText().toString().trim()) <= 0){
                        AeduToastUtil.show("打赏"+mScoreName+"不能为0");
                        return;
                    }
                    // A positive per-question limit on the content replaces the fixed cap of 999.
                    // Example: a limit of 100 and input 150 gives the limit toast even when 500 is
                    // usable.
                    if(mContentEntity.getRewardScoreLimit() > 0){
                        if(mContentEntity.getRewardScoreLimit()< Integer.valueOf(mEtRewardNum.getText().toString().trim())){
                            AeduToastUtil.show("系统最大允许打赏值为"+mContentEntity.getRewardScoreLimit()+mScoreName);
                            return;
                        }
                    }else{
                        if(Integer.valueOf(mEtRewardNum.getText().toString().trim()) > 999){
                            AeduToastUtil.show("系统最大允许打赏值为999"+mScoreName);
                            return;
                        }
                    }
                    // Only reached after every check passes, and the dialog closes only then.
                    // rewardSuccess later reloads the thread.
                    getPresenter().commitRewardScore(mAskId,mAnswerId,getCurrentUserId(),Integer.valueOf(mEtRewardNum.getText().toString().trim()));
                    dialog.dismiss();
                }else{
                    AeduToastUtil.show("打赏"+mScoreName+"不能为空");
                    return;
                }
            }
        });
    }

    @Override
    public void rewardSuccess() {
        ToastUtil toastUtil = new ToastUtil(this,"打赏成功",1000);
        toastUtil.show();
        getUrlData();
    }

    @Override
    public void saveQuestionFollowSuccess() {
        mFollowIndex = 1;
        mFocusOnState.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_shape_round_30_line_gray_bg_white));
        mFollowState.setTextColor(getResources().getColor(R.color.gray_6A6A6A));
        mFollowState.setText("已关注");
    }

    @Override
    public void removeQuestionFollowSuccess() {
        mFocusOnState.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_shape_round_bg_white_stroken_theme_color));
        mFollowState.setTextColor(getResources().getColor(R.color.theme_color));
        mFollowState.setText("关注");
        mFollowIndex = 2;
    }
    @Override
    public void removeQuestionAnswer() {
        mAnswerListEntity.getPaginateData().remove(mDeleteAnswerIndex);
        mAdapter.notifyDataSetChanged();
        // Each removal lowers the count by one, and it never goes below 0.
        mAnswerSize = Math.max(mAnswerSize - 1, 0);
        if(mAnswerSize > 0){
            mAnswerNum.setText(String.valueOf(mAnswerSize)+"条回答");
        }else{
            mAnswerNum.setText(String.valueOf(0)+"条回答");
        }
    }

    @Override
    public void showContentNoData() {
        mLv.setVisibility(View.GONE);
        mContentNoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void giveALikeSuccess() {
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg2 = getIntent().getIntExtra("pos",-1);
        if (1 == getIntent().getIntExtra("type",-1)) {
            event.arg1 = 26;
        }else if (2 == getIntent().getIntExtra("type",-1)){
            event.arg1 = 28;
        }else if (3 == getIntent().getIntExtra("type",-1)){
            event.arg1 = 30;
        }
        EventBusController.post(event);
    }

    @Override
    public void cancelSupportSuccess() {
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        if (1 == getIntent().getIntExtra("type",-1)){
            event.arg1 = 27;
        }else if (2 == getIntent().getIntExtra("type",-1)){
            event.arg1 = 29;
        }else if (3 == getIntent().getIntExtra("type",-1)){
            event.arg1 = 31;
        }
        event.arg2 = getIntent().getIntExtra("pos",-1);
        EventBusController.post(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mVoicePlayUtils != null){
            mVoicePlayUtils.stopVoice();
        }
    }

    private void initView() {
        mParentLayout = (RelativeLayout) findViewById(R.id.rl_question_content_layout);
        mContentNoLayout = (LinearLayout) findViewById(R.id.ll_no_data_layout_qa_content);
        mFocusOnState = (RelativeLayout) findViewById(R.id.rl_question_content_focus_on_state);
        mFinish = (RelativeLayout) findViewById(R.id.rl_mainframe_header_image_text);
        mFollowState = (TextView) findViewById(R.id.tv_question_content_follow_tate);
        mButText = (TextView) findViewById(R.id.tv_find_question_content_state);
        mLv = (XRecyclerView) findViewById(R.id.lv_find_question_content_list);
        mAddQuestion = (RelativeLayout) findViewById(R.id.rl_find_question_content);
        // Sets the empty layout from the extra up front, and getUrlData repeats the same check
        // when it loads.
        if(getIntent().getStringExtra("askId")!= null){
            mContentNoLayout.setVisibility(View.GONE);
        }else{
            mContentNoLayout.setVisibility(View.VISIBLE);
        }
        mLv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        mLv.setLoadingMoreProgressStyle(22);
        mLv.setLoadingMoreEnabled(true);
        // Only load-more is used and pull-to-refresh stays off, which is why onRefresh below is
        // empty.
        mLv.setPullRefreshEnabled(false);
        mLv.setFootViewText("加载中", "我是有底线的~");

        // The popup must exist before changePopWindowState installs the listener that dismisses
        // it.
        mCommentPopWindow = new FindReplyPopWindow();
        changePopWindowState();

        // initAdapter must come before initOnClick, which attaches listeners to mAdapter and
        // mDeleteQuestion, both created in initAdapter.
        initAdapter();
        initOnClick();
    }

    private void changePopWindowState() {
        // Treats a jump in the root layout's bottom edge larger than a third of the screen height
        // as the soft keyboard opening or closing. On a 1920-pixel-tall display the threshold is
        // 640, so a bottom moving from 1000 to 1800 counts as closing and dismisses the reply
        // popup.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int mKeyHeight = dm.heightPixels / 3;
        mParentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bottoms are skipped so that the first layout pass, where the old bounds are
                // 0, is not read as a keyboard change.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > mKeyHeight)) {
                    //软键盘弹出
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > mKeyHeight)) {
                    if (mCommentPopWindow != null) {
                        //软键盘收起
                        mCommentPopWindow.dismissPop();
                    }
                }
            }
        });
    }

    private void initOnClick() {
        // The bottom button appends a follow-up when the current user wrote the question and posts
        // an answer otherwise. CommentEditInit receives 3 or 1 as its last argument for these two
        // cases.
        mAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PiwikUtil.event("ask_detail_find_question_content_tag");
                // The author check needs mContentEntity, so before the first load a tap takes the
                // answer branch.
                if(mContentEntity!= null && mContentEntity.getCreateUser().equals(UserManager.getInstance().getCurrentUser().getId())){
                    mCommentPopWindow.CommentEditInit(FindQuestionContentActivity.this, mAddQuestion, new FindReplyPopWindow.ShortVideoCommentResult() {
                        @Override
                        public void onResult(boolean confirm, String comment, int anonymous) {
                            // Over-long follow-up text is cut and put back into the edit box
                            // instead of being sent, so the user has to confirm again.
                            if (comment.toString().length() > 200){
                                showStringToast("最多输入200字");
                                mCommentPopWindow.setEditTextContent(comment.substring(0,199));
                            }else {
                                // Empty input only shows a prompt. The trimmed text goes to
                                // addQuestionSave, and the anonymous flag is used here only for
                                // analytics.
                                if (comment.toString().length() > 0 && comment.toString().length() <= 200) {
                                    if (anonymous == 1) {//匿名
                                        PiwikUtil.event("ask_anonymous_tag");
                                    }
                                    getPresenter().addQuestionSave(UserManager.getInstance().getCurrentUser().getId(), mAskId, comment.trim());
                                    mCommentPopWindow.dismissPop();
                                } else {
                                    showStringToast("请填写追加内容");
                                }
                            }
                            }
                    },3);
                }
                else {
                    mCommentPopWindow.CommentEditInit(FindQuestionContentActivity.this, mAddQuestion, new FindReplyPopWindow.ShortVideoCommentResult() {
                        @Override
                        public void onResult(boolean confirm, String comment, int anonymous) {
                            PiwikUtil.event("ask_detail_find_question_content_tag");
                                if(anonymous == 1){//匿名
                                    PiwikUtil.event("ask_anonymous_tag");
                                }
                                // Unlike the author branch, this path has no length check, and the
                                // comment is passed untrimmed together with the anonymous flag.
                                getPresenter().sendAddQuestionToAnswer(mAskId,UserManager.getInstance().getCurrentUser().getId(),comment,anonymous);
                                mCommentPopWindow.dismissPop();
                        }
                    }, 1);
                }
            }
        });
        mDeleteQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        mAdapter.setClick(new FindQuestionContentAdapter.GoAnswerContentClick() {
             @Override
             public void onItemClick(int pos) {
                 PiwikUtil.event("find_question_layout_tag");
                 Intent goAnswer = new Intent(FindQuestionContentActivity.this,FindAnswerContentListActivity.class);
                 // When no answers are loaded, the intent starts the answer screen without an
                 // answerId or askId.
                 if(mAnswerListEntity != null && mAnswerListEntity.getPaginateData().size() > 0){
                     goAnswer.putExtra("answerId",mAnswerListEntity.getPaginateData().get(pos).getAnswerId());
                     goAnswer.putExtra("askId",mAskId);
                 }
                 startActivity(goAnswer);
             }

            @Override
            public void onSupportClick(int pos) {
                showProgressDialog();
                // Stored before the call because adapterGiveALike and adapterCancelSupport read it
                // to update the tapped row. isSupport 1 means already liked, so the tap cancels,
                // and any other value likes.
                mSupportIndex = pos;
                if(mAnswerListEntity.getPaginateData().get(pos).getIsSupport() == 1){
                    getPresenter().answerListCancelSupport(mAnswerListEntity.getPaginateData().get(pos).getAnswerId(),UserManager.getInstance().getCurrentUser().getId());
                }else{
                    getPresenter().giveALike(mAnswerListEntity.getPaginateData().get(pos).getAnswerId(), UserManager.getInstance().getCurrentUser().getId(), mAskId);
                }
            }

            @Override
            public void onReplyClick(int pos, LinearLayout mReply) {

            }

            @Override
            public void onAdoptClick(int pos) {
                initAdoptDialog(pos);
            }

            @Override
            public void onShowRewardDialog(int pos) {
                // The score request goes out first and mAnswerId is set right after. The reward
                // dialog reads mAnswerId only when confirmed, which happens after both.
                getPresenter().getUsableScore(getCurrentUserId());
                mAnswerId = mAnswerListEntity.getPaginateData().get(pos).getAnswerId();
            }

            @Override
            public void deleteAnswer(int pos) {
                // Stored for removeQuestionAnswer, which removes this row once the presenter
                // reports the removal.
                mDeleteAnswerIndex = pos;
                showDeleteAnswerDialog(pos);
            }

        } );
        mLv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {
                // With no answer page loaded there is nothing to page through, so loading is
                // marked finished.
                if(mAnswerListEntity == null){
                    showStringToast("暂无回答");
                    mLv.setNoMore(true);
                }else {
                    // Example: with totalPages 3 and mPageNo 3, another pull makes it 4. That
                    // value is clamped back to 3 and the list is marked finished without a
                    // request.
                    mPageNo++;
                    if (mPageNo > mAnswerListEntity.getTotalPages()) {
                        mPageNo = mAnswerListEntity.getTotalPages();
                        mLv.setNoMore(true);
                        return;
                    } else {
                        mLv.setNoMore(false);
                    }
                    // Passes true as the last flag, whereas getAnswerListData passes false for the
                    // same call.
                    getPresenter().getAnswerListData(UserManager.getInstance().getCurrentUser().getId(), mAskId, mPageNo, 10, true);
                }
            }
        });
        mFocusOnState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choice follows mFollowIndex as seeded in setContentData and flipped by the
                // follow success callbacks.
                if(1 == mFollowIndex){
                    getPresenter().questionFollowRemove(mAskId,getCurrentUserId());
                }else{
                    getPresenter().questionFollowSave(mAskId,getCurrentUserId());
                }
            }
        });
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK to the caller on close, the same as onKeyDown does for the
                // back key.
                setResult(RESULT_OK);
                finish();
            }
        });
        // Tapping the empty-state layout retries the whole load.
        mContentNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUrlData();
            }
        });
    }

    private void showDeleteAnswerDialog(final int pos) {
        final ImitationIosDialog dialog = new ImitationIosDialog(this);
        dialog.setTitle("提示");
        dialog.setContent("确定删除此条评论?");
        dialog.setLeftBtnTextAndColor("取消", getResources().getColor(R.color.blue_6AACF7));
        dialog.setRightBtnTextAndColor("删除", getResources().getColor(R.color.theme_assistant_color));
        dialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no answers are loaded, the confirm tap does nothing and the dialog stays
                // open.
                if (mAnswerListEntity != null) {
                    getPresenter().questionAnswerRemove(mAskId,mAnswerListEntity.getPaginateData().get(pos).getAnswerId());
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void initAdoptDialog(final int pos) {
        final ChoosePhotoDialog chooseVideoDialog = new ChoosePhotoDialog(this);
        // Picks which reward layout the adopt dialog shows from the usable reward value copied in
        // setContentData.
        if(mUseableRewardScore == 0){
            chooseVideoDialog.getRewardLayout1().setVisibility(View.VISIBLE);
            chooseVideoDialog.getRewardLayout().setVisibility(View.GONE);
        }else{
            chooseVideoDialog.getRewardLayout1().setVisibility(View.GONE);
            chooseVideoDialog.getRewardLayout().setVisibility(View.VISIBLE);
            // The remaining score shown is mUsableScore, the same value that doAlbum and doRecord
            // check typed scores against.
            chooseVideoDialog.getTvRewardScore().setText("剩余"+String.valueOf(mUsableScore)+"可用"+mScoreName);
        }
        // When getBestNum is 1, the "采纳且最佳" (adopt and best) button and its divider are hidden,
        // leaving "仅采纳" (adopt only).
        if(mContentEntity.getBestNum() == 1){
            chooseVideoDialog.getViewLine().setVisibility(View.GONE);
            chooseVideoDialog.getBtnRecord().setVisibility(View.GONE);
            chooseVideoDialog.getBtnDown().setVisibility(View.GONE);
        }else{
            chooseVideoDialog.getBtnRecord().setVisibility(View.VISIBLE);
            chooseVideoDialog.getViewLine().setVisibility(View.VISIBLE);
            chooseVideoDialog.setDownBtnText("采纳且最佳");
            chooseVideoDialog.getBtnDown().setVisibility(View.VISIBLE);
        }
        chooseVideoDialog.setUpBtnText("仅采纳");

        chooseVideoDialog.show();
        chooseVideoDialog.getBtnUp().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // The plain buttons send a score of 0. The last argument is 2 for adopt only and 1
                // for adopt as best, the same pairing that doAlbum and doRecord use below.
                getPresenter().commitBestAnswer(mAskId,mAnswerListEntity.getPaginateData().get(pos).getAnswerId(),"1",0,2);
                chooseVideoDialog.dismiss();
            }
        });
        chooseVideoDialog.getBtnDown().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                getPresenter().commitBestAnswer(mAskId,mAnswerListEntity.getPaginateData().get(pos).getAnswerId(),"1",0,1);
                chooseVideoDialog.dismiss();
            }
        });
            // The chooser callbacks carry the typed reward score. Blank becomes -1 and is sent as
            // 0, and a positive value must not exceed mUsableScore and is refused once mLastDay is
            // 0.
            chooseVideoDialog.setOnChooseListener(new ChoosePhotoDialog.OnChooseListener() {
                @Override
                public void doAlbum() {
                    int mScore = -1;
                    // Example: with mUsableScore 50 and mLastDay 2, input "30" passes all checks
                    // and commits 30, "60" stops with the reward toast, and blank commits 0.
                    if (!"".equals(chooseVideoDialog.getEtRewardScore().getText().toString()) && chooseVideoDialog.getEtRewardScore().getText().toString().length() > 0) {
                        mScore = Integer.valueOf(chooseVideoDialog.getEtRewardScore().getText().toString());
                    }
                    // A zero day count only blocks a positive score, so adopting with a blank
                    // field still works after the reward period ends.
                    if (mLastDay == 0 && mScore > 0) {
                        AeduToastUtil.show("悬赏已经结束不能再给" + getCurrentUser().getScoreName() + "！");
                        return;
                    }
                    if (-1 != mScore && mScore > mUsableScore) {
                        showStringToast("请填写正确悬赏" + mScoreName);
                        return;
                    }
                    // Only an explicit 0 or a negative number reaches this, because blank input is
                    // still -1 here.
                    if (mScore != -1 && mScore <= 0) {
                        showStringToast("采纳回答" + mScoreName + "不能为0");
                        return;
                    }
                    if (-1 == mScore) {
                        mScore = 0;
                    }
                    showProgressDialog();
                    getPresenter().commitBestAnswer(mAskId, mAnswerListEntity.getPaginateData().get(pos).getAnswerId(), "1", mScore, 2);
                    chooseVideoDialog.dismiss();
                }

                @Override
                public void doRecord() {
                    // Same parsing and checks as doAlbum, but it commits with 1 as the last
                    // argument instead of 2.
                    int mScore = -1;
                    if (!"".equals(chooseVideoDialog.getEtRewardScore().getText().toString()) && chooseVideoDialog.getEtRewardScore().getText().toString().length() > 0) {
                        mScore = Integer.valueOf(chooseVideoDialog.getEtRewardScore().getText().toString());
                    }
                    if (mLastDay == 0 && mScore > 0) {
                        AeduToastUtil.show("悬赏已经结束不能再给" + getCurrentUser().getScoreName() + "！");
                        return;
                    }
                    if (-1 != mScore && mScore > mUsableScore) {
                        showStringToast("请填写正确悬赏" + mScoreName);
                        return;
                    }
                    if (-1 != mScore && mScore <= 0) {
                        showStringToast("采纳回答" + mScoreName + "不能为0");
                        return;
                    }
                    if (-1 == mScore) {
                        mScore = 0;
                    }
                    showProgressDialog();
                    getPresenter().commitBestAnswer(mAskId, mAnswerListEntity.getPaginateData().get(pos).getAnswerId(), "1", mScore, 1);
                    chooseVideoDialog.dismiss();
                }
            });
        }
         private void showDeleteDialog(){
        final ImitationIosDialog dialog = new ImitationIosDialog(this);
        dialog.setTitle("提示");
        dialog.setContent("删除提问后，答案也会随即消失");
        dialog.setLeftBtnTextAndColor("取消",getResources().getColor(R.color.blue_6AACF7));
        dialog.setRightBtnTextAndColor("删除",getResources().getColor(R.color.theme_assistant_color));
        dialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here. On success, the deleteQuestion callback
                // finishes the activity, which takes the dialog with it.
                getPresenter().deleteQuestion(mAskId);
            }
        });
         dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
        private void initAdapter() {
        mAdapter = new FindQuestionContentAdapter(this);
        // The question body lives in a header inflated once and added to the list. Later loads
        // refill its views in initHeaderView instead of inflating a new one.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_lv_find_content_list_header, null);
        mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // These header views are looked up once here, and initUrlData and initOnClick use them on
        // every load.
        mAddQuestionList = (ListViewForScrollview) mHeaderView.findViewById(R.id.ll_find_content_add_list);
        mDeleteQuestion = (TextView) mHeaderView.findViewById(R.id.iv_item_find_content_delete);
        mDeleteLayout = (LinearLayout) mHeaderView.findViewById(R.id.ll_delete_question_content);
        mNoDataLayout = (TextView) mHeaderView.findViewById(R.id.iv_item_find_content_answer_no_data);
        mLv.addHeaderView(mHeaderView);
        mLv.setAdapter(mAdapter);
    }

    private void initAddQuestionLayout(String createUser) {
        // A new adapter is built on each load with the author id. Deleting an entry calls
        // deleteAddQA with that entry's id from mAddQuestionEntity.
        final FindContentAddQuestionAdapter addQuestionAdapter = new FindContentAddQuestionAdapter(this, mAddQuestionEntity,createUser);
        mAddQuestionList.setAdapter(addQuestionAdapter);
        addQuestionAdapter.setClick(new FindContentAddQuestionAdapter.AddQuestionClick() {
            @Override
            public void deleteAddQA(int pos) {
                getPresenter().deleteAddQA(mAddQuestionEntity.get(pos).getId());
            }
        });
    }
    private void initHeaderView(View headerView) {
        // Each of the four steps reads mContentEntity, so the header can only be filled after a
        // load has set it.
        setContentData(headerView);
        setLabelData(headerView);
        setPicData(headerView);
        setVoiceData(headerView);
    }

    private void setVoiceData(View headerView) {
        LinearLayout voiceView = (LinearLayout) headerView.findViewById(R.id.view_find_content_voice_content);
        RelativeLayout voiceLayout = (RelativeLayout) headerView.findViewById(R.id.rl_find_content_voice_play);
        TextView mVoiceLength = (TextView) headerView.findViewById(R.id.tv_find_content_voice_long);
        // Kept in a field so that onActivityResult can hand it to the player together with
        // mVoiceEntity.
        mVoiceState = (ImageView) headerView.findViewById(R.id.iv_find_content_voice_state);
        if(mContentEntity.getAskAttachList() != null && mContentEntity.getAskAttachList().size() != 0){
            for(int i = 0 ; i < mContentEntity.getAskAttachList().size() ; i ++){
                // Attachments with etype 1 feed the voice bubble and only the first one is used.
                // Any other etype hides the bubble until a match is found.
                if(1 == mContentEntity.getAskAttachList().get(i).getEtype()){
                    // This clip is what onActivityResult plays once the permissions are granted.
                    mVoiceEntity = mContentEntity.getAskAttachList().get(i);
                    voiceView.setVisibility(View.VISIBLE);
                    initVoiceData(mVoiceLength, voiceLayout,mVoiceState);
                    return;
                }else{
                    voiceView.setVisibility(View.GONE);
                }
            }
        }else{
            voiceView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAY_VOICE_CODE) {//播放语音
            // The else branch is the refusal case, so 0 is the code for granted. Playback uses the
            // application context and the clip found in the last header build.
            if (resultCode == 0) {
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                mVoicePlayUtils.setData(VolcanoApplication.getInstance(),mVoiceEntity.getFileUrl(),mVoiceEntity.getLength(),mVoiceState);//设置要播放的数据和状态
                mVoicePlayUtils.playVoice();
            } else {//权限拒绝，代表申请权限失败
                AeduToastUtil.show("申请播放语音权限失败！");
            }
        }
    }

    private void startPermissionsActivity(String[] permission) {
        // Playback is deferred: PermissionsActivity returns its result to onActivityResult under
        // PLAY_VOICE_CODE.
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, permission);
    }

    private void initVoiceData(TextView mVoiceLength, RelativeLayout voiceLayout, ImageView state) {
        // The bubble width grows with clip length, which is shown with a seconds mark. For a
        // 30-second clip the width is 0.5 of setting_length_800, and any result not above
        // setting_length_200 is raised to that minimum. There is no upper bound, so a 120-second
        // clip gets twice setting_length_800.
        float voiceTimes = mVoiceEntity.getLength()/60f;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voiceLayout.getLayoutParams();
        layoutParams.width = (int) (getResources().getDimension(R.dimen.setting_length_800) * voiceTimes);
        if(layoutParams.width > getResources().getDimension(R.dimen.setting_length_200)){

        }else{
            layoutParams.width = (int) getResources().getDimension(R.dimen.setting_length_200);
        }
        layoutParams.height = (int) getResources().getDimension(R.dimen.setting_length_100);
        voiceLayout.setLayoutParams(layoutParams);
        mVoiceLength.setText(mVoiceEntity.getLength() + "″");
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only requests storage and audio permissions, and playback starts in
                // onActivityResult.
                startPermissionsActivity(mPermissions);
            }
        });
    }

    private void setPicData(View headerView) {
        GridViewForScrollView picListView = (GridViewForScrollView) headerView.findViewById(R.id.view_find_content_pic_content);
        if(mContentEntity.getAskAttachList() != null && mContentEntity.getAskAttachList().size() != 0) {
            final List<String> list = new ArrayList<>();
            try {
                for (int i = 0; i < mContentEntity.getAskAttachList().size(); i++) {
                    // Only etype 2 attachments become pictures. Any exception while collecting
                    // is swallowed, and whatever was gathered before it is still shown.
                    if (2 == mContentEntity.getAskAttachList().get(i).getEtype()) {
                        list.add(mContentEntity.getAskAttachList().get(i).getFileUrl());
                    }
                }
            }catch(Exception e){

            }
            // Hides the grid both when there are no attachments and when none of them are
            // pictures.
            if (list.size() > 0) {
                picListView.setVisibility(View.VISIBLE);
                FindAnswerAndQuestionPicAdapter picAdapter = new FindAnswerAndQuestionPicAdapter(this, list);
                picListView.setAdapter(picAdapter);
                initGv(picListView, picAdapter, list);
            } else {
                picListView.setVisibility(View.GONE);
            }
        }else{
            picListView.setVisibility(View.GONE);
        }
    }

    private void initGv(GridViewForScrollView gridViewForScrollView, FindAnswerAndQuestionPicAdapter adapter, final List<String> list) {
        // Columns follow the picture count: 1 picture gives one column, 2 give two, and 3 or more
        // give three. Example: 4 pictures leave a remainder of 1 but exceed 3, so three columns.
        switch (list.size() % 3) {
            case 0:
                gridViewForScrollView.setNumColumns(3);
                break;
            case 1:
                if (list.size() > 3){
                    gridViewForScrollView.setNumColumns(3);
                }else{
                    gridViewForScrollView.setNumColumns(1);
                }
                break;
            case 2:
                if (list.size() > 3){
                    gridViewForScrollView.setNumColumns(3);
                }else{
                    gridViewForScrollView.setNumColumns(2);
                }
                break;
        }
        gridViewForScrollView.setAdapter(adapter);
        gridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the preview with the whole picture list, starting at the tapped position.
                PreviewDialog previewDialog = new PreviewDialog(FindQuestionContentActivity.this, list, position);
                previewDialog.show();
            }
        });
    }

    private void setLabelData(View headerView) {
        LinearLayout mLabelLayout = (LinearLayout) headerView.findViewById(R.id.ll_find_content_label_layout);
        TextView mLabel = (TextView) headerView.findViewById(R.id.tv_find_content_label_content);
        // Tags come as one space-separated string and are shown joined by " | ", so "java android"
        // becomes "java | android". An empty or null string hides the label row.
        if(mContentEntity.getTags() != null && !"".equals(mContentEntity.getTags())){
            mLabelLayout.setVisibility(View.VISIBLE);
            List<String> mLabelList = new ArrayList<String>();
            mLabelList.addAll(Arrays.asList(mContentEntity.getTags().split(" ")));
            StringBuilder stringBuilder = new StringBuilder();
            for(int i = 0 ;i < mLabelList.size() ; i++){
                if(i == (mLabelList.size() - 1)){
                    stringBuilder.append(mLabelList.get(i));
                }else{
                    stringBuilder.append(mLabelList.get(i) + " | ");
                }
            }
            mLabel.setText(stringBuilder.toString());
        }else{
            mLabelLayout.setVisibility(View.GONE);
        }
    }

    private void setContentData(View headerView) {
        mAnswerNum = (TextView) headerView.findViewById(R.id.iv_item_find_content_answer_num);
        TextView mCreateTime = (TextView) headerView.findViewById(R.id.tv_find_content_time);
        TextView mSupport = (TextView) headerView.findViewById(R.id.tv_item_find_content_good_num);
        TextView mName = (TextView) headerView.findViewById(R.id.tv_find_content_name);
        ImageView mReportImg = (ImageView) headerView.findViewById(R.id.mReportImg);
        // auditState 1 or 3 hides the report icon. Any other value shows it, including the default
        // 0 when the extra is missing.
        int state = getIntent().getIntExtra("auditState", 0);
        mReportImg.setVisibility(state == 1 || state == 3 ? View.GONE : View.VISIBLE);
        RoundedImageView mHeader = (RoundedImageView) headerView.findViewById(R.id.iv_find_content_header);
        ImageUtil.loadQuarter(mHeader, R.mipmap.res_app_default_avatar, mContentEntity.getUserImageUrl());
        Avatar.attachClick(mHeader, mContentEntity.getCreateUser());
        TextView mTitle = (TextView) headerView.findViewById(R.id.tv_find_content_question_title);
        if(AeduStringUtil.isNotEmpty(mContentEntity.getTitle())) {
            // Paragraph and line-break tags are stripped before Html.fromHtml. getPic then
            // prefixes image tags for topped and bettered questions, and getImageGetter turns them
            // into drawables.
            String title = mContentEntity.getTitle().replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br/>", "").trim();
            mTitle.setText(Html.fromHtml(getPic(title, mContentEntity.getTopped() == 1 ? true : false, mContentEntity.getBettered() == 1 ? true : false), getImageGetter(), null));
        }

        TextView mContent = (TextView) headerView.findViewById(R.id.tv_find_content_question_content);
        if(AeduStringUtil.isNotEmpty(mContentEntity.getContent())){
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(Html.fromHtml(mContentEntity.getContent().replaceAll("<p>","").replaceAll("</p>","").replaceAll("<br/>","").trim()));
        }else{
            mContent.setVisibility(View.GONE);
        }

        // mAnswerSize restarts from the content's answer count on every header build, replacing
        // any local decrements made by removeQuestionAnswer.
        mAnswerNum.setText(String.valueOf(mContentEntity.getAnswerNum())+"条回答");
        mAnswerSize = mContentEntity.getAnswerNum();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if(mContentEntity.getCreateTime() != null){
            mCreateTime.setText(mContentEntity.getCreateTime());
        }
        TextView mOrg = (TextView) headerView.findViewById(R.id.tv_find_content_from);
        // The origin line falls back from the bottom-two org name to the org name, and then to the
        // fixed label "公司职员" (company staff).
        if(mContentEntity.getBottomTwoOrgName() == null){
            if(mContentEntity.getOrgName() != null){
                mOrg.setText(mContentEntity.getOrgName());
            }else{
                mOrg.setText("公司职员");
            }
        }else{
            mOrg.setText(mContentEntity.getBottomTwoOrgName());
        }
        mName.setText(mContentEntity.getUserName());
        final ImageView mIvSupport = (ImageView) headerView.findViewById(R.id.iv_question_content_support);
        mSupport.setText(String.valueOf(mContentEntity.getSupportNum()));
        // isSupport 1 shows the selected like icon, and any other value shows the plain one.
        if(1 == mContentEntity.getIsSupport()){
            mIvSupport.setImageResource(R.mipmap.res_app_good_selected);
        }else{
            mIvSupport.setImageResource(R.mipmap.res_app_answer_list_good_icon);
        }
        LinearLayout mSupportLayout = (LinearLayout) headerView.findViewById(R.id.ll_question_content_good);
        mSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mContentEntity != null){
                    // Reads isSupport from mContentEntity at click time: 1 cancels the like, and
                    // any other value likes the question.
                    if(mContentEntity.getIsSupport() == 1){
                        getPresenter().questionCancelSupport(mAskId,getCurrentUserId());
                    }else{
                        getPresenter().questionGiveALike(mAskId,getCurrentUserId());
                    }
                }
            }
        });
        mReportImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a report popup only when none is showing, so repeated taps do not stack
                // popups.
                if (reportPopupWindow == null || !reportPopupWindow.isShowing()) {
                    showCommentPop(mContentEntity);
                }
            }
        });
        LinearLayout mRewardLayout = (LinearLayout) headerView.findViewById(R.id.ll_lv_find_fragment_reward_layout);
        TextView mTvRewardScore = (TextView) headerView.findViewById(R.id.tv_find_fragment_reward_score);
        TextView mTvRewardDay = (TextView) headerView.findViewById(R.id.tv_find_fragment_reward_day);
        // The reward row shows only for a non-zero reward score, together with the days left.
        if(mContentEntity.getRewardScore() != 0){
            mRewardLayout.setVisibility(View.VISIBLE);
            mTvRewardScore.setText(String.valueOf(mContentEntity.getRewardScore()));
            mTvRewardDay.setText(String.valueOf(mContentEntity.getLastDay()));
        }else{
            mRewardLayout.setVisibility(View.GONE);
        }
        // Both fields take the same usable reward value. initAdoptDialog uses the first to choose
        // the layout and the second for the bound check and text.
        mUseableRewardScore = mContentEntity.getUsableRewardScore();
        mUsableScore = mContentEntity.getUsableRewardScore();
        // The follow button is hidden when isFollow is 0 or the current user wrote the question.
        // Otherwise isFollow seeds mFollowIndex, and 1 is shown as followed.
        if((mContentEntity.getIsFollow() == 0) | (getCurrentUserId().equals(mContentEntity.getCreateUser()))){
            mFocusOnState.setVisibility(View.GONE);
        }else{
            mFollowIndex = mContentEntity.getIsFollow();
            mFocusOnState.setVisibility(View.VISIBLE);
            if(1 == mContentEntity.getIsFollow()){
                mFollowState.setText("已关注");
                mFocusOnState.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_shape_round_30_line_gray_bg_white));
                mFollowState.setTextColor(getResources().getColor(R.color.gray_6A6A6A));
            }else{
                mFocusOnState.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_shape_round_bg_white_stroken_theme_color));
                mFollowState.setTextColor(getResources().getColor(R.color.theme_color));
                mFollowState.setText("关注");
            }
        }
    }

    private void showCommentPop(FindQAContentEntity entity) {
        // Passes the question id and author to the report popup. The stored reference lets the
        // header click skip opening a second popup.
        reportPopupWindow = new ReportPopupWindow(this,"", 2, entity.getAskId(), entity.getCreateUser());
        reportPopupWindow.show();
    }

    private Html.ImageGetter getImageGetter() {
        // The img sources built by getPic are drawable resource ids written as text, which
        // Integer.parseInt reads back. Each image's bounds start 10 pixels in and end at
        // setting_length_90 across and setting_length_50 down.
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = getResources().getDrawable(Integer.parseInt(source));
                drawable.setBounds(10, 0, (int) getResources().getDimension(R.dimen.setting_length_90),
                        (int) getResources().getDimension(R.dimen.setting_length_50));
                return drawable;
            }
        };
    }
    private String getPic(String content, boolean isTop, boolean isBetterd) {
        // With both flags set, the top icon comes first, then the best icon, then the title. Each
        // tag is followed by a space so the text does not touch the icon.
        if(isTop && isBetterd){
            return "<img src = '" + R.mipmap.res_app_qa_top + "'/> <img src = '" + R.mipmap.res_app_qa_best + "'/> " + content;
        }
        if(isTop) {
            return "<img src = '" + R.mipmap.res_app_qa_top + "'/> " + content;
        }
        if(isBetterd){
            return "<img src = '" + R.mipmap.res_app_qa_best + "'/> " + content;
        }
        return content;
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void getAnswerListData() {
        getPresenter().getAnswerListData(UserManager.getInstance().getCurrentUser().getId(),mAskId,mPageNo,10,false);
    }

    @Override
    public void initUrlData(FindQAContentEntity entity, FindQAContentAnswerListEntity findQAContentAnswerListEntity) {
        if(entity != null){
            mContentEntity = entity;
            mLastDay = mContentEntity.getLastDay();
            // Broadcasts the freshly loaded question with the pos extra under
            // ON_QA_DETAIL_LIKE_CHANGED on every load.
            DBus.notify("ON_QA_DETAIL_LIKE_CHANGED",getIntent().getIntExtra("pos",-1),mContentEntity);
            mAcceptNum = mContentEntity.getAcceptedNum();
            mIsBest = mContentEntity.getBestNum();
            if(mContentEntity.getAskAdditionalList() != null && mContentEntity.getAskAdditionalList().size() > 0){
                mAddQuestionEntity = mContentEntity.getAskAdditionalList();
                mAddQuestionList.setVisibility(View.VISIBLE);
                initAddQuestionLayout(mContentEntity.getCreateUser());
            }else{
                mAddQuestionList.setVisibility(View.GONE);
            }
            if(mContentEntity.getCreateUser().equals(UserManager.getInstance().getCurrentUser().getId())){
                //最多追加三条
                if(mAddQuestionEntity != null){
                    if((mAddQuestionEntity.size() >= 0) && (mAddQuestionEntity.size() < 3)){
                        mButText.setText("追加提问");
                        mAddQuestion.setVisibility(View.VISIBLE);
                    }else{
                        mAddQuestion.setVisibility(View.GONE);
                    }
                }else{
                    mButText.setText("追加提问");
                    mAddQuestion.setVisibility(View.VISIBLE);
                }
                mDeleteLayout.setVisibility(View.VISIBLE);
            }else{
                mAddQuestion.setVisibility(View.VISIBLE);
                mButText.setText("我要回答");
                mDeleteLayout.setVisibility(View.GONE);
            }
        }
        if(findQAContentAnswerListEntity != null){
            mAnswerListEntity = findQAContentAnswerListEntity;
            mNoDataLayout.setVisibility(View.GONE);
            // More than two answers show the end-of-list footer text, and two or fewer leave it
            // blank.
            if(mAnswerListEntity.getPaginateData().size() > 2){
                mLv.setFootViewText("加载中", "我是有底线的~");
            }else{
                mLv.setFootViewText("加载中", "");
            }
            // Clears any earlier "no more" state so that load-more works again after a reload.
            mLv.setNoMore(false);
            // The adapter needs the accepted count, best count and author id alongside the rows to
            // draw them.
            mAdapter.initAdapterData(mAnswerListEntity.getPaginateData(),mAcceptNum,mIsBest,mContentEntity.getCreateUser());
        }else{
            mLv.setFootViewText("加载中", "");
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
        // Rebuilt after the fields above are set, so it reads the newly assigned mContentEntity.
        initHeaderView(mHeaderView);
        dismissProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void adapterGiveALike() {
        mAnswerListEntity.getPaginateData().get(mSupportIndex).setSupportNum(mAnswerListEntity.getPaginateData().get(mSupportIndex).getSupportNum() + 1);
        mAnswerListEntity.getPaginateData().get(mSupportIndex).setIsSupport(1);
        if(mAnswerListEntity.getPaginateData().size() <= 0){
            mNoDataLayout.setVisibility(View.VISIBLE);
        }else{
            mNoDataLayout.setVisibility(View.GONE);
        }
        mAdapter.initAdapterData(mAnswerListEntity.getPaginateData(),mAcceptNum,mIsBest,mContentEntity.getCreateUser());
    }

    @Override
    public void deleteQuestion() {
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 15;
        event.arg2 = getIntent().getIntExtra("pos",-1);
        EventBusController.post(event);
        DBus.notify("ON_QA_DELETED");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases both DBus keys this screen notifies before the activity is torn down.
        DBus.unregister("ON_QA_DETAIL_LIKE_CHANGED","ON_QA_DELETED");
        super.onDestroy();
    }

    @Override
    public void updateView() {
        mPageNo = 1;
        getPresenter().getContentUrlData(mAskId);
    }

    @Override
    public void adapterCancelSupport() {
        mAnswerListEntity.getPaginateData().get(mSupportIndex).setSupportNum(mAnswerListEntity.getPaginateData().get(mSupportIndex).getSupportNum() - 1);
        mAnswerListEntity.getPaginateData().get(mSupportIndex).setIsSupport(2);
        if(mAnswerListEntity.getPaginateData().size() <= 0){
            mNoDataLayout.setVisibility(View.VISIBLE);
        }else{
            mNoDataLayout.setVisibility(View.GONE);
        }
        mAdapter.initAdapterData(mAnswerListEntity.getPaginateData(),mAcceptNum,mIsBest,mContentEntity.getCreateUser());
    }

    @Override
    public String getScreenTitle() {
        return "问答详情";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
