/*
 * Defines a flat table of named int codes and nothing else: every member is a public static final
 * int set from a literal, so there are no methods, no mutable state and no call order to respect.
 * Because each initializer is a literal, each code is a compile-time constant that javac copies
 * into every class that reads it, so a changed value only reaches classes recompiled afterwards.
 * The same property lets the codes serve as case labels in a switch, as long as no two labels in
 * one switch carry equal values. The codes are six-digit numbers from 589825 to 591216, and some
 * values are held by more than one name, as noted at those fields.
 */
package net.ralrivel.project.corelib.http;

/**
 * Declares no constructor, so Java supplies a public no-argument one; an instance would carry
 * nothing, because every member is static and is read through the class name.
 */
public class Vars {
	public static final int ANSWER_LIST_REPLY_LIST = 590744;
	
	public static final int COURSE_COMPOUND_RECORD_REQUEST = 590848;
	
	public static final int SPEAK_UPLOAD_VIDEO_GET_FILE_PATH_REQUEST = 590726;
	
	public static final int FIND_COMMIT_REWARD_NUM = 590867;
	
	public static final int COMMIT_SIGN_UP_REQUREST = 590183;
	public static final int DELETE_NOTE = 590451;
	
	public static final int SET_NOTE_SHARED = 590452;
	
	public static final int SAVE_NOTE = 590453;
	
	public static final int PROJECT_LOAD_RESOURCE = 590596;
	//活动通知
	public static final int EXTRA_ACTIVITY_ANNOUNCEMENTDETAIL_REQUREST = 590201;
	public static final int EXTRA_ACTIVITY_ANNOUNCEMENTLIST_REQUREST = 590200;
	public static final int EXTRA_ACTIVITY_ANNOUNCEMENTREMOVE_REQUEST = 590432;
	
	public static final int EXTRA_ACTIVITY_ANNOUNCEMENTSAVE_REQUREST = 590208;
	//授权人授权范围
	public static final int EXTRA_ACTIVITY_AUDITUSERLIST_REQUREST = 590197;
	//预约取消
	public static final int EXTRA_ACTIVITY_BOOKINGCANCEL_REQUEST = 590400;
	//我的预约详情
	public static final int EXTRA_ACTIVITY_BOOKINGLISTDETAIL_REQUEST = 590370;
	//历史预约
	public static final int EXTRA_ACTIVITY_BOOKINGLISTHISTORY_REQUEST = 590393;
	//预约场馆列表
	public static final int EXTRA_ACTIVITY_BOOKINGLISTPLACE_REQUREST = 590212;
	//预约排期列表
	public static final int EXTRA_ACTIVITY_BOOKINGLISTSCHEDULE_REQUEST = 590213;
	//预约详情    根据预约记录获取
	public static final int EXTRA_ACTIVITY_BOOKINGMANAGELISTDETAIL_REQUEST = 590374;
	//预约管理不重叠场馆列表          根据场馆活动获取
	public static final int EXTRA_ACTIVITY_BOOKINGMANAGELISTPLACE_REQUEST = 590373;
	//预约管理排期列表    根据排期活动获取
	public static final int EXTRA_ACTIVITY_BOOKINGMANAGELISTSCHEDULE_REQUEST = 590385;
	//预约保存
	public static final int EXTRA_ACTIVITY_BOOKINGSAVE_REQUEST = 590214;
	//评分条件列表
	public static final int EXTRA_ACTIVITY_CONDITIONLIST_REQUEST = 590358;
	//我的成绩详情
	public static final int EXTRA_ACTIVITY_EXTRA_ACTIVITY_GRADEUSER_REQUEST = 590387;
	//任务完成
	public static final int EXTRA_ACTIVITY_FINISH_REQUEST = 590407;
	//班级成绩判定
	public static final int EXTRA_ACTIVITY_GRADEJUDGE_REQUEST = 590433;
	//未评分成员列表
	public static final int EXTRA_ACTIVITY_GRADELISTNOTFINISHEDUSER_REQUEST = 590355;
	//班级成绩统计
	public static final int EXTRA_ACTIVITY_GRADESUMMARY_REQUEST = 590354;
	//我的成绩提交
	public static final int EXTRA_ACTIVITY_GRADEUSERSUBMIT_REQUEST = 590388;
	//删除场景光圈
	public static final int EXTRA_ACTIVITY_IMAGEDELETESCENE_REQUEST = 590417;
	//场景光圈列表（前六条）
	public static final int EXTRA_ACTIVITY_IMAGELISTPREVIOUS_REQUEST = 590403;
	//获取场景光圈列表（全部）
	public static final int EXTRA_ACTIVITY_IMAGELISTSCENE_REQUEST = 590356;
	//保存场景光圈
	public static final int EXTRA_ACTIVITY_IMAGESAVESCENE_REQUEST = 590402;
	//任务完成
	public static final int EXTRA_ACTIVITY_NOTASKFINISH_REQUEST = 590419;
	//获取任务评分
	public static final int EXTRA_ACTIVITY_NOTASKROLESCORELIST_REQUEST = 590418;
	//角色列表
	public static final int EXTRA_ACTIVITY_ROLELIST_REQUREST = 590195;
	//成绩列表
	public static final int EXTRA_ACTIVITY_ROLESCORELIST_REQUEST = 590406;
	//点名完成
	public static final int EXTRA_ACTIVITY_ROLLCALLFINISH_REQUEST = 590232;
	//查找成员列表，已点名，缺点名
	public static final int EXTRA_ACTIVITY_ROLLCALLFINISHUSERLIST_REQUEST = 590377;
	//获取签到活动，是否签到
	public static final int EXTRA_ACTIVITY_ROLLCALLLIST_REQUEST = 590336;
	//获取点名活动数量
	public static final int EXTRA_ACTIVITY_ROLLCALLNUM_REQUEST = 590372;
	//手动雷达点名
	public static final int EXTRA_ACTIVITY_ROLLCALLRADARLAUNCH_REQUEST = 590230;
	//已签  未签  人员列表
	public static final int EXTRA_ACTIVITY_ROLLCALLSCANLAUNCH_REQUEST = 590337;
	//点名开启点名关闭
	public static final int EXTRA_ACTIVITY_ROLLCALLSTATE_REQUREST = 590409;
	//设置雷达点名
	public static final int EXTRA_ACTIVITY_SETUSERROLLCALL_REQUEST = 590353;
	//任务定级
	public static final int EXTRA_ACTIVITY_TASKFINISH_REQUREST = 590210;
	//获取该活动下有关联的任务列表
	public static final int EXTRA_ACTIVITY_TASKINFO_REQUEST = 590386;
	//评分任务列表
	public static final int EXTRA_ACTIVITY_TASKLIST_REQUEST = 590357;
	//角色列表
	public static final int EXTRA_ACTIVITY_TASKROLESCORELIST_REQUREST = 590209;
	public static final int EXTRA_ACTIVITY_UPDATEAUDITUSER_REQUREST = 590198;
	//修改用户角色
	public static final int EXTRA_ACTIVITY_UPDATEUSERROLE_REQUREST = 590196;
	public static final int EXTRA_ACTIVITY_USERCERTIFICATELIST_REQUEST = 590375;
	public static final int EXTRA_ACTIVITY_USERCERTIFICATEUSERLIST = 590384;
	//通用证书查询
	public static final int EXTRA_ACTIVITY_USERCERTIFICATE_REQUREST = 590408;
	//用户信息
	public static final int EXTRA_ACTIVITY_USERINFO_REQUREST = 590199;
	// 获取用户信息列表
	public static final int EXTRA_ACTIVITY_USERLIST_REQUREST = 590194;
	// 获取用户信息列表  模糊匹配
	public static final int EXTRA_ACTIVITY_USERLIST_REQUREST_SEARCH = 590361;
	//非签到雷达点名
	public static final int EXTRA_ACTIVITY_USERRADARROLLCALL_REQUEST = 590352;
	//学员签到历史
	public static final int EXTRA_ACTIVITY_USERROLLCALLHISTORY_REQUEST = 590369;
	//获取签到活动，是否签到
	public static final int EXTRA_ACTIVITY_USERROLLCALLLIST_REQUEST = 590345;
	//非签到扫码点名
	public static final int EXTRA_ACTIVITY_USERSCANROLLCALL_REQUEST = 590376;
	//获取用户成绩信息
	public static final int EXTRA_ACTIVITY_USERSCORELIST_REQUREST = 590193;
	public static final int FIND_ACTIVE_LIST_REQUEST = 590904;
	//提交问题
	public static final int FIND_ADD_QUESTION_REQUEST = 590665;
	
	public static final int FIND_ANSWER_TO_ANSWER_REMOVE = 590905;
	
	public static final int ACTIVE_DETAILS_HEAD_REQUEST = 590371;

	//获取场景光圈列表（全部）
	public static final int ACTIVE_SCENE_ALL_IMAGELIST = 590359;
	
	//get active
	public static final int ACTIVE_CHILD_DETAILS = 590360;
	
	/**
	 * Holds 590852, not the 591107 of HOME_MODULE_GET_USABLE_SCORE_REQUEST, so despite the similar
	 * names the two codes are not interchangeable and a check for one never matches the other.
	 */
	public static final int FIND_GET_USABLE_SCORE_REQUEST = 590852;
	//根据问题与答案添加标签
	public static final int FIND_QA_CONTENT_ADD_LABEL_REQUEST = 590661;
	/**
	 * Holds 590658, the same value as HOME_NOTICE_TOP_LIST_REQEUST further down. Code that
	 * compares a received code against both names cannot tell them apart, and one switch cannot
	 * list both as case labels, since javac rejects two case constants with equal values.
	 */
	public static final int FIND_QA_CONTENT_SAVE = 590658;
	//设置问题最佳答案
	public static final int FIND_QUESTION_CONTENT_GET_BEST_ANSWER = 590672;
	
	//获取考试能力报告
	public static final int EXAM_OTS_BATCHLIST_URL = 590085;
	//考试列表
	public static final int EXAM_OTS_ONLINEEXAMLIST_URL = 590084;
	
	public static final int QUERY_COURSE_LIST = 590438;
	public static final int QUERY_NOTES_LIST = 590450;
	
	//考试秀
	public static final int STUDY_EXAM_LIST_REQUEST = 590609;
	//我的考试记录答案
	public static final int STUDY_ACTIVITY_USER_EXAM_CENTER_TASK_PAPER_REQUEST=590736;
	//图序学习任务考试提交
		public static final int STUDY_MAP_EXAM_STUDYMAP_SUBMIT_REQUEST=590724;
	//图序学习任务考试
	public static final int STUDY_MAP_EXAM_STUDYMAP_REQUEST = 590723;
	//学计划里面学习记录
	public static final int STUDY_MAP_INFO_REQUEST=590705;
	public static final int STUDY_MAP_VIDEO_REQUEST=590709;
	/**
	 * Differs from STUDY_ACTIVITY_ETEXT_STARTSTUDY_REQUREST, which holds 590224; this code sits at
	 * 590710, directly after STUDY_MAP_VIDEO_REQUEST at 590709.
	 */
	public static final int STUDY_MAP_ETEXT_REQUEST=590710;
	//视频录制记录
	public static final int STUDY_ACTIVITY_VIDEO_RECORD_REQUEST=590416;
	//设置答题重显标志
	public static final int STUDY_ACTIVITY_EXAM_UPDATESEEFLAG_REQUEST=590424;
	//课程答题
	public static final int STUDY_ACTIVITY_EXAM_STUDY_COURSE_REQUEST=590694;
	//任务答题
	public static final int STUDY_ACTIVITY_EXAM_STUDY_PROJECT_REQUEST=590617;

	//答题提交
	public static final int STUDY_ACTIVITY_EXAM_SUBMIT_REQUEST=590664;
	//班级列表
	public static final int CLASS_ROOM_LIST_BY_TERM_REQUREST=590130;
	//公共班级列表
	public static final int CLASS_ROOM_LIST_GROUP_REQUREST=590131;
	//我的班级列表
	public static final int CLASS_ROOM_LIST_CURRENT_REQUREST=590129;
	//课程列表
	public static final int COURSE_CATEGORY_LIST_NEXT_REQUEST=591207;
	//课程
	public static final int COURSE_DETAIL_REQUREST=590133;
	
	//课程评论删除
	public static final int COURSE_COMMENT_DELETE_REQUEST = 590486;
	//课程评论回复删除
	public static final int COURSE_COMMENT_REPLY_DELETE_REQUEST = 590487;
	//课程评论列表
	public static final int COURSE_COMMENT_LIST = 590466;
	//课程评论保存
	public static final int COURSE_COMMENT_SAVE = 590469;
	//评论点赞保存
	public static final int COURSE_COMMENT_SUPPORT_SAVE = 590468;
	//课程首页我的评论列表
	public static final int COURSE_MY_COMMENT_LIST = 590467;
	//课程回复列表列表
	public static final int COURSE_REPLY_LIST = 590470;
	//课程回复
	public static final int COURSE_REPLY_SAVE = 590471;
	
	//课程成员
	public static final int COURSE_USER_PROJECT_LIST_TRAIN_STUDY_NODE_REQUEST = 590483;
	public static final int EVALUATE_STUDENT_REQUREST = 590182;
	//提交考试
	public static final int EXAM_ARRANGEADD_REQUEST = 589928;
	//取消考试
	public static final int EXAM_ARRANGECANCEL_REQUEST = 589929;
	//组织查看考试安排
	public static final int EXAM_ARRANGELIST_REQUEST = 589926;
	//我的考试安排
	public static final int EXAM_ARRANGESTEP_REQUEST = 589937;
	//考试大厅
	public static final int EXAM_ROOMLIST_REQUEST = 589925;
	public static final int EXAM_ROOMPREVIEW_REQUEST = 589938;
	//我参与的团队
	public static final int FIND_TEAMDETAIL = 589927;
	//上传照片的的
	public static final int HOMEWORK_ATTACHUPLOAD_REQUEST=589970;
	//提交作业
	public static final int HOMEWORK_EDIT_REQUEST=589968;
	//文件上传
	public static final int HOMEWORK_FILE_UPLOAD_REQUEST=589971;
	//获取课程作业
	public static final int HOMEWORK_GETCOURSEACTIVITY_REQUEST=590338;
	//作业查看
	public static final int HOMEWORK_LISTREVIEW_REQUEST=590342;
	//作业列表
	public static final int HOMEWORK_LIST_REQUEST=589961;
	public static final int HOMEWORK_SAVEFILE_REQUEST=590340;
	public static final int HOMEWORK_STARTSTUDY_REQUEST=590339;
	public static final int HOMEWORK_SUBMIT_REQUEST=590341;
	//记录是否浏览过的标志
	public static final int IS_NO_REVIEW_REQUREST=590185;
	/**
	 * Holds 590600, which is also the value of VOLBEACON_MINE_SETTING_MESSAGE_LIST_DETAIL_REQUEST.
	 * Any dispatch keyed on the number alone treats the two names as one code; a test written as
	 * code == STUDY_COURSE_LIST_REQUEST is true for both.
	 */
	public static final int STUDY_COURSE_LIST_REQUEST=590600;
	
	public static final int VOLBEACON_STUDY_ACTIVITY_OFFLINE_STUDYPROJECT_REQUEST=590598;
	
	//课程ID查询目录层级节点
	public static final int COURSE_GET_CATALOG = 590629;
	
	public static final int INTERACTION_CURRENT_SUBMITDISCUSS_REQUEST=590151;
	
	public static final int INTERACTION_CURRENT_LISTDISCUSS_REFRESH_REQUEST=590160;
	
	public static final int INTERACTION_CURRENT_HASCLASSROOMTEAM_REQUREST=590169;
	
	public static final int INTERACTION_CURRENT_LISTTEAMDISCUSS_REQUREST=590179;
	//增加组成员
	public static final int INTERACTION_CURRENT_JOINCLASSROOMTEAM_REQUREST=590176;
	
	public static final int INTERACTION_CURRENT_LISTCLASSROOMTEAMMEMBER_REQUREST=590177;
	public static final int INTERACTION_CURRENT_SUBMITTEAMDISCUSS_REQUREST=590178;
	public static final int INTERACTION_CURRENT_GETTEAMDISCUSS_REQUREST=590168;
	//班级分组
	public static final int INTERACTION_CURRENT_GETTEAM_REQUEST=590368;
	public static final int INTERACTION_CURRENT_REMOVEDISCUSS_REQUREST=590192;
	public static final int HISTORY_LISTHISTORYTEAMDISCUSS_REQUEST=590401;
	//通知列表详情
	public static final int NOTICE_DETAILS_REQUREST=590181;
	//科目列表
	public static final int SYSTEM_LOGIN_LISTSPECIALTY_REQUEST=590436;
	public static final int ACTIVITY_DISCUSS_LISTDISCUSS_REQUEST=590226;
	public static final int ACTIVITY_DISCUSS_SUBMITREPLY_REQUEST=590229;

	public static final int ACTIVITY_DISCUSS_SUBMIT_REQUEST=590228;
	public static final int ACTIVITY_DISCUSS_LISTREPLY_REQUEST=590227;
	
	//判断同一个组织下是否有绑定此用户
	public static final int CHECK_USER_NAME_IS_EXISTED = 590930;
	//保存未注册的信息
	public static final int REGISTER_SAVE = 590931;
	//保存用户信息
	public static final int PERSON_WRITER_BACK_INFO_REQUEST = 590088;
	//获取用户详细信息
	public static final int USER_DETAIL_REQUREST = 590167;
	/**
	 * Not the same code as INTERACTION_CURRENT_SIGNROLLCALL_REQUREST, whose name differs only by
	 * underscores: this one is 590136 and that one is 590145.
	 */
	public static final int INTERACTION_CURRENT_SIGN_ROLL_CALL_REQUREST = 590136;
	//提交考试
	public static final int INTERACTION_CURRENT_SUBMITTEST_REQUEST = 590344;
	//我的班级提交课程作业历史提交查询答题（非GPS点名查询答题情况）
	public static final int INTERACTION_CURRENT_SHOWTESTANSWER_REQUEST = 590405;
	//我的班级提交课程作业历史提交查询（非GPS点名查询）
	public static final int INTERACTION_CURRENT_GETTEST_REQUEST = 590148;
	public static final int ACTIVITY_MYATTEND_REQUEST = 590391;
	public static final int ACTIVITY_MYORGANIZATION_REQUEST = 590392;
	public static final int INTERACTION_CURRENT_LISTDISCUSS_REQUEST = 590147;
	public static final int MALL_HOME_LIST_REQUEST = 590933;
	public static final int MALL_HOME_LIST_CONTENT_REQUEST = 590934;
	public static final int MALL_HOME_CONTENT_EXCHANGE_REQUEST = 590935;
	//兑换金币
	public static final int MALL_HOME_EXCHANGE_REQUEST = 590936;
	
	/**
	 * Holds 590960 and differs from USER_INFORMATION_REQUEST at 589826; the nearby
	 * USER_INFORMATION_GET_PHONE_CODE and USER_INFORMATION_GET_PHONE take the next two values,
	 * 590961 and 590962.
	 */
	public static final int USER_INFORMATION_GET = 590960;
	//课程目录
	public static final int GET_COURSE_CATEGORY = 590592;
	//培训班列表
	public static final int STUDY_SPECIAL_LIST_REQUEST = 590608;
	//问答列表
	public static final int GET_QA_LIST_DATA = 590630;
	//直播列表
	public static final int LIVE_GET_LIST = 590610;
	//学习地图列表
	public static final int STUDY_MAP_LIST_REQUEST = 590595;
	//学习地图列表
	public static final int STUDY_MAP_STAGE_LIST_REQUEST = 590597;
	public static final int HOME_ADVERTISEMENT_TOP_LIST_REQUEST = 590631;
	//获取课程最高分
	public static final int GET_COURSE_GET_STAR = 590674;
	//获取我的学习目标
	public static final int  STUDY_USER_STUDY_GOAL_LIST_REQUEST = 590675;

	//查询列表
	public static final int STUDY_PROJECT_LIST_REQUEST = 590601;
	
	public static final int STUDY_USER_STUDY_GOAL_GET_REQUEST = 590677;
	public static final int GET_QA_LIST_QA_CONTENT_REQUEST = 590632;
	
	public static final int GET_QA_LIST_GIVE_A_LIKE = 590657;
	//获取图序学习地图列表
	public static final int STUDY_MAP_TRAIN_TASK_NODE_LIST_REQUEST = 590640;
	//学习地图课程的内容列表
	public static final int STUDY_MAP_COURSE_REQUEST = 590641;
	/**
	 * Holds 590656, which SETTING_UPLOAD_HEAD_IMG_FILE_SUCCESS_REQUEST also holds, so the number
	 * by itself does not say which of the two names was meant, and only one of them can label a
	 * case in a given switch.
	 */
	public static final int GET_QA_LIST_QA_CONTENT_DELETE_QUESTION_REQUEST = 590656;
	//首页推荐
	public static final int HOME_LIST_REQUEST = 590162;
	
	public static final int GET_QA_LIST_QA_CONTENT_ANSWER_LIST_REQUEST = 590633;
	public static final int FIND_STUDY_COURSE_VIDEOPATH = 589896;
	public static final int KNOWLEDGE_FILE_CONTENT_LIST_REQUEST = 590642;
	
	public static final int QUESTION_ANSWER_REMOVE_REQUEST= 590886;
	//课程介绍
	public static final int STUDY_COURSEVERSION_INDEX_REQUREST = 590165;
	//设置用户的感兴趣的规划
	public static final int INTEREST_SUBMIT_REQUEST = 590164;
	//个人首页课程列表
	public static final int HOME_COURSE_LIST_REQEUST = 590659;
	//课程详情
	public static final int STUDY_COURSEINFO_REQUREST = 590166;
	//回复帖
	public static final int DISCUSSION_ADDREPLAYPOST_REQUEST = 589945;

	//设置问题的追随  设置用户追随的问题
	public static final int QUESTION_CONTENT_FOLLOW_SAVE_REQUEST = 590884;
	//移除问题的追随  移除用户追随的问题
	public static final int QUESTION_CONTENT_FOLLOW_REMOVE_REQUEST = 590885;
	// 回复帖
	public static final int DISCUSSION_ADD_REPLAY_POST_TUTOR_REQUEST = 590101;
	public static final int GET_QA_LIST_QA_CONTENT_ANSWER_LIST_SUPPORT_REQUEST = 590649;
	//项目学习详情
	public static final int STUDY_PROJECT_SIGN_URI = 590944;
	public static final int GET_HOME_POP_INFO_REQUEST = 591177;
	public static final int REPLY_LIKE_REQUEST = 591171;
	//选择收藏的课程
	public static final int COLLECTION_LIST_COURSE_REQUEST = 591161;
	//推荐课程
	public static final int HOME_COURSE_RECOMMENT_BIG_DATA_REQUEST = 591145;
	public static final int STUDY_ACTIVITY_EXAM_RESOLVE_REQUEST = 590849;
	public static final int HOME_NEW_RESOURCE_LIST_REQEUST = 590660;
	public static final int ANSWER_SAVE_REPLY_CONTENT = 590745;
	/**
	 * Equal to FIND_QA_CONTENT_SAVE at 590658, so an if-else chain that tests both names stops at
	 * whichever test comes first, and a switch can carry only one of them as a case label.
	 */
	public static final int HOME_NOTICE_TOP_LIST_REQEUST = 590658;
	public static final int BARCODE_LOGIN_REQUEST = 589974;
	//学员个人中心
	public static final int PERSON_INFO_REQUEST = 590087;
	public static final int TEAM_ID_REQUEST = 589847;
	public static final int PERSON_SIGN_REQUEST = 590086;
	public static final int SPEAK_VIDEO_IMG_REQUEST = 590738;
	public static final int COMMON_FILE_UPLOAD_REQUEST = 589860;
	public static final int HOME_ADVERTISEMENT_CHECKEXAM_REQUEST = 590918;
	public static final int HOME_ADVERTISEMENT_CHECKSCOPE_REQUEST = 590919;
	/**
	 * SPEAK_COMMENT_LIST_GET is 590865 while SPEAK_COMMENT_LEVEL2_LIST_GET is 591143, so the two
	 * comment-list codes are far apart and are not derived from each other.
	 */
	public static final int SPEAK_COMMENT_LIST_GET = 590865;
	//课程报名结束时间
	public static final int GET_COURSE_ENTER_DATA = 590628;
	public static final int ANSWER_LIST_SUPPORT_CANCEL = 590743;
	/**
	 * SPEAK_COMMENT_LIST_SAVE is 590866, one above SPEAK_COMMENT_LIST_GET; the LEVEL2 save code is
	 * set separately at 591144, one above its own list code 591143.
	 */
	public static final int SPEAK_COMMENT_LIST_SAVE = 590866;
	/**
	 * PROJECT_GET_ENTER_DATA (590721) and PROJECT_GET_NEW_ENTER_DATA (590722) are adjacent but
	 * distinct, so each name must be matched on its own.
	 */
	public static final int PROJECT_GET_ENTER_DATA = 590721;
	public static final int TEAM_LIST_ALL_REQUREST = 590132;
	public static final int  USER_STUDYREPORT_REQUEST = 590850;
	public static final int SPEAK_UPLOAD_VIDEO_SUCCESS_REQUEST = 590727;
	//直播状态
	public static final int LIVE_GET_SHOW_DATA = 590611;
	public static final int SPEAK_COMMENT_LIST_LEVEL2_SAVE = 591144;
	public static final int UPDATE_TODO_MESSAGE_FLAG_REQUEST = 590739;
	//获取中心任务地图信息
	public static final int STUDY_MAP_OFFLINE_STUDY_MAP_REQUEST = 590688;
	//中心任务地图保存
	public static final int STUDY_MAP_HOMEWORK_STUDY_MAP_SAVE_REQUEST = 590690;
	//删除光圈
	public static final int SPEAK_VIDEO_DELETE_REQUEST = 590887;
	/**
	 * Its 590737 differs from VIDEO_RECORD_REQUEST (589910), VIDEO_COURSERECORD_REQUEST (589976)
	 * and STUDY_COURSERECORD_REQUEST (589975); each of these record codes has its own value.
	 */
	public static final int COURSE_VIDEO_RECORD_REQUEST = 590737;
	public static final int TOPIC_HOT_LIST_REQUEST = 591140;
	public static final int PROJECT_SUPPORT_SAVE_LIST = 590456;
	public static final int PROJECT_SUPPORT_CANCEL = 590741;
	public static final int SMART_PUSH_REQUEST = 591141;
	//保存标签内容
	public static final int USER_TAG_CONTENT_SAVE_REQUEST = 590708;
	//获取标签内容
	public static final int PERSON_INFORMATION_CONTENT_TAG_REQUEST = 590706;
	//标签列表
	public static final int PERSON_INFORMATION_CONTENT_NOT_SELECTED_TAG_REQUEST = 590707;
	public static final int SELF_ASSESSSTATE_REQUEST = 591142;
	/**
	 * With the SAVE, SUBMIT, REMOVE_ATTACH and UPLOAD_ATTACH variants of
	 * STUDY_MAP_HOMEWORK_STUDY_MAP it fills 590689 to 590693, a range apart from the
	 * VOLBEACON_STUDY_MAP_HOMEWORK codes, which hold 590711, 590712, 590713 and 590720.
	 */
	public static final int STUDY_MAP_HOMEWORK_STUDY_MAP_REQUEST = 590689;
	public static final int THESIS_PAPER_LIST = 589956;
	//进入留轨迹首页
	public static final int THESIS_PAPER_ENTRANCE = 589955;
	public static final int INTEREST_LIST_REQUEST = 590163;
	public static final int STUDY_ACTIVITY_WEBPAGE_STARTSTUDY_REQUREST = 590225;
	public static final int STUDY_ACTIVITY_EXAM_STARTSTUDY_REQUREST = 590211;
	public static final int STUDY_ACTIVITY_ETEXT_STARTSTUDY_REQUREST = 590224;
	public static final int DISCUSSION_SINGLEPOSTS_REQUEST = 589944;
	public static final int NOTICE_SIGN_READ_USER_LIST_REQUEST = 589842;
	public static final int USER_COURSEINFO_REQUEST = 589908;
	public static final int DISCUSSION_INFOLIST_REQUEST = 589941;
	public static final int DISCUSSION_LIST_REQUEST = 589939;
	public static final int DISCUSSION_CREATE_REQUEST = 589942;
	public static final int USER_DISCUSSIONDETAIL_REQUEST = 589940;
	public static final int USER_CHANNLE_UPDATE_REQUEST = 590920;
	/**
	 * DISCUSSION_ADDPOST_REQUEST is 589943, while DISCUSSION_ADD_POST_TUTOR_REQUEST is 590100; the
	 * similar names map to separate codes.
	 */
	public static final int DISCUSSION_ADDPOST_REQUEST=589943;
	public static final int NOTICE_SEARCH_REQUEST=589879;
	public static final int FIND_SETTING_REQUEST = 589877;
	public static final int UPDATE_SETTING_REQUEST = 589878;
	public static final int NOTICE_FIND_ALL_TEACHER_UNDER_ORG_REQUEST=589880;
	//组织选择
	public static final int TEAM_FIND_ALL_CHILDREN_REQUEST=589873;
	public static final int NOTICE_CHOOSE_RECEIVER_NEXT_LEVEL_ORG_AND_USER_REQUEST=589872;
	public static final int NOTICE_FIND_TEAM_USERS_REQUEST=589876;
	public static final int NOTICE_CHOOSE_ORG_USER_SEARCH_REQUEST=589924;
	public static final int UPDATE_PASSWORD_ANDACTIVE_REQUEST=589863;
	public static final int UPDATE_USER_INFO_REQUEST=589862;
	public static final int UPDATE_USER_PASSWORD_BY_MOBILE_REQUEST=589857;
	//用户权限获取
	public static final int USER_TUTORSCOPE_REQUEST=589922;
	public static final int USER_TUTORUSERS_REQUEST=589923;
	public static final int NOTICE_CHOOSE_RECEIVER_REQUEST=589864;
	public static final int NOTICE_SAVE_NOTICE_REQUEST=589859;
	//删除通知
	public static final int NOTICE_DELETE_REQUEST=589832;
	public static final int TEAM_UPDATE_NAME = 590080;
	public static final int NOTICE_VOICE_FILE_UPLOAD_REQUEST=589861;
	public static final int UPDATE_USER_EXISTED_MOBILE_REQUEST=589858;
	//查看通知
	public static final int NOTICE_SIGN_REQUEST = 589831;
	public static final int VOLBEACON_VOTE_GET = 590472;
	//修改密码
	public static final int UPDATE_USER_PASSWORD_REQUEST = 589830;
	public static final int THESIS_PAPER_COMMIT = 589957;
	public static final int THESIS_PAPER_DELETE = 589958;
	public static final int THESIS_PAPER_EDIT = 589959;
	public static final int STUDY_NOTDEGREELIST_REQUEST=589960;
	
	//我的题库
	public static final int OTS_PAPER2_REQURST=590146;
	
	public static final int OFF_LINE_GETCOURSEACTIVITY_REQUEST=590217;
	
	public static final int FIND_STUDY_COURSE_TEACHER=589895;
	
	public static final int NOTICE_FIND_UN_READ_COUNT_REQUEST=589888;
	public static final int SEND_TODAY_TIMES=589889;
	public static final int FIND_NEW_APPVERSION=589890;
	public static final int FIND_LATEST_UNREADNOTICE=589891;
	public static final int FIND_STUDY_INFO=589892;
	//首页培训信息列表
	public static final int FIND_STUDY_INFO_LIST=589893;
	public static final int STUDY_MAP_HOMEWORK_STUDY_MAP_REMOVE_ATTACH_REQUEST=590692;
	public static final int FIND_TEACHING_PLAN=589897;
	public static final int FIND_USER=589875;
	
	public static final int OTS_ASSESSMENT_REQUEST=589920;
	public static final int FIND_OTS_USERS_URI=589921;
	//发送消息
	public static final int DISCUSS_MAIN_PUBLISH = 590594;
	//主页面讨论
	public static final int DISCUSS_GET_MAIN_LIST = 590593;
	public static final int STUDY_MAP_HOMEWORK_UPLOAD_ATTACH_REQUEST = 590693;
	
	/*专题讨论回复*/
	public static final int DISCUSS_SPECIAL_TOPIC_REPLY_SAVE = 591204;
	
	public static final int FIND_PARENTID_REQUEST=589865;
	
	public static final int CLASSROOM_VISITLOG_REQUEST=590422;
	public static final int STUDY_COURSERECORD_REQUEST=589975;
	/**
	 * Holds 590425 and is separate from FIND_NEW_APPVERSION at 589890, so the two version-related
	 * names never compare equal.
	 */
	public static final int APP_GETCURRENTVERSION_REQUEST=590425;
	public static final int NOTICE_READ_REQUEST = 589833;
	public static final int STUDY_COURSEVERSION_GETACTIVITYNODE_REQUEST=590421;
	
	//通知列表
	public static final int NOTICE_LIST_REQUREST=590180;
	//通知列表详情
	public static final int NOTICE_DETAIL_REQUEST=589840;
	//修改密码确认码
	public static final int CONFORM_CODE_REQUEST=589841;

	public static final int USER_UPDATE_REQUEST=590233;
	public static final int SIGN_UP_STATES_REQUREST=590184;
	/**
	 * Shares 591192 with AUTO_SEARCH_ASK_TITLE. The two names compare equal, so a switch can hold
	 * only one of them, and a HashMap keyed on the int that receives both keys keeps a single
	 * entry, the one put last.
	 */
	public static final int CATEGORY_TAG_RELATION_REQUEST=591192;
	public static final int STATIS_ENROLMENT_REQUEST=590104;
	public static final int STATIS_CHARGE_REQUEST=590105;
	public static final int STATIS_TUTOR_DISCUSS_REQUREST=590128;
	public static final int TUTOR_FIND_COURSE_INFO_REQUEST = 590096;
	public static final int STATIS_STU_NUMBER_REQUEST=590103;
	public static final int CHANGE_MOBILE_REQUEST = 589844;
	public static final int COURSE_ENROLL = 590626;
	
	public static final int AUTO_LOGIN_URL = 591191;
	/**
	 * Equal to CATEGORY_TAG_RELATION_REQUEST at 591192, one above AUTO_LOGIN_URL at 591191;
	 * matching on this value also matches the category-tag name.
	 */
	public static final int AUTO_SEARCH_ASK_TITLE = 591192;
	
	public static final int PASSWORD_RIGHT_REQUEST=589843;
	public static final int NOTICE_RECEIVED_LIST_REQUEST=589829;
	public static final int NOTICE_RELEASED_LIST_REQUEST=589827;
	public static final int NOTICE_UNRELEASED_LIST_REQUEST=589828;
	
	public static final int USER_STUDY_DATA_DETAIL_REQUEST = 590952;
	
	public static final int TEAM_ID_BY_GROUPID = 590082;
	
	public static final int ASK_UPLOAD_IMG_REQUEST = 590728;
	
	/**
	 * 语音上传
	 */
	public static final int ASK_UPLOAD_VOICE_REQUEST = 590729;
	public static final int ASK_CATEGORY_LIST_REQUEST = 591176;
	
	public static final int HOME_LIST_MODULE_REQUEST = 591184;
	public static final int TEAM_USER_BY_GROUPIDS = 590083;

	/**
	 * 获取登录账户的信息
	 */
	public static final int USER_INFORMATION_GET_H3C = 591193;
	/**
	 * 启动页面配置信息
	 */
	public static final int GET_SYSTEM_CONFIG = 591160;
	
	//我的系统消息和待办
	public static final int SETTING_MINE_MESSAGE_SYSTEM_REQUEST = 590679;
	public static final int SETTING_MINE_CHANGE_MESSAGE_SYSTEM_STATE_REQUEST = 590680;
	public static final int SETTING_MINE_DELETE_MESSAGE_SYSTEM_REQUEST = 590681;
	public static final int MESSAGE_GET_TODO_TASK_LIST_REQUEST = 590696;
	public static final int QA_LIST_SUPPORT_CANCEL = 590742;
	
	public static final int HOME_GET_TODO_TASK_LIST_REQUEST = 590695;
	public static final int QA_CONTENT_DELETE_ADD_QA = 590932;
	
	/**
	 * Equal to GET_QA_LIST_QA_CONTENT_DELETE_QUESTION_REQUEST at 590656, while
	 * SETTING_UPLOAD_HEAD_IMG_FILE_REQUEST below holds 590697, so the two head-image upload codes
	 * are not neighbouring numbers.
	 */
	public static final int SETTING_UPLOAD_HEAD_IMG_FILE_SUCCESS_REQUEST=590656;
	  
	public static final int SETTING_UPLOAD_HEAD_IMG_FILE_REQUEST=590697;
	
	/**
	 * The VOLBEACON_STUDY_MAP_HOMEWORK codes are not contiguous: get, save and submit take 590711
	 * to 590713, and remove-attach jumps to 590720.
	 */
	public static final int VOLBEACON_STUDY_MAP_HOMEWORK_GET_REQUEST = 590711;
	//学计划删除附件
	public static final int VOLBEACON_STUDY_MAP_HOMEWORK_REMOVEATTACH_REQUEST = 590720;
	//学计划保存
	public static final int VOLBEACON_STUDY_MAP_HOMEWORK_SAVE_REQUEST = 590712;
	//学计划提交
	public static final int VOLBEACON_STUDY_MAP_HOMEWORK_SUBMIT_REQUEST = 590713;
	
	//************************************************公益微课************************************************//
	/**
	 * 获取公益微课的用户列表
	 */
	public static final int VOLBEACON_MINE_SETTING_INTEREST_PEOPLE_LIST_REQUEST= 590610;
	//公益微课发送关注
	public static final int VOLBEACON_MINE_SETTING_INTEREST_PEOPLE_SAVE_REQUEST= 590611;
	//公益微课内容关注
	public static final int VOLBEACON_MINE_SETTING_INTEREST_CONTENT_SAVE_REQUEST= 590613;
	//公益微课内容列表
	public static final int VOLBEACON_MINE_SETTING_INTEREST_CONTENT_LIST_REQUEST= 590612;
	//公益微课添加标签
	public static final int VOLBEACON_MINE_SETTING_INFORMATION_ADD_LABEL= 590624;
	//公益微课
	public static final int VOLBEACON_MINE_SETTING_MESSAGE_LIST_REQUEST = 590599;
	//获取详情
	public static final int VOLBEACON_MINE_SETTING_MESSAGE_LIST_DETAIL_REQUEST = 590600;
	//修改个人信息
	public static final int VOLBEACON_MINE_SETTING_INFORMATION_UPDATE = 590616;
	//获取个人的信息
	public static final int VOLBEACON_MINE_SETTING_INFORMATION_GET = 590615;
	//作业
	public static final int VOLBEACON_HOMEWORK_REMOVEATTACH_REQUEST = 590482;
	public static final int VOLBEACON_HOMEWORK_SAVE_REQUEST = 590480;
	public static final int VOLBEACON_HOMEWORK_SUBMIT_REQUEST = 590481;
	public static final int VOLBEACON_HOMEWORK_GET_REQUEST = 590473;
	//作业附件
	public static final int VOLBEACON_HOMEWORK_UPLOAD_ATTACH_REQUEST = 590599;

	public static final int COURSE_GET_COURSE_STUDY_STATE_REQUEST = 591136;
	public static final int COURSE_SCOPE_AUTHORITY_REQUEST = 591154;
	
	public static final int TEAM_UPDATE_OPEN_STATE = 589977;
	public static final int  USER_ELITE_COMPANY_NAME_REQUEST = 591187;
	public static final int SAVE_USER_ELITE_REQUEST = 591190;
	
	/**
	 * 591216 is the largest value in the class, seven above the next largest, GET_SHOP_TIME_STATE
	 * at 591209.
	 */
	public static final int STUDY_AUTO_PLAY = 591216;

	public static final int COURSE_GET_REQUEST = 590488;

	/**
	 * Holds 590851, as do LOGOUT_REQUEST and MAIN_RANKING_LIST_WEEK_REQUEST; with three names on
	 * one number, code keyed on the int cannot send them to different handlers.
	 */
	public static final int USER_LOG_RECORD_REQUEST = 590851;

	public static final int REPORT_CLASSROOM_INDEX_REQUEST = 590423;

	public static final int CONFIG_CENTER_REQUEST = 590434;

	public static final int SYSTEM_LOGIN_GETREGISTER_REQUEST = 590435;

	/**
	 * Sits two above SYSTEM_LOGIN_GETREGISTER_REQUEST (590435); the value between them, 590436,
	 * belongs to SYSTEM_LOGIN_LISTSPECIALTY_REQUEST.
	 */
	public static final int SYSTEM_LOGIN_REGISTER_REQUEST = 590437;

	public static final int QUERY_SPECIAL_LIST = 590439;

	public static final int QUERY_PROJECT_LIST = 590440;

	public static final int QUERY_PROJECT_BASIC_ENROLLED = 590441;

	public static final int SPECIAL_GET_DETAIL = 590489;

	/**
	 * QUERY_PROJECT_BASIC_ENROLLED is 590441 and this NOT_ENROLLED variant is 590448, so the pair
	 * is not consecutive and neither value can be computed from the other.
	 */
	public static final int QUERY_PROJECT_BASIC_NOT_ENROLLED = 590448;

	public static final int QUERY_PROJECT_STUDY_CONTENT = 590449;

	public static final int GET_ORG_LIST_REQUEST = 590929;

	public static final int HOME_GET_COURSE_PERMISSIONS_STATE_REQUEST=591138;

	/**
	 * Differs from HOME_GET_KNOWLEDGE_PERMISSION_STATE_REQUEST by one letter in the name but holds
	 * 591137 against that field's 591139, so a typo between the two names still compiles and picks
	 * the other code.
	 */
	public static final int HOME_GET_KNOWLEDGE_PERMISSIONS_STATE_REQUEST=591137;

	/**
	 * The singular PERMISSION name, 591139, two above the plural PERMISSIONS name at 591137;
	 * HOME_GET_COURSE_PERMISSIONS_STATE_REQUEST takes 591138 between them.
	 */
	public static final int HOME_GET_KNOWLEDGE_PERMISSION_STATE_REQUEST=591139;

	public static final int LOGIN_REGISTER_GET_CODE = 590965;

	public static final int SETTING_POINTS_FOR_LIST_REQUEST = 590937;

	/**
	 * USER_CERTIFICATE_LIST (591206) is unrelated in value to the EXTRA_ACTIVITY_USERCERTIFICATE
	 * codes at 590375, 590384 and 590408.
	 */
	public static final int USER_CERTIFICATE_LIST = 591206;

	public static final int FIND_VIDEO_CLEAN_RECORD = 589907;

	public static final int USER_UPDATEIMAGEURL_REQUEST = 590404;

	public static final int STUDY_ACTIVITY_VIDEO_STARTSTUDY_REQUREST = 590216;

	public static final int RELATE_ACTIVE_REQUREST = 590215;

	public static final int RETRIEVE_PASSWORD_REQUEST = 589846;

	public static final int CHECK_MOBILE_IS_EXISTED_REQUEST = 590928;
	//******************************************************************测评中心******************************************************
	public static final int HOME_MODULE_GET_DATA_REQUEST = 590977;
	//专家推荐课程推荐
	public static final int HOME_MODULE_GET_ELITE_TEACHER_LIST_REQUEST = 590978;
	
	//精彩讨论
	public static final int HOME_MODULE_GET_NEW_DATA_LIST_REQUEST = 590979;
	
	//热点专题
	public static final int HOME_MODULE_GET_NEW_HOT_TOPIC_LIST_REQUEST = 590980;
	
	//最新课程
	public static final int HOME_MODULE_GET_NEW_COURSE_REQUEST = 590981;
	
	//知识能力排行榜
	public static final int HOME_MODULE_GET_KNOWLEDGE_RANKING_REQUEST = 590982;
	
	//团队能力排行榜
	public static final int HOME_MODULE_GET_TEAM_RANKING_REQUEST = 590983;
	
	//我的竞赛力排行榜
	public static final int HOME_MODULE_GET_MINE_CHALLENGE_LIST_REQUEST = 590984;
	
	//发起个人挑战
	public static final int HOME_MODULE_SAVE_PERSON_CHALLENGE_REQUEST = 590985;
	
	//获取关键词精确搜索个人挑战
	public static final int HOME_MODULE_SEARCH_PERSON_CHALLENGE_REQUEST = 590992;
	
	//检查部分挑战信息
	public static final int HOME_MODULE_CHECK_PERSON_CHALLENGE_STATE_REQUEST = 590993;
	
	//获取自定义挑战列表
	public static final int HOME_MODULE_GET_CHALLENGE_LIST_REQUEST = 590995;

	//设置/编辑自定义挑战结果 
	public static final int HOME_MODULE_SET_CUSTOM_CHALLENGE_RESULT_REQUEST = 590994;

	
	/**
	 * The HOME_MODULE challenge codes run 590977 to 590985 and 590992 to 591001, then resume at
	 * 591104; a value added to this group is only distinct if no other name in the class already
	 * holds it.
	 */
	public static final int HOME_MODULE_GET_MINE_TEAM_CHALLENGE_LIST_REQUEST = 590996;

	//获取团队挑战
	public static final int HOME_MODULE_GET_TEAM_CHALLENGE_LIST_REQUEST = 590997;
	
	//获取推荐团队
	public static final int HOME_MODULE_GET_TEAM_CHALLENGE_RECOMMEND_REQUEST = 590998;
	
	//申请参与团队挑战
	public static final int HOME_MODULE_SAVE_TEAM_CHALLENGE_REQUEST = 590999;

	//查询符合输入条件的团队展示列表
	public static final int HOME_MODULE_GET_SEARCH_TEAM_CHALLENGE_REQUEST = 591000;

	//检查是否有提交审核的团队发起挑战
	public static final int HOME_MODULE_CHECK_TEAM_CHALLENGE_STATE_REQUEST = 591001;
	
	//团队发起挑战
	public static final int HOME_MODULE_SET_TEAM_CHALLENGE_REQUEST = 591104;
		
	//可发起挑战的赛事列表
	public static final int HOME_MODULE_GET_PEOJECT_RANKING_LIST_REQUEST = 591105;
	
	/**
	 * Declared between 591105 and 591107 and holds 591106, keeping the sequence of the surrounding
	 * HOME_MODULE codes unbroken.
	 */
	public static final int HOME_MODULE_CHECK_PROFECT_REQUEST = 591106;
	
	//查询挑战者可用于挑战的积分
	public static final int HOME_MODULE_GET_USABLE_SCORE_REQUEST = 591107;
	//查询出所有竞赛的投注挑战列表
	public static final int HOME_MODULE_GET_ALL_BET_CHALLENGE_LIST_REQUEST = 591108;
	
	//发起投注挑战
	public static final int HOME_MODULE_SAVE_BET_CHALLENGE_REQUEST = 591109;
	
	//查询出所有竞赛的正在进行中的挑战列表
	public static final int HOME_MODULE_GET_ALL_CHALLENGE_ONGOING_REQUEST = 591110;
	
	//查询出所有竞赛的已经结束的挑战列表
	public static final int HOME_MODULE_GET_ALL_CHALLENGE_FINISHING_REQUEST = 591111;
	
	//查询用户邀请其他用户参与的挑战列表
	public static final int HOME_MODULE_GET_INVITATION_CHALLENGE_LIST_REQUEST = 591112;
	
	//查询用户我参与的挑战列表
	public static final int HOME_MODULE_GET_MIEN_BET_CHALLENGE_LIST_REQUEST = 591113;
	
	/**
	 * Declared before HOME_MODULE_ACCEPT_CHALLENGE_REQUEST and
	 * HOME_MODULE_REFUSE_CHALLENGE_REQUEST although its 591122 is higher than their 591120 and
	 * 591121; declaration order among these constants has no effect, only the values matter.
	 */
	public static final int HOME_MODULE_GET_MORE_BET_CHALLENGE_REQUEST = 591122;

	//查询是否有待开启的挑战列表
	public static final int HOME_MODULE_GET_IS_EXIST_WAIT_CHALLENGE_REQUEST = 591123;

	//接受个人未完成挑战
	public static final int HOME_MODULE_ACCEPT_CHALLENGE_REQUEST = 591120;
	//拒绝个人未完成挑战
	public static final int HOME_MODULE_REFUSE_CHALLENGE_REQUEST = 591121;
	/**
	 * Holds 591124, directly after the HOME_MODULE block that ends at 591123, and is separate from
	 * PROJECT_CHECK_PERMISSION_REQUEST (591153) and PROJECT_CHECK_COURSE_PERMISSION_REQUEST
	 * (591170).
	 */
	public static final int PROJECT_CHECK_REQUEST = 591124;
	
	
	//信息中心删除待办信息
	public static final int SETTING_MESSAGE_DELETE_TODO_MESSAGE = 591125;
	//信息中心设置已读公告消息
	public static final int SETTING_MESSAGE_SET_READ_ANNOUNCEMENGT_MESSAGE = 591127;
	//信息中心设置已读互动消息
	public static final int SETTING_MESSAGE_SET_READ_SYSTEM_MESSAGE = 591129;
	//信息中心设置已读待办消息
	public static final int SETTING_MESSAGE_SET_READ_TODO_MESSAGE = 591126;
	//信息中心删除互动消息
	public static final int SETTING_MESSAGE_DELETE_SYSTEM_MESSAGE = 591128;
	


	public static final int PROJECT_ENROLL = 590627;
	
	public static final int PROJECT_KNOWLEDGE_LIST_REQUEST=591156;
	
	
	//经验值等级
	public static final int MINE_LEVEL_LIST_REQUEST = 590899;
	//签到
	public static final int MINE_GET_SIGN_STATE_REQUEST = 590901;
	
	public static final int MINE_INTEGRAL_RULES_LIST_REQUEST = 590900;
	
	public static final int MINE_GET_SIGN_DETAIL_REQUEST = 590903;
	
	public static final int MINE_SAVE_SIGN_REQUEST = 590902;
	//获取积分
	public static final int MINE_INTEGRAL_LIST_REQUEST = 590897;
	/**
	 * Paired with MINE_INTEGRAL_LIST_REQUEST one below at 590897; both lie in the 590896 to 590905
	 * run, with MINE_GIFT_CONTENT_REQUEST at its start.
	 */
	public static final int MINE_INTEGRAL_LIST_CONTENT_REQUEST = 590898;
	public static final int FIND_PLAY_THE_HISTORY = 589906;
	public static final int MINE_LEARN_LEVEL_LIST_REQUEST = 591201;
	//获取验证码
	public static final int GET_VALI_DATE_CODE_REQUEST = 591157;
	//检验验证码
	public static final int CHECK_VALI_DATE_CODE_REQUEST = 591158;
	//直播状态切换
	public static final int LIVE_V2LIV = 591159;
	public static final int SPEAK_GET_VIDEO_LIST_REQUEST = 590725;
	
	public static final int MINE_RELEASE_REQUEST = 590888;
	
	public static final int MINE_GIFT_REQUEST = 590889;
	
	public static final int MINE_GIFT_CONTENT_REQUEST = 590896;
	
	public static final int CHECK_VOTE_COMMIT_REQUEST = 590966;
	
	public static final int CHECK_EXAM_REQUEST = 591185;
	
	public static final int USER_INFORMATION_GET_PHONE_CODE = 590961;
	public static final int USER_INFORMATION_GET_PHONE = 590962;
	public static final int LOGIN_FORGET_PASSWORD_NEXT = 590963;
	public static final int LOGIN_FORGET_PASSWORD_SET_PASSWORD = 590964;
	//查询试题
	public static final int CHECK_EXAM_MESSAGE_REQUEST = 591186;


	public static final int RECOMMEND_FEED_BACK_REQUEST = 591152;


	public static final int REPLY_UNLIKE_REQUEST = 591172;


	public static final int REPORT_TO_NET_REQUEST = 591205;


	public static final int QUIKE_EXAM_HASPERMISSION_URI = 591173;


	public static final int HOME_ICON_HASPERMISSION_URI = 591174;

	public static final int FIND_HELP = 589905;

	/**
	 * Holds 591193, the value also given to FIND_COMPETITION_ACTIVE_LIST_REQUEST and to the
	 * login-account field declared just before GET_SYSTEM_CONFIG, so three names share one code
	 * and a test against any of them matches the other two.
	 */
	public static final int H5_ASK_UPLOAD_IMG_REQUEST = 591193;
	
	public static final int H5_ASK_UPLOAD_FILE_REQUEST = 591200;
	
	/**
	 * Its 591143 sits directly below SPEAK_COMMENT_LIST_LEVEL2_SAVE at 591144, the same
	 * get-then-save spacing that the first-level pair uses at 590865 and 590866.
	 */
	public static final int SPEAK_COMMENT_LEVEL2_LIST_GET = 591143;

	public static final int AREAANDUSERTAGS_REQUEST = 591188;
	public static final int BARCODE_SCAN_REQUEST = 589973;
	public static final int CHECK_USER_STATE_URL = 591189;
	public static final int COLLECTION_REMOVE_COLLECTION_REQUEST = 591169;
	public static final int COLLECTION_SAVE_COLLECTION_REQUEST = 591168;
	public static final int COMMON_GET_OTHER_INFORMATION = 590953;
	public static final int DISCOVERY_LIST_REQUEST = 589972;
	/**
	 * The tutor variant of the add-post code, 590100, directly below
	 * DISCUSSION_ADD_REPLAY_POST_TUTOR_REQUEST at 590101.
	 */
	public static final int DISCUSSION_ADD_POST_TUTOR_REQUEST = 590100;
	public static final int DISCUSS_SPECIAL_TOPIC_ALL_REQUEST = 591202;
	public static final int DISCUSS_SPECIAL_TOPIC_MY = 591203;
	public static final int EXAM_QUERY_REQUEST = 589954;
	/**
	 * Third name for 591193, alongside H5_ASK_UPLOAD_IMG_REQUEST and the login-account field
	 * declared before GET_SYSTEM_CONFIG; only one of the three can label a case in any one switch.
	 */
	public static final int FIND_COMPETITION_ACTIVE_LIST_REQUEST = 591193;
	public static final int FIND_SCHOOL_REGISTERINFO = 589904;
	public static final int FOCUS_ON_OTHER_REMOVE = 590969;
	public static final int FOCUS_ON_OTHER_SAVE = 590968;
	public static final int FOCUS_ON_SPEAK_TOPIC_LIST_DATA = 590947;
	public static final int GET_FOOTPRINT_COURSE_ID_REQUEST = 590917;
	public static final int GET_MINE_FOCUS_ON_STUDENT_LIST = 590967;
	public static final int GET_REGISTER_STATE_REQUEST = 590921;
	public static final int GET_SHOP_TIME_STATE = 591209;
	public static final int GET_SPEAK_TOPIC_LIST = 590945;
	public static final int GET_SPEAK_TOPIC_LIST_DATA = 590946;
	public static final int GRADE_GETUSERGRADE_REQUEST = 590389;
	public static final int GRADE_USERGRADE_REQUEST = 590390;
	public static final int HOME_GET_SYSTEM_COUNT_REQUEST = 590678;
	public static final int INTERACTION_CURRENT_CANTEST_REQUEST = 590149;
	public static final int INTERACTION_CURRENT_GETDISCUSSTITLE_REQUEST = 590152;
	public static final int INTERACTION_CURRENT_LIST_ACTION_REQUREST = 590134;
	public static final int INTERACTION_CURRENT_PAUSEACTION_REQUEST = 590231;
	public static final int INTERACTION_CURRENT_REFRESH_ACTION_REQUEST = 590135;
	public static final int INTERACTION_CURRENT_REFRESH_QUESTION_REQUEST = 590137;
	public static final int INTERACTION_CURRENT_SHOWANSWER_REQUEST = 590420;
	/**
	 * Holds 590145 and is distinct from INTERACTION_CURRENT_SIGN_ROLL_CALL_REQUREST at 590136,
	 * despite the near-identical name.
	 */
	public static final int INTERACTION_CURRENT_SIGNROLLCALL_REQUREST = 590145;
	public static final int INTERACTION_HISTORY_LISTHISTORYACTION_REQUEST = 590153;
	public static final int INTERACTION_HISTORY_LISTHISTORYDISCUSS_REQUEST = 590161;
	public static final int KNOWLEDGE_CATEGORY_LIST_NEXT_REQUEST = 591208;
	public static final int KNOWLEDGE_FILE_CONTENT_LIST_DETAIL_REQUEST = 590643;
	public static final int KNOWLEDGE_RESOURCE_COMMENT_LIST_REQUEST = 590647;
	public static final int KNOWLEDGE_RESOURCE_COMMENT_SAVE_REQUEST = 590648;
	public static final int KNOWLEDGE_RESOURCE_STAR_DETAIL_SAVE_REQUEST = 590644;
	public static final int KNOWLEDGE_RESOURCE_SUPPORTED_CANCEL_REQUEST = 590646;
	public static final int KNOWLEDGE_RESOURCE_SUPPORTED_SAVE_REQUEST = 590645;
	/**
	 * 589825 is the smallest value in the class; USER_INFORMATION_REQUEST follows at 589826, and
	 * the NOTICE list codes take 589827 to 589829.
	 */
	public static final int LOGIN_REQUEST = 589825;
	/**
	 * 590851 again, equal to USER_LOG_RECORD_REQUEST and MAIN_RANKING_LIST_WEEK_REQUEST, so an
	 * equality test against LOGOUT_REQUEST is also true for those two names.
	 */
	public static final int LOGOUT_REQUEST = 590851;
	public static final int LOTTERY_CANDIDATE_GET_FIRST_REQUEST = 590914;
	public static final int LOTTERY_CANDIDATE_GET_REQUEST = 590913;
	public static final int MAIN_RANKING_LIST_COUNT_REQUEST = 590871;
	public static final int MAIN_RANKING_LIST_MONTH_REQUEST = 590870;
	/**
	 * Equal to LOGOUT_REQUEST and USER_LOG_RECORD_REQUEST at 590851, while the sibling month and
	 * count ranking codes sit at 590870 and 590871, away from this one.
	 */
	public static final int MAIN_RANKING_LIST_WEEK_REQUEST = 590851;
	public static final int MINE_FOCUS_TOPIC = 590880;
	public static final int MINE_FOCUS_TOPIC_REMOVE = 590881;
	public static final int MINE_RELEASE_DYNAMIC = 590882;
	public static final int MINE_RELEASE_PK = 590883;
	public static final int OFFLINECOURSE_BATCHLIST_REQUEST = 591175;
	/**
	 * OTS_EXAMLIST_REQUEST is 589911 and OTS_EXAM_LIST_REQUEST on the next line is 589936; the
	 * names differ only by an underscore, so choosing the wrong one compiles but yields the other
	 * code.
	 */
	public static final int OTS_EXAMLIST_REQUEST = 589911;
	public static final int OTS_EXAM_LIST_REQUEST = 589936;
	public static final int OTS_PAPER_REQUEST = 589912;
	public static final int OTS_QUESTION_REQUEST = 590081;
	public static final int OTS_SUBMIT_REQUEST = 589913;
	public static final int PAGE_NO_REQUEST = 589848;
	public static final int PAGE_SIZE_REQUEST = 589849;
	public static final int PROJECT_CHECK_COURSE_PERMISSION_REQUEST = 591170;
	public static final int PROJECT_CHECK_PERMISSION_REQUEST = 591153;
	public static final int PROJECT_COMMENT_DELETE_REQUEST = 590484;
	public static final int PROJECT_COMMENT_REPLY_DELETE_REQUEST = 590485;
	public static final int PROJECT_COMMENT_REPLY_LIST = 590464;
	public static final int PROJECT_COMMENT_REPLY_SAVE = 590465;
	public static final int PROJECT_COMMENT_SAVE = 590457;
	public static final int PROJECT_DISCUSS_LIST = 590454;
	public static final int PROJECT_GET_NEW_ENTER_DATA = 590722;
	public static final int PROJECT_MY_DISCUSS_LIST = 590455;
	public static final int QR_CODE_SHARE_CHECK_REQUEST = 591155;
	public static final int QUESTION_ADD_QUESTION_SAVE_REQUEST = 590916;
	/**
	 * RESOURCE_CATEGORY_REMOVE_REQUEST and RESOURCE_CATEGORY_SAVE_REQUEST both hold 590855, so the
	 * int alone cannot separate the two names; the used-list and unused-list codes sit just below
	 * at 590853 and 590854.
	 */
	public static final int RESOURCE_CATEGORY_REMOVE_REQUEST = 590855;
	/**
	 * Same 590855 as RESOURCE_CATEGORY_REMOVE_REQUEST on the line above, so a switch can take only
	 * one of them as a case label, and a check for either one matches both.
	 */
	public static final int RESOURCE_CATEGORY_SAVE_REQUEST = 590855;
	public static final int RESOURCE_CATEGORY_UN_USEDLIST_REQUEST = 590854;
	public static final int RESOURCE_CATEGORY_USEDLIST_REQUEST = 590853;
	public static final int SEARCH_CONTACT = 589874;
	public static final int SEND_VERFYCODE_REQUEST = 589845;
	public static final int SEND_VERFYCODE_TO_OTHER_REQUEST = 589881;
	/**
	 * 590665 is shared by three names: this one, SETTING_GET_MINE_QUESTION_LIST_REQUEST and
	 * FIND_ADD_QUESTION_REQUEST. A test such as code == SETTING_CHANGE_PASSWORD_REQUEST is
	 * therefore true for the other two, and only one of the three can appear as a case label in
	 * any one switch.
	 */
	public static final int SETTING_CHANGE_PASSWORD_REQUEST = 590665;
	public static final int SETTING_GET_CREDITS_REQUEST = 590662;
	public static final int SETTING_GET_FOOTPRINT_REQUEST = 590663;
	/**
	 * Same 590665 as SETTING_CHANGE_PASSWORD_REQUEST and FIND_ADD_QUESTION_REQUEST, although
	 * SETTING_GET_CREDITS_REQUEST and SETTING_GET_FOOTPRINT_REQUEST next to it take their own
	 * values, 590662 and 590663.
	 */
	public static final int SETTING_GET_MINE_QUESTION_LIST_REQUEST = 590665;
	public static final int SPEAK_COMMENT_LIST_CANCEL_SUPPORT = 590869;
	public static final int SPEAK_COMMENT_LIST_GIVE_SUPPORT = 590868;
	public static final int SPEAK_TOPIC_LIST_BEST_HOT_VIDEO = 590950;
	public static final int SPEAK_TOPIC_LIST_BEST_NEW_VIDEO = 590949;
	public static final int SPEAK_VIDEO_CONTENT_GET = 590864;
	public static final int SPEAK_VIDEO_CONTENT_SUPPORT = 590856;
	public static final int SPEAK_VIDEO_CONTENT_SUPPORT_CANCEL = 590857;
	public static final int SPEAK_VIDEO_GET_NEW_LIST = 590915;
	public static final int SPEAK_VIDEO_TO_ANSWER_REMOVE_REQUEST = 590912;
	public static final int SPECIAL_ENROLL = 590625;
	public static final int STUDY_CURRENTUSERPROJECT_REQUEST = 589953;
	public static final int STUDY_HOME_ASK_LIST_REQUEST = 590740;
	/**
	 * The submit step of the STUDY_MAP_HOMEWORK_STUDY_MAP group at 590691, between the save code
	 * 590690 and the remove-attach code 590692.
	 */
	public static final int STUDY_MAP_HOMEWORK_STUDY_MAP_SUBMIT_REQUEST = 590691;
	public static final int STUDY_USERPROJECTLIST_REQUEST = 589952;
	public static final int TODO_TASK_CHECK_QUESTIONNAIRE_QUESTION = 590976;
	public static final int TUTOR_COURSE_LIST_BY_TYPE_REQUEST = 590112;
	public static final int TUTOR_FIND_COURSE_LIST_REQUEST = 590089;
	public static final int TUTOR_FIND_DISCUSSION_DETAIL_LIST_REQUEST = 590099;
	public static final int TUTOR_FIND_DISCUSSION_LIST_REQUEST = 590098;
	public static final int TUTOR_FIND_VIDEO_LIST_REQUEST = 590097;
	public static final int TUTOR_HOMEWORK_COMMENT_DETAIL_REQUEST = 590120;
	public static final int TUTOR_HOMEWORK_COMMENT_HISTORY_REQUEST = 590121;
	public static final int TUTOR_HOMEWORK_HOMEWORK_COMMENT_REQUEST = 590117;
	public static final int TUTOR_HOMEWORK_HOMEWORK_DETAL_REQUEST = 590114;
	public static final int TUTOR_HOMEWORK_HOMEWORK_LIST_REQUEST = 590113;
	public static final int TUTOR_HOMEWORK_HOMEWORK_UN_COMMENT_REQUEST = 590115;
	public static final int TUTOR_HOMEWORK_HOMEWORK_UN_SUBMIT_REQUEST = 590116;
	public static final int TUTOR_HOMEWORK_UNCOMMENT_DETAIL_REQUEST = 590118;
	public static final int TUTOR_HOMEWORK_UNCOMMENT_SUBMIT_REQUEST = 590119;
	public static final int UNFOCUS_ON_SPEAK_TOPIC_LIST_DATA = 590948;
	/**
	 * 589826, the second-smallest value here, one above LOGIN_REQUEST; it is not the same code as
	 * USER_INFORMATION_GET at 590960.
	 */
	public static final int USER_INFORMATION_REQUEST = 589826;
	public static final int USER_MODIFY_REQUREST = 590144;
	public static final int USER_STUDY_DATA_REQUEST = 590951;
	public static final int VERFYCODE_RIGHT_REQUEST = 589856;
	public static final int VIDEO_ASSESSMENT_REQUEST = 589909;
	public static final int VIDEO_COURSERECORD_REQUEST = 589976;
	/**
	 * VIDEO_RECORD_REQUEST (589910) sits next to VIDEO_ASSESSMENT_REQUEST (589909) and differs
	 * from VIDEO_COURSERECORD_REQUEST (589976) on the line above.
	 */
	public static final int VIDEO_RECORD_REQUEST = 589910;
	public static final int VOTE_COMMIT_RESULT_REQUEST = 590673;
	public static final int VOTE_GET_DATA_CHECK = 590873;
	public static final int VOTE_GET_DATA_TIME = 590872;
	public static final int VOTE_GET_RESULT_REQUEST = 590676;

}
