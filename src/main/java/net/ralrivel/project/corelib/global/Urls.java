package net.ralrivel.project.corelib.global;

/**
 * @description 接口地址公用类
 */

public class Urls {

	/**
	 * 登录接口
	 */
	public static String LOGIN_URI = "volcano.volbeacon.login";
	
	/**
	 * 检验验证码是否正确的接口
	 */
	public static final String CHECK_VALI_DATE_CODE_URI = "volcano.volbeacon.checkValidateCode";
	

	/**
	 * 当前版本接口
	 */
	public static String APP_GETCURRENTVERSION_URI = "volcano.volbeacon.appversion.getCurrentVersion";
	
	/**
	 * 免登陆接口
	 */
	public static final String AUTO_LOGIN_URL = "volcano.volbeacon.autologin";
	
	/**
	 * 获取个人信息接口
	 */
	public static final String VOLBEACON_USER_INFO_GET = "volcano.volbeacon.user.info.get";
	/**
	 * 获取个人信息接口
	 */
	public static final String VOLBEACON_USER_INFO_GET_H3C = "volcano.volbeacon.h3c.user.info.get";
	
	/**
	 * @description 邮箱、手机验证码接口
	 */
	public static final String VOLBEACON_USER_INFO_GET_VALID_CODE = "volcano.volbeacon.user.info.getValidCode";
	
	/**
	 * @description 提交手机绑定
	 */
	public static final String VOLBEACON_USER_INFO_BINDING_MOBILE = "volcano.volbeacon.user.info.subimtBinding";
	
	/**
	 * 课程分类下一级列表
	 */
	public static final String COURSE_CATEGORY_LIST_NEXT_URL = "volcano.volbeacon.coursecategory.courseCategoryListNextDepthHandler";
	
	/**
	 * 资源分类下一级列表
	 */
	public static final String KNOWLEDGE_CATEGORY_LIST_NEXT_URL = "volcano.volbeacon.resourcecategory.resourceCategoryListNextDepthHandler";
	
	/**
	 * @description 注册时获取组织机构
	 */
	public static final String VOLBEACON_REGISTER_ORGANIZATION_GET= "volcano.volbeacon.register.organization.get";
	/**
	 * @description 注册时校验验证码
	 */
	public static final String VOLBEACON_REGISTER_CHECK_VALID_CODE = "volcano.volbeacon.register.checkValidCode";
	
	/**
	 * @description 注册接口 验证用户名是否被注册
	 */
	public static final String VOLBEACON_REGISTER_IS_EXISTED_USERNAME = "volcano.volbeacon.register.isExistedUserName";
	/**
	 * @description  注册接口 验证手机号是否被注册
	 */
	public static final String VOLBEACON_IS_EXISTED_MOBILE = "volcano.volbeacon.register.isExistedMobile";
	
	/**
	 * @description 注册接口 是否开放注册
	 */
	public static final String VOLBEACON_REGISTER_IS_OPEN = "volcano.volbeacon.register.isOpen";
	
	/**
	 * @description 注册接口 保存注册信息
	 */
	public static final String VOLBEACON_REGISTER_IS_SAVE = "volcano.volbeacon.register.save";
	
	/**
	 * @description 获取验证码
	 */
	public static final String GET_VALI_DATE_CODE_URI = "volcano.volbeacon.getValidateCode";
	
	/**
	 * @description 登出接口
	 */
	public static final String LOGOUT_URI = "volcano.volbeacon.logout";
	
	
	/**
	 * @description 问答分类列表
	 */
	public static final String ASK_CATEGORY_LIST_URL = "volcano.volbeacon.askcategory.list";
	
	/**
	 * @description 分类标签关系列表
	 */
	public static final String CATEGORY_TAG_RELATION_URL = "volcano.volbeacon.categorytagrelation.list";
	
	/**
	 * @description 设置 用户选择标签接口
	 */
	public static final String VOLBEACON_USER_TAG_CHOOSE = "volcano.volbeacon.user.tag.choose";
	/**
	 * @description 获取地区列表、用户知识标签列表、用户标签
	 */
	public static final String AREA_AND_USERTAGS_URL = "volcano.volbeacon.h3c.areaAndUserTags";
	
	/**
	 * @description 保存用户个人信息
	 */
	public static final String SAVE_USER_ELITE_URL = "volcano.volbeacon.h3c.saveUserElite";
	
	/**
	 * @description 检查用户状态
	 */
	public static final String CHECK_USER_STATE_URL = "volcano.volbeacon.h3c.checkUserState";
	
	/**
	 * @description 用户公司名称列表
	 */
	public static final String USER_ELITE_COMPANY_NAME_LIST = "volcano.volbeacon.h3c.userEliteCompanyNameList";
	
	/**
	 * @description 更新个人信息
	 */
	public static final String VOLBEACON_USER_INFO_UPDATE = "volcano.volbeacon.user.info.update";
	/**
	 * @description 更新个人信息
	 */
	public static final String VOLBEACON_USER_INFO_UPDATE_H3C = "volcano.volbeacon.h3c.user.info.update";
	
	/**
	 * @description 获取未报名时项目详情
	 */
	public static final String PROJECT_BASIC_FOR_NOT_SIGNED_URI = "volcano.volbeacon.project.get";
	
	/**
	 * @description 获取已报名后项目详情
	 */
	public static final String PROJECT_BASIC_FOR_SIGNED_URI = "volcano.volbeacon.user.project.get";
	
	/**
	 * @description 获取未报名时项目学习任务 
	 */
	public static final String PROJECT_STUDY_CONTENT_FOR_NOT_SIGNED_URI = "volcano.volbeacon.project.listNode";
	
	/**
	 * @description 获取已报名后项目学习任务 
	 */
	public static final String PROJECT_STUDY_CONTENT_FOR_SIGNED_URI = "volcano.volbeacon.user.project.studyListNode";
	
	/**
	 * @description 检查是否可执行活动
	 */
	public static final String PROJECT_STUDY_CHECK = "volcano.volbeacon.study.activity.studyCheck";
	
	/**
	 * @description 项目列表
	 */
	public static final String PROJECT_LIST_URI = "volcano.volbeacon.project.list";
	
	/**
	 * @description 获取地图信息
	 */
	public static final String TUDY_MAP_INFO_URI  = "volcano.volbeacon.map.info";
	
	/**
	 * @description 获取地图详情
	 */
	public static final String STUDY_MAP_GET_URI = "volcano.volbeacon.map.get";
	
	/**
	 * @description 获取课程信息
	 */
	public static final String COURSE_GET_URI = "volcano.volbeacon.course.get";
	
	/**
	 * 是否已经报名
	 */
	public static final String COURSE_IS_SIGN_UP = "volcano.volbeacon.user.course.exist";
	
	/**
	 * 报名课程
	 */
	public static final String COURSE_ENROLL = "volcano.volbeacon.market.course.take";
	
	/**
	 * @description 课程收藏
	 */
	public static final String COLLECTION_SAVE_COLLECTION_URI = "volcano.volbeacon.user.course.saveCollection";
	
	/**
	 * @description 取消课程收藏
	 */
	public static final String COLLECTION_REMOVE_COLLECTION_URI = "volcano.volbeacon.user.course.removeCollection";
	
	/**
	 * @description 课程评分保存
	 */
	public static final String COURSE_SAVE_STAR = "volcano.volbeacon.user.course.starSave";
	
	/**
	 * @description 专题是否已经报名
	 */
	public static final String SPECIAL_IS_SIGN_UP = "volcano.volbeacon.user.project.exist";
	
	/**
	 * @description 待办任务列表
	 */
	public static final String SCHEDULE_GET_LIST = "volcano.volbeacon.toDoTask.list";
	
	/**
	 * @description 待办任务标记已读
	 */
	public static final String SCHEDULE_MARK_READ = "volcano.volbeacon.toDoTask.updateReadFlag";
	
	/**
	 * @description 获取课程学习目录 
	 */
	public static final String COURSE_GET_VIDEO_CATEGORY = "volcano.volbeacon.study.activity.course.studyTree";
	
	/**
	 * @description 获取课程学习进度
	 */
	public static final String COURSE_GET_VIDEO_URI = "volcano.volbeacon.study.activity.video.studyRecord";
	
	/**
	 * @description 综合课程获取学习进度
	 */
	public static final String COMPOUND_RECORD_URI = "volcano.volbeacon.study.activity.compound.studyRecord";
	
	/**
	 * @description 课程列表
	 */
	public static final String COURSE_LIST_URI = "volcano.volbeacon.course.list";
	
	/**
	 * @description 收藏列表
	 */
	public static final String COLLECTION_LIST_COURSE_URI = "volcano.volbeacon.user.collection.listCourse";
	
	
	/**
	 * @description 获取分类列表
	 */
	public static final String COURSE_GET_CATEGORY = "volcano.volbeacon.course.listCategory";
	
	/**
	 * @description 视频测验获取
	 */
	public static final String VIDEO_TEST_GET = "volcano.volbeacon.study.activity.video.event";

	/**
	 * @description 测验提交
	 */
	public static final String VIDEO_TEST_COMMIT = "volcano.volbeacon.study.activity.video.userEvent";
	
	/**
	 * @description 课程全部笔记列表
	 */
	public static final String COURSE_ALL_NOTES_LIST_URI = "volcano.volbeacon.study.activity.studyNote.listCourse";
	
	/**
	 * @description 保存课程笔记
	 */
	public static final String COURSE_SAVE_NOTE_URI = "volcano.volbeacon.study.activity.studyNote.saveCourse";
	
	/**
	 * @description 二维码分享校验
	 */
	public static final String QR_CODE_SHARE_CHECK_URI = "volcano.volbeacon.share.qrCodeShareCheck";
	
	
	
	/**
	 * @description 我的笔记
	 */
	public static final String COURSE_MY_NOTES_LIST_URI = "volcano.volbeacon.study.activity.studyNote.listMyCourse";
	
	/**
	 * @description 删除我的笔记
	 */
	public static final String COURSE_MY_NOTES_DELETE_URI = "volcano.volbeacon.study.activity.studyNote.removeCourse";
	
	
	/**
	 * @description 分享我的笔记
	 */
	public static final String COURSE_SET_NOTE_SHARED_URI = "volcano.volbeacon.study.activity.studyNote.sharedCourse";
	
	/**
	 * @description 地图课程学习
	 */
	public static final String STUDY_MAP_COURSE_STUDY_MAP_COURSE_URI = "volcano.volbeacon.study.activity.course.studyMap";
	
	
	/**
	 * @description  跟踪记录获取课程信息
	 */
	public static final String VOLBEACON_TRACK_GET_COURSE_INFO = "volcano.volbeacon.user.track.getCourseInfo";
	
	/**
	 * @description 获取学员信息
	 */
	public static final String VOLBEACON_STUDENT_GET = "volcano.volbeacon.student.get";
	
	/**
	 * @description 学员跟踪记录列表
	 */
	public static final String VOLBEACON_STUDENT_LIST_TRACK = "volcano.volbeacon.student.listTrack";
	
	/**
	 * @description 用户浏览记录列表
	 */
	public static final String VOLBEACON_USER_TRACK_LIST = "volcano.volbeacon.user.track.list";
	
	/**
	 * @description 用户知识列表
	 */
	public static final String VOLBEACON_USER_KNOWLEDGE_LIST = "volcano.volbeacon.user.knowledge.list";
	
	/**
	 * @description 待办消息列表
	 */
	public static final String VOLBEACON_MESSAGE_TODO_TASK_LIST = "volcano.volbeacon.schedule.list";
	/**
	 * @description 关注用户
	 */
	public static final String VOLBEACON_USER_PERSON_FOLLOW_SAVE = "volcano.volbeacon.person.followSave";
	
	/**
	 * @description 取消关注用户
	 */
	public static final String VOLBEACON_USER_PERSON_FOLLOW_REMOVE = "volcano.volbeacon.person.followRemove";
	
	/**
	 * @description 获取发言详情
	 */
	public static final String VOLBEACON_SPEAK_GET = "volcano.volbeacon.speak.get";
	
	/**
	 * @description 发言列表
	 */
	public static final String VOLBEACON_SPEAK_LIST = "volcano.volbeacon.speak.list";
	
	/**
	 * @description 保存发言
	 */
	public static final String VOLBEACON_SPEAK_SAVE = "volcano.volbeacon.speak.save";
	
	/**
	 * @description 发言评论保存
	 */
	public static final String VOLBEACON_SPEAK_COMMENT_SAVE = "volcano.volbeacon.speak.comment.save";
	
	/**
	 * @description 发言评论删除
	 */
	public static final String  VOLBEACON_SPEAK_COMMENT_REMOVE = "volcano.volbeacon.speak.comment.remove";
	
	/**
	 * @description 删除发言
	 */
	public static final String VOLBEACON_SPEAK_REMOVE = "volcano.volbeacon.speak.remove";
	
	/**
	 * @description 综合课程学习
	 */
	public static final String STUDY_ACTIVITY_COMPOUND_STUDY_COURSE = "volcano.volbeacon.study.activity.compound.studyCourse";
	
	/**
	 * @description 获取投票信息
	 */
	public static final String VOLBEACON_STUDY_ACTIVITY_VOTE_STUDY_PROJECT_GET = "volcano.volbeacon.study.activity.vote.studyProjectGet";
	/**
	 * @description 查看投票结果
	 */
	public static final String  VOLBEACON_STUDY_ACTIVITY_VOTE_VIEW = "volcano.volbeacon.study.activity.vote.studyView";
	
	/**
	 * @description 投票结果提交
	 */
	public static final String  VOLBEACON_STUDY_ACTIVITY_VOTE_SUBMIT = "volcano.volbeacon.study.activity.vote.studySubmit";
	/**
	 * @description 系统消息列表
	 */
	public static final String VOLBEACON_SYSTEM_MESSAGE_LIST = "volcano.volbeacon.systemMessage.list";
	
	/**
	 * @description 标记所有系统消息为已读
	 */
	public static final String VOLBEACON_PERSONAL_SYSTEM_MESSAGE_UPDATA_ALL_READ_FLAG = "volcano.volbeacon.systemMessage.updateAllReadFlag";
	/**
	 * @description 删除全部系统消息
	 */
	public static final String VOLBEACON_PERSONAL_SYSTEM_MESSAGE_REMOVE_ALL = "volcano.volbeacon.systemMessage.removeAll";
	/**
	 * @description 系统消息标记已读
	 */
	public static final String VOLBEACON_SYSTEM_MESSAGE_UPDATE_READ_FLAG= "volcano.volbeacon.systemMessage.updateReadFlag";
	/**
	 * @description 投票校验
	 */
	public static final String VOLBEACON_STUDY_ACTIVITY_VOTE_STUDY_PROJECT_CHECK = "volcano.volbeacon.study.activity.vote.studyProjectCheck";
	/**
	 * @description 批量删除系统消息
	 */
	public static final String VOLBEACON_SYSTEM_MESSAGE_BATCH_DELETE = "volcano.volbeacon.systemMessage.batchRemove";
	
	/**
	 * @description 批量标记系统消息已读
	 */
	public static final String VOLBEACON_SYSTEM_MESSAGE_BATCH_UPDATE_READ_FLAG = "volcano.volbeacon.systemMessage.batchUpdateReadFlag";
	
	/**
	 * @description 获取人员标签列表
	 */
	public static final String VOLBEACON_TAG_PEOPLE_LIST = "volcano.volbeacon.tag.peopleList";
	
	/**
	 * @description 获取所有讲师
	 */
	public static final String LECTURE_LIST = "volcano.volbeacon.teacher.list";
	
	/**
	 * @description 获取讲师服务内容/特长
	 */
	public static final String LECTURE_FIELD_LIST = "volcano.volbeacon.teacher.listField";

	
	/**
	 * @description 获取指定讲师信息
	 */
	public static final String LECTURE_DETAIL_GET = "volcano.volbeacon.teacher.get";
	
	/**
	 * @description 关注讲师
	 */
	public static final String LECTURE_DETAIL_FOLLOW = "volcano.volbeacon.person.followSave";
	
	/**
	 * @description 取消关注讲师
	 */
	public static final String LECTURE_DETAIL_UNFOLLOW = "volcano.volbeacon.person.followRemove";


	/**
	 * @description 更新用户渠道
	 */
	public static String USER_CHANNLE_UPDATE_URL = "volcano.volbeacon.userchannle.update";


	/**
	 * @description  保存用户人员标签
	 */
	public static final String VOLBEACON_USE_TAG_PEOPLE_SAVE = "volcano.volbeacon.user.tag.peopleSave";

	/**
	 * @description 用户发言列表
	 */
	public static final String VOLBEACON_USER_SPEAK_LIST = "volcano.volbeacon.user.speak.list";

	/**
	 * @description 获取关注用户列表
	 */
	public static final String VOLBEACON_USER_PERSON_FOLLOW_LIST = "volcano.volbeacon.user.person.followList";
	
	/**
	 * @description 获取学习地图列表
	 */
	public static final String STUDY_MAP_LIST_URI = "volcano.volbeacon.user.project.studyMapList";
	
	/**
	 * @description 获取用户专题列表
	 */
	public static final String STUDY_SPECIAL_LIST_URI = "volcano.volbeacon.user.specialtopic.list";
	
	/**
	 * @description 发言评论保存
	 */
	public static final String VOLBEACON_COMMENT_SAVE = "volcano.volbeacon.speak.comment.save";
	
	/**
	 * @description 获取用户基本信息
	 */
	public static final String VOLBEACON_USER_BASE_GET = "volcano.volbeacon.user.base.get";
	
	/**
	 * @description 获取用户可用积分
	 */
	public static final String VOLBEACON_USER_BASE_USABLE_SCORE_GET = "volcano.volbeacon.user.base.usableScoreGet";
	
	/**
	 * @description 获取用户积分
	 */
	public static final String VOLBEACON_USER_BASE_SCORE_GET = "volcano.volbeacon.user.base.scoreGet";
	
	/**
	 * @description 获取用户积分明细
	 */
	public static final String VOLBEACON_USER_BASE_SCORE_DETAIL = "volcano.volbeacon.user.base.scoreDetail";
		
	/**
	 * @description 发言评论列表
	 */
	public static final String VOLBEACON_COMMENT_LIST = "volcano.volbeacon.speak.comment.list";
	
	/**
	 * @description 更新用户基本信息
	 */
	public static final String VOLBEACON_USER_BASE_UPDATE = "volcano.volbeacon.user.base.update";
	
	/**
	 * @description 更新用户头像
	 */
	public static final String VOLBEACON_USER_BASE_UPDATE_IMAGE = "volcano.volbeacon.user.base.updateImage";
	
	/**
	 * @description 学分记录
	 */
	public static final String VOLBEACON_USER_CREDIT_LIST = "volcano.volbeacon.user.credit.list";
	
	/**
	 * @description 积分规则
	 */
	public static final String VOLBEACON_SCORE_RULE_LIST = "volcano.volbeacon.score.ruleList";
	
	/**
	 * @description 内容标签列表
	 */
	public static final String VOLBEACON_USE_TAG_CONTENT_LIST = "volcano.volbeacon.tag.contentList";
	
	/**
	 * @description 个人学习报告
	 */
	public static final String USER_STUDYREPORT_URI = "volcano.volbeacon.user.studyReport";
	
	/**
	 * @description 个人学习数据
	 */
	public static final String USER_STUDY_DATA_URI = "volcano.volbeacon.user.studyData";
	
	/**
	 * @description 个人学习数据详情
	 */
	public static final String USER_STUDY_DATA_DETAIL_URI = "volcano.volbeacon.user.studyDataDetail";
	
	/**
	 * @description 判断用户快速考试是否存在
	 */
	public static final String QUIKE_EXAM_HASPERMISSION_URI =  "volcano.volbeacon.quickexam.getUserQuickExamisExist";
	
	/**
	 * @description 自评状态
	 */
	public static final String SELF_ASSESSSTATE_URI = "volcano.volbeacon.selfassessstate";
	
	/**
	 * @description 保存用户内容标签
	 */
	public static final String VOLBEACON_USE_TAG_CONTENT_SAVE = "volcano.volbeacon.user.tag.contentSave";
	
	/**
	 * @description 保存用户内容标签
	 */
	public static final String USER_TAG_CONTENT_SAVE_URI = "volcano.volbeacon.user.tag.contentSave";
	
	/**
	 * @description 用户日志记录
	 */
	public static final String USER_LOG_RECORD_URI = "volcano.volbeacon.user.log.record";
	
	
	/**
	 * @description 首页课程排行榜
	 */
	public static final String VOLBEACON_HOME_COURSE_RANKING_LIST = "volcano.volbeacon.home.course.rankingList";
	
	/**
	 * @description Hot课程相关接口
	 */
	public static final String VOLBEACON_HOME_HOTTEST_COURSE_LIST = "volcano.volbeacon.home.hottestCourseList";
	
	/**
	 * @description 公告列表
	 */
	public static final String VOLBEACON_NOTICE_LIST = "volcano.volbeacon.notice.list";
	/**
	 * @description 公告详情
	 */
	public static final String VOLBEACON_NOTICE_GET = "volcano.volbeacon.notice.get";
	
	/**
	 * @description 首页资源排行榜
	 */
	public static final String VOLBEACON_HOME_RESOURCE_RANKING_LIST = "volcano.volbeacon.home.resource.rankingList";
	
	
	
	/**
	 * @description 忘记密码下一步
	 */
	public static final String VOLBEACON_FORGET_PASSWORD_NEXT = "volcano.volbeacon.forgetPassword.next";
	
	/**
	 * @description 更新密码
	 */
	public static final String VOLBEACON_FORGET_PASSWORD_UPDATE = "volcano.volbeacon.forgetPassword.update";
	
	/**
	 * @description 首页模块内容列表
	 */
	public static final String VOLBEACON_HOME_LIST_HOME_MODULE_CONTENT = "volcano.volbeacon.home.listHomeModuleContent";
	
	/**
	 * @description 首页模块列表
	 */
	public static final String HOME_LIST_MODULE_URL = "volcano.volbeacon.home.listHomeModule";
	
	/**
	 * @description 小程序二维码获取
	 */
	public static final String VOLBEACON_APPLET_QRCODE_GET = "volcano.volbeacon.wechat.getAppletQrcode";
	
	/**
	 * @description 团队排行榜
	 */
	public static final String VOLBEACON_HOME_RESOURCE_TEAM_RANKING_LIST = "volcano.volbeacon.teamranking.list";
	
	/**
	 * @description 考试中心排行版
	 */
	public static final String USER_EXAM_CENTER_RANKING_LIST = "volcano.volbeacon.user.examCenter.rankingList";
	
	/**
	 * @description 获取作业
	 */
	public static final String VOLBEACON_HOMEWORK_GET_URI = "volcano.volbeacon.study.activity.homework.studyProject";
	/**
	 * @description 作业删除附件
	 */
	public static final String VOLBEACON_HOMEWORK_REMOVEATTACH_URI = "volcano.volbeacon.study.activity.homework.studyRemoveAttach";
	/**
	 * @description 作业保存
	 */
	public static final String VOLBEACON_HOMEWORK_SAVE_URI = "volcano.volbeacon.study.activity.homework.studySave";
	/**
	 * @description 作业提交
	 */
	public static final String VOLBEACON_HOMEWORK_SUBMIT_URI = "volcano.volbeacon.study.activity.homework.studySubmit";
	/**
	 * @description 首页功能列表
	 */
	public static final String VOLBEACON_HOME_FUNCTION_MENUS_GET = "volcano.volbeacon.home.listHomeIcon";
	/**
	 * @description 首页待办任务列表
	 */
	public static final String VOLBEACON_HOME_TODO_TASK_LIST = "volcano.volbeacon.home.scheduleList";
	/**
	 * @description 讲师推荐
	 */
	public static final String VOLBEACON_HOME_LIST_TEACHER = "volcano.volbeacon.home.listTeacher";
	/**
	 * @description 首页系统消息数量
	 */
	public static final String VOLBEACON_HOME_SYSTEM_MESSAGE_COUNT = "volcano.volbeacon.home.systemMessageCount";
	
	/**
	 * @description 正在直播列表
	 */
	public static final String USER_LIVE_CURRENT_LIST = "volcano.volbeacon.user.live.currentList";
	/**
	 * @description 未开始直播列表
	 */
	public static final String USER_LIVE_NOT_START_LIST = "volcano.volbeacon.user.live.notStartList";
	/**
	 * @description 提交直播观看记录
	 */
	public static final String LIVE_COMMIT_WATCHING_TIME = "volcano.volbeacon.study.activity.live.studyProjectRecord";
	/**
	 * @description 获取直播详情
	 */
	public static final String LIVE_GET_DETAIL = "volcano.volbeacon.user.live.webinar";
	
	/**
	 * @description 获取直播地址
	 */
	public static final String LIVE_GET_SHOW_DATA = "volcano.volbeacon.user.live.url";
	
	/**
	 * @description 视频地图
	 */
	public static final String STUDY_MAP_VIDEO_URI  = "volcano.volbeacon.study.activity.video.studyMap";
	
	/**
	 * @description 考试中心用户排名
	 */
	public static final String USER_EXAM_CENTER_USER_RANKING = "volcano.volbeacon.user.examCenter.userRanking";
	
	/**
	 * @description 弹出任务公用接口
	 */
	public static final String COMMON_LIST_POP_TASK = "volcano.volbeacon.home.listPopTask";
	
	/**
	 * @description 取出弹出任务公用接口
	 */
	public static final String COMMON_GET_POP_TASK = "volcano.volbeacon.home.getPopTask";
	
	/**
	 * @description 获取首页弹窗信息
	 */
	public static final String GET_HOME_POP_INFO_URL = "volcano.volbeacon.homepop.getInfo";
	
	/**
	 * @description 首页图标课程权限校验
	 */
	public static final String HOMEICON_CHECK_COURSE_SCOPE_URI = "volcano.volbeacon.home.homeicon.checkCourseScope";
	
	/**
	 * @description 首页图标项目权限校验
	 */
	public static final String HOMEICON_CHECK_PROJECT_SCOPE_URI = "volcano.volbeacon.home.homeicon.checkProjectScope";
	
	/**
	 * @description 首页图标资源权限校验
	 */
	public static final String HOMEICON_CHECK_RESOURCE_SCOPE_URI = "volcano.volbeacon.home.homeicon.checkResource";
	
	
	/**
	 * @description 首页课程列表接口
	 */
	public static final String HOME_COURSE_LIST_URI = "volcano.volbeacon.home.courseList";
	
	/**
	 * @description 课程推荐
	 */
	public static final String HOME_COURSE_RECOMMENT_BIG_DATA_URI = "volcano.volbeacon.courseRecommend";
	
	/**
	 * @description 推荐反馈
	 */
	public static final String RECOMMEND_FEED_BACK_URI = "volcano.volbeacon.recommendFeedback";
	
	
	/**
	 * @description 首页问答列表
	 */
	public static final String STUDY_HOME_ASK_LIST_URI = "volcano.volbeacon.home.askList";
	
	/**
	 * @description 首页资源列表
	 */
	public static final String HOME_RESOURCE_LIST_URI = "volcano.volbeacon.home.resourceList";
	
	/**
	 * @description 资讯、通知列表
	 */
	public static final String HOME_NOTICE_TOP_LIST_URI = "volcano.volbeacon.home.noticeTopList";
	
	/**
	 * @description 广告列表
	 */
	public static final String HOME_ADVERTISEMENT_TOP_LIST_URI = "volcano.volbeacon.home.advertisementTopList";
	
	/**
	 * @description 广告考试校验
	 */
	public static final String HOME_ADVERTISEMENT_CHECKEXAM_URI = "volcano.volbeacon.home.advertisement.checkExam";
	
	/**
	 * @description 广告权限校验
	 */
	public static final String HOME_ADVERTISEMENT_CHECKSCOPE_URI = "volcano.volbeacon.home.advertisement.checkScope";
	
	/**
	 * @description 考试列表
	 */
	public static final String STUDY_EXAM_LIST_URI = "volcano.volbeacon.user.examCenter.list";
	
	/**
	 * @description 课程视频学习
	 */
	public static final String STUDY_ACTIVITY_VIDEO_STUDY_COURSE = "volcano.volbeacon.study.activity.video.studyCourse";
	
	/**
	 * @description 学分排行榜
	 */
	public static final String LEARN_VOLBEACON_RANK_LIST = "volcano.volbeacon.creditrank.list";
	
	/**
	 * @description 项目视频学习
	 */
	public static final String STUDY_ACTIVITY_VIDEO_STUDY_PROJECT = "volcano.volbeacon.study.activity.video.studyProject";
	
	/**
	 * @description 项目考试
	 */
	public static final String STUDY_ACTIVITY_EXAM_STUDY_PROJECT_URI = "volcano.volbeacon.study.activity.exam.studyProject";
	
	/**
	 * @description 项目线下活动
	 */
	public static final String STUDY_ACTIVITY_OFFLINE_STUDY_PROJECT = "volcano.volbeacon.study.activity.offline.studyProject";
	
	/**
	 * @description 考试中心任务试卷
	 */
	public static final String STUDY_ACTIVITY_USER_EXAM_CENTER_TASK_PAPER_URI = "volcano.volbeacon.user.examCenter.taskPaper";
	
	/**
	 * @description 智能推送地址
	 */
	public static final String SMART_PUSH_URI = "volcano.volbeacon.smartpushurl";
	
	/**
	 * @description 地图考试提交
	 */
	public static final String STUDY_MAP_EXAM_STUDYMAP_SUBMIT_URI = "volcano.volbeacon.study.activity.exam.studySubmit";
	
	/**
	 * @description  考试提交
	 */
	public static final String STUDY_ACTIVITY_EXAM_SUBMIT_URI = "volcano.volbeacon.study.activity.exam.studySubmit";
	
	/**
	 * @description  地图考试
	 */
	public static final String STUDY_MAP_EXAM_STUDYMAP_URI = "volcano.volbeacon.study.activity.exam.studyMap";
	
	/**
	 * @description  考试中心入口
	 */
	public static final String STUDY_ACTIVITY_EXAM_CENTER_ENTRANCE_URI = "volcano.volbeacon.user.examCenter.entrance";
	
	/**
	 * @description  考试解析
	 */
	public static final String STUDY_ACTIVITY_EXAM_RESOLVE_URI = "volcano.volbeacon.study.activity.exam.studyOtherResolve";
	
	/**
	 * @description  课程考试解析
	 */
	public static final String STUDY_ACTIVITY_EXAM_COURSERESOLVE_URI = "volcano.volbeacon.study.activity.exam.studyCourseResolve";
	
	/**
	 * @description 考试入口
	 */
	public static final String STUDY_ACTIVITY_EXAM_STUDY_ENTRANCE_URI ="volcano.volbeacon.study.activity.exam.studyOtherEntrance";
	
	/**
	 * @description 课程考试入口
	 */
	public static final String STUDY_ACTIVITY_EXAM_STUDY_COURSE_ENTRANCE_URI = "volcano.volbeacon.study.activity.exam.studyCourseEntrance";
	
	/**
	 * @description 课程考试
	 */
	public static final String STUDY_ACTIVITY_EXAM_STUDY_COURSE_URI = "volcano.volbeacon.study.activity.exam.studyCourse";
	
	/**
	 * @description 修改密码
	 */
	public static final String VOLBEACON_USER_BASE_PASSWORD_EDIT = "volcano.volbeacon.user.base.passwordEdit";
	
	/**
	 * @description 用户签到
	 */
	public static final String VOLBEACON_USER_SIGN_SAVE = "volcano.volbeacon.user.sign.save";
	
	/**
	 * @description 签到日期列表
	 */
	public static final String VOLBEACON_USER_SIGN_DAY_LIST= "volcano.volbeacon.user.sign.dayList";
	
	
	/**
	 * @description 签到状态
	 */
	public static final String VOLBEACON_USER_SIGN_STATE = "volcano.volbeacon.user.sign.state";
	
	/**
	 * @description 广告资源权限校验
	 */
	public static final String VOLBEACON_KNOWLEDGE_PERMISSION = "volcano.volbeacon.home.advertisement.checkResource";
	
	/**
	 * @description 资源分类
	 */
	public static final String RESOURCE_LIST_CATEGORY_URI = "volcano.volbeacon.resource.listCategory";
	
	/**
	 * @description 关注资源分类
	 */
	public static final String RESOURCE_CATEGORY_SAVE_URI = "volcano.volbeacon.user.resource.category.save";
	
	/**
	 * @description 项目知识列表
	 */
	public static final String PROJECT_KNOWLEDGE_LIST_URI = "volcano.volbeacon.project.knowledge.list";
	
	/**
	 * @description 未关注资源分类列表
	 */
	public static final String RESOURCE_CATEGORY_UN_USEDLIST_URI = "volcano.volbeacon.user.resource.category.unusedList";
	
	/**
	 * @description 已关注资源分类列表
	 */
	public static final String RESOURCE_CATEGORY_USEDLIST_URI = "volcano.volbeacon.user.resource.category.usedList";
	
	
	/**
	 * @description 取消关注资源分类
	 */
	public static final String RESOURCE_CATEGORY_REMOVE_URI = "volcano.volbeacon.user.resource.category.remove";
	
	/**
	 * @description 排行榜列表
	 */
	public static final String VOLBEACON_RANK_LIST = "volcano.volbeacon.rank.list";
	
	/**
	 * @description 创建项目记忆
	 */
	public static final String PROJECT_MEMORY_CREATE = "volcano.volbeacon.project.memory.create";
	/**
	 * @description 项目记忆列表
	 */
	public static final String PROJECT_MEMORY_LIST = "volcano.volbeacon.project.memory.list";

	/**
	 * @description 考试地图课程进入界面
	 */
	public static final String EXAM_ENTER_FROM_COURSE = "volcano.volbeacon.study.activity.exam.studyCourseActivity";

	/**
	 * @description 知识保存
	 */
	public static final String KNOWLEDGE_RESOURCE_SAVE = "volcano.volbeacon.knowledge.save";
	
	/**
	 * @description 项目知识保存
	 */
	public static final String KNOWLEDGE_PROJECT_RESOURCE_SAVE = "volcano.volbeacon.project.knowledge.save";
	
	
	/**
	 * @description 知识删除
	 */
	public static final String KNOWLEDGE_RESOURCE_DELETE = "volcano.volbeacon.knowledge.remove";
	
	/**
	 * @description 资源列表
	 */
	public static final String STUDY_MAP_KNOWLEDGE_RESOURCE_LIST_URI = "volcano.volbeacon.resource.list";
	/**
	 * @description 资源详情
	 */
	public static final String STUDY_MAP_KNOWLEDGE_RESOURCE_GET_URI = "volcano.volbeacon.resource.get";

	/**
	 * @description 资源评分保存
	 */
	public static final String STUDY_MAP_KNOWLEDGE_RESOURCE_STAR_DETAIL_SAVE_URI = "volcano.volbeacon.resource.starDetailSave";
	/**
	 * @description 资源评论列表
	 */
	public static final String STUDY_MAP_KNOWLEDGE_RESOURCE_COMMENT_LIST_URI = "volcano.volbeacon.resource.commentList";
	
	/**
	 * @description 资源评论保存
	 */
	public static final String STUDY_MAP_KNOWLEDGE_RESOURCE_COMMENT_SAVE_URI = "volcano.volbeacon.resource.commentSave";
	
	/**
	 * @description 资源取消点赞
	 */
	public static final String STUDY_MAP_KNOWLEDGE_RESOURCE_SUPPORTED_CANCEL_URI = "volcano.volbeacon.resource.supportedCancel";
	
	/**
	 * @description 资源点赞
	 */
	public static final String STUDY_MAP_KNOWLEDGE_RESOURCE_SUPPORTED_SAVE_URI = "volcano.volbeacon.resource.supportedSave";
	
	
	/**
	 * @description 用户奖品列表
	 */
	public static final String VOLBEACON_USER_PRIZE_LIST = "volcano.volbeacon.user.prize.list";
	
	
	/**
	 * @description 用户奖品详情
	 */
	public static final String VOLBEACON_USER_PRIZE_GET = "volcano.volbeacon.user.prize.get";
	
	/**
	 * @description 是否可以提交满意度
	 */
	public static final String OFFLINE_PROJECT_STUDY_PROJECT_CAN_SATISFY = "volcano.volbeacon.study.activity.extra.studyProjectCanSatisfy";
	/**
	 * @description 满意度模板
	 */
	public static final String OFFLINE_PROJECT_STUDY_PROJECT_TEMPLATE = "volcano.volbeacon.study.activity.extra.studyProjectTemplate";
	
	/**
	 * @description 项目扩展活动
	 */
	public static final String OFFLINE_PROJECT_STUDY_PROJECT = "volcano.volbeacon.study.activity.extra.studyProject";
	
	/**
	 * @description 扩展活动图片删除
	 */
	public static final String EXTRA_PIC_DELETE = "volcano.volbeacon.study.activity.extra.studyProjectPictureDetailRemove";
	
	/**
	 * @description 扩展活动图片列表
	 */
	public static final String OFFLINE_PROJECT_STUDY_PROJECT_PICTURE_LIST = "volcano.volbeacon.study.activity.extra.studyProjectPictureList";
	
	/**
	 * @description 扩展活动图片上传
	 */
	public static final String OFFLINE_PROJECT_STUDY_PROJECT_PICTURE_CREATE = "volcano.volbeacon.study.activity.extra.studyProjectPictureCreate";
	
	/**
	 * @description 满意度提交
	 */
	public static final String OFFLINE_PROJECT_SURVEY_COMMIT = "volcano.volbeacon.study.activity.extra.studyProjectSatisfyCreate";
	
	/**
	 * @description 线下课程批次列表
	 */
	public static final String OFFLINECOURSE_BATCHLIST_URL = "volcano.volbeacon.offlinecourse.batchList";
	
	/**
	 * @description 线下课程报名批次
	 */
	public static final String USER_COURSE_BATCH_CREATE = "volcano.volbeacon.offlinecourse.usercoursebatch.create";
	
	/**
	 * @description 线下课程图片列表
	 */
	public static final String PICTURELIST_FACE_COURSE_URL = "volcano.volbeacon.offlinecourse.pictureList";
	
	/**
	 * @description 线下课程图片上传
	 */
	public static final String PICTURELIST_FACE_CREATE_URL = "volcano.volbeacon.offlinecourse.pictureCreate";
	
	/**
	 * @description 线下课程退出批次
	 */
	public static final String PICTURELIST_FACE_LOGOUT_BATCH_URL = "volcano.volbeacon.offlinecourse.quitUserCourseBatch";
	
	/**
	 * @description 线下课程图片删除
	 */
	public static final String PICTURELIST_FACE_REMOVE_URL = "volcano.volbeacon.offlinecourse.pictureDetailRemove";
	
	/**
	 * @description 线下课程签退
	 */
	public static final String PICTURELIST_FACE_SIGNOFF_URL = "volcano.volbeacon.offlinecourse.signOff";
	
	/**
	 * @description 线下课程签到
	 */
	public static final String PICTURELIST_FACE_SIGNON_URL = "volcano.volbeacon.offlinecourse.signOn";
	
	/**
	 * @description 线下课程评估保存
	 */
	public static final String PICTURELIST_FACE_USERCOURSEASSESS_SAVE_URL = "volcano.volbeacon.offlinecourse.usercourseassess.save";
	
	/**
	 * @description 用户问答列表
	 */
	public static final String VOLBEACON_USER_ASK_LIST = "volcano.volbeacon.user.ask.list";
	
	/**
	 * @description 地图作业
	 */
	public static final String STUDY_MAP_HOMEWORK_STUDY_MAP_URI = "volcano.volbeacon.study.activity.homework.studyMap";

	
	/**
	 * @description 地图作业提交
	 */
	public static final String STUDY_MAP_HOMEWORK_STUDY_MAP_SUBMIT_URI = "volcano.volbeacon.study.activity.homework.studySubmit";
	
	/**
	 * @description 地图作业删除附件
	 */
	public static final String STUDY_MAP_HOMEWORK_STUDY_MAP_REMOVE_ATTACH_URI = "volcano.volbeacon.study.activity.homework.studyRemoveAttach";

	
	/**
	 * @description 获取用户内容标签
	 */
	public static final String STUDY_MAP_KNOWLEDGE_CLASSIFY_CONTENT_TAG_GET_URI = "volcano.volbeacon.user.base.contentTagsGet";
	
	/**
	 * @description 关注问答列表
	 */
	public static final String VOLBEACON_USER_ASK_FOLLOW_LIST = "volcano.volbeacon.user.askFollowList";

	/**
	 * @description 取消关注问答
	 */
	public static final String VOLBEACON_ASK_FOLLOW_REMOVE = "volcano.volbeacon.ask.followRemove";

	/**
	 * @description 关注问答
	 */
	public static final String VOLBEACON_ASK_FOLLOW_SAVE = "volcano.volbeacon.ask.followSave";
	
	
	/**
	 * @description 获取问答详情
	 */
	public static final String VOLBEACON_ASK_GET = "volcano.volbeacon.ask.get";
	
	/**
	 * @description 获取问答列表
	 */
	public static final String VOLBEACON_ASK_LIST = "volcano.volbeacon.ask.list";
	
	/**
	 * @description 保存问答
	 */
	public static final String VOLBEACON_ASK_SAVE = "volcano.volbeacon.ask.save";
	
	/**
	 * @description 获取回答列表
	 */
	public static final String VOLBEACON_ASK_ANSWER_LIST = "volcano.volbeacon.answer.list";
	
	/**
	 * @description 保存回答
	 */
	public static final String VOLBEACON_ANSWER_SAVE = "volcano.volbeacon.answer.save";
	
	/**
	 * @description 用户证书列表
	 */
	public static String USER_CERTIFICATE_LIST = "volcano.volbeacon.user.certificate.list";
	
	/**
	 * @description 用户证书详情
	 */
	public static String USER_CERTIFICATE_DETAIL = "volcano.volbeacon.user.certificate.get";
	
	/**
	 * @description 问答评论
	 */
	public static final String VOLBEACON_ANSWER_REPLY_SAVE = "volcano.volbeacon.answer.replySave";
	
	/**
	 * @description 问答评论列表
	 */
	public static final String VOLBEACON_ANSWER_REPLY_LIST = "volcano.volbeacon.answer.replyList";
	
	/**
	 * @description 回答点赞
	 */
	public static final String VOLBEACON_ASK_ANSWER_LIST_SUPPORT = "volcano.volbeacon.answer.supportSave";
	
	/**
	 * @description 回答取消点赞
	 */
	public static final String VOLBEACON_ANSWER_SUPPORT_CANCEL = "volcano.volbeacon.answer.supportCancel";
	
	
	/**
	 * @description 删除回答
	 */
	public static final String VOLBEACON_ABSWER_REMOVE = "volcano.volbeacon.answer.remove";
	
	
	/**
	 * @description 问题追加保存
	 */
	public static final String VOLBEACON_ASK_ADDITIONL_SAVE = "volcano.volbeacon.ask.additionalSave";
	
	/**
	 * @description 删除问题追加
	 */
	public static final String VOLBEACON_DELETE_ADD_QA = "volcano.volbeacon.ask.additionalRemove";
	
	/**
	 * @description 问答标签查询
	 */
	public static final String VOLBEACON_ADD_QUESTION_LABEL_DATA = "volcano.volbeacon.tag.contentList";

	/**
	 * @description 问题点赞
	 */
	public static final String VOLBEACON_ASK_SUPPORT_SAVE = "volcano.volbeacon.ask.supportSave";
	
	/**
	 * @description 问题取消点赞
	 */
	public static final String VOLBEACON_ASK_SUPPORT_CANCEL = "volcano.volbeacon.ask.supportCancel";
	
	/**
	 * @description 删除问题
	 */
	public static final String VOLBEACON_ASK_CONTENT_REMOVE_QUESTION = "volcano.volbeacon.ask.remove";
	
	/**
	 * @description 发言点赞
	 */
	public static final String VOLBEACON_SPEAK_SUPPORT_SAVE = "volcano.volbeacon.speak.supportSave";
	
	/**
	 * @description 发言取消点赞
	 */
	public static final String VOLBEACON_SPEAK_SUPPORT_CANCEL = "volcano.volbeacon.speak.supportCancel";
	/**
	 * @description 发言话题列表
	 */
	public static final String VOLBEACON_SPEAK_TOPIC_LIST = "volcano.volbeacon.speak.listTopic";
	/**
	 * @description 最新发言列表
	 */
	public static final String VOLBEACON_SPEAK_NEW_LIST = "volcano.volbeacon.speak.newList";
	/**
	 * @description 采纳最佳回答
	 */
	public static final String VOLBEACON_ASK_ACCEPTED_BEST_UPDATE = "volcano.volbeacon.ask.acceptedBestUpdate";
	
	/**
	 * @description 回答打赏
	 */
	public static final String VOLBEACON_ANSWER_GIVE_REWARD = "volcano.volbeacon.answer.giveReward";
	
	/**
	 * @description 删除评论
	 */
	public static final String VOLBEACON_ANSWER_COMMENT_REMOVE = "volcano.volbeacon.answer.commentRemove";
	
	/**
	 * @description 发言评论点赞
	 */
	public static final String VOLBEACON_SPEAK_COMMENT_SUPPORT_SAVE = "volcano.volbeacon.speak.comment.supportSave";
	
	/**
	 * @description 发言评论取消点赞
	 */
	public static final String VOLBEACON_SPEAK_COMMENT_SUPPORT_CANCEL = "volcano.volbeacon.speak.comment.supportCancel";
	
	/**
	 * @description 话题广告列表
	 */
	public static final String VOLBEACON_SPEAK_TOPIC_MENU_LIST = "volcano.volbeacon.speak.listTopicAdvertisement";
	
	/**
	 * @description 话题详情
	 */
	public static final String VOLBEACON_SPEAK_TOPIC_DETAIL = "volcano.volbeacon.speak.topicDetail";
	
	/**
	 * @description 话题关注
	 */
	public static final String VOLBEACON_SPEAK_TOPIC_FLOW = "volcano.volbeacon.topic.followSave";
	/**
	 * @description 话题取关
	 */
	public static final String VOLBEACON_SPEAK_TOPIC_UNFLOW = "volcano.volbeacon.topic.followRemove";
	/**
	 * @description 话题取关
	 */
	public static final String VOLBEACON_USER_TOPIC_FOLLOW_REMOVE = "volcano.volbeacon.topic.followRemove";
	
	/**
	 * @description 项目线下活动
	 */
	public static final String VOLBEACON_STUDY_ACTIVITY_OFFLINE_STUDYPROJECT_URI = "volcano.volbeacon.study.activity.offline.studyProject";
	
	/**
	 * @description 项目权限校验
	 */
	public static final String PROJECT_CHECK_PERMISSION_URI = "volcano.volbeacon.market.project.checkPermission";
	
	/**
	 * @description 地图线下活动
	 */
	public static final String VOLBEACON_STUDY_MAP_OFFLINE_URI = "volcano.volbeacon.study.activity.offline.studyMap";
	
	
	/**
	 * @description 投票提交
	 */
	
	
	/**
	 * @description 获取专题详情
	 */
	public static final String SPECIAL_TOPIC_URI = "volcano.volbeacon.specialTopic.get";
	
	/**
	 * @description 报名特殊专题
	 */
	public static final String SPECIAL_ENROLL = "volcano.volbeacon.market.specialtopic.take";
	
	/**
	 * @description 专题列表
	 */
	public static final String SPECIAL_LIST_URI = "volcano.volbeacon.specialTopic.list";

	/**
	 * @description 团队挑战 检查组织权限
	 */
	public static final String VOLBEACON_TEAM_CHALLENGE_CHECK_TEAM_STATE = "volcano.volbeacon.teamchallenge.checkAuthorityOrg";
	
	/**
	 * @description 团队挑战 我的挑战
	 */
	public static final String VOLBEACON_TEAM_CHALLENGE_LIST_MY_CHALLENGE = "volcano.volbeacon.teamchallenge.listMyChallenge";
	
	/**
	 * @description 团队挑战 推荐组织列表
	 */
	public static final String VOLBEACON_TEAM_CHALLENGE_LIST_RECOMMEND_ORG = "volcano.volbeacon.teamchallenge.listRecommendOrg";
	
	/**
	 * @description 团队挑战 对手组织列表
	 */
	public static final String VOLBEACON_TEAM_CHALLENGE_LIST_RIVAL_ORG = "volcano.volbeacon.teamchallenge.listRivalOrg";
	
	/**
	 * @description 团队挑战保存
	 */
	public static final String VOLBEACON_TEAM_CHALLENGE_SAVE = "volcano.volbeacon.teamchallenge.save";
	
	/**
	 * @description 团队挑战列表
	 */
	public static final String VOLBEACON_TEAM_CHALLENGE_LIST = "volcano.volbeacon.teamchallenge.list";
	
	
	
	
	/**
	 * @description 项目课程学习
	 */
	public static final String STUDY_ACTIVITY_COURSE_STUDY_PROJECT = "volcano.volbeacon.study.activity.course.studyProject";
	
	/**
	 * @description 地图课程学习
	 */
	public static final String STUDY_ACTIVITY_COURSE_STUDY_MAP = "volcano.volbeacon.study.activity.course.studyMap";
	
	
	/**
	 * @description 课程权限校验
	 */
	public static final String VOLBEACON_COURSE_AUTHORITY = "volcano.volbeacon.course.authority";
	
	
	
	/**
	 * @description 获取排行版
	 */
	public static final String VOLBEACON_GET_PROJECT_RANKING_LIST = "volcano.volbeacon.project.ranking.list";


	/**
	 * @description 获取排行榜
	 */
	public static final String VOLBEACON_RANK_COUNT_LOGIN_LENGTH_LIST  = "volcano.volbeacon.rank.count.loginLengthList";  

	/**
	 * @description 获取排行榜
	 */
	public static final String VOLBEACON_RANK_COUNT_CREDIT_LIST  = "volcano.volbeacon.rank.count.creditList";  
	
	/**
	 * @description 获取排行榜
	 */
	public static final String VOLBEACON_RANK_COUNT_SCORE_LIST = "volcano.volbeacon.rank.count.scoreList";
	
	
	/**
	 * @description 获取排行榜
	 */
	public static final String VOLBEACON_RANK_WEEK_CREDIT_LIST = "volcano.volbeacon.rank.week.creditList";
	
	
	/**
	 * @description 获取排行榜
	 */
	public static final String VOLBEACON_RANK_WEEK_LOGIN_LENGTH_LIST = "volcano.volbeacon.rank.week.loginLengthList";
	
	
	/**
	 * @description 获取排行榜
	 */
	public static final String VOLBEACON_RANK_WEEK_SCORE_LIST = "volcano.volbeacon.rank.week.scoreList";
	
	/**
	 * @description 获取排行榜
	 */
	public static final String VOLBEACON_RANK_MONTH_CREDIT_LIST = "volcano.volbeacon.rank.month.creditList";
	
	
	/**
	 * @description 获取排行榜
	 */
	public static final String VOLBEACON_RANK_MONTH_LOGIN_LENGTH_LIST = "volcano.volbeacon.rank.month.loginLengthList";
	
	
	/**
	 * @description 获取排行榜
	 */
	public static final String VOLBEACON_RANK_MONTH_SCORE_LIST = "volcano.volbeacon.rank.month.scoreList";
	

	
	
	
	/**
	 * @description 提交投票结果
	 */
	public static final String VOLBEACON_POPTASK_VOTE_SUBMIT = "volcano.volbeacon.vote.submit";
	
	
	/**
	 * @description 获取用户作业
	 */
	public static final String USER_HOMEWORK_GET = "volcano.volbeacon.project.homework.userHomeworkGet";
	

	
	
	/**
	 * @description 课程讨论列表
	 */
	public static final String DISCUSS_COURSE_ALL = "volcano.volbeacon.course.comment.list";
	
	
	/**
	 * @description 课程我的讨论列表
	 */
	public static final String DISCUSS_COURSE_MY = "volcano.volbeacon.course.comment.myList";
	
	/**
	 * @description 课程讨论保存
	 */
	public static final String DISCUSS_COURSE_COMMENT_SAVE = "volcano.volbeacon.course.comment.save";
	
	/**
	 * @description 课程讨论删除
	 */
	public static final String DISCUSS_COURSE_COMMENT_DELETE = "volcano.volbeacon.comment.delete";

	/**
	 * @description 课程讨论回复保存
	 */
	public static final String DISCUSS_COURSE_REPLY_SAVE = "volcano.volbeacon.course.comment.replySave";

	/**
	 * @description 课程讨论回复列表
	 */
	public static final String DISCUSS_COURSE_REPLY_LIST = "volcano.volbeacon.comment.replyList";
	
	/**
	 * @description 课程讨论回复删除
	 */
	public static final String DISCUSS_COURSE_REPLY_DELETE = "volcano.volbeacon.comment.replyDelete";
	
	/**
	 * @description 课程讨论点赞
	 */
	public static final String DISCUSS_COURSE_SUPPORT_SAVE = "volcano.volbeacon.comment.supportSave";
	
	/**
	 * @description 课程讨论取消点赞
	 */
	public static final String DISCUSS_COURSE_SUPPORT_CANCEL = "volcano.volbeacon.comment.supportCancel";
	
	/**
	 * @description 地图讨论列表
	 */
	public static final String DISCUSS_MAP_ALL = "volcano.volbeacon.map.comment.list";
	
	/**
	 * @description 地图我的讨论列表
	 */
	public static final String DISCUSS_MAP_MY = "volcano.volbeacon.map.comment.myList";
	
	/**
	 * @description 地图讨论保存
	 */
	public static final String DISCUSS_MAP_COMMENT_SAVE = "volcano.volbeacon.map.comment.save";
	
	/**
	 * @description 地图讨论删除
	 */
	public static final String DISCUSS_MAP_COMMENT_DELETE = "volcano.volbeacon.comment.delete";
	
	/**
	 * @description 地图讨论点赞
	 */
	public static final String DISCUSS_MAP_SUPPORT_SAVE = "volcano.volbeacon.comment.supportSave";
	
	/**
	 * @description 地图讨论取消点赞
	 */
	public static final String DISCUSS_MAP_SUPPORT_CANCEL = "volcano.volbeacon.comment.supportCancel";
	
	/**
	 * @description 地图讨论回复列表
	 */
	public static final String DISCUSS_MAP_REPLY_LIST = "volcano.volbeacon.comment.replyList";
	
	/**
	 * @description 地图讨论回复删除
	 */
	public static final String DISCUSS_MAP_REPLY_DELETE = "volcano.volbeacon.comment.replyDelete";
	
	/**
	 * @description 地图讨论回复保存
	 */
	public static final String DISCUSS_MAP_REPLY_SAVE = "volcano.volbeacon.map.comment.replySave";
	
	

	/**
	 * @description 项目讨论列表
	 */
	public static final String DISCUSS_PROJECT_ALL = "volcano.volbeacon.project.comment.list";
	

	
	/**
	 * @description 项目我的讨论列表
	 */
	public static final String DISCUSS_PROJECT_MY = "volcano.volbeacon.project.comment.myList";
	
	/**
	 * @description 项目讨论保存
	 */
	public static final String DISCUSS_PROJECT_COMMENT_SAVE = "volcano.volbeacon.project.comment.save";
	
	/**
	 * @description 项目讨论删除
	 */
	public static final String DISCUSS_PROJECT_COMMENT_DELETE = "volcano.volbeacon.comment.delete";
	
	/**
	 * @description 项目讨论点赞
	 */
	public static final String DISCUSS_PROJECT_SUPPORT_SAVE = "volcano.volbeacon.comment.supportSave";
	
	/**
	 * @description 项目讨论取消点赞
	 */
	public static final String DISCUSS_PROJECT_SUPPORT_CANCEL = "volcano.volbeacon.comment.supportCancel";
	
	/**
	 * @description 项目讨论回复列表
	 */
	public static final String DISCUSS_PROJECT_REPLY_LIST = "volcano.volbeacon.comment.replyList";
	
	/**
	 * @description 项目讨论回复删除
	 */
	public static final String DISCUSS_PROJECT_REPLY_DELETE = "volcano.volbeacon.comment.replyDelete";
	
	/**
	 * @description 项目讨论回复保存
	 */
	public static final String DISCUSS_PROJECT_REPLY_SAVE = "volcano.volbeacon.project.comment.replySave";
	
	/**
	 * @description 专题讨论列表
	 */
	public static final String DISCUSS_SPECIAL_TOPIC_ALL = "volcano.volbeacon.specialTopic.comment.list";
	
	
	/**
	 * @description 专题我的讨论列表
	 */
	public static final String DISCUSS_SPECIAL_TOPIC_MY = "volcano.volbeacon.specialTopic.comment.myList";
	
	/**
	 * @description 专题讨论回复保存
	 */
	public static final String DISCUSS_SPECIAL_TOPIC_REPLY_SAVE = "volcano.volbeacon.specialTopic.comment.replySave";
	
	/**
	 * @description 专题讨论回复保存
	 */
	public static final String DISCUSS_PROJECT_REPLY_SAVE_SPECIAL = "volcano.volbeacon.specialTopic.comment.replySave";
	
	/**
	 * @description 讨论列表
	 */
	public static final String DISCUSS_HOMEWORK_ALL = "volcano.volbeacon.study.activity.comment.list";
	
	/**
	 * @description 我的讨论列表
	 */
	public static final String DISCUSS_HOMEWORK_MY = "volcano.volbeacon.study.activity.comment.myList";
	
	/**
	 * @description 讨论保存
	 */
	public static final String DISCUSS_HOMEWORK_COMMENT_SAVE = "volcano.volbeacon.study.activity.comment.save";
	
	/**
	 * @description 讨论删除
	 */
	public static final String DISCUSS_HOMEWORK_COMMENT_DELETE = "volcano.volbeacon.comment.delete";
	
	/**
	 * @description 讨论回复保存
	 */
	public static final String DISCUSS_HOMEWORK_REPLY_SAVE = "volcano.volbeacon.study.activity.comment.replySave";
	
	/**
	 * @description 讨论删除回评
	 */
	public static final String DISCUSS_HOMEWORK_REPLY_DELETE = "volcano.volbeacon.comment.replyDelete";
	
	/**
	 * @description 讨论回评列表
	 */
	public static final String DISCUSS_HOMEWORK_REPLY_LIST = "volcano.volbeacon.comment.replyList";


	/**
	 * @description 讨论点赞
	 */
	public static final String DISCUSS_HOMEWORK_SUPPORT_SAVE = "volcano.volbeacon.comment.supportSave";
	
	/**
	 * @description 讨论取消点赞
	 */
	public static final String DISCUSS_HOMEWORK_SUPPORT_CANCEL = "volcano.volbeacon.comment.supportCancel";
	
	/**
	 * @description 扩展活动讨论列表
	 */
	public static final String DISCUSS_EXTRA_ALL = "volcano.volbeacon.extra.comment.list";
	
	/**
	 * @description 扩展活动我的讨论列表
	 */
	public static final String DISCUSS_EXTRA_MY = "volcano.volbeacon.extra.comment.myList";
	
	/**
	 * @description 扩展活动讨论保存
	 */
	public static final String DISCUSS_EXTRA_COMMENT_SAVE = "volcano.volbeacon.extra.comment.save";
	
	/**
	 * @description 扩展活动讨论删除
	 */
	public static final String DISCUSS_EXTRA_COMMENT_DELETE = "volcano.volbeacon.comment.delete";
	
	/**
	 * @description 扩展活动讨论回复保存
	 */
	public static final String DISCUSS_EXTRA_REPLY_SAVE = "volcano.volbeacon.extra.comment.replySave";
	
	/**
	 * @description 扩展活动讨论回复删除
	 */
	public static final String DISCUSS_EXTRA_REPLY_DELETE = "volcano.volbeacon.comment.replyDelete";
	
	/**
	 * @description 扩展活动讨论回复列表
	 */
	public static final String DISCUSS_EXTRA_REPLY_LIST = "volcano.volbeacon.comment.replyList";
	
	/**
	 * @description 扩展活动讨论点赞
	 */
	public static final String DISCUSS_EXTRA_SUPPORT_SAVE = "volcano.volbeacon.comment.supportSave";
	
	/**
	 * @description 扩展活动讨论取消点赞
	 */
	public static final String DISCUSS_EXTRA_SUPPORT_CANCEL = "volcano.volbeacon.comment.supportCancel";
	
	
	
	/**
	 * @description 直播日期记录
	 */
	public static final String STUDY_ACTIVITY_LIVE_STUDY_PROJECT_DATE_LOG_URI = "volcano.volbeacon.study.activity.live.studyProjectDateLog";
	/**
	 * @description 项目直播
	 */
	public static final String STUDY_ACTIVITY_LIVE_STUDY_PROJECT = "volcano.volbeacon.study.activity.live.studyProjectWebinar";

	/**
	 * @description 课程文本预览
	 */
	public static final String STUDY_ACTIVITY_ETEXT_STUDY_COURSE = "volcano.volbeacon.study.activity.etext.studyCourse";
	
	
	/**
	 * @description 用户关注话题列表
	 */
	public static final String VOLBEACON_USER_TOPIC_FOLLOW_LIST = "volcano.volbeacon.user.topic.followList";

	/**
	 * @description 项目文本预览
	 */
	public static final String STUDY_ACTIVITY_ETEXT_STUDY_PROJECT = "volcano.volbeacon.study.activity.etext.studyProject";

	/**
	 * @description 项目投票
	 */
	public static final String VOLBEACON_VOTE_GET = "volcano.volbeacon.study.activity.vote.studyProject";
	
	/**
	 * @description 地图文本学习
	 */
	public static final String STUDY_MAP_ETEXT_URI = "volcano.volbeacon.study.activity.etext.studyMap";

	/**
	 * @description URL课程预览
	 */
	public static final String STUDY_ACTIVITY_URL_STUDY_COURSE = "volcano.volbeacon.study.activity.url.studyCourse";
	
	/**
	 * @description 课程学习
	 */
	public static final String STUDY_COURSE_STUDY_COURSE = "volcano.volbeacon.study.activity.course.studyCourse";
	
	/**
	 * @description h5 获取课程类型
	 */
	public static final String STUDY_COURSE_TYPE_GET = "volcano.volbeacon.course.typeGet";

	/**
	 * @description 地图投票获取
	 */
	public static final String VOLBEACON_MAP_ACTIVITY_VOTE_GET = "volcano.volbeacon.study.activity.vote.studyMap";

	/**
	 * @description 地图投票提交
	 */
	public static final String VOLBEACON_MAP_ACTIVITY_VOTE_SUBMIT = "volcano.volbeacon.study.activity.vote.studySubmit";

	/**
	 * @description 地图投票查看
	 */
	public static final String VOLBEACON_MAP_ACTIVITY_VOTE_VIEW = "volcano.volbeacon.study.activity.vote.studyView";

	
	/**
	 * @description 获取抽奖候选人
	 */
	public static final String VOLBEACON_USER_LOTTERY_CANDIDATE_GET_URI = "volcano.volbeacon.user.lottery.candidateGet";
	
	/**
	 * @description 获取抽奖列表
	 */
	public static final String VOLBEACON_LOTTERY_LIST = "volcano.volbeacon.lottery.list";
	
	/**
	 * @description 获取竞赛抽奖列表
	 */
	public static final String VOLBEACON_COMPETITION_LOTTERY_LIST = "volcano.volbeacon.competition.list";
	
	/**
	 * @description 获取商品列表
	 */
	public static final String VOLBEACON_USER_PRODUCT_LIST = "volcano.volbeacon.user.product.list";
	
	/**
	 * @description 兑换商品
	 */
	public static final String VOLBEACON_SHOP_PRODUCT_DO_EXCHANGE ="volcano.volbeacon.shop.productDoExchange";
	
	/**
	 * @description 商品兑换
	 */
	public static final String VOLBEACON_SHOP_PRODUCT_EXCHANGE ="volcano.volbeacon.shop.productExchange";
	
	/**
	 * @description 商品兑换结果
	 */
	public static final String VOLBEACON_SHOP_PRODUCT_RESULT ="volcano.volbeacon.shop.productResult";
	
	/**
	 * @description 获取商城时间状态
	 */
	public static final String GET_SHOP_TIME_STATE = "volcano.volbeacon.home.getShopTimeState";

	/**
	 * @description 个人挑战保存
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_PERSON_SAVE = "volcano.volbeacon.personalchallenge.save";

	/**
	 * @description 个人挑战可用积分
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_GET_USABLE_SCORE = "volcano.volbeacon.personalchallenge.getUsableScore";
	/**
	 * @description 个人挑战 对手列表
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST_RIVAL_USER = "volcano.volbeacon.personalchallenge.listRivalUser";

	/**
	 * @description 个人挑战列表
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST = "volcano.volbeacon.personalchallenge.list";

	/**
	 * @description 个人挑战主页推荐列表
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST_RECOMMEND_USER = "volcano.volbeacon.personalchallenge.listRecommendUser";


	/**
	 * @description 个人挑战，判断对手是否在等待
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_IS_EXIST_WAIT = "volcano.volbeacon.personalchallenge.isExistWai";

	/**
	 * @description 个人挑战，判断当前用户的权限 
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_CHECK_AUTHORITY_USER = "volcano.volbeacon.personalchallenge.checkAuthorityUser";
	
	/**
	 * @description 个人挑战，获取挑战列表
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST_ALL_CHALLENGING = "volcano.volbeacon.personalchallenge.listAllChallenging";
	
	/**
	 * @description 个人挑战，获取已结束列表
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST_ALL_FINISHING = "volcano.volbeacon.personalchallenge.listAllFinishedChallenge";
	
	/**
	 * @description 个人挑战押注列表
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST_ALL_WAGER = "volcano.volbeacon.personalchallenge.listAllWager";
	
	/**
	 * @description 我的等待列表
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST_MY_WAIT = "volcano.volbeacon.personalchallenge.listMyWait";
	
	/**
	 * @description 我的挑战
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST_MY_CHALLENGE = "volcano.volbeacon.personalchallenge.listMyChallenge";
	
	/**
	 * @description 我的挑战更多
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST_MY_CHALLENGE_MORE = "volcano.volbeacon.personalchallenge.listMyChallengeMore";

	/**
	 * @description 我的押注更多
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST_MY_WAGER_MORE = "volcano.volbeacon.personalchallenge.listMyWagerMore";
	/**
	 * @description 我的押注
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_LIST_MY_WAGER = "volcano.volbeacon.personalchallenge.listMyWager";
	/**
	 * @description 接受挑战接口
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_ACCEPT_CHALLENGE = "volcano.volbeacon.personalchallenge.acceptChallenge";
	
	/**
	 * @description 不接受挑战接口
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_REFUSE_CHALLENGE = "volcano.volbeacon.personalchallenge.refuseChallenge";

	/**
	 * @description 个人挑战押注
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_WAGER_SAVE = "volcano.volbeacon.personalchallenge.wagerSave";
	
	/**
	 * @description 个人挑战设置挑战结果
	 */
	public static final String VOLBEACON_PERSONAL_CHALLENGE_UPDATE_RESULT_DETAIL = "volcano.volbeacon.personalchallenge.updateResultDetail";
	
	/**
	 * @description 组织挑战设置挑战结果
	 */
	public static final String VOLBEACON_SET_TEAM_CHALLENGE_RESULT = "volcano.volbeacon.teamchallenge.updateResultDetail";

	/**
	 * @description 公告全部标记已读
	 */
	public static final String VOLBEACON_PERSONAL_NOTICE_UPDATE_ALL_READ = "volcano.volbeacon.notice.updateAllRead";
	
	/**
	 * @description  待办标记已读
	 */
	public static final String VOLBEACON_SCHEDULE_UPDATE_READ_FALG = "volcano.volbeacon.schedule.updateReadFlag";
	
	

	/**
	 * @description  获取投票结果
	 */
	public static final String VOLBEACON_SCHEDULE_CHECK_VOTE_STATE = "volcano.volbeacon.schedule.getVoteResult";

	/**
	 * @description  问卷状态
	 */
	public static final String VOLBEACON_USER_SCHEDULE_CHECK_QUESTIONNAIRE_STATE = "volcano.volbeacon.schedule.checkQuestionnaireState";

	/**
	 * @description  用户种子列表
	 */
	public static final String VOLBEACON_USER_TOPIC_LIST = "volcano.volbeacon.user.blog.list";
	
	/**
	 * @description  种子发现列表
	 */
	public static final String FIND_GET_INTERACTION_LIST = "volcano.volbeacon.blog.list";
	/**
	 * @description  种子发现点赞
	 */
	public static final String FIND_INTERACTION_BLOG_LIKE = "volcano.volbeacon.blog.supportSave";
	
	/**
	 * @description  种子详情
	 */
	public static final String FIND_INTERACTION_GET_BLOG_DETAIL = "volcano.volbeacon.blog.get";
	
	/**
	 * @description  种子保存
	 */
	public static final String FIND_INTERACTION_SAVE_BLOG = "volcano.volbeacon.blog.save";
	
	/**
	 * @description  种子删除
	 */
	public static final String FIND_INTERACTION_BLOG_DELETE = "volcano.volbeacon.blog.remove";
	
	/**
	 * @description  种子去赞
	 */
	public static final String FIND_INTERACTION_BLOG_UNLIKE = "volcano.volbeacon.blog.supportRemove";
	
	/**
	 * @description  评论
	 */
	public static final String FIND_INTERACTION_COMMENT_SAVE = "volcano.volbeacon.blog.commentSave";
	
	/**
	 * @description  二级评论保存
	 */
	public static final String FIND_INTERACTION_COMMENT_LEVEL2_SAVE = "volcano.volbeacon.blog.level2CommentSave";
	
	/**
	 * @description  删除评论
	 */
	public static final String FIND_INTERACTION_COMMENT_REMOVE = "volcano.volbeacon.blog.commentRemove";
	
	/**
	 * @description   评论列表
	 */
	public static final String FIND_INTERACTION_GET_COMMENT_LIST = "volcano.volbeacon.blog.commentList";
	
	/**
	 * @description   二级评论列表
	 */
	public static final String FIND_INTERACTION_GET_COMMENT_LEVEL2_LIST = "volcano.volbeacon.blog.level2CommentList";

	/**
	 * @description   评论点赞
	 */
	public static final String FIND_INTERACTION_BLOG_COMMENT_SUPPORT_SAVE = "volcano.volbeacon.blog.commentSupportSave";
	
	/**
	 * @description   评论取消点赞
	 */
	public static final String FIND_INTERACTION_BLOG_COMMENT_SUPPORT_CANCEL = "volcano.volbeacon.blog.commentSupportRemove";
	
	/**
	 * @description   二级评论删除
	 */
	public static final String FIND_INTERACTION_BLOG_COMMENT_SUPPORT_CANCEL_level2 = "volcano.volbeacon.blog.level2CommentRemove";

	/**
	 * @description   种子发现-话题列表
	 */
	public static final String FIND_TOPIC_LIST= "volcano.volbeacon.topic.list";
	
	/**
	 * @description   种子发现-话题关注
	 */
	public static final String FIND_TOPIC_FLOW = "volcano.volbeacon.topic.followSave";
	
	/**
	 * @description   种子发现-话题取关
	 */
	public static final String FIND_TOPIC_UNFLOW = "volcano.volbeacon.topic.followRemove";
	
	/**
	 * @description   种子发现-话题列表
	 */
	public static final String FIND_TOPIC_LIST_NEW = "volcano.volbeacon.topic.list";
	
	/**
	 * @description   种子发现-话题-最新话题
	 */
	public static final String FIND_TOPIC_NEWEST = "volcano.volbeacon.topic.newList";
	
	/**
	 * @description   种子发现-话题-关注话题
	 */
	public static final String FIND_TOPIC_LIST_FLOWED = "volcano.volbeacon.user.topic.followList";
	
	/**
	 * @description   种子发现-活跃用户
	 */
	public static final String FIND_TOPIC_ACTIVE_FLOWERS = "volcano.volbeacon.topic.userList";
	
	/**
	 * @description   种子发现-话题详情
	 */
	public static final String FIND_TOPIC_DETAIL = "volcano.volbeacon.topic.get";
	
	/**
	 * @description   种子发现-观点保存
	 */
	public static final String FIND_VIEWPOINT_SUPPORT = "volcano.volbeacon.viewpoint.save";
	
	/**
	 * @description   资源分类权限校验
	 */
	public static final String VOLBEACON_RESOUR_CECATEGORY_SCOPE_IS_AUTHORITY = "volcano.volbeacon.resourcecategoryscope.isAuthority";
	
	/**
	 * @description   项目培训学习节点列表
	 */
	public static final String COURSE_USER_PROJECT_LIST_TRAIN_STUDY_NODE = "volcano.volbeacon.user.project.studyTrainListNode";
	
	/**
	 * @description    地图培训任务节点列表
	 */
	public static final String  STUDY_MAP_TRAIN_TASK_NODE_LIST_URI = "volcano.volbeacon.map.trainTaskNodeList";
	
	/**
	 * @description    已结束直播列表
	 */
	public static final String USER_LIVE_FINISHED_LIST = "volcano.volbeacon.user.live.finishedList";
	
	/**
	   * @description    用户项目列表
	   */
	 public static final String STUDY_PROJECT_LIST_URI = "volcano.volbeacon.user.project.list";
	 /**
	  * @description    获取学习红点
	  */
	 public static final String STUDY_RED_DOT_GET = "volcano.volbeacon.user.studyreddot.get";
	 /**
	  * @description    去除学习红点
	  */
	 public static final String STUDY_RED_DOT_REMOVE = "volcano.volbeacon.user.studyreddot.remove";
	 /**
	  *@description     视频自动播放
	  */
	 public static final String STUDY_AUTO_PLAY = "volcano.volbeacon.study.activity.video.studyAutoPlay";
	 /**
	  *@description    项目校验
	  */
	 public static final String PROJECT_CHECK_URI = "volcano.volbeacon.project.check";
	 /**
	  *@description     获取个人目标
	  */
	 public static final String STUDY_USER_STUDY_GOAL_GET_URI = "volcano.volbeacon.user.studygoal.get";
	 /**
	  *@description     获取个人目标列表
	  */
	 public static final String STUDY_USER_STUDY_GOAL_LIST_URI = "volcano.volbeacon.user.studygoal.list";
	 /**
	  *@description     用户任务列表
	  */
	 public static final String STUDY_TASK_LIST_URI = "volcano.volbeacon.user.task.list";
	 /**
	  *@description     报名项目
	  */
	 public static final String PROJECT_ENROLL = "volcano.volbeacon.market.project.take";
	 /**
	  *@description     判断用户是否已加入项目
	  */
	 public static final String PROJECT_GET_ENTER_DATA = "volcano.volbeacon.user.project.exist";
	 /**
	  * @description    待办考试校验
	  */
	 public static final String CHECK_EXAM_URL = "volcano.volbeacon.schedule.checkExam";


	 /**
	  * @description    获取直播信息
	  */
	 public static final String LIVE_V2LIVE = "volcano.volbeacon.user.live.v2Live";
	 /**
	  * @description    违规上报的接口
	  */
	 public static String REPORT_TO_NET_URL = "volcano.volbeacon.complaintinfo.save";

	 /**
	  * @description    获取自动搜索接口
	  */
	 public static final String AUTO_SEARCH_ASK_TITLE = "volcano.volbeacon.ask.titleList";

	 /**
	  * @description    待办全部标记已读
	  */
	 public static final String VOLBEACON_PERSONAL_SCHEDULE_UPDATE_ALL_READ_FLAG = "volcano.volbeacon.schedule.updateAllReadFlag";

	 /**
	  * @description    删除全部待办
	  */
	 public static final String VOLBEACON_PERSONAL_SCHEDULE_REMOVE_ALL = "volcano.volbeacon.schedule.removeAll";

	 /**
	  * @description    用户选择标签
	  */
	 public static final String KNOWLEDGE_TAG_NOT_CHOOSE_URI = "volcano.volbeacon.user.tag.choose";
	 
	 /**
	  * @description    课程范围权限校验
	  */
	 public static final String COURSE_SCOPE_AUTHORITY_URI = "volcano.volbeacon.courseScope.authority";

	 /**
	  * @description   项目直播
	  */
	 public static final String SCHEDULE_GET_LIVE_DATA = "volcano.volbeacon.study.activity.live.studyProject";



	 /**
	  * @description   项目作业任务列表
	  */
	 public static final String PROJECT_HOMEWORK_TASK_LIST = "volcano.volbeacon.project.homework.list";

	 /**
	  * @description   用户作业列表
	  */
	 public static final String PROJECT_HOMEWORK_LIST = "volcano.volbeacon.project.homework.userHomeworkList";

	 /**
	  * @description   其他人作业接口
	  */
	 public static final String PROJECT_HOMEWORK_OTHER_GET = "volcano.volbeacon.project.homework.userHomeworkGet";


	 /**
	  * @description   作业点赞
	  */
	 public static final String USER_HOMEWORK_SUPPORT = "volcano.volbeacon.project.homework.userHomeworkAddSupport";

	 /**
	  * @description   作业取消点赞
	  */
	 public static final String USER_HOMEWORK_CANCEL_SUPPORT = "volcano.volbeacon.project.homework.userHomeworkRemoveSupport";

	 /**
	  * @description   作业点赞列表
	  */
	 public static final String USER_HOMEWORK_SUPPORT_LIST_GET = "volcano.volbeacon.project.homework.userHomeworkSupportList";


	 /**
	  * @description   项目签到
	  */
	 public static final String STUDY_PROJECT_SIGN_URI = "volcano.volbeacon.study.activity.extra.studyProjectSign";

	 /**
	  * @description   项目通知列表
	  */
	 public static final String PROJECT_NOTICE_LIST_GET = "volcano.volbeacon.project.notice.list";

	 /**
	  * @description   项目前置条件校验
	  */
	 public static final String PROJECT_PRECONDITION_GET = "volcano.volbeacon.market.project.checkPrecondition";
	 /**
	  * @description   获取项目学员
	  */
	 public static final String PROJECT_TRAINEES_GET = "volcano.volbeacon.project.student.get";

	 /**
	  * @description   获取课程是否通过
	  */
	 public static final String VOLBEACON_COURSE_GET_PASSED = "volcano.volbeacon.course.getPassed";

	 /**
	  * @description   获取系统配置
	  */
	 public static final String GET_SYSTEM_CONFIG_URI = "volcano.volbeacon.base.getSystemConfig";

	 /**
	  * @description   获取租户配置
	  */
	 public static final String GET_TENANT_CONFIG = "volcano.volbeacon.base.getTenantConfig";
	 
}
