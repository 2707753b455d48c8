/*
 * Shows the current user's profile and lets them edit it, with a presenter doing the loading and
 * saving. On start it asks the presenter for the saved profile and for the option catalogs:
 * ecology types, positions, industries, work-experience ranges, provinces and cities. The
 * presenter answers through getNewInformationData and getAreaAndUserTags, which fill the views and
 * the lists that later seed every picker. Taps open a popup, a date wheel, a province-city picker
 * or other activities started for result, and onActivityResult folds their answers back into
 * mEntity, the text views or the space-joined selection strings. saveInformation then gathers
 * those pieces for the presenter, whose completion callback may post an event-bus message before
 * the screen closes.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.common.eventbus.Subscribe;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.CityEntity;
import net.ralrivel.project.corelib.entity.NewSettingInformationEntity;
import net.ralrivel.project.corelib.entity.ProvinceCityEntity;
import net.ralrivel.project.corelib.entity.WorkYearEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.ImitationIosPopupWindow;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RedRemindDialog;
import net.ralrivel.project.corelib.widget.imagepicker.ImagePicker;
import net.ralrivel.project.corelib.widget.imagepicker.bean.ImageItem;
import net.ralrivel.project.corelib.widget.imagepicker.ui.ImageGridActivity;
import net.ralrivel.project.corelib.widget.pictureselector.SelectDialog;
import net.ralrivel.project.corelib.widget.toast.ToastUtil;
import net.ralrivel.project.corelib.widget.wheelmain.WheelMain;
import net.ralrivel.project.corelib.widget.wheelmain.dialog.MyAlertDialog;
import net.ralrivel.project.corelib.widget.wheelmain.util.JudgeDate;
import net.ralrivel.project.corelib.widget.wheelmain.util.ScreenInfo;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.view.EcologySelectEntity;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountEcologySelectActivity;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountIndustrySelectActivity;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountWorkingYearsSelectActivity;
import net.ralrivel.project.volcano.function.main.view.dialog.UpdateUserInfoCompetedDialog;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingInformationH3cActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineSettingInformationH3cActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingInformationH3cActivityView;

/**
 * Acts both as the presenter's view and as the shared click listener. Most rows reach onClick and
 * are told apart by view id, while the back row and the binding switch get listeners of their own
 * in initOnClick.
 */
public class MineSettingH3InformationActivity extends MainframeActivity<IMineSettingInformationH3cActivityPresenter> implements IMineSettingInformationH3cActivityView, View.OnClickListener {
    private RoundedImageView mHead;
    private TextView mName;

    private RelativeLayout mFinish;
    private TextView mSave;
    private TextView mDepartment;
    private TextView mInformationName;
    private TextView mInformationId;
    private TextView mWorkYearInfo;
    private TextView mQingyingTextInfo;
    private TextView mEmail;
    private TextView mPhone;
    private Switch mSwitch;

    private TextView mInformationUserName;

    private RelativeLayout mInformationSexLayout;
    private TextView mSex;

    private RelativeLayout mBirthdayLayout;
    private TextView mBirthdayTextInfo;


    private RelativeLayout mCityLayout;
    private TextView mCityTextInfo;

    private RelativeLayout mSecletUserPositionLayout;
    /**
     * Shows the chosen positions, comma-joined. A tap on it opens the position picker through the
     * same onClick case as its row.
     */
    private EditText mJob;

    private RelativeLayout mIndustryLayout;
    private TextView mIndustryTextInfo;

    private RelativeLayout mSaveLayout;
    private TextView mAddress;
    /*
    *调用系统相册-选择图片
    */
    private int mMaxImgCount = 1;//允许选择图片最大数
    /**
     * Request code for the image grid. onActivityResult accepts it only together with
     * ImagePicker.RESULT_CODE_ITEMS, not RESULT_OK.
     */
    public static final int REQUEST_CODE_SELECT = 100;//选择
    private ArrayList<ImageItem> mImages = null; //当前选择的所有图片
    /**
     * Set from the first picked image's path just before that path is handed to the presenter for
     * upload.
     */
    private String mSdHeaderImg = ""; //从sd卡上选择的文件路径

    /**
     * Profile delivered by getNewInformationData, and null until then, which is why several
     * onClick cases stop early. The activity edits its birthday, name, address, email and
     * province/city codes in place, and saveInformation reads some of them back.
     */
    private NewSettingInformationEntity mEntity;

    /**
     * Province rows shown as the picker's first column. getAreaAndUserTags replaces the whole list
     * when the catalog arrives.
     */
    private List<CityEntity> mProvinceList = new ArrayList<>();
    /**
     * City names per province, in the same index order as mProvinceList. Entry i holds the names
     * of the cities whose parentEcode equals province i's ecode, and it may be empty.
     */
    private ArrayList<ArrayList<String>> optionsCityItems = new ArrayList<>();

    /**
     * Last wheel positions reported by the picker's change listener. They are fed back through
     * setSelectOptions so the picker reopens where it was left, and both start at 0 for the first
     * province and its first city.
     */
    private int provincePos = 0;
    private int cityPos = 0;

    /**
     * Working codes filled by initData and by both picker listeners. saveInformation reads the
     * codes on mEntity instead, and only the picker's confirm listener writes those.
     */
    private String provinceCode = "";
    private String cityCode = "";

    private RelativeLayout mPhoneLayout;
    private RelativeLayout mAddressLayout;
    private RelativeLayout mEmailLayout;
    private RelativeLayout mWorkYearLayout;

    private RelativeLayout mNameRelativeLayout;

    private RelativeLayout mSelectEcologyType;
    private TextView mEcologyEt;
    /**
     * Current selection for each multi-select screen. Each list goes out as selectEcologyList so
     * that screen can preselect items, and it is replaced by the list that comes back under
     * ecologyselected.
     */
    List<EcologySelectEntity> mSelectEcologyList = new ArrayList<>();

    List<EcologySelectEntity> mSelectIndustryList = new ArrayList<>();
    List<EcologySelectEntity> mSelectWorkYearList = new ArrayList<>();
    List<EcologySelectEntity> mSelectUserList = new ArrayList<>();

    /**
     * Request codes for the four multi-select screens. They differ from 100 and from 200 to 203
     * because onActivityResult dispatches on the request code alone.
     */
    private static final int ECOLOGYSELECT = 275;
    private static final int USER_POSITION_SELECT = 276;//岗位
    private static final int INDUSTRY_POSITION_SELECT = 277;//行业
    private static final int WORK_YEAR_POSITION_SELECT = 278; //工作年限


    /**
     * Chosen ecology types joined with single spaces: picks A and B give "A B", which is sent
     * as-is on save. levelCodes and mIndustry below take the same form.
     */
    private String ecologicalTypes = "";
    private boolean mEcologytate = false;
    private boolean mRealNameState = false;
    private boolean mMailState = false;
    private boolean mIdCardState = false;
    private boolean mUserPositionState = false;
    private boolean mIndustryState = false;
    private boolean mWorkYearState = false;
    private boolean mProvinceState = false;
    private boolean mCityState = false;

    /**
     * Full option catalogs built by getAreaAndUserTags, each item unchecked, and passed to the
     * select screens under initEcologyList. They are created in initView, before the catalog
     * request goes out.
     */
    private List<EcologySelectEntity> initEcologyList;
    private List<EcologySelectEntity> initIndustryList;
    private List<EcologySelectEntity> initWorkingYearsList;
    private List<EcologySelectEntity> initUserPositionList;
    /**
     * Each province paired with its city entities, in the same index order as mProvinceList and
     * optionsCityItems. The picker uses it to turn a chosen position into ecodes.
     */
    private List<ProvinceCityEntity> mProvinceCityList;
    List<CityEntity> mCityList;//用于显示获取数据
    private String levelCodes = "";
    private String mIndustry = "";
    /**
     * Unlike the other joined strings, this holds the ids of the chosen work-year items, not their
     * text: one item with id 3 gives "3".
     */
    private String mWorkYear = "";

    /**
     * Rebuilt every time the birthday dialog opens. The dialog's confirm listener reads the chosen
     * date from it.
     */
    private WheelMain wheelMain;


    /**
     * Read from the "page" intent extra, or 0 when the extra is absent. It decides which event, if
     * any, upUserInfoCompeleted posts.
     */
    private int mPage = 0;

    /**
     * The order matters here. The layout must be set before initView looks views up, and initView
     * must create the catalog lists before getUrlData asks for data that getAreaAndUserTags
     * appends to. Registering on the event bus here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        mPage = getIntent().getIntExtra("page", 0);
        setContentView(R.layout.activity_mine_information_h3c);
        getLayoutHeaderView().setVisibility(View.GONE);//去除顶部导航栏
        EventBusController.register(this);
        initView();
        // Both requests go out together. Their answers arrive through the view callbacks, not as
        // return values.
        getUrlData();
    }

    /**
     * Hands this activity to the presenter for both constructor arguments.
     */
    @Override
    protected IMineSettingInformationH3cActivityPresenter createPresenter() {
        return new MineSettingInformationH3cActivityPresenter(this, this);
    }

    /**
     * Unregisters before the base teardown so no later bus post reaches onBusEvent on a screen
     * that is being destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBusController.unregister(this);
        super.onDestroy();
    }

    private void getUrlData() {
        getPresenter().getSettingInformationData(getCurrentUserId());
        // This request feeds getAreaAndUserTags, which fills the catalogs and province-city
        // columns that the pickers need before they show any options.
        getPresenter().getAreaAndUserTags();
    }

    /**
     * Binds every view by id, creates the catalog lists, sets the title and wires the listeners.
     * It reads no profile data, so it can run before mEntity arrives.
     */
    private void initView() {
        mFinish = (RelativeLayout) findViewById(R.id.rl_mine_integral_finish);
        mHead = (RoundedImageView) findViewById(R.id.iv_information_header_pic);
        mName = (TextView) findViewById(R.id.tv_information_name);
        mSave = (TextView) findViewById(R.id.tv_information_save);
        mDepartment = (TextView) findViewById(R.id.tv_information_department);
        mJob = (EditText) findViewById(R.id.tv_information_job);
        mSex = (TextView) findViewById(R.id.tv_information_sex);
        mPhone = (TextView) findViewById(R.id.tv_information_phone);
        mAddress = (TextView) findViewById(R.id.tv_information_address);
        mWorkYearInfo = (TextView) findViewById(R.id.tv_work_year_info);
        mEmail = (TextView) findViewById(R.id.tv_information_email);
        mInformationName = (TextView) findViewById(R.id.mInformationName);
        mInformationUserName = (TextView) findViewById(R.id.mInformationUserName);
        mBirthdayTextInfo = (TextView) findViewById(R.id.mBirthdayTextInfo);
        mQingyingTextInfo = (TextView) findViewById(R.id.tv_information_qingying);
        mCityTextInfo = (TextView) findViewById(R.id.mCityTextInfo);
        mIndustryTextInfo = (TextView) findViewById(R.id.tv_industry_info);
        mPhoneLayout = (RelativeLayout) findViewById(R.id.rl_information_phone_layout);
        mAddressLayout = (RelativeLayout) findViewById(R.id.rl_information_address_layout);
        mEmailLayout = (RelativeLayout) findViewById(R.id.rl_information_email_layout);
        mWorkYearLayout = (RelativeLayout) findViewById(R.id.rl_work_year);
        mSaveLayout = (RelativeLayout) findViewById(R.id.rl_information_save_layout);
        mNameRelativeLayout = (RelativeLayout) findViewById(R.id.mNameRelativeLayout);
        mIndustryLayout = (RelativeLayout) findViewById(R.id.rl_industry);
        mSelectEcologyType = (RelativeLayout) findViewById(R.id.rl_select_ecology_type);
        mInformationSexLayout = (RelativeLayout) findViewById(R.id.mInformationSexLayout);
        mCityLayout = (RelativeLayout) findViewById(R.id.mCityLayout);
        mBirthdayLayout = (RelativeLayout) findViewById(R.id.mBirthdayLayout);
        mInformationId = (TextView) findViewById(R.id.tv_information_id);
        mSecletUserPositionLayout = (RelativeLayout) findViewById(R.id.mSecletUserPositionLayout);
        mSwitch = (Switch) findViewById(R.id.sw_information_wx);
        mEcologyEt = (TextView) findViewById(R.id.et_select_ecology_type);
        initEcologyList = new ArrayList<>();
        initIndustryList = new ArrayList<>();
        initWorkingYearsList = new ArrayList<>();
        initUserPositionList = new ArrayList<>();
        mProvinceCityList = new ArrayList<>();

        // The title text goes into mName; the base header bar itself was hidden in onCreateAfter.
        mName.setText("编辑个人资料");
        initOnClick();

    }


    /**
     * Copies mEntity into the views and seeds the four selection lists and their joined strings.
     * It appends to those lists rather than clearing them, so it expects one call per screen. For
     * each list the label is comma-joined and the stored value space-joined: industries X and Y
     * show "X,Y" and set mIndustry to "X Y".
     */
    public void initData() {
        setHeaderImg(mEntity.getUserAvatar());

        mDepartment.setText(mEntity.getOrgName());
        mInformationName.setText(mEntity.getRealName());
        // An empty or null certificate number shows "无".
        mInformationId.setText(TextUtils.isEmpty(mEntity.getCertificateNo()) ? "无" : mEntity.getCertificateNo());
        // Only isElite 1 shows "是"; any other value shows "否".
        mQingyingTextInfo.setText(mEntity.getIsElite() == 1 ? "是" : "否");
        mEmail.setText(mEntity.getEmail());
        mPhone.setText(mEntity.getMobile());
        mBirthdayTextInfo.setText(mEntity.getBirthday());
        mInformationUserName.setText(mEntity.getUserName());

        //所在地区 地址赋值
        StringBuilder stringBuilder = new StringBuilder();
        // The codes and the "province-city" label are taken only when both names are non-empty.
        // Otherwise the label keeps its layout text and the working codes stay as they were.
        if (!TextUtils.isEmpty(mEntity.getProvinceName()) && !TextUtils.isEmpty(mEntity.getCityName())) {
            provinceCode = mEntity.getProvinceCode();
            cityCode = mEntity.getCityCode();
            stringBuilder.append(mEntity.getProvinceName());
            stringBuilder.append("-" + mEntity.getCityName());
            mCityTextInfo.setText(stringBuilder);
        }

        //1、行业
        String responsibleIndustries = "";
        String responsibleIndustriesContent = "";
        List<String> responsibleIndustriesList = mEntity.getResponsibleIndustries();    //接口数据
        if (responsibleIndustriesList != null) {
            for (String info : responsibleIndustriesList) {
                EcologySelectEntity entity = new EcologySelectEntity();
                entity.setContent(info);
                mSelectIndustryList.add(entity);
            }
        }
        // The isEmpty guard keeps substring away from an empty string, where an end index of -1
        // would throw.
        if (!mSelectIndustryList.isEmpty()) {
            for (int i = 0; i < mSelectIndustryList.size(); i++) {
                responsibleIndustriesContent = responsibleIndustriesContent + mSelectIndustryList.get(i).getContent() + ",";
                responsibleIndustries = responsibleIndustries + mSelectIndustryList.get(i).getContent() + " ";
                Log.e("selectecology", mSelectIndustryList.get(i).getContent());
            }
            // Cutting the last character drops the trailing comma or space that the loop appended
            // after the final item.
            responsibleIndustriesContent = responsibleIndustriesContent.substring(0, responsibleIndustriesContent.length() - 1);
            mIndustry = responsibleIndustries.substring(0, responsibleIndustries.length() - 1);
            mIndustryTextInfo.setText(responsibleIndustriesContent);
            mIndustryState = true;
        }

        //2、生态类型
        String ecologicalTypesContent = "";
        String ecologicalTypesStr = "";
        List<String> ecologicalTypesList = mEntity.getEcologicalTypes();    //接口数据
        if (ecologicalTypesList != null) {
            for (String info : ecologicalTypesList) {
                EcologySelectEntity entity = new EcologySelectEntity();
                entity.setContent(info);
                mSelectEcologyList.add(entity);
            }
        }
        if (!mSelectEcologyList.isEmpty()) {
            for (int i = 0; i < mSelectEcologyList.size(); i++) {
                ecologicalTypesContent = ecologicalTypesContent + mSelectEcologyList.get(i).getContent() + ",";
                ecologicalTypesStr = ecologicalTypesStr + mSelectEcologyList.get(i).getContent() + " ";
                Log.e("selectecology", mSelectEcologyList.get(i).getContent());
            }
            ecologicalTypesContent = ecologicalTypesContent.substring(0, ecologicalTypesContent.length() - 1);
            ecologicalTypes = ecologicalTypesStr.substring(0, ecologicalTypesStr.length() - 1);
            mEcologyEt.setText(ecologicalTypesContent);
        }

        //3、岗位
        String levelCodeString = "";
        String levelCodesStr = "";
        List<String> levelCodesList = mEntity.getLevelCodes();    //接口数据
        if (levelCodesList != null) {
            for (String info : levelCodesList) {
                EcologySelectEntity entity = new EcologySelectEntity();
                entity.setContent(info);
                mSelectUserList.add(entity);
            }
        }
        if (!mSelectUserList.isEmpty()) {
            for (int i = 0; i < mSelectUserList.size(); i++) {
                levelCodeString = levelCodeString + mSelectUserList.get(i).getContent() + ",";
                levelCodesStr = levelCodesStr + mSelectUserList.get(i).getContent() + " ";
                Log.e("selectecology", mSelectUserList.get(i).getContent());
            }
            levelCodeString = levelCodeString.substring(0, levelCodeString.length() - 1);
            levelCodes = levelCodesStr.substring(0, levelCodesStr.length() - 1);
            // Positions, unlike industries, keep their comma-joined form in the view and their
            // space-joined form in levelCodes.
            mJob.setText(levelCodeString);
        }

        //4、工作年限
        String workExperienceLabel = mEntity.getWorkExperienceLabel();
        int workExperience = mEntity.getWorkExperience();
        // A work-year entry is added only when its label is non-empty. Its id comes from
        // getWorkExperience and is what ends up in mWorkYear.
        if (workExperienceLabel != null && !TextUtils.isEmpty(workExperienceLabel)) {
            EcologySelectEntity entity = new EcologySelectEntity();
            entity.setContent(workExperienceLabel);
            entity.setId(workExperience);
            mSelectWorkYearList.add(entity);
        }
        String workExperienceStr = "";
        String workExperienceIdStr = "";
        if (!mSelectWorkYearList.isEmpty()) {
            for (int i = 0; i < mSelectWorkYearList.size(); i++) {
                workExperienceStr = workExperienceStr + mSelectWorkYearList.get(i).getContent() + ",";
                workExperienceIdStr = workExperienceIdStr + mSelectWorkYearList.get(i).getId() + " ";
                Log.e("selectecology", mSelectWorkYearList.get(i).getContent());
            }
            workExperienceStr = workExperienceStr.substring(0, workExperienceStr.length() - 1);
            // mWorkYear keeps the id text, so an id of 2 gives "2", while the view shows the
            // label.
            mWorkYear = workExperienceIdStr.substring(0, workExperienceIdStr.length() - 1);
            mWorkYearInfo.setText(workExperienceStr);
        }


        // Gender 1 and 2 show "男" and "女"; any other value, 0 included, shows "保密".
        // saveInformation turns these labels back into codes.
        if (1 == mEntity.getGender()) {
            mSex.setText("男");
        } else if (2 == mEntity.getGender()) {
            mSex.setText("女");
        } else {
            mSex.setText("保密");
        }

        if (1 == mEntity.getBindingState()) {
            mPhone.setText(mEntity.getMobile());
        }

        if (!("".equals(mEntity.getAddress()))) {
            mAddress.setText(mEntity.getAddress());
        }

        if (!("".equals(mEntity.getEmail()))) {
            mEmail.setText(mEntity.getEmail());
        }

    }

    /**
     * Two onClick cases cover both a label and its row: the sex text and sex row, and the address
     * text and address row. A tap on either opens the same editor.
     */
    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSex.setOnClickListener(this);
        mInformationSexLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mAddressLayout.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mEmailLayout.setOnClickListener(this);
        mSaveLayout.setOnClickListener(this);
        mCityLayout.setOnClickListener(this);
        mBirthdayLayout.setOnClickListener(this);
        mWorkYearLayout.setOnClickListener(this);
        mIndustryLayout.setOnClickListener(this);
        mSecletUserPositionLayout.setOnClickListener(this);
        mSelectEcologyType.setOnClickListener(this);

        mNameRelativeLayout.setOnClickListener(this);

        mJob.setOnClickListener(this);
        mHead.setOnClickListener(this);

        //默认开启绑定
        mSwitch.setChecked(true);
        // setChecked(true) runs before this listener is attached, so the starting state does not
        // raise the "绑定成功" toast.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //绑定成功或者开始绑定
                if (isChecked) {
                    showBgToast("绑定成功");
                } else {
                    // Turning it off asks for confirmation. 再想想 sets the switch back on without
                    // firing this listener; 取消绑定 leaves it off.
                    final RedRemindDialog remindDialog = new RedRemindDialog(MineSettingH3InformationActivity.this);
                    remindDialog.setTitle("提示");
                    remindDialog.setContent("确定取消绑定此微信吗");
                    remindDialog.setLeftBtnText("再想想");
                    remindDialog.getLeftTv().setTextColor(Color.parseColor("#6AACF7"));
                    remindDialog.setRightBtnText("取消绑定");
                    remindDialog.getRightTv().setTextColor(Color.parseColor("#FF726A"));
                    remindDialog.show();
                    // Captured because inside the nested click listener "this" would mean that
                    // inner listener. The outer listener has to be reattached after the silent
                    // setChecked.
                    final CompoundButton.OnCheckedChangeListener self = this;
                    //left 再想想
                    remindDialog.setLeftOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSwitch.setOnCheckedChangeListener(null);
                            mSwitch.setChecked(true);
                            mSwitch.setOnCheckedChangeListener(self);
                            remindDialog.dismiss();
                        }
                    });
                    //right  取消绑定
                    remindDialog.setRightOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showBgToast("解绑成功");
                            remindDialog.dismiss();

                        }
                    });
                }
            }
        });
    }

    /**
     * Dispatches on view id. Cases that read mEntity return early while it is still null, before
     * the profile has been delivered. The city, sex and multi-select cases work on their own
     * fields and go ahead regardless.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_information_header_pic:
                final List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                // Positions 0 and 1 both open ImageGridActivity with a limit of one image, and
                // only position 0 adds the TAKE extra. Either result comes back under
                // REQUEST_CODE_SELECT.
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(mMaxImgCount);
                                Intent intent = new Intent(MineSettingH3InformationActivity.this, ImageGridActivity.class);
                                intent.putExtra("TAKE", true);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);

                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(mMaxImgCount);
                                Intent intent1 = new Intent(MineSettingH3InformationActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            case R.id.rl_information_save_layout:
                // Saving needs the loaded profile, because saveInformation reads the name,
                // birthday and region codes from mEntity.
                if (mEntity == null) break;
                saveInformation();
                break;
            case R.id.rl_information_phone_layout:
                if (mEntity == null) break;
                // The phone screen is started by an action string. The current number goes along
                // only when it is non-empty, and the reply comes back under 200. The address,
                // email and name cases below follow the same pattern with 201, 202 and 203.
                Intent goBind = new Intent(IntentActionContants.BINDING_PHONE);
                if (mEntity.getMobile() != null && mEntity.getMobile().length() > 0) {
                    goBind.putExtra("mobile", mEntity.getMobile());
                }
                startActivityForResult(goBind, 200);
                break;
            case R.id.mCityLayout:
                // The picker can open before the catalog arrives, in which case its columns are
                // empty.
                showPicker();

                break;
            case R.id.tv_information_sex:
            case R.id.mInformationSexLayout:
                showChangeSexPopupWindow();
                break;
            case R.id.tv_information_address:
            case R.id.rl_information_address_layout:
                if (mEntity == null) break;
                Intent goAddress = new Intent(IntentActionContants.PERFECT_ADDRESS);
                if (mEntity.getAddress() != null && mEntity.getAddress().length() > 0) {
                    goAddress.putExtra("address", mEntity.getAddress());
                }
                startActivityForResult(goAddress, 201);
                break;
            case R.id.rl_information_email_layout:
                if (mEntity == null) break;
                Intent goEmail = new Intent(IntentActionContants.PERFECT_EMAIL);
                if (mEntity.getEmail() != null && mEntity.getEmail().length() > 0) {
                    goEmail.putExtra("email", mEntity.getEmail());
                }
                startActivityForResult(goEmail, 202);
                break;
            case R.id.mBirthdayLayout:    //弹出生日选择框
                if (mEntity == null) break;
                // The dialog starts from mEntity's birthday, hence the null check above.
                showBirthdayDialog();
                break;

            case R.id.rl_industry://行业
                selectIndustryType();
                break;
            case R.id.rl_work_year: //工作年限
                selectWorkYearType();
                break;

            case R.id.rl_select_ecology_type://选择生态类型
                selectEcologyType();
                break;

            case R.id.mNameRelativeLayout: //姓名
                if (mEntity == null) break;
                Intent goRealName = new Intent(IntentActionContants.PERFECT_REALNAE);
                if (mEntity.getRealName() != null && mEntity.getRealName().length() > 0) {
                    goRealName.putExtra("realName", mEntity.getRealName());
                }
                startActivityForResult(goRealName, 203);
                break;

            case R.id.mSecletUserPositionLayout:
            case R.id.tv_information_job:
                selectUserPosition();//选择岗位
                break;

            default:
                break;
        }
    }

    /**
     * Builds a fresh two-column picker on each call from mProvinceList and optionsCityItems,
     * starting at provincePos and cityPos. Confirming writes the codes into mEntity and sets the
     * label, while scrolling alone only moves the working fields.
     */
    private void showPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(MineSettingH3InformationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Any exception inside this callback is printed and swallowed; when that happens
                // before setText, the label stays as it was.
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    //城市联动
                    if (mProvinceList != null && mProvinceList.size() > 0) {
                        // options1 indexes mProvinceList, optionsCityItems and mProvinceCityList
                        // alike, because getAreaAndUserTags builds all three in one pass. For
                        // example, options1 = 2 with options2 = 0 picks the first city of the
                        // third province.
                        provinceCode = mProvinceCityList.get(options1).getProvince().getEcode();
                       mEntity.setProvinceCode(provinceCode);
                        stringBuilder.append(mProvinceList.get(options1).getPickerViewText());
                    }
                    //城市联动
                    if (optionsCityItems != null && optionsCityItems.size() > 0) {
                        //返回的分别是各级别的选中位置
                        if (optionsCityItems.get(options1).size() > 0) {
                            // The label becomes "province-city", matching the form initData builds
                            // from the saved names.
                            stringBuilder.append("-" + optionsCityItems.get(options1).get(options2));
                            cityCode = mProvinceCityList.get(options1).getCity().get(options2).getEcode();
                           mEntity.setCityCode(cityCode);
                        } else {
                            // A province with no cities gives an empty second column. The city
                            // code is cleared so a city from an earlier choice is not saved with
                            // the new province.
                            cityCode = "";
                            mEntity.setCityCode(cityCode);
                        }
                    }

                    mCityTextInfo.setText(stringBuilder);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setTitleText("选择常驻地")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(provincePos, cityPos)//设置默认选中的省、市
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.orange_FF726A))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() { //监听
                    // Fires while the wheels scroll. Only the remembered positions and working
                    // codes change here, so dismissing the picker leaves mEntity untouched.
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        provincePos = options1;
                        cityPos = option2;
                        if (mProvinceCityList != null && mProvinceCityList.size() > 0) {
                            provinceCode = mProvinceCityList.get(options1).getProvince().getEcode();
                            List<CityEntity> cities = mProvinceCityList.get(options1).getCity();
                            // The bounds check covers a province with no cities: options2 = 0
                            // against zero cities gives "".
                            cityCode = option2 >= 0 && option2 < cities.size() ? cities.get(option2).getEcode() : "";
                        }
                    }
                })
                .build();
        // The second column follows the first only because entry i of optionsCityItems belongs to
        // entry i of mProvinceList.
        pvOptions.setPicker(mProvinceList, optionsCityItems);//二级选择器
        pvOptions.show();
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Handles three independent groups in turn. Request codes 200 to 203 are handled whatever the
     * result code, the image pick is keyed on ImagePicker.RESULT_CODE_ITEMS, and the four
     * selection screens are handled under RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 绑定手机号成功返回*/
        if (requestCode == 200) {
            if (data != null) {
                // Only the view changes here. mEntity keeps its old mobile, and saveInformation
                // sends no phone field.
                mPhone.setText(data.getStringExtra("mobile"));
            }
        } else /** 完善地址*/
            if (requestCode == 201) {
                if (data != null) {
                    // Address and email replies update both mEntity and the view; saveInformation
                    // reads these two back from the views.
                    mEntity.setAddress(data.getStringExtra("address"));
                    Log.i("mEntity", "mEntity 地址  ==" + mEntity.getAddress());
                    Log.i("mEntity", "mEntity 地址  ==" + TextUtils.isEmpty(mEntity.getAddress()));
                    mAddress.setText(data.getStringExtra("address"));
                }
            } else /** 完善邮箱*/
                if (requestCode == 202) {
                    if (data != null) {
                        mEntity.setEmail(data.getStringExtra("email"));
                        mEmail.setText(data.getStringExtra("email"));
                    }
                } else /** 完善姓名*/
                    if (requestCode == 203) {
                        if (data != null) {
                            // The name goes into mEntity, which is where saveInformation reads it
                            // from.
                            mEntity.setRealName(data.getStringExtra("realName"));
                            mInformationName.setText(data.getStringExtra("realName"));
                        }
                    }


        // The image grid answers with its own result code instead of RESULT_OK, so this check
        // stands apart from the RESULT_OK block below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                //上传头像图片
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mImages != null) {
                    // Only the first item is used, matching the limit of one. The uploaded image's
                    // address arrives later in setUploadHeadImg.
                    ImageItem imageItem = mImages.get(0);
                    mSdHeaderImg = imageItem.path;
                    /**
                     * 上传到服务器
                     */
                    getPresenter().uploadHeadImgGetFileName(imageItem.path);

                }
            }
        }

        // Every selection screen answers with a list under ecologyselected. Each block below
        // checks its own request code, so at most one of them runs per result.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == ECOLOGYSELECT && data != null) {
                    if (data.getSerializableExtra("ecologyselected") != null) {
                        // The returned list replaces the field before the join. If that list is
                        // empty, substring(0, -1) throws and the catch prints it, leaving the
                        // field empty while the label and ecologicalTypes keep their old values.
                        mSelectEcologyList = (List<EcologySelectEntity>) data.getSerializableExtra("ecologyselected");
                        String ecologySelectString = "";
                        String selectEcology = "";
                        if (mSelectEcologyList != null) {
                            for (int i = 0; i < mSelectEcologyList.size(); i++) {
                                ecologySelectString = ecologySelectString + mSelectEcologyList.get(i).getContent() + ",";
                                selectEcology = selectEcology + mSelectEcologyList.get(i).getContent() + " ";
                                Log.e("selectecology", mSelectEcologyList.get(i).getContent());
                            }
                            ecologySelectString = ecologySelectString.substring(0, ecologySelectString.length() - 1);
                            ecologicalTypes = selectEcology.substring(0, selectEcology.length() - 1);
                            mEcologyEt.setText(ecologySelectString);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (requestCode == USER_POSITION_SELECT && data != null) {//选择岗位
                    if (data.getSerializableExtra("ecologyselected") != null) {
                        // Same join as the ecology block, feeding levelCodes and mJob. It also
                        // sets mUserPositionState, which checkPosition reports.
                        mSelectUserList = (List<EcologySelectEntity>) data.getSerializableExtra("ecologyselected");
                        String ecologySelectString = "";
                        String selectEcology = "";
                        if (mSelectUserList != null) {
                            for (int i = 0; i < mSelectUserList.size(); i++) {
                                ecologySelectString = ecologySelectString + mSelectUserList.get(i).getContent() + ",";
                                selectEcology = selectEcology + mSelectUserList.get(i).getContent() + " ";
                                Log.e("selectecology", mSelectUserList.get(i).getContent());
                            }
                            ecologySelectString = ecologySelectString.substring(0, ecologySelectString.length() - 1);
                            levelCodes = selectEcology.substring(0, selectEcology.length() - 1);
                            mJob.setText(ecologySelectString);

                            mUserPositionState = true;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (requestCode == INDUSTRY_POSITION_SELECT && data != null) {//选择行业
                    if (data.getSerializableExtra("ecologyselected") != null) {
                        // Same join again, filling mIndustry and the industry label and setting
                        // mIndustryState.
                        mSelectIndustryList = (List<EcologySelectEntity>) data.getSerializableExtra("ecologyselected");
                        String ecologySelectString = "";
                        String selectEcology = "";
                        if (mSelectIndustryList != null) {
                            for (int i = 0; i < mSelectIndustryList.size(); i++) {
                                ecologySelectString = ecologySelectString + mSelectIndustryList.get(i).getContent() + ",";
                                selectEcology = selectEcology + mSelectIndustryList.get(i).getContent() + " ";
                                Log.e("selectecology", mSelectIndustryList.get(i).getContent());
                            }
                            ecologySelectString = ecologySelectString.substring(0, ecologySelectString.length() - 1);
                            mIndustry = selectEcology.substring(0, selectEcology.length() - 1);
                            mIndustryTextInfo.setText(ecologySelectString);
                            mIndustryState = true;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (requestCode == WORK_YEAR_POSITION_SELECT && data != null) { //展示工作年限
                    if (data.getSerializableExtra("ecologyselected") != null) {

                        mSelectWorkYearList = (List<EcologySelectEntity>) data.getSerializableExtra("ecologyselected");
                        String ecologySelectString = "";
                        String selectEcology = "";
                        if (mSelectWorkYearList != null) {
                            for (int i = 0; i < mSelectWorkYearList.size(); i++) {
                                ecologySelectString = ecologySelectString + mSelectWorkYearList.get(i).getContent() + ",";
                                // Here the space-joined value collects ids instead of text: ids 1
                                // and 4 give mWorkYear "1 4", while the label shows their contents
                                // comma-joined.
                                selectEcology = selectEcology + mSelectWorkYearList.get(i).getId() + " ";
                                Log.e("selectecology", mSelectWorkYearList.get(i).getContent());
                            }
                            ecologySelectString = ecologySelectString.substring(0, ecologySelectString.length() - 1);
                            mWorkYear = selectEcology.substring(0, selectEcology.length() - 1);
                            mWorkYearInfo.setText(ecologySelectString);
                            mWorkYearState = true;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Sends the profile to the presenter. Address, email and gender come from what the views show,
     * name, birthday and region codes from mEntity, and the four selections from their
     * space-joined strings.
     */
    private void saveInformation() {
        String address = mAddress.getText().toString();
        String genter = "";
        // Gender labels map back to codes: "男" gives "1", "女" gives "2", and anything else, "保密"
        // included, gives "3".
        if ("男".equals(mSex.getText().toString())) {
            genter = "1";
        } else if ("女".equals(mSex.getText().toString())) {
            genter = "2";
        } else {
            genter = "3";
        }
        String email = mEmail.getText().toString();
        getPresenter().commitMineInformation(email, getCurrentUserId(), address, genter, mEntity.getRealName(), mEntity.getBirthday(),
                mEntity.getProvinceCode(), mEntity.getCityCode(), levelCodes, ecologicalTypes,
                mIndustry, mWorkYear);//完善资料接口
    }


    /**
     * Opens a popup at the bottom of ll_home_information with the background dimmed to half alpha.
     * The first three rows write their own label into mSex, so those labels must match the strings
     * saveInformation compares. The fourth row only closes the popup.
     */
    private void showChangeSexPopupWindow() {
        final ImitationIosPopupWindow popupWindow = new ImitationIosPopupWindow(MineSettingH3InformationActivity.this);
        popupWindow.backgroundAlpha(this, 0.5f);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_home_information), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.getFirstTextView().setText("男");
        popupWindow.getSecondTextView().setText("女");
        popupWindow.getThirdTextView().setText("保密");
        popupWindow.getFirstTextView().setTextColor(Color.parseColor("#7DBAFF"));
        popupWindow.getSecondTextView().setTextColor(Color.parseColor("#7DBAFF"));
        popupWindow.getThirdTextView().setTextColor(Color.parseColor("#7DBAFF"));
        popupWindow.setFirstLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserSex(popupWindow.getFirstTextView().getText().toString());
                popupWindow.dismiss();
            }
        });
        popupWindow.setSecondLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserSex(popupWindow.getSecondTextView().getText().toString());
                popupWindow.dismiss();
            }
        });
        popupWindow.setThirdLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserSex(popupWindow.getThirdTextView().getText().toString());
                popupWindow.dismiss();
            }
        });
        popupWindow.setFourthLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Only the label changes here; the gender code is worked out from this text when saving.
     */
    private void setUserSex(String sex) {
        mSex.setText(sex);
    }

    /**
     * 加载用户头像的方法
     *
     * @param imgPath
     */
    private void setHeaderImg(String imgPath) {
        ImageUtil.loadQuarter(mHead, R.mipmap.res_app_mine_avatar, imgPath);
    }

    /**
     * When asked to, the screen finishes before the message is shown.
     */
    @Override
    public void showDataToast(String msg, boolean isFinish) {
        if (isFinish) {
            finish();
        }
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * Stores the profile and renders it. From this point the onClick cases that depend on mEntity
     * become active.
     */
    @Override
    public void getNewInformationData(NewSettingInformationEntity entity) {
        this.mEntity = entity;

        initData();
    }


    /**
     * 上传头像返回地址
     *
     * @param imagePath
     */
    @Override
    public void setUploadHeadImg(String imagePath) {
        // Records the new URL on the current user and loads it into the avatar through Glide,
        // circle-cropped, with the default avatar on error. Glide is given the application context
        // rather than this activity.
        UserManager.getInstance().getCurrentUser().setImageUrl(imagePath);
        Glide.with(VolcanoApplication.getInstance()).load(imagePath).error(R.mipmap.res_app_mine_avatar).bitmapTransform(new CropCircleTransformation(VolcanoApplication.getInstance())).into(mHead);

    }

    @Override
    public void showBgToast(String msg) {
        // A custom toast built for this activity, used for the binding switch messages.
        ToastUtil toastUtil = new ToastUtil(this, msg, 1000);
        toastUtil.show();
    }

    private boolean checkEcologyType() {//判断生态类型是否为空
        return mEcologytate;
    }

    /**
     * True only when both the province flag and the city flag are set.
     */
    private boolean checkAddress() {//地址为常驻
        if (mProvinceState && mCityState) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkPosition() {//岗位
        return mUserPositionState;
    }


    /**
     * Turns the catalog response into unchecked option lists and the province-city columns. The
     * lists are appended to, so a second call would add every option again. The whole body is
     * wrapped so a malformed response is printed instead of thrown.
     */
    @Override
    public void getAreaAndUserTags(AreaAndUserTagsEntity entity) {
        try {
            //生态类型列表
            List<String> tempList = entity.getEcologicalTypeList();
            if (tempList != null && tempList.size() > 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    EcologySelectEntity temp = new EcologySelectEntity();
                    temp.setContent(tempList.get(i));
                    temp.setCheck(false);
                    initEcologyList.add(temp);
                }
            }
            //岗位列表
            List<String> levelCodeList = entity.getLevelCodeList();
            if (levelCodeList != null && levelCodeList.size() > 0) {
                for (int i = 0; i < levelCodeList.size(); i++) {
                    EcologySelectEntity temp = new EcologySelectEntity();
                    temp.setContent(levelCodeList.get(i));
                    temp.setCheck(false);
                    initUserPositionList.add(temp);
                }
            }
            //行业列表
            List<String> industryList = entity.getResponsibleIndustryList();
            if (industryList != null && industryList.size() > 0) {
                for (int i = 0; i < industryList.size(); i++) {
                    EcologySelectEntity temp = new EcologySelectEntity();
                    temp.setContent(industryList.get(i));
                    temp.setCheck(false);
                    initIndustryList.add(temp);
                }
            }
            //工作年限
            List<WorkYearEntity> workYearList = entity.getWorkExperienceResultList();
            if (workYearList != null && workYearList.size() > 0) {
                for (int i = 0; i < workYearList.size(); i++) {
                    EcologySelectEntity temp = new EcologySelectEntity();
                    temp.setContent(workYearList.get(i).getValue());
                    // Work-year items carry the key as their id, which is what mWorkYear later
                    // collects, and the value as their text.
                    temp.setId(workYearList.get(i).getKey());
                    temp.setCheck(false);
                    initWorkingYearsList.add(temp);
                }
            }
            //省数据添加
            if (entity.getProvinceList() == null) {
                return;
            }
            mProvinceList = entity.getProvinceList();
            if (mProvinceList.size() == 0) {
                return;
            }
            //城市数据添加
            if (entity.getCityList() == null) {
                return;
            }
            mCityList = entity.getCityList();
            if (entity.getCityList().size() == 0) {
                return;
            }
            // Cities are grouped under a province by matching their parentEcode to its ecode.
            // Every province gets an entry even with no matches, which keeps the three lists
            // index-aligned. The nested scan makes one comparison per province and city pair.
            for (int i = 0; i < mProvinceList.size(); i++) {
                ArrayList<String> cityList = new ArrayList<>(); // 第二级城市
                ArrayList<CityEntity> cityEntityList = new ArrayList<>();
                ProvinceCityEntity mProvinceCityEntity = new ProvinceCityEntity();
                mProvinceCityEntity.setProvince(mProvinceList.get(i));
                for (int j = 0; j < mCityList.size(); j++) {
                    if (mProvinceList.get(i).getEcode().equals(mCityList.get(j).getParentEcode())) {
                        cityList.add(mCityList.get(j).getEname());
                        cityEntityList.add(mCityList.get(j));
                    }
                }
                optionsCityItems.add(cityList);
                mProvinceCityEntity.setCity(cityEntityList);
                mProvinceCityList.add(mProvinceCityEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a bus event whose arg1 depends on mPage, 48 for page 1 and 47 for page 2, and posts
     * nothing for other pages. The screen then closes in every case.
     */
    @Override
    public void upUserInfoCompeleted() {
        if (mPage == 1) {
            EventBusController.BusEvent busevent = new EventBusController.BusEvent();
            busevent.arg1 = 48;
            EventBusController.post(busevent);
        } else
            if (mPage == 2) {
                EventBusController.BusEvent busevent = new EventBusController.BusEvent();
                busevent.arg1 = 47;
                EventBusController.post(busevent);
            }

        finish();
    }

    /**
     * Opens the shared multi-select screen with type True. The full catalog and the current picks
     * are attached only when non-empty, and the answer comes back under ECOLOGYSELECT.
     */
    private void selectEcologyType() {//选择生态类型
        Intent intent = new Intent(MineSettingH3InformationActivity.this, PerfectAccountEcologySelectActivity.class);
        intent.putExtra("type", BooleanEnum.True.getValue());
        if (initEcologyList != null && initEcologyList.size() > 0) {
            intent.putExtra("initEcologyList", (Serializable) initEcologyList);
        }
        if (mSelectEcologyList != null && mSelectEcologyList.size() > 0) {
            intent.putExtra("selectEcologyList", (Serializable) mSelectEcologyList);
        }
        startActivityForResult(intent, ECOLOGYSELECT);
    }

    /**
     * 行业选择
     */
    private void selectIndustryType() {
        // Same extras as the ecology picker but sent to a dedicated industry screen. The industry
        // catalog still travels under the initEcologyList key.
        Intent intent = new Intent(MineSettingH3InformationActivity.this, PerfectAccountIndustrySelectActivity.class);
        intent.putExtra("type", BooleanEnum.True.getValue());
        if (initIndustryList != null && initIndustryList.size() > 0) {
            intent.putExtra("initEcologyList", (Serializable) initIndustryList);
        }
        if (mSelectIndustryList != null && mSelectIndustryList.size() > 0) {
            intent.putExtra("selectEcologyList", (Serializable) mSelectIndustryList);
        }
        startActivityForResult(intent, INDUSTRY_POSITION_SELECT);

    }

    /**
     * 工作年限选择
     */
    private void selectWorkYearType() {
        // Work-year items carry ids from the catalog keys, and the returned ones feed mWorkYear.
        Intent intent = new Intent(MineSettingH3InformationActivity.this, PerfectAccountWorkingYearsSelectActivity.class);
        intent.putExtra("type", BooleanEnum.True.getValue());
        if (initWorkingYearsList != null && initWorkingYearsList.size() > 0) {
            intent.putExtra("initEcologyList", (Serializable) initWorkingYearsList);
        }
        if (mSelectWorkYearList != null && mSelectWorkYearList.size() > 0) {
            intent.putExtra("selectEcologyList", (Serializable) mSelectWorkYearList);
        }
        startActivityForResult(intent, WORK_YEAR_POSITION_SELECT);
    }

    /**
     * Reuses the ecology select screen, this time with type False, to pick positions from
     * initUserPositionList.
     */
    private void selectUserPosition() {   //选择岗位信息
        Intent userPositionIntent = new Intent(MineSettingH3InformationActivity.this, PerfectAccountEcologySelectActivity.class);
        userPositionIntent.putExtra("type", BooleanEnum.False.getValue());
        if (initUserPositionList != null && initUserPositionList.size() > 0) {
            userPositionIntent.putExtra("initEcologyList", (Serializable) initUserPositionList);
        }
        if (mSelectUserList != null && mSelectUserList.size() > 0) {
            userPositionIntent.putExtra("selectEcologyList", (Serializable) mSelectUserList);
        }
        startActivityForResult(userPositionIntent, USER_POSITION_SELECT);//选择岗位
    }

    /**
     * 生日选择器 弹出框
     */
    private void showBirthdayDialog() {
        //日期选择器 对象
        View timepickerview1 = LayoutInflater.from(MineSettingH3InformationActivity.this).inflate(R.layout.listenobjectives_timepicker, null);
        // The screen height is handed to the wheel before the wheel is initialized.
        final ScreenInfo screenInfo1 = new ScreenInfo(MineSettingH3InformationActivity.this);
        wheelMain = new WheelMain(timepickerview1);
        wheelMain.screenheight = screenInfo1.getHeight();
        String time1;
        // An empty birthday starts the wheel at today's date from getStringDate.
        if (TextUtils.isEmpty(mEntity.getBirthday())) {
            time1 = getStringDate();
        } else {
            time1 = mEntity.getBirthday();
        }

        Calendar calendar1 = Calendar.getInstance();
        // If the text fails JudgeDate's yyyy-MM-dd check, or parsing throws, calendar1 keeps the
        // current time and the wheel opens on today.
        if (JudgeDate.isDate(time1, "yyyy-MM-dd")) {
            try {
                calendar1.setTime(dateFormat.parse(time1));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year1 = calendar1.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January reaches the wheel as 0.
        int month1 = calendar1.get(Calendar.MONTH);
        int day1 = calendar1.get(Calendar.DATE);
        wheelMain.initDateTimePicker(year1, month1, day1);
        MyAlertDialog daydialog = new MyAlertDialog(MineSettingH3InformationActivity.this);
        daydialog.builder().setView(timepickerview1);

        // Confirming writes the wheel's date string to both mEntity and the label. Nothing is sent
        // until saveInformation runs.
        daydialog.setPositiveButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置日期
                mEntity.setBirthday(wheelMain.getTime());
                mBirthdayTextInfo.setText(wheelMain.getTime());
            }
        });
        daydialog.show();
    }

    /**
     * Field initializers run at construction whatever their place in the file, so this formatter
     * exists before showBirthdayDialog uses it.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Receives posts while this screen is registered. Only arg1 49 opens the update-completed
     * dialog; other events are ignored.
     */
    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        if (busEvent.arg1 == 49) {
            UpdateUserInfoCompetedDialog mUpdateUserInfoCompetedDialog = new UpdateUserInfoCompetedDialog(this);
            mUpdateUserInfoCompetedDialog.show();
        }
    }

    /**
     * Formats the current date as yyyy-MM-dd with a new formatter on each call, using the default
     * time zone.
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }
}
