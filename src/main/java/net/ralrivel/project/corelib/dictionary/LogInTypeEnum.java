/*
 * Names four login types with codes 1 to 4 and Chinese labels. They are phone number or account
 * login, a type at code 2, an international phone with a verification code, and an international
 * phone with a password.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

public enum LogInTypeEnum implements IDictionary {
    AccountPassWord(1,"手机号/账号登录"),
    Ksyun(2,"金山"),
    PhoneSms(3,"国际 手机号 验证码登录"),
    PhonePassWord(4,"国际手机号， 密码登录");


    private int value;
    private String label;

    LogInTypeEnum(int value, String label){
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
     * Each of codes 1 to 4 has its own case and any other code returns null, so a new constant
     * needs a matching case here or parse will not find it.
     */
    public static LogInTypeEnum parse(int value){
        LogInTypeEnum result = null;
        switch (value){
            case 1:{
                result = LogInTypeEnum.AccountPassWord;
                break;
            }
            case 2:{
                result = LogInTypeEnum.Ksyun;
                break;
            }
            case 3: {
                result = LogInTypeEnum.PhoneSms;
                break;
            }
            case 4: {
                result = LogInTypeEnum.PhonePassWord;
                break;
            }

        }

        return result;
    }

    public static List<LogInTypeEnum> getEnumValues(){
        return Arrays.asList(LogInTypeEnum.values());
    }
}
