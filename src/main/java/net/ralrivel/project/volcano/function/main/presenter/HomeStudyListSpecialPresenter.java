/*
 * Presenter for the special study-list view. It looks up the study model named "study_model" and
 * gets a base-class handler that calls back into this presenter.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.volcano.function.main.view.IHomeStudyListSpecialView;

public class HomeStudyListSpecialPresenter extends BasePresenter<IHomeStudyListSpecialView> implements IHomeStudyListSpecialPresenter, WeakReferenceHandler.IHandleMessage {
    private IStudyModel mStudyModel = (IStudyModel) getMvpModel("study_model");
    /**
     * Java runs field initializers after super returns, so this lookup happens once the base holds
     * context and view.
     */
    private Handler mHandler = getHandler(this);
    public HomeStudyListSpecialPresenter(Context context, IHomeStudyListSpecialView view) {
        super(context, view);
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
