/*
 * Lists interaction activity types with a numeric code and a Chinese display label. parse turns a
 * code back into a constant and never returns null, unlike the parse methods of the other enums
 * here, because an unknown code resolves to GVideo.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * Codes are not contiguous: 3 is unused, the numbering jumps from 13 to 97, 98 and 99, and
 * Evaluating uses 9999, so the code cannot serve as an ordinal or array index.
 */
public enum InteractionActivityTypeEnum implements IDictionary {

    GVideo(1,"音视频资源"),
    Etext(2,"文本资源"),
    Webpage(4,"网页资源"),
    OnlineExam(5,"在线考试"),
    OnlineWork(6,"在线作业"),
    Exam3(7,"在线练习"),
    SimulationExam(8,"模拟考试"),
    OfflineActivity(9,"线下活动"),
    EsayExam(10,"简易测试"),
    Discuss(11,"主题讨论"),
    GroupDiscuss(12,"小组讨论"),
    HomeWork(13,"命题作业"),
    TEST(97,"随堂练习"),
    Question(98,"问答"),
    Signin(99,"签到"),
    Evaluating(9999,"评教");

    private int value;
    private String label;

    InteractionActivityTypeEnum(int value, String label){
        this.value = value;
        this.label = label;
    }

    public int getValue(){
        return value;
    }

    public String getLabel(){
        return label;
    }

    public static InteractionActivityTypeEnum parse(int value){
        // GVideo is the starting value and stays in place for every code without a case, so
        // parse(3) and parse(100) both return GVideo, the same as parse(1); callers cannot tell an
        // unknown code from a real GVideo code.
        InteractionActivityTypeEnum result = InteractionActivityTypeEnum.GVideo;
        switch (value){
            case 1:{
                result = InteractionActivityTypeEnum.GVideo;
                break;
            }
            case 2:{
                result = InteractionActivityTypeEnum.Etext;
                break;
            }
            case 4:{
                result = InteractionActivityTypeEnum.Webpage;
                break;
            }
            case 5:{
                result = InteractionActivityTypeEnum.OnlineExam;
                break;
            }
            case 6:{
                result = InteractionActivityTypeEnum.OnlineWork;
                break;
            }
            case 7:{
                result = InteractionActivityTypeEnum.Exam3;
                break;
            }
            case 8:{
                result = InteractionActivityTypeEnum.SimulationExam;
                break;
            }
            case 9:{
                result = InteractionActivityTypeEnum.OfflineActivity;
                break;
            }
            case 10:{
                result = InteractionActivityTypeEnum.EsayExam;
                break;
            }
            case 11:{
                result = InteractionActivityTypeEnum.Discuss;
                break;
            }
            case 12:{
                result = InteractionActivityTypeEnum.GroupDiscuss;
                break;
            }
            case 13:{
                result = InteractionActivityTypeEnum.HomeWork;
                break;
            }
            case 97:{
                result = InteractionActivityTypeEnum.TEST;
                break;
            }
            // Code 98 resolves to Question.
            case 98:{
                result = InteractionActivityTypeEnum.Question;
                break;
            }
            case 99:{
                result = InteractionActivityTypeEnum.Signin;
                break;
            }
            // 9999 needs its own case; without it, Evaluating's code would silently map to GVideo
            // through the starting value.
            case 9999:{
                result = InteractionActivityTypeEnum.Evaluating;
                break;
            }
        }

        return result;
    }

    /**
     * Returns the constants in declaration order, which is also ascending code order, wrapped as a
     * fixed-size list over a fresh array.
     */
    public static List<InteractionActivityTypeEnum> getEnumValues(){
        return Arrays.asList(InteractionActivityTypeEnum.values());
    }
}
