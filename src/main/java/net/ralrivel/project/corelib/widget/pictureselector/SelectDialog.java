/*
 * Builds its whole view in code in onCreate: a white list of the given names over a grey
 * background, a separate cancel row below it, and a window pinned to the bottom at full width with
 * a transparent background. The adapter reads the names list passed to the constructor and gives
 * row 0 one colour and every other row another; setItemColor can change both before or after the
 * view exists. A tap on a row forwards the click to the listener, if there is one, and dismisses
 * the sheet. A tap outside or on cancel dismisses without calling the listener.
 */
package net.ralrivel.project.corelib.widget.pictureselector;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet listing the given choices with a cancel button below; a tap on a choice tells the
 * listener its position and closes the sheet.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    private final Activity mActivity;
    private final SelectDialogListener mListener;
    private final List<String> mName;
    /**
     * Both default to the same colour, so all rows look alike until setItemColor is called.
     */
    private int mFirstItemColor = Color.parseColor("#222222");
    private int mOtherItemColor = Color.parseColor("#222222");
    /**
     * Null until onCreate; setItemColor checks it, so colours can be set before the dialog is
     * shown.
     */
    private DialogAdapter mAdapter;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mName = names;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Text colour of the first choice and of the others.
     */
    public void setItemColor(int firstItemColor, int otherItemColor) {
        mFirstItemColor = firstItemColor;
        mOtherItemColor = otherItemColor;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = mActivity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        ListView listView = new ListView(mActivity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(Color.parseColor("#E5E5E5")));
        // Half a dp, with at least one pixel so the divider stays visible: at density 1, 0.5
        // truncates to 0 and is raised to 1.
        listView.setDividerHeight(Math.max(1, (int) (0.5f * density)));
        // Rows are at least 50 dp tall, e.g. 150 pixels at density 3.
        mAdapter = new DialogAdapter((int) (50 * density));
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(mActivity);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setTextColor(Color.parseColor("#666666"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        // The margin lets the root's grey background show as a gap between the list and the cancel
        // row.
        cancelParams.topMargin = (int) (8 * density);
        root.addView(cancel, cancelParams);

        // Called before setContentView, because window features can no longer be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own colours reach the edges of the
            // sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with full width and wrapped height makes the dialog a sheet along the
            // bottom edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
        // Dismisses after every row tap, whether or not a listener is set.
        dismiss();
    }

    private class DialogAdapter extends BaseAdapter {
        private final int mItemHeight;

        DialogAdapter(int itemHeight) {
            mItemHeight = itemHeight;
        }

        @Override
        public int getCount() {
            // A null names list shows no rows.
            return mName == null ? 0 : mName.size();
        }

        @Override
        public Object getItem(int position) {
            return mName.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps the gravity, size and minimum height set when it was created;
            // only its text and colour are set again below.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(mActivity);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(16);
                textView.setMinHeight(mItemHeight);
            }
            textView.setText(mName.get(position));
            // The colour is set on every bind, because a recycled row may have been row 0 before.
            textView.setTextColor(position == 0 ? mFirstItemColor : mOtherItemColor);
            return textView;
        }
    }
}
