/*
 * Maps a training project user's status, as shown on front-end pages, to an int code, a display
 * label and an Android drawable resource id used as a status badge. Codes run from 1 to 8.
 * parse(int) turns a stored code back into a constant, and parse(String) converts text to an int
 * and then calls parse(int). parseFromLabel scans getEnumValues for a constant with a matching
 * label. All three lookups return null when nothing matches.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.corelib.R;

/**
 * 培训项目用户状态(前台页面判断用)
 */
public enum StudySituationEnum implements IDictionary
{
    /**
     * 已选
     */
    YetSelected(1, "已选",R.mipmap.res_app_yet_added_flag),
    /**
     * 未选
     */
    NotSelect(2, "未选", 0),
    /**
     * 已通过
     */
    YetPassed(3, "已通过",R.mipmap.res_app_yet_pass_flag),
    /**
     * 未通过
     */
    NotPassed(4, "未通过",R.mipmap.res_app_not_pass_flag),
    /**
     * 未开始
     */
    NotStart(5, "未开始",R.mipmap.res_app_not_start_flag),
    /**
     * 审核中
     */
    UnderReview(6, "审核中",R.mipmap.res_app_under_review_flag),
    /**
     * 已加入
     */
    YetAdded(7, "已加入",R.mipmap.res_app_yet_added_flag),
    /**
     * 已完成
     */
    YetFinished(8, "已完成",R.mipmap.res_app_yet_finished_flag);

    /**
     * 值
     */
    private final int value;

    /**
     * 标签
     */
    private final String label;
    /**
     *图片标示
     */
    private final int imgId;


    /**
     * NotSelect gets image id 0 because it has no badge image, and YetSelected and YetAdded share
     * the same resource.
     */
    private StudySituationEnum(int value, String label, int imgId)
    {
        this.value = value;
        this.label = label;
        this.imgId = imgId;
    }

    @Override
    public int getValue()
    {
        return value;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    /**
     * 学习情况标示
     * @return 图片资源id
     */
    public int getImgId(){
        // Returns 0 for NotSelect, so a caller showing the badge gets no resource id for that
        // status.
        return imgId;
    }
    /**
     * 根据value解析为StudySituationEnum枚举值
     * 
     * @param value
     *            值
     * @return StudySituationEnum枚举值
     */
    public static StudySituationEnum parse(int value)
    {
        // Stays null for any code outside 1 to 8, so parse(9) or parse(0) returns null rather than
        // throwing.
        StudySituationEnum result = null;
        switch (value)
        {

            case 1:
                result = YetSelected;
                break;
            case 2:
                result = NotSelect;
                break;
            case 3:
                result = YetPassed;
                break;
            case 4:
               result = NotPassed;
               break;
            case 5:
                result = NotStart;
                break;
            case 6:
                result = UnderReview;
                break;
            case 7:
                result = YetAdded;//已加入
                break;
            case 8:
                result = YetFinished;//已完成
                break;
            default:
                break;
        }
        return result;
    }



    /**
     * 根据value解析为StudySituationEnum枚举值
     *
     * @param value
     *            值
     * @return StudySituationEnum枚举值
     */
    public static StudySituationEnum parse(String value)
    {
        StudySituationEnum result = null;
        if (value != null)
        {
            // Integer.parseInt throws NumberFormatException for non-numeric text, including an
            // empty string or text with surrounding spaces. Only null input gets the quiet null
            // result, and "7" becomes 7 and resolves to YetAdded.
            int val = Integer.parseInt(value);
            result = parse(val);
        }

        return result;
    }

    /**
     * 根据label解析为StudySituationEnum枚举值
     * 
     * @param label
     *            标签
     * @return StudySituationEnum枚举值
     */
    public static StudySituationEnum parseFromLabel(String label)
    {
        StudySituationEnum result = null;
        // The trimmed copy is used only for the blank check, and the untrimmed text is what gets
        // compared, so " 已选" with a leading space matches nothing.
        if (label != null && label.trim().length() > 0)
        {
            List<StudySituationEnum> items = StudySituationEnum.getEnumValues();
            // Only the input is lowercased, and the stored labels are compared exactly as
            // declared. The first constant in declaration order whose label is identical wins.
            String s = label.toLowerCase();
            Iterator<StudySituationEnum> iterator = items.iterator();
            while (iterator.hasNext())
            {
                StudySituationEnum item = iterator.next();
                if (item.label.equals(s))
                {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取枚举的所有值
     * 
     * @return 枚举的所有值
     */
    public static List<StudySituationEnum> getEnumValues()
    {
        // values() yields a new array on each call and Arrays.asList wraps it in a fixed-size
        // list. Add or remove on that list throws, and set changes only this copy.
        return Arrays.asList(StudySituationEnum.values());
    }
}
