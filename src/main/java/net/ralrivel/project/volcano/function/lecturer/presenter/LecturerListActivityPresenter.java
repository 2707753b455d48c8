/*
 * Loads the list of lecturer fields through the lecturer model and passes the outcome to the
 * activity view. The reply callback checks arg2 and sends either a list of fields or an error
 * message to the view.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.LecturerFieldListEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILecturerModel;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerListActivityView;

public class LecturerListActivityPresenter
        extends BasePresenter<ILecturerListActivityView>
        implements ILecturerListActivityPresenter {

    private final ILecturerModel mModel =
            (ILecturerModel) getMvpModel("lecturer");

    public LecturerListActivityPresenter(Context context, ILecturerListActivityView view) {
        super(context, view);
    }

    @Override
    public void getLecturerFields() {
        // Unlike the detail presenter, no loading dialog is shown around this request.
        mModel.getLecturerFields(getDefaultTag(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    LecturerFieldListEntity entity = (LecturerFieldListEntity) msg.obj;
                    List<LecturerFieldListEntity.LecturerFieldEntity> fieldList =
                            entity == null ? new ArrayList<LecturerFieldListEntity.LecturerFieldEntity>() : entity.getPaginateData();
                    getView().onGetLecturerFieldsSucc(fieldList);
                } else {
                    // The failure branch expects msg.obj to be a String, since it is cast directly
                    // rather than converted.
                    getView().onGetLecturerFieldsFail((String) msg.obj);
                }
            }
        }));
    }
}
