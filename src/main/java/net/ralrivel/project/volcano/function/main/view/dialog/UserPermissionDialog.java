/*
 * Shows a modal consent notice whose body text ends in two tappable bracketed titles, each opening
 * WebUserPermissionActivity on its own bundled asset page. The constructor inflates the layout and
 * looks up the views before it calls initData, which wires the two choices and builds the styled
 * text, so the view lookups must come first. Tapping agree stores a preference flag, dismisses the
 * dialog and then tells the optional agree listener. Tapping the disagree text only tells its
 * listener and leaves the dialog on screen.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.view.WebUserPermissionActivity;

public class UserPermissionDialog extends Dialog{

    private Button mAgreeBtn;
    private TextView mContentTv;
    private TextView mContent1;
    private TextView mContent2;
    private TextView mContent3;
    private TextView mVectorTv;
    private TextView mContent5;
    private TextView mUnAgreeTv;
    private Context mContext;
    /**
     * Both listeners are optional and each click handler checks for null, so with none set agree
     * still saves the flag and closes the dialog, and disagree does nothing.
     */
    private onAgreeClickListener mOnAgreeClickListener;
    private onUnAgreeClickListener mOnUnAgreeClickListener;

    public interface  onAgreeClickListener{
        void onAgreeClick();
    }
    public interface onUnAgreeClickListener{
        void onUnAgreeClick();
    }
    public void setOnAgreeClickListener(onAgreeClickListener onAgreeClickListener ){
        this.mOnAgreeClickListener = onAgreeClickListener;
    }
    public void setOnUnAgreeClickListener(onUnAgreeClickListener onUnAgreeClickListener){
        this.mOnUnAgreeClickListener=onUnAgreeClickListener;
    }

    public UserPermissionDialog(Context context) {
        super(context, R.style.common_dialog_style);
        // A touch outside the window does not close the dialog, so the notice stays up until one
        // of the two choices closes it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_user_permission);
        mAgreeBtn = (Button) findViewById(R.id.btn_right_agree);//同意
        mContentTv = (TextView) findViewById(R.id.tv_imitation_dialog_content);//主要内容
        mContent1 = (TextView) findViewById(R.id.tv_imitation_dialog_content1);
        mContent2 = (TextView) findViewById(R.id.tv_imitation_dialog_content2);
        mVectorTv = (TextView) findViewById(R.id.tv_imitation_dialog_content4);
        mContent5 = (TextView) findViewById(R.id.tv_imitation_dialog_content5);
        mUnAgreeTv = (TextView) findViewById(R.id.no_agree);//不同意
        // Kept for the preference write and for starting the activity from both link spans.
        mContext=context;
        initData();
    }


    private void initData() {
        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before dismiss and before the listener runs, so a listener
                // that reads this preference already sees true.
                new PreferenceUtils(mContext).save("isFirstLoginUserPermissino", true);
                dismiss();
                if(mOnAgreeClickListener != null){
                    mOnAgreeClickListener.onAgreeClick();
                }
            }
        });
        mUnAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss is not called here, so the dialog stays shown unless the listener closes
                // it.
                if(mOnUnAgreeClickListener != null){
                    mOnUnAgreeClickListener.onUnAgreeClick();
                }
            }
        });

        String content = "1.我们一直采取行业领先的安全防护措施来保护您的信息安全。为更好的向您提供服务，我们会根据您使用服务的具体功能需要，收集必要的信息。\n" +
                "2.未经您同意，我们不会从第三方获取、共享或对外提供您的信息；\n" +
                "3.您可以查询、更正、删除您的个人信息，我们也提供投诉的渠道。\n" +
                "您可阅读完整版《用户协议》和《隐私政策》";
        SpannableString contentSpan = new SpannableString(content);

        String endString="《用户协议》";
        String endString2="《隐私政策》";
        // indexOf returns the first match, and each title occurs once, at the end of the text. If
        // the text were edited so a title no longer appears, the index would be -1 and setSpan
        // would throw. Each title is 6 characters, so a span covers [index, index + 6).
        int index=content.indexOf(endString);
        int index2=content.indexOf(endString2);
        // Both titles get the same colour but need separate span objects, because one span
        // instance can be attached to only one range of a Spannable.
        ForegroundColorSpan foregroundContentSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        contentSpan.setSpan(foregroundContentSpan,index ,index + endString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundContentSpan2 = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        contentSpan.setSpan(foregroundContentSpan2,index2 ,index2 + endString2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The first title's span opens the viewer with isService true, and the second's opens it
        // with false, each on a different asset page.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent it = new Intent(mContext,WebUserPermissionActivity.class);
                it.putExtra("url","file:///android_asset/privateAgreement122.htm");
                it.putExtra("isService",true);
                mContext.startActivity(it);

            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the underline that ClickableSpan draws by default, so the titles are
                // marked by colour only.
                ds.setUnderlineText(false);
            }
        } ;

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent it = new Intent(mContext,WebUserPermissionActivity.class);
                it.putExtra("url","file:///android_asset/privateAgreement121.htm");
                it.putExtra("isService",false);
                mContext.startActivity(it);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Each click span covers the same range as the colour span on that title, so the whole
        // coloured title is tappable.
        contentSpan.setSpan(clickableSpan, index, index + endString.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        contentSpan.setSpan(clickableSpan2, index2, index2 + endString2.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Hides the highlight that LinkMovementMethod paints behind a link while it is pressed.
        mContentTv.setHighlightColor(Color.TRANSPARENT);
        // Without this movement method the TextView would not pass taps to the ClickableSpans and
        // the titles would not respond.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());


        mContentTv.setText(contentSpan);

    }
}
