/*
 * Describes one team challenge: its time span, countdown, participating teams, outcome fields,
 * state, type, id and the creating org code. Every value is stored exactly as set, and no method
 * derives one from another. remainingDate is not computed from startTime and endTime, which stay
 * unparsed strings, and winner and resultSet are independent ints, so callers must keep them
 * consistent.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class TeamChallengeInfoEntity {

    private String endTime;//对抗完结时间
    private String startTime;//对抗开始时间
    /**
     * An int that is 0 until set, so an unset countdown reads the same as zero days.
     */
    private int remainingDate;//对抗倒计时天数
    private List<TeamChallengeUserInfoEntity> challengerOrgList;//对抗团队列表
    private String resultDetail;//	成员组队状态
    private String title;//	对抗主题
    private int winner;//	获胜团队的Twd
    /**
     * Held as text; it must be converted before any arithmetic, with null handled.
     */
    private String wager;//	对抗赌注，即对抗课时
    private int resultSet;//	对抗胜负的Tid
    private int state;//	当前对抗的状态
    private int etype;//	对抗类型
    private String id;//	对抗主键
    /**
     * No check ties this value to any entry in challengerOrgList.
     */
    private String createOrgCode;

    /**
     * 获取createOrgCode
     */
    public String getCreateOrgCode() {
        return createOrgCode;
    }

    /**
     * 设置createOrgCode
     */
    public void setCreateOrgCode(String createOrgCode) {
        this.createOrgCode = createOrgCode;
    }

    /**
     * 获取winner
     */
    public int getWinner() {
        return winner;
    }

    /**
     * 设置winner
     */
    public void setWinner(int winner) {
        this.winner = winner;
    }

    /**
     * 获取resultDetail
     */
    public String getResultDetail() {
        return resultDetail;
    }

    /**
     * 设置resultDetail
     */
    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    /**
     * 获取endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * 设置endTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 获取etype
     */
    public int getEtype() {
        return etype;
    }

    /**
     * 设置etype
     */
    public void setEtype(int etype) {
        this.etype = etype;
    }

    /**
     * 获取id
     */
    public String getId() {
        return id;
    }

    /**
     * 设置id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取remainingDate
     */
    public int getRemainingDate() {
        return remainingDate;
    }

    /**
     * 设置remainingDate
     */
    public void setRemainingDate(int remainingDate) {
        this.remainingDate = remainingDate;
    }

    /**
     * 获取resultSet
     */
    public int getResultSet() {
        return resultSet;
    }

    /**
     * 设置resultSet
     */
    public void setResultSet(int resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * 获取startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 设置startTime
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * 获取state
     */
    public int getState() {
        return state;
    }

    /**
     * 设置state
     */
    public void setState(int state) {
        // Any int is accepted; no transition between states is checked.
        this.state = state;
    }

    /**
     * 获取title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取wager
     */
    public String getWager() {
        return wager;
    }

    /**
     * 设置wager
     */
    public void setWager(String wager) {
        this.wager = wager;
    }

    /**
     * 获取challengerOrgList
     */
    public List<TeamChallengeUserInfoEntity> getChallengerOrgList() {
        // Returns the stored list reference, or null if it was never set.
        return challengerOrgList;
    }

    /**
     * 设置challengerOrgList
     */
    public void setChallengerOrgList(List<TeamChallengeUserInfoEntity> challengerOrgList) {
        this.challengerOrgList = challengerOrgList;
    }
}
