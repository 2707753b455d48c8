/*
 * Form for starting an opinion PK. ButterKnife.bind fills the view fields, then each text box is
 * tied to its counter, the image delete buttons start hidden, and onClick sends each tap by view
 * id to an image pick, an image removal or a date picker. A picked image comes back through
 * onActivityResult, where the request code decides which slot shows it. Only the first selected
 * path is used.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindLaunchOpinionActivityPresenter;
import net.ralrivel.project.volcano.function.pk.view.DatePickerDialog;

/**
 * 互动--->观点 发起观点：封面图、PK 主题和介绍、红蓝双方观点（各可配一张图）、截止时间。
 * 文本框下显示已输入字数/上限。
 */
public class FindLaunchOpinionActivity extends MainframeActivity<FindLaunchOpinionActivityPresenter> implements IFindLaunchOpinionActivityView {

    /**
     * Request codes tell onActivityResult which slot a picked image belongs to: the cover, the red
     * side or the blue side.
     */
    private static final int REQ_COVER = 1;
    private static final int REQ_RED_IMAGE = 2;
    private static final int REQ_BLUE_IMAGE = 3;

    /**
     * Filled by ButterKnife.bind and null until it runs.
     */
    TextView mAddTv;
    ImageView mAddCoverImg;
    ImageView mAddRedTheme;
    ImageView mAddBlueTheme;
    ImageView mAddBackGroundIv;
    EditText mPkThemeEt;
    TextView mPKThemeTv;
    EditText mPkIntroduceEt;
    EditText mRedOpinionEt;
    TextView mRedOpinionLimitTv;
    EditText mBlueOpinionEt;
    TextView mBlueOpinionLimitTv;
    ImageView mBlueDeleteIv;
    ImageView mRedDeleteIv;
    ImageView mRedHasIv;
    ImageView mBlueHasIv;
    RelativeLayout mEndTimeRl;
    TextView mEndTimeTv;

    @Override
    protected FindLaunchOpinionActivityPresenter createPresenter() {
        return new FindLaunchOpinionActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_find_launch_opinion);
        setHeaderTitle("发起观点");
        // Must run before watchLength, which reads the bound EditText and TextView fields.
        ButterKnife.bind(this);
        watchLength(mPkThemeEt, mPKThemeTv);
        watchLength(mRedOpinionEt, mRedOpinionLimitTv);
        watchLength(mBlueOpinionEt, mBlueOpinionLimitTv);
        // No side image is set yet, so there is nothing for the delete buttons to remove.
        mRedDeleteIv.setVisibility(View.GONE);
        mBlueDeleteIv.setVisibility(View.GONE);
    }

    /**
     * 输入时在 limitView 中显示“已输入字数/上限”（上限取自输入框的长度限制）
     */
    private void watchLength(final EditText editText, final TextView limitView) {
        // -1 means no length limit was found, which makes the counter show the bare count.
        int max = -1;
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                // If several length filters exist, the last one found sets the limit.
                max = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        final int limit = max;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a limit of 20 and 5 characters typed, the counter reads "5/20". Without a
                // limit it reads "5".
                limitView.setText(limit > 0 ? s.length() + "/" + limit : String.valueOf(s.length()));
            }
        };
        editText.addTextChangedListener(watcher);
        // Runs once right away so the counter shows the starting value, such as "0/20", before any
        // typing.
        watcher.afterTextChanged(editText.getText());
    }

    /**
     * Routes by view id; ids not listed here are ignored.
     */
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_launch_opinion_top_add) {
            // count(1) limits each pick to one image, and the request code records which slot
            // asked.
            MultiImageSelector.create().showCamera(true).count(1).start(this, REQ_COVER, true);
        } else if (id == R.id.iv_launch_opinion_red_add_img) {
            MultiImageSelector.create().showCamera(true).count(1).start(this, REQ_RED_IMAGE, true);
        } else if (id == R.id.iv_launch_opinion_blue_add_img) {
            MultiImageSelector.create().showCamera(true).count(1).start(this, REQ_BLUE_IMAGE, true);
        } else if (id == R.id.iv_launch_opinion_red_delete) {
            // Removes the red side's image and hides its delete button until a new image is
            // picked.
            mRedHasIv.setImageDrawable(null);
            mRedDeleteIv.setVisibility(View.GONE);
        } else if (id == R.id.iv_launch_opinion_blue_delete) {
            mBlueHasIv.setImageDrawable(null);
            mBlueDeleteIv.setVisibility(View.GONE);
        } else if (id == R.id.rl_find_launch_opinion_time) {
            final DatePickerDialog dialog = new DatePickerDialog(this);
            dialog.setOnTimeSelectListener(new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Shows the chosen end date as year-month-day in the default locale, then
                    // closes the picker.
                    mEndTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the form unchanged.
        if (Activity.RESULT_OK != resultCode || data == null) {
            return;
        }
        // Selected paths are read from the "select_result" extra.
        List<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Each request asks for one image, so only the first path is used.
        String path = paths.get(0);
        if (REQ_COVER == requestCode) {
            // Loading a cover hides the add prompt. Picking a side image shows its delete button.
            ImageUtil.load(mAddBackGroundIv, path);
            mAddTv.setVisibility(View.GONE);
        } else if (REQ_RED_IMAGE == requestCode) {
            ImageUtil.load(mRedHasIv, path);
            mRedDeleteIv.setVisibility(View.VISIBLE);
        } else if (REQ_BLUE_IMAGE == requestCode) {
            ImageUtil.load(mBlueHasIv, path);
            mBlueDeleteIv.setVisibility(View.VISIBLE);
        }
    }
}
