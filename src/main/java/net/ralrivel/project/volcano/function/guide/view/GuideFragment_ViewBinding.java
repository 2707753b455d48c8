/*
 * Binds a GuideFragment's image view and go-to-main text view from a source view. A click on the
 * button is routed to the fragment's gotoMain through a debouncing listener. unbind nulls the
 * bound fields and removes that listener. After unbind, a second call throws because target has
 * been cleared.
 */
package net.ralrivel.project.volcano.function.guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View gotoMainView;

    @UiThread
    public GuideFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mGuideImageView = Utils.findRequiredViewAsType(source, R.id.iv_guide_image, "field 'mGuideImageView'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_goto_main, "field 'mGotoMainButton' and method 'gotoMain'");
        target.mGotoMainButton = Utils.castView(view, R.id.tv_goto_main, "field 'mGotoMainButton'", TextView.class);
        gotoMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoMain();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGuideImageView = null;
        target.mGotoMainButton = null;

        gotoMainView.setOnClickListener(null);
        gotoMainView = null;

        this.target = null;
    }
}
