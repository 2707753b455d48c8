/*
 * Extends CommonEntity with start and end times kept as unparsed strings, readable only and never
 * assigned inside this class.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CommonVoteMiddleEntity extends CommonEntity {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
