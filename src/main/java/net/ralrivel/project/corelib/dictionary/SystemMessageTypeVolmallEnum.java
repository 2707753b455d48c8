/*
 * Defines the system message types that can be pushed to enterprises and users. Each constant
 * carries a numeric code (5001–5018), a short label, a module code taken from
 * SystemMessageModuleEnum, a description of when the message fires, a description of who receives
 * it, and a message template. Templates use positional specifiers such as %1$s and %2$s, so a
 * caller fills them with String.format, and the first argument opens every template. parse turns a
 * stored code back into its constant, and getEnumValues lists every constant in declaration order.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 系统消息推送枚举
 */
public enum SystemMessageTypeVolmallEnum implements IDictionary
{
	/**
	 * Templates differ in how many arguments they take. PushLive, PushStudyMap and
	 * PushQuestionAnswer use only %1$s, so String.format ignores any second argument passed to
	 * them. A template that does reference %2$s throws MissingFormatArgumentException when it is
	 * given a single argument.
	 */
	PushProjectTemplate(5001, "给企业推送项目模板", SystemMessageModuleEnum.ProjectTemplate.getValue(), "推广至企业时", "企业管理员账号", "%1$s你好，星海管理员为您新开放了%2$s项目模板，请在项目中心查看，可在创建项目时使用"),
	PushMapTemplate(5002, "给企业推送地图模版" , SystemMessageModuleEnum.MapTemplate.getValue(), "推广至企业时", "企业管理员账号", "%1$s你好，星海管理员为您新开放了%2$s学习地图模板，请在项目中心查看，可在创建学习地图时使用"),
	PushSubject(5003, "给企业推送专题", SystemMessageModuleEnum.EnterpriseRightManagementSubject.getValue(), "推广至企业时", "企业管理员账号", "%1$s你好，星海管理员为您新开放了%2$s专题模板，请在项目中心查看，可在创建专题时使用"),
	PushQuestionBank(5004, "给企业推送题库", SystemMessageModuleEnum.EnterpriseRightManagementQuestionBank.getValue(), "推广至企业时", "企业管理员账号", "%1$s你好，星海管理员为您新开放了%2$s题库模板，请在考试中心查看，可在创建考试使用"),
	PushCourse(5005, "给企业推送课程", SystemMessageModuleEnum.EnterpriseRightManagementCourse.getValue(), "推广至企业时", "企业管理员账号", "%1$s你好，星海管理员为您新开放了%2$s课程模板，请在课程中心查看，可在创建课程时使用"),
	PushKnowledge(5006, "给企业推送知识", SystemMessageModuleEnum.EnterpriseRightManagementKnowledge.getValue(), "推广至企业时", "企业管理员账号", "%1$s你好，星海管理员为您新开放了%2$s知识模板，请在知识中心查看，可在创建知识时使用"),
	PushLive(5007, "给企业推送直播", SystemMessageModuleEnum.EnterpriseRightManagementLive.getValue(), "推广至企业时", "企业管理员账号", "%1$s你好，星海管理员为您新开放了直播功能，请在直播管理中进行直播活动"),
	PushStudyMap(5008, "给企业推送学习地图", SystemMessageModuleEnum.EnterpriseRightManagementStudyMap.getValue(), "推广至企业时", "企业管理员账号", "%1$s你好，星海管理员为您新开放了学习地图功能，请在学习地图管理中进行管理"),
	PushQuestionAnswer(5009, "给企业推送问答", SystemMessageModuleEnum.EnterpriseRightManagementQuestionAnswer.getValue(), "推广至企业时", "企业管理员账号", "%1$s你好，星海管理员为您新开放了问答功能，请在问答管理中进行管理"),
	/**
	 * PlatformRighteExpired and UserReachCeiling share the same module code, so the module alone
	 * does not tell which message type applies; use the value for that.
	 */
	PlatformRighteExpired(5010, "快到平台期限", SystemMessageModuleEnum.EnterpriseRightManagementPlatformServiceLife.getValue(), "距离最后期限30天",  "企业管理员账号", "%1$s你好，贵公司平台使用权限即将到期，到期所有用户将不能登录平台，为了不影响您的使用，请及时联系星海管理员人进行延时"),
	UserReachCeiling(5011, "达到平台限制使用人数", SystemMessageModuleEnum.EnterpriseRightManagementPlatformServiceLife.getValue(), "距限制人数10人",  "企业管理员账号", "%1$s你好，贵公司平台使用账号即将达到上限%2$s人，超过限定人数后将不能进行新增用户，为了不影响您的使用，请及时联系星海管理员人增加人数"),
	/**
	 * PushOpenScreenPicture and PushSlideShow have the same label, module, time and recipient
	 * descriptions, and differ only in value and message.
	 */
	PushOpenScreenPicture(5012, "实施平台推送广告图给企业", SystemMessageModuleEnum.AdvertisementPictureManagement.getValue(), "推送时","管理平台有对应类型广告图管理功能的管理员","%1$s你好！ 有新的开屏图，请查看。"),
	PushSlideShow(5013, "实施平台推送广告图给企业", SystemMessageModuleEnum.AdvertisementPictureManagement.getValue(), "推送时","管理平台有对应类型广告图管理功能的管理员","%1$s你好！ 有新的轮播图，请查看。"),
	CoursePublish(5014, "课程发布", SystemMessageModuleEnum.CourseManagement.getValue(), "课程发布到课程中心且上架（登录，刷新）", "全体范围内的学员", "%1$s你好，您关注的课程《%2$s课程》已更新到课程中心，请赶快学习吧"),
	UpdateCourseMall(5015, "商品推送到企业" , SystemMessageModuleEnum.CourseMall.getValue(), "商城推送到企业且上架（登录，刷新）", "企业管理员","%1$s你好，《%2$s课程》更新到课程商城，请关注。"),
	ConcurrencyCeiling(5016, "当企业登录平台的并发数到达上限", SystemMessageModuleEnum.ConcurrnecyReachCeiling.getValue() , "当企业登录平台的并发数到达上限后", "企业管理员", "%1$s你好，贵公司购买的并发已达到上限，可能会导致部分人员无法登录平台，如需购买新的并发请联系星海管理员"),
	/**
	 * SuccessPushCourse uses the same CourseManagement module as CoursePublish.
	 */
	SuccessPushCourse(5017, "成功给企业推送课程", SystemMessageModuleEnum.CourseManagement.getValue(), "课程推送到企业（登录，刷新）", "企业管理员", "%1$s你好，星海为您的企业推送课程《%2$s》，请到课程管理里查阅。"),
	SuccessPushSubject(5018, "成功给企业推送专题", SystemMessageModuleEnum.SubjectManagement.getValue(), "专题推送到企业（登录，刷新）", "企业管理员", "%1$s你好，星海为您的企业推送专题《%2$s》，请到专题管理里查阅。");
	
	/**
	 * The code that parse maps back to a constant. It must stay unique among the constants and
	 * match a case in parse.
	 */
	private final int value;
	private final String label;
    /**
     * Holds the int value of a SystemMessageModuleEnum constant, not the enum itself.
     */
    private final int module;
    private final String timeDesc;
    private final String objectDesc;
    /**
     * A format template whose placeholders are filled in by the caller.
     */
    private final String message;

	private SystemMessageTypeVolmallEnum(int value, String label, int module, String timeDesc, String objectDesc, String message)
	{
		this.value = value;
		this.label = label;
		this.module = module;
		this.timeDesc = timeDesc;
		this.objectDesc = objectDesc;
		this.message = message;
	}

	@Override
	public int getValue()
	{
		return value;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	public int getModule() {
		return module;
	}

	public String getTimeDesc() {
		return timeDesc;
	}

	public String getObjectDesc() {
		return objectDesc;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Looks a code up through an explicit switch, not through values(). A new constant needs its
	 * own case here, or parse returns null for it. For example, parse(5012) gives
	 * PushOpenScreenPicture, while parse(5019) or parse(0) gives null.
	 */
	public static SystemMessageTypeVolmallEnum parse(int value)
	{
		SystemMessageTypeVolmallEnum result = null;

		switch (value)
		{
			case 5001:
				result = PushProjectTemplate;
				break;
			case 5002:
				result = PushMapTemplate;
				break;
			case 5003:
				result = PushSubject;
				break;
			case 5004:
				result = PushQuestionBank;
				break;
			case 5005:
				result = PushCourse;
				break;
			case 5006:
				result = PushKnowledge;
				break;
			case 5007:
				result = PushLive;
				break;
			case 5008:
				result = PushStudyMap;
				break;
			case 5009:
				result = PushQuestionAnswer;
				break;
			case 5010:
				result = PlatformRighteExpired;
				break;
			case 5011:
				result = UserReachCeiling;
				break;
			case 5012:
                result = PushOpenScreenPicture;
            	break;
			case 5013:
        	    result = PushSlideShow;
        	    break;
			case 5014:
				result = CoursePublish;
				break;
			case 5015:
				result = UpdateCourseMall;
				break;
			case 5016:
				result = ConcurrencyCeiling;
				break;
			case 5017:
				result = SuccessPushCourse;
				break;
			case 5018:
				result = SuccessPushSubject;
				break;
			default:
				break;
		}

		return result;
	}

	/**
	 * values() builds a new array on each call, and Arrays.asList wraps it in a fixed-size list.
	 * add or remove on the result throws UnsupportedOperationException.
	 */
	public static List<SystemMessageTypeVolmallEnum> getEnumValues()
	{
		return Arrays.asList(SystemMessageTypeVolmallEnum.values());
	}
}
