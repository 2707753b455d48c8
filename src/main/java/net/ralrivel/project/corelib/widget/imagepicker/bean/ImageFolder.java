/*
 * Holds one folder of images: its name, path, cover item and every item inside it.
 */
package net.ralrivel.project.corelib.widget.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    public String name;  //当前文件夹的名字
    public String path;  //当前文件夹的路径
    public ImageItem cover; //第一张图片的文件
    public ArrayList<ImageItem> images;//文件夹下所有的图片集合

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            // Two folders are equal when both path and name match, ignoring case.
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            // A non-ImageFolder argument makes the cast throw, so Object's identity check decides
            // the result.
            return super.equals(o);
        }
    }
}
