/*
 * Shows the details of one prize record, chosen by the "id" string extra of the launching intent.
 * initView binds the text and image views, then asks the presenter for that record. The presenter
 * answers through sendEntityToView, which loads the prize image and maps the numeric type,
 * received and source codes to display text. Codes not handled leave the matching view unchanged.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.MineGiftContentEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.RoundTransform;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineGiftContentActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineGiftContentActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftContentActivityView;

// 我的礼品内容详情
public class MineGiftContentActivity extends MainframeActivity<IMineGiftContentActivityPresenter> implements IMineGiftContentActivityView {


    private ImageView mPic; // 图片
    private TextView mName; // 名称
    private TextView mFrom; // 来源
    private TextView mGiftState; // 礼品状态
    private TextView mTime; // 获奖时间
    private TextView mNum; // 领奖券的编号
    private TextView mGetWay; // 领取方式

    /**
     * Set only when a non-null record arrives; the later fields are read from it.
     */
    private MineGiftContentEntity mEntity; // 获取礼品的数据

    @Override
    protected IMineGiftContentActivityPresenter createPresenter() {
        return new MineGiftContentActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // Title set for the shared header before the content layout is applied.
        setHeaderTitle("我的礼品");
        setContentView(R.layout.activity_gift_content);
        initView();
    }


    // 初始化
    private void initView() {
        mPic = (ImageView)findViewById(R.id.iv_gift_content_pic);
        mName = (TextView)findViewById(R.id.tv_gift_content_name);
        mFrom = (TextView)findViewById(R.id.tv_gift_content_from);
        mGiftState = (TextView)findViewById(R.id.tv_gift_content_lucky_draw);
        mTime = (TextView)findViewById(R.id.tv_gift_content_time);
        mNum = (TextView)findViewById(R.id.tv_gift_content_gift_num);
        mGetWay = (TextView)findViewById(R.id.tv_gift_content_gift);

        Intent it = getIntent();
        // Passes the extra as it is; it is null when the launching intent has no "id".
        getPresenter().getGiftContent(it.getStringExtra("id"));
    }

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
        // A null record leaves every view as the layout defined it.
        if (entity != null) {
            mEntity = entity;

            // Loads the prize image center-cropped, then rounded by RoundTransform with the
            // argument 5. All variants are cached on disk, with a cross-fade in, and the default
            // empty image is shown if loading fails.
            Glide.with(this)
                    .load(entity.getPrizeImageUrl())
                    .error(R.mipmap.res_app_defaualt_all_empty_bg)
                    .transform(new CenterCrop(this), new RoundTransform(this, 5))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(mPic);

            // Type 1 shows the score amount followed by the user's score name, so a score of 100
            // becomes "100" plus that name. Type 2 shows the prize name, and any other type leaves
            // the name text unchanged.
            if (1 == entity.getEtype())
                mName.setText(entity.getScore() + UserManager.getInstance().getCurrentUser().getScoreName());
            else if (2 == entity.getEtype())
                mName.setText(entity.getPrizeName());

            // Only a received value of 1 shows as claimed; every other value, including 0, shows
            // as waiting to be claimed.
            if (1 == mEntity.getReceived())
                mGiftState.setText("已领");
            else
                mGiftState.setText("待领");

            // Target type 1 marks a project lottery and 99 a system-created lottery, each after
            // the source name. Other values leave the source text empty.
            if (1 == mEntity.getTargetType())
                mFrom.setText(mEntity.getScrName() + "  项目抽奖");
            else if (99 == mEntity.getTargetType())
                mFrom.setText(mEntity.getScrName() + "  系统自建抽奖");

            mTime.setText(mEntity.getDrawTime());
            mNum.setText(mEntity.getTicketNo());
            // The claim method is always this fixed text, whatever the record holds.
            mGetWay.setText("联系管理员领取");
        }
    }
}
