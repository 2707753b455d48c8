/*
 * Exercises the tree view widget under Robolectric on a small tree that setUp rebuilds before each
 * test: one topic already expanded with its lesson, one collapsed topic with its lesson. Each test
 * builds the view with getView() before touching rows, and shown() counts a node as hidden until
 * its holder is initialized. The tests cover which children show at build time, tap toggling with
 * and without auto-toggle, when the click listener runs relative to the toggle, and selecting all
 * nodes, one node or none.
 */
package net.ralrivel.project.corelib.widget.treeview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;

@RunWith(RobolectricTestRunner.class)
public class AndroidTreeViewTest {

    /**
     * The class is static, so the context used in createNodeView is the holder's own inherited
     * field set by the super constructor, not the test's field; it renders the node's String value
     * as a plain TextView.
     */
    static class TextHolder extends TreeNode.BaseNodeViewHolder<String> {
        TextHolder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(TreeNode node, String value) {
            TextView view = new TextView(context);
            view.setText(value);
            return view;
        }
    }

    private Context context;
    private TreeNode root;
    private TreeNode openTopic;
    private TreeNode openChild;
    private TreeNode closedTopic;
    private TreeNode closedChild;

    /**
     * Uses the test's context field, so setUp must assign context before building any node.
     */
    private TreeNode node(String value) {
        return new TreeNode(value).setViewHolder(new TextHolder(context));
    }

    /**
     * Checks the parent of the holder's view rather than the view itself, so a child whose
     * parent's container is hidden counts as not shown; the && keeps getView() from being read on
     * a holder that is not initialized.
     */
    private static boolean shown(TreeNode node) {
        return node.getViewHolder().isInitialized()
                && ((View) node.getViewHolder().getView().getParent()).getVisibility() == View.VISIBLE;
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        root = TreeNode.root();
        openTopic = node("topic 1");
        openChild = node("lesson 1.1");
        closedTopic = node("topic 2");
        closedChild = node("lesson 2.1");
        openTopic.addChild(openChild);
        // Expanded before the view exists, which is what the first test relies on to see openChild
        // shown right after getView().
        openTopic.setExpanded(true);
        closedTopic.addChild(closedChild);
        // The order of addChild sets the order that selectAll later reports: openTopic, its child,
        // then closedTopic.
        root.addChild(openTopic);
        root.addChild(closedTopic);
    }

    @Test
    public void expandedNodesOpenWithTheViewAndATapTogglesAfterItsListener() {
        AndroidTreeView treeView = new AndroidTreeView(context, root);
        treeView.getView();
        assertTrue(shown(openChild));
        assertFalse(shown(closedChild));

        // Records isExpanded at each tap, so two taps on a closed topic leave [false, true].
        final List<Boolean> expandedWhenTapped = new ArrayList<>();
        closedTopic.setClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                expandedWhenTapped.add(node.isExpanded());
            }
        });
        // The tap goes through the row view the holder currently shows, as a user's touch would.
        View row = closedTopic.getViewHolder().getCurrentNodeView();
        row.performClick();
        assertTrue(closedTopic.isExpanded());
        assertTrue(shown(closedChild));
        row.performClick();
        assertFalse(closedTopic.isExpanded());
        // Collapsing hides the child container with GONE rather than removing it.
        assertEquals(View.GONE, closedTopic.getViewHolder().getNodeItemsView().getVisibility());
        // the listener sees the state from before the toggle, as the catalogue arrows expect
        assertEquals(Arrays.asList(false, true), expandedWhenTapped);
    }

    @Test
    public void withoutAutoToggleATapLeavesTheNodeAndToggleNodeOpensIt() {
        AndroidTreeView treeView = new AndroidTreeView(context, root);
        // Turned off before getView(), so the tap below changes nothing and only toggleNode and
        // collapseNode move the node.
        treeView.setUseAutoToggle(false);
        treeView.getView();

        closedTopic.getViewHolder().getCurrentNodeView().performClick();
        assertFalse(closedTopic.isExpanded());

        treeView.toggleNode(closedTopic);
        assertTrue(closedTopic.isExpanded());
        assertTrue(shown(closedChild));
        treeView.collapseNode(closedTopic);
        assertFalse(closedTopic.isExpanded());
    }

    @Test
    public void selectAllSkipsTheChildrenOfClosedNodesAndDeselectAllClearsEverything() {
        AndroidTreeView treeView = new AndroidTreeView(context, root);
        treeView.getView();
        // Enabled after the view is built; selection calls below rely on it.
        treeView.setSelectionModeEnabled(true);

        treeView.selectAll(true);
        // closedChild is missing because its topic is collapsed, while openChild is included
        // because its topic is expanded.
        assertEquals(Arrays.asList(openTopic, openChild, closedTopic), treeView.getSelected());
        assertFalse(closedChild.isSelected());

        // Selecting the hidden child directly still works, raising the count from 3 to 4.
        treeView.selectNode(closedChild, true);
        assertEquals(4, treeView.getSelected().size());

        treeView.deselectAll();
        assertTrue(treeView.getSelected().isEmpty());
    }
}
