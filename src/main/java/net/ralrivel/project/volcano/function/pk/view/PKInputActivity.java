/*
 * Form for entering a PK: a topic, a red and a blue viewpoint, an optional image for each side,
 * and a deadline. It must be opened through PKInput.start, whose request ID is the key for the
 * stored callback; a prefill entity from the intent fills the fields. The deadline comes from a
 * date picker, and the images come from a single-image selector whose result lands in
 * onActivityResult. On confirm, checkThrough validates the fields, and the values are copied into
 * one entity and handed to the callback. The callback is removed once the activity finishes.
 */
package net.ralrivel.project.volcano.function.pk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.pk.presenter.IPkPresenter;
import net.ralrivel.project.volcano.function.pk.presenter.PkPresenter;

public class PKInputActivity extends MainframeActivity<IPkPresenter> implements IPkView {

    @BindView(R.id.et_pk_title_edit)
    EditText mEtPkTitleEdit;
    @BindView(R.id.et_red_view_point)
    EditText mEtRedViewPoint;
    @BindView(R.id.iv_red_image_container)
    ImageView mIvRedImageContainer;
    @BindView(R.id.iv_red_image_delete)
    View mRedImageDeleteBtn;
    @BindView(R.id.et_blue_view_point)
    EditText mEtBlueViewPoint;
    @BindView(R.id.iv_blue_image_container)
    ImageView mIvBlueImageContainer;
    @BindView(R.id.iv_blue_image_delete)
    View mBlueImageDeleteBtn;
    @BindView(R.id.btn_dead_line_selector)
    RelativeLayout mBtnDeadLineSelector;
    @BindView(R.id.tv_dead_line)
    TextView mTvDeadLine;

    /**
     * Key into PKInput.callbackMap, read from the launching intent.
     */
    private String requestId;

    /**
     * Request codes that tell the two image selections apart in onActivityResult.
     */
    private final static int REQ_SELECT_RED_IMAGE = 0x8001;
    private final static int REQ_SELECT_BLUE_IMAGE = 0x8002;

    /**
     * One entity is reused for every confirm, so a callback that keeps it will see later confirms
     * overwrite its values.
     */
    private final PKInput.PKInputEntity mInputEntity = new PKInput.PKInputEntity();

    @Override
    protected IPkPresenter createPresenter() {
        return new PkPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        requestId = getIntent().getStringExtra(PKInput.EXTRA_REQUEST_ID);
        // An empty ID means the form was not started through PKInput.start and no callback could
        // ever be found, so startup fails right away.
        if(TextUtils.isEmpty(requestId)){
            throw new RuntimeException("Please use PKInput.start() to launch PKInputActivity");
        }

        // The form has no shared header; its confirm and cancel buttons are views in this layout.
        setHeaderPanelVisibility(View.GONE);
        setContentView(R.layout.activity_pk_input);

        ButterKnife.bind(this);

        if(getIntent().hasExtra("inputData")){
            PKInput.PKInputEntity entity = (PKInput.PKInputEntity) getIntent().getSerializableExtra("inputData");
            if(entity.getTitle() != null){
                mEtPkTitleEdit.setText(entity.getTitle());
            }
            if(entity.getProsTitle() != null){
                mEtRedViewPoint.setText(entity.getProsTitle());
            }
            if(entity.getConsTitle() != null){
                mEtBlueViewPoint.setText(entity.getConsTitle());
            }
            // Prefill uses the local image paths and also stores them, so a container tap previews
            // the image and confirm sends the same path back.
            if(entity.getLocalProsPath() != null){
                mRedImageFilePath = entity.getLocalProsPath();
                ImageUtil.load(mIvRedImageContainer, entity.getLocalProsPath());
                mRedImageDeleteBtn.setVisibility(View.VISIBLE);
            }
            if(entity.getLocalConsPath() != null){
                mBlueImageFilePath = entity.getLocalConsPath();
                ImageUtil.load(mIvBlueImageContainer, entity.getLocalConsPath());
                mBlueImageDeleteBtn.setVisibility(View.VISIBLE);
            }
            if(entity.getEndTime()!= null){
                // Parsed with the same yyyy-MM-dd pattern that confirm writes. A parse failure
                // leaves mSelectedDate null and the label unchanged, so checkThrough will ask for
                // a date.
                try {
                    mSelectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(entity.getEndTime());
                    mTvDeadLine.setText(getTime(mSelectedDate));
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * Returns a day count from beginDate to endDate. betweenDays is the millisecond gap cut to
     * whole days. Moving endDate back by that many days plus one and comparing the day of month
     * adds one when the end's clock time is earlier than the begin's. Example: begin day 10 at
     * 15:00 and end day 12 at 09:00 give a gap of 1 day 18 hours, so betweenDays is 1. The end
     * moves back to day 10, which matches, and 2 is returned. With begin day 10 at 09:00 and end
     * day 12 at 15:00, betweenDays is 2, the shifted day is 9, and 2 is returned.
     */
    public static int dateDif(Date beginDate , Date endDate){
        Calendar calendarBegin = Calendar.getInstance();
        calendarBegin.setTime(beginDate);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(endDate);

        long beginTime = calendarBegin.getTime().getTime();
        long endTime = calendarEnd.getTime().getTime();
        // 1000*3600*24 is 86,400,000 ms, one day. The cast truncates toward zero, so a gap of less
        // than a day in either direction gives 0.
        int betweenDays = (int) ((endTime-beginTime)/(1000*3600*24));

        calendarEnd.add(Calendar.DATE , -betweenDays);
        calendarEnd.add(Calendar.DATE , -1);

        int beginDay = calendarBegin.get(Calendar.DATE);
        int endDay = calendarEnd.get(Calendar.DATE);

        if(beginDay == endDay){
            return betweenDays + 1;
        }
        return betweenDays;
    }

    /**
     * Checks the fields in form order and stops at the first problem, showing its toast and
     * returning false.
     */
    private boolean checkThrough(){

        if(TextUtils.isEmpty(mEtPkTitleEdit.getText())){
            AeduToastUtil.show("请输入观点主题");
            return false;
        }
        if(TextUtils.isEmpty(mEtRedViewPoint.getText())){
            AeduToastUtil.show("请输入红方观点");
            return false;
        }
        if(TextUtils.isEmpty(mEtBlueViewPoint.getText())){
            AeduToastUtil.show("请输入蓝方观点");
            return false;
        }
        // Besides a set date, the label must have four digits, two digits and two digits, each
        // followed by non-digit text, which is the shape getTime writes. A label of any other
        // shape fails even when a date is set.
        if(mSelectedDate == null || TextUtils.isEmpty(mTvDeadLine.getText())|| !mTvDeadLine.getText().toString().matches("\\d{4}[^\\d]+\\d{2}[^\\d]+\\d{2}[^\\d]+")){
            AeduToastUtil.show("请选择合法日期");
            return false;
        }
        // dateDif is 0 for any end less than a day away in either direction, so a deadline today
        // passes; only a negative count is refused.
        int dateDif = dateDif(new Date(),mSelectedDate);
        if(dateDif < 0){
            AeduToastUtil.show("请选择未来的日期");
            return false;
        }
        return true;
    }

    @OnClick({R.id.btn_dead_line_selector,  R.id.confirm ,R.id.cancel, R.id.iv_red_image_container, R.id.iv_red_image_delete, R.id.iv_blue_image_container, R.id.iv_blue_image_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dead_line_selector:
                final DatePickerDialog dialog = new DatePickerDialog(this);
                dialog.setOnTimeSelectListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // A date more than 90 days ahead only shows a toast and leaves the dialog
                        // open for another choice.
                        if(dateDif(new Date(),date)>90){
                            AeduToastUtil.show("截止日期不能超过90天");
                            return;
                        }
                        mSelectedDate = new Date(date.getTime());
                        mTvDeadLine.setText(getTime(date));
                        dialog.dismiss();
                    }
                });
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.res_app_timpicker_dialog_bg);
                dialog.show();
                break;
            case R.id.confirm:
                // Nothing is collected or sent when validation fails, because the toast has
                // already told the user why.
                if(checkThrough()){
                    mInputEntity.setTitle(mEtPkTitleEdit.getText().toString());
                    mInputEntity.setProsTitle(mEtRedViewPoint.getText().toString());
                    mInputEntity.setLocalProsPath(mRedImageFilePath);
                    mInputEntity.setConsTitle(mEtBlueViewPoint.getText().toString());
                    mInputEntity.setLocalConsPath(mBlueImageFilePath);
                    // Stored as yyyy-MM-dd, the same pattern onCreateAfter parses, so the entity
                    // can be passed back to PKInput.start as prefill.
                    mInputEntity.setEndTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mSelectedDate));
                    // The activity is not finished here; closing it is up to the callback. A
                    // missing map entry closes the form instead.
                    if(PKInput.callbackMap.get(requestId) != null){
                        PKInput.callbackMap.get(requestId).onResult(this,mInputEntity);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.iv_red_image_container:
                // When an image is chosen, a tap previews it; when none is, the tap opens the
                // selector for a single image, with the camera allowed.
                if (mRedImageFilePath != null) {
                    PreviewDialog previewDialog = new PreviewDialog(this, Collections.singletonList(mRedImageFilePath),0);
                    previewDialog.show();
                } else {
                    MultiImageSelector.create().showCamera(true).count(1).multi().start(this, REQ_SELECT_RED_IMAGE, true);
                }
                break;
            case R.id.iv_red_image_delete:
                // Clearing the path restores the default picture and hides the delete button, so
                // the next container tap picks an image again.
                if (mRedImageFilePath != null) {
                    mRedImageFilePath = null;
                    ImageUtil.load(mIvRedImageContainer, R.mipmap.res_app_find_interaction_pk_input_img_default);
                    mRedImageDeleteBtn.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_blue_image_container:
                if (mBlueImageFilePath != null) {
                    PreviewDialog previewDialog = new PreviewDialog(this, Collections.singletonList(mBlueImageFilePath), 0);
                    previewDialog.show();
                } else {
                    MultiImageSelector.create().showCamera(true).count(1).multi().start(this, REQ_SELECT_BLUE_IMAGE, true);
                }
                break;
            case R.id.iv_blue_image_delete:
                if (mBlueImageFilePath != null) {
                    mBlueImageFilePath = null;
                    ImageUtil.load(mIvBlueImageContainer, R.mipmap.res_app_find_interaction_pk_input_img_default);
                    mBlueImageDeleteBtn.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Display format for the deadline label. Its year, month and day characters are the non-digit
     * separators that checkThrough's pattern expects.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return format.format(date);
    }

    /**
     * The chosen deadline, set by the picker or by prefill and read by checkThrough and on
     * confirm; null until one is set.
     */
    public Date mSelectedDate;

    /**
     * Local path of each side's image. Null means no image, and it decides whether a container tap
     * previews or picks.
     */
    private String mRedImageFilePath = null;
    private String mBlueImageFilePath = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed selections change nothing.
        if (Activity.RESULT_OK == resultCode) {
            if (REQ_SELECT_RED_IMAGE == requestCode) {
                // The selector returns a list under select_result. Only its first path is used,
                // and an empty or missing list changes nothing.
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path != null && path.size() > 0) {
                    mRedImageFilePath = path.get(0);
                    ImageUtil.load(mIvRedImageContainer, mRedImageFilePath);
                    mRedImageDeleteBtn.setVisibility(View.VISIBLE);
                }
            } else if (REQ_SELECT_BLUE_IMAGE == requestCode) {
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path != null && path.size() > 0) {
                    mBlueImageFilePath = path.get(0);
                    ImageUtil.load(mIvBlueImageContainer, mBlueImageFilePath);
                    mBlueImageDeleteBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is let go once the form finishes; a form recreated after a configuration
        // change still needs it.
        if (isFinishing()) {
            PKInput.callbackMap.remove(requestId);
        }
        super.onDestroy();
    }

}
