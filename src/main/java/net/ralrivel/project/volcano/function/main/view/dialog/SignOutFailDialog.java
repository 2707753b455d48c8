/*
 * Dialog shown when signing out fails, with a message, the current user's avatar, a detail button
 * and a close button. The constructor binds the views, so setContent can be called before show.
 * onCreate runs when the dialog is first shown; it loads the avatar and wires both buttons. The
 * detail button only forwards to the listener set through setOnOneMoreTryClickListener.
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

public class SignOutFailDialog extends Dialog{
    
    TextView mContentTv;
    RoundedImageView mHeadIv;
    Context mContext;
    private onOneMoreTryClickListener moreTryClickListener;

    public void setOnOneMoreTryClickListener(onOneMoreTryClickListener moreTryClickListener) {
        this.moreTryClickListener = moreTryClickListener;
    }

    public SignOutFailDialog(Context context){
        super(context, R.style.common_home_dialog_style);
        setContentView(R.layout.dialog_home_sign_out_fail);
        mContext = context;
        mContentTv = (TextView) findViewById(R.id.home_sign_dialog_content_fail);
        mHeadIv = (RoundedImageView) findViewById(R.id.round_iv_home_sign_dialog_head_fail);
    }
    
    /**
     * The literal "default" selects the built-in message. Any other string, including an empty
     * one, is shown as given.
     */
    public void setContent(String content){
        if("default".equals(content)){
            mContentTv.setText("请稍后再试，或与项目负责人联系查看签退失败原因！");
        }else{
            mContentTv.setText(content);
        }
          
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserEntity userEntity = UserManager.getInstance().getCurrentUser();
        // With no logged-in user, the dialog closes itself before loading the avatar or wiring any
        // button.
        if(userEntity == null){
            dismiss();
            return;
        }
        ImageUtil.loadQuarter(mHeadIv, R.mipmap.res_app_avatar_default_user_large, userEntity.getImageUrl());
        findViewById(R.id.home_sign_dialog_see_detail_fail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so it may be set before or after the
                // dialog is shown. With none set, the click does nothing.
                if(moreTryClickListener != null){
                    moreTryClickListener.onOneMoreTryClickListener();}
                }
           
        });
        findViewById(R.id.close_button_fail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    
    public interface onOneMoreTryClickListener {
        public void onOneMoreTryClickListener();
    }
}
