/*
 * Holds one user's profile, settings, login state and score figures as a mutable bean that Gson
 * fills from JSON and that can also go through Java serialization. Coded values such as gender,
 * education or state sit in int fields beside String label fields that carry their readable text,
 * and many yes/no style settings are ints; only used, usable and existedImage are boolean. The
 * logic beyond plain accessors is small: equals and hashCode key on id, getId turns a null id into
 * "", toString falls back from realName to id, and getDayScores returns the seven daily scores
 * only when every one has been set.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class UserEntity extends CommonEntity implements Serializable {

    private String beaconProviderHost;
    private String resourceFileHost;
    //是否添加水印
    private int addWaterMark;
    /**
     * Each of the seven day scores starts at -1, which getDayScores treats as unset; because Gson
     * builds this class through its no-argument constructor, a day missing from the JSON stays -1
     * instead of becoming 0, so 0 counts as a real score.
     */
    private int day1Score = -1;
    private int day2Score = -1;
    private int day3Score = -1;
    private int day4Score = -1;
    private int day5Score = -1;
    private int day6Score = -1;
    private int day7Score = -1;
    /**
     * 当前报表所属月份
     */
    private int reportMonth = -1;
    /**
     * 报表消息Id
     */
    private String reportMessageId = null;
    /**
     * Like reportMonth and reportMessageId above, this keeps its initial value (null here, -1 for
     * the month) until a setter or the JSON supplies one, so a check against null or -1 tells
     * whether a value was ever given.
     */
    private String reportMonthIndex = null;

    @SerializedName("pelvadorUserId")
    private String pelvadorUserId;

    /**
     * These accessors come before the fields they use: mobileAreaCode is declared further down
     * with its own key annotation, and openCreditRank and loginJumpMode follow just below.
     */
    public void setMobileAreaCode(String mobileAreaCode) {
		this.mobileAreaCode = mobileAreaCode;
	}

    public String getMobileAreaCode() {
		return mobileAreaCode;
	}

    public int getOpenCreditRank() {
        return openCreditRank;
    }

    public void setOpenCreditRank(int openCreditRank) {
        this.openCreditRank = openCreditRank;
    }

    public int getLoginJumpMode() {
        return loginJumpMode;
    }

    public void setLoginJumpMode(int loginJumpMode) {
        this.loginJumpMode = loginJumpMode;
    }

    //积分排名是否开启
    private int openCreditRank;

    /**
     * loginDays and dayLogins are independent of continuousDays and the day scores; nothing in
     * this class derives one from another, so each must be set on its own.
     */
    private int loginDays;
    /**
     * setDayLogins stores the given array and getDayLogins hands back that same array, so writes
     * to the returned array change this entity; it stays null until set.
     */
    private int[] dayLogins;
    //用户名
    @SerializedName("userName")
    private String userName;
    //用户ID
    @SerializedName("id")
    private String id;
    //状态
    @SerializedName("state")
    private int state;
    //学历
    @SerializedName("education")
    private int education;
    //性别
    @SerializedName("gender")
    private int gender;
    //学位
    @SerializedName("degree")
    private int degree;
    //手机
    @SerializedName("mobile")
    private String mobile;
    //固定电话
    @SerializedName("telephone")
    private String telephone;
    //联系邮箱
    @SerializedName("email")
    private String email;
    //所属机构编码
    @SerializedName("orgCode")
    private String orgCode;
    //所属机构名称
    @SerializedName("orgName")
    private String orgName;
    //证件号码
    @SerializedName("certificateNo")
    private String certificateNo;
    //真实姓名
    @SerializedName("realName")
    private String realName;
    //证件类型
    @SerializedName("certificateType")
    private int certificateType;
    //等级编码
    @SerializedName("levelCode")
    private String levelCode;
    //学员密码
    @SerializedName("password")
    private String password;
    //专业
    @SerializedName("specialtyCode")
    private String specialtyCode;
    //帮助编码
    @SerializedName("helpCode")
    private String helpCode;
    //民族
    @SerializedName("nation")
    private int nation;
    //头像路径
    @SerializedName("imageUrl")
    private String imageUrl;
    // 是否存在头像，false：不存在
    @SerializedName("existedImage")
    private boolean existedImage;

    //排名
    @SerializedName("rank")
    private int rank;

    //租户编码
    private String tenantCode;

    //是否是首次登陆
    private int firstLogin;

    //幸运币类型
    private int scoreType;
    //用户当前积分
    private int score;
    //用户当前等级的下一级所需积分
    private int nextScore;
    //连续登录天数
    private int continuousDays;
    //是否自测过
    private int selfAssessState;
    //积分名称
    private String scoreName;
    //积分商城状态
    private int scoreShopState;
    //屏蔽社区
    private int shieldSns;
    //自动登录
    private int autoLogin = 1;
    //登录跳转方式
    private int loginJumpMode = 1;
    //用户信息是否已完善
    private int userInfoCompleted;
    //默认资源上传的可见范围
    @SerializedName("resourceUploadDefaultScopeType")
    private int resourceUploadDefaultScopeType = 1;
    /**
     * Like existedImage and usable, this boolean is false both for a new object and when the JSON
     * omits the key.
     */
    @SerializedName("used")
    private boolean used;
    //角色类型
    @SerializedName("roleTypes")
    private int roleTypes;

    //是否可用
    @SerializedName("usable")
    private boolean usable;
    //角色名称
    @SerializedName("roleTypesLabel")
    private String roleTypesLabel;
    //性别 标签
    @SerializedName("genderLabel")
    private String genderLabel;
    //学历标签
    @SerializedName("educationLabel")
    private String educationLabel;
    //证件类型 标签
    @SerializedName("certificateTypeLabel")
    private String certificateTypeLabel;
    //学位 标签
    @SerializedName("degreeLabel")
    private String degreeLabel;
    //民族 标签
    @SerializedName("nationLabel")
    private String nationLabel;
    //状态 标签
    @SerializedName("stateLabel")
    private String stateLabel;
    //本次登录获得的token
    private String token;
    private String t;
    //客户化版本
    private int customizedType;
    private String siteId;

    //是否验证短信
    @SerializedName("isVerfiySMS")
    private int isVerfiySMS;
    /**
     * roleType and the annotated roleTypes are separate fields with their own accessors; setting
     * one leaves the other untouched.
     */
    private int roleType;
    //屏蔽数据推送
    @SerializedName("shieldDataPush")
    private int shieldDataPush;
    //屏蔽分享
    private int shieldShare;
    //屏蔽讨论
    private int shieldDiscussion;
    //屏蔽智能推送
    private int shieldSmartPush;

    /**
     * isTag is an int, not a boolean, so its accessors are getIsTag and setIsTag rather than an
     * is-prefixed getter.
     */
    private int isTag;

    /**
     * Stays null until set; setModuleList keeps the list it is given rather than a copy, so later
     * changes to that list show through getModuleList.
     */
    private List<LoginModuleEntity> moduleList;

    /**
     * Starts at 1, as do autoLogin, loginJumpMode and resourceUploadDefaultScopeType, so a value
     * missing from the JSON leaves 1 here rather than the 0 that other int fields get.
     */
    private int loginState = 1;

    @SerializedName("mobileAreaCode")
    private String mobileAreaCode;

	//累计学分
	private int myScore;
	//累计积分
	private double myCredit;
	//累计学分排名
	private int myScoreRanking;
	//累计积分排名
	private int myCreditRanking;

	@SerializedName("livePlatformType")
	private int livePlatformType;

	/**
	 * Both lists, like moduleList, are null until supplied and are stored and returned by
	 * reference by their accessors.
	 */
	private List<CreditInfoList> creditInfoList;
	private List<ScoreInfoList> scoreInfoList;

	private int checkForceUpdate;

    public void setUserInfoCompleted(int userInfoCompleted) {
        this.userInfoCompleted = userInfoCompleted;
    }

    public int getUserInfoCompleted() {
        return userInfoCompleted;
    }

    public void setResourceUploadDefaultScopeType(int resourceUploadDefaultScopeType) {
        this.resourceUploadDefaultScopeType = resourceUploadDefaultScopeType;
    }

    public int getResourceUploadDefaultScopeType() {
        return resourceUploadDefaultScopeType;
    }

    public void setBeaconProviderHost(String beaconProviderHost) {
        this.beaconProviderHost = beaconProviderHost;
    }

    public void setResourceFileHost(String resourceFileHost) {
        this.resourceFileHost = resourceFileHost;
    }

    public String getBeaconProviderHost() {
        return beaconProviderHost;
    }

    public String getResourceFileHost() {
        return resourceFileHost;
    }

    public int getLoginState() {
		return loginState;
	}

	public void setLoginState(int loginState) {
		this.loginState = loginState;
	}

	public void setAddWaterMark(int addWaterMark) {
        this.addWaterMark = addWaterMark;
    }

    public int getAddWaterMark() {
        return addWaterMark;
    }

	public void setCheckForceUpdate(int checkForceUpdate) {
		this.checkForceUpdate = checkForceUpdate;
	}

    public void setShieldSns(int shieldSns) {
        this.shieldSns = shieldSns;
    }

    public void setScoreName(String scoreName) {
        this.scoreName = scoreName;
    }

    public String getScoreName() {
        return scoreName;
    }

    public int getSelfAssessState() {
        return selfAssessState;
    }

    public void setSelfAssessState(int selfAssessState) {
        this.selfAssessState = selfAssessState;
    }

    public void setShieldDiscussion(int shieldDiscussion) {
		this.shieldDiscussion = shieldDiscussion;
	}

    public void setCustomizedType(int customizedType) {
		this.customizedType = customizedType;
	}

    public int getCustomizedType() {
		return customizedType;
	}

    public void setShieldSmartPush(int shieldSmartPush) {
        this.shieldSmartPush = shieldSmartPush;
    }

    public int getShieldSmartPush() {
		return shieldSmartPush;
	}

    public int getShieldDiscussion() {
		return shieldDiscussion;
	}

	public int getCheckForceUpdate() {
		return checkForceUpdate;
	}

    public int getShieldSns() {
        return shieldSns;
    }

    public void setShieldShare(int shieldShare) {
        this.shieldShare = shieldShare;
    }

    public int getShieldShare() {
        return shieldShare;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also accepts subclasses of UserEntity, so a subclass instance with
        // the same id counts as equal.
        if (obj != null && obj instanceof UserEntity) {
            // Only id is compared, so two objects with the same id are equal whatever their other
            // fields hold. An object with a null id is equal only to itself, unlike getId, which
            // maps null to "". hashCode below follows this equality.
            return id == null ? obj == this : id.equals(((UserEntity) obj).id);
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals because an object with a null id is
        // equal only to itself.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        // Returns realName when it is not null and otherwise the raw id field, so the result is
        // null when both are null; an empty realName is still returned, since only null triggers
        // the fallback. For example, realName null and id "u1" give "u1".
        return realName == null ? id : realName;
    }

    /**
     * Builds a new Integer array of the seven scores in day order only when all seven are zero or
     * more; a single day left at -1, or set to any negative value, makes the whole result null.
     * For example, days 1 to 6 set to 10 and day 7 still at -1 give null, while setting day 7 to 0
     * then gives {10, 10, 10, 10, 10, 10, 0}. Because each call builds a fresh array, changing it
     * does not touch the fields.
     */
    public Integer[] getDayScores() {
        if (day1Score >= 0 && day2Score >= 0 && day3Score >= 0 && day4Score >= 0 && day5Score >= 0 && day6Score >= 0 && day7Score >= 0) {
            return new Integer[]{day1Score, day2Score, day3Score, day4Score, day5Score, day6Score, day7Score};
        }
        else {
            return null;
        }
    }

    public void setIsVerfiySMS(int isVerfiySMS) {
        this.isVerfiySMS = isVerfiySMS;
    }

    public int getIsVerfiySMS() {
        return isVerfiySMS;
    }

    public void setShieldDataPush(int shieldDataPush) {
        this.shieldDataPush = shieldDataPush;
    }

    public int getShieldDataPush() {
        return shieldDataPush;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public List<LoginModuleEntity> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<LoginModuleEntity> moduleList) {
        this.moduleList = moduleList;
    }

    public int getDay1Score() {
        return day1Score;
    }

    /**
     * Storing a negative value here, or through any of the other day setters, makes getDayScores
     * return null until that day is set to zero or more.
     */
    public void setDay1Score(int day1Score) {
        this.day1Score = day1Score;
    }

    public int getDay2Score() {
        return day2Score;
    }

    public void setDay2Score(int day2Score) {
        this.day2Score = day2Score;
    }

    public int getDay3Score() {
        return day3Score;
    }

    public void setDay3Score(int day3Score) {
        this.day3Score = day3Score;
    }

    public int getDay4Score() {
        return day4Score;
    }

    public void setDay4Score(int day4Score) {
        this.day4Score = day4Score;
    }

    public int getDay5Score() {
        return day5Score;
    }

    public void setDay5Score(int day5Score) {
        this.day5Score = day5Score;
    }

    public int getDay6Score() {
        return day6Score;
    }

    public void setDay6Score(int day6Score) {
        this.day6Score = day6Score;
    }

    public int getDay7Score() {
        return day7Score;
    }

    public void setDay7Score(int day7Score) {
        this.day7Score = day7Score;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getNextScore() {
        return nextScore;
    }

    public void setNextScore(int nextScore) {
        this.nextScore = nextScore;
    }

    public int getContinuousDays() {
        return continuousDays;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public boolean isExistedImage() {
        return existedImage;
    }

    public void setExistedImage(boolean existedImage) {
        this.existedImage = existedImage;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getNation() {
        return nation;
    }

    public void setNation(int nation) {
        this.nation = nation;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEducationLabel() {
        return educationLabel;
    }

    public void setEducationLabel(String educationLabel) {
        this.educationLabel = educationLabel;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public int getRoleTypes() {
        return roleTypes;
    }

    public void setRoleTypes(int roleTypes) {
        this.roleTypes = roleTypes;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Never returns null, because a null id comes back as "", but equals, hashCode and toString
     * read the raw field; so a user with a null id and one with id "" both return "" here yet are
     * not equal.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Since equals and hashCode depend on id, changing it while the object is in a HashSet or is a
     * HashMap key leaves it under its old hash, and lookups for it then miss.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCertificateTypeLabel() {
        return certificateTypeLabel;
    }

    public void setCertificateTypeLabel(String certificateTypeLabel) {
        this.certificateTypeLabel = certificateTypeLabel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDegreeLabel() {
        return degreeLabel;
    }

    public void setDegreeLabel(String degreeLabel) {
        this.degreeLabel = degreeLabel;
    }

    public String getGenderLabel() {
        return genderLabel;
    }

    public void setGenderLabel(String genderLabel) {
        this.genderLabel = genderLabel;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getHelpCode() {
        return helpCode;
    }

    public void setHelpCode(String helpCode) {
        this.helpCode = helpCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRoleTypesLabel() {
        return roleTypesLabel;
    }

    public void setRoleTypesLabel(String roleTypesLabel) {
        this.roleTypesLabel = roleTypesLabel;
    }

    public String getNationLabel() {
        return nationLabel;
    }

    public void setNationLabel(String nationLabel) {
        this.nationLabel = nationLabel;
    }

    public String getStateLabel() {
        return stateLabel;
    }

    public void setStateLabel(String stateLabel) {
        this.stateLabel = stateLabel;
    }

    public String getSpecialtyCode() {
        return specialtyCode;
    }

    public void setSpecialtyCode(String specialtyCode) {
        this.specialtyCode = specialtyCode;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsTag() {
        return isTag;
    }

    public void setIsTag(int isTag) {
        this.isTag = isTag;
    }

    public String getPelvadorUserId() {
        return pelvadorUserId;
    }

    public void setPelvadorUserId(String pelvadorUserId) {
        this.pelvadorUserId = pelvadorUserId;
    }

    public int getScoreShopState() {
        return scoreShopState;
    }

    public void setScoreShopState(int scoreShopState) {
        this.scoreShopState = scoreShopState;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getLoginDays() {
        return loginDays;
    }

    public void setLoginDays(int loginDays) {
        this.loginDays = loginDays;
    }

    public int[] getDayLogins() {
        return dayLogins;
    }

    public void setDayLogins(int[] dayLogins) {
        this.dayLogins = dayLogins;
    }

    /**
     * myCredit is a double while myScore and both rankings are ints, so only the accumulated
     * credit can keep a fractional part.
     */
    public double getMyCredit() {
        return myCredit;
    }

    public void setMyCredit(double myCredit) {
        this.myCredit = myCredit;
    }

    public int getMyCreditRanking() {
        return myCreditRanking;
    }

    public void setMyCreditRanking(int myCreditRanking) {
        this.myCreditRanking = myCreditRanking;
    }

    public int getMyScore() {
        return myScore;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }

    public int getMyScoreRanking() {
        return myScoreRanking;
    }

    public void setMyScoreRanking(int myScoreRanking) {
        this.myScoreRanking = myScoreRanking;
    }

    public List<CreditInfoList> getCreditInfoList() {
        return creditInfoList;
    }

    public void setCreditInfoList(List<CreditInfoList> creditInfoList) {
        this.creditInfoList = creditInfoList;
    }

    public List<ScoreInfoList> getScoreInfoList() {
        return scoreInfoList;
    }

    public void setScoreInfoList(List<ScoreInfoList> scoreInfoList) {
        this.scoreInfoList = scoreInfoList;
    }

    /**
     * Returns -1 until a month is supplied, so -1 here means no month was given rather than a
     * month number.
     */
    public int getReportMonth() {
        return reportMonth;
    }

    public void setReportMonth(int reportMonth) {
        this.reportMonth = reportMonth;
    }

    public String getReportMessageId() {
        return reportMessageId;
    }

    public void setReportMessageId(String reportMessageId) {
        this.reportMessageId = reportMessageId;
    }

    public String getReportMonthIndex() {
        return reportMonthIndex;
    }

    public void setReportMonthIndex(String reportMonthIndex) {
        this.reportMonthIndex = reportMonthIndex;
    }

    public int getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(int autoLogin) {
        this.autoLogin = autoLogin;
    }

    public int getLivePlatformType() {
        return livePlatformType;
    }

    public void setLivePlatformType(int livePlatformType) {
        this.livePlatformType = livePlatformType;
    }
}
