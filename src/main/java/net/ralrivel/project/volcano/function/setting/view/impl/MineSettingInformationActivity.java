/*
 * Shows and edits the current user's profile screen. On creation it asks the presenter for the
 * profile, and getNewInformationData stores the returned entity and fills the labels. Tapping the
 * phone, address or email rows opens other screens, and their results are written straight into
 * the labels in onActivityResult; sex is picked from a bottom popup. Save reads the labels back
 * and hands them to the presenter. The avatar opens a camera or album chooser: the picked path
 * goes to the presenter for upload, and setUploadHeadImg shows the returned URL.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.NewSettingInformationEntity;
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
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingInformationActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineSettingInformationActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingInformationActivityView;

/****
 * 我的页的个人信息
 */
public class MineSettingInformationActivity extends MainframeActivity<IMineSettingInformationActivityPresenter>
        implements IMineSettingInformationActivityView, View.OnClickListener {
    /**
     * Request code for the image picker. onActivityResult acts on a picked image only when both
     * this code and ImagePicker.RESULT_CODE_ITEMS match, so it must differ from the literal codes
     * 200, 201 and 202 used for the phone, address and email screens.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private RelativeLayout mFinish;
    private RoundedImageView mHead;
    private TextView mName;
    private TextView mSave;
    private TextView mDepartment;
    private TextView mJob;
    private TextView mSex;
    private TextView mPhone;
    private TextView mAddress;
    private TextView mEmail;
    private RelativeLayout mPhoneLayout;
    private RelativeLayout mAddressLayout;
    private RelativeLayout mEmailLayout;
    private RelativeLayout mSaveLayout;
    private Switch mSwitch;
    /**
     * Pushed into the shared ImagePicker before each launch, so one image at most is picked.
     */
    private int mMaxImgCount = 1;   //允许选择图片最大数
    /**
     * Holds the picker's returned list; only its first item is used.
     */
    private ArrayList<ImageItem> mImages = null;     //当前选择的所有图片
    /**
     * Stays null until the presenter calls getNewInformationData; initData reads it without a null
     * check.
     */
    private NewSettingInformationEntity mEntity;
    /**
     * Set to the local path of the picked image just before the upload request is sent.
     */
    private String mSdHeaderImg = "";

    @Override
    protected IMineSettingInformationActivityPresenter createPresenter() {
        return new MineSettingInformationActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before initView looks up views, and the views must exist before
        // getUrlData, because the presenter's reply writes into them.
        setContentView(R.layout.activity_mine_information);
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
        getUrlData();
    }

    private void getUrlData() {
        // The reply arrives through getNewInformationData, which fills the screen.
        getPresenter().getSettingInformationData(getCurrentUserId());
    }

    private void initView() {
        mFinish = (RelativeLayout) findViewById(R.id.rl_mine_integral_finish);
        mHead = (RoundedImageView) findViewById(R.id.iv_information_header_pic);
        mName = (TextView) findViewById(R.id.tv_information_name);
        mSave = (TextView) findViewById(R.id.tv_information_save);
        mDepartment = (TextView) findViewById(R.id.tv_information_department);
        mJob = (TextView) findViewById(R.id.tv_information_job);
        mSex = (TextView) findViewById(R.id.tv_information_sex);
        mPhone = (TextView) findViewById(R.id.tv_information_phone);
        mAddress = (TextView) findViewById(R.id.tv_information_address);
        mEmail = (TextView) findViewById(R.id.tv_information_email);
        mPhoneLayout = (RelativeLayout) findViewById(R.id.rl_information_phone_layout);
        mAddressLayout = (RelativeLayout) findViewById(R.id.rl_information_address_layout);
        mEmailLayout = (RelativeLayout) findViewById(R.id.rl_information_email_layout);
        mSaveLayout = (RelativeLayout) findViewById(R.id.rl_information_save_layout);
        mSwitch = (Switch) findViewById(R.id.sw_information_wx);
        initOnClick();
    }

    /**
     * Requires mEntity to be set. Gender 1 shows 男, 2 shows 女 and any other value shows 保密. The
     * phone number appears only when the binding state is 1. Only an exact empty string for
     * address or email shows the 未填写 placeholder.
     */
    public void initData() {
        setHeaderImg(mEntity.getUserAvatar());
        mDepartment.setText(mEntity.getOrgName());
        mJob.setText(mEntity.getSpecialtyName());
        if (1 == mEntity.getGender()) {
            mSex.setText("男");
        } else if (2 == mEntity.getGender()) {
            mSex.setText("女");
        } else {
            mSex.setText("保密");
        }
        if (1 == mEntity.getBindingState()) {
            mPhone.setText(mEntity.getMobile());
        } else {
            mPhone.setText("未绑定");
        }
        if ("".equals(mEntity.getAddress())) {
            mAddress.setText("未填写");
        } else {
            mAddress.setText(mEntity.getAddress());
        }
        if ("".equals(mEntity.getEmail())) {
            mEmail.setText("未填写");
        } else {
            mEmail.setText(mEntity.getEmail());
        }
    }

    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSex.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mAddressLayout.setOnClickListener(this);
        mEmailLayout.setOnClickListener(this);
        mSaveLayout.setOnClickListener(this);
        mHead.setOnClickListener(this);
        // The switch is checked before its listener is attached, so this first state change shows
        // no toast.
        mSwitch.setChecked(true);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch only shows a toast. Unchecking it leaves the switch off and
                // asks for confirmation.
                if (isChecked) {
                    showBgToast("绑定成功");
                } else {
                    final RedRemindDialog remindDialog = new RedRemindDialog(MineSettingInformationActivity.this);
                    remindDialog.setTitle("提示");
                    remindDialog.setContent("确定取消绑定此微信吗");
                    remindDialog.setLeftBtnText("再想想");
                    remindDialog.getLeftTv().setTextColor(Color.parseColor("#6AACF7"));
                    remindDialog.setRightBtnText("取消绑定");
                    remindDialog.getRightTv().setTextColor(Color.parseColor("#FF726A"));
                    remindDialog.show();
                    // The listener keeps a reference to itself so the left button can attach the
                    // same listener again after it restores the switch.
                    final CompoundButton.OnCheckedChangeListener self = this;
                    remindDialog.setLeftOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is detached while the switch is re-checked. Otherwise
                            // setChecked(true) would run onCheckedChanged again and show the 绑定成功
                            // toast.
                            mSwitch.setOnCheckedChangeListener(null);
                            mSwitch.setChecked(true);
                            mSwitch.setOnCheckedChangeListener(self);
                            remindDialog.dismiss();
                        }
                    });
                    remindDialog.setRightOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This handler shows the toast and closes the dialog; it does not
                            // call the presenter.
                            showBgToast("解绑成功");
                            remindDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps on the sex label, the three info rows, the save row and the avatar by
        // view id.
        switch (v.getId()) {
            case R.id.tv_information_sex:
                showChangeSexPopupWindow();
                break;
            case R.id.rl_information_phone_layout:
                // Taps on the rows are ignored until the profile has arrived.
                if (mEntity == null) break;
                Intent goBind = new Intent(IntentActionContants.BINDING_PHONE);
                 // The current mobile is passed on only when it is non-empty, so the bind screen
                 // gets no extra when there is no number.
                 if (mEntity.getMobile()!=null&&mEntity.getMobile().length()>0){
                     goBind.putExtra("mobile",mEntity.getMobile());
                 }
                // Request code 200 routes the returned "mobile" extra into mPhone in
                // onActivityResult.
                startActivityForResult(goBind, 200);
                break;
            case R.id.rl_information_address_layout:
                if (mEntity == null) break;
                Intent goAddress = new Intent(IntentActionContants.PERFECT_ADDRESS);
                if (mEntity.getAddress()!=null&&mEntity.getAddress().length()>0){
                    goAddress.putExtra("address",mEntity.getAddress());
                }
                // Request code 201 routes the returned "address" extra into mAddress.
                startActivityForResult(goAddress, 201);
                break;
            case R.id.rl_information_email_layout:
                if (mEntity == null) break;
                Intent goEmail = new Intent(IntentActionContants.PERFECT_EMAIL);
                if (mEntity.getEmail()!=null&&mEntity.getEmail().length()>0){
                    goEmail.putExtra("email",mEntity.getEmail());
                }
                // Request code 202 routes the returned "email" extra back to mEmail in
                // onActivityResult.
                startActivityForResult(goEmail, 202);
                break;
            case R.id.rl_information_save_layout:
                saveInformation();
                break;
            case R.id.iv_information_header_pic:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                // Position 0 opens the camera through the "TAKE" extra and position 1 opens the
                // album. Both use REQUEST_CODE_SELECT, so the result is handled the same way.
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                ImagePicker.getInstance().setSelectLimit(mMaxImgCount);
                                Intent intent = new Intent(MineSettingInformationActivity.this, ImageGridActivity.class);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                ImagePicker.getInstance().setSelectLimit(mMaxImgCount);
                                Intent intent1 = new Intent(MineSettingInformationActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
        }

    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener,
                names);
        // The dialog is shown only while the activity is not finishing, and it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These branches check only that data is non-null, not resultCode. They update the labels
        // only, not mEntity; saveInformation reads the labels, so the new values are what gets
        // saved.
        if (requestCode == 200) {
            if (data != null) {
                mPhone.setText(data.getStringExtra("mobile"));
            }
        } else if (requestCode == 201) {
            if (data != null) {
                mAddress.setText(data.getStringExtra("address"));
            }
        } else if (requestCode == 202) {
            if (data != null) {
                mEmail.setText(data.getStringExtra("email"));
            }
        }
        // 1004 为图片选择器返回选中图片的结果码
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            // The extra is cast to a list of ImageItem without a check.
            mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (mImages != null) {
                // Only the first item is used, which matches the select limit of one.
                ImageItem item = mImages.get(0);
                mSdHeaderImg = item.path;
                // The presenter uploads the file and reports the resulting URL through
                // setUploadHeadImg.
                getPresenter().uploadHeadImgGetFileName(item.path);
            }
        }
    }

    /**
     * The values are read back from the labels on screen, not from mEntity; the placeholder text
     * 未填写 is sent as an empty string.
     */
    private void saveInformation() {
        String address = mAddress.getText().toString();
        if ("未填写".equals(address)) {
            address = "";
        }
        // The sex label is mapped back to a code: 男 becomes "1", 女 becomes "2", and anything else,
        // including 保密, becomes "3". For example, a server gender of 0 shows as 保密 and is saved as
        // "3".
        String genter = "";
        if ("男".equals(mSex.getText().toString())) {
            genter = "1";
        } else if ("女".equals(mSex.getText().toString())) {
            genter = "2";
        } else {
            genter = "3";
        }
        String email = mEmail.getText().toString();
        if ("未填写".equals(email)) {
            email = "";
        }
        // The phone is not sent here; it changes only through its own screen.
        getPresenter().commitMineInformation(email, getCurrentUserId(), address, genter);

    }

    //打开性别选择框
    private void showChangeSexPopupWindow() {
        final ImitationIosPopupWindow popupWindow = new ImitationIosPopupWindow(MineSettingInformationActivity.this);
        // Dims the window behind the popup to 0.5 alpha while it is open.
        popupWindow.backgroundAlpha(MineSettingInformationActivity.this, 0.5f);
        // Anchored to the root layout at the bottom centre.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_home_information), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.getFirstTextView().setText("男");
        popupWindow.getSecondTextView().setText("女");
        popupWindow.getThirdTextView().setText("保密");
        popupWindow.getFirstTextView().setTextColor(Color.parseColor("#7DBAFF"));
        popupWindow.getSecondTextView().setTextColor(Color.parseColor("#7DBAFF"));
        popupWindow.getThirdTextView().setTextColor(Color.parseColor("#7DBAFF"));
        // Each of the first three rows copies its own text into the sex label. Nothing is sent
        // until save.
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
        // The fourth row only closes the popup.
        popupWindow.setFourthLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //设置性别显示
    private void setUserSex(String userSex) {
        mSex.setText(userSex);
    }

    //初始化头像显示
    private void setHeaderImg(String headerPath) {
        // Loads the avatar URL into mHead, passing the default avatar resource.
        ImageUtil.loadQuarter(mHead, R.mipmap.res_app_mine_avatar, headerPath);
    }


    /**
     * The screen closes first when isFinish is set, and the toast is shown in either case.
     */
    @Override
    public void showDataToast(String toast, boolean isFinish) {
        if (isFinish) {
            finish();
        }
        AeduToastUtil.show(toast);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(MineSettingInformationActivity.this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void getNewInformationData(NewSettingInformationEntity entity) {
        // The entity is stored before initData, because initData reads the field.
        mEntity = entity;
        initData();
    }

    @Override
    public void setUploadHeadImg(String headImg) {
        // Stores the new URL on the current user object held by UserManager.
        UserManager.getInstance().getCurrentUser().setImageUrl(headImg);
        // Glide is bound to the application context, so the load is not tied to this activity's
        // lifecycle. The image is cropped to a circle and falls back to the default avatar on
        // error.
        Glide.with(VolcanoApplication.getInstance()).load(headImg).error(R.mipmap.res_app_mine_avatar).bitmapTransform(new CropCircleTransformation(VolcanoApplication.getInstance())).into(mHead);

    }

    @Override
    public void showBgToast(String text) {
        ToastUtil toastUtil = new ToastUtil(MineSettingInformationActivity.this, text, 1000);
        toastUtil.show();
    }
}
