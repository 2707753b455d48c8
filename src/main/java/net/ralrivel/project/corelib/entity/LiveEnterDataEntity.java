/*
 * Extends CommonEntity with the values used to enter a live session: a play URL, a live room id
 * and an int live state.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class LiveEnterDataEntity extends CommonEntity {
    private String livePlayUrl;
    private String liveRoomId;

    public String getLivePlayUrl() {
        return livePlayUrl;
    }

    public void setLivePlayUrl(String livePlayUrl) {
        this.livePlayUrl = livePlayUrl;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    /**
     * Declared after its accessors, which Java allows; it reads 0 until set.
     */
    private int liveState;

}
