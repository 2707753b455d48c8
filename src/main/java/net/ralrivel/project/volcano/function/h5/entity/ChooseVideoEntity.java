package net.ralrivel.project.volcano.function.h5.entity;

/**
 * 网页调用 chooseVideo 时带来的参数；其内容不被读取，只作为一次选视频请求的记录
 */
public class ChooseVideoEntity {
}
