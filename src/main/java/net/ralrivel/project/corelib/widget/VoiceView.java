/*
 * Shows a voice clip as a bar whose width grows with the clip length, with the length as text and
 * a ″ mark just after it. setVoiceLength stores the length and its maximum and sets the label.
 * onMeasure measures the icon and the label without limits, then gives the track the share
 * length/max of the width the label leaves, never narrower than the icon. onLayout puts the track
 * at the left edge, the icon inside it and the label at the track's right edge, centred
 * vertically.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

public class VoiceView extends ViewGroup {
    private ImageView mImageView;
    private RelativeLayout mTrackLayout;
    private TextView mTextView;

    private int mMaxLength;
    private int mVoiceLength;

    public VoiceView(Context context) {
        super(context);
        init(context);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Lets children draw over this view's padding instead of being clipped to it.
        this.setClipToPadding(false);
        mTrackLayout = new RelativeLayout(context);
        addView(mTrackLayout);

        mImageView = new ImageView(context);
        mTrackLayout.addView(mImageView);

        mTextView = new TextView(context);
        addView(mTextView);

        // The track, not this view, carries the bar background, so the drawn bar has exactly the
        // width computed in onMeasure.
        mTrackLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.res_lib_widget_voice_view_track));

    }

    public void setVoiceLength(int maxLength, int length) {
        // Each field takes its own argument.
        this.mMaxLength = maxLength;
        this.mVoiceLength = length;
        // Uses the default locale for the digits and appends a ″ mark, so 12 becomes 12″.
        this.mTextView.setText(String.format(Locale.getDefault(), "%d″", length));
    }

    /**
     * The track's width is the share voiceLength/maxLength of the width left after the label,
     * raised to the icon width. For example, parentWidth 600 and a label 60 wide leave 540, and 10
     * of 60 gives 90, but a 120-wide icon makes it 120. The label and the icon must already be
     * measured.
     */
    private int getWidth(int parentWidth, int maxLength, int voiceLength) {
        final int maxWidth = parentWidth - mTextView.getMeasuredWidth();
        float w = (maxWidth * 1.0f * voiceLength) / maxLength;
        return (int) Math.max(w, mImageView.getMeasuredWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This is the width inside the padding. The height below keeps the full spec size, padding
        // included.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        mImageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // The label must be measured before the track, because getWidth subtracts the label's
        // measured width.
        mTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        mTrackLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(parentWidth, mMaxLength, mVoiceLength), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The track starts at this view's origin, not at its padding.
        mTrackLayout.layout(0, 0, mTrackLayout.getMeasuredWidth(), mTrackLayout.getMeasuredHeight());

        mImageView.layout(this.getPaddingLeft(), ((this.getMeasuredHeight() - mImageView.getMeasuredHeight()) / 2),
                mTrackLayout.getMeasuredWidth(), ((this.getMeasuredHeight() - mImageView.getMeasuredHeight()) / 2) + mTrackLayout.getMeasuredHeight());

        // The label starts where the track ends. For example, a height of 100 and a label 40 tall
        // give a top of 30.
        mTextView.layout(mTrackLayout.getMeasuredWidth(), (this.getMeasuredHeight() - mTextView.getMeasuredHeight()) / 2,
                mTrackLayout.getMeasuredWidth() + mTextView.getMeasuredWidth(), (this.getMeasuredHeight() - mTextView.getMeasuredHeight()) / 2 + mTextView.getMeasuredHeight());
    }

    public RelativeLayout getTrackLayout() {
        return mTrackLayout;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTextView() {
        return mTextView;
    }
}
