/*
 * Adapts a fixed list of six playback speeds to a RecyclerView. The checked speed is drawn in
 * orange and the others in white. Each row's height is an equal share of the player height. A
 * click only reports the position and speed factor to the listener; the highlight moves only when
 * the caller then calls setCurrentPosition. speedstr, speed and speedEntities are kept aligned by
 * index.
 */
package tv.danmaku.ijk.media.player.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.R;

public class MyReplayLiveSpeedAdapter extends RecyclerView.Adapter<MyReplayLiveSpeedAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private int playerHeight;
    private int parentHeight;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Labels and factors are parallel arrays: the label at index i describes speed[i], so both
     * must keep the same length and order.
     */
    private String[] speedstr = new String[]{"2.0X", "1.5X", "1.25X", "1.0X", "0.75X", "0.5X"};
    private float[] speed = new float[]{2f, 1.5f, 1.25f, 1.0f, 0.75f, 0.5f};
    private List<SpeedEntity> speedEntities = new ArrayList<>();
    private float currentSpeed;
    public MyReplayLiveSpeedAdapter(Context context, int playerHeight, float currentSpeed) {
        this.mContext = context;
        this.playerHeight = playerHeight;
        this.currentSpeed = currentSpeed;
        for (int i = 0; i < speedstr.length; i++) {
            SpeedEntity entity = new SpeedEntity();
            entity.setSpeedstr(speedstr[i]);
            entity.setSpeedf(speed[i]);
            // Uses exact float equality. A currentSpeed of 1.25f checks index 2; a value not in
            // the array leaves no row checked.
            if (speed[i] == currentSpeed) {
                entity.setChecked(true);
            }
            speedEntities.add(entity);
        }
    }

    /**
     * Clears every check, then checks only pos. pos must be between 0 and 5, or the list access
     * throws.
     */
    public void setCurrentPosition(int pos){
        this.currentSpeed = pos;
        doSelected();
        speedEntities.get(pos).setChecked(true);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.speed_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        int speedCount = speedstr.length;
        // Uses integer division. For example, a playerHeight of 600 gives 100 px per row, and 605
        // also gives 100, leaving 5 px unused.
        layoutParams.height = playerHeight / speedCount;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SpeedEntity entity = speedEntities.get(position);
        holder.speedTv.setText(speedstr[position]);
        if (entity.getChecked()) {
            holder.speedTv.setTextColor(mContext.getResources().getColor(R.color.orange_FF726A));
        } else {
            holder.speedTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // The position is stored as a tag so the shared click listener can tell which row was
        // tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return speedstr.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView speedTv;

        public ViewHolder(View convertView) {
            super(convertView);
            speedTv = (TextView) convertView.findViewById(R.id.speed_tv);
        }
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag(), speed[(Integer) v.getTag()]);
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position, float speed);
    }

    public void setOnItemClickListener(MyReplayLiveSpeedAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Unchecks every entry so that, after a new one is set, at most one row stays highlighted.
     */
    private void doSelected() {
        for (SpeedEntity entity : speedEntities) {
            entity.setChecked(false);
        }
    }
}
