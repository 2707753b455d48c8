/*
 * Shows an empty-state placeholder: a vertical column with an image above a text message, centered
 * horizontally near the top of a full-size colored background. Each init overload fills in one
 * more default and calls the next, ending in the six-argument version. That version removes all
 * children and builds new ones, so getTextView and getImageView return the views from the latest
 * init. setResource changes image and text in place without rebuilding.
 */
package net.ralrivel.project.volcano.function.common;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.volcano.R;

public class EmptyView extends RelativeLayout {
    private LinearLayout linearLayout;
    private TextView textView;
    private ImageView imageView;
    
    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Builds the layout with no image or text, since ids of -1 fail the positive-id checks in
        // the final init.
        init(context, -1, -1);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, -1, -1);
    }

    public EmptyView(Context context) {
        super(context);
        init(context, -1, -1);
    }

    /**
     * The delegated constructor already builds an empty layout; this second init replaces it with
     * one showing the given image and text.
     */
    public EmptyView(Context context, @DrawableRes int imageResId, @StringRes int msg) {
        this(context);
        init(context, imageResId, msg);
    }
    
    /**
     * Icon width is the pixel size of setting_length_330, and the height wraps the image.
     */
    public void init(Context context, @DrawableRes int imageResId, @StringRes int msg){
        init(getResources().getDimensionPixelSize(R.dimen.setting_length_330), LinearLayout.LayoutParams.WRAP_CONTENT, imageResId, msg);
    }
    
    /**
     * iconWidth and icontHeight are pixel sizes or LayoutParams constants, while the default top
     * margin is passed as a dimension resource id, not as pixels.
     */
    public void init(int iconWidth, int icontHeight, @DrawableRes int imageResId, @StringRes int msg){
        init(iconWidth,
                icontHeight,
                R.dimen.setting_length_262,
                imageResId,
                msg);
    }
    
    public void init(int iconWidth, int icontHeight, @DimenRes int iconTopMargin, @DrawableRes int imageResId, @StringRes int msg){
        init(iconWidth, icontHeight, iconTopMargin, imageResId, msg, Color.parseColor("#f1f1f1"));
    }
    
    /**
     * Rebuilds from scratch on each call, so earlier image and text settings and any children
     * added from outside are discarded; zero or negative resource ids leave the image or text
     * empty.
     */
    public void init(int iconWidth, int icontHeight, @DimenRes int iconTopMargin, @DrawableRes int imageResId, @StringRes int msg, @ColorInt int bgColor){
        setBackgroundColor(bgColor);
        removeAllViews();
        
        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        
        android.widget.RelativeLayout.LayoutParams llParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        llParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // iconTopMargin is a resource id resolved to pixels here; an id that is not a dimension
        // makes getDimensionPixelSize throw.
        llParams.topMargin = (getResources().getDimensionPixelSize(iconTopMargin));
        addView(linearLayout, llParams);
        
        linearLayout.removeAllViews();
        
        imageView = new ImageView(getContext());
        if(imageResId > 0){
            imageView.setImageResource(imageResId);
        }
        // Adjusting view bounds lets a wrap-content height follow the image's aspect ratio at the
        // fixed width.
        imageView.setAdjustViewBounds(true);
        
        textView = new TextView(getContext());
        if(msg > 0){
            textView.setText(msg);
        }
        textView.setTextColor(Color.parseColor("#bbbbbb"));
        // The size is given in raw pixels from a dimension, so it is not scaled again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.setting_text_size_39));
        
        
        android.widget.LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(iconWidth, icontHeight);
        imgParams.gravity = Gravity.CENTER_HORIZONTAL;
        
        
        linearLayout.addView(imageView, imgParams);
        
        android.widget.LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        textParams.topMargin = (getResources().getDimensionPixelSize(R.dimen.setting_length_81));
        linearLayout.addView(textView, textParams);
    }
    
    /**
     * Non-positive ids keep the current image or text; relies on the views that every constructor
     * builds through init.
     */
    public void setResource(@DrawableRes int imageResId, @StringRes int msg){
        if(imageResId > 0){
            imageView.setImageResource(imageResId);
        }
        
        if(msg > 0){
            textView.setText(msg);
        }
    }
    
    /**
     * get TextView view
     */
    public TextView getTextView() {
        return textView;
    }
    
    /**
     * get ImageView view
     */
    public ImageView getImageView() {
        return imageView;
    }
}
