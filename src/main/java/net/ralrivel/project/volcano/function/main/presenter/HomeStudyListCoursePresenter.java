/*
 * Presenter for the course study-list view. It looks up the shared study model under the key
 * "study_model" and takes a handler from the base class, with itself as the message callback.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.volcano.function.main.view.IHomeStudyListCourseView;

public class HomeStudyListCoursePresenter extends BasePresenter<IHomeStudyListCourseView> implements IHomeStudyListCoursePresenter, WeakReferenceHandler.IHandleMessage {
    private IStudyModel mStudyModel = (IStudyModel) getMvpModel("study_model");
    /**
     * Field initializers run after super returns, so both lookups see a fully built base
     * presenter.
     */
    private Handler mHandler = getHandler(this);
    public HomeStudyListCoursePresenter(Context context, IHomeStudyListCourseView view) {
        super(context, view);
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
