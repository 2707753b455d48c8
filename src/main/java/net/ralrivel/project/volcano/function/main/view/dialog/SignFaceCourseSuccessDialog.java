/*
 * Shows a popup after a successful face-course sign-out, with the user's avatar and a highlighted
 * line giving the course name and the sign-out order number. The constructor copies the course
 * name, avatar URL and sequence out of the entity. onCreate then finds the views and fills them,
 * so initView has to run before initData. The buttons hand control back to the host through three
 * optional listeners: close, jump to the introduce tab, and finish-and-continue. From the home
 * screen, finish-and-continue also starts the face course detail screen with the entity's ids.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.StudyProjectSignEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class SignFaceCourseSuccessDialog extends Dialog implements View.OnClickListener{
    private TextView mContentTv;
    private TextView mOneMoreTimeTryTv;
    private TextView mLearnNextTv;
    private Context mContext;
    private String mCourseName;
    private int mSequence;
    private String mUserImageUrl;
    private StudyProjectSignEntity mEntity;
    private RoundedImageView mHeadIv;
    private boolean isFromHome = false;
    private String mExtraActivityEname;

    private onFinishActivityListener mOnFinishActivityListener;
    public void setOnFinishActivityListener(onFinishActivityListener listener) {
        this.mOnFinishActivityListener = listener;
    }
    private onJumpToIntroduceTabListener mOnJumpToIntroduceTabListener;
    private onCancleClickListener mOncancleClickListener;

    public void setmOncancleClickListener(onCancleClickListener mOncancleClickListener) {
        this.mOncancleClickListener = mOncancleClickListener;
    }

    public void setmOnJumpToIntroduceTabListener(onJumpToIntroduceTabListener listener) {
        this.mOnJumpToIntroduceTabListener = listener;
    }

    /**
     * Each field is copied only from a non-null entity, and only when that value is non-null, so a
     * missing value leaves the field at null or zero. The entity itself is kept because the click
     * handlers read its ids.
     */
    public SignFaceCourseSuccessDialog(Context context,StudyProjectSignEntity entity,boolean isFromHome) {
        super(context, R.style.common_home_dialog_style);
        setContentView(R.layout.dialog_home_sign_out);
        this.mContext = context;
        this.isFromHome=isFromHome;
        if (entity!=null){
            this.mEntity = entity;
            if (entity.getUserImageUrl()!=null){
                this.mUserImageUrl = entity.getUserImageUrl();
            }
            if (entity.getCourseEname()!=null){
                this.mCourseName = entity.getCourseEname();
            }
            if (Integer.valueOf(entity.getSequence()) != null){
                this.mSequence = entity.getSequence();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void show() {
        // Without a logged-in user the dialog never becomes visible. onCreate runs on the first
        // show, so the user check in initData is a second guard.
        if (UserManager.getInstance().getCurrentUser() == null) {
            return;
        }
        super.show();
    }

    /**
     * With no logged-in user the dialog is not shown, and no text or avatar is set.
     */
    private void initData() {
        UserEntity userEntity =UserManager.getInstance().getCurrentUser();
        if(userEntity==null){
            this.dismiss();
            return;
        }
        // The course name and the sequence are wrapped in font tags so Html.fromHtml renders them
        // in the highlight color. With sequence 3 the second highlighted span reads "3个".
        String content = "恭喜你在"
                + "“<font color=\"#FFBB5B\">" + mCourseName + "</font>”"
                +"签退中第<font color=\"#FFBB5B\">"+mSequence+"个</font>成功签退";
        mContentTv.setText(Html.fromHtml(content));
        // The avatar comes from the entity's URL, not from the current user's profile, and the
        // large default avatar resource is passed alongside it.
        ImageUtil.loadQuarter(mHeadIv, R.mipmap.res_app_avatar_default_user_large, mUserImageUrl);
    }

    private void initView() {
        mContentTv = (TextView)findViewById(R.id.home_sign_dialog_content);
        mOneMoreTimeTryTv = (TextView)findViewById(R.id.home_sign_dialog_see_detail);
        mLearnNextTv = (TextView)findViewById(R.id.home_sign_dialog_learn_next);
        mHeadIv = (RoundedImageView)findViewById(R.id.round_iv_home_sign_dialog_head);
        // The content text is registered too, but its id has no case in onClick, so tapping it
        // falls to the default branch and does nothing.
        mContentTv.setOnClickListener(this);
        mOneMoreTimeTryTv.setOnClickListener(this);
        mLearnNextTv.setOnClickListener(this);
        // Closing dismisses first and then notifies the cancel listener, if one is set.
        this.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOncancleClickListener != null){
                    mOncancleClickListener.onCancle();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home_sign_dialog_learn_next://进入课程详情页面
                // The finish callback runs before any detail screen is started and before dismiss,
                // whether or not the dialog came from the home screen.
                if (mOnFinishActivityListener != null){
                    mOnFinishActivityListener.onFinishActivity();
                }
                if(isFromHome) {
                    // The detail screen is launched by intent action only when the dialog was
                    // opened from the home screen. The intent carries the entity's project, train,
                    // task and course ids, isSignUp set to 1, and a flag naming the home sign
                    // dialog as the source.
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    intent.putExtra("projectId", mEntity.getProjectId());
                    intent.putExtra("trainId", mEntity.getTrainId());
                    intent.putExtra("trainTaskId", mEntity.getTrainTaskId());
                    intent.putExtra("courseId", mEntity.getCourseId());
                    intent.putExtra("isSignUp", 1);
                    intent.putExtra("fromHomeSignDialogFlag",true);
                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                    mContext.startActivity(intent);
                }
                this.dismiss();
                break;
            case R.id.home_sign_dialog_see_detail://跳转到活动介绍的tab
                // The entity is handed to the listener so the host can open the introduce tab for
                // it. The dialog is dismissed even when no listener is set.
                if (mOnJumpToIntroduceTabListener !=null){
                    mOnJumpToIntroduceTabListener.onJumpToIntroduce(mEntity);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface onCancleClickListener{
        void onCancle();
    }
    public interface onJumpToIntroduceTabListener{
        void onJumpToIntroduce(StudyProjectSignEntity entity);
    }

    public interface onFinishActivityListener{
        void onFinishActivity();
    }


}
