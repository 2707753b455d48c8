package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Learning report requests, answered through the Handler.
 */
public interface ILearningReportModel extends IAeduMvpModel{

    /**
     * 获取学习报告数据
     * @param userId
     * @param map
     * @param mHandler
     */
    public void getLearningReportData(String userId, Map<String, String> map, Handler mHandler);

    /**
     *
     * 获取学习数据
     * 列出学习记录
     * @param userId
     * @param authToken
     * @param extra
     * @param mHandler
     */
    void getStudyData(int userId, String authToken, String extra, String type, Handler mHandler);

    /**
     * url picks which detail list to load; pageIndex pages through it.
     */
    public void getStudyDataDetail(int userId, String authToken, String extra, String url, int pageIndex, Handler mHandler);
}
