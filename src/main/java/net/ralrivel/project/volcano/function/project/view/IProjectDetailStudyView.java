/*
 * Callbacks for the study tab, each pairing a success with a failure, for the study content, the
 * children of a tree node, a task's resource and a study check. Resource and check results arrive
 * as raw JSONObject data together with the tree node or task bean they belong to, so the view can
 * update the right node.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.entity.ProjectDetailStudyListEntity;
import net.ralrivel.project.corelib.entity.ProjectStudyStateEntity;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import org.json.JSONException;
import org.json.JSONObject;

public interface IProjectDetailStudyView extends IAeduMvpView {

    void onGetStudyContentSucc(ProjectDetailStudyListEntity entity);

    void onGetStudyContentFailed(String msg);

    void onGetStudyTrainListNodeSucc(boolean isSingle, TreeNode parentNode, ProjectStudyStateEntity taskNodeListEntity);

    void onGetStudyTrainListNodeFailed(String msg);

    /**
     * Declares JSONException, so the caller of this callback must handle a malformed resource
     * payload.
     */
    void onLoadResourseSucc(ActivityTypeEnum type, int isEnded, ProjectDetailStudyListEntity.TaskNodeListBean bean, JSONObject data) throws JSONException;

    void onLoadResourseFailed(String msg);

    void onStudyCheckSucc(TreeNode node, ProjectDetailStudyListEntity.TaskNodeListBean bean, int code, JSONObject result);

    void onStudyCheckFail(TreeNode node, ProjectDetailStudyListEntity.TaskNodeListBean bean, int code, String msg);
}

