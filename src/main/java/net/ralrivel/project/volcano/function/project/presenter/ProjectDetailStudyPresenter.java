/*
 * Presenter for the project study screen. It sends four requests through the project model: the
 * study content, the study nodes of one train, a task's resource, and a study check. Each request
 * gets its own callback, which treats msg.arg2 == 0 as success and otherwise passes msg.obj to the
 * view as the error text. getStudyContent uses a flag to refuse a second call until the first
 * callback has run. It turns the raw JSON array into an entity with parseEntity, which reads one
 * of two field layouts depending on whether the user is signed up.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.ProjectDetailStudyListEntity;
import net.ralrivel.project.corelib.entity.ProjectStudyStateEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailStudyView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>
 * 描述：项目详情学习
 *
 */

public class ProjectDetailStudyPresenter extends BasePresenter<IProjectDetailStudyView> implements IProjectDetailStudyPresenter, WeakReferenceHandler.IHandleMessage {
    /**
     * Looked up once in the constructor and used by all four requests; the presenter never
     * replaces it.
     */
    IProjectModel mProjectModel;
    /**
     * 防止重复请求学习内容
     */
    private boolean isGettingStudyContent = false;


    /**
     * The cast assumes the model registered under the key "project_model" is an IProjectModel; if
     * it is another type, construction fails with a ClassCastException.
     */
    public ProjectDetailStudyPresenter(Context context, IProjectDetailStudyView view) {
        super(context, view);
        mProjectModel = (IProjectModel) getMvpModel("project_model");
    }

    /**
     * This handler is empty: each request passes its own anonymous handler to getHandler, so no
     * response reaches this method.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * isSignUp is final because the callback reads it later to choose the parse layout; projectId
     * is only sent with the request.
     */
    @Override
    public void getStudyContent(final int isSignUp, String projectId) {


        // While an earlier request is still waiting for its callback, this call returns at once
        // and the view gets no callback; the flag is cleared only in the callback, so if no reply
        // ever arrives, all later calls are dropped.
        if(isGettingStudyContent){
            return;
        }
        // Set before sending, so a second tap made while the request is in flight finds it true
        // and is refused.
        isGettingStudyContent =true;
        //获取学习内容
        mProjectModel.getStudyContent(
                Vars.QUERY_PROJECT_STUDY_CONTENT,
                getDefaultTag(),
                isSignUp,
                projectId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Cleared first and on every outcome (data, null data, parse error, server
                        // error), so the user can always retry after a reply.
                        isGettingStudyContent =false;
                        if (msg.arg2 == 0) {   //success
                            try {
                                JSONArray baseArray = (JSONArray) msg.obj;
                                // A success code with no array is reported to the user as the
                                // project being under editing, not as a parse error.
                                if (baseArray != null) {
                                    // parseEntity picks the enrolled or the not-enrolled layout
                                    // from the isSignUp captured when the request was made.
                                    ProjectDetailStudyListEntity data = parseEntity(isSignUp, baseArray);
                                    // Only the failure branches below cancel the loading dialog in
                                    // this callback; this branch does not.
                                    getView().onGetStudyContentSucc(data);
                                } else {
                                    LoadingProgressDialog.cancelLoadingDialog();
                                    getView().onGetStudyContentFailed("项目正在编辑中，无法继续学习");
                                }
                            } catch (JSONException e) {
                                // Any JSONException from parseEntity aborts the whole parse, for
                                // example a non-object element or a present key whose value cannot
                                // be converted; only the exception message reaches the view.
                                LoadingProgressDialog.cancelLoadingDialog();
                                getView().onGetStudyContentFailed(e.getMessage());
                            }
                        } else {
                            LoadingProgressDialog.cancelLoadingDialog();
                            // The cast assumes the model puts a String error text in msg.obj on
                            // failure.
                            getView().onGetStudyContentFailed((String) msg.obj);
                        }
                    }
                })
        );
    }
    /**
     * 解析顶层实体
     * @throws JSONException
     */
    private ProjectDetailStudyListEntity parseEntity(int isSignUp, JSONArray baseArray) throws JSONException {
        // Builds one TrainStudyNodeListBean per array element, in array order. An empty array
        // gives an entity with an empty list rather than a failure.
        List<ProjectDetailStudyListEntity.TrainStudyNodeListBean> trainStudyNodeList = new ArrayList<ProjectDetailStudyListEntity.TrainStudyNodeListBean>();
        // When isSignUp equals BooleanEnum.True's value, the enrolled layout is read, with tasks
        // under "taskNodeList" plus scores, lengths and counts. Any other value, not just false,
        // falls to the else branch, which reads tasks under "taskList" and node fields such as
        // assessed, dummy and sequence.
        if(BooleanEnum.True.getValue() == isSignUp){
            // Logs the element count at error level on every enrolled parse.
            Log.e("projectddd","arr.length== "+baseArray.length());
            for(int i=0;i<baseArray.length();i++){
                ProjectDetailStudyListEntity.TrainStudyNodeListBean studyNode = new ProjectDetailStudyListEntity.TrainStudyNodeListBean();

                // getJSONObject throws if an element is not an object, which fails the whole
                // response.
                JSONObject item = baseArray.getJSONObject(i);
                // Each key is copied only when it is present, so a missing key leaves that bean
                // property at its default instead of throwing.
                if (item.has("currentTaskId")){
                    studyNode.setCurrentTaskId(item.getString("currentTaskId"));
                }
                if (item.has("ename")){
                    studyNode.setEname(item.getString("ename"));
                }
                if (item.has("id")){
                    studyNode.setId(item.getString("id"));
                }
                if (item.has("passedCredit")){
                    // getDouble accepts numbers and numeric strings; any other value throws
                    // JSONException and ends the parse.
                    studyNode.setPassedCredit(item.getDouble("passedCredit"));
                }
                if (item.has("studyState")){
                    studyNode.setStudyState(item.getInt("studyState"));
                }
                if (item.has("isEnded")){
                    studyNode.setIsEnded(item.getInt("isEnded"));
                }
                if (item.has("taskCount")){
                    studyNode.setTaskCount(item.getInt("taskCount"));
                }
                if (item.has("taskFinishedCount")){
                    studyNode.setTaskFinishedCount(item.getInt("taskFinishedCount"));
                }
                if (item.has("startTime")){
                    studyNode.setStartTime(item.getString("startTime"));
                }
                if (item.has("endTime")){
                    studyNode.setEndTime(item.getString("endTime"));
                }
                // Without this key the node's task list is never set, so it stays at the bean's
                // default.
                if (item.has("taskNodeList")){
                    JSONArray taskNodeListJsonArr = item.getJSONArray("taskNodeList");
                    List<ProjectDetailStudyListEntity.TaskNodeListBean> taskNodeList = new ArrayList<ProjectDetailStudyListEntity.TaskNodeListBean>();
                    // Task nodes keep the server's order inside their study node.
                    for (int j=0;j<taskNodeListJsonArr.length();j++){
                        ProjectDetailStudyListEntity.TaskNodeListBean taskNode = new ProjectDetailStudyListEntity.TaskNodeListBean();
                        JSONObject taskNodeJSONObject = taskNodeListJsonArr.getJSONObject(j);
                        if (taskNodeJSONObject.has("actualLength")){
                            taskNode.setActualLength(taskNodeJSONObject.getInt("actualLength"));
                        }
                        if (taskNodeJSONObject.has("actualLengthMinuLabel")){
                            taskNode.setActualLengthMinuLabel(taskNodeJSONObject.getString("actualLengthMinuLabel"));
                        }
                        // Credit is the only field whose conversion error is caught here. A bad
                        // credit is printed and skipped, and the rest of the task is still parsed.
                        if (taskNodeJSONObject.has("credit")){
                            try {
                                taskNode.setCredit(taskNodeJSONObject.getDouble("credit"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                        if (taskNodeJSONObject.has("etype")){
                            // etype, examNum and the score fields below use getInt, which throws
                            // on non-numeric values and aborts the parse, unlike credit.
                            taskNode.setEtype(taskNodeJSONObject.getInt("etype"));
                        }
                        if (taskNodeJSONObject.has("examNum")){
                            taskNode.setExamNum(taskNodeJSONObject.getInt("examNum"));
                        }
                        if (taskNodeJSONObject.has("examScore")){
                            taskNode.setExamScore(taskNodeJSONObject.getInt("examScore"));
                        }
                        if (taskNodeJSONObject.has("homeworkScore")){
                            taskNode.setHomeworkScore(taskNodeJSONObject.getInt("homeworkScore"));
                        }
                        if (taskNodeJSONObject.has("id")){
                            taskNode.setId(taskNodeJSONObject.getString("id"));
                        }
                        if (taskNodeJSONObject.has("length")){
                            taskNode.setLength(taskNodeJSONObject.getInt("length"));
                        }
                        if (taskNodeJSONObject.has("lengthMinuLabel")){
                            taskNode.setLengthMinuLabel(taskNodeJSONObject.getString("lengthMinuLabel"));
                        }
                        if (taskNodeJSONObject.has("offlineScore")){
                            taskNode.setOfflineScore(taskNodeJSONObject.getInt("offlineScore"));
                        }
                        if (taskNodeJSONObject.has("passed")){
                            taskNode.setPassed(taskNodeJSONObject.getInt("passed"));
                        }
                        if (taskNodeJSONObject.has("projectId")){
                            taskNode.setProjectId(taskNodeJSONObject.getString("projectId"));
                        }
                        if (taskNodeJSONObject.has("status")){
                            taskNode.setStatus(taskNodeJSONObject.getInt("status"));
                        }
                        if (taskNodeJSONObject.has("studyState")){
                            taskNode.setStudyState(taskNodeJSONObject.getInt("studyState"));
                        }
                        if (taskNodeJSONObject.has("taskId")){
                            taskNode.setTaskId(taskNodeJSONObject.getString("taskId"));
                        }
                        if (taskNodeJSONObject.has("taskName")){
                            taskNode.setTaskName(taskNodeJSONObject.getString("taskName"));
                        }
                        if (taskNodeJSONObject.has("taskType")){
                            taskNode.setTaskType(taskNodeJSONObject.getInt("taskType"));
                        }
                        if (taskNodeJSONObject.has("taskTypeEnum")){
                            taskNode.setTaskTypeEnum(taskNodeJSONObject.getString("taskTypeEnum"));
                        }
                        if (taskNodeJSONObject.has("taskTypeIcon")){
                            taskNode.setTaskTypeIcon(taskNodeJSONObject.getString("taskTypeIcon"));
                        }
                        if (taskNodeJSONObject.has("taskTypeLabel")){
                            taskNode.setTaskTypeLabel(taskNodeJSONObject.getString("taskTypeLabel"));
                        }
                        if (taskNodeJSONObject.has("testNum")){
                            taskNode.setTestNum(taskNodeJSONObject.getInt("testNum"));
                        }
                        if (taskNodeJSONObject.has("testScore")){
                            taskNode.setTestScore(taskNodeJSONObject.getInt("testScore"));
                        }
                        if (taskNodeJSONObject.has("trainId")){
                            taskNode.setTrainId(taskNodeJSONObject.getString("trainId"));
                        }
                        if (taskNodeJSONObject.has("startTimeFormat")){
                            taskNode.setStartTimeFormat(taskNodeJSONObject.getString("startTimeFormat"));
                        }
                        if (taskNodeJSONObject.has("assessmentContext")){
                            taskNode.setAssessmentContext(taskNodeJSONObject.getInt("assessmentContext"));
                        }
                        if (taskNodeJSONObject.has("openVoteResult")){
                            taskNode.setOpenVoteResult(taskNodeJSONObject.getInt("openVoteResult"));
                        }
                        if (taskNodeJSONObject.has("isEnded")){
                            taskNode.setIsEnded(taskNodeJSONObject.getInt("isEnded"));
                        }
                        if (taskNodeJSONObject.has("extraScore")){
                            taskNode.setExtraScore(taskNodeJSONObject.getInt("extraScore"));
                        }
                        if (taskNodeJSONObject.has("courseEtype")){
                            // courseEtype is the last field read in the enrolled layout; the node
                            // is then appended, even if none of the keys were present.
                            taskNode.setCourseEtype(taskNodeJSONObject.getInt("courseEtype"));
                        }
                        taskNodeList.add(taskNode);
                    }
                    // The list is set after all tasks are parsed, so the node never holds a partly
                    // filled list.
                    studyNode.setTaskNodeList(taskNodeList);
                }

                // Appended even if the element had none of the expected keys, so the list length
                // always equals the array length.
                trainStudyNodeList.add(studyNode);
            }
        }else{
            // Not-enrolled layout: it reads the same node basics as above plus assessed, dummy,
            // existedTask, helpCode, projectId and sequence.
            for(int i=0;i<baseArray.length();i++){
                ProjectDetailStudyListEntity.TrainStudyNodeListBean studyNode = new ProjectDetailStudyListEntity.TrainStudyNodeListBean();

                JSONObject item = baseArray.getJSONObject(i);
                if (item.has("currentTaskId")){
                    studyNode.setCurrentTaskId(item.getString("currentTaskId"));
                }
                if (item.has("ename")){
                    studyNode.setEname(item.getString("ename"));
                }
                // Here assessed is read as a boolean on the study node, but as an int on task
                // nodes; a value of the other JSON type throws.
                if (item.has("assessed")){
                    studyNode.setAssessed(item.getBoolean("assessed"));
                }
                if (item.has("dummy")){
                    studyNode.setDummy(item.getInt("dummy"));
                }
                if (item.has("existedTask")){
                    studyNode.setExistedTask(item.getBoolean("existedTask"));
                }
                if (item.has("helpCode")){
                    studyNode.setHelpCode(item.getString("helpCode"));
                }
                if (item.has("id")){
                    studyNode.setId(item.getString("id"));
                }
                if (item.has("passedCredit")){
                    studyNode.setPassedCredit(item.getDouble("passedCredit"));
                }
                if (item.has("projectId")){
                    studyNode.setProjectId(item.getString("projectId"));
                }
                if (item.has("sequence")){
                    studyNode.setSequence(item.getInt("sequence"));
                }
                if (item.has("studyState")){
                    studyNode.setStudyState(item.getInt("studyState"));
                }
                if (item.has("isEnded")){
                    studyNode.setIsEnded(item.getInt("isEnded"));
                }
                if (item.has("taskCount")){
                    studyNode.setTaskCount(item.getInt("taskCount"));
                }
                if (item.has("taskFinishedCount")){
                    studyNode.setTaskFinishedCount(item.getInt("taskFinishedCount"));
                }
                if (item.has("startTime")){
                    studyNode.setStartTime(item.getString("startTime"));
                }
                if (item.has("endTime")){
                    studyNode.setEndTime(item.getString("endTime"));
                }
                // The tasks come from "taskList" in this layout but go into the same
                // setTaskNodeList, so the view receives one shape for both layouts.
                if (item.has("taskList")){
                    JSONArray taskNodeListJsonArr = item.getJSONArray("taskList");
                    List<ProjectDetailStudyListEntity.TaskNodeListBean> taskNodeList = new ArrayList<ProjectDetailStudyListEntity.TaskNodeListBean>();
                    for (int j=0;j<taskNodeListJsonArr.length();j++){
                        ProjectDetailStudyListEntity.TaskNodeListBean taskNode = new ProjectDetailStudyListEntity.TaskNodeListBean();
                        JSONObject taskNodeJSONObject = taskNodeListJsonArr.getJSONObject(j);
                        if (taskNodeJSONObject.has("assessed")){
                            // An int here, unlike the node-level assessed, which is a boolean.
                            taskNode.setAssessed(taskNodeJSONObject.getInt("assessed"));
                        }
                        // Same per-field tolerance as the enrolled layout: only a bad credit is
                        // skipped instead of failing the parse.
                        if (taskNodeJSONObject.has("credit")){
                            try {
                                taskNode.setCredit(taskNodeJSONObject.getDouble("credit"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                        if (taskNodeJSONObject.has("etype")){
                            taskNode.setEtype(taskNodeJSONObject.getInt("etype"));
                        }
                        // iconName, taskActivity, typeLabel and valid appear only in this layout;
                        // the enrolled layout reads taskTypeIcon and taskTypeEnum instead.
                        if (taskNodeJSONObject.has("iconName")){
                            taskNode.setIconName(taskNodeJSONObject.getString("iconName"));
                        }
                        if (taskNodeJSONObject.has("id")){
                            taskNode.setId(taskNodeJSONObject.getString("id"));
                        }
                        if (taskNodeJSONObject.has("projectId")){
                            taskNode.setProjectId(taskNodeJSONObject.getString("projectId"));
                        }
                        if (taskNodeJSONObject.has("sequence")){
                            taskNode.setSequence(taskNodeJSONObject.getInt("sequence"));
                        }
                        if (taskNodeJSONObject.has("taskActivity")){
                            taskNode.setTaskActivity(taskNodeJSONObject.getString("taskActivity"));
                        }

                        if (taskNodeJSONObject.has("taskId")){
                            taskNode.setTaskId(taskNodeJSONObject.getString("taskId"));
                        }
                        if (taskNodeJSONObject.has("taskName")){
                            taskNode.setTaskName(taskNodeJSONObject.getString("taskName"));
                        }
                        if (taskNodeJSONObject.has("taskType")){
                            taskNode.setTaskType(taskNodeJSONObject.getInt("taskType"));
                        }
                        if (taskNodeJSONObject.has("taskTypeLabel")){
                            taskNode.setTaskTypeLabel(taskNodeJSONObject.getString("taskTypeLabel"));
                        }
                        if (taskNodeJSONObject.has("trainId")){
                            taskNode.setTrainId(taskNodeJSONObject.getString("trainId"));
                        }

                        if (taskNodeJSONObject.has("typeLabel")){
                            taskNode.setTypeLabel(taskNodeJSONObject.getString("typeLabel"));
                        }
                        if (taskNodeJSONObject.has("valid")){
                            // getBoolean accepts true/false and the strings "true"/"false"; other
                            // values throw.
                            taskNode.setValid(taskNodeJSONObject.getBoolean("valid"));
                        }
                        // startTimeFormat through courseEtype are read in both layouts, so the
                        // view can rely on them whichever branch ran.
                        if (taskNodeJSONObject.has("startTimeFormat")){
                            taskNode.setStartTimeFormat(taskNodeJSONObject.getString("startTimeFormat"));
                        }
                        if (taskNodeJSONObject.has("assessmentContext")){
                            taskNode.setAssessmentContext(taskNodeJSONObject.getInt("assessmentContext"));
                        }
                        if (taskNodeJSONObject.has("openVoteResult")){
                            taskNode.setOpenVoteResult(taskNodeJSONObject.getInt("openVoteResult"));
                        }
                        if (taskNodeJSONObject.has("isEnded")){
                            taskNode.setIsEnded(taskNodeJSONObject.getInt("isEnded"));
                        }
                        if (taskNodeJSONObject.has("extraScore")){
                            taskNode.setExtraScore(taskNodeJSONObject.getInt("extraScore"));
                        }

                        if (taskNodeJSONObject.has("courseEtype")){
                            taskNode.setCourseEtype(taskNodeJSONObject.getInt("courseEtype"));
                        }


                        taskNodeList.add(taskNode);
                    }
                    // As in the enrolled branch, a node without "taskList" keeps the bean's
                    // default task list.
                    studyNode.setTaskNodeList(taskNodeList);
                }

                trainStudyNodeList.add(studyNode);
            }
        }

        // The entity carries only the node list; no other top-level fields are set.
        ProjectDetailStudyListEntity entity = new ProjectDetailStudyListEntity();
        entity.setTrainStudyNodeList(trainStudyNodeList);

        return entity;
    }


    /**
     * isSingle and parentNode are not sent to the server. They are captured and given back to the
     * view with the result, so the view knows which tree node the reply belongs to.
     */
    @Override
    public void getStudyTrainListNode(final boolean isSingle, final TreeNode parentNode, String userId, String trainId) {
        mProjectModel.getStudyTrainListNode(
                Vars.COURSE_USER_PROJECT_LIST_TRAIN_STUDY_NODE_REQUEST,
                getDefaultTag(),
                userId,
                trainId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {

                        // On success msg.obj is already a ProjectStudyStateEntity built by the
                        // model; no JSON is parsed in this presenter.
                        if (msg.arg2 == 0) {   //success
                            getView().onGetStudyTrainListNodeSucc(isSingle, parentNode, (ProjectStudyStateEntity) msg.obj);
                        } else {
                            getView().onGetStudyTrainListNodeFailed((String) msg.obj);
                        }

                        // The dialog is cancelled after the view callback, on both outcomes.
                        LoadingProgressDialog.cancelLoadingDialog();
                    }
                })
        );
    }

    /**
     * type, isEnded and bean are echoed back to the view with the response; the ids are only sent
     * with the request.
     */
    @Override
    public void loadResourse(final ActivityTypeEnum type,
                             final int isEnded,
                             final ProjectDetailStudyListEntity.TaskNodeListBean bean,
                             String projectId,
                             String trainId,
                             String trainTaskId,
                             String taskId) {
        mProjectModel.loadResourse(
                Vars.PROJECT_LOAD_RESOURCE,
                getDefaultTag(),
                type,
                projectId,
                trainId,
                trainTaskId,
                taskId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.arg2 == 0) {   //success
                    try {
                        // onLoadResourseSucc itself declares JSONException, so the view parses the
                        // JSON object; a failure there is turned into a failure callback with the
                        // exception message. This callback never cancels the loading dialog.
                        getView().onLoadResourseSucc(type, isEnded, bean, (JSONObject) msg.obj);
                    } catch (JSONException e) {
                        getView().onLoadResourseFailed(e.getMessage());
                    }
                } else {
                    getView().onLoadResourseFailed((String) msg.obj);
                }
            }
        }));
    }

    /**
     * node and bean are echoed back to the view with the result. Unlike the other calls, no
     * request constant is passed.
     */
    @Override
    public void studyCheck(final TreeNode node, final ProjectDetailStudyListEntity.TaskNodeListBean bean, String userId, String projectId, String trainId, String trainTaskId, String taskId) {

        mProjectModel.studyCheck(
                getDefaultTag(),
                userId,
                projectId,
                trainId,
                trainTaskId,
                taskId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {

                        if (msg.arg2 == 0) {   //success
                            // Success always reports detail code 0.
                            getView().onStudyCheckSucc(node, bean, 0, (JSONObject) msg.obj);
                        } else {
                            // On failure the detail code comes from the message Bundle key
                            // "detailCode", defaulting to 0 when the key is absent; the view gets
                            // it alongside the error text.
                            Bundle data = msg.getData();
                            int detailCode = 0;

                            if (data != null) {
                                detailCode = data.getInt("detailCode", 0);
                            }

                            getView().onStudyCheckFail(node, bean, detailCode, (String) msg.obj);
                        }

                    }
                }));
    }
}
