/*
 * Shows a full-width popup anchored to the bottom of an activity that reports the audit result of
 * either a Q&A entry or a speak video, and dims the activity window while it is open. Each
 * constructor stores its entity and source flag first, then inflates the layout, configures the
 * window and fills the views, in that order, because initContentView reads those fields and the
 * inflated view. show() and dismiss() run a 350 ms alpha animation on the activity window, from 1
 * to 0.7 on open and back to 1 on close.
 */
package net.ralrivel.project.corelib.popwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.entity.FindQAListInfoEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoInfoEntity;

public class AskVertifyPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {


    /**
     * Host activity; it supplies the inflater, the background colour, the decor view used as the
     * show anchor and the window whose alpha is animated.
     */
    private Activity activity;

    ImageView mDismissImageView;
    private TextView mTvAuditor;
    private TextView mTvAuditorTimer;
    private TextView mTvAuditorState;
    private TextView mTvAuditorOpinion;
    private TextView mTvTitle;
    /**
     * Selects which entity initContentView reads: true uses mSpeakEntity, and false, the default
     * left by the first constructor, uses mEntity.
     */
    private boolean mIsFromSpeak = false;
    private FindQAListInfoEntity mEntity;
    private SpeakVideoInfoEntity mSpeakEntity;

    public AskVertifyPopupWindow(Activity activity, FindQAListInfoEntity mEntity) {
        super(activity);
        this.mEntity = mEntity;
        this.activity = activity;
        View view = inflaterContentView();
        initPopWindow(view);
        initContentView(view);
    }

    /**
     * Only this constructor sets mSpeakEntity, but the flag passed in decides whether it is read;
     * passing false sends initContentView to the Q&A branch, where mEntity is null and no text is
     * filled.
     */
    public AskVertifyPopupWindow(Activity activity, SpeakVideoInfoEntity mEntity, boolean mIsFromSpeak) {
        super(activity);
        this.mIsFromSpeak = mIsFromSpeak;
        this.mSpeakEntity = mEntity;
        this.activity = activity;
        View view = inflaterContentView();
        initPopWindow(view);
        initContentView(view);
    }

    private View inflaterContentView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        return inflater.inflate(R.layout.ask_vertify_pop_layout, null, false);
    }

    private void initPopWindow(View view) {
        setContentView(view);
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen and size
        // itself to its content; focusable plus outside-touchable, with a background set, lets a
        // tap outside close it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.BottomUpStyle);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.service_pop_bg)));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initContentView(View view) {
        mDismissImageView = (ImageView) view.findViewById(R.id.mDismissImageView);
        mTvAuditor = (TextView) view.findViewById(R.id.tv_auditor);
        mTvAuditorTimer = (TextView) view.findViewById(R.id.tv_audit_time);
        mTvAuditorState = (TextView) view.findViewById(R.id.tv_audit_state);
        mTvAuditorOpinion = (TextView) view.findViewById(R.id.tv_audit_opinion);
        mTvTitle = (TextView) view.findViewById(R.id.ask_vertify_state_title);
        // Any exception thrown while reading the entity is printed and swallowed, so the popup
        // still opens with whatever views were already filled; the close listener is attached
        // after the try, so it is set in every case.
        try {
            // The speak branch sets only the state and the title; the auditor, time and opinion
            // views keep their layout defaults.
            if (mIsFromSpeak) {
                if (mSpeakEntity != null) {
                    String audtStatJudge = "";
                    // States 1, 2 and 3 each map to a fixed label; any other value leaves the
                    // empty string, which clears both the state view and the title.
                    if (1 == mSpeakEntity.getAuditState()) {
                        audtStatJudge = "待审核";
                    } else if (2 == mSpeakEntity.getAuditState()) {
                        audtStatJudge = "审核通过";
                    } else if (3 == mSpeakEntity.getAuditState()) {
                        audtStatJudge = "审核不通过";
                    }
                    mTvAuditorState.setText(audtStatJudge);
                    mTvTitle.setText(audtStatJudge);
                }
            } else {
                if (mEntity != null) {
                    // A null auditor or time leaves the layout's default text in place rather than
                    // clearing it.
                    if (mEntity.getAuditUser() != null) {
                        mTvAuditor.setText(mEntity.getAuditUser());
                    }
                    if (mEntity.getAuditTime() != null) {
                        mTvAuditorTimer.setText(mEntity.getAuditTime());
                    }
                    // A null suggestion and an empty one both produce the same "none" opinion
                    // text, so the opinion view is always set in this branch.
                    if (mEntity.getAuditSuggest() != null) {
                        if (TextUtils.isEmpty(mEntity.getAuditSuggest())) {
                            mTvAuditorOpinion.setText("审核意见: 无");
                        } else {
                            mTvAuditorOpinion.setText("审核意见: " + mEntity.getAuditSuggest());
                        }
                    } else {
                        mTvAuditorOpinion.setText("审核意见: 无");
                    }
                    String audtStatJudge = "";
                    if (1 == mEntity.getAuditState()) {
                        audtStatJudge = "待审核";
                    } else if (2 == mEntity.getAuditState()) {
                        audtStatJudge = "审核通过";
                    } else if (3 == mEntity.getAuditState()) {
                        // For state 3 this branch uses a shorter rejection label than the speak
                        // branch does.
                        audtStatJudge = "未通过";
                    }
                    mTvAuditorState.setText(audtStatJudge);
                    mTvTitle.setText(audtStatJudge);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDismissImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Starts the dimming animation, then shows the popup at the bottom of the activity's decor
     * view with no offset.
     */
    public void show() {
        updateWindowAlpha(1f, 0.7f);
        showAtLocation(activity.getWindow()
                        .getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Restores the activity alpha before closing; the close icon's click goes through this
     * override.
     */
    @Override
    public void dismiss() {
        updateWindowAlpha(0.7f, 1f);
        super.dismiss();
    }

    /**
     * 修改屏幕透明度(实现动画效果)
     */
    private void updateWindowAlpha(float fromAlpha, float toAlpha) {
        // Every call creates and starts a new animator, and each frame passes the interpolated
        // value to setWindowAlpha; show(), for example, moves the alpha from 1.0 to 0.7 over 350
        // ms.
        ValueAnimator animator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        animator.setDuration(350);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowAlpha(alpha);
            }
        });
        animator.start();
    }

    /**
     * 设置屏幕透明度
     */
    private void setWindowAlpha(float alpha) {
        // This changes the alpha of the activity's own window, not the popup's, and
        // FLAG_DIM_BEHIND is added again on every frame without being cleared here.
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

}
