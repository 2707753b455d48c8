/*
 * Shows a tree of nodes as a flat vertical list in a RecyclerView. Node builds the tree and keeps
 * each node's expand flag, parent and depth. The nested Adapter walks that tree depth first into
 * mNodeList, taking a node's children only when the node is expanded, so the list holds just the
 * visible rows. Expanding or collapsing a node splices its visible descendants into or out of that
 * list right after the node and sends the matching range notification. Each row wraps a subclass
 * ViewHolder in a WrapperViewHolder, which routes clicks to an OnNodeClickListener whose default
 * toggles the node.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler TreeView
 */
public class AeduRecyclerTreeView extends RecyclerView {

    public AeduRecyclerTreeView(Context context) {
        super(context);
        init();
    }

    public AeduRecyclerTreeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AeduRecyclerTreeView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        // Goes through super because this class's own setLayoutManager does nothing, so every tree
        // view is a vertical, non-reversed linear list.
        super.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Any layout manager passed in is ignored, so the one set in init stays in place.
     */
    @Override
    @Deprecated
    public final void setLayoutManager(LayoutManager layout) {
    }

    @Override
    @Deprecated
    public final void setAdapter(RecyclerView.Adapter adapter) {
        // Checked at run time because this overload accepts any adapter, while rows can only be
        // built from the tree Adapter's node list.
        if (!(adapter instanceof AeduRecyclerTreeView.Adapter))
            throw new RuntimeException("Adapter must be instance of DPRecyclerTreeView.Adapter");

        super.setAdapter(adapter);
    }

    /**
     * Chosen at compile time when the argument is already a tree Adapter, so no check is needed.
     */
    public void setAdapter(AeduRecyclerTreeView.Adapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Row holder supplied by subclasses; it is not a RecyclerView holder itself but is wrapped by
     * WrapperViewHolder, which adopts its itemView.
     */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * 更新节点视图
         *
         * @param position 节点的位置
         * @param node     节点的信息
         * @param parent   RecyclerView
         */
        public abstract void update(int position, Node node, RecyclerView parent);
    }

    public abstract static class Adapter extends RecyclerView.Adapter<AeduRecyclerTreeView.Adapter.WrapperViewHolder> {
        /**
         * Visible rows in display order, indexed by adapter position: each node is followed
         * directly by its children when it is expanded.
         */
        private List<Node> mNodeList;
        private final Node mRootNode;
        private final Context mContext;
        private OnNodeClickListener mOnNodeClickListener;
        /**
         * Set only while attached to a RecyclerView and null otherwise; used as the inflate parent
         * and passed to the row holders.
         */
        private RecyclerView mRecyclerView;


        /**
         * Starts with a listener whose click toggles the node, and builds the first row list from
         * the root, whose own row is not included.
         */
        public Adapter(Context context, @NonNull final Node rootNode) {
            mContext = context;
            mRootNode = rootNode;
            mOnNodeClickListener = new OnNodeClickListener() {
            };
            mNodeList = parseNodeList(rootNode);
        }

        private Node getNode(int position) {
            return mNodeList.get(position);
        }

        /**
         * Inflates against the attached RecyclerView without adding the view, so the new view gets
         * that parent's layout params.
         */
        protected View inflate(@LayoutRes int resId) {
            return LayoutInflater.from(mContext).inflate(resId, mRecyclerView, false);
        }


        public Context getContext() {
            return mContext;
        }

        public Node getRootNode() {
            return mRootNode;
        }

        /**
         * 设置节点事件监听器
         */
        public void setOnNodeClickListener(OnNodeClickListener listener) {
            mOnNodeClickListener = listener;
        }

        /**
         * 解析列表
         *
         * @param node 根节点
         */
        private List<Node> parseNodeList(Node node) {
            // Collects the visible descendants of node, not node itself. Example: a root with A
            // (expanded, children A1, A2) and B gives [A, A1, A2, B]; with A collapsed it gives
            // [A, B]. Levels are rewritten from node.level, so children of a root at -1 get 0.
            List<Node> nodeList = new ArrayList<>();

            for (Node child : node.getChildren()) {
                parseNodeList(node.level + 1, child, nodeList);
            }

            return nodeList;
        }

        /**
         * Adds parent before its subtree and sets its depth; its children are walked only when it
         * is expanded, which keeps hidden rows out.
         */
        private void parseNodeList(int level, Node parent, List<Node> nodeList) {
            nodeList.add(parent);
            parent.level = level;

            if (parent.isExpand()) {
                for (Node child : parent.getChildren()) {
                    parseNodeList(level + 1, child, nodeList);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so onCreateNodeViewHolder receives the row's
            // position as viewType and holders are not reused across positions.
            return position;
        }

        @CallSuper
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            mRecyclerView = recyclerView;
        }

        @CallSuper
        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mRecyclerView = null;
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @CallSuper
        @NonNull
        @Override
        public final WrapperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Final so every row goes through WrapperViewHolder, which installs the click
            // handlers; subclasses build their part in onCreateNodeViewHolder.
            return new WrapperViewHolder(this, onCreateNodeViewHolder(mRecyclerView, viewType));
        }

        @CallSuper
        @Override
        public void onBindViewHolder(@NonNull WrapperViewHolder holder, int position) {
            // Reads the node at the holder's current adapter position, then hands it with the list
            // to the subclass holder.
            holder.mHolder.update(holder.getAdapterPosition(), mNodeList.get(holder.getAdapterPosition()), mRecyclerView);
        }

        public abstract ViewHolder onCreateNodeViewHolder(RecyclerView parent, int viewType);

        @Override
        public final int getItemCount() {
            return mNodeList.size();
        }

        public final void toggle(Node node) {
            if (node.isExpand()) {
                collapse(node);

            } else {
                expand(node);
            }
        }

        public final void collapse(Node node) {
            if (!node.isExpand()) {
                return;
            }

            // Cleared first so the collection below yields only the rows under node that were
            // visible, which are exactly the rows to remove.
            node.setExpand(false);

            int size = removeChildrenFromList(node);
            // node keeps its row, so its index after removal still marks where the removed range
            // began. Example: [A, A1, A2, B], collapsing A removes 2 rows starting at 1.
            notifyItemRangeRemoved(mNodeList.indexOf(node) + 1, size);
        }

        private int removeChildrenFromList(Node node) {
            int pos = mNodeList.indexOf(node);
            if (pos < 0) {
                // Reached when node has no row, such as the root or a node under a collapsed
                // ancestor.
                throw new RuntimeException("Node is not added to tree.");
            }

            List<Node> list = parseNodeList(node);
            mNodeList.removeAll(list);

            return list.size();
        }

        public void expand(Node node) {
            if (node.isExpand()) {
                return;
            }

            // Set before collecting so the children are included, each with its own expanded
            // subtree.
            node.setExpand(true);

            int size = addChildrenToList(node);

            notifyItemRangeInserted(mNodeList.indexOf(node) + 1, size);
        }

        private int addChildrenToList(Node node) {
            int pos = mNodeList.indexOf(node);
            if (pos < 0) {
                throw new RuntimeException("Node is not added to tree.");
            }

            List<Node> list = parseNodeList(node);
            // Inserted right after node's row to keep depth-first order. Example: [A, B],
            // expanding A with children A1, A2 gives [A, A1, A2, B] and an insert of 2 rows at 1.
            mNodeList.addAll(pos + 1, list);

            return list.size();
        }

        static class WrapperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

            private final ViewHolder mHolder;

            private final Adapter mAdapter;

            WrapperViewHolder(Adapter adapter, ViewHolder holder) {
                super(holder.itemView);

                mAdapter = adapter;
                mHolder = holder;
                // Set after the subclass holder was built, so these replace any click or
                // long-click listener it put on itemView.
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // Ignores clicks on a row whose position is not known, such as one being removed.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                if (mAdapter.mOnNodeClickListener != null) {
                    mAdapter.mOnNodeClickListener.onClick(mAdapter, mAdapter.getNode(position), itemView);
                }
            }

            @Override
            public boolean onLongClick(View v) {
                if (mAdapter.mOnNodeClickListener != null) {
                    return mAdapter.mOnNodeClickListener.onLongClick(mAdapter, mAdapter.getNode(getAdapterPosition()), itemView);
                }

                return false;
            }
        }
    }

    /**
     * A click expands or collapses the node and a long click is not consumed; subclasses override
     * either.
     */
    public abstract static class OnNodeClickListener {
        public void onClick(Adapter adapter, Node node, View nodeView) {
            adapter.toggle(node);
        }

        public boolean onLongClick(Adapter adapter, Node node, View nodeView) {
            return false;
        }
    }

    public static class Node {

        /**
         * Its own level stays -1, so its children are placed at level 0.
         */
        public static Node root() {
            Node node = new Node();
            node.isRoot = true;
            return node;
        }

        private Node parent = null;
        private boolean isRoot = false;
        /**
         * A node counts as a leaf until a child is added, and again once removeChildren leaves it
         * with none.
         */
        private boolean isLeaf = true;
        /**
         * Nodes start expanded, so a freshly built tree shows every node.
         */
        private boolean expand = true;
        private final @NonNull
        List<Node> children = new ArrayList<>();
        /**
         * Set by addChildren and again by the adapter's tree walk; -1 until either runs.
         */
        int level = -1;

        public boolean isRoot() {
            return isRoot;
        }

        public boolean isLeaf() {
            return isLeaf;
        }


        public int getLevel() {
            return level;
        }

        public Node getParent() {
            return parent;
        }

        @NonNull
        public List<Node> getChildren() {
            return children;
        }

        public void addChildren(Node... nodes) {
            for (Node node : nodes) {
                node.parent = this;
                // Copied from this node's level at call time; the adapter's walk recomputes it
                // from the root.
                node.level = this.level + 1;
                children.add(node);
                this.isLeaf = false;
            }
        }

        /**
         * Changes only the tree; the adapter's row list is not touched here.
         */
        public void removeChildren(Node... nodes) {
            for (Node node : nodes) {
                children.remove(node);
            }

            if (children.size() == 0)
                this.isLeaf = true;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
