/*
 * Binds answer entries to rows showing the author's name, organisation, content, time and avatar.
 * Data arrives through initAdapterData and the callback through setClick. Rows whose entry carries
 * the true delete flag show a delete area, and tapping it reports the row position through
 * AnswerAdapterClick.onItemClick. An author named 匿名 gets the anonymous placeholder avatar and no
 * profile click.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;

import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.FindAnswerContentListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class FindAnswerListAdapter extends RecyclerView.Adapter<FindAnswerListAdapter.FindAnswerListViewHolder> {
    private Context mContext;
    private List<FindAnswerContentListEntity> mList;
    /**
     * Read when the delete area is tapped, so it must be set through setClick before then.
     */
    private AnswerAdapterClick mClick;

    public FindAnswerListAdapter(Context context) {
        mContext = context;
    }

    public interface AnswerAdapterClick {
        void onItemClick(int position);
    }

    /**
     * 初始化数据
     *
     * @param listEntities
     */
    public void initAdapterData(List<FindAnswerContentListEntity> listEntities) {
        // Stores the caller's list reference and redraws every row. A null list makes getItemCount
        // return 0.
        this.mList = listEntities;
        notifyDataSetChanged();
    }

    public void setClick(AnswerAdapterClick click) {
        this.mClick = click;
    }

    @Override
    public FindAnswerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_find_answer_content, parent, false);
        return new FindAnswerListViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(FindAnswerListViewHolder holder, final int position) {
        FindAnswerContentListEntity entity = mList.get(position);
        holder.mName.setText(entity.getUserName());
        // Only null is checked, so an empty bottom-two org name is shown as empty text. Otherwise
        // the fallback order is the org name, then the fixed staff label.
        if (entity.getBottomTwoOrgName() != null) {
            holder.mOrgName.setText(entity.getBottomTwoOrgName());
        } else if (entity.getOrgName() != null) {
            holder.mOrgName.setText(entity.getOrgName());
        } else {
            holder.mOrgName.setText("公司职员");
        }
        // Set as plain text, unlike the question list, which renders markup through Html.fromHtml.
        holder.mContent.setText(entity.getContent());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // When createTime is null the time text is cleared, so a recycled holder does not keep the
        // previous row's time.
        if (entity.getCreateTime() != null) {
            holder.mTime.setText(entity.getCreateTime());
        } else {
            holder.mTime.setText("");
        }
        // Anonymous answers get the anonymous placeholder and no avatar click. The avatar click
        // attached by an earlier bind of a recycled holder is removed.
        if ("匿名".equals(entity.getUserName())) {
            ImageUtil.loadQuarter(holder.mHeader, R.mipmap.res_app_ask_anonymous_head_img, entity.getUserImageUrl());
            holder.mHeader.setOnClickListener(null);
        } else {
            ImageUtil.loadQuarter(holder.mHeader, R.mipmap.res_app_default_avatar, entity.getUserImageUrl());
            Avatar.attachClick(holder.mHeader, entity.getCreateUser());
        }

        // Only a flag equal to BooleanEnum.True's value shows the delete area; any other value
        // hides it.
        if (BooleanEnum.True.getValue() == entity.getCanDeleteFlag()) {
            holder.mDelete.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind, carrying the position of this bind.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onItemClick(position);
                }
            });
        } else {
            // Hiding the area also keeps taps off any listener left from an earlier bind.
            holder.mDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * Caches the row's child views once per inflated row. The avatar is a RoundedImageView.
     */
    class FindAnswerListViewHolder extends RecyclerView.ViewHolder {
        TextView mName, mOrgName, mContent, mTime;
        RoundedImageView mHeader;
        RelativeLayout mDelete;

        public FindAnswerListViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_item_find_answer_name);
            mOrgName = (TextView) itemView.findViewById(R.id.tv_item_find_answer_professional);
            mContent = (TextView) itemView.findViewById(R.id.tv_item_find_answer_content);
            mTime = (TextView) itemView.findViewById(R.id.tv_item_find_answer_time);
            mHeader = (RoundedImageView) itemView.findViewById(R.id.iv_item_find_answer_header);
            mDelete = (RelativeLayout) itemView.findViewById(R.id.ll_item_find_answer_delete);
        }
    }
}
