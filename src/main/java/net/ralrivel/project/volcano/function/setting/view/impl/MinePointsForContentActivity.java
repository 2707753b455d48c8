/*
 * Shows the details of one points-exchange gift record passed in by the launching screen. initView
 * binds every view and then reads the "data" extra. Only when that extra is present does initData
 * fill the image, name, state, time, ticket number, pickup method and receiver fields. The
 * "exchangeNum" extra is read separately and always shown, so the count appears even when no
 * record was passed. The presenter is supplied to MainframeActivity through createPresenter, and
 * the view callbacks at the end route toasts and the loading dialog to shared helpers.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.MineGiftContentEntity;
import net.ralrivel.project.corelib.entity.MinePointsForInfoEntity;
import net.ralrivel.project.corelib.widget.RoundTransform;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineGiftContentActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineGiftContentActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftContentActivityView;

public class MinePointsForContentActivity extends MainframeActivity<IMineGiftContentActivityPresenter> implements IMineGiftContentActivityView {

    private ImageView mPic;
    private TextView mName, mFrom,mGiftState,mTime,mNum,mGetWay,mPersonName,mPersonPhone,mPersonAddress;
    private MinePointsForInfoEntity mEntity;
    private TextView mChangeNumTv;

    @Override
    protected IMineGiftContentActivityPresenter createPresenter() {
        return new MineGiftContentActivityPresenter(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("我的礼品");
        setContentView(R.layout.activity_exchange_content);
        // initView must run after setContentView, because its findViewById calls look up views in
        // that inflated layout and would return null before it.
        initView();
    }

    private void initView() {
        mPic = (ImageView) findViewById(R.id.iv_exchange_content_pic);
        mName = (TextView) findViewById(R.id.tv_exchange_content_name);
        mFrom = (TextView) findViewById(R.id.tv_exchange_content_from);
        mGiftState = (TextView) findViewById(R.id.tv_exchange_content_lucky_draw);
        mTime = (TextView) findViewById(R.id.tv_exchange_content_time);
        mNum = (TextView) findViewById(R.id.tv_exchange_content_exchange_num);
        mGetWay = (TextView) findViewById(R.id.tv_exchange_content_exchange);
        mPersonName = (TextView) findViewById(R.id.tv_points_exchange_name);
        mPersonPhone = (TextView) findViewById(R.id.tv_points_exchange_num);
        mPersonAddress = (TextView) findViewById(R.id.tv_points_exchange_address);

        mChangeNumTv = (TextView) findViewById(R.id.tv_points_change_num_content_real);


        Intent intent = getIntent();
        if(intent.getSerializableExtra("data")!=null){
            // The extra must be a MinePointsForInfoEntity; any other Serializable stored under
            // "data" makes this cast throw ClassCastException.
            mEntity = (MinePointsForInfoEntity) intent.getSerializableExtra("data");
            initData();
        }
        // A missing extra falls back to 0, so the field then shows "0"; concatenating with the
        // empty string turns the int into text.
        int exchangeNum = intent.getIntExtra("exchangeNum",0);
        mChangeNumTv.setText(""+exchangeNum);
    }

    private void initData() {
        if(mEntity!=null){
            // Loads the product image, shows the default empty background if loading fails,
            // centre-crops it and then applies RoundTransform with the argument 5, in that order,
            // and caches the result on disk.
            Glide.with(this)
                    .load(mEntity.getProductImage())
                    .error(R.mipmap.res_app_defaualt_all_empty_bg)
                    .transform(new CenterCrop(this), new RoundTransform(this, 5))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)  //缓存全尺寸
                    .crossFade()
                    .into(mPic);
            mName.setText(mEntity.getProductName());
            // Only a received value of exactly 1 shows the claimed label; 0 or any other value
            // shows the pending label.
            if(1 == mEntity.getReceived())mGiftState.setText("已领");else mGiftState.setText("待领");
            mTime.setText(mEntity.getCreateTimeLabel());
            mNum.setText(mEntity.getTicketNo());
            mGetWay.setText(mEntity.getReceiveTypeLabel());
            // Each receiver field is hidden only when its value is null; an empty string keeps the
            // view visible but blank.
            if(mEntity.getReceiver()!=null){
                mPersonName.setVisibility(View.VISIBLE);
                mPersonName.setText(mEntity.getReceiver());
            }else mPersonName.setVisibility(View.GONE);
            if(mEntity.getReceiverTelephone()!=null){
                mPersonPhone.setVisibility(View.VISIBLE);
                mPersonPhone.setText(mEntity.getReceiverTelephone());
            }else mPersonPhone.setVisibility(View.GONE);
            if(mEntity.getReceiverAddress()!=null){
                mPersonAddress.setVisibility(View.VISIBLE);
                mPersonAddress.setText(mEntity.getReceiverAddress());
            }else mPersonAddress.setVisibility(View.GONE);
        }
    }

    /********************************************* 以下基类实现  ************************************************************************************/
    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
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
    public void sendEntityToView(MineGiftContentEntity entity) {

    }
}
