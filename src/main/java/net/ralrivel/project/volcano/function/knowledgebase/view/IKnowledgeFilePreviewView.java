package net.ralrivel.project.volcano.function.knowledgebase.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListDetailEntity;

import org.json.JSONObject;

/**
 * View contract for file preview; like, unlike, delete, rating and applet QR code results are
 * reported separately, and saveStar carries the index it applies to.
 */
public interface IKnowledgeFilePreviewView extends IAeduMvpView {

	/**
	 * @desc:getKnowledgeFileDetail                               //资源详情
	 * @param:knowledgeFileListDetailEntity
	 * @return:void
	 */
	public void getKnowledgeFileDetail(KnowledgeFileListDetailEntity knowledgeFileListDetailEntity);

	/**
	 * @desc:thumbUpCancle                               //取消点赞
	 * @param:thumbUpEntity
	 * @return:void
	 */
	public void thumbUpCancle(CommonEntity thumbUpEntity);

	/**
	 * @desc:thumbUpSucc                               //点赞成功
	 * @param:thumbUpEntity
	 * @return:void
	 */
	public void thumbUpSucc(CommonEntity thumbUpEntity);

	/**
	 * @desc:onDeleteResourceFail                                //删除失败
	 * @param:errorMsg
	 * @return:void
	 */
	public void onDeleteResourceFail(String errorMsg);

	/**
	 * @desc:onDeleteResourceSucc                            //删除成功
	 * @return:void
	 */
	public void onDeleteResourceSucc();

	/**
	 * @desc:saveStar                    			  //评分
	 * @param:commonEntity1 数据
	 * @param:star
	 * @return:void
	 */
	public void saveStar(CommonEntity commonEntity1,int star);

	/**
	 * @desc:onFailure                 			  //请求失败
	 * @param:errorMsg
	 * @return:void
	 */
	public void onFailure(String errorMsg);

	/**
	 * @param:jsonObject
	 * @desc:onGetAppletQrcodeSucc
	 * @return:void
	 */
	public void onGetAppletQrcodeSucc(JSONObject jsonObject);

}
