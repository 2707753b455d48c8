/*
 * Only data can be set; nothing in this class reads it back.
 */
package net.ralrivel.project.volcano.function.h5.entity;

/**
 * 扫码结果回传给网页：{"data": 扫描到的内容}
 */
public class UserInfo {

    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
