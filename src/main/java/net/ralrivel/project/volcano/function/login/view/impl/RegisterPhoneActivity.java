/*
 * Collects a registrant's name, phone number, a locally drawn picture safe code and an SMS
 * verification code, then asks the presenter to check the phone and code before opening the next
 * registration screen. Text watchers on the four fields make the continue button (mNest) clickable
 * once the required fields are non-empty. A continue click validates the name and safe code
 * locally, then calls checkMobile, whose answer arrives in mobileAvailable. The get-code button
 * compares the safe code with mPicCode and asks for an SMS; success starts a countdown, failure
 * sets vertiCodeIsError. When isH3cEnvironment() is true the name row is hidden and left out of
 * every check.
 */
package net.ralrivel.project.volcano.function.login.view.impl;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.toast.ToastUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.presenter.IRegisterPhoneActivityPresenter;
import net.ralrivel.project.volcano.function.login.presenter.impl.RegisterPhoneActivityPresenter;
import net.ralrivel.project.volcano.function.login.view.AreaSelectActivity;
import net.ralrivel.project.volcano.function.login.view.IRegisterPhoneActivityView;
import net.ralrivel.project.volcano.function.login.view.popupwindow.Code;
import net.ralrivel.project.volcano.function.setting.utils.TimeCountRegesterUtil;

/**
 * @Description: 注册手机信息Activity
 */
public class RegisterPhoneActivity extends MainframeActivity<IRegisterPhoneActivityPresenter> implements IRegisterPhoneActivityView {

    /**
     * Request code for the area picker; onActivityResult reads the returned code only when this
     * value matches.
     */
    private final static int SELECTAREAREGISTER = 0x112;

    private TextView mTvNumberState;
    private RelativeLayout mNest;
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mGetCode;
    private ImageView mIvBgLogo;
    private TextView mRegisterPhoneSolganTv;
    private TextView mSelectedAreaCodeTv;
    private RelativeLayout mSelectAreaRl;
    /**
     * 手机号码  验证状态
     */
    private boolean mMobileState = false;
    /**
     * 姓名 验证状态
     */
    private boolean mEtNameState = false;
    /**
     * 图片验证码  验证状态
     */
    private boolean mPicCodeState = false;
    /**
     * Sent with every presenter call and forwarded to the next screen; initView takes it from the
     * current tenant's enterprise ID for three tenant checks, otherwise from the launching
     * intent's "tenantCode" extra.
     */
    private String mTenantCode;
    private ImageView mSafeCodeIv;
    private EditText mInputPicCodeEt;
    /**
     * Lowercased text of the safe code image now on screen; it is replaced on each redraw, and
     * comparisons against it ignore case.
     */
    private String mPicCode;
    /**
     * Stays empty until the area selector returns a code; it is passed to the presenter and the
     * next screen exactly as stored.
     */
    private String mMobileAreaCode = "";
    private LinearLayout mNameLl;
    private ImageView mBackIv;

    @Override
    protected IRegisterPhoneActivityPresenter createPresenter() {
        return new RegisterPhoneActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("输入姓名和手机号码");
        setContentView(R.layout.activity_register_phone);
        // The shared header is hidden, so the title set above is not shown; the layout's own back
        // image handles leaving.
        mLayoutHeaderRoot.setVisibility(View.GONE);
        initView();
    }

    private boolean mIsFirstGetVertiCode = true;

    /**
     * 初始化界面
     */
    private void initView() {
        mTvNumberState = (TextView) findViewById(R.id.tv_register_phone_number_state);
        mNest = (RelativeLayout) findViewById(R.id.btn_register_phone_nest);
        mEtName = (EditText) findViewById(R.id.et_register_phone_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone_number);
        mEtCode = (EditText) findViewById(R.id.et_register_code);
        mGetCode = (TextView) findViewById(R.id.btn_register_code);
        mIvBgLogo = (ImageView) findViewById(R.id.iv_register_logo);
        mRegisterPhoneSolganTv = (TextView) findViewById(R.id.tv_register_phone_solgan);
        mSelectAreaRl = (RelativeLayout) findViewById(R.id.rl_register_select_area_code);
        mSelectedAreaCodeTv = (TextView) findViewById(R.id.tv_register_selected_area_code);
        mSafeCodeIv = (ImageView) findViewById(R.id.iv_register_safe_code);
        mInputPicCodeEt = (EditText) findViewById(R.id.et_register_safe_code);
        mNameLl = (LinearLayout) findViewById(R.id.ll_register_name);
        mBackIv = (ImageView) findViewById(R.id.iv_register_next_back);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The name row is hidden under the same tenant check that drops the name from
        // checkNextBtnState, checkEditorState and the continue click.
        if (TenantManager.getInstance().isH3cEnvironment()) {
            mNameLl.setVisibility(View.GONE);
        } else {
            mNameLl.setVisibility(View.VISIBLE);
        }
        // Each redraw here, on tap and after a failed SMS request draws a new image and then reads
        // its code, keeping mPicCode in step with the image.
        mSafeCodeIv.setImageBitmap(Code.getInstance().createBitmap());
        mPicCode = Code.getInstance().getCode().toLowerCase();
        String solgan = "";
        if (TenantManager.getInstance().isJinShanEnvironment()) {
            solgan = "星河云知道，我上我知道";
        } else if (TenantManager.getInstance().isYuanDaEnvironment()) {
            solgan = "E学易用 让现在·更未来";
        } else if (TenantManager.getInstance().isH3cEnvironment()) {
            solgan = "与北辰共享数字化赋能成长";
        } else {
            solgan = "打造人才发展的梦工厂";
        }
        mRegisterPhoneSolganTv.setText(solgan);
        // The button starts disabled; only the watchers or checkEditorState make it clickable.
        mNest.setClickable(false);
        // The checks run in order, so a tenant that shows an enterprise ID gets the first logo
        // even if a later check would also match; the last logo is the fallback.
        if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
            mIvBgLogo.setBackgroundResource(R.mipmap.res_app_register_app_logo);
        } else if (TenantManager.getInstance().isYuanDaEnvironment()) {
            mIvBgLogo.setBackgroundResource(R.mipmap.res_app_yuanda_register_logo);
        } else if (TenantManager.getInstance().isJinShanEnvironment()) {
            mIvBgLogo.setBackgroundResource(R.mipmap.res_app_jin_san_regist_bg);
        } else {
            mIvBgLogo.setBackgroundResource(R.mipmap.res_app_h3c_register_logo);
        }
        // For other tenants the code comes only from the intent extra and stays null if the extra
        // is absent.
        if (TenantManager.getInstance().isYuanDaEnvironment() || TenantManager.getInstance().isJinShanEnvironment() || TenantManager.getInstance().isH3cEnvironment()) {
            mTenantCode = TenantManager.getInstance().getCurrentTenant().getEnterpriseId();
        } else {
            mTenantCode = getIntent().getStringExtra("tenantCode");
        }
        initOnClick();
    }

    /**
     * 界面监听
     */
    private void initOnClick() {

        //姓名输入状态监听
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher re-reads all four fields rather than just the one that changed, so
                // the button always reflects the current content of every field.
                setBoldStyle(mEtName, s);
                checkNextBtnState(mEtName.getText().toString().length() > 0,
                        mEtPhone.getText().toString().length() > 0,
                        mInputPicCodeEt.getText().toString().length() > 0,
                        mEtCode.getText().toString().length() > 0);
            }
        });

        //手机号输入状态监听
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBoldStyle(mEtPhone, s);
                checkNextBtnState(mEtName.getText().toString().length() > 0,
                        mEtPhone.getText().toString().length() > 0,
                        mInputPicCodeEt.getText().toString().length() > 0,
                        mEtCode.getText().toString().length() > 0);
            }
        });

        //安全码状态监听
        mInputPicCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBoldStyle(mInputPicCodeEt, s);
                checkNextBtnState(mEtName.getText().toString().length() > 0,
                        mEtPhone.getText().toString().length() > 0,
                        mInputPicCodeEt.getText().toString().length() > 0,
                        mEtCode.getText().toString().length() > 0);
            }
        });

        //验证码状态监听
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBoldStyle(mEtCode, s);
                checkNextBtnState(mEtName.getText().toString().length() > 0, mEtPhone.getText().toString().length() > 0, mInputPicCodeEt.getText().toString().length() > 0, mEtCode.getText().toString().length() > 0);
            }
        });

        //向前走流程
        mNest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any message left by an earlier mobileAvailable failure before a new
                // attempt.
                mTvNumberState.setVisibility(View.GONE);
                // checkNameState only records mEtNameState and shows a toast; it does not stop
                // this handler, so the early return further down reads that flag.
                if (!TenantManager.getInstance().isH3cEnvironment()) {
                    checkNameState();
                }
                // checkPicCode shows its own toast on each failure, so this line just returns.
                if (!checkPicCode()) return;
                if (TenantManager.getInstance().isH3cEnvironment()) {
                    if (mEtCode.getText().toString() == null) {
                        showStringToast("请输入验证码");
                        return;
                    }
                    // The code must be exactly four characters, untrimmed: "123" or "12345" stop
                    // here, and so does "123 ".
                    if (mEtCode.getText().toString().length() != 4) {
                        showStringToast("请输入4位验证码");
                        return;
                    }
                    // The phone field must be non-empty after trimming; the result of checkMobile
                    // comes back through mobileAvailable.
                    if ("".equals(mEtPhone.getText().toString().trim())) {
                        showStringToast("请输入用户名");
                        return;
                    }
                    getPresenter().checkMobile(mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim(), mTenantCode, mMobileAreaCode);
                } else {
                    if (!mEtNameState) {
                        return;
                    }
                    // checkMobileState always sets mMobileState to true, so the check below passes
                    // unless the flag is changed elsewhere first.
                    checkMobileState();
                    if (!mMobileState) {
                        return;
                    }
                    if (mEtCode.getText().toString() == null) {
                        showStringToast("请输入验证码");
                        return;
                    }
                    if (mEtCode.getText().toString().length() != 4) {
                        showStringToast("请输入4位验证码");
                        return;
                    }
                    if ("".equals(mEtPhone.getText().toString().trim())) {
                        showStringToast("请输入用户名");
                        return;
                    }
                    getPresenter().checkMobile(mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim(), mTenantCode, mMobileAreaCode);
                }
            }
        });
        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out only when the phone field is non-empty and the launching
                // intent carries a "tenantCode" extra; any other case shows the phone prompt.
                if (mEtPhone.getText().toString() != null && !"".equals(mEtPhone.getText().toString()) && getIntent().getStringExtra("tenantCode") != null) {
                        // After a failed SMS request the safe code is redrawn before checking, so
                        // the old typed answer no longer matches and must be re-entered.
                        if (vertiCodeIsError) {
                            vertiCodeIsError = false;
                            mSafeCodeIv.setImageBitmap(Code.getInstance().createBitmap());
                            mPicCode = Code.getInstance().getCode().toLowerCase();
                        }
                        if ("".equals(mInputPicCodeEt.getText().toString().trim())) {
                            AeduToastUtil.show("请输入安全码");
                            return;
                        } else if (!mPicCode.equalsIgnoreCase(mInputPicCodeEt.getText().toString().trim())) {
                            AeduToastUtil.show("请输入正确安全码");
                            return;
                        }
                    // The user ID from getCurrentUserId and the literal "2" are passed to the
                    // presenter unchanged; success comes back in showToastAndStartTimeCount,
                    // failure in getCodeFail.
                    getPresenter().getPhoneCode(mTenantCode, mEtPhone.getText().toString().trim(), getCurrentUserId(), "2",mMobileAreaCode);
                } else {
                    showStringToast("请输入手机号码");
                }
            }
        });

        mSelectAreaRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterPhoneActivity.this, AreaSelectActivity.class);
                // The chosen area code arrives in onActivityResult under SELECTAREAREGISTER.
                startActivityForResult(intent, SELECTAREAREGISTER);
            }
        });
        //添加图片验证码点击监听事件
        mSafeCodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image draws a fresh safe code; any text already typed must then
                // match the new code.
                mSafeCodeIv.setImageBitmap(Code.getInstance().createBitmap());
                mPicCode = Code.getInstance().getCode().toLowerCase();
            }
        });

    }

    /**
     * 输入框输入完成后设置字体样式
     *
     * @param editText 编辑框
     * @param editable 编辑框中输入的内容
     */
    private void setBoldStyle(EditText editText, Editable editable) {
        // String.valueOf turns a null Editable into "null" (length 4), so only an empty non-null
        // one gives the normal typeface.
        if (String.valueOf(editable).length() > 0) {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 填写内容后，检查  继续  按钮是否可点击
     *
     * @param stateEtName
     * @param stateEtPhone
     * @param statePicCode
     * @param stateEtCode
     */
    private void checkNextBtnState(boolean stateEtName, boolean stateEtPhone, boolean statePicCode, boolean stateEtCode) {
        // In the H3c branch the name flag is ignored; elsewhere all four fields must be non-empty
        // for the button to turn clickable.
        if (TenantManager.getInstance().isH3cEnvironment()) {
            if (stateEtPhone && statePicCode && stateEtCode) {
                mNest.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.res_app_shape_ff726a_bg_30_radius));
                mNest.setClickable(true);
            } else {
                mNest.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.res_app_shape_40ff726a_bg_30_radius));
                mNest.setClickable(false);
            }
        } else {
            if (stateEtName && stateEtPhone && statePicCode && stateEtCode) {
                mNest.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.res_app_shape_ff726a_bg_30_radius));
                mNest.setClickable(true);
            } else {
                mNest.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.res_app_shape_40ff726a_bg_30_radius));
                mNest.setClickable(false);
            }
        }
    }

    /**
     * 检查图片安全码
     *
     * @return
     */
    private boolean checkPicCode() {
        // Three outcomes fail with a toast: no stored code, an empty input, or a mismatch. The
        // empty check uses the untrimmed text, so "  " passes it and then fails the trimmed
        // comparison. Example: stored "ab3d", input "AB3D " trims and matches ignoring case, so it
        // returns true.
        if (net.ralrivel.project.corelib.widget.loop.StringUtil.isEmpty(mPicCode)) {
            mPicCodeState = false;
            showStringToast("安全码错误，请刷新重试");
            return false;
        } else if (net.ralrivel.project.corelib.widget.loop.StringUtil.isEmpty(mInputPicCodeEt.getText().toString())) {
            mPicCodeState = false;
            showStringToast("请输入安全码");
            return false;
        } else if (mPicCode.equalsIgnoreCase(mInputPicCodeEt.getText().toString().trim())) {
            mPicCodeState = true;
            // A match also refreshes the button from the three stored flags, which may disable it
            // again if the mobile or name flag is false.
            checkEditorState();
            return true;
        } else {
            mPicCodeState = false;
            showStringToast("请输入正确安全码");
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra is read only on RESULT_OK; a cancelled picker leaves the previous area code in
        // place.
        if (requestCode == SELECTAREAREGISTER && resultCode == RESULT_OK) {
            mSelectedAreaCodeTv.setText(data.getStringExtra("code"));
            mMobileAreaCode = data.getStringExtra("code");
        }
    }

    /**
     * 验证真实姓名的规则
     *
     * @param name
     * @return
     */
    private boolean checkRealNameRule(String name) {
        // Accepts 2 to 100 characters from the two CJK ranges, whitespace, word characters, dot,
        // middle dot and hyphen. "Li Lei" matches; "A" fails on length; "a@b" fails on the "@".
        Pattern pt = Pattern.compile("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\s\\w\\.\\·\\-]{2,100}$");
        Matcher mt = pt.matcher(name);
        if (mt.matches()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean vertiCodeIsError = false;

    @Override
    public void getCodeFail(String msg) {
        // The failure message is shown for 1000 ms.
        ToastUtil toastUtil = new ToastUtil(this, msg, 1000);
        toastUtil.show();
        // Makes the next get-code tap redraw the safe code before checking it.
        vertiCodeIsError = true;
    }

    /**
     * 验证姓名状态
     */
    private void checkNameState() {
        // The lower bound uses the trimmed length and the upper bound the untrimmed length; " a "
        // fails as 1 character, while the regex then runs on the trimmed text.
        if (mEtName.getText().toString().trim().length() < 2) {
            showStringToast("姓名需为2~100位字符，汉字、数字、字母、圆点、下划线、减号、空格组合");
            mEtNameState = false;
        } else if (mEtName.getText().toString().length() > 100) {
            showStringToast("姓名需为2~100位字符，汉字、数字、字母、圆点、下划线、减号、空格组合");
            mEtNameState = false;
        } else if (!checkRealNameRule(mEtName.getText().toString().trim())) {
            showStringToast("姓名需为2~100位字符，汉字、数字、字母、圆点、下划线、减号、空格组合");
            mEtNameState = false;
        } else {
            mEtNameState = true;
        }
        // Refreshes the button from the stored flags after each name check, whatever the result.
        checkEditorState();
    }

    /**
     * 验证手机号状态
     */
    private void checkMobileState() {
        // Sets the flag without inspecting the phone text, then refreshes the button.
        mMobileState = true;
        checkEditorState();
    }

    /**
     * 继续按钮验证  姓名、手机、图片验证码都验证通过之后按钮可用
     */
    private void checkEditorState() {
        // Unlike checkNextBtnState, this reads the stored validation flags rather than field
        // lengths, so it depends on the last checks having run.
        if (TenantManager.getInstance().isH3cEnvironment()) {
            if (mMobileState && mPicCodeState) {
                mNest.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.res_app_shape_ff726a_bg_30_radius));
                mNest.setClickable(true);
            } else {
                mNest.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.res_app_shape_40ff726a_bg_30_radius));
                mNest.setClickable(false);
            }
        } else {
            if (mMobileState && mEtNameState && mPicCodeState) {
                mNest.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.res_app_shape_ff726a_bg_30_radius));
                mNest.setClickable(true);
            } else {
                mNest.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.res_app_shape_40ff726a_bg_30_radius));
                mNest.setClickable(false);
            }
        }
    }

    /**
     * 检查真名
     *
     * @param name 真名
     * @return
     */
    public boolean checkRealName(String name) {
        // Returns true only when name is non-empty and containsEmoji reports true for the current
        // text of the name field.
        boolean checkState = false;
        if (name != null && name.length() > 0) {
            if (containsEmoji(mEtName.getText().toString()))
                checkState = true;
        } else {
            checkState = false;
        }
        return checkState;
    }

    /**
     * 检测是否有emoji表情
     *
     * @param source
     * @return
     */
    public boolean containsEmoji(String source) {
        // Returns true at the first char that isEmojiCharacter rejects and false otherwise,
        // including for an empty string.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    @Override
    public void mobileAvailable(String msg, boolean state) {
        // Storing the server's answer lets the checkEditorState call at the end enable or disable
        // the button to match it.
        mMobileState = state;
        if (mMobileState) {
            // The next screen gets the trimmed name and phone, the tenant code and the area code;
            // under H3c the name row is hidden, so realName carries whatever that field holds.
            Intent goConfirm = new Intent(IntentActionContants.LOGIN_REGISTER_PERFECT);
            goConfirm.putExtra("realName", mEtName.getText().toString().trim());
            goConfirm.putExtra("mobile", mEtPhone.getText().toString().trim());
            goConfirm.putExtra("tenantCode", mTenantCode);
            goConfirm.putExtra("mobileAreaCode", mMobileAreaCode);
            startActivity(goConfirm);
        } else {
            // A rejected number shows the message beside the form instead of a toast.
            mTvNumberState.setVisibility(View.VISIBLE);
            mTvNumberState.setText(msg);
        }
        checkEditorState();
    }

    /**
     * Accepts char values 0, tab, line feed, carriage return, 0x20–0xD7FF and 0xE000–0xFFFD;
     * surrogate halves (0xD800–0xDFFF) and 0xFFFE/0xFFFF fall outside every range and are
     * rejected.
     */
    private boolean isEmojiCharacter(char codePoint) {
        //如果不能匹配,则该字符是Emoji表情
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void showToastAndStartTimeCount(String msg) {
        // Counts down 60000 ms in 1000 ms steps on the get-code button.
        TimeCountRegesterUtil timeCountRegesterUtil = new TimeCountRegesterUtil(
                RegisterPhoneActivity.this, 60000L, 1000L, mGetCode);
        timeCountRegesterUtil.start();
        AeduToastUtil.show(msg);
        // A successful request clears the error flag, so the next tap keeps the current safe code
        // image.
        vertiCodeIsError = false;
    }

    @Override
    public void showProgressDialog() {
        // Shown and dismissed through these two view callbacks, which the presenter can call
        // around its requests.
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }
}
