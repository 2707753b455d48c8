/*
 * Drives both blank handlers through Html.fromHtml on the main thread, with the question TextView
 * placed at the top left of a 600 by 400 AbsoluteLayout that is the content of a started activity.
 * The first test turns underscore runs into numbered blank spans and checks their offsets and a
 * restored answer; the second taps a blank twice and checks that one input box is added and that
 * its edits reach the change listener; the third renders the review handler's underlines and
 * colour.
 */
package net.ralrivel.project.exam.blankfilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.Settle;
import net.ralrivel.project.corelib.widget.texthtml.ClickableImageSpan;
import net.ralrivel.project.exam.R;
import net.ralrivel.project.exam.utils.BlankFillingUtils;

/**
 * The &lt;var&gt; blanks of a fill-in question: answered through input boxes while the exam runs,
 * shown as underlined answers in the review.
 */
@RunWith(RobolectricTestRunner.class)
public class VarTagHandlerTest {
    @Rule
    public final Settle settle = new Settle();

    private Activity activity;
    private AbsoluteLayout container;
    private TextView question;

    @Before
    public void setUp() {
        // Every view is made and touched inside MainThread calls so the work runs on the main
        // thread.
        activity = MainThread.start(Activity.class);
        MainThread.run(() -> {
            container = new AbsoluteLayout(activity);
            question = new TextView(activity);
            // Width 600, height 400 at x 0, y 0; the question is child 0, so an input box added
            // later becomes child 1.
            container.addView(question, new AbsoluteLayout.LayoutParams(600, 400, 0, 0));
            activity.setContentView(container);
        });
    }

    private static ClickableImageSpan[] blanks(Spanned text) {
        return text.getSpans(0, text.length(), ClickableImageSpan.class);
    }

    @Test
    public void underlinesBecomeBlanksNumberedFromOne() {
        Spanned text = MainThread.call(() -> {
            // The handler is given the container and question so that a tapped blank can have its
            // input box placed over the question.
            VarTagHandler handler = new VarTagHandler(activity, container, question);
            HashMap<Integer, String> saved = new HashMap<>();
            // Key 2 addresses the second blank, since blanks are numbered from 1.
            saved.put(2, "4");
            handler.setUserAnswerMap(saved);
            // Two underscore runs, of three and of one, so two blanks are expected however long
            // each run is.
            String html = BlankFillingUtils.replaceUnderline2Var("1+1=___, 2+2=_", null);
            return Html.fromHtml(html, null, handler);
        });

        ClickableImageSpan[] spans = blanks(text);
        assertEquals(2, spans.length);
        assertEquals(1, spans[0].getIndex());
        assertEquals(2, spans[1].getIndex());
        // The offsets the span stores match where the Spanned placed it, and these are what
        // onClick is later given.
        assertEquals(text.getSpanStart(spans[0]), spans[0].getsIndex());
        assertEquals(text.getSpanEnd(spans[1]), spans[1].geteIndex());
        // an answer given earlier comes back with its blank
        assertNull(spans[0].getContent());
        assertEquals("4", spans[1].getContent());
    }

    @Test
    public void tappingABlankOpensOneInputBoxThatReportsTheAnswer() {
        final View[] changed = new View[1];
        MainThread.run(() -> {
            VarTagHandler handler = new VarTagHandler(activity, container, question);
            handler.setOnChangeClickListener(new VarTagHandler.OnChangeClickListener() {
                @Override
                public void onChange(View v) {
                    changed[0] = v;
                }
            });
            // The blank holds four non-breaking spaces, giving it width on the line.
            question.setText(Html.fromHtml("capital: <var>&#160;&#160;&#160;&#160;</var>", null, handler));
            // An exact measure and layout give the question a layout, so the blank has a position
            // before it is tapped.
            container.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            container.layout(0, 0, 600, 400);

            ClickableImageSpan span = blanks((Spanned) question.getText())[0];
            // The second tap passes null content and must reuse the open box: the child count
            // stays 2 and the text stays "Bei".
            span.onClick(question, span.getsIndex(), span.geteIndex(), span.getIndex(), "Bei");
            span.onClick(question, span.getsIndex(), span.geteIndex(), span.getIndex(), null);
        });

        assertEquals(2, (int) MainThread.call(container::getChildCount));
        EditText input = MainThread.call(() -> (EditText) container.getChildAt(1));
        // Compared as a String so the check holds whatever type the tag is stored as; "1" is the
        // blank's index.
        assertEquals("1", String.valueOf(input.getTag()));
        assertEquals("Bei", MainThread.call(() -> input.getText().toString()));
        // Cleared so the assertion below sees only the call caused by this edit; the listener is
        // handed the container, not the box.
        changed[0] = null;
        MainThread.run(() -> input.setText("Beijing"));
        assertSame(container, changed[0]);
    }

    @Test
    public void reviewShowsTheAnswersUnderlinedInTheThemeColour() {
        // The review handler needs only the activity; the empty second blank checks the line still
        // has length.
        Spanned text = MainThread.call(() -> Html.fromHtml("<var>Beijing</var> and <var></var>", null, new AnswerVarTagHandler(activity)));

        UnderlineSpan[] underlines = text.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(2, underlines.length);
        assertEquals("Beijing", text.subSequence(text.getSpanStart(underlines[0]), text.getSpanEnd(underlines[0])).toString());
        // an empty blank still shows as a line
        assertTrue(text.getSpanEnd(underlines[1]) > text.getSpanStart(underlines[1]));
        // The colour span found at offset 0 covers the first answer.
        ForegroundColorSpan colour = text.getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(ContextCompat.getColor(activity, R.color.theme_color), colour.getForegroundColor());
    }
}
