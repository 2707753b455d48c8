/*
 * Lets a student write or edit a homework answer as text plus attachments (images, recorded audio,
 * office documents and video), then save it as a draft or submit it through the presenter. The
 * launching intent supplies the homework entity, the module type, the project id and a submitted
 * flag. The entity's existing content and attachments seed the editor, and its format string
 * decides which input buttons are shown. Each input path requests runtime permissions, then opens
 * a picker, a recorder or a popup, and turns the result into a local HomeworkAttachEntity appended
 * to mAttachList, the list the grid adapter displays. Server attachments the user deletes are
 * collected in mDeletedAttachList and sent with every save or submit, and after each change
 * notifyDataSetChanged recomputes which input buttons stay enabled before refreshing the grid.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.homework.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.homework.HomeworkAttachList;
import net.ralrivel.project.corelib.entity.homework.HomeworkEntity;
import net.ralrivel.project.corelib.entity.homework.UploadAttachResultEntity;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.filepicker.XFilePicker;
import net.ralrivel.project.corelib.widget.pictureselector.ImagePickerUtils;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.view.popupwindow.FindTheRecordingPopupWindow;
import net.ralrivel.project.volcano.function.homework.presenter.IHomeworkWritePresenter;
import net.ralrivel.project.volcano.function.homework.presenter.impl.HomeworkWritePresenterImpl;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkWriteView;
import net.ralrivel.project.volcano.function.homework.view.adapter.HomeworkAttachmentAddAdapter;
import net.ralrivel.project.volcano.function.shortvideo.view.video.VideoRecorderActivity;

/**
 * 作业写入
 */
public class HomeworkWriteActivity extends MainframeActivity<IHomeworkWritePresenter>
        implements IHomeworkWriteView, View.OnClickListener {
    /**
     * Request codes routed in onActivityResult: LOCAL_FILE for the document picker, CAMERA and
     * ALBUM for the image selector, PHOTOGRAPH for the video gallery pick, and RECORD_VIDEO for
     * the recorder screen.
     */
    private static final int REQUEST_CODE_LOCAL_FILE = 3;
    private static final int REQUEST_CODE_PERMISSIONS_LOCAL_FILE = 4098;
    private static final int REQUEST_CODE_SELECT_VIDEO = 28674;
    private static final int REQUEST_CODE_RECORD_VIDEO = 28675;
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_PERMISSIONS_ALBUM = 4097;
    private static final int REQUEST_CODE_CAMERA = 28673;
    private static final int REQUEST_CODE_PHOTOGRAPH = 2;
    private static final int REQUEST_CODE_PERMISSIONS_PHOTOGRAPH = 4099;
    /**
     * Attachment cap. At six entries notifyDataSetChanged disables every input button, and
     * resetAttachList trims image entries that go above it.
     */
    private static final int MAX_COUNT = 6;
    private String mHomeworkId;
    private String mProjectId;
    private HomeworkEntity mHomeworkEntity;
    private HomeworkAttachmentAddAdapter mAttachListAdapter;
    /**
     * Backing list handed to the grid adapter. Besides entities it exposes imageList(), a list of
     * paths that is passed to the image selector as already picked and also receives added audio,
     * document and video paths.
     */
    private HomeworkAttachList mAttachList = new HomeworkAttachList();
    /**
     * Server-side attachments the user deleted in this session. They are passed with every save
     * and submit so the presenter can report them.
     */
    private HomeworkAttachList mDeletedAttachList = new HomeworkAttachList();
    private HomeworkAttachList mImageAttachList = new HomeworkAttachList();

    @BindView(R.id.sv_homework_write)
    ScrollView mSvHomeworkWrite;
    @BindView(R.id.et_homework_answer)
    EditText mEtHomeworkAnswer;
    @BindView(R.id.gv_attachment_list)
    GridViewForScrollView mGvAttachmentList;
    @BindView(R.id.btn_homework_submit)
    View mBtnHomeworkSubmit;
    @BindView(R.id.btn_homework_attach_actions)
    View mBtnHomeworkAttachActionsView;

    /**
     * Module the screen was opened from. Its value goes along with save, submit and the video
     * cover upload.
     */
    private ModuleTypeEnum mFromModule;
    /**
     * Read from the "submitted" extra, defaulting to 2. Only the value 2 lets an empty editor
     * close without the draft prompt.
     */
    private int mSubmitted;

    /**
     * ButterKnife must bind after setContentView so it can find the views. init must run after
     * binding because it uses the bound fields.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderPanelVisibility(View.GONE);
        setContentView(R.layout.activity_homework_write);
        setHeaderTitle(R.string.activity_homework_write_title);
        mTvHeaderTitle.setGravity(Gravity.LEFT | Gravity.CENTER);
        ButterKnife.bind(this);
        mSubmitted = getIntent().getIntExtra("submitted", 2);
        ImagePickerUtils.getPicker();
        init();
    }

    /**
     * Wires the length limit and click listeners, loads the homework passed in the intent into the
     * editor, and sets up the attachment grid. The list instance created here is the one the
     * adapter receives.
     */
    private void init() {
        mEtHomeworkAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Caps the answer at 2000 characters. Extra text is cut and the cursor moves to
                // the end. The setText call re-enters this callback with exactly 2000 characters,
                // so the condition fails and no loop follows. For example, pasting 2100 characters
                // keeps the first 2000.
                if (!TextUtils.isEmpty(editable) && editable.length() > 2000) {
                    showLongToast(getString(R.string.res_app_homework_write_content_length_msg));
                    mEtHomeworkAnswer.setText(editable.subSequence(0, 2000));
                    mEtHomeworkAnswer.setSelection(2000);
                }
            }
        });
        // Submit clicks go through onClick(View) below. The header back area is routed there too,
        // but onClick acts only on the submit id.
        mBtnHomeworkSubmit.setOnClickListener(this);

        mLayoutHeaderLeft.setOnClickListener(this);

        // Any of these extras may be absent. Without homeworkData the editor starts empty and the
        // four input buttons keep whatever visibility the layout gives them.
        mHomeworkEntity = (HomeworkEntity) getIntent().getSerializableExtra("homeworkData");
        mFromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("moduleType");
        mProjectId = getIntent().getStringExtra("projectId");
        mAttachList = new HomeworkAttachList();
        if (mHomeworkEntity != null) {
            mHomeworkId = mHomeworkEntity.getUserHomeWorkId();
            // Stored content may contain markup, so tags are stripped before the text is placed in
            // the editor.
            mEtHomeworkAnswer.setText(delHTMLTag(mHomeworkEntity.getContent()));
            List<HomeworkAttachEntity> attachEntityList = mHomeworkEntity.getAttachHomeWorkList();
            if (attachEntityList != null && !attachEntityList.isEmpty()) {
                mAttachList.addAll(attachEntityList);
            }

            // Each input button is shown only if the format string contains its keyword as a
            // substring. For example, "pic,audio" shows the photo and voice buttons and hides
            // document and video. An empty or null string hides all four.
            final String types = mHomeworkEntity.getFormatString();
            boolean typeNull = TextUtils.isEmpty(types);
            //拍照
            findViewById(R.id.btn_homework_input_pic).setVisibility(!typeNull && types.contains("pic") ? View.VISIBLE : View.GONE);
            //录音
            findViewById(R.id.btn_homework_input_voice).setVisibility(!typeNull && types.contains("audio") ? View.VISIBLE : View.GONE);
            //链接文档，文件
            findViewById(R.id.btn_homework_input_file).setVisibility(!typeNull && types.contains("doc") ? View.VISIBLE : View.GONE);
            findViewById(R.id.btn_homework_input_video).setVisibility(!typeNull && types.contains("video") ? View.VISIBLE : View.GONE);
        }
        mAttachListAdapter = new HomeworkAttachmentAddAdapter(this, mAttachList);
        // Delete icons are shown on every grid item.
        mAttachListAdapter.setShowDelete(true);
        mAttachListAdapter.setOnItemClickListener(new HomeworkAttachmentAddAdapter.OnItemClickListener() {
            // Local items are handed straight to remove. Items that came from the server are first
            // copied into mDeletedAttachList, so the next save or submit reports them.
            @Override
            public void onDelete(int position, boolean isImage, boolean isLocal, String attachId) {
                if (mAttachList == null || mAttachList.isEmpty()) {
                    return;
                }
                if (isLocal) {
                    mAttachList.remove(Integer.valueOf(position));
                    notifyDataSetChanged();
                } else {
                    mDeletedAttachList.add(mAttachList.get(position));
                    mAttachList.remove(Integer.valueOf(position));
                    notifyDataSetChanged();
                }
            }
        });
        mGvAttachmentList.setAdapter(mAttachListAdapter);
        // Runs once here so button enablement reflects the preloaded attachments.
        notifyDataSetChanged();
    }

    @Override
    protected IHomeworkWritePresenter createPresenter() {
        // The activity is passed both as the context and as the view that the presenter reports
        // back to.
        return new HomeworkWritePresenterImpl(this, this);
    }

    @OnClick(R.id.ib_back)
    public void onBack(View view) {
        // Goes through onBackPressed so the header back icon gets the same draft prompt as the
        // system back key.
        onBackPressed();
    }

    /**
     * Dispatches the four input buttons. These are the same ids whose visibility init sets from
     * the format string.
     */
    @OnClick({R.id.btn_homework_input_pic, R.id.btn_homework_input_voice, R.id.btn_homework_input_file, R.id.btn_homework_input_video})
    public void onInputAction(View view) {
        switch (view.getId()) {
            case R.id.btn_homework_input_pic://拍照
                inputPic();
                break;
            case R.id.btn_homework_input_voice://录音
                inputVoice();
                break;
            case R.id.btn_homework_input_file://链接文档，文件
                inputFile();
                break;
            case R.id.btn_homework_input_video://视频
                inputVideo();
                break;
        }
    }

    /**
     * Offers camera or album. Either choice first requests storage and camera permission. The
     * tapped index is kept in the final parameter so the granted callback can branch on it.
     */
    private void inputPic() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        Permission.request(HomeworkWriteActivity.this, new Permission.Callback() {
                            @Override
                            public void onGranted() {
                                switch (which) {
                                    // Camera mode opens the selector straight into the camera,
                                    // with no count or origin given.
                                    case 0:
                                        // 拍照
                                        MultiImageSelector.create()
                                                .multi()
                                                .autoOpenCamera(true)
                                                .start(HomeworkWriteActivity.this, REQUEST_CODE_CAMERA, false);
                                        break;
                                    // Album count equals the free slots plus the paths already in
                                    // imageList, because those paths are passed as origin and are
                                    // counted again by the selector. With MAX_COUNT 6, five
                                    // attachments and two paths in imageList, 6 - 5 + 2 = 3 may be
                                    // selected.
                                    case 1:
                                        MultiImageSelector.create()
                                                .multi()
                                                .autoOpenCamera(false)
                                                .count(MAX_COUNT - mAttachList.size() + mAttachList.imageList().size())
                                                .origin(mAttachList.imageList())
                                                .start(HomeworkWriteActivity.this, REQUEST_CODE_ALBUM, false);
                                        break;
                                }
                            }

                            @Override
                            public boolean onRejected(List<String> permission) {
                                return false;
                            }

                            @Override
                            public void onResult(List<String> granted, List<String> rejected) {

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    }
                })
                .show();
    }

    /**
     * Needs microphone and storage permission. It then hides the keyboard and opens a recording
     * popup as wide as the screen and 1300 pixels tall.
     */
    private void inputVoice() {
        Permission.request(HomeworkWriteActivity.this, new Permission.Callback() {
            @Override
            public void onGranted() {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int width = displayMetrics.widthPixels;
                View view = View.inflate(HomeworkWriteActivity.this, R.layout.pop_view_find_the_recording, null);
                FindTheRecordingPopupWindow mPopWindow = new FindTheRecordingPopupWindow(HomeworkWriteActivity.this, view, width, 1300);
                hideSoftInput(HomeworkWriteActivity.this);
                mPopWindow.setResult(new FindTheRecordingPopupWindow.TheRecordingResult() {
                    @Override
                    public void getVoicePath(String amrFilePath, int voiceTime) {
                        HomeworkAttachEntity entity = new HomeworkAttachEntity();
                        entity.setAttachmentName(new File(amrFilePath).getName());
                        entity.setAttachmentUrl(amrFilePath);
                        entity.setAttachmentType(3);
                        entity.setAttachmentData(String.valueOf(voiceTime));
                        String audioLength = String.valueOf(voiceTime % 60) + "″";
                        if (voiceTime > 60) {
                            audioLength = audioLength + String.valueOf((voiceTime / 60) % 60) + "′";
                        }
                        entity.setAudioLength(audioLength);
                        entity.setIsLocal(true);
                        mAttachList.add(entity);
                        // The recording path is also added to imageList, next to the image paths.
                        mAttachList.imageList().add(amrFilePath);
                        notifyDataSetChanged();
                    }
                });

            }

            @Override
            public boolean onRejected(List<String> permission) {
                return false;
            }

            @Override
            public void onResult(List<String> granted, List<String> rejected) {

            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens the document picker after storage permission. Only the seven listed office and PDF
     * extensions are offered.
     */
    private void inputFile() {
        Permission.request(HomeworkWriteActivity.this, new Permission.Callback() {
            @Override
            public void onGranted() {
                // The picker limit is mMaxImageCount minus one less than the current attachment
                // count. With 5 and three attachments that is 5 - (3 - 1) = 3 files. Results
                // arrive in onActivityResult under REQUEST_CODE_LOCAL_FILE.
                new XFilePicker.Builder()
                        .setActivity(HomeworkWriteActivity.this)
                        .setRequestCode(REQUEST_CODE_LOCAL_FILE)
                        .setTitle("选择文件")
                        .setTitleColor("#222222")
                        .setTitleSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_60))
                        .setBackIcon(R.mipmap.res_lib_gray_back)
                        .setHeaderBackgroundColor("#FFFFFF")
                        .setFolderIcon(R.mipmap.folder_style_yellow)
                        .setFileIcon(R.mipmap.file_style_blue)
                        .setHeaderBackgroundColor(R.color.white)
                        .setSelectedBtnBackground(R.drawable.res_app_homework_file_picker_selected_btn_bg)
                        .setSelectedBtnTxtSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_45))
                        .setMaxNum(mMaxImageCount - (mAttachList.size() - 1))
                        .isGreater(true)
                        .setFileTypes(new String[]{".doc",
                                ".docx",
                                ".xls",
                                ".xlsx",
                                ".ppt",
                                ".pptx",
                                ".pdf"
                        })
                        .builder()
                        .start();
            }

            @Override
            public boolean onRejected(List<String> permission) {
                return false;
            }

            @Override
            public void onResult(List<String> granted, List<String> rejected) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Requests storage, audio and camera permission, then shows a bottom sheet with album, record
     * and cancel choices. Each choice dismisses the sheet.
     */
    private void inputVideo() {
        Permission.request(HomeworkWriteActivity.this, new Permission.Callback() {
            @Override
            public void onGranted() {
                final BottomSheetDialog dialog = new BottomSheetDialog(HomeworkWriteActivity.this);
                View view = getLayoutInflater().inflate(R.layout.layout_homework_write_select_video, null);
                view.findViewById(R.id.from_album).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picks exactly one video from the gallery, with the gallery's own camera
                        // entry enabled. The result comes back under REQUEST_CODE_PHOTOGRAPH.
                        PictureSelector.create(HomeworkWriteActivity.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .theme(R.style.selectThemPic)
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(2)
                                .previewImage(true)
                                .previewVideo(true)
                                .enablePreviewAudio(false) // 是否可播放音频
                                .compressGrade(3)
                                .isCamera(true)
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .compressMode(2)
                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .hideBottomControls(false)// 是否显示uCrop工具栏
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .forResult(REQUEST_CODE_PHOTOGRAPH);
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.record_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The recorder screen returns its file in the "recorderPath" extra, which
                        // is read under REQUEST_CODE_RECORD_VIDEO.
                        Intent intent = new Intent(HomeworkWriteActivity.this, VideoRecorderActivity.class);
                        intent.putExtra("time", 500);
                        startActivityForResult(intent, REQUEST_CODE_RECORD_VIDEO);
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.cancel_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                // The sheet container and the dialog window are both made transparent so only the
                // inflated layout's own background shows. The window background is set after
                // show().
                View parentView = dialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
                if (parentView == null) {
                    parentView = dialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
                }
                if (parentView != null) {
                    parentView.setBackgroundColor(Color.TRANSPARENT);
                }
                dialog.show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }

            @Override
            public boolean onRejected(List<String> permission) {
                return false;
            }

            @Override
            public void onResult(List<String> granted, List<String> rejected) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }


    /**
     * Uses the decor view's window token, so the keyboard is hidden for the whole window
     * regardless of which field has focus.
     */
    public void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity
                        .getWindow().getDecorView()
                        .getWindowToken(),
                0);
    }

    /**
     * Only the submit button is handled here. Clicks from the header back area reach this method
     * and are ignored, while ib_back is bound separately through onBack.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_homework_submit) {
            // 提交
            submitHomework();
        }
    }

    /**
     * Used only as the base of the document picker's limit, separately from MAX_COUNT.
     */
    private int mMaxImageCount = 5;

    /**
     * Back is routed through confirmExit so an unsaved answer can be kept as a draft.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Closes at once when there is nothing to keep. Otherwise it asks whether to save: the first
     * listener closes without saving, and the second saves a draft and leaves closing to
     * saveHomeworkSuccess.
     */
    private void confirmExit() {
        if (!isSaveDraft()) {
            this.finish();
            return;
        }
        final CommonUseAlertDialog confirmDialog = new CommonUseAlertDialog(this);
        confirmDialog.setTitleText(R.string.prompt);
        confirmDialog.setContentText(R.string.res_app_homework_write_save_draft_msg);
        confirmDialog.getNegativeButton().setTextColor(Color.parseColor("#6AACF7"));
        confirmDialog.getPositiveButton().setTextColor(Color.parseColor("#6AACF7"));
        confirmDialog.setTwoBtnText("取消", "保存");
        confirmDialog.setClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeworkWriteActivity.this.finish();
                        confirmDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveDraft();
                        confirmDialog.dismiss();
                    }
                }
        );
        confirmDialog.show();
    }

    /**
     * Returns false, meaning no prompt, only when mSubmitted is 2, the answer is empty and the
     * adapter holds no attachments. Any other submitted value prompts every time, even when
     * nothing was entered.
     */
    private boolean isSaveDraft() {
        String content = mEtHomeworkAnswer.getText().toString();
        List<HomeworkAttachEntity> dataList = null;
        if (mAttachListAdapter != null) {
            dataList = mAttachListAdapter.getDataList();
        }
        if (mSubmitted == 2 && AeduStringUtil.isEmpty(content) && dataList.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Shows the loading dialog before validating, so the empty case must cancel it before
     * returning. Content is put in the params only when it is non-empty. The attachment list, the
     * deleted list and the module value go to the presenter as separate arguments.
     */
    private void saveDraft() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("homeWorkId", mHomeworkId);
        params.put("projectId", mProjectId);
        String content = mEtHomeworkAnswer.getText().toString();
        if (AeduStringUtil.isNotEmpty(content)) {
            params.put("content", content);
        }
        List<HomeworkAttachEntity> dataList = null;
        if (mAttachListAdapter != null) {
            dataList = mAttachListAdapter.getDataList();
        }
        if (AeduStringUtil.isEmpty(content) && (dataList == null || dataList.isEmpty())) {
            LoadingProgressDialog.cancelLoadingDialog();
            showLongToast("文本和附件必须至少输入一项!");
            return;
        }
        // Completion arrives in saveHomeworkSuccess or saveHomeworkFail, both of which close the
        // loading dialog.
        getPresenter().saveHomework(params, dataList, mDeletedAttachList, mFromModule.getValue());
    }

    /**
     * Sends the same request as saveDraft, but validates before the loading dialog appears. It
     * requires text or at least one attachment.
     */
    private void submitHomework() {
        String content = mEtHomeworkAnswer.getText().toString();
        List<HomeworkAttachEntity> dataList = null;
        if (mAttachListAdapter != null) {
            dataList = mAttachListAdapter.getDataList();
        }
        if (AeduStringUtil.isEmpty(content) && (dataList == null || dataList.isEmpty())) {
            showLongToast("文本和附件必须至少输入一项!");
            return;
        }
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("homeWorkId", mHomeworkId);
        params.put("projectId", mProjectId);
        if (AeduStringUtil.isNotEmpty(content)) {
            params.put("content", content);
        }
        // Results arrive through submitHomeworkSuccess or submitHomeworkFail.
        getPresenter().submitHomework(params, dataList, mDeletedAttachList, mFromModule.getValue());
    }

    /**
     * Image and document results are handled whatever the result code, and a null intent ends them
     * early. The gallery video needs RESULT_OK, while the recorded video is read whenever data is
     * non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_CAMERA == requestCode || REQUEST_CODE_ALBUM == requestCode) {
            if (data == null) {
                return;
            }
            // The selector returns the whole selection, including paths that were passed to it as
            // origin.
            List<String> images = (List<String>) data.getSerializableExtra("select_result");
            List<String> originImages = mAttachList.imageList();
            // Walks imageList from the end and hands every path that appears again in the
            // selection to remove.
            if (originImages.size() > 0) {
                for (int i = originImages.size() - 1; i >= 0; i--) {
                    String originItems = originImages.get(i);
                    if (images.contains(originItems)) {
                        mAttachList.remove(originItems);
                    }
                }
            }
            // Reads imageList again after the removals. Any path still in it is skipped, and each
            // remaining selected path becomes a local type-4 attachment named after its file.
            originImages = mAttachList.imageList();
            for (String item : images) {
                if (originImages.contains(item)) continue;
                HomeworkAttachEntity entity = new HomeworkAttachEntity();
                entity.setAttachmentName(new File(item).getName());
                entity.setAttachmentUrl(item);
                entity.setAttachmentType(4);
                entity.setIsLocal(true);
                mAttachList.add(entity);
            }
            // Trims image entries while the list holds more than MAX_COUNT.
            mAttachList = resetAttachList(mAttachList);
            notifyDataSetChanged();
            return;
        }
        if (REQUEST_CODE_LOCAL_FILE == requestCode) {
            if (data == null) return;
            // Each returned path becomes a local type-1 attachment named by the text after its
            // last slash, so "/sdcard/docs/a.pdf" gives "a.pdf". Empty paths and paths ending in a
            // slash are skipped. Each path also goes into imageList.
            ArrayList<String> localFiles = data.getStringArrayListExtra("paths");
            Iterator<String> iterator = localFiles.iterator();
            while (iterator.hasNext()) {
                String filePath = iterator.next();
                if (AeduStringUtil.isEmpty(filePath)) continue;
                String filename = filePath.substring(filePath.lastIndexOf("/") + 1);
                if (AeduStringUtil.isEmpty(filename)) continue;
                HomeworkAttachEntity entity = new HomeworkAttachEntity();
                entity.setAttachmentName(filePath.substring(filePath.lastIndexOf("/") + 1));
                entity.setAttachmentUrl(filePath);
                entity.setAttachmentType(1);
                entity.setIsLocal(true);
                mAttachList.add(entity);
                mAttachList.imageList().add(filePath);
            }
            notifyDataSetChanged();
            return;
        }

        // Only the first selected video is used, and only when releaseVideo reports it within the
        // size limit. Exceptions while reading the result are printed and dropped.
        if (requestCode == REQUEST_CODE_PHOTOGRAPH && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            List<LocalMedia> images;
            try {
                images = PictureSelector.obtainMultipleResult(data);
                ArrayList<String> filePaths = new ArrayList<>();
                if (images == null) return;
                if (images.size() == 0) return;
                for (int i = 0; i < images.size(); i++) {
                    LocalMedia media = images.get(i);
                    filePaths.add(media.getPath());
                }
                if (filePaths.size() == 0) {
                    return;
                }
                String realPath = filePaths.get(0);
                if (!releaseVideo(realPath)) {
                    onVideoGot(realPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Recorded videos skip the size check and go straight to onVideoGot.
        if (REQUEST_CODE_RECORD_VIDEO == requestCode) {
            if (data == null) return;
            try {
                String realPath = data.getStringExtra("recorderPath");
                onVideoGot(realPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While the list holds more than MAX_COUNT entries, each pass hands the index of the first
     * type-4 entry to remove and then checks the size again. The same list instance is returned.
     */
    private HomeworkAttachList resetAttachList(HomeworkAttachList attachList) {
        if (attachList.size() > MAX_COUNT) {
            for (int i = 0; i < attachList.size(); i++) {
                if (4 == attachList.get(i).getAttachmentType()) {
                    attachList.remove(Integer.valueOf(i));
                    break;
                }
            }
            resetAttachList(attachList);
        }
        return attachList;
    }

    /**
     * Returns true, after a toast, when the file is larger than 200 MiB, which is 200 * 1024 *
     * 1024 = 209,715,200 bytes. It returns false otherwise, including when reading the size
     * throws, so the caller then proceeds with the video.
     */
    private boolean releaseVideo(String coverPath) {
        boolean result = false;
        try {
            long fileSize = AeduFileUtils.getFileSize(coverPath);
            long max = 200 * 1024 * 1024L;
            if (fileSize > max) {
                AeduToastUtil.show("视频文件不能大于200M");
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Adds the video path to imageList straight away on the calling thread. The entity itself is
     * added on the UI thread only after the cover frame is written, so the list shows it a
     * moment later.
     */
    private void onVideoGot(final String filePath) {
        // The path is recorded before the background thread starts.
        mAttachList.imageList().add(filePath);
        new Thread() {
            @SuppressLint("HandlerLeak")
            @Override
            public void run() {
                // Grabs a frame with getFrameAtTime and no time argument. The retriever is
                // released in every case, and an exception from setDataSource ends run() before
                // any file is written.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                Bitmap bitmap;
                try {
                    mmr.setDataSource(filePath);
                    bitmap = mmr.getFrameAtTime();
                } finally {
                    try {
                        mmr.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                FileOutputStream fos = null;
                try {
                    // The timestamp prefix keeps cover names apart in the external cache
                    // directory. An existing file with the same name is deleted and recreated.
                    final File coverFile = new File(getExternalCacheDir(), System.currentTimeMillis() + "_homework_video_cover.jpg");
                    if (coverFile.exists()) {
                        coverFile.delete();
                    }
                    coverFile.createNewFile();
                    // When no frame was obtained, the cover file is created empty but is still set
                    // on the entity and uploaded.
                    if (bitmap != null) {
                        fos = new FileOutputStream(coverFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                    }

                    final File videoFile = new File(filePath);
                    final HomeworkAttachEntity entity = new HomeworkAttachEntity();
                    entity.setAttachmentName(videoFile.getName());
                    entity.setAttachmentUrl(filePath);
                    // Size is stored in kilobytes by integer division, so 5,242,880 bytes gives
                    // 5120. A successful cover upload later replaces it with the server's value.
                    entity.setAttachmentSize(videoFile.length() / 1024);
                    entity.setAttachmentType(2);
                    entity.setVideoImageUrl(coverFile.getAbsolutePath());
                    entity.setIsLocal(true);
                    // The list and grid are changed only on the UI thread. The upload handler is
                    // created there too, so its messages are handled on that thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAttachList.add(entity);
                            notifyDataSetChanged();
                            getPresenter().uploadVideoCoverImage(coverFile, mFromModule.getValue(), new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    // Only messages with arg2 equal to 0 are inspected. A null
                                    // result, or one carrying responseText, closes the loading
                                    // dialog and shows an error. Otherwise the server's file name,
                                    // path and size overwrite the entity's fields.
                                    if (msg.arg2 == 0) {
                                        UploadAttachResultEntity result = (UploadAttachResultEntity) msg.obj;
                                        if (result == null) {
                                            LoadingProgressDialog.cancelLoadingDialog();
                                            AeduToastUtil.show("上传失败");
                                        } else if (result.getResponseText() != null) {
                                            LoadingProgressDialog.cancelLoadingDialog();
                                            AeduToastUtil.show(result.getResponseText());
                                        } else {
                                            entity.setAttachmentName(result.getFileName());
                                            entity.setAttachmentData(result.getFilePath());
                                            entity.setAttachmentSize(result.getFileSize());
                                        }
                                    }
                                }
                            });

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The bitmap is recycled once it is no longer needed. The stream is closed again
                // here because an IOException in the block above can skip the first close.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();


    }

    /**
     * Re-enables all four inputs, disables video while any type-2 entry exists, and disables all
     * four once the count reaches MAX_COUNT. With five attachments including one video, only video
     * is blocked, and with six nothing can be added.
     */
    private void notifyDataSetChanged() {
        findViewById(R.id.btn_homework_input_pic).setEnabled(true);
        findViewById(R.id.btn_homework_input_voice).setEnabled(true);
        findViewById(R.id.btn_homework_input_file).setEnabled(true);
        findViewById(R.id.btn_homework_input_video).setEnabled(true);
        for (HomeworkAttachEntity item : mAttachList.toArrayList()) {
            if (item.getAttachmentType() == 2) {
                findViewById(R.id.btn_homework_input_video).setEnabled(false);
            }
        }
        if (mAttachList.size() >= MAX_COUNT) {
            findViewById(R.id.btn_homework_input_pic).setEnabled(false);
            findViewById(R.id.btn_homework_input_voice).setEnabled(false);
            findViewById(R.id.btn_homework_input_file).setEnabled(false);
            findViewById(R.id.btn_homework_input_video).setEnabled(false);
        }
        // The grid is refreshed last, after the button states have been set.
        mAttachListAdapter.notifyDataSetChanged();
    }


    /**
     * Both success callbacks clear the loading dialog and close the screen. Both failure callbacks
     * keep the editor open and toast the presenter's message.
     */
    @Override
    public void submitHomeworkSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        finish();
    }

    @Override
    public void submitHomeworkFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    @Override
    public void saveHomeworkSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        finish();
    }

    @Override
    public void saveHomeworkFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    /**
     * Removes the first entry whose attachId equals the given id, skipping entries without an id,
     * then refreshes the buttons and the grid. The success toast shows even when no entry matches.
     */
    @Override
    public void removeAttachSuccess(String attachId) {
        showShortToast("删除成功！");
        if (mAttachList == null || mAttachList.isEmpty() || mAttachListAdapter == null) {
            return;
        }
        Iterator<HomeworkAttachEntity> iterator = mAttachList.iterator();
        while (iterator.hasNext()) {
            HomeworkAttachEntity attachEntity = iterator.next();
            String itemAttachId = attachEntity.getAttachId();
            if (AeduStringUtil.isEmpty(itemAttachId)) continue;
            if (itemAttachId.equals(attachId)) {
                iterator.remove();
                mAttachList.remove(attachEntity);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void removeAttachFail(String msg) {
        showShortToast(msg);
    }

    /**
     * Strips anything shaped like a tag and trims the rest. For example, "<p>Hi</p> " becomes
     * "Hi". Entities such as &nbsp; are left as they are.
     */
    private String delHTMLTag(String htmlStr) {
        // A null or empty input yields "", so the editor starts blank.
        if (AeduStringUtil.isEmpty(htmlStr)) {
            return "";
        }
        // A '<' with no later '>' is not matched and stays, so "a < b" keeps its text.
        String regEx_html = "<[^>]+>";
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll("");
        return htmlStr.trim();
    }
}
