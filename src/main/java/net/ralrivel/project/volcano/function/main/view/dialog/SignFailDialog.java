/*
 * Shows a popup telling the user that signing in failed, with their avatar, a message, and buttons
 * to retry or close. The views are looked up in the constructor, so setContent can be called
 * before show. The avatar and the button listeners are only set in onCreate, and only for a
 * logged-in user.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class SignFailDialog extends Dialog{
    Context mContext;
    TextView mContentTv;
    RoundedImageView mHeadIv;

    private onOneMoreTryClickListener moreTryClickListener;

    public void setOnOneMoreTryClickListener(onOneMoreTryClickListener listener){
        this.moreTryClickListener = listener;
    }

    public SignFailDialog(Context context) {
        super(context, R.style.common_home_dialog_style);
        setContentView(R.layout.dialog_home_sign_fail);
        this.mContext = context;
        mContentTv = (TextView)findViewById(R.id.home_sign_dialog_content_fail);
        mHeadIv = (RoundedImageView)findViewById(R.id.round_iv_home_sign_dialog_head_fail);

    }
    /**
     * The literal "default" selects a built-in message, and any other string, including null, is
     * passed to the text view as given.
     */
    public void setContent(String content){
        if ("default".equals(content)){
            mContentTv.setText("请稍后再试，或与项目负责人联系查看签到失败原因！");
        }else{
            mContentTv.setText(content);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no user the dialog is dismissed before the avatar or any button listener is set.
        UserEntity userEntity =UserManager.getInstance().getCurrentUser();
        if(userEntity==null){
            this.dismiss();
            return;
        }
        ImageUtil.loadQuarter(mHeadIv, R.mipmap.res_app_avatar_default_user_large, userEntity.getImageUrl());
        // Retry only notifies the listener and leaves the dialog open, so closing it is up to the
        // listener.
        findViewById(R.id.home_sign_dialog_see_detail_fail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreTryClickListener!=null){
                    moreTryClickListener.onOneMoreTryClickListener();
                }
            }
        });
        findViewById(R.id.close_button_fail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface onOneMoreTryClickListener{
        void onOneMoreTryClickListener();
    }
}
