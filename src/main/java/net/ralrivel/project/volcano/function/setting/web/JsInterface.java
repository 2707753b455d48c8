package net.ralrivel.project.volcano.function.setting.web;

/**
 * JS 与 native交互接口
 */
public interface JsInterface {
    /**
     * 关闭该页面
     */
    void closeBtn(String arg);

    /**
     * 更改测评状态
     */
    void set(String arg);

}
