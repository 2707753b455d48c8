/*
 * A lazily loaded, paged knowledge-ranking list built on PagedList. On first visibility it
 * requests page 1. Each delivered page is kept in mData, reported to PagedList.shown so that a
 * load-more that adds nothing rolls the page back, and then handed to the adapter. Tapping a row
 * opens an audio or file preview screen by intent action, depending on the resource's file type.
 */
package net.ralrivel.project.volcano.function.shouldknow.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.KnowledgeRankingEntity;
import net.ralrivel.project.corelib.entity.KnowledgeRankingInfoEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.shouldknow.adapter.KnowledgeRankingAdapter;
import net.ralrivel.project.volcano.function.shouldknow.presenter.IKnowledgeDepartmentRankingFragmentPresenter;
import net.ralrivel.project.volcano.function.shouldknow.presenter.impl.KnowledgeDepartmentRankingFragmentPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.IKnowledgeDepartmentRankingFragment;

/**
 * 知识排行：与课程排行同一范围与周期（2, 2），分页加载；点开资料预览
 */
public class KnowledgeDepartmentRankingFragment extends BaseLazyFragment<IKnowledgeDepartmentRankingFragmentPresenter> implements IKnowledgeDepartmentRankingFragment {

    /**
     * Sent unchanged with every page request, the same as the course ranking.
     */
    private static final int RANGE = 2;
    private static final int CYCLE = 2;

    private PagedList mList;
    private KnowledgeRankingAdapter mAdapter;
    /**
     * The list from the last delivery. Row clicks index into it, so it must be set before any row
     * can be tapped.
     */
    private List<KnowledgeRankingInfoEntity> mData;

    @Override
    @NonNull
    protected IKnowledgeDepartmentRankingFragmentPresenter createPresenter() {
        return new KnowledgeDepartmentRankingFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_department_ranking, null);
        mAdapter = new KnowledgeRankingAdapter(getActivity());
        mAdapter.setClick(new KnowledgeRankingAdapter.KnowledgeRankingAdapterOnClick() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter, which shows the same list as mData.
                KnowledgeRankingInfoEntity resource = mData.get(position);
                // 文件类型 24 为音频
                Intent intent = new Intent(24 == resource.getFileType() ? IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW : IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                // The preview screen receives the resource id, the tapped position, the file type
                // and the upload-url flag as extras.
                intent.putExtra("resourceId", resource.getResourceId());
                intent.putExtra("clickedPosition", position);
                intent.putExtra("fileType", resource.getFileType());
                intent.putExtra("isUploadUrlExist", resource.getIsUploadUrlExist());
                startActivity(intent);
            }
        });
        // No hasMore override, so every load-more asks for the next page. The end of the list is
        // found afterwards through shown.
        mList = new PagedList((XRecyclerView) view.findViewById(R.id.rc_knowledge_department_ranking_list),
                view.findViewById(R.id.ll_knowledge_department_ranking_no_data), new LinearLayoutManager(getActivity()), mAdapter) {
            @Override
            void load(boolean isMore) {
                getPresenter().getKnowledgeRank(RANGE, CYCLE, mPageNo, PAGE_SIZE, isMore);
            }
        };
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        mList.load(false);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        mList.dismissProgressDialog();
    }

    @Override
    public void showNoDataView(boolean isShow) {
        mList.showNoData(isShow);
    }

    @Override
    public void getDataToView(KnowledgeRankingEntity entity) {
        mData = entity.getPaginateData();
        // shown compares this delivery's size with the previous one's. Example: after 10 rows, a
        // page-2 delivery of 10 rows (not more) moves mPageNo back to 1 and marks no more.
        mList.shown(mData.size());
        mAdapter.initData(mData);
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }
}
