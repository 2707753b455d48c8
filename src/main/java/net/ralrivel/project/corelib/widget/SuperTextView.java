/*
 * Shows text in which #topic# segments are coloured and clickable, and folds text that runs past a
 * maximum line count behind a "..." and " 展开" tail, or adds a "\n收起" tail when it is unfolded.
 * setText keeps the caller's text in mFullText and clears mHasDrawn. The next onMeasure sizes the
 * view from the folded or full version, and the next onDraw replaces the displayed text with that
 * version after parseTopics has added topic spans. getText keeps returning the full text while the
 * shown text differs. ClickMovementMethod sends touches to the FoldClickSpan under the finger,
 * which covers both topic clicks and fold tails.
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

/**
 * 显示带有话题的字符串，支持裁剪，支持话题点击
 */

public final class SuperTextView extends EmojiconTextView {
    /**
     * Null means topic taps do nothing; the click span checks it at tap time, so it can be set
     * after the text.
     */
    private OnTopicClickListener mOnTopicClickListener;

    /**
     * Read only when parseTopics builds new spans, and the setter does not clear mHasDrawn, so a
     * change shows on the next rebuild of the shown text.
     */
    @ColorInt
    private int mTopicColor = Color.parseColor("#FF5454");

    /**
     * Caps how many regex matches become topics, in text order; zero or less disables topics
     * entirely.
     */
    private int mMaxTopicCount = 1;
    /** 显示字符串时，是否需要裁剪一行来显示内容 */
    private boolean isFoldable = true;
    /** 是否将内容裁剪 */
    private boolean isFold = true;
    /**
     * Counted in lines from one; makeFoldText reads layout line maxLineCount - 1 as the last
     * visible line.
     */
    private int maxLineCount = 10; /** 最大行数，超过则折叠并显示... 需折叠时有效*/

    /**
     * Caller's unmodified text, which setFold and setFoldable restore before rebuilding. If the
     * TextView constructor calls setText, the value stored here survives, as this field has no
     * initializer.
     */
    private CharSequence mFullText;
    private BufferType mBufferType = BufferType.NORMAL;
    /**
     * False means the next onMeasure and onDraw must rebuild the shown text; only onDraw sets it
     * to true.
     */
    private boolean mHasDrawn = false;
    /**
     * Copies of the line spacing, kept because makeTextLayout builds its own StaticLayout and
     * needs the same spacing as the view.
     */
    private float mLineSpacingMultiplier = 1.0f;
    private float mLineSpacingExtra = 0.0f;

    public SuperTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SuperTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SuperTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs after the field initializers, so it resets the colour and topic count and re-reads the
     * attributes those initializers overwrote.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        mTopicColor = Color.parseColor("#FF5454");
        mMaxTopicCount = 1;
        setMovementMethod(new ClickMovementMethod());
        // These calls must follow setMovementMethod, which makes a TextView focusable and
        // clickable; taps still reach ClickMovementMethod through the touch path.
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);

        if(attrs != null){
            final TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.lineSpacingExtra,android.R.attr.lineSpacingMultiplier});
            // The line spacing attributes are read again here, as the field initializers reset
            // them after the super constructor.
            mLineSpacingExtra = ta.getDimensionPixelSize(0, 0);
            mLineSpacingMultiplier = ta.getFloat(1, 1.0f);
            ta.recycle();
            // setMaxLines is overridden to only store the value, so the count from XML is read
            // directly here; without this, maxLineCount would stay 10.
            final TypedArray lines = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
            maxLineCount = lines.getInt(0, maxLineCount);
            lines.recycle();
        }
    }

    /**
     * Returns an empty array when mFullText is not Editable, since getEditableText then returns
     * null.
     */
    private TopicSpan[] getTopicSpans(){
        if (getEditableText() == null) {
            return new TopicSpan[0];
        }
        return getEditableText().getSpans(0, getEditableText().length(), TopicSpan.class);
    }

    /**
     * 设置文本中#话题#的点击监听器
     *
     * @param listener the listener
     */
    public void setOnTopicClickListener(OnTopicClickListener listener){
        mOnTopicClickListener = listener;
    }

    /**
     * 获取文本中所有的话题名称
     *
     * @return 以List返回
     */
    public List<String> getTopics(){
        // Each entry keeps its '#' marks, unlike TopicSpan.getContent; spans are read from
        // mFullText, not from the shown text.
        List<String> topics = new ArrayList<>();
        final Editable editable = getEditableText();
        if(editable != null){
            final TopicSpan[] topicSpans = editable.getSpans(0, editable.length(), TopicSpan.class);
            if(topicSpans != null){
                for(TopicSpan span : topicSpans){
                    int start = editable.getSpanStart(span);
                    int end = editable.getSpanEnd(span);
                    topics.add(editable.subSequence(start, end).toString());
                }
            }
        }
        return topics;
    }

    /**
     * 获取除去话题的字符串
     *
     * @return
     */
    public CharSequence getPlainText() {
        final Editable editable = getEditableText();
        if(editable == null){
            return getText();
        }
        // 获取话题段
        final TopicSpan[] topicSpans = editable.getSpans(0, editable.length(), TopicSpan.class);
        // Copies characters only, so the result carries no spans.
        StringBuilder builder = new StringBuilder(editable);
        if (topicSpans != null) {
            // 若一句话中有多个相同的话题名，去除掉此字符串时需要从尾部向前删除
            for (int i = topicSpans.length - 1; i >= 0; i--) {
                int start = editable.getSpanStart(topicSpans[i]);
                int end = editable.getSpanEnd(topicSpans[i]);
                builder.delete(start, end);
            }
        }
        // When mFullText has no topic spans, the whole text comes back unchanged.
        return builder;
    }

    /**
     * 功能同setMaxLines，由于继承了TextView，所以setMaxLines被复写了
     *
     * @param maxlines 最多显示的行数
     */
    @Override
    public void setMaxLines(int maxlines){
        // TextView's own line limit is never set; folding is done by makeFoldText, and this setter
        // does not trigger a rebuild.
        maxLineCount = maxlines;
    }

    /**
     * 获取最多显示的行数
     *
     * @return
     */
    public int getMaxLineCount() {
        return maxLineCount;
    }

    /**
     * 设置文本内容中，话题的最多个数
     *
     * @param count
     */
    public void setMaxTopicCount(int count){
        mMaxTopicCount = count;
    }

    /**
     * 设置文本内容中，话题文本的颜色
     *
     * @param color 话题文本的颜色
     */
    public void setTopicColor(int color){
        mTopicColor = color;
    }

    /**
     * 解析字符串中的话题
     *
     * @param text
     * @return
     */
    private Editable parseTopics(CharSequence text){
        // Edits the given text in place when it is already Editable; otherwise works on a
        // spannable copy.
        try{
            // 获取text
            final Editable editable = (text instanceof Editable) ? (Editable)text : new SpannableStringBuilder(text);

            // 先移除所有的topic span
            final TopicSpan[] oldSpans = editable.getSpans(0, editable.length(), TopicSpan.class);
            if(oldSpans != null){
                for(TopicSpan span : oldSpans){
                    final int start = editable.getSpanStart(span);
                    final int end = editable.getSpanEnd(span);
                    // Only click spans with exactly the topic's range are removed, so fold-tail
                    // clicks elsewhere survive.
                    for(FoldClickSpan click : editable.getSpans(start, end, FoldClickSpan.class)){
                        if(editable.getSpanStart(click) == start && editable.getSpanEnd(click) == end){
                            editable.removeSpan(click);
                        }
                    }
                    editable.removeSpan(span);
                }
            }

            // 找出#包含的内容，可能有多个备选项
            List<int[]> positionArr = findPossibleTopicPositions(editable);
            // Example: "#a# hi #b#" with the default count of 1 marks only [0,3].
            for(int i = 0; i < positionArr.size() && mMaxTopicCount > 0 && i < mMaxTopicCount; i++){
                final int[] pos = positionArr.get(i);
                final TopicSpan span = new TopicSpan(mTopicColor);
                span.setTextView(this);
                // The click reads the topic name through the span at tap time, from the text then
                // on screen.
                editable.setSpan(new FoldClickSpan() {
                    @Override
                    public void onClick(View widget) {
                        if(mOnTopicClickListener != null){
                            mOnTopicClickListener.onTopicClick(span.getContent());
                        }
                    }
                }, pos[0], pos[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                editable.setSpan(span, pos[0], pos[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return editable;
        } catch (Exception e) {
            e.getMessage();
        }
        // Reached only when an exception is thrown; the view then shows empty text.
        return new SpannableStringBuilder("");
    }

    /**
     * 处理全文并添加点击事件， 在设置了最大显示行数且内容超过最大行数时有效
     *
     * @param text
     * @return
     */
    private CharSequence makeFullText(CharSequence text) {
        // Uses the layout of the text currently on screen, so it is only meaningful while that is
        // still the unfolded text.
        final Layout layout = getLayout();
        if (layout.getLineCount() <= getMaxLineCount()) {
            return text;
        }
        SpannableStringBuilder foldText = new SpannableStringBuilder(text);
        String tailStr = "\n收起";
        int tailStart = foldText.length();
        foldText.append(tailStr);
        // Drops click spans copied in from the text, including topic clicks; parseTopics adds
        // those back after this returns.
        remveClicks(foldText);
        ClickableSpan clickableSpan = new FoldClickSpan() {
            @Override
            public void onClick(View widget) {
                setFold(true);
            }
        };
        foldText.setSpan(clickableSpan, tailStart, tailStart + tailStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return foldText;
    }

    /**
     * 处理被点击裁剪的文本并添加点击事件， 在设置了最大显示行数且内容超过最大行数时有效
     *
     * @param text
     * @return
     */
    private CharSequence makeFoldText(CharSequence text) {
        // Returns the text unchanged when it fits; only text longer than maxLineCount lines is
        // cut.
        final Layout layout = getLayout();
        if (layout.getLineCount() <= getMaxLineCount()) {
            return text;
        }
        final String ellipsizeStr = "...";
        final String tailStr = " 展开";

        // Start and end offsets of the last line allowed to show.
        int maxLineStart = layout.getLineStart(maxLineCount - 1);
        int maxLineEnd = layout.getLineEnd(maxLineCount - 1);
        int maxLineTextCount = maxLineEnd - maxLineStart;
        int buffer = 4;
        CharSequence remainText;
        // The reserve is 3 + 3 + 4 = 10 characters. Example: if that line spans 200..230, the kept
        // text is [0,220); if it spans 200..208, the whole line is dropped and [0,200) is kept.
        if (maxLineTextCount < ellipsizeStr.length() + tailStr.length() + buffer) {
            remainText = text.subSequence(0, maxLineStart);
        } else {
            remainText = text.subSequence(0, maxLineEnd - ellipsizeStr.length() - tailStr.length() - buffer);
        }

        SpannableStringBuilder foldText = new SpannableStringBuilder(remainText);
        foldText.append(ellipsizeStr);
        // With folding disabled, the cut text ends in "..." and has no tail to expand it.
        if (!isFoldable) {
            return foldText;
        }

        int tailStart = foldText.length();
        foldText.append(tailStr);
        remveClicks(foldText);
        ClickableSpan clickableSpan = new FoldClickSpan() {
            @Override
            public void onClick(View widget) {
                setFold(false);
            }
        };
        foldText.setSpan(clickableSpan, tailStart, tailStart + tailStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return foldText;
    }

    /**
     * Removes every FoldClickSpan, both topic clicks and fold tails.
     */
    private void remveClicks(Spannable str) {
        FoldClickSpan[] spans = str.getSpans(0, str.length(), FoldClickSpan.class);
        for (FoldClickSpan span : spans) {
            str.removeSpan(span);
        }
    }

    /**
     * 设置是否需要裁剪来展示内容 在设置了最大显示行数且内容超过最大行数时有效
     *
     * @param option
     */
    public void setFold(boolean option) {
        // Resetting the shown text to mFullText lets the next measure see the unfolded layout
        // before it chooses a version again.
        isFold = option;
        mHasDrawn = false;
        // Calls the superclass so that mFullText and mBufferType are left as they are.
        super.setText(mFullText, mBufferType);
        requestLayout();
        postInvalidate();
    }

    /**
     * 当内容需要在某一行折行并添加...时，是否在末尾添加“展开”字样 在设置了最大显示行数且内容超过最大行数时有效
     *
     * @param option
     */
    public void setFoldable(boolean option) {
        // Unlike setFold, does not request layout or invalidate explicitly.
        isFoldable = option;
        mHasDrawn = false;
        super.setText(mFullText, mBufferType);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every external text change comes through here, so the full text is recorded and a
        // rebuild is queued.
        mFullText = text;
        mBufferType = type;
        mHasDrawn = false;
        super.setText(text, type);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Kept so that makeTextLayout measures with the same spacing the view uses.
        mLineSpacingExtra = add;
        mLineSpacingMultiplier = mult;
        mHasDrawn = false;
        super.setLineSpacing(add, mult);
    }

    /**
     * 计算绘制Text时，文字被绘制的高度
     *
     * @param text
     * @return
     */
    private Layout makeTextLayout(String text) {
        // Lays out plain characters at the view's inner width, with line breaks that ignore spans,
        // to get the height the shown text needs.
        return new StaticLayout(
                text,
                getPaint(),
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                mLineSpacingMultiplier,
                mLineSpacingExtra,
                true
        );
    }

    /**
     * 设置显示文本内容的宽度和高度
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //要先调用父TextView的onMeasure()，这个方法会计算控件的高度和宽度，若mHasDrawn为false，则重新计算高度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // While mHasDrawn is false, each pass re-measures from the fold or full version and
        // schedules another layout and draw.
        if (!mHasDrawn) {
            CharSequence fixText;
            if (isFold) {
                fixText = makeFoldText(mFullText);  //生成点击展开的内容
            } else {
                fixText = makeFullText(mFullText);  //生成点击收起类容
            }
            //调整控件内容显示的高度
            Layout layout = makeTextLayout(fixText.toString()); //根据fixText，mLineSpacingMultiplier，mLineSpacingExtra，计算出文字所占的布局
            // The layout width equals the inner width it was given, so only the height really
            // changes; padding is added back on both axes.
            setMeasuredDimension(layout.getWidth() + getPaddingLeft() + getPaddingRight(), layout.getHeight() + getPaddingBottom() + getPaddingTop());
            postInvalidate();
            requestLayout();
        }
    }

    /**
     * 用SpannableStringBuilder包含话题的文本，内容绘制出来
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!mHasDrawn) {
            // 重绘前比较布局，当字符串中超过最大行时，添加展开收起
            if (!isFold) {
                // Folding is applied first and topics are parsed afterwards, so topic clicks
                // survive the click removal inside makeFullText and makeFoldText.
                super.setText(parseTopics(makeFullText(mFullText)), mBufferType);
            } else {
                super.setText(parseTopics(makeFoldText(mFullText)), mBufferType);
            }
        }
        super.onDraw(canvas);
        // Set only after the draw, so the shown text is rebuilt once per change.
        mHasDrawn = true;
    }

    @Override
    public CharSequence getText() {
        // Returns the caller's full text, never the cut version shown; null becomes "".
        return mFullText == null ? "" : mFullText;
    }

    private CharSequence getShownText() {
        // The text actually displayed, used by TopicSpan to locate itself.
        return super.getText();
    }

    @Override
    public Editable getEditableText() {
        // Tied to mFullText, so callers reach the original Editable only when one was given to
        // setText.
        return (mFullText instanceof Editable) ? ((Editable)mFullText) : null;
    }

    /**
     * 根据正则表达式，返回匹配出的#...#的内容的开始位置和结束位置
     *
     * @param text
     * @return
     */
    private List<int[]> findPossibleTopicPositions(CharSequence text) {
        // Matches non-empty runs without an inner '#'. The scan resumes after each closing mark,
        // so "#a#b#" gives only [0,3], while "#a##b#" gives [0,3] and [3,6].
        Matcher matcher = Pattern.compile("#([^#]+?)#").matcher(text.toString());
        List<int[]> list = new ArrayList<>();
        while (matcher.find()){
            list.add(new int[]{ matcher.start(), matcher.end() });
        }
        return list;
    }

    /**
     * 为SpannableStringBuilder中的文本添加事件
     */
    private abstract static class FoldClickSpan extends ClickableSpan{

        /**
         * One shared type lets remveClicks and ClickMovementMethod find topic clicks and fold
         * tails alike.
         */
        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the colouring from ClickableSpan but drops its default underline.
            ds.setUnderlineText(false);
        }

        @Override
        public final CharacterStyle getUnderlying() {
            return super.getUnderlying();
        }
    }

    /**
     * Handles only press and release over click spans; every other event goes to
     * BaseMovementMethod.
     */
    private static class ClickMovementMethod extends BaseMovementMethod{
        public ClickMovementMethod() {
            super();
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN){
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Turns view coordinates into layout coordinates by removing padding and adding
                // the scroll offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // A zero-length query returns the spans that cover the touched offset.
                FoldClickSpan[] link = buffer.getSpans(off, off, FoldClickSpan.class);
                if (link.length != 0) {
                    // Release fires the first span found, and press only selects its range, so a
                    // tap runs onClick once.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    // A touch outside every click span clears any selection left by an earlier
                    // press.
                    Selection.removeSelection(buffer);
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }

    /**
     * Colours a topic and keeps the view it belongs to, so a click can read the topic name from
     * the displayed text.
     */
    @SuppressLint("ParcelCreator")
    public static class TopicSpan extends ForegroundColorSpan implements Parcelable {
        /**
         * Must be set before getContent is called; parseTopics sets it for every span it creates.
         */
        private TextView textView;

        public TopicSpan(@ColorInt int color) {
            super(color);
        }

        /**
         * Rebuilds the colour through ForegroundColorSpan's Parcel constructor.
         */
        public TopicSpan(Parcel src) {
            super(src);
        }

        void setTextView(TextView textView) {
            this.textView = textView;
        }

        /**
         * 获取话题span的内容
         *
         * @return
         */
        public CharSequence getContent(){
            // Uses getShownText for this view, because the overridden getText returns mFullText,
            // which does not hold these spans. Example: a span over "#abc#" at 4..9 yields "abc"
            // from 5..8.
            CharSequence shown = (textView instanceof SuperTextView) ? ((SuperTextView) textView).getShownText() : textView.getText();
            if(!(shown instanceof Spanned)){
                return "";
            }
            Spanned editable = (Spanned) shown;
            // Skips the leading and trailing '#', so the listener gets the topic name only. Relies
            // on the span being found in the view's displayed text.
            return editable.subSequence(editable.getSpanStart(this) + 1, editable.getSpanEnd(this) - 1);
        }
    }

    /**
     * 话题文本的点击监听器
     */
    public interface OnTopicClickListener {
        /**
         * 当文本中topic文本被点击之后回调
         *
         * @param topic topic的文本内容，除去#号之外的
         * @return
         */
        boolean onTopicClick(CharSequence topic);
    }

}
