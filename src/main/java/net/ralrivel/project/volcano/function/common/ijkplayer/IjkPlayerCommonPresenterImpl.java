package net.ralrivel.project.volcano.function.common.ijkplayer;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICourseModel;

import org.json.JSONObject;

import java.util.ArrayDeque;

/**
 * 播放器的实现层
 */
public class IjkPlayerCommonPresenterImpl extends BasePresenter<IjkPlayerCommonView> implements IjkPlayerCommonPresenter, WeakReferenceHandler.IHandleMessage {

    private ICourseModel mCourseModel;

    /**
     * Flag of the upload whose reply is being handled, taken from mPendingCompletions when the
     * reply arrives.
     */
    private boolean mIsCompletion = false;

    /**
     * Completion flags of uploads still waiting for their reply, in the order they were sent.
     */
    private final ArrayDeque<Boolean> mPendingCompletions = new ArrayDeque<>();

    public IjkPlayerCommonPresenterImpl(Context context, IjkPlayerCommonView view) {
        super(context, view);

        mCourseModel = (ICourseModel) getMvpModel("course_model");
    }

    /**
     * 上传视频时长
     *
     * @param isComletion
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param actionId
     * @param userVideoId
     * @param actionType
     * @param length
     * @param position
     * @param maxPosition
     */
    @Override
    public void videoLength(boolean isComletion, String userId, String projectId, String trainId, String trainTaskId, String actionId, String userVideoId, int actionType, int length, int position, int maxPosition) {
        mIsCompletion = isComletion;
        mPendingCompletions.add(isComletion);
        // 590737 is the request code; handleMessage uses it in arg1 to route this reply, so both
        // places must keep the same value.
        mCourseModel.commitVideoLength(Vars.COURSE_VIDEO_RECORD_REQUEST, getDefaultTag(), userId, projectId, trainId, trainTaskId, actionId, userVideoId, actionType, length, position, maxPosition, getHandler(this));

    }

    /**
     * 自动播放下一个：  接口
     *
     * @param trainTaskId
     */

    @Override
    public void autoPlay(String trainTaskId) {
        // 591216 tags the auto-play request; the reply is matched on it in handleMessage.
        mCourseModel.studyAutoPlay(Vars.STUDY_AUTO_PLAY, getDefaultTag(), trainTaskId, getHandler(this));
    }


    @Override
    public void handleMessage(Message msg) {
        if (Vars.COURSE_VIDEO_RECORD_REQUEST == msg.arg1) {
            Boolean pending = mPendingCompletions.poll();
            if (pending != null) {
                mIsCompletion = pending;
            }
        }
        // Replies can arrive after the view is detached; without this check every getView() call
        // below would fail.
        if (getView() == null) {
            return;
        }
        if (Vars.COURSE_VIDEO_RECORD_REQUEST == msg.arg1) {
            // arg2 of 0 means the request succeeded; any other value is a failure.
            if (msg.arg2 == 0) {
                Log.e("shangchuanshichang", "上传时长成功");
                getView().onUploadTimeSucc();
            } else {
                getView().onUploadTimeFail();
                Log.e("shangchuanshichang", "上传时产失败");
            }

            // Called on success and on failure alike, with the flag of the videoLength call this
            // reply belongs to.
            getView().onComPletionUpdate(mIsCompletion);
        }

        if (Vars.STUDY_AUTO_PLAY == msg.arg1) {

            if (msg.arg2 == 0) {
                JSONObject jsonObject = (JSONObject) msg.obj;

                // The view is told only when the reply is a JSON object whose state is 1; any
                // other reply is dropped silently.
                if (jsonObject != null && jsonObject.has("state") && 1 == jsonObject.optInt("state")) {
                    getView().onStudyAutoPlay(jsonObject);
                }
            }

        }
    }
}
