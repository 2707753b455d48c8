/*
 * Presenter for the PK input form with no behavior of its own. The form's logic lives in
 * PKInputActivity, and only the base presenter setup runs here.
 */
package net.ralrivel.project.volcano.function.pk.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.pk.view.IPkView;

public class PkPresenter extends BasePresenter<IPkView> implements IPkPresenter {


    /**
     * 构造函数
     *
     * @param context 上下文
     * @param view    View层的回调接口
     */
    public PkPresenter(Context context, IPkView view) {
        super(context, view);
    }
}
