/*
 * Grid adapter over a list of questions. Each cell is a button labelled with its one-based
 * position in the list and set to selected when the question's isRight() is true.
 */
package net.ralrivel.project.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.exam.R;

/**
 * 成绩页某一题型下的试题格子：显示题号，答对的为选中状态
 */
public class ScoreChildAdapter extends BaseAdapter {

    private Context mContext;
    private List<PaperQuestionEntity> mPaperQuestionList;

    public ScoreChildAdapter(Context context, List<PaperQuestionEntity> paperQuestionList) {
        mContext = context;
        mPaperQuestionList = paperQuestionList;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, but getItem and getView index the list directly.
        return mPaperQuestionList == null ? 0 : mPaperQuestionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaperQuestionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled cell; a recycled cell is fully rebound
            // below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_score_gridview_item, null);
        }
        Button checkBtn = (Button) convertView.findViewById(R.id.test_score_gridview_item_check_btn);
        // The label comes from the position, not from the entity, so position 0 shows "1".
        checkBtn.setText(String.valueOf(position + 1));
        // Set on every bind, so a recycled cell never keeps the previous question's state.
        checkBtn.setSelected(mPaperQuestionList.get(position).isRight());
        return convertView;
    }
}
