/*
 * Binds a list of MenuItem entries to rows of an icon, text and divider for TopRightMenu. It reads
 * that menu's colors and divider at bind time. Each row's text is colored as selected when its
 * item carries the selected flag or its position equals selectedItem. A tap forwards the position
 * to the listener, dismissing the menu first, then moves the selection to the tapped row and
 * rebinds every row. setData and setShowIcon replace state and redraw all rows.
 */
package net.ralrivel.project.corelib.widget.toprightmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.widget.R;

/**
 * menu adapter
 */
public class TRMenuAdapter extends RecyclerView.Adapter<TRMenuAdapter.TRMViewHolder> {

    private Context mContext;
    private TopRightMenu mTopRightMenu;
    private List<MenuItem> menuItemList;
    private TopRightMenu.OnMenuItemClickListener onMenuItemClickListener;
    private boolean showIcon;
    /**
     * Index of the highlighted row; it starts from the constructor's pos and then follows the last
     * tapped row.
     */
    private int selectedItem = 0;

    public TRMenuAdapter(Context context, TopRightMenu topRightMenu, List<MenuItem> menuItemList, boolean showIcon, int pos) {
        this.mContext = context;
        this.mTopRightMenu = topRightMenu;
        this.menuItemList = menuItemList;
        this.showIcon = showIcon;
        this.selectedItem = pos;
    }

    public void setData(List<MenuItem> data) {
        this.menuItemList = data;
        notifyDataSetChanged();
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        notifyDataSetChanged();
    }


    @Override
    public TRMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.trm_item_popup_menu_list, parent, false);
        return new TRMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TRMViewHolder holder, final int position) {
        MenuItem menuItem = menuItemList.get(position);
        holder.itemView.setPadding(0, 0, 0, 0);
        if (showIcon) {
            holder.icon.setVisibility(View.VISIBLE);
            int resId = menuItem.getIcon();
            // Negative icon ids are mapped to 0, which clears the image instead of looking up a
            // missing resource.
            holder.icon.setImageResource(resId < 0 ? 0 : resId);
            holder.text.setGravity(Gravity.LEFT);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.text.setGravity(Gravity.CENTER);
        }
        // Either source of selection highlights a row. Both are updated together on tap, so after
        // a tap only the tapped row matches.
        if (menuItem.isSelected() || selectedItem == position) {
            holder.text.setTextColor(mTopRightMenu.getSelectedColor());
        } else {
            holder.text.setTextColor(mTopRightMenu.getNormalColor());
        }
        holder.text.setText(menuItem.getText());

        if (mTopRightMenu.getDivider() != null) {
            holder.divider.setImageDrawable(mTopRightMenu.getDivider());
            // The divider is hidden under the last row only. For example, with 3 items, position 2
            // has no divider.
            holder.divider.setVisibility(getItemCount() == position + 1 ? View.GONE : View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // The adapter position is captured at bind time and is what the listener receives; the
        // selection update below uses the bound position.
        final int pos = holder.getAdapterPosition();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed only when a listener is set, and before that listener
                // runs.
                if (onMenuItemClickListener != null) {
                    mTopRightMenu.dismiss();
                    onMenuItemClickListener.onMenuItemClick(pos);
                }
                // Clears every item's flag so exactly one item ends up selected, then rebinds all
                // rows to repaint the colors.
                for (MenuItem item : menuItemList) {
                    item.setSelected(false);
                }
                selectedItem = position;
                menuItemList.get(position).setSelected(true);
                TRMenuAdapter.this.notifyDataSetChanged();

            }
        });
    }

    /**
     * An id of -1 means no drawable for that state. The pressed state is added before the empty
     * default state because a StateListDrawable uses the first state that matches.
     */
    private StateListDrawable addStateDrawable(Context context, int idNormal, int idPressed) {
        StateListDrawable sd = new StateListDrawable();
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
        sd.addState(new int[]{android.R.attr.state_pressed}, pressed);
        //默认背景
        sd.addState(new int[]{}, normal);
        return sd;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return menuItemList == null ? 0 : menuItemList.size();
    }

    public void setOnMenuItemClickListener(TopRightMenu.OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    class TRMViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        ImageView divider;
        ImageView icon;
        TextView text;

        TRMViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView;
            divider = (ImageView) itemView.findViewById(R.id.trm_menu_item_divider);
            icon = (ImageView) itemView.findViewById(R.id.trm_menu_item_icon);
            text = (TextView) itemView.findViewById(R.id.trm_menu_item_text);
        }
    }
}
