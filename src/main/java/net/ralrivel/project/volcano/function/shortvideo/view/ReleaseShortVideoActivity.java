/*
 * Lets the user preview a recorded video and write a caption holding at most one #topic# before
 * publishing it. The video path arrives as the "videoPath" intent extra and plays in an
 * IjkPlayer2, whose resume, pause and destroy follow the activity lifecycle. The caption field's
 * topic watcher caps each input as it arrives: topic text at 60 characters and the text outside it
 * at 140. The topic plugin is disabled while a topic is detected, so the picker cannot add a
 * second one. On commit the text is checked again, a thumbnail frame is grabbed and saved, and the
 * presenter uploads, reporting back through the toast, dialog and progress methods.
 */
package net.ralrivel.project.volcano.function.shortvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.utils.BitmapInterception;
import net.ralrivel.project.corelib.widget.SuperEditText;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.input.BaseInputPlugin;
import net.ralrivel.project.corelib.widget.input.InputSupportLayout;
import net.ralrivel.project.corelib.widget.input.InputUtil;
import net.ralrivel.project.corelib.widget.input.InputView;
import net.ralrivel.project.corelib.widget.input.plugins.emoji.EmojiInputPlugin;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.shortvideo.presenter.IReleaseShortVideoPresenter;
import net.ralrivel.project.volcano.function.shortvideo.presenter.ReleaseShortVideoPresenter;
import net.ralrivel.project.volcano.function.topics.TopicInputPlugin;
import net.ralrivel.project.volcano.function.topics.Topics;

import tv.danmaku.ijk.media.player.media.IjkPlayer2;

/**
 * 短视频发布视频
 * 
 */
public class ReleaseShortVideoActivity extends MainframeActivity<IReleaseShortVideoPresenter> implements IReleaseShortVideoView, EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener{
    private SuperEditText mEditText;
    private InputView mInputView;
    private IjkPlayer2 mIjkPlayer;
    private TextView mCommit;
    private RelativeLayout mFinish;
    private RelativeLayout mDelete;
    private String mVideoPath;
    /**
     * Thumbnail frame filled by getScreenshotsBitmap on each commit attempt and recycled in
     * onDestroy.
     */
    private Bitmap mBitmap;
    /**
     * Set together with mImgHeight only when a frame was grabbed, and sent to the presenter as
     * strings.
     */
    private int mImgWidth; //缩略图宽
    private int mImgHeight;  //缩略图高
    /**
     * Topic entity from the picker. When it is already set as initOnClick runs, its title is
     * inserted grey and non-editable, and the topic plugin is not added to the input view.
     */
    private TopicEntity mData;
    private TopicInputPlugin topicInputPlugin = null;//话题插件
    /**
     * Stays empty until a topic is first detected in the field; on commit a non-empty value is
     * checked against the 60-character limit.
     */
    private String mTopicContent = ""; //话题内容

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_release_short_video);
        getLayoutHeaderView().setVisibility(View.GONE);
        // initView must follow setContentView, because it looks its views up in this layout.
        initView();
    }

    private void initView() {
        mEditText = (SuperEditText) findViewById(R.id.et_title);
        mInputView = (InputView) findViewById(R.id.input_view_speak);
        mCommit = (TextView) findViewById(R.id.tv_video_complete);
        mFinish = (RelativeLayout) findViewById(R.id.rl_video_finish);
        mDelete = (RelativeLayout) findViewById(R.id.ibtn_close_release_video);
        // A missing extra leaves mVideoPath null, and commit then shows the failed-to-get-video
        // toast instead of uploading.
        mVideoPath = getIntent().getStringExtra("videoPath");
        mIjkPlayer = new IjkPlayer2(this, false);
        mIjkPlayer.setShowNavIcon(false);
        mIjkPlayer.play(mVideoPath);
        initOnClick();

    }

    private void initOnClick() {
        mEditText.setAutoStartInputTopic(false);
        if (mData != null) {
            mEditText.setTopicColor(Color.parseColor("#999999"));
            mEditText.setTopicEditable(false);
            mEditText.insertTopic(mData.getTitle());
        }else{
            mEditText.setTopicColor(getResources().getColor(R.color.theme_color));
        }
        // The watcher tracks whether a topic is present, to switch the topic plugin, and trims
        // each input so the topic and the rest of the text stay within their limits.
        mEditText.setTopicInputWatcher(new SuperEditText.TopicInputWatcher() {
            @Override
            public boolean onStartInputTopic(InputConnection inputConnection) {
                startInputTopic();
                return false;
            }

            @Override
            public void onTopicDetected(SuperEditText.Topic topic) {
                //已有话题，禁用话题插件
                topicInputPlugin.setEnabled(false);
                // Remembered for the 60-character check on commit.
                mTopicContent = String.valueOf(topic.getContent());
                Log.e("topicContent",String.valueOf(topic.getContent()));
            }

            @Override
            public void onTopicUnDetected() {
                topicInputPlugin.setEnabled(true);
            }

            @Override
            public CharSequence onInterceptInput(CharSequence input) {
                //正则匹配判断插入话题、输入字符和非话题区域输入字符大小
                //打印输入的内容
                Log.e("onInterceptInput", String.valueOf(input));
                //获取输入的内容
                CharSequence insertInput = input.toString().trim();
                // Matches the first pair of # signs with at least one non-# character between
                // them; the same pattern strips the topic on commit.
                Pattern pattern = Pattern.compile("#[^#]+?#");
                int originTopicLength = 0;
                //拿到原来输入的话题文字的起始点和结束点
                Matcher originMatcher = pattern.matcher(mEditText.getText().toString());
                if (originMatcher.find()) {
                    int originTopicStart = originMatcher.start();
                    originTopicLength = originMatcher.end() - originTopicStart;
                }
                //获取话题外的文字内容
                int originContentLength = mEditText.getText().length() - originTopicLength;
                // A trial copy with the input placed at the cursor; the field itself is not
                // changed here.
                SpannableStringBuilder newEtContent = new SpannableStringBuilder(mEditText.getText().toString());
                //在光标处插入新的字符
                newEtContent.insert(mEditText.getSelectionStart(), insertInput);
                if (isCursorInTopic(insertInput)) {
                    //在话题中插入文字
                    Matcher matcher = pattern.matcher(newEtContent.toString());
                    int newTopicStart = 0;
                    int newTopicEnd = 0;
                    if (matcher.find()) {
                        newTopicStart = matcher.start();
                        newTopicEnd = matcher.end();
                    }
                    //判断输入前的话题与输入后的话题的字符是否超过了设定长度
                    if (originTopicLength >= 62 || (newTopicEnd - newTopicStart) > 62) {
                        AeduToastUtil.show("话题最多输入60字");
                        if (originTopicLength < 62) {
                            insertInput = insertInput.subSequence(0, Math.min(insertInput.length(), 62 - originTopicLength));
                        } else {
                            insertInput = null;
                        }
                    }

                } else {
                    //在话题以外插入文字
                    String mEtContent = newEtContent.toString();
                    // Only the first topic is removed before counting, in line with the one-topic
                    // rule.
                    int newContentLength = mEtContent.replaceFirst("#[^#]+?#", "").length();
                    // Example: 138 characters outside the topic plus a 5-character paste gives 143
                    // > 140, so the input is cut to 140 − 138 = 2 characters. At 140 already, null
                    // is returned.
                    if (originContentLength >= 140 || newContentLength > 140) {
                        AeduToastUtil.show("动态最多输入140字");
                        if (originContentLength < 140) {
                            insertInput = insertInput.subSequence(0, Math.min(insertInput.length(), 140 - originContentLength));
                        } else {
                            insertInput = null;
                        }
                    }
                }

                return insertInput;
            }
        });
        topicInputPlugin = new TopicInputPlugin();
        // The topic plugin's action button opens the same picker as the watcher's start callback.
        topicInputPlugin.setOnActionButtonClickListener(new BaseInputPlugin.OnActionButtonClickListener() {
            @Override
            public boolean onActionButtonClick(Context context, ViewGroup container, BaseInputPlugin basePlugin) {
                startInputTopic();
                return true;
            }
        });
        // The topic button appears only when no topic was preset; a preset topic is fixed.
        if (mData==null){
            mInputView.addPlugins(topicInputPlugin);
        }
        EmojiInputPlugin emojiInputPlugin = new EmojiInputPlugin() {

            @Override
            public boolean onActionButtonClick(Context context, ViewGroup container, BaseInputPlugin basePlugin) {
                // While the soft keyboard is up, the emoji button toggles it away and returns
                // true; otherwise it returns false.
                if (basePlugin.getInputView().isKeyboardShow()) {
                    InputUtil.toggleSoftKeyboard(mEditText);
                    return true;
                }
                return false;

            }

            @Override
            protected void onAttachedToInputViewSupportLayout(final InputSupportLayout inputSupportLayout) {
                super.onAttachedToInputViewSupportLayout(inputSupportLayout);
                inputSupportLayout.setOnKeyboadHiddenChangeListener(new InputSupportLayout.OnKeyboadVisibilityChangeListener() {
                    @Override
                    public void onVisibilityChanged(boolean visible) {
                        // 这里确实是软键盘的影藏
                        if (!inputSupportLayout.isSoftKeyboardPop()) {
                            getActionView().setSelected(visible);
                        }
                    }
                });
            }
        };
        mInputView.addPlugins(emojiInputPlugin);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is the caption without its first topic. The 140 limit and the non-empty
                // check apply only to this part, so a topic alone cannot be published.
                String content = mEditText.getText().toString().replaceFirst("#[^#]+?#", "");
                if (!"".equals(mTopicContent)){
                    if (mTopicContent.length() > 60){
                        AeduToastUtil.show("话题最多输入60字");
                        return;
                    }else if (content.length() > 140){
                        AeduToastUtil.show("动态最多输入140字");
                        return;
                    }
                }else if(content.length() > 140){
                    AeduToastUtil.show("动态最多输入140字");
                    return;
                }
                if (content.length() > 0) {
                    // A null path and an empty path both end in the failure toast.
                    if (!"".equals(mVideoPath) && mVideoPath != null) {
                        getScreenshotsBitmap(mVideoPath);
                        // If no frame could be grabbed, nothing further happens and the button
                        // stays clickable.
                        if (mBitmap != null) {
                            // Made unclickable to block repeat submissions during upload;
                            // showDialog makes it clickable again.
                            mCommit.setClickable(false);
                            LoadingProgressDialog.showLoadingProgressDialog(ReleaseShortVideoActivity.this);
                            // The full text, topic included, is sent, along with the result of
                            // saving the thumbnail and its width and height as strings.
                            getPresenter().uploadVideoGetFilePath(mEditText.getText().toString(), mVideoPath,BitmapInterception.saveBitmap(ReleaseShortVideoActivity.this,mBitmap),"",String.valueOf(mImgWidth),String.valueOf(mImgHeight));
                        }
                    } else {
                        showStringToast("获取视频失败", false);
                    }
                } else {
                    showStringToast("请输入动态内容", false);
                }

            }
        });
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取视频截图
     * @param videoPath
     */
    private void getScreenshotsBitmap(String videoPath) {
        // A new retriever is used for each call and released below.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        //从第2秒获取视频帧
        if(mIjkPlayer!=null&&mIjkPlayer.getDuration()>2000){
            mBitmap = mmr.getFrameAtTime(2000000);
        }else{
            mBitmap = mmr.getFrameAtTime();
        }
        // Errors on release are ignored so that a frame already grabbed is still used.
        try {
            mmr.release();
        } catch (Exception e) {
        }
        // With no frame, the earlier width and height stay as they were.
        if (mBitmap != null) {
            mImgWidth = mBitmap.getWidth();  //缩略图宽
            mImgHeight = mBitmap.getHeight();  //缩略图高
        }
    }

    @Override
    protected IReleaseShortVideoPresenter createPresenter() {
        return new ReleaseShortVideoPresenter(this, this);
    }

    @Override
    public void showStringToast(String msg, boolean isFinish) {
        // When asked, it finishes first and then shows the toast.
        if (isFinish)
            finish();
        AeduToastUtil.show(msg);
    }

    @Override
    public void showDialog(final boolean isFinish) {
        // Re-enables commit, which was made unclickable when the upload started.
        mCommit.setClickable(true);
        final CommonUseAlertDialog dialog = new CommonUseAlertDialog(this);
        dialog.setTitleText(R.string.prompt);
        dialog.setContentText(R.string.res_app_speak_release_tip);
        dialog.setAloneBtnText("我知道了");
        dialog.getAloneButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The activity closes only after the user acknowledges the dialog.
                if (isFinish)
                    finish();
            }
        });
        dialog.show();
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mIjkPlayer != null)
            mIjkPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mIjkPlayer != null) {
            mIjkPlayer.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIjkPlayer != null) {
            mIjkPlayer.onDestroy();
            // The thumbnail is recycled after the player is torn down, and the field is nulled so
            // a later recycle is skipped.
            if(mBitmap!=null&&!mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji from the grid go into the caption field at its cursor.
        EmojiconsFragment.input(mEditText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEditText);
    }

    private void startInputTopic() {
        // The plugin is disabled while a topic is detected (see onTopicDetected), so the picker
        // cannot add a second topic.
        if (!topicInputPlugin.isEnabled()){
            return;
        }
        Topics.startActivityForResult(this, new Topics.OnInputFinishedListener() {
            @Override
            public void onInputFinished(TopicEntity data) {
                // Inserts the picked title as a topic and keeps the entity in mData.
                mEditText.insertTopic(data.getTitle());
                mData = data;
            }
        });

    }

    private boolean isCursorInTopic(CharSequence insertInput) {
        // The cursor position after the input lands: selection start plus input length.
        int cursorPos = mEditText.getSelectionStart() + insertInput.length();
        StringBuilder mTopicContents = new StringBuilder(mEditText.getText());
        if (!TextUtils.isEmpty(insertInput)) {
            mTopicContents.insert(mEditText.getSelectionStart(), insertInput);
        }

        Pattern pattern = Pattern.compile("#[^#]+?#");
        Matcher matcher = pattern.matcher(mTopicContents.toString());

        // Strict bounds mean a position right after the closing # counts as outside. Example:
        // "#ab#" with the cursor at 2 and input "x" gives position 3 in "#axb#", match 0..5, so it
        // is inside. With the cursor at 0, the result is position 1 in "x#ab#", match 1..5, so it
        // is outside.
        return matcher.find() && cursorPos > matcher.start() && cursorPos < matcher.end();
    }
}
