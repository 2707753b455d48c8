/*
 * Lists challenge invitations sent to the current user, one row per entity, showing the sender's
 * avatar, name and organisation. Each row also builds a sentence from the challenge type and wager
 * score. acceptState decides whether the row shows a coloured status label or accept and refuse
 * buttons. Button taps report the entity id through the MineInvitationOnClick callback, which must
 * be registered with setClick before the buttons are tapped.
 */
package net.ralrivel.project.volcano.function.challenge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.MineInvitationChallengeInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class MineInvitationChallengeAdapter extends RecyclerView.Adapter<MineInvitationChallengeAdapter.InvitationViewHolder> {
    private Context mContext;
    private List<MineInvitationChallengeInfoEntity> mEntities;

    public void setClick(MineInvitationOnClick click) {
        mClick = click;
    }

    public MineInvitationChallengeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void initAdapter(List<MineInvitationChallengeInfoEntity> entities) {
        this.mEntities = entities;
        notifyDataSetChanged();
    }

    /**
     * Caches the row views of item_rc_mine_invitation_challenge, including the state label and the
     * accept and refuse buttons.
     */
    class InvitationViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mHead;
        TextView mName;
        TextView mContent;
        TextView mState;
        TextView mOrg;
        TextView mAccept;
        TextView mRefuse;
        RelativeLayout mChangeChallengeParent;

        public InvitationViewHolder(@NonNull View itemView) {
            super(itemView);
            mHead = itemView.findViewById(R.id.iv_challenge_head);
            mName = itemView.findViewById(R.id.tv_invitation_challenge_name);
            mContent = itemView.findViewById(R.id.tv_invitation_challenge_content);
            mState = itemView.findViewById(R.id.ll_invitation_state);
            mOrg = itemView.findViewById(R.id.tv_invitation_challenge_org);
            mAccept = itemView.findViewById(R.id.ll_invitation_accept);
            mRefuse = itemView.findViewById(R.id.ll_invitation_refused);
            mChangeChallengeParent = itemView.findViewById(R.id.rl_invitation_parent);
        }
    }

    @NonNull
    @Override
    public InvitationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_mine_invitation_challenge, viewGroup, false);
        return new InvitationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvitationViewHolder holder, int position) {
        // Read from the current user on every bind, so a change of score name shows on the next
        // rebind.
        String scoreName = UserManager.getInstance().getCurrentUser().getScoreName();
        MineInvitationChallengeInfoEntity entity = mEntities.get(position);
        ImageUtil.loadQuarter(holder.mHead, R.mipmap.res_app_default_user_no_head, entity.getImageUrl());
        holder.mName.setText(entity.getUserName());
        holder.mOrg.setText(entity.getOrgName());

        // An etype other than 1 or 2 leaves type empty, so the quotation marks in the sentence
        // enclose nothing.
        String type = "";
        if (1 == entity.getEtype()) {
            type = scoreName + "挑战";
        } else if (2 == entity.getEtype()) {
            type = "学分挑战";
        }

        // The day count is the fixed literal 7, not a value from the entity, while the wager
        // amount comes from getWagerScore.
        holder.mContent.setText("向你发起" + "7" + "日“" + type + "”" + "，并押" + String.valueOf(entity.getWagerScore()) + scoreName + "。");
        // accept state: 1 accepted, 2 refused, 3 pending
        if (1 == entity.getAcceptState()) {
            holder.mAccept.setVisibility(View.GONE);
            holder.mRefuse.setVisibility(View.GONE);
            holder.mState.setVisibility(View.VISIBLE);
            holder.mState.setTextColor(Color.parseColor("#B4D5FB"));
            holder.mState.setText("已接受");
        } else if (2 == entity.getAcceptState()) {
            holder.mAccept.setVisibility(View.GONE);
            holder.mRefuse.setVisibility(View.GONE);
            holder.mState.setVisibility(View.VISIBLE);
            holder.mState.setTextColor(Color.parseColor("#FFA49F"));
            holder.mState.setText("已拒绝");
        } else if (3 == entity.getAcceptState()) {
            holder.mAccept.setVisibility(View.VISIBLE);
            holder.mRefuse.setVisibility(View.VISIBLE);
            holder.mState.setVisibility(View.GONE);
            holder.mAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onAcceptOnClick(entity.getId());
                }
            });
            holder.mRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onRefuseOnClick(entity.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return ((mEntities != null) && (mEntities.size() > 0)) ? mEntities.size() : 0;
    }

    /**
     * Assigned only by setClick and used only from the accept and refuse listeners.
     */
    private MineInvitationOnClick mClick;

    public interface MineInvitationOnClick {
        void onAcceptOnClick(String id);

        void onRefuseOnClick(String id);
    }
}
