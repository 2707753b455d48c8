/*
 * A vote reply: options held as VoteGetDataInfoEntity items, titles and subtitles, a maxChoose
 * int, a type, ids and a state, with the inherited status fields. Only state can change after
 * creation.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.vote.VoteGetDataInfoEntity;

public class VoteGetDataAllEntity extends CommonEntity {

    private int state;
    /**
     * maxChoose is stored as given; this class does not compare it with the size of
     * voteOptionList.
     */
    private int maxChoose;
    private int etype;
    private String id;
    private List<VoteGetDataInfoEntity> voteOptionList;
    /**
     * title and voteTitle, and subtitle and voteSubtitle, are separate fields with their own
     * getters, and neither of a pair is derived from the other.
     */
    private String title;
    private String voteTitle;
    private String userVoteId;
    private String subtitle;
    private String voteSubtitle;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMaxChoose() {
        return maxChoose;
    }

    public int getEtype() {
        return etype;
    }

    public String getId() {
        return id;
    }

    public List<VoteGetDataInfoEntity> getVoteOptionList() {
        return voteOptionList;
    }

    public String getTitle() {
        return title;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public String getUserVoteId() {
        return userVoteId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getVoteSubtitle() {
        return voteSubtitle;
    }
}
