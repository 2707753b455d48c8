package net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.volcano.R;

/**
 * 功能：互动详情头部视图
 *
 */
public abstract class HeaderView extends FrameLayout {
    @BindView(R.id.find_interaction_delete_container)
    LinearLayout mFindInteractionDeleteContainer;
    @BindView(R.id.find_interaction_support_state)
    ImageView mFindInteractionSupportState;
    @BindView(R.id.find_interaction_support_count)
    TextView mFindInteractionSupportCount;
    @BindView(R.id.find_interaction_support_count_container)
    LinearLayout mFindInteractionSupportCountContainer;
    /**
     * Not bound by ButterKnife. It is assigned by hand in initThis before the subclass content is
     * added to it.
     */
    FrameLayout mHeaderViewContainer;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;

    private OnClickListener mOnViewClickListener;
    private SuperTextView.OnTopicClickListener mOnTopicClickListener;

    /**
     * Both the support and the delete containers route to the one external listener. The receiver
     * tells them apart by view id.
     */
    @OnClick({R.id.find_interaction_support_count_container, R.id.find_interaction_delete_container})
    public void onViewClicked(View view) {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick(view);
        }
    }

    /**
     * Never called by this class. Subclasses may override it as a hook.
     */
    protected void onSupportClicked() {
    }

    protected void onDeleteClicked() {
    }

    /**
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public HeaderView(@NonNull Context context) {
        super(context);
        initThis();
    }

    /**
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initThis();
    }

    /**
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for the view.
     */
    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initThis();
    }

    /**
     * Order matters: the shell must be inflated and the subclass view added before binding,
     * because ButterKnife looks up ids across the whole tree, including subclass ids.
     */
    private void initThis() {
        LayoutInflater.from(getContext()).inflate(R.layout.interaction_detail_header, this);
        mHeaderViewContainer = (FrameLayout) findViewById(R.id.header_view_container);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getView() runs during the superclass constructor, before any subclass field initialisers
        // have run, so overrides must not depend on subclass state.
        mHeaderViewContainer.addView(getView(), lp);
        ButterKnife.bind(HeaderView.this, HeaderView.this);

        // Called after binding, so overrides may use bound views. ViewPointHeaderView wires its PK
        // view here.
        onViewInited();
    }

    protected void onViewInited() {
    }

    /**
     * Must return a fresh view with no parent. It is added into the container with full width and
     * wrapped height.
     */
    protected abstract View getView();

    protected abstract void setDataInner(FindInteractionListEntity data);

    /**
     * Final so the shared header state is always applied before the subclass fills its own part. A
     * null currentUserId throws.
     */
    public final void setData(String currentUserId, FindInteractionListEntity data) {
        this.mFindInteractionDeleteContainer.setVisibility(currentUserId.equals(data.getUserId()) ? View.VISIBLE : View.GONE);
        // Only the value 1 counts as supported. Any other value shows the normal icon.
        this.mFindInteractionSupportState.setImageResource(1 == data.getIsSupported() ? R.mipmap.res_app_good_selected : R.mipmap.res_app_good_normal);
        this.mFindInteractionSupportCount.setText(String.valueOf(data.getSupportNum()));

        setDataInner(data);
    }

    public void setComment(String count) {
        mTvCommentCount.setText(count);
    }

    public void setOnViewClickListener(OnClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    /**
     * Only stores the listener. Subclasses that show topic text override this to pass it to their
     * own view.
     */
    public void setOnTopicClickListener(SuperTextView.OnTopicClickListener listener) {
        this.mOnTopicClickListener = listener;
    }

}
