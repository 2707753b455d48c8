/*
 * Checks the user's state for a course on the server while a loading dialog is visible, and
 * separately opens the course detail screen from a list item. getData sends the course id and
 * shows a progress dialog on mContext. A Handler created on the calling thread closes the dialog
 * on reply, caches userState and isH3cTourist and forwards them to onCompleteListener, or toasts
 * the error text. commitsuss turns mPaginateData and the values given to the setters into Intent
 * extras and starts the matching activity through mContext. mContext is set only by the Activity
 * constructor, and both the dialog and the jump are given mContext.
 */
package net.ralrivel.project.volcano.function.course;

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
import net.ralrivel.project.corelib.entity.ProjectDetailStudyListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

public class CommonCheckStateUtil {
    /**
     * Source of the ids and flags copied into the detail Intent; a null value makes commitsuss
     * return without starting anything.
     */
    private CourseListEntity.PaginateDataBean mPaginateData;
    /**
     * Position of the tapped item, sent as the position extra only when above 0.
     */
    private int mClickPos;
    private Context mContext;
    private boolean isSettingHome;
    private boolean mIsBigData = false;
    private String fromSysIntentUtilToCourseFlag = "";
    private static final int COMMITSUSS = 5;
    private int mCourseOrder;
    private ModuleTypeEnum moduleType =ModuleTypeEnum.MODULE_COURSE ;//大数据模块类型 课程模块 或项目模块
    private ProjectDetailStudyListEntity.TaskNodeListBean mTaskNodeListBean;
    private boolean isFromStudyCenter = false;
    private int mSetStudyState;//设置的学习状态 （从什么状态在进入详情页面时设置为什么状态）
    private String mCourseId;
    /**
     * Last values read from a successful reply; both remain 0 until the first one, and the getters
     * return them as stored.
     */
    private int userState;
    private int isH3cTourist;

    public CommonCheckStateUtil() {
    }

    /**
     * Only constructor that sets mContext, which getData hands to the loading dialog and
     * jumpToCourseDetail uses to start the activity.
     */
    public CommonCheckStateUtil(Activity activity, String courseId, CourseListEntity.PaginateDataBean paginateData, int position, boolean isSettingHome, boolean isBigData, int courseOrder) {
        this.mContext = activity;
        this.mClickPos = position;
        this.mCourseId = courseId;
        this.mPaginateData = paginateData;
        this.isSettingHome = isSettingHome;
        this.mIsBigData = isBigData;
        this.mCourseOrder = courseOrder;
    }

    /**
     * Optional callback; without it a successful reply only updates the cached fields.
     */
    private onCompleteListener mOnCompleteListener;

    public void setmOnCompleteListener(onCompleteListener onCompleteListener) {
        this.mOnCompleteListener = onCompleteListener;
    }

    public int getIsH3cTourist() {
        return isH3cTourist;
    }

    public int getUserState() {
        return userState;
    }

    /**
     * Sets just the course id, which getData needs; mContext stays null here.
     */
    public CommonCheckStateUtil(String courseId) {
        this.mCourseId = courseId;
    }

    public void setmCourseId(String courseId) {
        this.mCourseId = courseId;
    }

    public void setData(CourseListEntity.PaginateDataBean paginateData) {
        this.mPaginateData = paginateData;
    }

    public void CommonCheckStateUtil() {
    }

    /**
     * The Handler is built on the calling thread, so that thread must have a Looper and receives
     * handleMessage; the annotation only suppresses lint's warning about the inner Handler class.
     */
    @SuppressLint("HandlerLeak")
    public void getData() {
        Map<String, String> maps = new HashMap<String, String>();
        // An empty id is left out of the request entirely: "" sends no courseId key while "42"
        // sends courseId=42. A null id is not equal to "" and is still put into the map.
        if (!"".equals(mCourseId)) {
            maps.put("courseId", mCourseId);
        }
        // The dialog opened here is closed at the top of handleMessage, whatever the reply.
        LoadingProgressDialog.showLoadingProgressDialog(mContext);
        VolcanoHttpUtil.sendAsyncPostRequest(
                getClass().getSimpleName(),
                "volcano.volbeacon.h3c.checkUserState",
                Configs.VERSION_1,
                maps, new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        LoadingProgressDialog.cancelLoadingDialog();
                        // Only replies whose arg1 equals the request code given to
                        // sendAsyncPostRequest are processed; any other code falls to the empty
                        // default.
                        switch (msg.arg1) {
                            case Vars.CHECK_USER_STATE_URL:
                                // Non-zero arg2 means the request failed, and obj then carries the
                                // error text for the toast.
                                if (msg.arg2 != 0) {
                                    if (msg.obj != null) {
                                        String m = (String) msg.obj;
                                        AeduToastUtil.show(m);
                                    }
                                } else {
                                    // A failed cast to the entity falls back to showing obj as a
                                    // message when obj is a String.
                                    try {
                                        CheckUserStateEntity result = (CheckUserStateEntity) msg.obj;
                                        // A null entity skips both the field update and the
                                        // listener call, so earlier cached values stay.
                                        if (result != null) {
                                            userState = result.getUserState();
                                            isH3cTourist = result.getIsH3cTourist();
                                            if (mOnCompleteListener != null) {
                                                mOnCompleteListener.onComplete(userState, isH3cTourist);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // The instanceof test keeps an obj of any other type from
                                        // reaching the toast, so nothing is shown for it.
                                        if (msg.obj instanceof String) {
                                            String m = (String) msg.obj;
                                            AeduToastUtil.show(m);
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }

                }, Vars.CHECK_USER_STATE_URL, CheckUserStateEntity.class);
    }

    /**
     * Uses mPaginateData and the flags stored through the setters at the moment of the call.
     */
    public void commitsuss() {
        jumpToCourseDetail(mPaginateData);
    }

    /**
     * 跳到课程详情
     */
    private void jumpToCourseDetail(CourseListEntity.PaginateDataBean paginateData) {
        if (paginateData == null) {
            return;
        }
        Intent intent;
        // Course type 6 uses the face-detail action; any other type uses the regular course detail
        // action.
        if (6 == paginateData.getCourseEtype()) {
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
        } else {
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        }
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        // Object extras are put only when non-null and int extras only when positive, so the
        // receiver must treat an absent key as the default; for example isSignUp 0 is omitted and
        // isSignUp 1 is sent.
        if (paginateData.getProjectId() != null) {
            intent.putExtra("projectId", paginateData.getProjectId());
        }
        if (paginateData.getTrainId() != null) {
            intent.putExtra("trainId", paginateData.getTrainId());
        }
        if (paginateData.getTrainTaskId() != null) {
            intent.putExtra("trainTaskId", paginateData.getTrainTaskId());
        }
        if (paginateData.getCourseId() != null) {
            intent.putExtra("courseId", paginateData.getCourseId());
        }
        if (paginateData.getIsSignUp() > 0) {
            intent.putExtra("isSignUp", paginateData.getIsSignUp());
        }
        if (paginateData.getMarkType() > 0) {
            intent.putExtra("markType", paginateData.getMarkType());
        }
        if (mClickPos > 0) {
            intent.putExtra("position", mClickPos);
        }
        // Unlike the other flags, isBigData and isFromStudyCenter are put unconditionally, false
        // included.
        intent.putExtra("isBigData",mIsBigData);
        if (mCourseOrder>0) {
            intent.putExtra("courseOrder", mCourseOrder);
        }
        // Only the exact marker string adds fromFlag; the initial "" adds nothing, and a null
        // value must not be set because equals is called on the field.
        if (fromSysIntentUtilToCourseFlag.equals("fromSysIntentUtilToCourseFlag")){
            intent.putExtra("fromFlag","fromSysIntentUtilToCourseFlag");
        }
        if (mTaskNodeListBean != null) {
            intent.putExtra("dataBean",mTaskNodeListBean);
        }
        intent.putExtra("isFromStudyCenter", isFromStudyCenter);
        // A study state of 0, the unset default, sends no state extra.
        if (mSetStudyState>0) {
            intent.putExtra("state",mSetStudyState);
        }
        mContext.startActivity(intent);
    }

    public void setFromSysIntentUtilToCourseFlag(String fromSysIntentUtilToCourseFlag) {
        this.fromSysIntentUtilToCourseFlag = fromSysIntentUtilToCourseFlag;
    }

    public void setModeleType(ModuleTypeEnum moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Stores the task node that becomes the dataBean extra when not null.
     */
    public void set(ProjectDetailStudyListEntity.TaskNodeListBean taskNodeListBean) {
        mTaskNodeListBean = taskNodeListBean;
    }

    public void isFromStudyCenter(boolean isFromStudyCenter) {
        this.isFromStudyCenter = isFromStudyCenter;
    }

    public void setStudyState(int setStudyState) {
        this.mSetStudyState = setStudyState;
    }

    /**
     * Invoked on the Handler's thread with the two cached values, once per successful reply whose
     * entity is non-null.
     */
    public interface onCompleteListener{
        void onComplete(int userState, int isH3cTourist);
    }
}
