/*
 * Shows a RecyclerView list of team-challenge search results, one organisation name per row, and
 * reports the chosen row to a listener set through setClick. initData swaps in the list and
 * redraws, and onBindViewHolder attaches a click handler that compares the row's org code with the
 * signed-in user's. The user's own organisation is refused with a toast, and any other row's code
 * and name go to the listener.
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

import java.util.List;

import net.ralrivel.project.corelib.entity.TeamChallengeSearchInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

public class TeamChallengeSearchAdapter extends RecyclerView.Adapter<TeamChallengeSearchAdapter.TeamChallengeSearchViewHolder>
{
    private Context mContext;

    /**
     * Held by reference, not copied; it stays null until initData is called, and getItemCount
     * treats null as an empty list.
     */
    private List<TeamChallengeSearchInfoEntity> mEntities;

    private TeamChallengeSearchItemClick mClick;

    public TeamChallengeSearchAdapter(Context context) {
        this.mContext = context ;
    }

    /**
     * Receives the code and name of the chosen organisation, only when that code differs from the
     * signed-in user's own.
     */
    public interface TeamChallengeSearchItemClick
    {
        void onItemClick(String orgCode,String orgName);
    }

    public void setClick(TeamChallengeSearchItemClick click) {
        mClick = click;
    }

    /**
     * Replaces the whole list and redraws every row; null or an empty list leaves zero rows.
     */
    public void initData(List<TeamChallengeSearchInfoEntity> entities)
    {
        this.mEntities = entities;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TeamChallengeSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_rc_team_challenge_search, parent, false);
        return new TeamChallengeSearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamChallengeSearchViewHolder holder, int position) {
        final TeamChallengeSearchInfoEntity entity = mEntities.get(position);
        holder.mName.setText(entity.getOrgName());
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user has no org code, the tap does nothing at all.
                if (UserManager.getInstance().getCurrentUser().getOrgCode() != null) {
                    if (UserManager.getInstance().getCurrentUser().getOrgCode().equals(entity.getOrgCode())){
                        Toast.makeText(mContext, "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }else {
                        mClick.onItemClick(entity.getOrgCode(),entity.getOrgName());
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView asks for no rows before initData runs.
        return (mEntities != null && mEntities.size() > 0) ? mEntities.size() : 0;
    }

    class TeamChallengeSearchViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout mParent ;
        TextView mName ;

        public TeamChallengeSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_create_team_challenge_parent) ;
            mName = (TextView) itemView.findViewById(R.id.tv_create_team_challenge_name) ;
        }
    }
}
