package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Placeholder handed to Html.fromHtml by URLImageParser; it draws whatever drawable the loader
 * puts into {@link #drawable}, placeholder first and the loaded image later.
 */
public class URLDrawable extends BitmapDrawable {

    public Drawable drawable;

    public URLDrawable(Context context) {
        super(context.getResources(), (android.graphics.Bitmap) null);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            // A drawable without bounds (the placeholder) takes its intrinsic size.
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            if (getBounds().isEmpty() || !getBounds().equals(drawable.getBounds())) {
                setBounds(drawable.getBounds());
            }
            drawable.draw(canvas);
        }
    }
}
