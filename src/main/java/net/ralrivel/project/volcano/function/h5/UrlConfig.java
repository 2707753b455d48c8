/*
 * Holds four fixed page addresses, two over http and two over https. Each ends with
 * competitionId=, so a caller appends the id to form the full URL.
 */
package net.ralrivel.project.volcano.function.h5;

public class UrlConfig {
    public static final String loadUrl =
            "http://wxtest.learning-vendor.example/sfs/volcano/h5test/#/microlecture-index?competitionId=";
    public static final String loadUrlH3ctest =
            "http://wxtest.learning-vendor.example/sfs/volcano/h5Client/#/microlecture-index?competitionId=";
    public static final String loadUrlzs = "https://wechat.learning-vendor.example/#/microlecture-index?competitionId=";

    public static final String loadUrlH3c =
            "https://icelearning.client-corp.example/#/microlecture-index?competitionId=";
}
