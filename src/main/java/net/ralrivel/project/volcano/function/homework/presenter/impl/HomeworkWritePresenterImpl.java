/*
 * Saves a homework as a draft or submits it, after first removing attachments marked for removal
 * and uploading local attachment files. When attachments exist, a background thread runs each
 * removal and each upload on a pool thread with its own Looper and waits on one CountDownLatch per
 * phase; each reply counts the latch down and quits that looper. If any attachment is still local
 * after the upload phase, a failure toast is shown on the main thread and nothing is sent;
 * otherwise the list is renumbered, serialised into attachData, and the request is sent from the
 * main thread. Replies come back to handleMessage, which picks the view callback from the request
 * code in arg1 and the outcome from arg2.
 */
package net.ralrivel.project.volcano.function.homework.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.homework.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.homework.HomeworkAttachList;
import net.ralrivel.project.corelib.entity.homework.UploadAttachResultEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeworkModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.homework.presenter.IHomeworkWritePresenter;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkWriteView;

/**
 * 作业presenter实现类
 */
public class HomeworkWritePresenterImpl extends BasePresenter<IHomeworkWriteView> implements IHomeworkWritePresenter,
        WeakReferenceHandler.IHandleMessage {
    /**
     * Cached pool: each upload or remove task gets its own thread, and that thread stays in
     * Looper.loop() until its reply arrives.
     */
    private ExecutorService mExecutor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so anything the worker thread posts here runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private final HomeworkWritePresenterImpl mInstance = this;
    /** * Model层业务接口 */
    private IHomeworkModel mHomeworkModel = (IHomeworkModel) getMvpModel("homework_model");

    /**
     * 构造器
     *
     * @param context 上下文
     * @param mvpview 视图层接口
     */
    public HomeworkWritePresenterImpl(Context context, IHomeworkWriteView mvpview) {
        super(context, mvpview);
    }

    @Override
    public void submitHomework(Map<String, String> params, List<HomeworkAttachEntity> attachList,
            HomeworkAttachList removeAttachList, int requestCode) {
        // The final flag chooses the model call: false submits the homework, and saveHomework
        // passes true to store a draft.
        handleHomework(params, attachList, removeAttachList, requestCode, false);
    }

    @Override
    public void saveHomework(Map<String, String> params, List<HomeworkAttachEntity> attachList,
            HomeworkAttachList removeAttachList, int requestCode) {
        handleHomework(params, attachList, removeAttachList, requestCode, true);
    }

    @Override
    public void removeAttach(Map<String, String> params, int requestCode) {
    }

    @Override
    public void uploadVideoCoverImage(File coverImageFile, int requestCode, Handler handler) {
        // Uploads a single file under the key "file", tagged with the current tenant's enterprise
        // id; the reply goes straight to the caller's handler, not to this presenter.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode",
                TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        Map<String, File> file = new HashMap<String, File>();
        file.put("file", coverImageFile);
        mHomeworkModel.uploadAttach(params, requestCode, file, handler);
    }

    /**
     * The method is synchronized, but it holds the lock only while the worker thread is started,
     * not while that thread runs.
     */
    private synchronized void handleHomework(Map<String, String> params, final List<HomeworkAttachEntity> attachList,
            final HomeworkAttachList removeAttachList, final int requestCode, final boolean isSaveDraft) {
        // With no attachments no thread is started and attachData stays null; removeAttachList is
        // not processed in this case.
        if (attachList == null || attachList.size() == 0) {
            onAttachUploadSuccess(null, requestCode, isSaveDraft, params);
            return;
        }

        // A final alias lets the anonymous thread read the caller's map, and that same map later
        // receives attachData.
        final Map<String, String> mParams = params;
        Thread thread = new Thread() {
            @SuppressLint("HandlerLeak")
            @Override
            public void run() {
                // The worker thread only waits for the pool threads and runs no looper, so it ends
                // once the work is done.

                // 删除应该删除的附件
                if (removeAttachList != null && removeAttachList.size() > 0) {

                    final int count = removeAttachList.size();
                    // One count per removal; each removal counts down exactly once, whether from
                    // its reply, a failed model call, or an exception while building its params.
                    final CountDownLatch latch = new CountDownLatch(count);
                    for (HomeworkAttachEntity entity : removeAttachList.toArrayList()) {
                        try {
                            // This new map shadows the outer params, so each removal request gets
                            // its own map with the attach id, the projectId if present, and the
                            // user id.
                            final Map<String, String> params = new HashMap<String, String>();
                            String attachId = entity.getAttachId();
                            params.put("userHomeworkAttachId", attachId);
                            String projectId = mParams.get("projectId");
                            if (projectId != null) {
                                params.put("projectId", projectId);
                            }
                            params.put("userId", getCurrentUserId());

                            removeAttach(params, requestCode);
                            mExecutor.execute(new Runnable() {
                                public void run() {
                                    // Looper.prepare is needed because the no-argument Handler
                                    // below binds to the current thread's looper, and the Handler
                                    // constructor throws on a thread without one.
                                    Looper.prepare();
                                    try {
                                        mHomeworkModel.removeAttach(getDefaultTag(), params, requestCode,
                                                new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        // The reply's arg2 is not inspected; any reply
                                                        // counts as done.
                                                        latch.countDown();
                                                        // Quitting lets Looper.loop() below return, so the
                                                        // pool thread is released.
                                                        Looper.myLooper().quit();
                                                    }
                                                });
                                    } catch (Exception e) {
                                        // The looper is already quit here, so Looper.loop() below
                                        // returns at once.
                                        latch.countDown();
                                        Looper.myLooper().quit();
                                    }
                                    Looper.loop();
                                }
                            });

                        } catch (Exception e) {
                            latch.countDown();
                        }
                    }
                    try {
                        // The timeout grows with the number of removals; for example, 3 removals
                        // wait up to 15 seconds. After a timeout, uploads go ahead anyway.
                        latch.await(count * 5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // On interrupt, one count is released and the thread moves on to the
                        // upload phase.
                        latch.countDown();
                    }
                }

                // 上传本地附件，等待全部完成
                final int count = attachList.size();
                // One count per attachment; entities that are already remote count down at once,
                // so the wait covers only the local ones.
                final CountDownLatch latch = new CountDownLatch(count);
                for (final HomeworkAttachEntity entity : attachList) {
                    if (entity.isLocal()) {
                        try {
                            final Map<String, String> params = new HashMap<String, String>();
                            params.put("tenantCode",
                                    TenantManager.getInstance().getCurrentTenant().getEnterpriseId());

                            final Map<String, File> file = new HashMap<String, File>();
                            // For a local attachment, attachmentUrl is treated as a path on the
                            // device.
                            file.put("file", new File(entity.getAttachmentUrl()));
                            mExecutor.execute(new Runnable() {
                                public void run() {
                                    Looper.prepare();
                                    try {
                                        Handler handler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                try {
                                                    // A success reply whose responseText is set is a
                                                    // message from the server: it is shown as a toast
                                                    // and the entity stays local, so the check after the
                                                    // wait fails.
                                                    if (msg.arg2 == 0) {
                                                        UploadAttachResultEntity result = ((UploadAttachResultEntity) msg.obj);
                                                        if (result != null) {
                                                            if (result.getResponseText() != null) {
                                                                LoadingProgressDialog.cancelLoadingDialog();
                                                                AeduToastUtil.show(result.getResponseText());
                                                            } else {
                                                                // Server file details replace the local ones, and
                                                                // clearing isLocal marks this attachment as uploaded
                                                                // for the hasLocal check.
                                                                entity.setAttachmentName(result.getFileName());
                                                                entity.setAttachmentPath(result.getFilePath());
                                                                entity.setAttachmentSize(result.getFileSize());
                                                                entity.setAttachmentData(result.getFileData());
                                                                entity.setIsLocal(false);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    // In finally, so every reply counts down once and
                                                    // frees its looper even if copying the result
                                                    // throws.
                                                    latch.countDown();
                                                    Looper.myLooper().quit();
                                                }
                                            }
                                        };
                                        mHomeworkModel.uploadAttach(params, requestCode, file, handler);
                                    } catch (Exception e) {
                                        latch.countDown();
                                        Looper.myLooper().quit();
                                    }
                                    Looper.loop();
                                }
                            });
                        } catch (Exception e) {
                            latch.countDown();
                        }
                    } else {
                        latch.countDown();
                    }
                }
                try {
                    // Waits up to 10 minutes; an upload that has not replied by then leaves its
                    // entity local, which fails the check below.
                    latch.await(10, TimeUnit.MINUTES);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                boolean hasLocal = false;

                // hasLocal turns true at the first entity still local and then stays true; for
                // example, [remote, local, remote] gives true.
                for (HomeworkAttachEntity entity : attachList) {
                    if (hasLocal == false) {
                        hasLocal = entity.isLocal();
                    }
                }

                if (hasLocal) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingProgressDialog.cancelLoadingDialog();
                            AeduToastUtil.show("附件上传失败");
                        }
                    });
                    // The worker thread stops here, so neither a submit nor a save is sent, and
                    // the view gets no submit or save callback, only the toast.
                    return;
                }

                // Each attachment's id is set from its attach id and it is numbered by list order;
                // for example, three attachments get indices 0, 1 and 2.
                int index = 0;
                for (HomeworkAttachEntity entity : attachList) {
                    entity.setId(entity.getAttachId());
                    entity.setAttachmentIndex(index++);
                }
                // Sends the request from the main thread, with the whole list serialised to
                // JSON as attachData.
                final String attachData = GsonUtil.toJson(attachList);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAttachUploadSuccess(attachData, requestCode, isSaveDraft, mParams);
                    }
                });
            }
        };

        thread.start();
    }

    private void onAttachUploadSuccess(String attachData, int requestCode, boolean isSaveDraft,
            Map<String, String> params) {
        // attachData is null only on the no-attachment path, so no key is added then.
        if (attachData != null) {
            // The value is written into the caller's map.
            params.put("attachData", attachData);
        }
        if (isSaveDraft) {
            // Both model calls use a handler wrapping this presenter, so their replies reach
            // handleMessage below.
            mHomeworkModel.saveHomework(getDefaultTag(), params, requestCode, getHandler(this));
        } else {
            mHomeworkModel.submitHomework(getDefaultTag(), params, requestCode, getHandler(this));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // With no view attached, the reply is dropped, including the dialog cancel in the remove
        // branch.
        if (getView() == null) {
            return;
        }

        // arg1 carries the request code, so a code that matches none of these cases produces no
        // callback.
        switch (msg.arg1) {
            case Vars.VOLBEACON_HOMEWORK_SUBMIT_REQUEST:
            case Vars.STUDY_MAP_HOMEWORK_STUDY_MAP_SUBMIT_REQUEST:
                if (msg.arg2 == 0) {
                    getView().submitHomeworkSuccess();
                } else {
                    getView().submitHomeworkFail((String) msg.obj);
                }
                break;
            case Vars.VOLBEACON_HOMEWORK_SAVE_REQUEST:
            case Vars.STUDY_MAP_HOMEWORK_STUDY_MAP_SAVE_REQUEST:
                if (msg.arg2 == 0) {
                    getView().saveHomeworkSuccess();
                } else {
                    getView().saveHomeworkFail((String) msg.obj);
                }
                break;
            case Vars.VOLBEACON_HOMEWORK_REMOVEATTACH_REQUEST:
            case Vars.STUDY_MAP_HOMEWORK_STUDY_MAP_REMOVE_ATTACH_REQUEST:
                // Only remove-attach replies close the loading dialog in this method; submit and
                // save replies leave it open.
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    // The removed attach id is read back from the params map stored in the reply
                    // bundle under "params"; if the map or the key is missing, the method returns
                    // without telling the view.
                    HashMap<String, String> params = (HashMap<String, String>) bundle.getSerializable("params");
                    if (params == null || params.isEmpty() || params.containsKey("userHomeworkAttachId") == false) {
                        return;
                    }
                    getView().removeAttachSuccess(params.get("userHomeworkAttachId"));
                } else {
                    getView().removeAttachFail((String) msg.obj);
                }
                break;
        }
    }
}
