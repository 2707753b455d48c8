/*
 * Shows a list of menu entries as rows built from one layout, with an optional icon and a text
 * whose color and background show selection. Each row tap becomes listener callbacks plus a
 * single-choice selection. Selection is kept in two places, the MenuItem selected flags and the
 * selectedItem index, and a row is drawn as selected when either one marks it. Text colors come
 * from the owning CourseCenterTopRightMenuWithTag, which also decides whether a tap dismisses the
 * menu. Every tap rewrites the flags and the index and then redraws the whole list.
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

public class CourseCenterTRMenuWithTagAdapter extends RecyclerView.Adapter<CourseCenterTRMenuWithTagAdapter.TRMViewHolder> {

    private Context mContext;
    private CourseCenterTopRightMenuWithTag mTopRightMenu;
    private List<MenuItem> menuItemList;
    private boolean showIcon;

    private CourseCenterTopRightMenuWithTag.OnMenuItemClickListener onMenuItemClickListener;
    private CourseCenterTopRightMenuWithTag.OnStutyStateItemCLickListener onStutyStateItemCLickListener;
    /**
     * Position drawn as selected whatever the item's own flag says; it starts from the constructor
     * value and is replaced on each tap.
     */
    private int selectedItem = 0;

    public CourseCenterTRMenuWithTagAdapter(Context context, CourseCenterTopRightMenuWithTag mTopRightMenu, List<MenuItem> menuItemList, boolean showIcon, int selectedItem) {
        this.mContext = context;
        this.mTopRightMenu = mTopRightMenu;
        this.menuItemList = menuItemList;
        this.showIcon = showIcon;
        this.selectedItem = selectedItem;
    }

    /**
     * Keeps the caller's list reference itself, so the tap handler later writes selection flags
     * into that same list; a full refresh is used because any row may change.
     */
    public void setData(List<MenuItem> data) {
        this.menuItemList = data;
        notifyDataSetChanged();
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        notifyDataSetChanged();
    }

    @Override
    public TRMViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.trm_course_center_item_popup_menu_list, parent, false);
        return new TRMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TRMViewHolder holder, final int position) {
        final MenuItem menuItem = menuItemList.get(position);
        if (menuItemList == null) {
            return;
        }
        holder.itemView.setPadding(0, 0, 0, 0);

        if (showIcon) {
            holder.icon.setVisibility(View.VISIBLE);
            int resId = menuItem.getIcon();
            // A negative icon id is passed as 0 in place of the id.
            holder.icon.setImageResource(resId < 0 ? 0 : resId);
            // With an icon the text sits beside it aligned left; without one the text is centered
            // in the row.
            holder.text.setGravity(Gravity.LEFT);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.text.setGravity(Gravity.CENTER);
        }

        // A row counts as unselected only when its flag is false and it is not at selectedItem.
        // For example, with selectedItem 0 and the flag set on item 3, rows 0 and 3 are both
        // highlighted until the first tap clears the flags.
        if (!menuItem.isSelected() && selectedItem != position) {
            holder.text.setTextColor(mTopRightMenu.getNormalColor());
            holder.menuItemContainer.setBackgroundResource(R.drawable.btn_course_center_classify_not_selected_bg);
        } else {
            holder.text.setTextColor(mTopRightMenu.getSelectedColor());
            holder.menuItemContainer.setBackgroundResource(R.drawable.btn_course_center_classify_selected_bg);
        }

        holder.text.setText(menuItem.getText());
        // Listeners get this position captured at bind time, while the selection below uses the
        // position argument. Both stay fixed until the row is bound again, which the
        // notifyDataSetChanged in the handler causes.
        final int pos = holder.getAdapterPosition();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuItemClickListener != null) {
                    // The menu is dismissed before the callback, and only when it reports its
                    // dismiss flag; each listener that is set repeats this check.
                    if (mTopRightMenu.getDismisMenu()){
                        mTopRightMenu.dismiss();
                    }
                    onMenuItemClickListener.onMenuItemClick(pos);
                }
                if (onStutyStateItemCLickListener != null) {
                    if (mTopRightMenu.getDismisMenu()){
                        mTopRightMenu.dismiss();
                    }
                    onStutyStateItemCLickListener.onStudyStateClick(pos);
                }

                //只允许单选
                for (MenuItem item : menuItemList) {
                    item.setSelected(false);
                }
                selectedItem = position;
                menuItemList.get(position).setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    private StateListDrawable addStateDrawable(Context context, int idNormal, int idPressed) {
        StateListDrawable sd = new StateListDrawable();
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
        sd.addState(new int[] { android.R.attr.state_pressed }, pressed);
        sd.addState(new int[] {}, normal);
        return sd;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing is bound.
        return menuItemList == null ? 0 : menuItemList.size();
    }

    /**
     * Caches a row's views: the row root is the click target and ll_menu_item carries the selected
     * or unselected background.
     */
    class TRMViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        ImageView icon;
        TextView text;
        ImageView divider;
        private LinearLayout menuItemContainer;

        TRMViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView;
            icon = (ImageView) itemView.findViewById(R.id.trm_menu_item_icon);
            text = (TextView) itemView.findViewById(R.id.trm_menu_item_text);
            this.menuItemContainer = (LinearLayout)itemView.findViewById(R.id.ll_menu_item);
        }
    }

    /**
     * Either listener may be set; when both are present a tap notifies both, menu-item listener
     * first.
     */
    public void setOnMenuItemClickListener(CourseCenterTopRightMenuWithTag.OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnStudyStateItemClickListener(CourseCenterTopRightMenuWithTag.OnStutyStateItemCLickListener onStutyStateItemCLickListener) {
        this.onStutyStateItemCLickListener = onStutyStateItemCLickListener;
    }
}
