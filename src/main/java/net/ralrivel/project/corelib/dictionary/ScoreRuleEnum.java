/*
 * Defines the fixed catalogue of score events, each with a numeric code, a display label and an
 * optional sub-label, and converts stored codes back into constants. Codes fall into two runs, 1
 * to 55 and 501 to 529. parse maps a code to its constant through an explicit switch, and
 * getEnumLabel builds on parse to turn a code straight into display text. getLabel fills the
 * {scoreName} placeholder at read time from the current user that UserManager supplies, so the
 * label text can differ from call to call. No state is shared beyond the constants themselves.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

import net.ralrivel.project.corelib.global.UserManager;

/**
 * 分数规则常量
 */
public enum ScoreRuleEnum implements IDictionary {

    /**
     * The first argument is the stored code that parse maps back to the constant. Codes 1 to 55
     * run without gaps. A new constant also needs a matching case in parse, or parse returns null
     * for its code even though the constant exists.
     */
    FirstLogin(1,"首次登录","首次登录平台"),
    LoginEveryDay(2,"每日登录","每日首次登录"),
    Sign(3,"签到",""),
    OnlineTime(4,"在线时长",""),
    PublishCourseDiscuss(5,"发布讨论",""),

    JoinQuestionnaire(6,"参与问卷调查","每参与一次问卷调查"),
    JoinVote(7,"参与投票","每参与一次投票"),
    JoinLive(8,"参与直播","每参与一次直播"),
    JoinOffline(9,"参与线下活动",""),

    UploadKnowledge(10,"上传知识","每上传⼀份知识/通过审核"),
    BrowseKnowledge(11,"浏览知识","知识每被浏览⼀次"),
    DownloadKnowledge(12,"下载知识","知识每被下载⼀次"),
    CommentKnowledge(13,"评论知识",""),

    AskQuestion(14,"发表问题","每发布⼀个问题"),
    AnswerQuestion(15,"回答问题","每回答⼀个问题"),
    JoinViewpointVote(16,"参与观点投票","每参与⼀次投票"),
    CommentViewpoint(17,"评论观点",""),

    CourseBeDiscussed(18,"课程被讨论",""),
    CourseDiscussBeSupported(19,"课程讨论被赞","讨论每被赞⼀次"),
    AskBeAnswered(20,"提问被回答",""),
    AskBeSupported(21,"提问被赞","提问被点赞"),
    AnswerBeSupported(22,"回答被赞","回答被点赞"),
    AnswerBeCommented(23,"回答被评论","回答被评论"),
    BeInvitedToAnswerQuestion(24,"被邀请回答问题",""),
    KnowledgeBeCommented(25,"知识被评论",""),

    CompleteCourseAndPassExam(26,"学习课程","达到课程考核要求"),
    CompleteProjectAndPassExam(27,"学习项目","完成项⽬学习"),
    CompleteStudyMapAndPassExam(28,"完成学习地图","完成学习地图学习"),
    CompleteSubjectAllCourse(29,"完成专题所有课程学习",""),
    PassExam(30,"参加考试","通过考试"),
    TopicHomeworkPassExam(31,"命题作业达到考核",""),

    CourseBeStudied(32,"课程被学习",""),
    AnswerBeRewarded(33,"回答被打赏",""),
    QuestionBeRecommended(34,"问题被推荐",""),
    AnswerBeAdoptedBest(35,"回答被采纳为最佳回答","每被设置为最佳答案⼀次"),
    AnswerBeAdopted(36,"回答被采纳","每回答问题被采纳⼀次"),
    KnowledgeBeBrowsed(37,"知识被浏览","知识每被浏览⼀次"),
    KnowledgeBeDownloaded(38,"知识被下载","知识每被下载⼀次"),
    KnowledgeBeRewarded(39,"知识被打赏",""),

    PublishCourse(40,"发布课程","每发布⼀门课程"),
    PublishProject(41,"发布项目","每发布⼀个项⽬"),
    PublishSubject(42,"发布专题","每发布⼀个专题"),
    PublishQuestionnaire(43,"发布调查问卷","每发布⼀次调查问卷"),
    PublishVote(44,"发布投票","每发布⼀次投票"),
    PublishLive(45,"发布直播","每发布⼀次直播"),
    PublishExam(46,"发布考试","每发布⼀门考试"),
    PublishCircle(47,"发布动态","每发布⼀个动态"),
    PublishViewPoint(48,"发布说说","每发布⼀个说说视频"),

    RemovePublishBlog(49,"删除动态",""),
    RemoveAskQuestion(50,"删除发表问题",""),
    RemoveAnswerQuestion(51,"删除回答",""),
    RemoveComment(52,"删除评论回复",""),
    /**
     * Labels containing {scoreName} get the score name of the user that UserManager reports as
     * current each time getLabel() is called, so they follow later user or score name changes.
     */
    GiveBackForAwardAnswer(53,"返还打赏{scoreName}",""),
    RemovePublishSpeak(54,"删除说说",""),
    CourseStudyFinished(55,"课程学习完成，增加指导教师{scoreName}",""),

    /**
     * This second run starts at 501, so parse returns null for every code from 56 to 500. Pay and
     * receive pairs such as 501 and 502 share one label, so a label cannot identify a constant;
     * look constants up by code only.
     */
    OfferRewardPay(501,"问答悬赏",""),
    OfferRewardRecive(502,"问答悬赏",""),
    GiveRewardPay(503,"问答打赏",""),
    GiveRewardRecive(504,"问答打赏",""),
    KnowledgeBeDownloadedPay(505,"知识下载",""),
    KnowledgeBeDownloadedRecive(506,"知识下载",""),
    LotteryPay(507,"抽奖",""),
    LotteryRecive(508,"项目抽奖",""),
    ActivityLotteryRecive(509,"活动抽奖",""),
    CompleteProjectExtraScoreReceive(510,"完成额外获得{scoreName}",""),
    DeleteBlog(511,"删除动态",""),
    ExchangeShop(512, "{scoreName}商品兑换",""),
    DeleteKnowledge(513,"删除知识",""),
    DeleteQuestion(514,"删除问题",""),
    DeleteQA(515,"删除回答",""),
    DeleteDiscuss(516,"删除讨论",""),
    DeleteSpeak(517,"删除说说",""),
    ContestChallengeScorePay(518,"每日挑战入场{scoreName}",""),
    ContestChallengeScoreRecive(519,"每日挑战获得{scoreName}",""),


    PersonalChallenge(520,"个人挑战{scoreName}",""),
    TeamChallenge(521,"团队挑战{scoreName}",""),
    PKGame(522,"PK竞赛获得{scoreName}",""),

    PersonalChallengeGenerate(523,"个人挑战赌注所押{scoreName}",""),
    PersonalChallengeWagerScore(524,"个人挑战押注{scoreName}",""),
    PersonalChallengeWinWagerScore(525,"个人挑战押注获胜赢得的{scoreName}",""),
    PersonalChallengeTieWagerScore(526,"个人挑战押注平局返回押注的{scoreName}",""),
    ManagerAdjustScore(527,"管理员修改 >",""),
    QuickExamScorePay(528,"速战速决再次答题",""),
    /**
     * This is the last constant. The list ends with the semicolon on the following line, so a new
     * constant goes after this one, with a comma added here.
     */
    EveryDayLimit(529,"达到每日{scoreName}上限","")
    ;

    /**
     * Only the constructor assigns these fields, once for each constant, and nothing shown changes
     * them later. label may hold the {scoreName} placeholder, which getLabel fills in; subLabel is
     * returned exactly as stored.
     */
    private int value;
    private String label;
    private String subLabel;

    /**
     * The arguments are taken in the order code, label, sub-label. Many constants pass an empty
     * sub-label rather than null.
     */
    private ScoreRuleEnum(int value, String label,String subLabel) {
        this.value = value;
        this.label = label;
        this.subLabel = subLabel;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        // The contains check means a plain label returns without any call to UserManager. Only
        // placeholder labels depend on a current user being available.
        if (label.contains("{scoreName}")) {
            // replace swaps every occurrence of the placeholder. String.valueOf turns a null score
            // name into the text "null" instead of failing here. For example, ExchangeShop with
            // score name S returns "S商品兑换".
            return label.replace("{scoreName}",
                    String.valueOf(UserManager.getInstance().getCurrentUser().getScoreName()));
        }
        return label;
    }

    /**
     * getSubLabel is not part of the overrides from IDictionary. It performs no placeholder
     * substitution, so any {scoreName} in a sub-label would come back unchanged.
     */
    public String getSubLabel() {
        return subLabel;
    }


    /**
     * 根据value获取取枚举label
     */
    public static String getEnumLabel(int value) {
        String result = null;

        // The lookup goes through parse, so an unknown code such as 56 or 999 yields null rather
        // than an exception. A known code goes through getLabel, so placeholder labels are filled:
        // code 3 gives "签到", and code 512 gives the current score name followed by "商品兑换".
        ScoreRuleEnum auditStateEnum = parse(value);
        if (auditStateEnum != null) {
            result = auditStateEnum.getLabel();
        }

        return result;
    }

    /**
     * 根据value获取取枚举类型
     */
    public static ScoreRuleEnum parse(int value) {
        ScoreRuleEnum result = null;

        // The switch is an explicit table, not a search over values(), so it must be kept in step
        // with the constants. For example, 55 gives CourseStudyFinished and 501 gives
        // OfferRewardPay. Any code without a case, including 0 and negative numbers, leaves result
        // as null.
        switch (value) {
            case 1:
                result = FirstLogin;
                break;
            case 2:
                result = LoginEveryDay;
                break;
            case 3:
                result = Sign;
                break;
            case 4:
                result = OnlineTime;
                break;
            case 5:
                result = PublishCourseDiscuss;
                break;
            case 6:
                result = JoinQuestionnaire;
                break;
            case 7:
                result = JoinVote;
                break;
            case 8:
                result = JoinLive;
                break;
            case 9:
                result = JoinOffline;
                break;
            case 10:
                result = UploadKnowledge;
                break;
            case 11:
                result = BrowseKnowledge;
                break;
            case 12:
                result = DownloadKnowledge;
                break;
            case 13:
                result = CommentKnowledge;
                break;
            case 14:
                result = AskQuestion;
                break;
            case 15:
                result = AnswerQuestion;
                break;
            case 16:
                result = JoinViewpointVote;
                break;
            case 17:
                result = CommentViewpoint;
                break;
            case 18:
                result = CourseBeDiscussed;
                break;
            case 19:
                result = CourseDiscussBeSupported;
                break;
            case 20:
                result = AskBeAnswered;
                break;
            case 21:
                result = AskBeSupported;
                break;
            case 22:
                result = AnswerBeSupported;
                break;
            case 23:
                result = AnswerBeCommented;
                break;
            case 24:
                result = BeInvitedToAnswerQuestion;
                break;
            case 25:
                result = KnowledgeBeCommented;
                break;
            case 26:
                result = CompleteCourseAndPassExam;
                break;
            case 27:
                result = CompleteProjectAndPassExam;
                break;
            case 28:
                result = CompleteStudyMapAndPassExam;
                break;
            case 29:
                result = CompleteSubjectAllCourse;
                break;
            case 30:
                result = PassExam;
                break;
            case 31:
                result = TopicHomeworkPassExam;
                break;
            case 32:
                result = CourseBeStudied;
                break;
            case 33:
                result = AnswerBeRewarded;
                break;
            case 34:
                result = QuestionBeRecommended;
                break;
            case 35:
                result = AnswerBeAdoptedBest;
                break;
            case 36:
                result = AnswerBeAdopted;
                break;
            case 37:
                result = KnowledgeBeBrowsed;
                break;
            case 38:
                result = KnowledgeBeDownloaded;
                break;
            case 39:
                result = KnowledgeBeRewarded;
                break;
            case 40:
                result = PublishCourse;
                break;
            case 41:
                result = PublishProject;
                break;
            case 42:
                result = PublishSubject;
                break;
            case 43:
                result = PublishQuestionnaire;
                break;
            case 44:
                result = PublishVote;
                break;
            case 45:
                result = PublishLive;
                break;
            case 46:
                result = PublishExam;
                break;
            case 47:
                result = PublishCircle;
                break;
            case 48:
                result = PublishViewPoint;
                break;
            case 49:
                result =RemovePublishBlog;
                break;
            case 50:
                result = RemoveAskQuestion;
                break;
            case 51:
                result =RemoveAnswerQuestion;
                break;
            case 52:
                result =RemoveComment;
                break;
            case 53:
                result = GiveBackForAwardAnswer;
                break;
            case 54:
                result = RemovePublishSpeak;
                break;
            case 55:
                result = CourseStudyFinished;
                break;
            case 501:
                result = OfferRewardPay;
                break;

            case 502:
                result = OfferRewardRecive;
                break;
            case 503:
                result = GiveRewardPay;
                break;
            case 504:
                result = GiveRewardRecive;
                break;
            case 505:
                result = KnowledgeBeDownloadedPay;
                break;
            case 506:
                result = KnowledgeBeDownloadedRecive;
                break;
            case 507:
                result = LotteryPay;
                break;
            case 508:
                result = LotteryRecive;
                break;
            case 509:
                result = ActivityLotteryRecive;
                break;
            case 510:
                result = CompleteProjectExtraScoreReceive;
                break;
            case 511:
                result = DeleteBlog;
                break;
            case 512:
                result = ExchangeShop;
                break;
            case 513:
                result = DeleteKnowledge;
                break;
            case 514:
                result = DeleteQuestion;
                break;
            case 515:
                result = DeleteQA;
                break;
            case 516:
                result = DeleteDiscuss;
                break;
            case 517:
                result = DeleteSpeak;
                break;
            case 518:
                result = ContestChallengeScorePay;
                break;
            case 519:
                result = ContestChallengeScoreRecive;
                break;
            case 520:
                result =PersonalChallenge;
                break;
            case 521:
                result =TeamChallenge;
                break;
            case 522:
                result =PKGame;
                break;
            case 523:
                result =PersonalChallengeGenerate;
                break;
            case 524:
                result =PersonalChallengeWagerScore;
                break;
            case 525:
                result =PersonalChallengeWinWagerScore;
                break;
            case 526:
                result =PersonalChallengeTieWagerScore;
                break;
            case 527:
                result =ManagerAdjustScore;
                break;
            case 528:
                result = QuickExamScorePay;
                break;
            case 529:
                result = EveryDayLimit;
                break;
            // Unmatched codes fall through to here with result still null. Callers must check for
            // null before using the result.
            default:
                break;
        }

        return result;
    }




    /**
     * The list follows declaration order, so the 1 to 55 run comes before the 501 to 529 run.
     * Arrays.asList over the new array from values() gives a fixed-size list: add and remove
     * throw, and set changes only this copy.
     */
    public static List<ScoreRuleEnum> getEnumValues() {
        return Arrays.asList(ScoreRuleEnum.values());
    }

}
