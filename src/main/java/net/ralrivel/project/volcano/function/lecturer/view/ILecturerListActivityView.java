/*
 * View contract for the lecturer list screen, which receives the list of lecturer fields or an
 * error message.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.LecturerFieldListEntity;

public interface ILecturerListActivityView extends IAeduMvpView {

    void onGetLecturerFieldsSucc(List<LecturerFieldListEntity.LecturerFieldEntity> fieldEntities);

    void onGetLecturerFieldsFail(String errorMessage);
}
