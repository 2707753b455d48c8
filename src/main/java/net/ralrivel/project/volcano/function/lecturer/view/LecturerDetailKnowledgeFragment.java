/*
 * Shows a lecturer's knowledge resources as a paginated list that loads lazily. onCreateView
 * builds one PaginateXRecyclerView and gives it the request (service name, version and filters
 * from the fragment arguments), a parser that turns the JSON "paginateData" array into beans, and
 * a row view-holder factory. The first request waits for onFirstUserVisible. Tapping a row opens a
 * preview screen chosen by the row's file type. Bus events delivered to onBusEvent change a row's
 * support, comment or view count in place and redraw the list.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.OnItemClickListener;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.lecturer.presenter.ILecturerDetailKnowledgePresenter;
import net.ralrivel.project.volcano.function.lecturer.presenter.LecturerDetailKnowledgePresenter;

import org.json.JSONObject;

/**
 * 讲师详情页-知识详情视图
 */

public class LecturerDetailKnowledgeFragment extends BaseLazyFragment<ILecturerDetailKnowledgePresenter> implements ILecturerDetailKnowledgeView {

    /**
     * The list is the fragment's whole root view and is kept across onCreateView calls, so the
     * request setup below runs once per fragment instance.
     */
    private PaginateXRecyclerView mRvList;
    @NonNull
    @Override
    protected ILecturerDetailKnowledgePresenter createPresenter() {
        return new LecturerDetailKnowledgePresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // When the view is created again, the existing list is returned as it is, and the
        // arguments are not read a second time.
        if(mRvList == null){
            mRvList = new PaginateXRecyclerView(getActivity());
            mRvList.setEmptyView(new EmptyView(mActivity, R.mipmap.res_app_empty_course_list, R.string.res_app_course_list_no_selected_course));

            Map<String,String> params = new HashMap<>();

            // userId is always sent; the two filters further down are added only when they are
            // present.
            params.put("userId", getCurrentUserId());

            String serviceName = "volcano.volbeacon.resource.list";
            String serviceVersion = Configs.VERSION_2;
            String resourceName = null;
            String resourceCategoryCode = null;
            Bundle bundle = getArguments();
            // Without arguments, or without a given key, the defaults above stay: the version 2
            // "volcano.volbeacon.resource.list" service and no name or category filter.
            if(bundle!=null){
                serviceName = bundle.getString("serviceName",serviceName);
                serviceVersion =bundle.getString("serviceVersion",serviceVersion);
                resourceName =bundle.getString("resourceName",resourceName);
                resourceCategoryCode=bundle.getString("resourceCategoryCode",resourceCategoryCode);
            }
            // Null or empty filter values are left out of the request instead of being sent as
            // blank parameters.
            if(!TextUtils.isEmpty(resourceName)){
                params.put("resourceName", resourceName);
            }
            if(!TextUtils.isEmpty(resourceCategoryCode)){
                params.put("resourceCategoryCode", resourceCategoryCode);
            }
            mRvList.setListInfo(serviceName, serviceVersion, params, new PaginateXRecyclerView.SimpleListPaser<KnowledgeFileListEntity.PaginateDataBean>() {
                @Override
                public List<KnowledgeFileListEntity.PaginateDataBean> parse(JSONObject data) {
                    // A null payload, a missing "paginateData" key or JSON that fails to parse all
                    // produce an empty list, so that page shows as empty.
                    try {
                        if (data == null) {
                            return new ArrayList<>();
                        } else {
                            return GsonUtil.fromJson(data.get("paginateData").toString(), new TypeToken<List<KnowledgeFileListEntity.PaginateDataBean>>() {
                            });
                        }
                    } catch (Exception e) {
                        return new ArrayList<>();
                    }
                }
            }, new PaginateXRecyclerView.ViewHolderProvider<KnowledgeFileListEntity.PaginateDataBean>() {
                @Override
                public ViewHolder<KnowledgeFileListEntity.PaginateDataBean> getHolder(RecyclerView recyclerView, int viewType) {
                    // The layout is inflated with no parent, so layout attributes on the item root
                    // are not applied by this inflate call.
                    View view = inflater.inflate(R.layout.item_rc_knowledge_content_list, null);
                    return new ListViewHolder(view);
                }
            });
            mRvList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    KnowledgeFileListEntity.PaginateDataBean fileBean = mRvList.getData(position);
                    // File type 24 opens the INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW action;
                    // every other type opens the general file preview action.
                    Intent skipIntent = null;
                    //判断文件类型，有不同的跳转逻辑
                    if(24 == fileBean.getFileType()) {
                        skipIntent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW);
                    } else {
                        skipIntent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                    }
                    skipIntent.putExtra("resourceId", fileBean.getResourceId());
                    // The tapped row's position goes with the intent; onBusEvent below picks the
                    // row to update by an index in arg2.
                    skipIntent.putExtra("clickedPosition", position);
                    skipIntent.putExtra("fileType", fileBean.getFileType());
                    skipIntent.putExtra("isUploadUrlExist", fileBean.getIsUploadUrlExist());
                    startActivity(skipIntent);
                }

                @Override
                public boolean onLongClick(int position, View view) {
                    // Long presses are not handled, and returning false leaves them unconsumed.
                    return false;
                }
            });
        }
        return mRvList;
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first page is requested only when the user first sees the fragment. This relies on
        // onCreateView having already created mRvList.
        mRvList.loadData();
    }

    /**
     * Codes in arg1: 5 or 6 add arg3 to the support count, 7 adds it to the comment count, and 12
     * adds it to the view count. arg2 names the row, and an index outside the loaded data is
     * ignored. For example, arg1=7, arg2=2, arg3=1 on a row with 4 comments makes it 5 and redraws
     * the whole list. A negative arg3 lowers the count.
     */
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event){
        //如果从详情页压入总线，有参数变化,更新列表数据
        if (event.arg1 == 5||
                event.arg1 == 6){
            if(event.arg2>=0&&event.arg2<mRvList.getData().size()){
                KnowledgeFileListEntity.PaginateDataBean dataBean=mRvList.getData(event.arg2);
                dataBean.setSupportNum(dataBean.getSupportNum()+event.arg3);
                mRvList.notifyDataSetChanged();
            }
        }
        if (event.arg1 == 7){
            if(event.arg2>=0&&event.arg2<mRvList.getData().size()){
                KnowledgeFileListEntity.PaginateDataBean dataBean=mRvList.getData(event.arg2);
                dataBean.setCommentNum(dataBean.getCommentNum()+event.arg3);
                mRvList.notifyDataSetChanged();
            }
        }
        if (event.arg1 == 12){
            if(event.arg2>=0&&event.arg2<mRvList.getData().size()){
                KnowledgeFileListEntity.PaginateDataBean dataBean=mRvList.getData(event.arg2);
                dataBean.setViewNum(dataBean.getViewNum()+event.arg3);
                mRvList.notifyDataSetChanged();
            }
        }

    }

    /**
     * 解析文件类型对应的icon
     * @param taskType
     * @return
     */
    private int parseTaskTypeIcon(int taskType) {
        // Types that FileTypeEnum.parse does not recognise (it returns null) give resource id 0
        // instead of an icon.
        FileTypeEnum fileTypeEnum = FileTypeEnum.parse(taskType);
        int resId = 0;
        if (fileTypeEnum == null) {
            return resId;
        }
        resId = fileTypeEnum.getImgId();
        return resId;
    }

    /**
     * Binds one knowledge row. The view references are looked up once in the constructor and
     * reused each time the holder is recycled.
     */
    class ListViewHolder extends ViewHolder<KnowledgeFileListEntity.PaginateDataBean> {
        ImageView mFileTypeImg;
        TextView mTileTv;
        CustomRatingBar start;
        TextView sharer;
        TextView updatetime;
        TextView watcher;
        TextView evaluate;
        TextView dowmloadNum;
        TextView thumUpNum;
        ImageView ivGoodImg;
        Drawable mDefaultGoodImg;
        public ListViewHolder(View view) {
            super(view);
            mFileTypeImg= (ImageView) view.findViewById(R.id.iv_knowledge_file_type_img);
            mTileTv= (TextView) view.findViewById(R.id.tv_knowledge_title);
            start= (CustomRatingBar) view.findViewById(R.id.tv_knowledge_star);
            sharer= (TextView) view.findViewById(R.id.tv_sharer);
            updatetime= (TextView) view.findViewById(R.id.tv_updatetime);
            watcher= (TextView) view.findViewById(R.id.tv_watcher);
            evaluate= (TextView) view.findViewById(R.id.tv_evaluate);
            dowmloadNum= (TextView) view.findViewById(R.id.iv_download_number);
            thumUpNum= (TextView) view.findViewById(R.id.tv_good_number);
            ivGoodImg=(ImageView) view.findViewById(R.id.iv_good_img);
            // The layout's initial thumbs-up drawable is saved here because a recycled holder may
            // still show the selected image from an earlier row.
            mDefaultGoodImg = ivGoodImg.getDrawable();
        }

        @Override
        public void update(int position, KnowledgeFileListEntity.PaginateDataBean dataItem) {
            mTileTv.setText(dataItem.getResourceName());
            sharer.setText(dataItem.getCreateUserName());
            mFileTypeImg.setImageResource(parseTaskTypeIcon(dataItem.getFileType()));
            start.setStar(dataItem.getStar());
            updatetime.setText(dataItem.getUpdateTime());
            // Each count is concatenated with "" so setText gets a String; passing a bare int
            // would be read as a string resource id.
            dowmloadNum.setText(dataItem.getDownloadNum()+"");
            evaluate.setText(dataItem.getCommentNum()+"");
            watcher.setText(dataItem.getViewNum()+"");
            thumUpNum.setText(dataItem.getSupportNum()+"");
            // The selected image is set when isSupport is 1; otherwise the layout's original image
            // is restored.
            if(dataItem.getIsSupport()==1){
                ivGoodImg.setImageResource(R.mipmap.res_app_good_selected);
            } else {
                ivGoodImg.setImageDrawable(mDefaultGoodImg);
            }

        }
    }


}
