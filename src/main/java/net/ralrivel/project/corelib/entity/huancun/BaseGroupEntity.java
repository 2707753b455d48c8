package net.ralrivel.project.corelib.entity.huancun;

/**
 * A cached group (subject, profession and level) as the cache screens group their chapters;
 * ChapterList keeps the values.
 */
public abstract class BaseGroupEntity {

    public abstract String getLevelId();

    public abstract void setLevelId(String levelId);

    public abstract String getProfessionId();

    public abstract void setProfessionId(String professionId);

    public abstract String getLevelName();

    public abstract void setLevelName(String levelName);

    public abstract String getProfessionName();

    public abstract void setProfessionName(String professionName);

    public abstract String getSubjectName();

    public abstract void setSubjectName(String subjectName);

    public abstract String getSubjectId();

    public abstract void setSubjectId(String subjectId);
}
