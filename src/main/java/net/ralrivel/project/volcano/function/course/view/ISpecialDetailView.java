/*
 * Contract for the study topic detail screen. It covers enrollment, the discussion list with likes
 * and deletion, the topic's details and entry data, and an applet QR code. Like callbacks carry
 * the list position of the affected discussion. Delete callbacks carry the confirmation dialog,
 * and the success side also carries a position and a message.
 */
package net.ralrivel.project.volcano.function.course.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.DiscussMainListEntity;
import net.ralrivel.project.corelib.entity.SpecialDetailEntity;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;

import org.json.JSONObject;

/**
 * 精品课程-学习专题详情
 */
public interface ISpecialDetailView extends IAeduMvpView {

    /**
     * 加入学习专题成功
     */
    void onEnrollSucc();

    /**
     * 加入学习专题失败
     * @param errorMessage 错误信息
     */
    void onEnrollFailed(String errorMessage);


    /**
     * 获取讨论区的数据失败
     */
    void onGetDiscussListFailed(String errorMessage);

    /**
     * 获取讨论区的数据成功
     * @param entity   讨论区数据实体
     */
    void onGetDiscussListSucc(DiscussMainListEntity entity, boolean isAll);

    /**
     * 数据加载错误
     */
    void onError(String errorMessage);

    /**
     * 点赞成功
     */
    void onThumbUpForDiscussSucc(int position);

    /**
     * 取消点赞成功
     */
    void onCancelThumbUpForDiscussSucc(int position);

    /**
     * @param errorMessage  网络错误信息
     */
    void onThumbUpForDiscussFailed(String errorMessage);

    /**
     * @param errorMessage  网络错误信息
     */
    void onCancelThumbUpForDiscussFailed(String errorMessage);

    /**
     * 删除讨论列表中讨论成功
     */
    void onDeleteDiscussSucc(CommonUseAlertDialog alertDialog, int position, String msg);

    /**
     * 删除过程中出现错误
     * @param alertDialog 对话框
     * @param errorMessage 错误信息
     */
    void onDeleteDiscussFailed(CommonUseAlertDialog alertDialog, String errorMessage);

    /**
     * 获取专题详情成功
     * @param entity     专题详情实体
     */
    void onGetSpecialDetailSucc(SpecialDetailEntity entity);

    /**
     * 获取专题详情错误
     * @param errorMessage   错误信息
     */
    void onGetSpecialDetailFailed(String errorMessage);

    /**
     * Entry data for the topic arrives as a raw JSONObject rather than a typed entity.
     */
    void onGetSpecailEnterDataSucc(JSONObject jsonObject);

    /**
     * Failure counterpart of onGetSpecailEnterDataSucc, which carries only the error message.
     */
    void onGetSpecailEnterDataFail(String errorMessage);

    /**
     * The applet QR code arrives as a raw JSONObject, and this interface declares no failure
     * callback for it.
     */
    void onGetAppletQrcodeSucc(JSONObject jsonObject);
}
