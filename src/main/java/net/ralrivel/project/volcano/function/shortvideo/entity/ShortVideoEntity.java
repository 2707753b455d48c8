package net.ralrivel.project.volcano.function.shortvideo.entity;

/***
 * 短视频实体类
 */
public class ShortVideoEntity {
}
