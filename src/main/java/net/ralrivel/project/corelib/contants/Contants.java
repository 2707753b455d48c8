/*
 * Shared constants: colour hex strings, HTML wrapper tags, option label arrays, and int codes for
 * requests, selection states and search targets. Several codes share a number, for example
 * REQUEST_CODE_MSG_DETAIL and REQUEST_CODE_MSG_DETAIL_ARGEE are both 1, so a code only has meaning
 * within the exchange that uses it.
 */
package net.ralrivel.project.corelib.contants;

public class Contants {

	public static final String MAIN_COLOR = "#009FFF";
	public static final String SPACE_COLOR = "#FF9933";
	public static final String CACHE_COLOR = "#ff7b3d";
	
	/**
	 * Meant to be joined with HTML_TAG_END around a content fragment to form one HTML string.
	 */
	public static final String HTML_TAG_BEGIN = "<html><head><body>";
	
	public static final String HTML_TAG_END = "</body></head></html>";

	/**
	 * Eleven labels, A to K, picked by option position; an index of 11 or more is outside the
	 * array.
	 */
	public static final String[] CHOICE_OPTION_LETTER = new String[]{
		"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K"
	};

	/**
	 * Each judge label array has three entries: index 0 is the first answer, 1 the second and 2
	 * the unknown state.
	 */
	public static final String[] JUDGE_OPTION_LETTER = new String[]{
			"对", "错", "未知"
	};

	public static final String[] JUDGE_OPTION_LETTER1 = new String[]{
			"正确", "错误", "未知"
	};

	public static final String[] JUDGE_OPTION_LETTER2 = new String[]{
			"A", "B", "未知"
	};
	
	/**
	 * 全不选
	 */
	public static final int SELECT_NORMAL = 0;
	
	/**
	 * 全选
	 */
	public static final int SELECT_ALL = 1;
	
	/**
	 *注册请求消息详情返回响应requestCode
	 */
	public static final int REQUEST_CODE_MSG_DETAIL = 1;
	
	/**
	 *请求消息详情同意的返回响应请求
	 */
	public static final int REQUEST_CODE_MSG_DETAIL_ARGEE = 1;
	/***
	 * 请求消息详情拒绝的返回响应请求
	 */
	public static final int REQUEST_CODE_MSG_DETAIL_REFUSE = 2;
	
	/**
	 * 搜索对象为联系人
	 */
	public static final int SEARCH_TYPE_CONTACT = 1;

	/**
	 * 搜索对象为群组
	 */
	public static final int SEARCH_TYPE_GROUP = 2;

	/**
	 * 搜索对象为好友
	 */
	public static final int SEARCH_TYPE_FRIENDS = 3;

	/**
	 * 搜索对象为群组成员详情
	 */
	public static final int SEARCH_TYPE_TEAMDETAIL = 4;

	/**
	 * 搜索对象为我的部门
	 */
	public static final int SEARCH_TYPE_MY_DEPARTMENT = 5;

	/**
	 * 首页点击进入课程的request code
	 */
	public static final short HOME_ENTER_COURSE_REQUEST = 4;

	/**
	 * A key string rather than a value, used to pass or look up a subject id.
	 */
	public static final String SUBJECT_ID = "subject_id";

	public static final int REQUEST_CODE_EMPTY_HISTORY = 2;
	/**
	 * 在线学习页面：扫描签到
	 */
	public static final int ONLINE_STUDY_SCAN_SIGN_IN = 1;
	/**
	 * 在线学习页面：扫描成功后跳转页面
	 */
	public static final int ONLINE_STUDY_SCAN_SIGN_IN_SUCCESS = 2;
	/**
	 * 首页点击跳转同步作业
	 */
	public static final short ONLINE_STUDY_JUMP_HOMEWORK = 3;
}
