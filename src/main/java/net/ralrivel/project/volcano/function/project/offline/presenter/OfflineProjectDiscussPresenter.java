/*
 * Presenter for the offline task discussion screen; it adds no operations of its own and only
 * binds the context and view through the base presenter.
 */
package net.ralrivel.project.volcano.function.project.offline.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectDiscussView;

/**
 * 线下任务讨论处理类
 */
public class OfflineProjectDiscussPresenter extends BasePresenter<IOfflineProjectDiscussView> implements IOfflineProjectDiscussPresenter {

    /**
     * 构造方法
     * @param context 上下文对象
     * @param view 视图
     */
    public OfflineProjectDiscussPresenter(Context context, IOfflineProjectDiscussView view) {
        // No model is fetched here, unlike the image upload presenter.
        super(context, view);
    }
}
