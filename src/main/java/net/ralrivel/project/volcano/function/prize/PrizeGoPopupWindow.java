/*
 * Shows a full-screen popup that either just closes or opens a lottery questionnaire screen. The
 * constructor inflates and binds the layout, moves the close area below a computed status-bar
 * height and configures the window. Both clickable areas route to onViewClicked, which always
 * dismisses first and, for the lottery area only, fires an intent carrying the lottery id and
 * cover URL given at construction.
 */
package net.ralrivel.project.volcano.function.prize;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.R;

public class PrizeGoPopupWindow extends PopupWindow {
    @BindView(R.id.layout_prize_close)
    RelativeLayout layoutPrizeClose;
    @BindView(R.id.layout_lottery)
    RelativeLayout layoutLottery;

    private View mRootView;
    private Activity mContext;

    private String mLotteryId;
    private String mCoverUrl;

    public PrizeGoPopupWindow(Activity context, String lotteryId, String coverUrl) {
        mContext = context;
        mLotteryId = lotteryId;
        mCoverUrl = coverUrl;

        mRootView = View.inflate(mContext, R.layout.prize_dialog_go_layout, null);
        ButterKnife.bind(this, mRootView);

        //处理关闭按钮
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutPrizeClose.getLayoutParams());
        // The top margin keeps the close button from being drawn under the status bar; the copied
        // params keep the view's original width and height.
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutPrizeClose.setLayoutParams(layoutParams);
        //设置窗口
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input, so the back key can dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        initData();
    }

    private void initData() {
    }

    @OnClick({R.id.layout_lottery, R.id.layout_prize_close})
    public void onViewClicked(View view) {
        // Dismissing before the switch means both areas close the popup, so the close area needs
        // no case of its own.
        dismiss();

        switch (view.getId()) {
            case R.id.layout_lottery:
                // The screen is resolved from the intent action; the type value marks the request
                // as the lottery module.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                intent.putExtra("type", ModuleTypeEnum.MODULE_LOTTERY.getValue());
                intent.putExtra("title", "活动抽奖");
                intent.putExtra("lotteryId", mLotteryId);
                intent.putExtra("coverUrl", mCoverUrl);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 获取状态栏高度 px
     */
    private int getStatusBarHeight() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // A fixed 25 dp converted to pixels and rounded up, not a value read from the system:
        // density 1.5 gives 37.5, so 38 px, and density 3 gives 75 px.
        return (int) Math.ceil(25 * metrics.density);
    }
}
