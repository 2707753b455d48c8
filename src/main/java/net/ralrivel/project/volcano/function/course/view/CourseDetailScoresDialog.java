/*
 * Shows a rating dialog for one course entry, in one of two modes chosen from the entry's state.
 * onCreate inflates the layout, binds the views and then calls update. If the entry is already
 * rated, update shows the saved star count read-only and makes the commit view just dismiss.
 * Otherwise it resets the bar to zero for a new rating. The caller supplies the commit action
 * through setOnCommitClickListener, reads the chosen value with getStar, and can ask
 * getYetEvaluate which mode the current entry is in.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

public class CourseDetailScoresDialog extends CourseBaseDialog {
    @BindView(R.id.rb_course_detail_scores_pop_rating_bar)
    CustomRatingBar  mRatingBar;
    @BindView(R.id.tv_course_detail_scores_pop_commit)
    TextView         mCommitTv;
    @BindView(R.id.layout_course_detail_scores_pop_panel)
    LinearLayout mLayoutCourseDetailScoresPopPanel;
    @BindView(R.id.layout_course_detail_scores_pop_panel_commented)
    LinearLayout mLayoutCourseDetailScoresPopPanelCommented;
    @BindView(R.id.rb_course_detail_scores_pop_rating_bar_commented)
    CustomRatingBar mRbCourseDetailScoresPopRatingBarCommented;

    private View.OnClickListener mOnCommitClickListener;
    private float                mRating;
    private CourseEnterDataEntity mCourseEnterData;

    /**
     * Reached through the binding's click listener on the commit view, and does nothing if no
     * listener was set. It is no longer reached once update takes the rated branch, which installs
     * its own listener.
     */
    @OnClick(R.id.tv_course_detail_scores_pop_commit)
    public void onViewClicked(View view) {
        if (mOnCommitClickListener != null) {
            mOnCommitClickListener.onClick(view);
        }
    }

    /**
     * Only stores data, because the views do not exist until onCreate applies it.
     */
    public CourseDetailScoresDialog(@NonNull Context context, @NonNull CourseEnterDataEntity data) {
        super(context);
        mCourseEnterData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which throws when a required view is missing from the
        // content.
        setContentView(R.layout.pop_course_detail_scores);
        ButterKnife.bind(this);
        // Returning true marks every touch on the panel as handled, so the touch is not passed on
        // to the views around it.
        mLayoutCourseDetailScoresPopPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mLayoutCourseDetailScoresPopPanelCommented.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Called only after bind, because update writes to the bound views.
        update(mCourseEnterData);

        handleCommonActions();
    }

    public void setOnCommitClickListener(View.OnClickListener listener) {
        mOnCommitClickListener = listener;
    }

    /**
     * Reads the bar directly, so it gives the user's current pick. Calling it before onCreate
     * fails because mRatingBar is still null.
     */
    public float getStar() {
        return mRatingBar.getStar();
    }


    /**
     * 更新评分数据
     */
    public void update(CourseEnterDataEntity data) {
        mCourseEnterData = data;
        // A state equal to BooleanEnum.True's value means the entry is already rated. Any other
        // state leaves the dialog open for a new rating.
        if(BooleanEnum.True.getValue() == mCourseEnterData.getState()) {
            mRatingBar.setStar(mCourseEnterData.getStar());
            mCommitTv.setText("已评价");
            mRatingBar.setClickable(false);
            mCommitTv.setTextColor(getContext().getColor(R.color.blue_B4D5FB));
            // Replaces the listener set by the binding, so a tap now closes the dialog and
            // mOnCommitClickListener is not called.
            mCommitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mRatingBar.setClickable(true);
            mRatingBar.setStar(0);
            mCommitTv.setText("提交");
        }
    }

    /**
     * Uses the same test as update, applied to the entry passed most recently.
     */
    public boolean getYetEvaluate() {
        return BooleanEnum.True.getValue() == mCourseEnterData.getState();
    }
}
