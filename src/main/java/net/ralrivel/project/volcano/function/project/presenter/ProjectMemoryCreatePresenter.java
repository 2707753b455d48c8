/*
 * Creates a project memory in two stages: it first uploads the local files among the selected
 * items, then sends the whole list as JSON to the model's create call. uploadFiles starts a
 * background thread that begins one upload per local path and waits on a CountDownLatch sized to
 * the list. Every item counts the latch down once, whether it was uploaded, skipped or answered.
 * Upload replies arrive on the main looper and write the server's name, path, cover and size back
 * into the same item objects. When the latch opens or five minutes pass, a runnable posted to the
 * main-thread handler checks the items and either reports an error or calls createMemory.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.ProjectMemoryUploadResultEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.volcano.function.project.view.IProjectMemoryCreateView;

/**
 * 新建回忆Presenter
 * 
 */
public class ProjectMemoryCreatePresenter extends BasePresenter<IProjectMemoryCreateView> implements IProjectMemoryCreatePresenter {

    /**
     * Main-looper handler that brings the final check back onto the UI thread after the background
     * wait.
     */
    private Handler handler;
    private IProjectModel mModel;

    /**
     * 构造函数
     * @param context Context
     * @param view IProjectMemoryCreateView
     */
    public ProjectMemoryCreatePresenter(Context context, IProjectMemoryCreateView view) {
        super(context, view);
        handler = new Handler(Looper.getMainLooper());
        mModel = (IProjectModel) getMvpModel("project_model");
    }

    @Override
    public void uploadVideoCoverImage(File coverFile, Handler callbackHandler) {
        // The caller's handler goes straight to the model, so the reply reaches the caller and not
        // this presenter's view.
        mModel.uploadVideoCoverImage(getDefaultTag(), coverFile, callbackHandler);
    }

    @Override
    public void uploadFiles(final String projectId, final ArrayList<ProjectTraineeEntity.MemoryDetailList> selectedImages) {
        new Thread() {
            @Override
            public void run() {
                // The latch holds one count per item. An empty list gives a count of zero, so the
                // wait below returns at once and createMemory is called with the serialized empty
                // list.
                final CountDownLatch countDownLatch = new CountDownLatch(selectedImages.size());
                //1.上传所有文件
                for (int i = 0; i < selectedImages.size(); i++) {
                    final ProjectTraineeEntity.MemoryDetailList item = selectedImages.get(i);
                    if (TextUtils.isEmpty(item.getFileUrl())) {
                        countDownLatch.countDown();
                    } else if (item.getFileUrl().matches("^https?://.+")){ // 链接
                        countDownLatch.countDown();
                    } else { // 文件
                        mModel.uploadVideoCoverImage(getDefaultTag(), new File(item.getFileUrl()), new Handler(Looper.getMainLooper(), new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                // The count drops before the reply is read, so every reply
                                // releases one slot, whether it succeeded or not. The fields below
                                // are still set before the final check, because that check is
                                // posted to the same main looper and runs after this callback
                                // returns.
                                countDownLatch.countDown();
                                switch (msg.arg2) {
                                    case 0:
                                        ProjectMemoryUploadResultEntity data = (ProjectMemoryUploadResultEntity) msg.obj;
                                        if (data != null) {
                                            // A non-null responseText is treated as an error. The
                                            // view is told, and the item gets no file path from
                                            // this reply.
                                            if (data.getResponseText() != null) {
                                                getView().onUploadError(data.getResponseText());
                                            } else {
                                                if(data.getEname() == null) {
                                                    item.setEname("");
                                                }else {
                                                    item.setEname(data.getEname());
                                                }
                                                item.setFilePath(data.getFilePath());
                                                item.setCoverPath(data.getCoverPath());
                                                item.setAttachSize(data.getAttachSize());
                                            }
                                        }
                                        break;
                                }
                                return false;
                            }
                        }));
                    }
                }
                try {
                    // The wait lasts at most five minutes. After a timeout or an interrupt the
                    // code goes on to the check anyway.
                    countDownLatch.await(5, TimeUnit.MINUTES);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean failed = false;
                        for(ProjectTraineeEntity.MemoryDetailList item : selectedImages) {
                            // Any item still without a file path fails the whole batch, whether
                            // its upload failed, timed out, or it was skipped above without a path
                            // already set.
                            if (item.getFilePath() == null) {
                                failed = true;
                                break;
                            }
                        }
                        if (failed) {
                            getView().onUploadError("文件上传失败");
                        } else {
                            createMemory(projectId, GsonUtil.toJson(selectedImages));
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 新建回忆
     * @param projectId String
     * @param memoryJsonData String
     */
    private void createMemory(String projectId, String memoryJsonData) {
        // The model receives the project id and the JSON of the memory items under the keys
        // projectId and memoryJsonData.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("projectId", projectId);
        paramsMap.put("memoryJsonData", memoryJsonData);
        mModel.createMemory(getDefaultTag(), paramsMap, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                int type = msg.arg2;
                switch(type) {
                case 0:
                    getView().onCreateMemorySucc();
                    break;
                default:
                    getView().onCreateMemoryFail(String.valueOf(msg.obj));
                    break;
                }
            }
        }));
    }
}
