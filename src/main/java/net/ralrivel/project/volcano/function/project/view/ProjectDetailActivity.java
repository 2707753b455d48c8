/*
 * Drives one project's detail screen from a chain of presenter responses. Startup asks for the
 * user's enrollment data. Its success callback stores it, starts notice polling, requests the
 * basic project info and, when the user is signed up, checks preconditions. The basic-info
 * callback merges fields between the two entities, rebuilds the tab pager in onSignChanged and
 * then runs onProjectEnterDataChanged, which sets the enroll button, badges, bottom panels and
 * resource menu and pushes the data to each tab. Enrolling and most returns from other screens
 * fetch fresh enrollment data, and that fetch rebuilds the tabs again.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.aedushare.ShareDialog;
import net.ralrivel.aedushare.ShareItem;
import net.ralrivel.aedushare.ShareManager;
import net.ralrivel.aedushare.ShareMessage;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AuditStateEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CandidateEntity;
import net.ralrivel.project.corelib.entity.CheckPermissionEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectDetailStudyListEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.ProjectNoticeEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.TipDialog;
import net.ralrivel.project.corelib.widget.filepicker.XFilePicker;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderViewPager;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.DocType;
import net.ralrivel.project.volcano.function.common.TipBaseView;
import net.ralrivel.project.volcano.function.discuss.view.DiscussMainFragment;
import net.ralrivel.project.volcano.function.knowledgebase.view.ResouceAddMenu;
import net.ralrivel.project.volcano.function.knowledgebase.view.impl.KnowledgeAddResourceActivity;
import net.ralrivel.project.volcano.function.prize.PrizeGoPopupWindow;
import net.ralrivel.project.volcano.function.prize.PrizeTipPopupWindow;
import net.ralrivel.project.volcano.function.project.adapter.ProjectDetailContentAdapter;
import net.ralrivel.project.volcano.function.project.presenter.IProjectDetailPresenter;
import net.ralrivel.project.volcano.function.project.presenter.ProjectDetailPresenter;
import net.ralrivel.project.volcano.function.share.ShareView;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.media.IjkPlayerActivity;

/**
 * 项目详情页面
 */
public class ProjectDetailActivity extends MainframeActivity<IProjectDetailPresenter> implements IProjectDetailView {

    // 用于标识是否显示摇一摇抽奖 判断标识 默认为true  显示抽奖
    private boolean isShowPrizeGoPopupWindow = true;
    /**
     * Made visible once basic info reports lottery on (isLottery == 1). Tapping it requires
     * isSignUp == 1 before the presenter is asked for a lottery candidate.
     */
    @BindView(R.id.iv_lottery)
    ImageView mIvLottery;//抽奖按钮
    /**
     * Holds the tab fragments built in onSignChanged. Until then it is also the header layout's
     * scroll container, set in onCreateAfter.
     */
    @BindView(R.id.vp_project_detail_content_pager)
    ViewPager viewPager;

    /**
     * Given the project ID and started in onResume, and stopped in onPause.
     */
    @BindView(R.id.ptv_project_tips_view)
    ProjectTipView mProjectTipView;

    /**
     * 项目基础信息
     */
    private ProjectBasicEntity mProjectBasicEntity;

    /**
     * 项目报名信息
     */
    private ProjectEnterEntity mProjectEnterEntity;

    /**
     * 项目ID
     */
    private String mProjectId;

    /**
     * Latest notice list result, stored even when null. A tap on the notice button does nothing
     * while this is null.
     */
    private ProjectNoticeEntity mProjectNoticeEntity;

    /**
     * Read from the launching intent and handed to the tab adapter each time the tabs are rebuilt.
     */
    private boolean isFromStudyCenter = false;

    /**
     * Bound to viewPager in onSignChanged. Its page listener is where a tab switch updates
     * mCurrentFragment, the header's scroll container and the bottom panels.
     */
    @BindView(R.id.psts_project_detail_tabs)
    protected PagerSlidingTabStrip mSlidingTab;

    @BindView(R.id.iv_project_detail_back)
    ImageButton mIvProjectDetailBack;
    @BindView(R.id.view_project_detail_header_bg)
    View mViewProjectDetailHeaderBg;
    @BindView(R.id.tv_project_detail_title)
    TextView mTvProjectDetailTitle;
    /**
     * Collapsing header whose scroll container is set to the visible tab on each page change and
     * after each tab rebuild.
     */
    @BindView(R.id.scrollableLayout)
    protected HeaderViewPager mScrollableLayout;
    /**
     * Enabled only while the input holds at least one character. Its tap posts through the discuss
     * tab.
     */
    @BindView(R.id.iv_discuss_publish_button)
    TextView mIvDiscussPublishButton;//讨论提交按钮
    @BindView(R.id.layout_discuss_main_input_panel)
    View mInputPanel;//讨论输入栏
    @BindView(R.id.rv_discuss_main_input_edit)
    EditText mRvDiscussMainInputEdit;//讨论内容
    /**
     * Hidden at start. onProjectEnterDataChanged shows it whenever the user is not signed up,
     * except on the discuss tab for role type 1.
     */
    @BindView(R.id.iv_project_detail_enroll_panel)
    RelativeLayout mRvProjectDetailEnrollPanel;
    @BindView(R.id.iv_project_detail_enroll)
    TextView mIvProjectDetailEnroll;
    /**
     * Visible only on the knowledge tab when signed up and uploads are allowed. Its two listeners
     * start the file picker and the gallery picker.
     */
    @BindView(R.id.add_resource_menu_button)
    ResouceAddMenu mResouceAddMenuButton;
    /**
     * Badge for reached or not-reached state, shown only when signed up; see
     * onProjectEnterDataChanged.
     */
    @BindView(R.id.iv_up_to_standard)
    ImageView mUpToStandard;
    /**
     * Both share buttons are hidden when the user's share shielding is 1 or the tenant environment
     * check is true. The check runs in onCreateAfter and again when basic info arrives.
     */
    @BindView(R.id.iv_course_center_right_share)
    ImageView mRightShareButton;
    @BindView(R.id.iv_course_center_right_share_gray)
    ImageView mRightShareButtonGray;

    @BindView(R.id.iv_project_cover)
    ImageView mIvProjectCoverView;

    /**
     * Both notice buttons become visible only when the notice list reports a total count above
     * zero. The colored one also carries the unread mark.
     */
    @BindView(R.id.iv_project_detail_notices)
    ProjectNoticeButton mNoticeButton;

    @BindView(R.id.iv_project_detail_notices_gray)
    ImageView mNoticeButtonGray;

    /**
     * Fragment of the selected tab, or null before the first tab build. Its type decides which
     * bottom panel and menu show.
     */
    private Fragment mCurrentFragment;

    private ModuleTypeEnum mFromModule;

    /**
     * Launch flag that may be null. The value fromSystemIntent makes onSignChanged open the
     * discuss tab.
     */
    private String fromFlag = "";

    /**
     * Full and clipped certificate images, kept so the save option can use the clipped one and
     * onDestroy can recycle both.
     */
    private Bitmap mBitmap = null;
    private Bitmap mClipedBitmap = null;

    /**
     * Request codes passed to requestPermissions before the file and image pickers open.
     */
    private static final int REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES = 0x6001;
    private static final int REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES = 0x6002;

    /**
     * REQ_SELECT_FILES is the code the file picker is started with and the one matched in
     * onActivityResult.
     */
    private static final int REQ_SELECT_FILES = 0x6003;
    private static final int REQ_SELECT_IMAGES = 0x6004;

    /**
     * Reused for each upload: cleared, then filled with the chosen paths before being sent to the
     * add-resource screen.
     */
    private ArrayList<String> mSelectedImageList = new ArrayList<>();

    /**
     * Null until the first tab build. onProjectEnterDataChanged stops before touching tabs or
     * fragments while it is null.
     */
    private ProjectDetailContentAdapter mContentadapter = null;

    /**
     * Set true only at the end of onSignChanged. Until then dispatchTouchEvent finishes the screen
     * on any touch down.
     */
    private boolean isReady = false;

    /**
     * 是否获取刷新数据
     */
    private boolean mIsCanPullRefresh = true;

    /**
     * Target of the current precondition task. showPreconditionDialog fills these from the server
     * JSON, and onGetPrejectPermissionSucc reads them to build the navigation intent.
     */
    private int precontentType = 0;
    private String precontentId = "";
    private String precontentTrainId = "";
    private String precontentProjectId = "";
    private String precontentTrainTaskId = "";

    /**
     * Course type and title copied from the same precondition JSON. The title also becomes the
     * precondition dialog's text.
     */
    private int mCourseEtype = 0;
    private String title = "";
    /**
     * Set by onEnrollSucc from its flag and cleared right after the success toast, so the toast
     * shows once per enrollment.
     */
    private boolean isEnroll = false;

    /**
     * Set true only after a precondition dialog is shown. While true, onResume refetches
     * enrollment data and basic-info handling skips the lottery entry check.
     */
    private boolean hasPrecondition = false;//活动是否存在前置条件

    /**
     * Most recent precondition dialog, replaced each time one is shown.
     */
    private ProjectDetalEnrollConditionTaskDialog dialog;

    /**
     * Reads the launch extras, binds views and sets up share visibility, the discussion input and
     * the two upload pickers. It then starts the data chain with getProjectEnterData; the rest of
     * the screen waits for that response.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        PiwikUtil.screen("项目详情");

        // Missing extras give null for the project ID, module type and flag, and false for
        // isFromStudyCenter.
        mProjectId = getIntent().getStringExtra("projectId");
        isFromStudyCenter = getIntent().getBooleanExtra("isFromStudyCenter", false);
        mFromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("moduleType");

        fromFlag = getIntent().getStringExtra("fromFlag");

        setContentView(R.layout.activity_project_detail);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // The base header and the enroll panel stay hidden until data arrives.
        mLayoutHeaderRoot.setVisibility(View.GONE);
        mRvProjectDetailEnrollPanel.setVisibility(View.GONE);

        // Before any tab exists, the pager itself is the scrollable view the header tracks.
        mScrollableLayout
                .setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
                    @Override
                    public View getScrollableView() {
                        return viewPager;
                    }
                });

        // User share shielding of 1 is checked first, then the tenant environment check. Either
        // one hides both share buttons; otherwise both show.
        if (1 == mUserManager.getCurrentUser().getShieldShare()) {
            mRightShareButton.setVisibility(View.GONE);
            mRightShareButtonGray.setVisibility(View.GONE);
        } else if (TenantManager.getInstance().isJinShanEnvironment()) {
            mRightShareButton.setVisibility(View.GONE);
            mRightShareButtonGray.setVisibility(View.GONE);
        } else {
            mRightShareButton.setVisibility(View.VISIBLE);
            mRightShareButtonGray.setVisibility(View.VISIBLE);
        }

        // With discussion shielded, the input can't take focus and a tap only shows a toast. The
        // length watcher below is then never attached.
        if(TenantManager.getInstance().getCurrentTenant().isShieldDiscussion()) {
            mRvDiscussMainInputEdit.setFocusable(false);
            mRvDiscussMainInputEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ProjectDetailActivity.this, "讨论功能暂未开放", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // Caps discussion text at max = 200 characters.
            mRvDiscussMainInputEdit.addTextChangedListener(new TextWatcher() {
                int max = 200;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.e("ddd", "ddd");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The publish button follows emptiness on every change. When a paste pushes
                    // the length past 200, the limit toast shows here before afterTextChanged cuts
                    // the text.
                    mIvDiscussPublishButton.setEnabled(s.length() > 0);
                    if (s.length() > max) {
                        AeduToastUtil.show(String.format(Locale.getDefault(), "最多输入%d字", max));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: pasting up to 250 characters keeps the first 200 and moves the
                    // cursor to the end. setText fires the watcher again, but at length 200
                    // neither limit check runs, so it does not loop.
                    if (s.length() > max) {
                        mRvDiscussMainInputEdit.setText(s.toString().substring(0, max));
                        mRvDiscussMainInputEdit.setSelection(mRvDiscussMainInputEdit.getText().length());
                    }
                }
            });
        }

        // The tip view's fetch callback is empty, so fetch events from it change nothing here.
        mProjectTipView.setOnFechListener(new TipBaseView.OnFechListener() {
            @Override
            public void fech(TipBaseView view) {
            }
        });

        // After the storage, camera and phone-state permissions are granted, opens the file picker
        // for one file of the listed document, audio, video and archive types. The result returns
        // under REQ_SELECT_FILES.
        mResouceAddMenuButton.setOnAddFileListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES, new net.ralrivel.aedu.permission.Callback() {
                    @Override
                    public void onGranted(int requestCode) {
                        // The pipe-separated list is split on the escaped pipe, so "doc|docx"
                        // would become the two entries doc and docx.
                        String fractionTypes = "doc|docx|ppt|pptx|xls|xlsx|pdf|mp3|mp4|avi|rm|rmvb|mov|mkv|flv|rar|zip|wmv|mpeg|mpg";
                        String[] types = fractionTypes.split("\\|");
                        XFilePicker xFilePicker = new XFilePicker.Builder()
                                .setActivity(ProjectDetailActivity.this)
                                .setRequestCode(REQ_SELECT_FILES)
                                .setTitle("选择文件")
                                .setTitleColor("#222222")
                                .setTitleSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_60))
                                .setBackIcon(R.mipmap.res_lib_gray_back)
                                .setHeaderBackgroundColor("#FFFFFF")
                                .setFolderIcon(R.mipmap.folder_style_yellow)
                                .setFileIcon(R.mipmap.file_style_blue)
                                .setHeaderBackgroundColor(R.color.white)
                                .setSelectedBtnBackground(R.drawable.res_app_homework_file_picker_selected_btn_bg)
                                .setSelectedBtnTxtSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_45))
                                .setMaxNum(1)
                                .isGreater(true)
                                .setFileTypes(types)
                                .builder();
                        xFilePicker.start();
                    }

                    @Override
                    public boolean onRejected(int requestCode, List<String> rejected) {
                        return false;
                    }
                },
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE);
            }
        });

        // After the same permissions, opens the gallery for exactly one compressed image or video,
        // with camera and crop off. The pick returns under request code 188.
        mResouceAddMenuButton.setOnAddImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES, new net.ralrivel.aedu.permission.Callback() {
                    @Override
                    public void onGranted(int requestCode) {
                        PictureSelector.create(ProjectDetailActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .theme(R.style.selectThemPic)//主题样式
                                .maxSelectNum(1)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(4)// 每行显示个数 int
                                .selectionMode(2)// 多选 or 单选
                                .previewImage(true)// 是否可预览图片 true or false
                                .previewVideo(true)// 是否可预览视频 true or false
                                .enablePreviewAudio(false) // 是否可播放音频 true or false
                                .compressGrade(3)
                                .isCamera(false)// 是否显示拍照按钮 true or false
                                .enableCrop(false)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .compressMode(2)
                                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                                .isGif(false)// 是否显示gif图片 true or false
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                .forResult(188);// 回调onActivityResult code
                    }

                    @Override
                    public boolean onRejected(int requestCode, List<String> rejected) {
                        return false;
                    }
                },
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE);
            }
        });
        // First request of the chain. Its success callback requests basic info, and that response
        // builds the tabs.
        getPresenter().getProjectEnterData(mProjectId);
    }

    /**
     * Until onSignChanged has built the tabs and set isReady, the first finger down closes the
     * screen, though the event is still passed on. If enrollment or basic info never arrives, any
     * touch therefore finishes the activity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isReady && ev.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each return to the screen restarts the tip messages. If a precondition dialog was shown,
     * enrollment data is fetched again so progress on the precondition task is picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mProjectTipView.setProjectId(mProjectId);
        mProjectTipView.startMessage();
        if (hasPrecondition){
            getPresenter().getProjectEnterData(mProjectId);
        }
    }

    /**
     * On coming back, runs a notice fetch at once and reloads the notice dialog if one is open.
     * The dialog field is null when none is open.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mNoticeFetchHandler.post(mNoticeFetchRunnable);
        if (mProjectNoticeDialog != null) {
            mProjectNoticeDialog.loadData(true);
        }
    }

    @Override
    protected void onPause() {
        mProjectTipView.stopMessage();
        super.onPause();
    }

    /**
     * Opens the full-screen-only player with fillParent scaling and starts the given URL.
     */
    public void playVideo(String url, ProjectDetailStudyListEntity.TaskNodeListBean bean) {
        IjkPlayerActivity.Config config = new IjkPlayerActivity.Config(this);
        config.setFullScreenOnly(true);
        config.setScaleType("fillParent");
        config.play(url);
    }

    /**
     * Creates the presenter behind every getPresenter() call here, passing this activity as both
     * arguments.
     */
    @Override
    protected IProjectDetailPresenter createPresenter() {
        return new ProjectDetailPresenter(this, this);
    }

    /**
     * Both back buttons finish. The lottery button requires isSignUp == 1, then asks for a
     * candidate with the lottery and project IDs. Publishing needs enrollment data and either a
     * sign state equal to BooleanEnum.True's value or role type 1. It posts only when the current
     * tab is the discuss tab.
     */
    @OnClick({R.id.iv_discuss_publish_button,
            R.id.iv_project_detail_back,
            R.id.iv_project_detail_normal_back,
            R.id.iv_lottery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_project_detail_normal_back:
            case R.id.iv_project_detail_back:
                finish();
                break;
            case R.id.iv_lottery:
                if (mProjectEnterEntity.getIsSignUp() != 1) {
                    showShortToast(getString(R.string.res_app_project_sign_no));
                    return;
                }
                getPresenter().getLotteryCandidate(mProjectBasicEntity.getLotteryId(), mProjectBasicEntity.getProjectId());
                break;
            case R.id.iv_discuss_publish_button:
                if (mProjectEnterEntity == null) {
                    return;
                }
                if (BooleanEnum.True.getValue() != mProjectEnterEntity.getIsSignUp()
                        && 1 != UserManager.getInstance().getCurrentUser().getRoleType()) {
                    return;
                }
                if (mCurrentFragment instanceof DiscussMainFragment) {
                    ((DiscussMainFragment) mCurrentFragment).commitDiscuss(
                            mRvDiscussMainInputEdit.getText().toString(), new DiscussMainFragment.OnCommitDiscussListener() {
                                @Override
                                public void onCommitSuccess() {
                                    // Success clears the input and hides the keyboard. Failure
                                    // keeps the text, so it can be sent again.
                                    mRvDiscussMainInputEdit.setText("");
                                    hideSoftKeyboard(ProjectDetailActivity.this);
                                }

                                @Override
                                public void onCommitFailed(String msg) {
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onGetBasicProjectInfoFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * Created while the activity is built on the UI thread, so it posts notice fetches to that
     * thread's looper.
     */
    private Handler mNoticeFetchHandler = new Handler();

    /**
     * Polls notices: each run requests the list and, while the activity is alive, reposts itself 2
     * × 60 × 1000 = 120,000 ms later. It is first posted when enrollment data arrives and posted
     * again on restart. onDestroy removes it.
     */
    private Runnable mNoticeFetchRunnable = new Runnable() {
        @Override
        public void run() {
            getPresenter().getProjectNoticeList(mProjectId);
            if (!isDestroyed()) {
                mNoticeFetchHandler.postDelayed(mNoticeFetchRunnable, 2 * 60 * 1000);
            } else {
                mNoticeFetchHandler.removeCallbacks(this);
            }
        }
    };

    /**
     * Non-null only while a notice dialog is open; the dismiss listener below clears it.
     */
    ProjectNoticeDialog mProjectNoticeDialog = null;

    /**
     * Taps are ignored until a notice list has been stored. Each tap builds a new dialog and loads
     * its data.
     */
    @OnClick({R.id.iv_project_detail_notices, R.id.iv_project_detail_notices_gray})
    public void onNoticeButtonClick(View view) {
        if (mProjectNoticeEntity == null) {
            return;
        }
        mProjectNoticeDialog = new ProjectNoticeDialog(this, mProjectId);
        mProjectNoticeDialog.loadData();

        mProjectNoticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mProjectNoticeDialog = null;
            }
        });
    }

    /**
     * Stores the result, then returns early if the views are unbound. Missing data hides both
     * buttons; INVISIBLE keeps their layout space. Otherwise they show when totalCount > 0. The
     * unread mark needs unread > 0 and a project not ended, and unknown enrollment counts as not
     * ended. Example: total 5, unread 2, isEnded 1 gives visible buttons without the mark.
     */
    @Override
    public void onGetProjectNoticeListSucc(ProjectNoticeEntity entity) {
        mProjectNoticeEntity = entity;
        if (mNoticeButton == null) {
            return;
        }
        if (entity == null || entity.getPaginateData() == null) {
            mNoticeButton.setVisibility(View.INVISIBLE);
            mNoticeButtonGray.setVisibility(View.INVISIBLE);
            return;
        }
        mNoticeButton.setVisibility(entity.getTotalCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        mNoticeButtonGray.setVisibility(entity.getTotalCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        mNoticeButton.setUnread(entity.getPaginateData().getUnReadCount() > 0
                && (mProjectEnterEntity == null || 1 != mProjectEnterEntity.getIsEnded()));
    }

    /**
     * A failed fetch only clears the unread mark; visibility stays as it was.
     */
    @Override
    public void onGetProjectNoticeListFail(String msg) {
        if (mNoticeButton == null) {
            return;
        }
        mNoticeButton.setUnread(false);
    }


    /**
     * Prints a caller chain to standard output as file@line---method=>file@line---method, taken
     * from stack frames 3 and 4 of the current thread. It changes no screen state.
     */
    private void trace() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        StackTraceElement callerOfCaller = Thread.currentThread().getStackTrace()[4];
        System.out.println("trace：" + caller.getFileName() + "@" + caller.getLineNumber() + "---" +
                caller.getMethodName() + "=>" +
                callerOfCaller.getFileName() + "@" + callerOfCaller.getLineNumber() + "---" +
                callerOfCaller.getMethodName());
    }

    /**
     * Turns the enrollment entity into screen state: fields merged with basic info, resource menu,
     * standard badge, enroll button, bottom panels and every tab fragment. It runs after basic
     * info arrives and after each fresh enrollment fetch. With no enrollment data it does nothing.
     */
    public void onProjectEnterDataChanged() {
        trace();
        if (mProjectEnterEntity == null) {
            return;
        }

        // Merges in both directions: creator name and scope come from enrollment, and the
        // certificate flag and name come from basic info. onGetBasicProjectInfoSucc runs the same
        // merge, so the result holds whichever response lands last.
        if (mProjectBasicEntity != null) {
            mProjectBasicEntity.setCreateUserName(mProjectEnterEntity.getCreateUserName());
            mProjectBasicEntity.setInScope(mProjectEnterEntity.getInScope());
            mProjectEnterEntity.setIsCert(mProjectBasicEntity.getIsCert());
            mProjectEnterEntity.setCertName(mProjectBasicEntity.getCertName());
        }
        // The add menu shows only on the knowledge tab, and only when four values are all 1:
        // signed up, knowledge shown, upload allowed and knowledge upload allowed. Any other tab
        // hides it.
        if(mCurrentFragment instanceof ProjectDetailKnowledgeFragment){
            if (1 == mProjectEnterEntity.getIsSignUp() &&
                    1 == mProjectBasicEntity.getShowKnowledge() &&
                    1 == mProjectBasicEntity.getIsUpload() &&
                    1 == mProjectBasicEntity.getUploadKnowledge()) {
                mResouceAddMenuButton.setVisibility(View.VISIBLE);
            } else {
                mResouceAddMenuButton.setVisibility(View.GONE);
            }
        }else{
            mResouceAddMenuButton.setVisibility(View.GONE);
        }
        // Signed up with studyState 3 shows the reached image. Signed up and ended shows the
        // not-reached image. Every other case hides the badge.
        if (mProjectEnterEntity.getIsSignUp() == BooleanEnum.True.getValue()) {
            if (3 == mProjectEnterEntity.getStudyState()) {
                ImageUtil.load(mUpToStandard, R.mipmap.res_app_project_detail_up_to_standard_new);
                mUpToStandard.setVisibility(View.VISIBLE);
                // Reaching the standard with a finished value of 1 opens the completion
                // certificate (action 2). With a cached QR URL it opens at once; otherwise the URL
                // is fetched first. The certificate handler then clears finishedResult, so later
                // refreshes don't reopen it.
                if (mProjectEnterEntity != null
                        && mProjectEnterEntity.getFinishedResult() != null
                        && 1 == mProjectEnterEntity.getFinishedResult().getFinished()) {
                    if (mQrcodeUrl != null) {
                        trace();
                        onGetAppletQrcodeSucc(2, null);
                    } else {
                        trace();
                        getPresenter().getAppletQrcode(2, getCurrentUserId(), 1, mProjectId);
                    }
                }
            } else if (1 == mProjectEnterEntity.getIsEnded()) {
                ImageUtil.load(mUpToStandard, R.mipmap.res_app_project_detail_not_up_to_standard_new);
                mUpToStandard.setVisibility(View.VISIBLE);
            } else {
                mUpToStandard.setVisibility(View.GONE);
            }
        } else {
            mUpToStandard.setVisibility(View.GONE);
        }

        // True only when getIsFinish equals BooleanEnum.True's value; below it closes enrollment.
        boolean isFinish;
        if (BooleanEnum.True.getValue() == mProjectEnterEntity.getIsFinish()) {
            isFinish = true;
        } else {
            isFinish = false;
        }

        // The default background is reset first because this method runs many times, and the
        // branches below replace it only in some cases.
        mIvProjectDetailEnroll.setBackgroundResource(R.drawable.res_lib_widget_document_view_not_support_open_button_bg);
        // Text, state and handler are set only when isSignUp is 2. Closed enrollment disables the
        // button under a deadline label. An auditing state shows that state's label, disabled.
        // Otherwise the button is enabled and styled by scope.
        if (mProjectEnterEntity.getIsSignUp() == 2) {
            if (isFinish) {
                mIvProjectDetailEnroll.setEnabled(false);
                mIvProjectDetailEnroll.setText("报名截止");
            } else {
                AuditStateEnum state = AuditStateEnum.parse(mProjectEnterEntity.getAuditState());
                if (AuditStateEnum.Auditing.equals(state)) {
                    mIvProjectDetailEnroll.setText(state.getLabel());
                    mIvProjectDetailEnroll.setEnabled(false);
                } else {
                    mIvProjectDetailEnroll.setText(getString(R.string.res_app_activity_course_detail_enroll));

                    mIvProjectDetailEnroll.setEnabled(true);
                    // In scope (1): enabled style and a click that runs the precondition check.
                    // Out of scope: disabled style, but the button stays enabled so a tap can
                    // explain by toast that the user is outside the push range.
                    if (1 == mProjectEnterEntity.getInScope()) {
                        mIvProjectDetailEnroll.setBackgroundResource(R.drawable.res_lib_widget_document_view_not_support_open_button_bg_enabled);
                        mIvProjectDetailEnroll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mProjectEnterEntity == null) {
                                    return;
                                }
                                // The loading dialog opened here is closed by the handler for
                                // codes 207 and 208 and on failure. For any other code it stays
                                // open while enroll runs.
                                LoadingProgressDialog.showLoadingProgressDialog(ProjectDetailActivity.this);
                                // Cleared before each check, so an earlier precondition no longer
                                // triggers the refetch in onResume.
                                hasPrecondition = false;
                                // Enrolling first checks preconditions. detailCode 207 means
                                // conditions are not met and shows the title. 208 with an empty
                                // title enrolls directly, and 208 with a title opens the
                                // precondition dialog. Any other code enrolls. On failure the
                                // loading dialog is closed and the message shown.
                                getPresenter().getPrecondition(mProjectId, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        // arg2 of 0 marks a successful response: the JSON is in
                                        // obj and detailCode is in the data bundle, defaulting to
                                        // 0 when absent.
                                        if (msg.arg2 == 0) {
                                            JSONObject obj = (JSONObject) msg.obj;
                                            int detailCode = 0;
                                            Bundle data = msg.getData();
                                            if (data != null) {
                                                detailCode = data.getInt("detailCode", 0);
                                            }
                                            if (detailCode == 207) {
                                                LoadingProgressDialog.cancelLoadingDialog();
                                                try {
                                                    new TipDialog(ProjectDetailActivity.this, "未满足报名条件", obj.getString("title")).show();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            } else if (detailCode == 208) {
                                                if(obj.optString("title") == null || "".equals(obj.optString("title"))){
                                                    getPresenter().enroll(mProjectId, getCurrentUserId(), true);
                                                    hasPrecondition = false;
                                                } else {
                                                    hasPrecondition = true;
                                                    showPreconditionDialog(1, obj);
                                                }

                                                // Closes the loader for both 208 outcomes, including
                                                // the one that calls enroll.
                                                LoadingProgressDialog.cancelLoadingDialog();
                                            }else {
                                                getPresenter().enroll(mProjectId, getCurrentUserId(), true);
                                            }
                                        } else {
                                            LoadingProgressDialog.cancelLoadingDialog();
                                            AeduToastUtil.show(String.valueOf(msg.obj));
                                        }

                                        // Returning false lets the Handler's own handleMessage run
                                        // afterward; for this plain Handler that does nothing.
                                        return false;
                                    }
                                }));

                            }
                        });
                    } else {
                        mIvProjectDetailEnroll.setBackgroundResource(R.drawable.res_lib_widget_document_view_not_support_open_button_bg_disabled);
                        mIvProjectDetailEnroll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AeduToastUtil.show("抱歉，您不在学习推送范围内，如果想学习请联系管理员");
                            }
                        });
                    }
                }
            }
        }

        // Hides the enroll panel once signed up and enables the discussion input only then. The
        // tab logic further down can override both.
        mRvProjectDetailEnrollPanel.setVisibility(BooleanEnum.True.getValue() == mProjectEnterEntity.getIsSignUp() ? View.GONE : View.VISIBLE);
        mRvDiscussMainInputEdit.setEnabled(BooleanEnum.True.getValue() == mProjectEnterEntity.getIsSignUp());
        // Before the first tab build there are no tabs to update, so the input panel is hidden and
        // the method stops here.
        if (mContentadapter == null) {
            mInputPanel.setVisibility(View.GONE);
            return;
        }
        // Every attached fragment implementing IProjectDetailFragment gets the new data, not only
        // the visible one. The offscreen limit of 10 set in onSignChanged keeps all tabs, at most
        // five, alive.
        List<Fragment> mFragmentList = getSupportFragmentManager().getFragments();

        for (Fragment tempFragment : mFragmentList) {
            if (tempFragment instanceof IProjectDetailFragment) {
                ((IProjectDetailFragment) tempFragment).onProjectEnterDataChanged(mProjectEnterEntity);
            }
        }
        // Bottom panel rule, repeated in the page listener. Discuss tab and signed up: input
        // panel. Discuss tab, not signed up, role type 1: enabled input instead of the enroll
        // panel. Discuss tab otherwise: enroll panel only. Any other tab: input hidden, enroll
        // panel shown only when not signed up.
        if (mCurrentFragment instanceof DiscussMainFragment &&
                BooleanEnum.True.getValue() == mProjectEnterEntity.getIsSignUp()) {
            mInputPanel.setVisibility(View.VISIBLE);
        } else if ((mCurrentFragment instanceof DiscussMainFragment &&
                BooleanEnum.True.getValue() != mProjectEnterEntity.getIsSignUp())) {
            if (1 == UserManager.getInstance().getCurrentUser().getRoleType()) {
                mRvProjectDetailEnrollPanel.setVisibility(View.GONE);
                mInputPanel.setVisibility(View.VISIBLE);
                mRvDiscussMainInputEdit.setEnabled(true);
            } else {
                mRvProjectDetailEnrollPanel.setVisibility(View.VISIBLE);
                mInputPanel.setVisibility(View.GONE);
            }
        } else {
            mInputPanel.setVisibility(View.GONE);
            mRvProjectDetailEnrollPanel.setVisibility(BooleanEnum.True.getValue() == mProjectEnterEntity.getIsSignUp() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onError(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * A null entity only closes the loading dialog. Otherwise it stores basic info, refreshes the
     * share buttons and loads the cover with a default image. It runs the lottery entry check when
     * lottery is on and no precondition is pending, and shows the lottery button.
     */
    @Override
    public void onGetBasicProjectInfoSucc(ProjectBasicEntity entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mProjectBasicEntity = entity;

        if (1 == UserManager.getInstance().getCurrentUser().getShieldShare()) {
            mRightShareButton.setVisibility(View.GONE);
            mRightShareButtonGray.setVisibility(View.GONE);
        } else if (TenantManager.getInstance().isJinShanEnvironment()) {
            mRightShareButton.setVisibility(View.GONE);
            mRightShareButtonGray.setVisibility(View.GONE);
        } else {
            mRightShareButton.setVisibility(View.VISIBLE);
            mRightShareButtonGray.setVisibility(View.VISIBLE);
        }
        // 设置项目的图片
        ImageUtil.loadHalf(mIvProjectCoverView, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
        if(mProjectBasicEntity.getIsLottery()==1&&!hasPrecondition) {
            getPresenter().getLotteryCandidateEnter(mProjectBasicEntity.getLotteryId(),mProjectBasicEntity.getProjectId());
        }
        //显示摇一摇图标
        if (entity.getIsLottery() == 1) {
            mIvLottery.setVisibility(View.VISIBLE);
        }
        // Tabs are built only when enrollment data is already here. In the normal chain it is,
        // because basic info is requested from the enrollment callback.
        if (mProjectEnterEntity != null) {
            mProjectBasicEntity.setCreateUserName(mProjectEnterEntity.getCreateUserName());
            mProjectBasicEntity.setInScope(mProjectEnterEntity.getInScope());
            mProjectEnterEntity.setIsCert(mProjectBasicEntity.getIsCert());
            mProjectEnterEntity.setCertName(mProjectBasicEntity.getCertName());
            onSignChanged(mProjectEnterEntity.getIsSignUp());
        }
        // Runs even without enrollment data; onProjectEnterDataChanged then returns at once.
        trace();
        onProjectEnterDataChanged();
    }

    /**
     * Builds a new tab set from the sign state, replaces the adapter and selects the starting tab.
     * Signed up: Study, Trainees, Knowledge when shown, Discuss, Summary. Otherwise: Summary,
     * Study, Trainees, Discuss. The list order reads mProjectEnterEntity; the isSignUp argument is
     * used only for the fromSystemIntent panel step.
     */
    private void onSignChanged(int isSignUp) {
        List<IProjectDetailFragment> localFragments = new ArrayList<>();
        if (1 == mProjectEnterEntity.getIsSignUp()) {
            localFragments.add(new ProjectDetailStudyFragment());
            localFragments.add(new ProjectDetailTraineesFragment());
            if (1 == mProjectBasicEntity.getShowKnowledge()) {
                localFragments.add(new ProjectDetailKnowledgeFragment());
            }
            localFragments.add(new DiscussMainFragment());
            localFragments.add(new ProjectDetailSummaryFragment());
        } else {
            localFragments.add(new ProjectDetailSummaryFragment());
            localFragments.add(new ProjectDetailStudyFragment());
            localFragments.add(new ProjectDetailTraineesFragment());
            localFragments.add(new DiscussMainFragment());
        }


        // Old page views are removed and a fresh adapter gets the current entities, since both may
        // have changed.
        viewPager.removeAllViews();
        mContentadapter = new ProjectDetailContentAdapter(this, getSupportFragmentManager(), localFragments, isFromStudyCenter,
                mProjectEnterEntity, mProjectBasicEntity);
        // A limit of 10 is more than the at most five tabs, so none is destroyed while offscreen
        // and onProjectEnterDataChanged can reach each one.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setAdapter(mContentadapter);

        mSlidingTab.setViewPager(viewPager);
        mSlidingTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps mCurrentFragment, the header's scroll container and the bottom panels in step
            // with the selected tab. Each fragment is cast to ScrollableContainer, so every tab
            // class has to implement it.
            @Override
            public void onPageSelected(int position) {
                mCurrentFragment = mContentadapter.getFragment(position);
                mScrollableLayout
                        .setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mCurrentFragment);
                if (mCurrentFragment instanceof DiscussMainFragment &&
                        BooleanEnum.True.getValue() == mProjectEnterEntity.getIsSignUp()) {
                    mInputPanel.setVisibility(View.VISIBLE);
                } else if ((mCurrentFragment instanceof DiscussMainFragment &&
                        BooleanEnum.True.getValue() != mProjectEnterEntity.getIsSignUp())) {
                    if (1 == UserManager.getInstance().getCurrentUser().getRoleType()) {
                        mRvProjectDetailEnrollPanel.setVisibility(View.GONE);
                        mInputPanel.setVisibility(View.VISIBLE);
                        mRvDiscussMainInputEdit.setEnabled(true);
                    } else {
                        mRvProjectDetailEnrollPanel.setVisibility(View.VISIBLE);
                        mInputPanel.setVisibility(View.GONE);
                    }
                } else {
                    mInputPanel.setVisibility(View.GONE);
                    mRvProjectDetailEnrollPanel.setVisibility(BooleanEnum.True.getValue() == mProjectEnterEntity.getIsSignUp() ? View.GONE : View.VISIBLE);
                }

                // Same check as in onProjectEnterDataChanged, including
                // getUploadKnowledge() == 1.
                if(mCurrentFragment instanceof ProjectDetailKnowledgeFragment){
                    if (1 == mProjectEnterEntity.getIsSignUp() &&
                            1 == mProjectBasicEntity.getShowKnowledge() &&
                            1 == mProjectBasicEntity.getIsUpload() &&
                            1 == mProjectBasicEntity.getUploadKnowledge()) {
                        mResouceAddMenuButton.setVisibility(View.VISIBLE);
                    } else {
                        mResouceAddMenuButton.setVisibility(View.GONE);
                    }
                }else{
                    mResouceAddMenuButton.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Fades the header background and title as the content scrolls: alpha = currentY / maxY,
        // so 150 of 300 gives 0.5. Each scroll call also posts a bus event with arg1 36, and arg2
        // 0x2 below the top or 0x1 at the top.
        mScrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                mViewProjectDetailHeaderBg.setAlpha(currentY * 1.0f / maxY);
                mTvProjectDetailTitle.setAlpha(currentY * 1.0f / maxY);

                EventBusController.BusEvent event = new EventBusController.BusEvent();
                event.arg1 = 36;
                if (currentY > 0) {
                    event.arg2 = 0x2;
                } else {
                    event.arg2 = 0x1;
                }
                Log.e("arg", event.arg2 + "  " + currentY);
                EventBusController.post(event);
            }
        });
        mTvProjectDetailTitle.setText(mProjectBasicEntity.getEname());
        // fromSystemIntent always lands on Discuss. That is index 3 when signed up with knowledge
        // or not signed up, and index 2 when signed up without knowledge. Any other non-null flag
        // opens 0. With no flag, a rebuild keeps Knowledge at 2 or Trainees at 1 from the previous
        // current tab; anything else opens 0.
        int currentIndex = 0;

        if (fromFlag != null) {
            if ("fromSystemIntent".equals(fromFlag)) {
                if(1 == mProjectEnterEntity.getIsSignUp()){
                    if(1 == mProjectBasicEntity.getShowKnowledge()) {
                        viewPager.setCurrentItem(3);
                        currentIndex = 3;
                    }else {
                        viewPager.setCurrentItem(2);
                        currentIndex = 2;
                    }
                }else {
                    viewPager.setCurrentItem(3);
                    currentIndex = 3;
                }
            } else {
                viewPager.setCurrentItem(0);
                currentIndex = 0;
            }
        } else {
            if (mCurrentFragment != null) {
                if (mCurrentFragment instanceof ProjectDetailKnowledgeFragment) {
                    viewPager.setCurrentItem(2);
                    currentIndex = 2;
                } else if (mCurrentFragment instanceof ProjectDetailTraineesFragment) {
                    viewPager.setCurrentItem(1);
                    currentIndex = 1;
                } else {
                    viewPager.setCurrentItem(0);
                }
            } else {
                viewPager.setCurrentItem(0);
            }
        }

        // Takes the fragment at the chosen index directly, rather than waiting for a page change
        // event to set it.
        mCurrentFragment = mContentadapter.getFragment(currentIndex);
        // Opened from the system intent onto the discuss tab while not signed up: the enroll panel
        // is hidden and an enabled input shown. Both callers then run onProjectEnterDataChanged,
        // which reapplies the role-based rule.
        if (fromFlag != null && "fromSystemIntent".equals(fromFlag)) {
            if (mCurrentFragment != null){
                if (mCurrentFragment instanceof DiscussMainFragment &&
                        BooleanEnum.True.getValue() != isSignUp) {
                    mRvProjectDetailEnrollPanel.setVisibility(View.GONE);
                    mInputPanel.setVisibility(View.VISIBLE);
                    mRvDiscussMainInputEdit.setEnabled(true);
                }
            }
        }

        mScrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mCurrentFragment);
        // Last step: from here on, touches no longer close the screen.
        isReady = true;
    }

    /**
     * Stores the flag that gates the success toast, then asks for fresh enrollment data.
     * onGetProjectNewEnterDataSucc rebuilds the tabs from that data.
     */
    @Override
    public void onEnrollSucc(boolean isFirst) {
        if (isFirst) {
            isEnroll = true;
        } else {
            isEnroll = false;
        }
        getPresenter().getNewProjectEnterData(mProjectId);
    }

    /**
     * Code 108 explains unmet requirements in a dialog built from basic info; any other code only
     * shows the message. A score line appears when the required score and its type are both above
     * 0. Type 1 uses the cumulative wording and other types the available wording, plus the user's
     * score name. A credit line follows on a new line when the required credit is above 0.
     * Example: score 50 of type 2 and credit 3 give two lines.
     */
    @Override
    public void onEnrollFailed(int detailCode, String msg) {
        if (detailCode == 108) {
            String title = "未满足报名条件";
            String conditions = "";
            String scoreName = UserManager.getInstance().getCurrentUser().getScoreName();
            if (mProjectBasicEntity.getRequireScore() > 0 && mProjectBasicEntity.getRequireScoreType() > 0) {
                conditions += "报名项目需达到" + mProjectBasicEntity.getRequireScore() +
                        ((1 == mProjectBasicEntity.getRequireScoreType()) ? "累计" + scoreName : "可用" + scoreName);
            }
            if (!TextUtils.isEmpty(conditions)) {
                conditions += "\n";
            }
            if (mProjectBasicEntity.getRequireCredit() > 0) {
                conditions += "报名项目需达到" + mProjectBasicEntity.getRequireCredit() + "学分";
            }
            new TipDialog(ProjectDetailActivity.this, title, conditions).show();
        } else {
            AeduToastUtil.show(msg);
        }
    }

    /**
     * 显示前置条件对话框
     * @param requestType
     * @param obj
     */
    private void showPreconditionDialog(final int requestType, final JSONObject obj){
        // Stores the precondition target in fields for the later permission callback. optInt and
        // optString return defaults for missing keys, so missing data alone doesn't reach the
        // catch.
        try {
            precontentType = obj.optInt("precontentType");
            precontentId = obj.optString("precontentId");
            precontentTrainId = obj.optString("precontentTrainId");
            precontentProjectId = obj.optString("precontentProjectId");
            precontentTrainTaskId = obj.optString("precontentTrainTaskId");
            title = obj.optString("title");
            mCourseEtype = obj.optInt("courseEtype");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Button 0 finishes the screen for request type 1, which both callers pass, and only
        // dismisses the dialog for type 2. Button 1 checks access to the precondition content and
        // closes the dialog. With cancel off, the dialog can only be left through its buttons.
        dialog = new ProjectDetalEnrollConditionTaskDialog(this, mProjectEnterEntity.getIsSignUp(), title);
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == 0){
                    if (2 == requestType) {
                        dialog.dismiss();
                    }else {
                        finish();
                    }
                }else if(1 == which){
                    checkPermission(precontentId, precontentType);
                    dialog.dismiss();
                }
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The result arrives in onGetPrejectPermissionSucc or onGetProjectPermissionFail.
     */
    private void checkPermission(String precontentId , int precontentType){
        getPresenter().checkPermission(precontentId, precontentType);
    }

    /**
     * Without access to the precondition content, the screen closes after the message.
     */
    @Override
    public void onGetProjectPermissionFail(String msg) {
        AeduToastUtil.show(msg);
        finish();
    }

    /**
     * Builds the intent from the fields saved by showPreconditionDialog. Types 1, 2 and 3
     * (project, study map, course area) pass only precontentId as projectId. Type 11 picks the
     * face-to-face course screen when courseEtype is 6 and passes project, train, task and course
     * IDs. Type 13 reuses the train task ID as task and exam center IDs. Other types start
     * nothing. onActivityResult has no branch for 12289, so returning reloads enrollment data.
     */
    @Override
    public void onGetPrejectPermissionSucc(CheckPermissionEntity entity) {
        Intent intent = null;
        if(1 == precontentType){//项目
            intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
            intent.putExtra("projectId",precontentId);
        }else if(2 == precontentType){//学习地图
            intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAILNEW);
            intent.putExtra("projectId",precontentId);
        }else if(3 == precontentType){//课程专区
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_SPECIAL_TAB);
            intent.putExtra("projectId",precontentId);
        }else if(11 == precontentType){//课程
            if(entity!=null && 6 == entity.getCourseEtype()){//面授课程
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
            }else{
                intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
            }

            intent.putExtra("projectId",precontentProjectId);
            intent.putExtra("trainId",precontentTrainId);
            intent.putExtra("trainTaskId",precontentTrainTaskId);
            intent.putExtra("courseId",precontentId);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);

        }else if(13 == precontentType){//考试
            intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
            intent.putExtra("projectId",precontentProjectId);
            intent.putExtra("trainId",precontentTrainId);
            intent.putExtra("trainTaskId",precontentTrainTaskId);

            intent.putExtra("taskId",precontentTrainTaskId);
            intent.putExtra("examCenterId",precontentTrainTaskId);

            intent.putExtra("moduleType",ModuleTypeEnum.MODULE_MYEXAM);
        }
        if(intent!=null){
            startActivityForResult(intent, 12289);
        }
    }

    @Override
    public void onGetProjectEnterDataFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * First link of the data chain. A null entity only closes the loading dialog. Otherwise it
     * stores the enrollment, starts notice polling and requests basic info with the sign state.
     */
    @Override
    public void onGetProjectEnterDataSucc(ProjectEnterEntity entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mProjectEnterEntity = entity;
        mNoticeFetchHandler.post(mNoticeFetchRunnable);
        getPresenter().getBasicProjectInfo(mProjectId, mProjectEnterEntity.getIsSignUp());

        // 如果已经报名 再查询前置条件
        if (1 == mProjectEnterEntity.getIsSignUp()) {
            // When signed up: 207 shows an unmet-study-conditions dialog. 208 enrolls on an empty
            // title or opens the precondition dialog. Other success codes change nothing, and
            // failures only toast.
            hasPrecondition = false;
            getPresenter().getPrecondition(mProjectId, new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.arg2 == 0) {
                        JSONObject obj = (JSONObject) msg.obj;
                        int detailCode = 0;
                        Bundle data = msg.getData();
                        if (data != null) {
                            detailCode = data.getInt("detailCode", 0);
                        }
                        if (detailCode == 207) {
                            LoadingProgressDialog.cancelLoadingDialog();
                            try {
                                new TipDialog(ProjectDetailActivity.this, "未满足学习条件", obj.getString("title")).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (detailCode == 208) {
                            /**
                             * 当title为null时，说明没有前置条件 随后可调用报名接口
                             */
                            if(obj.optString("title") == null || "".equals(obj.optString("title"))){
                                // The enroll button passes true here instead; onEnrollSucc stores
                                // the flag as isEnroll.
                                getPresenter().enroll(mProjectId, getCurrentUserId(), false);
                                hasPrecondition = false;
                            }else {
                                hasPrecondition = true;
                                showPreconditionDialog(1, obj);
                            }
                            LoadingProgressDialog.cancelLoadingDialog();
                        }
                    } else {
                        AeduToastUtil.show(String.valueOf(msg.obj));
                    }
                    return false;
                }
            }));
        }
    }

    /**
     * Runs after enrolling and after returns handled by onActivityResult's reload branch. It
     * replaces the enrollment data, rebuilds the tabs, refreshes the screen and posts a bus event.
     * The event carries arg1 3, arg2 the position extra (-1 when absent), arg3 the sign state and
     * arg4 the audit state.
     */
    @Override
    public void onGetProjectNewEnterDataSucc(ProjectEnterEntity entity) {
        trace();
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mProjectEnterEntity = entity;
        mProjectEnterEntity.setIsSignUp(entity.getIsSignUp());
        // The toast needs both a signed-up state and a pending isEnroll. isEnroll is cleared right
        // after, so later refreshes stay silent.
        if (1 == mProjectEnterEntity.getIsSignUp() && isEnroll) {
            AeduToastUtil.show(getString(R.string.res_app_project_detail_success_enrolled));
            isEnroll = false;
        }
        onSignChanged(mProjectEnterEntity.getIsSignUp());
        onProjectEnterDataChanged();

        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 3;
        event.arg2 = getIntent().getIntExtra("position", -1);
        event.arg3 = mProjectEnterEntity.getIsSignUp();
        event.arg4 = mProjectEnterEntity.getAuditState();
        EventBusController.post(event);
    }


    @Override
    public void onGetProjectNewEnterDataFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * Null closes the loading dialog. On the isEnter path, a used value of 2 shows the
     * go-to-lottery popup unless the certificate dialog is suppressing it. Otherwise, a finish of
     * 1 opens the lottery questionnaire with the lottery ID, a fixed title and the cover when
     * present. Any other value shows the tip popup for the candidate.
     */
    @Override
    public void onGetLotteryCandidateSucc(CandidateEntity entity,boolean isEnter) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        if(isEnter) {
            if (entity.getUsed() == 2 && isShowPrizeGoPopupWindow) {
                PrizeGoPopupWindow popupWindow = new PrizeGoPopupWindow(this, mProjectBasicEntity.getLotteryId(), mProjectBasicEntity.getImageUrl());
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            }
        }else{
            if(entity.getFinish()==1){
                Intent questionnaire = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                questionnaire.putExtra("type", ModuleTypeEnum.MODULE_LOTTERY.getValue());
                questionnaire.putExtra("lotteryId", mProjectBasicEntity.getLotteryId());
                questionnaire.putExtra("title", "项目抽奖");
                if (mProjectBasicEntity.getImageUrl()!=null){
                    questionnaire.putExtra("coverUrl", mProjectBasicEntity.getImageUrl());
                }
                startActivity(questionnaire);
            }else {
                PrizeTipPopupWindow popupWindow = new PrizeTipPopupWindow(this, entity);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            }
        }

    }

    @Override
    public void onGetLotteryCandidateFailed(String msg) {
        showShortToast(msg);
    }

    /**
     * Routes picker results to the add-resource screen and treats every other request code as a
     * reason to reload enrollment data. Picker branches act only on RESULT_OK. The reload branch
     * runs whatever the result code, which covers returns from precondition content (12289) and
     * from the add-resource screen (28673, 28674).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQ_SELECT_IMAGES == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Reads the paths under select_result; an empty or missing list only shows a
                // no-image toast.
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0) {
                    mSelectedImageList.clear();
                    mSelectedImageList.addAll(paths);

                    Intent intent = new Intent(this, KnowledgeAddResourceActivity.class);
                    intent.putExtra("image_paths", mSelectedImageList);
                    intent.putExtra("fromModule", ModuleTypeEnum.MODULE_PROJECT);
                    intent.putExtra("projectId", mProjectBasicEntity.getProjectId());
                    intent.putExtra("pageSource", "fromProjectDetailAc");
                    startActivityForResult(intent, 28673);
                } else {
                    AeduToastUtil.show("未选择任何图片");
                }
            }
        } else if (REQ_SELECT_FILES == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                ArrayList<String> filePaths = data.getStringArrayListExtra("paths");
                if (filePaths == null || filePaths.size() == 0) {
                    return;
                }
                String realPath = filePaths.get(0);
                if (realPath != null) {

                    File file = new File(realPath);

                    // The limit is 100 × 1024 × 1024 = 104,857,600 bytes, so a 105 MB file is
                    // refused. File.length() gives 0 for a missing file, so that case passes here
                    // and meets the type check next.
                    if (file.length() > 100 * 1024 * 1024) {
                        AeduToastUtil.show("文件大小超过限制(最大100M)");
                        return;
                    }

                    // Accepted when DocType treats the file as a defined type or the path as an
                    // image.
                    if (!(DocType.isDefinedType(file) || DocType.isImageFile(realPath))) {
                        AeduToastUtil.show("文件格式不支持");
                        return;
                    }
                    Intent intent = new Intent(this, KnowledgeAddResourceActivity.class);
                    // Video is detected by the file name's extension only.
                    if (realPath.endsWith(".mp4") || realPath.endsWith(".3gp") || realPath.endsWith(".wmv")
                            || realPath.endsWith(".mkv") || realPath.endsWith(".mov")) {
                        intent.putExtra("isVideo", true);
                    } else {
                        intent.putExtra("isVideo", false);
                    }

                    intent.putExtra("file_path", realPath);
                    intent.putExtra("fromModule", ModuleTypeEnum.MODULE_PROJECT);
                    intent.putExtra("projectId", mProjectBasicEntity.getProjectId());
                    intent.putExtra("pageSource", "fromProjectDetailAc");
                    startActivityForResult(intent, 28674);
                } else {
                    AeduToastUtil.show("文件获取失败");
                }
            }
        }else if(188 == requestCode){
            if (Activity.RESULT_OK == resultCode) {
                // Only the first selected item is used, matching the selector's limit of one.
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null) return;

                if (selectList.size() == 0) return;

                // The route follows the item's picture type text. One containing "image" takes the
                // image route. Anything else goes as a video file, through the same size and type
                // checks as the file picker branch.
                boolean isPic = selectList.get(0).getPictureType().contains("image");
                if(isPic){
                    List<String> paths = new ArrayList<>();
                    paths.add(selectList.get(0).getPath());
                    if (paths.size() > 0) {
                        mSelectedImageList.clear();
                        mSelectedImageList.addAll(paths);

                        Intent intent = new Intent(this, KnowledgeAddResourceActivity.class);
                        intent.putExtra("image_paths", mSelectedImageList);
                        intent.putExtra("fromModule", ModuleTypeEnum.MODULE_PROJECT);
                        intent.putExtra("projectId", mProjectBasicEntity.getProjectId());
                        intent.putExtra("pageSource", "fromProjectDetailAc");
                        startActivityForResult(intent, 28673);
                    } else {
                        AeduToastUtil.show("未选择任何图片");
                    }
                }else{

                    ArrayList<String> filePaths = new ArrayList<>();
                    filePaths.add(selectList.get(0).getPath());
                    if (filePaths.size() == 0) {
                        return;
                    }
                    String realPath = filePaths.get(0);
                    if (realPath != null) {

                        File file = new File(realPath);

                        if (file.length() > 100 * 1024 * 1024) {
                            AeduToastUtil.show("文件大小超过限制(最大100M)");
                            return;
                        }

                        if (!(DocType.isDefinedType(file) || DocType.isImageFile(realPath))) {
                            AeduToastUtil.show("文件格式不支持");
                            return;
                        }
                        Intent intent = new Intent(this, KnowledgeAddResourceActivity.class);

                        intent.putExtra("isVideo", true);


                        intent.putExtra("file_path", realPath);
                        intent.putExtra("fromModule", ModuleTypeEnum.MODULE_PROJECT);
                        intent.putExtra("projectId", mProjectBasicEntity.getProjectId());
                        intent.putExtra("pageSource", "fromProjectDetailAc");
                        startActivityForResult(intent, 28674);
                    } else {
                        AeduToastUtil.show("文件获取失败");
                    }
                }
            }
        }else {
            // Shows the loading dialog while fresh enrollment data is fetched; the success
            // callback rebuilds tabs and panels.
            LoadingProgressDialog.showLoadingProgressDialog(this);
            getPresenter().getNewProjectEnterData(mProjectId);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Share uses action 1. With a cached QR URL it goes straight to the share dialog; otherwise
     * the presenter fetches the URL and calls onGetAppletQrcodeSucc with the result.
     */
    @OnClick({R.id.iv_course_center_right_share, R.id.iv_course_center_right_share_gray})
    public void onShareClick(View view) {
        trace();
        if (mQrcodeUrl != null) {
            trace();
            onGetAppletQrcodeSucc(1, null);
        } else {
            trace();
            getPresenter().getAppletQrcode(1, getCurrentUserId(), 1, mProjectId);
        }
    }


    /**
     * QR image URL and share scene cached from the first successful fetch and reused by later
     * shares and certificates.
     */
    private String mQrcodeUrl;
    private String mScene;

    /**
     * action 1 opens the WeChat share card and action 2 the completion certificate. The QR URL is
     * cached after the first success. When no URL comes back nothing opens (a share tap shows a
     * share failure), and the next request asks for the QR code again.
     */
    @Override
    public void onGetAppletQrcodeSucc(final int action, JSONObject result) {
        trace();
        // Only a real response updates the cache, since cached calls pass null. The null fallback
        // leaves the URL null when the key is absent.
        if (result != null) {
            mQrcodeUrl = result.optString("imageUrl", null);
            mScene = result.optString("scene", null);
        }
        if (mQrcodeUrl == null) {
            trace();
            if (1 == action) {
                AeduToastUtil.show("分享失败");
            }
            return;
        }

        if (1 == action) {
            ShareDialog.show(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    // 关闭点击对话框
                    dialog.dismiss();
                    // Share card content: project cover, name and summary (HTML turned into styled
                    // text), the current user as recommender, and the cached QR URL.
                    ShareView.CourseCenterData data = new ShareView.CourseCenterData();
                    data.coverImageUrl = mProjectBasicEntity.getImageUrl();
                    data.title = mProjectBasicEntity.getEname();
                    data.description = Html.fromHtml(mProjectBasicEntity.getSummaryWithNoImage());
                    data.recommenderAvatar = getCurrentUser().getImageUrl();
                    data.recommenderOrg = getCurrentUser().getOrgName();
                    data.recommenderName = getCurrentUser().getRealName();
                    data.qrcodeUrl = mQrcodeUrl;

                    ShareView.attachCourseCenter(ProjectDetailActivity.this, data, new ShareView.Callback() {
                        @Override
                        public void onResult(final Bitmap bitmap, final Bitmap clipedBitmap) {
                            if (mProjectBasicEntity == null) return;
                            try {
                                ShareMessage data = new ShareMessage();
                                // Friend shares (which 0) use a fixed call-to-action title;
                                // timeline shares use the project name.
                                data.title = 0 == which ? "现在开启学习旅程👇" : mProjectBasicEntity.getEname();
                                data.webpageUrl = "http://www.share-site.example/";
                                data.scene = mScene;

                                // Full image at JPEG quality 100. The thumbnail is half the width
                                // and height at quality 60, so 1080 × 1920 becomes 540 × 960.
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                data.imageData = bos.toByteArray();

                                ByteArrayOutputStream tbos = new ByteArrayOutputStream();
                                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                                thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 60, tbos);
                                data.thumb = tbos.toByteArray();

                                data.description = getString(R.string.app_name);

                                tbos.close();
                                bos.close();

                                // which 0 goes to a friend with msgType 6, and which 1 to the
                                // timeline with msgType 2. Both callbacks recycle both bitmaps, so
                                // neither may be used after the share ends.
                                if (0 == which) {
                                    data.msgType = 6;
                                    ShareManager.getInstance().shareToWeChatFriend(data, new ShareManager.Callback() {
                                        @Override
                                        public void onSuccess(Object... extras) {
                                            bitmap.recycle();
                                            clipedBitmap.recycle();
                                        }

                                        @Override
                                        public void onError(String message) {
                                            bitmap.recycle();
                                            clipedBitmap.recycle();

                                            AeduToastUtil.show(message);
                                        }
                                    });
                                } else if (1 == which) {
                                    data.msgType = 2;
                                    ShareManager.getInstance().shareToWeChatTimeline(data, new ShareManager.Callback() {
                                        @Override
                                        public void onSuccess(Object... extras) {
                                            bitmap.recycle();
                                            clipedBitmap.recycle();
                                        }

                                        @Override
                                        public void onError(String message) {
                                            bitmap.recycle();
                                            clipedBitmap.recycle();

                                            AeduToastUtil.show(message);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any exception while building the message, such as during
                                // compression, ends in a single share-failed toast.
                                AeduToastUtil.show("分享失败");
                            }
                        }

                        @Override
                        public void onError(String message) {
                            AeduToastUtil.show("分享失败");
                        }
                    });

                }
            }, ShareItem.WECHAT_FRIEND, ShareItem.WECHAT_CIRCLE);
        } else if (2 == action) {
            // The certificate needs a finished result with a name, project name and finished date;
            // otherwise nothing opens.
            if (mProjectEnterEntity.getFinishedResult() == null) {
                return;
            }
            if (mProjectEnterEntity.getFinishedResult().getRealName() == null
                    || mProjectEnterEntity.getFinishedResult().getProjectName() == null
                    || mProjectEnterEntity.getFinishedResult().getFinishedDate() == null) {
                return;
            }
            ProjectEnterEntity.FinishedResultBean finishedResult = mProjectEnterEntity.getFinishedResult();
            // Cleared before showing, so this result opens the certificate once. Only fresh
            // enrollment data carrying a result can open it again.
            mProjectEnterEntity.setFinishedResult(null);

            ShareView.ProjectCompleteData data = new ShareView.ProjectCompleteData();
            data.userName = finishedResult.getRealName();
            // Growth and score both take the result's score.
            data.growth = finishedResult.getScore();
            data.credit = finishedResult.getCredit();
            data.score = finishedResult.getScore();
            data.ranking = finishedResult.getRanking();
            data.time = finishedResult.getFinishedDate();
            data.title = finishedResult.getProjectName();
            data.clipToView = true;
            data.grooveOffset = getResources().getDimensionPixelSize(R.dimen.setting_length_388);
            data.qrcodeUrl = mQrcodeUrl;

            ShareView.attachProjectComplete(this, data, new ShareView.Callback() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void onResult(final Bitmap bitmap, final Bitmap clipedBitmap) {
                    trace();
                    // The go-to-lottery popup is suppressed while the certificate dialog is open.
                    // Dismissing the dialog restores it and reruns the lottery entry check through
                    // getLottery.
                    isShowPrizeGoPopupWindow = false;
                    // Stored in fields so onDestroy can recycle them and the save option can reach
                    // the clipped image.
                    mBitmap = bitmap;
                    mClipedBitmap = clipedBitmap;
                    View shareView = getLayoutInflater().inflate(R.layout.activity_project_detail_share, null);
                    Log.e("dialogshow", "走了几遍？");
                    final AlertDialog clipImageDialog = new AlertDialog.Builder(ProjectDetailActivity.this, R.style.transparent_dialog).setView(shareView).create();
                    clipImageDialog.show();
                    RelativeLayout rl_top_share_view = (RelativeLayout) clipImageDialog.findViewById(R.id.rl_top_share_view);
                    rl_top_share_view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            clipImageDialog.dismiss();
                        }
                    });

                    clipImageDialog.setCanceledOnTouchOutside(true);

                    clipImageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isShowPrizeGoPopupWindow = true;
                            getLottery();
                        }
                    });

                    ImageView shareImage = (ImageView) shareView.findViewById(R.id.share_image);
                    shareImage.setImageBitmap(clipedBitmap);

                    View shareButton = shareView.findViewById(R.id.share_button);

                    // Same share-shielding rule as the top share buttons.
                    if (1 == UserManager.getInstance().getCurrentUser().getShieldShare()) {
                        shareButton.setVisibility(View.GONE);
                    } else if (TenantManager.getInstance().isJinShanEnvironment()) {
                        shareButton.setVisibility(View.GONE);
                    } else {
                        shareButton.setVisibility(View.VISIBLE);
                    }

                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The third item saves the clipped image to the gallery, named with
                            // the current time in milliseconds.
                            ShareDialog.show(ProjectDetailActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    try {
                                        ShareMessage data = new ShareMessage();
                                        data.title = 0 == which ? "现在开启学习旅程👇" : mProjectBasicEntity.getEname();
                                        data.webpageUrl = "http://www.share-site.example/";
                                        data.scene = mScene;

                                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                        data.imageData = bos.toByteArray();

                                        ByteArrayOutputStream tbos = new ByteArrayOutputStream();
                                        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                                        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 60, tbos);
                                        data.thumb = tbos.toByteArray();

                                        data.description = getString(R.string.app_name);

                                        tbos.close();

                                        if (0 == which) {
                                            data.msgType = 6;
                                            ShareManager.getInstance().shareToWeChatFriend(data, new ShareManager.Callback() {
                                                @Override
                                                public void onSuccess(Object... extras) {
                                                }

                                                @Override
                                                public void onError(String message) {
                                                    AeduToastUtil.show(message);
                                                }
                                            });
                                        } else if (1 == which) {
                                            data.msgType = 2;
                                            ShareManager.getInstance().shareToWeChatTimeline(data, new ShareManager.Callback() {
                                                @Override
                                                public void onSuccess(Object... extras) {
                                                }

                                                @Override
                                                public void onError(String message) {
                                                    AeduToastUtil.show(message);
                                                }
                                            });
                                        } else if (2 == which) {
                                            if (mClipedBitmap != null) {
                                                saveBmp2Gallery(mClipedBitmap, String.valueOf(System.currentTimeMillis()));
                                            }
                                        }
                                    } catch (Exception e) {
                                        AeduToastUtil.show("分享失败");
                                    }
                                }
                            }, ShareItem.WECHAT_FRIEND, ShareItem.WECHAT_CIRCLE, ShareItem.SAVE_IMAGE);
                        }
                    });
                }

                @Override
                public void onError(String message) {
                    System.err.println(message);
                }
            });
        }
    }

    /**
     * Removes pending notice polls before dropping the handler and runnable, then recycles any
     * certificate bitmap not yet recycled.
     */
    @Override
    protected void onDestroy() {
        mNoticeFetchHandler.removeCallbacks(mNoticeFetchRunnable);
        mNoticeFetchRunnable = null;
        mNoticeFetchHandler = null;

        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

        if (mClipedBitmap != null && !mClipedBitmap.isRecycled()) {
            mClipedBitmap.recycle();
        }

        super.onDestroy();
    }

    /**
     * Writes a JPEG to DCIM/Camera, inserts it through MediaStore only if no file was written, then broadcasts a media
     * scan. A write failure is swallowed, and the success toast still shows.
     */
    public void saveBmp2Gallery(Bitmap bmp, String picName) {
        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        try {
            // Target is picName.jpg in DCIM/Camera under external storage, written at JPEG quality
            // 90.
            file = new File(galleryPath, picName + ".jpg"); // 设置文件路径和名字
            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream); // 把位图输出到指定的文件中
        } catch (Exception ex) {
            ex.getStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // When the write left no file, the bitmap goes through MediaStore instead, with the
        // intended path as its title.
        if (file == null || !file.exists()) {
            MediaStore.Images.Media.insertImage(getContentResolver(), bmp, fileName, null);
        }

        // 通知广播系统有新图片生成了
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast uses the intended file path even when only the MediaStore insert ran.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);

        AeduToastUtil.show("图片保存成功");
    }

    /**
     * Reruns the lottery entry check, but only when basic info has lottery on.
     */
    public void getLottery() {
        if (mProjectBasicEntity.getIsLottery() == 1) {
            getPresenter().getLotteryCandidateEnter(mProjectBasicEntity.getLotteryId(), mProjectBasicEntity.getProjectId());
        }
    }

    /**
     * Gallery picker results, replaced on each return under request code 188.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


}
