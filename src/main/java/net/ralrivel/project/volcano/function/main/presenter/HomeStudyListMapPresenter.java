/*
 * Presenter for the map study-list view. It holds the study model registered as "study_model" and
 * a base-supplied handler whose message callback is this presenter.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.volcano.function.main.view.IHomeStudyListMapView;

public class HomeStudyListMapPresenter extends BasePresenter<IHomeStudyListMapView> implements IHomeStudyListMapPresenter, WeakReferenceHandler.IHandleMessage {
    private IStudyModel mStudyModel = (IStudyModel) getMvpModel("study_model");
    /**
     * Java runs this initializer after super(context, view) returns, so getHandler sees the base
     * already set up.
     */
    private Handler mHandler = getHandler(this);
    public HomeStudyListMapPresenter(Context context, IHomeStudyListMapView view) {
        super(context, view);
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
