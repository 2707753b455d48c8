/*
 * Inflates a two-sided viewpoint layout into itself and fills its nested PKPointBlockLayout from a
 * ViewpointDto. Each of the three constructors runs init, which inflates the layout first and then
 * binds the two fields. setData then pushes the title, images, counts, label icons and image masks
 * into the block.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.volcano.R;

public class InteractionListPKView extends RelativeLayout {

    @BindView(R.id.tv_pk_title)
    TextView mTvPkTitle;

    @BindView(R.id.pk_block_view)
    PKPointBlockLayout mPkBlockView;

    public InteractionListPKView(Context context) {
        super(context);
        init(context);
    }

    public InteractionListPKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InteractionListPKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up tv_pk_title and
     * pk_block_view among the children this inflate call has just added.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_interaction_list_pk_block, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Data must be non-null, since getTitle is called on it straight away. The two counts are
     * shown as their decimal strings.
     */
    public void setData(FindInteractionListEntity.ViewpointDto data) {
        mTvPkTitle.setText(data.getTitle());

        mPkBlockView.setViewPointImage(data.getProsImageUrl(), data.getConsImageUrl());
        mPkBlockView.setLabelText(String.valueOf(data.getProsNum()), String.valueOf(data.getConsNum()));
        mPkBlockView.setLabelImageVisibility(View.VISIBLE, View.VISIBLE);
        mPkBlockView.setLabelImageResource(parseProsLabelImageResource(data), parseConsLabelImageResource(data));

        mPkBlockView.setViewPoint(data.getProsTitle(), data.getConsTitle());
        mPkBlockView.setBlueLabelPosition(1);

        // TextUtils.isEmpty treats both null and "" as empty, so a side's mask is hidden when that
        // side has no image URL.
        mPkBlockView.setViewPointImageMaskVisibility(
                TextUtils.isEmpty(data.getProsImageUrl()) ? View.GONE : View.VISIBLE,
                TextUtils.isEmpty(data.getConsImageUrl()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The pros label shows the thumb-up icon only when userViewpoint is 1. Any other value, for
     * example 0 or 2, gives the white good icon.
     */
    private int parseProsLabelImageResource(FindInteractionListEntity.ViewpointDto data) {
        return 1 == data.getUserViewpoint()
                ? R.mipmap.res_app_knowledge_yet_thumb_up
                : R.mipmap.res_app_answer_list_white_good_icon;
    }

    /**
     * This mirrors the pros rule for value 2. The two sides can never both show the thumb-up icon,
     * because userViewpoint can match only one of them.
     */
    private int parseConsLabelImageResource(FindInteractionListEntity.ViewpointDto data) {
        return 2 == data.getUserViewpoint()
                ? R.mipmap.res_app_knowledge_yet_thumb_up
                : R.mipmap.res_app_answer_list_white_good_icon;
    }

}
