/*
 * Shows a course's catalog as an expandable tree of topics, chapters and activities, and tracks
 * which activity is current for the hosting CourseDetailActivity. onResume asks the presenter for
 * the catalog. Its success callback rebuilds the tree off the UI thread, picks the current
 * activity from a cached entry or from the server's last-visited activity, and then swaps the new
 * tree into the root layout on the UI thread. Clicking an activity, which needs sign-up, and
 * auto-resuming a cached one both hand the node to the host's loadResource. onLoadResourceSucc
 * moves the red highlight, and getNextNode walks mActivityNodeList in catalog order from
 * mCurrentNode.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.course.presenter.CourseDetailCatalogPresenter;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailCatalogPresenter;

/**
 * Must be hosted by a CourseDetailActivity, because several methods cast the host to that class to
 * report download availability and study state and to start loading resources.
 */
public class CourseDetailCatalogFragment
		extends BaseLazyFragment<ICourseDetailCatalogPresenter>
		implements ICourseDetailCatalogView, ISignChangeListener, TreeNode.TreeNodeClickListener {

	private FrameLayout mLayoutRootView;
	private AndroidTreeView mTreeView;
	private TreeNode mRootTreeNode;
	/**
	 * Holds every activity node of the latest tree in catalog order. For each topic, its direct
	 * activities come first, then the activities of each of its chapters. getNextNode and the
	 * highlight logic rely on this order.
	 */
	private List<TreeNode> mActivityNodeList;
	private CourseCatalogTopicNodeResultEntity mTopicNodeResultEntity;

	private int isSignUp; //是否已经报名了

	private String mProjectId;
	private String mUserId;
	private String mCourseId;
	/**
	 * trainId and trainTaskId identify the catalog requested on every onResume.
	 */
	private String mTrainId;
	private String mTrainTaskId;
	private String mTaskId;

	/**
	 * Starts as the cached entry passed in the arguments. Each activity click replaces it with the
	 * cache lookup for that activity, unless the lookup throws.
	 */
	private CacheEntity mCacheEntity;
	private ModuleTypeEnum moduleType;
	private CacheDao mCacheDao;

	//最后一次来到的节点
	private CourseCatalogTopicNodeResultEntity.Activity mCurrentActivity;

	//是否来自离线缓存
	private boolean isFromCache = false;

	/**
	 * Node of the activity treated as current. Highlighting and getNextNode read it, and it must
	 * point into the current mActivityNodeList for identity checks to work.
	 */
	private TreeNode mCurrentNode;

	@Override
	@NonNull
	protected ICourseDetailCatalogPresenter createPresenter() {
		return new CourseDetailCatalogPresenter(mActivity, this);
	}

	@Override
	@NonNull
	public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
		PiwikUtil.screen("课程详情/目录");
		PiwikUtil.event("course_detail_catalog_click");

		// The root is inflated and the arguments are read only once, so a recreated view reuses
		// the same layout and keeps all fields. The analytics calls above still fire on every
		// call.
		if (mLayoutRootView == null) {
			mLayoutRootView = (FrameLayout) inflater.inflate(R.layout.fragment_course_detail_catalog, null);

			// Starts with an empty tree; every successful load replaces the root node and the tree
			// view.
			mRootTreeNode = TreeNode.root();

			mTreeView = new AndroidTreeView(mActivity, mRootTreeNode);

			isSignUp = getArguments().getInt("isSignUp");
			mUserId = getCurrentUserId();
			mProjectId = getArguments().getString("projectId");
			mCourseId = getArguments().getString("courseId");
			mTrainId = getArguments().getString("trainId");
			mTrainTaskId = getArguments().getString("trainTaskId");
			mTaskId = getArguments().getString("taskId");
			mCacheEntity = (CacheEntity) getArguments().getSerializable("cacheEntity");
			moduleType = (ModuleTypeEnum) getArguments().getSerializable("moduleType");
			mCacheDao = new CacheDao(getActivity());

			//是否来自缓存
			isFromCache = ((CourseDetailActivity) getActivity()).getIsFromCache();
		}
		return mLayoutRootView;
	}

	@Override
	public synchronized void onFirstUserVisible() {
		Log.e("ddd", "dddds");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetches the catalog on every resume, so the tree is rebuilt each time the screen
		// returns to the foreground.
		getPresenter().getCourseDetailCatalog(mTrainId, mTrainTaskId);
	}

	/**
	 * 装载目录数据
	 */
	private View createTreeView() {
		mTreeView.setDefaultAnimation(true);

		// Assumes the tree view's view is a ViewGroup whose first child is also a ViewGroup
		// holding the rows. That inner group gets a 500 ms fade-in from alpha 0 to 1 as its layout
		// animation.
		ViewGroup vg1 = (ViewGroup) mTreeView.getView();
		ViewGroup vg2 = (ViewGroup) vg1.getChildAt(0);
		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setDuration(500);
		LayoutAnimationController lac = new LayoutAnimationController(alpha);
		lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
		vg2.setLayoutAnimation(new LayoutAnimationController(alpha));

		return vg1;
	}

	@Override
	public void onError(String msg) {
		AeduToastUtil.show(msg);
	}


	@SuppressLint("StaticFieldLeak")
	@Override
	public void onLoadCourseCategoryDataSucc(CourseCatalogTopicNodeResultEntity topicNodeResultEntity) {
		// An empty or missing catalog only dismisses the loading dialog and leaves any earlier
		// tree on screen.
		if (topicNodeResultEntity == null ||
				topicNodeResultEntity.getCourseStructure() == null ||
				topicNodeResultEntity.getCourseStructure().getTopics() == null ||
				topicNodeResultEntity.getCourseStructure().getTopics().size() == 0) {
			LoadingProgressDialog.cancelLoadingDialog();
			return;
		}

		//是否 显示下载icon
		((CourseDetailActivity) getActivity()).getIsExistedDownloadableResource(topicNodeResultEntity.getVexistedDownloadableResource());

		// A fresh list for each load, so nodes from an earlier tree drop out of getNextNode
		// lookups once the build runs.
		mActivityNodeList = new ArrayList<>();
		mTopicNodeResultEntity = topicNodeResultEntity;

		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// New root and tree view are created here; the old tree stays visible until
				// onPostExecute swaps in the new one.
				mRootTreeNode = TreeNode.root();
				mTreeView = new AndroidTreeView(mActivity, mRootTreeNode);
			}

			@Override
			protected Object doInBackground(Object[] objects) {
				Log.e("isFromCache", "" + isFromCache);
				if (mTopicNodeResultEntity == null ||
						mTopicNodeResultEntity.getCourseStructure() == null ||
						mTopicNodeResultEntity.getCourseStructure().getTopics() == null ||
						mTopicNodeResultEntity.getCourseStructure().getTopics().size() == 0) {
					return null;
				}
				String currentActivityId = null;
				// A cached entry's id takes priority over the server's last-visited activity id
				// when choosing which activity to mark as current.
				if (mCacheEntity != null && mCacheEntity.getId() != null) {
					currentActivityId = mCacheEntity.getId();
				} else {
					currentActivityId = mTopicNodeResultEntity.getCourseLastActivityDto() == null ? null : mTopicNodeResultEntity.getCourseLastActivityDto().getLastActivityId();
				}
				// Playback position of the last activity, or 0 when the server sent no
				// last-activity record. It is copied onto the matched activity.
				int position = mTopicNodeResultEntity.getCourseLastActivityDto() == null ? 0 : mTopicNodeResultEntity.getCourseLastActivityDto().getPosition();

				List<CourseCatalogTopicNodeResultEntity.Topic> topics = mTopicNodeResultEntity.getCourseStructure().getTopics();
				if (topics != null && topics.size() > 0) {

					CourseCatalogTopicNodeResultEntity.Activity lastVisitedActivity = null;
					TreeNode lastVisitedActivityNode = null;
					TreeNode firstTopicNode = null;

					for (final CourseCatalogTopicNodeResultEntity.Topic topicNodeEntity : topics) {
						CourseDetailCatalogViewHolder holder = new CourseDetailCatalogViewHolder(mActivity);
						TreeNode topicNode = new TreeNode(topicNodeEntity).setViewHolder(holder);
						mRootTreeNode.addChild(topicNode);
						topicNode.setExpanded(false);
						topicNode.setClickListener(CourseDetailCatalogFragment.this);
						if (firstTopicNode == null) {
							firstTopicNode = topicNode;
						}

						//主题 包含的活动列表
						if (topicNodeEntity.getActivitys() != null && topicNodeEntity.getActivitys().size() > 0) {
							for (final CourseCatalogTopicNodeResultEntity.Activity activity : topicNodeEntity.getActivitys()) {
								//活动等级 2级
								activity.setLevel(2);
								// Exam activities whose study state isn't "3" are set to "1"
								// before their rows are built.
								if (ActivityTypeEnum.Exam.getValue() == activity.getActivityType() && !"3".equals(activity.getStudyState())) {
									activity.setStudyState("1");
								}
								CourseDetailCatalogViewHolder viewHolder = new CourseDetailCatalogViewHolder(mActivity);
								TreeNode activityNode = new TreeNode(activity).setViewHolder(viewHolder);
								mActivityNodeList.add(activityNode);
								topicNode.addChild(activityNode);
								activityNode.setClickListener(CourseDetailCatalogFragment.this);

								//设置首次节点对象为第一个活动
								if (mCurrentActivity == null) {
									mCurrentActivity = activity;
									mCurrentNode = activityNode;
								}

								// A matching id expands the enclosing topic. When the data came
								// from the offline cache, the first match is not marked current in
								// its row. The flag is then cleared, so matches in later loads are
								// marked.
								if (currentActivityId != null && currentActivityId.equals(activity.getId())) {
									lastVisitedActivity = activity;
									lastVisitedActivityNode = activityNode;

									Log.e("isFromCache", "213 " + activity.getEname());
									if (isFromCache) {
									} else {
										viewHolder.setCurrent(true);
									}
									isFromCache = false;
									topicNode.setExpanded(true);
								} else {
									viewHolder.setCurrent(false);
								}

								// Runs after every activity once a match exists, so a match
								// anywhere overrides the first-activity default. With duplicate
								// ids, the last match wins.
								if (lastVisitedActivity != null) {
									mCurrentActivity = lastVisitedActivity;
									mCurrentNode = lastVisitedActivityNode;
									mCurrentActivity.setPosition(position);
								}
							}
						}

						//主题 包含的章节列表
						if (topicNodeEntity.getChildren() != null && topicNodeEntity.getChildren().size() > 0) {
							for (CourseCatalogTopicNodeResultEntity.Chapter chapter : topicNodeEntity.getChildren()) {
								TreeNode chapterNode = new TreeNode(chapter).setViewHolder(new CourseDetailCatalogViewHolder(mActivity));
								topicNode.addChild(chapterNode);
								// Chapters are always created expanded, so expanding their topic
								// shows their activities at once.
								chapterNode.setExpanded(true);
								chapterNode.setClickListener(CourseDetailCatalogFragment.this);
								//章节包含的活动列表
								if (chapter.getActivitys() != null && chapter.getActivitys().size() > 0) {
									for (CourseCatalogTopicNodeResultEntity.Activity activity : chapter.getActivitys()) {
										//活动等级 3级
										activity.setLevel(3);
										CourseDetailCatalogViewHolder viewHolder = new CourseDetailCatalogViewHolder(mActivity);
										TreeNode activityNode = new TreeNode(activity).setViewHolder(viewHolder);
										mActivityNodeList.add(activityNode);
										chapterNode.addChild(activityNode);
										activityNode.setClickListener(CourseDetailCatalogFragment.this);

										//设置首次节点对象为第一个活动
										if (mCurrentActivity == null) {
											mCurrentActivity = activity;
											mCurrentNode = activityNode;
										}

										if (currentActivityId != null && currentActivityId.equals(activity.getId())) {
											lastVisitedActivity = activity;
											lastVisitedActivityNode = activityNode;

											Log.e("isFromCache", "256 " + activity.getEname());
											if (isFromCache) {

											} else {
												viewHolder.setCurrent(true);
											}
											isFromCache = false;
											topicNode.setExpanded(true);
										} else {
											viewHolder.setCurrent(false);
										}

										if (lastVisitedActivity != null) {
											mCurrentActivity = lastVisitedActivity;
											mCurrentNode = lastVisitedActivityNode;
											mCurrentActivity.setPosition(position);
										}
									}
								}
							}
						}
					}
					// With no matching activity, the first topic is opened so the catalog does not
					// show fully collapsed.
					if (lastVisitedActivity == null && firstTopicNode != null) {
						firstTopicNode.setExpanded(true);
					}
					// With no last-visited match, a reload moves the current node onto the new
					// tree's node for the same activity, so getNextNode still finds its successor.
					if (lastVisitedActivity == null && mCurrentNode != null) {
						String currentId = ((CourseCatalogTopicNodeResultEntity.Activity) mCurrentNode.getValue()).getId();
						for (TreeNode activityNode : mActivityNodeList) {
							// Example: if the earlier current node held id "a7" and the rebuilt
							// list also contains "a7", mCurrentNode now points at the new node. If
							// it is absent, the old node is kept.
							if (currentId != null && currentId.equals(((CourseCatalogTopicNodeResultEntity.Activity) activityNode.getValue()).getId())) {
								mCurrentNode = activityNode;
							}
						}
					}
				}

				if (mCurrentNode != null && mCurrentNode.getValue() != null) {
					String name = ((CourseCatalogTopicNodeResultEntity.Activity) mCurrentNode.getValue()).getEname();
					Log.e("loadResource", "courseDetailCatalogFragmeng 共走了几遍===========  mCurrentNode" + name);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Object o) {
				super.onPostExecute(o);
				// A screen closed while the tree was built has nothing left to show it in.
				if (getActivity() == null) {
					return;
				}
				// Replaces whatever tree was shown before with the newly built one, filling the
				// root layout.
				mLayoutRootView.removeAllViews();
				mLayoutRootView.addView(createTreeView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Auto-resumes only when a cached entry with a subject id exists. That
						// entry's activity is looked up through the private getActivity(String)
						// overload, not Fragment.getActivity().
						if (mCacheEntity != null && mCacheEntity.getSubjectId() != null) {
							CourseCatalogTopicNodeResultEntity.Activity activity = getActivity(mCacheEntity.getId());
							if (activity != null) {
								for (int i = 0; i < mActivityNodeList.size(); i++) {
									// Assumes every activity node holds an activity with a
									// non-null id. The last node with an equal id becomes current.
									if (((CourseCatalogTopicNodeResultEntity.Activity) mActivityNodeList.get(i).getValue()).getId().equals(activity.getId())) {
										mCurrentNode = mActivityNodeList.get(i);
									}
								}
								// Video and audio activities start playing automatically; other
								// types load without autoplay.
								boolean autoPlay = false;
								if (ActivityTypeEnum.Video.getValue() == activity.getActivityType() ||
										ActivityTypeEnum.Mp3.getValue() == activity.getActivityType()) {
									autoPlay = true;
								}
								Log.e("currentNode", activity.getEname() + " autoPlay " + autoPlay + " isFromCache " + isFromCache + " mCurrentActivity " + mCurrentActivity.getEname());
								((CourseDetailActivity) mActivity).loadResource(mCurrentNode, autoPlay, activity.getActivityType(), activity.getId(), 0);
							}
						}
					}
				});
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Returns the current activity: the last-visited match, or else the first activity seen in the
	 * first build. It is null before any catalog with activities is built.
	 */
	public CourseCatalogTopicNodeResultEntity.Activity getFirstActivity() {
		return mCurrentActivity;
	}

	@Override
	public void onGetCourseDetailCatalogFailed(String msg) {
		AeduToastUtil.show(msg);
	}

	@Override
	public void onSignChanged(int isSignUp) {
		this.isSignUp = isSignUp;
	}

	@Override
	public void onGetBatchId(String batchId) {
		//未实现
	}

	@Override
	public void onGetBatchName(String batchName) {
		//未实现
	}

	@Override
	public void onGetParms(int mAuditState, int isNotPassed, int mMarkType, double credit) {
		//未实现
	}

	@Override
	public void onClick(TreeNode node, Object value) {
		// Topic and chapter clicks only rotate the row's arrow: 0 degrees when the node reports it
		// is expanded at click time, 90 otherwise.
		if (value instanceof CourseCatalogTopicNodeResultEntity.Topic) {
			PiwikUtil.event("course_detail_catalog_expand");
			View arrowView = node.getViewHolder().getView().findViewById(R.id.iv_arrow);
			arrowView.setRotation(node.isExpanded() ? 0f : 90f);
		} else if (value instanceof CourseCatalogTopicNodeResultEntity.Chapter) {
			PiwikUtil.event("course_detail_catalog_expand");
			View arrowView = node.getViewHolder().getView().findViewById(R.id.iv_arrow);
			arrowView.setRotation(node.isExpanded() ? 0f : 90f);
		} else if (value instanceof CourseCatalogTopicNodeResultEntity.Activity) {
			//判断是否加入课程
			if (BooleanEnum.True.getValue() != isSignUp) {
				AeduToastUtil.show("加入课程后 才能查看哟");
				return;
			}

			CourseCatalogTopicNodeResultEntity.Activity activity = (CourseCatalogTopicNodeResultEntity.Activity) value;
			try {
				// If the lookup throws, the exception is printed and mCacheEntity keeps its
				// earlier value.
				mCacheEntity = mCacheDao.findCacheById(activity.getId());
			} catch (Exception e) {
				e.printStackTrace();
			}

			//将学习状态传递
			((CourseDetailActivity) mActivity).getStudyState(activity.getStudyState());

			((CourseDetailActivity) mActivity).loadResource(node, true, activity.getActivityType(), activity.getId(), 0);
		}
	}

	/**
	 * Depth-first search in catalog order. A topic's direct activities are checked before its
	 * chapters, and the first id match is returned. Returns null when nothing matches. Needs a
	 * loaded catalog and non-null activity ids.
	 */
	private CourseCatalogTopicNodeResultEntity.Activity getActivity(String activityId) {
		List<CourseCatalogTopicNodeResultEntity.Topic> topics = mTopicNodeResultEntity.getCourseStructure().getTopics();
		if (topics != null && topics.size() > 0) {
			for (CourseCatalogTopicNodeResultEntity.Topic topicNodeEntity : topics) {
				if (topicNodeEntity.getActivitys() != null && topicNodeEntity.getActivitys().size() > 0) {
					for (CourseCatalogTopicNodeResultEntity.Activity activity : topicNodeEntity.getActivitys()) {
						if (activity.getId().equals(activityId)) {
							return activity;
						}
					}
				}

				if (topicNodeEntity.getChildren() != null && topicNodeEntity.getChildren().size() > 0) {
					for (CourseCatalogTopicNodeResultEntity.Chapter chapter : topicNodeEntity.getChildren()) {
						if (chapter.getActivitys() != null && chapter.getActivitys().size() > 0) {
							for (CourseCatalogTopicNodeResultEntity.Activity activity : chapter.getActivitys()) {
								if (activity.getId().equals(activityId)) {
									return activity;
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Recursively walks the layout and sets the given color on every TextView at any depth.
	 */
	private void setItemTextColor(ViewGroup layout, @ColorRes int colorId) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(ContextCompat.getColor(mActivity, colorId));
			} else if (child instanceof ViewGroup) {
				setItemTextColor((ViewGroup) child, colorId);
			}
		}
	}


	/**
	 * Moves the current-activity highlight. The old current row is reset to gray, then the new row
	 * is marked current and turned red.
	 */
	public void onLoadResourceSucc(TreeNode newNode) {

		if (mCurrentNode != null) {
			ViewGroup view = (ViewGroup) mCurrentNode.getViewHolder().getView();
			((CourseDetailCatalogViewHolder) mCurrentNode.getViewHolder()).setCurrent(false);
			setItemTextColor(view, R.color.gray_666666);
		}
		if (newNode == null) {
			// With no node given, the row is chosen from the server's last activity id, or else
			// the first activity for a new course. If that id matches no node, the previous
			// current node is re-highlighted. With an empty list, nothing is highlighted.
			if (mActivityNodeList != null && !mActivityNodeList.isEmpty()) {
				if (mTopicNodeResultEntity != null &&
						mTopicNodeResultEntity.getCourseLastActivityDto() != null &&
						mTopicNodeResultEntity.getCourseLastActivityDto().getLastActivityId() != null) {
					//根据服务器返回的最后学习节点信息
					for (int i = 0; i < mActivityNodeList.size(); i++) {
						CourseCatalogTopicNodeResultEntity.Activity activity = (CourseCatalogTopicNodeResultEntity.Activity) mActivityNodeList.get(i).getValue();
						// The last node with an equal id wins.
						if (mTopicNodeResultEntity.getCourseLastActivityDto().getLastActivityId().equals(activity.getId())) {
							mCurrentNode = mActivityNodeList.get(i);
						}
					}
				} else {         //新上课程
					mCurrentNode = mActivityNodeList.get(0);
				}
				ViewGroup view = (ViewGroup) mCurrentNode.getViewHolder().getView();
				((CourseDetailCatalogViewHolder) mCurrentNode.getViewHolder()).setCurrent(true);
				setItemTextColor(view, R.color.red_ff6b6b);
			}
		} else {
			mCurrentNode = newNode;
			ViewGroup view = (ViewGroup) mCurrentNode.getViewHolder().getView();
			((CourseDetailCatalogViewHolder) mCurrentNode.getViewHolder()).setCurrent(true);
			setItemTextColor(view, R.color.red_ff6b6b);
		}
	}

	public TreeNode getCurrentNode() {
		return mCurrentNode;
	}

	/**
	 * Returns the activity after the current one in catalog order, across topic and chapter
	 * boundaries. Nodes are compared by identity; a reload moves the current node onto the new
	 * tree. The result is null at the last activity or when nothing is current.
	 */
	public TreeNode getNextNode() {
		if (mActivityNodeList != null && !mActivityNodeList.isEmpty()) {
			for (int i = 0; i < mActivityNodeList.size(); i++) {
				TreeNode activityNode = mActivityNodeList.get(i);
				// Example: for nodes [a, b, c] with current b, returns c. With current c, the
				// bound check fails at index 2 and the method falls through to null.
				if (activityNode == mCurrentNode && i < mActivityNodeList.size() - 1) {
					return mActivityNodeList.get(i + 1);
				}
			}
		}
		return null;
	}

	/**
	 * Updates only the current row's view holder; with no current node it does nothing.
	 */
	public void setCurrentStudyState(String studyState) {
		if (mCurrentNode != null) {
			((CourseDetailCatalogViewHolder) mCurrentNode.getViewHolder()).setStudyState(studyState);
		}
	}
}
