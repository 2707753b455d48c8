/*
 * Shows the current user's released knowledge files in a paginated list built in code, loaded
 * lazily the first time the fragment becomes visible. The list is set up with a request name, a
 * version, the user id parameter, a parser that pulls the paginateData array out of each response,
 * and this fragment as the provider of row holders. Tapping a row opens a preview screen chosen by
 * file type. While the view exists, the fragment listens on the event bus and either patches a
 * counter on a single row in place or reloads the whole list, depending on the event.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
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

import org.json.JSONObject;

public class MineReleaseKnowledgeFragment extends BaseLazyFragment implements PaginateXRecyclerView.ViewHolderProvider<KnowledgeFileListEntity.PaginateDataBean> {
    /**
     * Created in onCreateView and used by the event handler, the click listener and the lazy load.
     * Bus registration happens at the end of onCreateView, so events only arrive after this field
     * is assigned.
     */
    private PaginateXRecyclerView mRecyclerView;

    @Override
    @NonNull
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    /**
     * arg1 picks the action, arg2 is the row index and arg3 is added to a counter as a delta, so a
     * negative value lowers it. For example, arg1 6, arg2 2 and arg3 1 on a five-row list raise
     * row 2's support count by one and redraw the list.
     */
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        if ((event.arg1 == 5
                || event.arg1 == 6)){
            // An index outside the loaded rows is ignored. This also covers events that arrive
            // before the first page loads or after a reload has shrunk the list.
            if (event.arg2 >= 0 && event.arg2 < mRecyclerView.getData().size()) {
                int position = event.arg2;
                KnowledgeFileListEntity.PaginateDataBean itemData = (KnowledgeFileListEntity.PaginateDataBean) mRecyclerView.getData(position);
                itemData.setSupportNum(itemData.getSupportNum() + event.arg3);
                mRecyclerView.notifyDataSetChanged();
            }
        }else if (event.arg1 == 7){
            if (event.arg2 >= 0 && event.arg2 < mRecyclerView.getData().size()) {
                int position = event.arg2;
                KnowledgeFileListEntity.PaginateDataBean itemData = (KnowledgeFileListEntity.PaginateDataBean) mRecyclerView.getData(position);
                // Same bounds check and delta as above, applied to the comment count.
                itemData.setCommentNum(itemData.getCommentNum() + event.arg3);
                mRecyclerView.notifyDataSetChanged();
            }
        }else if(event.arg1 == 12){
            if (event.arg2 >= 0 && event.arg2 < mRecyclerView.getData().size()) {
                int position = event.arg2;
                KnowledgeFileListEntity.PaginateDataBean itemData = (KnowledgeFileListEntity.PaginateDataBean) mRecyclerView.getData(position);
                // Same pattern again, applied to the view count.
                itemData.setViewNum(itemData.getViewNum() + event.arg3);
                mRecyclerView.notifyDataSetChanged();
            }
        }else if(event.arg1 == 25){//我的发布---重新请求列表数据
            // Reloads the whole list instead of patching one row, using the same loadData(true)
            // call as the first lazy load.
            mRecyclerView.loadData(true);
        }

    }


    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        mRecyclerView = new PaginateXRecyclerView(inflater.getContext());
        Map<String, String> params = new HashMap<>();
        // The current user id is fixed into the request parameters once, when the view is created.
        params.put("userId", getCurrentUserId());
        mRecyclerView.setEmptyView(new EmptyView(getActivity(), R.mipmap.res_app_empty_no_content, R.string.res_app_knowledge_no_search_result));
        // The final argument registers this fragment as the ViewHolderProvider, so rows are built
        // by getHolder below.
        mRecyclerView.setListInfo("volcano.volbeacon.user.knowledge.list", Configs.VERSION_1, params, new PaginateXRecyclerView.SimpleListPaser<KnowledgeFileListEntity.PaginateDataBean>() {
            @Override
            public List<KnowledgeFileListEntity.PaginateDataBean> parse(JSONObject response) {
                List<KnowledgeFileListEntity.PaginateDataBean> result;
                try {
                    // A null response, or any exception while reading paginateData or parsing it,
                    // yields an empty list instead of an exception, so the list receives zero
                    // rows.
                    if (response != null) {
                        result = GsonUtil.fromJson(response.get("paginateData").toString(), new TypeToken<List<KnowledgeFileListEntity.PaginateDataBean>>() {
                        });
                    } else {
                        result = new ArrayList<>();
                    }
                } catch (Exception e) {
                    result = new ArrayList<>();
                }
                return result;
            }
        }, this);
        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onClick(int position, View view) {
                KnowledgeFileListEntity.PaginateDataBean itemData = (KnowledgeFileListEntity.PaginateDataBean) mRecyclerView.getData(position);
                //跳转文件预览
                Intent fileIntent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                // Rows whose file type is 24 go to the MP3 preview action; every other type uses
                // the general file preview action.
                if (24 == itemData.getFileType()){
                    fileIntent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW);
                }
                // Both preview screens receive the same extras, including the row position and the
                // audit state.
                fileIntent.putExtra("showMore",true);
                fileIntent.putExtra("resourceId", itemData.getResourceId());
                fileIntent.putExtra("clickedPosition", position);
                fileIntent.putExtra("fileType", itemData.getFileType());
                fileIntent.putExtra("auditState",itemData.getAuditState());
                startActivity(fileIntent);
            }

            @Override
            public boolean onLongClick(int position, View view) {
                // Long presses are not consumed.
                return false;
            }
        });

        // Registered only after mRecyclerView is set up, because onBusEvent dereferences it. It is
        // unregistered in onDestroyView, so no event reaches a view that is gone.
        EventBusController.register(this);

        return mRecyclerView;
    }

    @Override
    public void onDestroyView() {
        EventBusController.unregister(this);
        super.onDestroyView();
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Deferred until the fragment is first shown, so a fragment that is never shown does not
        // request its list.
        mRecyclerView.loadData(true);//我的发布---第一次加载列表
    }

    @Override
    public ViewHolder<KnowledgeFileListEntity.PaginateDataBean> getHolder(RecyclerView parent, int viewType) {
        // Rows are inflated without attaching to the parent, because RecyclerView attaches them
        // itself.
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_release_knowledge, parent, false));
    }

    /**
     * Binds one knowledge entry into the row layout. Views are looked up once in the constructor
     * and reused on every update.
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
        TextView auditingState;

        public ListViewHolder(View itemView) {
            super(itemView);
            mFileTypeImg = (ImageView) itemView.findViewById(R.id.iv_knowledge_file_type_img);
            mTileTv = (TextView) itemView.findViewById(R.id.tv_knowledge_title);
            start = (CustomRatingBar) itemView.findViewById(R.id.tv_knowledge_star);
            sharer = (TextView) itemView.findViewById(R.id.tv_sharer);
            updatetime = (TextView) itemView.findViewById(R.id.tv_updatetime);
            watcher = (TextView) itemView.findViewById(R.id.tv_watcher);
            evaluate = (TextView) itemView.findViewById(R.id.tv_evaluate);
            dowmloadNum = (TextView) itemView.findViewById(R.id.iv_download_number);
            thumUpNum = (TextView) itemView.findViewById(R.id.tv_good_number);
            auditingState = (TextView) itemView.findViewById(R.id.tv_auditing_state);
        }

        @Override
        public void update(int position, KnowledgeFileListEntity.PaginateDataBean data) {
            mTileTv.setText(data.getResourceName());
            sharer.setText(data.getCreateUserName());
            // A type that FileTypeEnum cannot parse gets resource id 0 from parseTaskTypeIcon
            // rather than a drawable id.
            mFileTypeImg.setImageResource(parseTaskTypeIcon(data.getFileType()));
            start.setStar(data.getStar());
            updatetime.setText(data.getUpdateTime());
            dowmloadNum.setText(String.valueOf(data.getDownloadNum()));
            evaluate.setText(String.valueOf(data.getCommentNum()));
            watcher.setText(String.valueOf(data.getViewNum()));
            thumUpNum.setText(String.valueOf(data.getSupportNum()));
            // The badge is hidden first and each branch below sets it again, because a recycled
            // row may still show the badge of its previous entry.
            auditingState.setVisibility(View.GONE);
            // Only audit states 1 and 3 show a badge: 1 as pending review on one background, 3 as
            // not passed on another. Any other state hides the badge.
            if (1 == data.getAuditState()){
                auditingState.setText("待审核");
                auditingState.setBackgroundResource(R.drawable.shape_rounded_rect_r10_6aacf7);
                auditingState.setVisibility(View.VISIBLE);
            }else if (3 == data.getAuditState()){
                auditingState.setText("未通过");
                auditingState.setBackgroundResource(R.drawable.shape_rounded_rect_r10_ff726a);
                auditingState.setVisibility(View.VISIBLE);
            }else{
                auditingState.setVisibility(View.GONE);
            }
        }

        /**
         * Maps a file-type code through FileTypeEnum to its icon, and returns 0 when parse yields
         * null.
         */
        private int parseTaskTypeIcon(int type) {
            FileTypeEnum fileTypeEnum = FileTypeEnum.parse(type);
            if (fileTypeEnum == null) {
                return 0;
            }
            return fileTypeEnum.getImgId();
        }
    }
}
