/*
 * One to-do message entry: raw jsonData text, a read flag, a numeric type, a creation time and a
 * schedule id.
 */
package net.ralrivel.project.corelib.entity;

public class MessageTodoTaskListInfoEntity {

    /**
     * Kept as an unparsed string, so the reader must decode any structure inside it.
     */
    private String jsonData;
    private int readFlag;
    private int type;
    private String createTime;
    private String scheduleId;

    public String getJsonData() {
        return jsonData;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getScheduleId() {
        return scheduleId;
    }
}
