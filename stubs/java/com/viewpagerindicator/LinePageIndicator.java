// Stand-in for ViewPagerIndicator's LinePageIndicator (com.viewpagerindicator:library): the library
// is served only as an apklib, which this build cannot use. The app binds the view and never hands
// it a ViewPager, so, as the indicator does without one, it draws nothing.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LinePageIndicator extends View {

    public LinePageIndicator(Context context) {
        super(context);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
