/*
 * Holds one summary string; the field is package-private, so code in the same package can bypass
 * the accessors.
 */
package net.ralrivel.project.corelib.entity;

public class StudyMapSummaryEntity{
    String summaryData;

    public String getSummaryData() {
        return summaryData;
    }

    public void setSummaryData(String summaryData) {
        this.summaryData = summaryData;
    }
}
