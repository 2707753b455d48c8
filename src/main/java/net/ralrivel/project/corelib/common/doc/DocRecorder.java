/*
 * Counts study seconds on the main looper, starting from the last saved length, and reports the
 * total to the callback each second. The running total is uploaded every 60 unsaved seconds and
 * again on stop. start and stop switch one self-reposting tick runnable on and off. upload resets
 * the unsaved counter and posts the total to either the URL or the document study-record service.
 * The assessment callback fires at most once per instance, and not at all if the saved length
 * already meets the target.
 */
package net.ralrivel.project.corelib.common.doc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.common.ScoreChangeToast;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;

/**
 * 文档/网页类学习活动的学习时长记录：start 后每秒累计（接着上次的学习时长 length），
 * 每分钟和 stop 时把累计时长提交到服务器；达到考核时长（assessmentLength）时回调一次。
 */
public class DocRecorder {
    /** 网页（URL）学习活动 */
    private static final int RECORD_TYPE_URL = 1;
    /** 提交间隔（秒） */
    private static final int UPLOAD_INTERVAL = 60;

    /**
     * onTimeTick gets the running total each second, onUploadTime gets the total just before it is
     * posted, and onUploadTimeSucc gets the result of a successful post.
     */
    public interface Callback {
        void onAssessmentLengthReached();

        void onTimeTick(int study_time);

        void onUploadTime(int study_time);

        void onUploadTimeSucc(JSONObject res);
    }

    private final int mRecordType;
    private final Map<String, String> mParams;
    private final Callback mCallback;
    private final int mAssessmentLength;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Total seconds, including the length carried over from lastState.
     */
    private int mStudyTime;
    /**
     * Seconds counted since the last upload; reaching UPLOAD_INTERVAL triggers the next one.
     */
    private int mUnsavedTime;
    private boolean mRunning;
    /**
     * Once set, it stays true, so onAssessmentLengthReached is called only once.
     */
    private boolean mAssessmentReached;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mStudyTime++;
            mUnsavedTime++;
            mCallback.onTimeTick(mStudyTime);
            // An assessment length of 0 or less turns this check off. For example, length 50 with
            // assessmentLength 52 fires on the second tick.
            if (!mAssessmentReached && mAssessmentLength > 0 && mStudyTime >= mAssessmentLength) {
                mAssessmentReached = true;
                mCallback.onAssessmentLengthReached();
            }
            if (mUnsavedTime >= UPLOAD_INTERVAL) {
                upload();
            }
            // Reposts itself until stop removes it, giving about one tick per second.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * @param recordType 1 网页（URL），其他为文本/图片文档
     * @param lastState  上次学习的状态，取其中的 length（已学时长）与 assessmentLength（考核时长）
     * @param params     提交时的通用参数（userId、trainId、actionId 等）
     */
    public DocRecorder(int recordType, JSONObject lastState, Map<String, String> params, Callback callback) {
        mRecordType = recordType;
        // A null map becomes an empty one. The given map is kept as the base, and each upload
        // copies it before adding length.
        mParams = params == null ? new HashMap<String, String>() : params;
        mCallback = callback;
        mStudyTime = lastState == null ? 0 : lastState.optInt("length");
        mAssessmentLength = lastState == null ? 0 : lastState.optInt("assessmentLength");
        // Set here so a resumed session that already meets the target never fires the callback
        // again.
        mAssessmentReached = mAssessmentLength > 0 && mStudyTime >= mAssessmentLength;
    }

    /**
     * 开始计时；已在计时时不重复开始
     */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        // The first tick comes after one second, so starting adds no time at once.
        mHandler.postDelayed(mTick, 1000);
    }

    /**
     * 停止计时并提交未提交的时长
     */
    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        // Nothing is uploaded when no second has passed since the last upload.
        if (mUnsavedTime > 0) {
            upload();
        }
    }

    private void upload() {
        // The counter is reset before the request, so seconds counted while it is in flight go to
        // the next upload. The posted length is the running total, not the increase since the last
        // upload.
        mUnsavedTime = 0;
        final int studyTime = mStudyTime;
        mCallback.onUploadTime(studyTime);
        Map<String, String> params = new HashMap<>(mParams);
        params.put("length", String.valueOf(studyTime));
        String service = mRecordType == RECORD_TYPE_URL
                ? "volcano.volbeacon.study.activity.url.studyRecord"
                : "volcano.volbeacon.study.activity.etext.studyRecord";
        VolcanoHttpUtil.sendAsyncPostRequest(getClass().getSimpleName(), service, Configs.VERSION_1, params,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.arg2 != 0) {
                            return;
                        }
                        // A successful response whose object is not a JSONObject is passed on as
                        // an empty JSONObject.
                        JSONObject result = msg.obj instanceof JSONObject ? (JSONObject) msg.obj : new JSONObject();
                        // The credit toast appears only when the result has both credit and
                        // diffCreditRanking, and it disappears after one second.
                        if (result.has("credit") && result.has("diffCreditRanking")) {
                            new ScoreChangeToast(VolcanoApplication.getInstance(), result.optDouble("credit"), 1000);
                        }
                        mCallback.onUploadTimeSucc(result);
                    }
                }, 0, JSONObject.class);
    }
}
