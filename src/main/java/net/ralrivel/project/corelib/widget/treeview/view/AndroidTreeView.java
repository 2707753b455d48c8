/*
 * Renders a TreeNode tree as nested views and keeps them in step with each node's expanded and
 * selected flags. getView builds a scroll view and opens the root. expandNode then rebuilds a
 * node's children container from its child list, recursing into children flagged expanded, while
 * collapseNode only hides the container, so closed rows keep their views. Every holder comes from
 * getViewHolderForNode, which falls back to the default holder class and attaches this tree.
 * Selection calls act only while selection mode is on, and they reach only holders whose views are
 * already built.
 */
package net.ralrivel.project.corelib.widget.treeview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;

/**
 * Shows a {@link TreeNode} tree as nested rows in a ScrollView. Tapping a row calls its click
 * listener (or the default one) and then, with auto toggle on, opens or closes the node. Nodes
 * marked expanded are opened when the view is built. In selection mode the selection of nodes can
 * be set from here and read back.
 */
public class AndroidTreeView {

    private final TreeNode mRoot;
    private final Context mContext;
    /**
     * Instantiated by reflection for any node that lacks a holder; while it is unset, such a node
     * makes getViewHolderForNode throw.
     */
    private Class<? extends TreeNode.BaseNodeViewHolder> defaultViewHolderClass;
    private TreeNode.TreeNodeClickListener nodeClickListener;
    private boolean mSelectionModeEnabled;
    /**
     * When true, non-root children containers grow and shrink by a height animation instead of
     * switching visibility at once.
     */
    private boolean mUseDefaultAnimation = false;
    private boolean mUseAutoToggle = true;
    private OnTreeViewAction mOnTreeViewAction;

    public AndroidTreeView(Context context, TreeNode root) {
        mRoot = root;
        mContext = context;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        this.mUseDefaultAnimation = defaultAnimation;
    }

    public void setUseAutoToggle(boolean useAutoToggle) {
        this.mUseAutoToggle = useAutoToggle;
    }

    /**
     * Holder class used for nodes without a holder of their own; it needs a (Context) constructor.
     */
    public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder> viewHolder) {
        defaultViewHolderClass = viewHolder;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        nodeClickListener = listener;
    }

    public void setOnTreeViewAction(OnTreeViewAction action) {
        mOnTreeViewAction = action;
    }

    /**
     * The scroll view holding the tree; its only child is the vertical list of top rows.
     */
    public View getView() {
        // Each call builds a fresh scroll view and root holder; cached row views are moved into
        // the new list by addNode, which leaves any view returned earlier without them.
        ScrollView view = new ScrollView(mContext);
        final LinearLayout viewTreeItems = new LinearLayout(mContext);
        viewTreeItems.setOrientation(LinearLayout.VERTICAL);
        view.addView(viewTreeItems, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The root gets a holder with no row of its own whose children container is the top list,
        // so expandNode can treat the root like any other node.
        mRoot.setViewHolder(new TreeNode.BaseNodeViewHolder(mContext) {
            @Override
            public View createNodeView(TreeNode node, Object value) {
                return null;
            }

            @Override
            public ViewGroup getNodeItemsView() {
                return viewTreeItems;
            }
        });
        // Fills the top list and recursively opens children flagged expanded; the root is never
        // animated and never raises an OnTreeViewAction callback.
        expandNode(mRoot, false);
        return view;
    }

    /**
     * Decides by the node's flag, not by the view's visibility; a leaf flips too, opening an empty
     * container.
     */
    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node, false);
        } else {
            expandNode(node, false);
        }
    }

    public void collapseNode(TreeNode node) {
        collapseNode(node, false);
    }

    /**
     * Only hides the container and keeps its child views, which a later expandNode clears and
     * re-adds. With includeSubnodes, every descendant's flag is cleared as well, and
     * getNodeItemsView builds holder views even for descendants that were never shown.
     */
    private void collapseNode(TreeNode node, final boolean includeSubnodes) {
        node.setExpanded(false);
        TreeNode.BaseNodeViewHolder nodeViewHolder = getViewHolderForNode(node);
        if (mUseDefaultAnimation) {
            collapse(nodeViewHolder.getNodeItemsView());
        } else {
            nodeViewHolder.getNodeItemsView().setVisibility(View.GONE);
        }
        nodeViewHolder.toggle(false);
        // The root has no row, so its opening and closing are never reported.
        if (mOnTreeViewAction != null && !node.isRoot()) {
            mOnTreeViewAction.onCollapseAction(nodeViewHolder.getCurrentNodeView(), node);
        }
        if (includeSubnodes) {
            for (TreeNode n : node.getChildren()) {
                collapseNode(n, true);
            }
        }
    }

    private void expandNode(final TreeNode node, boolean includeSubnodes) {
        node.setExpanded(true);
        final TreeNode.BaseNodeViewHolder parentViewHolder = getViewHolderForNode(node);
        // Clearing first lets repeated expands re-add the current child list without duplicate
        // rows, and it picks up children added since the last expand.
        parentViewHolder.getNodeItemsView().removeAllViews();

        parentViewHolder.toggle(true);

        for (final TreeNode n : node.getChildren()) {
            addNode(parentViewHolder.getNodeItemsView(), n);
            // A child opens when its own flag is set or when includeSubnodes asks for the whole
            // subtree; the recursive call sets the flag.
            if (n.isExpanded() || includeSubnodes) {
                expandNode(n, includeSubnodes);
            }
        }
        // Children are added before the container becomes visible, so the animation measures the
        // full height of the new rows.
        if (mUseDefaultAnimation && !node.isRoot()) {
            expand(parentViewHolder.getNodeItemsView());
        } else {
            parentViewHolder.getNodeItemsView().setVisibility(View.VISIBLE);
        }
        if (mOnTreeViewAction != null && !node.isRoot()) {
            mOnTreeViewAction.onExpandAction(parentViewHolder.getCurrentNodeView(), node);
        }
    }

    /**
     * Holders cache their row views and a view can have only one parent, so a row still attached
     * to an old container or to an earlier tree view is detached before it is added here.
     */
    private void addNode(ViewGroup container, final TreeNode n) {
        final TreeNode.BaseNodeViewHolder viewHolder = getViewHolderForNode(n);
        final View nodeView = viewHolder.getView();
        if (nodeView.getParent() != null) {
            ((ViewGroup) nodeView.getParent()).removeView(nodeView);
        }
        container.addView(nodeView);
        // Rows added while selection mode is on are switched into it here, because
        // setSelectionModeEnabled only reaches holders whose views already exist.
        if (mSelectionModeEnabled) {
            viewHolder.toggleSelectionMode(mSelectionModeEnabled);
        }

        viewHolder.getCurrentNodeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A node's own listener wins over the default one; at most one of them runs per
                // tap.
                if (n.getClickListener() != null) {
                    n.getClickListener().onClick(n, n.getValue());
                } else if (nodeClickListener != null) {
                    nodeClickListener.onClick(n, n.getValue());
                }
                // Toggling after the listener lets the listener see the node's state before the
                // change.
                if (mUseAutoToggle) {
                    toggleNode(n);
                }
            }
        });
    }

    //------------------------------------------------------------
    //  Selection methods

    public void setSelectionModeEnabled(boolean selectionModeEnabled) {
        // Deselection has to run while the flag is still on, because makeAllSelection does nothing
        // when the mode is off.
        if (!selectionModeEnabled) {
            deselectAll();
        }
        mSelectionModeEnabled = selectionModeEnabled;
        // Walks the top rows and, below them, only the children of expanded nodes.
        for (TreeNode node : mRoot.getChildren()) {
            toggleSelectionMode(node, selectionModeEnabled);
        }
    }

    private void toggleSelectionMode(TreeNode parent, boolean mSelectionModeEnabled) {
        toggleSelectionForNode(parent, mSelectionModeEnabled);
        if (parent.isExpanded()) {
            for (TreeNode node : parent.getChildren()) {
                toggleSelectionMode(node, mSelectionModeEnabled);
            }
        }
    }

    private void toggleSelectionForNode(TreeNode node, boolean makeSelectable) {
        TreeNode.BaseNodeViewHolder holder = getViewHolderForNode(node);
        // Only holders with built views are told, so no row is built just to be notified, although
        // getViewHolderForNode may still create the holder object itself.
        if (holder.isInitialized()) {
            holder.toggleSelectionMode(makeSelectable);
        }
    }

    /**
     * The selected nodes of the whole tree, depth first.
     */
    public List<TreeNode> getSelected() {
        // Outside selection mode the result is always an empty new list, whatever the nodes' flags
        // hold.
        if (mSelectionModeEnabled) {
            return getSelected(mRoot);
        }
        return new ArrayList<>();
    }

    /**
     * Depth first, with each node before its descendants, e.g. A, then A's child A1, then B.
     * Collapsed subtrees are included, the root itself is never listed, and isSelected drops nodes
     * marked unselectable.
     */
    private List<TreeNode> getSelected(TreeNode parent) {
        List<TreeNode> result = new ArrayList<>();
        for (TreeNode n : parent.getChildren()) {
            if (n.isSelected()) {
                result.add(n);
            }
            result.addAll(getSelected(n));
        }
        return result;
    }

    /**
     * Selects every selectable node; with skipCollapsed the children of closed nodes are left.
     */
    public void selectAll(boolean skipCollapsed) {
        makeAllSelection(true, skipCollapsed);
    }

    public void deselectAll() {
        makeAllSelection(false, false);
    }

    private void makeAllSelection(boolean selected, boolean skipCollapsed) {
        // Does nothing outside selection mode, for both selecting and deselecting.
        if (mSelectionModeEnabled) {
            for (TreeNode node : mRoot.getChildren()) {
                selectNode(node, selected, skipCollapsed);
            }
        }
    }

    public void selectNode(TreeNode node, boolean selected) {
        if (mSelectionModeEnabled) {
            node.setSelected(selected);
            // The holder is told true so it can redraw the new selected state; a holder whose view
            // is not built is skipped.
            toggleSelectionForNode(node, true);
        }
    }

    private void selectNode(TreeNode parent, boolean selected, boolean skipCollapsed) {
        // Sets the flag on every node reached, selectable or not; isSelected ignores the flag on
        // unselectable nodes.
        parent.setSelected(selected);
        toggleSelectionForNode(parent, true);
        // With skipCollapsed, a closed node is itself changed but its children are not visited,
        // e.g. a closed A with child A1 leaves A1 untouched.
        boolean toContinue = !skipCollapsed || parent.isExpanded();
        if (toContinue) {
            for (TreeNode node : parent.getChildren()) {
                selectNode(node, selected, skipCollapsed);
            }
        }
    }

    /**
     * Lazily gives a node a holder and ties that holder to this tree; later calls return the same
     * holder.
     */
    private TreeNode.BaseNodeViewHolder getViewHolderForNode(TreeNode node) {
        TreeNode.BaseNodeViewHolder viewHolder = node.getViewHolder();
        if (viewHolder == null) {
            try {
                // Needs a public constructor that takes only a Context; any failure, including an
                // unset default class, ends in the RuntimeException below.
                final Object object = defaultViewHolderClass.getConstructor(Context.class).newInstance(mContext);
                viewHolder = (TreeNode.BaseNodeViewHolder) object;
                node.setViewHolder(viewHolder);
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate class " + defaultViewHolderClass);
            }
        }
        // Only a holder without a tree is attached; an existing tree reference is kept.
        if (viewHolder.getTreeView() == null) {
            viewHolder.setTreeViev(this);
        }
        return viewHolder;
    }

    private static void expand(final View v) {
        View parent = (View) v.getParent();
        // Without a laid-out parent there is no width to measure against, so the container is
        // shown at once.
        if (parent == null || parent.getWidth() == 0) {
            v.setVisibility(View.VISIBLE);
            return;
        }
        // Measures at the parent's exact width with unbounded height to find the container's full
        // content height before it is shown.
        v.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Starting visible at height 0 keeps the first frame empty instead of flashing the full
        // content.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame returns to WRAP_CONTENT, so the container can resize again when
                // rows are later added or removed.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // One millisecond per density-independent pixel, at least 1: 300 px at density 2 gives 150
        // ms.
        a.setDuration(Math.max(1, (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density)));
        v.startAnimation(a);
    }

    private static void collapse(final View v) {
        // A container that is not on screen or was never measured has no height to shrink, so it
        // is hidden at once.
        if (!v.isShown() || v.getMeasuredHeight() == 0) {
            v.setVisibility(View.GONE);
            return;
        }
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the container is GONE and its height is back to WRAP_CONTENT, so a
                // later expand measures it afresh.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                    v.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else {
                    // Linear shrink: from 200 px, at time 0.25 the height is 200 - 50 = 150.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(Math.max(1, (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density)));
        v.startAnimation(a);
    }

    /**
     * Told after a node opened or closed, with the node's row view.
     */
    public interface OnTreeViewAction {
        void onExpandAction(View v, TreeNode node);

        void onCollapseAction(View v, TreeNode node);
    }
}
