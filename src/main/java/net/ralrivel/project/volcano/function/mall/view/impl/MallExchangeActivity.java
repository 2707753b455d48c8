/*
 * Confirms the redemption of a mall item for points, offers a choice between pickup and mail
 * delivery, and collects a mailing recipient when needed. initData reads the item entity and the
 * quantity from the launching intent, shows the image, name and total cost, and uses the item's
 * receive type to show or hide the delivery choice. changeGetWayState then redraws that choice and
 * fills the recipient from saved preferences, the entity or the current user. Recipient edits go
 * through MallCreateAddressActivity with request code 1 and come back in onActivityResult. The
 * exchange button validates a mail recipient and opens a confirmation dialog whose confirm button
 * calls the presenter's exchangeShop.
 */
package net.ralrivel.project.volcano.function.mall.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.ShopDetailEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.RoundTransform;
import net.ralrivel.project.corelib.widget.dialog.ImitationIosDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.toast.ImgToastUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.mall.presenter.IMallExchangeActivityPresenter;
import net.ralrivel.project.volcano.function.mall.presenter.impl.MallExchangeActivityPresenter;
import net.ralrivel.project.volcano.function.mall.view.IMallExchangeActivityView;

public class MallExchangeActivity extends MainframeActivity<IMallExchangeActivityPresenter> implements IMallExchangeActivityView, View.OnClickListener {

    private LinearLayout mGetWayLayout;

    private LinearLayout mExtractLayout;

    private ImageView mImgExtract;

    private TextView mTvExtract;

    private LinearLayout mMailLayout;

    private ImageView mImgMail;

    private TextView mTvMail;

    private RelativeLayout mRlCreateAddress;

    private RelativeLayout mRlAddressLayout;

    private ImageView mShopImg;

    private TextView mShopName;

    private TextView mShopNum;

    private TextView mCostNum;

    private Button mBtnExchange;
    /**
     * True when mail delivery is selected. It is set by the delivery rows and by initData, and
     * read by changeGetWayState and the exchange button.
     */
    private boolean mIsMail;
    private TextView mTvAddressName;
    /**
     * mName, mPhone and mAddress hold the recipient currently shown. They stay null until they are
     * filled from preferences, the entity, the current user or the address screen's result, and
     * the exchange button's mail check tests them for null.
     */
    private String mName;
    private TextView mTvAddressPhone;
    private String mPhone;
    private TextView mTvAddress;
    private String mAddress;
    /**
     * Item details passed in as the "data" extra. changeGetWayState, the cost calculation in
     * initData and the confirmation dialog all read from it.
     */
    private ShopDetailEntity mEntity;
    /**
     * Quantity from the "selectNum" extra, 0 when absent. Every total shown or sent is the item
     * score times this count.
     */
    private int mSelectNum;
    private TextView mScoreNameTv;
    private TextView mBottomScoreNameTv;

    protected IMallExchangeActivityPresenter createPresenter() {
        return new MallExchangeActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mall_exchange);
        setHeaderTitle("确认兑换");
        initView();
    }

    private void initView() {
        mGetWayLayout = (LinearLayout) findViewById(R.id.ll_mall_exchange_content);

        mExtractLayout = (LinearLayout) findViewById(R.id.ll_mall_exchange_extract);
        mImgExtract = (ImageView) findViewById(R.id.iv_mall_exchange_extract);
        mTvExtract = (TextView) findViewById(R.id.tv_mall_exchange_extract);
        mMailLayout = (LinearLayout) findViewById(R.id.ll_mall_exchange_mail);
        mImgMail = (ImageView) findViewById(R.id.iv_mall_exchange_mail);
        mTvMail = (TextView) findViewById(R.id.tv_mall_exchange_mail);
        mRlCreateAddress = (RelativeLayout) findViewById(R.id.rl_mall_exchange_create_address);
        mRlAddressLayout = (RelativeLayout) findViewById(R.id.rl_mall_exchange_address_layout);
        mTvAddressName = (TextView) findViewById(R.id.tv_mall_exchange_name);
        mTvAddressPhone = (TextView) findViewById(R.id.tv_mall_exchange_num);
        mTvAddress = (TextView) findViewById(R.id.tv_mall_exchange_address);

        mShopImg = (ImageView) findViewById(R.id.iv_mall_exchange_pic);
        mShopName = (TextView) findViewById(R.id.tv_mall_exchange_gift_name);
        mShopNum = (TextView) findViewById(R.id.tv_mall_exchange_gift_num);
        mCostNum = (TextView) findViewById(R.id.tv_mall_exchange_cost_num);
        mBtnExchange = (Button) findViewById(R.id.btn_exchange_mall_exchange);
        mScoreNameTv = (TextView) findViewById(R.id.tv_score_name);
        mBottomScoreNameTv = (TextView) findViewById(R.id.tv_score_name_mall_bottom);
        // Both labels use the current user's score name as the unit for the totals.
        mScoreNameTv.setText(UserManager.getInstance().getCurrentUser().getScoreName());
        mBottomScoreNameTv.setText(UserManager.getInstance().getCurrentUser().getScoreName());
        initOnClick();
        initData();
    }

    private void initOnClick() {
        mGetWayLayout.setOnClickListener(this);
        mExtractLayout.setOnClickListener(this);
        mMailLayout.setOnClickListener(this);
        mRlCreateAddress.setOnClickListener(this);
        mRlAddressLayout.setOnClickListener(this);
        mBtnExchange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Choosing a delivery row only flips mIsMail and redraws. No recipient data is
            // cleared, so a recipient entered earlier survives switching back and forth.
            case R.id.ll_mall_exchange_extract:
                mIsMail = false;
                changeGetWayState();
                break;
            case R.id.ll_mall_exchange_mail:
                mIsMail = true;
                changeGetWayState();
                break;
            case R.id.rl_mall_exchange_create_address:
                // The entity's receiver address is put first. When mAddress is set, it replaces
                // that value under the same "address" key, so the editor opens with the most
                // recent address.
                Intent goCreate = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_ADDRESS_EDIT);
                if (mEntity != null) {
                    goCreate.putExtra("address", mEntity.getReceiverAddress());
                }
                if (mName != null) {
                    goCreate.putExtra("name", mName);
                }
                if (mPhone != null) {
                    goCreate.putExtra("phone", mPhone);
                }
                if (mAddress != null) {
                    goCreate.putExtra("address", mAddress);
                }
                // Request code 1 routes the result to onActivityResult.
                startActivityForResult(goCreate, 1);
                break;
            case R.id.rl_mall_exchange_address_layout:
                // Builds the same launch as the create-address row, so tapping the filled-in
                // recipient also opens the editor.
                Intent goCreate1 = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_ADDRESS_EDIT);
                if (mEntity != null) {
                    goCreate1.putExtra("address", mEntity.getReceiverAddress());
                }
                if (mName != null) {
                    goCreate1.putExtra("name", mName);
                }
                if (mPhone != null) {
                    goCreate1.putExtra("phone", mPhone);
                }
                if (mAddress != null) {
                    goCreate1.putExtra("address", mAddress);
                }
                startActivityForResult(goCreate1, 1);
                break;
            case R.id.btn_exchange_mall_exchange:
                // Mail needs a non-null name, a non-null phone of exactly 11 characters and a
                // non-null address, checked in that order with a toast for the first gap. Pickup
                // goes straight to confirmation.
                if (mIsMail) {
                    if (mName != null) {
                        if (mPhone != null) {
                            if (mPhone.length() == 11) {
                                if (mAddress != null) {
                                    showMessageDialog(true);
                                } else {
                                    showStringToast("请填写地址");
                                }
                            } else {
                                showStringToast("请填写正确手机号码");
                            }
                        } else {
                            showStringToast("请填写手机号码");
                        }
                    } else {
                        showStringToast("请填写姓名");
                    }
                } else {
                    showMessageDialog(false);
                }


                break;
        }
    }

    /**
     * Redraws the two delivery options and, for mail, decides which recipient row to show. Only
     * receive types 2 and 3 get recipient handling; for any other type, mail just swaps the icons
     * and colors.
     */
    private void changeGetWayState() {
        if (mIsMail) {
            mImgExtract.setBackgroundResource(R.mipmap.res_app_mall_exchange_extract_uncheck);
            mTvExtract.setTextColor(Color.parseColor("#aaaaaa"));
            mImgMail.setBackgroundResource(R.mipmap.res_app_mall_exchange_mail_check);
            mTvMail.setTextColor(Color.parseColor("#c7a076"));
            if (2 == mEntity.getReceiveType()
                    || 3 == mEntity.getReceiveType()) {
                // When the item has no address, the empty create-address row is shown. If any one
                // of the three saved recipient values exists, the filled layout is shown instead
                // and only the saved values are copied in.
                if (mEntity.getReceiverAddress() == null || "".equals(mEntity.getReceiverAddress())) {
                    mRlCreateAddress.setVisibility(View.VISIBLE);
                    mRlAddressLayout.setVisibility(View.GONE);
                    if (finishedCreateAddress()) {
                        mRlAddressLayout.setVisibility(View.VISIBLE);
                        mRlCreateAddress.setVisibility(View.GONE);
                        if (hasLocalAddress()) {
                            mAddress = mPreference.getString(MallCreateAddressActivity.RECEIVERADDRESS, null);
                            mTvAddress.setText(mAddress);
                        }
                        if (hasLocalPhone()) {
                            mPhone = mPreference.getString(MallCreateAddressActivity.RECEIVERPHONE, null);
                            mTvAddressPhone.setText(mPhone);
                        }
                        if (hasLocalName()) {
                            mName = mPreference.getString(MallCreateAddressActivity.RECEIVERNAME, null);
                            mTvAddressName.setText(mName);
                        }
                    }
                } else {
                    // When the item has an address, each field prefers the saved value and
                    // otherwise falls back to the item address, the user's mobile or the user's
                    // real name. For example, a saved phone and no saved name shows the saved
                    // phone with the user's real name.
                    mRlAddressLayout.setVisibility(View.VISIBLE);
                    mRlCreateAddress.setVisibility(View.GONE);

                    if (hasLocalAddress()) {
                        mAddress = mPreference.getString(MallCreateAddressActivity.RECEIVERADDRESS, null);
                        mTvAddress.setText(mAddress);
                    } else {
                        if (mEntity.getReceiverAddress() != null && !"".equals(mEntity.getReceiverAddress())) {
                            mAddress = mEntity.getReceiverAddress();
                            mTvAddress.setText(mAddress);
                        }
                    }

                    if (hasLocalPhone()) {
                        mPhone = mPreference.getString(MallCreateAddressActivity.RECEIVERPHONE, null);
                        mTvAddressPhone.setText(mPhone);
                    } else {
                        if (getCurrentUser().getMobile() != null && !"".equals(getCurrentUser().getMobile())) {
                            mPhone = getCurrentUser().getMobile();
                            mTvAddressPhone.setText(mPhone);
                        }
                    }

                    if (hasLocalName()) {
                        mName = mPreference.getString(MallCreateAddressActivity.RECEIVERNAME, null);
                        mTvAddressName.setText(mName);
                    } else {
                        if (getCurrentUser().getRealName() != null
                                && !"".equals(getCurrentUser().getRealName())) {
                            mName = getCurrentUser().getRealName();
                            mTvAddressName.setText(mName);
                        }

                    }
                }
            }
        } else {
            // Pickup hides both recipient rows but keeps mName, mPhone and mAddress for a later
            // switch back to mail.
            mRlAddressLayout.setVisibility(View.GONE);
            mRlCreateAddress.setVisibility(View.GONE);
            mImgExtract.setBackgroundResource(R.mipmap.res_app_mall_exchange_extract_check);
            mTvExtract.setTextColor(Color.parseColor("#c7a076"));
            mImgMail.setBackgroundResource(R.mipmap.res_app_mall_exchange_mail_uncheck);
            mTvMail.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }

    /**
     * True when at least one of the three saved values is non-empty, so a partly filled recipient
     * counts as finished.
     */
    private boolean finishedCreateAddress() {
        return hasLocalName() || hasLocalPhone() || hasLocalAddress();
    }

    /**
     * Empty strings count as absent, which matches the blanks written by the address screen's
     * clear rows.
     */
    private boolean hasLocalName() {
        return mPreference.getString(MallCreateAddressActivity.RECEIVERNAME, null) != null
                && !"".equals(mPreference.getString(MallCreateAddressActivity.RECEIVERNAME, null));
    }

    private boolean hasLocalPhone() {
        return mPreference.getString(MallCreateAddressActivity.RECEIVERPHONE, null) != null
                && !"".equals(mPreference.getString(MallCreateAddressActivity.RECEIVERPHONE, null));
    }

    private boolean hasLocalAddress() {
        return mPreference.getString(MallCreateAddressActivity.RECEIVERADDRESS, null) != null
                && !"".equals(mPreference.getString(MallCreateAddressActivity.RECEIVERADDRESS, null));
    }

    private void initData() {
        if (getIntent().getSerializableExtra("data") != null) {
            mEntity = (ShopDetailEntity) getIntent().getSerializableExtra("data");
            // The first attachment's image is center-cropped, given rounded corners and cached to
            // disk; the default background is shown if loading fails.
            Glide.with(this).load(mEntity.getFirstAttach().getFileUrl()).error(R.mipmap.res_app_defaualt_all_empty_bg)
                    .transform(new CenterCrop(this), new RoundTransform(this, 5))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(mShopImg);
            mShopName.setText(mEntity.getEname());
            // Type 2 shows the delivery chooser and starts on pickup. Type 3 hides the chooser and
            // forces mail. Type 1 or lower hides it and leaves mIsMail false, so the exchange goes
            // through as pickup.
            if (mEntity.getReceiveType() > 1) {
                if (2 == mEntity.getReceiveType()) {
                    mGetWayLayout.setVisibility(View.VISIBLE);
                    mIsMail = false;
                    changeGetWayState();
                } else if (3 == mEntity.getReceiveType()) {
                    mIsMail = true;
                    mGetWayLayout.setVisibility(View.GONE);
                    changeGetWayState();
                }
            } else {
                mGetWayLayout.setVisibility(View.GONE);
            }

        }
        mSelectNum = getIntent().getIntExtra("selectNum", 0);
        // The total is the score times the quantity. For example, a score of 50 and a quantity of
        // 3 show "150", and the same total goes into both text views.
        mCostNum.setText(String.valueOf(mEntity.getScore() * mSelectNum));
        mShopNum.setText(String.valueOf(mEntity.getScore() * mSelectNum));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked. Leaving the address screen
        // without saving returns no intent, so the current recipient stays.
        if (requestCode == 1) {
            if (data != null) {
                mRlCreateAddress.setVisibility(View.GONE);
                mRlAddressLayout.setVisibility(View.VISIBLE);
                mName = data.getStringExtra("name");
                mPhone = data.getStringExtra("phone");
                mAddress = data.getStringExtra("address");
                mTvAddressName.setText(mName);
                mTvAddressPhone.setText(mPhone);
                mTvAddress.setText(mAddress);
            }
        }
    }

    @Override
    public void sendDataToView() {

    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    private void showMessageDialog(final boolean isMail) {
        final ImitationIosDialog dialog = new ImitationIosDialog(MallExchangeActivity.this);
        dialog.setTitle("兑换提醒");
        // The message places the total and the score name right after a five-character prefix.
        SpannableString ss = new SpannableString("确定要使用" + String.valueOf(mEntity.getScore() * mSelectNum) + "" +
                UserManager.getInstance().getCurrentUser().getScoreName() + "兑换此礼品吗");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#C7A076"));
        // The color runs from index 5 to 5 plus the lengths of the total and the score name. With
        // a total of "150" and a two-character score name, the span covers indices 5 up to 10,
        // exactly the amount and its unit.
        ss.setSpan(colorSpan, 5, String.valueOf(mEntity.getScore() * mSelectNum).length() + 5 + UserManager.getInstance().getCurrentUser().getScoreName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.getContent().setText(ss);
        dialog.setLeftBtnTextAndColor("取消", getResources().getColor(R.color.yellow_c7a076));
        dialog.setRightBtnTextAndColor("确定", getResources().getColor(R.color.yellow_c7a076));
        dialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mail sends mode "3" with the recipient, and pickup sends mode "2" with empty
                // recipient strings. No request is made when the intent has no "id" extra, but the
                // dialog closes in every case.
                if (isMail) {
                    if (getIntent().getStringExtra("id") != null) {
                        getPresenter().exchangeShop(mSelectNum,
                                getCurrentUserId(), getIntent().getStringExtra("id"), "3", mName, mPhone, mAddress);
                    }
                } else {
                    if (getIntent().getStringExtra("id") != null) {
                        getPresenter().exchangeShop(mSelectNum, getCurrentUserId(), getIntent().getStringExtra("id"), "2", "", "", "");
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void showImgToast() {
        // Shows the success toast, then opens the mall screen with FLAG_ACTIVITY_CLEAR_TOP. If
        // that screen is already in the task, the activities stacked above it, this one included,
        // are removed.
        ImgToastUtil toastUtil = new ImgToastUtil(this, "兑换成功", 1000);
        toastUtil.show();
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


}
