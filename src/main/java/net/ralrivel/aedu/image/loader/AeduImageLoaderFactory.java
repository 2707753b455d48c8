package net.ralrivel.aedu.image.loader;

/**
 * Hands out the framework's image loader.
 */
public class AeduImageLoaderFactory {
	private static AbstractAeduImageLoader sDefault;
	
	private AeduImageLoaderFactory() {
	}
	
	/**
	 * The Glide loader.
	 */
	public static synchronized AbstractAeduImageLoader getDefault() {
		if (sDefault == null) {
			sDefault = new AeduGlideImageLoader();
		}
		return sDefault;
	}
}
