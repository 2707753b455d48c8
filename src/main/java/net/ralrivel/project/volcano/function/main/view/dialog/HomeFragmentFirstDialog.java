/*
 * A first-visit dialog that flips a front card away and a back card in using two loaded animator
 * sets. It also fills in the user's score, the score name, and a tenant-dependent background and
 * welcome line. All work happens in the constructor: views are looked up and the context and score
 * stored, then init() builds and starts the animation before binding the data. Touching outside
 * the dialog cancels it.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.R;

public class HomeFragmentFirstDialog extends Dialog{

    private AnimatorSet mInSet, mOutSet;  //翻转动画
    private FrameLayout mFlPositive, mFlReverse;
    private Context mContext;
    private TextView mTvFirstScore;
    private TextView mScoreNameTv;
    private int mFirstScore;
    private ImageView mTenantBg;
    private TextView mTenantTipTv;

    public HomeFragmentFirstDialog(@NonNull Context context, int score) {
        super(context, R.style.common_home_dialog_style);
        setContentView(R.layout.dialog_fragment_home_first);
        mFlPositive = (FrameLayout) findViewById(R.id.frame_dialog_anim_positive);
        mFlReverse = (FrameLayout) findViewById(R.id.frame_dialog_anim_reverse);
        mTvFirstScore = (TextView) findViewById(R.id.tv_first_score);
        mScoreNameTv = (TextView) findViewById(R.id.tv_score_name);
        mScoreNameTv.setText(UserManager.getInstance().getCurrentUser().getScoreName());
        mTenantBg = (ImageView) findViewById(R.id.iv_tenant_bg);
        mTenantTipTv = (TextView) findViewById(R.id.tv_tenant_tip);
        // Must be assigned before init(), because setAnimators and setCameraDistance both read
        // mContext.
        mContext = context;
        mFirstScore = score;
        this.setCanceledOnTouchOutside(true);
        init();
    }

    private void init(){
        setAnimators();
        setCameraDistance();
        // Targets are set only after setAnimators has loaded the sets. The out set plays on the
        // front card and the in set on the back card, and both start together so the flip runs as
        // one motion.
        mOutSet.setTarget(mFlPositive); //设置执行动画的目标控件
        mInSet.setTarget(mFlReverse);
        mOutSet.start();
        mInSet.start();
        initData();
    }

    private void initData() {
        // Shown as a plain integer, so a score of 120 displays as 120.
        mTvFirstScore.setText(String.valueOf(mFirstScore));
        //根据租户环境来设置分数提示的不同显示
        if (TenantManager.getInstance().isYuanDaEnvironment()) {
            mTenantBg.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_home_yuanda_first));
            mTenantTipTv.setText("欢迎进入远大E平台");
        } else if (TenantManager.getInstance().isJinShanEnvironment()){
            mTenantBg.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_home_yuanda_first));
            mTenantTipTv.setText("欢迎进入金山云知道");
        } else if (TenantManager.getInstance().isH3cEnvironment()){
            mTenantBg.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_home_yuanda_first));
            mTenantTipTv.setText("欢迎进入新华三大讲堂");
        } else {
            mTenantBg.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_home_first));
            mTenantTipTv.setText("欢迎进入用到云学习");
        }
    }

    private void setAnimators(){
        mInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.anim.set_anim_in);
        mOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.anim.set_anim_out);

        // Looks up the two cards again; these are the same views the constructor already found.
        mFlPositive = (FrameLayout) findViewById(R.id.frame_dialog_anim_positive);
        mFlReverse = (FrameLayout) findViewById(R.id.frame_dialog_anim_reverse);

    }

    private void setCameraDistance(){
        // Multiplying by density keeps the distance consistent across screens, so a density of 3.0
        // gives 48000. A large camera distance limits perspective stretching while the cards
        // rotate.
        int distance = 16000;
        float scale = mContext.getResources().getDisplayMetrics().density * distance;

        mFlPositive.setCameraDistance(scale);
        mFlReverse.setCameraDistance(scale);
    }
}
