/*
 * A popup with vote, question and cancel entries that shows itself at the top of the screen as
 * soon as it is constructed. While it is visible, the host activity's window is dimmed to 30%
 * opacity, and the dismiss listener restores full opacity. The context must be an Activity, since
 * it is cast to reach the window. Click handlers are attached afterwards through the three
 * setters.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.ralrivel.project.volcano.R;

public class FindHomeQuestionPopupWindow extends PopupWindow{


    private LinearLayout mVote; //投票
    private LinearLayout mQuestion; //提问

    private TextView mCancel;  //取消

    private Context mContext;

    /**
     * Layout resource that is inflated only to serve as the parent view passed to showAtLocation.
     */
    private int mTargetLayout;

    public FindHomeQuestionPopupWindow(Context context, int target,
                                       View contentView, int width, int height,
                                       boolean focusable){
        super(contentView,width,height,focusable);
        setContentView(contentView);
        mContext = context;
        mTargetLayout = target;
        init(contentView);
    }

    private void init(View view){
        mCancel = (TextView) view.findViewById(R.id.tv_find_fragment_cancel);
        mVote = (LinearLayout) view.findViewById(R.id.pop_find_fragment_vote);
        mQuestion = (LinearLayout) view.findViewById(R.id.pop_find_fragment_question);

        setAnimationStyle(R.style.TopSelectAnimationShow);
        setBackgroundDrawable(new BitmapDrawable());

        // Dimming affects the whole activity window. The dismiss listener below is the only place
        // where alpha is reset to 1.
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = 0.3f;
        ((Activity)mContext).getWindow().setAttributes(lp);
        //设置 PopWindow 消失监听方法
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity)mContext).getWindow().setAttributes(lp);
            }
        });

        //以目标布局为父视图，从顶部状态栏下方弹出
        showAtLocation(LayoutInflater.from((Activity)mContext).inflate(mTargetLayout,null), Gravity.TOP,0,getStatusBarHeight());
        setOutsideTouchable(true);
    }

    private int getStatusBarHeight(){
        Resources resources = mContext.getResources();
        // Looks up the platform's own status_bar_height dimension by name. If it is absent, the id
        // is 0 and getDimensionPixelSize throws.
        int resId = resources.getIdentifier("status_bar_height","dimen","android");
        return resources.getDimensionPixelSize(resId);
    }

    /**
     * The popup is already showing by the time these setters can be called. Taps made before a
     * handler is set do nothing.
     */
    public void setCancelOnClcik(View.OnClickListener onClcik){
        mCancel.setOnClickListener(onClcik);
    }

    public void setVoteOnClick(View.OnClickListener onClick){
        mVote.setOnClickListener(onClick);
    }

    public void setQuestionOnClick(View.OnClickListener onClick){
        mQuestion.setOnClickListener(onClick);
    }
}
