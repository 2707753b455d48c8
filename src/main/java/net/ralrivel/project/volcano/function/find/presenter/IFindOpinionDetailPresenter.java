package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindOpinionDetailView;

/**
 * 互动--->观点 点击观点列表item跳转观点详情页面
 */
public interface IFindOpinionDetailPresenter extends IAeduMvpPresenter<IFindOpinionDetailView,IAeduMvpModel> {
}
