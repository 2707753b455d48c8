package net.ralrivel.project.exam.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * Converts underscore runs in question text into <var> blanks for rendering.
 */
public class Underline2VarTag {

    /**
     * Shared static cursor into the answer list. Every public call resets it, so calls must not
     * overlap across threads.
     */
    private static int answerIndex = 0;

    /**
     * @param sourceString  填空题内容
     * @param replacedString 需要替换的填空符号（此处传入的是"_"）
     * @param minLength 符号出现的最小数量（此处需要传入2）
     * @return
     */
    public static String underline2Var(String sourceString, String replacedString, int minLength) {
        // Resetting here keeps the count from a previous call from leaking in.
        answerIndex = 0;
        if (TextUtils.isEmpty(sourceString)) {
            return "";
        }

        if (!sourceString.contains("_")) {
            return sourceString;
        }

        if (sourceString.contains("_")) {
            // Doubling every underscore makes a single "_" reach minLength 2, so it also becomes a
            // blank. For example, "a_b" becomes "a__b" and then "a<var>&#160;&#160;</var>b".
            sourceString = sourceString.replace("_", "__");
        }

        return executeReplace(sourceString, replacedString, minLength);
    }

    public static String underline2Var(String sourceString, String replacedString, int minLength,
            List<String> answerList) {
        answerIndex = 0;
        if (TextUtils.isEmpty(sourceString)) {
            return "";
        }

        // This overload does no doubling, so a lone "_" stays as it is.
        if (!sourceString.contains("_") || answerList == null || answerList.isEmpty()) {
            return sourceString;
        }

        return executeReplace(sourceString, replacedString, minLength, answerList);
    }

    /**
     * 执行替换
     *
     * @param sourceString   需要替换的文本
     * @param replacedString 需要替换的符号类型... "/", "|"
     * @return
     */
    private static String executeReplace(String sourceString, String replacedString, int minLength) {
        if (!sourceString.contains(replacedString)) {
            return sourceString;
        }
        String result = replace(sourceString, replacedString, minLength);
        if (result.contains(replacedString)) {
            result = executeReplace(result, replacedString, minLength);
        }
        return result;
    }

    private static String executeReplace(String sourceString, String replacedString, int minLength, List<String> answerList) {
        if (!sourceString.contains(replacedString)) {
            return sourceString;
        }
        // Stops once every answer has been used, so extra blanks keep their underscores.
        if (answerIndex >= answerList.size()) {
            return sourceString;
        }

        String result = replace(sourceString, replacedString, minLength, answerList);
        if (result.contains(replacedString)) {
            result = executeReplace(result, replacedString, minLength, answerList);
        }
        return result;
    }

    /**
     * 替换
     * eg: f(x) =/_/ ax+b，其中/_/是可编辑的。
     *
     * @param sourceString   需要替换的文本
     * @param replacedString 需要替换的符号类型... "/", "|"
     * @param minLength      最少的符号个数，如“/_/”
     */
    private static String replace(String sourceString, String replacedString, int minLength) {
        int indexStart = sourceString.indexOf(replacedString);
        int indexEnd = indexStart;
        if (indexStart < (sourceString.length() - 1)) {
            for (int i = indexStart; i < sourceString.length() - 1; i++) {
                if (sourceString.regionMatches(i + 1, replacedString, 0, 1)) {
                    indexEnd++;
                } else {
                    break;
                }
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        // If the first run is shorter than minLength, the text comes back unchanged while still
        // containing the marker, so the caller's recursion never ends.
        if ((indexEnd - indexStart + 1) >= minLength) {
            stringBuilder.append(sourceString.substring(0, indexStart));
            stringBuilder.append(addVarTag(indexStart, indexEnd));
            stringBuilder.append(sourceString.substring(indexEnd + 1));
        }
        // Counts blanks even in the no-answer variant, although only the answer variant reads the
        // count.
        answerIndex++;
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.append(sourceString);
        }
        return stringBuilder.toString();
    }

    private static String replace(String sourceString, String replacedString, int minLength, List<String> answerList) {
        int indexStart = sourceString.indexOf(replacedString);
        int indexEnd = indexStart;
        while (indexStart >= 0) {
            indexEnd = indexStart;
            if (indexStart < (sourceString.length() - 1)) {
                for (int i = indexStart; i < sourceString.length() - 1; i++) {
                    if (sourceString.regionMatches(i + 1, replacedString, 0, 1)) {
                        indexEnd++;
                    } else {
                        break;
                    }
                }
            }
            if ((indexEnd - indexStart + 1) >= minLength) {
                break;
            }
            indexStart = sourceString.indexOf(replacedString, indexEnd + 1);
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (indexStart >= 0 && (indexEnd - indexStart + 1) >= minLength) {
            stringBuilder.append(sourceString.substring(0, indexStart));
            // The answer is inserted raw into the markup, with no escaping.
            stringBuilder.append(addVarTag(answerList.get(answerIndex)));
            stringBuilder.append(sourceString.substring(indexEnd + 1));
        }
        if (answerIndex < answerList.size()) {
            answerIndex++;
        }

        if (TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.append(sourceString);
        }
        return stringBuilder.toString();
    }

    private static String addVarTag(int indexStart, int indexEnd) {
        // A single-character run gives an empty tag. Otherwise there is one non-breaking space per
        // character, e.g. 4 underscores give 4 of "&#160;".
        if (indexStart >= indexEnd) {
            return "<var></var>";
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<var>");
        for (int i = indexStart; i <= indexEnd; i++) {
            stringBuilder.append("&#160;");
        }
        stringBuilder.append("</var>");
        return stringBuilder.toString();
    }

    private static String addVarTag(String content) {
        return "<var>" + content + "</var>";
    }
}
