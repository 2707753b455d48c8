/*
 * maxNum has a getter but no setter here; unset, it reads 0.
 */
package net.ralrivel.project.volcano.function.h5.entity;

/**
 * 网页调用 chooseImage 时带来的参数：最多可选的图片张数
 */
public class SelectPicMaxNumEntity {

    private int maxNum;

    public int getMaxNum() {
        return maxNum;
    }
}
