/*
 * Shows user search results as rows with an avatar, real name and organization, and passes the
 * chosen user to a caller-supplied listener. initData replaces the list and refreshes. Tapping a
 * row sends the name and id to the listener, unless the row is the current user, in which case a
 * toast is shown.
 */
package net.ralrivel.project.volcano.function.challenge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.PersonChallengeSearchInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * 创建个人挑战搜索适配器
 */

public class PersonChallengeSearchAdapter extends RecyclerView.Adapter<PersonChallengeSearchAdapter.PersonChallengeSearchViewHolder> {

    private Context mContext;
    private List<PersonChallengeSearchInfoEntity> mEntities;
    /**
     * Must be set through setClick before a row is tapped, because the click handler calls it
     * without a null check.
     */
    private PersonChallengeSearchItemClick mClick;

    public PersonChallengeSearchAdapter(Context context) {
        mContext = context;
    }

    public void setClick(PersonChallengeSearchItemClick click) {
        mClick = click;
    }

    /**
     * 初始化数据
     */
    public void initData(List<PersonChallengeSearchInfoEntity> entities) {
        // Keeps the caller's list reference and asks the RecyclerView to rebind every visible row.
        this.mEntities = entities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PersonChallengeSearchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_person_challenge_search, viewGroup, false);
        return new PersonChallengeSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonChallengeSearchViewHolder holder, int position) {
        // Position is always below getItemCount, so the list is non-null whenever a row is bound.
        final PersonChallengeSearchInfoEntity entity = mEntities.get(position);
        // loadQuarter 加载图片
        ImageUtil.loadQuarter(holder.mHead, R.mipmap.res_app_default_user_no_head, entity.getImageUrl());
        holder.mName.setText(entity.getRealName());
        holder.mOrg.setText(entity.getOrgName());

        // A new listener is attached on every bind, capturing this position's entity, so a
        // recycled holder never reports its previous user.
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no current user id, a tap does nothing.
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    if (UserManager.getInstance().getCurrentUserId().equals(entity.getUserId())) {
                        Toast.makeText(mContext, "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        // Passes the real name first and the user id second, matching the
                        // interface's parameter order.
                        mClick.onItemClick(entity.getRealName(), entity.getUserId());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report 0 rows.
        return mEntities != null && mEntities.size() > 0 ? mEntities.size() : 0;
    }

    class PersonChallengeSearchViewHolder extends RecyclerView.ViewHolder{

        RoundedImageView mHead;
        TextView mName;
        TextView mOrg;
        RelativeLayout mParent;

        public PersonChallengeSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_person_challenge_search_parent);
            mHead = (RoundedImageView) itemView.findViewById(R.id.iv_create_person_challenge_head);
            mName = (TextView) itemView.findViewById(R.id.tv_create_person_challenge_name);
            mOrg = (TextView) itemView.findViewById(R.id.tv_create_person_challenge_org);
        }
    }

    /**
     * Receives the display name and user id of the chosen opponent.
     */
    public interface PersonChallengeSearchItemClick{
        void onItemClick(String name,String id);
    }

}
