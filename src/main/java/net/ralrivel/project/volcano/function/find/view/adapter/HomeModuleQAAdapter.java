/*
 * Binds a list of question-and-answer entries to RecyclerView rows, each inflated from one item
 * layout whose child views the holder looks up once. onBindViewHolder fills text, counts, avatar,
 * like state, organisation label and reward box from the entry at that position, then passes the
 * entry's attachments to setPicData and setVoiceData, which show an image grid or a voice bar only
 * when matching attachments exist. Taps on the like area, the row body and the voice bar go, with
 * the bound position, to the QAListOnItemClick given through setQAOnItemClick, while image taps
 * open a preview dialog directly. The voice attachment passes from setVoiceData to initVoiceData
 * through the shared mVoiceEntity field, so the two run back to back for the same row.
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
import net.ralrivel.project.corelib.entity.HomeHotSpeakEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.InterceptableLinearLayout;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

/**
 * Home问答模块所用的Adapter
 */
public class HomeModuleQAAdapter extends RecyclerView.Adapter<HomeModuleQAAdapter.FindQAListViewHolder> {

    /**
     * Held by reference as passed to initAdapterData; a null or empty list gives zero rows,
     * because getItemCount reports 0 in both cases.
     */
    private List<HomeHotSpeakEntity> mList;
    // 用于存储语音内容的的数据
    private FindQAListAttachEntity mVoiceEntity;
    private FindQAListAttachEntity mPicEntity;
    // item点击事件接口
    public QAListOnItemClick mOnItemClick;
    /**
     * Used to inflate rows and resolve drawables and dimensions, and also handed to each image
     * grid adapter and preview dialog.
     */
    private Context mContext;
    // 是否拦截点击事件; 默认不拦截
    private boolean isInterceptable =false;

    public HomeModuleQAAdapter(Context context) {
        this.mContext = context;
    }


    // 设置item中点击事件的接口实现
    public void setQAOnItemClick(QAListOnItemClick onItemClick) {
        // Must be set before any like area, row body or voice bar is tapped, because those
        // listeners call it directly.
        this.mOnItemClick = onItemClick;
    }

    public void initAdapterData(List<HomeHotSpeakEntity> entities) {
        this.mList = entities;
        // Redraws every row, since any entry may differ; the caller's list is kept as is, so later
        // edits to it appear only after another notify.
        this.notifyDataSetChanged();
    }

    // 设置是否拦截父控件点击事件
    public void setInterceptable(boolean interceptable) {
        // Read only during binding, so a new value reaches rows already on screen only when they
        // are bound again.
        isInterceptable=interceptable;
    }

    @Override
    public FindQAListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 问答列表内布局的在Adapter内进行赋值
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_home_find_fragment_list, parent, false);
        return new FindQAListViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(FindQAListViewHolder holder, final int position) {

        // The listeners below capture position as of this bind, and getTitle must return non-null,
        // as the title text is processed without a check.
        final HomeHotSpeakEntity entity = mList.get(position);

        //头像
        if(entity.getUserImageUrl() != null) {
            ImageUtil.loadQuarter(holder.mHeader, R.mipmap.res_app_default_avatar, entity.getUserImageUrl());
        } else {
            // Only a null URL takes this branch; an empty but non-null URL is still passed to
            // ImageUtil.
            holder.mHeader.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.res_app_default_avatar));
        }
        Avatar.attachClick(holder.mHeader, entity.getCreateUser());
        // 名字
        holder.mName.setText(entity.getUserName());
        // 点赞数
        holder.mSupportNum.setText(String.valueOf(entity.getSupportNum()));

        // 标题内容
        holder.mTitle.setText(Html.fromHtml(entity.getTitle().replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br/>", "").trim()));
        // 正文内容，为空时隐藏
        if (entity.getContent() == null) {
            holder.mContent.setVisibility(View.GONE);
        } else {
            holder.mContent.setVisibility(View.VISIBLE);
            // An empty string hides the view just as null does; otherwise paragraph and line-break
            // tags are stripped before Html.fromHtml, so "<p>Hi</p>" shows as "Hi".
            if (!"".equals(entity.getContent())) {
                holder.mContent.setText(Html.fromHtml(entity.getContent().replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br/>", "").trim()));
            } else {
                holder.mContent.setVisibility(View.GONE);
            }
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 判空，防止传递的字段为空
        if (AeduStringUtil.isNotEmpty(entity.getCreateTime())) {
            // Shown exactly as the entity supplies it, with no reformatting; a missing time clears
            // the field so a reused row does not keep the previous entry's time.
            holder.mTime.setText(entity.getCreateTime());
        } else {
            holder.mTime.setText("");
        }
        // 是否点赞 ；1：自己有点赞
        if (1 == entity.getIsSupport()) {
            // Any value other than 1 shows the unselected icon.
            holder.mSupportState.setImageResource(R.mipmap.res_app_good_selected);
        } else {
            holder.mSupportState.setImageResource(R.mipmap.res_app_answer_list_good_icon);
        }

        // 机构名称
        if (AeduStringUtil.isNotEmpty(entity.getBottomTwoOrgName())) {
            // The second organisation name wins over the general one, e.g. bottomTwoOrgName "A"
            // and orgName "B" shows "A"; only this branch sets the label visible.
            holder.mOrgName.setVisibility(View.VISIBLE);
            holder.mOrgName.setText(entity.getBottomTwoOrgName());
            // 公司名称
        } else if(entity.getOrgName() != null){
            // Reached when bottomTwoOrgName is null or empty; an empty but non-null orgName is
            // still set, giving a blank label rather than the default text.
            holder.mOrgName.setText(entity.getOrgName());
            // 都没有时显示默认文字
        } else {
            holder.mOrgName.setText("公司职员");
        }
        // 阅读数
        holder.mLookNum.setText(String.valueOf(entity.getViewNum()));
        // 回答数
        holder.mAnswerNum.setText(String.valueOf(entity.getAnswerNum()));
        /*
           点赞监听
         */
        holder.mSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bind-time position; nothing here changes the icon or count, so they
                // stay as bound until the row is bound again.
                mOnItemClick.onGiveALikeClick(position);
            }
        });

        /*
            设置是否拦截父控件
         */
        holder.mParentLayout.setInterceptable(isInterceptable);

        /*
            item点击事件
         */
        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on the same layout whose intercept flag was applied just above, and reports
                // the bind-time position.
                mOnItemClick.onQAItemClick(position);
            }
        });

        /*
            有关悬赏积分
            只有有悬赏积分时才显示
         */
        if (0 != entity.getRewardScore()) {
            // Any non-zero score, negative included, shows the box, e.g. score 20 and lastDay 3
            // fill in "20" and "3".
            holder.mRewardLayout.setVisibility(View.VISIBLE);
            holder.mRewardScore.setText(String.valueOf(entity.getRewardScore()));
            holder.mRewardDay.setText(String.valueOf(entity.getLastDay()));
        } else {
            holder.mRewardLayout.setVisibility(View.GONE);
        }

        /*
            图片数据
         */
        setPicData(holder.mGv, position);

        /*
            有关语音的监听布局按需显示,在此处增加数据判空显示
         */
        setVoiceData(holder.mVoiceLayout,holder.mVoicePlay,holder.mVoiceLong,holder.mVoiceState,position);
    }


    /**
     * 有关语音的布局; 按需显示；
     * 问答有语音附件时才显示
     *
     * @param voiceView     如果没有语音，将布局设置为隐藏
     * @param voiceLayout   真正有关语音的布局
     * @param mVoiceLength  语音长度
     * @param mVoiceState   语音状态
     */
    private void setVoiceData(LinearLayout voiceView, RelativeLayout voiceLayout, TextView mVoiceLength, ImageView mVoiceState, int pos) {
        // Only the first attachment with etype 1 is used; the loop returns right after handling
        // it, so later voice attachments are ignored.
        HomeHotSpeakEntity entity = mList.get(pos);
        // 1:判断附件数据是否为空或长度为零；2：判断是否有语音类型的数据
        if (entity.getAskAttachList() != null && entity.getAskAttachList().size() != 0) {
            for (int i = 0; i < entity.getAskAttachList().size(); i++) {
                // 3: etype=1表示语音
                if (1 == entity.getAskAttachList().get(i).getEtype()) {
                    // Stored in the shared field for initVoiceData to read next, and overwritten
                    // by the next row that has voice; i, its index in askAttachList, is passed on
                    // to playVoice.
                    mVoiceEntity = entity.getAskAttachList().get(i);
                    voiceView.setVisibility(View.VISIBLE);
                    // 当有语音数据时再调用数据初始化方法
                    initVoiceData(mVoiceLength, voiceLayout, mVoiceState, pos, i);
                    return;
                } else {
                    // Hides the bar for each non-voice attachment met before a voice one, so types
                    // [2, 2] leave it hidden and [2, 1] hide it and then show it.
                    voiceView.setVisibility(View.GONE);
                }
            }
        } else {
            voiceView.setVisibility(View.GONE);
        }
    }


    /**
     * 设置语音布局的参数和播放点击事件
     *
     * @param mVoiceLength
     * @param voiceLayout
     */
    private void initVoiceData(TextView mVoiceLength, RelativeLayout voiceLayout, ImageView state, int pos, int voiceIndex) {
        // 语音长度
        mVoiceLength.setText(String.valueOf(mVoiceEntity.getLength()) + "″");
        // 语音布局的长度按语音时长占一分钟的比例计算
        float voiceTimes = ((float) mVoiceEntity.getLength()) / 60;
        // The cast requires the voice bar's parent to be a LinearLayout in the item layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)voiceLayout.getLayoutParams();
        // Width scales linearly with length: a 30-second clip gets half of setting_length_800 and
        // a 60-second clip all of it; no upper limit is applied, so longer clips exceed it.
        layoutParams.width = (int) (mContext.getResources().getDimension(R.dimen.setting_length_800)*voiceTimes);

        // 最小长度为setting_length_200
        if(layoutParams.width <= mContext.getResources().getDimension(R.dimen.setting_length_200)) {
            // Any computed width at or below setting_length_200 is raised to exactly that value,
            // so even a 0-second clip gets the floor width.
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.setting_length_200);
        }

        // 语音高度统一为setting_length_100
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.setting_length_100);
        // Writing the params back applies the new size; the height is the same for every clip.
        voiceLayout.setLayoutParams(layoutParams);
        // 语音播放，语音的链接不存在就不设置点击事件
        if (null == mVoiceEntity.getFileUrl() || "".equals(mVoiceEntity.getFileUrl())) {
            // The listener of an earlier bind is dropped, so a tap goes to the row. The toast
            // appears every time such a row is bound, including when it scrolls back into view.
            voiceLayout.setOnClickListener(null);
            voiceLayout.setClickable(false);
            AeduToastUtil.show("获取语音文件失败");
        } else {
            // 保存当前条目的语音数据，避免其他条目绑定后被覆盖
            final FindQAListAttachEntity voiceEntity = mVoiceEntity;
            // pos and voiceIndex are captured from this bind together with the local copy, so each
            // row's tap reports its own entry and attachment index.
            voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.playVoice(voiceEntity, state, pos, voiceIndex);
                }
            });
        }
    }



    /**
     * 有关图片的布局数据初始化
     */
    private void setPicData(GridViewForScrollView picListView, int pos) {
        HomeHotSpeakEntity entity = mList.get(pos);
        // 1:先判断是否有附件数据
        if (entity.getAskAttachList() != null && 0 != entity.getAskAttachList().size()) {
            // Collects only the file URLs of etype 2 attachments in their original order, so the
            // grid and the preview dialog index the same list.
            List<String> imageList = new ArrayList<>();
            // 循环遍历图片数据
            for (int i = 0; i < entity.getAskAttachList().size(); i++) {
                // 2：如果是图片数据，显示出来；
                if (2 == entity.getAskAttachList().get(i).getEtype()) {
                    imageList.add(entity.getAskAttachList().get(i).getFileUrl());
                }
            }
            // 3：有附件但没有图片时，为了避免显示出空布局，添加判断
            if (imageList.size() > 0) {
                picListView.setVisibility(View.VISIBLE);
                // A fresh grid adapter is built on every bind, so a reused row never shows the
                // previous entry's images.
                FindAnswerAndQuestionPicAdapter picAdapter = new FindAnswerAndQuestionPicAdapter(mContext, imageList);
                // GridView的适配
                initGv(picListView, picAdapter, imageList);
            } else {
                picListView.setVisibility(View.GONE);
            }
            // 没有任何图片数据的时候，不显示图片展示框
        } else {
            picListView.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows are inserted or removed and do not
        // follow an entry.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * Holds the row's child views, found once when the row is created; because holders are reused,
     * every bind must set each view state it changes for every entry.
     */
    class FindQAListViewHolder extends RecyclerView.ViewHolder {

        // 语音状态
        ImageView mVoiceState;
        // 头像
        ImageView mHeader;
        // 姓名
        TextView mName;
        // 时间
        TextView mTime;
        // 哪里提问的
        TextView mFrom;
        // 内容标题
        TextView mTitle;
        // 语音父布局
        LinearLayout mVoiceLayout;
        // 语音长度
        TextView mVoiceLong;
        // 语音播放的布局
        RelativeLayout mVoicePlay;
        // 图片展示
        GridViewForScrollView mGv;
        // 此处封装一层布局，防止出现父布局和子布局同时点击事件的冲突
        InterceptableLinearLayout mParentLayout;
        // 点赞数
        TextView mSupportNum;
        // 内容
        TextView mContent;
        // 阅览数
        TextView mLookNum;
        // 公司
        TextView mOrgName;
        // 回答数
        TextView mAnswerNum;
        // 点赞标志(按钮)
        ImageView mSupportState;
        // 点赞按钮的布局
        RelativeLayout mSupportLayout;

        // 有关悬赏积分的布局
        LinearLayout mRewardLayout;
        // 悬赏积分
        TextView mRewardScore;
        // 剩余时长
        TextView mRewardDay;

        /**
         * Each cast must match the view type declared in the item layout, or creating the holder
         * throws ClassCastException.
         */
        public FindQAListViewHolder(View itemView) {
            super(itemView);
            // 初始化数据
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
     * 问答列表中有关item布局的点击接口；
     * 点击接口分别为点赞点击，item点击，语音点击
     */
    public interface QAListOnItemClick {

        // 语音点击，链接获取和播放及数据传输都在此执行
        void playVoice(FindQAListAttachEntity voiceEntity, ImageView state, int position, int voiceIndex);

        // 点赞点击
        void onGiveALikeClick(int position);

        // item点击；传递该条问答的position
        void onQAItemClick(int position);
    }

    /**
     * 设置GridView的列数
     *
     * @param gridViewForScrollView 图片展示的GridViewForScrollView【不会显示滚动条的GV】
     * @param adapter            GV适配器
     * @param list               GV图片链接数据，通过该数据确定GV列数
     */
    private void initGv(GridViewForScrollView gridViewForScrollView, FindAnswerAndQuestionPicAdapter adapter, final List<String> list) {
        // 根据图片列表的长度决定列数，一行最多显示三个
        switch (list.size() % 3) {
            // Column count: 1 image gives 1 column, 2 give 2, 3 give 3, and any count above 3
            // gives 3, e.g. 4 has remainder 1 but exceeds 3, so it also gets 3 columns.
            case 0:
                // 如果是3的倍数，则显示三列
                gridViewForScrollView.setNumColumns(3);
                break;
            case 1:
                // 当除以3的余数为1时，如果图片长度大于3，则显示三列，否则显示一列
                if (list.size() > 3) {
                    gridViewForScrollView.setNumColumns(3);
                } else {
                    gridViewForScrollView.setNumColumns(1);
                }
                break;

            case 2:
                // 当除以3的余数为2时，如果图片长度大于3，则显示三列，否则显示两列
                if (list.size() > 3) {
                    gridViewForScrollView.setNumColumns(3);
                } else {
                    gridViewForScrollView.setNumColumns(2);
                }
                break;
            default:
                break;
        }

        // 用户图片展示
        gridViewForScrollView.setAdapter(adapter);
        // 点击事件封装
        gridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The dialog receives the full URL list and the tapped index; list is final so
                // this listener can capture it.
                PreviewDialog previewDialog = new PreviewDialog(mContext, list,position);
                previewDialog.show();
            }
        });
    }
}
