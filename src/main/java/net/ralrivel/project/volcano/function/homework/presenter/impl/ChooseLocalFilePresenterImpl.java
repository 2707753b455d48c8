/*
 * Loads a list of local files for a file picker. loadData hands the root path, the
 * already-selected paths and the accepted suffixes to the homework model. The presenter itself is
 * the message callback, and it delivers the result list or an error to the view.
 */
package net.ralrivel.project.volcano.function.homework.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeworkModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.homework.presenter.IChooseLocalFilePresenter;
import net.ralrivel.project.volcano.function.homework.view.IChooseLocalFileView;

/**
 * 显示文件列表
 */
public class ChooseLocalFilePresenterImpl extends BasePresenter<IChooseLocalFileView> implements IChooseLocalFilePresenter,
                                                                                                                                                   WeakReferenceHandler.IHandleMessage
{
    /** 数据模型 */
    private IHomeworkModel mHomeworkModel;
    
    /**
     * 初始化
     * @param context
     * @param view
     */
    public ChooseLocalFilePresenterImpl(Context context, IChooseLocalFileView view)
    {
        super(context, view);
        
        mHomeworkModel = (IHomeworkModel)getMvpModel("homework_model");
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Replies that arrive after the view is gone are dropped without any callback.
        if (getView() == null)
        {
            return;
        }
        if (msg.arg2 != 0)
        {
            getView().initFail((String)msg.obj);
        }
        else
        {
            try
            {
                // The raw cast accepts any List; a ClassCastException, whether from this cast or
                // thrown out of initData, becomes a fixed failure message.
                getView().initData((List)msg.obj);
            }
            catch (Exception e)
            {
                // Any exception dismisses the loading dialog first; exceptions other than
                // ClassCastException stop there with no view callback.
                LoadingProgressDialog.cancelLoadingDialog();
                if (e instanceof ClassCastException)
                {
                    getView().initFail("文件获取失败");
                }
            }
        }
    }

    @Override
    public void loadData(String rootPath, ArrayList<String> selectedList, List<String> suffixList)
    {
        mHomeworkModel.getLocalFileData(rootPath, selectedList, suffixList, getHandler(this));
    }

}
