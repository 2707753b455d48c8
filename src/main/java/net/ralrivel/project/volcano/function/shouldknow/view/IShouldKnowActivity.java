/*
 * The view contract for the module list screen. Besides loading, empty-state and page delivery,
 * the presenter reports an elite-teacher list, a passed exam check and the shop-time state, which
 * it may pass as null.
 */
package net.ralrivel.project.volcano.function.shouldknow.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeEliteTeacherInfoEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;
import net.ralrivel.project.corelib.entity.ShopTimeEntity;

/**
 * 应知应会首页
 */
public interface IShouldKnowActivity extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    void showNoDataLayout(boolean isShow);

    void getDataToView(HomeModuleEntity entity);

    void getTeacherDataToView(List<HomeEliteTeacherInfoEntity> entity);

    void checkExamSucc();

    /**
     * @param result 可能为 null
     */
    void getShopTimeState(ShopTimeEntity result);

    void showStringToast(String msg);
}
