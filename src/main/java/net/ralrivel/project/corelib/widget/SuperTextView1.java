/*
 * Shows text that folds to a line limit with a clickable expand tip and unfolds with a clickable
 * collapse tip, and colors #-delimited topics whose taps go to a listener. setText keeps the
 * caller's text in mFullText. Every text, fold or spacing change clears mHasDrawn. While the flag
 * is clear, onMeasure sizes the view from the folded or full version, and onDraw pushes that
 * version, with topic spans from parseTopics, into the TextView before drawing. Both versions are
 * cut using getLayout() of the text currently shown, which is why setFold first re-sets the full
 * text.
 */
package net.ralrivel.project.corelib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.BaseMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 超级自绘文本控件
 */
public final class SuperTextView1 extends EmojiconTextView {

    /**
     * Color given to each TopicSpan that parseTopics creates; setTopicColor changes it for the
     * next rebuild.
     */
    @ColorInt
    private int mTopicColor = Color.parseColor("#FF5454");
    /**
     * How many #topic# matches, counted from the start of the text, get spans; zero or a negative
     * value turns topics off.
     */
    private int mMaxTopicCount = 1;


    /**
     * When false, the folded text ends with "..." only and has no expand tip, so a touch cannot
     * unfold it.
     */
    private boolean isFoldable = true;
    /**
     * Chooses the version to build: true gives the folded text, false gives the full text with a
     * collapse tip.
     */
    private boolean isFold = true;


    /**
     * Line limit for folding, kept here instead of being passed to TextView because setMaxLines is
     * overridden.
     */
    private int maxLineCount = 10;
    /**
     * The text last passed to setText, never the built version; getText and getEditableText return
     * it.
     */
    private CharSequence mFullText;

    private BufferType mBufferType = BufferType.NORMAL;

    /**
     * False while the shown text must be rebuilt; onDraw sets it true after drawing with the built
     * text.
     */
    private boolean mHasDrawn = false;

    /**
     * Copied from attributes or setLineSpacing so makeTextLayout measures with the same spacing as
     * the shown text.
     */
    private float mLineSpacingMultiplier = 1.0f;
    private float mLineSpacingExtra = 0.0f;

    private OnTopicClickListener mOnTopicClickListener;

    public SuperTextView1(Context context) {
        super(context);
        init(context, null);
    }

    public SuperTextView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SuperTextView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Installs the touch handler that dispatches fold and topic clicks, turns off focus, click and
     * long click on the view itself, and reads spacing and maxLines from XML.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        mTopicColor = Color.parseColor("#FF5454");
        mMaxTopicCount = 1;
        setMovementMethod(new ClickMovementMethod());
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(
                    attrs,
                    new int[]{
                            android.R.attr.lineSpacingExtra,
                            android.R.attr.lineSpacingMultiplier,
                    }
            );
            // lineSpacingExtra is read as whole pixels; a missing attribute leaves 0 extra and a
            // 1.0 multiplier.
            mLineSpacingExtra = ta.getDimensionPixelSize(0, 0);
            mLineSpacingMultiplier = ta.getFloat(1, 1.0f);
            ta.recycle();
            final TypedArray lines = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
            // Keeps the current value (10 unless changed) when maxLines is not set.
            maxLineCount = lines.getInt(0, maxLineCount);
            lines.recycle();
        }
    }

    /**
     * Returns an empty array when mFullText is not Editable, because getEditableText then yields
     * null.
     */
    private TopicSpan[] getTopicSpans() {
        if (getEditableText() == null)
            return new TopicSpan[0];
        return getEditableText().getSpans(0, getEditableText().length(), TopicSpan.class);
    }


    public void setOnTopicClickListener(OnTopicClickListener onTopicClickListener) {
        this.mOnTopicClickListener = onTopicClickListener;
    }

    /**
     * Collects the text under each TopicSpan on mFullText, # marks included. Such spans exist only
     * when mFullText is Editable and fits within the line limit, because parseTopics then receives
     * it unchanged and marks it in place.
     */
    @NonNull
    public List<String> getTopics() {
        List<String> topics = new ArrayList<>();
        Editable editable = getEditableText();
        if (editable != null) {
            TopicSpan[] topicSpans = editable.getSpans(0, editable.length(), TopicSpan.class);
            if (topicSpans != null) {
                for (TopicSpan topicSpan : topicSpans) {
                    int start = editable.getSpanStart(topicSpan);
                    int end = editable.getSpanEnd(topicSpan);
                    topics.add(editable.subSequence(start, end).toString());
                }
            }
        }
        return topics;
    }

    /**
     * Returns a copy of mFullText with every topic range removed, # marks included, so "hi #a#
     * there" becomes "hi  there". Falls back to getText when mFullText is not Editable.
     */
    public CharSequence getPlainText() {
        Editable editable = getEditableText();
        if (editable == null) {
            return getText();
        }
        TopicSpan[] topicSpans = editable.getSpans(0, editable.length(), TopicSpan.class);
        StringBuilder text = new StringBuilder(editable);
        if (topicSpans != null) {
            // Deletes from the last span back, so a removal does not shift the offsets of ranges
            // still to be deleted.
            for (int i = topicSpans.length - 1; i >= 0; --i) {
                int start = editable.getSpanStart(topicSpans[i]);
                int end = editable.getSpanEnd(topicSpans[i]);
                text.delete(start, end);
            }
        }
        return text;
    }

    /**
     * Only records the limit and does not pass it to the superclass, so lines are cut by
     * makeFoldText rather than by TextView.
     */
    @Override
    public void setMaxLines(int maxlines) {
        this.maxLineCount = maxlines;
    }

    public void setMaxTopicCount(int maxCount) {
        this.mMaxTopicCount = maxCount;
    }

    public void setTopicColor(int color) {
        this.mTopicColor = color;
    }

    /**
     * Works on rawText itself when it is Editable, otherwise on a SpannableStringBuilder copy. Old
     * TopicSpans are removed first so repeated rebuilds do not stack them. Any exception yields
     * empty text.
     */
    @NonNull
    private Editable parseTopics(@NonNull CharSequence rawText) {
        try {
            final Editable newText = rawText instanceof Editable ? (Editable) rawText : new SpannableStringBuilder(rawText);
            TopicSpan[] oldSpans = newText.getSpans(0, newText.length(), TopicSpan.class);
            if (oldSpans != null) {
                for (TopicSpan span : oldSpans) {
                    newText.removeSpan(span);
                }
            }
            List<int[]> positionArr = findPossibleTopicPositions(newText);
            // Only the first mMaxTopicCount matches are marked: with a count of 1 and "#a# and
            // #b#", only "#a#" is colored and clickable.
            for (int i = 0; i < positionArr.size() && mMaxTopicCount > 0 && i < mMaxTopicCount; i++) {
                final int[] pos = positionArr.get(i);
                final TopicSpan span = new TopicSpan(mTopicColor);
                span.setTextView(SuperTextView1.this);
                // The click span covers the # marks, but the listener gets pos[0]+1 to pos[1]-1,
                // so #a# at 0..3 passes "a".
                newText.setSpan(new FoldClickSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (mOnTopicClickListener != null) {
                            mOnTopicClickListener.onTopicClick(newText.subSequence(pos[0] + 1, pos[1] - 1));
                        }
                    }
                }, pos[0], pos[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                newText.setSpan(span, pos[0], pos[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return newText;
        } catch (Exception e) {
            e.getMessage();
        }
        return new SpannableStringBuilder("");


    }


    /**
     * Returns fullText unchanged when the current layout fits within the line limit. Otherwise
     * returns a copy ending with a collapse tip whose click folds the view again.
     */
    private CharSequence makeFullText(CharSequence fullText) {

        Layout layout = getLayout();
        int lineCount = layout.getLineCount();
        if (lineCount <= getMaxLineCount()) {
            return fullText;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        String tip = "收起\n";
        int tipStart = builder.length();
        builder.append(tip);
        // Drops FoldClickSpans copied from fullText before the tip span is added, so only the tip
        // span is kept.
        remveClicks(builder);
        ClickableSpan tipClickSpan = new FoldClickSpan() {
            @Override
            public void onClick(View widget) {
                setFold(true);
            }
        };
        builder.setSpan(tipClickSpan, tipStart, tipStart + tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Cuts the text inside the last allowed line and appends "...". When the view is foldable, it
     * also appends an expand tip whose click unfolds the text. This relies on getLayout() holding
     * the full text.
     */
    private CharSequence makeFoldText(CharSequence fullText) {
        Layout layout = getLayout();
        int lineCount = layout.getLineCount();
        if (lineCount <= getMaxLineCount()) {
            return fullText;
        }
        String dot = "...";
        String tip = " 展开";
        // Offsets of the last allowed line (index maxLineCount - 1) in the full text's layout.
        int lineStartPos = layout.getLineStart(maxLineCount - 1);
        int lineEndPos = layout.getLineEnd(maxLineCount - 1);
        int lineTextLen = lineEndPos - lineStartPos;

        // Room reserved on the last line: dot (3) + tip (3) + offset (4) = 10 characters. A last
        // line from 200 to 230 keeps text up to 220. A last line of only 8 characters is dropped
        // and the text ends at its start.
        int offset = 4;
        CharSequence foldText;
        if (lineTextLen < dot.length() + tip.length() + offset) {
            foldText = fullText.subSequence(0, lineStartPos);
        } else {
            foldText = fullText.subSequence(0, lineEndPos - dot.length() - tip.length() - offset);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(foldText);
        builder.append(dot);

        if (!isFoldable) {
            return builder;
        }
        int tipStart = builder.length();
        builder.append(tip);
        remveClicks(builder);
        ClickableSpan tipClickSpan = new FoldClickSpan() {
            @Override
            public void onClick(View widget) {
                setFold(false);
            }
        };

        builder.setSpan(tipClickSpan, tipStart, tipStart + tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;

    }

    private void remveClicks(Spannable spannable) {
        FoldClickSpan[] clickSpans = spannable.getSpans(0, spannable.length(), FoldClickSpan.class);
        for (ClickableSpan span : clickSpans) {
            spannable.removeSpan(span);
        }
    }

    /**
     * Re-sets mFullText on the superclass so the next measure sees the full layout. It then clears
     * mHasDrawn and asks for a new layout and draw so the chosen version is built.
     */
    public void setFold(boolean isFold) {
        this.isFold = isFold;
        mHasDrawn = false;
        super.setText(mFullText, mBufferType);
        requestLayout();
        postInvalidate();
    }

    /**
     * Like setFold, resets the shown text so the folded version is rebuilt with or without its
     * tip.
     */
    public void setFoldable(boolean foldable) {
        this.isFoldable = foldable;
        mHasDrawn = false;
        super.setText(mFullText, mBufferType);
    }

    /**
     * Stores the caller's text as the source of every built version and forces a rebuild; built
     * versions are pushed with super.setText instead of this method.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        mFullText = text;
        mBufferType = type;
        mHasDrawn = false;
        super.setText(text, type);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        mLineSpacingExtra = add;
        mLineSpacingMultiplier = mult;
        mHasDrawn = false;
        super.setLineSpacing(add, mult);
    }

    /**
     * Lays out str at the view's inner width (measured width minus horizontal padding) with the
     * stored spacing, including font padding.
     */
    private Layout makeTextLayout(String str) {
        return new StaticLayout(
                str,
                getPaint(),
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                mLineSpacingMultiplier,
                mLineSpacingExtra,
                true);
    }

    /**
     * After the normal measure, and only while a rebuild is pending, sets the size from a
     * plain-text StaticLayout of the version to be shown. For example, a measured width of 300
     * with 8px side padding gives a 284px layout and a width of 300 again. The height is the
     * layout height plus vertical padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mHasDrawn) {
            CharSequence targetText = isFold ? makeFoldText(mFullText) : makeFullText(mFullText);
            Layout layout = makeTextLayout(targetText.toString());
            setMeasuredDimension(layout.getWidth() + getPaddingLeft() + getPaddingRight(), layout.getHeight() + getPaddingBottom() + getPaddingTop());
            postInvalidate();
            requestLayout();
        }

    }

    /**
     * While a rebuild is pending, replaces the shown text with the built version carrying topic
     * spans, then draws and marks the rebuild done. Later draws reuse the shown text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!mHasDrawn) {
            if (!isFold)
                super.setText(parseTopics(makeFullText(mFullText)), mBufferType);
            else
                super.setText(parseTopics(makeFoldText(mFullText)), mBufferType);
        }
        super.onDraw(canvas);
        mHasDrawn = true;
    }

    /**
     * Returns the caller's text rather than the built one, or "" before any text is set.
     */
    @Override
    public CharSequence getText() {
        return mFullText == null ? "" : mFullText;
    }

    /**
     * Returns mFullText only when it is Editable, otherwise null, and topic queries then find
     * nothing.
     */
    @Override
    public Editable getEditableText() {
        return mFullText instanceof Editable ? (Editable) mFullText : null;
    }


    /**
     * Finds #...# pairs with at least one non-# character between them. The match is non-greedy,
     * so "#a#b#" yields only "#a#" and "##" yields nothing. Each entry holds the start at the
     * opening # and the end after the closing #.
     */
    @NonNull
    private List<int[]> findPossibleTopicPositions(CharSequence cs) {
        Pattern pattern = Pattern.compile("#([^#]+?)#");
        Matcher matcher = pattern.matcher(cs.toString());
        List<int[]> positions = new ArrayList<>();
        while (matcher.find()) {
            positions.add(new int[]{matcher.start(), matcher.end()});
        }
        return positions;
    }

    /**
     * Turns taps on any FoldClickSpan into clicks and hands other touches to BaseMovementMethod.
     */
    private static class ClickMovementMethod extends BaseMovementMethod {


        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

            int action = event.getAction();

            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return super.onTouchEvent(widget, buffer, event);
            }
            // Moves the touch point into layout coordinates by removing padding and adding scroll,
            // then maps it to a character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            FoldClickSpan[] link = buffer.getSpans(off, off, FoldClickSpan.class);

            // Down selects the span's range as press feedback and up fires its onClick; both are
            // consumed, and only the first span found is used.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // Clears a selection left by an earlier press when the touch is off a span.
                Selection.removeSelection(buffer);
            }

            return super.onTouchEvent(widget, buffer, event);
        }
    }

    /**
     * Click span for fold tips and topics, drawn without underline in a fixed color; subclasses
     * cannot change this because the methods are final.
     */
    private static abstract class FoldClickSpan extends ClickableSpan {
        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#5990FF"));
        }


        @Override
        public final CharacterStyle getUnderlying() {
            return super.getUnderlying();
        }
    }

    /**
     * Colors a topic range and can read its name back through the owning view's Editable text.
     */
    @SuppressLint("ParcelCreator")
    public static class TopicSpan extends ForegroundColorSpan implements Parcelable {

        private TextView textView;

        public TopicSpan(@ColorInt int color) {
            super(color);
        }

        public TopicSpan(Parcel src) {
            super(src);
        }

        void setTextView(TextView textView) {
            this.textView = textView;
        }

        /**
         * Returns the span's text without its # marks, or "" when the view's text is not Editable;
         * setTextView must be called first.
         */
        public CharSequence getContent() {
            Editable editable = textView.getEditableText();
            if (editable == null) {
                return "";
            }
            return editable.subSequence(editable.getSpanStart(this) + 1, editable.getSpanEnd(this) - 1);
        }
    }


    public int getMaxLineCount() {
        return maxLineCount;
    }


    /**
     * Receives the topic name without its # marks when a topic is tapped.
     */
    public interface OnTopicClickListener {
        /**
         * Called when a topic is clicked
         *
         * @param name the topic's name
         */
        boolean onTopicClick(CharSequence name);
    }

}
