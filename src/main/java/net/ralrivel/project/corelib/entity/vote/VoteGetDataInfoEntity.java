/*
 * Serializable vote option with content, image URL, its own id and the vote id. Only the check
 * flag has a setter, so it is the one value callers change.
 */
package net.ralrivel.project.corelib.entity.vote;

import java.io.Serializable;

public class VoteGetDataInfoEntity implements Serializable {

    private String content;
    /**
     * Defaults to false until setCheck is called.
     */
    private boolean check;
    private String imageUrl;
    private String id;
    private String voteId;

    public String getContent() {
        return content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getVoteId() {
        return voteId;
    }
}
