/*
 * Lists the kinds of data in a study report, such as course, exam, live and Q&A, as codes 1 to 7
 * with labels. parse recovers the constant from a stored code.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 学习报告数据类型
 */
public enum StudyReportEnum implements IDictionary {

	Course(1,"课程学习数据"),
	Exam(2,"考试学习数据"),
	Live(3,"直播学习数据"),
	Ask(4,"问答学习数据"),
	QuestionAndVote(5,"问卷和投票"),
	Project(6,"项目"),
	Resource(7,"知识");
	
	private int value;
    private String label;
    
    /**
     * 构造函数。
     */
    private StudyReportEnum(int value, String label) {
        this.value = value;
        this.label = label;
    };

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getLabel() {
		return label;
	}
	
	/**
	 * The explicit switch must stay in step with the constants. Codes outside 1 to 7 leave result
	 * null, for example 0 or 8 both return null.
	 */
	public static StudyReportEnum parse(int value) {
        StudyReportEnum result = null;
        
        switch (value) {
            case 1:
                result = Course;
                break;
                
            case 2:
                result = Exam;
                break;
            
            case 3:
                result = Live;
                break;
                
            case 4:
                result = Ask;
                break;
                
            case 5:
                result = QuestionAndVote;
                break;
                
            case 6:
                result = Project;
                break;
                
            case 7:
                result = Resource;
                break;
                
            default:
                break;
        }
        
        return result;
    }
    
    /**
     * This returns a fixed-size list view in declaration order, rebuilt from a fresh values()
     * array on each call.
     */
    public static List<StudyReportEnum> getEnumValues() {
        return Arrays.asList(StudyReportEnum.values());
    }
    
}
