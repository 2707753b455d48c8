/*
 * Supplies a RecyclerView with rows inflated from the footprint item layout, one holder per row.
 * The item count is fixed at ten and binding sets nothing, so every row shows the layout as
 * defined.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.ralrivel.project.volcano.R;

public class SettingFootprintAdapter extends RecyclerView.Adapter<SettingFootprintAdapter.FootprintViewHolder>{
    private Context mContext;
    public SettingFootprintAdapter(Context context) {
        mContext = context;
    }

    @Override
    public FootprintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_footprint_fragment, parent, false);
        return new FootprintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FootprintViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant ten, independent of any data.
        return 10;
    }

    /**
     * Holds only the row view; no child views are looked up.
     */
    class FootprintViewHolder extends RecyclerView.ViewHolder{

        public FootprintViewHolder(View itemView) {
            super(itemView);
        }
    }
}
