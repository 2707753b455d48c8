/*
 * Serves the second level of the study map. It asks the study model for stage lists, task nodes,
 * course entry data, and video or H5 course data, and forwards each reply to the view by its
 * request code. Both studyMapIntoCourse overloads send the same request. They differ in the
 * context they keep in fields, which the course reply hands to the view along with the result, and
 * isLevelOne picks which kept context is used. Failure replies go to loadFailed, and any exception
 * inside handleMessage is discarded.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;
import net.ralrivel.project.corelib.entity.StudyMapStageNewEntity;
import net.ralrivel.project.corelib.entity.StudyMapVideoEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.main.view.IStudyMapDetailView;

/**
 * 学习地图二级
 */
public class StudyMapDetailPresenter extends BasePresenter<IStudyMapDetailView> implements IStudyMapDetailPresenter, WeakReferenceHandler.IHandleMessage {

    private IStudyModel mStudyModel;
    /**
     * Position and node list kept by the six-argument studyMapIntoCourse and given back to the
     * view with the course reply.
     */
    private int pos;
    private List<StudyMapStageEntity.TaskNodeListBean> taskNodeList;
    /**
     * Starts false; the five-argument overload sets it true, and the course reply reads it to
     * choose between the two stored contexts. Nothing in this class sets it back to false.
     */
    boolean isLevelOne = false;
    /**
     * Project, train and task ids and the course type, kept by the five-argument overload for the
     * level-one course reply.
     */
    private String mMapListProjectId;
    private String mMapListTrainId;
    private String mMapListTrainTaskId;
    private int mMapListCourseEtype;

    public StudyMapDetailPresenter(Context context, IStudyMapDetailView view) {
        super(context, view);
        mStudyModel = (IStudyModel) getMvpModel("study_model");
    }
    @Override
    public void studyMapIntoCourse(String userId, String projectId, String trainId, String trainTaskId, int pos, List<StudyMapStageEntity.TaskNodeListBean> taskNodeList) {
        mStudyModel.mapIntoCourse(Vars.STUDY_MAP_COURSE_REQUEST, getDefaultTag(), userId, projectId, trainId, trainTaskId, getHandler(this));
        // Overwritten by each call, so if two course requests are pending, both replies carry the
        // context of the later call.
        this.pos = pos;
        this.taskNodeList = taskNodeList;
    }

    @Override
    public void studyMapIntoCourse(String userId, String projectId, String trainId, String trainTaskId, int courseEtype) {
        mStudyModel.mapIntoCourse(Vars.STUDY_MAP_COURSE_REQUEST, getDefaultTag(), userId, projectId, trainId, trainTaskId, getHandler(this));
        mMapListProjectId = projectId;
        mMapListTrainId = trainId;
        mMapListTrainTaskId = trainTaskId;
        mMapListCourseEtype = courseEtype;
        isLevelOne = true;
    }

    @Override
    public void studyMapVideo(String userId, String projectId, String trainId, String trainTaskId, String taskId) {
        mStudyModel.studyMapVideo(Vars.STUDY_MAP_VIDEO_REQUEST, getDefaultTag(), userId, projectId, trainId, trainTaskId, taskId, getHandler(this));
    }

    @Override
    public void studyMapEtext(String userId, String projectId, String trainId, String trainTaskId, String taskId) {
        mStudyModel.studyMapEtext(Vars.STUDY_MAP_ETEXT_REQUEST, getDefaultTag(), userId, projectId, trainId, trainTaskId, taskId, getHandler(this));
    }


    @Override
    public void trainTaskNodeList(String trainId, String userId) {
        mStudyModel.trainTaskNodeList(Vars.STUDY_MAP_TRAIN_TASK_NODE_LIST_REQUEST, getDefaultTag(), trainId, userId, getHandler(this));
    }
    @Override
    public void studyMapStageList3(String projectId, String userId) {
        mStudyModel.studyMapStageList3(Vars.STUDY_MAP_STAGE_LIST_REQUEST, getDefaultTag(), projectId, userId, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // With no view attached, only the shared loading dialog is cancelled and the reply is
            // dropped.
            if (getView() == null) {
                LoadingProgressDialog.cancelLoadingDialog();
                return;
            }
            // Request codes not listed fall through the switch with no effect.
            switch (msg.arg1) {
                //获得地图阶段列表主列
                case Vars.STUDY_MAP_STAGE_LIST_REQUEST:
                    // An arg2 of 0 means success; otherwise msg.obj is cast to String for
                    // loadFailed, and an object of another type would throw a ClassCastException
                    // into the empty catch.
                    if (msg.arg2 == 0) {
                        StudyMapStageNewEntity result = (StudyMapStageNewEntity) msg.obj;
                        if (result != null) {
                            getView().studyMapStageList(result);
                        } else {
                            // A success reply with no data passes the null obj, cast to a null
                            // String, to loadFailed.
                            getView().loadFailed((String) msg.obj);
                        }
                    } else {
                        getView().loadFailed((String) msg.obj);
                    }
                    break;
                //获得地图任务节点列表的数据
                case Vars.STUDY_MAP_TRAIN_TASK_NODE_LIST_REQUEST:
                    if (msg.arg2 == 0) {
                        List<StudyMapStageEntity.TaskNodeListBean> result = (List<StudyMapStageEntity.TaskNodeListBean>) msg.obj;
                        // Here and in the course, video and H5 branches, a null success result
                        // makes no view call at all.
                        if (result != null) {
                            getView().trainTaskNodeList(result);
                        }
                    } else {
                        getView().loadFailed((String) msg.obj);
                    }
                    break;
                //进入课程详情页面
                case Vars.STUDY_MAP_COURSE_REQUEST:
                    if (msg.arg2 == 0) {
                        CourseEnterDataEntity result = (CourseEnterDataEntity) msg.obj;
                        if (result != null) {
                            // Example: after studyMapIntoCourse(u, p, t, k, 2), the reply goes to
                            // the level-one view call with p, t, k and 2.
                            if (isLevelOne) {
                                getView().studyMapStageListView(result, mMapListProjectId, mMapListTrainId, mMapListTrainTaskId, mMapListCourseEtype);
                            } else {
                                getView().studyMapStageListView(result, pos, taskNodeList);
                            }
                        }
                    } else {
                        getView().loadFailed((String) msg.obj);
                    }
                    break;
                //播放视频课
                case Vars.STUDY_MAP_VIDEO_REQUEST:
                    if (msg.arg2 == 0) {
                        StudyMapVideoEntity result = (StudyMapVideoEntity) msg.obj;
                        if (result != null) {
                            getView().studyMapVideo(result);
                        }
                    } else {
                        getView().loadFailed((String) msg.obj);
                    }
                    break;
                //播放H5课
                case Vars.STUDY_MAP_ETEXT_REQUEST:
                    if (msg.arg2 == 0) {
                        // H5 replies are read as the same entity type as video replies and go to
                        // studyMapEtext.
                        StudyMapVideoEntity result = (StudyMapVideoEntity) msg.obj;
                        if (result != null) {
                            getView().studyMapEtext(result);
                        }
                    } else {
                        getView().loadFailed((String) msg.obj);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
}
