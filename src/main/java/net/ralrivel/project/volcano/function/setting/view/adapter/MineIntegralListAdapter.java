/*
 * Lists score history entries from a paginated entity, each showing a title taken from the entry's
 * label or its ScoreRuleEnum, the creation time and a signed score change. Entries of the
 * daily-limit rule type override both the change and the title. Row taps go to
 * IntegralAdapterClick with the position, and initAdapter replaces the entity and redraws.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.dictionary.ScoreRuleEnum;
import net.ralrivel.project.corelib.entity.MineIntegralListEntity;
import net.ralrivel.project.corelib.entity.MineIntegralListInfoEntity;
import net.ralrivel.project.volcano.R;

public class MineIntegralListAdapter  extends RecyclerView.Adapter<MineIntegralListAdapter.MineIntegralViewHolder>{

    private Context mContext;
    private MineIntegralListEntity mEntity;
    private IntegralAdapterClick mClick;

    public MineIntegralListAdapter(Context context){
        mContext = context;
    }

    public void setClick(IntegralAdapterClick click){
        mClick = click;
    }

    public interface IntegralAdapterClick{
        void onItemClick(int positon);
    }

    /**
     * getPaginateData() must be non-null for any entity passed here, because getItemCount reads
     * its size.
     */
    public void initAdapter(MineIntegralListEntity entity){
        this.mEntity = entity;
        notifyDataSetChanged();
    }

    @Override
    public MineIntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_mine_integral_list, parent, false);
        return new MineIntegralViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MineIntegralViewHolder holder, final int position) {
        // parse can return null for an unknown rule type, which the title branch below handles.
        MineIntegralListInfoEntity entity = mEntity.getPaginateData().get(position);
        ScoreRuleEnum scoreRuleEnum = ScoreRuleEnum.parse(entity.getRuleType());
        // A server-given label wins; the enum label is only a fallback, and with neither the title
        // is cleared.
        if(entity.getScoreRuleLabel() != null){
            holder.mTitle.setText(entity.getScoreRuleLabel());
        }else if(scoreRuleEnum != null) {
            holder.mTitle.setText(scoreRuleEnum.getLabel());
        }else{
            holder.mTitle.setText("");
        }
        holder.mTime.setText(entity.getCreatTime());
        // directType 1 prefixes "+" and any other value "-": a change of 5 shows as "+5" or "-5".
        if(1==entity.getDirectType()){
            holder.mChange.setText("+" + String.valueOf(entity.getUsableScoreChange()));
        }else{
            holder.mChange.setText( "-" + String.valueOf(entity.getUsableScoreChange()));
        }
        // This runs after the title and change are set and overwrites both, so a daily-limit row
        // shows its dayMaxScore with no sign (e.g. "20") and the enum label.
        if(ScoreRuleEnum.EveryDayLimit.getValue() == entity.getRuleType()) {
            holder.mChange.setText(""+entity.getDayMaxScore());
            holder.mTitle.setText(ScoreRuleEnum.EveryDayLimit.getLabel());
        }

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mClick must be set through setClick before rows are tapped.
                mClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null entity or empty page gives zero rows.
        return mEntity != null && mEntity.getPaginateData().size() > 0? mEntity.getPaginateData().size():0;
    }


    class MineIntegralViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLayout;
        TextView mTitle;
        TextView mTime;
        TextView mChange;
        public MineIntegralViewHolder(View itemView) {
            super(itemView);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.rl_integral_parent);
            mTitle =(TextView) itemView.findViewById(R.id.tv_item_integral_title);
            mTime = (TextView) itemView.findViewById(R.id.tv_item_integral_time);
            mChange = (TextView) itemView.findViewById(R.id.tv_item_integral_num_change);
        }
    }
}
