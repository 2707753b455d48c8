/*
 * Shows the detail screen of one points-mall item and lets the user pick a quantity and redeem it.
 * On create it builds the views and asks the presenter for the item named by the intent's "id"
 * extra. The presenter answers through sendDataToView, which stores the item in mEntity and then
 * fills the header, the adapter's summary list and the plus/minus states. Every click handler
 * reads mEntity and mSelectNum, and a TextWatcher keeps mSelectNum in step with the quantity
 * field. Redeeming either opens a confirmation dialog that calls the presenter's exchangeShop, or
 * starts the exchange activity with the entity and quantity; showImgToast reports success and
 * closes the screen.
 */
package net.ralrivel.project.volcano.function.mall.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.ShopDetailEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.ImitationIosDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.toast.CollectionToastUtil;
import net.ralrivel.project.corelib.widget.toast.ImgToastUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.mall.presenter.IMallContentActivityPresenter;
import net.ralrivel.project.volcano.function.mall.presenter.impl.MallContentActivityPresenter;
import net.ralrivel.project.volcano.function.mall.view.BannerImageLoder;
import net.ralrivel.project.volcano.function.mall.view.IMallContentActivityView;
import net.ralrivel.project.volcano.function.mall.view.adapter.MallContentAdapter;

/**
 * Acts as the view half of the presenter pair: the presenter built in createPresenter receives
 * this activity as its view and calls back into the IMallContentActivityView methods below.
 */
public class MallContentActivity
    extends MainframeActivity<IMallContentActivityPresenter>
    implements IMallContentActivityView{

    private RelativeLayout mFinishLayout;
    private ShopDetailEntity mEntity;
    private View mHeaderView;

    private Button mExchange;
    private Button mMinusBtn;
    private Button mPlusBtn;
    private EditText mSelectNumEt;

    private XRecyclerView mRc;
    private MallContentAdapter mAdapter;

    private TextView mTvIntegralNum;//商品所需积分
    private TextView mTvUsableScore;//当前可用积分
    private TextView mTvShopName; //商品名称
    private TextView mTvAddress;//自提收礼地址
    private TextView mTvShopGet;//收礼方式
    private TextView mTvReceiverLimitNum;//每人兑换限制数量
    private TextView mTvInventoryNum;//库存剩余量
    private LinearLayout mReceiverLimitLayout;//每人兑换布局
    private LinearLayout mAddressLayout;//自提收礼地址布局
    private Banner mBanner;

    private RelativeLayout mReturnLayout;
    /**
     * Selected quantity. It starts at 1, becomes 0 when stock is 0, is bounded by stock and
     * per-person limit in the plus handler, and is overwritten by the TextWatcher whenever the
     * field text changes.
     */
    private int mSelectNum = 1;
    /**
     * Item kind taken from the "etype" intent extra; 1 selects the physical-prize display of
     * receive type, and any other value, including the default 0, shows the online-prize text.
     */
    private int mEtype = 0;
    private TextView mScoreNameTv;
    /**
     * Read once when the activity object is created, so a current user must already exist in
     * UserManager before this screen is constructed.
     */
    private String mScoreName=UserManager.getInstance().getCurrentUser().getScoreName();

    @Override
    protected IMallContentActivityPresenter createPresenter() {
        return new MallContentActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout is set before initView because initView looks every view up with
        // findViewById, and initView runs before getUrlData so the presenter's answer finds the
        // views ready.
        setContentView(R.layout.activity_mall_content);
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
        getUrlData();
    }

    /**
     * Sends a detail request only when the intent carries an "id" extra; without one nothing is
     * loaded and mEntity stays unset.
     */
    private void getUrlData(){
        if(getIntent().getStringExtra("id")!=null){
            String id = getIntent().getStringExtra("id");
            getPresenter().getShopDetail(id, getCurrentUserId());
        }
    }

    private void initView(){
        mRc=(XRecyclerView)findViewById(R.id.rc_mall_content_list);
        mReturnLayout = (RelativeLayout)findViewById(R.id.rl_mall_content_return_layout);
        mFinishLayout = (RelativeLayout)findViewById(R.id.rl_mall_title_content_finish_layout);
        mExchange = (Button)findViewById(R.id.btn_mall_content_exchange);

        // Inflated with no parent because initAdapter later adds it to the list as a header, so it
        // scrolls together with the summary rows.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_item_mall_content_view,null);
        mTvIntegralNum = (TextView)mHeaderView.findViewById(R.id.tv_mall_content_integral_num);
        mTvUsableScore = (TextView)mHeaderView.findViewById(R.id.tv_mall_content_usable_score);
        mTvShopName = (TextView)mHeaderView.findViewById(R.id.tv_mall_content_title);
        mTvAddress = (TextView)mHeaderView.findViewById(R.id.tv_mall_content_shop_address);
        mTvShopGet = (TextView)mHeaderView.findViewById(R.id.tv_mall_content_shop_receive_get);
        mTvReceiverLimitNum = (TextView)mHeaderView.findViewById(R.id.tv_mall_content_shop_receive_limit_num);
        mTvInventoryNum = (TextView)mHeaderView.findViewById(R.id.tv_mall_content_shop_inventory_num);
        mReceiverLimitLayout = (LinearLayout)mHeaderView.findViewById(R.id.ll_mall_content_receive_limit_num);
        mAddressLayout = (LinearLayout)mHeaderView.findViewById(R.id.ll_mall_content_address_content);
        mScoreNameTv= (TextView) mHeaderView.findViewById(R.id.tv_score_name);
        mScoreNameTv.setText(mScoreName);
        mMinusBtn = (Button) mHeaderView.findViewById(R.id.btn_minus);
        minusBtnClickAbleFalse();
        mPlusBtn = (Button) mHeaderView.findViewById(R.id.btn_plus);
        mSelectNumEt = (EditText) mHeaderView.findViewById(R.id.et_select_num);
        // The field can't be focused or typed into, so the quantity changes only through the plus
        // and minus buttons, which write the text that the TextWatcher then parses.
        mSelectNumEt.setFocusableInTouchMode(false);
        mSelectNumEt.setFocusable(false);
        mSelectNumEt.setKeyListener(null);

        mEtype = getIntent().getIntExtra("etype", 0);

        initAdapter();
        initOnClick();
    }

    /**
     * 减号时按钮不可点击
     */
    private void minusBtnClickAbleFalse(){
        mMinusBtn.setClickable(false);
        mMinusBtn.setTextColor(getResources().getColor(R.color.gray_B3B3B3));
    }

    /**
     * 减号时按钮可点击
     */
    private void minusBtnClickAbleTrue(){
        mMinusBtn.setClickable(true);
        mMinusBtn.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Both pull refresh and load-more are turned off, so the list only shows the header plus the
     * one summary set passed in sendDataToView.
     */
    private void initAdapter() {
        mAdapter = new MallContentAdapter(this);
        mRc.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(false);
        mRc.setPullRefreshEnabled(false);
        mRc.setFootViewText("加载中","我是有底线的~");
        // The header is added before the adapter is attached so the list is built with it in
        // place.
        mRc.addHeaderView(mHeaderView);
        mRc.setAdapter(mAdapter);
    }

    /**
     * Needs mEntity to be set; called only from sendDataToView after the assignment.
     */
    private void initHeaderData(){
        initHeaderBanner();
        mTvIntegralNum.setText(String.valueOf(mEntity.getScore()));
        mTvUsableScore.setText("可用"+mScoreName+String.valueOf(mEntity.getUserUserScore()));
        mTvShopName.setText(mEntity.getEname());
        //实物奖品：按收礼方式展示
        if(mEtype==1) {
            if (1 == mEntity.getReceiveType()) {
                mTvShopGet.setText("自提领取");
                mAddressLayout.setVisibility(View.VISIBLE);
                mTvAddress.setText(mEntity.getFetchAddress());
            } else if (2 == mEntity.getReceiveType()) {
                mTvShopGet.setText("自提或邮寄");
                mAddressLayout.setVisibility(View.VISIBLE);
                mTvAddress.setText(mEntity.getFetchAddress());
            } else if (3 == mEntity.getReceiveType()) {
                mTvShopGet.setText("邮寄");
                mAddressLayout.setVisibility(View.GONE);
            }
        }else{//线上奖品
            mTvShopGet.setText("兑换后到账");
            mAddressLayout .setVisibility(View.GONE);
        }
        // A limit of 0 means no per-person limit, so the limit row is hidden; the plus handler and
        // exchange click treat 0 the same way.
        if(mEntity.getLimitNum()==0){
            mReceiverLimitLayout.setVisibility(View.GONE);
        }else{
            mReceiverLimitLayout.setVisibility(View.VISIBLE);
            mTvReceiverLimitNum.setText("每人兑换"+String.valueOf(mEntity.getLimitNum())+"件");
        }
        mTvInventoryNum.setText("剩余"+String.valueOf(mEntity.getStock())+"件");
        // With no stock the quantity drops to 0; setting the text also fires the TextWatcher,
        // which parses "0" back into mSelectNum.
        if(mEntity.getStock()==0){
            mSelectNum=0;
            mSelectNumEt.setText(""+mSelectNum);
        }

        //是否可以兑换
        if(2 == mEntity.getStockState()){ //等待上新
            mExchange.setText("等待上新");
            mExchange.setBackgroundColor(Color.parseColor("#90aaaaaa"));
            mExchange.setClickable(false);
            mExchange.setVisibility(View.VISIBLE);
            /**
             * 积分不足
             */
        }else if(mEntity.getScore()> mEntity.getUserUserScore()){
            mExchange.setText(mScoreName+"不足");
            mExchange.setBackgroundColor(Color.parseColor("#90aaaaaa"));
            mExchange.setClickable(false);
            mExchange.setVisibility(View.VISIBLE);
        }else{
            mExchange.setText(mScoreName+"兑换");
            mExchange.setBackgroundColor(Color.parseColor("#90c7a076"));
            mExchange.setClickable(true);
            mExchange.setVisibility(View.VISIBLE);
            mExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both outer branches lead to the same pickup/mail choice; the limited branch
                    // first blocks users who have already redeemed the limit.
                    if(mEntity.getLimitNum()==0){
                        // Pickup (1) or receive type 0 goes to the in-app confirmation; other
                        // receive types are treated as mail.
                        if(1 == mEntity.getReceiveType()   //自提
                                || mEntity.getReceiveType()==0 ){ //0=无
                            showMessageDialog(true);
                        }else { //邮寄
                            // Mail items open the exchange screen only when stock state is 1,
                            // carrying the entity, the "id" extra if present and the current
                            // quantity; with any other state the click does nothing.
                            if(1 == mEntity.getStockState()) {
                                Intent goAddress = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_EXCHANGE);
                                goAddress.putExtra("data", mEntity);
                                if (getIntent().getStringExtra("id") != null) {
                                    String id = getIntent().getStringExtra("id");
                                    goAddress.putExtra("id", id);
                                }
                                goAddress.putExtra("selectNum", mSelectNum);
                                startActivity(goAddress);
                            }
                        }
                    } else {
                        // For example limit 2 and 2 already redeemed gives 2 >= 2, so a toast
                        // replaces the exchange.
                        if(mEntity.getSelfExchangeNum()>=mEntity.getLimitNum()){
                            showTost("该商品每人限兑"+mEntity.getLimitNum()+"件", 1);
                        } else{
                            if(1 == mEntity.getReceiveType()   //自提
                                    || mEntity.getReceiveType()==0 ){   //0=无
                                showMessageDialog(true);
                            }else{
                                if(1 == mEntity.getStockState()) { //邮寄
                                    Intent goAddress = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_EXCHANGE);
                                    goAddress.putExtra("data", mEntity);
                                    if (getIntent().getStringExtra("id") != null) {
                                        String id = getIntent().getStringExtra("id");
                                        goAddress.putExtra("id", id);
                                    }
                                    goAddress.putExtra("selectNum", mSelectNum);
                                    startActivity(goAddress);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the image list from each attachment's file URL; with no attachments the banner is
     * started on an empty list. It plays automatically every 3000 ms.
     */
    private void initHeaderBanner(){
        mBanner= (Banner) mHeaderView.findViewById(R.id.mall_content_banner);
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new BannerImageLoder());
        List<String> images=new ArrayList<>();
        if(mEntity.getAttachList()!=null &&  mEntity!=null &&  mEntity.getAttachList()!=null && mEntity.getAttachList().size()>0){
            for (int i = 0; i < mEntity.getAttachList().size(); i++) {
                images.add(mEntity.getAttachList().get(i).getFileUrl());
            }
        }
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
    }

    private void initOnClick(){
        mReturnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFinishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
                // Once the first visible position is past 1 the finish layout replaces the return
                // layout; scrolling back to position 1 or 0 restores the return layout.
                int mRecycleViewCount=layoutManager.findFirstVisibleItemPosition();
                if(mRecycleViewCount >1) {
                    mFinishLayout.setVisibility(View.VISIBLE);
                    mReturnLayout.setVisibility(View.GONE);
                }else{
                    mReturnLayout.setVisibility(View.VISIBLE);
                    mFinishLayout.setVisibility(View.GONE);
                }
            }
        });

        initSelectedNumClick();
    }

    /**
     * 监听选择兑换数量
     */
    private void initSelectedNumClick(){
        // Trace with stock 5, limit 3, quantity 2: neither check fails, the quantity becomes 3,
        // and 3 >= 3 greys the plus button. A further click hits the limit check and shows toast
        // kind 3 instead of counting up.
        mPlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //剩余商品不足时 +不可点击
                if(mEntity.getStock()<=mSelectNum){
                    showTost("剩余商品不足",2);
                    cannotSelect();
                }else{ //剩余商品充足时
                    if(mEntity.getLimitNum()!=0 &&  mSelectNum>=mEntity.getLimitNum()){
                        showTost("抱歉，数量有限，您最多能兑换" + mEntity.getLimitNum() + "件", 3);
                        cannotSelect();
                    }else{
                        mSelectNum++;
                        mSelectNumEt.setText(""+mSelectNum);
                        minusBtnClickAbleTrue();
                        // These checks after the increment grey the plus button as soon as the new
                        // quantity reaches stock or limit, before the user clicks again.
                        if(mEntity.getStock()<=mSelectNum){
                            cannotSelect();
                        }
                        if(mEntity.getLimitNum()!=0 &&  mSelectNum>=mEntity.getLimitNum()){
                            cannotSelect();
                        }
                    }
                }
            }
        });

        mMinusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1 through this button; at 1 the click returns with
                // no change.
                if(mSelectNum<=1){
                    return;
                }else{
                    mSelectNum--;
                    mSelectNumEt.setText(""+mSelectNum);
                    if(mSelectNum<=1){
                      minusBtnClickAbleFalse();
                    }

                    // After a decrement the quantity is always below the value that greyed the
                    // plus button, so it is set back to black and clickable. For example, with
                    // stock 3, going from 3 to 2 gives 3 >= 2.
                    if(mEntity.getStock()>=mSelectNum){
                        canSelect();
                    }
                }
            }
        });

        mSelectNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every text change, including the setText calls in the handlers and in
                // initHeaderData, so mSelectNum follows whatever the field shows; the cursor is
                // then moved to the end of the text.
                mSelectNum = Integer.valueOf(s.toString());
                mSelectNumEt.setSelection(s.length());
            }
        });
    }

    /**
     * The order code picks the toast width: 1 for the per-person limit message, 2 for low stock,
     * and any other value for the maximum-quantity message; the toast shows for 1000 ms.
     */
    private void showTost(String msg,int order){
        int width;
        if(1==order){//已达每人限兑数量
            width = (int) getResources().getDimension(R.dimen.setting_length_360);
        }else if(2==order){//剩余商品不足
            width = (int) getResources().getDimension(R.dimen.setting_length_326);
        }else{//您最多能
            width = (int) getResources().getDimension(R.dimen.setting_length_729);
        }
        CollectionToastUtil toastUtil = new CollectionToastUtil(this, msg, 1000, width);
        toastUtil.show();
    }

    /**
     * 不可选
     */
    private void cannotSelect(){
        // Only the text color changes here; the plus handler still runs its stock and limit checks
        // on each click, which is what keeps the quantity bounded.
        int color = getResources().getColor(R.color.gray_B3B3B3);
        mPlusBtn.setTextColor(color);
    }

    /**
     * 可选
     */
    private void canSelect(){
        int color = getResources().getColor(R.color.black);
        mPlusBtn.setTextColor(color);
        // Undoes both the grey color and the non-clickable state that initSlectNumState can set.
        mPlusBtn.setClickable(true);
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

    @Override
    public void sendDataToView(ShopDetailEntity entity) {
        // A null entity is ignored and leaves the screen as it was. mEntity is assigned first
        // because initHeaderData and initSlectNumState both read it.
        if(entity !=null){
            mEntity = entity;
            initHeaderData();
            mAdapter.initAdapterData(mEntity.getSummary());
            initSlectNumState();
        }
    }

    /**
     * 初始化减号加号状态
     */
    private void initSlectNumState(){
        // Uses the same two conditions that disable the exchange button in initHeaderData, so the
        // quantity can't be changed when redeeming is impossible.
        if(mEntity.getScore()> mEntity.getUserUserScore() || 2 == mEntity.getStockState()){
            int color = getResources().getColor(R.color.gray_B3B3B3);
            mMinusBtn.setTextColor(color);
            mPlusBtn.setTextColor(color);
            mMinusBtn.setClickable(false);
            mPlusBtn.setClickable(false);
        }
    }

    @Override
    public void showImgToast() {
        // Called once an exchange succeeds; the toast is shown and the activity finishes right
        // away.
        ImgToastUtil toastUtil = new ImgToastUtil(this, "兑换成功", 1000);
        toastUtil.show();
        finish();
    }


    /**
     * Every call in this activity passes true, giving the cost confirmation; false builds a
     * per-person limit notice, and its confirm button only dismisses.
     */
    private void showMessageDialog(final boolean isNetWork){
        final ImitationIosDialog dialog = new ImitationIosDialog(this);
        dialog.setTitle("提示");

        if(isNetWork){
            // The total cost is unit price times quantity, for example 50 × 3 = 150, followed by
            // the score name.
            SpannableString ss=new SpannableString("确定要使用"+String.valueOf(mEntity.getScore()*mSelectNum)+mScoreName+"兑换此礼品吗");
            ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#C7A076"));
            // The five-character prefix before the number fixes the span start at 5. The end adds
            // the digit count and the score name length, so with total 150 and a two-character
            // name the span covers 5 to 10, coloring the number and the name.
            ss.setSpan(colorSpan, 5, String.valueOf(mEntity.getScore()*mSelectNum).length()+5+UserManager.getInstance().getCurrentUser().getScoreName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.getContent().setText(ss);
        }else{
            SpannableString ss=new SpannableString("每人限兑"+String.valueOf(mEntity.getLimitNum())+"件");
            ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#C7A076"));
            ss.setSpan(colorSpan, 4, String.valueOf(mEntity.getLimitNum()).length()+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.getContent().setText(ss);
        }

        dialog.setLeftBtnTextAndColor("取消", getResources().getColor(R.color.yellow_c7a076));
        dialog.setRightBtnTextAndColor("确认", getResources().getColor(R.color.yellow_c7a076));
        dialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isNetWork) {
                    // Sends the quantity, user id and item id from the intent, with "2" and three
                    // empty strings as the remaining arguments; success is reported back through
                    // showImgToast.
                    getPresenter().exchangeShop(mSelectNum, getCurrentUserId(), getIntent().getStringExtra("id"), "2", "", "", "");
                }
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


}
