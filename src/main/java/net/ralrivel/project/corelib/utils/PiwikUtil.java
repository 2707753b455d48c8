/*
 * Sends Piwik analytics hits (screen views, click events and searches) through one static tracker
 * that init must set up before any call has effect. Click events are looked up by tag in a static
 * table that maps each tag to an event name and a screen path. The same tags can be set on views,
 * so onSingleTapUp can report any tagged, visible view that contains the touch point. A lifecycle
 * callback registered in init reports each resumed activity as a screen and dispatches queued hits
 * once no started activity is left.
 */
package net.ralrivel.project.corelib.utils;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.global.UserManager;

import org.piwik.sdk.Piwik;
import org.piwik.sdk.Tracker;
import org.piwik.sdk.TrackerConfig;
import org.piwik.sdk.extra.TrackHelper;

/**
 * Static-only helper; all state lives in the static fields below and is shared by every caller, so
 * the first successful init decides where hits go.
 */
public class PiwikUtil {

    /**
     * Tracker built by init; null until then, and every tracking method checks it and returns
     * early while it is null.
     */
    private static Tracker mTracker;

    /**
     * Passed to setApplicationDomain in init.
     */
    private static final String applicationDomain = "用到";

    /**
     * Builder factory from TrackHelper.track(); each screen, event or search call starts a new
     * builder from it and sends it with mTracker.
     */
    private static TrackHelper mTrackHelper;

    /**
     * Held statically so that repeated init calls register the lifecycle callback on the
     * application only once.
     */
    private static SimpleActivityLifecycleCallbacks mLifecycleCallbacks;

    /**
     * First segment of every screen path built by makeFullPath.
     */
    private static final String EVENT_CATEGORY_ANDROID = "android";

    /**
     * Maps a click tag to a two-element array of event name and screen path; event(String, Float)
     * uses element 0 as the event action and element 1 as the event category. The keys double as
     * view tags searched by onSingleTapUp, so a tag must be unique within a window to avoid double
     * reporting.
     */
    private static final Map<String, String[]> clickEventMap = new HashMap<>();

    static {
        //个人中心-学习报告
        clickEventMap.put("mine_study_report_tag", new String[]{"学习报告", "个人中心/学习报告"});
        // Each put adds one tag; a repeated key would silently replace the earlier entry, since
        // this is a plain HashMap.
        clickEventMap.put("mine_learning_data_picker_tag", new String[]{"学习报告详情页内日历icon", "个人中心/学习报告/详情页内日历icon"});
        clickEventMap.put("mine_check_report_tag", new String[]{"学习报告中-查看报告", "个人中心/学习报告/查看报告"});
        clickEventMap.put("mine_course_report_tag", new String[]{"学习报告中-课程", "个人中心/学习报告/课程"});
        clickEventMap.put("mine_exam_report_tag", new String[]{"学习报告中-考试", "个人中心/学习报告/考试"});
        clickEventMap.put("mine_live_report_tag", new String[]{"学习报告中-直播", "个人中心/学习报告/直播"});
        clickEventMap.put("mine_ask_report_tag", new String[]{"学习报告中-问答", "个人中心/学习报告/问答"});
        clickEventMap.put("mine_vote_report_tag", new String[]{"学习报告中-问卷&投票", "个人中心/学习报告/问卷&投票"});
        clickEventMap.put("mine_project_report_tag", new String[]{"学习报告中-项目", "个人中心/学习报告/项目"});
        clickEventMap.put("mine_knowledge_report_tag", new String[]{"学习报告中-知识", "个人中心/学习报告/知识"});

        //个人中心-点击我的足迹
        clickEventMap.put("mine_setting_home_footprint_tag", new String[]{"我的足迹", "个人中心/我的足迹"});

        //个人中心-点击我的礼品
        clickEventMap.put("mine_setting_home_gift_tag", new String[]{"我的礼品", "个人中心/我的礼品"});

        //个人中心-点击我的积分
        clickEventMap.put("mine_setting_home_integral_tag", new String[]{"我的积分", "个人中心/我的积分"});

        //个人中心-点击我的关注
        clickEventMap.put("mine_setting_home_focus_tag", new String[]{"我的关注", "个人中心/我的关注"});

        //个人中心-积分商城
        clickEventMap.put("mine_integral_mall_tag", new String[]{"积分商城", "个人中心/积分商城"});

        //个人中心-联系客服
        clickEventMap.put("mine_setting_home_customer_tag", new String[]{"联系客服", "个人中心/联系客服"});

        //个人中心-系统设置
        clickEventMap.put("mine_setting_home_setting_tag", new String[]{"系统设置", "个人中心/系统设置"});

        //个人中心-头像
        clickEventMap.put("mine_setting_home_header_pic_tag", new String[]{"头像", "个人中心/我的头像"});

        //个人中心-签到
        clickEventMap.put("mine_setting_home_sing_in_tag", new String[]{"签到", "个人中心/我的签到"});

        //个人中心-我的发布
        clickEventMap.put("mine_setting_home_mine_release_tag", new String[]{"我的发布", "个人中心/我的发布"});

        //个人中心-我的消息
        clickEventMap.put("mine_setting_home_mine_message_tag", new String[]{"我的消息", "个人中心/我的消息"});

        //首页
        clickEventMap.put("home_fragment_image_ad_tag", new String[]{"轮播图点击量", "首页/轮播图"});
        clickEventMap.put("home_fragment_iv_scan_tag", new String[]{"扫一扫", "首页/扫一扫"});
        clickEventMap.put("home_course_center_tag", new String[]{"点击课程中心", "首页/课程中心"});
        clickEventMap.put("home_knowledge_tag", new String[]{"点击知识库", "首页/知识库"});
        clickEventMap.put("home_question_tag", new String[]{"点击问答", "首页/问答"});
        clickEventMap.put("home_live_tag", new String[]{"点击直播", "首页/直播"});
        clickEventMap.put("home_ranking_tag", new String[]{"点击排行榜", "首页/排行榜"});
        clickEventMap.put("home_upm_notice_top_tag", new String[]{"点击头条", "首页/头条"});
        clickEventMap.put("home_schedules_more_tag", new String[]{"点击待办", "首页/待办"});
        clickEventMap.put("home_backlog_layout_tag", new String[]{"进入待办项", "首页/待办项"});
        // Several tags share one screen path and differ only in event name, so they report under
        // the same category with distinct actions.
        clickEventMap.put("home_course_refresh_tag", new String[]{"点击换一换", "首页/推荐课程模块"});
        clickEventMap.put("home_course_img_tag", new String[]{"第一屏四门课程的点击量", "首页/推荐课程模块"});
        clickEventMap.put("home_course_img_not_first_page_tag", new String[]{"点击非第一屏课程数量", "首页/推荐课程模块"});
        clickEventMap.put("home_new_res_refresh_tag", new String[]{"点击换一换", "首页/最热资料"});
        clickEventMap.put("home_new_res_tag", new String[]{"点击资料", "首页/最热资料"});
        clickEventMap.put("home_ask_list_tag", new String[]{"点击换一换", "首页/正在热议"});
        clickEventMap.put("home_heated_discussion_tag", new String[]{"点击查看热议内容", "首页/正在热议"});
        clickEventMap.put("home_search_tag", new String[]{"首页搜索", "首页/搜索"});

        //搜索点击
        clickEventMap.put("search_course_center_tag", new String[]{"课程中心搜索", "课程中心/课程中心搜索"});
        clickEventMap.put("search_knowledge_tag", new String[]{"知识中心搜索", "知识库/知识库搜索"});
        clickEventMap.put("search_find_home_tag", new String[]{"互动·话题搜索", "发现/互动和话题搜索"});
        clickEventMap.put("search_ask_tag", new String[]{"问答搜索", "问答/问答搜索"});
        clickEventMap.put("search_speak_tag", new String[]{"说说搜索", "说说/说说搜索"});
        clickEventMap.put("search_live_tag", new String[]{"直播搜索", "直播/直播搜索"});

        //发现列表点击
        clickEventMap.put("find_home_top_tab_select_activity", new String[]{"选择活动", "发现"});
        clickEventMap.put("find_home_top_tab_select_qa", new String[]{"选择问答", "发现"});
        clickEventMap.put("find_home_top_tab_select_interaction", new String[]{"选择动态", "发现"});
        clickEventMap.put("find_home_top_tab_select_topic", new String[]{"选择话题", "发现"});

        clickEventMap.put("find_interaction_filter_all", new String[]{"选择全部", "发现/互动"});
        clickEventMap.put("find_interaction_filter_int", new String[]{"选择动态", "发现/互动"});
        clickEventMap.put("find_interaction_filter_shuoshuo", new String[]{"选择说说", "发现/互动"});
        clickEventMap.put("find_interaction_filter_pk", new String[]{"选择PK", "发现/互动"});
        clickEventMap.put("find_interaction_click_pencel", new String[]{"点击铅笔图标", "发现/互动"});
        clickEventMap.put("find_interaction_click_pub", new String[]{"点击发布按钮", "发现/互动/发布"});

        //首页---课程详情
        clickEventMap.put("home_recommend_into_course_detail", new String[]{"首页进入课程详情", "课程详情"});
        //课程中心---课程详情
        clickEventMap.put("course_center_into_course_detail", new String[]{"课程中心进入课程详情", "课程详情"});
        //学习中心---课程详情
        clickEventMap.put("study_center_into_course_detail", new String[]{"学习中心进入课程详情", "课程详情"});
        //我的足迹---课程详情
        clickEventMap.put("footprint_into_course_detail", new String[]{"足迹进入课程详情", "课程详情"});
        //专题详情---课程详情
        clickEventMap.put("special_detail_into_course_detail", new String[]{"专题详情进入课程详情", "课程详情"});
        //首页Banner---课程详情
        clickEventMap.put("home_advertisement_into_course_detail", new String[]{"首页Banner进入课程详情", "课程详情"});
        //地图详情---课程详情
        clickEventMap.put("map_detail_into_course_detail", new String[]{"学习地图进入课程详情", "课程详情"});
        //项目详情---课程详情
        clickEventMap.put("project_detail_into_course_detail", new String[]{"项目详情进入课程详情", "课程详情"});

        //课程详情---点击 记录课程视频观看次数
        clickEventMap.put("course_detail_video_play", new String[]{"记录视频观看次数", "课程详情"});
        //课程详情---点击 记录课程视频观看时长
        clickEventMap.put("course_detail_video_watch_length", new String[]{"记录视频观看时长", "课程详情"});
        //课程详情---点击 课程简介标签被点击量
        clickEventMap.put("course_detail_summary_click", new String[]{"课程简介标签点击量", "课程详情"});
        //课程详情---点击 课程目录标签被点击量
        clickEventMap.put("course_detail_catalog_click", new String[]{"课程目录标签点击量", "课程详情"});
        //课程详情---点击 课程讲义标签被点击量
        clickEventMap.put("course_detail_doc_click", new String[]{"课程讲义标签点击量", "课程详情"});
        //课程详情---点击 课程讨论标签被点击量
        clickEventMap.put("course_detail_discuss_click", new String[]{"课程讨论标签点击量", "课程详情"});
        //课程详情---点击 打开课程笔记数量
        clickEventMap.put("course_detail_open_notes", new String[]{"打开课程笔记", "课程详情"});
        //课程详情---点击 点击做笔记按钮被点击的数量
        clickEventMap.put("course_detail_keep_note", new String[]{"做笔记", "课程详情"});
        //课程详情---点击 点击评论框被点击量
        clickEventMap.put("course_detail_discuss_input_click", new String[]{"点击评论框", "课程详情"});
        //课程详情---点击 发表评论被点击量
        clickEventMap.put("course_detail_discuss_publish", new String[]{"发表评论", "课程详情"});
        //课程详情---点击 点击评分icon被点击量
        clickEventMap.put("course_detail_rating_click", new String[]{"点击评分icon", "课程详情"});
        //课程详情---点击 提交评分后被点击量
        clickEventMap.put("course_detail_rating_save", new String[]{"提交评分", "课程详情"});
        //课程详情---点击 点击一级目录被点击量
        clickEventMap.put("course_detail_catalog_expand", new String[]{"点击一级目录", "课程详情/目录"});

        //课程详情---课程简介---点击 主讲教师的被点击量
        clickEventMap.put("course_detail_lecturer_item_click", new String[]{"主讲教师的点击量", "课程简介"});

        //课程中心---进入项目详情
        clickEventMap.put("course_center_int_project_detail", new String[]{"课程中心进入项目详情", "项目详情"});
        //首页Banner---进入项目详情
        clickEventMap.put("home_banner_int_project_detail", new String[]{"首页Banner进入项目详情", "项目详情"});
        //首页待办---进入项目详情
        clickEventMap.put("home_todo_int_project_detail", new String[]{"首页待办进入项目详情", "项目详情"});
        //学习中心---进入项目详情
        clickEventMap.put("study_center_int_project_detail", new String[]{"学习中心进入项目详情", "项目详情"});
        //个人中心---进入项目详情
        clickEventMap.put("mine_center_int_project_detail", new String[]{"个人中心进入项目详情", "项目详情"});
        //项目详情---点击 点击一级目录的收起按钮的数量
        clickEventMap.put("project_detail_tree_view_first_level_click", new String[]{"点击一级目录的收起按钮的数量", "项目详情"});
        //项目详情---点击 点击项目下活动的数量
        clickEventMap.put("project_detail_tree_view_activity_click", new String[]{"点击项目下活动的数量", "项目详情"});

        //点击滑动学习目标下的圆圈饼状图
        clickEventMap.put("study_home_goals_scroll", new String[]{"点击滑动学习目标下的圆圈饼状图", "学习中心"});

        //点击查看学习目标详情
        clickEventMap.put("study_home_goals_view_detail", new String[]{"查看学习目标详情", "学习中心"});

        //课程学习标签点击量
        clickEventMap.put("study_center_tab_course_click", new String[]{"课程学习标签点击量", "学习中心"});
        //培训项目标签点击量
        clickEventMap.put("study_center_tab_project_click", new String[]{"培训项目标签点击量", "学习中心"});
        //学习专题标签点击量
        clickEventMap.put("study_center_tab_special_click", new String[]{"学习专题标签点击量", "学习中心"});
        //学习地图标签点击量
        clickEventMap.put("study_center_tab_map_click", new String[]{"学习地图标签点击量", "学习中心"});
        //考试标签点击量
        clickEventMap.put("study_center_tab_exam_click", new String[]{"考试标签点击量", "学习中心"});

        //课程-讨论-点赞按钮被点击量
        clickEventMap.put("course_discuss_support", new String[]{"课程-讨论-点赞按钮被点击量", "课程/讨论"});
        //    项目-讨论-点赞按钮被点击量
        clickEventMap.put("project_discuss_support", new String[]{"项目-讨论-点赞按钮被点击量", "项目/讨论"});
        //学习地图-讨论-点赞按钮被点击量
        clickEventMap.put("map_discuss_support", new String[]{"学习地图-讨论-点赞按钮被点击量", "学习地图/讨论"});
        //线下活动-讨论-点赞按钮被点击量
        clickEventMap.put("extra_discuss_support", new String[]{"线下活动-讨论-点赞按钮被点击量", "线下活动/讨论"});
        //课程-讨论-回复-点赞按钮被点击量
        clickEventMap.put("course_discuss_reply_support", new String[]{"课程-讨论-回复-点赞按钮被点击量", "课程/讨论/回复"});
        //项目-讨论-回复-点赞按钮被点击量
        clickEventMap.put("project_discuss_reply_support", new String[]{"项目-讨论-回复-点赞按钮被点击量", "项目/讨论/回复"});
        //学习地图-讨论-回复-点赞按钮被点击量
        clickEventMap.put("map_discuss_reply_support", new String[]{"学习地图-讨论-回复-点赞按钮被点击量", "学习地图/讨论/回复"});
        //线下活动-讨论-回复-点赞按钮被点击量
        clickEventMap.put("extra_discuss_reply_support", new String[]{"线下活动-讨论-回复-点赞按钮被点击量", "线下活动/讨论/回复"});

        //点击详情页右上角的地图简介的数量
        clickEventMap.put("map_stage_summary_click", new String[]{"点击详情页右上角的地图简介的数量", "学习地图/阶段列表"});
        //学习地图上数字的点击数量
        clickEventMap.put("map_detail_activity_click", new String[]{"学习地图上数字的点击数量", "学习地图详情"});
        //学习地图内，讨论icon的点击量
        clickEventMap.put("map_detail_discuss_icon_click", new String[]{"学习地图内，讨论icon的点击量", "学习地图详情"});
        //地图上，数字下课程的点击数量
        clickEventMap.put("map_detail_activity_course_click", new String[]{"地图上，数字下课程的点击数量", "学习地图详情"});
        //专题详情页中，点击课程的数量
        clickEventMap.put("special_detail_course_item_click", new String[]{"专题详情页中，点击课程的数量", "专题详情"});

        //点击进入考试的数量
        clickEventMap.put("exam_enter_count", new String[]{"点击进入考试的数量", "考试中心"});
        //手机端完成考试总数量
        clickEventMap.put("exam_sunmitted_on_phone", new String[]{"手机端完成考试总数量", "考试中心"});
        //点击“查看考试排名”的数量
        clickEventMap.put("exam_view_ranking", new String[]{"点击“查看考试排名”的数量", "考试中心"});
        //点击“查看解析”的数量
        clickEventMap.put("exam_view_parse", new String[]{"点击“查看解析”的数量", "考试中心"});

        //项目讨论标签点击量
        clickEventMap.put("project_detail_discuss_click", new String[]{"项目讨论标签点击量", "项目性详情"});
        //线下活动讨论点击量
        clickEventMap.put("extra_detail_discuss_click", new String[]{"线下活动讨论点击量", "线下活动"});
        //学习地图讨论点击次数
        clickEventMap.put("study_map_discuss_click", new String[]{"学习地图讨论点击次数", "学习地图"});

        //说说点击的埋点信息
        //最新点击量
        clickEventMap.put("speak_best_new_tag", new String[]{"最新点击量", "说说/说说主页"});
        //最热点击量
        clickEventMap.put("speak_best_host_tag", new String[]{"最热点击量", "说说/说说主页"});
        //右上角相机icon点击量
        clickEventMap.put("speak_video_tag", new String[]{"右上角相机icon点击量", "说说/说说主页"});
        //点击查看说说
        clickEventMap.put("speak_home_item_tag", new String[]{"点击查看说说", "说说/说说列表"});
        //说说详情查看评论
        clickEventMap.put("speak_detail_see_comment", new String[]{"说说详情查看评论", "说说/说说详情"});
        //说说详情发表评论
        clickEventMap.put("speak_detail_comment_tag", new String[]{"说说详情发表评论", "说说/说说详情"});
        //说说详情点赞
        clickEventMap.put("speak_detail_support_tag", new String[]{"说说详情点赞", "说说/说说详情"});

        //问答的埋点
        //全部问题功能点击量
        clickEventMap.put("ask_answer_all_problem_tag", new String[]{"全部问题功能点击量", "发现/问答"});
        //全部问题选择数量
        clickEventMap.put("ask_question_popup_menu_classify_all_tag", new String[]{"全部问题选择数量", "发现/问答"});
        //只看悬赏的选择数量
        clickEventMap.put("ask_question_popup_menu_classify_tag", new String[]{"只看悬赏的选择数量", "发现/问答"});
        //发现铅笔的点击量
        clickEventMap.put("find_ask_qa_tag", new String[]{"发现铅笔的点击量", "发现/发现中心"});
        //关注点击量
        clickEventMap.put("ask_detail_focus_on_state_tag", new String[]{"关注点击量", "发现/问答/问答详情"});
        //提问题数量
        clickEventMap.put("ask_commit_ask_content_tag", new String[]{"提问题数量", "发现/问答/提问"});
        //选择匿名回答的数量
        clickEventMap.put("ask_anonymous_tag", new String[]{"选择匿名回答的数量", "发现/问答/问答详情"});
        //等待回答下的内容点击量
        clickEventMap.put("waiting_answer_content_click_tag", new String[]{"等待回答下的内容点击量", "发现/问答/等待回答"});
        //点击别人回答的数量
        clickEventMap.put("find_question_layout_tag", new String[]{"问答详情", "发现/问答/点击回答"});
        //发送回答统计数量
        clickEventMap.put("ask_detail_find_question_content_tag", new String[]{"问答详情", "发现/问答/发送回答"});
    }


    /**
     * Strips leading and trailing slashes and prefixes the fixed category, e.g. "/mine/report/"
     * becomes "/android/mine/report" and "home" becomes "/android/home"; inner repeated slashes
     * are kept.
     */
    private static String makeFullPath(String path) {
        return "/" + EVENT_CATEGORY_ANDROID + "/" + path.replaceAll("^/+", "").replaceAll("/+$", "");
    }

    /**
     * init Piwik
     *
     * @param app             {@link Application}
     * @param siteID          piwik siteID
     * @param trackerUserName userName
     */
    public static void init(Application app, int siteID, String trackerUserName) {
        // Creates a fresh tracker on every call, so calling init again replaces the previous
        // tracker and helper while the lifecycle callback stays the same.
        mTracker = Piwik.getInstance(app).newTracker(TrackerConfig.createDefault("http://stats.example/", siteID));
        //定时同步 piwik 日志到 piwik 服务器
        mTracker.setDispatchInterval(5);
        mTracker.setApplicationDomain(applicationDomain);
        // Hits from this tracker carry the given user name as their user id until init runs again.
        mTracker.setUserId(trackerUserName);
        // Assigned after the tracker, and every tracking method checks both fields, so a call made
        // before init finishes is dropped with a log line.
        mTrackHelper = TrackHelper.track();
        // resume 时统计页面，所有 activity 停止后上传日志
        if (mLifecycleCallbacks == null) {
            // Registered only once per process; later init calls reuse it even with another
            // Application instance.
            mLifecycleCallbacks = new SimpleActivityLifecycleCallbacks();
            app.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        }
    }


    /**
     * 全路径为 /android/path
     *
     * @param path path
     */
    public static void screen(String path) {
        // A null title makes the title come from the last path segment.
        screen(path, null);
    }

    /**
     * @param o o 需声明 getScreenPath() 方法，可选声明 getScreenTitle() 方法
     */
    public static void screen(Object o) {
        // Resolved by reflection: getDeclaredMethod only finds a method declared on the object's
        // own class, not one inherited from a superclass, and any lookup or invoke failure leaves
        // path null so nothing is tracked.
        String path = null;
        try {
            Method method = o.getClass().getDeclaredMethod("getScreenPath");
            // Lets a private getScreenPath be called.
            method.setAccessible(true);
            path = String.valueOf(method.invoke(o));
        } catch (Exception ignored) {
        }
        // No screen path means the object is not meant to be tracked, so the optional title lookup
        // is skipped.
        if (path == null) {
            return;
        }

        // The title method is optional; when it is absent, throws, or returns null, screenTitle
        // stays null and the title falls back to the last path segment.
        String screenTitle = null;
        try {
            Method method = o.getClass().getDeclaredMethod("getScreenTitle");
            method.setAccessible(true);
            Object title = method.invoke(o);
            screenTitle = title == null ? null : String.valueOf(title);
        } catch (Exception ignored) {
        }
        // All object-based overloads end in screen(String, String), which does the init and
        // empty-path checks.
        screen(path, screenTitle);
    }

    /**
     * @param o           o不能为空 否则等于没有统计到
     * @param screenTitle 可以自身设置 如果没有设置 那么会用路径的最后的名字
     */
    public static void screen(Object o, String screenTitle) {
        // Same reflective path lookup as screen(Object), but the caller's title is used as given
        // and getScreenTitle is never read.
        String path = null;
        try {
            Method method = o.getClass().getDeclaredMethod("getScreenPath");
            method.setAccessible(true);
            path = String.valueOf(method.invoke(o));
        } catch (Exception ignored) {
        }
        if (path == null) {
            return;
        }
        screen(path, screenTitle);
    }

    /**
     * 全路径为 /android/path
     *
     * @param path        path
     * @param screenTitle 可以自身设置 如果没有设置 那么会用路径的最后的名字
     */
    public static void screen(@NonNull String path, String screenTitle) {
        // An empty path is rejected here together with the not-initialised case, so both log the
        // same message and send nothing.
        if (mTrackHelper == null || mTracker == null || TextUtils.isEmpty(path)) {
            Log.e("Piwik", "not inited");
            return;
        }
        // The hit URL uses the normalised path, while the fallback title below is taken from the
        // raw path.
        TrackHelper.Screen screen = mTrackHelper.screen(makeFullPath(path));
        // 如果没有设置 title 那么会采用最后一级的pathname
        String title = screenTitle;
        if (TextUtils.isEmpty(title)) {
            // Trailing slashes are dropped first so a path like "mine/report/" still yields a
            // non-empty last segment.
            String trimmedPath = path.replaceAll("/+$", "");
            // Example: "mine/report/" is trimmed to "mine/report" and gives "report"; "report/"
            // contains a slash, lastIndexOf returns -1, and substring(0) gives "report"; "home"
            // has no slash and is used whole.
            title = path.contains("/") ? trimmedPath.substring(trimmedPath.lastIndexOf("/") + 1) : path;
        }
        screen.title(title);
        // Hands the finished screen hit to the tracker, which queues it until the next dispatch.
        screen.with(mTracker);
    }

    /**
     * 按 tag 上报 clickEventMap 中登记的点击事件
     */
    public static void event(@NonNull String screenClassName) {
        // Unknown tags are dropped silently, with no log, so a misspelt tag simply produces no
        // event.
        if (!clickEventMap.containsKey(screenClassName)) {
            return;
        }
        // Sends the event with no numeric value.
        event(screenClassName, null);
    }

    /**
     * 按 tag 上报 clickEventMap 中登记的点击事件，val 可为空
     */
    public static void event(@NonNull String screenClassName, Float val) {
        if (!clickEventMap.containsKey(screenClassName)) {
            return;
        }
        // The null and length checks guard against an entry with fewer than two elements; every
        // entry in the static table has exactly two.
        String[] split = clickEventMap.get(screenClassName);
        if (split == null || split.length < 2) {
            return;
        }
        // Element 0 becomes the event action and element 1 the event category in the private
        // overload.
        String event = split[0];
        String screen = split[1];
        event(event, screen, val);
    }

    private static void event(@NonNull String eventName, String screenPath, Float value) {
        // Besides initialisation, an event also needs a logged-in user from UserManager and a
        // non-empty screen path; any failed condition logs the same "not inited" message and drops
        // the event.
        if (mTrackHelper == null || mTracker == null || TextUtils.isEmpty(screenPath) || UserManager.getInstance().getCurrentUser() == null) {
            Log.e("Piwik", "not inited");
            return;
        }
        // The screen path is the event category and the action gets a fixed " - android" suffix,
        // so the tag "home_search_tag" is sent with the category from its table entry and its
        // event name plus that suffix.
        TrackHelper.EventBuilder builder = mTrackHelper.event(screenPath, eventName + " - android");
        try {
            // The value is attached only when given; an exception from the builder is swallowed so
            // the event is still sent without a value.
            if (value != null) builder.value(value);
        } catch (Exception ignored) {
        }
        builder.with(mTracker);
    }

    public static void search(String query) {
        // -1 marks "no result count", which the main overload skips because it only sets a count
        // of zero or more.
        search(query, null, -1);
    }

    public static void search(String query, String category) {
        search(query, category, -1);
    }

    /**
     * Unlike events, searches need no logged-in user or category; only initialisation is checked.
     */
    public static void search(String query, String category, Integer count) {
        if (mTrackHelper == null || mTracker == null) {
            Log.e("Piwik", "not inited");
            return;
        }
        TrackHelper.Search search = mTrackHelper.search(query);
        // The category is attached only when non-empty, and the count only when zero or above.
        if (!TextUtils.isEmpty(category))
            search.category(category);
        if (count >= 0)
            search.count(count);
        search.with(mTracker);
    }

    /**
     * Forces queued hits to be sent now; called when the last started activity stops, and a no-op
     * before init.
     */
    private static void dispatch() {
        if (mTracker != null) {
            mTracker.dispatch();
        }
    }

    /**
     * Checks every registered tag against the whole window of the activity, so one tap can report
     * several events if several tagged views contain the point; iteration order follows the
     * HashMap and is unspecified.
     */
    public static void onSingleTapUp(Activity activity, MotionEvent e) {
        for (Map.Entry<String, String[]> entry : clickEventMap.entrySet()) {
            String screenClassName = entry.getKey();
            // findViewWithTag compares tags with equals, so a view tagged with the same string as
            // a map key is found; it returns the first match in the view tree.
            View viewWithTag = activity.getWindow().getDecorView().findViewWithTag(screenClassName);
            // Hidden or gone views are skipped even if their bounds contain the touch point.
            if (viewWithTag != null && viewWithTag.getVisibility() == View.VISIBLE && isTouchPointInView(viewWithTag, e)) {
                // Goes through event(String), which re-checks the tag and then needs init and a
                // logged-in user before anything is sent.
                event(screenClassName);
            }
        }
    }

    /**
     * Hit test for onSingleTapUp: a null view never matches.
     */
    private static boolean isTouchPointInView(View view, MotionEvent e) {
        if (view == null) {
            return false;
        }
        // Raw coordinates of the touch, not relative to any view.
        float x = e.getRawX();
        float y = e.getRawY();
        Rect rect = new Rect();
        // Fills rect with the part of the view that is actually visible, so a point over a
        // clipped-off part of the view does not count.
        view.getGlobalVisibleRect(rect);
        // Coordinates are truncated to int before the test, and Rect.contains treats the right and
        // bottom edges as outside.
        return rect.contains((int) x, (int) y);
    }

    /**
     * Keeps the activities that resumed and are not yet stopped. When that list becomes empty,
     * pending hits are sent; the callback stays registered, so later resumes are still tracked as
     * screens.
     */
    private static class SimpleActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * Activities that resumed and have not yet stopped; an empty list means the app has no
         * started activity.
         */
        private final List<Activity> activityList = new ArrayList<>();

        private final Map<Activity, FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycleCallbacksV4 = new HashMap<>();


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof FragmentActivity) {

            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        /**
         * Each resume both records the activity and reports it as a screen, so returning to an
         * activity reports it again.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            // The contains check keeps each activity in the list once even though it may resume
            // many times before stopping.
            if (!activityList.contains(activity)) {
                activityList.add(activity);
            }
            // Only activities that declare getScreenPath are reported; for the rest the reflective
            // lookup fails and nothing is sent.
            PiwikUtil.screen(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        /**
         * When the last tracked activity stops, queued hits are sent at once instead of waiting
         * for the timed dispatch.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            // 将activity移除
            activityList.remove(activity);
            // 如果此时activity已经没有更多了 那么认为程序结束了
            if (activityList.size() == 0) {
                // 上传值
                PiwikUtil.dispatch();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Also removed on destroy, so an activity destroyed without a stop callback reaching
            // this list does not linger in it.
            activityList.remove(activity);
            if (activity instanceof FragmentActivity) {
            }
        }

    }


}
