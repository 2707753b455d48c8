/*
 * Sends the home-screen requests: module content, teacher list, course and resource rankings, an
 * exam check and a shop time state. Each method fills a new map of string parameters and passes
 * it, with a service name, VERSION_1 and a response type, to VolcanoHttpUtil.sendAsyncPostRequest,
 * handing tag, handler and who through unchanged. The class holds no state, so the calls are
 * independent of each other.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.entity.HomeEliteTeacherInfoEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;
import net.ralrivel.project.corelib.entity.KnowledgeRankingEntity;
import net.ralrivel.project.corelib.entity.ShopTimeEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IHomeModuleModel;

public class HomeModuleModelImpl implements IHomeModuleModel {
    /**
     * 首页模块中的数据
     *
     * @param tag
     * @param userId
     * @param moduleId
     * @param pageNo
     * @param pageSize
     * @param handler
     * @param who
     */
    @Override
    public void getHomeModuleData(String tag, String userId, String moduleId, int pageNo, int pageSize, Handler handler, int who) {
        // Paged content of one home module for a user; ints go as decimal strings, e.g. pageSize
        // 20 becomes "20".
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("moduleId", moduleId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.listHomeModuleContent", Configs.VERSION_1, params, handler, who, HomeModuleEntity.class);
    }

    @Override
    public void getEliteTeacher(String tag, int pageNo, int pageSize, Handler handler, int who) {
        // The map stays empty, so the request carries no parameters; the TypeToken subclass lets
        // the reply be parsed as a List of HomeEliteTeacherInfoEntity.
        Map<String, String> params = new HashMap<>();
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.listTeacher", Configs.VERSION_1, params, handler, who, new TypeToken<List<HomeEliteTeacherInfoEntity>>(){});

    }

    @Override
    public void getNewGoodCourse(String tag, int range, int cycle, int pageNo, int pageSize, Handler handler, int who) {
        // range and cycle travel as text beside the paging values; getHottestCourese sends the
        // same four keys and reply type to a different service.
        Map<String, String> params = new HashMap<>();
        params.put("range", String.valueOf(range));
        params.put("cycle", String.valueOf(cycle));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.course.rankingList", Configs.VERSION_1, params, handler, who, HomeCourseRankingEntity.class);

    }

    @Override
    public void getHottestCourese(String tag, int range, int cycle, int pageNo, int pageSize, Handler handler, int who) {
        Map<String, String> params = new HashMap<>();
        params.put("range", String.valueOf(range));
        params.put("cycle", String.valueOf(cycle));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.hottestCourseList", Configs.VERSION_1, params, handler, who, HomeCourseRankingEntity.class);

    }

    @Override
    public void getKnowledgeRank(String tag, int range, int cycle, int pageNo, int pageSize, Handler handler, int who) {
        // Range, cycle, pageNo and pageSize are sent here, like the two course ranking calls.
        Map<String, String> params = new HashMap<>();
        params.put("range", String.valueOf(range));
        params.put("cycle", String.valueOf(cycle));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // The reply type differs from the course rankings: KnowledgeRankingEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.resource.rankingList", Configs.VERSION_1, params, handler, who, KnowledgeRankingEntity.class);
    }

    /**
     * 检查考试是否过期,是否能参加
     * @param tag
     * @param trainTaskId
     * @param userId
     * @param handler
     * @param who
     */
    @Override
    public void checkExam(String tag, String trainTaskId, String userId, Handler handler, int who) {
        // The answer comes back as a CommonEntity.
        Map<String, String> params = new HashMap<String, String>();
        params.put("trainTaskId", trainTaskId);
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.advertisement.checkExam", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void getShopTimeState(String tag, Handler handler, int who) {
        // No parameters are needed; the reply is parsed as ShopTimeEntity.
        Map<String,String> params = new HashMap<>();
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.getShopTimeState", Configs.VERSION_1, params, handler, who, ShopTimeEntity.class);

    }
}
