/*
 * Backs the summary and collection screens of the study map. It loads project summary info and
 * pages of collected courses, removes a collection, and checks preview permission for a course,
 * then reports each outcome to the view by request code. Collection-list replies pass through a
 * per-request wrapper that lets only the newest request reach the shared handler. checkPermission
 * keeps the chosen item and position in fields for its reply.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.MapInfoEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.main.view.IStudyMapSummaryView;

/**
 * 功能描述：概要
 */

public class StudyMapSummaryPresenter extends BasePresenter<IStudyMapSummaryView> implements IStudyMapSummaryPresenter,WeakReferenceHandler.IHandleMessage{
    private IStudyModel mStudyModel;

    public StudyMapSummaryPresenter(Context context, IStudyMapSummaryView view) {
        super(context, view);
        mStudyModel = (IStudyModel) getMvpModel("study_model");
    }

    @Override
    public void getSummary(String projectId) {
        mStudyModel.getSummary(Vars.STUDY_MAP_INFO_REQUEST,getDefaultTag(),projectId,getHandler(this));
    }

    /** Collection-list requests sent so far. */
    private int mListAsked;

    @Override
    public void getCollectionList(int pageNo, int pageSize) {
        // Pre-increment, so the first request gets 1. Example: two loads get 1 and 2; when reply 1
        // arrives, mListAsked is already 2, so it is dropped and only reply 2 updates the list.
        final int asked = ++mListAsked;
        // An anonymous handler is used in place of this, so the captured number travels with this
        // request.
        mStudyModel.getCollectionList(Vars.COLLECTION_LIST_COURSE_REQUEST,getDefaultTag(),pageNo,pageSize,getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // A reply to an earlier request than the last (a pulled reload, answered after the
                // reload that follows a removal) may still list what was removed: only the last counts.
                if (asked == mListAsked) {
                    StudyMapSummaryPresenter.this.handleMessage(msg);
                }
            }
        }));
    }

    @Override
    public void removeCollection(String userId, String courseId) {
        mStudyModel.removeCollection(Vars.COLLECTION_REMOVE_COLLECTION_REQUEST,getDefaultTag(),userId,courseId,getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (getView() == null) {
                LoadingProgressDialog.cancelLoadingDialog();
                return;
            }
            // The branches are separate ifs, each tested on arg1, not an else-if chain.
            if (Vars.STUDY_MAP_INFO_REQUEST==msg.arg1){
                if (msg.arg2 == 0) {
                    MapInfoEntity entity= (MapInfoEntity) msg.obj;
                    getView().getSummarySucc(entity);
                }else {
                    getView().loadFailed((String) msg.obj);
                }
            }

            if(Vars.COLLECTION_LIST_COURSE_REQUEST == msg.arg1){
                try {
                    if(msg.arg2 == 0){
                        // The loading dialog is cancelled before the data checks, so it also
                        // closes when the list is empty.
                        LoadingProgressDialog.cancelLoadingDialog();
                        CourseListEntity entity = (CourseListEntity) msg.obj;
                        // A null entity or null page data shows the empty layout instead of the
                        // list.
                        if(entity == null ) {
                            getView().noDataLayout();
                            return;
                        }
                        if(entity.getPaginateData() == null){
                            getView().noDataLayout();
                            return;
                        }
                        getView().loadCollectionListSuc(entity);
                    }else {
                        getView().loadFailed((String) msg.obj);
                    }
                }catch (Exception e){
                    // This inner catch prints the trace and lets the later branches run, while the
                    // outer catch discards silently.
                    e.printStackTrace();
                }
            }

            if(Vars.COLLECTION_REMOVE_COLLECTION_REQUEST == msg.arg1){
                if(msg.arg2 == 0){
                    getView().removeCollectionSucc();
                }else {
                    // String.valueOf here, unlike the casts above, also handles a non-String obj.
                    getView().loadFailed(String.valueOf(msg.obj));
                }
            }
            //预览课程权限判断
            if (591153 == msg.arg1) {
                try {
                    if (msg.arg2 == 0) {
                        // Passes the item and position stored by the latest checkPermission call,
                        // not values carried in the reply.
                        getView().onGetCoursePermissionSucc(mData, mPos);
                    } else {
                        getView().onGetCoursePermissionFailed(String.valueOf(msg.obj));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }catch (Exception e){

        }
    }
    /**
     * Set by checkPermission and read by the permission reply; a second call before the reply
     * overwrites them.
     */
    private CourseListEntity.PaginateDataBean mData;
    private int mPos;

    @Override
    public void checkPermission(String precontentId, int precontentType, CourseListEntity.PaginateDataBean data, int pos) {
        this.mData = data;
        this.mPos = pos;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("precontentId", precontentId);
        stringMap.put("precontentType", String.valueOf(precontentType));
        // 591153 is the request code handled by the permission branch in handleMessage.
        mStudyModel.checkPermission(getDefaultTag(), precontentId, precontentType, getHandler(this), 591153);
    }
}
