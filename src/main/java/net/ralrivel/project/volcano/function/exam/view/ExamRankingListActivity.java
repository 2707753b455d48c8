/*
 * Shows an exam's ranking list page by page and renders each row. On create, the activity reads
 * task ids and an ExamStudyEntranceEntity from the intent, sets up the recycler with an empty view
 * and an adapter, and asks the presenter for the first page. Pull-to-refresh and load-more both go
 * through loadData. The presenter answers through onGetRankingListSucc or onGetRankingListFailed,
 * which append rows to mAdapterList, track the page counters and push the list to the adapter. The
 * inner view holder reads activity state (hasMe, examSameScore) to work out rank numbers, medal
 * images and which time to show.
 */
package net.ralrivel.project.volcano.function.exam.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.RankingListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.exam.presenter.ExamRankingListPresenter;
import net.ralrivel.project.volcano.function.exam.presenter.IExamRankingListPresenter;
import net.ralrivel.project.volcano.function.rankinglist.utils.ExamRankingRulesDialog;

/**
 * 考试排行榜页面
 * */
public class ExamRankingListActivity extends MainframeActivity<IExamRankingListPresenter> implements IExamRankingListView {

    /** 排名图片资源 */
    private static final int[] sRankImageRes = {
        R.mipmap.res_exam_ranking_golden,
        R.mipmap.res_exam_ranking_silver,
        R.mipmap.res_exam_ranking_bronze
    };
    private TextView mExamRules;
    private RelativeLayout mFinish;
    private BaseXRecyclerWrapperView mRecyclerView;
    /**
     * Both ids come from intent extras and are passed unchanged with every page request; either
     * may be null if its extra is missing.
     */
    private String mTrainTaskId;
    private String mTaskId;
    /**
     * Optional. When it is absent, examSameScore stays 0 and the rules dialog receives null.
     */
    private ExamStudyEntranceEntity mResult;
    /** 0:无重复分数；1：有重复分数 */
    private int examSameScore = 0;
    /**
     * Paging state. -1 in all three means nothing has loaded yet or a refresh has reset it, and
     * mPageNo < 0 tells the success callback to replace the list instead of appending. After a
     * success they hold the server's pageNo, pageSize and totalPages.
     */
    private int mPageNo = -1;
    private int mPageSize = -1;
    private int mPageCount = -1;
    /**
     * Every row received since the last reset, in arrival order. The same list instance is handed
     * to the adapter on each update.
     */
    private final List<RankingListEntity.PaginateData> mAdapterList = new ArrayList<>();
    private RankingListAdapter mAdapter;
    /**
     * True when the first row held is the user's own entry. getSequence then treats position 0 as
     * that row and numbers the other rows directly by position.
     */
    private boolean hasMe = false;

    @Override
    protected IExamRankingListPresenter createPresenter() {
        // The activity acts as both the context and the view for the presenter.
        return new ExamRankingListPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle(R.string.res_app_exam_ranking_list);
        setContentView(R.layout.activity_exam_ranking);

        // The base header is hidden; closing the page and opening the rules dialog use the
        // layout's own controls found below.
        getLayoutHeaderView().setVisibility(View.GONE);
        mExamRules = (TextView) findViewById(R.id.rl_exam_ranking_rules);
        mFinish = (RelativeLayout)findViewById(R.id.rl_exam_ranking_finish);
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mTaskId = getIntent().getStringExtra("taskId");
        mResult = (ExamStudyEntranceEntity) getIntent().getSerializableExtra("result");
        // 获取重复分数的标记
        if (mResult != null)
            examSameScore = mResult.getExamSameScore();

        mRecyclerView = (BaseXRecyclerWrapperView)findViewById(R.id.rc_exam_ranking_list);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mAdapter = new RankingListAdapter(this);
        mRecyclerView.setEmptyView(new EmptyView(this,
            R.mipmap.res_app_empty_no_content,
            R.string.res_app_exam_no_ranking_list));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to -1 makes the next success clear the list, and makes loadData ask
                // for page 0 with page size -1.
                mPageNo = -1;
                mPageSize = -1;
                mPageCount = -1;
                mRecyclerView.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Example: after the server reports pageNo 2 of totalPages 2, no request is made
                // and the no-more footer shows, because 2 > 1. With pageNo 1 of 1, no request is
                // made and the footer stays hidden. Before the first response both values are -1,
                // so a load-more at that point also sends nothing.
                if (mPageNo >= mPageCount) {
                    mRecyclerView.setNoMore(mPageNo > 1);
                    return;
                } else {
                    mRecyclerView.setNoMore(false);
                }
                loadData();
            }
        });

        // The first load runs with all paging state at -1, so it asks for page 0.
        loadData();
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mExamRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mResult is null here if the intent carried no result extra.
                ExamRankingRulesDialog dialog = new ExamRankingRulesDialog(ExamRankingListActivity.this, mResult);
                dialog.show();
            }
        });

    }

    /**
     * Always asks for the page after the last one the server reported, with the last reported page
     * size. After a reset both come from -1, which gives page 0 and size -1.
     */
    private void loadData() {
        getPresenter().getRankingList(mTaskId, mTrainTaskId, mPageNo + 1, mPageSize);
    }

    @Override
    public void onGetRankingListSucc(RankingListEntity allListEntity) {
        // Dismisses any loading dialog and stops both the refresh and the load-more indicators,
        // since either gesture can lead here.
        LoadingProgressDialog.cancelLoadingDialog();
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();

        // A negative page number means this response answers a first load or a refresh, so earlier
        // rows are dropped before new ones are added.
        if (mPageNo < 0) mAdapterList.clear();

        // A null response leaves the paging state as it was; rows kept from before are still
        // pushed to the adapter below.
        if (allListEntity == null) {
            mRecyclerView.setNoMore(mPageNo > 1);
        } else {
            if (allListEntity.getPaginateData() != null && allListEntity.getPaginateData().size() != 0) {
                // hasMe is recomputed for each non-empty page. It is true if the row already first
                // in the list is the user's, or otherwise if the new page starts with the user's
                // row. Example: if the first page's row 0 is the user, hasMe becomes true and
                // stays true on later pages, because that row remains first.
                hasMe = false;
                if (mAdapterList.size() > 0 && mAdapterList.get(0).isMe()) {
                    hasMe = true;
                } else if (allListEntity.getPaginateData().get(0).isMe()) {
                    hasMe = true;
                }
                mAdapterList.addAll(allListEntity.getPaginateData());
            } else {
                // An empty page still updates the paging counters below.
                mRecyclerView.setNoMore(mPageNo > 1);
            }

            mPageNo = allListEntity.getPageNo();
            mPageSize = allListEntity.getPageSize();
            mPageCount = allListEntity.getTotalPages();
            // Marks the end once the reported page reaches the total, but shows the footer only
            // when more than one page exists: pageNo 3 of 3 shows it, pageNo 1 of 1 does not.
            if (mPageNo > 0 && mPageNo >= allListEntity.getTotalPages()) {
                mRecyclerView.setNoMore(mPageNo > 1);
            }
        }

        // Runs in every success case, including a null response, so the adapter always reflects
        // mAdapterList.
        mAdapter.update(mAdapterList);
    }

    @Override
    public void onGetRankingListFailed(String msg) {
        // On failure the refresh and load-more indicators are stopped, and the paging
        // state does not change.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        AeduToastUtil.show(msg);
    }


    /**
     * Creates one RankingListViewHolder per row from the ranking item layout. The holder is an
     * inner class, so each one can read the activity's hasMe and examSameScore.
     */
    public class RankingListAdapter extends BaseRecyclerViewAdapter<RankingListEntity.PaginateData> {
        public RankingListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        public ViewHolder<RankingListEntity.PaginateData> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new RankingListViewHolder(inflate(R.layout.exam_ranking_list_item));
        }
    }

    /**
     * This holder is non-static, so it reads hasMe, examSameScore and getCurrentUserId from the
     * enclosing activity when it binds a row.
     */
    public class RankingListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<RankingListEntity.PaginateData> {

        @BindView(R.id.iv_rank_image)
        ImageView mIvRankImage;
        @BindView(R.id.tv_rank_num)
        TextView mTvRankNum;
        @BindView(R.id.iv_rank_user_name)
        TextView mIvRankUserName;
        @BindView(R.id.iv_rank_user_time)
        TextView mIvRankUserTime;
        @BindView(R.id.iv_rank_user_apartment)
        TextView mIvRankUserApartment;
        @BindView(R.id.iv_rank_user_avatar)
        ImageView mIvRankUserAvatar;
        @BindView(R.id.iv_rank_user_make_up_times)
        TextView mIvRankUserMakeUpTimes;
        @BindView(R.id.iv_rank_user_scores)
        TextView mIvRankUserScores;
        @BindView(R.id.section_divider)
        View mSectionDivider;

        public RankingListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The returned unbinder is not kept, so the
            // fields stay set for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, RankingListEntity.PaginateData data) {
            //动态设置修改mSectionDivider的显示隐藏
            if (position == 0 && data.isMe()) {
                // Only the user's own row at position 0 shows the divider, which separates it from
                // the ranked rows below.
                mSectionDivider.setVisibility(View.VISIBLE);
            } else {
                mSectionDivider.setVisibility(View.GONE);
            }

            // Ranks 1 to 3 show an image; any other rank, including 0 or a negative value, shows
            // the number as text.
            int sequence = getSequence(position, data);
            int resId = getRankImageRes(sequence);
            if (resId > 0) {
                mIvRankImage.setImageResource(resId);
                mIvRankImage.setVisibility(View.VISIBLE);
                mTvRankNum.setVisibility(View.GONE);
            } else {
                mTvRankNum.setText(String.valueOf(sequence));
                mIvRankImage.setVisibility(View.GONE);
                mTvRankNum.setVisibility(View.VISIBLE);
            }
            // getCurrentUserId() is the receiver of equals here, so it must not be null. A
            // matching id shows a fixed self label in place of the real name.
            mIvRankUserName.setText(getCurrentUserId().equals(data.getUserId()) ? "我自己" : data.getRealName());//显示考生姓名

            mIvRankUserApartment.setText("部门：" + data.getOrgName());
            ImageUtil.loadHalf(mIvRankUserAvatar, R.mipmap.res_app_default_avatar, data.getImageUrl());
            Avatar.attachClick(mIvRankUserAvatar, data.getUserId());
            // The %d format requires getScore to return an integer type, otherwise String.format
            // throws.
            mIvRankUserScores.setText(String.format(Locale.getDefault(), "%d分", data.getScore()));

            // With the tie flag set to 1 the submit time is shown, otherwise the answer time; in
            // both cases the line is hidden when its value is null.
            if (1 == examSameScore) {//显示的是交卷时间
                if (data.getSubmitTime() != null) {
                    mIvRankUserTime.setText("交卷: " + times(data.getSubmitTime()));
                    mIvRankUserTime.setVisibility(View.VISIBLE);
                } else {
                    mIvRankUserTime.setVisibility(View.GONE);
                }
            } else {//显示的是用时
                if (data.getAnswerTime() != null) {
                    mIvRankUserTime.setText("用时: " + data.getAnswerTime());
                    mIvRankUserTime.setVisibility(View.VISIBLE);
                } else {
                    mIvRankUserTime.setVisibility(View.GONE);
                }
            }
            mIvRankUserMakeUpTimes.setText(String.format(Locale.getDefault(), "补考%d次", data.getRemedialNum()));
            // The make-up count line is hidden for zero or negative counts.
            mIvRankUserMakeUpTimes.setVisibility(data.getRemedialNum() <= 0 ? View.GONE : View.VISIBLE);
        }

        /**
         * Parses the string as a long and formats it as milliseconds since the epoch, in the
         * default time zone, as month-day plus time. Unlike stampToDate it does not multiply by
         * 1000, and a null or non-numeric string throws NumberFormatException.
         */
        public String times(String time){
            SimpleDateFormat sdr = new SimpleDateFormat("MM-dd HH:mm:ss");
            long lcc = Long.valueOf(time).longValue();
            return sdr.format(new Date(lcc * 1l));
        }
        /**
         * 以秒为单位的时间戳转换成指定格式的日期字符串
         * @param stamp 秒为单位的时间戳
         * @param format 如：yyyy-MM-dd HH:mm
         * @return 格式化后的日期
         */
        public String stampToDate(long stamp, String format){
            String res;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            // Multiplying by 1000 turns seconds into milliseconds; for example, 60 becomes 60000,
            // one minute after the epoch.
            Date date = new Date(stamp*1000);
            res = simpleDateFormat.format(date);
            return res;
        }

        /**
         * new Long parses the text, so null or non-numeric input throws before stampToDate is
         * reached.
         */
        public String getDateToString(String milSecond, String pattern) {
            /**
             * 时间戳转换时间(使用秒为单位的时间戳)
             * */
            long lt = new Long(milSecond);
            return stampToDate(lt, pattern);
        }

        /**
         * Ranks 1, 2 and 3 map to indexes 0, 1 and 2 of sRankImageRes. Any other rank returns -1,
         * which update treats as no image.
         */
        private int getRankImageRes(int sequence) {
            if (sequence > 0 && sequence < 4) {
                return sRankImageRes[sequence - 1];
            }

            return -1;
        }

        /**
         * Example: with hasMe true, the row at position 4 shows rank 4, because the user's row
         * holds position 0. With hasMe false, the same row shows rank 5.
         */
        private int getSequence(int position, RankingListEntity.PaginateData data) {
            /**
             * 自己的名次取服务器返回的，其他人按位置计算
             * */
            if (data.isMe()) {
                return data.getSequence();
            } else {
                return hasMe ? position : position + 1;
            }
        }
    }
}
