/*
 * Declares the callbacks HorizontalScrollSectionView implements: module data, an elite teacher
 * list, and toast text, which that view shows through AeduToastUtil.
 */
package net.ralrivel.project.volcano.function.main.view.module.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeEliteTeacherInfoEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;

public interface IHorizontalScrollSectionView extends IAeduMvpView {

    void getDataToView(HomeModuleEntity entity);

    void getTeacherDataToView(List<HomeEliteTeacherInfoEntity> entity);

    void showStringToast(String text);
}
