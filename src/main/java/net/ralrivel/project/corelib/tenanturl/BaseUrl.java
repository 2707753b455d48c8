/*
 * Holds twelve root URLs for one environment, all set to the single root passed to the
 * constructor. Six of them have setters and can be pointed elsewhere one at a time: app root,
 * upload, questionnaire, lottery, home pop task and month report. The other six keep the
 * constructor value for the object's lifetime. Changing one URL never touches the others.
 */
package net.ralrivel.project.corelib.tenanturl;

/**
 * 一个环境的Http根地址集合：学生端服务、配置中心（公共接口）、上传、sfs文件服务、问卷、抽奖等
 */
public class BaseUrl {
    /** 学生端服务httpurl */
    private String appRootHttpUrl;
    /** 公共接口（配置中心）地址 */
    private String interfaceAddressAppRootHttp;
    /** sfs文件服务地址 */
    private String sfsRootHttpUrl;
    /** 上传图片服务httpurl */
    private String uploadHttpUrl;
    /** 作业上传图片服务httpurl */
    private String homeworkUploadHttpUrl;
    /** 附件上传服务httpurl */
    private String attachmentUploadHttpUrl;
    /** 课外活动上传图片服务httpurl */
    private String extraActivityUploadHttpUrl;
    /** 资源上传服务httpurl */
    private String resourceUploadHttpUrl;
    /** 问卷调查httpurl */
    private String questionnaireHttpUrl;
    /** 抽奖服务httpurl */
    private String lotteryHttpUrl;
    /** 首页弹窗任务httpurl */
    private String homePopTaskHttpUrl;
    /** 月报页面url */
    private String monthReportUrl;

    /**
     * 所有根地址都指向同一个服务根地址，如 http://127.0.0.1:18080/
     */
    public BaseUrl(String rootHttpUrl) {
        // No slash is added or removed, so each getter returns exactly the string given, and a
        // null root leaves every URL null.
        appRootHttpUrl = rootHttpUrl;
        interfaceAddressAppRootHttp = rootHttpUrl;
        sfsRootHttpUrl = rootHttpUrl;
        uploadHttpUrl = rootHttpUrl;
        homeworkUploadHttpUrl = rootHttpUrl;
        attachmentUploadHttpUrl = rootHttpUrl;
        extraActivityUploadHttpUrl = rootHttpUrl;
        resourceUploadHttpUrl = rootHttpUrl;
        questionnaireHttpUrl = rootHttpUrl;
        lotteryHttpUrl = rootHttpUrl;
        homePopTaskHttpUrl = rootHttpUrl;
        monthReportUrl = rootHttpUrl;
    }

    public String getAppRootHttpUrl() {
        return appRootHttpUrl;
    }

    public void setAppRootHttpUrl(String appRootHttpUrl) {
        this.appRootHttpUrl = appRootHttpUrl;
    }

    public String getInterfaceAddressAppRootHttp() {
        // This URL has no setter, so it always equals the constructor argument; the same holds for
        // the sfs URL and the four specialised upload URLs.
        return interfaceAddressAppRootHttp;
    }

    public String getSfsRootHttpUrl() {
        return sfsRootHttpUrl;
    }

    public String getUploadHttpUrl() {
        return uploadHttpUrl;
    }

    /**
     * Only the general image upload changes here; the homework, attachment, extra-activity and
     * resource upload URLs keep the constructor root.
     */
    public void setUploadHttpUrl(String uploadHttpUrl) {
        this.uploadHttpUrl = uploadHttpUrl;
    }

    public String getHomeworkUploadHttpUrl() {
        return homeworkUploadHttpUrl;
    }

    public String getAttachmentUploadHttpUrl() {
        return attachmentUploadHttpUrl;
    }

    public String getExtraActivityUploadHttpUrl() {
        return extraActivityUploadHttpUrl;
    }

    public String getResourceUploadHttpUrl() {
        return resourceUploadHttpUrl;
    }

    public String getQuestionnaireHttpUrl() {
        return questionnaireHttpUrl;
    }

    public void setQuestionnaireHttpUrl(String questionnaireHttpUrl) {
        this.questionnaireHttpUrl = questionnaireHttpUrl;
    }

    public String getLotteryHttpUrl() {
        return lotteryHttpUrl;
    }

    public void setLotteryHttpUrl(String lotteryHttpUrl) {
        this.lotteryHttpUrl = lotteryHttpUrl;
    }

    public String getHomePopTaskHttpUrl() {
        return homePopTaskHttpUrl;
    }

    public void setHomePopTaskHttpUrl(String homePopTaskHttpUrl) {
        this.homePopTaskHttpUrl = homePopTaskHttpUrl;
    }

    public String getMonthReportUrl() {
        return monthReportUrl;
    }

    public void setMonthReportUrl(String monthReportUrl) {
        this.monthReportUrl = monthReportUrl;
    }
}
