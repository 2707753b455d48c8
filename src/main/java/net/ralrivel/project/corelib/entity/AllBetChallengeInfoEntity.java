/*
 * One challenge record, with its id, an etype code and the list of participating users, all
 * exposed only through getters.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class AllBetChallengeInfoEntity {

    private int etype;
    private List<ChallengeUserEntity> challengerUserList;
    private String id;

    public int getEtype() {
        return etype;
    }

    public List<ChallengeUserEntity> getChallengerUserList() {
        return challengerUserList;
    }

    public String getId() {
        return id;
    }
}
