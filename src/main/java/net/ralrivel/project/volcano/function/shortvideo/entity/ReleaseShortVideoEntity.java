package net.ralrivel.project.volcano.function.shortvideo.entity;

/**
 * 发布的实体类
 */
public class ReleaseShortVideoEntity {
}
