/*
 * Shows emoji-capable editable text in which the first "#…#" run is marked as a coloured Topic
 * span. Every text change removes all Topic spans and rescans the text with a regex, spanning at
 * most MAX_TOPIC_COUNT matches and reporting detection or its absence to a TopicInputWatcher.
 * Clicks are taken by an internal listener: a click inside a topic goes to the topic listener, and
 * any other click goes to the listener stored by setOnClickListener. For topics marked
 * non-editable, a delete key with the cursor at or inside the topic is swallowed through key
 * dispatch, onKeyDown, onKeyUp and the input connection's sendKeyEvent. Text committed while the
 * cursor is inside a topic has its whitespace stripped.
 */
package net.ralrivel.project.corelib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支持话题Span的EditText
 */
@SuppressLint("AppCompatCustomView")
public final class SuperEditText extends EmojiconEditText {
    /**
     * Limits both how many regex matches onTextChanged spans and whether insertTopic adds '#'
     * marks.
     */
    private static final int MAX_TOPIC_COUNT = 1;
    private boolean isAutoStartInputTopic = true;
    private int mTopicColor = Color.RED;
    private OnClickListener mOnClickListener;
    private OnTopicClickListener mOnTopicClickListener;
    private SuperEditText mInstance;
    /**
     * The default watcher reacts to nothing. setTopicInputWatcher may replace it with null, which
     * onTextChanged checks for.
     */
    private TopicInputWatcher mTopicInputWatcher = new TopicInputWatcher() {
        @Override
        public boolean onStartInputTopic(InputConnection inputConnection) {
            return false;
        }

        @Override
        public void onTopicDetected(Topic topic) {
        }

        @Override
        public void onTopicUnDetected() {
        }

        @Override
        public CharSequence onInterceptInput(CharSequence text) {
            return text;
        }
    };
    /**
     * Copied into each Topic when it is created, so a change takes effect at the next text change,
     * when all spans are rebuilt.
     */
    private boolean mTopicEditable = true;

    public SuperEditText(Context context) {
        super(context);
        init(context);
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public boolean isCursorInTopic() {
        Topic t = findTopicForCursor();
        return t != null;
    }

    /**
     * 查找光标所在的话题
     */
    private Topic findTopicForCursor() {
        Topic[] spans = getTopics();
        for (Topic span : spans) {
            int spanStart = getText().getSpanStart(span);
            int spanEnd = getText().getSpanEnd(span);
            //如果光标在话头和话尾之间
            if (spanStart < getSelectionStart() && spanEnd > getSelectionStart()) {
                return span;
            }
        }
        return null;
    }

    private void init(Context context) {
        mInstance = this;
        setBackgroundColor(Color.TRANSPARENT);
        // Registered on the superclass because this class's setOnClickListener override only
        // stores the listener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Topic t = findTopicForCursor();
                if (t != null) {
                    if (t.mEditable) {
                        // For an editable topic, the whole topic is selected only when a listener
                        // exists and returns false. With no listener, nothing happens.
                        if (mOnTopicClickListener != null && !mOnTopicClickListener.onTopicClick(mInstance, t)) {
                            if (mInstance.getText() != null) {
                                Selection.setSelection(mInstance.getText(), mInstance.getText().getSpanStart(t), mInstance.getText().getSpanEnd(t));
                            }
                        }
                    } else {
                        if (mOnTopicClickListener != null) {
                            mOnTopicClickListener.onTopicClick(mInstance, t);
                        }
                        // After a non-editable topic is clicked, the caret moves to the topic's
                        // end so it cannot rest inside it.
                        Selection.setSelection(mInstance.getText(), getText().getSpanEnd(t));
                    }
                } else if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        // Text set by the parent constructor was scanned before the fields were initialised.
        onTextChanged(getText(), 0, 0, getText().length());
    }

    public void setTopicColor(@ColorInt int color) {
        this.mTopicColor = color;
    }

    public void setTopicEditable(boolean editable) {
        this.mTopicEditable = editable;
    }

    public void setTopicInputWatcher(TopicInputWatcher topicInputWatcher) {
        this.mTopicInputWatcher = topicInputWatcher;
    }

    private int count(CharSequence text, int offset, int length) {
        //返回[start, end)字符数
        return Character.codePointCount(text, 0, length) - Character.codePointCount(text, 0, offset);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        //移除已有的话题
        Topic[] existSpans = getTopics();
        for (Topic span : existSpans) {
            getText().removeSpan(span);
        }
        // A '#', one or more non-'#' characters taken lazily, then '#'. In "#a#b#" only "#a#"
        // matches, because the next search starts at 'b'.
        Pattern pattern = Pattern.compile("#[^#]+?#");
        Matcher matcher = pattern.matcher(getText());
        boolean detection = false;
        for (int i = 0; matcher.find(); i++) {
            // Matches after the first MAX_TOPIC_COUNT stay plain text.
            if (i >= MAX_TOPIC_COUNT) {
                break;
            }
            Topic span = new Topic(mTopicColor, mTopicEditable);
            span.setEdit(this);
            // The span does not grow when text is typed at its edges, but that text is rescanned
            // on the same change anyway.
            getText().setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (mTopicInputWatcher != null) {
                // Detection is recorded only when a watcher exists, so a null watcher is never
                // told of an undetected state.
                detection = true;
                mTopicInputWatcher.onTopicDetected(span);
            }
        }
        if (!detection && mTopicInputWatcher != null) {
            mTopicInputWatcher.onTopicUnDetected();
        }
    }

    public void setAutoStartInputTopic(boolean auto) {
        this.isAutoStartInputTopic = auto;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The topic before the cursor includes one ending exactly at the cursor, so Delete right
        // after a non-editable topic's closing '#' is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            Topic topicBeforeCursor = getTopicBeforeCursor();
            if (topicBeforeCursor != null) {
                int start = getText().getSpanStart(topicBeforeCursor);
                if (!topicBeforeCursor.mEditable) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            Topic topicBeforeCursor = getTopicBeforeCursor();
            if (topicBeforeCursor != null) {
                int start = getText().getSpanStart(topicBeforeCursor);
                if (!topicBeforeCursor.mEditable) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            Topic topicBeforeCursor = getTopicBeforeCursor();
            if (topicBeforeCursor != null) {
                int start = getText().getSpanStart(topicBeforeCursor);
                if (!topicBeforeCursor.mEditable) {
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new InputConnectionWrapper(super.onCreateInputConnection(outAttrs)) {

            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Spaces typed inside a topic are dropped, so a topic cannot gain whitespace
                // through the keyboard.
                return super.commitText(isCursorInTopic() ? text.toString().replaceAll("\\s", "") : text, newCursorPosition);
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Soft keyboards can send Delete through the input connection, which bypasses the
                // view's key handlers, so the same check is repeated here.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    Topic topicBeforeCursor = getTopicBeforeCursor();
                    if (topicBeforeCursor != null) {
                        int start = SuperEditText.this.getText().getSpanStart(topicBeforeCursor);
                        if (!topicBeforeCursor.mEditable) {
                            return true;
                        }
                    }
                }
                return super.sendKeyEvent(event);
            }
        };
    }


    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Called only for clicks that do not land inside a topic.
        mOnClickListener = l;
    }

    public void setOnTopicClickListener(OnTopicClickListener topicClickListener) {
        this.mOnTopicClickListener = topicClickListener;
    }

    /**
     * 光标前一个话题
     */
    private Topic getTopicBeforeCursor() {
        return getTopicNearPosition(getSelectionStart(), true);
    }

    /**
     * 光标后一个话题
     */
    private Topic getTopicAfterCursor() {
        return getTopicNearPosition(getSelectionStart(), false);
    }

    /**
     * @param before true 返回position之前的第一个topic; false 返回position之后的第一个topic
     */
    private Topic getTopicNearPosition(int position, boolean before) {
        // Returns the first span found whose range contains position, with both ends inclusive.
        // The before case searches 0..position and the after case searches position..end.
        Topic topic = null;
        if (before) {
            //第一个位置不接受查询
            if (position <= 0) {
                return null;
            }
            Topic[] spans = getText().getSpans(0, position, Topic.class);
            if (spans != null && spans.length > 0) {
                for (Topic span : spans) {
                    int start = getText().getSpanStart(span);
                    int end = getText().getSpanEnd(span);
                    if (start <= position && end >= position) {
                        topic = span;
                        break;
                    }
                }
            }
        } else {
            //最后一个位置不接受查询
            if (position >= getText().length()) {
                return null;
            }
            Topic[] spans = getText().getSpans(position, getText().length(), Topic.class);
            if (spans != null && spans.length > 0) {
                for (Topic span : spans) {
                    int start = getText().getSpanStart(span);
                    int end = getText().getSpanEnd(span);
                    if (start <= position && end >= position) {
                        topic = span;
                        break;
                    }
                }
            }
        }
        return topic;
    }

    public int getTopicCount() {
        Topic[] spans = getTopics();
        // Returns 0 if getSpans returns null.
        return spans == null ? 0 : spans.length;
    }

    public Topic[] getTopics() {
        return getText().getSpans(0, getText().length(), Topic.class);
    }

    public void insertTopic(String content) {
        // At the limit, content is inserted without '#' marks. Otherwise an existing '#' just
        // before the cursor is reused: "ab#" with the cursor at 3 and "x" becomes "ab#x#". The
        // insert triggers onTextChanged, which spans the new topic.
        if (getTopicCount() >= MAX_TOPIC_COUNT) {
            getText().insert(getSelectionStart(), content);
        } else {
            if (getText() != null && getText().length() > 0
                    && getSelectionStart() >= 1 && '#' == getText().charAt(getSelectionStart() - 1)) {
                getText().insert(getSelectionStart(), content + "#");
            } else {
                getText().insert(getSelectionStart(), "#" + content + "#");
            }
        }
    }

    /**
     * 话题被点击时的回调。
     */
    public interface OnTopicClickListener {

        /**
         * @return true 表示已处理点击；false 时可编辑的话题会被整体选中。
         */
        boolean onTopicClick(EditText editText, Topic topic);
    }

    /**
     * 话题
     */
    @SuppressLint("ParcelCreator")
    public static class Topic extends ForegroundColorSpan {
        public int start;
        //是否允许编辑。如果不允许编辑，那么话头和话尾就具有原子性，不允许拆分。
        private boolean mEditable = true;
        /**
         * Set by onTextChanged when the span is created. getContent reads the text through it.
         */
        private SuperEditText edit;

        private Topic(@ColorInt int color, boolean editable) {
            super(color);
            this.mEditable = editable;
        }

        public Topic(Parcel src) {
            super(src);
            // Reads the flag after the superclass fields, in the same order writeToParcel writes
            // them.
            mEditable = 1 == src.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mEditable ? 1 : 0);
        }

        public boolean isEditable() {
            return mEditable;
        }

        public void setEdit(SuperEditText edit) {
            this.edit = edit;
        }

        public CharSequence getContent() {
            Editable text = edit.getText();
            if (text == null) {
                return "";
            }
            //去除首尾的#
            return text.subSequence(text.getSpanStart(this) + 1, text.getSpanEnd(this) - 1);
        }


    }

    /**
     * 话题输入监听接口。
     */
    public interface TopicInputWatcher {

        /**
         * 进入话题输入状态时调用。
         */
        boolean onStartInputTopic(InputConnection inputConnection);

        /**
         * 检测到话题时的回调。
         */
        void onTopicDetected(Topic edit);

        /**
         * 未检测到话题时调用
         */
        void onTopicUnDetected();

        /**
         * 拦截输入。
         */
        CharSequence onInterceptInput(CharSequence source);
    }

}
