/*
 * Drives the publishing screen: it uploads the optional pros and cons images of a PK entry,
 * uploads a list of blog images one after another, and saves a blog post with its topic and PK
 * fields. Each call hands work to the interaction model with a handler callback, where arg2 of 0
 * is handled as success and any other value as failure with msg.obj as the error text. The PK
 * upload is a chain: pros image first, then cons image, then one success or failure report to the
 * view. The blog upload recurses by index until the list is done, and each chain opens the shared
 * loading dialog at its start and cancels it on every ending path.
 */
package net.ralrivel.project.volcano.function.find.interaction.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.BlogImageUploadResultEntity;
import net.ralrivel.project.corelib.entity.PKImageUploadResultEntity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IInteractionModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.find.interaction.view.IInteractionPublishView;
import net.ralrivel.project.volcano.function.pk.view.PKInput;
import net.ralrivel.project.volcano.function.pk.view.PKInputActivity;

public class InteractionPublishPresenter extends BasePresenter<IInteractionPublishView> implements IInteractionPublishPresenter {


    /**
     * Model resolved once in the constructor and used by all three operations.
     */
    private IInteractionModel mModel;

    public InteractionPublishPresenter(Context context, IInteractionPublishView view) {
        super(context, view);
        // The model is looked up by a string key, and the cast assumes the object registered under
        // that key implements IInteractionModel.
        mModel = (IInteractionModel) getMvpModel("find_interaction_model");
    }

    /**
     * Starts the two-step PK upload; the loading dialog opened here is closed only in
     * onUploadPKImageSucc or onUploadPKImageFailed at the end of the chain.
     */
    @Override
    public void uploadPKImage(final PKInputActivity activity, final PKInput.PKInputEntity entity) {
        LoadingProgressDialog.showLoadingProgressDialog(activity);
        // With neither local path set there is nothing to upload, so the view gets success at once
        // with both results null.
        if(TextUtils.isEmpty(entity.getLocalProsPath()) && TextUtils.isEmpty(entity.getLocalConsPath())){
            onUploadPKImageSucc(activity, entity, null, null);
            return;
        }
        if(!TextUtils.isEmpty(entity.getLocalProsPath())){
            mModel.uploadPKImage(entity.getLocalProsPath(), getHandler(new WeakReferenceHandler.IHandleMessage() {
                @Override
                public void handleMessage(Message msg) {
                    // Even on success the payload may be null or carry response text, and both are
                    // reported as failure.
                    if (msg.arg2 == 0) {
                        PKImageUploadResultEntity result = (PKImageUploadResultEntity)msg.obj;
                        if(result == null){
                            onUploadPKImageFailed(activity, "图片上传失败");
                            return;
                        }

                        if(result.getResponseText() != null) {
                            onUploadPKImageFailed(activity, result.getResponseText());
                        } else {
                            // The cons upload starts only after the pros image succeeds, and the
                            // pros result is carried forward so the final callback receives both.
                            uploadBlueImage(activity, (PKImageUploadResultEntity)msg.obj, entity);
                        }
                    } else {
                        // A failure without an error text falls back to a fixed message.
                        if(msg.obj == null){
                            onUploadPKImageFailed(activity, "图片上传失败");
                        } else {
                            onUploadPKImageFailed(activity, (String)msg.obj);
                        }
                    }
                }
            }));
        } else {
            // No pros image: go straight to the cons step with a null pros result.
            uploadBlueImage(activity, null, entity);
        }
    }


    /**
     * Second step of the PK chain: uploads the cons image if one is set, then reports both
     * results; resultEntity is the pros result from step one, or null when there was no pros
     * image.
     */
    private void uploadBlueImage(final PKInputActivity activity, final PKImageUploadResultEntity resultEntity, final PKInput.PKInputEntity entity){
        if(!TextUtils.isEmpty(entity.getLocalConsPath())){
            mModel.uploadPKImage(entity.getLocalConsPath(), getHandler(new WeakReferenceHandler.IHandleMessage() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.arg2 == 0) {
                        PKImageUploadResultEntity result = (PKImageUploadResultEntity)msg.obj;
                        if(result == null){
                            onUploadPKImageFailed(activity, "图片上传失败");
                            return;
                        }
                        if(result.getResponseText() != null) {
                            onUploadPKImageFailed(activity, result.getResponseText());
                        } else {
                            onUploadPKImageSucc(activity, entity, resultEntity, (PKImageUploadResultEntity)msg.obj);
                        }
                    } else {
                        onUploadPKImageFailed(activity, (String)msg.obj);
                    }
                }
            }));
        } else {
            // No cons image: a pros-only entry ends here as success with (prosResult, null).
            onUploadPKImageSucc(activity, entity, resultEntity, null);
        }
    }

    /**
     * Closes the dialog opened in uploadPKImage before notifying the view.
     */
    private void onUploadPKImageSucc(PKInputActivity activity, PKInput.PKInputEntity entity,PKImageUploadResultEntity prosEntity, PKImageUploadResultEntity consEntity){
        LoadingProgressDialog.cancelLoadingDialog();
        getView().onUploadPKImageSucc(activity, entity, prosEntity, consEntity);
    }

    private void onUploadPKImageFailed(PKInputActivity activity, String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        getView().onUploadPKImageFailed(activity, msg);
    }

    /**
     * Uploads mSelectedImages[index] and, on success, appends its attachment entry to result and
     * calls itself with index + 1, so images go up one at a time in list order. Call it with index
     * 0 and an empty result list. For two paths: index 0 opens the dialog and stores entry 1,
     * index 1 stores entry 2, index 2 reaches the end and reports both. A failure stops the chain
     * and leaves earlier entries in result.
     */
    @Override
    public void uploadBlogImage(final List<String> mSelectedImages, final int index, final ArrayList<BlogImageUploadResultEntity.BlogSaveAttachEntity> result) {
        // End of list: report everything collected; with an empty list this fires on the first
        // call, before any dialog is shown.
        if(index >= mSelectedImages.size()){
            LoadingProgressDialog.cancelLoadingDialog();
            getView().onUploadBlogImageSucc(result);
            return;
        }
        // The dialog opens only for the first image, so the recursive calls reuse it.
        if(index == 0){
            LoadingProgressDialog.showLoadingProgressDialog(getContext());
        }

        final File currentFile = new File(mSelectedImages.get(index));
        mModel.uploadBlogImage(currentFile, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    BlogImageUploadResultEntity uploadResult = (BlogImageUploadResultEntity)msg.obj;

                    if(uploadResult == null){
                        LoadingProgressDialog.cancelLoadingDialog();
                        getView().onUploadBlogImageFailed("上传失败");
                        return;
                    }

                    if(uploadResult.getResponseText() != null){
                        LoadingProgressDialog.cancelLoadingDialog();
                        getView().onUploadBlogImageFailed(uploadResult.getResponseText());
                    } else {
                        if(index < mSelectedImages.size()){
                            // The stored position is one-based (index + 1), and the size is the
                            // local file length in bytes.
                            result.add(((BlogImageUploadResultEntity) msg.obj).toBlogSaveAttachEntity(index + 1,currentFile.length() ));
                            uploadBlogImage(mSelectedImages, index + 1, result);
                        }
                    }
                } else {
                    LoadingProgressDialog.cancelLoadingDialog();
                    getView().onUploadBlogImageFailed((String) msg.obj);
                }
            }
        }));
    }

    /**
     * Saves a blog post, optionally with PK vote data from entity and a topic; the topic id sent
     * depends on whether the post is being edited and on the first #tag in the text.
     */
    @Override
    public void saveBlog(boolean isEditable, String senderId, String mediaContent, TopicEntity mSelectedTopic, String attach, final PKInput.PKInputEntity entity) {
        // teamId comes from the presenter's default tag, not from the caller.
        String teamId = getDefaultTag();
        String sendid = senderId;
        String content = mediaContent;
        String Attach = attach;
        String title = null;
        String prosTitle = null;
        String prosPath = null;
        String consTitle = null;
        String consPath = null;
        String endTime = null;

        if(entity != null){
            title = entity.getTitle();
            prosTitle = entity.getProsTitle();
            prosPath = entity.getProsPath();
            consTitle = entity.getConsTitle();
            consPath = entity.getConsPath();
            // The end day is widened to its last second, e.g. a day string D becomes D 23:59:59.
            endTime = entity.getEndTime().trim() + " 23:59:59";
        }

        // When editing, the topic id is cleared; this mutates the caller's TopicEntity, so the
        // change persists after the call.
        if(isEditable){
            if(mSelectedTopic != null){
                mSelectedTopic.setTopicId(null);
            }
        } else {
            // Not editing: compare the first #...# tag in the text with the selected topic's
            // title; if no tag is found, the topic is left as is.
            String Regex = "#[^#]+?#";//查找tag标签
            Pattern pattern = Pattern.compile(Regex);
            Matcher matcher = pattern.matcher(content);
            if(mSelectedTopic != null && matcher.find()){
                int start = matcher.start();
                int end = matcher.end();
                // Strip the two # signs to get the tag text, e.g. "#Travel# nice day" gives
                // "Travel".
                String topicContent = content.substring(start + 1,end -1);
                if(topicContent.equals(mSelectedTopic.getTitle())){
                    // The tag names the selected topic, which is sent separately by id, so the tag
                    // is removed; replaceFirst with the same pattern removes exactly the match
                    // found above, leaving " nice day" in the example.
                    content = content.replaceFirst("#[^#]+?#", "");
                }else{
                    // A different tag means the text does not refer to the selected topic, so its
                    // id is dropped.
                    mSelectedTopic.setTopicId(null);
                }
            }
        }

        String topicId = mSelectedTopic != null ? mSelectedTopic.getTopicId() : null;
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mModel.saveBlog( teamId,  sendid,  content,  topicId,  Attach, title, prosTitle, prosPath, consTitle, consPath, endTime, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // The dialog is closed before either result reaches the view.
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onSaveBlogSucc((CommonEntity)msg.obj);
                } else {
                    getView().onSaveBlogFailed((String) msg.obj);
                }
            }
        }));
    }
}
