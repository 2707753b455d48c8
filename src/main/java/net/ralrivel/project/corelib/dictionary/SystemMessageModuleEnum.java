/*
 * Identifies which platform module a system message belongs to, pairing each constant with an int
 * code and a display label through IDictionary. Codes form two blocks, 1 to 24 and 5001 to 5015,
 * with nothing in between. parse(int) is a hand-written switch that maps each code back to its
 * constant, and getEnumValues exposes all constants in declaration order. There is no label lookup
 * here, and the labels are not unique.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 消息模块
 */
public enum SystemMessageModuleEnum implements IDictionary
{
    /**
     * 知识管理
     */
    KnowledgeManage(1, "知识管理"),
    /**
     * UGC-问答
     */
    UgcAsk(2, "UGC-问答"),
    /**
     * UGC-说说
     */
    UgcSpeak(3, "UGC-说说"),
    /**
     * 项目管理
     */
    ProjectManage(4, "项目管理"),
    /**
     * 首次登录平台
     */
    FirstLoginPlatform(5, "首次登录平台"),
    /**
     * 学习地图管理
     */
    StudyMapManage(6, "学习地图管理"),

    /**
     * 课程管理
     */
    CourseManege(7, "课程管理"),

    /**
     * 专题管理
     */
    SubjectManage(8, "专题管理"),
    /**
     * 学习目标管理
     */
    StudyGoalManage(9, "学习目标管理"),
    /**
     * 直播管理
     */
    LiveManage(10, "直播管理"),
    /**
     * 考试管理
     */
    ExamManage(11, "考试管理"),

    /**
     * 问卷调查管理
     */
    QuestionnaireManage(12, "问卷调查管理"),
    /**
     * 投票管理
     */
    VoteManage(13, "投票管理"),

    /**
     * 抽奖管理
     */
    LottoryManage(14, "抽奖管理"),
    /**
     * UGC-观点
     */
    UgcViewpoint(15, "UGC-观点"),
    /**
     * UGC-话题
     */
    UgcTopic(16, "UGC-话题"),
    /**
     * 项目
     */
    Project(17, "项目"),
    /**
     * 课程
     */
    Course(18, "课程"),
    /**
     * 地图
     */
    Map(19, "地图"),
    /**
     * 专题
     */
    Subject(20, "专题"),
    /**
     * 考试
     */
    Exam(21, "考试"),
    /**
     * 作业
     */
    Homework(22, "作业"),
    /**
     * 问答
     */
    Ask(23, "问答"),
    /**
     * UGC广场
     */
    UgcBolg(24,"UGC-广场"),

    /**
     * 项目模板
     */
    ProjectTemplate(5001, "项目模板"),
    /**
     * 地图模板
     */
    MapTemplate(5002, "地图模版"),
    
    /**
     * 企业权限管理 专题
     */
    EnterpriseRightManagementSubject(5003, "企业权限管理 专题"),
    
    /**
     * 企业权限管理 题库
     */
    EnterpriseRightManagementQuestionBank(5004, "企业权限管理 题库"),
    
    /**
     * 企业权限管理 课程
     */
    EnterpriseRightManagementCourse(5005, "企业权限管理 课程"),
    
    /**
     * 企业权限管理 知识
     */
    EnterpriseRightManagementKnowledge(5006, "企业权限管理 知识"),
    
    /**
     * 企业权限管理 直播
     */
    EnterpriseRightManagementLive(5007, "企业权限管理 直播"),
    
    /**
     * 企业权限管理 学习地图
     */
    EnterpriseRightManagementStudyMap(5008, "企业权限管理 学习地图"),
    
    /**
     * 企业权限管理 问答
     */
    EnterpriseRightManagementQuestionAnswer(5009, "企业权限管理 问答"),
    
    /**
     * 企业权限管理 平台使用期限
     */
    EnterpriseRightManagementPlatformServiceLife(5010, "企业权限管理 平台使用期限"),
    
    /**
     * 广告图片管理
     */
    AdvertisementPictureManagement(5011, "广告图片管理"),
    
    /**
     * 课程管理
     */
    CourseManagement(5012, "课程管理"),
    
    /**
     * 课程商城
     */
    CourseMall(5013, "课程商城"),

    /**
     * 并发饱和时
     */
    ConcurrnecyReachCeiling(5014, "并发饱和时"),

    /**
     * 专题管理
     */
    SubjectManagement(5015, "专题管理");

    /**
     * 值
     */
    private final int value;

    /**
     * 标签
     */
    private final String label;

    /**
     * Codes and labels are fixed at declaration, but two label strings repeat: 课程管理 for codes 7
     * and 5012, and 专题管理 for codes 8 and 5015. A label alone therefore does not identify a
     * constant, so compare codes to tell modules apart.
     */
    private SystemMessageModuleEnum(int value, String label)
    {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue()
    {
        // This code is the value parse(int) accepts, so a new constant needs a matching case in
        // that switch.
        return value;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    /**
     * 根据value解析为SystemMessageModuleEnum枚举值
     * 
     * @param value
     *            值
     * @return SystemMessageModuleEnum枚举值
     */
    public static SystemMessageModuleEnum parse(int value)
    {
        SystemMessageModuleEnum result = null;
        // Each case must mirror a constant's declared code. A constant added to the list without a
        // case here is never returned by parse.
        switch (value)
        {
            // Codes 1 to 24 are contiguous and follow declaration order, so 1 gives
            // KnowledgeManage and 24 gives UgcBolg.
            case 1:
                result = KnowledgeManage;
                break;
            case 2:
                result = UgcAsk;
                break;
            case 3:
                result = UgcSpeak;
                break;
            case 4:
                result = ProjectManage;
                break;
            case 5:
                result = FirstLoginPlatform;
                break;
            case 6:
                result = StudyMapManage;
                break;
            case 7:
                result = CourseManege;
                break;
            case 8:
                result = SubjectManage;
                break;
            case 9:
                result = StudyGoalManage;
                break;
            case 10:
                result = LiveManage;
                break;
            case 11:
                result = ExamManage;
                break;
            case 12:
                result = QuestionnaireManage;
                break;
            case 13:
                result = VoteManage;
                break;
            case 14:
                result = LottoryManage;
                break;
            case 15:
                result = UgcViewpoint;
                break;
            case 16:
                result = UgcTopic;
                break;
            case 17:
                result = Project;
                break;
            case 18:
                result = Course;
                break;
            case 19:
                result = Map;
                break;
            case 20:
                result = Subject;
                break;
            case 21:
                result = Exam;
                break;
            case 22:
                result = Homework;
                break;
            case 23:
                result = Ask;
                break;
            case 24:
                result = UgcBolg;
                break;
            // The second block starts at 5001, so codes 25 to 5000 and anything above 5015 hit
            // default. For example, parse(5000) returns null while parse(5003) returns
            // EnterpriseRightManagementSubject.
            case 5001:
                result = ProjectTemplate;
                break;
            case 5002:
                result = MapTemplate;
                break;
            case 5003:
                result = EnterpriseRightManagementSubject;
                break;
            case 5004:
                result = EnterpriseRightManagementQuestionBank;
                break;
            case 5005:
                result = EnterpriseRightManagementCourse;
                break;
            case 5006:
                result = EnterpriseRightManagementKnowledge;
                break;
            case 5007:
                result = EnterpriseRightManagementLive;
                break;
            case 5008:
                result = EnterpriseRightManagementStudyMap;
                break;
            case 5009:
                result = EnterpriseRightManagementQuestionAnswer;
                break;
            case 5010:
                result = EnterpriseRightManagementPlatformServiceLife;
                break;
            case 5011:
                result = AdvertisementPictureManagement;
                break;
            case 5012:
                result = CourseManagement;
                break;
            case 5013:
                result = CourseMall;
                break;
            case 5014:
                result = ConcurrnecyReachCeiling;
                break;
            case 5015:
                result = SubjectManagement;
                break;
            // Unmatched codes, including 0 and negative numbers, leave result null instead of
            // throwing.
            default:
                break;
        }
        return result;
    }

    /**
     * 获取枚举的所有值
     * 
     * @return 枚举的所有值
     */
    public static List<SystemMessageModuleEnum> getEnumValues()
    {
        // Each call wraps a fresh values() array, so set on the returned list does not affect the
        // enum, while add and remove throw because the list is fixed-size.
        return Arrays.asList(SystemMessageModuleEnum.values());
    }
}
