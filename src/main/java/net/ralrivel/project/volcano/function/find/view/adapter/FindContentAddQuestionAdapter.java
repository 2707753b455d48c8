/*
 * Lists follow-up question entries in a ListView through a BaseAdapter. Each row shows an entry's
 * creation time and content. The row's delete control is visible only when the logged-in user's id
 * equals the creator id passed to the constructor, and tapping it passes the row position to
 * AddQuestionClick. Row views are reused through a holder stored in each view's tag.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.entity.FindAddQuestionEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

public class FindContentAddQuestionAdapter extends BaseAdapter {

    private Context mContext;
    private List<FindAddQuestionEntity> mEntities;
    private AddQuestionClick mClick;
    /**
     * The creator id checked against the current user. It applies to the whole list, so either
     * every row shows the delete control or none does.
     */
    private String mCreateUser;

    public FindContentAddQuestionAdapter(Context context,List<FindAddQuestionEntity> list,String createUser){
        mContext = context;
        // The list is kept by reference, and getCount reads it on every call. Changes the caller
        // makes show after notifyDataSetChanged.
        mEntities = list;
        mCreateUser = createUser;
    }

    public void setClick(AddQuestionClick click) {
        this.mClick = click;
    }

    @Override
    public int getCount() {
        return mEntities != null && mEntities.size() > 0 ? mEntities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddQuestionViewHolder viewHolder;
        // The layout is inflated and its views looked up only for a new row. A recycled
        // convertView returns its cached holder from the tag.
        if (convertView == null) {
            viewHolder = new AddQuestionViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_find_content, parent, false);
            viewHolder.mTime = (TextView) convertView.findViewById(R.id.tv_find_content_add_time);
            viewHolder.mDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete_add_question_content);
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.tv_find_content_add_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddQuestionViewHolder) convertView.getTag();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // An empty creation time clears the previous text in a recycled row.
        if (AeduStringUtil.isNotEmpty(mEntities.get(position).getCreateTime())) {
            viewHolder.mTime.setText(mEntities.get(position).getCreateTime());
        } else {
            viewHolder.mTime.setText("");
        }
        viewHolder.mContent.setText(mEntities.get(position).getContent());

        // equals is called on the current user id, so a null creator id simply compares false and
        // hides the control.
        if (UserManager.getInstance().getCurrentUserId().equals(mCreateUser)) {
            viewHolder.mDelete.setVisibility(View.VISIBLE);
            // The listener is set again on every bind so that a recycled row reports its current
            // position. setClick must be called before a tap, because mClick is used without a
            // check.
            viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.deleteAddQA(position);
                }
            });

        } else {
            // GONE rather than INVISIBLE, so the hidden control takes no space in the row.
            viewHolder.mDelete.setVisibility(View.GONE);
        }
        return convertView;
    }

    class AddQuestionViewHolder {
        TextView mTime;
        LinearLayout mDelete;
        TextView mContent;
    }

    public interface AddQuestionClick{
        void deleteAddQA(int position);
    }
}
