/*
 * Holds one node of a course catalogue tree. Each item carries identifiers, names, playback URLs
 * in several qualities, resource metadata, free and lock flags, local learning progress, cache
 * state and its children in childList. Fields are reached through plain getters and setters, and a
 * few of them have two setters. The transient treeNode links the item to a node of the tree view
 * widget, and toString prints a subset of fields and recurses into the children.
 */
package net.ralrivel.project.corelib.entity.huancun;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;

/**
 * 说明：目录／树Bean
 */

public class Chapter {

    /**
     * code, id and parentId are separate string fields. Nothing here links a child to its parent;
     * that happens only through childList or a parentId that callers set.
     */
    private String code;//第一级老师 id
    private String id;//第二级章 id
    private String name;//name，章名
    private String parentId;
    private String subjectId;
    /**
     * bqurl, hqurl, resourceUrlBq, resourceUrlHq and hqUrl are five independent fields. getHqurl
     * and getHqUrl differ only in case and read different values.
     */
    private String bqurl;
    private String hqurl;
    /**
     * loginFree and logoutFree are ints kept apart from the boolean isFree, and no accessor
     * derives one from another.
     */
    private int loginFree;
    private int logoutFree;
    private String url;//第三级课时地址

    /**
     * resourceSize and resourceTime are strings as received, not numbers.
     */
    private String resourceFormat;//资源格式
    private String resourceSize;//资源大小
    private String resourceTime;//资源时间
    private String resourceType;//资源类型
    private String resourceUrl;//资源url
    private String resourceUrlBq;//资源标清url
    private String resourceUrlHq;//资源高清url
    private String structureName;//结构名称
    private String subjectStructureId;//结构id
    /**
     * pageView and duration are strings, unlike the long duration in ChapterList, so numeric use
     * needs parsing by the caller.
     */
    private String pageView;
    private String duration;

    private boolean isShowView;
    private String chapterId;
    private String chapterCode;
    private String chapterName;
    private String knowledgeCode;
    private String knowledgeName;
    private String knowledgeId;
    private String resourceName;
    private String hqUrl;
    private int isLocked;
    //latest exit time
    private String exitTime;

    /**
     * freeClassChapterLists and netWorkTreeBeanList start null, unlike childList.
     */
    private List<FreeClassChapterList> freeClassChapterLists;
    private List<NetWorkTreeBean> netWorkTreeBeanList;
    /**
     * childList is package-private and starts as an empty list, so a fresh Chapter can take
     * children at once. setChildList can replace it with any list, null included.
     */
    List<Chapter> childList = new ArrayList<>();

    private String resourceId;//第三级课时 id
    /**
     * enable starts true, while the other boolean fields start false.
     */
    private boolean enable = true;//是否可用
    private boolean isChecked;//是否选中
    private boolean isFree; //是否免费
    /**
     * learnTime and exitPosition are ints, and learnCount is counted separately. This class never
     * updates any of them on its own.
     */
    private int learnTime;//本地日志中解析
    private String videoTime;//课时id对应的视频时长
    private int exitPosition;//本地日志中解析
    private int learnCount;
    private boolean hasVideo;
    private boolean cached;


    /**
     * fileSize is an int while bqSize and hqSize are longs, so only the latter two can hold sizes
     * above Integer.MAX_VALUE.
     */
    private int fileSize;
    private int seq;

    private long bqSize;//标清视频大小
    private long hqSize;//高清视频大小


    /**
     * transient keeps the view node out of Java serialization, and out of Gson by default. It must
     * therefore be set again after an item is rebuilt from stored data.
     */
    private transient TreeNode treeNode;


    //set get&toString


    public String getChapterName() {//章节名称
        return chapterName;
    }
    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public List<NetWorkTreeBean> getNetWorkTreeBeanList() {
        return netWorkTreeBeanList;
    }

    public void setNetWorkTreeBeanList(List<NetWorkTreeBean> netWorkTreeBeanList) {
        this.netWorkTreeBeanList = netWorkTreeBeanList;
    }

    public List<FreeClassChapterList> getFreeClassChapterLists() {
        return freeClassChapterLists;
    }

    public void setFreeClassChapterLists(List<FreeClassChapterList> freeClassChapterLists) {
        this.freeClassChapterLists = freeClassChapterLists;
    }

    /**
     * setChecked and setIsChecked both write isChecked, so either one can be used.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * setFree and setIsFree both write isFree.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }


    public String getResourceFormat() {
        return resourceFormat;
    }

    public void setResourceFormat(String resourceFormat) {
        this.resourceFormat = resourceFormat;
    }

    public String getResourceSize() {
        return resourceSize;
    }

    public void setResourceSize(String resourceSize) {
        this.resourceSize = resourceSize;
    }

    public String getResourceTime() {
        return resourceTime;
    }

    public void setResourceTime(String resourceTime) {
        this.resourceTime = resourceTime;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getResourceUrlBq() {
        return resourceUrlBq;
    }

    public void setResourceUrlBq(String resourceUrlBq) {
        this.resourceUrlBq = resourceUrlBq;
    }

    public String getResourceUrlHq() {
        return resourceUrlHq;
    }

    public void setResourceUrlHq(String resourceUrlHq) {
        this.resourceUrlHq = resourceUrlHq;
    }

    public String getStructureName() {
        return structureName;
    }

    public void setStructureName(String structureName) {
        this.structureName = structureName;
    }

    public String getSubjectStructureId() {
        return subjectStructureId;
    }

    public void setSubjectStructureId(String subjectStructureId) {
        this.subjectStructureId = subjectStructureId;
    }


    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public boolean isShowView() {
        return isShowView;
    }

    public void setShowView(boolean showView) {
        isShowView = showView;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getKnowledgeCode() {
        return knowledgeCode;
    }

    public void setKnowledgeCode(String knowledgeCode) {
        this.knowledgeCode = knowledgeCode;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getHqUrl() {
        return hqUrl;
    }

    public void setHqUrl(String hqUrl) {
        this.hqUrl = hqUrl;
    }


    public String getExitTime() {
        return exitTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getLoginFree() {
        return loginFree;
    }

    public void setLoginFree(int loginFree) {
        this.loginFree = loginFree;
    }

    public int getLogoutFree() {
        return logoutFree;
    }

    public void setLogoutFree(int logoutFree) {
        this.logoutFree = logoutFree;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Returns the live list, so children added through it belong to this item and appear in
     * toString.
     */
    public List<Chapter> getChildList() {
        return childList;
    }

    public void setChildList(List<Chapter> childList) {
        this.childList = childList;
    }

    /**
     * Stays null until setTreeNode is called, since nothing in this class creates the node.
     */
    public TreeNode getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(TreeNode treeNode) {
        this.treeNode = treeNode;
    }
    public String getBqurl() {
        return bqurl;
    }

    public void setBqurl(String bqurl) {
        this.bqurl = bqurl;
    }

    public String getHqurl() {
        return hqurl;
    }

    public void setHqurl(String hqurl) {
        this.hqurl = hqurl;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(int learnTime) {
        this.learnTime = learnTime;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getExitPosition() {
        return exitPosition;
    }

    public void setExitPosition(int exitPosition) {
        this.exitPosition = exitPosition;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public void setLearnCount(int learnCount) {
        this.learnCount = learnCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * getFileSize and setFileSize sit apart among other accessors but act on the same field.
     */
    public int getFileSize() {
        return fileSize;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public boolean isFree() {
        return isFree;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }


    /**
     * cached is a plain flag, and setting it only stores the value.
     */
    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }


    public long getBqSize() {
        return bqSize;
    }

    public void setBqSize(long bqSize) {
        this.bqSize = bqSize;
    }

    public long getHqSize() {
        return hqSize;
    }

    public void setHqSize(long hqSize) {
        this.hqSize = hqSize;
    }
    /**
     * Prints ids, URLs, free flags, name, parent, resource id, enable, checked, the whole
     * childList and treeNode. Child Chapters print through this same method, so the output grows
     * with the subtree, while the other fields are left out.
     */
    @Override
    public String toString() {
        return "Chapter{" +
                "id='" + id + '\'' +
                ", bqurl='" + bqurl + '\'' +
                ", code='" + code + '\'' +
                ", duration='" + duration + '\'' +
                ", hqurl='" + hqurl + '\'' +
                ", loginFree='" + loginFree + '\'' +
                ", logoutFree='" + logoutFree + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", resourceId='" + resourceId + '\'' +

                ", enable=" + enable +
                ", isChecked=" + isChecked +
                ", childList=" + childList +
                ", treeNode=" + treeNode +
                '}';
    }
}
