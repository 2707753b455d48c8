/*
 * Enumerates three login methods (account and password, a phone outside mainland China, and an SMS
 * code), coded 1 to 3 with Chinese labels for display.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum LogInEnum implements IDictionary {
    AccountPassWord(1,"账号密码登录"),
    NotChinaPhone(2,"非中国大陆手机登录"),
    PhoneSms(3,"手机短信登录");

    private int value;
    private String label;

    LogInEnum(int value, String label){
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

    /**
     * Codes 1 to 3 map in declaration order; any other value falls through the switch and returns
     * null.
     */
    public static LogInEnum parse(int value){
        LogInEnum result = null;
        switch (value){
            case 1:{
                result = LogInEnum.AccountPassWord;
                break;
            }
            case 2:{
                result = LogInEnum.NotChinaPhone;
                break;
            }
            case 3: {
                result = LogInEnum.PhoneSms;
                break;
            }

        }

        return result;
    }

    /**
     * Returns all three constants as a fixed-size list backed by a fresh values() array.
     */
    public static List<LogInEnum> getEnumValues(){
        return Arrays.asList(LogInEnum.values());
    }
}
