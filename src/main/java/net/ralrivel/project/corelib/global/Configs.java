/*
 * Holds the string constants used when building requests: three interface versions, the app and
 * secret keys, and the response format.
 */
package net.ralrivel.project.corelib.global;

/**
 * 接口公共参数：接口版本、应用key、签名密钥与返回格式
 */
public class Configs {
    /** 接口版本 */
    public static final String VERSION_1 = "1.0";
    public static final String VERSION_2 = "2.0";
    public static final String VERSION_3 = "3.0";

    /** 应用key（随请求发送） */
    public static final String APP_KEY = "YOUR_APP_KEY";
    /** 签名密钥（只参与签名，不随请求发送） */
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /** 返回数据格式 */
    public static final String FORMAT = "json";
}
