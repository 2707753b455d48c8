package net.ralrivel.project.volcano.function.shortvideo.model;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 短视频Model接口
 */
public interface IShortVideoModel extends IAeduMvpModel {
}
