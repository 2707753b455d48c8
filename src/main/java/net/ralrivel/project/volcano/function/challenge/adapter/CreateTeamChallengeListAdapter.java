/*
 * Lists teams that can be picked for a team challenge and keeps exactly one checked. initAdapter
 * stores the list, and each row shows only the team's org name and a check icon. A tap moves the
 * check flag inside the entities, reports the team's name and code through
 * CreateTeamChallengeClick, and redraws the list. The callback must be set before binding, because
 * the tap listener is attached only when mClick is non-null.
 */
package net.ralrivel.project.volcano.function.challenge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.TeamChallengeRecommendTeam;
import net.ralrivel.project.volcano.R;

public class CreateTeamChallengeListAdapter extends RecyclerView.Adapter<CreateTeamChallengeListAdapter.CreateTeamChallengeListViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list itself, and its check flags are changed directly when the user taps
     * a row.
     */
    private List<TeamChallengeRecommendTeam> mEntity;
    private CreateTeamChallengeClick mClick;

    public CreateTeamChallengeListAdapter(Context context) {
        mContext=context;
    }

    public void setClick(CreateTeamChallengeClick click) {
        mClick = click;
    }

    /**
     * 设置数据
     * */
    public  void initAdapter(List<TeamChallengeRecommendTeam> entity){
        mEntity=entity;
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CreateTeamChallengeListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contentView= LayoutInflater.from(mContext).inflate(R.layout.item_rc_create_team_challenge,viewGroup,false);
        return new CreateTeamChallengeListViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull CreateTeamChallengeListViewHolder holder, int position) {
        final TeamChallengeRecommendTeam entity=mEntity.get(position);
        holder.mName.setText(entity.getOrgName());
        // Check state comes only from the entity flag, so the icon always matches the data after
        // each redraw.
        if(entity.isCheck()){
            holder.mIvCheckState.setBackgroundResource(R.mipmap.res_app_create_person_challenge_cb_check);
        }else{
            holder.mIvCheckState.setBackgroundResource(R.mipmap.res_app_create_person_challenge_cb_normal);
        }
        // Rows bound while no callback is set get no tap listener and stay unselectable.
        if (mClick!=null){
            holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the entity from the list at tap time using the position captured when
                    // the row was bound.
                    TeamChallengeRecommendTeam recommendTeam=mEntity.get(position);
                    // Only the tapped index ends up checked and every other row is cleared, so at
                    // most one team is selected at a time.
                    for(int j=0;j<mEntity.size();j++){
                        if(j==position){
                            mEntity.get(j).setCheck(true);
                        }else{
                            mEntity.get(j).setCheck(false);
                        }
                    }
                    // Reports the tapped team's org name and org code, and then redraws every row
                    // so the old check icon clears.
                    mClick.changeCheckTeam(recommendTeam.getOrgName(),recommendTeam.getOrgCode());
                    CreateTeamChallengeListAdapter.this.notifyDataSetChanged();
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows.
        return (mEntity != null) && (mEntity.size() > 0) ? mEntity.size() : 0;
    }

    class CreateTeamChallengeListViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout mParentLayout;
        ImageView mIvCheckState;
        TextView mName;
        public CreateTeamChallengeListViewHolder(@NonNull View itemView) {
            super(itemView);
            mParentLayout=itemView.findViewById(R.id.rl_create_team_challenge_parent);
            mIvCheckState=itemView.findViewById(R.id.iv_create_team_challenge_check_state);
            mName=itemView.findViewById(R.id.tv_create_team_challenge_name);
        }
    }

    public interface CreateTeamChallengeClick{
        void  changeCheckTeam(String name,String code);
    }
}
