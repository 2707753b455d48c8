package net.ralrivel.aedu.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

/**
 * An image loader: load names the source, the returned creator takes the options and the target.
 */
public abstract class AbstractAeduImageLoader {
	public abstract AeduRequestCreator load(String url);
	
	public abstract AeduRequestCreator load(File file);
	
	/**
	 * One load request being set up.
	 */
	public abstract static class AeduRequestCreator {
		protected Drawable mPlaceHolder;
		
		/**
		 * Drawable shown until the image is there (and kept when it fails).
		 */
		public AeduRequestCreator placeHolder(Drawable placeHolder) {
			mPlaceHolder = placeHolder;
			return this;
		}
		
		/**
		 * Starts loading into the view.
		 */
		public abstract void into(Context context, ImageView imageView);
	}
}
