/*
 * View type for a points-detail screen whose only callback shows a text toast.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * Function: 积分详情页面
 */

public interface IMinePointsForContentActivityView extends IAeduMvpView{
    void showStringToast(String msg);
}
