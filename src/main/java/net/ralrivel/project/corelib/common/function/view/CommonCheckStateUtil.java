/*
 * Decides, before a course opens, whether the user must first complete their account details.
 * getData posts the course id to the checkUserState API and handles the reply on a Handler created
 * on the calling thread. Depending on the state returned, it opens the account-info screen, shows
 * a toast, or builds and starts the course detail Intent from the stored course data. The course
 * id, course data, click position and flags are kept in fields set by the constructor and setters.
 * They must be in place before getData is called, because the callback reads them later.
 */
package net.ralrivel.project.corelib.common.function.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

public class CommonCheckStateUtil {
    /**
     * List position of the clicked course. It is sent as the "position" extra only when it is
     * above zero.
     */
    private int mClickPos;

    private Context mContext;
    private String mCourseId;
    private CourseListEntity.PaginateDataBean mPaginateData;
    /**
     * Chooses the branch taken in the reply: true checks userState, and false checks isH3cTourist.
     */
    private boolean isSettingHome;
    private boolean mIsBigData = false;
    /**
     * Starts empty, so the equals check in jumpToCourseDetail fails unless the setter passes that
     * exact flag.
     */
    private String fromSysIntentUtilToCourseFlag = "";
    /**
     * Sent as the "moduleType" extra with every detail Intent; setModeleType can replace this
     * default.
     */
    private ModuleTypeEnum moduleType = ModuleTypeEnum.MODULE_COURSE;
    private int mCourseOrder;
    /**
     * This field and userState are filled only from the latest checkUserState reply, and only in
     * the branch isSettingHome selects. Until then they stay zero.
     */
    private int isH3cTourist;
    private int userState;

    public int getIsH3cTourist() {
        return isH3cTourist;
    }

    public int getUserState() {
        return userState;
    }

    public CommonCheckStateUtil() {
    }

    /**
     * The activity is kept as the Context used to start every screen this class opens. clickPos
     * and courseOrder reach the Intent only when they are positive.
     */
    public CommonCheckStateUtil(Activity context, String courseId, CourseListEntity.PaginateDataBean paginateData, int clickPos, boolean isHome, boolean isBigData, int courseOrder) {
        mContext = context;
        mClickPos = clickPos;
        mCourseId = courseId;
        mPaginateData = paginateData;
        isSettingHome = isHome;
        mIsBigData = isBigData;
        mCourseOrder = courseOrder;
    }

    public void setmCourseId(String mCourseId) {
        this.mCourseId = mCourseId;
    }
    /**
     * Replaces the course that commitsuss and the tourist branch of getData open.
     */
    public void setData(CourseListEntity.PaginateDataBean paginateData) {
        mPaginateData=paginateData;
    }
    public void CommonCheckStateUtil(){}
    /**
     * Opens the stored course at once, with no state check. It does nothing if no course data is
     * set.
     */
    public void commitsuss(){
        jumpToCourseDetail(mPaginateData);
    }
    @SuppressLint("HandlerLeak")
    public void getData() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("courseId", mCourseId);
        // Closes any loading dialog already showing before the request is sent. The reply handler
        // closes it again, whatever the result.
        LoadingProgressDialog.cancelLoadingDialog();
        VolcanoHttpUtil.sendAsyncPostRequest(this.getClass().getSimpleName(), "volcano.volbeacon.h3c.checkUserState", Configs.VERSION_1, requestParams, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingProgressDialog.cancelLoadingDialog();
                switch (msg.arg1) {
                    // This is the same code passed as the request code at the end of the call, so
                    // only this request's reply is handled here. Any other arg1 is ignored.
                    case 591189:
                        if (msg.arg2 == 0) {
                            try {
                                CheckUserStateEntity checkUserStateEntity = (CheckUserStateEntity) msg.obj;
                                if (checkUserStateEntity != null) {
                                    // With isSettingHome true, userState is recorded. A value of 1
                                    // or 3 opens the account-info screen, 2 only shows a toast,
                                    // and any other value does nothing.
                                    if (isSettingHome) {
                                        userState=checkUserStateEntity.getUserState();
                                        if (1 == checkUserStateEntity.getUserState()) {
                                            Intent intent = new Intent(IntentActionContants.PERFECT_ACCOUNT_INFO);
                                            intent.putExtra("fromLib", "fromLib");
                                            mContext.startActivity(intent);
                                        } else if (2 == checkUserStateEntity.getUserState()) {
                                            //审核中的状态
                                            AeduToastUtil.show("账号升级审核中，请稍后");
                                        } else if (3 == checkUserStateEntity.getUserState()) {
                                            Intent intent = new Intent(IntentActionContants.PERFECT_ACCOUNT_INFO);
                                            intent.putExtra("fromLib", "fromLib");
                                            mContext.startActivity(intent);
                                        }
                                    } else {
                                        // Otherwise isH3cTourist decides: 1 opens the account-info
                                        // screen instead of the course. Any other value, zero
                                        // included, goes straight to the course detail.
                                        isH3cTourist=checkUserStateEntity.getIsH3cTourist();
                                        if (1 == isH3cTourist) {
                                            Intent intent = new Intent(IntentActionContants.PERFECT_ACCOUNT_INFO);
                                            intent.putExtra("fromLib", "fromLib");
                                            mContext.startActivity(intent);
                                        } else {
                                            jumpToCourseDetail(mPaginateData);
                                        }

                                    }

                                }
                            } catch (Exception e) {
                                // A reply body that is not a CheckUserStateEntity fails the cast
                                // above. If that body is text, the text is shown instead.
                                if (msg.obj instanceof String) {
                                    String s = (String) msg.obj;
                                    AeduToastUtil.show(s);
                                }
                            }
                        } else {
                            // On failure, obj is read as the error text and shown. A null obj
                            // shows nothing.
                            if (msg.obj != null) {
                                String s = (String) msg.obj;
                                AeduToastUtil.show(s);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 591189, CheckUserStateEntity.class);
    }

    /**
     * Builds the detail Intent from the given course and this object's fields. A null course opens
     * nothing.
     */
    private void jumpToCourseDetail(CourseListEntity.PaginateDataBean course) {
        if (course == null) {
            return;
        }
        Intent intent = null;
        // Course type 6 goes to the _FACE detail action, and every other type goes to the common
        // one.
        if (6 == course.getCourseEtype()) {

            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
        } else {

            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        }

        intent.putExtra("moduleType",moduleType);

        // Ids are added only when non-null, and counts only when above zero. The detail screen
        // then sees a missing key rather than null or zero.
        if(course.getProjectId()!=null){
            intent.putExtra("projectId", course.getProjectId());
        }
        if (course.getTrainId() != null) {
            intent.putExtra("trainId", course.getTrainId());
        }
        if (course.getTrainTaskId() != null) {
            intent.putExtra("trainTaskId", course.getTrainTaskId());
        }
        if (course.getCourseId() != null) {
            intent.putExtra("courseId", course.getCourseId());
        }
        if (course.getIsSignUp() > 0) {
            intent.putExtra("isSignUp", course.getIsSignUp());
        }
        if (course.getMarkType() > 0) {
            intent.putExtra("markType", course.getMarkType());
        }
        // For example, clickPos 0 (the first list row) adds no "position" extra, and a courseOrder
        // of -1 adds no "courseOrder" extra.
        if (mClickPos > 0) {
            intent.putExtra("position", mClickPos);
        }
        // isBigData, like moduleType, is sent every time; it is false by default.
        intent.putExtra("isBigData", mIsBigData);
        if (mCourseOrder > 0) {
            intent.putExtra("courseOrder", mCourseOrder);
        }
        // Only the exact flag string set through setFromSysIntentUtilToCourseFlag adds the
        // fromFlag extra.
        if (fromSysIntentUtilToCourseFlag.equals("fromSysIntentUtilToCourseFlag")) {
            intent.putExtra("fromFlag", "fromSysIntentUtilToCourseFlag");
        }
        mContext.startActivity(intent);
    }

    public void setFromSysIntentUtilToCourseFlag(String fromSysIntentUtilToCourseFlag) {
        this.fromSysIntentUtilToCourseFlag = fromSysIntentUtilToCourseFlag;
    }

    /**
     * Sets the module type sent with the next detail Intent.
     */
    public void setModeleType(ModuleTypeEnum moduleTypeEnum){
        this.moduleType=moduleTypeEnum;
    }

}
