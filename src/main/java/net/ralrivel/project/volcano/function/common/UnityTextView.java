/*
 * Shortens plain digit text of 1000 or more to a thousands form ending in k before the TextView
 * shows it; other text passes through unchanged.
 */
package net.ralrivel.project.volcano.function.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

@SuppressLint("AppCompatCustomView")
public class UnityTextView extends TextView {
    public UnityTextView(Context context) {
        super(context);
    }

    public UnityTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnityTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text and digit runs too long for an int are left as they are.
        if(text != null && text.toString().matches("\\d+")){
            int t;
            try {
                t = Integer.valueOf(text.toString());
            } catch (NumberFormatException e) {
                t = 0;
            }
            // Exact thousands drop the decimal, so 2000 gives 2k; other values keep one rounded
            // decimal, so 1500 gives 1.5k and 1999 gives 2.0k. The default locale picks the
            // decimal separator.
            if(t>=1000){
                int left = t % 1000;
                if(left==0){
                    text = String.format(Locale.getDefault(),"%dk",t/1000);
                }else{
                    text = String.format(Locale.getDefault(),"%.1fk",t*1.f/1000);
                }
            }
        }
        super.setText(text, type);
    }

}
