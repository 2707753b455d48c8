package net.ralrivel.project.volcano.function.shortvideo.model;

/**
 * 短视频Model
 */
public class ShortVideoModel implements IShortVideoModel {
}
