/*
 * Binds a list of question entities into RecyclerView rows, each showing avatar, name, an audit
 * badge, a title with optional prefix icons, content, time, counters, organization, reward, an
 * image grid and a voice bar. Data comes in through initAdapterData, which keeps the caller's list
 * reference and redraws everything. Like, row and voice-bar taps are forwarded to the listener
 * from setQAOnItemClick, so it must be set before rows can be tapped. Report, audit-failure and
 * image-preview windows are opened by the adapter itself, and the popups cast the constructor's
 * context to Activity. During one bind, setVoiceData writes mVoiceEntity and initVoiceData reads
 * it straight after.
 */
package net.ralrivel.project.volcano.function.common.question;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import net.ralrivel.project.corelib.popwindow.AskVertifyPopupWindow;
import net.ralrivel.project.corelib.popwindow.ReportPopupWindow;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.InterceptableLinearLayout;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.find.view.adapter.FindAnswerAndQuestionPicAdapter;

public class CommonQAAdapter extends RecyclerView.Adapter<CommonQAAdapter.CommonQAListViewHolder> {


    /**
     * Receiver of like, row and voice taps; the click listeners call it with no null check.
     */
    public CommonQAListOnItemClick mOnItemClick;
    /**
     * Voice attachment found by the current bind; each bind overwrites it, which is why
     * initVoiceData hands its listener a local copy.
     */
    private FindQAListAttachEntity mVoiceEntity;
    private Context mContext;
    private List<FindQAListInfoEntity> mList;
    /**
     * Passed to each row's parent layout only when that row is bound; changing it calls no notify,
     * so only rows bound later get the new value.
     */
    private boolean isInterceptable = false;

    /**
     * When true, rows with audit state 1 or 3 show the audit badge; like setInterceptable, the
     * setter does not redraw.
     */
    private boolean isMyPublish = false;




    /**
     * 举报弹窗
     */
    private ReportPopupWindow reportPopupWindow;

    /**
     * 问题审核
     */
    private AskVertifyPopupWindow askVertifyPopupWindow;

    private FindQAListAttachEntity mPicEntity;

    /**
     * The context inflates rows, resolves resources and is cast to Activity for the report and
     * audit popups, so those fail unless it is an Activity.
     */
    public CommonQAAdapter(Context context) {
        this.mContext = context;
    }


    public void setQAOnItemClick(CommonQAListOnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public void isMyPublish(boolean isMyPublish){
        this.isMyPublish = isMyPublish;
    }



    /**
     * 刷新adapter数据
     */
    public void initAdapterData(List<FindQAListInfoEntity> entities) {
        // A null list is allowed here because getItemCount reports 0 for null or empty.
        this.mList = entities;
        notifyDataSetChanged();
    }

    public void setInterceptable(boolean b){
       this.isInterceptable = b;
    }


    @Override
    public CommonQAAdapter.CommonQAListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_find_fragment_list, parent, false);
        return new CommonQAListViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(CommonQAAdapter.CommonQAListViewHolder holder, final int position) {
        // This position is captured by the click listeners below and reported back to the listener
        // as the row's index.
        final FindQAListInfoEntity entity = mList.get(position);
        if (AeduStringUtil.isNotEmpty(entity.getUserImageUrl())) {
            //加载头像
            ImageUtil.loadQuarter(holder.mHeader, R.mipmap.res_app_default_avatar, entity.getUserImageUrl());
        } else {
            // Setting the default explicitly replaces any avatar left in a recycled holder.
            holder.mHeader.setImageResource(R.mipmap.res_app_default_avatar);
        }
        Avatar.attachClick(holder.mHeader, entity.getCreateUser());

        holder.mName.setText(entity.getUserName());
        holder.mSupportNum.setText(String.valueOf(entity.getSupportNum()));

        // Only states 1 and 3 show the badge; any other state, or a list that is not the user's
        // own, hides it so a recycled row drops an old badge.
        if (isMyPublish){
            if (1 == entity.getAuditState()){
                //审核中
                holder.mAuditingtateTv.setVisibility(View.VISIBLE);
                holder.mAuditingtateTv.setBackgroundResource(R.drawable.shape_rounded_rect_r10_5a90ff);
                holder.mAuditingtateTv.setText("审核中");

            }else if (3 == entity.getAuditState()){
                //未通过
                holder.mAuditingtateTv.setVisibility(View.VISIBLE);
                holder.mAuditingtateTv.setBackgroundResource(R.drawable.shape_rounded_rect_r10_ff726a);
                holder.mAuditingtateTv.setText("未通过");

            }else {
                holder.mAuditingtateTv.setVisibility(View.GONE);

            }

        }else {
            holder.mAuditingtateTv.setVisibility(View.GONE);
        }

        // Only the literal tags <p>, </p> and <br/> are removed, so "<p>Hi</p><br/>" becomes "Hi";
        // other markup stays and is rendered by Html.fromHtml below.
        String title = entity.getTitle().replaceAll("<p>", "").replaceAll("</p>", "")
                .replaceAll("<br/>", "").trim();
        boolean isTop;
        boolean isBetterd;

        // Only the value 1 counts as set; 0 or any other number leaves the flag false, and the
        // same holds for getBetterd.
        if (entity.getTopped() == 1){
            isTop = true;
        }else {
            isTop = false;
        }

        if (entity.getBetterd() == 1){
            isBetterd = true;
        }else {
            isBetterd = false;
        }

        // getPic prepends img tags, and the ImageGetter turns their src values into drawables
        // inline with the title.
        holder.mTitle.setText(Html.fromHtml(getPic(title,isTop, isBetterd), getImageGetter(), null));
        // An empty string hides the content; null keeps the view visible but blank; anything else
        // is stripped of the same tags as the title and rendered as HTML.
        if (!"".equals(entity.getContent())){
            holder.mContent.setVisibility(View.VISIBLE);
            if(entity.getContent() != null){
                holder.mContent.setText(Html.fromHtml(entity.getContent().replaceAll("<p>", "")
                        .replaceAll("</p>", "").replaceAll("<br/>", "").trim()));
            }else {
                holder.mContent.setText("");
            }
        }else {
            holder.mContent.setVisibility(View.GONE);

        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // When the time is empty the TextView is cleared, so a recycled holder does not show an
        // earlier item's time.
        if (AeduStringUtil.isNotEmpty(entity.getCreateTime())){
            // The time string is shown exactly as received, not reformatted.
            holder.mTime.setText(entity.getCreateTime());
        } else {
            holder.mTime.setText("");
        }

        // Only 1 selects the highlighted icon; every other value shows the plain one.
        if (1 == entity.getIsSupport()){
            holder.mSupportState.setImageResource(R.mipmap.res_app_good_selected);
        }else {
            holder.mSupportState.setImageResource(R.mipmap.res_app_answer_list_good_icon);
        }
        holder.mLookNum.setText(String.valueOf(entity.getViewNum()));

        // Priority is the bottom-two organization name if non-empty, then the organization name if
        // non-null (even empty), then a fixed fallback label.
        if (AeduStringUtil.isNotEmpty(entity.getBottomTwoOrgName())) {
            holder.mOrgName.setVisibility(View.VISIBLE);
            holder.mOrgName.setText(entity.getBottomTwoOrgName());
        } else if (entity.getOrgName() != null) {
            holder.mOrgName.setText(entity.getOrgName());
        } else {
            holder.mOrgName.setText("公司职员");
        }


        holder.mAnswerNum.setText(String.valueOf(entity.getAnswerNum()));


        /**
         * 点赞
         */
        holder.mSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClick.onGiveALikeClick(position);
            }
        });

        //如果不可点击
        holder.mParentLayout.setInterceptable(isInterceptable);


        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.onQAItemClick(position);
            }
        });


        /**
         * 举报
         */
        holder.mReportImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One popup reference is shared by all rows, so while any report popup is showing,
                // report taps on every row are ignored.
                if ((reportPopupWindow != null) && (reportPopupWindow.isShowing())) {
                    return;
                }
                showCommentPop(entity);

            }
        });

        holder.mAuditingtateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((askVertifyPopupWindow != null) && (askVertifyPopupWindow.isShowing())) {
                    return;
                }
                // The badge reacts only for state 3; tapping the state-1 badge does nothing.
                if (3 ==  entity.getAuditState()){
                    showAskVertifyCommentPop(entity);

                }


            }
        });


//获取悬赏信息
        if (entity.getRewardScore() != 0) {
            // Any nonzero score, negative included, shows the reward block with the score and
            // remaining days as received.
            holder.mRewardLayout.setVisibility(View.VISIBLE);
            holder.mRewardScore.setText(String.valueOf(entity.getRewardScore()));
            holder.mRewardDay.setText(String.valueOf(entity.getLastDay()));
        } else {
            holder.mRewardLayout.setVisibility(View.GONE);
        }

        // Both helpers fetch the entity again by position and read the same attachment list.
        setPicData(holder.mGv, position);
        setVoiceData(holder.mVoiceLayout, holder.mVoicePlay, holder.mVoiceLong, holder.mVoiceState, position);
    }


    /**
     * A new popup is built on each tap and replaces the field, which the guard in the report
     * listener checks next time.
     */
    private void showCommentPop(FindQAListInfoEntity entity) {
        reportPopupWindow = new ReportPopupWindow((Activity) mContext,
                "", 2, entity.getAskId(),entity.getCreateUser());
        reportPopupWindow.show();
    }

    private void showAskVertifyCommentPop(FindQAListInfoEntity entity) {
        askVertifyPopupWindow = new AskVertifyPopupWindow((Activity) mContext,
                entity);
        askVertifyPopupWindow.show();
    }

    /**
     * 设置语音数据 长度 播放状态
     */
    private void setVoiceData(LinearLayout voiceView, RelativeLayout voiceLayout, TextView mVoiceLength, ImageView mVoiceState, int pos) {
        // Only the first attachment with etype 1 is used; later voice attachments are ignored.
        FindQAListInfoEntity entity = mList.get(pos);
        if (entity.getAskAttachList() == null || entity.getAskAttachList().size() == 0) {
            voiceView.setVisibility(View.GONE);

        } else {
            for (int i = 0; i < entity.getAskAttachList().size(); i++) {
                // etype 1 为语音
                if (1 == entity.getAskAttachList().get(i).getEtype()) {
                    mVoiceEntity = entity.getAskAttachList().get(i);
                    voiceView.setVisibility(View.VISIBLE);
                    initVoiceData(mVoiceLength, voiceLayout, mVoiceState, pos, i);
                    break;
                }

                // Each non-voice attachment hides the bar, so it ends hidden unless a voice item
                // breaks the loop; for [image, voice] it is hidden, then shown.
                voiceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化语音条长度和播放点击
     */
    private void initVoiceData(TextView mVoiceLength, RelativeLayout voiceLayout, final ImageView state, final int pos, final int voiceIndex) {

        // The length is shown as a number followed by the "″" sign, so 30 becomes 30″.
        mVoiceLength.setText(String.valueOf(mVoiceEntity.getLength()) + "″");
        // The cast makes this float division, so 30 gives 0.5 instead of 0; the bar is then half
        // of setting_length_800, and 120 gives twice that, with no upper limit.
        float voiceTimes = (float) mVoiceEntity.getLength() / 60;
        // The cast holds only if the voice layout sits inside a LinearLayout in the row layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voiceLayout.getLayoutParams();
        layoutParams.width = (int) (mContext.getResources().getDimension(R.dimen.setting_length_800) * voiceTimes);
        // Any width at or below setting_length_200 is raised to it, so short clips keep a tappable
        // size.
        if (layoutParams.width <= mContext.getResources().getDimension(R.dimen.setting_length_200)) {
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.setting_length_200);
        }
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.setting_length_100);
        voiceLayout.setLayoutParams(layoutParams);

        // The length and bar size are set before this check, so a clip with no URL still shows its
        // bar; it drops the play listener of an earlier bind, so a tap goes to the row as on a new
        // one.
        if ((mVoiceEntity.getFileUrl() == null) || "".equals(mVoiceEntity.getFileUrl())) {
            voiceLayout.setOnClickListener(null);
            voiceLayout.setClickable(false);
            AeduToastUtil.show("获取语音文件失败");
            return;
        }
        // The listener keeps this local copy, so a later bind that overwrites mVoiceEntity does
        // not change what this row plays.
        final FindQAListAttachEntity voiceEntity = mVoiceEntity;
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // voiceIndex is the attachment's index in the full attach list, not among voice
                // items only.
                mOnItemClick.playVoice(voiceEntity, state, pos, voiceIndex);
            }
        });

    }

    /**
     * 设置list图片显示
     */
    private void setPicData(GridViewForScrollView picListView, int pos) {
        // Image URLs are gathered in attachment order from items with etype 2; a row with only a
        // voice attachment hides the grid.
        FindQAListInfoEntity entity = mList.get(pos);
        if (entity.getAskAttachList() == null || entity.getAskAttachList().size() == 0) {
            picListView.setVisibility(View.GONE);
        } else {
            final List<String> imageList = new ArrayList<>();

            for (int i = 0; i < entity.getAskAttachList().size(); i++) {
                // etype 2 为图片
                if (2 == entity.getAskAttachList().get(i).getEtype()) {
                    imageList.add(entity.getAskAttachList().get(i).getFileUrl());
                }
            }

            if (imageList.size() > 0) {
                picListView.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind, holding this row's own URL list.
                final FindAnswerAndQuestionPicAdapter picAdapter = new FindAnswerAndQuestionPicAdapter(mContext, imageList);
                initGv(picListView, picAdapter, imageList);
            } else {
                picListView.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever the list is reordered.
        return position;
    }


    @Override
    public int getItemCount() {
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * Looks up each view once at creation so binds reuse the references instead of searching the
     * row again.
     */
    class CommonQAListViewHolder extends RecyclerView.ViewHolder {


        ImageView mHeader, mVoiceState, mSupportState,mReportImg;
        TextView mName, mTime, mFrom, mTitle, mVoiceLong, mSupportNum, mAnswerNum, mContent, mLookNum, mOrgName;
        GridViewForScrollView mGv;
        LinearLayout mVoiceLayout, mRewardLayout;
        TextView mRewardScore, mRewardDay;
        RelativeLayout mVoicePlay;
        RelativeLayout mSupportLayout;

        InterceptableLinearLayout mParentLayout;
        TextView mAuditingtateTv;//审核状态标记


        public CommonQAListViewHolder(View itemView) {
            super(itemView);
            mOrgName = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_org);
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
            mAnswerNum = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_answer_num);
            mSupportState = (ImageView) itemView.findViewById(R.id.iv_find_fragment_list_support_state);
            mReportImg = (ImageView) itemView.findViewById(R.id.mReportImg);
            mSupportLayout = (RelativeLayout) itemView.findViewById(R.id.ll_find_fragment_list_support_layout);
            mContent = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_content);
            mLookNum = (TextView) itemView.findViewById(R.id.tv_find_fragment_list_look_num);
            mRewardLayout = (LinearLayout) itemView.findViewById(R.id.ll_lv_find_fragment_reward_layout);
            mRewardScore = (TextView) itemView.findViewById(R.id.tv_find_fragment_reward_score);
            mRewardDay = (TextView) itemView.findViewById(R.id.tv_find_fragment_reward_day);
            mAuditingtateTv = (TextView)itemView.findViewById(R.id.tv_auditing_state);


        }
    }

    private void initGv(GridViewForScrollView gridViewForScrollView, FindAnswerAndQuestionPicAdapter adapter, final List<String> list) {
        // One image gives one column, two give two, and three or more give three; for example 4
        // leaves remainder 1 but exceeds 3, so 3 columns.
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
            default:
                break;

        }

        gridViewForScrollView.setAdapter(adapter);


        // The preview gets the whole URL list and the tapped index, so it opens on that image.
        gridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                PreviewDialog previewDialog = new PreviewDialog(mContext, list, position);
                previewDialog.show();
            }
        });
    }

    /**
     * Implemented by the screen hosting the list; every position it receives is the adapter
     * position captured at bind time.
     */
    public interface CommonQAListOnItemClick {


        void onGiveALikeClick(int position);


        void onQAItemClick(int position);


        /**
         * Receives the attachment, the row's state icon, the row position and the attachment's
         * index, leaving playback and icon changes to the implementer.
         */
        void playVoice(FindQAListAttachEntity entity, ImageView state, int pos, int voiceIndex);

    }

    /**
     * 对标题添加置顶、精华标志
     */
    private String getPic(String content, boolean isTop, boolean isBetterd) {

        //置顶和精华都是
        if (isTop && isBetterd) {
            String imgTop = "<img src = '2131623938'/> ";
            String imgbest = "<img src = '2131623937'/> ";
            return imgTop + imgbest + content;
        }

        if (isTop) {
            String img = "<img src = '2131623938'/> ";
            return img + content;
        }


        if (isBetterd) {
            String img = "<img src = '2131623937'/> ";
            return img + content;
        }

        return content;
    }

    private Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Returning null from any branch lets Html.fromHtml skip the image instead of
                // failing the whole title.
                if (source == null) {
                    return null;
                }
                Drawable drawable;
                try {
                    // The src text is trimmed and parsed as an integer, which is looked up
                    // directly as a drawable resource id.
                    drawable = mContext.getResources().getDrawable(Integer
                            .parseInt(source.trim()));
                } catch (NumberFormatException | Resources.NotFoundException e) {
                    return null;
                }
                if (drawable == null) {
                    return null;
                }
                // Bounds are left 10, top 0, right setting_length_90 and bottom setting_length_50,
                // so the drawn width is setting_length_90 minus 10 pixels.
                drawable.setBounds(10, 0, (int) mContext.getResources().getDimension(R.dimen.setting_length_90),
                        (int) mContext.getResources().getDimension(R.dimen.setting_length_50));
                return drawable;
            }
        };
    }

}
