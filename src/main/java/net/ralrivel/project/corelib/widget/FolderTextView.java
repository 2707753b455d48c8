/*
 * Folds long text to three lines with a clickable tail that switches between the folded and full
 * views. The full text is kept in mFullText. Each measure pass builds the display text from it for
 * the current width. Only when that differs from what is shown does it set the new text through
 * the overridden setText, with mInnerSet raised so the stored text and fold state survive. A tap
 * on the tail flips mIsFold and requests layout, which runs that measure pass again.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that folds text longer than three lines: it shows the first lines ending in
 * "...全文"; tapping the tail shows the whole text ending in "收起", which folds it again.
 */
public class FolderTextView extends TextView {

    private static final String ELLIPSIS = "...";
    private static final String FOLD_TEXT = "全文";
    private static final String UNFOLD_TEXT = "收起";
    /**
     * Text longer than this many lines at the measured width is folded; text up to it shows as is,
     * with no tail.
     */
    private static final int FOLD_LINE = 3;

    private CharSequence mFullText;
    private boolean mIsFold = true;
    /**
     * True only while onMeasure sets the built text, so setText can tell its own calls from the
     * caller's.
     */
    private boolean mInnerSet = false;
    private int mTailColor = Color.parseColor("#4A90E2");

    /**
     * One span serves both tails; only the tail characters carry it, so only they react to taps.
     */
    private final ClickableSpan mTailSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            mIsFold = !mIsFold;
            requestLayout();
            invalidate();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mTailColor);
            ds.setUnderlineText(false);
        }
    };

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinkMovementMethod routes taps to the ClickableSpan; the transparent highlight hides the
        // box drawn on tap.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A caller's text becomes the new full text and starts folded; null is stored as empty.
        if (!mInnerSet) {
            mFullText = text == null ? "" : text;
            mIsFold = true;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || mFullText == null) {
            return;
        }
        CharSequence display = buildDisplayText(width);
        // setText requests layout, so the text is set only when the shown characters differ; once
        // they match, no further set happens. The second measure picks up the new text's height.
        if (!TextUtils.equals(display, getText())) {
            mInnerSet = true;
            setText(display, BufferType.SPANNABLE);
            mInnerSet = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private StaticLayout makeLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private CharSequence buildDisplayText(int width) {
        StaticLayout layout = makeLayout(mFullText, width);
        if (layout.getLineCount() <= FOLD_LINE) {
            return mFullText;
        }
        if (!mIsFold) {
            return withTail(mFullText, UNFOLD_TEXT, "");
        }
        // Line index FOLD_LINE - 1 is the third line, so this is the offset just past it.
        int end = layout.getLineEnd(FOLD_LINE - 1);
        SpannableStringBuilder folded = withTail(mFullText.subSequence(0, end), FOLD_TEXT, ELLIPSIS);
        // Trace: if the third line ends at offset 60 and the ellipsis plus tail spill onto a
        // fourth line, the loop retries with 59, 58, ... characters until the tail fits; end > 0
        // stops it at an empty prefix.
        while (end > 0 && makeLayout(folded, width).getLineCount() > FOLD_LINE) {
            end--;
            folded = withTail(mFullText.subSequence(0, end), FOLD_TEXT, ELLIPSIS);
        }
        return folded;
    }

    private SpannableStringBuilder withTail(CharSequence text, String tail, String ellipsis) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // a line break cut at the end would push the tail onto its own line
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
        builder.append(ellipsis);
        // The span starts after the ellipsis, so the dots are not clickable.
        int start = builder.length();
        builder.append(tail);
        builder.setSpan(mTailSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
