/*
 * Shows one PK viewpoint vote: every constructor inflates the layout into this view and binds its
 * children, then setData fills the title, both viewpoint sides, the vote bar and counts from a
 * ViewpointDto. A finished vote shows win, draw or loss labels computed from the stored counts,
 * while an open vote shows tap images with the user's earlier side highlighted. Taps go to the
 * host's OnHandleClickListener, and supportRed or supportBlue then add one vote locally. setData
 * must run first, since the other methods read the bar and mData.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.volcano.R;

/**
 *  @ClassName: InteractionDetailPKView
 *  @Description: 片我互动详情中pk部分
 */
public class InteractionDetailPKView extends RelativeLayout {
    @BindView(R.id.tv_pk_title)
    TextView mTvPkTitle;
    @BindView(R.id.pk_block_view)
    PKPointBlockLayout mPkBlockView;
    @BindView(R.id.pk_red_count)
    TextView mPkRedCount;
    @BindView(R.id.pk_blue_count)
    TextView mPkBlueCount;
    @BindView(R.id.pk_count_layout)
    LinearLayout mPkCountLayout;
    @BindView(R.id.pk_bar)
    PKBar mPkBar;
    @BindView(R.id.pk_red_handle)
    View mPkRedHandle;
    @BindView(R.id.pk_blue_handle)
    View mPkBlueHandle;
    @BindView(R.id.pk_red_handle_text)
    TextView mPkRedHandleText;
    @BindView(R.id.pk_blue_handle_text)
    TextView mPkBlueHandleText;
    @BindView(R.id.pk_red_handle_image)
    ImageView mPkRedHandleImage;
    @BindView(R.id.pk_blue_handle_image)
    ImageView mPkBlueHandleImage;

    public InteractionDetailPKView(Context context) {
        super(context);
        init(context);
    }

    public InteractionDetailPKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InteractionDetailPKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    /**
     * Item from the last setData call; the status helpers compare its pros and cons counts, so it
     * is null until setData runs.
     */
    private FindInteractionListEntity.ViewpointDto mData;

    /**
     * The layout is attached to this view, so binding on the returned view fills the bound fields.
     */
    private void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_interaction_pk_detail_block, this);
        ButterKnife.bind(this, contentView);
    }

    /**
     * Routes a tap on either handle image to the matching listener callback, so the listener must
     * be set before the first tap.
     */
    @OnClick({R.id.pk_blue_handle_image, R.id.pk_red_handle_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pk_blue_handle_image: {
                mOnHandleClickListener.onBlueClick();
                break;
            }
            case R.id.pk_red_handle_image: {
                mOnHandleClickListener.onRedClick();
                break;
            }
        }
    }

    /**
     * Adds one vote to the red (left) side and rewrites both counts from the bar's values, e.g. 5
     * to 3 becomes 6 to 3.
     */
    public void supportRed(){
        mPkBar.setData(mPkBar.getLeftValue() + 1, mPkBar.getRightValue());
        mPkRedCount.setText(String.valueOf(mPkBar.getLeftValue()));
        mPkBlueCount.setText(String.valueOf(mPkBar.getRightValue()));
    }

    /**
     * Adds one vote to the blue (right) side, e.g. 5 to 3 becomes 5 to 4.
     */
    public void supportBlue(){
        mPkBar.setData(mPkBar.getLeftValue(), mPkBar.getRightValue() + 1);
        mPkRedCount.setText(String.valueOf(mPkBar.getLeftValue()));
        mPkBlueCount.setText(String.valueOf(mPkBar.getRightValue()));
    }

    /**
     * Pros map to red and the left bar value, cons to blue and the right value.
     */
    public void setData(FindInteractionListEntity.ViewpointDto data) {
        mData = data;
        mTvPkTitle.setText(data.getTitle());
        mPkBlockView.setBlueLabelPosition(0);
        mPkBlockView.setViewPoint(data.getProsTitle(), data.getConsTitle());
        mPkBlockView.setViewPointImage(data.getProsImageUrl(), data.getConsImageUrl());
        mPkBlockView.setLabelImageVisibility(View.GONE, View.GONE);
        mPkBar.setData(data.getProsNum(), data.getConsNum());
        mPkRedCount.setText(String.valueOf(data.getProsNum()));
        mPkBlueCount.setText(String.valueOf(data.getConsNum()));

        if(BooleanEnum.True.getValue()==data.getIsFinish()){
            // Full labels go on the block and short ones on the handles; mData was set above, so
            // the helpers read this item's counts.
            mPkBlockView.setLabelText(parseProsStatus(true), parseConsStatus(true));
            mPkRedHandleText.setText(parseProsStatus(false));
            mPkBlueHandleText.setText(parseConsStatus(false));

            mPkRedHandleText.setVisibility(View.VISIBLE);
            mPkBlueHandleText.setVisibility(View.VISIBLE);

            mPkRedHandleImage.setVisibility(View.GONE);
            mPkBlueHandleImage.setVisibility(View.GONE);
        }else{
            mPkBlockView.setLabelText("红方", "蓝方");
            mPkRedHandleText.setVisibility(View.GONE);
            mPkBlueHandleText.setVisibility(View.GONE);

            mPkRedHandleImage.setVisibility(View.VISIBLE);
            mPkBlueHandleImage.setVisibility(View.VISIBLE);
            // Both images are reset to the plain icon first so a reused view keeps no earlier
            // highlight; a user viewpoint of 1 marks red, 2 marks blue, and any other value leaves
            // both plain.
            mPkRedHandleImage.setImageResource(R.mipmap.res_app_answer_list_white_good_icon);
            mPkBlueHandleImage.setImageResource(R.mipmap.res_app_answer_list_white_good_icon);

           if(data.getUserViewpoint()==1){
               mPkRedHandleImage.setImageResource(R.mipmap.res_app_knowledge_yet_thumb_up);
           }else if(data.getUserViewpoint()==2){
               mPkBlueHandleImage.setImageResource(R.mipmap.res_app_knowledge_yet_thumb_up);
           }


        }

        // Each image mask is shown only when that side has a non-empty image URL.
        mPkBlockView.setViewPointImageMaskVisibility(TextUtils.isEmpty(data.getProsImageUrl()) ? View.GONE : View.VISIBLE, TextUtils.isEmpty(data.getConsImageUrl()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Equal counts give the draw word, more pros the win word, otherwise the loss word; isFull
     * picks the long or short form, so 5 pros to 3 cons gives the win form.
     */
    private String parseProsStatus(boolean isFull){
        if(mData.getProsNum()==mData.getConsNum()){
            return isFull?"平局":"平";
        }

        if(mData.getProsNum()>mData.getConsNum()){
            return isFull?"胜利":"胜";
        }

        return isFull?"败北":"败";
    }

    /**
     * Mirror of parseProsStatus for blue: 5 to 3 gives the loss form, and a tie gives a draw on
     * both sides.
     */
    private String parseConsStatus(boolean isFull){
        if(mData.getProsNum()==mData.getConsNum()){
            return isFull?"平局":"平";
        }

        if(mData.getProsNum()<mData.getConsNum()){
            return isFull?"胜利":"胜";
        }

        return isFull?"败北":"败";

    }
    private OnHandleClickListener mOnHandleClickListener;

    public void setOnHandleClickListener(OnHandleClickListener listener) {
        mOnHandleClickListener = listener;

    }

    public interface OnHandleClickListener {
        void onRedClick();
        void onBlueClick();
    }
}
