package net.ralrivel.project.volcano.function.shortvideo.model;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 发布Model接口
 */
public interface IReleaseShortVideoModel extends IAeduMvpModel {
}
