/*
 * Carries one int, detailCode, which reads 0 until setDetailCode is called.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 请勿重复提交 数据
 *
 */
public class H5RepeatEntity {

    private int  detailCode;

       public void setDetailCode(int detailCode) {
        this.detailCode = detailCode;
    }

    public int getDetailCode() {
        return detailCode;
    }

}
