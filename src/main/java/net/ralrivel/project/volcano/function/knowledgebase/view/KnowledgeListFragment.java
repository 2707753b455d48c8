/*
 * Shows a paged, searchable list of knowledge resources on top of SearchableLazyListFragment. The
 * base class gets the service name and version, parse turns each JSON response into row beans and
 * reports search analytics through PiwikUtil, and ListViewHolder binds each bean to an item
 * layout. Tapping a row opens a preview screen, and onBusEvent edits loaded beans in place by list
 * index so like, comment and view counts stay current without a reload.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.search.view.ISearchFragment;
import net.ralrivel.project.volcano.function.search.view.SearchableLazyListFragment;

import org.json.JSONObject;

public class KnowledgeListFragment extends SearchableLazyListFragment<KnowledgeFileListEntity.PaginateDataBean> implements IKnowledgeListView, ISearchFragment {

	@Override
	protected int getEmptyTipResId() {
		return R.string.res_app_knowledge_no_search_result;
	}

	@Override
	protected int getEmptyIconResId() {
		return R.mipmap.res_app_empty_no_content;
	}

	/**
	 * This name and the version below are handed to the base class; nothing in this file calls the
	 * service directly.
	 */
	@Override
	protected String getServiceName() {
		return "volcano.volbeacon.resource.list";
	}

	@Override
	protected String getServiceVersion() {
		return Configs.VERSION_2;
	}

	@Override
	protected ViewHolder<KnowledgeFileListEntity.PaginateDataBean> onCreateViewHolder(final LayoutInflater inflater, final RecyclerView parent, final int viewType) {
		return new ListViewHolder(inflater.inflate(R.layout.item_rc_knowledge_content_list, null));
	}

	@Override
	protected List<KnowledgeFileListEntity.PaginateDataBean> parse(final JSONObject data) {
		// Every path returns a list, never null: a null response, a parse error or a missing
		// paginateData key (JSONObject.get throws) all yield an empty list and a no-result report
		// with count 0.
		try {
			// This report is sent whether or not isSearch() is true, unlike the one on the success
			// path.
			if (data == null) {
				PiwikUtil.search(getParam("searchContent"), "搜索结果 - 无", 0);
				return new ArrayList<>();
			}
			// The whole response is parsed only to read totalCount for the report below; the rows
			// themselves come from a second parse of paginateData.
			KnowledgeFileListEntity entity = GsonUtil.fromJson(data.toString(), KnowledgeFileListEntity.class);
			if (isSearch()) {
				PiwikUtil.search(getParam("searchContent"), "搜索结果 - 有", entity.getTotalCount());
			}
			return GsonUtil.fromJson(data.get("paginateData").toString(), new TypeToken<List<KnowledgeFileListEntity.PaginateDataBean>>() {
			});
		} catch (Exception e) {
			PiwikUtil.search(getParam("searchContent"), "搜索结果 - 无", 0);
			return new ArrayList<>();
		}
	}

	@Override
	protected void onListItemClick(final int listPosition, final KnowledgeFileListEntity.PaginateDataBean data, final View v) {
		// A fileType of 24 picks the MP3 preview action; any other value, say 3, picks the general
		// file preview. The list position goes along as clickedPosition, the same kind of index
		// onBusEvent reads from arg2.
		final Intent intent = new Intent(24 == data.getFileType() ? IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW : IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
		intent.putExtra("resourceId", data.getResourceId());
		intent.putExtra("clickedPosition", listPosition);
		intent.putExtra("fileType", data.getFileType());
		intent.putExtra("isUploadUrlExist", data.getIsUploadUrlExist());
		startActivity(intent);
	}

	@Override
	@Subscribe
	public void onBusEvent(EventBusController.BusEvent event) {
		// arg1: 5/6 点赞数变化，7 评论数变化，12 查看数变化；arg2 为列表下标，arg3 为增量
		if ((event.arg1 == 5 || event.arg1 == 6) && event.arg2 >= 0 && event.arg2 < getData().size()) {
			KnowledgeFileListEntity.PaginateDataBean data = getData(event.arg2);
			data.setSupportNum(data.getSupportNum() + event.arg3);
			notifyDataSetChanged();
		}
		if (event.arg1 == 7 && event.arg2 >= 0 && event.arg2 < getData().size()) {
			KnowledgeFileListEntity.PaginateDataBean data = getData(event.arg2);
			data.setCommentNum(data.getCommentNum() + event.arg3);
			notifyDataSetChanged();
		}
		if (event.arg1 == 12 && event.arg2 >= 0 && event.arg2 < getData().size()) {
			KnowledgeFileListEntity.PaginateDataBean data = getData(event.arg2);
			data.setViewNum(data.getViewNum() + event.arg3);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns 0 when FileTypeEnum.parse does not recognise the type, and that 0 is passed straight
	 * to setImageResource in update.
	 */
	private int parseTaskTypeIcon(int fileType) {
		FileTypeEnum type = FileTypeEnum.parse(fileType);
		if (type == null) {
			return 0;
		}
		return type.getImgId();
	}

	class ListViewHolder extends ViewHolder<KnowledgeFileListEntity.PaginateDataBean> {
		ImageView mFileTypeImg;// 文件类型ICON
		TextView mTileTv;// 标题
		CustomRatingBar start;// 打星
		TextView evaluate;// 评论数量
		TextView  dowmloadNum;// 下载数量
		TextView  thumUpNum;//点赞数量
		TextView sharer;//标签分享者
		TextView updatetime;//更新时间
		TextView watcher;//文件查看数量
		ImageView ivGoodImg;//点赞图标样式

		public ListViewHolder(final View itemView) {
			super(itemView);
			mFileTypeImg = itemView.findViewById(R.id.iv_knowledge_file_type_img);
			mTileTv = itemView.findViewById(R.id.tv_knowledge_title);
			start = itemView.findViewById(R.id.tv_knowledge_star);
			sharer = itemView.findViewById(R.id.tv_sharer);
			updatetime = itemView.findViewById(R.id.tv_updatetime);
			watcher = itemView.findViewById(R.id.tv_watcher);
			evaluate = itemView.findViewById(R.id.tv_evaluate);
			dowmloadNum = itemView.findViewById(R.id.iv_download_number);
			thumUpNum = itemView.findViewById(R.id.tv_good_number);
			ivGoodImg = itemView.findViewById(R.id.iv_good_img);

		}

		/**
		 * Holders are reused, so every field is rebound on each call, including both branches of
		 * the like icon, or a recycled row would keep the previous row's state.
		 */
		@Override
		public void update(final int position, final KnowledgeFileListEntity.PaginateDataBean data) {
			itemView.setTag(position);
			mTileTv.setText(data.getResourceName());
			sharer.setText(data.getCreateUserName());
			mFileTypeImg.setImageResource(parseTaskTypeIcon(data.getFileType()));
			start.setStar(data.getStar());
			updatetime.setText(data.getUpdateTime());
			// Appending an empty string makes a String; setText with a bare int would treat it as
			// a string resource id.
			dowmloadNum.setText(data.getDownloadNum()+"");
			evaluate.setText(data.getCommentNum()+"");
			watcher.setText(data.getViewNum()+"");
			thumUpNum.setText(data.getSupportNum()+"");
			// Only an isSupport of exactly 1 shows the selected icon; 0 or any other value shows
			// the normal one.
			if(data.getIsSupport()==1){
				ivGoodImg.setImageResource(R.mipmap.res_app_good_selected);

			}else {
				ivGoodImg.setImageResource(R.mipmap.res_app_good_normal);
			}
		}
	}


}
