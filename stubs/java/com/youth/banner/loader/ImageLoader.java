// Stand-in for youth Banner's ImageLoader (com.youth.banner:banner): the library is not served by
// Maven Central. The app's loader shows one banner image, given as a path or URL, in the view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
