/*
 * Shows a fixed row of seven tiles for a streak of consecutive sign-ins. setContinueData supplies
 * a score list and a state list by tile position and redraws the row. A state of "1" gives a gray
 * tile with the check icon and no day number. Any other state gives a red tile that shows day
 * number position + 1. Each tile shows its score followed by the current user's score name.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

public class SignInContinueAdapter extends RecyclerView.Adapter<SignInContinueAdapter.SignInContinueViewHolder> {
    private Context mContext;
    private List<Integer> mScores;
    private List<String> mStates;

    public SignInContinueAdapter(Context context) {
        mContext = context;
    }

    /**
     * The item count does not depend on these lists, so this must run before the first bind, and
     * both lists need at least seven entries.
     */
    public void setContinueData(List<Integer> scores, List<String> states) {
        mScores = scores;
        mStates = states;
        notifyDataSetChanged();
    }

    @Override
    public SignInContinueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_home_sign_continue_day, parent,
                false);
        return new SignInContinueViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SignInContinueViewHolder holder, int position) {
        // Calling equals on the literal makes a null state count as not yet signed in.
        if ("1".equals(mStates.get(position))) {
            //1已经打卡
            holder.mBgLayout.setBackgroundResource(R.drawable.res_app_shape_round_bbb_bg);
            holder.mIntegral.setTextColor(Color.parseColor("#bbbbbb"));
            holder.mContinueState.setVisibility(View.VISIBLE);
            holder.mDays.setVisibility(View.GONE);
        } else {
            //未打卡
            holder.mBgLayout.setBackgroundResource(R.drawable.res_app_shape_round_ff726a_bg);
            holder.mIntegral.setTextColor(Color.parseColor("#ff726a"));
            holder.mContinueState.setVisibility(View.GONE);
            holder.mDays.setVisibility(View.VISIBLE);
            // Tiles are numbered from one, so position 0 shows "1".
            holder.mDays.setText(String.valueOf(position + 1));
        }
        // For example, a score of 10 shows as "10" with the user's score name directly after it.
        holder.mIntegral.setText(String.valueOf(mScores.get(position)) + UserManager.getInstance().getCurrentUser().getScoreName());
    }

    @Override
    public int getItemCount() {
        // Always seven tiles, whatever the size of the lists.
        return 7;
    }

    class SignInContinueViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mBgLayout;
        TextView mIntegral;
        TextView mDays;
        ImageView mContinueState;
        View mView;

        public SignInContinueViewHolder(View itemView) {
            super(itemView);
            mBgLayout = (RelativeLayout) itemView.findViewById(R.id.rl_dialog_home_sign_continue);
            mIntegral = (TextView) itemView.findViewById(R.id.tv_dialog_home_sign_continue_integral);
            mDays = (TextView) itemView.findViewById(R.id.tv_dialog_home_sign_continue);
            mContinueState = (ImageView) itemView.findViewById(R.id.iv_dialog_home_sign_continue);
            mView = itemView.findViewById(R.id.view_dialog_home_sign_continue);
        }
    }
}
