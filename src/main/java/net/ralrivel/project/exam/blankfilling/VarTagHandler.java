/*
 * Html.TagHandler that replaces each var with a ClickableImageSpan drawn as an underlined blank
 * sized to the text. Clicking a blank places an EditText over it inside an AbsoluteLayout
 * container. handleTag numbers blanks through mIndex and looks up saved answers in mUserAnswerMap,
 * so setUserAnswerMap must be called before the HTML is parsed. showEditText creates or reuses the
 * EditText tagged with that number. Each new box and each text change calls OnChangeClickListener
 * with the container. mIndex only grows, so a reused instance continues numbering from where it
 * stopped.
 */
package net.ralrivel.project.exam.blankfilling;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import org.xml.sax.XMLReader;

import java.util.HashMap;

import net.ralrivel.project.corelib.widget.texthtml.ClickableImageSpan;

/**
 * 填空题 &lt;var&gt; 标签处理：每个空换成一个可点击的空白（带下划线），点击后在空白处放一个输入框。
 * 空的序号从 1 开始，依次递增，输入框的 tag 即为该序号。
 */
public class VarTagHandler implements Html.TagHandler {

    private static final String TAG_VAR = "var";
    /** 空白最少占的字数 */
    private static final int MIN_BLANK_CHARS = 4;

    private Activity mActivity;
    /**
     * Parent for the overlay EditTexts. Their x and y are built from mTextView's left and top in
     * its parent, so boxes line up when the container and the text view share the same origin.
     */
    private AbsoluteLayout mContainer;
    private TextView mTextView;
    /**
     * Output offset where the currently open var started.
     */
    private int mStart;
    /**
     * Number of the last blank closed; the first blank gets 1.
     */
    private int mIndex;
    /**
     * Keys are blank numbers. The map is read inside handleTag, so it must be set before parsing.
     */
    private HashMap<Integer, String> mUserAnswerMap;
    private OnChangeClickListener mOnChangeClickListener;

    /**
     * 输入内容发生变化
     */
    public interface OnChangeClickListener {
        /**
         * @param v 放输入框的容器
         */
        void onChange(View v);
    }

    public VarTagHandler(Activity activity, AbsoluteLayout container, TextView textView) {
        mActivity = activity;
        mContainer = container;
        mTextView = textView;
    }

    public void setOnChangeClickListener(OnChangeClickListener onChangeClickListener) {
        mOnChangeClickListener = onChangeClickListener;
    }

    /**
     * 用户已填写的答案（key 为空的序号），点击空白时填回输入框
     */
    public void setUserAnswerMap(HashMap<Integer, String> userAnswerMap) {
        mUserAnswerMap = userAnswerMap;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_VAR.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            mStart = output.length();
            return;
        }
        if (output.length() == mStart) {
            // An empty var gets one placeholder character, so the span covers a non-empty range.
            output.append('\u00A0');
        }
        int end = output.length();
        // Incremented before use, so numbering starts at 1.
        mIndex++;
        // A blank is at least four characters wide. A 2-character answer counts as 4, and a
        // 10-character one stays 10.
        int chars = Math.max(MIN_BLANK_CHARS, end - mStart);
        Paint paint = mTextView.getPaint();
        // The width is the measured glyph width × chars / 2, truncated. For example, a 40 px glyph
        // with 4 chars gives 80 px.
        int width = (int) (paint.measureText("\u4E2D") * chars / 2);
        // The blank is one line high, so its underline sits at the bottom of the text line.
        int height = mTextView.getLineHeight();
        BlankDrawable drawable = new BlankDrawable(mTextView.getCurrentTextColor());
        drawable.setBounds(0, 0, width, height);
        // Saved answer for this blank, or null when there is no map or no entry for the number.
        String content = mUserAnswerMap == null ? null : mUserAnswerMap.get(mIndex);
        // The span's click callback passes the span's start offset, blank number and saved content
        // to showEditText.
        ClickableImageSpan span = new ClickableImageSpan(drawable, mStart, end, mIndex, content) {
            @Override
            public void onClick(View widget, int sIndex, int eIndex, int index, String content) {
                showEditText(this, sIndex, index, content);
            }
        };
        output.setSpan(span, mStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 在空白的位置放一个输入框（已有则聚焦）
     */
    private void showEditText(ClickableImageSpan span, int sIndex, int index, String content) {
        // Each blank has at most one box; repeated clicks reuse and focus the existing box.
        EditText editText = findEditText(index);
        if (editText == null) {
            Layout layout = mTextView.getLayout();
            // Before the text view is laid out it has no Layout, so a click at that point does
            // nothing.
            if (layout == null) {
                return;
            }
            int line = layout.getLineForOffset(sIndex);
            // The x value is the blank's horizontal offset inside the text, plus the view's left
            // in its parent, plus the left padding. For example, 30 + 16 + 8 = 54 px. y is built
            // the same way from the line top.
            int x = (int) layout.getPrimaryHorizontal(sIndex) + mTextView.getLeft() + mTextView.getTotalPaddingLeft();
            int y = layout.getLineTop(line) + mTextView.getTop() + mTextView.getTotalPaddingTop();
            // The box matches the drawn blank's width and the full height of that line.
            int width = span.getDrawable().getBounds().width();
            int height = layout.getLineBottom(line) - layout.getLineTop(line);

            editText = new EditText(mActivity);
            // The tag is an Integer; findEditText compares it as a string.
            editText.setTag(index);
            // No background, no padding, a single line and centred text make the box cover only
            // the blank, without visible chrome.
            editText.setBackgroundColor(0);
            editText.setPadding(0, 0, 0, 0);
            editText.setSingleLine(true);
            editText.setGravity(Gravity.CENTER);
            // getTextSize returns pixels, so the PX unit keeps the box's text the same size as the
            // text view's.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextView.getTextSize());
            editText.setTextColor(mTextView.getCurrentTextColor());
            // Saved content is set before the watcher is attached, so it does not trigger a
            // notification; the explicit notifyChange after addView covers a new box.
            if (content != null) {
                editText.setText(content);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    notifyChange();
                }
            });
            mContainer.addView(editText, new AbsoluteLayout.LayoutParams(width, height, x, y));
            // Reports once when a new box appears, even before anything is typed.
            notifyChange();
        }
        editText.requestFocus();
        // Puts the cursor after any existing text.
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private EditText findEditText(int index) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View view = mContainer.getChildAt(i);
            // Compares string forms, so an Integer tag 3 matches index 3, and a child with a null
            // tag compares as "null" and never matches.
            if (view instanceof EditText && String.valueOf(index).equals(String.valueOf(view.getTag()))) {
                return (EditText) view;
            }
        }
        return null;
    }

    private void notifyChange() {
        if (mOnChangeClickListener != null) {
            // Passes the container, not the EditText that changed.
            mOnChangeClickListener.onChange(mContainer);
        }
    }

    /**
     * 空白：底部一条下划线
     */
    private static class BlankDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BlankDrawable(int color) {
            mPaint.setColor(color);
            mPaint.setStrokeWidth(2);
        }

        @Override
        public void draw(Canvas canvas) {
            float y = getBounds().bottom - 2;
            canvas.drawLine(getBounds().left, y, getBounds().right, y, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only a thin line is painted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
