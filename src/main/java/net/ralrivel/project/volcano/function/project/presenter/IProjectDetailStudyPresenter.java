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
     * @param isSignUp
     * @param projectId
     */
    void getStudyContent(int isSignUp, String projectId);

    /**
     * 获取活动树数据
     *
     * @param isAllTrain 是否需要获取整个项目的活动
     * @param parentNode 根节点
     * @param trainId 当前选中的培训班ID
     */
    void getStudyTrainListNode(boolean isAllTrain, TreeNode parentNode, String userId, String trainId);


    /**
     * 学习签到
     *
     * @param node 节点数据
     */
    void studyCheck(TreeNode node, ProjectDetailStudyListEntity.TaskNodeListBean bean, String userId, String projectId, String trainId, String trainTaskId, String taskId);

    /**
     * 加载资源
     *
     * @param type  活动类型
     * @param isEnded 第几个资源
     * @param bean 节点数据
     * @param projectId project id
     * @param trainId   train id
     * @param trainTaskId 大纲任务ID
     * @param taskId 活动userID
     */
    void loadResourse(ActivityTypeEnum type, int isEnded, ProjectDetailStudyListEntity.TaskNodeListBean bean, String projectId,
                      String trainId, String trainTaskId, String taskId);
}
