/*
 * Builds the notification texts sent to platform users. Each constant is a Chinese message
 * template with explicitly numbered specifiers (%1$s, %2$s, %3$s). Each static method passes its
 * parameters, in order, to String.format on one template and returns the filled string. Nothing is
 * cached or mutated, so the methods can be called in any order and from any thread. A method's
 * parameter order must match its template's numbering: the first parameter fills %1$s, the second
 * %2$s, and so on.
 */
package net.ralrivel.project.corelib.dictionary;

/**
 * Specifiers are numbered, so a template can move or repeat a slot without changing a method
 * signature. If a template refers to a higher number than its method passes, String.format throws
 * MissingFormatArgumentException. Extra arguments are ignored without error. A null argument is
 * printed as the text "null" rather than throwing.
 */
public final class SystemMessageConstants {
    /**
     * %1$s is the recipient, %2$s the knowledge item and %3$s the commenter;
     * getSystemMessageResourceComment passes them in that order.
     */
    public static final String SYSTEM_MESSAGE_RESOURCE_COMMENT = "%1$s你好，您的知识%2$s被%3$s评论，快去查看吧";
    public static final String SYSTEM_MESSAGE_ANSWER_ACCEPTED = "%1$s你好，你在%2$s中的回答被采纳，快去看看吧";
    /**
     * %2$s is filled from the getter's companyName parameter and sits directly before the fixed
     * product wording.
     */
    public static final String SYSTEM_MESSAGE_FIRST_LOGIN = "%1$s你好，欢迎使用%2$s企业培训平台。";
    public static final String SYSTEM_MESSAGE_STAFF_ADDED_PROJECT = "%1$s你好，您已经被管理员加入%2$s项目中，在首页学习中心-项目学习中查看，请尽快完成学习任务";
    public static final String SYSTEM_MESSAGE_STAFF_PROJECT_APPLY = "%1$s你好，您已经被管理员加入%2$s项目中，如果您感兴趣，请前往课程中心报名学习";
    public static final String SYSTEM_MESSAGE_STAFF_DELETE = "%1$s你好，您已经被管理员从%2$s项目冻结，已获得的积分和学分不受影响。";
    public static final String SYSTEM_MESSAGE_BE_PROJECT_LEADER = "%1$s你好，您被管理员添加为%2$s项目的负责人，请前往项目管理-中查看。";
    /**
     * %2$s receives an int. %s prints a boxed Integer through toString, so 3 becomes "3", with no
     * locale grouping. %3$s names the kind of item awaiting review.
     */
    public static final String SYSTEM_MESSAGE_NEEDED_COMMENT = "%1$s你好，您有%2$s份%3$s待评阅，请前往评阅。";
    public static final String SYSTEM_MESSAGE_MAP_PUSHED = "%1$s你好，学习中心加入新的地图了，欢迎查看学习";
    public static final String SYSTEM_MESSAGE_COURSE_PUSHED = "%1$s你好，课程中心加入新的课程了，欢迎查看学习";
    public static final String SYSTEM_MESSAGE_SUBJECT_PUSHED = "%1$s你好，课程中心加入新的专题了，欢迎查看学习";
    public static final String SYSTEM_MESSAGE_STUDY_GOAL_PUBLISHED = "%1$s你好，你有新的学习目标要完成，点击查看";
    public static final String SYSTEM_MESSAGE_STUDY_GOAL_FINISHED = "%1$s你好，恭喜你%2$s的学习目标已经完成，请点击查看";
    /**
     * The fixed text already says "tomorrow" before %3$s, so the beginTime string should hold only
     * a time of day.
     */
    public static final String SYSTEM_MESSAGE_LIVE_BEGIN = "%1$s你好，你参加的项目%2$s，即将于明天%3$s开始直播，请按时参加。";
    public static final String SYSTEM_MESSAGE_BE_REVIEWER = "%1$s你好，在%2$s考试中您被添加为考试评阅人，请前往进行考试评阅管理";
    public static final String SYSTEM_MESSAGE_REVIEW_PAPER = "%1$s你好，您有%2$s份试卷待评阅，请前往评阅。";
    /**
     * %2$s is the exam name and %3$s its start time. Both arrive as strings, so the caller decides
     * how the time is written.
     */
    public static final String SYSTEM_MESSAGE_ADD_EXAMINEE = "%1$s你好，%2$s将于%3$s进行，请做好准备，准时参与。";
    public static final String SYSTEM_MESSAGE_FINISH_QUESTIONNAIRE = "%1$s你好，你有新的问卷%2$s需要填写，点击查看并完成";
    public static final String SYSTEM_MESSAGE_FINISH_VOTE = "%1$s你好，你有新的投票%2$s需要完成，点击查看并完成";
    public static final String SYSTEM_MESSAGE_FINISH_LOTTORY = "%1$s你好，你有新的抽奖%2$s需要完成，点击查看并完成";
    /**
     * Word for word the same text as SYSTEM_MESSAGE_VIEWPOINT_DELETED; they are separate
     * constants, so editing one does not change the other.
     */
    public static final String SYSTEM_MESSAGE_QUESTION_DELETEED = "%1$s你好，你的%2$s提问被管理员删除。若有任何疑问，可及时与管理员联系，谢谢！";
    public static final String SYSTEM_MESSAGE_ANSWER_AWARDED = "%1$s恭喜你，你的%2$s回答被采纳并悬赏。若有任何疑问，可及时与管理员联系，谢谢！";
    /**
     * Has only the %1$s slot. The question is not named, and the one-day deadline is fixed text
     * rather than a parameter.
     */
    public static final String SYSTEM_MESSAGE_ANSWER_FINESH = "%1$s你好，你的提问将在一天后到期，请您在到期之前进行积分悬赏。若有任何疑问，可及时与管理员联系，谢谢！";
    public static final String SYSTEM_MESSAGE_ANSWER_GIFTED = "%1$s你好，你的%2$s回答被打赏，快去看看吧";
    public static final String SYSTEM_MESSAGE_INVITE_ANSWER = "%1$s你好，你被%2$s邀请回答%3$s问题。若有任何疑问，可及时与管理员联系，谢谢！";
    /**
     * Same text as SYSTEM_MESSAGE_QUESTION_DELETEED, so a viewpoint deletion is worded the same as
     * a question deletion.
     */
    public static final String SYSTEM_MESSAGE_VIEWPOINT_DELETED = "%1$s你好，你的%2$s提问被管理员删除。若有任何疑问，可及时与管理员联系，谢谢！";
    public static final String SYSTEM_MESSAGE_VIEWPOINT_EXPIRE = "%1$s你好，你参与的%2$s观点pk已经结束并出结果了，请前往查看。";
    public static final String SYSTEM_MESSAGE_PUBLISH_TOPIC = "%1$s你好，有新话题%2$s发布了，快去围观参加吧~";
    public static final String SYSTEM_MESSAGE_SPEAK_AUDIT_REFUSED = "%1$s你好，你上传的说说%2$s，审核不通过，请查看处理";
    public static final String SYSTEM_MESSAGE_KNOWLEDGE_AUDIT_REFUSED = "%1$s你好，你上传的知识%2$s，审核不通过，请查看处理";
    public static final String SYSTEM_MESSAGE_KNOWLEDGE_DOWNLOAD = "%1$s你好，您的知识“%2$s”被%3$s下载。";
    /**
     * %1$s is the person who replied, not the recipient. %2$s is the reply text, copied as-is:
     * format never re-parses arguments, so a "%" inside a reply does not act as a specifier.
     */
    public static final String SYSTEM_MESSAGE_COMMENT_REPLY = "%1$s回复了你的评论：%2$s。";
    /**
     * This and the next three templates have no recipient slot; %1$s is the item's name, placed
     * inside Chinese quotation marks.
     */
    public static final String SYSTEM_MESSAGE_PASS_COURSE = "恭喜您，完成“%1$s”课程的学习，并通过考核";
    public static final String SYSTEM_MESSAGE_PASS_PROJECT = "恭喜您，完成“%1$s”项目的学习，并通过考核";
    public static final String SYSTEM_MESSAGE_PASS_STUDYMAP = "恭喜您，完成“%1$s”地图的学习，并通过考核";
    public static final String SYSTEM_MESSAGE_PASS_EXAM = "恭喜您，完成“%1$s”考试，快去看看吧~";
    /**
     * Only the recipient is filled; the homework is not named.
     */
    public static final String SYSTEM_MESSAGE_HOMEWORK_FAILED = "%1$s你好，你的作业成绩不合格，快去看看吧";
    public static final String SYSTEM_MESSAGE_PASS_HOMEWORK = "恭喜您，完成“%1$s”，快去看看吧~";
    public static final String SYSTEM_MESSAGE_BEST_ANSWER = "%1$s你好，你的%2$s回答被采纳为最佳答案。快去看看吧";
    /**
     * %1$s is the followed user and %2$s the title, appended with no separator. For example, "A"
     * and "B" give 您关注的A提了一个问题B.
     */
    public static final String SYSTEM_MESSAGE_FOLLOW_ASK = "您关注的%1$s提了一个问题%2$s";
    /**
     * Single slot that holds the followed target; nothing after it is variable.
     */
    public static final String SYSTEM_MESSAGE_FOLLOW_ANSWER = "您关注的%1$s有了新的回答";
    public static final String SYSTEM_MESSAGE_FOLLOW_KNOWLEDGE = "您关注的%1$s发布了一个知识%2$s";
    public static final String SYSTEM_MESSAGE_FOLLOW_BLOG = "您关注的%1$s发布了一条新的动态%2$s";
    public static final String SYSTEM_MESSAGE_FOLLOW_SPEAK = "您关注的%1$s发布了一条说说%2$s";
    /**
     * The six PUSH_*_TEMPLATE constants share one shape: recipient in %1$s, template name in %2$s.
     * Only the kind of template and the center to visit differ.
     */
    public static final String SYSTEM_MESSAGE_PUSH_PROJECT_TEMPLATE = "%1$s你好，云帆管理员为您新开放了%2$s项目模板，请在项目中心查看，可在创建项目时使用";
    public static final String SYSTEM_MESSAGE_PUSH_MAP_TEMPLATE = "%1$s你好，云帆管理员为您新开放了%2$s学习地图模板，请在项目中心查看，可在创建学习地图时使用";
    public static final String SYSTEM_MESSAGE_PUSH_SUBJECT_TEMPLATE = "%1$s你好，云帆管理员为您新开放了%2$s专题模板，请在项目中心查看，可在创建专题时使用";
    /**
     * Unlike its siblings, this one points to the exam center.
     */
    public static final String SYSTEM_MESSAGE_PUSH_QUESTIONBANK_TEMPLATE = "%1$s你好，云帆管理员为您新开放了%2$s题库模板，请在考试中心查看，可在创建考试使用";
    public static final String SYSTEM_MESSAGE_PUSH_COURSE_TEMPLATE = "%1$s你好，云帆管理员为您新开放了%2$s课程模板，请在课程中心查看，可在创建课程时使用";
    public static final String SYSTEM_MESSAGE_PUSH_KNOWLEDGE_TEMPLATE = "%1$s你好，云帆管理员为您新开放了%2$s知识模板，请在知识中心查看，可在创建知识时使用";
    public static final String SYSTEM_MESSAGE_LIVE_FUNCTION = "%1$s你好，云帆管理员为您新开放了直播功能，请在直播管理中进行直播活动";
    public static final String SYSTEM_MESSAGE_STUDYMAP_FUNCTION = "%1$s你好，云帆管理员为您新开放了学习地图功能，请在学习地图管理中进行管理";
    public static final String SYSTEM_MESSAGE_QUESTIONANSWER_FUNCTION = "%1$s你好，云帆管理员为您新开放了问答功能，请在问答管理中进行管理";
    /**
     * Single-slot template; the warning about expiry is entirely fixed text.
     */
    public static final String SYSTEM_MESSAGE_RIGHTS_EXPIRED = "%1$s你好，贵公司平台使用权限即将到期，到期所有用户将不能登录平台，为了不影响您的使用，请及时联系云帆管理员人进行延时";
    /**
     * %2$s receives an int limit from getSystemMessageUserReachCeiling. For example, 500 prints as
     * "500".
     */
    public static final String SYSTEM_MESSAGE_USER_REACH_CEILING = "%1$s你好，贵公司平台使用账号即将达到上限%2$s人，超过限定人数后将不能进行新增用户，为了不影响您的使用，请及时联系云帆管理员人增加人数";
    public static final String SYSTEM_MESSAGE_OPEN_SCREEN_PICTURE = "%1$s你好！ 有新的开屏图，请查看。";
    public static final String SYSTEM_MESSAGE_SLIDE_SHOW = "%1$s你好！ 有新的轮播图，请查看。";
    /**
     * The 课程 suffix is part of the template, inside 《》. "Java" becomes 《Java课程》, so a name that
     * already ends in 课程 shows the word twice.
     */
    public static final String SYSTEM_MESSAGE_UPDATE_COURSE_CENTER = "%1$s你好，您关注的课程《%2$s课程》已更新到课程中心，请赶快学习吧";
    /**
     * Same suffix rule as the template above; the getter that fills it is
     * getSystemMessageCourseMall.
     */
    public static final String SYSTEM_MESSAGE_UPDATE_COURSE_MALL = "%1$s你好，《%2$s课程》更新到课程商城，请关注。";
    public static final String SYSTEM_MESSAGE_CONCURRENCY_CEILING = "%1$s你好，贵公司购买的并发已达到上限，可能会导致部分人员无法登录平台，如需购买新的并发请联系云帆管理员";
    /**
     * Unlike the two templates above, 《%2$s》 has no suffix, so the name appears exactly as passed.
     */
    public static final String SYSTEM_MESSAGE_PUSH_COURSE = "%1$s你好，云帆为您的企业推送课程《%2$s》，请到课程管理里查阅。";
    /**
     * Identical to SYSTEM_MESSAGE_PUSH_PROJECT_TEMPLATE. Likewise the next three equal
     * PUSH_MAP_TEMPLATE, PUSH_SUBJECT_TEMPLATE and PUSH_COURSE_TEMPLATE, so both getters of a pair
     * return the same text for the same arguments.
     */
    public static final String SYSTEM_MESSAGE_PROJECT_TEMPLATE = "%1$s你好，云帆管理员为您新开放了%2$s项目模板，请在项目中心查看，可在创建项目时使用";
    public static final String SYSTEM_MESSAGE_STUDYMAP_TEMPLATE = "%1$s你好，云帆管理员为您新开放了%2$s学习地图模板，请在项目中心查看，可在创建学习地图时使用";
    public static final String SYSTEM_MESSAGE_SPECIAL_TOPIC_TEMPLATE = "%1$s你好，云帆管理员为您新开放了%2$s专题模板，请在项目中心查看，可在创建专题时使用";
    public static final String SYSTEM_MESSAGE_COURSE_TEMPLATE = "%1$s你好，云帆管理员为您新开放了%2$s课程模板，请在课程中心查看，可在创建课程时使用";
    /**
     * Same shape as SYSTEM_MESSAGE_PUSH_COURSE, with the subject name inside 《》 and no suffix.
     */
    public static final String SYSTEM_MESSAGE_PUSH_SUBJECT = "%1$s你好，云帆为您的企业推送专题《%2$s》，请到专题管理里查阅。";
    /**
     * Shorter form of SYSTEM_MESSAGE_USER_REACH_CEILING, without the clause about blocking new
     * users. Its getter takes the limit as a String, inserted verbatim.
     */
    public static final String SYSTEM_MESSAGE_LIMITED_LOGIN_NUM = "%1$s你好，贵公司平台使用账号即将达到上限%2$s人，为了不影响您的使用，请及时联系云帆管理员人增加人数";

    /**
     * Arguments go in template order: recipient, resource, commenter. Swapping two of them
     * produces a wrong sentence, not an error.
     */
    public static final String getSystemMessageResourceComment(String realName, String resourceName, String commentator) {
        return String.format(SYSTEM_MESSAGE_RESOURCE_COMMENT, realName, resourceName, commentator);
    }

    public static final String getSystemMessageAnswerAccepted(String realName, String questionName) {
        return String.format(SYSTEM_MESSAGE_ANSWER_ACCEPTED, realName, questionName);
    }

    public static final String getSystemMessageFirstLogin(String realName, String companyName) {
        return String.format(SYSTEM_MESSAGE_FIRST_LOGIN, realName, companyName);
    }

    public static final String getSystemMessageStaffAddedProject(String realName, String projectName) {
        return String.format(SYSTEM_MESSAGE_STAFF_ADDED_PROJECT, realName, projectName);
    }

    public static final String getSystemMessageStaffProjectApply(String realName, String projectName) {
        return String.format(SYSTEM_MESSAGE_STAFF_PROJECT_APPLY, realName, projectName);

    }

    public static final String getSystemMessageStaffDelete(String realName, String projectName) {
        return String.format(SYSTEM_MESSAGE_STAFF_DELETE, realName, projectName);
    }

    public static final String getSystemMessageBeProjectLeader(String realName, String projectName) {
        return String.format(SYSTEM_MESSAGE_BE_PROJECT_LEADER, realName, projectName);
    }

    /**
     * count is autoboxed for the varargs call. A negative value still prints, for example "-1",
     * because nothing checks the range.
     */
    public static final String getSystemMessageNeededComment(String realName, int count, String reviewPaper) {
        return String.format(SYSTEM_MESSAGE_NEEDED_COMMENT, realName, count, reviewPaper);
    }

    /**
     * This and the next three getters take only the recipient, since their templates have a single
     * slot.
     */
    public static final String getSystemMessageMapPushed(String realName) {
        return String.format(SYSTEM_MESSAGE_MAP_PUSHED, realName);
    }

    public static final String getSystemMessageCoursePushed(String realName) {
        return String.format(SYSTEM_MESSAGE_COURSE_PUSHED, realName);
    }

    public static final String getSystemMessageSubjectPushed(String realName) {
        return String.format(SYSTEM_MESSAGE_SUBJECT_PUSHED, realName);
    }

    public static final String getSystemMessageStudyGoalPublished(String realName) {
        return String.format(SYSTEM_MESSAGE_STUDY_GOAL_PUBLISHED, realName);
    }

    /**
     * stageName fills %2$s, the goal that was completed.
     */
    public static final String getSystemMessageStudyGoalFinished(String realName, String stageName) {
        return String.format(SYSTEM_MESSAGE_STUDY_GOAL_FINISHED, realName, stageName);
    }

    /**
     * Three slots: recipient, project name and the time-of-day string placed after "tomorrow".
     */
    public static final String getSystemMessageLiveBegin(String realName, String projectName, String beginTime) {
        return String.format(SYSTEM_MESSAGE_LIVE_BEGIN, realName, projectName, beginTime);
    }

    public static final String getSystemMessageBeReviewer(String realName, String examName) {
        return String.format(SYSTEM_MESSAGE_BE_REVIEWER, realName, examName);
    }

    /**
     * paperCount prints as plain digits in %2$s; unlike getSystemMessageNeededComment, the kind of
     * item is fixed as exam papers.
     */
    public static final String getSystemMessageReviewPaper(String realName, int paperCount) {
        return String.format(SYSTEM_MESSAGE_REVIEW_PAPER, realName, paperCount);
    }

    public static final String getSystemMessageAddExaminee(String realName, String examName, String beginTime) {
        return String.format(SYSTEM_MESSAGE_ADD_EXAMINEE, realName, examName, beginTime);
    }

    public static final String getSystemMessageFinishQuestionnaire(String realName, String questionnaireName) {
        return String.format(SYSTEM_MESSAGE_FINISH_QUESTIONNAIRE, realName, questionnaireName);
    }

    public static final String getSystemMessageFinishVote(String realName, String voteName) {
        return String.format(SYSTEM_MESSAGE_FINISH_VOTE, realName, voteName);
    }

    /**
     * Fills the lottery template; lottoryName goes into %2$s unchanged.
     */
    public static final String getSystemMessageFinishLottory(String realName, String lottoryName) {
        return String.format(SYSTEM_MESSAGE_FINISH_LOTTORY, realName, lottoryName);
    }

    public static final String getSystemMessageQuestionDeleteed(String realName, String questionTitle) {
        return String.format(SYSTEM_MESSAGE_QUESTION_DELETEED, realName, questionTitle);
    }

    public static final String getSystemMessageAnswerAwarded(String realName, String questionTitle) {
        return String.format(SYSTEM_MESSAGE_ANSWER_AWARDED, realName, questionTitle);
    }

    /**
     * Passes only the recipient because the template names neither the question nor a reward
     * amount.
     */
    public static final String getSystemMessageAnswerFinesh(String realName) {
        return String.format(SYSTEM_MESSAGE_ANSWER_FINESH, realName);
    }

    public static final String getSystemMessageAnswerGifted(String realName, String questionName) {
        return String.format(SYSTEM_MESSAGE_ANSWER_GIFTED, realName, questionName);
    }

    /**
     * fromRealName is the inviter and fills %2$s; questionTitle fills %3$s.
     */
    public static final String getSystemMessageInviteAnswer(String realName, String fromRealName,
                                                            String questionTitle) {
        return String.format(SYSTEM_MESSAGE_INVITE_ANSWER, realName, fromRealName, questionTitle);
    }

    /**
     * Returns the same text as getSystemMessageQuestionDeleteed for the same arguments, because
     * the two templates are identical.
     */
    public static final String getSystemMessageViewpointDeleted(String realName, String viewpointTitle) {
        return String.format(SYSTEM_MESSAGE_VIEWPOINT_DELETED, realName, viewpointTitle);
    }

    public static final String getSystemMessageViewpointExpire(String realName, String viewpointTitle) {
        return String.format(SYSTEM_MESSAGE_VIEWPOINT_EXPIRE, realName, viewpointTitle);
    }

    public static final String getSystemMessagePublishTopic(String realName, String topic) {
        return String.format(SYSTEM_MESSAGE_PUBLISH_TOPIC, realName, topic);
    }

    public static final String getSystemMessageSpeakAuditRefused(String realName, String speakName) {
        return String.format(SYSTEM_MESSAGE_SPEAK_AUDIT_REFUSED, realName, speakName);
    }

    public static final String getSystemMessageKnowledgeAuditRefused(String realName, String knowledgeName) {
        return String.format(SYSTEM_MESSAGE_KNOWLEDGE_AUDIT_REFUSED, realName, knowledgeName);
    }

    /**
     * downloader fills %3$s, after the quoted knowledge name.
     */
    public static final String getSystemMessageKnowledgeDownload(String realName, String knowledgeName,
                                                                 String downloader) {
        return String.format(SYSTEM_MESSAGE_KNOWLEDGE_DOWNLOAD, realName, knowledgeName, downloader);
    }

    /**
     * No recipient parameter; the first argument names the replier.
     */
    public static final String getSystemMessageCommentReply(String commentator, String replyContent) {
        return String.format(SYSTEM_MESSAGE_COMMENT_REPLY, commentator, replyContent);
    }

    /**
     * This and the following Pass* getters take only the item name. For example, "Java" yields
     * 恭喜您，完成“Java”课程的学习，并通过考核.
     */
    public static final String getSystemMessagePassCourse(String courseName) {
        return String.format(SYSTEM_MESSAGE_PASS_COURSE, courseName);
    }

    public static final String getSystemMessagePassProject(String projectName) {
        return String.format(SYSTEM_MESSAGE_PASS_PROJECT, projectName);
    }

    public static final String getSystemMessagePassStudymap(String stageName) {
        return String.format(SYSTEM_MESSAGE_PASS_STUDYMAP, stageName);
    }

    public static final String getSystemMessagePassExam(String examName) {
        return String.format(SYSTEM_MESSAGE_PASS_EXAM, examName);
    }

    /**
     * Only the recipient is passed; the template does not mention which homework failed.
     */
    public static final String getSystemMessageHomeworkFailed(String realName) {
        return String.format(SYSTEM_MESSAGE_HOMEWORK_FAILED, realName);
    }

    public static final String getSystemMessagePassHomework(String homeworkName) {
        return String.format(SYSTEM_MESSAGE_PASS_HOMEWORK, homeworkName);
    }

    public static final String getSystemMessageBestAnswer(String realName, String questionName) {
        return String.format(SYSTEM_MESSAGE_BEST_ANSWER, realName, questionName);
    }


    /**
     * count is a String here, while getSystemMessageUserReachCeiling takes an int. Any text
     * passed, such as "500人", is inserted exactly.
     */
    public static String getSystemMessageLimitedLoginNum(String realName, String count) {
        return String.format(SYSTEM_MESSAGE_LIMITED_LOGIN_NUM, realName, count);
    }

    /**
     * name is the followed user and title the post's title. The title is appended directly after
     * the fixed wording.
     */
    public static String getSystemMessageFollowBlog(String name, String title) {

        return String.format(SYSTEM_MESSAGE_FOLLOW_BLOG, name, title);
    }

    public static String getSystemMessageFollowAsk(String name, String title) {

        return String.format(SYSTEM_MESSAGE_FOLLOW_ASK, name, title);
    }

    public static String getSystemMessageFollowKnowledge(String name, String title) {

        return String.format(SYSTEM_MESSAGE_FOLLOW_KNOWLEDGE, name, title);
    }

    public static String getSystemMessageFollowSpeak(String name, String title) {

        return String.format(SYSTEM_MESSAGE_FOLLOW_SPEAK, name, title);
    }

    /**
     * The single title argument fills the slot for the followed target, since the template has
     * only %1$s.
     */
    public static String getSystemMessageFollowAnswer(String title) {

        return String.format(SYSTEM_MESSAGE_FOLLOW_ANSWER, title);
    }

    public static final String getSystemMessagePushProjectTemplate(String realName, String projectName) {
        return String.format(SYSTEM_MESSAGE_PUSH_PROJECT_TEMPLATE, realName, projectName);
    }

    public static final String getSystemMessagePushMapTemplate(String realName, String mapName) {
        return String.format(SYSTEM_MESSAGE_PUSH_MAP_TEMPLATE, realName, mapName);
    }

    /**
     * The mapName parameter carries the subject template's name into %2$s; the same parameter name
     * is used by the next three getters for their own template kinds.
     */
    public static final String getSystemMessagePushSubjectTemplate(String realName, String mapName) {
        return String.format(SYSTEM_MESSAGE_PUSH_SUBJECT_TEMPLATE, realName, mapName);
    }

    /**
     * Fills the question-bank template, whose fixed text points to the exam center rather than the
     * project center.
     */
    public static final String getSystemMessagePushQuestionBankTemplate(String realName, String mapName) {
        return String.format(SYSTEM_MESSAGE_PUSH_QUESTIONBANK_TEMPLATE, realName, mapName);
    }

    public static final String getSystemMessagePushCourseTemplate(String realName, String mapName) {
        return String.format(SYSTEM_MESSAGE_PUSH_COURSE_TEMPLATE, realName, mapName);
    }

    public static final String getSystemMessagePushKnowledgeTemplate(String realName, String mapName) {
        return String.format(SYSTEM_MESSAGE_PUSH_KNOWLEDGE_TEMPLATE, realName, mapName);
    }

    /**
     * This and the next two getters fill only the recipient; the feature being opened is fixed in
     * each template.
     */
    public static final String getSystemMessageLiveFunction(String realName) {
        return String.format(SYSTEM_MESSAGE_LIVE_FUNCTION, realName);
    }

    public static final String getSystemMessageStudymapFunction(String realName) {
        return String.format(SYSTEM_MESSAGE_STUDYMAP_FUNCTION, realName);
    }

    public static final String getSystemMessageQuestionAnswerFunction(String realName) {
        return String.format(SYSTEM_MESSAGE_QUESTIONANSWER_FUNCTION, realName);
    }

    public static final String getSystemMessageRightsExpired(String realName) {
        return String.format(SYSTEM_MESSAGE_RIGHTS_EXPIRED, realName);
    }

    /**
     * count is an int, printed by %s as digits, for example 1000 → "1000".
     */
    public static final String getSystemMessageUserReachCeiling(String realName, int count) {
        return String.format(SYSTEM_MESSAGE_USER_REACH_CEILING, realName, count);
    }

    public static final String getSystemMessageOpenScreenPicture(String realName) {
        return String.format(SYSTEM_MESSAGE_OPEN_SCREEN_PICTURE, realName);
    }

    public static final String getSystemMessageSlideShow(String realName) {
        return String.format(SYSTEM_MESSAGE_SLIDE_SHOW, realName);
    }

    public static final String getSystemMessageUpdateCourseCenter(String realName, String courseName) {
        return String.format(SYSTEM_MESSAGE_UPDATE_COURSE_CENTER, realName, courseName);
    }

    /**
     * Formats SYSTEM_MESSAGE_UPDATE_COURSE_MALL, so courseName gets the fixed 课程 suffix inside 《》.
     */
    public static final String getSystemMessageCourseMall(String realName, String courseName) {
        return String.format(SYSTEM_MESSAGE_UPDATE_COURSE_MALL, realName, courseName);
    }

    /**
     * Single-slot template; no limit value is included in the text.
     */
    public static final String getSystemMessageConcurrencyCeiling(String realName) {
        return String.format(SYSTEM_MESSAGE_CONCURRENCY_CEILING, realName);
    }

    /**
     * courseName appears inside 《》 exactly as given, with no suffix added.
     */
    public static final String getSystemMessagePushCourse(String realName, String courseName) {
        return String.format(SYSTEM_MESSAGE_PUSH_COURSE, realName, courseName);
    }

    /**
     * topic fills %2$s. The output equals getSystemMessagePushProjectTemplate for the same
     * arguments, because the templates are identical.
     */
    public static String getSystemMessageProjectTemplate(String realName, String topic) {
        return String.format(SYSTEM_MESSAGE_PROJECT_TEMPLATE, realName, topic);
    }

    /**
     * Same output as getSystemMessagePushMapTemplate for equal arguments.
     */
    public static String getSystemMessageStudymapTemplate(String realName, String topic) {
        return String.format(SYSTEM_MESSAGE_STUDYMAP_TEMPLATE, realName, topic);
    }

    /**
     * Same output as getSystemMessagePushSubjectTemplate for equal arguments.
     */
    public static String getSystemMessageSpecialTopicTemplate(String realName, String topic) {
        return String.format(SYSTEM_MESSAGE_SPECIAL_TOPIC_TEMPLATE, realName, topic);
    }

    /**
     * Same output as getSystemMessagePushCourseTemplate for equal arguments.
     */
    public static String getSystemMessageCourseTemplate(String realName, String topic) {
        return String.format(SYSTEM_MESSAGE_COURSE_TEMPLATE, realName, topic);
    }

}
