/*
 * Loads and shows one tab of a topic's videos in a two-column staggered grid, with pull-to-refresh
 * and pages of 10 items. The type (1 newest, 2 hottest) and topicId come from the arguments. The
 * first load happens on first visibility; later loads come from refresh, load-more or tapping the
 * empty view. Each result reaches initVideoData, which passes the topic detail to the host
 * callback, toggles the list and empty layouts, and hands the page to the adapter.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.dictionary.SpeakJumpTypeEnum;
import net.ralrivel.project.corelib.entity.SpeakTopicDetailEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.view.adapter.SpeakHomeBestNewAdapter;
import net.ralrivel.project.volcano.function.shortvideo.anotherhuadong.DataHolder;
import net.ralrivel.project.volcano.function.shortvideo.anotherhuadong.SpeakDetailMyReleaseAndTopicActivity;
import net.ralrivel.project.volcano.function.shortvideo.topic.presenter.ISpeakTopicDetailFragmentPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.presenter.impl.SpeakTopicDetailFragmentPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.view.ISpeakTopicDetailFragmentView;

public class SpeakTopicDetailFragment extends BaseLazyFragment<ISpeakTopicDetailFragmentPresenter> implements ISpeakTopicDetailFragmentView {

    private XRecyclerView mRc;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private SpeakHomeBestNewAdapter mAdapter;
    private int mType;
    private String mTopicId;
    /**
     * 1-based page number of the next request; refresh resets it to 1 and load-more raises it,
     * capped at the entity's total page count.
     */
    private int mPageNo = 1;
    /**
     * Last non-empty page result; load-more reads its total page count and item clicks read its
     * items.
     */
    private SpeakVideoEntity mEntity;
    private RelativeLayout mNoDataLayout;
    private SpeakTopicDetailEntity mTopicDetailEntity;
    /**
     * Host callback that receives the topic detail on every load; it must be set through
     * setFragmentView before any data arrives.
     */
    private SpeakTopicFragmentView mFragmentView;

    public interface SpeakTopicFragmentView{
        void sendDataToView(SpeakTopicDetailEntity entity);
    }

    public void setFragmentView(SpeakTopicFragmentView fragmentView){
        this.mFragmentView=fragmentView;
    }

    @Override
    @NonNull
    protected ISpeakTopicDetailFragmentPresenter createPresenter() {
        return new SpeakTopicDetailFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        View mRootView = layoutInflater.inflate(R.layout.fragment_speak_topic_detail, null);
        initView(mRootView);
        Bundle arguments = getArguments();
        // A missing type defaults to 0, for which getVideoUrlData sends no request.
        mType = arguments.getInt("type",0);
        mTopicId = arguments.getString("topicId");
        return mRootView;
    }

    private void initView(View mRootView) {
      mRc = (XRecyclerView) mRootView.findViewById(R.id.rc_fragment_speak_topic_detail_list);
      mNoDataLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_speak_topic_no_data);
      mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
      mRc.setLayoutManager(mStaggeredGridLayoutManager);
      // With no item animator, items appear without change animations when the adapter updates.
      mRc.setItemAnimator(null);
      mRc.setPullRefreshEnabled(true);
      mRc.setLoadingMoreEnabled(true);
      mRc.setLoadingMoreProgressStyle(22);
      mAdapter = new SpeakHomeBestNewAdapter(getActivity());
      mRc.setAdapter(mAdapter);

      initOnClick();
    }

    private void initOnClick() {
      mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
          @Override
          public void onRefresh() {
              mPageNo=1;
              getVideoUrlData(false);
          }

          @Override
          public void onLoadMore() {
              mPageNo++;
              // Example with 3 total pages: on page 3 the increment gives 4, which is over 3, so
              // it drops back to 3 and the footer shows no more, with no request sent. This reads
              // mEntity, which only a non-empty load sets.
              if(mPageNo>mEntity.getTotalPages()){
                  mPageNo=mEntity.getTotalPages();
                  mRc.setNoMore(true);
              }else{
                  mRc.setNoMore(false);
                  getVideoUrlData(true);
              }
          }
      });
      mAdapter.setClick(new SpeakHomeBestNewAdapter.SpeakAdapterOnClick() {
          @Override
          public void onItemClick(int pos) {
              // Acts only once a non-empty page has loaded; pos indexes the current entity's item
              // list.
              if(mEntity!=null &&mEntity.getPaginateData().size()>0){
                  Intent intent = new Intent(getActivity(), SpeakDetailMyReleaseAndTopicActivity.class);
                  intent.putExtra("pospos", pos);
                  intent.putExtra("pageNo", mPageNo);
                  intent.putExtra("type", mType);
                  intent.putExtra("topicId",mEntity.getPaginateData().get(pos).getTopicId());
                  intent.putExtra("fromFlag", SpeakJumpTypeEnum.FromTopicDetail.getValue());
                  // The entity reaches the opened activity through the DataHolder singleton rather
                  // than the intent, alongside the page number and type passed as extras.
                  DataHolder.getInstance().setData(mEntity);
                  getActivity().startActivity(intent);
              }

          }
      });
      mNoDataLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Retries with the current mPageNo as a fresh, non-load-more request.
              getVideoUrlData(false);
          }
      });
    }

    public void getVideoUrlData(boolean isMore){
        // Both requests ask for 10 items per page and pass the type again as the list kind.
        if(1==mType){
            getPresenter().getSpeakNewList(mTopicId,getCurrentUserId(),1,mPageNo,10,isMore);
        }else if(2==mType){
            getPresenter().getSpeakHotList(mTopicId,getCurrentUserId(),2,mPageNo,10,isMore);
        }
    }

    @Override
    public synchronized void onFirstUserVisible() {
      super.onFirstUserVisible();
      // Loads the current page, 1 at this point, as a fresh request the first time the base class
      // reports the fragment visible.
      getVideoUrlData(false);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void showStringToast(String content) {
        AeduToastUtil.show(content);
    }

    @Override
    public void initVideoData(SpeakTopicDetailEntity topicDetailEntity,SpeakVideoEntity speakVideoEntity, boolean isNull) {
        mTopicDetailEntity = topicDetailEntity;
        // The detail is forwarded before the empty check, so the host's header updates even when
        // the topic has no videos.
        mFragmentView.sendDataToView(mTopicDetailEntity);
      // This early return finishes the pull-refresh indicator before leaving.
      if(isNull){
          mNoDataLayout.setVisibility(View.VISIBLE);
          mRc.setVisibility(View.GONE);
          mRc.refreshComplete();
          return;
      }else{
          mNoDataLayout.setVisibility(View.GONE);
          mRc.setVisibility(View.VISIBLE);
      }
      // A non-null, non-empty item list replaces mEntity. An empty one shows the empty layout and
      // keeps the previous mEntity, so load-more still uses that entity's total pages.
      if(speakVideoEntity.getPaginateData()!=null&&speakVideoEntity.getPaginateData().size()>0) {
          mNoDataLayout.setVisibility(View.GONE);
          mRc.setVisibility(View.VISIBLE);
          mEntity = speakVideoEntity;
          mAdapter.initBestAdapterData(mEntity.getPaginateData());
      }else{
          mNoDataLayout.setVisibility(View.VISIBLE);
          mRc.setVisibility(View.GONE);
      }
        // Ends the pull-refresh indicator in both branches above.
        mRc.refreshComplete();
    }
}
