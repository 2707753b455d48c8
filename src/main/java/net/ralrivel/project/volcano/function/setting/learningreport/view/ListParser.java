/*
 * Builds the labeled rows of a learning report for one of seven report types. A static table maps
 * each type constant to an ordered set of labels, and each label to two templates: a main value
 * and an optional ranking line, both holding %key% placeholders. parse() walks the chosen type's
 * table, puts the current user's score name into labels that carry SCORE_NAME, and fills each
 * template from the JSON response through format(). The table is only read after class loading,
 * and parse() returns a fresh map on each call.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.project.corelib.global.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ListParser {
    public static final int COURSE = 1;
    public static final int EXAM = 2;
    public static final int LIVE = 3;
    public static final int ASK = 4;
    public static final int VOTE = 5;
    public static final int PROJECT = 6;
    public static final int KNOWLEDGE = 7;
    /**
     * Keyed by the type constants. Each LinkedHashMap keeps insertion order, so report rows come
     * out in the order they are put below. Value index 0 is the main figure template and index 1
     * is the ranking text, where "" means no ranking line.
     */
    private static final SparseArray<Map<String, String[]>> data = new SparseArray<>();
    /** Stands in a label for the current user's score name, filled in by parse(). */
    private static final String SCORE_NAME = "%scoreName%";

    static {
        Map<String, String[]> courseMap = new LinkedHashMap<>();
        courseMap.put("学习课程数", new String[]{"%studyCourseCount%", ""});
        courseMap.put("通过课程数", new String[]
                {"%passCourseCount%", "公司第%courseRanking% | 部门第%courseOrgRanking%名"});
        courseMap.put("获得学时", new String[]{"%classHour%", ""});
        courseMap.put("获得学分", new String[]{"%credit%", "公司第%creditRanking% | 部门第%creditOrgRanking%名"});
        courseMap.put("获得" + SCORE_NAME, new
                String[]
                {"%score%", ""});
        data.put(COURSE, courseMap);

        Map<String, String[]> examMap = new LinkedHashMap<>();
        examMap.put("参加考试数", new String[]{"%joinExamCount%", ""});
        examMap.put("通过考试数", new String[]{"%passExamCount%", ""});
        examMap.put("通过率", new String[]{"%passRatio%", ""});
        examMap.put("获得学分", new String[]{"%examCredit%", ""});
        data.put(EXAM, examMap);

        Map<String, String[]> liveMap = new LinkedHashMap<>();
        liveMap.put("参加直播数", new String[]{"%joinLiveCount%", ""});
        liveMap.put("通过直播数", new String[]{"%passLiveCount%", ""});
        liveMap.put("获得学分", new String[]{"%credit%", ""});
        data.put(LIVE, liveMap);

        Map<String, String[]> askMap = new LinkedHashMap<>();
        askMap.put("回答数", new String[]{"%answerCount%", "公司第%answerRanking% | 部门第%answerOrgRanking%名"});
        askMap.put("回答被采纳数", new String[]
                {"%accepetCount%", "公司第%acceptRanking% | 部门第%acceptOrgRanking%名"});
        askMap.put("提问数", new String[]{"%askCount%", ""});
        data.put(ASK, askMap);

        Map<String, String[]> voteMap = new LinkedHashMap<>();
        voteMap.put("参加投票数", new String[]{"%joinVoteCount%", ""});
        voteMap.put("参加问卷数", new String[]{"%joinQuestionCount%", ""});
        voteMap.put("获得" + SCORE_NAME, new
                String[]
                {"%score%", ""});
        voteMap.put("获得学分", new String[]{"%credit%", ""});
        data.put(VOTE, voteMap);

        Map<String, String[]> projectMap = new LinkedHashMap<>();
        projectMap.put("参加项目数", new String[]{"%joinProjectCount%", ""});
        projectMap.put("通过项目数", new String[]{"%passProjectCount%", ""});
        projectMap.put("获得学分", new String[]{"%credit%", ""});
        projectMap.put("获得" + SCORE_NAME, new
                String[]
                {"%score%", ""});
        data.put(PROJECT, projectMap);

        Map<String, String[]> knowledgeMap = new LinkedHashMap<>();
        knowledgeMap.put("上传知识数", new String[]{"%uploadCount%", "公司第%uploadRanking% | 部门第%uploadOrgRanking%名"});
        knowledgeMap.put("知识被下载数",
                new String[]
                        {"%beDownloadedCount%", "公司第%beDownloadRanking% | 部门第%beDownloadOrgRanking%名"});
        knowledgeMap.put("获得" + SCORE_NAME, new
                String[]
                {"%score%", ""});
        data.put(KNOWLEDGE, knowledgeMap);
    }

    /**
     * type must be one of the seven constants above, because data.get returns null for any other
     * key.
     */
    public static Map<String, String[]> parse(int type, JSONObject response) {
        Map<String, String[]> result = new LinkedHashMap<>();

        Map<String, String[]> typeKeys = data.get(type);
        for (Map.Entry<String, String[]> entry : typeKeys.entrySet()) {
            String label = entry.getKey();
            // Only labels are checked for SCORE_NAME; templates never contain it, so format()
            // never sees it.
            if (label.contains(SCORE_NAME)) {
                label = label.replace(SCORE_NAME,
                        String.valueOf(UserManager.getInstance().getCurrentUser().getScoreName()));
            }
            // The value and the ranking template are filled separately against the same response;
            // an empty ranking template comes back as "".
            result.put(label, new String[]{format(entry.getValue()[0], response),
                    format(entry.getValue()[1], response)});
        }

        return result;
    }

    // Replaces each %key% placeholder with the matching value from the response;
    // keys missing from the response are left as %key%.
    private static String format(String in, JSONObject response) {
        // A row with no ranking line gets "" as its second entry.
        if (TextUtils.isEmpty(in)) {
            return "";
        }

        // The non-greedy \S+? stops at the nearest closing %, so "%a%%b%" yields key a and then
        // key b, not one long key.
        String reg = "\\%(\\S+?)\\%";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(in);

        // Each pass replaces the first placeholder left in the string; matching restarts from
        // position 0, so replaceFirst hits the same placeholder the matcher found. The matcher is
        // rebuilt because the string changed. A key missing from response becomes {key}, since
        // leaving it as %key% would match again on every pass and the loop would never end.
        // Example: with {"courseRanking":3}, "公司第%courseRanking% | 部门第%courseOrgRanking%名" becomes
        // "公司第3 | 部门第%courseOrgRanking%名", then "公司第3 | 部门第{courseOrgRanking}名".
        while (matcher.find()) {
            String key = matcher.group(1);
            try {
                in = in.replaceFirst(reg, String.valueOf(response.get(key)));
            } catch (JSONException e) {
                in = in.replaceFirst(reg, "{" + key + "}");
            }
            matcher = pattern.matcher(in);
        }

        // Braces left by missing keys turn back into %key%, so the example above ends as "公司第3 |
        // 部门第%courseOrgRanking%名".
        return in.replaceAll("\\{(\\S+?)\\}", "%$1%");
    }
}
