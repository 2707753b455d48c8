/*
 * A RelativeLayout that inflates a layout holding a PhotoView and a loading ProgressBar, and fills
 * itself with that layout. Both constructors run init, so the views exist before getImageView or
 * setUrl is used. setUrl loads an image with Glide into the PhotoView, shows the spinner while the
 * load runs, and hides it on success or failure.
 */
package net.ralrivel.project.corelib.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import net.ralrivel.project.corelib.widget.R;

public class PhotoViewWrapper extends RelativeLayout {

    protected Context mContext;
    protected PhotoView photoView;
    protected ProgressBar loadingDialog;

    public PhotoViewWrapper(Context ctx) {
        super(ctx);
        mContext = ctx;
        init();
    }

    public PhotoViewWrapper(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        mContext = ctx;
        init();
    }

    public PhotoView getImageView() {
        return photoView;
    }

    protected void init() {
        // The layout is inflated without a parent and then added with MATCH_PARENT params, so it
        // fills the wrapper.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_progress, null);
        photoView = (PhotoView) rootView.findViewById(R.id.photo_view);
        photoView.enable();

        loadingDialog = (ProgressBar) rootView.findViewById(R.id.loading);

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(rootView, params);

    }

    public void setUrl(String imageUrl) {
        // The request is bound to mContext's lifecycle. thumbnail(0.1f) first loads a copy at one
        // tenth of the size, and the placeholder shows until an image arrives.
        Glide.with(mContext)
                .load(imageUrl)
                .thumbnail(0.1f)
                .placeholder(R.mipmap.res_lib_widget_common_default_icon)
                .into(new GlideDrawableImageViewTarget(photoView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // super runs first so the placeholder is set on the PhotoView before the
                        // spinner appears.
                        super.onLoadStarted(placeholder);
                        loadingDialog.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // super is not called, so the target does not set errorDrawable; the only
                        // change is hiding the spinner.
                        loadingDialog.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // super puts the drawable into the PhotoView before the spinner is hidden
                        // and the photo is made visible.
                        super.onResourceReady(resource, animation);
                        loadingDialog.setVisibility(View.GONE);
                        photoView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
