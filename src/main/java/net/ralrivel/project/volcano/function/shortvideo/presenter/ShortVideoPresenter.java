/*
 * Runs the short-video screen's network calls. Most request methods show the progress dialog, then
 * hand one request to the speak model looked up in MvpModelManager under "speak_model", passing a
 * handler and a Vars request code. Replies come back as Messages to handleMessage, which uses
 * msg.arg1 to pick the view callback and treats msg.arg2 == 0 as success. The loaded pages are
 * kept between calls in mEntity, mCommentContentEntity and mCommentContentLevel2Entity, and each
 * request method stores an isMore flag that the reply reads to decide whether a page replaces or
 * extends them. So a first-page request has to come before any "more" request of the same kind.
 */
package net.ralrivel.project.volcano.function.shortvideo.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SpeakCommentContentEntity;
import net.ralrivel.project.corelib.entity.SpeakContentEntity;
import net.ralrivel.project.corelib.entity.SpeakSupportSaveEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicCommentEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicDetailEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISpeakModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.shortvideo.view.IShortVideoView;

/**
 * 短视频点赞、取消点赞、获取播放地址、保存回复内容等功能
 *
 */

public class ShortVideoPresenter extends BasePresenter<IShortVideoView> implements IShortVideoPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Set once in the constructor. The cast throws ClassCastException at construction if the model
     * registered under that key is not an ISpeakModel.
     */
    private ISpeakModel mSpeakModel;
    /**
     * Shared by every video-list request: hot, new, topic, mine and search. A reply reads whatever
     * flag the most recent of these requests stored, not necessarily the flag of the request it
     * answers.
     */
    private boolean    mIsMore;
    /**
     * Video list last sent to the view. A first page replaces it. "More" pages are appended for
     * topic and mine replies, while plain new, hot and search replies replace it with the new
     * page.
     */
    private SpeakVideoEntity mEntity;
    private boolean  mIsCommentMore;    //视频的评论是否加载更多
    private boolean  mIsCommentLevel2More;    //表示二级评论是否更多

    /**
     * The view and context go to BasePresenter, which getView(), getHandler() and getDefaultTag()
     * rely on in every request below.
     */
    public ShortVideoPresenter(Context context, IShortVideoView view) {
        super(context, view);
        mSpeakModel = (ISpeakModel) MvpModelManager.getInstance().getMvpModel("speak_model");
    }

    @Override
    public void giveALikeVideo(String speakId, String userId) {
        // The dialog shown here is dismissed at the end of handleMessage on every path, including
        // failure and exceptions.
        getView().showProgressDialog();
        // The request code routes the reply to giveALikeSuccess. cancelSupportVideo's code routes
        // to cancelSupportSuccess instead.
        mSpeakModel.giveALikeVideo(getDefaultTag(), speakId, userId, getHandler(this), Vars.SPEAK_VIDEO_CONTENT_SUPPORT);
    }

    @Override
    public void cancelSupportVideo(String speakId, String userId) {
        getView().showProgressDialog();
        mSpeakModel.cancelSupportVideo(getDefaultTag(), speakId, userId, getHandler(this), Vars.SPEAK_VIDEO_CONTENT_SUPPORT_CANCEL);
    }

    @Override
    public void getUrlData(String speakId, String userId, String topicId) {
        getView().showProgressDialog();
        // The reply goes to the view's getUrlData only when it carries a body. A null body is
        // dropped silently, apart from the dialog dismissal.
        mSpeakModel.getSpeakContent(getDefaultTag(), speakId, userId, topicId, getHandler(this), Vars.SPEAK_VIDEO_CONTENT_GET);
    }

    @Override
    public void saveCommentContent(String speakId, String userId, String content) {
        getView().showProgressDialog();
        // The reply is cast to SpeakTopicCommentEntity and handed to saveCommentSuccess.
        mSpeakModel.saveCommentContent(getDefaultTag(), speakId, userId, content,getHandler(this), Vars.SPEAK_COMMENT_LIST_SAVE);
    }

    @Override
    public void saveCommentLevel2Content(String blogId, String userId, String parentId, String parentUserId, String content) {
        getView().showProgressDialog();
        mSpeakModel.saveCommentLevel2Content(getDefaultTag(), blogId, userId, parentId, parentUserId, content, getHandler(this), Vars.SPEAK_COMMENT_LIST_LEVEL2_SAVE);
    }

    /*
        获取圈内说说评论列表
     */
    @Override
    public void getCommentList(String speakId, String userId, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        // Stored before the request is sent and read when the reply arrives, so a true value
        // appends to mCommentContentEntity instead of replacing it.
        mIsCommentMore = isMore;
        mSpeakModel.getCommentList(getDefaultTag(), userId, speakId, pageNo, pageSize, getHandler(this), Vars.SPEAK_COMMENT_LIST_GET);
    }

    @Override
    public void getCommentLevel2List(String parentId, String blogId, String userId, int pageNo, int pageSize, boolean isMore, String levelOneRealName) {
        getView().showProgressDialog();
        mIsCommentLevel2More = isMore;
        // Kept only so the level-two list reply can be shown together with the first-level
        // commenter's name.
        mLevelOneRealName = levelOneRealName;
        mSpeakModel.getCommentLevel2List(getDefaultTag(), parentId, blogId, userId, pageNo, pageSize, getHandler(this), Vars.SPEAK_COMMENT_LEVEL2_LIST_GET);
    }

    /**
     * 评论列表点赞功能
     * @param userId
     * @param blogId
     * @param commentId
     * @param pos
     */
    @Override
    public void giveCommentListSupport(String userId, String blogId, String commentId, final int pos) {
        getView().showProgressDialog();
        // The position is put in the field when this request's reply for 590868 or 590869
        // arrives, so each reply reports its own row even after a second tap.
        mSpeakModel.giveCommentSupport(getDefaultTag(), userId, blogId, commentId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            // Wraps the presenter so that the row position travels with this particular request.
            // All other handling is delegated unchanged.
            @Override
            public void handleMessage(Message msg) {
                mSupportIndex = pos;
                // Delegating gives the same success and failure branches and the same dialog
                // dismissal as requests sent with getHandler(this). On failure the index is still
                // written but not read.
                ShortVideoPresenter.this.handleMessage(msg);
            }
        }), Vars.SPEAK_COMMENT_LIST_GIVE_SUPPORT);
    }

    /**
     * Read only inside handleMessage, in the two comment-support cases, right after a wrapper
     * handler has set it.
     */
    private int mSupportIndex;    //当前点击的点赞条目
    /**
     * "More" replies append into this object's paginate data. A non-more request has to fill it
     * first, or the append fails on a null field and ends in the catch block.
     */
    private SpeakCommentContentEntity mCommentContentEntity;    //评论列表数据
    /**
     * Follows the same replace-or-append rule as mCommentContentEntity, driven by
     * mIsCommentLevel2More.
     */
    private SpeakCommentContentEntity mCommentContentLevel2Entity;    //表示进入二级评论页面的数据
    private SpeakTopicDetailEntity mTopicDetailEntity ;   //最新、最热直播数据
    private String mLevelOneRealName;  //二级评论页面对应的一级评论者姓名

    /**
     * 取消评论点赞列表
     * @param userId
     * @param blogId
     * @param commentId
     * @param pos
     */
    @Override
    public void cancelCommentListSupport(String userId, String blogId, String commentId, final int pos) {
        getView().showProgressDialog();
        mSpeakModel.cancelCommentSupport(getDefaultTag(), userId, blogId, commentId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // Same pattern as the support wrapper: the captured pos is written just before
                // delegating, so the cancel-success case reports this request's row.
                mSupportIndex = pos;
                ShortVideoPresenter.this.handleMessage(msg);
            }
        }), Vars.SPEAK_COMMENT_LIST_CANCEL_SUPPORT);
    }

    /**
     * 删除圈内说说
     * @param speakId
     * @param userId
     */
    @Override
    public void deleteVideo(String speakId, String userId) {
        getView().showProgressDialog();
        // On success the view gets deleteVideoSuccess with no data. A failure only re-enables
        // buttons.
        mSpeakModel.deleteVideo(getDefaultTag(), speakId, userId, getHandler(this), Vars.SPEAK_VIDEO_DELETE_REQUEST);
    }

    /**
     * 圈内直播为话题说说，删除自己发布的评论
     * @param speakCommentId
     * @param speakId
     */
    @Override
    public void deleteComment(String speakCommentId, String speakId) {
        getView().showProgressDialog();
        // deleteComment, deleteComment2 and deleteLevel2Comment all share this request code, so
        // every one of them ends in deleteCommentSuccess and the view cannot tell which delete
        // finished.
        mSpeakModel.deleteComment(getDefaultTag(), speakCommentId, speakId, getHandler(this), Vars.SPEAK_VIDEO_TO_ANSWER_REMOVE_REQUEST);
    }

    /**
     * 话题说说二级评论直接删除
     */
    @Override
    public void deleteComment2(String speakCommentId, String mBlogCommentId) {
        getView().showProgressDialog();
        // Uses the model's separate deleteComment2 call, but the reply is handled exactly like
        // deleteComment's.
        mSpeakModel.deleteComment2(getDefaultTag(), speakCommentId, mBlogCommentId, getHandler(this), Vars.SPEAK_VIDEO_TO_ANSWER_REMOVE_REQUEST);
    }

    /**
     * 圈内直播为话题　二级的评论，删除自己发布的评论
     * @param speakCommentId
     * @param speakId
     */
    @Override
    public void deleteLevel2Comment(String speakCommentId, String speakId) {
        getView().showProgressDialog();
        // Sends the same model request with the same arguments and code as deleteComment.
        mSpeakModel.deleteComment(getDefaultTag(), speakCommentId, speakId, getHandler(this), Vars.SPEAK_VIDEO_TO_ANSWER_REMOVE_REQUEST);
    }

    /**
     * 圈内短视频评论点赞功能
     * @param userId
     * @param blogId
     * @param commentId
     */
    @Override
    public void commentLike(String userId, String blogId, String commentId) {
        // Shows no progress dialog and passes no request code. Its private handler closes the
        // loading dialog itself through LoadingProgressDialog and never reaches handleMessage, so
        // setButtonEnabled is not called here.
        mSpeakModel.commentLike(getDefaultTag(),userId, blogId, commentId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                // arg2 == 0 means success. Otherwise msg.obj is cast to String and passed to the
                // view as the failure text.
                if(msg.arg2 == 0){
                    getView().onCommentLikeSucc();
                }else{
                    getView().onCommentLikeFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void commentUnlike(String userId, String blogId, String commentId) {
        // Mirrors commentLike but reports to the unlike callbacks. msg.obj is again cast to String
        // on failure.
        mSpeakModel.commentUnlike(getDefaultTag(),userId, blogId, commentId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if(msg.arg2 == 0){
                    getView().onCommentUnLikeSucc();
                }else{
                    getView().onCommentUnLikeFailed((String) msg.obj);
                }
            }
        }));
    }

    /**
     * 通过搜索条件，获取相应的作品
     * @param content
     * @param pageNo
     * @param pageSize
     * @param isMore
     */
    @Override
    public void getSpeakHotList(String content, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        // This search-by-content hot list replies with the same request code as
        // getSpeakSearchData, so the two share one branch in handleMessage.
        mIsMore = isMore;
        mSpeakModel.getSpeakHotList(getDefaultTag(), content, pageNo, pageSize, getHandler(this), Vars.SPEAK_GET_VIDEO_LIST_REQUEST);
    }

    @Override
    public void getSpeakNewList(String content, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        // Unlike the hot variant, this reply uses its own request code and has its own branch.
        mIsMore = isMore;
        mSpeakModel.getSpeakNewList(getDefaultTag(), content, pageNo, pageSize, getHandler(this), Vars.SPEAK_VIDEO_GET_NEW_LIST);
    }

    /**
     * 根据话题ID获取最新最热话题圈内直播列表
     * @param topicId
     * @param userId
     * @param sort
     * @param pageNo
     * @param pageSize
     * @param isMore
     */
    @Override
    public void getSpeakHotList(String topicId, String userId, int sort, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        // The reply is a SpeakTopicDetailEntity whose paginate result holds the video list. sort
        // is passed through to the model unchanged.
        mSpeakModel.getSpeakTopicListDetail(getDefaultTag(), topicId, userId, sort, pageNo, pageSize, getHandler(this), Vars.SPEAK_TOPIC_LIST_BEST_HOT_VIDEO);
    }

    /**
     * 根据话题ID获取最新最热话题圈内直播列表
     * @param topicId
     * @param userId
     * @param sort
     * @param pageNo
     * @param pageSize
     * @param isMore
     */
    @Override
    public void getSpeakNewList(String topicId, String userId, int sort, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        // Identical to the topic hot request except for the request code, which selects the "new"
        // branch in handleMessage.
        mSpeakModel.getSpeakTopicListDetail(getDefaultTag(), topicId, userId, sort, pageNo, pageSize, getHandler(this), Vars.SPEAK_TOPIC_LIST_BEST_NEW_VIDEO);
    }


    @Override
    public void getSpeakList(String userId, String content, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        // Lists the given user's own posts. A "more" reply is appended to mEntity.
        mSpeakModel.getSpeakList(getDefaultTag(), userId, content, pageNo, pageSize, getHandler(this), Vars.MINE_RELEASE_REQUEST);
    }

    /**
     * Both branches reply with code 590725, so newest and hottest results go through the same
     * handling. isMore decides whether the reply replaces or is treated as a further page.
     */
    @Override
    public void getSpeakSearchData(int pageNo, int pageSize, String content, boolean isMore, int type) {
        getView().showProgressDialog();
        mIsMore = isMore;
        // type 1 asks for the newest list; any other value, for example 2 or 0, asks for the
        // hottest.
        if(1 == type){
            mSpeakModel.getSpeakNewList(getDefaultTag(), content, pageNo, pageSize, getHandler(this), Vars.SPEAK_GET_VIDEO_LIST_REQUEST);
        }else {
            mSpeakModel.getSpeakHotList(getDefaultTag(), content, pageNo, pageSize, getHandler(this), Vars.SPEAK_GET_VIDEO_LIST_REQUEST);
        }
    }

    /**
     * Single callback for every request started with getHandler(this); msg.arg1 carries the
     * request code passed to the model and msg.arg2 is 0 on success. Any exception, including a
     * bad cast or a null list on a "more" page, only re-enables buttons, and the progress dialog
     * is dismissed on every path.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0)  {    //请求执行成功
                // A request code with no case here produces no view call, but the dialog is still
                // dismissed below.
                switch (msg.arg1) {
                    case Vars.SPEAK_VIDEO_CONTENT_SUPPORT:    //点赞成功回调方法
                        SpeakSupportSaveEntity likeEntity =(SpeakSupportSaveEntity) msg.obj;
                        // A null body passes the cast and reaches the view as null.
                        getView().giveALikeSuccess(likeEntity);
                        break;
                    case Vars.SPEAK_VIDEO_CONTENT_SUPPORT_CANCEL:    //取消点赞成功的回调方法
                        SpeakSupportSaveEntity likeEntity1 =(SpeakSupportSaveEntity) msg.obj;
                        getView().cancelSupportSuccess(likeEntity1);
                        break;
                    case Vars.SPEAK_VIDEO_CONTENT_GET:    //获取短视频地址成功的回调方法
                        if(msg.obj != null){
                            SpeakContentEntity contentEntity = (SpeakContentEntity) msg.obj;
                            getView().getUrlData(contentEntity);
                        }
                        break;
                    case Vars.SPEAK_COMMENT_LIST_SAVE:    //保存短视频回复内容发送成功
                        SpeakTopicCommentEntity topicCommentEntity = (SpeakTopicCommentEntity) msg.obj;
                        getView().saveCommentSuccess(topicCommentEntity);
                        break;
                    case Vars.SPEAK_COMMENT_LIST_GET:    //获取当前短视频的评论列表信息
                        // For example, a first page of 10 comments followed by a "more" page of 10
                        // leaves 20 items in mCommentContentEntity. The view is handed that whole
                        // accumulated object, not just the new page.
                        if(mIsCommentMore){
                            SpeakCommentContentEntity commentContentEntity1 = (SpeakCommentContentEntity) msg.obj;
                            mCommentContentEntity.getPaginateData().addAll(commentContentEntity1.getPaginateData());
                        }else {
                            mCommentContentEntity = (SpeakCommentContentEntity) msg.obj;
                        }
                        getView().getCommentList(mCommentContentEntity);
                        break;
                    case Vars.SPEAK_COMMENT_LIST_LEVEL2_SAVE:   //保存短视频二级评论信息
                        SpeakTopicCommentEntity commentEntity = (SpeakTopicCommentEntity) msg.obj;
                        getView().saveCommentLevel2Success(commentEntity);
                        break;
                    case Vars.SPEAK_COMMENT_LEVEL2_LIST_GET:    //获取评论二级列表数据
                        // Same accumulation as the first-level list. The stored commenter name
                        // from the request goes to the view along with the list.
                        if(mIsCommentLevel2More){
                            SpeakCommentContentEntity commentLevel2More = (SpeakCommentContentEntity) msg.obj;
                            mCommentContentLevel2Entity.getPaginateData().addAll(commentLevel2More.getPaginateData());
                        }else {
                            mCommentContentLevel2Entity = (SpeakCommentContentEntity) msg.obj;
                        }
                        getView().showCommentLevel2List(mCommentContentLevel2Entity,mLevelOneRealName);
                        break;
                    case Vars.SPEAK_COMMENT_LIST_GIVE_SUPPORT:  //评论列表点赞成功的回调方法
                        // mSupportIndex was set by the wrapper handler immediately before this
                        // call, so it refers to the tapped row of this reply.
                        getView().commentListGiveSupportSuccess(mSupportIndex);
                        break;
                    case  Vars.SPEAK_COMMENT_LIST_CANCEL_SUPPORT:    //取消评论列表点赞成功的回调方法
                        getView().commentListCancelSupportSuccess(mSupportIndex);
                        break;
                    case Vars.SPEAK_VIDEO_DELETE_REQUEST://删除圈内说说成功
                        getView().deleteVideoSuccess();
                        break;
                    case Vars.SPEAK_VIDEO_TO_ANSWER_REMOVE_REQUEST://圈内直播为话题说说，删除自己发布的评论
                        getView().deleteCommentSuccess();
                        break;
                    case Vars.SPEAK_VIDEO_GET_NEW_LIST://搜索最新列表成功
                        // A non-null "more" reply replaces mEntity with just the new page. A null
                        // one leaves the previous list in place, shows the end-of-list toast, and
                        // the previous list is sent to the view again.
                        if(mIsMore){
                            SpeakVideoEntity entityNew = (SpeakVideoEntity) msg.obj;
                            if(entityNew != null){
                                mEntity = (SpeakVideoEntity) msg.obj;
                            }else {
                                getView().showStringToast("已播放至最后一条");
                            }
                        }else {
                            mEntity = (SpeakVideoEntity) msg.obj;
                        }
                        sendDataToView(mEntity);
                        break;
                    case Vars.SPEAK_GET_VIDEO_LIST_REQUEST://搜索最热列表成功
                        // Follows the same replace rule as the "new" branch. This branch handles
                        // the plain hot list and both search types.
                        if(mIsMore){
                            SpeakVideoEntity entityHost = (SpeakVideoEntity) msg.obj;
                            if(entityHost != null){
                                mEntity = (SpeakVideoEntity) msg.obj;
                            }else {
                                getView().showStringToast("已播放至最后一条");
                            }
                        }else {
                            mEntity = (SpeakVideoEntity) msg.obj;
                        }
                        sendDataToView(mEntity);
                        break;
                    case Vars.SPEAK_TOPIC_LIST_BEST_HOT_VIDEO: //获取　话题页面最热圈内直播列表 的回调
                        // A "more" reply appends its paginate result's items to the existing
                        // mEntity. If the paginate result is null, mEntity stays unchanged, and
                        // after the toast it is sent again.
                        if(mIsMore){
                            SpeakTopicDetailEntity topicDetailEntity = (SpeakTopicDetailEntity) msg.obj;
                            SpeakVideoEntity bestHotEntity = topicDetailEntity.getPaginateResult();
                            if(bestHotEntity != null){
                                mEntity.getPaginateData().addAll(bestHotEntity.getPaginateData());
                            }else {
                                getView().showStringToast("已播放至最后一条");
                            }
                        }else {
                            // On a first page with no body, the switch is left early and the
                            // view is not updated.
                            if(msg.obj == null){
                                break;
                            }
                            SpeakTopicDetailEntity topicDetailEntity = (SpeakTopicDetailEntity) msg.obj;
                            if(topicDetailEntity == null){
                                break;
                            }
                            // A first page with a body stores its paginate result even when that
                            // result is null. sendDataToView then reports the list as empty.
                            mEntity = ((SpeakTopicDetailEntity) msg.obj).getPaginateResult();
                        }
                        sendDataToView(mEntity);
                        break;
                    case Vars.SPEAK_TOPIC_LIST_BEST_NEW_VIDEO: //获取　话题页面最新圈内直播列表 的回调
                        // Same append rule as the topic hot branch.
                        if(mIsMore){
                            SpeakTopicDetailEntity topicDetailEntity = (SpeakTopicDetailEntity) msg.obj;
                            SpeakVideoEntity bestNewEntity = topicDetailEntity.getPaginateResult();
                            if(bestNewEntity != null){
                                mEntity.getPaginateData().addAll(bestNewEntity.getPaginateData());
                            }else {
                                getView().showStringToast("已播放至最后一条");
                            }
                        }else {
                            if(msg.obj == null){
                                break;
                            }
                            SpeakTopicDetailEntity topicDetailEntity = (SpeakTopicDetailEntity) msg.obj;
                            // A first page without a paginate result also leaves the switch
                            // without updating the view.
                            if(topicDetailEntity.getPaginateResult() == null){
                                break;
                            }
                            // Reached only when the paginate result is non-null, so here the view
                            // is never told the list is empty.
                            mEntity = ((SpeakTopicDetailEntity) msg.obj).getPaginateResult();
                        }
                        sendDataToView(mEntity);
                        break;
                    case Vars.MINE_RELEASE_REQUEST:    //获取到用户的圈内直播列表
                        if(mIsMore){
                            // A "more" page appends its items to mEntity. A null reply keeps the
                            // list as it was and shows the toast.
                            SpeakVideoEntity mReleaseEntity = (SpeakVideoEntity) msg.obj;
                            if(mReleaseEntity != null){
                                mEntity.getPaginateData().addAll(mReleaseEntity.getPaginateData());
                            }else {
                                getView().showStringToast("已播放至最后一条");
                            }
                        }else {
                            mEntity = (SpeakVideoEntity) msg.obj;
                        }
                        sendDataToView(mEntity);
                        break;
                    // Passes a like result coded REPLY_LIKE_REQUEST to the same view callbacks
                    // that commentLike's handler uses.
                    case Vars.REPLY_LIKE_REQUEST:
                        if(msg.arg2==0){
                            getView().onCommentLikeSucc();
                        }else{
                            getView().onCommentLikeFailed((String) msg.obj);
                        }
                        break;

                    // Counterpart for unlike results coded REPLY_UNLIKE_REQUEST.
                    case Vars.REPLY_UNLIKE_REQUEST:
                        if(msg.arg2==0){
                            getView().onCommentUnLikeSucc();
                        }else{
                            getView().onCommentUnLikeFailed((String) msg.obj);
                        }
                        break;
                }
            } else {
                // On failure, no stored list or flag is changed, so the next "more" request still
                // extends the last good page.
                getView().setButtonEnabled(true);
            }
        }catch (Exception e){
            getView().setButtonEnabled(true);
        }
        // Runs after both the success and the catch branch, so every reply handled here closes the
        // dialog that the request method opened.
        getView().dismissProgressDialog();
    }

    /**
     * A null entity is passed on with true, and a non-null one with false. For example, a first
     * topic page without a paginate result reaches the view as (null, true).
     */
    public void sendDataToView(SpeakVideoEntity speakVideoEntity) {
        if (speakVideoEntity == null) {
            getView().initVideoData(speakVideoEntity,true);
        }else {
            getView().initVideoData(speakVideoEntity,false);
        }
    }

}
