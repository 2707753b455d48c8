/*
 * Shows tag rows in a RecyclerView and keeps a single choice among them, except for rows whose
 * text is exactly "更多" or "收起". Those rows are always drawn in a fixed blue on the unselected
 * background, never take part in selection and only report their tap. Other rows are highlighted
 * when their MenuItem flag is set or their position equals selectedItem. A tap on one of them
 * clears every flag, flags the tapped item and redraws the list. Taps on all rows go to one
 * onClickListener with the row's bound position. Callers replace the whole list through setData,
 * setHideList or setOpenList.
 */
package net.ralrivel.project.corelib.widget.toprightmenu;

import android.content.Context;
import android.graphics.Color;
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

public class CourseCenterTagAdapter extends RecyclerView.Adapter<CourseCenterTagAdapter.TRMViewHolder> {

    private Context mContext;
    private CourseCenterTopRightMenuWithTag mTopRightMenu;
    private List<MenuItem> menuItemList;
    private boolean showIcon;
    /**
     * Opposite flags: setHideList sets isHide and clears isOpen, and setOpenList does the reverse.
     */
    private boolean isHide;
    private boolean isOpen;

    private CourseCenterTopRightMenuWithTag.OnMenuItemClickListener onMenuItemClickListener;
    private CourseCenterTopRightMenuWithTag.OnStutyStateItemCLickListener onStutyStateItemCLickListener;
    /**
     * Position drawn as selected regardless of the item's own flag; it starts from the constructor
     * value and changes only when a regular row is tapped.
     */
    private int selectedItem = 0;
    /**
     * Single receiver for taps on every row, including the special ones.
     */
    private onClickListener mOnClickListener;

    public CourseCenterTagAdapter(Context context, CourseCenterTopRightMenuWithTag mTopRightMenu, List<MenuItem> menuItemList, boolean showIcon, int selectedItem) {
        this.mContext = context;
        this.mTopRightMenu = mTopRightMenu;
        this.menuItemList = menuItemList;
        this.showIcon = showIcon;
        this.selectedItem = selectedItem;
    }
    public void setOnItemClickListener(onClickListener onClickListener){
        this.mOnClickListener=onClickListener;
    }

    public void setData(List<MenuItem> data) {
        this.menuItemList = data;
        notifyDataSetChanged();
    }
    /**
     * Returns the adapter's list object itself, so changes made through it affect what is bound
     * next.
     */
    public List<MenuItem> getData(){
        return menuItemList;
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
            holder.text.setGravity(Gravity.LEFT);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.text.setGravity(Gravity.CENTER);
        }
        // Special rows are matched by exact text and skip the selection test. Even at selectedItem
        // or with their flag set, they keep the blue text and the unselected background.
        if ("更多".equals(menuItemList.get(position).getText()) || "收起".equals(menuItemList.get(position).getText())) {
            holder.text.setTextColor(Color.parseColor("#598FFF"));
            holder.menuItemContainer.setBackgroundResource(R.drawable.btn_course_center_classify_not_selected_bg);
        } else {
            if (!menuItem.isSelected() && selectedItem != position) {
                holder.text.setTextColor(mTopRightMenu.getNormalColor());
                holder.menuItemContainer.setBackgroundResource(R.drawable.btn_course_center_classify_not_selected_bg);
            } else {
                holder.text.setTextColor(mTopRightMenu.getSelectedColor());
                holder.menuItemContainer.setBackgroundResource(R.drawable.btn_course_center_classify_selected_bg);
            }
        }

        holder.text.setText(menuItem.getText());
        // Captured at bind time and handed to the listener; the row is bound again after the
        // notifyDataSetChanged below, which refreshes it.
        final int pos = holder.getAdapterPosition();

        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Special rows leave the flags and selectedItem alone. For example, tapping one
                // while row 1 is selected keeps row 1 highlighted and only calls the listener.
                if (!"更多".equals(menuItemList.get(position).getText()) && !"收起".equals(menuItemList.get(position).getText())){
                    //只允许单选
                    for (MenuItem item : menuItemList) {
                        // Clearing all flags before flagging the tapped item keeps exactly one
                        // regular item flagged after any tap.
                        item.setSelected(false);
                    }
                    selectedItem = position;
                    menuItemList.get(position).setSelected(true);
                    notifyDataSetChanged();

                }
                // Runs after the redraw is requested, for regular and special rows alike.
                if(mOnClickListener!=null){
                    mOnClickListener.onItemClick(pos);
                }

            }
        });


    }

    /**
     * Swaps in the given list and records the hidden state; asking for the refresh before the
     * flags change does not matter because binding never reads them.
     */
    public void setHideList(List<MenuItem> newList) {
        this.menuItemList = newList;
        notifyDataSetChanged();
        isHide = true;
        isOpen = false;
    }

    /**
     * Swaps in the given list and records the open state; it is the mirror of setHideList.
     */
    public void setOpenList(List<MenuItem> openList) {
        this.menuItemList = openList;
        isOpen = true;
        isHide = false;
        notifyDataSetChanged();
    }

    /**
     * Receives the bound position of a tapped row, special rows included.
     */
    public interface onClickListener{
        void onItemClick(int position);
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

    class TRMViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        ImageView icon;
        TextView text;
        private LinearLayout menuItemContainer;

        TRMViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView;
            icon = (ImageView) itemView.findViewById(R.id.trm_menu_item_icon);
            text = (TextView) itemView.findViewById(R.id.trm_menu_item_text);
            this.menuItemContainer = (LinearLayout)itemView.findViewById(R.id.ll_menu_item);
        }
    }

}
