/*
 * Shows a non-cancelable prompt dialog about a course anchor and hands its commit and close taps
 * to listeners supplied by the caller. A constructor stores the texts, flags and event entity;
 * `onCreate` inflates the layout, binds the views, runs one of two base-class setups chosen by
 * `isForced`, and fills either a toast-style panel or the title and content views, depending on
 * `toastOrAsk`. A listener that is null when a tap arrives is skipped, so setters called after the
 * dialog is shown still take effect.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ralrivel.project.corelib.common.questionnaire.CourseDetailAnchorBaseDialog;
import net.ralrivel.project.corelib.entity.CourseDetailInfoEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.volcano.R;

public class CourseDetailAnchorDialog extends CourseDetailAnchorBaseDialog {


    @BindView(R.id.layout_anchor_pop_panel)
    RelativeLayout mLayoutCourseDetailScoresPopPanel;
    @BindView(R.id.layout_anchor_pop_panel_cancle)
    ImageView mCloseIv;

    /**
     * Only the first constructor sets this; the second leaves it null.
     */
    private CourseEnterDataEntity mCourseEnterData;

    /**
     * Chooses which base-class setup `onCreate` runs: `handleCommonActions` when true,
     * `handleCommonActionsNotForced` otherwise.
     */
    private boolean isForced;

    private OnItemClickListener mOnItemClickListener;

    private View.OnClickListener mOnCloseClickListener;

    private View.OnClickListener mOnCommitClickListener;

    /**
     * Only the first constructor sets the title. With the second constructor, the non-toast branch
     * of `onCreate` passes null to `setText`.
     */
    private String title;

    private String content;

    private String commit;

    /**
     * When true, the toast panel is shown with `content` in it. When false, the panel is hidden
     * and `title` and `content` go into their own views.
     */
    private  boolean toastOrAsk;

    private CourseDetailInfoEntity mEventEntity;

    /**
     * Passed back unchanged to the item listener on commit. The first constructor never sets it,
     * so it stays 0.
     */
    private int mPosition;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The commit tap goes to mOnItemClickListener with the stored entity and position.
     * mOnCommitClickListener also gets the commit tap. Both taps do nothing when no listener
     * is set.
     */
    @OnClick({R.id.layout_anchor_pop_panel_cancle, R.id.tv_anchor_pop_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_anchor_pop_panel_cancle:
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onClick(view);
                }
                break;
            case R.id.tv_anchor_pop_commit:
                // The item listener runs before the commit listener, so any state it changes is
                // already visible when the commit listener runs.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(view, mEventEntity, mPosition);
                }
                if (mOnCommitClickListener != null) {
                    mOnCommitClickListener.onClick(view);
                }
                break;
        }
    }
    /**
     * Full form: sets title, course entry data and the entity, but not the position.
     */
    public CourseDetailAnchorDialog(@NonNull Context context, @NonNull CourseEnterDataEntity courseEnterData, boolean isforced, String title,String content,String commit, boolean toastOrAsk,CourseDetailInfoEntity mEventEntity) {
        super(context);
        this.mCourseEnterData = courseEnterData;
        this.isForced = isforced;
        this.title = title;
        this.content = content;
        this.commit = commit;
        this.toastOrAsk = toastOrAsk;
        this.mEventEntity = mEventEntity;

    }

    /**
     * Short form used for list items: no title or course entry data, but it does carry the item
     * position.
     */
    public CourseDetailAnchorDialog(@NonNull Context context, boolean isforced, String content,String commit, boolean toastOrAsk,CourseDetailInfoEntity mEventEntity, int position) {
        super(context);
        this.isForced = isforced;
        this.content = content;
        this.commit = commit;
        this.toastOrAsk = toastOrAsk;
        this.mEventEntity = mEventEntity;
        this.mPosition=position;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_course_anchor_dialog);
        // Binding has to follow `setContentView`; otherwise the `@BindView` ids cannot be found.
        ButterKnife.bind(this);
        // Back presses and outside touches are both ignored, so the dialog closes only through
        // code, such as the close or commit listeners.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        if (isForced){
            handleCommonActions();
        }else {
            handleCommonActionsNotForced();
        }

        // Returning true consumes touches that land on the panel background, so they are not
        // passed on further. Child views inside the panel still get their own touches first.
        mLayoutCourseDetailScoresPopPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // These views are looked up directly rather than bound as fields, so they exist only
        // inside `onCreate`.
        TextView tv_titile_name = findViewById(R.id.tv_course_anchor_dialog_title);
        TextView tv_content_name = findViewById(R.id.tv_course_anchor_dialog_content);
        TextView tv_commit_name = findViewById(R.id.tv_anchor_pop_commit);

        RelativeLayout rlToast=findViewById(R.id.rl_pop_course_anchor_toast);
        TextView tv_pop_course_anchor_toast=findViewById(R.id.tv_pop_course_anchor_toast);
        if (toastOrAsk){
            rlToast.setVisibility(View.VISIBLE);
            tv_pop_course_anchor_toast.setText(content);
            // The commit text is set in both branches; only the title and content placement
            // differ.
            tv_commit_name.setText(commit);
        }else {
            rlToast.setVisibility(View.GONE);
            tv_titile_name.setText(title);
            tv_content_name.setText(content);
            tv_commit_name.setText(commit);
        }
    }





    public void setOnCommitClickListener(View.OnClickListener mOnCommitClickListener) {
        this.mOnCommitClickListener = mOnCommitClickListener;
    }

    public void setOnCloseClickListener(View.OnClickListener mOnCloseClickListener) {
        this.mOnCloseClickListener = mOnCloseClickListener;
    }

    /**
     * Receives the commit tap together with the entity and position the dialog was built with.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, CourseDetailInfoEntity mEventEntity, int position);
    }
}
