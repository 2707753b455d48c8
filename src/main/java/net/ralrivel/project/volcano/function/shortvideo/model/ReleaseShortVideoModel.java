package net.ralrivel.project.volcano.function.shortvideo.model;

/**
 * 发布Model
 */
public class ReleaseShortVideoModel implements IReleaseShortVideoModel {
}
