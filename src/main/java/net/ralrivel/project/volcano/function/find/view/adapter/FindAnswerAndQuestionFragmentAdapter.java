/*
 * Binds a list of question entries to recycled RecyclerView rows. Each row gets its author, title,
 * content, counters, reward panel and attachments. Callers pass the data through initAdapterData
 * and register a QAListOnItemClick; the row, the like area and the voice bubble forward their
 * bound position to that callback when tapped. onBindViewHolder sends attachments to two helpers:
 * setPicData puts the image attachments (etype 2) into a grid backed by
 * FindAnswerAndQuestionPicAdapter, and setVoiceData picks the first voice attachment (etype 1),
 * which initVoiceData then sizes and wires. mVoiceEntity is shared state that setVoiceData writes
 * and initVoiceData reads within one bind.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.entity.FindQAListAttachEntity;
import net.ralrivel.project.corelib.entity.FindQAListInfoEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.InterceptableLinearLayout;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class FindAnswerAndQuestionFragmentAdapter extends RecyclerView.Adapter<FindAnswerAndQuestionFragmentAdapter.FindQAListViewHolder> {
    private Context mContext;//上下文
    private List<FindQAListInfoEntity> mList;//数据列表
    /**
     * Holds the voice attachment of the row being bound. Each bind that finds a voice attachment
     * overwrites it, so it is only meaningful between setVoiceData and initVoiceData of the same
     * bind.
     */
    private FindQAListAttachEntity mVoiceEntity;//对应的语音实体对象
    private FindQAListAttachEntity mPicEntity;//对应的图片实体对象
    /**
     * The click listeners read this field when a tap happens, not when they are bound, so it must
     * be set through setQAOnItemClick before the user can tap a row.
     */
    public QAListOnItemClick mOnItemClick;//对应item的点击事件
    /**
     * Applied to each row's InterceptableLinearLayout during binding.
     */
    private boolean isInterceptable = false;

    public FindAnswerAndQuestionFragmentAdapter(Context context) {
        mContext = context;
    }

    /**
     * 列表整体点击事件
     */
    public interface QAListOnItemClick {
        /**
         * Receives the tapped attachment, the state icon of that row, the row position, and the
         * attachment's index within the entry's askAttachList.
         */
        void playVoice(FindQAListAttachEntity attachEntity, ImageView imageView, int position, int attachIndex);

        void onQAItemClick(int position);

        void onGiveALikeClick(int position);
    }

    public void setQAOnItemClick(QAListOnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row. A null list
     * makes getItemCount return 0.
     */
    public void initAdapterData(List<FindQAListInfoEntity> entities) {
        this.mList = entities;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so only rows bound after this call pick up the new flag.
     */
    public void setInterceptable(boolean interceptable) {
        this.isInterceptable = interceptable;
    }

    @Override
    public FindQAListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_find_fragment_list, parent, false);
        return new FindQAListViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final FindQAListViewHolder holder, final int position) {
        FindQAListInfoEntity entity = mList.get(position);
        ImageUtil.loadQuarter(holder.mHeader, R.mipmap.res_app_default_avatar, entity.getUserImageUrl()); //头像
        Avatar.attachClick(holder.mHeader, entity.getCreateUser());
        holder.mName.setText(entity.getUserName());  //姓名
        holder.mSupportNum.setText(String.valueOf(entity.getSupportNum()));  //点赞数
        //有些标题包含富文本，需要进行非法字符过滤
        String convertedTitle = entity.getTitle().replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br/>", "").trim();
        holder.mTitle.setText(Html.fromHtml(convertedTitle));  //标题
        // An empty content string hides the content view, so a recycled holder does not keep the
        // previous row's text.
        if (!"".equals(entity.getContent())) {  //内容
            holder.mContent.setVisibility(View.VISIBLE);
            //有些内容包含富文本，需要进行非法字符过滤
            String convertedContent = entity.getContent().replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br/>", "").trim();
            holder.mContent.setText(Html.fromHtml(convertedContent));
        } else {
            holder.mContent.setVisibility(View.GONE);
        }
        //时间转换格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The server time string is shown as-is. An empty value clears the text so a recycled row
        // does not show the previous row's time.
        if (AeduStringUtil.isNotEmpty(entity.getCreateTime())) {
            holder.mTime.setText(entity.getCreateTime()); //时间
        } else {
            holder.mTime.setText("");
        }
        // Only an isSupport value of 1 shows the selected like icon; any other value shows the
        // plain icon.
        if (1 == entity.getIsSupport()) {  //赞
            holder.mSupportState.setImageResource(R.mipmap.res_app_good_selected);
        } else {
            holder.mSupportState.setImageResource(R.mipmap.res_app_answer_list_good_icon);
        }
        //组织名称
        if (AeduStringUtil.isNotEmpty(entity.getBottomTwoOrgName())) {
            // Order of preference is the bottom-two org name if it is non-empty, then the org name
            // if it is non-null, then the fixed staff label.
            holder.mOrgName.setVisibility(View.VISIBLE);
            holder.mOrgName.setText(entity.getBottomTwoOrgName());
        } else if (entity.getOrgName() != null) {
            holder.mOrgName.setText(entity.getOrgName());
        } else {
            holder.mOrgName.setText("公司职员");
        }
        holder.mLookNum.setText(String.valueOf(entity.getViewNum()));  //浏览数
        holder.mAnswerNum.setText(String.valueOf(entity.getAnswerNum()));  //回答数
        //点赞事件
        holder.mSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time.
                mOnItemClick.onGiveALikeClick(position);
            }
        });
        // Re-applied on every bind, because a recycled row may still carry the flag from an
        // earlier bind.
        holder.mParentLayout.setInterceptable(isInterceptable);
        //点击跳转事件
        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.onQAItemClick(position);
            }
        });
        //悬赏数据填充
        if (0 != entity.getRewardScore()) {
            // Any non-zero reward score shows the panel together with the remaining days.
            holder.mRewardLayout.setVisibility(View.VISIBLE);
            holder.mRewardScore.setText(String.valueOf(entity.getRewardScore()));  //悬赏分数
            holder.mRewardDay.setText(String.valueOf(entity.getLastDay()));  //剩余时间
        } else {
            holder.mRewardLayout.setVisibility(View.GONE);
        }
        //图片数据填充
        setPicData(holder.mGv, position);  //图片
        //语音数据填充
        setVoiceData(holder.mVoiceLayout, holder.mVoicePlay, holder.mVoiceLong, holder.mVoiceState, position);  //语音
    }

    /**
     * 语音布局填充
     *
     * @param voiceView
     * @param voiceLayout  语音布局
     * @param mVoiceLength 语音长度
     * @param mVoiceState  语音状态
     * @param pos
     */
    private void setVoiceData(LinearLayout voiceView, RelativeLayout voiceLayout, TextView mVoiceLength, ImageView mVoiceState, int pos) {
        // Scans the attachments for the first etype 1 entry, shows the voice layout, hands that
        // entry's index to initVoiceData and returns. Earlier non-voice entries hide the layout
        // only until a voice entry is found. For example, [image, voice, voice] hides the layout
        // at i=0, shows it at i=1 and stops there, so the second voice entry is never shown. With
        // no voice entry the layout ends up GONE.
        FindQAListInfoEntity entity = mList.get(pos);
        if (entity.getAskAttachList() != null && entity.getAskAttachList().size() != 0) {
            for (int i = 0; i < entity.getAskAttachList().size(); i++) {
                if (1 == entity.getAskAttachList().get(i).getEtype()) {  //语音
                    mVoiceEntity = entity.getAskAttachList().get(i);
                    voiceView.setVisibility(View.VISIBLE);
                    initVoiceData(mVoiceLength, voiceLayout, mVoiceState, pos, i);
                    return;
                } else {
                    voiceView.setVisibility(View.GONE);
                }
            }
        } else {
            voiceView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化语音布局
     *
     * @param mVoiceLength  语音长度
     * @param voiceLayout   语音布局
     * @param state         语音状态
     * @param pos
     * @param voiceIndex    音频索引
     */
    private void initVoiceData(TextView mVoiceLength, RelativeLayout voiceLayout, final ImageView state, final int pos, final int voiceIndex) {
        // The bubble width grows linearly with length, reaching the full setting_length_800 at a
        // length of 60 and exceeding it above 60. A length of 30 gives half of setting_length_800.
        // A length of 10 gives a sixth of it, which is raised to setting_length_200 whenever that
        // dimension is larger.
        mVoiceLength.setText(mVoiceEntity.getLength() + "″"); //语音长度
        float voiceTimes = mVoiceEntity.getLength() / 60f;
        // The cast requires voiceLayout's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voiceLayout.getLayoutParams();
        layoutParams.width = (int) (mContext.getResources().getDimension(R.dimen.setting_length_800) * voiceTimes);
        if (layoutParams.width <= mContext.getResources().getDimension(R.dimen.setting_length_200)) {
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.setting_length_200);
        }
        // Height is fixed at setting_length_100 whatever the length.
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.setting_length_100);
        voiceLayout.setLayoutParams(layoutParams);
        // With no file URL, a toast appears on every bind. The voice layout drops the listener of
        // an earlier bind, so a tap goes to the row.
        if (mVoiceEntity.getFileUrl() == null || "".equals(mVoiceEntity.getFileUrl())) {
            voiceLayout.setOnClickListener(null);
            voiceLayout.setClickable(false);
            AeduToastUtil.show("获取语音文件失败");
        } else {
            //保存当前条目的语音，避免点击时播放最后绑定的条目
            final FindQAListAttachEntity voiceEntity = mVoiceEntity;
            voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos and voiceIndex are the values captured when this row was bound.
                    mOnItemClick.playVoice(voiceEntity, state, pos, voiceIndex);
                }
            });
        }
    }

    /**
     * 图片布局填充
     *
     * @param picListView 图片布局
     * @param pos
     */
    private void setPicData(GridViewForScrollView picListView, int pos) {
        // Collects the URLs of the etype 2 attachments in list order. The grid is hidden when the
        // attachment list is null or empty, or when it contains no image.
        FindQAListInfoEntity entity = mList.get(pos);
        if (entity.getAskAttachList() != null && entity.getAskAttachList().size() != 0) {
            List<String> imageList = new ArrayList<>();
            for (int i = 0; i < entity.getAskAttachList().size(); i++) {
                if (2 == entity.getAskAttachList().get(i).getEtype()) {  //图片
                    imageList.add(entity.getAskAttachList().get(i).getFileUrl());
                }
            }
            if (imageList.size() > 0) {
                picListView.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind, holding this row's URL list.
                FindAnswerAndQuestionPicAdapter picAdapter = new FindAnswerAndQuestionPicAdapter(mContext, imageList);
                initGv(picListView, picAdapter, imageList);
            } else {
                picListView.setVisibility(View.GONE);
            }
        } else {
            picListView.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values.
     */
    class FindQAListViewHolder extends RecyclerView.ViewHolder {
        ImageView mVoiceState, mSupportState;  //语音播放状态图片，点赞状态图片
        ImageView mHeader;  //头像
        TextView mName, mTime, mFrom, mTitle, mContent, mAnswerNum, mLookNum, mSupportNum, mOrgName, mVoiceLong, mRewardDay, mRewardScore;
        //姓名，时间，来源，标题，内容，回答数，浏览数，点赞数，组织名称，语音时长，悬赏天数，悬赏分数
        LinearLayout mVoiceLayout, mRewardLayout;  //语音布局, 悬赏布局
        RelativeLayout mVoicePlay, mSupportLayout;  //语音播放, 点赞布局
        GridViewForScrollView mGv;  //图片
        InterceptableLinearLayout mParentLayout;//父布局点击事件

        public FindQAListViewHolder(View itemView) {
            super(itemView);
            mVoiceState = (ImageView) itemView.findViewById(R.id.iv_find_fragment_list_voice_state);
            mHeader = (ImageView) itemView.findViewById(R.id.iv_find_fragment_list_header);
            mName = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_name);
            mTime = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_time);
            mFrom = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_from);
            mTitle = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_title);
            mVoiceLayout = (LinearLayout) itemView.findViewById(R.id.ll_find_fragment_list_voice);
            mVoiceLong = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_voice_long);
            mVoicePlay = (RelativeLayout) itemView.findViewById(R.id.rl_find_fragment_list_voice_play);
            mGv = (GridViewForScrollView) itemView.findViewById(R.id.gv_find_fragment_list_pic);
            mParentLayout = (InterceptableLinearLayout) itemView.findViewById(R.id.ll_ask_question_parent_layout);
            mSupportNum = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_good_num);
            mOrgName = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_org);
            mAnswerNum = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_answer_num);
            mSupportState = (ImageView) itemView.findViewById(R.id.iv_find_fragment_list_support_state);
            mSupportLayout = (RelativeLayout) itemView.findViewById(R.id.ll_find_fragment_list_support_layout);
            mContent = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_content);
            mLookNum = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_look_num);
            mRewardLayout = (LinearLayout) itemView.findViewById(R.id.ll_lv_find_fragment_reward_layout);
            mRewardScore = (TextView) itemView.findViewById(R.id.tv_find_fragment_reward_score);
            mRewardDay = (TextView) itemView.findViewById(R.id.tv_find_fragment_reward_day);
        }
    }

    /**
     * 初始化图片布局
     *
     * @param gridViewForScrollView 布局框
     * @param adapter               数据适配器
     * @param list                  数据列表
     */
    private void initGv(GridViewForScrollView gridViewForScrollView, FindAnswerAndQuestionPicAdapter adapter, final List<String> list) {
        // Column count comes from the image count, which is at least 1 here. Counts 1, 2 and 3
        // give 1, 2 and 3 columns; any count above 3 gives 3 columns. For example, 4 images give 3
        // columns, laid out as 3 + 1, and 5 images give 3 columns, laid out as 3 + 2.
        switch (list.size() % 3) {
            case 0:
                gridViewForScrollView.setNumColumns(3);
                break;
            case 1:
                if (list.size() > 3) {
                    gridViewForScrollView.setNumColumns(3);
                } else {
                    gridViewForScrollView.setNumColumns(1);
                }
                break;
            case 2:
                if (list.size() > 3) {
                    gridViewForScrollView.setNumColumns(3);
                } else {
                    gridViewForScrollView.setNumColumns(2);
                }
                break;
        }
        gridViewForScrollView.setAdapter(adapter);
        gridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the preview on the full URL list, starting at the tapped image.
                PreviewDialog previewDialog = new PreviewDialog(mContext, list, position);
                previewDialog.show();
            }
        });
    }
}
