/*
 * Builds Glide load requests for an image given as a url or a file. load only captures the source
 * in a request creator, which holds any placeholder; nothing reaches Glide until into runs.
 */
package net.ralrivel.aedu.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Image loader on Glide.
 */
class AeduGlideImageLoader extends AbstractAeduImageLoader {
	@Override
	public AeduRequestCreator load(String url) {
		return new GlideRequestCreator(url);
	}
	
	@Override
	public AeduRequestCreator load(File file) {
		return new GlideRequestCreator(file);
	}
	
	private static class GlideRequestCreator extends AeduRequestCreator {
		private final Object mSource;
		
		GlideRequestCreator(Object source) {
			mSource = source;
		}
		
		@Override
		public void into(Context context, ImageView imageView) {
			RequestManager manager = Glide.with(context);
			// mSource can only be a File or a String, since the two load methods are the only
			// callers of the constructor.
			DrawableTypeRequest<?> request = mSource instanceof File ? manager.load((File) mSource) : manager.load((String) mSource);
			if (mPlaceHolder != null) {
				// The same drawable is used for the error state, so a failed load leaves the
				// placeholder showing.
				request.placeholder(mPlaceHolder).error(mPlaceHolder);
			}
			request.into(imageView);
		}
	}
}
