package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Home module data; requestCode is passed back with the Handler result.
 */
public interface IHomeModuleModel extends IAeduMvpModel{

    public void getHomeModuleData(String tag, String userId, String moduleId,int pageNo,int pageSize, Handler mHandler,int requestCode);



    /**
     * 首页热门课程统计
     * @param tag
     * @param mHandler
     */
    void getHottestCourese(String tag,int range,int cycle,int pageNo,int pageSize,Handler mHandler,int requestCode);


    /**
     * 获取知识排行榜
     *
     * @param tag
     * @param mHandler
     */
    void getKnowledgeRank(String tag, int range,int cycle, int pageNo,int pageSize,Handler mHandler,int requestCode);

    /**
     * 获取新课好课
     *
     * @param tag
     * @param mHandler
     */
    void getNewGoodCourse(String tag, int range,int cycle, int pageNo,int pageSize,Handler mHandler,int requestCode);

    /**
     * 获取名师轮播
     *
     * @param tag
     * @param mHandler
     */
    void getEliteTeacher(String tag, int pageIndex,int pageSize,Handler mHandler,int requestCode);

    /**
     * 获取商城打开时间
     *
     * @param tag
     * @param mHandler
     */
    void getShopTimeState(String tag, Handler mHandler,int requestCode);

    /**
     * 根据模块接口地址获取权限接口
     *
     * @param tag
     * @param trainTaskId
     * @param userId
     * @param mHandler
     */
    void checkExam(String tag, String trainTaskId,String userId,Handler mHandler,int requestCode);
}
