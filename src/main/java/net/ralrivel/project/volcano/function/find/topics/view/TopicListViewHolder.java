/*
 * Renders one topic row, and what it shows depends on the topic type fixed at construction. Rows
 * of type 0 show a rank icon for positions 0 to 2, types 1 and 2 may show the pinned label, and
 * types 0 and 1 show a follow button. The constructor binds the fields once, and update refills
 * them every time the holder is reused for a position. Follow button taps go to onFlowClick, which
 * does nothing here and is overridden by TopicListFragment's holder subclass.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.volcano.R;

/**
 * 话题列表Item 布局
 */
public class TopicListViewHolder extends ViewHolder<TopicEntity> {
    // 话题排名图标组
    private static final int[] mRankingImageRes = {
            R.mipmap.res_app_find_topic_ranking_first,
            R.mipmap.res_app_find_topic_ranking_second,
            R.mipmap.res_app_find_topic_ranking_third
    };

    @BindView(R.id.iv_rank_image)
    ImageView mIvRankImage;
    @BindView(R.id.iv_set_top_status)
    TextView mIvSetTopStatus;
    @BindView(R.id.left_status_container)
    RelativeLayout mLeftStatusContainer;
    @BindView(R.id.tv_topic_name)
    TextView mTvTopicName;
    @BindView(R.id.tv_official_symbol)
    ImageView mTvOfficialSymbol;
    @BindView(R.id.tv_flow_count)
    TextView mTvFlowCount;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_read_count)
    TextView mTvReadCount;
    @BindView(R.id.tv_flow_status)
    TextView mTvFlowStatus;
    /**
     * Bound to tv_flowed_red_count even though the field name differs; the binding goes by the id.
     */
    @BindView(R.id.tv_flowed_red_count)
    TextView mTvFlowedBlogCount;

    /**
     * 话题类型 0 => 最新话题， 1=> 热门话题，2 => 已关注话题
     */
    private final int mTopicType;

    /**
     * Binding after super means the layout must contain every annotated id with a matching view
     * class.
     */
    public TopicListViewHolder(int topicType, @NonNull View itemView) {
        super(itemView);
        this.mTopicType = topicType;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void update(final int position, final TopicEntity data) {
        // 设置前三名排名图标
        if (this.mTopicType == 0 && position < 3) {
            // The position < 3 check keeps the index inside the three-entry array: position 0
            // shows the first icon and 2 the third.
            mIvRankImage.setImageResource(mRankingImageRes[position]);
            mIvRankImage.setVisibility(View.VISIBLE);
        } else {
            // Each element is set in both branches because holders are reused, and a recycled row
            // would otherwise keep the previous item's state.
            mIvRankImage.setVisibility(View.GONE);
        }

        if (1 == mTopicType || 2 == mTopicType) {
            // 热门话题 && 已关注话题 显示'置顶'
            mIvSetTopStatus.setVisibility(BooleanEnum.True.getValue() == data.getIsTop() ? View.VISIBLE : View.GONE);
        } else {
            mIvSetTopStatus.setVisibility(View.GONE);
        }
        // 话题名称
        mTvTopicName.setText(makeTopicStr(data.getTitle()));
        // 是否官方话题
        mTvOfficialSymbol.setVisibility(BooleanEnum.True.getValue() == data.getIsOfficial() ? View.VISIBLE : View.GONE);
        // 关注数量
        mTvFlowCount.setText(String.valueOf(data.getFollowNum()));
        // 评论数量
        mTvCommentCount.setText(String.valueOf(data.getBlogNum()));
        // 阅读数量
        mTvReadCount.setText(String.valueOf(data.getViewNum()));

        // 对最新话题、热门话题显示关注状态
        if (mTopicType == 0 || 1 == mTopicType) {
            // Both the label and the colours derive from this flag: followed rows get grey "已关注",
            // others red "关注".
            boolean isFlow = BooleanEnum.True.getValue() == data.getIsFollow();
            // 关注状态
            mTvFlowStatus.setText(isFlow ? "已关注" : "关注");
            mTvFlowStatus.setBackgroundResource(isFlow ? R.drawable.res_app_round_rect_r35_stroke_999 : R.drawable.res_app_round_rect_r35_stroke_ff5454);
            mTvFlowStatus.setVisibility(View.VISIBLE);
            mTvFlowStatus.setTextColor(Color.parseColor(isFlow ? "#999999" : "#ff5454"));
            // A new listener on every bind captures this call's position and data, so a reused
            // holder reports the item it currently shows.
            mTvFlowStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFlowClick(view, position, data);
                }
            });
        } else {
            mTvFlowStatus.setVisibility(View.GONE);
        }

        // 对已关注的话题显示红点数
        if (2 == mTopicType) {
            // This is overridden by the unconditional hide below, so the count is set but never
            // visible.
            mTvFlowedBlogCount.setText(String.valueOf(data.getBlogNum()));
            mTvFlowedBlogCount.setVisibility(View.VISIBLE);
        } else {
            mTvFlowedBlogCount.setVisibility(View.GONE);
        }
        // 红点数始终隐藏
        mTvFlowedBlogCount.setVisibility(View.GONE);
    }

    /**
     * 处理关注
     *
     * @param v        关注文本框
     * @param position 位置
     * @param data     数据
     */
    protected void onFlowClick(View v, int position, TopicEntity data) {

    }

    /**
     * 生成话题
     *
     * @param topic 话题名称
     * @return 带话题前后缀的话题
     */
    private String makeTopicStr(String topic) {
        // Example: "abc" and "#abc" both become "#abc#", while null or "" becomes "". A lone "#"
        // already starts and ends with "#" and is returned unchanged.
        if (TextUtils.isEmpty(topic)) {
            return "";
        }
        if (!topic.startsWith("#")) {
            topic = "#" + topic;
        }
        if (!topic.endsWith("#")) {
            topic += "#";
        }
        return topic;
    }
}
