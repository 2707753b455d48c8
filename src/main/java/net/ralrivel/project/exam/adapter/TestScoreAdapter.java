/*
 * Fills a grid with one button per question that shows the question's number. For single choice,
 * multiple choice, judgement and blank filling questions, the button's selected state shows
 * whether the answer was right. The question type is fixed for the whole adapter when it is made.
 */
package net.ralrivel.project.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.exam.R;

public class TestScoreAdapter extends BaseAdapter {
	private Context sContext;
	private List<PaperQuestionEntity> mPaperQuestionList;
	private int mQuestionType;

	public TestScoreAdapter(Context context, List<PaperQuestionEntity> paperQuestionList, int questionType) {
		sContext = context;
		mPaperQuestionList = paperQuestionList;
		mQuestionType = questionType;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid.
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
	public View getView(int postion, View convertView, ViewGroup parent) {
		PaperQuestionEntity paperQuestionEntity = mPaperQuestionList.get(postion);
		ViewHolder holder = null;
		// A new row is also inflated when a recycled view has no holder in its tag.
		if (convertView == null || (ViewHolder) convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(sContext).inflate(R.layout.test_score_gridview_item, null);
			holder.checkBtn = (Button) convertView
					.findViewById(R.id.test_score_gridview_item_check_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.checkBtn.setText(paperQuestionEntity.getNumber());
		// The selected state is set from isRight only for these four types; for any other type the
		// adapter leaves it as it is.
		if (mQuestionType == QuestionTypeEnum.SingleSelection.getValue() || mQuestionType == QuestionTypeEnum.MultiSelection.getValue()
				|| mQuestionType == QuestionTypeEnum.Judgement.getValue() || mQuestionType == QuestionTypeEnum.BlankFilling.getValue()) {
			holder.checkBtn.setSelected(paperQuestionEntity.isRight());
		}
		return convertView;
	}

	class ViewHolder {
		Button checkBtn;
	}
}
