package net.ralrivel.project.corelib.widget.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import net.ralrivel.aedu.utils.AeduToastUtil;

/**
 * Tab strip of the face-to-face course page: while the pages are locked only the first tab can be
 * chosen, a tap on another tab shows the given message instead; administrators are not locked.
 */
public class PagerSlidingTabFaceStrip extends PagerSlidingTabStrip {

    private boolean mCanScroll = true;
    private String mLockedMessage;
    private boolean mIsAdmin;

    public PagerSlidingTabFaceStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabFaceStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabFaceStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanScroll(boolean canScroll, String lockedMessage, boolean isAdmin) {
        this.mCanScroll = canScroll;
        this.mLockedMessage = lockedMessage;
        this.mIsAdmin = isAdmin;
    }

    @Override
    protected boolean onTabClick(int position) {
        if (mCanScroll || mIsAdmin || position == 0) {
            return true;
        }
        if (!TextUtils.isEmpty(mLockedMessage)) {
            AeduToastUtil.show(mLockedMessage);
        }
        return false;
    }
}
