/*
 * Sends exam-related requests: three entrance lookups, entering an exam, a ranking list, and two
 * resolve requests whose results are parsed into TeacherExamGetPaperResultDTO. The three entrance
 * methods send the response first to their own main-looper Handler. When msg.arg2 is 0, that
 * handler reads the raw JSONObject, starts ScoreChangeActivity if the object has both credit and
 * diffCreditRanking, and converts it to ExamStudyEntranceEntity with GsonUtil. It then forwards a
 * copy of the message to the caller's handler whatever arg2 was. The other methods give the
 * caller's handler directly to VolcanoHttpUtil.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.common.ScoreChangeActivity;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherExamGetPaperResultDTO;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IExamModel;

import org.json.JSONObject;

public class ExamModelImpl implements IExamModel {
    /**
     * Unlike the other two entrance methods, this one skips the score screen when isfromFaceCourse
     * is true, but the conversion to ExamStudyEntranceEntity still happens.
     */
    @Override
    public void studyCourseEntranceData(String tag, String userId, final int who, final String projectId, String trainId, String trainTaskId, String taskId, final boolean isfromFaceCourse, final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("taskId", taskId);
        // An inner main-looper Handler takes the place of the caller's, so the score check and the
        // Gson conversion run on the main thread before the caller sees the result. The request
        // asks for a raw JSONObject so the score keys can be checked first.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.exam.studyCourseEntrance", Configs.VERSION_1, params, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only an arg2 of 0 makes the handler treat obj as a JSONObject and convert it;
                // any other arg2 leaves msg.obj as it was.
                if (msg.arg2 == 0) {
                    JSONObject object = (JSONObject) msg.obj;
                    // Both keys must be present, and optDouble and optInt then read them. For
                    // example, {"credit":2.5,"diffCreditRanking":3} starts ScoreChangeActivity
                    // with 2.5 and 3.
                    if(null!=object&&object.has("credit")&&object.has("diffCreditRanking")&&!isfromFaceCourse){
                        ScoreChangeActivity.start(object.optDouble("credit"),object.optInt("diffCreditRanking"));
                    }
                    if (object != null) {
                        // The parsed entity replaces the JSONObject, so the caller's handler gets
                        // an ExamStudyEntranceEntity when a body arrived, and a null obj when none
                        // did.
                        msg.obj = GsonUtil.fromJson(object.toString(), ExamStudyEntranceEntity.class);
                    }
                }
                // Message.obtain(msg) makes a copy because the Looper recycles msg once
                // handleMessage returns, and the copy is forwarded for every arg2 value.
                handler.sendMessage(Message.obtain(msg));
            }
        }, who, JSONObject.class);
    }

    @Override
    public void enterExam(String tag, String userId, final int who, String projectId, String trainId, String trainTaskId, String taskId, final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("taskId", taskId);
        // The result is sent with the caller's who, and obj stays a raw
        // JSONObject.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.exam.studyCourseActivity", Configs.VERSION_1, params, handler, who, JSONObject.class);
    }

    @Override
    public void studyEntranceData(String tag, String userId, final int who, String projectId, String trainId, String trainTaskId, String taskId, final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("taskId", taskId);
        // Same flow as studyCourseEntranceData but against the studyOtherEntrance name, and with
        // no face-course exception: the score screen opens whenever both keys are present.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.exam.studyOtherEntrance", Configs.VERSION_1, params, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    JSONObject object = (JSONObject) msg.obj;
                    //解析积分情况
                    if(null!=object&&object.has("credit")&&object.has("diffCreditRanking")){
                        ScoreChangeActivity.start(object.optDouble("credit"),object.optInt("diffCreditRanking"));
                    }
                    if (object != null) {
                        msg.obj = GsonUtil.fromJson(object.toString(), ExamStudyEntranceEntity.class);
                    }
                }
                handler.sendMessage(Message.obtain(msg));
            }
        }, who, JSONObject.class);
    }

    @Override
    public void examCenterEntranceData(String tag, String userId, final int who, String projectId, String trainId, String trainTaskId, String taskId, String examCenterId, final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("taskId", taskId);
        params.put("examCenterId", examCenterId);
        // Adds examCenterId, targets the exam-center entrance name, and handles the response the
        // same way as the other entrance methods.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.examCenter.entrance", Configs.VERSION_1, params, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    JSONObject object = (JSONObject) msg.obj;
                  //解析积分情况
                    if(null!=object&&object.has("credit")&&object.has("diffCreditRanking")){
                        ScoreChangeActivity.start(object.optDouble("credit"),object.optInt("diffCreditRanking"));
                    }
                    if (object != null) {
                        msg.obj = GsonUtil.fromJson(object.toString(), ExamStudyEntranceEntity.class);
                    }
                }
                handler.sendMessage(Message.obtain(msg));
            }
        }, who, JSONObject.class);
    }

    /**
     * Chooses the endpoint by userId. An empty userId sends no userId field and posts to
     * rankingList, while a non-empty one is added and posts to userRanking. The caller supplies
     * the result class, and the who code is fixed at 0.
     */
    @Override
    public void getRankingList(String tag, String userId, String taskId, String trainTaskId, int pageNo, int pageSize, Class<?> cls, Handler handler) {
        String url;
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(userId)) params.put("userId", userId);
        params.put("taskId", taskId);
        params.put("trainTaskId", trainTaskId);
        // Paging fields follow the same rule as elsewhere: a value of zero or below is left out of
        // the request.
        if(pageNo > 0) params.put("pageNo", String.valueOf(pageNo));
        if(pageSize > 0) params.put("pageSize", String.valueOf(pageSize));
        if (TextUtils.isEmpty(userId)) {
            url = "volcano.volbeacon.user.examCenter.rankingList";
        } else {
            url = "volcano.volbeacon.user.examCenter.userRanking";
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag, url, Configs.VERSION_1, params, handler, 0, cls);
    }

    @Override
    public void enterExamParseStudyOtherResolve(String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler){
    	 Map<String, String> params = new HashMap<String, String>();
         params.put("userId", userId);
         params.put("projectId", projectId);
         params.put("trainId", trainId);
         params.put("trainTaskId", trainTaskId);
         params.put("taskId", taskId);
         // The request is tagged with this class's simple name instead of the tag parameter. It
         // uses Configs.VERSION_2 and the fixed code Vars.STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST in
         // place of a caller-chosen who.
         VolcanoHttpUtil.sendAsyncPostRequest(getClass().getSimpleName(), "volcano.volbeacon.study.activity.exam.studyOtherResolve", Configs.VERSION_2, params,
         		handler, Vars.STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST, TeacherExamGetPaperResultDTO.class);
    }

    @Override
    public void enterExamParseStudyCourseResolve(String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler) {
   	 Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("taskId", taskId);
        // Same as enterExamParseStudyOtherResolve except for the studyCourseResolve name. Both
        // methods pass the same code, so a handler cannot tell their results apart by that code
        // alone.
        VolcanoHttpUtil.sendAsyncPostRequest(getClass().getSimpleName(), "volcano.volbeacon.study.activity.exam.studyCourseResolve", Configs.VERSION_2, params,
        		handler, Vars.STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST, TeacherExamGetPaperResultDTO.class);
    }
}
