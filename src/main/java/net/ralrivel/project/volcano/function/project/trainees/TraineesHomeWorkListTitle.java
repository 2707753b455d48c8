/*
 * Builds a single horizontal row that shows a homework title followed by a small right arrow, both
 * centred vertically. The title is kept to one line and ends with an ellipsis when it is cut.
 * onMeasure measures the row first. If the title and arrow together are wider than the row, it
 * sets the title's width to the space left and measures again, so the arrow is never pushed out.
 */
package net.ralrivel.project.volcano.function.project.trainees;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.volcano.R;

public class TraineesHomeWorkListTitle extends LinearLayout {
    public TraineesHomeWorkListTitle(Context context, final ProjectTraineeEntity.HomeworkList item) {
        super(context);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Baseline alignment is turned off so that centre gravity, not the text's baseline, places
        // the arrow.
        setBaselineAligned(false);



        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // item must not be null, since its ename is read here as the title.
        textView.setText(item.getEname());
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(textView, params);

        imageView = new ImageView(context);
        LayoutParams params1 = new LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.setting_length_16),
                getResources().getDimensionPixelSize(R.dimen.setting_length_29)
        );
        params1.leftMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_20);
        params1.gravity = Gravity.CENTER_VERTICAL;
        addView(imageView, params1);
        imageView.setImageResource(R.mipmap.res_app_arrow_right_gray_16x26);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private ImageView imageView;
    private TextView textView;

    /**
     * Shrinks the title so the arrow stays visible when the text is too long.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If text plus arrow exceed the row, the text is narrowed; e.g. a 300px row with a 16px
        // arrow and no margin gives the text 284px. The arrow's left margin is included.
        LayoutParams arrowParams = (LayoutParams) imageView.getLayoutParams();
        int arrowWidth = imageView.getMeasuredWidth() + arrowParams.leftMargin;
        if (textView.getMeasuredWidth() + arrowWidth > getMeasuredWidth()) {
            int w = getMeasuredWidth() - arrowWidth;
            LayoutParams params = (LayoutParams) textView.getLayoutParams();
            // The narrowed width stays in the title's layout params, so later measure passes keep
            // it even if the row becomes wider.
            params.width = w;
            textView.setLayoutParams(params);
        }
        // The second pass is needed so that the row and its children are measured with the new
        // title width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
