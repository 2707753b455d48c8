/*
 * Holds the Gson-mapped result of a course structure request: the course structure, the course's
 * last-activity record and an int flag. CourseStructure carries three separate structures. The
 * first is a flat list of OrderedActivitys. The second is a list of Topic, each holding Chapter
 * children, and both hold Activity lists. The third is a TopicMapping whose fields are keyed by
 * fixed identifiers. Activity adds client-side fields that Gson leaves at their initializer values
 * when the JSON lacks them, plus a transient TreeNode link. Every nested type is Serializable, so
 * the whole graph can go through Java serialization; the transient TreeNode is left out of that
 * stream.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;

/**
 * Each annotated field is filled by Gson from the JSON key named in its annotation. An absent key
 * leaves object fields null and int fields 0, so callers must null-check courseStructure and
 * courseLastActivityDto before walking into them.
 */
public class CourseCatalogTopicNodeResultEntity extends CommonEntity implements Serializable{

	/**
	 * Root of the three structures. It is null when the response has no courseStructure key, and
	 * then every getter chain below it starts from null.
	 */
	@SerializedName("courseStructure")
	private CourseStructure courseStructure;

	/**
	 * Filled from the courseLastActivityDto key. Its own fields carry no annotations, so they bind
	 * by field name under the Gson instance's naming policy.
	 */
	@SerializedName("courseLastActivityDto")
	private CourseLastActivityDto courseLastActivityDto;

	//是否存在可缓存的资源
	@SerializedName("existedDownloadableResource")
	private  int  vexistedDownloadableResource;

	/**
	 * The annotation binds this field to the JSON key without the leading v. The JSON value must
	 * be numeric because the field is an int, not a boolean. An absent key leaves 0.
	 */
	public void setVexistedDownloadableResource(int vexistedDownloadableResource) {
		this.vexistedDownloadableResource = vexistedDownloadableResource;
	}

	/**
	 * Returns the raw int from JSON. This class applies no meaning to particular values, so
	 * callers decide which values count as true.
	 */
	public int getVexistedDownloadableResource() {
		return vexistedDownloadableResource;
	}

	public CourseLastActivityDto getCourseLastActivityDto() {
		return courseLastActivityDto;
	}

	public void setCourseLastActivityDto(CourseLastActivityDto courseLastActivityDto) {
		this.courseLastActivityDto = courseLastActivityDto;
	}

	public CourseStructure getCourseStructure() {
		return courseStructure;
	}

	public void setCourseStructure(CourseStructure courseStructure) {
		this.courseStructure = courseStructure;
	}

	/**
	 * Plain holder for the three structures. Nothing here links or cross-checks them, so an
	 * activity can appear in orderedActivitys, in a topic or chapter, or in several of these at
	 * once.
	 */
	public static class CourseStructure implements Serializable {

		/**
		 * List order is the order of the JSON array. Nothing here sorts by sequence, so a caller
		 * that needs sequence order must sort itself.
		 */
		@SerializedName("orderedActivitys")
		private List<OrderedActivitys> orderedActivitys;

		/**
		 * Holds only the entries whose keys match the literals declared in TopicMapping. Every
		 * other key under topicMapping is dropped by Gson.
		 */
		@SerializedName("topicMapping")
		private TopicMapping topicMapping;

		/**
		 * Top level of the topic tree. Each Topic holds Chapter children, and a Chapter has no
		 * children field, so the tree stops two levels down.
		 */
		@SerializedName("topics")
		private List<Topic> topics;

		public TopicMapping getTopicMapping() {
			return topicMapping;
		}

		public void setTopicMapping(TopicMapping topicMapping) {
			this.topicMapping = topicMapping;
		}

		public List<OrderedActivitys> getOrderedActivitys() {
			return orderedActivitys;
		}

		public void setOrderedActivitys(List<OrderedActivitys> orderedActivitys) {
			this.orderedActivitys = orderedActivitys;
		}

		public List<Topic> getTopics() {
			return topics;
		}

		public void setTopics(List<Topic> topics) {
			this.topics = topics;
		}
	}

	/**
	 * Uses the same activity keys as Activity, minus resourceTransformedUrl,
	 * supportOfflineDownload and the client-side fields. Those JSON keys are ignored when parsed
	 * into this type.
	 */
	public static class OrderedActivitys implements Serializable {

		/**
		 * Kept as an int here, while activityTypeEnum and activityTypeLabel hold the string forms.
		 * Nothing in this class keeps the three in step.
		 */
		@SerializedName("activityType")
		private int activityType;

		@SerializedName("activityTypeEnum")
		private String activityTypeEnum;

		@SerializedName("activityTypeIcon")
		private String activityTypeIcon;

		@SerializedName("activityTypeLabel")
		private String activityTypeLabel;

		@SerializedName("courseId")
		private String courseId;

		@SerializedName("courseTopicId")
		private String courseTopicId;

		@SerializedName("ename")
		private String ename;

		/**
		 * An int, not a boolean, so the JSON value must be numeric. An absent key gives 0.
		 */
		@SerializedName("ended")
		private int ended;

		@SerializedName("examForced")
		private boolean examForced;

		@SerializedName("examLimited")
		private boolean examLimited;

		@SerializedName("id")
		private String id;

		/**
		 * Held as a raw string and never parsed here. Gson's String adapter rejects a JSON object
		 * or array at this key, so the server must send it as a string.
		 */
		@SerializedName("jsonData")
		private String jsonData;

		/**
		 * Carried as delivered. No type in this file sorts or compares by it.
		 */
		@SerializedName("sequence")
		private int sequence;

		//targetId 对应的学习状态
		@SerializedName("studyState")
		private String studyState;

		/**
		 * studyState describes this id, so the two are read as a pair.
		 */
		@SerializedName("targetId")
		private String targetId;

		/**
		 * An int, so a JSON number outside the int range makes Gson fail the whole parse instead
		 * of clamping. No unit is given here.
		 */
		@SerializedName("resourceDownloadSize")
		private  int        resourceDownloadSize;

		@SerializedName("resourceDownloadUrl")
		private  String      resourceDownloadUrl;

		/**
		 * Setters exist so callers can overwrite values after parsing. They do no validation.
		 */
		public void setResourceDownloadUrl(String resourceDownloadUrl) {
			this.resourceDownloadUrl = resourceDownloadUrl;
		}

		public void setResourceDownloadSize(int resourceDownloadSize) {
			this.resourceDownloadSize = resourceDownloadSize;
		}

		public String getResourceDownloadUrl() {
			return resourceDownloadUrl;
		}

		public int getResourceDownloadSize() {
			return resourceDownloadSize;
		}

		public String getStudyState() {
			return studyState;
		}

		public void setStudyState(String studyState) {
			this.studyState = studyState;
		}

		public int getActivityType() {
			return activityType;
		}

		public void setActivityType(int activityType) {
			this.activityType = activityType;
		}

		public String getActivityTypeEnum() {
			return activityTypeEnum;
		}

		public void setActivityTypeEnum(String activityTypeEnum) {
			this.activityTypeEnum = activityTypeEnum;
		}

		public String getActivityTypeIcon() {
			return activityTypeIcon;
		}

		public void setActivityTypeIcon(String activityTypeIcon) {
			this.activityTypeIcon = activityTypeIcon;
		}

		public String getActivityTypeLabel() {
			return activityTypeLabel;
		}

		public void setActivityTypeLabel(String activityTypeLabel) {
			this.activityTypeLabel = activityTypeLabel;
		}

		public String getCourseId() {
			return courseId;
		}

		public void setCourseId(String courseId) {
			this.courseId = courseId;
		}

		public String getCourseTopicId() {
			return courseTopicId;
		}

		public void setCourseTopicId(String courseTopicId) {
			this.courseTopicId = courseTopicId;
		}

		public String getEname() {
			return ename;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public int getEnded() {
			return ended;
		}

		public void setEnded(int ended) {
			this.ended = ended;
		}

		public boolean isExamForced() {
			return examForced;
		}

		public void setExamForced(boolean examForced) {
			this.examForced = examForced;
		}

		public boolean isExamLimited() {
			return examLimited;
		}

		public void setExamLimited(boolean examLimited) {
			this.examLimited = examLimited;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getJsonData() {
			return jsonData;
		}

		public void setJsonData(String jsonData) {
			this.jsonData = jsonData;
		}

		public int getSequence() {
			return sequence;
		}

		public void setSequence(int sequence) {
			this.sequence = sequence;
		}

		public String getTargetId() {
			return targetId;
		}

		public void setTargetId(String targetId) {
			this.targetId = targetId;
		}
	}

	/**
	 * A topic can hold activities directly in activitys and also under its chapters. The two lists
	 * are independent, so a walker that wants every activity must visit both.
	 */
	public static class Topic implements Serializable {

		@SerializedName("activitys")
		private List<Activity> activitys;

		/**
		 * Typed as Chapter, not Topic, so Gson maps only one child level. Deeper nesting in the
		 * JSON, if any, has no field to land in.
		 */
		@SerializedName("children")
		private List<Chapter> children;

		@SerializedName("courseId")
		private String courseId;

		@SerializedName("dummy")
		private int dummy;

		@SerializedName("elevel")
		private int elevel;

		@SerializedName("ename")
		private String ename;

		@SerializedName("id")
		private String id;

		/**
		 * A plain id string. No reference to a parent object is resolved here, so parent lookup is
		 * the caller's job, by matching ids.
		 */
		@SerializedName("parentId")
		private String parentId;

		@SerializedName("sequence")
		private int sequence;

		public String getCourseId() {
			return courseId;
		}

		public void setCourseId(String courseId) {
			this.courseId = courseId;
		}

		public int getDummy() {
			return dummy;
		}

		public void setDummy(int dummy) {
			this.dummy = dummy;
		}

		public int getElevel() {
			return elevel;
		}

		public void setElevel(int elevel) {
			this.elevel = elevel;
		}

		public String getEname() {
			return ename;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getParentId() {
			return parentId;
		}

		public void setParentId(String parentId) {
			this.parentId = parentId;
		}

		public int getSequence() {
			return sequence;
		}

		public void setSequence(int sequence) {
			this.sequence = sequence;
		}

		public List<Activity> getActivitys() {
			return activitys;
		}

		public void setActivitys(List<Activity> activitys) {
			this.activitys = activitys;
		}

		public List<Chapter> getChildren() {
			return children;
		}

		public void setChildren(List<Chapter> children) {
			this.children = children;
		}
	}

	/**
	 * Same header keys as Topic, plus activityIds. Chapter has no children list, so it is a tree
	 * leaf apart from its activities.
	 */
	public static class Chapter implements Serializable {
		/**
		 * Parsed independently of activitys. Nothing checks that these ids match the Activity
		 * objects in the list or appear in the same order.
		 */
		@SerializedName("activityIds")
		private List<String> activityIds;

		@SerializedName("activitys")
		private List<Activity> activitys;

		@SerializedName("courseId")
		private String courseId;

		@SerializedName("dummy")
		private int dummy;

		@SerializedName("elevel")
		private int elevel;

		@SerializedName("ename")
		private String ename;

		@SerializedName("id")
		private String id;

		@SerializedName("parentId")
		private String parentId;

		@SerializedName("sequence")
		private int sequence;

		public String getCourseId() {
			return courseId;
		}

		public void setCourseId(String courseId) {
			this.courseId = courseId;
		}

		public int getDummy() {
			return dummy;
		}

		public void setDummy(int dummy) {
			this.dummy = dummy;
		}

		public int getElevel() {
			return elevel;
		}

		public void setElevel(int elevel) {
			this.elevel = elevel;
		}

		public String getEname() {
			return ename;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getParentId() {
			return parentId;
		}

		public void setParentId(String parentId) {
			this.parentId = parentId;
		}

		public int getSequence() {
			return sequence;
		}

		public void setSequence(int sequence) {
			this.sequence = sequence;
		}

		public List<String> getActivityIds() {
			return activityIds;
		}

		public void setActivityIds(List<String> activityIds) {
			this.activityIds = activityIds;
		}

		public List<Activity> getActivitys() {
			return activitys;
		}

		public void setActivitys(List<Activity> activitys) {
			this.activitys = activitys;
		}
	}

	/**
	 * Parsed activity plus client-only state. The annotated fields come from JSON. The unannotated
	 * ones start at their initializers because Gson creates this static nested class through its
	 * implicit no-arg constructor.
	 */
	public static class Activity implements Serializable {
		/**
		 * Starts at 0 and has no annotation. It keeps 0 unless the JSON carries a key matching the
		 * field name or a caller sets it.
		 */
		private int position=0;

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		@SerializedName("activityType")
		private int activityType;

		@SerializedName("activityTypeEnum")
		private String activityTypeEnum;

		@SerializedName("activityTypeIcon")
		private String activityTypeIcon;

		@SerializedName("activityTypeLabel")
		private String activityTypeLabel;

		@SerializedName("courseId")
		private String courseId;

		@SerializedName("courseTopicId")
		private String courseTopicId;

		@SerializedName("ename")
		private String ename;

		@SerializedName("ended")
		private int ended;

		@SerializedName("examForced")
		private boolean examForced;

		@SerializedName("examLimited")
		private boolean examLimited;

		@SerializedName("id")
		private String id;

		@SerializedName("jsonData")
		private String jsonData;

		@SerializedName("sequence")
		private int sequence;

		//targetId 对应的学习状态
		@SerializedName("studyState")
		private String studyState;

		@SerializedName("targetId")
		private String targetId;

		/**
		 * Has no initializer, so it starts at 0. It is only set through setLevel; nothing in this
		 * class derives it from elevel or from tree depth.
		 */
		private int level;

		@SerializedName("resourceDownloadSize")
		private  int        resourceDownloadSize;

		@SerializedName("resourceDownloadUrl")
		private  String     resourceDownloadUrl;

		/**
		 * Exists only on Activity; OrderedActivitys and the mapping activity types drop this key.
		 */
		@SerializedName("resourceTransformedUrl")
		private  String     resourceTransformedUrl;

		//缓存状态
		private  int cachState=-1;

		/**
		 * An int flag from JSON, 0 when absent. Nothing in this class ties it to cachState or the
		 * download fields.
		 */
		@SerializedName("supportOfflineDownload")
		private int supportOfflineDownload;

		/**
		 * Starts at 0 and is changed only through setNum.
		 */
		private int num=0;

		public void setSupportOfflineDownload(int supportOfflineDownload) {
			this.supportOfflineDownload = supportOfflineDownload;
		}

		public int getSupportOfflineDownload() {
			return supportOfflineDownload;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		/**
		 * Starts true, so a freshly parsed activity is enabled unless a caller turns it off.
		 */
		private boolean enable=true;
		// 对应的树节点，不参与序列化
		private transient TreeNode treeNode;

		/**
		 * A primitive, so it starts false. The setter is named setIsChecked while the getter is
		 * isChecked.
		 */
		private boolean isChecked;

		/**
		 * Null until setTreeNode is called. Being transient, the field is also skipped by Gson's
		 * default settings and comes back null after Java deserialization, so callers must re-link
		 * it.
		 */
		public TreeNode getTreeNode() {
			return treeNode;
		}

		/**
		 * Stores the reference only. The TreeNode is not told about this activity, so any back
		 * link must be set on the node separately.
		 */
		public void setTreeNode(TreeNode treeNode) {
			this.treeNode = treeNode;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setIsChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		public boolean isEnable() {
			return enable;
		}

		public void setEnable(boolean enable) {
			this.enable = enable;
		}

		/**
		 * Returns -1 until a caller sets a state. This holds even for an activity restored through
		 * Java serialization if it was never set before writing.
		 */
		public int getCachState() {
			return cachState;
		}

		/**
		 * Accepts any int; no range is checked here.
		 */
		public void setCachState(int cachState) {
			this.cachState = cachState;
		}

		public void setResourceTransformedUrl(String resourceTransformedUrl) {
			this.resourceTransformedUrl = resourceTransformedUrl;
		}

		public String getResourceTransformedUrl() {
			return resourceTransformedUrl;
		}

		public void setResourceDownloadSize(int resourceDownloadSize) {
			this.resourceDownloadSize = resourceDownloadSize;
		}

		public void setResourceDownloadUrl(String resourceDownloadUrl) {
			this.resourceDownloadUrl = resourceDownloadUrl;
		}

		public int getResourceDownloadSize() {
			return resourceDownloadSize;
		}

		public String getResourceDownloadUrl() {
			return resourceDownloadUrl;
		}

		public String getStudyState() {
			return studyState;
		}

		public void setStudyState(String studyState) {
			this.studyState = studyState;
		}

		public int getActivityType() {
			return activityType;
		}

		public void setActivityType(int activityType) {
			this.activityType = activityType;
		}

		public String getActivityTypeEnum() {
			return activityTypeEnum;
		}

		public void setActivityTypeEnum(String activityTypeEnum) {
			this.activityTypeEnum = activityTypeEnum;
		}

		public String getActivityTypeIcon() {
			return activityTypeIcon;
		}

		public void setActivityTypeIcon(String activityTypeIcon) {
			this.activityTypeIcon = activityTypeIcon;
		}

		public String getActivityTypeLabel() {
			return activityTypeLabel;
		}

		public void setActivityTypeLabel(String activityTypeLabel) {
			this.activityTypeLabel = activityTypeLabel;
		}

		public String getCourseId() {
			return courseId;
		}

		public void setCourseId(String courseId) {
			this.courseId = courseId;
		}

		public String getCourseTopicId() {
			return courseTopicId;
		}

		public void setCourseTopicId(String courseTopicId) {
			this.courseTopicId = courseTopicId;
		}

		public String getEname() {
			return ename;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public int getEnded() {
			return ended;
		}

		public void setEnded(int ended) {
			this.ended = ended;
		}

		public boolean isExamForced() {
			return examForced;
		}

		public void setExamForced(boolean examForced) {
			this.examForced = examForced;
		}

		public boolean isExamLimited() {
			return examLimited;
		}

		public void setExamLimited(boolean examLimited) {
			this.examLimited = examLimited;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getJsonData() {
			return jsonData;
		}

		public void setJsonData(String jsonData) {
			this.jsonData = jsonData;
		}

		public int getSequence() {
			return sequence;
		}

		public void setSequence(int sequence) {
			this.sequence = sequence;
		}

		public String getTargetId() {
			return targetId;
		}

		public void setTargetId(String targetId) {
			this.targetId = targetId;
		}

		/**
		 * Only writes the field. Callers that build a tree from topics and chapters must set it
		 * per depth themselves.
		 */
		public void setLevel(int level) {
			this.level = level;
		}

		public int getLevel() {
			return level;
		}
	}

	/**
	 * Each field is bound to one fixed literal key. Gson fills a field only when the topicMapping
	 * object contains exactly that key, so a response keyed by other identifiers leaves all three
	 * fields null.
	 */
	public static class TopicMapping implements Serializable {

		/**
		 * Filled only when this exact key is present, otherwise null.
		 */
		@SerializedName("1a40ec20-4669-4ba2-88d3-20f04ef3e3bc")
		private TopicNode topicNode;

		/**
		 * Same rule: set only when this literal key occurs, null otherwise.
		 */
		@SerializedName("3fd73566-4635-40ee-af50-f1cb8afa9157")
		private LeafNode leafNode;

		/**
		 * Same rule for the chapter-shaped entry: set only when this literal key occurs.
		 */
		@SerializedName("407ccf8c-fc85-4b96-9783-98c308aef154")
		private ChapterNode chapterNode;

		public LeafNode getLeafNode() {
			return leafNode;
		}

		public void setLeafNode(LeafNode leafNode) {
			this.leafNode = leafNode;
		}

		public TopicNode getTopicNode() {
			return topicNode;
		}

		public void setTopicNode(TopicNode topicNode) {
			this.topicNode = topicNode;
		}

		public ChapterNode getChapterNode() {
			return chapterNode;
		}

		public void setChapterNode(ChapterNode chapterNode) {
			this.chapterNode = chapterNode;
		}

		/**
		 * Mirrors Chapter's keys but holds ActivitysX items. This keeps the mapping's activities
		 * separate from the Activity objects that carry client-side state.
		 */
		public static class ChapterNode implements Serializable {

			@SerializedName("activityIds")
			private List<String> activityIds;

			/**
			 * The element type is ActivitysX, so these items have no studyState, resource or
			 * client-side fields even when the JSON sends them.
			 */
			@SerializedName("activitys")
			private List<ActivitysX> activitys;

			@SerializedName("courseId")
			private String courseId;

			@SerializedName("dummy")
			private int dummy;

			@SerializedName("elevel")
			private int elevel;

			@SerializedName("ename")
			private String ename;

			@SerializedName("id")
			private String id;

			@SerializedName("parentId")
			private String parentId;

			@SerializedName("sequence")
			private int sequence;

			public String getCourseId() {
				return courseId;
			}

			public void setCourseId(String courseId) {
				this.courseId = courseId;
			}

			public int getDummy() {
				return dummy;
			}

			public void setDummy(int dummy) {
				this.dummy = dummy;
			}

			public int getElevel() {
				return elevel;
			}

			public void setElevel(int elevel) {
				this.elevel = elevel;
			}

			public String getEname() {
				return ename;
			}

			public void setEname(String ename) {
				this.ename = ename;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getParentId() {
				return parentId;
			}

			public void setParentId(String parentId) {
				this.parentId = parentId;
			}

			public int getSequence() {
				return sequence;
			}

			public void setSequence(int sequence) {
				this.sequence = sequence;
			}

			public List<String> getActivityIds() {
				return activityIds;
			}

			public void setActivityIds(List<String> activityIds) {
				this.activityIds = activityIds;
			}

			public List<ActivitysX> getActivitys() {
				return activitys;
			}

			public void setActivitys(List<ActivitysX> activitys) {
				this.activitys = activitys;
			}

			/**
			 * Activity keys without studyState and the resource fields. Those JSON keys are
			 * ignored when parsing into this type.
			 */
			public static class ActivitysX implements Serializable {

				@SerializedName("activityType")
				private int activityType;

				@SerializedName("activityTypeEnum")
				private String activityTypeEnum;

				@SerializedName("activityTypeIcon")
				private String activityTypeIcon;

				@SerializedName("activityTypeLabel")
				private String activityTypeLabel;

				@SerializedName("courseId")
				private String courseId;

				@SerializedName("courseTopicId")
				private String courseTopicId;

				@SerializedName("ename")
				private String ename;

				@SerializedName("ended")
				private int ended;

				@SerializedName("examForced")
				private boolean examForced;

				@SerializedName("examLimited")
				private boolean examLimited;

				@SerializedName("id")
				private String id;

				/**
				 * Same rule as elsewhere: the JSON value must be a string, because an object here
				 * fails the parse.
				 */
				@SerializedName("jsonData")
				private String jsonData;

				@SerializedName("sequence")
				private int sequence;

				@SerializedName("targetId")
				private String targetId;

				public int getActivityType() {
					return activityType;
				}

				public void setActivityType(int activityType) {
					this.activityType = activityType;
				}

				public String getActivityTypeEnum() {
					return activityTypeEnum;
				}

				public void setActivityTypeEnum(String activityTypeEnum) {
					this.activityTypeEnum = activityTypeEnum;
				}

				public String getActivityTypeIcon() {
					return activityTypeIcon;
				}

				public void setActivityTypeIcon(String activityTypeIcon) {
					this.activityTypeIcon = activityTypeIcon;
				}

				public String getActivityTypeLabel() {
					return activityTypeLabel;
				}

				public void setActivityTypeLabel(String activityTypeLabel) {
					this.activityTypeLabel = activityTypeLabel;
				}

				public String getCourseId() {
					return courseId;
				}

				public void setCourseId(String courseId) {
					this.courseId = courseId;
				}

				public String getCourseTopicId() {
					return courseTopicId;
				}

				public void setCourseTopicId(String courseTopicId) {
					this.courseTopicId = courseTopicId;
				}

				public String getEname() {
					return ename;
				}

				public void setEname(String ename) {
					this.ename = ename;
				}

				public int getEnded() {
					return ended;
				}

				public void setEnded(int ended) {
					this.ended = ended;
				}

				public boolean isExamForced() {
					return examForced;
				}

				public void setExamForced(boolean examForced) {
					this.examForced = examForced;
				}

				public boolean isExamLimited() {
					return examLimited;
				}

				public void setExamLimited(boolean examLimited) {
					this.examLimited = examLimited;
				}

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getJsonData() {
					return jsonData;
				}

				public void setJsonData(String jsonData) {
					this.jsonData = jsonData;
				}

				public int getSequence() {
					return sequence;
				}

				public void setSequence(int sequence) {
					this.sequence = sequence;
				}

				public String getTargetId() {
					return targetId;
				}

				public void setTargetId(String targetId) {
					this.targetId = targetId;
				}
			}
		}

		/**
		 * Mirrors Topic's header keys but has no activitys list. Any activities under this entry
		 * are reached only through its Children items.
		 */
		public static class TopicNode implements Serializable {

			/**
			 * Typed as Children, which has no children field of its own, so only one level under
			 * this node is mapped.
			 */
			@SerializedName("children")
			private List<Children> children;

			@SerializedName("courseId")
			private String courseId;

			@SerializedName("dummy")
			private int dummy;

			@SerializedName("elevel")
			private int elevel;

			@SerializedName("ename")
			private String ename;

			@SerializedName("id")
			private String id;

			@SerializedName("parentId")
			private String parentId;

			@SerializedName("sequence")
			private int sequence;

			public String getCourseId() {
				return courseId;
			}

			public void setCourseId(String courseId) {
				this.courseId = courseId;
			}

			public int getDummy() {
				return dummy;
			}

			public void setDummy(int dummy) {
				this.dummy = dummy;
			}

			public int getElevel() {
				return elevel;
			}

			public void setElevel(int elevel) {
				this.elevel = elevel;
			}

			public String getEname() {
				return ename;
			}

			public void setEname(String ename) {
				this.ename = ename;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getParentId() {
				return parentId;
			}

			public void setParentId(String parentId) {
				this.parentId = parentId;
			}

			public int getSequence() {
				return sequence;
			}

			public void setSequence(int sequence) {
				this.sequence = sequence;
			}

			public List<Children> getChildren() {
				return children;
			}

			public void setChildren(List<Children> children) {
				this.children = children;
			}

			/**
			 * Same shape as Chapter but holds Activitys items. The activityIds and activitys lists
			 * are parsed independently with no consistency check.
			 */
			public static class Children implements Serializable {

				@SerializedName("activityIds")
				private List<String> activityIds;

				@SerializedName("activitys")
				private List<Activitys> activitys;

				@SerializedName("courseId")
				private String courseId;

				@SerializedName("dummy")
				private int dummy;

				@SerializedName("elevel")
				private int elevel;

				@SerializedName("ename")
				private String ename;

				@SerializedName("id")
				private String id;

				@SerializedName("parentId")
				private String parentId;

				@SerializedName("sequence")
				private int sequence;

				public String getCourseId() {
					return courseId;
				}

				public void setCourseId(String courseId) {
					this.courseId = courseId;
				}

				public int getDummy() {
					return dummy;
				}

				public void setDummy(int dummy) {
					this.dummy = dummy;
				}

				public int getElevel() {
					return elevel;
				}

				public void setElevel(int elevel) {
					this.elevel = elevel;
				}

				public String getEname() {
					return ename;
				}

				public void setEname(String ename) {
					this.ename = ename;
				}

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getParentId() {
					return parentId;
				}

				public void setParentId(String parentId) {
					this.parentId = parentId;
				}

				public int getSequence() {
					return sequence;
				}

				public void setSequence(int sequence) {
					this.sequence = sequence;
				}

				public List<String> getActivityIds() {
					return activityIds;
				}

				public void setActivityIds(List<String> activityIds) {
					this.activityIds = activityIds;
				}

				public List<Activitys> getActivitys() {
					return activitys;
				}

				public void setActivitys(List<Activitys> activitys) {
					this.activitys = activitys;
				}

				/**
				 * Same keys as ActivitysX, as a separate class. Neither type converts to the other
				 * or to Activity, so copying between them is field by field.
				 */
				public static class Activitys implements Serializable {

					@SerializedName("activityType")
					private int activityType;

					@SerializedName("activityTypeEnum")
					private String activityTypeEnum;

					@SerializedName("activityTypeIcon")
					private String activityTypeIcon;

					@SerializedName("activityTypeLabel")
					private String activityTypeLabel;

					@SerializedName("courseId")
					private String courseId;

					@SerializedName("courseTopicId")
					private String courseTopicId;

					@SerializedName("ename")
					private String ename;

					@SerializedName("ended")
					private int ended;

					@SerializedName("examForced")
					private boolean examForced;

					@SerializedName("examLimited")
					private boolean examLimited;

					@SerializedName("id")
					private String id;

					@SerializedName("jsonData")
					private String jsonData;

					/**
					 * Delivered as-is; this type neither orders nor validates it.
					 */
					@SerializedName("sequence")
					private int sequence;

					@SerializedName("targetId")
					private String targetId;

					public int getActivityType() {
						return activityType;
					}

					public void setActivityType(int activityType) {
						this.activityType = activityType;
					}

					public String getActivityTypeEnum() {
						return activityTypeEnum;
					}

					public void setActivityTypeEnum(String activityTypeEnum) {
						this.activityTypeEnum = activityTypeEnum;
					}

					public String getActivityTypeIcon() {
						return activityTypeIcon;
					}

					public void setActivityTypeIcon(String activityTypeIcon) {
						this.activityTypeIcon = activityTypeIcon;
					}

					public String getActivityTypeLabel() {
						return activityTypeLabel;
					}

					public void setActivityTypeLabel(String activityTypeLabel) {
						this.activityTypeLabel = activityTypeLabel;
					}

					public String getCourseId() {
						return courseId;
					}

					public void setCourseId(String courseId) {
						this.courseId = courseId;
					}

					public String getCourseTopicId() {
						return courseTopicId;
					}

					public void setCourseTopicId(String courseTopicId) {
						this.courseTopicId = courseTopicId;
					}

					public String getEname() {
						return ename;
					}

					public void setEname(String ename) {
						this.ename = ename;
					}

					public int getEnded() {
						return ended;
					}

					public void setEnded(int ended) {
						this.ended = ended;
					}

					public boolean isExamForced() {
						return examForced;
					}

					public void setExamForced(boolean examForced) {
						this.examForced = examForced;
					}

					public boolean isExamLimited() {
						return examLimited;
					}

					public void setExamLimited(boolean examLimited) {
						this.examLimited = examLimited;
					}

					public String getId() {
						return id;
					}

					public void setId(String id) {
						this.id = id;
					}

					public String getJsonData() {
						return jsonData;
					}

					public void setJsonData(String jsonData) {
						this.jsonData = jsonData;
					}

					public int getSequence() {
						return sequence;
					}

					public void setSequence(int sequence) {
						this.sequence = sequence;
					}

					public String getTargetId() {
						return targetId;
					}

					public void setTargetId(String targetId) {
						this.targetId = targetId;
					}
				}
			}
		}

		/**
		 * Header fields only, with no children or activity lists. Any such arrays under this key
		 * in the JSON are dropped.
		 */
		public static class LeafNode implements Serializable {

			@SerializedName("courseId")
			private String courseId;

			@SerializedName("dummy")
			private int dummy;

			@SerializedName("elevel")
			private int elevel;

			@SerializedName("ename")
			private String ename;

			@SerializedName("id")
			private String id;

			@SerializedName("parentId")
			private String parentId;

			@SerializedName("sequence")
			private int sequence;

			public String getCourseId() {
				return courseId;
			}

			public void setCourseId(String courseId) {
				this.courseId = courseId;
			}

			public int getDummy() {
				return dummy;
			}

			public void setDummy(int dummy) {
				this.dummy = dummy;
			}

			public int getElevel() {
				return elevel;
			}

			public void setElevel(int elevel) {
				this.elevel = elevel;
			}

			public String getEname() {
				return ename;
			}

			public void setEname(String ename) {
				this.ename = ename;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getParentId() {
				return parentId;
			}

			public void setParentId(String parentId) {
				this.parentId = parentId;
			}

			public int getSequence() {
				return sequence;
			}

			public void setSequence(int sequence) {
				this.sequence = sequence;
			}
		}
	}

	/**
	 * Plain record of the course's last activity. None of its fields has an annotation, so the
	 * JSON keys must match the Gson instance's naming of these field names.
	 */
	public static class CourseLastActivityDto implements Serializable {
		/**
		 * A String here, while Activity.activityType is an int. Comparing the two needs an
		 * explicit conversion.
		 */
		private String activityType;
		/**
		 * A String, like the activity id fields, so matching it against an activity must use
		 * equals, not ==.
		 */
		private String lastActivityId;
		/**
		 * An int with no initializer, so it is 0 when the JSON key is absent. Zero is therefore
		 * indistinguishable from a missing value.
		 */
		private int position;

		public String getActivityType() {
			return activityType;
		}

		public void setActivityType(String activityType) {
			this.activityType = activityType;
		}

		public String getLastActivityId() {
			return lastActivityId;
		}

		public void setLastActivityId(String lastActivityId) {
			this.lastActivityId = lastActivityId;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}
}
