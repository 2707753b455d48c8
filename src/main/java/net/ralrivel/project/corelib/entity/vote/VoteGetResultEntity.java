/*
 * Read-only vote result extending CommonEntity: a title, a state int and a list of
 * VoteGetResultInfoEntity, one entry per option.
 */
package net.ralrivel.project.corelib.entity.vote;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class VoteGetResultEntity extends CommonEntity {

    private String voteTitle;
    private List<VoteGetResultInfoEntity> voteStatList;
    private int state;

    public String getVoteTitle() {
        return voteTitle;
    }

    public List<VoteGetResultInfoEntity> getVoteStatList() {
        return voteStatList;
    }

    public int getState() {
        return state;
    }
}
