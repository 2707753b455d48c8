package net.ralrivel.project.volcano.function.lecturer.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 讲师详情—互动
 */

public interface ILecturerDetailInteractionView extends IAeduMvpView {

}
