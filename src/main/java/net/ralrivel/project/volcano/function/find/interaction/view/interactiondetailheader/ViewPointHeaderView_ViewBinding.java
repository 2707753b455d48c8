/*
 * Wires the view-point header's widgets to fields of its target: the constructor lets the parent
 * binding run first, then finds eight child views of source by resource id and stores each, cast
 * to its field type, on the target; unbind clears the parent's bindings and then sets those eight
 * fields back to null.
 */
package net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.interaction.view.InteractionDetailPKView;

/**
 * Generic over T so a subclass of ViewPointHeaderView can reuse these bindings.
 */
public class ViewPointHeaderView_ViewBinding<T extends ViewPointHeaderView> extends HeaderView_ViewBinding<T> {
    @UiThread
    public ViewPointHeaderView_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required: ButterKnife throws if the id is missing from source or the view
        // is not of the given class, and the quoted text names the field in that error.
        target.mIvUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'mIvUserAvtar'", RoundedImageView.class);
        target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
        target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
        target.mTvPubTime = Utils.findRequiredViewAsType(source, R.id.tv_pub_time, "field 'mTvPubTime'", TextView.class);
        target.mTvVoteStatus = Utils.findRequiredViewAsType(source, R.id.tv_vote_status, "field 'mTvVoteStatus'", TextView.class);
        target.mTvInteractionContent = Utils.findRequiredViewAsType(source, R.id.tv_interaction_content, "field 'mTvInteractionContent'", SuperTextView.class);
        target.mPkView = Utils.findRequiredViewAsType(source, R.id.pk_view, "field 'mPkView'", InteractionDetailPKView.class);
        target.mReportMoreIv = Utils.findRequiredViewAsType(source, R.id.iv_report_more, "field 'mReportMoreIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the nulling below does not
        // depend on this.target afterwards.
        T target = this.target;

        super.unbind();

        target.mIvUserAvtar = null;
        target.mTvUserNickname = null;
        target.mTvOrgName = null;
        target.mTvPubTime = null;
        target.mTvVoteStatus = null;
        target.mTvInteractionContent = null;
        target.mPkView = null;
        target.mReportMoreIv = null;
    }
}
