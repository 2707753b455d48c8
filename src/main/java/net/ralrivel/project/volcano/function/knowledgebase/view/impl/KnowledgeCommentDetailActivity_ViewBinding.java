/*
 * Binds the comment detail screen's five views into the activity's fields and routes taps on the
 * send button and the comment placeholder to the activity's onClick. The two clickable views are
 * kept in fields so unbind can remove their listeners after clearing the activity's fields. unbind
 * may run only once.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.volcano.R;

public class KnowledgeCommentDetailActivity_ViewBinding<T extends KnowledgeCommentDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Send button view, kept only so unbind can detach its click listener.
     */
    private View view2131298906;
    /**
     * Comment placeholder view, kept for the same reason.
     */
    private View view2131298655;

    @UiThread
    public KnowledgeCommentDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCommentListRv = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_comment_detail_discuss_list, "field 'mCommentListRv'", BaseXRecyclerWrapperView.class);
        target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_comment_detail_discuss_input_content, "field 'mCommentEt'", EditText.class);
        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.rv_knowledge_comment_detail_discuss_send_button, "field 'mSentTv' and method 'onClick'");
        target.mSentTv = Utils.castView(view, R.id.rv_knowledge_comment_detail_discuss_send_button, "field 'mSentTv'", TextView.class);
        view2131298906 = view;
        // The debouncing listener ignores taps that follow the previous one before it is
        // re-enabled on the main thread, so a fast double tap on send reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_knowledge_comment_detail_want_comment, "field 'mWantCommentRl' and method 'onClick'");
        target.mWantCommentRl = Utils.castView(view, R.id.rl_knowledge_comment_detail_want_comment, "field 'mWantCommentRl'", RelativeLayout.class);
        view2131298655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mLaunchCommentLl = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_comment_detail_launch, "field 'mLaunchCommentLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here, before touching the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommentListRv = null;
        target.mCommentEt = null;
        target.mSentTv = null;
        target.mWantCommentRl = null;
        target.mLaunchCommentLl = null;

        // Removing the listeners drops their references to the target activity.
        view2131298906.setOnClickListener(null);
        view2131298906 = null;
        view2131298655.setOnClickListener(null);
        view2131298655 = null;

        this.target = null;
    }
}
