package net.ralrivel.project.corelib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class AutoLayout extends ViewGroup {

	/**
	 * Only CENTER, RIGHT and anything else (treated as left) are distinguished in onLayout;
	 * combined gravity flags fall back to left alignment.
	 */
	private int gravity = Gravity.CENTER;

	private int hSpacing = 0;
	private int vSpacing = 0;

	private int maxLines = Integer.MAX_VALUE;

	public AutoLayout(Context context) {
		super(context);
		
		init(context, null);
	}

	public AutoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	public AutoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, new int[] {
				android.R.attr.gravity,
				android.R.attr.horizontalSpacing,
				android.R.attr.verticalSpacing,
				android.R.attr.maxLines
			});

			// When attributes are present but gravity is not set, the default becomes LEFT rather
			// than the field's CENTER.
			gravity = ta.getInt(0, Gravity.LEFT);
			hSpacing = ta.getDimensionPixelSize(1, 0);
			vSpacing = ta.getDimensionPixelSize(2, 0);
			maxLines = ta.getInt(3, Integer.MAX_VALUE);

			ta.recycle();
		}
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		requestLayout();
	}

	public void setSpacing(int h, int v) {
		this.hSpacing = h;
		vSpacing = v;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int refWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

		int layoutLine = 0;
		int height = 0;

		// Lines wrap greedily: children are added until hSpacing plus their width would exceed the
		// content width, up to maxLines lines; a line always takes its first child, even a wider one.
		for (int i = 0; i < getChildCount() && layoutLine < maxLines; ) {
			++layoutLine;

			int size = 0;
			int lineStartChildIdx = i;
			int lineEndChildIdx = -1;
			int lineEndChildHeight = -1;

			for (int j = lineStartChildIdx; size <= refWidth && j < getChildCount(); ++j) {
				View child = getChildAt(j);

				// A fixed width or height in the child's layout params is kept; wrap_content and
				// match_parent are measured unbounded, at the child's own size.
				child.measure(getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, child.getLayoutParams().width),
						getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, child.getLayoutParams().height));

				// Spacing is added before every child, including the first, so a line of widths
				// 100 and 50 with spacing 8 counts 166 against the width.
				size += hSpacing + child.getMeasuredWidth();

				if (size > refWidth && j > lineStartChildIdx) {
					break;
				}

				lineEndChildIdx = j;
				lineEndChildHeight = Math.max(child.getMeasuredHeight(), lineEndChildHeight);
			}

			// Stops only when no child was taken, which happens when the padding is wider than the
			// layout.
			if (lineEndChildHeight < 0 || lineEndChildIdx < 0) {
				break;
			}

			height += vSpacing + lineEndChildHeight;

			i = lineEndChildIdx + 1;
		}

		// Removes the spacing added after the last line; for lines of 40 and 30 with spacing 10
		// the height is 80.
		if (height > 0) {
			height -= vSpacing;
		}

		setMeasuredDimension(getMeasuredWidth(), Math.max(height, 0) + getPaddingTop() + getPaddingBottom());
	}

	@SuppressLint("RtlHardcoded")
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = getPaddingTop();

		// This must match onMeasure exactly, including the leading spacing, or children would be
		// split into different lines than those measured.
		int refWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

		int layoutLine = 0;

		for (int i = 0; i < getChildCount() && layoutLine < maxLines; ) {
			++layoutLine;

			int size = 0;
			int lineStartChildIdx = i;
			int lineEndChildIdx = -1;
			int lineEndChildHeight = -1;

			for (int j = lineStartChildIdx; size <= refWidth && j < getChildCount(); ++j) {
				View child = getChildAt(j);

				size += hSpacing + child.getMeasuredWidth();

				if (size > refWidth && j > lineStartChildIdx) {
					break;
				}

				lineEndChildIdx = j;
				lineEndChildHeight = Math.max(child.getMeasuredHeight(), lineEndChildHeight);
			}

			if (lineEndChildHeight < 0 || lineEndChildIdx < 0) {
				break;
			}

			int left = getPaddingLeft();

			if (gravity == Gravity.CENTER || gravity == Gravity.RIGHT) {
				// Starts at -hSpacing so the sum holds only the gaps between children, not the
				// leading one.
				int cWidth = -hSpacing;

				for (int j = lineStartChildIdx; j <= lineEndChildIdx; ++j) {
					View child = getChildAt(j);

					cWidth += hSpacing + child.getMeasuredWidth();
				}

				cWidth = Math.max(cWidth, 0);

				// The offset is taken from the content width, then the left padding is added back,
				// so centered and right lines sit inside the padding.
				left = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) - cWidth;

				if (gravity == Gravity.CENTER) {
					left /= 2;
				}
				left += getPaddingLeft();
			}

			for (int j = lineStartChildIdx; j <= lineEndChildIdx; ++j) {
				View child = getChildAt(j);

				child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());

				left += hSpacing + child.getMeasuredWidth();
			}

			top += vSpacing + lineEndChildHeight;

			i = lineEndChildIdx + 1;
		}
	}
}
