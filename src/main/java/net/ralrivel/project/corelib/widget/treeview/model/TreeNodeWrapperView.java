package net.ralrivel.project.corelib.widget.treeview.model;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Vertical wrapper of one tree row: the row view on top, the (initially hidden) container of the
 * child rows below. A container style, when given, styles the children container (e.g. its
 * indent padding).
 */
class TreeNodeWrapperView extends LinearLayout {

    static final int NODE_ITEMS_ID = View.generateViewId();

    private final LinearLayout nodeItemsContainer;
    private final ViewGroup nodeContainer;

    TreeNodeWrapperView(Context context, int containerStyle) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        nodeContainer = new RelativeLayout(getContext());
        nodeContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Context containerContext = containerStyle != 0 ? new ContextThemeWrapper(getContext(), containerStyle) : getContext();
        nodeItemsContainer = new LinearLayout(containerContext, null, containerStyle);
        nodeItemsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nodeItemsContainer.setId(NODE_ITEMS_ID);
        nodeItemsContainer.setOrientation(LinearLayout.VERTICAL);
        nodeItemsContainer.setVisibility(View.GONE);

        addView(nodeContainer);
        addView(nodeItemsContainer);
    }

    void insertNodeView(View nodeView) {
        nodeContainer.addView(nodeView);
    }

    View getNodeView() {
        return nodeContainer.getChildCount() > 0 ? nodeContainer.getChildAt(0) : null;
    }
}
