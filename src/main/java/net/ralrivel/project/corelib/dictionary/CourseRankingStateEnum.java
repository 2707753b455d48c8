/*
 * Ranks the state of a chosen course as not yet studied, being studied or standard reached, codes
 * 1 to 3, and maps a code back with paras, which returns null for any other code.
 */
package net.ralrivel.project.corelib.dictionary;

/**
 * 排行状态枚举类
 */
public enum CourseRankingStateEnum implements IDictionary{
	//选课未学习
	NotStudy(1, "选课未学习"),
	//选课学习中
	StudyIng(2, "选课学习中"),
	//选课已达标
	StudyFinished(3, "选课已达标");
	
	private int value;
	private String label;
	
	private CourseRankingStateEnum(int value, String label) {
		this.value = value;
		this.label = label;
	}
	
	@Override
	public int getValue() {
        return value;
    }
	
	@Override
	public String getLabel() {
        return label;
    }
	
	public static CourseRankingStateEnum paras(int value){
		CourseRankingStateEnum state = null;
		switch(value){
		case 1:
			state = NotStudy;
			break;
		case 2:
			state = StudyIng;
			break;
		case 3:
			state = StudyFinished;
			break;
		}
		return state;
	}

}
