/*
 * Html.TagHandler called during HTML parsing. On an opening var it records the current output
 * length. On the closing var it underlines the text in between and colours it with the theme
 * colour, first appending EMPTY_BLANK when the var was empty so the underline has width. mStart
 * carries state from each opening call to its closing call.
 */
package net.ralrivel.project.exam.blankfilling;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import org.xml.sax.XMLReader;

import net.ralrivel.project.exam.R;

/**
 * 填空题解析 &lt;var&gt; 标签处理：空里的答案以主色加下划线显示，空的空白显示为一段下划线。
 */
public class AnswerVarTagHandler implements Html.TagHandler {

    private static final String TAG_VAR = "var";
    private static final String EMPTY_BLANK = "\u00A0\u00A0\u00A0\u00A0";

    private Context mContext;
    private int mStart;

    public AnswerVarTagHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_VAR.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // Only one start offset is kept between the opening and closing callbacks.
            mStart = output.length();
            return;
        }
        // An unchanged length means nothing was written between the tags.
        if (output.length() == mStart) {
            output.append(EMPTY_BLANK);
        }
        int end = output.length();
        // EXCLUSIVE_EXCLUSIVE keeps text appended later out of the spans. For "a<var>b</var>c",
        // mStart is 1 and end is 2, so only "b" is styled.
        output.setSpan(new UnderlineSpan(), mStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        output.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), mStart, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
