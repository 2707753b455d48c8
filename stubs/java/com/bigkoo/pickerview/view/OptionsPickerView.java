// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView): the
// library is not served by Maven Central. A bottom dialog, built in code, with a cancel/title/submit
// bar over two linked NumberPicker wheels; the second wheel lists the items of the first wheel's
// choice. Submit hands the chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Builds the whole picker in its constructor. setPicker then loads the first wheel at the
 * builder's option1, and loads the second at option2 from the list at the first wheel's current
 * index. Turning the first wheel refills the second: it goes back to index 0 when restoreItem is
 * set, and otherwise keeps its old index, or 0 if that index is out of range. Only two wheels
 * exist here, so both listeners always get 0 as the third index, unlike the library, which can
 * link three wheels.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mOptions;
    private final Dialog mDialog;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<T> mItems1;
    private List<List<T>> mItems2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mOptions = builder;
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * builder.context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = barText("取消", builder.cancelColor);
        TextView title = barText(builder.titleText, builder.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", builder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        View divider = new View(builder.context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(builder.context);
        mWheel1 = wheel();
        mWheel2 = wheel();
        wheels.addView(mWheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mWheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        mDialog.setContentView(root);

        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel2(mOptions.restoreItem ? 0 : mWheel2.getValue());
                notifyChanged();
            }
        });
        mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChanged();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.selectListener != null) {
                    mOptions.selectListener.onOptionsSelect(mWheel1.getValue(), mWheel2.getValue(), 0, v);
                }
                mDialog.dismiss();
            }
        });
    }

    /** options2Items.get(i) lists the second-wheel items for first-wheel item i. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        fill(mWheel1, options1Items, mOptions.option1);
        fillWheel2(mOptions.option2);
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private void fillWheel2(int selected) {
        int first = mWheel1.getValue();
        List<T> items = mItems2 != null && first < mItems2.size() ? mItems2.get(first) : null;
        fill(mWheel2, items, selected);
    }

    private void notifyChanged() {
        if (mOptions.changeListener != null) {
            mOptions.changeListener.onOptionsSelectChanged(mWheel1.getValue(), mWheel2.getValue(), 0);
        }
    }

    /** An empty list leaves one blank item, at index 0. */
    private void fill(NumberPicker wheel, List<T> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(selected >= 0 && selected < labels.length ? selected : 0);
    }

    private NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(mOptions.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextSize(mOptions.contentTextSize * mOptions.context.getResources().getDisplayMetrics().scaledDensity);
        if (mOptions.textColorCenter != 0) {
            wheel.setTextColor(mOptions.textColorCenter);
        }
        return wheel;
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(mOptions.context);
        view.setText(text);
        view.setTextSize(16);
        if (color != 0) {
            view.setTextColor(color);
        }
        return view;
    }
}
