package net.ralrivel.project.volcano.function.shortvideo.entity;

/**
 * 评论实体类
 */
public class CommentEntity {
}
