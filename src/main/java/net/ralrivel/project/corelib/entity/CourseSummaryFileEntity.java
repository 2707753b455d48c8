/*
 * Read-only description of one attached file; fileType and fileSize are strings, so any numeric
 * meaning has to be parsed by the caller.
 */
package net.ralrivel.project.corelib.entity;

public class CourseSummaryFileEntity {

    private String fileType;
    private String ename;
    private String fileSize;
    private String filePath;

    public String getFileType() {
        return fileType;
    }

    public String getEname() {
        return ename;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }
}
