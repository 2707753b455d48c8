/*
 * Read-only vote id and name pair, null unless filled from outside.
 */
package net.ralrivel.project.corelib.entity;

public class HomeTodoVoteEntity {

    private String voteId;
    private String voteName;

    public String getVoteId() {
        return voteId;
    }

    public String getVoteName() {
        return voteName;
    }
}
