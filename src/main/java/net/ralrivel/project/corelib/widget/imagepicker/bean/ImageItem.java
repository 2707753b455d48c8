package net.ralrivel.project.corelib.widget.imagepicker.bean;

import java.io.Serializable;
import java.util.Locale;

/**
 * One picked image. Two items are equal when they point at the same file path.
 */
public class ImageItem implements Serializable {

    public String name;       //图片的名字
    public String path;       //图片的路径

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem item = (ImageItem) o;
            return this.path != null && this.path.equalsIgnoreCase(item.path);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase(Locale.ROOT).hashCode();
    }
}
