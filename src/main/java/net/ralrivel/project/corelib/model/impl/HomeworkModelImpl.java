/*
 * Sends homework requests through VolcanoHttpUtil and scans local storage for files that can be
 * attached. Most methods pick an RPC method name and a request code from the moduleType argument.
 * They then pass the tag, params, handler and response entity class to the async POST or upload
 * helper, so each reply arrives later on the given Handler marked with that code. The comment and
 * support methods build their own parameter maps and all pass the same literal code.
 * getLocalFileData is the only method that does local work: it runs the recursive getLocalFiles on
 * a new thread and posts the collected paths to the handler.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.HomeworkCommentListEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeListEntity;
import net.ralrivel.project.corelib.entity.UserHomeworkEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.homework.HomeworkEntity;
import net.ralrivel.project.corelib.entity.homework.UploadAttachResultEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IHomeworkModel;

/**
 * ClassName: 作业相关数据请求实现类<br>
 * Description:<br>
 * 1）实现接口获取作业数据<br>
 *
 */
public class HomeworkModelImpl implements IHomeworkModel{
    /**
     * 获取作业详情数据
     *
     * @param tag 请求标识，在页面退出时取消绑定用
     * @param params 请求参数集合
     * @param handler 请求后回调的handler
     */
    @Override
    public void getHomeworkData(String tag, Map<String, String> params, int moduleType, Handler handler) {
        // Project and map modules call different study endpoints with different request codes, and
        // HOMEWORK_OTHER reuses the user homework endpoint with the literal code 590689. A
        // moduleType that matches none of the three sends no request, so the handler receives
        // nothing for that call.
        if (moduleType == ModuleTypeEnum.MODULE_PROJECT.getValue()) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.homework.studyProject", Configs.VERSION_1, params, handler, Vars.VOLBEACON_HOMEWORK_GET_REQUEST, HomeworkEntity.class);
        } else if(moduleType == ModuleTypeEnum.MODULE_MAP.getValue()){
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.homework.studyMap", Configs.VERSION_1, params, handler, Vars.STUDY_MAP_HOMEWORK_STUDY_MAP_REQUEST, HomeworkEntity.class);
        } else if (moduleType == ModuleTypeEnum.HOMEWORK_OTHER.getValue()) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.homework.userHomeworkGet", Configs.VERSION_1, params, handler, 590689, HomeworkEntity.class);
        }
    }


    /**
     * 获取本地文件数据
     *
     * @param rootPath 本地文件的根目录
     * @param selectedPaths 不需要获取的文件或文件夹
     * @param suffixList 需要获取的文件后缀集合
     * @param handler 请求后回调的Handler
     */
    @Override
    public void getLocalFileData(final String rootPath, final ArrayList<String> selectedPaths, final List<String> suffixList, final Handler handler) {
        // A new thread is started on every call, so the directory walk runs off the caller's
        // thread. The Handler then delivers the message on its own looper thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getLocalFiles fills this list in place. If rootPath does not exist, it returns
                // null instead, so msg.obj is null rather than an empty list.
                List<String> files = new ArrayList<String>();
                files = getLocalFiles(rootPath, selectedPaths, suffixList, files);
                // A new Message leaves what at 0, and arg2 is also set to 0, so the receiver gets
                // the path list with no request code to tell it apart.
                Message msg = new Message();
                msg.arg2 = 0;
                msg.obj = files;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 提交作业
     */
    @Override
    public void submitHomework(String tag, Map<String, String> params, int moduleType, Handler handler) {
        // Both modules call the same studySubmit method and differ only in the request code that
        // marks the reply. The checks are separate ifs, and any other moduleType sends nothing.
        if (moduleType == ModuleTypeEnum.MODULE_PROJECT.getValue()) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.homework.studySubmit", Configs.VERSION_1, params, handler, Vars.VOLBEACON_HOMEWORK_SUBMIT_REQUEST, CommonEntity.class);
        }
        if (moduleType == ModuleTypeEnum.MODULE_MAP.getValue()) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.homework.studySubmit", Configs.VERSION_1, params, handler, Vars.STUDY_MAP_HOMEWORK_STUDY_MAP_SUBMIT_REQUEST, CommonEntity.class);
        }
    }

    /**
     * 保存作业
     */
    @Override
    public void saveHomework(String tag, Map<String, String> params, int moduleType, Handler handler) {
        // Like submitHomework, both modules use the same studySave method and differ only in the
        // request code. Any other moduleType sends nothing.
        if (moduleType == ModuleTypeEnum.MODULE_PROJECT.getValue()) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.homework.studySave", Configs.VERSION_1, params, handler, Vars.VOLBEACON_HOMEWORK_SAVE_REQUEST, CommonEntity.class);
        }
        if (moduleType == ModuleTypeEnum.MODULE_MAP.getValue()) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.homework.studySave", Configs.VERSION_1, params, handler, Vars.STUDY_MAP_HOMEWORK_STUDY_MAP_SAVE_REQUEST, CommonEntity.class);
        }
    }

    /**
     * 删除附件
     */
    @Override
    public void removeAttach(String tag, Map<String, String> params, int moduleType,Handler handler) {
        // Both modules call studyRemoveAttach and differ only in the request code. The attachment
        // to remove is identified entirely by the caller's params.
        if (moduleType == ModuleTypeEnum.MODULE_PROJECT.getValue()) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.homework.studyRemoveAttach", Configs.VERSION_1, params, handler, Vars.VOLBEACON_HOMEWORK_REMOVEATTACH_REQUEST, CommonEntity.class);
        }
        if (moduleType == ModuleTypeEnum.MODULE_MAP.getValue()) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.homework.studyRemoveAttach", Configs.VERSION_1, params, handler, Vars.STUDY_MAP_HOMEWORK_STUDY_MAP_REMOVE_ATTACH_REQUEST, CommonEntity.class);
        }
    }

    /**
     * 获取本地文件
     * @param filePath 文件夹路径<br>
     * @param selectedPaths 被选中的文件或者不需要展示的文件<br>
     * @param suffixList 需要获取的文件后缀<br>
     * @param fileList 合并后的所有被选中文件的路径
     */
    private List<String> getLocalFiles(String filePath, ArrayList<String> selectedPaths, List<String> suffixList, List<String> fileList) {
        // Depth-first walk that appends matching absolute file paths to fileList and returns that
        // same list. A missing filePath yields null at the top level. For a missing subdirectory,
        // the null is dropped, because the recursive call's result is ignored and the shared list
        // is used instead.
        File file = new File(filePath);
        if (!file.exists()) return null;
        File[] files = file.listFiles();
        // 无法读取的目录
        if (files == null) return fileList;
        // Entries are visited in the order listFiles returns them, which is not sorted, so the
        // result is not in alphabetical order.
        List<File> tmps = Arrays.asList(files);
        for (File tmp : tmps) {
            // Directories are always descended into, even when their path is in selectedPaths;
            // only file paths are filtered.
            if (tmp.isDirectory()) {
                getLocalFiles(tmp.getAbsolutePath(), selectedPaths, suffixList, fileList);
            } else if (tmp.isFile()) {
                String path = tmp.getAbsolutePath();
                // Matching uses the exact absolute path string. For example, "/sdcard/a.doc" is
                // skipped only if that exact string is in selectedPaths, not a relative or
                // differently cased form.
                if (selectedPaths != null && !selectedPaths.isEmpty() && selectedPaths.contains(path)) { // 过滤已经添加显示的文件
                    continue;
                }
                // Suffixes are matched with case-sensitive endsWith. With suffixList [".doc"],
                // "/x/a.doc" is kept and "/x/a.DOC" is dropped. A null or empty suffixList keeps
                // every file.
                if (suffixList != null && !suffixList.isEmpty()) { // 过滤添加的文件类型
                    for (String suffix : suffixList) {
                        if (path.endsWith(suffix)) {
                            fileList.add(tmp.getAbsolutePath());
                            // Stopping at the first matching suffix means a file that matches
                            // several, such as ".gz" and ".tar.gz", is added only once.
                            break;
                        }
                    }
                } else {
                    fileList.add(tmp.getAbsolutePath());
                }
            }
        }
        return fileList;
    }

    /**
     * 上传附件
     */
    @Override
    public void uploadAttach(Map<String, String> params, int moduleType, Map<String, File> files, Handler handler) {
        // Both modules post to the same upload URL and differ only in the request code. The URL is
        // built from the current upload root at call time, so a root switched in
        // HttpRootUrlManager affects later uploads. No tag is passed, and any other moduleType
        // uploads nothing.
        if (moduleType == ModuleTypeEnum.MODULE_PROJECT.getValue()) {
            VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "/file/userhomework/uploadUserHomeworkAttache.do", params, files, handler, Vars.VOLBEACON_HOMEWORK_UPLOAD_ATTACH_REQUEST, UploadAttachResultEntity.class);
        }
        if (moduleType == ModuleTypeEnum.MODULE_MAP.getValue()) {
            VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "/file/userhomework/uploadUserHomeworkAttache.do", params, files, handler, Vars.STUDY_MAP_HOMEWORK_UPLOAD_ATTACH_REQUEST, UploadAttachResultEntity.class);
        }

    }

    /**
     * 获取学员作业详情数据
     *
     * @param tag 请求标识，在页面退出时取消绑定用
     * @param params 请求参数集合
     * @param handler 请求后回调的handler
     */
    @Override
    public void getUserHomeworkData(String tag, Map<String, String> params,Handler handler) {
        // Calls the same userHomeworkGet method as the HOMEWORK_OTHER branch of getHomeworkData,
        // but parses the reply as UserHomeworkEntity with the literal code 590692.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.homework.userHomeworkGet", Configs.VERSION_1, params, handler, 590692, UserHomeworkEntity.class);
    }

    /**
     * homeworkId is sent under the key userHomeworkId, and the reply is parsed as
     * ProjectTraineeListEntity. This method and every request method after it pass the same
     * literal code 590692.
     */
    @Override
    public void getSupportList(String tag, String projectId, String homeworkId, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("projectId",projectId);
        params.put("userHomeworkId",homeworkId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.homework.userHomeworkSupportList", Configs.VERSION_1, params, handler, 590692, ProjectTraineeListEntity.class);

    }

    /**
     * Sends only userHomeworkId to the add-support method. cancelSupport sends the identical
     * single-key map to the remove-support method.
     */
    @Override
    public void support(String tag, String homeworkId, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("userHomeworkId",homeworkId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.homework.userHomeworkAddSupport", Configs.VERSION_1, params, handler, 590692, CommonEntity.class);

    }

    @Override
    public void cancelSupport(String tag, String homeworkId, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("userHomeworkId",homeworkId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.homework.userHomeworkRemoveSupport", Configs.VERSION_1, params, handler, 590692, CommonEntity.class);

    }

    /**
     * Comments are looked up by targetId, which holds the homework id. commitDiscuss and
     * commitReply send the same id under the same key.
     */
    @Override
    public void getCommentList(String tag, String homeworkId, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("targetId",homeworkId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.comment.list", Configs.VERSION_1, params, handler, 590692, HomeworkCommentListEntity.class);

    }

    /**
     * A new top-level comment carries the homework as targetId, the train task id and the text.
     * Null arguments go into the HashMap as null values without a check.
     */
    @Override
    public void commitDiscuss(String tag, String homeworkId, String trainTaskId, String content, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("targetId",homeworkId);
        params.put("trainTaskId",trainTaskId);
        params.put("content",content);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.comment.save", Configs.VERSION_1, params, handler, 590692, CommonEntity.class);

    }

    /**
     * supportComment and cancelSupportComment send identical commentId, trainTaskId and userId
     * maps and differ only in the RPC method.
     */
    @Override
    public void supportComment(String tag, String commentId, String trainTaskId, String userId, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("commentId",commentId);
        params.put("trainTaskId",trainTaskId);
        params.put("userId",userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.comment.supportSave", Configs.VERSION_1, params, handler, 590692, CommonEntity.class);
    }

    @Override
    public void cancelSupportComment(String tag, String commentId, String trainTaskId, String userId, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("commentId",commentId);
        params.put("trainTaskId",trainTaskId);
        params.put("userId",userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.comment.supportCancel", Configs.VERSION_1, params, handler, 590692, CommonEntity.class);

    }

    /**
     * A reply carries both the homework (targetId) and its parent commentId, plus the train task,
     * user and text, so it needs more keys than commitDiscuss.
     */
    @Override
    public void commitReply(String tag, String homeworkId, String commentId, String trainTaskId, String userId, String content, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("targetId",homeworkId);
        params.put("commentId",commentId);
        params.put("trainTaskId",trainTaskId);
        params.put("userId",userId);
        params.put("content",content);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.comment.replySave", Configs.VERSION_1, params, handler, 590692, CommonEntity.class);

    }

    /**
     * Deletes a comment by commentId and trainTaskId alone; no user id is sent, unlike
     * deleteReply.
     */
    @Override
    public void deleteComment(String tag, String commentId, String trainTaskId, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("commentId",commentId);
        params.put("trainTaskId",trainTaskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.comment.delete", Configs.VERSION_1, params, handler, 590692, CommonEntity.class);


    }

    /**
     * Removing a reply names both the parent comment and the reply, together with the train task
     * and user ids.
     */
    @Override
    public void deleteReply(String tag, String commentId, String replyId, String trainTaskId, String userId, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("commentId",commentId);
        params.put("replyId",replyId);
        params.put("trainTaskId",trainTaskId);
        params.put("userId",userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.comment.replyDelete", Configs.VERSION_1, params, handler, 590692, CommonEntity.class);

    }
}
