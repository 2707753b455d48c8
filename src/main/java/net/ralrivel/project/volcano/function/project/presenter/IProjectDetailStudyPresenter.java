package net.ralrivel.project.volcano.function.project.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.entity.ProjectDetailStudyListEntity;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailStudyView;

/**
 * Loads the study tree and its resources and records study sign-in.
 */
public interface IProjectDetailStudyPresenter extends IAeduMvpPresenter<IProjectDetailStudyView, IAeduMvpModel> {

    /**
     * 获取学习内容
     *
     * @param type 活动类型
     * @param id   活动ID
     */
    void getStudyContent(int type, String id);

    /**
     * 获取活动树数据
     *
     * @param isAllTrain 是否需要获取整个项目的活动
     * @param rootNode 根节点
     * @param trainId 当前选中的培训班ID
     */
    void getStudyTrainListNode(boolean isAllTrain, TreeNode rootNode, String projectId, String trainId);


    /**
     * 学习签到
     *
     * @param node 节点数据
     */
    void studyCheck(TreeNode node, ProjectDetailStudyListEntity.TaskNodeListBean task, String projectId, String trainId, String trainTaskId, String activityUserId, String currentUserId);

    /**
     * 加载资源
     *
     * @param activityType  活动类型
     * @param sign 第几个资源
     * @param nodeData 节点数据
     * @param projectId project id
     * @param trainId   train id
     * @param trainTaskId 大纲任务ID
     * @param activityUserId 活动userID
     */
    void loadResourse(ActivityTypeEnum activityType, int sign, ProjectDetailStudyListEntity.TaskNodeListBean nodeData, String projectId,
                      String trainId, String trainTaskId, String activityUserId);
}
