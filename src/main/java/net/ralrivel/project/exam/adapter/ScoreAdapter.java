/*
 * Feeds an ExpandableListView with one group per entry of question type name to questions. Each
 * group header shows that type's total, number right and whole-number percentage, and each group
 * has one child row: a grid filled by ScoreChildAdapter with the group's questions. getGroup
 * builds a new QuestionTypeEntity on every call by walking the list to the position. getChild,
 * getGroupView and getChildView all get their data from it, so group order is the order of the
 * list passed in.
 */
package net.ralrivel.project.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.entity.exam.QuestionTypeEntity;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.exam.R;

/**
 * 文件描述：试题分数展示适配器
 */

public class ScoreAdapter extends BaseExpandableListAdapter{
	private Context mContext;
	private List<Map.Entry<String,List<PaperQuestionEntity>>> mExamPaperQuestionMapList;
	//数据源
	public ScoreAdapter(Context mContext,List<Map.Entry<String,List<PaperQuestionEntity>>> mExamPaperQuestionMapList) {
		super();
		this.mContext = mContext;
		// The list is held as passed in, not copied, and may be null.
		this.mExamPaperQuestionMapList = mExamPaperQuestionMapList;
	}

	@Override
	public int getGroupCount() {
		// A null list gives zero groups.
		return mExamPaperQuestionMapList==null?0:mExamPaperQuestionMapList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each non-null entry has one child, because the group's whole question list goes into a
		// single grid row.
		Map.Entry<String,List<PaperQuestionEntity>> map = mExamPaperQuestionMapList.get(groupPosition);
		if(map == null){
			return 0;
		}
		map.getValue();//获取试题不同类型的
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		QuestionTypeEntity questionTypeEntity = new QuestionTypeEntity();
		int i=0;
		int trueNum = 0;
		// Walks the entries up to groupPosition. A position past the end returns a new entity on
		// which no setter was called.
		Iterator<Map.Entry<String,List<PaperQuestionEntity>>> mapListIterator = mExamPaperQuestionMapList.iterator();
		while(mapListIterator.hasNext()){
			Map.Entry<String,List<PaperQuestionEntity>> mapItem = mapListIterator.next();
			if (i==groupPosition){
				String key = mapItem.getKey();//获取试题类型的名字
				questionTypeEntity.setName(key);
				List<PaperQuestionEntity> paperQuestionList = mapItem.getValue();
				if(paperQuestionList!=null&&!paperQuestionList.isEmpty()){
					questionTypeEntity.setTotalNum(paperQuestionList.size());
					questionTypeEntity.setChildDataList(paperQuestionList);
					// Right answers are counted only within this group.
					Iterator mPaperQuestionListIterator = paperQuestionList.iterator();
					while (mPaperQuestionListIterator.hasNext()){
						PaperQuestionEntity item = (PaperQuestionEntity) mPaperQuestionListIterator.next();
						if(item.isRight()){
							trueNum++;
						}
					}
					questionTypeEntity.setRightNum(trueNum);
					int TotalNum = questionTypeEntity.getTotalNum();
					// TotalNum is at least 1 here because the list was checked to be non-empty.
					// The rate is truncated: 3 right of 4 gives 75, 1 of 3 gives 33.
					questionTypeEntity.setRightRate(trueNum*100/TotalNum);
				}else {
					// An empty or null group gets a total of 0. Its name, right count, rate and
					// child list stay as the new entity left them.
					questionTypeEntity.setTotalNum(0);
				}
				break;
			}
			i++;
		}
		return  questionTypeEntity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		QuestionTypeEntity itemType = (QuestionTypeEntity) getGroup(groupPosition);
		List<PaperQuestionEntity> childList = itemType.getChildDataList();
		if(childList!=null&&!childList.isEmpty()){
			// Each group has one child, so childPosition is 0 and the group's first question is
			// returned.
			return childList.get(childPosition);
		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions only, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder mGroupHolder = null;
		// The row is inflated and its views looked up only when no recycled view is given. A
		// recycled row gets its holder back from the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.work_do_score_group_item,null);
            mGroupHolder = new GroupViewHolder();
			mGroupHolder.topicTotal = (TextView) convertView.findViewById(R.id.topic_total);
			mGroupHolder.trueNumber= (TextView) convertView.findViewById(R.id.true_number);
			mGroupHolder.truePrecent= (TextView) convertView.findViewById(R.id.true_percent);
			mGroupHolder.groupName= (TextView) convertView.findViewById(R.id.work_do_score_group_name);
			mGroupHolder.imageViewDown = (ImageView) convertView.findViewById(R.id.imageview_down);
			mGroupHolder.imageViewUp = (ImageView) convertView.findViewById(R.id.imageview_up);
			convertView.setTag(mGroupHolder);
		}else {
			mGroupHolder = (GroupViewHolder) convertView.getTag();
		}
		QuestionTypeEntity entity = (QuestionTypeEntity) getGroup(groupPosition);
		mGroupHolder.topicTotal.setText(String.valueOf(entity.getTotalNum()));
		mGroupHolder.trueNumber.setText(String.valueOf(entity.getRightNum()));
		mGroupHolder.truePrecent.setText(String.valueOf(entity.getRightRate())+"%");
		mGroupHolder.groupName.setText(entity.getName());
		// Both arrows are set on every bind so that a recycled row never keeps the arrow of its
		// earlier group.
		if (isExpanded){
			mGroupHolder.imageViewUp.setVisibility(View.VISIBLE);
			mGroupHolder.imageViewDown.setVisibility(View.GONE);
		}else {
			mGroupHolder.imageViewDown.setVisibility(View.VISIBLE);
			mGroupHolder.imageViewUp.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		 ChildViewHolder mChildHolder = null;
		if(convertView ==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.work_do_score_child_item,null);
            mChildHolder = new ChildViewHolder();
			mChildHolder.mGridView = (GridViewForScrollView) convertView.findViewById(R.id.gridview);
			convertView.setTag(mChildHolder);
		}else {
			mChildHolder = (ChildViewHolder) convertView.getTag();
		}
		QuestionTypeEntity itemType = (QuestionTypeEntity) getGroup(groupPosition);
		List<PaperQuestionEntity> childList = itemType.getChildDataList();
		// A new ScoreChildAdapter is made on every bind for this group's question list.
		ScoreChildAdapter mAdapter = new ScoreChildAdapter(mContext,childList);
		mChildHolder.mGridView.setAdapter(mAdapter);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected, so the list does not treat a tap on the grid row as a
		// child click.
		return false;
	}
    //groupview的视图view
	class GroupViewHolder{
		/**
		 * These hold the group's total, number right and percent.
		 */
		TextView topicTotal,trueNumber,truePrecent;
		TextView groupName;
		ImageView imageViewUp,imageViewDown;//箭头方向的图片
	}
	//childview的gridview的视图
	class ChildViewHolder{
		GridViewForScrollView mGridView;
	}

}
