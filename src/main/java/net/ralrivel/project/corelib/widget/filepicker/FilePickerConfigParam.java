/*
 * Carries every picker option as a public field, from the builder to the picker activity inside an
 * Intent extra, which is why it is Serializable. Fields no one sets stay 0 or null. For colors,
 * icons, backgrounds and text sizes, the activity treats 0 or null as "use the default". When both
 * a color string and a color resource id are set, the string wins.
 */
package net.ralrivel.project.corelib.widget.filepicker;

import java.io.Serializable;

public class FilePickerConfigParam implements Serializable {

    /**
     * 请求码
     */
    public int requestCode;
    /**
     * 选择器头部title
     */
    public String title;
    /**
     * 选择器头部title颜色
     */
    public String titleColor;
    /**
     * 选择器头部title颜色
     */
    public int titleColorResId;
    /**
     * 选择器头部title大小（px为单位）
     */
    public float titleSize;
    /**
     * 选择器头部颜色
     */
    public String headerBackgroundColor;
    /**
     * 选择器头部颜色
     */
    public int headerBackgroundColorResId;
    /**
     * 选择器确定按钮颜色
     */
    public String selectedBtnBackgroundColor;
    /**
     * 选择器确定按钮背景
     */
    public int selectedBtnBackground;
    /**
     * 选择器确定按钮文字大小（px作为单位）
     */
    public float selectedBtnTxtSize;
    /**
     * 选择器头部回退箭头图标
     */
    public int backIconId;
    /**
     * 文件夹图标
     */
    public int folderIconId;
    /**
     * 文件图标
     */
    public int fileIconId;
    /**
     * 最多一次可选择文件个数
     */
    public int maxNum;
    /**
     * 打开起始目录（为空默认打开外部存储根目录）
     */
    public String rootDirectory;
    /**
     * 文件尺寸过滤条件
     */
    public boolean isGreater;
    /**
     * 限制选择文件大小
     */
    public long filterFileSize;
    /**
     * 文件类型过滤
     */
    public String[] fileTypes;
}
