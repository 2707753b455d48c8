/*
 * Turns a tapped system message into a screen launch: the caller passes the message's data entity,
 * the module code that says where it leads, and a list position, and intentUtil picks one branch
 * by that code. Most branches build an Intent from an action constant, copy ids from the entity
 * into extras and start it on the given context. A few open a named activity, launch a WeChat mini
 * program, or only show a toast that sends the user to the PC side. Branches whose required ids
 * are null do nothing, and unknown codes are ignored.
 */
package net.ralrivel.project.volcano.function.setting.utils;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.aedushare.WxUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.dictionary.BlogEtypeEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageSystemJsonDataEntity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.function.main.view.MonthReportActivity;
import net.ralrivel.project.volcano.function.setting.view.impl.MineIntegralActivity;

/**
 * Holds no state and has only static methods. Every launch goes through the Context that is passed
 * in, so the caller owns which task or activity stack the new screen joins.
 */
public class SystemIntentUtils {

    //根据系统消息类型跳转到对应的详情页
    public static void intentUtil(Context context, SettingMineMessageSystemJsonDataEntity systemJsonDataEntity, int goToModule, int classPosition) {
        // A null entity makes the whole call a no-op before any code is checked. The context is
        // not checked and is used by every branch that starts a screen.
        if(systemJsonDataEntity == null){
            return;
        }
        // Each case reads only the entity fields it needs. When a required field is null it breaks
        // out without any feedback to the user. Codes not listed, such as 1 or 50, reach default
        // and do nothing.
        switch (goToModule) {
            // Unlike case 2, this branch always starts the question screen. askId is added only
            // when present, while pos and type 1 are always sent. So a message with no askId still
            // opens the screen, with just those two extras.
            case 57: {//跳转到问答内容页
                Intent goQuestionContent1 = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                if(systemJsonDataEntity.getAskId() != null){
                    goQuestionContent1.putExtra("askId", systemJsonDataEntity.getAskId());
                }
                goQuestionContent1.putExtra("pos", classPosition);
                goQuestionContent1.putExtra("type", 1);
                context.startActivity(goQuestionContent1);
                break;
            }
            // Needs askId and sends it alone, without the pos and type extras that the other
            // question branches add.
            case 2://跳转到问答内容页
                if (systemJsonDataEntity.getAskId() != null) {
                    Intent goQuestion = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                    goQuestion.putExtra("askId", systemJsonDataEntity.getAskId());
                    context.startActivity(goQuestion);
                }
                break;
            // Here the resource type is compared as a string. "24" picks the MP3 preview action
            // and any other value picks the file preview. Both resourceId and resourceType must be
            // non-null, and the list position travels as clickedPosition.
            case 3://跳转到培训主题
                if (systemJsonDataEntity.getResourceId() != null && systemJsonDataEntity.getResourceType() != null) {
                    Intent goTopic = new Intent("24".equals(systemJsonDataEntity.getResourceType()) ? IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW : IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                    //新参数
                    goTopic.putExtra("resourceId", systemJsonDataEntity.getResourceId());
                    goTopic.putExtra("fileType", systemJsonDataEntity.getResourceType());
                    //手机万能参数
                    goTopic.putExtra("clickedPosition", classPosition);
                    context.startActivity(goTopic);
                }
                break;
            case 4://点击进入资源文件
                if (systemJsonDataEntity.getResourceType() != null) {
                    Intent intent = null;
                    // The action here comes from the numeric getFileType. 24 opens the MP3 preview
                    // and any other number opens the file preview. resourceId and auditState are
                    // forwarded as they are.
                    if (24 == systemJsonDataEntity.getFileType()) {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW);
                    } else {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                    }

                    //新参数
                    intent.putExtra("resourceId", systemJsonDataEntity.getResourceId());

                    //老参数
                    intent.putExtra("auditState", systemJsonDataEntity.getAuditState());

                    context.startActivity(intent);
                }
                break;
            case 5://点击短视频评论或者回复
                // Three conditions must all hold: auditState must be non-zero, topicId must be
                // set, and speakId must be set. Failing any one skips the launch. The delete extra
                // is the fixed value 2.
                if (0 != systemJsonDataEntity.getAuditState() && null != systemJsonDataEntity.getTopicId()) {
                    if (null != systemJsonDataEntity.getSpeakId()) {
                        Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_SHORT_VIDEO);
                        goContent.putExtra("auditState", systemJsonDataEntity.getAuditState());
                        goContent.putExtra("topicId", systemJsonDataEntity.getTopicId());
                        goContent.putExtra("speakId", systemJsonDataEntity.getSpeakId());
                        goContent.putExtra("delete", 2);
                        goContent.putExtra("pos", classPosition);
                        context.startActivity(goContent);
                    }
                }
                break;
            // Codes 7 and 8 behave the same: targetId is sent under the key projectId to the
            // project detail screen.
            case 7://进入项目======================报名成功
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent goProject = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                    goProject.putExtra("projectId", systemJsonDataEntity.getTargetId());
                    context.startActivity(goProject);
                }
                break;
            case 8://进入项目===================新项目上线
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent goProject1 = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                    goProject1.putExtra("projectId", systemJsonDataEntity.getTargetId());
                    context.startActivity(goProject1);
                }
                break;
            // The study map screen also receives targetId under the key projectId.
            case 12://进入学习地图=================新学习地图上线
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent goMap = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAILNEW);
                    goMap.putExtra("projectId", systemJsonDataEntity.getTargetId());
                    context.startActivity(goMap);
                }
                break;
            // The entity's targetId is used as the course id. A courseEtype of 6 picks the
            // face-to-face course action, and every other value picks the normal course detail.
            // projectId falls back to targetId when the entity has none. For example, with
            // projectId null and targetId "c1", both projectId and courseId are sent as "c1".
            case 13://进入课程详情=================报名课程
                if (systemJsonDataEntity.getTargetId() != null && systemJsonDataEntity.getTrainId() != null && systemJsonDataEntity.getTrainTaskId() != null) {
                    Intent goCourse = null;
                    if (6 == systemJsonDataEntity.getCourseEtype()) {
                        goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    } else {
                        goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    }
                    if(systemJsonDataEntity.getProjectId() == null){
                        goCourse.putExtra("projectId", systemJsonDataEntity.getTargetId());
                    }else{
                        goCourse.putExtra("projectId", systemJsonDataEntity.getProjectId());
                    }
                    goCourse.putExtra("trainId", systemJsonDataEntity.getTrainId());
                    goCourse.putExtra("courseId", systemJsonDataEntity.getTargetId());
                    goCourse.putExtra("trainTaskId", systemJsonDataEntity.getTrainTaskId());
                    goCourse.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                    context.startActivity(goCourse);
                }
                break;
            // There is no null guard here, so whatever getTargetId returns, null included, is sent
            // as projectId.
            case 14://专业资料页  信息等待提交
                Intent SpecialIntent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_SPECIAL_TAB);
                SpecialIntent.putExtra("projectId", systemJsonDataEntity.getTargetId());
                context.startActivity(SpecialIntent);
                break;
            // Codes 15 and 16 open the same study target screen with no extras, so the two
            // messages cannot be told apart on that screen.
            case 15://学习目标界面====================即将到达目标
                Intent studyTarget = new Intent(IntentActionContants.INTENT_ACTION_STUDY_TARGET);
                context.startActivity(studyTarget);
                break;
            case 16://学习目标界面=======================目标完成
                Intent studyTargetComplete = new Intent(IntentActionContants.INTENT_ACTION_STUDY_TARGET);
                context.startActivity(studyTargetComplete);
                break;
            // The four ids are checked first, and the branch breaks early if any is null. taskId
            // is then sent twice, under taskId and under examCenterId, with the message module
            // type.
            case 20: {    // 成绩发布到考试中心页面
                if (null == systemJsonDataEntity.getProjectId() || null == systemJsonDataEntity.getTrainId()
                        || null == systemJsonDataEntity.getTrainTaskId() || null == systemJsonDataEntity.getTaskId()) {
                    break;
                }
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
                intent.putExtra("projectId", systemJsonDataEntity.getProjectId());
                intent.putExtra("trainId", systemJsonDataEntity.getTrainId());
                intent.putExtra("trainTaskId", systemJsonDataEntity.getTrainTaskId());
                intent.putExtra("taskId", systemJsonDataEntity.getTaskId());
                intent.putExtra("examCenterId", systemJsonDataEntity.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MESSAGE);
                context.startActivity(intent);
                break;
            }
            // The questionnaire screen is told it was opened from a pop-up task. The type is the
            // pop task module value, isFrom is "2", and targetId is sent as popTaskId.
            case 21://弹出任务跳转到调查问卷界面
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent goQuestionnaire = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                    goQuestionnaire.putExtra("type", ModuleTypeEnum.MODULE_POP_TASK.getValue());
                    goQuestionnaire.putExtra("isFrom", "2");// 调查问题界面需要 1 从平台任务跳转 2 从方式弹出任务界面
                    goQuestionnaire.putExtra("popTaskId", systemJsonDataEntity.getTargetId());//调查问卷需要
                    context.startActivity(goQuestionnaire);
                }
                break;
            // Reuses the questionnaire action, but the lottery module type together with lotteryId
            // and a fixed Chinese title makes it a lottery screen.
            case 23://项目抽奖
                if (systemJsonDataEntity.getLotteryId() != null) {
                    Intent goVote = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                    goVote.putExtra("lotteryId", systemJsonDataEntity.getLotteryId());
                    goVote.putExtra("title", "项目抽奖");
                    goVote.putExtra("type", ModuleTypeEnum.MODULE_LOTTERY.getValue());
                    context.startActivity(goVote);
                }
                break;
            // Codes 25 to 28, 35 and 48 all send targetId as askId, with pos and type 1, to the
            // question content screen. Only the message wording differs between them.
            case 25://管理员删除我的问题时通知
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent goQuestionContent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                    //新参数
                    goQuestionContent.putExtra("askId", systemJsonDataEntity.getTargetId());
                    //老参数
                    goQuestionContent.putExtra("pos", classPosition);
                    goQuestionContent.putExtra("type", 1);
                    context.startActivity(goQuestionContent);
                }
                break;
            case 26://我的问题、我的回答问题变化推送
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent goQuestionContent1 = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                    //新参数
                    goQuestionContent1.putExtra("askId", systemJsonDataEntity.getTargetId());
                    goQuestionContent1.putExtra("pos", classPosition);
                    goQuestionContent1.putExtra("type", 1);
                    context.startActivity(goQuestionContent1);
                }
                break;
            case 27://我的不感兴趣、我更关心
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent goQuestionContent2 = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                    //新参数
                    goQuestionContent2.putExtra("askId", systemJsonDataEntity.getTargetId());
                    goQuestionContent2.putExtra("pos", classPosition);
                    goQuestionContent2.putExtra("type", 1);
                    context.startActivity(goQuestionContent2);
                }
                break;
            case 28://不喜欢当前问题
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent goQuestionContent3 = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                    //新参数
                    goQuestionContent3.putExtra("askId", systemJsonDataEntity.getTargetId());
                    goQuestionContent3.putExtra("pos", classPosition);
                    goQuestionContent3.putExtra("type", 1);
                    context.startActivity(goQuestionContent3);
                }
                break;
            // A fresh list entity is filled with just the blog id and the ViewPoint type and
            // passed whole as "data". putExtra accepts it only because the type is Serializable or
            // Parcelable, so the detail screen must read those two fields from it.
            case 30://PK评论点赞
                if (systemJsonDataEntity.getTargetId() != null) {
                    FindInteractionListEntity findInteractionListEntity = new FindInteractionListEntity();
                    findInteractionListEntity.setBlogId(systemJsonDataEntity.getTargetId());
                    findInteractionListEntity.setEtype(BlogEtypeEnum.ViewPoint.getValue());
                    Intent goPk = new Intent(IntentActionContants.FIND_INTERACTION_DETAIL);
                    goPk.putExtra("data", findInteractionListEntity);
                    context.startActivity(goPk);
                }
                break;
            // Only topicId is set on the new TopicEntity, so the topic detail screen receives an
            // otherwise empty entity under "data".
            case 31://话题通过
                if (systemJsonDataEntity.getTargetId() != null) {
                    TopicEntity topicEntity = new TopicEntity();
                    topicEntity.setTopicId(systemJsonDataEntity.getTargetId());
                    Intent goTopicDetail = new Intent(IntentActionContants.FIND_TOPIC_DETAIL);
                    goTopicDetail.putExtra("data", topicEntity);
                    context.startActivity(goTopicDetail);
                }
                break;
            // A fileType of 0 counts as missing and skips the launch. 24 selects MP3 preview and
            // any other non-zero value selects file preview. targetId is sent as resourceId. Codes
            // 36 and the default category of 33 repeat this exactly.
            case 32://跳转到培训主题  计算机创建的资源被修改
                if (systemJsonDataEntity.getTargetId() != null && systemJsonDataEntity.getFileType() != 0) {
                    Intent goKnowledge = new Intent(24 == systemJsonDataEntity.getFileType() ? IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW : IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                    //新参数
                    goKnowledge.putExtra("resourceId", systemJsonDataEntity.getTargetId());
                    goKnowledge.putExtra("fileType", systemJsonDataEntity.getFileType());
                    context.startActivity(goKnowledge);
                }
                break;
            // category 1 goes to the project detail, the same as code 7. category 2 goes to the
            // study map and needs targetId, trainId, eName and backgroundUrl together. Any other
            // category, 0 included, is treated as a knowledge resource.
            case 33://按分类跳转到项目、学习地图或知识库资源
                if (1 == systemJsonDataEntity.getCategory()) {
                    if (systemJsonDataEntity.getTargetId() != null) {
                        Intent goProject = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                        goProject.putExtra("projectId", systemJsonDataEntity.getTargetId());
                        context.startActivity(goProject);
                    }
                } else if (2 == systemJsonDataEntity.getCategory()) {
                    if (systemJsonDataEntity.getTargetId() != null && systemJsonDataEntity.getTrainId() != null && systemJsonDataEntity.geteName() != null && systemJsonDataEntity.getBackgroundUrl() != null) {
                        Intent goStudyMap = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAIL1);
                        goStudyMap.putExtra("projectId", systemJsonDataEntity.getTargetId());
                        goStudyMap.putExtra("trainId", systemJsonDataEntity.getTrainId());
                        goStudyMap.putExtra("ename", systemJsonDataEntity.geteName());
                        goStudyMap.putExtra("backgroundUrl", systemJsonDataEntity.getBackgroundUrl());
                        context.startActivity(goStudyMap);
                    }
                } else {
                    if (systemJsonDataEntity.getTargetId() != null && systemJsonDataEntity.getFileType() != 0) {
                        Intent goKnowledge = new Intent(24 == systemJsonDataEntity.getFileType() ? IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW : IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                        //新参数
                        goKnowledge.putExtra("resourceId", systemJsonDataEntity.getTargetId());
                        goKnowledge.putExtra("fileType", systemJsonDataEntity.getFileType());
                        context.startActivity(goKnowledge);
                    }
                }
                break;
            // Codes 34, 37 and 49 build the interaction entity with the literal etype 3 instead of
            // the ViewPoint enum used by code 30.
            case 34: //观点话题回复推送
                if (systemJsonDataEntity.getTargetId() != null) {
                    FindInteractionListEntity findInteractionListEntity = new FindInteractionListEntity();
                    findInteractionListEntity.setBlogId(systemJsonDataEntity.getTargetId());
                    findInteractionListEntity.setEtype(3);
                    //跳转到观点和话题详情页面
                    Intent intent2 = new Intent(IntentActionContants.FIND_INTERACTION_DETAIL);
                    intent2.putExtra("data", findInteractionListEntity);
                    context.startActivity(intent2);
                }
                break;
            case 35://问题通过
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent goQuestionContent3 = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                    //新参数
                    goQuestionContent3.putExtra("askId", systemJsonDataEntity.getTargetId());
                    goQuestionContent3.putExtra("pos", classPosition);
                    goQuestionContent3.putExtra("type", 1);//固定为1
                    context.startActivity(goQuestionContent3);
                }
                break;
            case 36:// 我的申请通过返回结果
                if (systemJsonDataEntity.getTargetId() != null && systemJsonDataEntity.getFileType() != 0) {
                    Intent goKnowledge = new Intent(24 == systemJsonDataEntity.getFileType() ? IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW : IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                    //新参数
                    goKnowledge.putExtra("resourceId", systemJsonDataEntity.getTargetId());
                    goKnowledge.putExtra("fileType", systemJsonDataEntity.getFileType());
                    context.startActivity(goKnowledge);
                }
                break;
            case 37:// 审核结果推送
                if (systemJsonDataEntity.getTargetId() != null) {
                    FindInteractionListEntity findInteractionListEntity = new FindInteractionListEntity();
                    findInteractionListEntity.setBlogId(systemJsonDataEntity.getTargetId());
                    findInteractionListEntity.setEtype(3);
                    //跳转到观点和话题详情页面
                    Intent intent2 = new Intent(IntentActionContants.FIND_INTERACTION_DETAIL);
                    intent2.putExtra("data", findInteractionListEntity);
                    context.startActivity(intent2);
                }
                break;
            // Same course routing as code 13, except that projectId comes straight from
            // getProjectId with no fallback to targetId. It is also not part of the guard, so it
            // may be sent as null.
            case 38://推荐必修课跳转到课程详情
                if (systemJsonDataEntity.getTargetId() != null && systemJsonDataEntity.getTrainId() != null && systemJsonDataEntity.getTrainTaskId() != null) {
                    Intent goCourse = null;
                    if (6 == systemJsonDataEntity.getCourseEtype()) {
                        goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    } else {
                        goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    }
                    goCourse.putExtra("projectId", systemJsonDataEntity.getProjectId());
                    goCourse.putExtra("trainId", systemJsonDataEntity.getTrainId());
                    goCourse.putExtra("courseId", systemJsonDataEntity.getTargetId());
                    goCourse.putExtra("trainTaskId", systemJsonDataEntity.getTrainTaskId());
                    goCourse.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                    context.startActivity(goCourse);
                }
                break;
            case 39://跳转到项目详情
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                    intent.putExtra("projectId", systemJsonDataEntity.getTargetId());
                    context.startActivity(intent);
                }
                break;
            // The same four-field check and extras as category 2 of code 33.
            case 40://建议学习地图跳转地图页面
                if (systemJsonDataEntity.getTargetId() != null && systemJsonDataEntity.getTrainId() != null && systemJsonDataEntity.geteName() != null && systemJsonDataEntity.getBackgroundUrl() != null) {
                    Intent intent1 = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAIL1);
                    intent1.putExtra("projectId", systemJsonDataEntity.getTargetId());
                    intent1.putExtra("trainId", systemJsonDataEntity.getTrainId());
                    intent1.putExtra("ename", systemJsonDataEntity.geteName());
                    intent1.putExtra("backgroundUrl", systemJsonDataEntity.getBackgroundUrl());
                    context.startActivity(intent1);
                }
                break;
            // The same extras as code 20. The null checks wrap the launch here rather than
            // breaking early.
            case 41://推荐考试
                if (systemJsonDataEntity.getProjectId() != null && systemJsonDataEntity.getTrainId() != null
                        && systemJsonDataEntity.getTrainTaskId() != null && systemJsonDataEntity.getTaskId() != null) {
                    Intent intent3 = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
                    intent3.putExtra("projectId", systemJsonDataEntity.getProjectId());
                    intent3.putExtra("trainId", systemJsonDataEntity.getTrainId());
                    intent3.putExtra("trainTaskId", systemJsonDataEntity.getTrainTaskId());
                    intent3.putExtra("taskId", systemJsonDataEntity.getTaskId());
                    intent3.putExtra("examCenterId", systemJsonDataEntity.getTaskId());
                    intent3.putExtra("moduleType", ModuleTypeEnum.MODULE_MESSAGE);
                    context.startActivity(intent3);
                }
                break;
            // Codes 45 and 46 are identical. moduleType is set only for category 1 (project) or 2
            // (map). Any other category starts the homework screen with no moduleType extra.
            case 45:// 作业待办消息（项目和地图都有作业）
                if (systemJsonDataEntity.getProjectId() != null
                        && systemJsonDataEntity.getTrainId() != null
                        && systemJsonDataEntity.getTrainTaskId() != null
                        && systemJsonDataEntity.getTaskId() != null) {
                    Intent intent4 = new Intent(new Intent(IntentActionContants.INTENT_ACTION_HOMEWORK1));
                    intent4.putExtra("projectId", systemJsonDataEntity.getProjectId());
                    intent4.putExtra("trainId", systemJsonDataEntity.getTrainId());
                    intent4.putExtra("trainTaskId", systemJsonDataEntity.getTrainTaskId());
                    intent4.putExtra("taskId", systemJsonDataEntity.getTaskId());
                    if (1 == systemJsonDataEntity.getCategory()) {
                        intent4.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                    } else if (2 == systemJsonDataEntity.getCategory()) {
                        intent4.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
                    }
                    context.startActivity(intent4);
                }
                break;
            case 46:// 作业提交状态消息推送
                if (systemJsonDataEntity.getProjectId() != null
                        && systemJsonDataEntity.getTrainId() != null
                        && systemJsonDataEntity.getTrainTaskId() != null
                        && systemJsonDataEntity.getTaskId() != null) {
                    Intent intent5 = new Intent(new Intent(IntentActionContants.INTENT_ACTION_HOMEWORK1));
                    intent5.putExtra("projectId", systemJsonDataEntity.getProjectId());
                    intent5.putExtra("trainId", systemJsonDataEntity.getTrainId());
                    intent5.putExtra("trainTaskId", systemJsonDataEntity.getTrainTaskId());
                    intent5.putExtra("taskId", systemJsonDataEntity.getTaskId());
                    if (1 == systemJsonDataEntity.getCategory()) {
                        intent5.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                    } else if (2 == systemJsonDataEntity.getCategory()) {
                        intent5.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
                    }
                    context.startActivity(intent5);
                }
                break;
            // Reads askId rather than targetId, unlike the other question branches that send pos
            // and type.
            case 47://跳转到问答内容页
                if (systemJsonDataEntity.getAskId() != null) {
                    Intent goQuestionContent4 = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                    //新参数
                    goQuestionContent4.putExtra("askId", systemJsonDataEntity.getAskId());
                    //老参数
                    goQuestionContent4.putExtra("pos", classPosition);
                    goQuestionContent4.putExtra("type", 1);
                    context.startActivity(goQuestionContent4);
                }
                break;
            case 48:// 问题被删除跳转到问题详情
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent goQuestionContent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                    //新参数
                    goQuestionContent.putExtra("askId", systemJsonDataEntity.getTargetId());
                    //老参数
                    goQuestionContent.putExtra("pos", classPosition);
                    goQuestionContent.putExtra("type", 1);
                    context.startActivity(goQuestionContent);
                }
                break;
            case 49:// 观点话题回复推送
                if (systemJsonDataEntity.getTargetId() != null) {
                    FindInteractionListEntity findInteractionListEntity = new FindInteractionListEntity();
                    findInteractionListEntity.setBlogId(systemJsonDataEntity.getTargetId());
                    findInteractionListEntity.setEtype(3);
                    Intent intent7 = new Intent(IntentActionContants.FIND_INTERACTION_DETAIL);
                    intent7.putExtra("data", findInteractionListEntity);
                    context.startActivity(intent7);
                }
                break;
            // Opens MonthReportActivity by class with no null guards. The entity's systemMessageId
            // is sent under the plural key systemMessageIds.
            case 56://跳转月度报告
                Intent intent2 = new Intent(context, MonthReportActivity.class);
                intent2.putExtra("monthIndex", systemJsonDataEntity.getMonthIndex());
                intent2.putExtra("systemMessageIds", systemJsonDataEntity.getSystemMessageId());
                context.startActivity(intent2);
                break;
            // Codes 60 to 65 share one behavior. A non-zero etype opens the challenge home screen
            // with that etype as its type, and an etype of 0 does nothing.
            case 60://我点赞的
                //PK我是答主
                if (systemJsonDataEntity.getEtype() != 0) {
                    Intent intent3 = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                    intent3.putExtra("type", systemJsonDataEntity.getEtype());
                    context.startActivity(intent3);
                }
                break;
            case 61://看过我的
                //PK我是答主
                if (systemJsonDataEntity.getEtype() != 0) {
                    Intent intent4 = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                    intent4.putExtra("type", systemJsonDataEntity.getEtype());
                    context.startActivity(intent4);
                }
                break;
            case 62://我提问的
                //PK我是答主
                if (systemJsonDataEntity.getEtype() != 0) {
                    Intent intent5 = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                    intent5.putExtra("type", systemJsonDataEntity.getEtype());
                    context.startActivity(intent5);
                }
                break;
            case 63://我收藏的
                //PK我是答主
                if (systemJsonDataEntity.getEtype() != 0) {
                    Intent intent6 = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                    intent6.putExtra("type", systemJsonDataEntity.getEtype());
                    context.startActivity(intent6);
                }
                break;
            case 64://我回复的
                //PK我是答主
                if (systemJsonDataEntity.getEtype() != 0) {
                    Intent intent7 = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                    intent7.putExtra("type", systemJsonDataEntity.getEtype());
                    context.startActivity(intent7);
                }
                break;
            case 65://PK发布的
                //PK我是答主
                if (systemJsonDataEntity.getEtype() != 0) {
                    Intent intent8 = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                    intent8.putExtra("type", systemJsonDataEntity.getEtype());
                    context.startActivity(intent8);
                }
                break;
            // Builds string parameters from the current user session and opens the PK page of the
            // WeChat mini program. These are the tenant code, the Android platform value, the
            // token and the user id, plus target "4". No entity field is used here.
            case 70://我的PK
                Map<String, String> params = new HashMap<>();
                params.put("tenantCode", UserManager.getInstance().getCurrentTenantId());
                params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
                params.put("token", UserManager.getInstance().getCurrentUser().getToken());
                params.put("userId", UserManager.getInstance().getCurrentUserId());
                params.put("target", String.valueOf(4));
                WxUtil.launchMiniProgram(context, "mod-pk/pages/pk-index/pk-index", params);
                break;
            // Codes 71, 72 and 73 all open the points screen and ignore the entity.
            case 71://成功拒绝
                intentToMineIntegral(context);
                break;
            case 72://撤销规则成功
                intentToMineIntegral(context);
                break;
            case 73://新增排除日期成功
                intentToMineIntegral(context);
                break;
            // Unlike code 13, the course id comes from getCourseId, and courseId joins the guard.
            // targetId is sent as projectId.
            case 76://直接跳课程详情
                if (systemJsonDataEntity.getTargetId() != null && systemJsonDataEntity.getTrainId() != null && systemJsonDataEntity.getTrainTaskId() != null && systemJsonDataEntity.getCourseId() != null) {
                    Intent goCourse = null;
                    if (6 == systemJsonDataEntity.getCourseEtype()) {
                        goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                    } else {
                        goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    }
                    goCourse.putExtra("projectId", systemJsonDataEntity.getTargetId());
                    goCourse.putExtra("trainId", systemJsonDataEntity.getTrainId());
                    goCourse.putExtra("courseId", systemJsonDataEntity.getCourseId());
                    goCourse.putExtra("trainTaskId", systemJsonDataEntity.getTrainTaskId());
                    goCourse.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                    context.startActivity(goCourse);
                }
                break;
            // The same as code 39, plus a fromFlag so the project screen can tell that it was
            // opened from a system message.
            case 77://项目分组同步结果
                if (systemJsonDataEntity.getTargetId() != null) {
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                    intent.putExtra("projectId", systemJsonDataEntity.getTargetId());
                    intent.putExtra("fromFlag", "fromSystemIntent");
                    context.startActivity(intent);
                }
                break;
            // Codes 78 and 79 fall through to the same toast. Codes 86 and 90 also show it.
            case 78://审核通过,在pc操作
            case 79://审核不通过,在pc操作
                auditAtPc();
                break;
            // Starts the discussion screen without a null guard. targetId goes out as projectId
            // with the map module type and a fixed title.
            case 80://讨论评论
                Intent goMapIntent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_MAIN);
                goMapIntent.putExtra("projectId", systemJsonDataEntity.getTargetId());
                goMapIntent.putExtra("title", "讨论");
                goMapIntent.putExtra("moduleType", ModuleTypeEnum.MODULE_MAP);
                context.startActivity(goMapIntent);
                break;
            // Codes 81, 85 and 87 only tell the user to view the result on the PC side.
            case 81://签到结果查看, 其它端跳转pc
                checkAtPc();
                break;
            // Delegates to jumpToCourseDetail, which adds a fromFlag marker to the course screen.
            case 82://任务审核通过提交
                jumpToCourseDetail(context, systemJsonDataEntity);
                break;
            case 85://签退结果查看,其它端跳转pc
                checkAtPc();
                break;
            case 86://签到异常反馈消息，pc审核
                auditAtPc();
                break;
            case 87://审批结果查看
                checkAtPc();
                break;
            case 90://补卡审批消息
                auditAtPc();
                break;
            default:
                break;
        }

    }

    /**
     * Shows a toast asking the user to do the review on the PC side. No screen is opened.
     */
    private static void auditAtPc() {
        AeduToastUtil.show("请在pc端进行审核操作");
    }

    /**
     * Shows a toast asking the user to go to the PC side to view the result.
     */
    private static void checkAtPc() {
        AeduToastUtil.show("请前往pc端查看");
    }

    /**
     * Needs targetId, trainId, trainTaskId and courseId all to be non-null, or nothing happens.
     * targetId is only a guard here: projectId is taken from getProjectId unchecked, and the
     * course id comes from getCourseId.
     */
    private static void jumpToCourseDetail(Context context, SettingMineMessageSystemJsonDataEntity systemJsonDataEntity) {
        if (systemJsonDataEntity.getTargetId() != null
                && systemJsonDataEntity.getTrainId() != null
                && systemJsonDataEntity.getTrainTaskId() != null
                && systemJsonDataEntity.getCourseId() != null) {
            Intent goCourse = null;
            if (6 == systemJsonDataEntity.getCourseEtype()) {
                goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
            } else {
                goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
            }
            goCourse.putExtra("projectId", systemJsonDataEntity.getProjectId());
            goCourse.putExtra("trainId", systemJsonDataEntity.getTrainId());
            goCourse.putExtra("courseId", systemJsonDataEntity.getCourseId());
            goCourse.putExtra("trainTaskId", systemJsonDataEntity.getTrainTaskId());
            goCourse.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
            goCourse.putExtra("fromFlag", "fromSysIntentUtilToCourseFlag");
            context.startActivity(goCourse);
        }
    }

    /**
     * Uses an explicit class Intent, so no action string is needed and no extras are sent.
     */
    private static void intentToMineIntegral(Context context) {
        Intent goIntegral = new Intent(context, MineIntegralActivity.class);
        context.startActivity(goIntegral);
    }
}
