/*
 * Supplies rows for a RecyclerView list, always reporting ten rows. Each row is inflated from the
 * square item layout when its holder is created. onBindViewHolder sets nothing, so every row shows
 * the layout as inflated, and the holder keeps no child view references.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.ralrivel.project.volcano.R;

/**
 * @description 发现广场适配器
 */
public class FindSquareListAdapter extends RecyclerView.Adapter<FindSquareListAdapter.FindSquareViewHolder>  {

    private Context mContext;

    public FindSquareListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public FindSquareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout parameters but not attached, because
        // RecyclerView attaches it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_square_fragment, parent, false);
        return new FindSquareViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(FindSquareViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is the fixed value 10, whatever data exists.
        return 10;
    }

    class FindSquareViewHolder extends RecyclerView.ViewHolder {
        public FindSquareViewHolder(View itemView) {
            super(itemView);
        }
    }
}
