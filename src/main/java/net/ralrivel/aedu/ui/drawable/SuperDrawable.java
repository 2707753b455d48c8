/*
 * Wraps a GradientDrawable inside a ShapeDrawable. Drawing and almost every setter are forwarded
 * to the wrapped instance, so shape, corners, stroke, gradient and fill are set on it, and only it
 * is painted. ShapeDrawable's own shape and paint play no part in draw. setSize is the one setter
 * that also updates this object, keeping its intrinsic size equal to what the wrapped drawable was
 * given.
 */
package net.ralrivel.aedu.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SuperDrawable extends ShapeDrawable {
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({RECT, OVAL, LINE, RING})
	public @interface DrawableShape {
	}
	
	/**
	 * These reuse GradientDrawable's own values, so setShape can pass them on without any mapping.
	 */
	public static final int RECT = GradientDrawable.RECTANGLE;
	public static final int OVAL = GradientDrawable.OVAL;
	public static final int LINE = GradientDrawable.LINE;
	public static final int RING = GradientDrawable.RING;
	
	/**
	 * Created with the object and never replaced; every forwarded setter configures this single
	 * instance.
	 */
	private final GradientDrawable mGradientDrawable = new GradientDrawable();
	
	public SuperDrawable() {
	}
	
	@Override
	public void draw(@NonNull Canvas canvas) {
		mGradientDrawable.draw(canvas);
	}
	
	/**
	 * Radii come as x and y pairs for the four corners, eight values in all.
	 */
	public void setCornerRadii(@Nullable float[] radii) {
		mGradientDrawable.setCornerRadii(radii);
	}
	
	public void setCornerRadius(float radius) {
		mGradientDrawable.setCornerRadius(radius);
	}
	
	/**
	 * The four stroke overloads differ only in a fixed colour versus a state-dependent
	 * ColorStateList, and in optional dash width and gap; each forwards unchanged.
	 */
	public void setStroke(int width, @ColorInt int color) {
		mGradientDrawable.setStroke(width, color);
	}
	
	public void setStroke(int width, @Nullable ColorStateList colorStateList) {
		mGradientDrawable.setStroke(width, colorStateList);
	}
	
	public void setStroke(int width, @ColorInt int color, float dashWidth, float dashGap) {
		mGradientDrawable.setStroke(width, color, dashWidth, dashGap);
	}
	
	public void setStroke(int width, @Nullable ColorStateList colorStateList, float dashWidth, float dashGap) {
		mGradientDrawable.setStroke(width, colorStateList, dashWidth, dashGap);
	}
	
	/**
	 * Sizes both objects: the wrapped drawable gets it directly, and setIntrinsicWidth and
	 * setIntrinsicHeight make this object report the same size, e.g. setSize(48, 24) makes
	 * getIntrinsicWidth return 48 and getIntrinsicHeight 24.
	 */
	public void setSize(int width, int height) {
		mGradientDrawable.setSize(width, height);
		setIntrinsicWidth(width);
		setIntrinsicHeight(height);
	}
	
	/**
	 * The value is passed straight through, so it should be one of RECT, OVAL, LINE or RING.
	 */
	public void setShape(@DrawableShape int shape) {
		mGradientDrawable.setShape(shape);
	}
	
	/**
	 * Expects a GradientDrawable gradient type constant; setGradientCenter and setGradientRadius
	 * then position that gradient on the wrapped drawable.
	 */
	public void setGradientType(int gradient) {
		mGradientDrawable.setGradientType(gradient);
	}
	
	public void setGradientCenter(float x, float y) {
		mGradientDrawable.setGradientCenter(x, y);
	}
	
	public void setGradientRadius(float gradientRadius) {
		mGradientDrawable.setGradientRadius(gradientRadius);
	}
	
	public void setUseLevel(boolean useLevel) {
		mGradientDrawable.setUseLevel(useLevel);
	}
	
	public void setOrientation(GradientDrawable.Orientation orientation) {
		mGradientDrawable.setOrientation(orientation);
	}
	
	public void setColors(@Nullable int[] colors) {
		mGradientDrawable.setColors(colors);
	}
	
	/**
	 * A single colour here, while the overload below takes a ColorStateList that changes with the
	 * state passed to setState.
	 */
	public void setColor(@ColorInt int argb) {
		mGradientDrawable.setColor(argb);
	}
	
	public void setColor(@Nullable ColorStateList colorStateList) {
		mGradientDrawable.setColor(colorStateList);
	}
	
	/**
	 * Alpha and the filter and tint setters below affect only the wrapped drawable, which is the
	 * one drawn.
	 */
	@Override
	public void setAlpha(int alpha) {
		mGradientDrawable.setAlpha(alpha);
	}
	
	@Override
	public void setDither(boolean dither) {
		mGradientDrawable.setDither(dither);
	}
	
	@Override
	public void setColorFilter(@Nullable ColorFilter colorFilter) {
		mGradientDrawable.setColorFilter(colorFilter);
	}
	
	@Override
	public void setTintList(@Nullable ColorStateList tint) {
		mGradientDrawable.setTintList(tint);
	}
	
	@Override
	public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
		mGradientDrawable.setTintMode(tintMode);
	}
	
	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		// Bounds go only to the wrapped drawable; super.setBounds is not called, so this object's
		// own bounds stay as they were.
		mGradientDrawable.setBounds(left, top, right, bottom);
	}
	
	@Override
	public void setBounds(@NonNull Rect bounds) {
		mGradientDrawable.setBounds(bounds);
	}
	
	@Override
	public void setChangingConfigurations(int configs) {
		mGradientDrawable.setChangingConfigurations(configs);
	}
	
	@Override
	public void setFilterBitmap(boolean filter) {
		mGradientDrawable.setFilterBitmap(filter);
	}
	
	@Override
	public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
		mGradientDrawable.setColorFilter(color, mode);
	}
	
	@Override
	public void setTint(int tintColor) {
		mGradientDrawable.setTint(tintColor);
	}
	
	@Override
	public void setHotspot(float x, float y) {
		mGradientDrawable.setHotspot(x, y);
	}
	
	@Override
	public void setHotspotBounds(int left, int top, int right, int bottom) {
		mGradientDrawable.setHotspotBounds(left, top, right, bottom);
	}
	
	/**
	 * Returns the wrapped drawable's answer, so true means its look changed for the new state, as
	 * with a ColorStateList colour or stroke; this object's own state is not updated.
	 */
	@Override
	public boolean setState(@NonNull int[] stateSet) {
		return mGradientDrawable.setState(stateSet);
	}
	
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		// Visibility is tracked by the wrapped drawable, and its result is returned unchanged.
		return mGradientDrawable.setVisible(visible, restart);
	}
	
	@Override
	public void setAutoMirrored(boolean mirrored) {
		mGradientDrawable.setAutoMirrored(mirrored);
	}
}
