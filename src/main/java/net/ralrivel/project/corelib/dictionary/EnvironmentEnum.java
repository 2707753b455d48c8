/*
 * Names the deployment environments by short string code and display name. Unlike the numeric
 * dictionaries it does not implement IDictionary, and parse matches a code string to its constant.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * ClassName: EnvironmentEnum <br/>
 * Function: 环境变量. <br/>
 */
public enum EnvironmentEnum {
    DEV("dev", "开发环境"),
    TEST("test", "测试环境"),
    YS("ys", "演示环境"),
    YSC("ysc", "预生产环境"),
    ZS("zs", "正式环境");
    
    private String code;
    
    private String name;
    
    private EnvironmentEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
    
    public static EnvironmentEnum parse(String code) {
        EnvironmentEnum result = null;
        
        // Calling equals on the constant's code means a null argument does not throw. The match is
        // exact and case-sensitive, so DEV or an unknown code returns null.
        if (DEV.getCode().equals(code)) {
            result = DEV;
        }
        else if (TEST.getCode().equals(code)) {
            result = TEST;
        }
        else if (YS.getCode().equals(code)) {
            result = YS;
        }
        else if (YSC.getCode().equals(code)) {
            result = YSC;
        }
        else if (ZS.getCode().equals(code)) {
            result = ZS;
        }
        
        return result;
    }
    
    /**
     * getEnumValues:(构建枚举列表). <br/>
     */
    public static List<EnvironmentEnum> getEnumValues() {
        return Arrays.asList(EnvironmentEnum.values());
    }
}
