package net.ralrivel.project.volcano.function.shortvideo.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.shortvideo.view.IShortVideoView;

/***
 * 短视频Presenter接口
 */
public interface IShortVideoPresenter extends IAeduMvpPresenter<IShortVideoView, IAeduMvpModel> {
    /**
     * 接口调用
     *
     * @param url 网址
     */
    void getUrlData(String url, String topicId, String itemUuid);

    /**
     * 删除视频接口调用
     *
     * @param url
     * @param itemUuid 视频ID
     */
    void deleteVideo(String url, String itemUuid);

    /**
     * @param url
     * @param itemUuid 作品ID
     * @param page     页码
     * @param size     页数
     */
    void getCommentList(String url, String itemUuid, int page, int size, boolean refresh);


    /**
     * Removes the comment with commentId from the work itemUuid. Level-two replies use
     * deleteLevel2Comment, which takes the same arguments.
     */
    void deleteComment(String commentId, String itemUuid);

    /**
     * @param itemUuid 作品ID
     * @param page     页码
     * @param size     页数
     */
    void getSpeakHotList(String itemUuid, int page, int size, boolean refresh);

    /**
     * @param userId   用户ID
     * @param itemUuid 作品ID
     * @param page     页码
     * @param size     页数
     */
    void getSpeakHotList(String userId, String itemUuid, int page, int size, int type, boolean refresh);

    /**
     * @param itemUuid 作品ID
     * @param page     页码
     * @param size     页数
     */
    void getSpeakNewList(String itemUuid, int page, int size, boolean refresh);

    /**
     * @param userId   用户ID
     * @param itemUuid 作品ID
     * @param page     页码
     * @param size     页数
     */
    void getSpeakNewList(String userId, String itemUuid, int page, int size, int type, boolean refresh);

    /**
     * @param userId   用户ID
     * @param page     页码
     * @param size     页数
     * @param itemUuid 作品ID
     */
    void getSpeakList(String userId, String itemUuid, int page, int size, boolean refresh);

    /**
     * 搜索
     *
     * @param page    页码
     * @param size    页数
     * @param keyword 关键字
     */
    void getSpeakSearchData(int page, int size, String keyword, boolean refresh, int type);

    /**
     * 给视频点赞接口调用
     */
    void giveALikeVideo(String userId, String recordId);

    /**
     * 给视频取消点赞接口调用
     *
     * @param itemUuid 作品ID
     */
    void cancelSupportVideo(String itemUuid, String userId);

    /**
     * 给评论取消点赞接口调用
     */
    void commentUnlike(String commentId, String userId, String recordId);

    /**
     * 给评论点赞接口调用
     */
    void commentLike(String commentId, String userId, String recordId);

    /**
     * 保存评论
     *
     * @param content  内容
     * @param recordId 数据ID
     */
    void saveCommentContent(String content, String recordId, String userId);

    /**
     * Saves a level-two reply. commentId names the comment being answered, recordId names the
     * work, and type is passed through as a string.
     */
    void saveCommentLevel2Content(String content, String type, String recordId, String commentId, String userId);

    /**
     * 二级评论拉取
     *
     * @param recordId 记录id
     * @param userId   id
     * @param page     页码
     * @param size     页数
     */
    void getCommentLevel2List(String url, String recordId, String userId, int page, int size, boolean refresh, String commentId);

    /**
     * Deletes a level-two reply, as opposed to deleteComment, which removes a top-level comment.
     */
    void deleteLevel2Comment(String commentId, String itemUuid);

    /**
     * 评论点赞
     *
     * @param userId   id
     * @param recordId 记录id
     * @param type     type
     */
    void giveCommentListSupport(String userId, String recordId, String type, int position);

    /**
     * 评论取消点赞
     *
     * @param userId   id
     * @param recordId 记录id
     * @param type     type
     */
    void cancelCommentListSupport(String userId, String recordId, String type, int position);

    /**
     * Another delete with the same commentId and itemUuid signature as deleteComment. The two are
     * separate methods and can behave differently, so check which one a screen calls before
     * merging or renaming them.
     */
    void deleteComment2(String commentId, String itemUuid);
}
