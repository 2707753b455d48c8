/*
 * Dialog shown after a successful sign-in. It names the activity or course and the sign-in
 * sequence number, and offers buttons to go on to the next item or view details. The constructor
 * copies the entity's fields, and onCreate builds the views and the highlighted HTML message. The
 * isFromHome and isFromFaceCourse flags decide each button's path. For face-to-face courses,
 * navigation goes back through onJumpToIntroduceTabListener; otherwise the dialog starts an
 * Activity itself. Both buttons call onFinishActivityListener first.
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
import net.ralrivel.project.volcano.function.project.offline.view.OfflineProjectActivity;

public class SignSuccessDialog extends Dialog implements View.OnClickListener {

    private TextView mContentTv;
    private TextView mOneMoreTimeTryTv;
    private TextView mLearnNextTv;
    private RoundedImageView mHeadIv;

    private boolean isFromHome = false;//从首页跳转

    public void setOnFinishActivityListener(onFinishActivityListener mOnFinishActivityListener) {
        this.mOnFinishActivityListener = mOnFinishActivityListener;
    }

    private onFinishActivityListener mOnFinishActivityListener;

    public void setmOnJumpToIntroduceTabListener(onJumpToIntroduceTabListener mOnJumpToIntroduceTabListener) {
        this.mOnJumpToIntroduceTabListener = mOnJumpToIntroduceTabListener;
    }

    private onJumpToIntroduceTabListener mOnJumpToIntroduceTabListener;
    private Context mContext;
    private StudyProjectSignEntity mEntity;

    private String mUserImageUrl;//头像
    private String mExtraActivityEname;//离线签到
    private String mCourseName;//面授签到
    private int mSequence;//当前签到序号

    private boolean isFromFaceCourse = false;//面授

    /**
     * Only non-null entity fields are copied, so each string field stays null when its source is
     * null. The entity itself is kept for building navigation extras later.
     */
    public SignSuccessDialog(Context context, StudyProjectSignEntity entity, boolean isFromHome, boolean isFaceCourse) {
        super(context, R.style.common_home_dialog_style);
        setContentView(R.layout.dialog_home_sign);
        mContext = context;
        this.isFromHome = isFromHome;
        this.isFromFaceCourse = isFaceCourse;
        if (entity != null) {
            mEntity = entity;
            if (entity.getUserImageUrl() != null) {
                mUserImageUrl = entity.getUserImageUrl();
            }
            if (entity.getExtraActivityEname() != null) {
                mExtraActivityEname = entity.getExtraActivityEname();
            }
            if (entity.getCourseEname() != null) {
                mCourseName = entity.getCourseEname();
            }
            if (Integer.valueOf(entity.getSequence()) != null) {
                mSequence = entity.getSequence();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        UserEntity userEntity = UserManager.getInstance().getCurrentUser();
        if (userEntity == null) {
            dismiss();
            return;
        }
        // Face-to-face mode names the course and the other mode names the extra activity. Both
        // names and the sequence are wrapped in colored font tags that Html.fromHtml renders.
        String content = "恭喜你在“<font color=\"#FFBB5B\">" + (isFromFaceCourse ? mCourseName : mExtraActivityEname)
                + "</font>”签到中第<font color=\"#FFBB5B\">" + mSequence + "个</font>成功签到";
        mContentTv.setText(Html.fromHtml(content));
        ImageUtil.loadQuarter(mHeadIv, R.mipmap.res_app_avatar_default_user_large, mUserImageUrl);
    }

    private void initView() {
        mContentTv = (TextView) findViewById(R.id.home_sign_dialog_content);
        mOneMoreTimeTryTv = (TextView) findViewById(R.id.home_sign_dialog_see_detail);
        mLearnNextTv = (TextView) findViewById(R.id.home_sign_dialog_learn_next);
        mHeadIv = (RoundedImageView) findViewById(R.id.round_iv_home_sign_dialog_head);
        // In face-to-face mode, the detail button is relabeled to view the course details, which
        // matches the callback path in onClick.
        if (isFromFaceCourse) {
            mOneMoreTimeTryTv.setText("查看课程详情");
        }
        mContentTv.setOnClickListener(this);
        mOneMoreTimeTryTv.setOnClickListener(this);
        mLearnNextTv.setOnClickListener(this);
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then notifies the cancel listener, if one was set through
                // setmOncancleClickListener.
                dismiss();
                if(mOncancleClickListener!=null){
                    mOncancleClickListener.onCancle();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The finish listener fires before any navigation, and the dialog is dismissed on
            // every path of this branch.
            case R.id.home_sign_dialog_learn_next:
                if (mOnFinishActivityListener != null) {
                    mOnFinishActivityListener.onFinishActivity();
                }
                // Navigation happens only when the dialog was opened from the home screen;
                // otherwise this button just finishes and dismisses.
                if (isFromHome) {// 学习下一个项目
                    if (isFromFaceCourse) {
                        if (mOnJumpToIntroduceTabListener != null) {
                            // true tells the receiver that the next-item path was taken, as
                            // opposed to the detail path below, which passes false.
                            mOnJumpToIntroduceTabListener.onJumpToIntroduce(mEntity, true);
                        }
                    } else {
                        // Implicit intent resolved by action name. It carries the project, train
                        // and train-task ids.
                        Intent toProjectIntent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                        toProjectIntent.putExtra("projectId", mEntity.getProjectId());
                        toProjectIntent.putExtra("trainId", mEntity.getTrainId());
                        toProjectIntent.putExtra("trainTaskId", mEntity.getTrainTaskId());
                        mContext.startActivity(toProjectIntent);
                    }
                }
                dismiss();
                break;
            // Clicks on the message text are consumed with no effect.
            case R.id.home_sign_dialog_content:
                break;
            case R.id.home_sign_dialog_see_detail:
                if (mOnFinishActivityListener != null) {
                    mOnFinishActivityListener.onFinishActivity();
                }
                // 查看签到项目详情
                if (isFromFaceCourse) {
                    if (mOnJumpToIntroduceTabListener != null) {
                        mOnJumpToIntroduceTabListener.onJumpToIntroduce(mEntity, false);
                    }
                } else {
                    // Explicit start of OfflineProjectActivity. It passes the task id as well, the
                    // whole entity as extraData, and the project module type.
                    Intent intent = new Intent(mContext, OfflineProjectActivity.class);
                    intent.putExtra("projectId", mEntity.getProjectId());
                    intent.putExtra("trainId", mEntity.getTrainId());
                    intent.putExtra("trainTaskId", mEntity.getTrainTaskId());
                    intent.putExtra("taskId", mEntity.getTaskId());
                    intent.putExtra("extraData", mEntity);
                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                    mContext.startActivity(intent);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Called when a button is about to navigate, so the host can finish its Activity first.
     */
    public interface onFinishActivityListener {
        public void onFinishActivity();
    }

    /**
     * isLearnNext is true from the next-item button and false from the detail button.
     */
    public interface onJumpToIntroduceTabListener {
        public void onJumpToIntroduce(StudyProjectSignEntity entity, boolean isLearnNext);
    }

    /**
     * Notified only from the close button, after the dialog is dismissed.
     */
    private onCancleClickListener mOncancleClickListener;

    public void setmOncancleClickListener(onCancleClickListener mOncancleClickListener) {
        this.mOncancleClickListener = mOncancleClickListener;
    }

    public  interface onCancleClickListener {
        public void onCancle();
    }
}
