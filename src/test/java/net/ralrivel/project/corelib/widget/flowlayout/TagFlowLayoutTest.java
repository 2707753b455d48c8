/*
 * Backs a TagFlowLayout with an adapter over a shared list of three strings, each tag 40 by 20
 * with 5 px margins at the sides. The tests check line wrapping, tap reporting and the rebuild
 * after the list changes. Setting the adapter in setUp already gives the layout its child views,
 * which the tap test uses without measuring.
 */
package net.ralrivel.project.corelib.widget.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    private TagFlowLayout layout;
    /**
     * The list the adapter reads; a test removes items from it directly and then notifies the
     * adapter.
     */
    private List<String> data;
    private TagAdapter<String> adapter;

    @Before
    public void setUp() {
        layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        data = new ArrayList<>(Arrays.asList("a", "b", "c"));
        adapter = new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // 40 wide plus 5 on each side: two tags fill a 100 px row
                View view = new View(parent.getContext());
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(40, 20);
                lp.leftMargin = 5;
                lp.rightMargin = 5;
                view.setLayoutParams(lp);
                return view;
            }
        };
        layout.setAdapter(adapter);
    }

    @Test
    public void tagsWrapOntoANewLineWhenTheRowIsFull() {
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        // Each tag takes 50 px with margins: a and b fill row one at lefts 5 and 55, c wraps to
        // left 5, top 20, and two rows of 20 give 40.
        assertEquals(40, layout.getMeasuredHeight());
        assertEquals(5, layout.getChildAt(0).getLeft());
        assertEquals(55, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(1).getTop());
        assertEquals(5, layout.getChildAt(2).getLeft());
        assertEquals(20, layout.getChildAt(2).getTop());
    }

    @Test
    public void aTapReportsItsPositionAndNotifyDataChangedRebuildsTheTags() {
        final List<Integer> positions = new ArrayList<>();
        final List<FlowLayout> parents = new ArrayList<>();
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                positions.add(position);
                parents.add(parent);
                return true;
            }
        });

        // A click on the second child should reach the listener with position 1 and this layout as
        // parent.
        layout.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), positions);
        assertSame(layout, parents.get(0));
        assertEquals("b", layout.getAdapter().getItem(positions.get(0)));

        // the owner removes a tag from the shared list, as the search history screens do
        data.remove(0);
        // After the rebuild two children are left, and a tap on child 0 reports position 0, which
        // now holds b.
        adapter.notifyDataChanged();
        assertEquals(2, layout.getChildCount());
        layout.getChildAt(0).performClick();
        assertEquals("b", layout.getAdapter().getItem(positions.get(1)));
    }
}
