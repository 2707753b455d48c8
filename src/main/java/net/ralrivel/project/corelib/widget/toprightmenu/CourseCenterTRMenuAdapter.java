/*
 * Shows CourseCenterTopRightMenu's items as a list, highlighting the selected row with the menu's
 * selected colour and background. A tap may dismiss the menu, notifies whichever of the two click
 * listeners are set, then makes the tapped row the only selected one and rebinds every row.
 * Colours and the dismiss choice are read from the menu on each bind or click, so changes there
 * take effect on the next redraw.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.widget.R;

public class CourseCenterTRMenuAdapter extends RecyclerView.Adapter<CourseCenterTRMenuAdapter.TRMViewHolder> {
    private Context mContext;
    private CourseCenterTopRightMenu mTopRightMenu;
    private List<MenuItem> menuItemList;
    private boolean showIcon;
    /**
     * A row index treated as selected in addition to any item whose own selected flag is set. It
     * starts from defaultSelected and moves to each tapped row.
     */
    private int selectedItem = 0;

    public CourseCenterTRMenuAdapter(Context context, CourseCenterTopRightMenu topRightMenu, List<MenuItem> menuItemList, boolean showIcon, int defaultSelected) {
        this.mContext = context;
        this.mTopRightMenu = topRightMenu;
        this.menuItemList = menuItemList;
        this.showIcon = showIcon;
        this.selectedItem = defaultSelected;
    }

    /**
     * Replaces the list reference and rebinds. selectedItem is kept, so it now marks the same
     * index in the new list.
     */
    public void setData(List<MenuItem> menuItemList) {
        this.menuItemList = menuItemList;
        notifyDataSetChanged();
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        notifyDataSetChanged();
    }


    @Override
    public TRMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.trm_course_center_item_popup_menu_list, parent, false);
        return new TRMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TRMViewHolder holder, final int position) {
        MenuItem menuItem = menuItemList.get(position);

        // Padding is reset on every bind, so recycled rows always start with zero padding.
        holder.itemView.setPadding(0, 0, 0, 0);
        if (showIcon) {
            holder.icon.setVisibility(View.VISIBLE);
            int icon = menuItem.getIcon();
            // A negative icon id becomes 0, which leaves the image view with no drawable.
            holder.icon.setImageResource(icon >= 0 ? icon : 0);
            holder.text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.text.setGravity(Gravity.CENTER);
        }

        // Either test highlights a row. For example, with selectedItem 0 and item 2 flagged, rows
        // 0 and 2 both show as selected until a tap clears the flags and moves selectedItem.
        if (menuItem.isSelected()||selectedItem==position) {
            holder.text.setTextColor(mTopRightMenu.getSelectedColor());
            holder.menuItemContainer.setBackgroundResource(R.drawable.btn_course_center_classify_selected_bg);
        } else {
            holder.text.setTextColor(mTopRightMenu.getNormalColor());
            holder.menuItemContainer.setBackgroundResource(R.drawable.btn_course_center_classify_not_selected_bg);
        }

        holder.text.setText(menuItem.getText());
        // pos and position are both fixed when the row is bound and are used unchanged when the
        // tap arrives.
        final int pos = holder.getAdapterPosition();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener first dismisses the menu when getDismisMenu is true, then receives
                // pos. With both listeners set, both run and dismiss is called twice.
                if (onMenuItemClickListener != null) {
                    if (mTopRightMenu.getDismisMenu()) {
                        mTopRightMenu.dismiss();
                    }
                    onMenuItemClickListener.onMenuItemClick(pos);
                }
                if (onStutyStateItemCLickListener != null) {
                    if (mTopRightMenu.getDismisMenu()) {
                        mTopRightMenu.dismiss();
                    }
                    onStutyStateItemCLickListener.onStudyStateClick(pos);
                }
                // Clearing every flag before setting the tapped one leaves exactly one flagged
                // item, matching selectedItem.
                for (MenuItem item: menuItemList) {
                    item.setSelected(false);
                }
                selectedItem = position;
                menuItemList.get(position).setSelected(true);
                // A full rebind redraws the previously highlighted row in the normal style.
                notifyDataSetChanged();
            }
        });

    }

    private StateListDrawable addStateDrawable(Context context, int resId_normal, int resId_press) {
        StateListDrawable sd = new StateListDrawable();
        Drawable normal = resId_normal == -1 ? null : context.getResources().getDrawable(resId_normal);
        Drawable pressed = resId_press == -1 ? null : context.getResources().getDrawable(resId_press);
        sd.addState(new int[]{android.R.attr.state_pressed},
                pressed);
        sd.addState(new int[]{},
                normal);
        return sd;
    }

    @Override
    public int getItemCount() {
        return menuItemList == null ? 0 : menuItemList.size();
    }

    class TRMViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        ImageView divider, icon;
        TextView text;
        LinearLayout menuItemContainer;

        TRMViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView;
            icon = (ImageView) itemView.findViewById(R.id.trm_menu_item_icon);
            text = (TextView) itemView.findViewById(R.id.trm_menu_item_text);
            menuItemContainer = (LinearLayout) itemView.findViewById(R.id.ll_menu_item);
        }
    }

    /**
     * Two independent listeners: either, both or neither may be set, and the same tap reaches each
     * one that is.
     */
    private CourseCenterTopRightMenu.OnMenuItemClickListener onMenuItemClickListener;
    private CourseCenterTopRightMenu.OnStutyStateItemCLickListener onStutyStateItemCLickListener;

    public void setOnMenuItemClickListener(CourseCenterTopRightMenu.OnMenuItemClickListener o) {
        this.onMenuItemClickListener = o;
    }

    public void setOnStudyStateItemClickListener(CourseCenterTopRightMenu.OnStutyStateItemCLickListener o) {
        this.onStutyStateItemCLickListener = o;
    }
}
