/*
 * Describes one compound event in a course video: its ids, a type code, a raw JSON payload, forced
 * and passed flags, an anchor, and a local answered flag. No field carries SerializedName, so JSON
 * keys must match the field names. Every value is stored and returned unchanged, with no checks.
 */
package net.ralrivel.project.corelib.entity;

public class CourseDetailInfoEntity {

    private String compoundId;

    private int etype;

    /**
     * The payload stays an unparsed JSON string that the consumer decodes.
     */
    private String jsonData;

    private int forced;

    private String compoundEventId;

    private int anchor;

    private int passed;

    /**
     * alreadyAnswer is false until something sets it, unless the JSON supplies an alreadyAnswer
     * key. Its accessors are isAlreadyAnswer and setAlreadyAnswer.
     */
    private boolean alreadyAnswer;

    public void setAlreadyAnswer(boolean alreadyAnswer) {
        this.alreadyAnswer = alreadyAnswer;
    }

    public boolean isAlreadyAnswer() {
        return alreadyAnswer;
    }

    public String getCompoundId() {
        return compoundId;
    }

    public void setCompoundId(String compoundId) {
        this.compoundId = compoundId;
    }

    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public String getCompoundEventId() {
        return compoundEventId;
    }

    public void setCompoundEventId(String compoundEventId) {
        this.compoundEventId = compoundEventId;
    }

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }
}
