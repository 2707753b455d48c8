/*
 * Builds the action strings that name the app's screens. Each one is the current tenant's
 * application id, then ".action.activity.", then a fixed suffix. The shared prefix is read from
 * TenantManager once, when this class is first initialized. Every other field joins that prefix to
 * a literal, so all values stay fixed while the class stays loaded, even if the current tenant
 * changes later. Because the prefix comes from a method call, none of these fields are
 * compile-time constants: they are read at run time and cannot serve as switch case labels. The
 * prefix field must stay above all the others, because static fields initialize in textual order.
 */
package net.ralrivel.project.corelib.contants;

import net.ralrivel.project.corelib.tenantmanager.TenantManager;

/**
 * Holds only static fields and declares no constructor, so Java supplies a public no-argument one,
 * and an instance carries no state. The first read of any field here starts static initialization,
 * which calls TenantManager. If that chain throws, for example when a null current tenant is
 * dereferenced, initialization fails with ExceptionInInitializerError, and later uses of the class
 * fail as well. With an application id of "a.b", the field whose suffix is "main" resolves to
 * "a.b.action.activity.main".
 */
public class IntentActionContants
{
    /**
     * 活动界面的 Intent action 前缀
     */
    private static final String INTENT_ACTION_ACTIVITY_PREFIX = TenantManager.getInstance().getCurrentTenant().getApplicationId() + ".action.activity.";
    /**********************************常用界面**********************************/
    /** 启动界面 Action */
    public static final String INTENT_ACTION_SPLASH = INTENT_ACTION_ACTIVITY_PREFIX + "splash";
    /**
     * Suffix "login"; with an application id of "a.b" the value is "a.b.action.activity.login". It
     * differs from "login.common" below and from the other "login." values further down. Code that
     * matches on these values must compare whole strings, because every one of those values starts
     * with this one.
     */
    public static final String INTENT_ACTION_LOGIN = INTENT_ACTION_ACTIVITY_PREFIX + "login";

    /**
     * Suffix "login.common" adds ".common" to the plain login suffix. The two are separate values,
     * but a startsWith check against the plain login action would also accept this one.
     */
    public static final String INTENT_ACTION_LOGIN_COMMON = INTENT_ACTION_ACTIVITY_PREFIX + "login.common";
    /** 主界面 Action */
    public static final String INTENT_ACTION_MAIN = INTENT_ACTION_ACTIVITY_PREFIX + "main";
    /**直播列表栏*/
    public static final String INTENT_ACTION_LIVE_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "livelist";
    /*Liveshow入口*/
    public static final String INTENT_ACTION_LIVE_SHOW_BRIDGE = INTENT_ACTION_ACTIVITY_PREFIX + "liveshow.bridge";
    /**直播界面*/
    public static final String INTENT_ACTION_LIVE_SHOW = INTENT_ACTION_ACTIVITY_PREFIX + "liveshow";
    /*学生直播界面*/
    public static final String INTENT_ACTION_LIVE_WATCH = INTENT_ACTION_ACTIVITY_PREFIX + "live.watch";
    /*教师直播界面*/
    public static final String INTENT_ACTION_LIVE_BROADCAST =  INTENT_ACTION_ACTIVITY_PREFIX + "live.broadcast";
    /** 课程中心 Action */
    public static final String INTENT_ACTION_COURSE_CENTER = INTENT_ACTION_ACTIVITY_PREFIX + "coursecenter";

    /** 课程中心 Action 新版栏目seach*/
    public static final String INTENT_ACTION_COURSE_CENTER_NEW_CLASSIFY = INTENT_ACTION_ACTIVITY_PREFIX + "coursecenter.newclassify";

    /** 课程中心 Action 分类 Action */
    public static final String INTENT_ACTION_COURSE_CENTER_CATEGORY = INTENT_ACTION_ACTIVITY_PREFIX + "coursecenter.category";

    /** 课程中心 Action 搜索结果 Action */
    public static final String INTENT_ACTION_COURSE_CATEGORY_SEARCH = INTENT_ACTION_ACTIVITY_PREFIX + "course.search.result";
    /** 课程分类->查看该分类课程*/
    public static final String INTENT_ACTION_COURSE_CLASSIFY_CATEGORY_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "course.classify.next";
    /** 课程分类->查看该分类课程 Action 搜索结果 Action新版栏目 */
    public static final String INTENT_ACTION_COURSE_CLASSIFY_CATEGORY_SEARCH = INTENT_ACTION_ACTIVITY_PREFIX + "course.classify.search.result";
    /** 课程详情 Action */
    public static final String INTENT_ACTION_COURSE_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "coursedetail";
    /** 完善个人信息 Action */
    public static final String PERFECT_ACCOUNT_INFO = INTENT_ACTION_ACTIVITY_PREFIX + "perfect.account.info";
    /** 课程详情面授 Action */
    public static final String INTENT_ACTION_COURSE_DETAIL_FACE = INTENT_ACTION_ACTIVITY_PREFIX + "coursedetailface";

    /** 分类 Action */
    public static final String INTENT_ACTION_CATEGORY = INTENT_ACTION_ACTIVITY_PREFIX + "category";
    /** 项目详情 Action */
    public static final String INTENT_ACTION_PROJECT_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "projectdetail";
    /** 查看全部项目目录 Action */
    public static final String INTENT_ACTION_PROJECT_DETAIL_CONTENT_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "projectshowallcatalogue";
    /** 项目详情 -> 排名规则说明 */
    public static final String INTENT_ACTION_PROJECT_RANKING_INSTRUCTIONS = INTENT_ACTION_ACTIVITY_PREFIX + "project.ranking.instructions";
    /** 专题列表二级页 */
    public static final String INTENT_ACTION_COURSE_SPECIAL = INTENT_ACTION_ACTIVITY_PREFIX + "coursespecial";
    /** 课程分类->专题列表二级页 -->三级页 */
    public static final String INTENT_ACTION_COURSE_SPECIAL_TAB = INTENT_ACTION_ACTIVITY_PREFIX + "coursespecialtab";

    /** 精华讨论主界面 */
    public static final String INTENT_ACTION_DISCUSS_MAIN = INTENT_ACTION_ACTIVITY_PREFIX + "discuss.main";
    /** 精华讨论回复列表 */
    public static final String INTENT_ACTION_DISCUSS_REPLY = INTENT_ACTION_ACTIVITY_PREFIX + "discuss.reply";
    /** 开始考试 Action */
    public static final String INTENT_ACTION_EXAM_START = INTENT_ACTION_ACTIVITY_PREFIX + "examstart";

    /**
     * Suffix "examstart.course" adds ".course" to the exam-start suffix above. It resolves to a
     * separate string, so code that recognizes the exam-start action by equality does not
     * recognize this one unless it is listed as well.
     */
    public static final String INTENT_ACTION_EXAM_START_COURSE = INTENT_ACTION_ACTIVITY_PREFIX + "examstart.course";
    /** 考试排行榜 Action */
    public static final String INTENT_ACTION_EXAM_RANKING_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "exam.ranking";
    /** 消息列表 Action */
    public static final String INTENT_ACTION_SETTING_MESSAGE = INTENT_ACTION_ACTIVITY_PREFIX + "setting.message";
    /** 消息详情 Action */
    public static final String INTENT_ACTION_SETTING_MESSAGE_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "setting.message.detail";
    /** 我的资料中心  */
    public static final String INTENT_ACTION_SETTING_MINE_INFORMATION = INTENT_ACTION_ACTIVITY_PREFIX + "setting.mine.information";
    /** 我的资料中心_h3  */
    public static final String INTENT_ACTION_SETTING_MINE_INFORMATION_H3 = INTENT_ACTION_ACTIVITY_PREFIX + "setting.mine.information_h3";
    /** 我的资料中心->选择标签  */
    public static final String INTENT_ACTION_SETTING_MINE_INFORMATION_ADD_LABEL = INTENT_ACTION_ACTIVITY_PREFIX + "setting.mine.information.label";
    /** 我的学习中心->我的积分  */
    public static final String INTENT_ACTION_SETTING_INTEGRAL_VIEW = INTENT_ACTION_ACTIVITY_PREFIX + "setting.integral.view";
    /** 我的学习中心->浏览记录  */
    public static final String INTENT_ACTION_SETTING_FOOTPRINT = INTENT_ACTION_ACTIVITY_PREFIX + "setting.footprint";
    /** 我的学习中心->我的积分等级路径  */
    public static final String INTENT_ACTION_SETTING_INTEGRAL_LEVEL = INTENT_ACTION_ACTIVITY_PREFIX + "setting.information.integral.level";
    /** 我的学习中心->积分规则  */
    public static final String INTENT_ACTION_SETTING_INTEGRAL_RULES = INTENT_ACTION_ACTIVITY_PREFIX + "setting.information.integral.rules";
    /** 学习目标 Action */
    public static final String INTENT_ACTION_STUDY_TARGET = INTENT_ACTION_ACTIVITY_PREFIX + "study.target";
    /** 项目投票 第一页 */
    public static final String INTENT_ACTION_PROJECT_VOTE = INTENT_ACTION_ACTIVITY_PREFIX + "project.vote";
    //推选中界面
    /**
     * 项目投票 第二页
     * （1）项目列表给
     * （2）项目详情
     **/
    public static final String INTENT_ACTION_VOTE = INTENT_ACTION_ACTIVITY_PREFIX + "vote";
    /**
     * 挑战
     **/
    public static final String INTENT_ACTION_HOME_CHALLENGE = INTENT_ACTION_ACTIVITY_PREFIX + "challenge";
    /**挑战主页**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_HOME = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.home";
    /**更多挑战**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_MORE = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.more";
    /**已结束挑战**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_ENDED = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.ended";
    /**我应战的挑战**/
    public static final String INTENT_ACTION_HOME_MINE_BET_CHALLENGE_MORE = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.mine.bet";
    /**发起个人挑战**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_CREATE_PERSON = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.create.person";
    /**搜索挑战人**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_PERSON_SEARCH = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.person.search";
    /**搜索挑战团队**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_TEAM_SEARCH = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.team.search";
    /**发起团队挑战**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_CREATE_TEAM = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.create.team";
    /**规则说明**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_RULES = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.rules";
    /**发起定制团队*/
    public static final String INTENT_ACTION_HOME_CHALLENGE_CREATE_TEAM_CUSTOM = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.create.team.custom";
    /**发起定制个人**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_CREATE_PERSON_CUSTOM = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.create.person.custom";
    /**团队挑战进行中**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_TEAM_ONGOING = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.team.ongoing";
    /**团队挑战已结束**/
    public static final String INTENT_ACTION_HOME_CHALLENGE_TEAM_ENDED = INTENT_ACTION_ACTIVITY_PREFIX + "challenge.team.ended";

    /**首页进入项目排名界面 **/
    public static final String INTENT_ACTION_PROJECT_RANKING_LIST_HOME = INTENT_ACTION_ACTIVITY_PREFIX + "project.ranking";
    /**
     * 项目投票 第三页
     * 第三页有五套
     * （1）成绩及格
     * （2）成绩未参加考试
     * （3）成绩不及格
     * （4）行为分过低
     * （5）不符合条件*/
    public static final String INTENT_ACTION_VOTE_MIDDLE = INTENT_ACTION_ACTIVITY_PREFIX + "vote.middle";
    /**
     * 项目投票 第四页
     * 数据请求结果页
     * 已发布用户、项目状态是公开中、已公布结果
     * */
    public static final String INTENT_ACTION_VOTE_RESULT = INTENT_ACTION_ACTIVITY_PREFIX + "vote.result";

    /** 设置学习兴趣栏 Action */
    public static final String INTENT_ACTION_SETTING_STUDY_INTEREST = INTENT_ACTION_ACTIVITY_PREFIX + "setting.study.interest";

    /** 欢迎导读页 */
    public static final String INTENT_ACTION_GUIDE = INTENT_ACTION_ACTIVITY_PREFIX + "guide";
    /**作业任务列表*/
    public static final String INTENT_ACTION_HOMEWORK = INTENT_ACTION_ACTIVITY_PREFIX + "homework";
    /**作业任务列表t2*/
    public static final String INTENT_ACTION_HOMEWORK1 = INTENT_ACTION_ACTIVITY_PREFIX + "homework1";

    /**作业任务详情界面*/
    public static final String INTENT_ACTION_HOMEWORK_WRITE = INTENT_ACTION_ACTIVITY_PREFIX + "homeworkwrite";
    /** 积分商城	 */
    public static final String INTENT_ACTION_INTEGRAL_MALL = INTENT_ACTION_ACTIVITY_PREFIX + "mall";
    /** 积分商城	简介*/
    public static final String INTENT_ACTION_INTEGRAL_MALL_INTERPRETATION = INTENT_ACTION_ACTIVITY_PREFIX + "mall.interpretation";
    /** 积分商城	 内容页*/
    public static final String INTENT_ACTION_INTEGRAL_MALL_CONTENT = INTENT_ACTION_ACTIVITY_PREFIX + "mall.content";
    /** 积分商城	兑换页 */
    public static final String INTENT_ACTION_INTEGRAL_MALL_EXCHANGE = INTENT_ACTION_ACTIVITY_PREFIX + "mall.exchange";
    /** 兑换页——填写或修改收货地址 */
    public static final String INTENT_ACTION_INTEGRAL_MALL_ADDRESS_EDIT = INTENT_ACTION_ACTIVITY_PREFIX + "mall.create.address";

    /** 成绩详情教师评价 */
    public static final String INTENT_ACTION_TEACHER_COMMENT = INTENT_ACTION_ACTIVITY_PREFIX + "teachercomment";
    /** 线下活动 */
    public static final String INTENT_ACTION_OFFLINE_ACTIVITY = INTENT_ACTION_ACTIVITY_PREFIX + "offlineactivity";
    /** 短视频 */
    public static final String INTENT_ACTION_SHORT_VIDEO = INTENT_ACTION_ACTIVITY_PREFIX + "shortvideo";
    /** 发布短视频 */
    public static final String INTENT_ACTION_RELEASE_SHORT_VIDEO = INTENT_ACTION_ACTIVITY_PREFIX + "releaseshortvideo";
    /********************************发现模块**************************************/
    /** 问答界面 */
    public static final String INTENT_ACTION_FIND_QUESTION_CONENT = INTENT_ACTION_ACTIVITY_PREFIX + "find.question.content";
    /** 热门搜索/问答标签/活动标签 */
    public static final String INTENT_ACTION_FIND_SEARCH_QA_AND_ACTIVE = INTENT_ACTION_ACTIVITY_PREFIX + "find.search.qa.active";

    /** 问答搜索 - 答题列表 */
    public static final String INTENT_ACTION_FIND_ANSWER_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "find.answer.list";
    /**  提问题  */
    public static final String INTENT_ACTION_FIND_ASK_QUESTION = INTENT_ACTION_ACTIVITY_PREFIX + "find.ask.question";
    /**  邀请答题人  */
    public static final String INTENT_ACTION_FIND_INVITATION_PERSON = INTENT_ACTION_ACTIVITY_PREFIX + "find.invitation.person";
    /**  提问题 — 添加标签 */
    public static final String INTENT_ACTION_FIND_ASK_QUESTION_LABEL = INTENT_ACTION_ACTIVITY_PREFIX + "find.ask.question.label";
    /**  发起意见征集 */
    public static final String INTENT_ACTION_FIND_LAUNCH_OPINION = INTENT_ACTION_ACTIVITY_PREFIX + "find.launch.opinion";
    /**  我发起的意见征集 */
    public static final String INTENT_ACTION_FIND_LAUNCH_OPINION_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "find.launch.opinion.list";

    /***  意见征集详情 - 意见征集回复  */
    public static final String INTENT_ACTION_FIND_OPINION_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "find.opinion.detail";
    /*****************************MINE_SETTING 我的设置模块************************/
    /**  设置  */
    public static final String INTENT_ACTION_MINE_SETTING = INTENT_ACTION_ACTIVITY_PREFIX + "setting.setting";
    /**  离线下载  */
    public static final String INTENT_ACTION_MINE_SETTING_DOWNLOAD = INTENT_ACTION_ACTIVITY_PREFIX + "setting.download";
    /**  修改密码  */
    public static final String INTENT_ACTION_MINE_SETTING_CHANGE_PASSWORD = INTENT_ACTION_ACTIVITY_PREFIX + "setting.change.password";
    /**  反馈  */
    public static final String INTENT_ACTION_MINE_SETTING_FEEDBACK = INTENT_ACTION_ACTIVITY_PREFIX + "setting.feedback";
    /**  文档浏览器  */
    public static final String INTENT_ACTION_DOC_VIEWER = INTENT_ACTION_ACTIVITY_PREFIX + "docviewer";
    /**  Android 文档浏览器 */
    public static final String INTENT_ACTION_DOC_VIEWER_ANDROID = INTENT_ACTION_ACTIVITY_PREFIX + "docviewer.android";

    /**
     * Suffix "web". Like every field here, the value carries the application id that was current
     * when this class first initialized, not one read at the time the value is used.
     */
    public static final String INTENT_ACTION_WEB = INTENT_ACTION_ACTIVITY_PREFIX + "web";

    /** 选择本地文件 */
    public static final String INTENT_ACTION_CHOOSE_LOCAL_FILES = INTENT_ACTION_ACTIVITY_PREFIX + "chooselocalfiles";

    /*通用搜索*/
    public static final String INTENT_ACTION_COMMON_SEARCH = INTENT_ACTION_ACTIVITY_PREFIX + "common.search";

    /**
     * Suffix "common.ijkplayer" puts this value in the same "common." group as the search and
     * questionnaire actions. That grouping exists only in the literal text, and nothing in this
     * class checks or enforces it.
     */
    public static final String INTENT_ACTION_COMMON_IJKPLAYER = INTENT_ACTION_ACTIVITY_PREFIX + "common.ijkplayer";

    /*学习报告*/
    public static final String INTENT_ACTION_LEARNING_REPORT= INTENT_ACTION_ACTIVITY_PREFIX + "learningreport";
    /***********************************知识库模块****************************/
    /** 学习地图详情 */
    public static final String INTENT_ACTION_STUDY_MAP_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "study.map.detail";
    /**
     * Suffix "study.map.detail1" is the study-map detail suffix with a trailing "1". It is a
     * separate value from "study.map.detail", and a check that looks only at the leading part of
     * the string cannot tell the two apart.
     */
    public static final String INTENT_ACTION_STUDY_MAP_DETAIL1 = INTENT_ACTION_ACTIVITY_PREFIX + "study.map.detail1";
    /**
     * Suffix "study.map.detailnew" is another separate variant of the study-map detail value. With
     * an application id of "a.b" it becomes "a.b.action.activity.study.map.detailnew".
     */
    public static final String INTENT_ACTION_STUDY_MAP_DETAILNEW = INTENT_ACTION_ACTIVITY_PREFIX + "study.map.detailnew";

    /**
     * Suffix "study.map.stage" belongs to the same "study.map." group as the detail, list and
     * summary values, and it starts with none of their full suffixes.
     */
    public static final String INTENT_ACTION_STUDY_MAP_STAGE = INTENT_ACTION_ACTIVITY_PREFIX + "study.map.stage";

    /**
     * Suffix "study.map.detailList" keeps an upper-case L, unlike the lower-case suffixes around
     * it. Java string equality is case-sensitive, so "study.map.detaillist" typed elsewhere would
     * not equal this value. It also starts with "study.map.detail", so a prefix check on the
     * detail value would accept it too.
     */
    public static final String INTENT_ACTION_STUDY_MAP_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "study.map.detailList";

    /**
     * The suffix is "study.map.summary". Any code that builds this action by hand must use exactly
     * that spelling, since the value is compared as a plain string. The field name alone does not
     * show the spelling.
     */
    public static final String INTENT_ACTION_STUDY_MAP_SUMMAARY =INTENT_ACTION_ACTIVITY_PREFIX + "study.map.summary";
    /**
     * 知识库首页
     */
    public static final String INTENT_ACTION_KNOWLEDGE_BASE = INTENT_ACTION_ACTIVITY_PREFIX + "knowledgebase.list";
    /**
     * Suffix "knowledgebase.list1" is a separate variant of the knowledge-base home suffix
     * "knowledgebase.list". Under the same prefix the two resolve to different strings.
     */
    public static final String INTENT_ACTION_KNOWLEDGE_BASE1 = INTENT_ACTION_ACTIVITY_PREFIX + "knowledgebase.list1";
    /*
    * 考试首页
    * */
    public static final String INTENT_ACTION_EXAM_HOME = INTENT_ACTION_ACTIVITY_PREFIX + "exam.home";

    /**
     * Suffix "exam.parse" belongs to the "exam." group with the exam home and ranking values. The
     * exam-start and countdown values begin with "examstart" and "examcountndown", with no dot, so
     * they do not share that "exam." leading part.
     */
    public static final String INTENT_ACTION_EXAM_PARSE = INTENT_ACTION_ACTIVITY_PREFIX + "exam.parse";

    /** 我的提问 */
    public static final String INTENT_ACTION_SETTING_MINE_ASK_QUESTION_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "setting.ask_question";
    /** 消息公告 */
    public static final String INTENT_ACTION_SETTING_MINE_MESSAGE_ANNOUNCEMENT = INTENT_ACTION_ACTIVITY_PREFIX + "setting.message.announcement";
    /** 问卷调查*/
    public static final String INTENT_ACTION_COMMON_QUESTIONNAIRE = INTENT_ACTION_ACTIVITY_PREFIX + "common.questionnaire";
    /** 新增分类*/
    public static final String INTENT_ACTION_KNOWLEDGE_BASE_ADD_CLASSIFY = INTENT_ACTION_ACTIVITY_PREFIX + "knowledgebase.add.classify";
    /** 知识评论详情*/
    public static final String INTENT_ACTION_KNOWLEDGE_BASE_COMMENT_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "knowledgebase.comment.detail";
    /** 关键字搜索结果*/
    public static final String INTENT_ACTION_KNOWLEDGE_BASE_SEARCH_RESULT = INTENT_ACTION_ACTIVITY_PREFIX + "knowledgebase.search.result";

    /** 知识分类列表*/
    public static final String INTENT_ACTION_KNOWLEDGE_CLASSIFY_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "knowledgebase.classify.list";
    /**
     * Suffix "knowledgebase.classify.list1" is a separate variant of
     * "knowledgebase.classify.list". Like every value here, it is fixed when the class is
     * initialized.
     */
    public static final String INTENT_ACTION_KNOWLEDGE_CLASSIFY_LIST1 = INTENT_ACTION_ACTIVITY_PREFIX + "knowledgebase.classify.list1";
    /** 关键字搜索结果*/
    public static final String INTENT_ACTION_KNOWLEDGE_CLASSIFY_SEARCH_RESULT = INTENT_ACTION_ACTIVITY_PREFIX + "knowledgebase.classify.search.result";
    /** 知识预览*/
    public static final String INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW = INTENT_ACTION_ACTIVITY_PREFIX + "knowledgebase.file.preview";
    /** 音频预览*/
    public static final String INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW = INTENT_ACTION_ACTIVITY_PREFIX + "knowledgebase.mp3.preview";
    /** 知识库分类*/
    public static final String INTENT_ACTION_CATEGORY_KNOWLEDGE = INTENT_ACTION_ACTIVITY_PREFIX + "category_knowledge_category";
    /** 图片预览*/
    public static final String INTENT_ACTION_IMAGE_GALLERY = INTENT_ACTION_ACTIVITY_PREFIX + "imagegallery";

    /**忘记密码界面**/
    public static final String LOGIN_FORGET_PASSWORD = INTENT_ACTION_ACTIVITY_PREFIX + "login.forget.password";
    /**
     * Suffix "login.register". This value and the next three share the "login." part with the
     * forget-password action above. "login.register.phone" and "login.register.perfect" extend
     * this suffix further.
     */
    public static final String LOGIN_REGISTER = INTENT_ACTION_ACTIVITY_PREFIX + "login.register";
    /**
     * Suffix "login.register.phone"; with an application id of "a.b" it is
     * "a.b.action.activity.login.register.phone".
     */
    public static final String LOGIN_REGISTER_PHONE = INTENT_ACTION_ACTIVITY_PREFIX + "login.register.phone";
    /**
     * Suffix "login.register.perfect" is a sibling of the phone registration value under
     * "login.register.", and neither suffix starts with the other.
     */
    public static final String LOGIN_REGISTER_PERFECT = INTENT_ACTION_ACTIVITY_PREFIX + "login.register.perfect";
    /**
     * Suffix "login.set.password" sits under "login." but not under "login.register.", so a prefix
     * check on the registration value does not accept it.
     */
    public static final String LOGIN_SET_PASSWORD = INTENT_ACTION_ACTIVITY_PREFIX + "login.set.password";

    /** 搜索结果列表界面**/
    public static final String SEARCH_COMMON_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "common.search.list";

    /**
     * Suffix "common.search.list.live" adds ".live" to the search-list value above, which in turn
     * extends "common.search". The three are distinct strings, but a startsWith check on
     * "common.search" would accept all three.
     */
    public static final String SEARCH_LIVE_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "common.search.list.live";
    /**排行榜首页**/
    public static final String MAIN_RANKING_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "ranking.main";
    /** 关于详情界面**/
    public static final String SETTING_ABOUT = INTENT_ACTION_ACTIVITY_PREFIX + "setting.about";
    /** 我的关注**/
    public static final String SETTING_FOCUS_ON = INTENT_ACTION_ACTIVITY_PREFIX + "setting.focus";
    /**礼品兑换界面**/
    public static final String SETTING_GIFT = INTENT_ACTION_ACTIVITY_PREFIX + "setting.gift";
    /** 礼品详情 * */
    public static final String SETTING_GIFT_CONTENT = INTENT_ACTION_ACTIVITY_PREFIX + "setting.gift.content";
    /** 礼品兑换页 * */
    public static final String SETTING_EXCHANGE_CONTENT = INTENT_ACTION_ACTIVITY_PREFIX + "setting.exchange.content";/**礼卷兑换**/
    /**
     * Suffix "setting.exchange.content.fititiouos" adds ".fititiouos" to the gift-exchange suffix
     * declared on the previous line. Any place that writes this value out by hand must reproduce
     * that spelling exactly, because it is compared as a plain string.
     */
    public static final String SETTING_EXCHANGE_CONTENT_FITITIOUOS = INTENT_ACTION_ACTIVITY_PREFIX + "setting.exchange.content.fititiouos";

    /** 等级 **/
    public static final String SETTING_MINE_LEVEL = INTENT_ACTION_ACTIVITY_PREFIX + "setting.level";

    /** 自身积分 **/
    public static final String SETTING_MINE_INTEGRAL_LEVEL = INTENT_ACTION_ACTIVITY_PREFIX + "setting.integral.level";


    /** 互动输入栏目 */
    public static final String FIND_INTERACTION_TOPIC_INPUT = INTENT_ACTION_ACTIVITY_PREFIX + "find.interaction.topic.input";

    /** 互动详情 */
    public static final String FIND_INTERACTION_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "find.interaction.detail";
    /**
     * Suffix "find.interaction.detail1" is a separate variant of "find.interaction.detail". Both
     * belong to the "find.interaction." group with the topic input, publish and PK input values.
     */
    public static final String FIND_INTERACTION_DETAIL1 = INTENT_ACTION_ACTIVITY_PREFIX + "find.interaction.detail1";

    /** 互动发布分流 */
    public static final String FIND_INTERACTION_PUBLISH = INTENT_ACTION_ACTIVITY_PREFIX + "find.interaction.publish";

    /** PK输入栏目 */
    public static final String FIND_INTERACTION_PK_INPUT = INTENT_ACTION_ACTIVITY_PREFIX + "find.interaction.pk.input";

    /** 话题详情 */
    public static final String FIND_TOPIC_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "find.topic.detail";
    /*扫码*/
    public static final String INTENT_ACTION_SCAN = INTENT_ACTION_ACTIVITY_PREFIX + "scan";

    /** 说话话题列表 */
    public static final String SPEAK_TOPIC_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "speak.topic.list";

    /**
     * The value ends in "speak.topic.detail", not "speak.topic.list.detail". It therefore sits
     * beside the topic-list value under "speak.topic." rather than extending it, and a prefix
     * check on the list value does not accept it.
     */
    public static final String SPEAK_TOPIC_LIST_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "speak.topic.detail";

    /** 学习资料**/
    public static final String LEARNING_DATA_CONTENT = INTENT_ACTION_ACTIVITY_PREFIX + "learning.data";

    /** 学习资料列表**/
    public static final String LEARNING_DATA_LIST_CONTENT = INTENT_ACTION_ACTIVITY_PREFIX + "learning.data.content";

    /** 客服**/
    public static final String SETTING_CUSTOMER = INTENT_ACTION_ACTIVITY_PREFIX + "setting.customer";

    /** 绑定手机**/
    public static final String BINDING_PHONE = INTENT_ACTION_ACTIVITY_PREFIX + "setting.binding.phone";

    /** 完善邮箱**/
    public static final String PERFECT_EMAIL = INTENT_ACTION_ACTIVITY_PREFIX + "setting.perfect.email";

    /** 联系地址**/
    public static final String PERFECT_ADDRESS = INTENT_ACTION_ACTIVITY_PREFIX + "setting.perfect.address";

    /** 真实姓名**/
    public static final String PERFECT_REALNAE = INTENT_ACTION_ACTIVITY_PREFIX + "setting.perfect.realname";

    /** 个人信息页**/
    public static final String PERSONAL_INFORMATION = INTENT_ACTION_ACTIVITY_PREFIX + "common.information";

    /**应知应会详情**/
    public static final String INTENT_ACTION_SHOULD_KNOW_DETAIL = INTENT_ACTION_ACTIVITY_PREFIX + "should.know";

    /**课程排行榜**/
    public static final String INTENT_ACTION_COURSE_RANKING_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "course.rank";
    /** 文档排行榜**/
    public static final String INTENT_ACTION_KNOWLEDGE_RANKING_LIST = INTENT_ACTION_ACTIVITY_PREFIX + "knowledge.rank";
    /****
     *
     * 考后倒计时
     */
    public static final String EXAM_COUNT_DOWN = INTENT_ACTION_ACTIVITY_PREFIX + "examcountndown";

    /***我的能力数据**/
    public static final String MINE_ABILITY = INTENT_ACTION_ACTIVITY_PREFIX + "mine.ability";

    /***智能推荐**/
    public static final String INTENT_ACTION_INTELLIGENT_RECOMMENDATION = INTENT_ACTION_ACTIVITY_PREFIX + "intelligent.recommendation";
    /***H5 测试页**/
    public static final String H5_test_MINE_ABILITY = INTENT_ACTION_ACTIVITY_PREFIX + "h5.test";
    /** 广告 * */
    public static final String HOME_ADVERT_PAGE = INTENT_ACTION_ACTIVITY_PREFIX+".rest.activity";
}
