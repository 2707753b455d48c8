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
     * @param speakId
     */
    void getUrlData(String speakId, String userId, String topicId);

    /**
     * 删除视频接口调用
     *
     * @param userId
     * @param speakId 视频ID
     */
    void deleteVideo(String speakId, String userId);

    /**
     * @param userId
     * @param speakId 作品ID
     * @param page     页码
     * @param size     页数
     */
    void getCommentList(String speakId, String userId, int page, int size, boolean isMore);


    /**
     * Removes the comment with commentId from the work itemUuid. Level-two replies use
     * deleteLevel2Comment, which takes the same arguments.
     */
    void deleteComment(String commentId, String itemUuid);

    /**
     * @param content
     * @param page     页码
     * @param size     页数
     */
    void getSpeakHotList(String content, int page, int size, boolean isMore);

    /**
     * @param userId   用户ID
     * @param topicId
     * @param pageNo     页码
     * @param pageSize     页数
     */
    void getSpeakHotList(String topicId, String userId, int sort, int pageNo, int pageSize, boolean isMore);

    /**
     * @param content
     * @param page     页码
     * @param size     页数
     */
    void getSpeakNewList(String content, int page, int size, boolean isMore);

    /**
     * @param userId   用户ID
     * @param topicId
     * @param pageNo     页码
     * @param pageSize     页数
     */
    void getSpeakNewList(String topicId, String userId, int sort, int pageNo, int pageSize, boolean isMore);

    /**
     * @param userId   用户ID
     * @param page     页码
     * @param size     页数
     * @param content
     */
    void getSpeakList(String userId, String content, int page, int size, boolean isMore);

    /**
     * 搜索
     *
     * @param page    页码
     * @param size    页数
     * @param keyword 关键字
     */
    void getSpeakSearchData(int page, int size, String keyword, boolean isMore, int type);

    /**
     * 给视频点赞接口调用
     */
    void giveALikeVideo(String speakId, String userId);

    /**
     * 给视频取消点赞接口调用
     *
     * @param itemUuid 作品ID
     */
    void cancelSupportVideo(String itemUuid, String userId);

    /**
     * 给评论取消点赞接口调用
     */
    void commentUnlike(String userId, String blogId, String commentId);

    /**
     * 给评论点赞接口调用
     */
    void commentLike(String userId, String blogId, String commentId);

    /**
     * 保存评论
     *
     * @param content  内容
     * @param speakId 数据ID
     */
    void saveCommentContent(String speakId, String userId, String content);

    /**
     * Saves a level-two reply.
     */
    void saveCommentLevel2Content(String blogId, String userId, String parentId, String parentUserId, String content);

    /**
     * 二级评论拉取
     *
     * @param blogId 记录id
     * @param userId   id
     * @param page     页码
     * @param size     页数
     */
    void getCommentLevel2List(String parentId, String blogId, String userId, int page, int size, boolean isMore, String levelOneRealName);

    /**
     * Deletes a level-two reply, as opposed to deleteComment, which removes a top-level comment.
     */
    void deleteLevel2Comment(String commentId, String itemUuid);

    /**
     * 评论点赞
     *
     * @param userId   id
     * @param recordId 记录id
     * @param commentId
     */
    void giveCommentListSupport(String userId, String recordId, String commentId, int position);

    /**
     * 评论取消点赞
     *
     * @param userId   id
     * @param recordId 记录id
     * @param commentId
     */
    void cancelCommentListSupport(String userId, String recordId, String commentId, int position);

    /**
     * Another delete with the same commentId and itemUuid signature as deleteComment. The two are
     * separate methods and can behave differently, so check which one a screen calls before
     * merging or renaming them.
     */
    void deleteComment2(String commentId, String mBlogCommentId);
}
