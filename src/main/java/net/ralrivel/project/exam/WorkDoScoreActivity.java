/*
 * Shows the result summary after an exam. initDatas reads the grouped questions as JSON from the
 * DataHolder singleton and the exam name and time used from the Intent, so it must run before
 * initView, which reads that data. initView counts right, unanswered and wrong questions, fills
 * the summary TextViews and the percentage, and passes the map's entries to ScoreAdapter, which
 * shows them as an expandable list. The end time shown is the device clock when the screen is
 * built.
 */
package net.ralrivel.project.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.exam.adapter.ScoreAdapter;
import net.ralrivel.project.exam.dataholder.DataHolder;

public class WorkDoScoreActivity<IAeduMvpPresenter> extends BaseActivity implements View.OnClickListener {

	private ExpandableListView mExpandableListView;
	private ScoreAdapter mAdapter;
	private Button mFlaseParse,mAllParse;
	private HashMap<String,List<PaperQuestionEntity>> mExamPaperQuestionMap;//处理后的（选择题还是简答题分类后的）试题list集合
	private TextView mTopicTotal,mRightNumber,mWrongNumber,mNoAnswer,mExamEndTime;
	private TextView mTopicTotalUp,mRightPercent,mExamType,mUseTime;
	private ArrayList<PaperQuestionEntity> mPaperQuestionList;
	private String praticeName,answerTime;
	@Override
	public void onCreateAfter(Bundle savedInstanceState) {
		super.onCreateAfter(savedInstanceState);
		setContentView(R.layout.activity_work_do_score);
		initDatas();
		initView();
	}

	/**
	 * Inside this class the simple name IAeduMvpPresenter means the class's own type parameter, so
	 * the presenter interface has to be named with its full package here.
	 */
	@Override
	protected net.ralrivel.aedu.mvp.IAeduMvpPresenter createPresenter() {
		// No presenter is created; the screen only shows data it is given at start.
		return null;
	}

	private void initDatas() {
		Intent intent = getIntent();
		String strJson = DataHolder.getInstance().getQuestionMapJson();
		TypeToken<LinkedHashMap<String, List<PaperQuestionEntity>>> typeToken = new TypeToken<LinkedHashMap<String, List<PaperQuestionEntity>>>() {
		};
		// Gson builds a LinkedHashMap, which is a HashMap, so the cast holds. The groups keep the
		// order their keys have in the JSON, and the list below keeps that order too.
		mExamPaperQuestionMap = (HashMap<String, List<PaperQuestionEntity>>) GsonUtil.fromJson(strJson,typeToken.getType());
		mPaperQuestionList = DataHolder.getInstance().getPaperQuestionList();
		// The "name" extra is shown as the exam type and the "time" extra as the time used.
		praticeName = intent.getStringExtra("name");
		answerTime = intent.getStringExtra("time");
	}

	private void initView() {
		mTopicTotal = (TextView) findViewById(R.id.topic_total);
		mRightNumber = (TextView) findViewById(R.id.true_number);
		mWrongNumber = (TextView) findViewById(R.id.flase_number);
		mNoAnswer = (TextView) findViewById(R.id.no_answer);
		mExamEndTime = (TextView) findViewById(R.id.exam_end_time);
		mTopicTotalUp = (TextView) findViewById(R.id.topic_total_big);
		mRightPercent = (TextView) findViewById(R.id.true_percent);
		mExamType = (TextView) findViewById(R.id.exam_type);
		mUseTime = (TextView) findViewById(R.id.use_time);
		mFlaseParse = (Button) findViewById(R.id.flase_parse);
		mAllParse = (Button) findViewById(R.id.all_parse);
		mNoAnswer = (TextView) findViewById(R.id.no_answer);
		mFlaseParse.setOnClickListener(this);
		mAllParse.setOnClickListener(this);
		mExpandableListView = (ExpandableListView) findViewById(R.id.expandablelistview);
		// The counters stay 0 when the map is null or empty, so every summary view then shows
		// zero.
		int totalTopic = 0,trueTopic = 0,noAnswerTopic = 0;
		List<Map.Entry<String,List<PaperQuestionEntity>>> mExamPaperQuestionMapList = null;
		if(mExamPaperQuestionMap!=null&&!mExamPaperQuestionMap.isEmpty()){
			// The entries are copied into a list so the adapter can reach each group by its
			// position.
			mExamPaperQuestionMapList = new ArrayList(mExamPaperQuestionMap.entrySet());
			Iterator<Map.Entry<String,List<PaperQuestionEntity>>> mapListIterator = mExamPaperQuestionMapList.iterator();
			while(mapListIterator.hasNext()){
				Map.Entry<String,List<PaperQuestionEntity>> mapItem = mapListIterator.next();
				List<PaperQuestionEntity> mList = mapItem.getValue();
				if(mList!=null&&!mList.isEmpty()){
					for(int i = 0;i<mList.size();i++){
						PaperQuestionEntity entity = mList.get(i);
						// A question marked right counts as right. Otherwise it is unanswered only
						// if none of its options is checked.
						if(mList.get(i).isRight()){
							trueTopic++;
						}else{
							boolean isChecked = false;
							List<PaperOptionEntity> list = entity.getOptions();
							// A question with null or empty options never sets isChecked, so it
							// counts as unanswered.
							if(list!=null&&!list.isEmpty()){
								for (int j = 0;j<list.size();j++){
									if (entity.getOptions().get(j).isChecked()){
										isChecked= true;
										break;
									}
								}
							}
							if(isChecked==false){
								noAnswerTopic++;
							}

						}
					}
					// Only non-empty groups add to the total; a null or empty group adds nothing.
					totalTopic+=mList.size();
				}
			}
		}
		// If the map was null or empty this list is null, and the adapter then reports zero
		// groups.
		mAdapter = new ScoreAdapter(this,mExamPaperQuestionMapList);
		mTopicTotal.setText(String.valueOf(totalTopic));
		mRightNumber.setText(String.valueOf(trueTopic));
		// Wrong is what remains: 10 total, 6 right and 1 unanswered give 3 wrong.
		int wrongTopic = totalTopic-trueTopic-noAnswerTopic;
		mWrongNumber.setText(String.valueOf(wrongTopic));
		mTopicTotalUp.setText(String.valueOf(totalTopic)+"道");
		// Integer division cuts off the fraction: 6 of 10 gives 60, 2 of 3 gives 66. A total of
		// zero shows 0 instead of dividing by zero.
		mRightPercent.setText(String.valueOf(totalTopic == 0 ? 0 : trueTopic*100/totalTopic)+"%");
		mExamType.setText(praticeName);
		mNoAnswer.setText(String.valueOf(noAnswerTopic));
		mUseTime.setText(answerTime);
		mExpandableListView.setAdapter(mAdapter);
		mExpandableListView.setGroupIndicator(null);
		//设置考试结束时间
		mExamEndTime.setText(time());

	}

	//格式化时间
	private String time(){
		Date date=new Date();//获取当前系统时间；
		// The pattern gives a 24-hour time in the device's default time zone.
		DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(date);//通过format按照df里指定的格式来格式化；out就是字符串了；
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Opens WorkDoExamParseActivity with the given questions, a flag that the user's answers are
	 * included, and the parse type chosen by the caller.
	 */
	private void startParse(ArrayList<PaperQuestionEntity> paperQuestionList, int parseType) {
		Intent intent = new Intent(this, WorkDoExamParseActivity.class);
		intent.putExtra("paperQuestionList", paperQuestionList);
		intent.putExtra("isContainUserAnswer", true);
		intent.putExtra("parseType", parseType);
		startActivity(intent);
	}
}
