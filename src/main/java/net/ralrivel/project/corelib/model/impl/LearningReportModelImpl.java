/*
 * Requests the learning report and monthly study data through VolcanoHttpUtil, each with its own
 * request code from Vars, and delivers the parsed reply to the caller's Handler.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.entity.LearningReportEntity;
import net.ralrivel.project.corelib.entity.MyStudyDataEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.ILearningReportModel;

import org.json.JSONObject;

/**
 * ClassName: 学情分析数据处理实现类<br>
 *
 */
public class LearningReportModelImpl implements ILearningReportModel{


    /**
     * 获取学情报告数据
     *
     * @param tag 请求标识，在页面退出时取消绑定用
     * @param params 请求参数集合
     * @param handler 请求后回调的handler
     */
    @Override
    public void getLearningReportData(String tag, Map<String, String> params,Handler handler) {
        // The report call uses Configs.VERSION_2, while both study data calls use VERSION_1. The
        // caller's params are passed through unchanged.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.studyReport", Configs.VERSION_2, params, handler, Vars.USER_STUDYREPORT_REQUEST, LearningReportEntity.class);
    }

	@Override
	public void getStudyData(int who, String tag, String userId, String yearMonth,
			Handler handler) {
		// userId and yearMonth are sent as given; the format of yearMonth is not checked here.
		Map<String,String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("yearMonth", yearMonth);
		VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.studyData", Configs.VERSION_1, params, handler, Vars.USER_STUDY_DATA_REQUEST, MyStudyDataEntity.class);
	}

	@Override
	public void getStudyDataDetail(int who, String tag, String yearMonth, String userId, int etype,
			Handler handler) {
		Map<String,String> params = new HashMap<>();
		params.put("yearMonth", yearMonth);
		params.put("userId", userId);
		// etype is sent as its decimal string, so 3 becomes "3". The reply is requested as a plain
		// org.json JSONObject rather than an entity class.
		params.put("etype", String.valueOf(etype));
		VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.studyDataDetail", Configs.VERSION_1, params, handler, Vars.USER_STUDY_DATA_DETAIL_REQUEST, JSONObject.class);
	}

}
