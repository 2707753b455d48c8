package net.ralrivel.project.corelib.widget.treeview.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;

/**
 * One node of a tree shown by {@link AndroidTreeView}: a value, its children, its expanded and
 * selected state, the holder that draws its row and an optional click listener.
 */
public class TreeNode {

    private TreeNode mParent;
    private boolean mSelected;
    private boolean mSelectable = true;
    private final List<TreeNode> children;
    private BaseNodeViewHolder mViewHolder;
    private TreeNodeClickListener mClickListener;
    private final Object mValue;
    private boolean mExpanded;

    /**
     * The invisible top of a tree; its children are the first visible rows.
     */
    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        root.setSelectable(false);
        return root;
    }

    public TreeNode(Object value) {
        children = new ArrayList<>();
        mValue = value;
    }

    public TreeNode addChild(TreeNode childNode) {
        childNode.mParent = this;
        children.add(childNode);
        return this;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    public Object getValue() {
        return mValue;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public TreeNode setExpanded(boolean isExpanded) {
        mExpanded = isExpanded;
        return this;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean isSelected() {
        return mSelectable && mSelected;
    }

    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    public TreeNode getParent() {
        return mParent;
    }

    public boolean isRoot() {
        return mParent == null;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    public TreeNode setClickListener(TreeNodeClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public TreeNodeClickListener getClickListener() {
        return mClickListener;
    }

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    /**
     * Builds and keeps the row view of one node. The tree view puts the row and, below it, the
     * container of the child rows into one vertical wrapper.
     */
    public static abstract class BaseNodeViewHolder<E> {
        protected AndroidTreeView tView;
        protected TreeNode mNode;
        private View mView;
        protected Context context;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        /**
         * The wrapper holding this node's row and its children container, built on first use.
         */
        public View getView() {
            if (mView != null) {
                return mView;
            }
            View nodeView = getNodeView();
            if (nodeView == null) {
                nodeView = new View(context);
            }
            final TreeNodeWrapperView nodeWrapperView = new TreeNodeWrapperView(context, getContainerStyle());
            nodeWrapperView.insertNodeView(nodeView);
            mView = nodeWrapperView;
            return mView;
        }

        /**
         * The row view itself, without the children container.
         */
        public View getCurrentNodeView() {
            View view = getView();
            return view instanceof TreeNodeWrapperView ? ((TreeNodeWrapperView) view).getNodeView() : view;
        }

        public void setTreeViev(AndroidTreeView treeViev) {
            this.tView = treeViev;
        }

        public AndroidTreeView getTreeView() {
            return tView;
        }

        /**
         * Style resource for the children container (0: none); holders override it.
         */
        public int getContainerStyle() {
            return 0;
        }

        @SuppressWarnings("unchecked")
        private View getNodeView() {
            return createNodeView(mNode, (E) mNode.getValue());
        }

        public ViewGroup getNodeItemsView() {
            return (ViewGroup) getView().findViewById(TreeNodeWrapperView.NODE_ITEMS_ID);
        }

        public boolean isInitialized() {
            return mView != null;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * Called when the node opens (true) or closes (false).
         */
        public void toggle(boolean active) {
            // empty by default
        }

        /**
         * Called when the tree's selection mode changes or selection is set from the tree.
         */
        public void toggleSelectionMode(boolean editModeEnabled) {
            // empty by default
        }
    }
}
