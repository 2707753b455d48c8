/*
 * A grid container that builds its children from an Adapter and keeps a list of selected
 * positions. Data changes reach mDataSetObserver, which calls onChildrenChange to trim extra
 * children, reuse or replace each child through getView, bind click listeners to its position and
 * push the selected flag onto its whole view tree. A click feeds setSelected, which edits
 * mSelectedIndex according to mChoiceMode and mCancelable, rebuilds the children and then calls
 * the selection listener. The selection is saved and restored through SavedState. setAdapter must
 * run before Adapter.setSelected can reach this view.
 */
package net.ralrivel.project.corelib.widget.constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.ralrivel.project.corelib.widget.R;

/**
 * 支持单选/多选状态的网格视图，子项由 Adapter 提供
 */
public class ConstraintGridView extends ConstraintGridLayout {
    /**
     * Null until setAdapter is called; onChildrenChange does nothing while it is null.
     */
    private Adapter mAdapter;
    /**
     * Shown when the adapter has no items and hidden otherwise; it may stay null.
     */
    private View mEmptyView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * Read from the choiceMode attribute. Mode 0 turns selection off, mode 1 keeps at most one
     * position, and any other value lets positions build up.
     */
    private int mChoiceMode = 0;

    /** 选中项记录 */
    private IntegerWrapperList mSelectedIndex = new IntegerWrapperList();
    /** 是否允许取消选中 */
    private boolean mCancelable = true;
    /** 是否允许点击出发选择动作 */
    private boolean mAllowSelectedOnClick = true;

    public ConstraintGridView(Context context) {
        super(context);
        init(context, null);
    }

    public ConstraintGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ConstraintGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only choiceMode is read. Without attrs the mode stays 0. The TypedArray is recycled as soon
     * as the value is read.
     */
    private void init(Context context, AttributeSet attrs) {
        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.ConstraintGridView);
            mChoiceMode = ta.getInt(R.styleable.ConstraintGridView_choiceMode, 0);
            ta.recycle();
        }
    }

    /**
     * Both change and invalidation lead to the same full rebuild. setSelected also calls onChanged
     * directly so that the selection is redrawn.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onChildrenChange();
        }

        @Override
        public void onInvalidated() {
            onChildrenChange();
        }
    };

    /**
     * Brings the children in line with the adapter. With a count of 0, all children are removed
     * and the empty view is shown. Otherwise each position is rebuilt in order, and its selected
     * state is applied from mSelectedIndex.
     */
    private void onChildrenChange() {
        if (mAdapter == null){
            return;
        }
        if (mAdapter.getCount() == 0) {
            removeAllViews();
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
        }

        // 清除多余的view
        for (int index = getChildCount() - 1; index >= mAdapter.getCount(); --index) {
            // The loop walks down from the last child, so a removal does not shift the indexes
            // still to be visited. With 5 children and a count of 3, it removes 4 and then 3.
            removeViewAt(index);
        }

        for (int index = 0; index < mAdapter.getCount(); ++index) {
            final View convertView = getChildAt(index);
            // The current child at this index is offered for reuse. Past the current children it
            // is null.
            final View child = mAdapter.getView(index, convertView, this);

            if(child == null){
                // Every index needs a view, because its tag is cast and listeners are set on it
                // below.
                throw new RuntimeException("child cannot be null");
            }

            // If getView returned the same view, nothing moves. Otherwise the old child is removed
            // and the new one is inserted at the same index, so child order matches adapter
            // positions.
            if (child != convertView) {
                // 更新有变化, 比较新旧view,当不是同一对象时,移除旧的
                if(convertView != null){
                    removeView(convertView);
                }

                // 且不是同一对象时,添加新的
                addView(child, index);
            }

            ((BaseAdapter.ViewHolder)child.getTag()).setPosition(index);
            // The tag must be a BaseAdapter.ViewHolder or the cast above fails. New listeners are
            // created on each rebuild so the position they hold matches the current index.
            child.setOnClickListener(new OnClickListener(index));
            child.setOnLongClickListener(new OnLongClickListener(index));

            // 手动刷新view的选中状态
            setViewState(child, mSelectedIndex.contains(index));
        }

        // Layout and redraw are requested once, after all children are in place.
        requestLayout();
        invalidate();
    }

    /**
     * Drops the old adapter's children and observer, and clears the selection because old
     * positions no longer apply. It then binds the adapter to this view for Adapter.setSelected
     * and registers the observer before notifyDataSetChanged, so a notification from that call can
     * reach onChildrenChange.
     */
    public void setAdapter(@NonNull Adapter adapter) {
        if (mAdapter != null) {
            removeAllViews();
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }

        mSelectedIndex.clear();

        mAdapter = adapter;
        mAdapter.setView(this);
        mAdapter.registerDataSetObserver(mDataSetObserver);

        mAdapter.notifyDataSetChanged();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setEmptyView(View view) {
        // Re-notifies an existing adapter so the new empty view's visibility is set at once.
        // Before setAdapter, the view is only stored.
        mEmptyView = view;
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener){
        mOnItemSelectedListener = listener;
    }

    /**
     * 获取已选中的选项列表
     * @return 按从小到大排列的选中列表
     */
    public List<Integer>  getSelectedIndex(){
        // 对选中列表从小到大排序
        Collections.sort(mSelectedIndex);
        // Sorts in place and returns the internal list itself, so callers see, and can change, the
        // live selection.
        return mSelectedIndex;
    }

    /**  设置选中项是否可取消 */
    public void setCancelable(boolean cancelable){
        mCancelable = cancelable;
    }

    /**
     * 设置是否允许默认的点击动作发出selected选中设置, 默认允许
     * @param allow 默认为true
     */
    public void setAllowSelectedOnClick(boolean allow){
        mAllowSelectedOnClick = allow;
    }

    /** 设置指定索引选中项 */
    public void setSelected(int index) {
        // In mode 0 the method returns at once, with no rebuild and no listener call.
        if(mChoiceMode == 0){
            return;
        }else if(mSelectedIndex.contains(index) && mCancelable){
            // 若已包含该选中项，取消该选项
            mSelectedIndex.remove(index);
        }else {
            // Single mode drops earlier positions before adding. For example, with {2} selected,
            // selecting 5 leaves {5}.
            if(mChoiceMode == 1){
                mSelectedIndex.clear();
            }
            // An already selected index gets here when mCancelable is false; this check keeps it
            // from being added twice.
            if(!mSelectedIndex.contains(index)){
                // 不包含选中项，则加入并选中该项
                mSelectedIndex.add(index);
            }
        }

        /** 选中变化，手动触发刷新 */
        mDataSetObserver.onChanged();

        // Runs after the rebuild on every selection or deselection, and also when an index was
        // already selected and stays so. The boolean result is ignored.
        if(mOnItemSelectedListener != null){
            mOnItemSelectedListener.onItemSelected(this, index);
        }
    }

    /** 设置选中列表 */
    public void setSelected(List<Integer> selectedIndex) {
        // Only modes other than 0 and 1 take a whole list. The list is copied into a new
        // IntegerWrapperList, and no selection listener is called.
        if(mChoiceMode == 0 || mChoiceMode == 1){
            return ;
        }
        mSelectedIndex = new IntegerWrapperList(selectedIndex);

        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置view为选中状态，主要用于未手动在 BaseAdapter<T>.View 中根据position设置选中状态
     */
    private void setViewState(View view, boolean selected){
        // A group is marked first and then every descendant recursively, so nested Checkable views
        // show the state without the adapter setting it.
        if(view instanceof ViewGroup){
            view.setSelected(selected);
            if(view instanceof Checkable){
                ((Checkable)view).setChecked(selected);
            }

            ViewGroup group = (ViewGroup)view;
            for (int i = 0; i < group.getChildCount(); ++i) {
                View child = group.getChildAt(i);
                setViewState(child, selected);
            }
        }else {
            view.setSelected(selected);
            if(view instanceof Checkable){
                ((Checkable)view).setChecked(selected);
            }
        }
    }

    /** 判断指定position是否已选中 */
    public boolean isSelected(int position) {
        // Matches by value through IntegerWrapperList.contains.
        return mSelectedIndex.contains(position);
    }

    private static <T> String getSelectedIndexString(List<T> list) {
        return Arrays.toString(list.toArray());
    }

    /**
     * An ArrayList of positions whose remove(int) and contains work on values, so a position is
     * never taken for a list index.
     */
    private static class IntegerWrapperList extends ArrayList<Integer> {
        public IntegerWrapperList(int initialCapacity) {
            super(initialCapacity);
        }

        public IntegerWrapperList() { }

        public IntegerWrapperList(@NonNull Collection<? extends Integer> collection) {
            super(collection);
        }

        /** 按值移除，而非按下标 */
        @Override
        public Integer remove(int index) {
            // Finds the first element equal to the value. remove(position) with an Integer
            // argument calls ArrayList.remove(Object), and the method returns at once so the
            // for-each iterator is not advanced after the change.
            for(Integer position : this){
                if(position.intValue() == index){
                    remove(position);
                    return position;
                }
            }
            // Integer.MIN_VALUE is returned when the value is not in the list.
            return Integer.MIN_VALUE;
        }

        @Override
        public boolean contains(Object object) {
            // Nulls and non-Integer objects are never counted as contained.
            if(object == null || !(object instanceof Integer)){
                return false;
            }

            int sub = (int)object;
            for(Integer value : this){
                // Comparing an Integer with an int unboxes it, so values are matched rather than
                // object identity.
                if(value == sub){
                    return true;
                }
            }
            return false;
        }
    }

    private class OnLongClickListener implements View.OnLongClickListener {
        private final int position;

        OnLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false when no listener is set, so the long click is not consumed.
            return (mOnItemLongClickListener != null) && mOnItemLongClickListener.onItemLongClick(ConstraintGridView.this, v, position);
        }
    }

    /**
     * 默认的ItemClick事件接收器（已处理好选择容器的选中动作）
     */
    private class OnClickListener implements View.OnClickListener {
        private final int position;

        OnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(mAllowSelectedOnClick){
                // Selection reads the position stored in the view's ViewHolder tag, while the item
                // click listener gets the position held by this object. Each rebuild sets both to
                // the same index.
                int viewPosition = ((BaseAdapter.ViewHolder)v.getTag()).getPosition();
                ConstraintGridView.this.setSelected(viewPosition);
            }

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(ConstraintGridView.this, v, position);
            }
        }
    }

    /**
     * Adapter
     * @param <T>
     */
    public static abstract class Adapter<T> extends BaseAdapter<T>{
        /**
         * Set by setView from setAdapter, and needed by setSelected.
         */
        private ConstraintGridView mAeduConstraintGridView;

        public Adapter(@NonNull Context context) {
            super(context);
        }

        public Adapter(@NonNull Context context, @NonNull List<T> data) {
            super(context, data);
        }

        /**
         * 框架内部调用，设置该 Adapter 绑定的 View
         */
        void setView(ConstraintGridView view) {
            this.mAeduConstraintGridView = view;
        }

        public final void setSelected(int position){
            // Lets adapter code toggle a position under the same rules as a click, including the
            // rebuild and the listener call.
            mAeduConstraintGridView.setSelected(position);
        }
    }

    /** 用于保存 已选状态 */
    private static class SavedState extends BaseSavedState {

        private IntegerWrapperList selectedIndex;

        SavedState(Parcel source) {
            // Reads the super state and then the list, in the same order writeToParcel writes
            // them.
            super(source);

            List<Integer> temp = new ArrayList<>();
            source.readList(temp, Integer.class.getClassLoader());
            selectedIndex = new IntegerWrapperList(temp);
        }

        SavedState(Parcelable superState, IntegerWrapperList selectedIndex) {
            super(superState);
            // Keeps the list it is given, not a copy.
            this.selectedIndex = selectedIndex;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeList(this.selectedIndex);
        }

        IntegerWrapperList getSelectedIndex(){
            return selectedIndex;
        }

        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>(){

                    public SavedState createFromParcel(Parcel source) {
                        return new SavedState(source);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * 保存与恢复已选中的选项
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // The live selection list is passed in for saving.
        return new SavedState(super.onSaveInstanceState(), this.mSelectedIndex);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if(state instanceof SavedState){
            SavedState data = (SavedState)state;
            // Replaces the selection list only. The children are not redrawn here, so the restored
            // state shows on the next onChildrenChange.
            this.mSelectedIndex = data.getSelectedIndex();
            super.onRestoreInstanceState(data.getSuperState());
        }else {
            super.onRestoreInstanceState(state);
        }
    }
}
