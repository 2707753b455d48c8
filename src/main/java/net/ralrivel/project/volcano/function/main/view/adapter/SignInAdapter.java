/*
 * Fills a month calendar grid for sign-ins: each cell shows the string at its position in the data
 * list, and only cells from dayOfWeek up to dayOfWeek + daysOfMonth - 1 count as days of the
 * month. Month days get a circular background, which is gray with white text for the cell equal to
 * today and white otherwise. A sign-in icon appears on a month day when the same string is in the
 * select list. Padding cells stay gray, get the layout's own background back and hide the icon.
 * The view holder caches the cell views and that original background so recycled cells can be
 * reset.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.volcano.R;

public class SignInAdapter extends BaseAdapter {
    private static String TAG = "CalendarAdapter";

    private Context context;
    private List<String> mDataList;
    private List<String> mSelectList;
    private int mDaysOfMonth;
    private int mDayOfWeek;
    private String mToday;

    public SignInAdapter(Context context, List<String> dataList, List<String> selectList, int daysOfMonth,
                         int dayOfWeek, String today) {
        this.context = context;
        this.mDataList = dataList;
        this.mSelectList = selectList;
        this.mDaysOfMonth = daysOfMonth;
        this.mDayOfWeek = dayOfWeek;
        this.mToday = today;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero cells, so getItem and getView are never asked for a
        // position.
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopSignInViewHolder myViewHolder;
        // A recycled view without a holder tag is inflated again, so every bound cell has a
        // holder.
        if (null == convertView || null == convertView.getTag()) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_sign_in, parent, false);
            myViewHolder = new PopSignInViewHolder();
            myViewHolder.mIdTvItemSelectTimeDay = (TextView) convertView.findViewById(R.id.tv_pop_sign_in_content);
            myViewHolder.mSignInState = (ImageView) convertView.findViewById(R.id.iv_pop_sign_in_state);
            // Saved before any bind swaps in a circle, so the inflated background can be restored
            // on padding cells later.
            myViewHolder.mDefaultBackground = myViewHolder.mIdTvItemSelectTimeDay.getBackground();
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (PopSignInViewHolder) convertView.getTag();
        }
        myViewHolder.mIdTvItemSelectTimeDay.setText(mDataList.get(position));
        // Gray is set first on every bind, so a recycled cell never keeps the black or white of an
        // earlier month day.
        myViewHolder.mIdTvItemSelectTimeDay.setTextColor(Color.GRAY);
        // Example: dayOfWeek 3 and daysOfMonth 30 mark positions 3 to 32 as this month. Padding
        // cells get the inflated background back and a hidden sign-in icon.
        if (position < mDaysOfMonth + mDayOfWeek && position >= mDayOfWeek) {
            //当月日期字体为黑色，今天为白色
            myViewHolder.mIdTvItemSelectTimeDay.setTextColor(Color.BLACK);
            // Matching is by string equality against the data entry, so today must be given in the
            // same text form as the cells.
            if (mToday.equals(mDataList.get(position))) {
                myViewHolder.mIdTvItemSelectTimeDay.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circular_gray));
                myViewHolder.mIdTvItemSelectTimeDay.setTextColor(Color.WHITE);
            } else {
                myViewHolder.mIdTvItemSelectTimeDay.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circular_sign_white));
            }

            //显示出每天的签到信息
            myViewHolder.mSignInState.setVisibility(View.INVISIBLE);
            // The icon was hidden just before this loop, so only a match in this bind shows it.
            // Duplicate entries in the select list just set it visible again.
            for (int i = 0; i < mSelectList.size(); i++) {
                if (mSelectList.get(i).equals(mDataList.get(position))) {
                    myViewHolder.mSignInState.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Padding cells take back the saved background, because a recycled cell may still
            // carry a circle from a month day.
            myViewHolder.mIdTvItemSelectTimeDay.setBackgroundDrawable(myViewHolder.mDefaultBackground);
            myViewHolder.mSignInState.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the day text, the sign-in icon and the text view's original background for one cell.
     */
    class PopSignInViewHolder {
        TextView mIdTvItemSelectTimeDay;
        ImageView mSignInState;
        Drawable mDefaultBackground;
    }
}
