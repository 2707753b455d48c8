/*
 * Lets the user enter a recipient name, phone number and mailing address, then returns them to the
 * calling screen. initView binds the views and wires the clear rows and the save button. initData
 * then fills the fields, first from the launching intent's "name", "phone" and "address" extras
 * and then from values kept in the inherited preference store. Saving validates the trimmed input,
 * writes all three values back under the shared keys and hands them to the caller as a result
 * before finishing.
 */
package net.ralrivel.project.volcano.function.mall.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.mall.presenter.IMallCreateAddressActivityPresenter;

public class MallCreateAddressActivity extends MainframeActivity<IMallCreateAddressActivityPresenter> implements View.OnClickListener {
    private EditText mEtName;

    private Button mSave;

    private EditText mEtPhone;

    private EditText mEtAddress;
    private RelativeLayout mRlName;
    private RelativeLayout mRlPhone;
    private RelativeLayout mRlAddress;
    private String mName;
    private String mPhone;
    private String mAddress;

    /**
     * Preference keys for the saved recipient. MallExchangeActivity reads the same three keys to
     * decide whether a recipient already exists, so the two screens must keep using identical
     * keys.
     */
    public static final String RECEIVERNAME = "mallReceiverName";
    public static final String RECEIVERPHONE = "mallReceiverPhone";
    public static final String RECEIVERADDRESS = "mallReceiverAddress";
    /**
     * Supplies no presenter; validation and storage happen directly in this activity.
     */
    protected IMallCreateAddressActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mall_create_address);
        setHeaderTitle("取消");
        initView();

    }

    private void initView() {
        mEtName = (EditText) findViewById(R.id.et_mall_address_name);

        mSave = (Button) findViewById(R.id.btn_mall_content_exchange);

        mEtPhone = (EditText) findViewById(R.id.et_mall_address_num);

        mEtAddress = (EditText) findViewById(R.id.et_mall_address);
        mRlName = (RelativeLayout) findViewById(R.id.rl_mall_address_name_del);
        mRlPhone = (RelativeLayout) findViewById(R.id.rl_mall_address_num_del);
        mRlAddress = (RelativeLayout) findViewById(R.id.rl_mall_address);

        initOnClick();
        initData();
    }

    private void initData() {
        // Each extra is applied only when it is non-null and non-empty, so a missing key leaves
        // the field blank and the matching member null.
        if (getIntent().getStringExtra("name") != null
                && !"".equals(getIntent().getStringExtra("name"))) {
            mName = getIntent().getStringExtra("name");
            mEtName.setText(mName);
        }
        if (getIntent().getStringExtra("phone") != null
                && !"".equals(getIntent().getStringExtra("phone"))) {
            mPhone = getIntent().getStringExtra("phone");
            mEtPhone.setText(mPhone);
        }
        if (getIntent().getStringExtra("address") != null
                && !"".equals(getIntent().getStringExtra("address"))) {
            mAddress = getIntent().getStringExtra("address");
            mEtAddress.setText(mAddress);
        }
        // Saved values are applied after the extras and override them. With an intent name of "A"
        // and a saved name of "B", the field shows "B". A saved empty string, as written by
        // resetReceiverInfo, is skipped, so the intent value stays.
        if (mPreference.getString(RECEIVERNAME, null) != null
                && !"".equals(mPreference.getString(RECEIVERNAME, null))) {
            mName = mPreference.getString(RECEIVERNAME, null);
            mEtName.setText(mName);
        }
        if (mPreference.getString(RECEIVERPHONE, null) != null
                && !"".equals(mPreference.getString(RECEIVERPHONE, null))) {
            mPhone = mPreference.getString(RECEIVERPHONE, null);
            mEtPhone.setText(mPhone);
        }
        if (mPreference.getString(RECEIVERADDRESS, null) != null
                && !"".equals(mPreference.getString(RECEIVERADDRESS, null))) {
            mAddress = mPreference.getString(RECEIVERADDRESS, null);
            mEtAddress.setText(mAddress);
        }
    }

    private void initOnClick() {

        mRlName.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each clear row empties its field and also blanks the stored preference, so the value
        // does not come back when this screen reopens or when the exchange screen checks for a
        // saved recipient.
        switch (v.getId()) {
            case R.id.btn_mall_content_exchange:
                checkAddress();
                break;
            case R.id.rl_mall_address_name_del:
                resetReceiverInfo(RECEIVERNAME);
                mEtName.setText("");
                break;
            case R.id.rl_mall_address_num_del:
                resetReceiverInfo(RECEIVERPHONE);
                mEtPhone.setText("");
                break;
            case R.id.rl_mall_address:
                resetReceiverInfo(RECEIVERADDRESS);
                mEtAddress.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 删除本地缓存的收件人信息
     */
    private void resetReceiverInfo(String tag) {
        // Stores an empty string instead of removing the key. Readers here and in
        // MallExchangeActivity treat an empty value the same as an absent one.
        mPreference.save(tag, "");
    }

    /**
     * Checks the name, then the phone, then the address, and stops at the first failure with a
     * toast for that field.
     */
    private void checkAddress() {
        if (mEtName.getText().toString().trim().length() > 0) {
            // The trimmed phone must be exactly 11 characters and start with "1". For example, "
            // 13800000000 " passes.
            if (mEtPhone.getText().toString().trim().length() == 11
                    && mEtPhone.getText().toString().trim()
                    .startsWith("1")) {
                mPhone = mEtPhone.getText().toString().trim();
                if (mEtAddress.getText().toString().trim().length() > 0) {
                    mName = mEtName.getText().toString().trim();
                    mAddress = mEtAddress.getText().toString().trim();
                    mPreference.save(RECEIVERNAME, mName);
                    mPreference.save(RECEIVERPHONE, mPhone);
                    mPreference.save(RECEIVERADDRESS, mAddress);
                    Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_CONTENT);
                    goContent.putExtra("name", mName);
                    goContent.putExtra("phone", mPhone);
                    goContent.putExtra("address", mAddress);
                    // Returns result code 1 with the three values as extras. MallExchangeActivity
                    // reads these extras for request code 1.
                    setResult(1, goContent);
                    finish();
                } else {
                    AeduToastUtil.show("请填写收件人地址");
                }

            } else {
                AeduToastUtil.show("请填写手机号码");
            }
        } else {
            AeduToastUtil.show("请填写收件人名字");
        }
    }
}
