/*
 * Defines a fixed catalogue of system-message kinds. Each constant carries an integer code, a
 * label, and an integer module taken from SystemMessageModuleEnum. It also carries two descriptive
 * texts and a message pattern with positional placeholders. Callers either hold a constant
 * directly or turn a stored integer back into one through parse. They then read the pattern
 * through getMessage and fill it with their own arguments. Every field is final and set once by
 * the constructor, so the constants share no mutable state.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 系统消息类型字典
 */
public enum SystemMessageTypeVolbeaconEnum implements IDictionary {

    /**
     * Constructor arguments run in the order value, label, module, timeDesc, objectDesc, message.
     * The value codes are unique and must stay so, because parse maps each code back to exactly
     * one constant. The module code is not unique: eight constants here pass
     * SystemMessageModuleEnum.UgcAsk alone. In this pattern %1$s is the recipient and %2$s the
     * answer, so String.format(AnswerAccepted.getMessage(), "A", "B") puts A before the greeting
     * and B before the answer text.
     */
    AnswerAccepted(2, "回答被采纳", SystemMessageModuleEnum.UgcAsk.getValue(), "回答被采纳", "", "%1$s你好，你的%2$s回答被采纳为最佳答案。快去看看吧"),
    KnowledgeComment(3, "知识被评论", SystemMessageModuleEnum.KnowledgeManage.getValue(), "被评论时","上传知识的人","%1$s你好，您的知识%2$s被%3$s评论，快去查看吧"),
    KnowledgeAudit(4, "知识审核不通过", SystemMessageModuleEnum.KnowledgeManage.getValue(), "审批不通过信息发送时","知识上传者","%1$s你好，你上传的知识%2$s，审核不通，请查看处理"),
    SpeakAudit(5, "说说审核不通过", SystemMessageModuleEnum.UgcSpeak.getValue(), "审批不通过信息发送时","说说上传者","%1$s你好，你上传的说说%2$s，审核不通，请查看处理"),
    WelcomeLogin(6, "欢迎学员首次登录", SystemMessageModuleEnum.FirstLoginPlatform.getValue(), "首次登录时","登录的学员","%1$s你好，欢迎使用%2$s企业培训平台。"),
    StaffAddedProject(7, "员工被加到项目里", SystemMessageModuleEnum.ProjectManage.getValue(), "被加入时","被加员工","%1$s你好，您已经被管理员加入%2$s项目中，在首页学习中心-项目学习中查看，请尽快完成学习任务"),
    StaffProjectApply(8, "员工被加到项目里（需要报名）", SystemMessageModuleEnum.ProjectManage.getValue(), "被加入时","被加员工","%1$s你好，您已经被管理员加入%2$s项目中，如果您感兴趣，请前往课程中心报名学习"),
    StaffFreezedProject(9, "员工被冻结", SystemMessageModuleEnum.ProjectManage.getValue(), "冻结后","被移除员工","%1$s你好，您已经被管理员从%2$s项目冻结，已获得的积分和学分不受影响。"),
    ProjectLeader(10, "被添加为项目负责人", SystemMessageModuleEnum.ProjectManage.getValue(), "发布后","项目负责人","%1$s你好，您被管理员添加为%2$s项目的负责人，请前往项目管理-中查看。"),
    /**
     * Takes three positional arguments, with the pending count in second place. Under
     * java.util.Formatter, passing only two arguments throws MissingFormatArgumentException when
     * %3$s is reached, while surplus arguments are silently ignored.
     */
    NeedComment(11, "某活动需要评阅时", SystemMessageModuleEnum.ProjectManage.getValue(), "评阅数量＞0时，每天提醒一次","评阅人","%1$s你好，您有%2$s份%3$s待评阅，请前往评阅。"),
    MapPushed(12, "地图推送后", SystemMessageModuleEnum.StudyMapManage.getValue(), "发布后","指定的学员范围","%1$s你好，学习中心加入新的地图了，欢迎查看学习"),
    CoursePushed(13,"课程推送后",SystemMessageModuleEnum.CourseManege.getValue(),"发布后","指定的学员范围","%1$s你好，课程中心加入新的课程了，欢迎查看学习"),
    SubjectPushed(14,"专题推送后",SystemMessageModuleEnum.SubjectManage.getValue(),"发布后","指定的学员范围","%1$s你好，课程中心加入新的专题了，欢迎查看学习"),
    StudyGoalPublished(15,"学习目标发布",SystemMessageModuleEnum.StudyGoalManage.getValue(),"发布后","范围内的学员","%1$s你好，你有新的学习目标要完成，点击查看"),
    StudyGoalFinished(16,"学习目标完成",SystemMessageModuleEnum.StudyGoalManage.getValue(),"完成后","范围内的学员","%1$s你好，恭喜你%2$s的学习目标已经完成，请点击查看"),
    LiveBegin(17,"直播即将开始",SystemMessageModuleEnum.LiveManage.getValue(),"直播开始前一天","参加项目的学员","%1$s你好，你参加的项目%2$s，即将于明天%3$s开始直播，请按时参加。"),
    BeReviewer(18,"被指定为评阅人",SystemMessageModuleEnum.ExamManage.getValue(),"设置评阅人，保存结果时","评阅人","%1$s你好，在%2$s考试中您被添加为考试评阅人，请前往进行考试评阅管理"),
    ReviewPaper(19,"含主观题试卷，学员交卷后",SystemMessageModuleEnum.ExamManage.getValue(),"待评阅数>0,每天提示一次","评阅人","%1$s你好，您有%2$s份试卷待评阅，请前往评阅。"),
    AddExaminee(20,"添加为某个考试的考生",SystemMessageModuleEnum.ExamManage.getValue(),"考试开始前一天","未参考的考生","%1$s你好，%2$s将于%3$s进行，请做好准备，准时参与。"),
    FinishQuestionnaire(21,"需要进行问卷填写的人",SystemMessageModuleEnum.QuestionnaireManage.getValue(),"问卷发布后","适用范围内的人","%1$s你好，你有新的问卷%2$s需要填写，点击查看并完成"),
    FinishVote(22,"需要进行投票的人",SystemMessageModuleEnum.VoteManage.getValue(),"投票发布后","适用范围内的人","%1$s你好，你有新的投票%2$s需要完成，点击查看并完成"),
    FinishLottory(23,"需要进行抽奖的人",SystemMessageModuleEnum.LottoryManage.getValue(),"抽奖发布后","适用范围内的人","%1$s你好，你有新的抽奖%2$s需要完成，点击查看并完成"),
    QuestionDeleted(24,"问题被删除",SystemMessageModuleEnum.UgcAsk.getValue(),"提问被删除时","发问答的人","%1$s你好，你的%2$s提问被管理员删除。若有任何疑问，可及时与管理员联系，谢谢！"),
    AnswerAwarded(25,"回答被悬赏",SystemMessageModuleEnum.UgcAsk.getValue(),"回答被悬赏时","回答的人","%1$s恭喜你，你的%2$s回答被采纳并悬赏。若有任何疑问，可及时与管理员联系，谢谢！"),
    /**
     * Uses only %1$s, so any question title a caller passes as a second argument is dropped rather
     * than inserted.
     */
    AskSoonRewardExpire(26,"悬赏即将结束",SystemMessageModuleEnum.UgcAsk.getValue(),"问答悬赏到期前一天","发问答的人","%1$s你好，你的提问将在一天后到期，请您在到期之前进行积分悬赏。若有任何疑问，可及时与管理员联系，谢谢！"),
    AnswerGifted(27,"回答被打赏",SystemMessageModuleEnum.UgcAsk.getValue(),"回答被打赏","回答的人","%1$s你好，你的%2$s回答被打赏，快去看看吧"),
    InviteAnswer(28,"被邀请回答问题",SystemMessageModuleEnum.UgcAsk.getValue(),"被选为邀请回答的人","被邀请人","%1$s你好，你被%2$s邀请回答%3$s问题。若有任何疑问，可及时与管理员联系，谢谢！"),
    /**
     * The pattern text here follows QuestionDeleted's wording with the item named as a viewpoint,
     * and the module is UgcViewpoint.
     */
    ViewpointDeleted(29,"观点被删除",SystemMessageModuleEnum.UgcViewpoint.getValue(),"发布的观点被删除","发观点的人","%1$s你好，你的%2$s观点被管理员删除。若有任何疑问，可及时与管理员联系，谢谢！"),
    ViewpointExpire(30,"观点到期",SystemMessageModuleEnum.UgcViewpoint.getValue(),"观点到期结束后","观点发起者和所有参与者","%1$s你好，你参与的%2$s观点pk已经结束并出结果了，请前往查看。"),
    PublishTopic(31,"发布新的官方话题",SystemMessageModuleEnum.UgcTopic.getValue(),"发布后","全员","%1$s你好，有新话题%2$s发布了，快去围观参加吧~"),
    KnowledgeDownload(32,"知识被下载",SystemMessageModuleEnum.KnowledgeManage.getValue(),"被下载时","上传知识的人","%1$s你好，您的知识“%2$s”被%3$s下载。"),
    /**
     * Unlike the greeting-style patterns above, %1$s here is the person who replied and %2$s the
     * reply text. The recipient's name never appears.
     */
    CommentReply(33,"知识被回复",SystemMessageModuleEnum.KnowledgeManage.getValue(),"回复发送时","一级评论发布者","%1$s回复了你的评论：%2$s。"),
    /**
     * From here through FollowSpeak, %1$s is the followed user who posted and %2$s is the new
     * item. Callers must order their arguments accordingly.
     */
    FollowBlog(34,"访客发送动态",SystemMessageModuleEnum.UgcBolg.getValue(),"访客发送动态","关注人","您关注的%1$s发布了一条新的动态%2$s"),
    FollowAsk(35,"访客发送提问",SystemMessageModuleEnum.UgcAsk.getValue(),"访客发送提问","关注人","您关注的%1$s提了一个问题%2$s"),
    FollowKnowledge(36,"访客共享知识",SystemMessageModuleEnum.KnowledgeManage.getValue(),"访客共享知识","关注人","您关注的%1$s发布了一个知识%2$s"),
    FollowSpeak(37,"访客发送说说",SystemMessageModuleEnum.UgcSpeak.getValue(),"访客发送说说","关注人","您关注的%1$s发布了一条说说%2$s"),
    /**
     * In this pattern and the next three pass patterns, and in PassHomework, %1$s is the title of
     * the completed item and no recipient name is inserted.
     */
    PassCourse(38, "完成课程并通过考核", SystemMessageModuleEnum.Course.getValue(), "完成时", "参加的学员", "恭喜您，完成“%1$s”课程的学习，并通过考核"),
    PassProject(39, "完成项目并通过考核", SystemMessageModuleEnum.Project.getValue(), "完成时", "参加的学员", "恭喜您，完成“%1$s”项目的学习，并通过考核"),
    PassStudyMap(40, "完成学习地图并通过考核", SystemMessageModuleEnum.Map.getValue(), "完成时", "参加的学员", "恭喜您，完成“%1$s”地图的学习，并通过考核"),
    ReviewPassExam(41, "考试通过（有评阅的）", SystemMessageModuleEnum.Exam.getValue(), "评阅结束后", "参加的学员", "恭喜您，完成“%1$s”考试，快去看看吧~"),
    /**
     * Codes jump from 41 to 45, so 42, 43 and 44 have no constant. The same is true of 1, and
     * parse returns null for all four.
     */
    HomeworkFailed(45,"评阅成绩不合格",SystemMessageModuleEnum.Homework.getValue(), "评阅后","参加的学员","%1$s你好，你的作业成绩不合格，快去看看吧"),
    PassHomework(46, "命题作业达到考核", SystemMessageModuleEnum.Homework.getValue(), "评阅完成", "参加的学员", "恭喜您，完成“%1$s”，快去看看吧~"),
    /**
     * Only %1$s is used, naming the followed user. The semicolon ends the constant list before the
     * fields and methods.
     */
    FollowAnswer(47,"访客对问题进行回答",SystemMessageModuleEnum.UgcAsk.getValue(),"访客对问题进行回答","关注人","您关注的%1$s有了新的回答");

    /**
     * Enum constructors are implicitly private, so these constants are the only instances.
     * Arguments are stored unchanged without checks. A pattern whose placeholders disagree with
     * what callers pass fails only when it is formatted, not at class load.
     */
    private SystemMessageTypeVolbeaconEnum(int value, String label, int module, String timeDesc, String objectDesc, String message) {
        this.value = value;
        this.label = label;
        this.module = module;
        this.timeDesc = timeDesc;
        this.objectDesc = objectDesc;
        this.message = message;
    }


    /**
     * Integer code that parse matches against; unique across all constants.
     */
    private final int    value;
    private final String label;
    /**
     * Module code obtained from SystemMessageModuleEnum when the constants are initialised. Many
     * constants can share one module code.
     */
    private final int    module;
    /**
     * timeDesc and objectDesc are human-readable notes on when a message is sent and to whom.
     * Within this enum they are only returned by their getters, never interpreted.
     */
    private final String timeDesc;
    private final String objectDesc;
    /**
     * Pattern in java.util.Formatter syntax using explicit argument indexes, so one argument could
     * appear more than once or out of order.
     */
    private final String message;

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Returns the plain int code, not a SystemMessageModuleEnum constant. Comparisons must
     * therefore be against that enum's getValue() results.
     */
    public int getModule() {
        return module;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public String getObjectDesc(){
        return objectDesc;
    }

    /**
     * Returns the raw pattern with every placeholder still unresolved. Filling it, and supplying
     * enough arguments, is left to the caller.
     */
    public String getMessage(){
        return message;
    }
    /**
     * Looks up a constant by its integer code with a switch that lists every current code
     * explicitly. Any code without a case yields null, for example 0, 1, 42 or a negative number,
     * so callers must null-check the result. For example, parse(29) returns ViewpointDeleted,
     * while parse(43) returns null. Adding a constant without adding a matching case leaves parse
     * returning null for its code even though the constant exists.
     */
    public static SystemMessageTypeVolbeaconEnum parse(int value) {
        SystemMessageTypeVolbeaconEnum result = null;
        // Each case assigns the constant whose value field equals the case label. The labels must
        // be kept in step with the constructor arguments above.
        switch (value) {
            case 2:
                result = SystemMessageTypeVolbeaconEnum.AnswerAccepted;
                break;
            case 3:
                result = SystemMessageTypeVolbeaconEnum.KnowledgeComment;
                break;
            case 4:
                result = SystemMessageTypeVolbeaconEnum.KnowledgeAudit;
                break;
            case 5:
                result = SystemMessageTypeVolbeaconEnum.SpeakAudit;
                break;
            case 6:
                result = SystemMessageTypeVolbeaconEnum.WelcomeLogin;
                break;
            case 7:
                result = SystemMessageTypeVolbeaconEnum.StaffAddedProject;
                break;
            case 8:
                result = SystemMessageTypeVolbeaconEnum.StaffProjectApply;
                break;
            case 9:
                result = SystemMessageTypeVolbeaconEnum.StaffFreezedProject;
                break;
            case 10:
                result = SystemMessageTypeVolbeaconEnum.ProjectLeader;
                break;
            case 11:
                result = SystemMessageTypeVolbeaconEnum.NeedComment;
                break;
            case 12:
                result = SystemMessageTypeVolbeaconEnum.MapPushed;
                break;
            case 13:
                result = SystemMessageTypeVolbeaconEnum.CoursePushed;
                break;
            case 14:
                result = SystemMessageTypeVolbeaconEnum.SubjectPushed;
                break;
            case 15:
                result = SystemMessageTypeVolbeaconEnum.StudyGoalPublished;
                break;
            case 16:
                result = SystemMessageTypeVolbeaconEnum.StudyGoalFinished;
                break;
            case 17:
                result = SystemMessageTypeVolbeaconEnum.LiveBegin;
                break;
            case 18:
                result = SystemMessageTypeVolbeaconEnum.BeReviewer;
                break;
            case 19:
                result = SystemMessageTypeVolbeaconEnum.ReviewPaper;
                break;
            case 20:
                result = SystemMessageTypeVolbeaconEnum.AddExaminee;
                break;
            case 21:
                result = SystemMessageTypeVolbeaconEnum.FinishQuestionnaire;
                break;
            case 22:
                result = SystemMessageTypeVolbeaconEnum.FinishVote;
                break;
            case 23:
                result = SystemMessageTypeVolbeaconEnum.FinishLottory;
                break;
            case 24:
                result = SystemMessageTypeVolbeaconEnum.QuestionDeleted;
                break;
            case 25:
                result = SystemMessageTypeVolbeaconEnum.AnswerAwarded;
                break;
            case 26:
                result = SystemMessageTypeVolbeaconEnum.AskSoonRewardExpire;
                break;
            case 27:
                result = SystemMessageTypeVolbeaconEnum.AnswerGifted;
                break;
            case 28:
                result = SystemMessageTypeVolbeaconEnum.InviteAnswer;
                break;
            case 29:
                result = SystemMessageTypeVolbeaconEnum.ViewpointDeleted;
                break;
            case 30:
                result = SystemMessageTypeVolbeaconEnum.ViewpointExpire;
                break;
            case 31:
                result = SystemMessageTypeVolbeaconEnum.PublishTopic;
                break;
            case 32:
                result = SystemMessageTypeVolbeaconEnum.KnowledgeDownload;
                break;
            case 33:
                result = SystemMessageTypeVolbeaconEnum.CommentReply;
                break;
            case 34:
                result = SystemMessageTypeVolbeaconEnum.FollowBlog;
                break;
            case 35:
                result = SystemMessageTypeVolbeaconEnum.FollowAsk;
                break;
            case 36:
                result = SystemMessageTypeVolbeaconEnum.FollowKnowledge;
                break;
            case 37:
                result = SystemMessageTypeVolbeaconEnum.FollowSpeak;
                break;

            // The pass and homework codes continue the same one-to-one mapping, then resume at 45
            // after the gap.
            case 38:
                result = SystemMessageTypeVolbeaconEnum.PassCourse;
                break;
            case 39:
                result = SystemMessageTypeVolbeaconEnum.PassProject;
                break;
            case 40:
                result = SystemMessageTypeVolbeaconEnum.PassStudyMap;
                break;
            case 41:
                result = SystemMessageTypeVolbeaconEnum.ReviewPassExam;
                break;
            case  45:
                result = SystemMessageTypeVolbeaconEnum.HomeworkFailed;
                break;
            case  46:
                result = SystemMessageTypeVolbeaconEnum.PassHomework;
                break;
            case  47:
                result = SystemMessageTypeVolbeaconEnum.FollowAnswer;
                break;
            // Unmatched codes fall through here and leave result at its initial null.
            default:
                break;
        }
        return result;
    }

    /**
     * values() returns a fresh array on every call, and Arrays.asList wraps it as a fixed-size
     * list in declaration order. add or remove on the list throw UnsupportedOperationException.
     * set changes only that caller's copy, never the enum, and the last element is FollowAnswer.
     */
    public static List<SystemMessageTypeVolbeaconEnum> getEnumValues() {
        return Arrays.asList(values());
    }

}
