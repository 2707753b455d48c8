/*
 * Binds the activity header's own views after the shared header views, and clears them again on
 * unbind. The constructor first lets HeaderView_ViewBinding bind the base fields and click
 * handlers. It then looks up each subclass field by id in source. A missing view, or one of the
 * wrong type, makes Utils fail with the quoted field name in its message.
 */
package net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.corelib.widget.ListImageGridView;
import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.volcano.R;

public class ActivityHeaderView_ViewBinding<T extends ActivityHeaderView> extends HeaderView_ViewBinding<T> {
    @UiThread
    public ActivityHeaderView_ViewBinding(T target, View source) {
        // Must run first, because it stores target, which unbind later reads, and wires the shared
        // click handlers.
        super(target, source);

        target.mIvUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'mIvUserAvtar'", RoundedImageView.class);
        target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
        target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
        target.mTvPubTime = Utils.findRequiredViewAsType(source, R.id.tv_pub_time, "field 'mTvPubTime'", TextView.class);
        target.mTvSetTop = Utils.findRequiredViewAsType(source, R.id.tv_set_top, "field 'mTvSetTop'", TextView.class);
        target.mTvInteractionContent = Utils.findRequiredViewAsType(source, R.id.tv_interaction_content, "field 'mTvInteractionContent'", SuperTextView.class);
        target.mGvImageList = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'mGvImageList'", ListImageGridView.class);
        target.mDetailVideoCoverRl = Utils.findRequiredViewAsType(source, R.id.rl_interaction_detail_video_father_layout, "field 'mDetailVideoCoverRl'", RelativeLayout.class);
        target.mVideoCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_interaction_detail_video_cover_bg, "field 'mVideoCoverIv'", ImageView.class);
        target.mReportImg = Utils.findRequiredViewAsType(source, R.id.mReportImg, "field 'mReportImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reads target before calling super.unbind, because that call sets this.target to null and
        // throws if the bindings were already cleared. A second unbind therefore fails before any
        // field here is touched.
        T target = this.target;

        super.unbind();

        target.mIvUserAvtar = null;
        target.mTvUserNickname = null;
        target.mTvOrgName = null;
        target.mTvPubTime = null;
        target.mTvSetTop = null;
        target.mTvInteractionContent = null;
        target.mGvImageList = null;
        target.mDetailVideoCoverRl = null;
        target.mVideoCoverIv = null;
        target.mReportImg = null;
    }
}
