/*
 * Lists people who can be picked as a challenge opponent and keeps exactly one of them checked.
 * initAdapter stores the list and a type that decides how each score is shown. Tapping a row moves
 * the check flag inside the entities themselves and reports the choice through the
 * CreatePersonChallengeClick callback. The callback has to be set before rows are bound, because
 * the tap listener is attached only while mClick is non-null.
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

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.entity.PerosonChallengeRecommendEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class CreatePersonChallengeListAdapter extends RecyclerView.Adapter<CreatePersonChallengeListAdapter.CreatePersonChallengeListViewHolder> {

    private Context mContext;
    private List<PerosonChallengeRecommendEntity> mEntities;
    private CreatePersonChallengeClick mClick;
    /**
     * Chooses the score format. Types 1 and 2 show the raw score in points, and any other type
     * runs it through converScore and shows hours.
     */
    private int mType;

    public CreatePersonChallengeListAdapter(Context context) {
        mContext=context;
    }

    public void setClick(CreatePersonChallengeClick click) {
        mClick = click;
    }

    /**
     * 设置数据
     * */
    public void initAdapter(List<PerosonChallengeRecommendEntity> entity,int type){
        // The check state lives in these entities, so the caller's objects are changed directly
        // when the user taps a row.
        mEntities=entity;
        mType=type;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CreatePersonChallengeListViewHolder onCreateViewHolder(@NonNull  ViewGroup viewGroup, int i) {
        View contentView= LayoutInflater.from(mContext).inflate(R.layout.item_rc_create_person_challenge,viewGroup,false);
        return new CreatePersonChallengeListViewHolder(contentView);
        }

    @Override
    public void onBindViewHolder(@NonNull CreatePersonChallengeListViewHolder holder, int position) {
        final PerosonChallengeRecommendEntity entity=mEntities.get(position);
        ImageUtil.loadQuarter(holder.mHead,R.mipmap.res_app_default_user_no_head,entity.getImageUrl());
        Avatar.attachClick(holder.mHead,entity.getUserId());
        // The self label is used only when a current user id is present and equals this row's user
        // id. Otherwise the row shows the real name.
        if(AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId())&&UserManager.getInstance().getCurrentUserId().equals(entity.getUserId())){
            holder.mName.setText("我自己");
        }else{
            holder.mName.setText(entity.getRealName());
        }
        holder.mOrg.setText(entity.getOrgName());
        if(entity.isCheck()){
            holder.mIvCheckState.setBackgroundResource(R.mipmap.res_app_create_person_challenge_cb_check);
        }else{
            holder.mIvCheckState.setBackgroundResource(R.mipmap.res_app_create_person_challenge_cb_normal);
        }
        if(1==mType||2==mType){
            holder.mScore.setText(String.valueOf(entity.getScore())+"分");
        }else{
            holder.mScore.setText(converScore(entity.getScore())+"小时");
        }
        // With no callback set, rows are not tappable at all. A callback set later only takes
        // effect for rows bound after it.
        if (mClick!=null){
            holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks only the tapped index as checked and clears every other row, so at
                    // most one row is selected. notifyDataSetChanged then redraws all check icons.
                    for(int j=0;j<mEntities.size();j++){
                        if(j==position){
                            mEntities.get(j).setCheck(true);
                        }else{
                            mEntities.get(j).setCheck(false);
                        }
                    }
                    // The score is cast to int, which drops the fraction, so 12.7 is reported as
                    // 12.
                    mClick.changeCheckPerson(entity.getRealName(),entity.getUserId(),(int)entity.getScore());
                    CreatePersonChallengeListAdapter.this.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Divides by 60 and rounds to one decimal, then drops a trailing ".0". For example, 90 gives
     * "1.5", 120 gives "2.0" and then "2", and 59 rounds to "1.0" and then "1". Zero or negative
     * input returns "0" without any division.
     */
    private String converScore(double second){
        String haoshi="";
        if(second <= 0){
            return "0";
        }
        float ftime=(float)second/60;
        String stime=String.valueOf(ftime);
        // String.format uses the default locale, so the decimal separator may not be a dot. The
        // strip step removes the last two characters either way.
        stime=String.format("%.1f", ftime).toString();
        haoshi = stime.substring(stime.length()-1, stime.length());
        if (haoshi.endsWith("0")){
            stime=stime.substring(0, stime.length()-2);
        }
        return stime;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, which keeps onBindViewHolder from reading a
        // list that has not been set.
        return (mEntities != null) && (mEntities.size() > 0) ? mEntities.size() : 0;
    }

    class CreatePersonChallengeListViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout mParentLayout;
        ImageView mIvCheckState;
        RoundedImageView mHead;
        TextView mName;
        TextView mOrg;
        TextView mScore;

        public CreatePersonChallengeListViewHolder(@NonNull View itemView) {
            super(itemView);
            mParentLayout=itemView.findViewById(R.id.rl_create_person_challenge_parent);
            mIvCheckState=itemView.findViewById(R.id.iv_create_person_challenge_check_state);
            mHead=itemView.findViewById(R.id.iv_create_person_challenge_head);
            mName=itemView.findViewById(R.id.tv_create_person_challenge_name);
            mOrg=itemView.findViewById(R.id.tv_create_person_challenge_org);
            mScore=itemView.findViewById(R.id.tv_create_person_challenge_score);
        }
    }

    public interface CreatePersonChallengeClick{
        void  changeCheckPerson(String name,String userId,int score);
    }
}
