/*
 * Shows the signed-in user's profile page: name, organisation, avatar, credit, study-time and
 * score figures with rankings, the daily sign-in state, and rows that open other screens. Views
 * are looked up and configured once in onCreateView through initView; each onStart then shows a
 * loading dialog and asks the presenter for the figures and the sign state, and the presenter
 * answers through the view callbacks such as initUrlData, getSignStateSuccess, saveSignSuccess and
 * getSignDetailSuccess. Every tap goes through one onClick switch keyed on view id. A few fields
 * carry state between calls: mSignState decides what a sign-in tap does, mSdHeaderImg carries a
 * picked avatar path from onActivityResult to setUploadHeadImg, and isShowDialog links a bus event
 * to the next onResume.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.common.eventbus.Subscribe;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.MineSignDetailEntity;
import net.ralrivel.project.corelib.entity.SettingMineCreditsEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.imagepicker.ImagePicker;
import net.ralrivel.project.corelib.widget.imagepicker.bean.ImageItem;
import net.ralrivel.project.corelib.widget.pictureselector.ImagePickerUtils;
import net.ralrivel.project.corelib.widget.pictureselector.SelectDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.certificate.view.impl.CertificateListActivity;
import net.ralrivel.project.volcano.function.course.CommonCheckStateUtil;
import net.ralrivel.project.volcano.function.course.huancun.CacheListActivity;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountInfoActivity;
import net.ralrivel.project.volcano.function.main.presenter.ISettingHomeFragmentPresenter;
import net.ralrivel.project.volcano.function.main.presenter.SettingHomeFragmentPresenter;
import net.ralrivel.project.volcano.function.main.view.dialog.SignInPopupWindow;
import net.ralrivel.project.volcano.function.main.view.dialog.UpdateUserInfoCompetedDialog;
import net.ralrivel.project.volcano.function.version.VersionUpdateController;

/**
 * Acts as the view for the presenter, as the click listener for all its rows, and as a main-screen
 * tab that can be told when it is tapped again.
 */
public class SettingHomeFragment extends BaseFragment<ISettingHomeFragmentPresenter> implements
        ISettingHomeFragmentView, OnClickListener, IMainFragmentView {
    /**
     * Permission list for the call flow. It is paired with REQUEST_CODE_CALL, which
     * onActivityResult checks when the permission screen returns.
     */
    private static final String[] mPermissions = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * Request code that onActivityResult matches, together with the picker's result code, to take
     * a picked avatar image.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_CALL = 99;
    private RelativeLayout mCollectionRl;
    private RelativeLayout mInformation;
    private RelativeLayout mSetting;
    private RelativeLayout mGift;
    private RelativeLayout mFocus;
    private RelativeLayout mFeedback;
    private RelativeLayout mCustomer;
    private LinearLayout mMessage;
    private RelativeLayout mFootprint;
    private RoundedImageView mHeader;
    private TextView mCredits;
    private TextView mCreditsRanking;
    private TextView mStudyTime;
    private TextView mStudyTimeRanking;
    private TextView mIntegral;
    private TextView mIntegralRanking;
    private LinearLayout mMineQuestionList;
    private TextView mName;
    private TextView mOrgName;
    private RelativeLayout mMall;
    private RelativeLayout mIntegralLayout;
    private RelativeLayout mLevelLayout;
    private LinearLayout mLlMineReport;
    private SettingMineCreditsEntity mCreditsEntity;
    private int mMaxImgCount = 1;
    private ArrayList<ImageItem> mImages = null;
    private TextView mRank;
    private RelativeLayout mRlSignInLayout;
    private TextView mTvSignIn;
    /**
     * Local path of the last picked avatar image. It is set in onActivityResult and read later in
     * setUploadHeadImg, so the upload callback shows the local file.
     */
    private String mSdHeaderImg = "";
    /**
     * Sign-in state from the presenter. It is 0 until getSignStateSuccess runs, and it is set to 1
     * after a successful saveSign.
     */
    private int mSignState = 0;
    private ImageView mMessageLayout;
    private RelativeLayout mPersonIntegral;
    private ImageView mHeaderImg;
    private LinearLayout mAlibityParent;
    private TextView mUrlTv;
    private RelativeLayout mCertificate;
    private LinearLayout mAllScoreLl;
    private RelativeLayout mNewVersionRl;
    private TextView mNewVersionTv;
    private ImageView mRedTipIv;
    private LinearLayout mPersonintegralLinearLayout;
    private PreferenceUtils mPreferenceUtils;
    /**
     * Latest answer from the version check. It is forwarded to the settings screen as the
     * "hasNewVersion" extra.
     */
    private boolean mHasNewVersion = false;
    /**
     * Set by a matching bus event and consumed by the next onResume, so the completed-info dialog
     * appears once per event.
     */
    boolean isShowDialog = false;
    private RelativeLayout mMyDownLoadRl;
    private TextView mScoreNameTv;
    private TextView mMyScoreTv;
    private TextView textView3;
    private RelativeLayout mIdentificationRl;

    @Override
    @NonNull
    protected ISettingHomeFragmentPresenter createPresenter() {
        // The presenter gets the host activity and this fragment as its view, so its results come
        // back through the ISettingHomeFragmentView methods below.
        return new SettingHomeFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // against a container.
        View view = inflater.inflate(R.layout.fragment_setting_home, null);
        ImagePickerUtils.getPicker();
        // Registration here is paired with the unregister call in onDestroyView, so onBusEvent
        // only receives events while the view exists.
        EventBusController.register(this);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        // Runs on every start, including returns from screens opened here, so the figures, the
        // user data and the sign state are refreshed each time the page becomes visible again.
        super.onStart();
        showProgressDialog();
        // The credits request is sent even when the user id is null; only the sign-state request
        // below is guarded. initUrlData closes the loading dialog only when its entity is null.
        getPresenter().getCreditsUrlData(UserManager.getInstance().getCurrentUserId());
        initUserData();
        if (UserManager.getInstance().getCurrentUserId() != null) {
            getPresenter().getSignState(UserManager.getInstance().getCurrentUserId());
        }
        PiwikUtil.screen("首页/个人中心");
    }

    @Override
    public void onDestroyView() {
        EventBusController.unregister(this);
        super.onDestroyView();
    }

    private void initView(View view) {
        // initView must run before initOnClick and initUserData, because those two dereference the
        // view fields assigned here.
        mRlSignInLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_home_sing_in);
        mTvSignIn = (TextView) view.findViewById(R.id.tv_setting_home_sing_in);
        mRank = (TextView) view.findViewById(R.id.rv_setting_home_rank);
        mOrgName = (TextView) view.findViewById(R.id.tv_setting_home_professional);
        mName = (TextView) view.findViewById(R.id.tv_setting_home_name);
        mSetting = (RelativeLayout) view.findViewById(R.id.rl_setting_home_setting);
        mGift = (RelativeLayout) view.findViewById(R.id.rl_setting_home_gift);
        mFocus = (RelativeLayout) view.findViewById(R.id.rl_setting_home_focus);
        mFeedback = (RelativeLayout) view.findViewById(R.id.rl_setting_home_feedback);
        mInformation = (RelativeLayout) view.findViewById(R.id.rl_setting_home_information);
        mMall = (RelativeLayout) view.findViewById(R.id.rl_setting_home_mall);
        mIntegralLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_home_integral);
        mCustomer = (RelativeLayout) view.findViewById(R.id.rl_setting_home_customer);
        mMessage = (LinearLayout) view.findViewById(R.id.ll_setting_home_mine_message);
        mFootprint = (RelativeLayout) view.findViewById(R.id.rl_setting_home_footprint);
        mCredits = (TextView) view.findViewById(R.id.tv_setting_home_credits);
        mCreditsRanking = (TextView) view.findViewById(R.id.tv_setting_home_credits_rank);
        mStudyTime = (TextView) view.findViewById(R.id.tv_setting_home_study_time);
        mStudyTimeRanking = (TextView) view
                .findViewById(R.id.tv_setting_home_study_time_ranking);
        mIntegral = (TextView) view.findViewById(R.id.tv_setting_home_integral);
        mIntegralRanking = (TextView) view.findViewById(R.id.tv_setting_home_integral_ranking);
        mMineQuestionList = (LinearLayout) view.findViewById(R.id.ll_setting_home_mine_release);
        mPersonintegralLinearLayout = (LinearLayout) view.findViewById(R.id.mPersonintegralLinearLayout);
        mLevelLayout = (RelativeLayout) view.findViewById(R.id.ll_setting_home_mine_level);
        // The level row is always hidden, and its click case in onClick does nothing.
        mLevelLayout.setVisibility(View.GONE);
        mHeader = (RoundedImageView) view.findViewById(R.id.iv_setting_home_header_pic);
        mMessageLayout = (ImageView) view.findViewById(R.id.iv_mine_setting_bg);
        mLlMineReport = (LinearLayout) view.findViewById(R.id.ll_setting_home_mine_report);
        mAlibityParent = (LinearLayout) view.findViewById(R.id.ll_setting_home_mine_ability);
        mPersonIntegral = (RelativeLayout) view.findViewById(R.id.rl_setting_home_person_integral);
        mMyDownLoadRl = (RelativeLayout) view.findViewById(R.id.rl_setting_home_my_load);
        mCertificate = (RelativeLayout) view.findViewById(R.id.rl_setting_home_certificate);
        // The personal-integral row is shown only when the user's open-credit-rank flag is exactly
        // 1. The inner linear layout's click applies the same check before it navigates.
        if (UserManager.getInstance().getCurrentUser().getOpenCreditRank() == 1){
            mPersonIntegral.setVisibility(View.VISIBLE);
        }else {
            mPersonIntegral.setVisibility(View.GONE);
        }

        mAllScoreLl = (LinearLayout) view.findViewById(R.id.ll_all_score_layout);
        mHeaderImg = (ImageView) view.findViewById(R.id.iv_setting_fragment_round);
        mCollectionRl = (RelativeLayout) view.findViewById(R.id.rl_setting_home_collection);
        mNewVersionRl = (RelativeLayout) view.findViewById(R.id.rl_new_version);
        mNewVersionTv = (TextView) view.findViewById(R.id.tv_version);
        mRedTipIv = (ImageView) view.findViewById(R.id.iv_version_red);
        mScoreNameTv = (TextView) view.findViewById(R.id.tv_score_name_setting_home);
        mMyScoreTv = (TextView) view.findViewById(R.id.tv_my_score);
        textView3 = (TextView) view.findViewById(R.id.textView3);
        mIdentificationRl = (RelativeLayout) view.findViewById(R.id.rl_setting_home_identification);

        // The identification row is always shown in this tenant environment. Otherwise it is shown
        // only when the user's customized type equals the value of BooleanEnum.True.
        if(TenantManager.getInstance().isH3cEnvironment()){
            mIdentificationRl.setVisibility(View.VISIBLE);
        }else {
            if (BooleanEnum.True
                    .getValue() == getCurrentUser().getCustomizedType()) {
                mIdentificationRl.setVisibility(View.VISIBLE);
            } else {
                mIdentificationRl.setVisibility(View.GONE);
            }
        }
        // The three labels reuse the user's configured score name. For a score name X they read
        // "可用X", "我的X" and "X商城".
        textView3.setText("可用"+UserManager.getInstance().getCurrentUser().getScoreName());
        mMyScoreTv.setText("我的"+UserManager.getInstance().getCurrentUser().getScoreName());
        mScoreNameTv.setText(UserManager.getInstance().getCurrentUser().getScoreName() + "商城");
        // Created before the version check is started, so the callback below can read the saved
        // click flag whenever it fires.
        mPreferenceUtils = new PreferenceUtils(getActivity());
        try {
            // Hides the ability row when the user's shield-smart-push flag is 1 and shows it for
            // any other value.
            if(1==getCurrentUser().getShieldSmartPush()){
                mAlibityParent.setVisibility(View.GONE);

            }else{
                mAlibityParent.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            throw  new NullPointerException();
        }
        // The red dot on the settings row appears only when a newer version exists and the
        // "isClickedVersionUpdate" preference is not yet true. The settings click case saves that
        // preference.
        VersionUpdateController.checkHasNewVersion(getActivity(), new VersionUpdateController.newVersionNameListener() {
            @Override
            public void getNewVersionName(boolean hasNewVeision, String versionName) {
                mHasNewVersion = hasNewVeision;
                if (mHasNewVersion) {
                    if (mPreferenceUtils.getBoolean("isClickedVersionUpdate", false)) {
                        mRedTipIv.setVisibility(View.GONE);
                    } else {
                        mRedTipIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRedTipIv.setVisibility(View.GONE);
                }
            }
        });
        // Shows the installed version name, or "0.0" when getCurrentVersionName cannot read the
        // package info.
        mNewVersionTv.setText("版本" + getCurrentVersionName(getActivity()));

        initOnClick();
        mUrlTv = (TextView)view.findViewById(R.id.tv_chongdingxiang);
        mUrlTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = new Intent(SettingHomeFragment.this.getActivity(),WebViewQxtActivity.class);
                 startActivity(intent);

            }
        });
    }

    /**
     * Reads the versionName of the application's own package through the given context's package
     * manager. If the package is not found, the exception is swallowed and the default "0.0" is
     * returned.
     */
    private static String getCurrentVersionName(Context ctx) {
        String packName = VolcanoApplication.getInstance().getPackageName();
        String versionName = "0.0";
        try {
            versionName = ctx.getApplicationContext().getPackageManager().getPackageInfo(packName, 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Registers this fragment for every row that onClick handles. A row that is missing here never
     * reaches its case, and a new case also needs a line here.
     */
    private void initOnClick() {
        mSetting.setOnClickListener(this);
        mMall.setOnClickListener(this);
        mIntegralLayout.setOnClickListener(this);
        mLevelLayout.setOnClickListener(this);
        mFeedback.setOnClickListener(this);
        mInformation.setOnClickListener(this);
        mCustomer.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        mFootprint.setOnClickListener(this);
        mMineQuestionList.setOnClickListener(this);
        mHeader.setOnClickListener(this);
        mLlMineReport.setOnClickListener(this);
        mRlSignInLayout.setOnClickListener(this);
        mGift.setOnClickListener(this);
        mFocus.setOnClickListener(this);
        mAlibityParent.setOnClickListener(this);
        mAllScoreLl.setOnClickListener(this);
        mHeaderImg.setOnClickListener(this);
        mCollectionRl.setOnClickListener(this);
        mIdentificationRl.setOnClickListener(this);
        mPersonIntegral.setOnClickListener(this);
        mPersonintegralLinearLayout.setOnClickListener(this);
        mMyDownLoadRl.setOnClickListener(this);
        mCertificate.setOnClickListener(this);
    }

    /**
     * Fills the header from the cached user. Nothing changes when no user is cached. The mall row
     * is visible only when the score-shop state is 1.
     */
    private void initUserData() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            if (1 == user.getScoreShopState()) {
                mMall.setVisibility(View.VISIBLE);
            } else {
                mMall.setVisibility(View.GONE);
            }
            mName.setText(user.getRealName());
            mOrgName.setText(user.getOrgName());
            setHeaderImg(user.getImageUrl());
        }
    }

    @Override
    public void onClick(View view) {
        // Most cases start another screen through an action string from IntentActionContants. A
        // few start an explicit activity class or do nothing.
        switch (view.getId()) {
            case R.id.rl_setting_home_setting:
                // Tapping settings while the red dot is visible saves the preference and hides the
                // dot, so the dot stays hidden for this version on later starts.
                if (mRedTipIv.getVisibility() == View.VISIBLE) {
                    mPreferenceUtils.save("isClickedVersionUpdate", true);
                    mRedTipIv.setVisibility(View.GONE);
                }
                Intent goSetting = new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING);
                // Lets the settings screen know whether an update is available, without running
                // its own check.
                goSetting.putExtra("hasNewVersion", mHasNewVersion);
                getActivity().startActivity(goSetting);
                break;

            case R.id.rl_setting_home_footprint:
                Intent goFootprint = new Intent(IntentActionContants.INTENT_ACTION_SETTING_FOOTPRINT);
                getActivity().startActivity(goFootprint);
                break;
            case R.id.ll_setting_home_mine_message:
                Intent goMessage = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE);
                // The message screen is opened with a "type" extra of 3.
                goMessage.putExtra("type", 3);
                getActivity().startActivity(goMessage);
                break;
            case R.id.rl_setting_home_customer:
                Intent goCustomer = new Intent(IntentActionContants.SETTING_CUSTOMER);
                getActivity().startActivity(goCustomer);
                break;
            case R.id.rl_setting_home_feedback:
                Intent goFeedBack = new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING_FEEDBACK);
                getActivity().startActivity(goFeedBack);
                break;
            // The round header image and the information row share one case. Users with customized
            // type 1 get the alternate information screen with a "page" extra of 2.
            case R.id.iv_setting_fragment_round:
            case R.id.rl_setting_home_information:
                if (UserManager.getInstance().getCurrentUser().getCustomizedType() == 1) {
                    Intent goInformation = new Intent(
                            IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION_H3);
                    goInformation.putExtra("page", 2);
                    getActivity().startActivity(goInformation);
                } else {
                    Intent goInformation = new Intent(
                            IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION);
                    getActivity().startActivity(goInformation);
                }
                break;
            case R.id.rl_setting_home_integral:
                Intent goIntegral = new Intent(IntentActionContants.INTENT_ACTION_SETTING_INTEGRAL_VIEW);
                startActivity(goIntegral);
                break;
            case R.id.rl_setting_home_mall:
                Intent goMall = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL);
                startActivity(goMall);
                break;
            case R.id.rl_setting_home_gift:
                Intent goGift = new Intent(IntentActionContants.SETTING_GIFT);
                startActivity(goGift);
                break;
            case R.id.rl_setting_home_collection:
                Intent collectionIntent = new Intent(getActivity(), CollectionListActivity.class);
                startActivity(collectionIntent);
                break;
            case R.id.rl_setting_home_focus:
                Intent goFocus = new Intent(IntentActionContants.SETTING_FOCUS_ON);
                startActivity(goFocus);
                break;

            case R.id.ll_setting_home_mine_report:
                Intent reportIntent = new Intent(IntentActionContants.LEARNING_DATA_CONTENT);
                startActivity(reportIntent);
                break;
            case R.id.ll_all_score_layout:
                Intent AllScoreIntent = new Intent(IntentActionContants.INTENT_ACTION_SETTING_INTEGRAL_VIEW);
                startActivity(AllScoreIntent);
                break;
            // The avatar image is registered for clicks, but tapping it does nothing.
            case R.id.iv_setting_home_header_pic:
                break;
            case R.id.rl_setting_home_sing_in:
                // Once a request is sent, the row stays unclickable until getSignDetailSuccess
                // re-enables it, so repeated taps cannot send several sign requests. When nothing
                // is requested the row stays clickable.
                // A state of 0 (the initial value, before getSignStateSuccess) does nothing. A
                // state of 1 means already signed, so only the detail popup is fetched. Any other
                // state saves a sign first.
                if (mSignState != 0) {
                    if (1 == mSignState) {
                        if (UserManager.getInstance().getCurrentUserId() != null) {
                            mRlSignInLayout.setClickable(false);
                            getPresenter().getSignDetail(UserManager.getInstance().getCurrentUserId());
                        }
                    } else if (UserManager.getInstance().getCurrentUserId() != null) {
                        mRlSignInLayout.setClickable(false);
                        getPresenter().saveSign(UserManager.getInstance().getCurrentUserId());
                    }
                }
                break;
            case R.id.rl_setting_home_certificate:
                Intent certificateListIntent = new Intent(getActivity(), CertificateListActivity.class);
                startActivity(certificateListIntent);
                break;
            case R.id.ll_setting_home_mine_ability:
                Intent getMineAbility = new Intent(IntentActionContants.MINE_ABILITY);
                startActivity(getMineAbility);
                break;
            case R.id.ll_setting_home_mine_level:
                break;
            // Navigates only when open-credit-rank is 1, matching the visibility rule that
            // initView applies to the personal-integral row.
            case R.id.mPersonintegralLinearLayout:
                if (UserManager.getInstance().getCurrentUser().getOpenCreditRank() == 1){
                    Intent personinGoLevel = new Intent(IntentActionContants.SETTING_MINE_LEVEL);
                    startActivity(personinGoLevel);
                }
                break;
            case R.id.rl_setting_home_person_integral:
                Intent goLevel = new Intent(IntentActionContants.SETTING_MINE_LEVEL);
                startActivity(goLevel);
                break;
            case R.id.ll_setting_home_mine_release:
                Intent goAskQuestionList = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_ASK_QUESTION_LIST);
                getActivity().startActivity(goAskQuestionList);
                break;
            case R.id.rl_setting_home_my_load:
                Intent cacheIntent = new Intent(getActivity(), CacheListActivity.class);
                // Opens the cache list with a "pageCurrentPosition" extra of 1.
                cacheIntent.putExtra("pageCurrentPosition", 1);
                startActivity(cacheIntent);
                break;
            case R.id.rl_setting_home_identification:
                // In this tenant environment the account-completion screen opens directly. The
                // return ends the switch just as a break would.
                if (TenantManager.getInstance().isJinShanEnvironment()) {
                    Intent intent = new Intent(this.getActivity(), PerfectAccountInfoActivity.class);
                    intent.putExtra("fromLib","fromSetting");
                    startActivity(intent);
                    return;
                }
                // Asks for the user's account state asynchronously and decides in the listener. A
                // user state of 2 shows a toast that the upgrade is under review; any other state
                // opens the account-completion screen with "fromLib" set to "fromSetting".
                CommonCheckStateUtil checkStateUtil = new CommonCheckStateUtil("");
                checkStateUtil.getData();
                checkStateUtil.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                    @Override
                    public void onComplete(int userState, int isTourist) {
                        if(userState == 2){
                            AeduToastUtil.show("账号升级审核中，请稍后");
                        }
                        else {
                            Intent intent = new Intent(SettingHomeFragment.this.getActivity(), PerfectAccountInfoActivity.class);
                            intent.putExtra("fromLib","fromSetting");
                            startActivity(intent);
                        }
                    }
                });
        }
    }

    /**
     * Receives bus events while registered. Only an event whose arg1 is 47 has an effect: it arms
     * isShowDialog, and the dialog is shown on the next onResume rather than at once.
     */
    @Subscribe
    public void onBusEvent(
            EventBusController.BusEvent event) {
        if (event.arg1 == 47) {
            isShowDialog = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Showing the dialog from onResume means an event that arrives while the page is covered
        // is shown when the page comes back into view.
        showDialog();
    }

    /**
     * The flag is cleared right after the dialog is shown, so one event produces one dialog.
     */
    private void showDialog() {
        if (isShowDialog) {
            UpdateUserInfoCompetedDialog dialog = new UpdateUserInfoCompetedDialog(mActivity);
            dialog.show();
            isShowDialog = false;
        }
    }

    /**
     * Starts the permission screen for the call permission. Its answer comes back to
     * onActivityResult under REQUEST_CODE_CALL.
     */
    private void startPermissionsActivity(String[] permissions) {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_CALL, permissions);
    }

    /**
     * Builds a selection dialog from the given names and listener, and shows it only if the host
     * activity is not finishing. The dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(),
                R.style.transparentFrameWindowStyle, listener, names);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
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

    /**
     * Presenter callback with the user's figures. A null entity only closes the loading dialog and
     * leaves the previous values on screen.
     */
    @Override
    public void initUrlData(SettingMineCreditsEntity creditsEntity) {
        if (creditsEntity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mCreditsEntity = creditsEntity;
        // The level is shown with a "级" suffix, so a rank of 3 reads "3级".
        mRank.setText(String.valueOf(mCreditsEntity.getRank()) + "级");
        mCredits.setText(String.valueOf(mCreditsEntity.getCredit()));
        mStudyTime.setText(String.valueOf(mCreditsEntity.getLoginLength()));
        mIntegral.setText(String.valueOf(mCreditsEntity.getScore()));

        // A ranking of 0 is shown as the "排名：--/--" placeholder. Any other value is appended, so a
        // credit ranking of 12 reads "排名：12". The two blocks below follow the same rule.
        if (creditsEntity.getCreditRanking() == 0) {
            mCreditsRanking.setText("排名：--/--");
        } else {
            mCreditsRanking.setText("排名：" + String.valueOf(creditsEntity.getCreditRanking()));
        }

        if (creditsEntity.getScoreRanking() == 0) {
            mIntegralRanking.setText("排名：--/--");
        } else {
            mIntegralRanking.setText("排名：" + String.valueOf(creditsEntity.getScoreRanking()));
        }

        if (creditsEntity.getLoginLengthRanking() == 0) {
            mStudyTimeRanking.setText("排名：--/--");
        } else {
            mStudyTimeRanking.setText("排名："
                    + String.valueOf(creditsEntity.getLoginLengthRanking()));
        }
    }

    @Override
    public void setUploadHeadImg(String imgUrl, boolean isUpdate) {
        if (isUpdate) {
            UserManager.getInstance().getCurrentUser().setImageUrl(mSdHeaderImg);
            Glide.with(VolcanoApplication.getInstance()).load(mSdHeaderImg).error(R.mipmap.res_app_mine_avatar).bitmapTransform(
                    new CropCircleTransformation(VolcanoApplication.getInstance())).into(mHeader);

        }
    }

    @Override
    public void getSignStateSuccess(int state) {
        // Storing the state before rendering it lets a later sign-in tap pick between fetching the
        // detail and saving a sign.
        mSignState = state;
        setSignState(mSignState);
    }

    /**
     * Both branches use the theme color; only the text changes, "已签到" for state 1 and "签到" for any
     * other state.
     */
    public void setSignState(int state) {
        if (1 == state) {
            mTvSignIn.setTextColor(getActivity().getResources().getColor(R.color.theme_color));
            mTvSignIn.setText("已签到");
        } else {
            mTvSignIn.setTextColor(getActivity().getResources().getColor(R.color.theme_color));
            mTvSignIn.setText("签到");
        }
    }

    @Override
    public void saveSignSuccess() {
        if (UserManager.getInstance().getCurrentUserId() != null) {
            mSignState = 1;
            setSignState(mSignState);
            getPresenter().getSignDetail(UserManager.getInstance().getCurrentUserId());
        }
    }

    @Override
    public void getSignDetailSuccess(MineSignDetailEntity entity) {
        // 找到悬浮窗口view
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.popup_sign_in_view, null);
        // 悬浮窗口对象
        final SignInPopupWindow popupWindow;
        popupWindow = new SignInPopupWindow(getActivity(),
                R.layout.fragment_setting_home, view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        if (entity != null) {
            popupWindow.initSignData(entity);
        }

        // Taps outside the popup dismiss it, and its close button dismisses it as well.
        popupWindow.setOutsideTouchable(true);
        popupWindow.getClose().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Makes the sign-in row clickable again; the onClick sign-in case disabled it before
        // sending a request.
        mRlSignInLayout.setClickable(true);
    }

    /**
     * Loads the avatar URL into the header through ImageUtil, with the default avatar resource as
     * its fallback.
     */
    private void setHeaderImg(String imageUrl) {
        ImageUtil.loadQuarter(mHeader, R.mipmap.res_app_mine_avatar,
                imageUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts a picker result only when both the result code and the request code match and
        // data is present. Only the first picked item is used: its path is kept for
        // setUploadHeadImg and sent to the presenter for upload.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null
                && requestCode == REQUEST_CODE_SELECT) {
            mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (mImages != null) {
                ImageItem item = mImages.get(0);
                mSdHeaderImg = item.path;
                getPresenter().uploadHeadImgGetFileName(item.path);
            }
        }
        // Handles the return from the call-permission screen. A result code of 0 shows a dialog
        // whose second button places the call; any other code shows a toast saying the call
        // permission request failed.
        if (requestCode == REQUEST_CODE_CALL) {
            if (resultCode == 0) {
                final CommonUseAlertDialog commonUseAlertDialog = new CommonUseAlertDialog(getActivity());
                commonUseAlertDialog.getTitleText().setVisibility(View.GONE);
                commonUseAlertDialog.setContentText("(010)12345678");
                commonUseAlertDialog.setTwoBtnText("取消", "呼叫");

                commonUseAlertDialog.setClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonUseAlertDialog.dismiss();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:01012345678"));
                        startActivity(intent);
                    }
                });
                commonUseAlertDialog.show();
            } else {
                AeduToastUtil.show("申请拨打电话权限失败！");
            }
        }
    }

    @Override
    public void onCurrentTabClick() {
        getPresenter().getCreditsUrlData(UserManager.getInstance().getCurrentUserId());
    }
}
