/*
 * Dialog that lets the user rate a knowledge resource with a star bar. onCreate binds the views,
 * makes the two panels consume touches, then calls update with the entity given to the
 * constructor. update switches the dialog by the entity's state. When it equals BooleanEnum.True,
 * the saved star is shown read-only and the commit text "已评价" just dismisses the dialog. Otherwise
 * the bar starts at zero and is clickable, and commit goes to the listener from
 * setOnCommitClickListener, which can read the chosen value with getStar.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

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
import net.ralrivel.project.volcano.function.course.view.CourseBaseDialog;

/**
 * 知识资源评分对话框
 */
public class KnowledgePreviewScoresDialog extends CourseBaseDialog {
    /**
     * 知识资源评论数据
     */
    private CourseEnterDataEntity mCourseEnterData;
    /**
     * 评分条
     */
    @BindView(R.id.rb_knowledge_scores_pop_rating_bar)
    CustomRatingBar mRatingBar;
    /**
     * 提交点击监听
     */
    private View.OnClickListener mOnCommitClickListener;
    /**
     * 评分（星）
     */
    private float mRating;
    /**
     * 提交按钮
     */
    @BindView(R.id.tv_knowledge_scores_pop_commit)
    TextView mCommitTv;
    /**
     * Panel for the not-yet-rated state; its touch listener is set in onCreate.
     */
    @BindView(R.id.layout_knowledge_scores_pop_panel)
    LinearLayout mLayoutCourseDetailScoresPopPanel;

    /**
     * 点击事件
     *
     * @param view view
     */
    @OnClick(R.id.tv_knowledge_scores_pop_commit)
    public void onViewClicked(View view) {
        // Until setOnCommitClickListener is called, tapping commit does nothing.
        if (mOnCommitClickListener != null) {
            mOnCommitClickListener.onClick(view);
        }
    }
    /**
     * Rating bar and panel for the commented state; they are only bound and given a touch listener
     * in this class.
     */
    @BindView(R.id.rb_knowledge_scores_pop_rating_bar_commented)
    CustomRatingBar mRbCourseDetailScoresPopRatingBarCommented;
    @BindView(R.id.layout_knowledge_scores_pop_panel_commented)
    LinearLayout mLayoutCourseDetailScoresPopPanelCommented;

    public KnowledgePreviewScoresDialog(@NonNull Context context, @NonNull CourseEnterDataEntity data) {
        super(context);
        mCourseEnterData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_preview_dialog_scores);
        ButterKnife.bind(this);
        // Returning true consumes every touch on the panel itself, so it is not handled by the
        // panel's own touch handling or passed on to its parents.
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
        // update uses the bound views, so it must come after ButterKnife.bind; calling it earlier
        // would hit null views.
        update(mCourseEnterData);
        handleCommonActions();
    }
    public void setOnCommitClickListener(View.OnClickListener listener){
        this.mOnCommitClickListener = listener;
    }
    /**
     * Reads the bar's current value, not mCourseEnterData's star, so it reflects what the user
     * picked.
     */
    public float getStar(){
        return mRatingBar.getStar();
    }

    public void update(CourseEnterDataEntity data) {
        mCourseEnterData = data;
        // The state is compared to BooleanEnum.True's value; any other value is treated as not yet
        // rated.
        if(BooleanEnum.True.getValue() == mCourseEnterData.getState()){
            mRatingBar.setStar(mCourseEnterData.getStar());
            mRatingBar.setClickable(false);
            mCommitTv.setText("已评价");
            mCommitTv.setTextColor(getContext().getColor(R.color.blue_B4D5FB));
            // This replaces the click handler bound through @OnClick on the same view, so for a
            // rated item the commit listener is not called.
            mCommitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            // An unrated item starts at 0 stars whatever star value the entity holds.
            mRatingBar.setStar(0F);
            mRatingBar.setClickable(true);
            mCommitTv.setText("提交");
        }
    }
}
