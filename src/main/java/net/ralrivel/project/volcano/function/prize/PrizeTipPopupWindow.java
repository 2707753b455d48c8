/*
 * Shows a full-screen popup stating how many times each user may draw and listing the prizes from
 * a CandidateEntity. The constructor inflates the layout, binds it, writes the limit text,
 * attaches a vertical list, fills it from the entity's prize list when present, and then makes the
 * layout the popup's content. PrizeListAdapter creates one PrizeViewHolder per row, and each
 * holder shows one prize's image and name. onViewClicked simply dismisses the popup.
 */
package net.ralrivel.project.volcano.function.prize;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.CandidateEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * 抽奖未开放时的提示窗口：单人抽奖上限和奖品列表
 */
public class PrizeTipPopupWindow extends PopupWindow {

    TextView mTvPrizeUserLimit;
    RecyclerView mRvPrizeList;
    ImageView mIvPrizeClose;
    ImageView mIvPrize;

    public PrizeTipPopupWindow(Activity context, CandidateEntity entity) {
        View rootView = View.inflate(context, R.layout.prize_dialog_tip_layout, null);
        // The view fields are read right after this call, so it must stay before the lines that
        // use them.
        ButterKnife.bind(this, rootView);

        // The limit is concatenated into the sentence, so a limit of 3 yields 每人最多可抽奖3次.
        mTvPrizeUserLimit.setText("每人最多可抽奖" + entity.getUserLimit() + "次");
        PrizeListAdapter adapter = new PrizeListAdapter(context);
        mRvPrizeList.setLayoutManager(new LinearLayoutManager(context));
        mRvPrizeList.setAdapter(adapter);
        // A null prize list leaves the adapter empty instead of passing null to update.
        if (entity.getPrizeList() != null) {
            adapter.update(entity.getPrizeList());
        }

        setContentView(rootView);
        // Match-parent width and height make the popup cover the whole screen; being focusable
        // lets it receive key events such as back.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    /**
     * Closing is the only action; it has no parameters and does not check which view was tapped.
     */
    void onViewClicked() {
        dismiss();
    }

    /**
     * Creates each row from prize_tip_list_item; the data for a row is applied by
     * PrizeViewHolder.update.
     */
    private static class PrizeListAdapter extends BaseRecyclerViewAdapter<CandidateEntity.PaginateData> {

        PrizeListAdapter(@NonNull Activity context) {
            super(context);
        }

        @Override
        public ViewHolder<CandidateEntity.PaginateData> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new PrizeViewHolder(inflate(R.layout.prize_tip_list_item));
        }
    }

    private static class PrizeViewHolder extends BaseRecyclerViewAdapter.ViewHolder<CandidateEntity.PaginateData> {
        private final ImageView mImage;
        private final TextView mName;

        /**
         * Finds the image and name views once per holder, so rebinding a recycled row does not
         * search the view tree again.
         */
        PrizeViewHolder(@NonNull View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.iv_prize_item_image);
            mName = (TextView) itemView.findViewById(R.id.tv_prize_item_name);
        }

        @Override
        public void update(int position, CandidateEntity.PaginateData data) {
            // Each call overwrites both views, so a recycled row never keeps the previous prize's
            // image or name.
            ImageUtil.loadHalf(mImage, data.getPrizeImageUrl());
            mName.setText(data.getPrizeName());
        }
    }
}
