/*
 * Asks the server for the current user's state in one course and opens that course's detail
 * screen. getData posts the course id asynchronously. A Handler bound to the calling thread then
 * stores the returned user state and tourist flag and passes them to the registered
 * onCompleteListener, or shows the server's error text as a toast. commitsuss separately builds an
 * Intent from the stored list item plus the values given to the setters, and starts the detail
 * activity. Only the Activity constructor sets the Context that commitsuss starts the activity
 * with, and setters affect the Intent only if they run before commitsuss.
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

public class CommonCheckHomeStateUtil {
    /**
     * List item whose ids and flags become Intent extras in jumpToCourseDetail; when it is null,
     * commitsuss does nothing.
     */
    private CourseListEntity.PaginateDataBean mPaginateData;
    /**
     * Clicked list position, forwarded as the position extra only when greater than 0, so position
     * 0 is never sent.
     */
    private int mClickPos;
    /**
     * Set only by the Activity constructor; jumpToCourseDetail starts the detail screen through
     * it.
     */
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
     * userState and isH3cTourist cache the last successful reply and stay 0 until one arrives,
     * which is what the getters return before then.
     */
    private int userState;
    private int isH3cTourist;

    public CommonCheckHomeStateUtil() {
    }

    /**
     * Full setup for opening the detail screen: activity supplies the Context and paginateData the
     * Intent extras, while courseId is used only by getData.
     */
    public CommonCheckHomeStateUtil(Activity activity, String courseId, CourseListEntity.PaginateDataBean paginateData, int position, boolean isSettingHome, boolean isBigData, int courseOrder) {
        this.mContext = activity;
        this.mClickPos = position;
        this.mCourseId = courseId;
        this.mPaginateData = paginateData;
        this.isSettingHome = isSettingHome;
        this.mIsBigData = isBigData;
        this.mCourseOrder = courseOrder;
    }

    /**
     * Receives the parsed state from getData; when none is set, the result is only cached in the
     * fields.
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
     * Query-only constructor: enough for getData, but it leaves mContext null, so commitsuss needs
     * the Activity constructor instead.
     */
    public CommonCheckHomeStateUtil(String courseId) {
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
     * The anonymous Handler is created on the calling thread, so that thread needs a Looper and is
     * where the reply is handled; the lint annotation only silences the warning about the inner
     * Handler class.
     */
    @SuppressLint("HandlerLeak")
    public void getData() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("courseId", mCourseId);
        // Calls cancelLoadingDialog before sending, so this request opens no loading dialog of its
        // own; the handler calls it again when the reply arrives.
        LoadingProgressDialog.cancelLoadingDialog();
        VolcanoHttpUtil.sendAsyncPostRequest(
                getClass().getSimpleName(),
                "volcano.volbeacon.h3c.checkUserState",
                Configs.VERSION_1,
                maps, new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        LoadingProgressDialog.cancelLoadingDialog();
                        // arg1 carries the request code passed as the last-but-one argument, so
                        // only replies tagged CHECK_USER_STATE_URL are handled and any other code
                        // is ignored.
                        switch (msg.arg1) {
                            case Vars.CHECK_USER_STATE_URL:
                                // A non-zero arg2 marks a failed request, and obj then holds the
                                // message text shown to the user.
                                if (msg.arg2 != 0) {
                                    if (msg.obj != null) {
                                        String m = (String) msg.obj;
                                        AeduToastUtil.show(m);
                                    }
                                } else {
                                    try {
                                        // On success obj is expected to be the
                                        // CheckUserStateEntity parsed from the class given to the
                                        // request; a null result leaves the cached state untouched
                                        // and the listener is not called.
                                        CheckUserStateEntity result = (CheckUserStateEntity) msg.obj;
                                        if (result != null) {
                                            userState = result.getUserState();
                                            isH3cTourist = result.getIsH3cTourist();
                                            if (mOnCompleteListener != null) {
                                                mOnCompleteListener.onComplete(userState, isH3cTourist);
                                            }
                                        }
                                    } catch (Exception e) {
                                        if (msg.obj != null) {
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
     * Opens the detail screen for mPaginateData, using whatever flags the setters have stored by
     * now.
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
        // Course type 6 selects the face-detail action; every other value opens the standard
        // course detail.
        if (6 == paginateData.getCourseEtype()) {
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
        } else {
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        }
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        // Id extras are added only when non-null and numeric ones only when positive, so the
        // receiver sees a missing key for null or 0; for example markType 0 adds nothing, while
        // markType 2 adds markType=2.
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
        // isBigData and isFromStudyCenter are always sent, even when false.
        intent.putExtra("isBigData",mIsBigData);
        if (mCourseOrder>0) {
            intent.putExtra("courseOrder", mCourseOrder);
        }
        // fromFlag is added only on an exact match of that marker string; the default empty value
        // sends nothing, and the field must not be null because equals is called on it.
        if (fromSysIntentUtilToCourseFlag.equals("fromSysIntentUtilToCourseFlag")){
            intent.putExtra("fromFlag","fromSysIntentUtilToCourseFlag");
        }
        if (mTaskNodeListBean != null) {
            intent.putExtra("dataBean",mTaskNodeListBean);
        }
        intent.putExtra("isFromStudyCenter", isFromStudyCenter);
        // The study state is sent only when positive, so an unset value of 0 leaves the extra out.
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
     * Task node passed as the dataBean extra when non-null.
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
     * Called on the Handler's thread once per successful reply that carries a non-null entity.
     */
    public interface onCompleteListener{
        void onComplete(int userState, int isH3cTourist);
    }
}
