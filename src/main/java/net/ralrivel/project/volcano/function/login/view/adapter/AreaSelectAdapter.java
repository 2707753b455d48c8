/*
 * Feeds a two-level expandable list of area choices. Each group is a label string, and its
 * children are AreaSelectEntity rows that show a name and a code. The two lists are parallel by
 * index, so group i's children live in itemList.get(i). Both view methods reuse convertView and
 * keep their TextViews in a holder stored as the view tag.
 */
package net.ralrivel.project.volcano.function.login.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.ralrivel.project.corelib.entity.AreaSelectEntity;
import net.ralrivel.project.volcano.R;

/**
 *
 * 省市区选择Adapter
 *
 */

public class AreaSelectAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList<String> mGroup;
    /**
     * Must have an entry for every group index, since getChildrenCount, getChild and getChildView
     * index it by group position.
     */
    private ArrayList<ArrayList<AreaSelectEntity>> mItemList;
    private LayoutInflater mInflater;

    public AreaSelectAdapter(Context context, ArrayList<String> group, ArrayList<ArrayList<AreaSelectEntity>> itemList) {
        mContext = context;
        mGroup = group;
        mItemList = itemList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        return mGroup == null ? 0 : mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mItemList == null ? 0 : mItemList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mItemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list cannot follow a row
        // across data changes by id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflate and look up the TextView only for a fresh view; a recycled view already carries
        // its holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group, parent, false);
            holder = new GroupViewHolder();
            holder.tvGroup = (TextView) convertView.findViewById(R.id.name_area_select);
            convertView.setTag(holder);
        }
        // Read back from the tag on both paths, so the fresh and recycled cases share the binding
        // below.
        holder = (GroupViewHolder) convertView.getTag();
        String group = mGroup.get(groupPosition);
        holder.tvGroup.setText(group);
        return convertView;
    }

    @Override
    public View getChildView(int groupPositon, int childPosition, boolean isLastChild, View converView, ViewGroup parent) {
        final AreaSelectEntity childEntity = mItemList.get(groupPositon).get(childPosition);
        ChildViewHolder childViewHolder;
        if (converView == null) {
            converView = mInflater.inflate(R.layout.item_item, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvChildName = (TextView) converView.findViewById(R.id.tv_area_select_item_name);
            childViewHolder.tvChildCode = (TextView) converView.findViewById(R.id.tv_area_select_item_code);

            converView.setTag(childViewHolder);
        }
        childViewHolder = (ChildViewHolder) converView.getTag();
        // Both texts are rebound on every call, since a recycled view still shows the last child
        // it held.
        childViewHolder.tvChildName.setText(childEntity.getCountryName());
        childViewHolder.tvChildCode.setText(childEntity.getCountryCode());

        return converView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so the list's child click callback fires for each row.
        return true;
    }

    class GroupViewHolder {
        TextView tvGroup;
    }

    class ChildViewHolder {
        TextView tvChildName;
        TextView tvChildCode;
    }
}
