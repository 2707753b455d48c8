/*
 * A TextView that folds long text down to a set number of lines and marks #topic# runs as colored,
 * clickable spans. setText keeps the caller's text in mFullText. While mHasDrawn is false,
 * onMeasure sizes the view for the folded or full version and asks for another pass, and onDraw
 * builds that version (makeFoldText or makeFullText, then parseTopics) and shows it through
 * super.setText, so mFullText is never replaced. setFold and setFoldable clear mHasDrawn and put
 * the full text back, so the next pass rebuilds from it. ClickMovementMethod turns touches into
 * clicks on FoldClickSpan ranges, which are the topic links and the collapse label.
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

public final class SuperTextViewInteraction extends EmojiconTextView {

    private OnTopicClickListener mOnTopicClickListener;
    @ColorInt
    private int mTopicColor = Color.parseColor("#4682B4");
    /**
     * Upper limit on how many #...# matches parseTopics marks; zero or less marks none.
     */
    private int mMaxTopicCount = 1;

    /**
     * The text exactly as passed to setText; getText returns it, and onDraw rebuilds the shown
     * text from it, while the view itself shows a cut or extended copy.
     */
    private CharSequence mFullText;

    /**
     * 是否允许伸缩
     */
    private boolean isFoldable = true;
    /**
     * 是否携带关闭
     */
    private boolean isFold = true;
    /**
     * 缩进前的行数
     */
    private int maxLineCount = 10; // initial value


    private BufferType mBufferType = BufferType.NORMAL;
    /**
     * False means the shown text must be rebuilt: setText, setFold, setFoldable and setLineSpacing
     * clear it, and only onDraw sets it, after swapping in the rebuilt text.
     */
    private boolean mHasDrawn = false;

    /**
     * Kept here because makeTextLayout builds its own StaticLayout and needs the same spacing the
     * TextView uses.
     */
    private float mLineSpacingMultiplier = 1.0f;
    private float mLineSpacingExtra = 0.0f;

    public SuperTextViewInteraction(Context context) {
        super(context);
        init(context, null);
    }

    public SuperTextViewInteraction(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SuperTextViewInteraction(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        mTopicColor = Color.parseColor("#4682B4"); // default as steelblue
        mMaxTopicCount = 1; // default as 1
        // Setting a movement method makes a TextView focusable and clickable, so the three calls
        // below come after it to switch that off again.
        setMovementMethod(new ClickMovementMethod());

        setFocusable(false);
        setClickable(false);
        setLongClickable(false);

        if (attrs != null) {
            // 读取 xml 中设置的额外行间距和行间距倍数
            final TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.lineSpacingExtra,
                    android.R.attr.lineSpacingMultiplier});
            // The extra spacing (index 0) and the multiplier (index 1) are both read from the
            // attributes.
            mLineSpacingExtra = ta.getDimensionPixelSize(0, 0);
            mLineSpacingMultiplier = ta.getFloat(1, 1.0f);
            ta.recycle();
            final TypedArray lines = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
            // getInt falls back to the current count, so a layout without maxLines keeps the
            // default of 10.
            maxLineCount = lines.getInt(0, maxLineCount);
            lines.recycle();
        }
    }

    private TopicSpan[] getTopicSpans() {
        if (getEditableText() == null) return new TopicSpan[0];
        return getEditableText().getSpans(0, getEditableText().length(), TopicSpan.class);
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.mOnTopicClickListener = listener;
    }

    /**
     * Each entry includes its '#' marks. Spans are read from mFullText itself, so parseTopics'
     * spans show up here only when the text needed no cutting or extending and parseTopics worked
     * on that same Editable.
     */
    public List<String> getTopics() {
        List<String> topics = new ArrayList<>();
        Editable editable = getEditableText();
        if (editable == null) return topics;

        TopicSpan[] spans = editable.getSpans(0, editable.length(), TopicSpan.class);
        if (spans == null) return topics;

        for (TopicSpan span : spans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            topics.add(editable.subSequence(start, end).toString());
        }
        return topics;
    }

    /**
     * get plain text, with spans char sequence ignored
     *
     * @return plain text in char sequence
     */
    public CharSequence getPlainText() {
        Editable editable = getEditableText();
        // Without an Editable full text there are no spans to read, so the full text comes back
        // unchanged.
        if (editable == null) return getText();
        TopicSpan[] spans = editable.getSpans(0, editable.length(), TopicSpan.class);
        StringBuilder stringBuilder = new StringBuilder(editable);

        if (spans != null) {
            // Walks the spans backwards so that, with spans in text order as parseTopics adds
            // them, each deletion leaves the offsets of the ones still to delete unchanged.
            for (int i = spans.length - 1; i >= 0; i--) {
                int start = editable.getSpanStart(spans[i]);
                int end = editable.getSpanEnd(spans[i]);

                stringBuilder.delete(start, end);
            }
        }

        return stringBuilder;
    }

    @Override
    public void setMaxLines(int maxlines) {
        // Only records the count; the TextView's own line limit is left alone, because folding is
        // done by cutting the text. The new count takes effect the next time mHasDrawn is cleared.
        this.maxLineCount = maxlines;
    }

    /**
     * Like setTopicColor, takes effect when parseTopics next runs, after mHasDrawn is cleared.
     */
    public void setMaxTopicCount(int count) {
        this.mMaxTopicCount = count;
    }

    public void setTopicColor(int color) {
        this.mTopicColor = color;
    }


    /**
     * Marks the first mMaxTopicCount #...# matches with a FoldClickSpan and a TopicSpan over the
     * same range, working in place when text is already Editable and on a copy otherwise. Spans
     * from an earlier pass are removed first so rebuilding does not stack them; only click spans
     * covering exactly a topic's range go with it, so the collapse label keeps its span. Any
     * exception yields an empty text.
     */
    private Editable parseTopics(CharSequence text) {
        try {
            Editable editable;

            if (text instanceof Editable) {
                editable = (Editable) text;
            } else {
                editable = new SpannableStringBuilder(text);
            }
            TopicSpan[] spans = editable.getSpans(0, editable.length(), TopicSpan.class);
            if (spans != null) {
                // remove previous spans
                for (TopicSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    for (FoldClickSpan click : editable.getSpans(spanStart, spanEnd, FoldClickSpan.class)) {
                        if (editable.getSpanStart(click) == spanStart && editable.getSpanEnd(click) == spanEnd)
                            editable.removeSpan(click);
                    }
                    editable.removeSpan(span);
                }
            }
            // E.g. "#a#b#c#" gives ranges 0 to 3 and 4 to 7, each covering the '#' marks.
            List<int[]> positionArr = findPossibleTopicPositions(editable);
            for (int i = 0; i < positionArr.size() && mMaxTopicCount > 0 && i < mMaxTopicCount; ++i) {
                int[] pos = positionArr.get(i);

                TopicSpan span = new TopicSpan(mTopicColor);
                span.setTextView(this);
                // The click listener reads the topic through span.getContent(), which takes
                // offsets from the text the view lays out, which holds this span.
                ClickableSpan clickableSpan = new FoldClickSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (mOnTopicClickListener != null) {
                            mOnTopicClickListener.onTopicClick(span.getContent());
                        }
                    }
                };
                // 设置 Clickable span 一定要在 设置 foreground span 前面
                editable.setSpan(clickableSpan, pos[0], pos[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editable.setSpan(span, pos[0], pos[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return editable;
        } catch (Exception exception) {
            exception.getMessage();
            return new SpannableStringBuilder("");
        }
    }

    /**
     * When the current layout has more lines than the limit, appends a line break and the collapse
     * label with a click span that calls setFold(true); shorter text comes back as is, with no
     * label. Click spans copied from the source are removed before the new one is set, and
     * parseTopics later re-adds the topic ones.
     */
    private CharSequence makeFullText(CharSequence targetText) {
        Layout layout = getLayout();
        if (layout.getLineCount() <= getMaxLineCount()) {
            return targetText;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(targetText);
        String moreText = "\n收起";
        int start = ssb.length();
        ssb.append(moreText);
        remveClicks(ssb);
        ClickableSpan clickableSpan = new FoldClickSpan() {
            @Override
            public void onClick(View widget) {
                setFold(true);
            }
        };
        ssb.setSpan(clickableSpan, start, start + moreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Cuts the text inside the last allowed line so the ellipsis and, when foldable, the detail
     * label fit on it, taking line offsets from the current layout. Text within the limit is
     * returned as is.
     */
    private CharSequence makeFoldText(CharSequence targetText) {
        Layout layout = getLayout();
        if (layout.getLineCount() <= getMaxLineCount()) {
            return targetText;
        }

        String omission = "...";
        String moreText = " 详情";

        // 0-based index of the last line that may be shown.
        int start = layout.getLineStart(maxLineCount - 1);
        int end = layout.getLineEnd(maxLineCount - 1);

        int count = end - start;
        // Reserves the 3-char ellipsis, the 3-char label and 4 more chars. E.g. with maxLineCount
        // 3 and that line spanning 40 to 60, count 20 keeps offsets 0 to 50; a line spanning 40 to
        // 48 is too short, so the cut falls at 40 and that line's text is dropped.
        if (count < omission.length() + moreText.length() + 4) {
            targetText = targetText.subSequence(0, start);
        } else {
            targetText = targetText.subSequence(0, end - omission.length() - moreText.length() - 4);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(targetText);

        ssb.append(omission);


        // 如果不能伸缩，则只显示 省略号
        if (!isFoldable) {
            return ssb;
        }

        // 如果可以伸缩，则在省略号后追加 “详情”
        start = ssb.length();
        ssb.append(moreText);
        remveClicks(ssb);
        FoldClickSpan clickSpan = new FoldClickSpan() {
            @Override
            public void onClick(View widget) {
                // 当前的面板，点击详情，不应该作任何事情，由外部调用 setFold 来做改变;
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#7DBAFF"));
        ssb.setSpan(colorSpan, ssb.length() - moreText.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Strips every FoldClickSpan in the builder, both the copied topic click spans and any fold
     * link carried over from the source.
     */
    private void remveClicks(Spannable spannable) {
        FoldClickSpan[] clickSpans = spannable.getSpans(0, spannable.length(), FoldClickSpan.class);
        for (FoldClickSpan span : clickSpans) {
            spannable.removeSpan(span);
        }
        return;
    }


    /**
     * Puts the full text back before the next measure and draw, so makeFoldText and makeFullText
     * read line counts from a layout of the whole text and not of the cut or extended copy shown
     * now.
     */
    public void setFold(boolean fold) {
        this.isFold = fold;
        mHasDrawn = false;
        // 引起整个 view 的 measure/layout/draw
        super.setText(mFullText, mBufferType);
        requestLayout();
        postInvalidate();
    }

    /**
     * Decides whether the folded form gets the detail label or only the ellipsis; like setFold it
     * restores the full text and clears mHasDrawn so the next draw rebuilds.
     */
    public void setFoldable(boolean foldable) {
        this.isFoldable = foldable;
        mHasDrawn = false;
        // 引起整个 view 的 measure/layout/draw
        super.setText(mFullText, mBufferType);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only the caller's text is kept in mFullText; the cut and extended versions go through
        // super.setText so they never replace it.
        mFullText = text;
        mBufferType = type;
        mHasDrawn = false;
        super.setText(text, type);
    }


    @Override
    public void setLineSpacing(float add, float mult) {
        this.mLineSpacingExtra = add;
        this.mLineSpacingMultiplier = mult;
        mHasDrawn = false;
        super.setLineSpacing(add, mult);
    }

    //假想换行
    private Layout makeTextLayout(String content) {
        // Lays out the string at the content width from the latest measure, with the view's paint
        // and spacing. The string carries no spans, so only the plain characters decide line
        // breaks and height.
        return new StaticLayout(content, getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, mLineSpacingMultiplier, mLineSpacingExtra, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until onDraw sets mHasDrawn, each measure sizes the view for the text about to be shown
        // and requests another layout and draw, so onDraw can swap the text in and the view is
        // measured again for it.
        if (!mHasDrawn) {
            CharSequence targetText;

            if (isFold) {
                targetText = makeFoldText(mFullText);
            } else {
                targetText = makeFullText(mFullText);
            }

            // The width stays the one super.onMeasure chose, because the layout is built at that
            // width minus padding; only the height follows the rebuilt text.
            Layout layout = makeTextLayout(targetText.toString());
            // The measured width and height both include padding.
            setMeasuredDimension(layout.getWidth() + getPaddingLeft() + getPaddingRight(), layout.getHeight() + getPaddingBottom() + getPaddingTop());

            postInvalidate();
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Builds the shown text from mFullText, taking line counts from the layout of the text
        // shown before the swap, then sets mHasDrawn so later draws keep it.
        if (!mHasDrawn) {
            if (!isFold) {
                super.setText(parseTopics(makeFullText(mFullText)), mBufferType);
            } else {
                super.setText(parseTopics(makeFoldText(mFullText)), mBufferType);
            }
        }
        super.onDraw(canvas);

        mHasDrawn = true;
    }

    @Override
    public CharSequence getText() {
        // Returns the caller's text rather than the shown copy, and an empty string before any
        // text is set.
        if (mFullText == null) {
            return "";
        }
        return mFullText;
    }


    @Override
    public Editable getEditableText() {
        // Non-null only when the caller passed an Editable; with a plain String, getTopics and
        // getTopicSpans find no spans and getPlainText returns the text unchanged.
        if (mFullText instanceof Editable) {
            return (Editable) mFullText;
        }
        return null;
    }


    private List<int[]> findPossibleTopicPositions(CharSequence text) {
        Matcher matcher = Pattern.compile("#([^#]+?)#").matcher(text.toString());
        List<int[]> positions = new ArrayList<>();

        while (matcher.find()) {
            positions.add(new int[]{matcher.start(), matcher.end()});
        }

        return positions;
    }

    public int getMaxLineCount() {
        return this.maxLineCount;
    }

    /**
     * Gets the topic text between the '#' marks when a topic is tapped.
     */
    public interface OnTopicClickListener {
        boolean onTopicClick(CharSequence content);
    }

    /**
     * Marks every range ClickMovementMethod reacts to: the topic links and the collapse label.
     * Drawing keeps ClickableSpan's link color but drops its underline.
     */
    private abstract static class FoldClickSpan extends ClickableSpan {

        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public final CharacterStyle getUnderlying() {
            return super.getUnderlying();
        }
    }

    /**
     * A ForegroundColorSpan whose getContent reads its own range back from the view's layout text;
     * parseTopics gives it the view before the span is set.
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
         * Drops the first and last char of the range, the '#' marks: a span over "#cat#" gives
         * "cat". Returns empty when the view has no layout yet or its text carries no spans.
         */
        public CharSequence getContent() {
            Layout layout = textView.getLayout();
            if (layout == null || !(layout.getText() instanceof Spanned)) return "";
            Spanned editable = (Spanned) layout.getText();
            return editable.subSequence(editable.getSpanStart(this) + 1, editable.getSpanEnd(this) - 1);
        }


    }

    /**
     * Handles only press and release; other actions, and touches that land off a FoldClickSpan, go
     * on to BaseMovementMethod.
     */
    private static class ClickMovementMethod extends BaseMovementMethod {

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Turns view coordinates into layout coordinates by removing padding and adding
                // scroll: with left padding 10 and no scroll, a touch at x 50 maps to 40.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Returns the click spans that touch this offset; only the first is used.
                FoldClickSpan[] link = buffer.getSpans(off, off, FoldClickSpan.class);
                if (link.length != 0) {
                    // Press selects the span's range and release fires its click; returning true
                    // keeps the event from BaseMovementMethod.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
