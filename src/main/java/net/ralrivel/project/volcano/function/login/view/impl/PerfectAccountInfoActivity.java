/*
 * Implements the screen where a user completes account details (company, real name, email, ID
 * number, positions, home province and city, ecology types) and submits them through the
 * presenter. On creation it binds views, asks the presenter for the user's state and for area and
 * tag data, and installs text watchers. The view callbacks getUserState and getAreaAndUserTags
 * prefill the fields and build the parallel province and city lists that feed a two-level picker.
 * Each watcher sets a per-field flag, and changeFinishBtnState enables the finish button only when
 * all nine flags are true. Position and ecology choices come back from
 * PerfectAccountEcologySelectActivity through onActivityResult. Tapping finish runs commitInfo,
 * which validates fields in a fixed order and, on success, shows a loading dialog and calls
 * saveUserElite on the presenter.
 */
package net.ralrivel.project.volcano.function.login.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.CheckCompanyEntity;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.entity.CityEntity;
import net.ralrivel.project.corelib.entity.ProvinceCityEntity;
import net.ralrivel.project.corelib.entity.RegisterOrgEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.presenter.IRegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.presenter.impl.RegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.view.EcologySelectEntity;
import net.ralrivel.project.volcano.function.login.view.IPerfectRegisterActivityView;
import net.ralrivel.project.volcano.function.login.view.IRegisterActivityView;
import net.ralrivel.project.volcano.function.login.view.adapter.AccountInfoCompanyAdapter;
import net.ralrivel.project.volcano.function.login.view.util.IDCard;

/**
 * 完善账号信息
 */
public class PerfectAccountInfoActivity extends MainframeActivity<IRegisterActivityPresenter> implements
        IRegisterActivityView, View.OnClickListener,IPerfectRegisterActivityView {
    @BindView(R.id.et_company_name)
    EditText mCompanyNameEt;
    @BindView(R.id.et_company_code)
    EditText mCompanyCodeEt;
    @BindView(R.id.et_real_name)
    EditText mRealNameEt;
    @BindView(R.id.et_mail)
    EditText mMailEt;
    @BindView(R.id.et_id_card)
    EditText mIdCardEt;
    @BindView(R.id.rl_user_position)
    RelativeLayout mUserPosition;
    /**
     * Shows the comma-joined position names, written from the selection result or from
     * getUserState; its watcher drives mUserPositionState.
     */
    @BindView(R.id.et_position_not_input)
    EditText mUserPositionTv;
    @BindView(R.id.rl_province)
    RelativeLayout mProvinceRl;
    @BindView(R.id.et_province)
    EditText mProvinceEt;
    @BindView(R.id.rl_city)
    RelativeLayout mCityRl;
    @BindView(R.id.et_city)
    EditText mCityEt;
    @BindView(R.id.btn_login_perfect_account_info)
    Button mFinishBtn;
    /**
     * Dropdown of company-name matches. It is shown while typing in the company name field, and
     * hidden on a pick, on the keyboard search action, or when the field is emptied.
     */
    @BindView(R.id.rv_account_company_info)
    RecyclerView mRv;
    /**
     * Created lazily by the first non-empty company list and reused afterwards, so later searches
     * only hand it new data.
     */
    private AccountInfoCompanyAdapter mAdapter;

    /**
     * Shows the comma-joined ecology names; its watcher sets mEcologytate, which checkEcologyType
     * returns as is.
     */
    @BindView(R.id.et_select_ecology_type)
    EditText mEcologyEt;
    @BindView(R.id.rl_account_info_select_ecology_type)
    RelativeLayout mSelectEcologyTypeRl;
    @BindView(R.id.rl_city_select)
    RelativeLayout mCitySelectRl;

    @BindView(R.id.rl_select_ecology_type)
    RelativeLayout mEcologyRl;

    /**
     * Request codes for startActivityForResult. Both selection launches open the same activity,
     * and both results come back under the same extra key, so onActivityResult can tell them apart
     * only by these codes.
     */
    private static final int ECOLOGYSELECT = 0x113;   // 生态圈选择
    private static final int USER_POSITION_SELECT = 0x114;   // 人员职位选择


    /**
     * Full option lists built by getAreaAndUserTags, each entry unchecked; they are attached to
     * the selection intent only when non-empty.
     */
    private List<EcologySelectEntity> initEcologyList; // 初始化的生态圈数据
    private List<EcologySelectEntity> initUserPositionList; // 初始化的职位数据

    /**
     * Current selections, attached to the selection intent, replaced by each result, and appended
     * to by getUserState.
     */
    List<EcologySelectEntity> mSelectEcologyList = new ArrayList<>(); // 选择的生态圈数据
    List<EcologySelectEntity> mSelectUserList = new ArrayList<>(); // 选择的职位
    /**
     * Pairs each province with its cities. Index i here matches index i in mProvinceList and in
     * optionsCityItems, because getAreaAndUserTags builds all three in one loop; the picker
     * callbacks rely on this to map a picked row to its codes.
     */
    private List<ProvinceCityEntity> mProvinceCityList;


    List<CityEntity> mCityList;  // 所有市
    private List<CityEntity> mProvinceList = new ArrayList<>();// 所有省
    /**
     * Second picker column: for each province index, the names of its cities in the same order as
     * the CityEntity list in mProvinceCityList.
     */
    private ArrayList<ArrayList<String>> optionsCityItems = new ArrayList<>();
    /**
     * Last highlighted picker rows, passed back through setSelectOptions so a reopened picker
     * starts where the user left it.
     */
    private int provincePos = 0;
    private int cityPos = 0;
    /**
     * Per-field completion flags, set by the text watchers and read by changeFinishBtnState;
     * several check methods return them directly at submit time.
     */
    private boolean mCompanyState = false;
    private boolean mCompanyCodeState = false;
    private boolean mRealNameState = false;
    private boolean mMailState = false;
    private boolean mIdCardState = false;
    private boolean mUserPositionState = false;
    private boolean mProvinceState = false;
    private boolean mCityState = false;
    private boolean mEcologytate = false;

    // 公司名称
    private String mCompanyName = "";
    // 公司编码
    private String mCompanyId = "";
    // 真实姓名
    private String mRealName = "";
    // 邮箱
    private String mEmail = "";
    // 身份证号码
    private String mIdCardNoNo = "";
    // 省编码
    private String provinceCode = "";
    // 市编码
    private String cityCode = "";
    // 人员职位code
    private String levelCodes = "";
    // 生态圈
    private String ecologicalTypes = "";

    /**
     * While true, the company-name watcher skips the search. It is raised around programmatic
     * setText calls and after a match is picked, so those edits do not reopen the list, and it is
     * cleared when the field becomes blank.
     */
    private boolean mIsHasInfo = false;

    String isFromLib = "";


    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and binding before initView and
        // initEditext, which both use the bound views.
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("完善账号信息");
        setContentView(R.layout.activity_perfect_account_info);
        ButterKnife.bind(this);
        initView();
        // Watchers only see text set after this call; text set later, such as a prefill from
        // getUserState, updates the flags, the bold style and the button.
        initEditext();
    }


    private void initView() {
        initEcologyList = new ArrayList<>();
        initUserPositionList = new ArrayList<>();
        mProvinceCityList = new ArrayList<>();
        // Vertical list for the company matches handed to checkCompanyList.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        isFromLib = getIntent().getStringExtra("fromLib");
        // Requests the user's current state and the area and tag data; the view callbacks
        // getUserState and getAreaAndUserTags fill the form from such data.
        getPresenter().checkUserState("");
        getPresenter().getAreaAndUserTags();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.rl_select_ecology_type
            , R.id.rl_account_info_select_ecology_type
            , R.id.rl_user_position
            , R.id.rl_province
            , R.id.rl_city
            , R.id.rl_city_select
            , R.id.et_province
            , R.id.et_city
            , R.id.btn_login_perfect_account_info
    })
    public void onViewClick(View view) {
        // All five address targets open the same two-level picker, and both ecology rows open the
        // same selection screen.
        switch (view.getId()) {
            case R.id.btn_login_perfect_account_info:// 完成

                // changeFinishBtnState makes the button unclickable while any field flag is false;
                // commitInfo still applies its own, stricter checks.
                commitInfo();

                break;
            case R.id.et_city:
            case R.id.et_province:
            case R.id.rl_city:
            case R.id.rl_city_select:
            case R.id.rl_province:
                showPicker();
                break;
            case R.id.rl_select_ecology_type:
            case R.id.rl_account_info_select_ecology_type: // 添加生态圈
                // 选择你的生态圈
                selectEcologyType();
                break;
            case R.id.rl_user_position: // 选择人员职位
                selectUserPosition();
                break;
            default:
                break;
        }
    }

    /**
     * 提交信息
     */
    private void commitInfo() {
        // Checks run in this order and stop at the first failure, so one toast shows at a time.
        // The checks that read text also copy the trimmed field text into the members that are
        // passed to saveUserElite.
        if (!checkCompanyName()) {
            AeduToastUtil.show("请输入公司名");
            return;
        }
        if (!checkCompanyCode()) {
            AeduToastUtil.show("公司名称或编码错误，无法提交");
            return;
        }
        if (!checkRealName()) {
            AeduToastUtil.show("真实姓名需为2~100位字符，汉字、数字、字母、圆点、下划线、减号、空格组合");
            return;
        }
        if (!checkMail()) {
            AeduToastUtil.show("请输入正确邮箱");
            return;
        }
        if (!checkPosition()) {
            AeduToastUtil.show("请选择职位");
            return;
        }
        if (!checkIdCard()) {
            AeduToastUtil.show("请输入正确身份证");
            return;
        }
        if (!checkAddress()) {
            AeduToastUtil.show("请选择常驻地");
            return;
        }
        if (!checkEcologyType()) {
            AeduToastUtil.show("请选择逻辑类型");
            return;
        }

        // The loading dialog is shown before the request; the saveUserElite view callback closes
        // the activity.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        // Position and ecology values are the space-joined strings built in onActivityResult or
        // getUserState. The province and city codes come from the picker or the prefill, not from
        // the visible text.
        getPresenter().saveUserElite(mCompanyName, mCompanyId, mRealName, mEmail,
                mIdCardNoNo, levelCodes, provinceCode, cityCode, ecologicalTypes);

    }

    /**
     * 校验生态圈
     * @return
     */
    private boolean checkEcologyType() {
        // Returns the watcher flag only: true whenever the ecology field shows any text.
        return mEcologytate;
    }

    /**
     * 校验常驻地
     *
     * @return
     */
    private boolean checkAddress() {
        // Both province and city fields must contain text; the stored codes are not checked here.
        return mProvinceState&&mCityState;
    }

    /**
     * 校验身份证号
     *
     * @return
     */
    private boolean checkIdCard() {
        boolean isIdCardCorrect = false;
        // Stored before validation, so commitInfo submits exactly the trimmed text that was
        // checked.
        mIdCardNoNo = mIdCardEt.getText().toString().trim();
        try {
            // A ParseException from the validator is printed and treated as invalid, leaving the
            // result false.
            isIdCardCorrect = IDCard.IDCardValidate(mIdCardNoNo);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isIdCardCorrect;
    }

    /**
     * 校验职位
     *
     * @return
     */
    private boolean checkPosition() {
        // True once the position field holds text; its watcher sets it, and a position result also
        // sets it directly.
        return mUserPositionState;
    }

    /**
     * 检验邮箱
     *
     * @return
     */
    private boolean checkMail() {
        // Trimmed before matching, so surrounding spaces do not make an otherwise valid address
        // fail.
        mEmail = mMailEt.getText().toString().trim();
        return isEmail(mEmail);
    }

    public static boolean isEmail(String str) {
        boolean flag = false;
        String regEx1 = "^[a-z0-9A-Z_+]+([-.][a-z0-9A-Z_+]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(regEx1);
        Matcher m = p.matcher(str);
        if (m.matches()) {
            flag = true;
        } else {
            // On failure only a console line is printed; the caller shows the toast.
            System.out.println("输入邮箱格式错误......");
        }
        return flag;
    }


    /**
     * 校验真实姓名
     *
     * @return
     */
    private boolean checkRealName() {
        // Recomputes mRealNameState from the regex and overrides the watcher's non-empty flag, so
        // a name that enabled the button can still be rejected here.
        mRealName = mRealNameEt.getText().toString().trim();
        if(mRealName.length() == 0){
            mRealNameState = false;
        }
        // For example, a two-character Chinese name passes, while a single letter fails the 2 to
        // 100 length range.
        if (checkRealNameRule(mRealName)) {
            mRealNameState = true;
            if(mRealName.length() == 2 && mRealName.startsWith(" ")){
                mRealNameState = false;
            }
        } else {
            mRealNameState = false;
        }
        return mRealNameState;
    }

    /**
     * 用户真实姓名校验规则
     *
     * @param name
     * @return
     */
    private boolean checkRealNameRule(String name) {
        // Allows 2 to 100 characters from the CJK Unified Ideographs and CJK Compatibility
        // Ideographs ranges, whitespace, word characters (ASCII letters, digits, underscore), dot,
        // middle dot and hyphen. Any other character rejects the whole name.
        String regex = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\s\\w\\.\\·\\-]{2,100}$";
        Pattern pt = Pattern.compile(regex);
        Matcher mt = pt.matcher(name);
        if (mt.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 检验公司名
     *
     * @return
     */
    private boolean checkCompanyName() {
        // Copies the trimmed text for submission, but returns the flag set by the watcher, which
        // is true whenever the trimmed text is non-empty.
        mCompanyName = mCompanyNameEt.getText().toString().trim();
        return mCompanyState;
    }

    /**
     * 检验公司编码
     *
     * @return
     */
    private boolean checkCompanyCode() {
        mCompanyId = mCompanyCodeEt.getText().toString().trim();
        // Covers a case the watcher lets through: the watcher tests the untrimmed length, so a
        // field holding two spaces sets the flag to true, while here the trimmed length is 0 and
        // the flag is cleared.
        if(mCompanyId.length() == 0){
            mCompanyCodeState = false;
        }
        return mCompanyCodeState;
    }

    /**
     * 选择人员职位
     */
    private void selectUserPosition() {
        // Opens the same selection screen as selectEcologyType, with the "type" extra set to False
        // for position mode. The current lists are attached only when they are non-empty.
        Intent userPositionIntent = new Intent(PerfectAccountInfoActivity.this, PerfectAccountEcologySelectActivity.class);
        userPositionIntent.putExtra("type", BooleanEnum.False.getValue());
        if (initUserPositionList != null && initUserPositionList.size() > 0) {
            userPositionIntent.putExtra("initEcologyList", (Serializable) initUserPositionList);
        }
        if (mSelectUserList != null && mSelectUserList.size() > 0) {
            userPositionIntent.putExtra("selectEcologyList", (Serializable) mSelectUserList);
        }
        // The result arrives in onActivityResult under USER_POSITION_SELECT.
        startActivityForResult(userPositionIntent, USER_POSITION_SELECT);
    }

    /**
     * 选择生态圈
     */
    private void selectEcologyType() {
        Intent intent = new Intent(PerfectAccountInfoActivity.this, PerfectAccountEcologySelectActivity.class);
        // "type" set to True puts the shared selection screen into ecology mode; the result
        // returns under ECOLOGYSELECT.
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
     * 展示地址选择器
     */
    private void showPicker() {
        // The picker is built anew on each call and opens at the last highlighted rows; this
        // confirm listener writes the visible names and the codes.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(PerfectAccountInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    if (mProvinceList != null && mProvinceList.size() > 0) {
                        // The three lists share indices, so options1 selects the province name
                        // from mProvinceList and its code from mProvinceCityList.
                        mProvinceEt.setText(mProvinceList.get(options1).getPickerViewText());
                        provinceCode = mProvinceCityList.get(options1).getProvince().getEcode();
                    }
                    if (optionsCityItems != null && optionsCityItems.size() > 0) {
                        // A province with no cities has an empty inner list. In that case the city
                        // text and code are cleared, and the empty text also clears mCityState
                        // through its watcher, so checkAddress fails.
                        if (optionsCityItems.get(options1).size() > 0) {
                            mCityEt.setText(optionsCityItems.get(options1).get(options2));
                            cityCode = mProvinceCityList.get(options1).getCity().get(options2).getEcode();
                        }else {
                            mCityEt.setText("");
                            cityCode = "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        })

                .setTitleText("选择常驻地")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(provincePos, cityPos)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.orange_FF726A))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Runs on every wheel change, not only on confirm. It records the
                        // positions for the next setSelectOptions and updates both codes from the
                        // highlighted rows.
                        provincePos = options1;
                        cityPos = options2;
                        // 查出省编码，市编码
                        if (mProvinceCityList != null && mProvinceCityList.size() > 0) {
                            provinceCode = mProvinceCityList.get(options1).getProvince().getEcode();
                            List<CityEntity> cities = mProvinceCityList.get(options1).getCity();
                            // 该省没有下属城市时不取市编码
                            if (cities != null && options2 >= 0 && options2 < cities.size()) {
                                cityCode = cities.get(options2).getEcode();
                            } else {
                                cityCode = "";
                            }
                        }
                    }
                })
                .build();
        // The first wheel shows mProvinceList entries and the second shows optionsCityItems. Both
        // stay empty if getAreaAndUserTags returned before building them.
        pvOptions.setPicker(mProvinceList, optionsCityItems);//二级选择器
        pvOptions.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and keep the previous selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == ECOLOGYSELECT) {// 生态圈
                try {
                    if (data != null) {
                        if (data.getSerializableExtra("ecologyselected") != null) {
                            // Both selection modes return their list under "ecologyselected".
                            mSelectEcologyList = (List<EcologySelectEntity>) data.getSerializableExtra("ecologyselected");
                            String ecologyContent = "";
                            String ecologicalTypesContent = "";
                            for (int i = 0; i < mSelectEcologyList.size(); ++i) {
                                // Builds a comma-joined display text and a space-joined submitted
                                // value. With selections A and B, the field shows "A,B" and
                                // ecologicalTypes becomes "A B"; substring cuts the trailing
                                // separator.
                                ecologyContent += mSelectEcologyList.get(i).getContent() + ",";
                                ecologicalTypesContent += mSelectEcologyList.get(i).getContent() + " ";
                                Log.e("selectecology", mSelectEcologyList.get(i).getContent());
                            }
                            ecologyContent = ecologyContent.substring(0, ecologyContent.length() - 1);
                            ecologicalTypes = ecologicalTypesContent.substring(0, ecologicalTypesContent.length() - 1);
                            // Setting the text fires the ecology watcher, which sets mEcologytate
                            // and refreshes the button.
                            mEcologyEt.setText(ecologyContent);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (requestCode == USER_POSITION_SELECT) {// 人员职位
                try {
                    if (data != null) {
                        if (data.getSerializableExtra("ecologyselected") != null) {
                            // Same joining as the ecology branch: the display text goes to the
                            // position field and the space-joined value goes to levelCodes.
                            mSelectUserList = (List<EcologySelectEntity>) data.getSerializableExtra("ecologyselected");
                            String ecologyContent = "";
                            String levelCodesContent = "";
                            for (int i = 0; i < mSelectUserList.size(); ++i) {
                                ecologyContent += mSelectUserList.get(i).getContent() + ",";
                                levelCodesContent += mSelectUserList.get(i).getContent() + " ";
                                Log.e("selectecology", mSelectUserList.get(i).getContent());
                            }
                            ecologyContent = ecologyContent.substring(0, ecologyContent.length() - 1);
                            levelCodes = levelCodesContent.substring(0, levelCodesContent.length() - 1);
                            mUserPositionTv.setText(ecologyContent);
                            // The watcher already sets this for non-empty text; here it is also
                            // set directly.
                            mUserPositionState = true;
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void checkCompanyList(List<CheckCompanyEntity> list) {
        // 展示匹配的公司列表
        if(list == null){
            // A null or empty result hides the dropdown instead of showing an empty list.
            mRv.setVisibility(View.GONE);
            return;
        }
        if (list.size() == 0) {
            mRv.setVisibility(View.GONE);
            return;
        }
        mRv.setVisibility(View.VISIBLE);
        if(mAdapter == null){
            mAdapter = new AccountInfoCompanyAdapter(this);
            mRv.setAdapter(mAdapter);
        }
        // Data and the click listener are set on every call, including when the adapter is reused.
        mAdapter.initAdapterData(list);
        mAdapter.setOnItemClickListener(new AccountInfoCompanyAdapter.onItemClickListener() {
            @Override
            public void onItemClick(List<CheckCompanyEntity> mList, CheckCompanyEntity entity) {
                // 点击回调
                if (entity == null) {
                    return;
                }
                if (entity.getCompanyName() == null) {
                    return;
                }
                // 改变记录
                mIsHasInfo = true;
                mCompanyNameEt.setText(entity.getCompanyName());
                // 隐藏列表
                mRv.setVisibility(View.GONE);
                // 设置 EditText 光标位置为尾部
                mCompanyNameEt.setSelection(entity.getCompanyName().length());
                // The entity's id is only logged; picking a match does not change the company code
                // field.
                Log.e("companyId", entity.getCompanyId());
            }
        });
    }

    @Override
    public void getUserState(CheckUserStateEntity entity) {
        // A null state leaves the form as it is for the user to fill.
        if (entity == null) {
            return;
        }
        if (entity.getCompanyName() != null) {
            // The flag is raised only for the duration of setText, so the prefilled name does not
            // start a company search; it is then lowered, so the user's own typing does search.
            mIsHasInfo = true;
            mCompanyNameEt.setText(entity.getCompanyName());
            mCompanyName = entity.getCompanyName();
            mIsHasInfo = false;

        }
        if (entity.getCompanyId() != null) {
            // Each setText here fires that field's watcher, which sets its flag and bold style, so
            // a complete prefill can enable the finish button without any input.
            mCompanyCodeEt.setText(entity.getCompanyId());
            mCompanyId = entity.getCompanyId();
        }
        if (entity.getRealName() != null) {
            mRealNameEt.setText(entity.getRealName());
            mRealName = entity.getRealName();
        }
        if (entity.getEmail() != null) {
            mMailEt.setText(entity.getEmail());
            mEmail = entity.getEmail();
        }
        if (entity.getUserLevelCodes() != null) {
            String showLevelCode = "";
            String showLevelCode1 = "";
            // Joined like a selection result: with codes A and B, the field shows "A,B" and
            // levelCodes becomes "A B". Each code is also added to mSelectUserList, so it is sent
            // as the current selection.
            if (entity.getUserLevelCodes().size() > 0) {
                for (int i = 0; i < entity.getUserLevelCodes().size(); ++i) {

                    mSelectUserList.add(new EcologySelectEntity(entity.getUserLevelCodes().get(i), 1));
                    showLevelCode += entity.getUserLevelCodes().get(i) + " ";
                    showLevelCode1 += entity.getUserLevelCodes().get(i) + ",";
                }
                levelCodes = showLevelCode.substring(0, showLevelCode.length() - 1);
                showLevelCode1 = showLevelCode1.substring(0, showLevelCode1.length() - 1);
            } else {
                // An empty list yields empty strings and skips the substring call on an empty
                // string.
                levelCodes = showLevelCode;
            }
            mUserPositionTv.setText(showLevelCode1);
        }
        if (entity.getCertificateNo() != null) {
            mIdCardEt.setText(entity.getCertificateNo());
            mIdCardNoNo = entity.getCertificateNo();
        }
        // Names fill the visible fields, while the codes go to provinceCode and cityCode for
        // submission; the picker positions stay where they were.
        if (entity.getProvinceName() != null) {
            mProvinceEt.setText(entity.getProvinceName());
        }
        if (entity.getProvinceCode() != null) {
            provinceCode = entity.getProvinceCode();
        }
        if (entity.getCityName() != null) {
            mCityEt.setText(entity.getCityName());
        }
        if (entity.getCityCode() != null) {
            cityCode = entity.getCityCode();
        }
        if (entity.getUserEcologicalTypes() != null) {
            String showUserEcological = "";
            String showEcologicalTypes = "";
            if (entity.getUserEcologicalTypes().size() > 0) {
                for (int i = 0; i < entity.getUserEcologicalTypes().size(); ++i) {
                    // Same pattern for ecology types: comma-joined text for the field, a
                    // space-joined value for ecologicalTypes, and entries appended to
                    // mSelectEcologyList.
                    mSelectEcologyList.add(new EcologySelectEntity(entity.getUserEcologicalTypes().get(i), 1));
                    showUserEcological += entity.getUserEcologicalTypes().get(i) + ",";
                    showEcologicalTypes += entity.getUserEcologicalTypes().get(i) + " ";
                }
                mEcologyEt.setText(showUserEcological.substring(0, showUserEcological.length() - 1));
                ecologicalTypes = showEcologicalTypes.substring(0, showEcologicalTypes.length() - 1);
            }else {
                mEcologyEt.setText(showUserEcological);
                ecologicalTypes = showEcologicalTypes;
            }


        }
    }

    @Override
    public void getAreaAndUserTags(AreaAndUserTagsEntity entity) {
        // 生态圈
        // 人员职务
        // 省市码
        try {
            // Each tag string becomes an unchecked entry in the option list that is later sent to
            // the selection screen.
            List<String> ecologicalTypeList = entity.getEcologicalTypeList();
            if (ecologicalTypeList != null) {
                if (ecologicalTypeList.size() > 0) {
                    for (int i = 0; i < ecologicalTypeList.size(); ++i) {
                        EcologySelectEntity entity1 = new EcologySelectEntity();
                        entity1.setContent(ecologicalTypeList.get(i));
                        entity1.setCheck(false);
                        initEcologyList.add(entity1);
                    }
                }
            }
            List<String> levelCodeList = entity.getLevelCodeList();
            if (levelCodeList != null) {
                if (levelCodeList.size() > 0) {
                    for (int i = 0; i < levelCodeList.size(); ++i) {
                        EcologySelectEntity entity1 = new EcologySelectEntity();
                        entity1.setContent(levelCodeList.get(i));
                        entity1.setCheck(false);
                        initUserPositionList.add(entity1);
                    }
                }
            }

            // Without provinces or cities, the method returns early and leaves optionsCityItems
            // and mProvinceCityList empty; the tag lists above are already filled.
            if (entity.getProvinceList() == null) {
                return;
            }


            mProvinceList = entity.getProvinceList();
            if (mProvinceList.size() == 0) {
                return;
            }

            if (entity.getCityList() == null) {
                return;
            }

            mCityList = entity.getCityList();
            if (entity.getCityList().size() == 0) {
                return;
            }

            // Groups cities under provinces by comparing each province ecode with each city's
            // parentEcode, so every province is checked against every city. A city whose parent
            // code matches no province appears in no group, and a province with no match gets an
            // empty list, which the picker callbacks handle.
            for (int i = 0; i < mProvinceList.size(); ++i) {
                ArrayList<String> cityList = new ArrayList<>();
                ArrayList<CityEntity> cityEntityList = new ArrayList<>();
                ProvinceCityEntity mProvinceCityEntity = new ProvinceCityEntity();
                mProvinceCityEntity.setProvince(mProvinceList.get(i));
                for (int j = 0; j < mCityList.size(); ++j) {
                    if (mProvinceList.get(i).getEcode().equals(mCityList.get(j).getParentEcode())) {
                        cityList.add(mCityList.get(j).getEname());
                        cityEntityList.add(mCityList.get(j));
                    }

                }
                // All three lists are appended in the same iteration, which keeps their indices
                // aligned.
                optionsCityItems.add(cityList);
                mProvinceCityEntity.setCity(cityEntityList);
                mProvinceCityList.add(mProvinceCityEntity);
            }


        } catch (Exception e) {
            // An exception stops the build and is printed; the lists keep whatever was added
            // before it.
            e.printStackTrace();
        }
    }

    /**
     * This view callback closes the screen; no result is set for the caller.
     */
    @Override
    public void saveUserElite() {
        // 完成输入
        finish();
    }




    /**
     * Required by View.OnClickListener but empty; clicks reach onViewClick through the ButterKnife
     * binding instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    protected IRegisterActivityPresenter createPresenter() {
        // The presenter receives this activity for both constructor arguments.
        return new RegisterActivityPresenter(this, this);
    }

    /**
     * These register-screen callbacks from IRegisterActivityView are empty, so they have no effect
     * on this screen.
     */
    @Override
    public void registerIsOpen(boolean isState) {

    }

    @Override
    public void showRemindDialog(String msg, boolean isState) {

    }

    @Override
    public void getOrgList(List<RegisterOrgEntity> list) {

    }

    @Override
    public void getUserNameState(boolean isExisted, String toast) {

    }

    @Override
    public void saveRegisterState(boolean isSave, String state) {

    }

    @Override
    public void mobileAvailable(String msg, boolean isAvailable) {

    }

    @Override
    public void showStringToast(String msg) {
        // Messages from the presenter are shown as toasts.
        AeduToastUtil.show(msg);
    }

    /**
     * Empty; the loading dialog for submission is opened through LoadingProgressDialog in
     * commitInfo.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void cancelProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    /**
     * Gives each input a watcher of the same shape: set the field's flag from whether it has text,
     * toggle bold, then recompute the button. Only the company-name watcher trims its text and
     * also drives the match list.
     */
    private void initEditext() {

        mCompanyNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed here, so spaces alone count as empty: the list hides, the flag clears
                // and mIsHasInfo resets.
                if (String.valueOf(editable).trim().length() > 0) {
                    // 调用搜索接口
                    if (!mIsHasInfo) {
                        mRv.setVisibility(View.VISIBLE);
                        // Any change that leaves non-blank text sends the trimmed text as the
                        // search term, unless mIsHasInfo suppresses it.
                        getPresenter().checkCompanyList(String.valueOf(editable).trim());
                    }
                    mCompanyState = true;
                } else {
                    mRv.setVisibility(View.GONE);
                    mCompanyState = false;
                    mIsHasInfo = false;
                }

                setBoldStyle(mCompanyNameEt, editable);

                changeFinishBtnState();
            }
        });
        mCompanyNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action only hides the match list; returning true consumes
                // the action so the default handling does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏公司列表
                    mRv.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        mCompanyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the company name, this length is untrimmed, so checkCompanyCode repeats
                // the test on trimmed text at submit.
                if (String.valueOf(editable).length() > 0) {
                    mCompanyCodeState = true;
                } else {
                    mCompanyCodeState = false;
                }
                setBoldStyle(mCompanyCodeEt, editable);
                changeFinishBtnState();
            }
        });

        mRealNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text sets this flag; the full name rule is applied only by checkRealName at
                // submit.
                if (String.valueOf(editable).length() > 0) {
                    mRealNameState = true;
                } else {
                    mRealNameState = false;
                }
                setBoldStyle(mRealNameEt, editable);
                changeFinishBtnState();
            }
        });
        mMailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text is enough here; checkMail checks the address pattern at submit.
                if (String.valueOf(editable).length() > 0) {
                    mMailState = true;
                } else {
                    mMailState = false;
                }
                setBoldStyle(mMailEt, editable);
                changeFinishBtnState();
            }
        });
        mIdCardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text is enough here; checkIdCard validates the number at submit.
                if (String.valueOf(editable).length() > 0) {
                    mIdCardState = true;
                } else {
                    mIdCardState = false;
                }
                setBoldStyle(mIdCardEt, editable);
                changeFinishBtnState();
            }
        });
        mUserPositionTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also fires when getUserState or a position result sets the text.
                if (String.valueOf(editable).length() > 0) {
                    mUserPositionState = true;
                } else {
                    mUserPositionState = false;
                }
                setBoldStyle(mUserPositionTv, editable);
                changeFinishBtnState();
            }
        });
        mProvinceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The province and city flags depend only on the visible text, which the picker or
                // the prefill writes.
                if (String.valueOf(editable).length() > 0) {
                    mProvinceState = true;
                } else {
                    mProvinceState = false;
                }
                setBoldStyle(mProvinceEt,editable);
                changeFinishBtnState();
            }
        });
        mCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (String.valueOf(editable).length() > 0) {
                    mCityState = true;
                } else {
                    mCityState = false;
                }
                setBoldStyle(mCityEt,editable);
                changeFinishBtnState();
            }
        });

        mEcologyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Fed by onActivityResult and getUserState through setText.
                if (String.valueOf(editable).length() > 0) {
                    mEcologytate = true;
                } else {
                    mEcologytate = false;
                }
                setBoldStyle(mEcologyEt,editable);
                changeFinishBtnState();
            }
        });
    }

    /**
     * 修改edittext的字体样式
     *
     * @param editText
     * @param editable
     */
    private void setBoldStyle(EditText editText, Editable editable) {
        // Bold marks a filled field and the normal style an empty one; every watcher calls this.
        if (String.valueOf(editable).length() > 0) {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * 改变完成按钮状态
     */
    public void changeFinishBtnState() {
        // All nine flags must be true. Any false flag leaves the button faded to 0.3 alpha and
        // unclickable, so a tap cannot reach commitInfo.
        if (mCompanyState && mCompanyCodeState  && mRealNameState
                && mMailState && mIdCardState
                && mUserPositionState && mProvinceState && mCityState && mEcologytate) {
            mFinishBtn.setAlpha(1.0f);
            mFinishBtn.setClickable(true);
        } else {
            mFinishBtn.setAlpha(0.3f);
            mFinishBtn.setClickable(false);
        }
    }

}
