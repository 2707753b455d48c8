/*
 * Builds a screen for composing a question with a title, a description that can start with
 * @-mentions, up to nine images, one voice recording, a category, an optional invited lecturer and
 * an optional reward. initView reads the intent extras and wires the listeners. The presenter
 * answers asynchronously through the view callbacks: typing a title fills the suggestion list in
 * showAskTitleList, and child screens report back through onActivityResult, keyed by request code.
 * Submitting validates the form, then chains voice upload, uploadVoiceSuccess, image upload,
 * uploadImgSuccess and finally uploadQuestionContent. The presenter ends the chain through
 * showStringToast or askNeedAudit.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.LecturerDetailEntity;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadAttachMentEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadFileEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadImgAttachMentEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadImgEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadMemorialEntity;
import net.ralrivel.project.corelib.entity.FindTitleListEntry;
import net.ralrivel.project.corelib.entity.FindUsableScoreEntity;
import net.ralrivel.project.corelib.entity.H5FileUploadEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.flowlayout.FlowLayout;
import net.ralrivel.project.corelib.widget.flowlayout.TagAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.corelib.widget.imagepicker.ImagePicker;
import net.ralrivel.project.corelib.widget.imagepicker.bean.ImageItem;
import net.ralrivel.project.corelib.widget.imagepicker.ui.ImageGridActivity;
import net.ralrivel.project.corelib.widget.imagepicker.ui.ImagePreviewDelActivity;
import net.ralrivel.project.corelib.widget.pictureselector.ImagePickerUtils;
import net.ralrivel.project.corelib.widget.pictureselector.SelectDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.FindInvitationATPersonEntity;
import net.ralrivel.project.volcano.function.find.presenter.IFindAskQuestionManagerPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindAskQuestionManagerPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.AskTitleListAdapter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindAskQuestionPicAdapter;
import net.ralrivel.project.volcano.function.find.view.popupwindow.FindAskQuestionAddInformationPopupWindow;
import net.ralrivel.project.volcano.function.find.view.popupwindow.FindTheRecordingPopupWindow;
import net.ralrivel.project.volcano.function.h5.entity.VoiceBackToH5Entity;

/**
 * 提问
 */

public class FindAskQuestionManagerActivity extends MainframeActivity<IFindAskQuestionManagerPresenter> implements IFindAskQuestionManagerView, View.OnClickListener {

    //提问分类列表
    private List<AskClassifyEntity> mAskCategoryList;

    /**
     * Submit button. Its click handler makes it unclickable once validation passes, and
     * showStringToast makes it clickable again whether the outcome is success or failure.
     */
    private TextView mComplete;
    private TextView mVoiceLong;
    private ImageView mVoiceState;
    private EditText mTitle;
    private EditText mQuestionDescribe;
    private ImageView mAddPerson;
    private ImageView mAddPic;
    private ImageView mAddVoice;
    private RelativeLayout mDeleteVoice;
    private RelativeLayout mPlayVoice;
    private LinearLayout mVoiceLayout;
    private LinearLayout mAddInformationLayout;
    private TagFlowLayout mFlowLayout;
    private RelativeLayout mFinish;
    private RelativeLayout mLabelLayout;
    private LinearLayout mLabelParentLayout;
    /**
     * Reward period in days. Submit accepts 1 to 90 when it is filled in, and supplies a default
     * when it is blank.
     */
    private EditText mRewardTime;
    //问题标题相关数据
    RecyclerView mRv;
    /**
     * Suggestion adapter for mRv. It is created lazily on the first non-empty search response and
     * reused for later searches.
     */
    private AskTitleListAdapter mAdapter;

    /**
     * @-mentions at the head of the description, kept in insertion order. Each holds newName ("@"
     * + name + " ") and an inclusive start/end index. The indices stay contiguous from 0 because
     * the description is always rebuilt as all mention names followed by the body text.
     */
    private List<FindInvitationATPersonEntity> mATPersonEntity = new ArrayList<>();
    /**
     * Set to true just before the description is rewritten with a mention prefix. The description
     * watcher clears it again on the next text change, which includes the one fired by that same
     * setText.
     */
    private boolean mIsResult = false;

    // InputMethodManager 管理输入法类
    InputMethodManager inputMethodManager;
    /**
     * Player for previewing the recording. A new instance is made per play tap, and it is released
     * in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Selection limit handed to ImagePicker before both the camera and the album picker are
     * opened.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    private ArrayList<ImageItem> images = null;
    /**
     * Path of the recorded file, filled by the recording popup callback and set to null when the
     * voice bar is deleted. It is uploaded only while mIsUploadVoice is true.
     */
    private String mVoicePath = "0";//录音文件的路径
    /**
     * Recording length reported by the popup. It sets the width of the voice bar, is shown with a
     * ″ mark, and is sent with the question.
     */
    private int mVoiceTime;
    /**
     * Decides whether submit starts the chain with a voice upload. It becomes true when a
     * recording is laid out and false when the voice bar is deleted.
     */
    private boolean mIsUploadVoice = false;
    private boolean mIsUploadImg = false;
    /**
     * True means idle, so the next tap on the voice bar starts playback. False means playing, so
     * the next tap stops it.
     */
    private boolean mIsPlaying = true;
    /**
     * Frame animation taken from mVoiceState's background while playback runs. The completion,
     * stop and delete paths stop it.
     */
    private AnimationDrawable mAnimationDrawable;

    private EditText mRewardScore;
    private TextView mRewardTv;
    /**
     * Filled by the submit validation: the typed reward, or "0" when the field is blank.
     * uploadQuestionContent parses it with Integer.valueOf.
     */
    private String mScoreNum;//回答悬赏值
    /**
     * Filled by the submit validation from the period field or its defaults, and parsed with
     * Integer.valueOf when the question is saved.
     */
    private String mTime;//回答悬赏时间

    private RecyclerView mPicList;
    /**
     * Images that will be uploaded. The picker and preview results replace it or append to it, the
     * adapter displays it, and submit checks its size to decide whether an image upload is needed.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    /**
     * Stays 0 until getUsableScore delivers a value. While it is 0, any positive reward fails the
     * check against the usable amount.
     */
    private int mUsableScore = 0;//可用值
    /**
     * System maximum reward from the same response. A value of 0 skips that check, so only the
     * fixed 999 ceiling applies.
     */
    private int mAnswerRewardLimit = 0;

    /**
     * Selected category id, taken from the intent and replaced by the result from the classify
     * screen. Submit and uploadQuestionContent both refuse null or an empty string.
     */
    private String mCategoryId = ""; //问题分类ID
    /**
     * Category passed in by the caller. It is used only to show the category name. The id comes
     * separately from the "categoryId" extra.
     */
    private AskClassifyEntity mAskclassifyentity;  //问答分类实体

    // 提问分类显示与跳转
    private TextView mClassifyContentTv;

    /**
     * Request code for PermissionsActivity. onActivityResult opens the recording popup for it only
     * when the result is PERMISSIONS_GRANTED.
     */
    private static final int REQUEST_PERMISSIONS_CAMERA_CODE = 0;
    /**
     * Permissions requested before recording: microphone access and reading external storage.
     */
    private static final String[] mPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
    private List<String> mTags;
    /**
     * Adapter for the tag flow layout. It stays null unless initLabelData has run, in which case
     * the classify screen receives an empty selected list.
     */
    private TagAdapter mTagAdapter;
    private FindAskQuestionPicAdapter mImagePickerAdapter;
    /**
     * Name of the reward unit, read once from the current user when the activity is constructed.
     * It appears in the reward label, the usable-amount label and the validation toasts.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();

    /**
     * The picker returns the full selection for this request, so the result replaces selImageList.
     */
    public final static int REQUEST_CODE_SELECT = 100;  //第一次添加照片的回调
    /**
     * Preview results come back with RESULT_CODE_BACK and carry the images that remain after
     * deletions in the preview.
     */
    public final static int REQUEST_CODE_PREVIEW = 101; //点击图片预览进行删除的回调
    public final static int REQUEST_CODE_CAMERA = 102;  //拍照的回调
    /**
     * Shares the value 102 with REQUEST_CODE_CAMERA. A picker result with request code 102
     * therefore goes through the append branch, and a RESULT_OK with 102 restores the searched
     * title.
     */
    public final static int REQUEST_CODE_ASK_DETAIL = 102;  //推荐问答详情页面

    /**
     * While this is true, edits to the title do not start a new suggestion search. A blank title
     * resets it to false.
     */
    private boolean mIsHasInfo = false;  //默认没有推荐问题
    LinearLayout mInviterLinearLayout;

    /**
     * Lecturer to invite, taken from the intent. Its userId is sent as the invitee. The delete
     * button next to the "@" chip sets it to null, after which an empty string is sent.
     */
    private LecturerDetailEntity mLecturerDetailEntity = null;
    TextView mInviterName;
    LinearLayout mDeleInviterNameLayout;
    /**
     * Title text of the latest search. Suggestions are highlighted with it, an empty value hides
     * late responses, and it is written back into the title when the question detail screen
     * returns RESULT_OK.
     */
    private String mTempSeacheText = "";

    @Override
    protected IFindAskQuestionManagerPresenter createPresenter() {
        return new FindAskQuestionManagerPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before initView, because every findViewById there depends on it.
        setContentView(R.layout.activity_find_ask_question);
        getLayoutHeaderView().setVisibility(View.GONE);
        PiwikUtil.screen("发现/问答/提问");
        ImagePickerUtils.getPicker();
        initView();

    }

    /**
     * 初始化组件
     */
    private void initView() {
        mFinish = (RelativeLayout) findViewById(R.id.rl_ask_question_finish);
        mComplete = (TextView) findViewById(R.id.tv_ask_complete);
        mVoiceState = (ImageView) findViewById(R.id.iv_voice_state_find);
        mTitle = (EditText) findViewById(R.id.et_find_ask_question_title);
        mPicList = (RecyclerView) findViewById(R.id.rc_find_fragment_list_pic);
        mAddInformationLayout = (LinearLayout) findViewById(R.id.ll_find_ask_question_add);
        mQuestionDescribe = (EditText) findViewById(R.id.et_find_ask_question_describe);
        mAddPerson = (ImageView) findViewById(R.id.iv_find_ask_question_add_person);
        mAddPic = (ImageView) findViewById(R.id.iv_find_ask_question_add_pic);
        mAddVoice = (ImageView) findViewById(R.id.iv_find_ask_question_add_voice_icon);
        mDeleteVoice = (RelativeLayout) findViewById(R.id.rl_find_fragment_list_voice_del);
        mVoiceLayout = (LinearLayout) findViewById(R.id.ll_find_fragment_list_voice);
        mPlayVoice = (RelativeLayout) findViewById(R.id.rl_find_fragment_list_voice_play);
        mVoiceLong = (TextView) findViewById(R.id.tv_find_fragment_list_voice_long);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.tab_find_ask_question_list);
        mLabelLayout = (RelativeLayout) findViewById(R.id.rl_find_fragment_check_label);
        mRewardScore = (EditText) findViewById(R.id.et_find_ask_question_reward_num);
        mRewardTime = (EditText) findViewById(R.id.et_find_ask_question_reward_day);
        mClassifyContentTv = (TextView) findViewById(R.id.iv_flag_content);

        //问题标题相关数据
        mRv = (RecyclerView) findViewById(R.id.rv_account_company_info);
        //邀请@ 人信息
        mInviterName = (TextView) findViewById(R.id.mInviterName);
        mDeleInviterNameLayout = (LinearLayout) findViewById(R.id.mDeleInviterNameLayout);
        mInviterLinearLayout = (LinearLayout) findViewById(R.id.mInviterLinearLayout);

        mRv.setLayoutManager(new LinearLayoutManager(this));

        // Intent extras. Any that are absent come back null: a null categoryId is treated like an
        // empty one at submit, and a null category list is fetched from the presenter below.
        mCategoryId = getIntent().getStringExtra("categoryId");
        mAskclassifyentity = (AskClassifyEntity) getIntent().getSerializableExtra("askclassifyentity");
        mAskCategoryList = (List<AskClassifyEntity>) getIntent().getSerializableExtra("askCategoryList");
        mLecturerDetailEntity = (LecturerDetailEntity) getIntent().getSerializableExtra("lecturerDetailEntity");
        mRewardTv = (TextView) findViewById(R.id.tv_find_reward);
        mRewardTv.setText("悬赏" + mScoreName);

        // These calls rely on the views and extras assigned above, so they must stay after the
        // lookups.
        initCategory();
        initInviter();

        initWidget();
        // The Done action together with single-line input turns Enter into IME_ACTION_DONE, which
        // the editor-action listener uses to hide the suggestions and the keyboard.
        mTitle.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mTitle.setSingleLine();
        initOnClick();
        // The usable reward amount and the system limit arrive later in getUsableScore. Until then
        // both stay 0.
        getPresenter().getUsableScore(getCurrentUserId());
        //未传入分类列表时请求分类数据
        if (mAskCategoryList == null) {
            // The reply arrives in onGetClassifySuc. The classify screen and tag deselection both
            // read this list.
            getPresenter().getClassifyData(getCurrentUserId());
        }
    }

    /**
     * 初始化 是否具备默认分类
     */
    private void initCategory() {
        if (mAskCategoryList != null && mAskCategoryList.size() > 0) {
        }
        // Shows only the preselected category's name. mCategoryId is not taken from this entity.
        if (mAskclassifyentity != null) {
            mClassifyContentTv.setText(mAskclassifyentity.getEname());
        }
    }

    /**
     * Shows an "@" chip with the invited lecturer's real name when one was passed in, otherwise
     * hides the row. Tapping delete clears the entity, so uploadQuestionContent falls back to an
     * empty invitee id.
     */
    private void initInviter() {
        if (mLecturerDetailEntity != null) {
            mInviterLinearLayout.setVisibility(View.VISIBLE);
            mInviterName.setText("@" + mLecturerDetailEntity.getRealName());
            mDeleInviterNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLecturerDetailEntity = null;
                    mInviterLinearLayout.setVisibility(View.GONE);
                }
            });

        } else {
            mInviterLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化照片的仓库和资源
     */
    private void initWidget() {
        //初始化图片列表
        selImageList = new ArrayList<ImageItem>();
        mImagePickerAdapter = new FindAskQuestionPicAdapter(this);
        // Images are shown three per row in a grid.
        mPicList.setLayoutManager(new GridLayoutManager(this, 3));
        mPicList.setHasFixedSize(true);
        mPicList.setAdapter(mImagePickerAdapter);
    }


    /**
     * 设置各控件的监听
     */
    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 标题 输入过程中 调用搜索问题
         */
        mTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Longer input is cut back to the first 42 characters and the cursor is placed at
                // the end. For example, pasting 50 characters leaves 42. The setText call runs
                // this watcher again with 42 characters, which passes the check.
                if (s.toString().length() > 42) {
                    AeduToastUtil.show("最多输入42个字");
                    mTitle.setText(s.toString().substring(0, 42));
                    mTitle.setSelection(42);
                }
                // A title made only of spaces counts as blank: the search text is cleared, the
                // suggestion list is hidden and mIsHasInfo is reset.
                if (String.valueOf(s).trim().length() > 0) {//可能有空格
                    if (!mIsHasInfo) {
                        mTempSeacheText = mTitle.getText().toString();//获取 当前搜索字符
                        if (mAdapter != null) {
                            // Old suggestions are dropped before the new request, so results for
                            // an earlier prefix are not shown while the request is pending.
                            mAdapter.clearList();
                        }

                        mTempSeacheText = mTitle.getText().toString();//获取 当前搜索字符
                        // Each non-blank edit sends a request. The reply is handled in
                        // showAskTitleList, which checks mTempSeacheText again because the title
                        // may have been cleared in the meantime.
                        getPresenter().getAskTitleList(mTitle.getText().toString());
                    }

                } else {
                    mTempSeacheText = "";
                    mRv.setVisibility(View.GONE);
                    mIsHasInfo = false;
                }

            }
        });

        //自适应键盘 变化
        FindAskQuestionAddInformationPopupWindow mPopupWindow = new FindAskQuestionAddInformationPopupWindow(this);
        // 键盘观察
        mPopupWindow.setKeyboardListener(new FindAskQuestionAddInformationPopupWindow.OnKeyboardVisibilityListener() {

            // The popup is used only to observe the keyboard. The add-information toolbar
            // (mention, image and voice icons) is visible only while the keyboard is shown.
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    mAddInformationLayout.setVisibility(View.VISIBLE);
                } else {
                    mAddInformationLayout.setVisibility(View.GONE);
                }
            }

        }, this);
        mQuestionDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mIsResult)
                    mIsResult = false;
            }
        });

        mTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides any open suggestion list and the keyboard. Returning true consumes
                // the action, and any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mRv.getVisibility() == View.VISIBLE) {
                        mRv.setVisibility(View.GONE);
                    }
                    hideSoftInput(FindAskQuestionManagerActivity.this);
                    return true;
                }
                return false;
            }
        });
        mAddPerson.setOnClickListener(this);
        mAddPic.setOnClickListener(this);
        mAddVoice.setOnClickListener(this);
        mLabelLayout.setOnClickListener(this);
        // Delete key on the description. When the cursor sits inside a mention, that mention is
        // removed and the text is rebuilt. The listener still returns false, so the default delete
        // of one character also runs.
        mQuestionDescribe.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String questionContent = mQuestionDescribe.getText().toString();
                    // With the cursor at the very end, no mention handling happens and only the
                    // normal delete runs. Otherwise the code needs an "@" at or before the cursor,
                    // because lastIndexOf searches backwards from the cursor position.
                    if (mQuestionDescribe.getSelectionStart() != questionContent.length()) {
                        if (questionContent.lastIndexOf("@", mQuestionDescribe.getSelectionStart()) < 0) {
                            return false;
                        }
                        int cursorIndex = mQuestionDescribe.getSelectionStart();
                        boolean isContains = false;
                        int ATPersonIndex = -1;
                        // Finds the first mention whose inclusive range contains the cursor. For
                        // example, with "@A " at 0–2 and "@BC " at 3–6, cursor 4 matches index 1.
                        for (int i = 0; i < mATPersonEntity.size(); i++) {
                            if (cursorIndex <= mATPersonEntity.get(i).getEndIndex() && cursorIndex >= mATPersonEntity.get(i).getStartIndex()) {
                                isContains = true;
                                ATPersonIndex = i;
                                break;
                            }
                        }
                        if (isContains) {
                            int oldPersonLength = 0;
                            if (mATPersonEntity.size() > 0) {
                                for (int i = 0; i < mATPersonEntity.size(); i++) {

                                    oldPersonLength = oldPersonLength + mATPersonEntity.get(i).getNewName().length();
                                }
                                // Strips the combined length of all current mentions from the
                                // front to get the body. Continuing the example, the text "@A @BC
                                // hi" has a combined length of 7, which leaves "hi". Math.min
                                // keeps substring in range when the text is shorter than that sum.
                                questionContent = mQuestionDescribe.getText().toString().substring(Math.min(oldPersonLength, mQuestionDescribe.getText().toString().length()));
                                mATPersonEntity.remove(ATPersonIndex);
                            } else {
                                questionContent = mQuestionDescribe.getText().toString().substring(mATPersonEntity.get(0).getNewName().length());
                                mATPersonEntity.remove(0);
                            }

                            // Re-indexes the remaining mentions from 0 while concatenating them.
                            // In the example, "@A " stays at 0–2 and newPersonLength becomes 3, so
                            // the text becomes "@A hi".
                            StringBuilder stringBuilder = new StringBuilder();
                            int newPersonLength = 0;
                            if (mATPersonEntity.size() > 0) {
                                for (int j = 0; j < mATPersonEntity.size(); j++) {
                                    stringBuilder.append(mATPersonEntity.get(j).getNewName());
                                    mATPersonEntity.get(j).setStartIndex(newPersonLength);
                                    mATPersonEntity.get(j).setEndIndex(newPersonLength + mATPersonEntity.get(j).getNewName().length() - 1);
                                    newPersonLength = newPersonLength + mATPersonEntity.get(j).getNewName().length();
                                }
                            }
                            // Every "@" is removed from the body, so only the mention prefix
                            // carries "@" characters.
                            SpannableString spanString = new SpannableString(stringBuilder.toString() + questionContent.replaceAll("@", ""));
                            ForegroundColorSpan span = new ForegroundColorSpan(
                                    getResources().getColor(R.color.blue_1B9EFC));
                            // Colours only the mention prefix. Because the end is inclusive, text
                            // inserted right at the end of the prefix also takes the colour.
                            spanString.setSpan(span, 0, newPersonLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            mIsResult = true;
                            mQuestionDescribe.setText(spanString);
                        }
                    }
                    return false;
                }
                return false;
            }
        });

        // Tapping an image opens the preview-delete screen with the adapter's current list. Its
        // result comes back as RESULT_CODE_BACK with REQUEST_CODE_PREVIEW and replaces
        // selImageList.
        mImagePickerAdapter.setOnItemClickListener(new FindAskQuestionPicAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intentPreview = new Intent(FindAskQuestionManagerActivity.this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) mImagePickerAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, pos);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
            }

            @Override
            public void deletePic(int position) {
                // Removes the image from the backing list and pushes the list back to the adapter.
                // The else branch hides the grid and clears the image flag.
                if (mImagePickerAdapter.getItemCount() > 0) {
                    selImageList.remove(position);
                    mImagePickerAdapter.setImages(selImageList);
                } else {
                    mPicList.setVisibility(View.GONE);
                    mIsUploadImg = false;
                }

            }

        });
        /**
         * 提问内容完成 上传服务器
         */
        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: title, category, reward, period. Each failing
                // check returns before the button is disabled, so the user can correct the form
                // and tap again. Only the exact empty string counts as a missing title.
                String title = mTitle.getText().toString();
                //标题判断在最前边
                if ("".equals(title)) {
                    showStringToast("标题不能为空", false);
                    dismissProgressDialog();
                    return;
                }

                // Both null and "" are rejected here, before any upload starts.
                if (!"".equals(mCategoryId) && mCategoryId != null) {

                } else {
                    showStringToast("请选择分类", false);
                    return;
                }
                //悬赏值
                if (mRewardScore.getText().toString().trim() != null && mRewardScore.getText().toString().trim().length() > 0) {
                    // A typed reward must be no more than the usable amount, no more than
                    // mAnswerRewardLimit when that limit is above 0, above 0, and no more than
                    // 999. For example, with 50 usable, typing 60 fails the first check.
                    mScoreNum = mRewardScore.getText().toString().trim();
                    if (Integer.valueOf(mScoreNum) > mUsableScore) {
                        showStringToast("悬赏" + mScoreName + "不能大于可用" + mScoreName, false);
                        return;
                    }
                    //0和"" 不走系统限制最大值
                    if (mAnswerRewardLimit > 0 && Integer.valueOf(mScoreNum) > mAnswerRewardLimit) {
                        // This check is skipped when mAnswerRewardLimit is 0, which is also its
                        // value when getUsableScore has not answered.
                        showStringToast("系统最大允许悬赏值为" + mAnswerRewardLimit + mScoreName, false);
                        return;
                    }
                    if (Integer.valueOf(mScoreNum) <= 0) {
                        showStringToast("悬赏分应大于0分", false);
                        return;
                    }
                    if (Integer.valueOf(mScoreNum) > 999) {
                        showStringToast("系统最大允许悬赏值为" + "999" + mScoreName, false);
                        return;
                    }
                } else {
                    mScoreNum = "0";
                }

                //悬赏时间
                if (mRewardTime.getText().toString().trim() != null && mRewardTime.getText().toString().trim().length() > 0) {
                    // A typed period must be between 1 and 90 days inclusive.
                    mTime = mRewardTime.getText().toString().trim();
                    if (Integer.valueOf(mTime) > 90) {
                        showStringToast("悬赏期最大为90天", false);
                        return;
                    }
                    if (Integer.valueOf(mTime) < 1) {
                        showStringToast("悬赏期最小为1天", false);
                        return;
                    }
                } else if ("0".equals(mScoreNum) || mScoreNum.length() <= 0) {
                    // With no reward (score "0") a blank period is sent as 0.
                    mTime = "0";
                } else {
                    // With a positive reward a blank period defaults to 30. For example, score
                    // "20" and a blank period give mTime "30".
                    mTime = "30";
                }

                PiwikUtil.event("ask_commit_ask_content_tag");//埋点
                //上传服务器
                showProgressDialog();
                // The upload chain starts here. The voice is uploaded first, then the presenter
                // calls uploadVoiceSuccess, which uploads images if there are any. Then
                // uploadImgSuccess or the direct path calls uploadQuestionContent.
                if (mIsUploadVoice) {
                    //上传语音文件
                    getPresenter().uploadVoice(mVoicePath, false);
                } else if (selImageList.size() > 0) {
                    getPresenter().uploadImg(selImageList);
                } else {
                    uploadQuestionContent();
                }
                // The button stays disabled while uploads run, which stops double submission.
                // showStringToast enables it again.
                mComplete.setClickable(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the invitee picker with request code 1. The chosen name comes back as the
            // "invitation" extra and is added as a mention in onActivityResult.
            case R.id.iv_find_ask_question_add_person:
                //@
                Intent goInvitation = new Intent(this, FindInvitationPersonActivity.class);
                startActivityForResult(goInvitation, 1);
                hideSoftInput(this);
                break;
            case R.id.iv_find_ask_question_add_pic:
                addPicData();
                break;
            // The recording popup opens only after PermissionsActivity returns granted. See the
            // request code 0 branch in onActivityResult.
            case R.id.iv_find_ask_question_add_voice_icon:
                //申请录音相关权限
                startPermissionsActivity(mPermissions);
                break;
            case R.id.rl_find_fragment_check_label:
                // The classify screen receives the category list, the current id and the tag
                // selection. Its pick returns with request code 500 under "askClassifyEntity".
                Intent goLabel = new Intent(this, AskClassifyActivity.class);
                goLabel.putExtra("isFromAskQuestionManager", BooleanEnum.True.getValue());
                goLabel.putExtra("classifyList", (Serializable) mAskCategoryList);
                goLabel.putExtra("categoryId", mCategoryId);

                // Without a tag adapter an empty list is sent instead of null.
                List dataList = new ArrayList();
                if (mTagAdapter != null) {
                    dataList = mTagAdapter.getDataList();
                }
                goLabel.putExtra("selectedDataList", (Serializable) dataList);
                startActivityForResult(goLabel, 500);
                break;
            default:
        }
    }

    /**
     * 显示输入法
     *
     * @param activity
     */
    public void showInputManager(Activity activity) {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInputFromInputMethod(activity.getWindow().getDecorView().getWindowToken(), 2);
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput(Activity activity) {
        // Hides the keyboard using the decor view's window token, so it works whichever view has
        // focus.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 申请录音相关权限
     */
    private void startPermissionsActivity(String[] permission) {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSIONS_CAMERA_CODE, permission);
    }

    /**
     * 返回回调方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Several branches below are independent ifs, so one result can be handled by more than
        // one of them. For example, request code 102 is checked both in the picker block and in
        // the detail block.
        super.onActivityResult(requestCode, resultCode, data);

        //@ 后返回
        if (requestCode == 1) {
            // A null result means the invitee picker was left without a choice, and nothing
            // changes.
            if (data != null) {
                mIsResult = true;
                int oldPersonLength = 0;
                String questionContent;
                // The body is taken as the text after the existing mention prefix. With no
                // mentions the whole description is the body.
                if (mATPersonEntity.size() > 0) {
                    for (int i = 0; i < mATPersonEntity.size(); i++) {

                        oldPersonLength = oldPersonLength + mATPersonEntity.get(i).getNewName().length();
                    }
                    questionContent = mQuestionDescribe.getText().toString().substring(Math.min(oldPersonLength, mQuestionDescribe.getText().toString().length()), mQuestionDescribe.getText().toString().length());
                } else {
                    questionContent = mQuestionDescribe.getText().toString();
                }
                FindInvitationATPersonEntity entity = new FindInvitationATPersonEntity();
                // The new mention continues right after the last one. For example, with "@A " at
                // 0–2 and the returned name "BC", "@BC " gets start 3 and end 3+4−1=6.
                if (mATPersonEntity.size() > 0) {
                    entity.setNewName("@" + data.getStringExtra("invitation") + " ");
                    entity.setStartIndex(mATPersonEntity.get(mATPersonEntity.size() - 1).getEndIndex() + 1);
                    entity.setEndIndex(entity.getStartIndex() + ("@" + data.getStringExtra("invitation") + " ").length() - 1);
                } else {
                    entity.setNewName("@" + data.getStringExtra("invitation") + " ");
                    entity.setStartIndex(0);
                    entity.setEndIndex(("@" + data.getStringExtra("invitation") + " ").length() - 1);
                }
                // Rebuilds the text as all mention names followed by the body with its "@"
                // characters removed, colours the prefix and moves the cursor to the end.
                mATPersonEntity.add(entity);
                StringBuilder stringBuilder = new StringBuilder();
                int newPersonLength = 0;
                if (mATPersonEntity.size() > 0) {
                    for (int i = 0; i < mATPersonEntity.size(); i++) {
                        stringBuilder.append(mATPersonEntity.get(i).getNewName());
                        newPersonLength = newPersonLength + mATPersonEntity.get(i).getNewName().length();
                    }
                }
                SpannableString spanString = new SpannableString(stringBuilder.toString() + questionContent.replaceAll("@", ""));
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.blue_1B9EFC));
                spanString.setSpan(span, 0, newPersonLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mQuestionDescribe.setText(spanString);
                mQuestionDescribe.setSelection(mQuestionDescribe.getText().length());
            }
        }
        //如果返回值为1004的情况下,为调用默认相册或照相机所返回的值
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The picker returned images. A select result replaces the list, because the picker
            // was given the current selection. A result with code 102 appends to the list. Either
            // way the keyboard is shown again afterwards.
            mPicList.setVisibility(View.VISIBLE);
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    if (selImageList.size() > 0)
                        selImageList.clear();
                    selImageList.addAll(images);
                    mImagePickerAdapter.setImages(selImageList);
                    mIsUploadImg = true;
                }
            } else if (data != null && requestCode == REQUEST_CODE_ASK_DETAIL) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    mImagePickerAdapter.setImages(selImageList);
                    mIsUploadImg = true;
                }
            }
            showInputManager(this);//显示输入法
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            mPicList.setVisibility(View.VISIBLE);
            // The preview returns the images that are left, so the whole list is replaced.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    if (selImageList.size() > 0)
                        selImageList.clear();
                    selImageList.addAll(images);
                    mImagePickerAdapter.setImages(selImageList);
                    mIsUploadImg = true;
                }
            }
        }
        // Permission outcome for the recording request. Anything other than granted only shows a
        // toast.
        if (requestCode == REQUEST_PERMISSIONS_CAMERA_CODE) {
            if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                initRecordingPopupWindow();//音频录制弹窗
            } else {
                // 权限被拒绝
                AeduToastUtil.show("申请录音权限失败！");
            }
        }
        //提问分类
        if (requestCode == 500) {
            // Applies the chosen category: its name, its id, and a selected flag set only on the
            // matching entry. The list passed to the classify screen next time then reflects the
            // current choice.
            if (data != null) {
                if (data.getSerializableExtra("askClassifyEntity") != null) {

                    AskClassifyEntity mSelectCategoryEntity = (AskClassifyEntity) data.getSerializableExtra("askClassifyEntity");
                    if (mSelectCategoryEntity == null) {
                        return;
                    } else {
                        mClassifyContentTv.setText(mSelectCategoryEntity.getEname());
                        mCategoryId = mSelectCategoryEntity.getId();
                        if (mAskCategoryList != null && mAskCategoryList.size() > 0) {
                            for (int i = 0; i < mAskCategoryList.size(); i++) {
                                if (mAskCategoryList.get(i).getId().equals(mCategoryId)) {
                                    mAskCategoryList.get(i).setSelected(true);
                                } else {
                                    mAskCategoryList.get(i).setSelected(false);
                                }
                            }
                        }

                    }

                    List<String> list = new ArrayList();
                    list.add(mSelectCategoryEntity.getEname());
                }
            }


        }

        //问题详情回来,恢复搜索的标题
        if (requestCode == REQUEST_CODE_ASK_DETAIL && resultCode == Activity.RESULT_OK) {
            // Returning from a question detail with RESULT_OK puts the searched title back. The
            // setText call runs the title watcher, which starts a fresh search for that text.
            mTitle.setText(mTempSeacheText);
            if (!TextUtils.isEmpty(mTempSeacheText)) {
                mTitle.setSelection(mTempSeacheText.length());
            }
        }
    }

    /**
     * 布局标签数据
     *
     * @param list
     */
    private void initLabelData(final List<String> list) {
        // Renders each tag with 2dp margins on every side. Tapping a tag deselects the current
        // category in mAskCategoryList, removes the tag, refreshes the adapter and hides the
        // layout once no tags are left.
        mTagAdapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                final View view = LayoutInflater.from(FindAskQuestionManagerActivity.this).inflate(R.layout.item_flowlayout_ask_question, parent, false);
                final TextView textView = (TextView) view.findViewById(R.id.tv_item_find_ask_question_label_content);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                lp.rightMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                lp.topMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                lp.bottomMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                view.setLayoutParams(lp);
                textView.setText(list.get(position));
                return view;
            }
        };
        mFlowLayout.setVisibility(View.VISIBLE);
        mFlowLayout.setAdapter(mTagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //点击事件监听，可以实现单击删除功能
                if (list.size() > 0) {
                    // Clears the selected flag only on the entry that matches mCategoryId.
                    // mCategoryId itself is left unchanged.
                    for (int i = 0; i < mAskCategoryList.size(); i++) {
                        if (mAskCategoryList.get(i).getId().equals(mCategoryId) && mAskCategoryList.get(i).isSelected()) {
                            mAskCategoryList.get(i).setSelected(false);
                        }
                    }
                    list.remove(position);
                    mTagAdapter.notifyDataChanged();
                    if (list.size() == 0) {
                        mFlowLayout.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

    }

    /**
     * 初始化录音popupWindow
     */
    private void initRecordingPopupWindow() {
        // The popup spans the full screen width. The keyboard is hidden before recording starts,
        // and the callback stores the path and the length and then lays out the voice bar.
        int width = getResources().getDisplayMetrics().widthPixels;
        View popView = View.inflate(this, R.layout.pop_view_find_the_recording, null);
        FindTheRecordingPopupWindow window = new FindTheRecordingPopupWindow(this,
                popView, width, 1300);
        hideSoftInput(this);
        window.setResult(new FindTheRecordingPopupWindow.TheRecordingResult() {
            @Override
            public void getVoicePath(String path, int time) {
                mVoicePath = path;
                mVoiceTime = time;
                //布局语音
                initVoiceLayout(path, time);
            }
        });
    }

    /**
     * 布局语音
     *
     * @param path
     * @param time
     */
    private void initVoiceLayout(final String path, int time) {
        mVoiceLayout.setVisibility(View.VISIBLE);
        // The bar width grows with the recording length. A length of 30 gives 0.5 times the
        // setting_length_800 dimension. Short recordings are raised to the setting_length_200
        // dimension, and there is no upper clamp, so a length of 120 doubles the base width.
        float voiceTimes = time / (float) 60;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPlayVoice.getLayoutParams();
        layoutParams.width = (int) (getResources().getDimension(R.dimen.setting_length_800) * voiceTimes);
        if (layoutParams.width <= getResources().getDimension(R.dimen.setting_length_200)) {
            layoutParams.width = (int) getResources().getDimension(R.dimen.setting_length_200);
        }
        layoutParams.height = (int) getResources().getDimension(R.dimen.setting_length_100);
        mPlayVoice.setLayoutParams(layoutParams);
        mVoiceLong.setText(String.valueOf(time) + "″");
        // Marks the recording for upload. Submit will start with uploadVoice(mVoicePath, false).
        mIsUploadVoice = true;
        mPlayVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放语音
                if (mIsPlaying) {
                    // Plays only when a non-empty path was recorded. Otherwise it shows a toast.
                    if (path != null && !"".equals(path)) {
                        mVoicePath = path;
                        // Each play tap creates a new MediaPlayer, and the previous instance is
                        // released first.
                        if (mMediaPlayer != null) {
                            mMediaPlayer.release();
                        }
                        // The player is reset into the idle state and then fed the file through
                        // its descriptor. The stream is closed in finally once prepare has run,
                        // whether or not an exception was thrown.
                        mMediaPlayer = new MediaPlayer();// 实例化多媒体音乐播放器
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置播放类型为音乐播放
                        mMediaPlayer.reset();// 重置，使其进入空闲状态
                        FileInputStream fileInputStream = null;
                        try {
                            File file = new File(mVoicePath);
                            fileInputStream = new FileInputStream(file);
                            mMediaPlayer.setDataSource(fileInputStream.getFD());
                            mMediaPlayer.prepare();// 准备播放
                        } catch (Exception e) {
                        } finally {
                            if (fileInputStream != null) {
                                try {
                                    fileInputStream.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                        mMediaPlayer.start();// 开始播放
                        //动画
                        mVoiceState.setBackgroundResource(R.drawable.voice_playing_anim);
                        // The animation must be read back from the background after
                        // setBackgroundResource, because each call replaces the drawable.
                        mAnimationDrawable = (AnimationDrawable) mVoiceState.getBackground();
                        mAnimationDrawable.start();
                        // When playback ends by itself, the animation stops, the idle icon comes
                        // back and the flag is reset, so the next tap plays again.
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (mAnimationDrawable.isRunning()) {
                                    mAnimationDrawable.stop();
                                }
                                mIsPlaying = true;
                                mVoiceState.setBackgroundResource(R.mipmap.res_app_voice_five);
                            }
                        });
                        // Marks playback as running, so the next tap takes the stop branch.
                        mIsPlaying = false;
                    } else {
                        showStringToast("获取语音文件失败", false);
                    }
                } else {//暂停播放语音
                    // The stop branch stops the player and the animation without releasing the
                    // player. The next play tap releases it before making a new one.
                    mAnimationDrawable.stop();
                    mMediaPlayer.stop();
                    mIsPlaying = true;
                    mVoiceState.setBackgroundResource(R.mipmap.res_app_voice_five);
                }
            }
        });
        mDeleteVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting hides the bar and clears the path and the upload flag, so submit skips
                // the voice step. Playback and the animation are stopped and the icon is reset to
                // idle.
                mVoiceLayout.setVisibility(View.GONE);
                mVoicePath = null;
                mIsUploadVoice = false;
                //销毁动画和播放器
                if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.stop();
                }
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mIsPlaying = true;
                mVoiceState.setBackgroundResource(R.mipmap.res_app_voice_five);
            }
        });

    }

    private void addPicData() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        // Shows a two-option dialog. Position 0 opens the camera through ImageGridActivity with
        // request code 102, and position 1 opens the album with the current selection and
        // REQUEST_CODE_SELECT. Both set the limit to maxImgCount first.
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount );
                        Intent intent = new Intent(FindAskQuestionManagerActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount);
                        Intent intent1 = new Intent(FindAskQuestionManagerActivity.this, ImageGridActivity.class);
                        // The album screen receives the existing images, and its result replaces
                        // selImageList with the full selection.
                        intent1.putExtra(ImageGridActivity.EXTRAS_IMAGES,selImageList);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is shown only while the activity is not finishing. It is returned either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 提问发布成功，isFinish为true 关闭当前页面
     */
    @Override
    public void showStringToast(String msg, boolean isFinish) {
        // Called by both the local validation and the presenter. It always re-enables submit. When
        // isFinish is true the screen closes and no toast is shown.
        mComplete.setClickable(true);
        if (isFinish) {
            finish();
        } else {
            AeduToastUtil.show(msg);
        }
    }

    @Override
    public void askNeedAudit() {
        // Shown by the presenter when the question needs review. Its single button dismisses the
        // dialog and closes the screen.
        final CommonUseAlertDialog dialog = new CommonUseAlertDialog(this);
        dialog.setTitleText(R.string.prompt);
        dialog.setContentText(R.string.res_app_speak_release_tip);
        dialog.setAloneBtnText("我知道了");
        dialog.getAloneButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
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
    public void uploadVoiceSuccess() {
        //上传文件
        if (selImageList.size() > 0) {
            // This is the second step of the chain after the voice upload: images are uploaded if
            // any are selected, otherwise the question is saved directly.
            getPresenter().uploadImg(selImageList);
        } else {
            uploadQuestionContent();
        }
    }

    @Override
    public void uploadImgSuccess() {
        uploadQuestionContent();

    }

    @Override
    public void getUsableScore(FindUsableScoreEntity entity) {
        // A null response hides the usable-amount label and leaves mUsableScore at 0, so any
        // positive reward is rejected at submit.
        TextView mTvUsable = (TextView) findViewById(R.id.tv_find_ask_question_usable);
        if (entity != null) {
            mAnswerRewardLimit = entity.getAnswerRewardLimit();
            mTvUsable.setVisibility(View.VISIBLE);
            mUsableScore = entity.getUsableScore();
            mTvUsable.setText("(可用" + mScoreName + String.valueOf(entity.getUsableScore()) + ")");
        } else {
            mTvUsable.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAskTitleList(FindTitleListEntry findTitleListEntry) {
        //获取输入框的 内容
        if (TextUtils.isEmpty(mTitle.getText().toString())) {
            // This check does not return. The checks below hide the list again for null or empty
            // results, or when mTempSeacheText is empty.
            mRv.setVisibility(View.GONE);
        }

        if (findTitleListEntry == null || findTitleListEntry.getResultList() == null) {
            mRv.setVisibility(View.GONE);
        } else if (findTitleListEntry.getResultList().isEmpty()) {
            mRv.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mTempSeacheText)) {//再次判断一次保险
                // The title may have been cleared while the request was pending, and then the late
                // response is dropped.
                mRv.setVisibility(View.GONE);
                return;
            }
            mRv.setVisibility(View.VISIBLE);

            // The adapter is attached once. Later responses only reload its data, using
            // mTempSeacheText as the highlight text.
            if (mAdapter == null) {
                mAdapter = new AskTitleListAdapter(this);
                mRv.setAdapter(mAdapter);
            }

            mAdapter.initAdapterData(findTitleListEntry.getResultList(), mTempSeacheText);
            // The listener is set again on every response. A tap on a suggestion with a title
            // hides the list and the keyboard and opens the question detail with
            // REQUEST_CODE_ASK_DETAIL.
            mAdapter.setOnItemClickListener(new AskTitleListAdapter.onItemClickListener() {
                @Override
                public void onItemClick(List<FindTitleListEntry.ResultListBean> mList, FindTitleListEntry.ResultListBean entity) {
                    if (entity == null) {
                        return;
                    }
                    if (entity.getTitle() == null) {
                        return;
                    }

                    mIsHasInfo = true;
                    mRv.setVisibility(View.GONE);

                    hideSoftInput(FindAskQuestionManagerActivity.this);
                    Intent goContent = new Intent(FindAskQuestionManagerActivity.this, FindQuestionContentActivity.class);
                    goContent.putExtra("askId", entity.getId());
                    startActivityForResult(goContent, REQUEST_CODE_ASK_DETAIL);
                    mIsHasInfo = false;
                    Log.e("companyId", entity.getId());


                }


            });
        }

    }

    @Override
    public void onGetClassifySuc(List<AskClassifyEntity> list) {

        // Replaces the category list that the classify screen and tag deselection read. It is
        // requested only when no list came with the intent.
        mAskCategoryList = list;
    }

    /**
     * The upload callbacks from here on are part of the view interface. This screen does nothing
     * with them.
     */
    @Override
    public void uploadH5VoiceSuccess(VoiceBackToH5Entity backToH5Entity) {

    }


    @Override
    public void uploadH5VoiceFailed(VoiceBackToH5Entity backToH5Entity) {

    }


    @Override
    public void uploadH5FileSuccess(H5FileUploadEntity mFileEntity) {

    }

    @Override
    public void uploadH5ImgSuccess(FinalH5PicUploadImgEntity mImgEntity) {

    }

    @Override
    public void uploadH5FileSuccess(FinalH5PicUploadFileEntity mImgEntity) {

    }

    @Override
    public void uploadH5AttachMentSuccess(FinalH5PicUploadAttachMentEntity mImgEntity) {

    }

    @Override
    public void uploadH5MemorialSuccess(FinalH5PicUploadMemorialEntity mImgEntity) {

    }

    @Override
    public void uploadH5ImgAttachMentSuccess(FinalH5PicUploadImgAttachMentEntity finalH5PicUploadImgAttachMentEntity) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the preview player, if one was ever created, when the screen is destroyed.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * This is the last step of the upload chain. It relies on mScoreNum and mTime having been set
     * by the submit handler, because both are parsed with Integer.valueOf. Tags are joined with a
     * trailing space, so ["a","b"] becomes "a b ". The invitee is the lecturer's userId, or ""
     * when there is none.
     */
    private void uploadQuestionContent() {
        String title = mTitle.getText().toString();
        String content = mQuestionDescribe.getText().toString();
        StringBuilder tags = new StringBuilder();
        if (mTags != null && mTags.size() > 0) {
            for (int i = 0; i < mTags.size(); i++) {
                tags.append(mTags.get(i) + " ");
            }
        }
        // The category is checked again here because this method is reached through presenter
        // callbacks after the uploads.
        if (mCategoryId != null && !"".equals(mCategoryId)) {
            getPresenter().saveQuestionContent(
                    mCategoryId,
                    UserManager.getInstance().getCurrentUser().getId(),
                    title,
                    mLecturerDetailEntity != null ? mLecturerDetailEntity.getUserId() : "",
                    content,
                    tags.toString(),
                    Integer.valueOf(mScoreNum),
                    Integer.valueOf(mTime),
                    0,
                    mVoiceTime
            );
        } else {
            AeduToastUtil.show("请选择分类");
        }
    }
}
