/*
 * Lists project categories with a code, a Chinese label, a short alias and a virtual flag. Codes 1
 * to 3 have virtual set to false, while codes 11 to 13 are marked virtual. parse maps a code back
 * to its constant.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum ProjectCategoryEnum implements IDictionary {
    Project(1, "项目", "xm",false),
    StudyMap(2, "学习地图", "xxdt",false),
    SpecialTopic(3, "专题", "zt",false),

    CourseCenter(11,"课程中心","kczx",true),
    Live(12,"直播课","zbk",true),
    Exam(13,"考试任务","ksrw",true)
    ;

    /**
     * The field named vaule holds the code that getValue returns for the IDictionary contract.
     */
    private final int vaule;
    private final String label;
    private final String alias; // 别名
    private final boolean virtual; // 是否是 虚拟 的上课分类

    ProjectCategoryEnum(int value, String label, String alias, boolean virtual){
        this.vaule = value;
        this.label = label;
        this.alias = alias;
        this.virtual = virtual;
    }

    @Override
    public int getValue() {
        return this.vaule;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isVirtual() {
        return virtual;
    }

    /**
     * Codes 4 to 10 are unused, so parse of any of them, as of 0 or 14, returns null; only 1, 2,
     * 3, 11, 12 and 13 resolve.
     */
    public static ProjectCategoryEnum parse(int value){
        ProjectCategoryEnum result = null;
        switch (value){
            case 1:{
                result = Project;
                break;
            }
            case 2:{
                result = StudyMap;
                break;
            }
            case 3:{
                result = SpecialTopic;
                break;
            }

            case 11:{
                result = CourseCenter;
                break;
            }
            case 12:{
                result = Live;
                break;
            }
            case 13:{
                result = Exam;
                break;
            }
        }

        return result;
    }

    public static List<ProjectCategoryEnum> getEnumValues(){
        return Arrays.asList(ProjectCategoryEnum.values());
    }
}
