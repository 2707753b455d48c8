/*
 * Provides a white card with a title bar, an optional action button and a content area, which
 * subclasses fill through abstract hooks. The constructor inflates the card and adds it with the
 * superclass addView. After that, the overridden addView puts every child into the content
 * container, so subclass constructors can simply call addView. The title and action text are read
 * once from the entity, during construction.
 */
package net.ralrivel.project.volcano.function.project.trainees;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.volcano.R;

public abstract class BaseSectionView extends LinearLayout {

    protected final ProjectTraineeEntity mEntity;

    /**
     * When true, the card gets a top margin of setting_length_20.
     */
    protected final boolean isPreshown;

    public BaseSectionView(Context context, ProjectTraineeEntity entity, boolean preshown) {
        super(context);
        mEntity = entity;
        isPreshown = preshown;
        init(context);
    }

    /**
     * 初始化
     *
     * @param context Context
     */
    private void init(Context context) {

        setOrientation(VERTICAL);

        View contentView = inflate(context, R.layout.layout_project_detail_trainee_section_base, null);

        contentView.setBackgroundColor(Color.WHITE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        if (isPreshown) {
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_20);
        }

        // super.addView is required here, because the overridden addView forwards to
        // flContentContainer, which stays null until initView runs.
        super.addView(contentView, -1, params);

        initView(contentView);
    }

    /**
     * Child views are placed into the content container instead of this layout.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        ViewGroup.LayoutParams params1;

        if (params == null) {
            params1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            params1 = params;
        }

        // The other ViewGroup addView overloads end up in this three-argument form, so all
        // children added after init land in the container.
        flContentContainer.addView(child, index, params1);
    }

    private TextView tvSectionTitle;

    private TextView tvSectionActionTitle;

    private LinearLayout tvSectionActionButton;

    private LinearLayout flContentContainer;

    private void initView(View rootView) {

        tvSectionTitle = rootView.findViewById(R.id.tv_section_title);
        tvSectionActionTitle = rootView.findViewById(R.id.tv_section_action_title);
        tvSectionActionButton = rootView.findViewById(R.id.tv_section_action_button);
        tvSectionActionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionButtonClick(v);
            }
        });
        flContentContainer = rootView.findViewById(R.id.fl_content_container);

        tvSectionTitle.setText(getSectionTitle(mEntity));

        String actionTitle = getSectionActionTitle(mEntity);
        // A null or empty action title hides the whole button, so subclasses return null to mean
        // no action.
        if (!TextUtils.isEmpty(actionTitle)) {
            tvSectionActionTitle.setText(actionTitle);
            tvSectionActionButton.setVisibility(VISIBLE);
        } else {
            tvSectionActionButton.setVisibility(GONE);
        }
    }

    /**
     * These hooks are called from the base constructor, before subclass fields are set, so
     * implementations should work from the entity argument alone.
     */
    protected abstract String getSectionActionTitle(ProjectTraineeEntity entity);

    protected abstract String getSectionTitle(ProjectTraineeEntity entity);

    protected abstract void onActionButtonClick(View view);
}
