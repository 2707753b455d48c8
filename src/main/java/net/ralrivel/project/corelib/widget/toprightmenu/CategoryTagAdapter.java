/*
 * Lists tag categories as RecyclerView rows, each with a title and a nested four-column grid of
 * its tags driven by CourseCenterTagAdapter. Rows with more than seven tags start collapsed to
 * seven tags plus a "更多" item. Tapping "更多" expands the row to all tags plus "收起", and tapping
 * "收起" collapses it again. A tap on a real tag reaches onTagClickListener with its grid position
 * and the category's row position. Tag entities are copied into fresh MenuItem objects on every
 * bind, so selection comes from each entity's isSeclected flag.
 */
package net.ralrivel.project.corelib.widget.toprightmenu;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.R;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCenterTagCategoryEntity;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCenterTagEntity;

public class CategoryTagAdapter extends RecyclerView.Adapter<CategoryTagAdapter.TRMViewHolder> {
    private Context mContext;
    private CourseCenterTopRightMenuWithTag mTopRightMenu;
    private List<CourseCenterTagCategoryEntity> mCategoryTagListChildrenList;

    /**
     * The category list is held by reference, so changes to it appear only after a notify call.
     */
    public CategoryTagAdapter(Context context, CourseCenterTopRightMenuWithTag topRightMenu, List<CourseCenterTagCategoryEntity> menuItemList) {
        this.mContext = context;
        this.mTopRightMenu = topRightMenu;
        this.mCategoryTagListChildrenList = menuItemList;
    }

    public void setData(List<CourseCenterTagMenuItem> menuItemList) {
        notifyDataSetChanged();
    }


    @Override
    public CategoryTagAdapter.TRMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category_tag, parent, false);
        return new CategoryTagAdapter.TRMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryTagAdapter.TRMViewHolder holder, final int position) {
        if (mCategoryTagListChildrenList == null || mCategoryTagListChildrenList.size() == 0) {
            return;
        }

        final CourseCenterTagCategoryEntity courseCenterTagCategoryEntity = mCategoryTagListChildrenList.get(position);
        // A null category returns before any view is touched, so the recycled holder keeps what it
        // showed last.
        if (courseCenterTagCategoryEntity == null) {
            return;
        }

        // A null name leaves the title text unchanged.
        if (courseCenterTagCategoryEntity.getTagCategoryName() != null) {
            holder.tv_title.setText(courseCenterTagCategoryEntity.getTagCategoryName());
        }

        final List<MenuItem> studyStateList = new ArrayList<>();
        // Clearing the inner adapter stops a recycled row from showing another category's tags
        // when this one has none.
        if (courseCenterTagCategoryEntity.getChildren() == null || courseCenterTagCategoryEntity.getChildren().size() == 0) {
            holder.rv_list.setAdapter(null);
            return;
        }

        // Ends as the index of the last selected child, or 0 when none is selected. For example,
        // children 2 and 5 both selected give 5.
        int defaultSelectPos = 0;
        for (int i = 0; i < courseCenterTagCategoryEntity.getChildren().size(); i++) {
            CourseCenterTagEntity result = courseCenterTagCategoryEntity.getChildren().get(i);
            if (result == null) {
                continue;
            }

            MenuItem menuItem = new MenuItem();
            menuItem.setId(result.getTagId());
            menuItem.setText(result.getTagName());
            menuItem.setSelected(result.isSeclected());
            studyStateList.add(menuItem);

            if (result.isSeclected()) {//已经被选中
                defaultSelectPos = i;
            }
        }

        // A new layout manager and inner adapter are built on every bind, replacing whatever the
        // recycled holder had.
        holder.rv_list.setLayoutManager(new GridLayoutManager(mContext, 4));

        final CourseCenterTagAdapter mStudyStateAdapter = new CourseCenterTagAdapter(mContext, mTopRightMenu, studyStateList, false, defaultSelectPos);
        holder.rv_list.setAdapter(mStudyStateAdapter);

        // For example, 10 tags give a collapsed list of the first 7 plus "更多", which is 8 items.
        // Seven or fewer tags are shown in full with no toggle item.
        if (studyStateList.size() > 7) {
            List<MenuItem> hideList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                hideList.add(studyStateList.get(i));
            }
            hideList.add(new MenuItem("更多"));
            mStudyStateAdapter.setHideList(hideList);
        }
        mStudyStateAdapter.setOnItemClickListener(new CourseCenterTagAdapter.onClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Toggle items are recognised only by their text, so any item whose text is "更多"
                // or "收起" toggles the row instead of reaching the listener.
                if (mStudyStateAdapter.getData() != null) {
                    if ("更多".equals(mStudyStateAdapter.getData().get(pos).getText())) {
                        // The expanded list holds every tag in order plus "收起". For example, 10
                        // tags give 11 items.
                        List<MenuItem> openList = new ArrayList<>();
                        for (int i = 0; i < studyStateList.size(); i++) {
                            openList.add(studyStateList.get(i));
                        }
                        openList.add(new MenuItem("收起", true));
                        mStudyStateAdapter.setOpenList(openList);
                    } else if ("收起".equals(mStudyStateAdapter.getData().get(pos).getText())) {
                        // Collapsing rebuilds the same first seven tags plus "更多"; this branch
                        // appears only when more than seven tags exist.
                        List<MenuItem> hideList = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            hideList.add(studyStateList.get(i));
                        }
                        hideList.add(new MenuItem("更多", true));
                        mStudyStateAdapter.setHideList(hideList);
                    } else {
                        // pos indexes the inner adapter's current list, whose tags come first in
                        // the same order in both forms. position is the category row captured at
                        // bind time.
                        if (mOnTagClickListener != null && mStudyStateAdapter.getData().get(pos) != null) {
                            mOnTagClickListener.onTagClick(mStudyStateAdapter.getData().get(pos), pos,position);
                        }
                    }
                }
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
        return mCategoryTagListChildrenList == null ? 0 : mCategoryTagListChildrenList.size();
    }

    class TRMViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        RecyclerView rv_list;

        TRMViewHolder(View itemView) {
            super(itemView);
            rv_list = (RecyclerView) itemView.findViewById(R.id.rv_list);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            // Added once per holder, so a recycled row keeps a single 30 pixel bottom offset.
            rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.bottom = 30;
                }
            });
        }
    }

    private onTagClickListener mOnTagClickListener;

    /**
     * Receives the tapped tag item, its index inside the grid and the index of its category row.
     */
    public interface onTagClickListener {
        void onTagClick(MenuItem item, int childPos,int parentPos);
    }

    /**
     * Only one listener is kept, and a later call replaces it. It is read at tap time, so it can
     * be set after rows are bound.
     */
    public void setOnTagClickListener(onTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }


}
