/*
 * Publishes a post made of text, an optional #topic#, up to nine images or one PK entry. The
 * editor's watcher and the input-bar plugins keep these in step: a topic in the text disables the
 * topic plugin, picked images disable the PK plugin, and an added PK disables both the image and
 * PK plugins. Publishing validates the text, has the presenter upload the images one by one, and
 * then has it save the post with the topic entity, the attachment JSON and the PK entity.
 * Presenter callbacks report each stage back here, and input length is capped while typing and
 * checked again before publishing.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.entity.BlogImageUploadResultEntity;
import net.ralrivel.project.corelib.entity.PKImageUploadResultEntity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.ListImageGridView;
import net.ralrivel.project.corelib.widget.SuperEditText;
import net.ralrivel.project.corelib.widget.input.BaseInputPlugin;
import net.ralrivel.project.corelib.widget.input.InputSupportLayout;
import net.ralrivel.project.corelib.widget.input.InputUtil;
import net.ralrivel.project.corelib.widget.input.InputView;
import net.ralrivel.project.corelib.widget.input.plugins.emoji.EmojiInputPlugin;
import net.ralrivel.project.corelib.widget.input.plugins.imagepicker.ImagePickerPlugin;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.interaction.presenter.IInteractionPublishPresenter;
import net.ralrivel.project.volcano.function.find.interaction.presenter.InteractionPublishPresenter;
import net.ralrivel.project.volcano.function.pk.PKInputPlugin;
import net.ralrivel.project.volcano.function.pk.view.PKInput;
import net.ralrivel.project.volcano.function.pk.view.PKInputActivity;
import net.ralrivel.project.volcano.function.topics.TopicInputPlugin;
import net.ralrivel.project.volcano.function.topics.Topics;

/**
 * @Description:  动态发布页面
 *
 */
public class InteractionPublishActivity extends MainframeActivity<IInteractionPublishPresenter>
        implements IInteractionPublishView, EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        EmojiconGridFragment.OnEmojiconClickedListener {

    /**
     * Holds the post text; the first #...# span in it is treated as the topic by the length rules
     * below.
     */
    @BindView(R.id.et_interaction_content)
    SuperEditText mInteractionContent;

    /**
     * Receives the inflated PK badge while a PK entry is attached, and is empty otherwise.
     */
    @BindView(R.id.layout_pk_symbol_container)
    ViewGroup mPkSymbolLayout;

    @BindView(R.id.gv_image_list)
    ListImageGridView mListImageGridView;

    @BindView(R.id.input_view)
    InputView mInputView;
    /**
     * Assigned in onCreateAfter; the text watcher, the picker result and the PK callbacks all
     * toggle these and rely on them being set.
     */
    private ImagePickerPlugin imagePickerPlugin = null;
    private TopicInputPlugin topicInputPlugin = null;
    private PKInputPlugin     pkInputPlugin     = null;
    /**
     * Raw paths of the chosen images, replaced on each picker result, passed back to the picker as
     * its preselection and to the presenter for upload.
     */
    private final ArrayList<String> mSelectedImages = new ArrayList<>();

    /**
     * Read from the intent with a default of true and passed unchanged to saveBlog.
     */
    private boolean isEditable = true;

    /**
     * Topic entity sent with the post: set from the intent or the topic picker, and cleared when
     * the topic disappears from the text.
     */
    private TopicEntity mData;

    /**
     * Stays null until a PK upload succeeds, is cleared by the badge's delete button, and is sent
     * with the post.
     */
    private PKInput.PKInputEntity mPKInputEntity;
    /**
     * Called by the PK input screen with its entry; the presenter uploads the PK images and
     * answers through onUploadPKImageSucc or onUploadPKImageFailed.
     */
    private PKInput.Callback mPKInputCallback = new PKInput.Callback() {
        @Override
        public void onResult(PKInputActivity activity, PKInput.PKInputEntity entity) {
            getPresenter().uploadPKImage(activity, entity);
        }
    };

    @OnClick({R.id.cancel, R.id.publish })
    public void onViewClicked(View view) {
        // Cancel closes the page without saving.
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.publish:
                // Logs the publish click before validation, so rejected attempts are counted too.
                PiwikUtil.event("find_interaction_click_pub");
                if (!checkThrough()) {
                    break;
                }
                // Starts the upload chain at index 0 with an empty result list; the presenter
                // reports the collected attachments through onUploadBlogImageSucc, which then
                // saves the post.
                if (mSelectedImages.size() > 0) {
                    getPresenter().uploadBlogImage(mSelectedImages, 0, new ArrayList<BlogImageUploadResultEntity.BlogSaveAttachEntity>());
                } else {
                    // With no images the upload is skipped and the post is saved directly, sending
                    // null for the attachment JSON.
                    onUploadBlogImageSucc(null);
                }
                break;
        }
    }

    /**
     * Returns false and shows a toast when the text is empty or over a limit. Only the first topic
     * returned by getTopics is measured.
     */
    private boolean checkThrough(){
        if(TextUtils.isEmpty(mInteractionContent.getText())){
            AeduToastUtil.show("请输入发布内容");
            return false;
        }
        SuperEditText.Topic[] topics = mInteractionContent.getTopics();
        if(topics != null && topics.length > 0){
            Pattern p = Pattern.compile("\\s+");
            Matcher m = p.matcher(topics[0].getContent());

            // The topic's trimmed content may be at most 60 characters.
            if(topics[0].getContent().toString().trim().length() > 60){
                AeduToastUtil.show("话题最多输入60字");
                return false;
            }else if(mInteractionContent.getText().toString().length() - topics[0].getContent().toString().trim().length() > 5002){
                AeduToastUtil.show("话题内容最多输入5000字");
                return false;
            }else if(mInteractionContent.getText().toString().length() - topics[0].getContent().toString().trim().length() == 2){
                AeduToastUtil.show("请输入内容");
                return false;
            }
        }else{
            // Without a topic, the whole text must be 1 to 5000 characters long.
            String s = mInteractionContent.getText().toString();
            if(s.length() == 0){
                AeduToastUtil.show("请输入动态内容");
                return false;
            }
            if(s.length() > 5000){
                AeduToastUtil.show("动态最多输入5000字");
                return false;
            }
        }

        return true;
    }

    /**
     * Does nothing while the topic plugin is disabled, which is the case once a topic is in the
     * text; otherwise it opens the topic picker.
     */
    private void startInputTopic() {
        if (!topicInputPlugin.isEnabled()) {
            return;
        }
        Topics.startActivityForResult(this, new Topics.OnInputFinishedListener() {
            @Override
            public void onInputFinished(TopicEntity entity) {
                // Writes the chosen title into the editor and keeps the entity for saving.
                mInteractionContent.insertTopic(entity.getTitle());
                mData = entity;
            }
        });
    }

    /**
     * Builds the screen: lays out and binds the views, applies the intent's topic, installs the
     * text watcher and adds the input plugins.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        PiwikUtil.screen("发现/互动/发布动态");
        setHeaderPanelVisibility(View.GONE);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_interaction_publish);
        ButterKnife.bind(this);

        isEditable = getIntent().getBooleanExtra("isEditable", true);
        mData = (TopicEntity) getIntent().getSerializableExtra("topicData");

        mInteractionContent.setAutoStartInputTopic(false);
        // A topic passed in is shown grey and locked, and the topic plugin is then not added
        // below.
        if (mData != null) {
            mInteractionContent.setTopicColor(Color.parseColor("#999999"));
            mInteractionContent.setTopicEditable(false);
            mInteractionContent.insertTopic(mData.getTitle());
        } else {
            mInteractionContent.setTopicColor(getResources().getColor(R.color.theme_color));
        }
        mInteractionContent.setTopicInputWatcher(new SuperEditText.TopicInputWatcher() {
            @Override
            public boolean onStartInputTopic(InputConnection ic) {
                // Typing that starts a topic is routed to the picker, which returns early if a
                // topic already exists.
                startInputTopic();
                return false;
            }

            @Override
            public void onTopicDetected(SuperEditText.Topic topic) {
                // While a topic is in the text, no second one can be picked.
                topicInputPlugin.setEnabled(false);
            }

            @Override
            public void onTopicUnDetected() {
                topicInputPlugin.setEnabled(true);
                // Clearing mData here keeps a removed topic from being sent with the post.
                mData = null;
            }

            // Returns the text to actually insert: the trimmed input, shortened or replaced by
            // null when it would break a limit. Topic spans are capped at 5002 characters and the
            // body outside the first #...# span at 5000.
            @Override
            public CharSequence onInterceptInput(CharSequence insertText) {
                int originContentLength;
                CharSequence interceptedInput = insertText.toString().trim();

                Pattern p = Pattern.compile("#[^#]+?#");
                Matcher m = p.matcher(mInteractionContent.getText().toString());
                int originTopicStart;
                int originTopicLength = 0;
                // Only the first #...# span counts; when there is none, originTopicLength stays 0.
                if (m.find()) {
                    originTopicStart = m.start();
                    originTopicLength = m.end() - originTopicStart;
                }
                // Body length before the insert, e.g. 30 characters with a 7-character #topic#
                // give 23.
                originContentLength = mInteractionContent.getText().length() - originTopicLength;

                // Plain copy with the input placed at the cursor, used only to measure the result.
                SpannableStringBuilder ssb = new SpannableStringBuilder(mInteractionContent.getText().toString());
                ssb.insert(mInteractionContent.getSelectionStart(), interceptedInput);

                // When the insert lands inside the topic, the topic span before and after the
                // insert is compared against 5002.
                if (isCursorInTopic(interceptedInput)) {
                    m = p.matcher(ssb.toString());
                    int currentTopicStart = 0;
                    int currentTopicEnd = 0;
                    if (m.find()) {
                        currentTopicStart = m.start();
                        currentTopicEnd = m.end();
                    }

                    if (originTopicLength >= 5002 || currentTopicEnd - currentTopicStart > 5002) {// 插入topic内容，不能超过5000字
                        AeduToastUtil.show("话题最多输入5000字");

                        // Keeps only what still fits, e.g. an originTopicLength of 4995 and 20 new
                        // characters keep 7; a full topic accepts nothing.
                        if (originTopicLength < 5002) {
                            interceptedInput = interceptedInput.subSequence(0, Math.min(interceptedInput.length(), 5002 - originTopicLength));
                        } else {
                            interceptedInput = null;
                        }
                    }
                } else { // 插入非topic内容总长度不能超过5000
                    // Body length after the insert, with the first topic span removed.
                    int currentContentLength = ssb.toString().replaceFirst("#[^#]+?#", "").length();

                    if (originContentLength >= 5000 || currentContentLength > 5000) {
                        AeduToastUtil.show("动态最多输入5000字");

                        // E.g. an originContentLength of 4990 and a 20-character paste keep the
                        // first 10 characters; at 5000 or more, nothing is inserted.
                        if (originContentLength < 5000) {
                            interceptedInput = interceptedInput.subSequence(0, Math.min(interceptedInput.length(), 5000 - originContentLength));
                        } else {
                            interceptedInput = null;
                        }
                    }
                }
                return interceptedInput;
            }
        });

        imagePickerPlugin = new ImagePickerPlugin();
        imagePickerPlugin.setOnActionButtonClickListener(new BaseInputPlugin.OnActionButtonClickListener() {
            @Override
            public boolean onActionButtonClick(Context context, ViewGroup parent, BaseInputPlugin plugin) {
                // The picker allows 9 images with the camera and starts from the current
                // selection; its result arrives in onActivityResult under REQ_SELECT_IMAGE.
                MultiImageSelector.create().multi().count(9).showCamera(true).origin(mSelectedImages)
                        .start(InteractionPublishActivity.this, REQ_SELECT_IMAGE, false);
                return true;
            }
        });
        mInputView.addPlugins(imagePickerPlugin);

        topicInputPlugin = new TopicInputPlugin();
        topicInputPlugin.setOnActionButtonClickListener(new BaseInputPlugin.OnActionButtonClickListener() {
            @Override
            public boolean onActionButtonClick(Context context, ViewGroup parent, BaseInputPlugin plugin) {
                startInputTopic();
                return true;
            }
        });

        // The topic plugin is shown only when no topic came with the intent.
        if (mData == null) {
            mInputView.addPlugins(topicInputPlugin);
        }

        pkInputPlugin = new PKInputPlugin();
        pkInputPlugin.setOnActionButtonClickListener(new BaseInputPlugin.OnActionButtonClickListener() {
            @Override
            public boolean onActionButtonClick(Context context, ViewGroup parent, BaseInputPlugin plugin) {
                PKInput.start(context, mPKInputCallback);
                return true;
            }
        });

        // While the keyboard is showing, the emoji button toggles the keyboard and reports the
        // click as handled; otherwise it returns false.
        final EmojiInputPlugin emojiInputPlugin = new EmojiInputPlugin() {
            @Override
            public boolean onActionButtonClick(Context context, ViewGroup parent, BaseInputPlugin plugin) {
                if (plugin.getInputView().isKeyboardShow()) {
                    InputUtil.toggleSoftKeyboard(mInteractionContent);
                    return true;
                }
                return false;
            }

            @Override
            protected void onAttachedToInputViewSupportLayout(final InputSupportLayout inputSupportLayout) {
                super.onAttachedToInputViewSupportLayout(inputSupportLayout);
                inputSupportLayout.setOnKeyboadHiddenChangeListener(new InputSupportLayout.OnKeyboadVisibilityChangeListener() {
                    @Override
                    public void onVisibilityChanged(boolean show) {
                        // Mirrors the visibility flag onto the emoji button's selected state,
                        // except while isSoftKeyboardPop is true.
                        if (!inputSupportLayout.isSoftKeyboardPop()) {
                            getActionView().setSelected(show);
                        }
                    }
                });
            }
        };

        // Plugins end up added in the order image, topic, PK, emoji.
        mInputView.addPlugins(pkInputPlugin, emojiInputPlugin);
    }

    /**
     * Finishes the PK input screen, stores the uploaded paths on the entry and shows a badge for
     * it; a null upload result leaves that side's path null.
     */
    @Override
    public void onUploadPKImageSucc(PKInputActivity activity, final PKInput.PKInputEntity inputEntity, PKImageUploadResultEntity probEntity, PKImageUploadResultEntity oppoEntity) {

        activity.finish();
        inputEntity.setProsPath(probEntity == null ? null : probEntity.getPath());
        inputEntity.setConsPath(oppoEntity == null ? null : oppoEntity.getPath());

        mPKInputEntity = inputEntity;

        // Clears the container first, so only one PK badge is ever shown. Deleting the badge
        // drops the PK and re-enables images and PK.
        mPkSymbolLayout.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.layout_pk_symbol, mPkSymbolLayout);
        mPkSymbolLayout.findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPkSymbolLayout.removeAllViews();
                mPKInputEntity = null;
                imagePickerPlugin.setEnabled(true);
                pkInputPlugin.setEnabled(true);
            }
        });
        // Tapping the badge reopens PK input with this entry, and its result comes back through
        // the same callback.
        mPkSymbolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PKInput.start(InteractionPublishActivity.this, inputEntity, mPKInputCallback);
            }
        });

        // An attached PK blocks images and a second PK until the badge is deleted.
        imagePickerPlugin.setEnabled(false);
        pkInputPlugin.setEnabled(false);
    }


    /**
     * The PK input screen stays open on failure; only a toast is shown.
     */
    @Override
    public void onUploadPKImageFailed(PKInputActivity activity, String message) {
        AeduToastUtil.show(message);
    }


    /**
     * Request code that ties the picker launch to its result.
     */
    private static final int REQ_SELECT_IMAGE = 0x7001;

    /**
     * Only successful picker results are handled; other results just reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (Activity.RESULT_OK == resultCode && REQ_SELECT_IMAGE == requestCode) {
            // A missing list is treated as an empty selection.
            List<String> selectPaths = data.getStringArrayListExtra("select_result");
            if (selectPaths == null) {
                selectPaths = new ArrayList<>();
            }
            // The picker returns the full selection, so the list is replaced rather than appended
            // to.
            mSelectedImages.clear();
            mSelectedImages.addAll(selectPaths);
            // The picker stays enabled while there are fewer than 9 images.
            imagePickerPlugin.setEnabled(mSelectedImages.size() < 9);
            ArrayList<String> currentPaths = new ArrayList<>();
            // With no images, PK becomes available again, and the return skips refreshing the
            // grid.
            if (mSelectedImages.size() == 0) {
                pkInputPlugin.setEnabled(true);
                return;
            } else {
                pkInputPlugin.setEnabled(false);
            }
            for (String file : mSelectedImages) {
                if (!file.startsWith("file:///")) {
                    currentPaths.add("file:///" + file);
                }
            }
            mListImageGridView.setNumColumns(3);

            // Deleting an image removes it by position, rebuilds the grid, and re-enables the
            // picker and PK as the counts allow.
            mListImageGridView.setOnDeleteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is unboxed to int, so remove drops the item at that position rather
                    // than matching by value.
                    int index = (Integer) v.getTag();
                    mSelectedImages.remove(index);
                    ArrayList<String> currentPaths = new ArrayList<>();
                    for (String file : mSelectedImages) {
                        if (!file.startsWith("file:///")) {
                            currentPaths.add("file:///" + file);
                        }
                    }
                    mListImageGridView.setNumColumns(3);

                    // Re-registers this same listener on the grid.
                    mListImageGridView.setOnDeleteClickListener(this);

                    imagePickerPlugin.setEnabled(mSelectedImages.size() < 9);
                    if (mSelectedImages.size() == 0) {
                        pkInputPlugin.setEnabled(true);
                    }

                    mListImageGridView.setImages(currentPaths, false);
                }
            });

            mListImageGridView.setImages(currentPaths, false);
        }
    }

    /**
     * End of the image upload chain, or called directly with null when there are no images; the
     * attachment list is serialized to JSON and the presenter saves the post.
     */
    @Override
    public void onUploadBlogImageSucc(ArrayList<BlogImageUploadResultEntity.BlogSaveAttachEntity> blogAttachJson) {
        getPresenter().saveBlog(isEditable, getCurrentUserId(), mInteractionContent.getText().toString(), mData,
                blogAttachJson == null ? null : GsonUtil.toJson(blogAttachJson), mPKInputEntity);
    }

    @Override
    public void onUploadBlogImageFailed(String message) {
        AeduToastUtil.show(message);
    }

    @Override
    public void onSaveBlogSucc(CommonEntity data) {
        AeduToastUtil.show("发布成功");
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        // Posts a bus event with arg1 set to 21 before closing the page.
        event.arg1 = 21;
        EventBusController.post(event);
        finish();
    }

    @Override
    public void onSaveBlogFailed(String message) {
        AeduToastUtil.show(message);
    }

    /**
     * Passes this activity as both constructor arguments.
     */
    @Override
    protected IInteractionPublishPresenter createPresenter() {
        return new InteractionPublishPresenter(this, this);
    }

    /**
     * Emoji panel taps insert into the post editor, and the emoji backspace deletes from it.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mInteractionContent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mInteractionContent);
    }

    /**
     * True when the cursor, after inserting insertText, lies strictly inside the first #...# span
     * of the resulting text. E.g. #ab# with the cursor at 2 and an insert of c gives #acb#, cursor
     * 3 and span 0 to 5, so the result is true.
     */
    private boolean isCursorInTopic(CharSequence insertText) {
        int currentCursor = mInteractionContent.getSelectionStart() + insertText.length();// 输入后的游标位置
        StringBuilder text = new StringBuilder(mInteractionContent.getText());
        if (!TextUtils.isEmpty(insertText)) {
            text.insert(mInteractionContent.getSelectionStart(), insertText);
        }
        Pattern p = Pattern.compile("#[^#]+?#");
        Matcher m = p.matcher(text.toString());
        if (m.find() && currentCursor > m.start() && currentCursor < m.end()) {
            return true;
        }
        return false;
    }
}
