package net.ralrivel.project.exam;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.style.ImageSpan;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.widget.texthtml.CustomLinkMovementMethod;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;

public abstract class WorkDoBaseFragment  extends Fragment{

    /**
     * On API 24 and up the text is rewritten before parsing: a line break goes before every tag
     * when a picture is found, a run of three &nbsp; becomes four underscores, and any "﹏" between
     * > and < is removed. Older APIs parse the text unchanged.
     */
    protected final void setText(Activity activity, TextView tvText, String text) {
        if (Build.VERSION.SDK_INT >= 24) {
            if (isContainPic(text)) {
                text = text.replace("<", "<br><");
            }
            text = text.replace("&nbsp;&nbsp;&nbsp;", "____");
            text = text.replaceAll("(>﹏<)", "");
            tvText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT, new MImageGetter(tvText, VolcanoApplication.getInstance()), null));
        } else {
            tvText.setText(Html.fromHtml(text, new MImageGetter(tvText, VolcanoApplication.getInstance()), null));
        }
        // Links in images are only made clickable when the text looks like it holds a picture.
        if (isContainPic(text)) {
            tvText.setMovementMethod(CustomLinkMovementMethod.getInstance(new LinkMovementMethodHandler(activity), ImageSpan.class));
        }
    }

    /**
     * This is a plain substring test, so any word such as "png" in ordinary text also counts as a
     * picture. text must not be null.
     */
    private boolean isContainPic(@NonNull String strHtml) {
        return strHtml.contains("jpg")
                || strHtml.contains("JPG")
                || strHtml.contains("jpeg")
                || strHtml.contains("JPEG")
                || strHtml.contains("png")
                || strHtml.contains("PNG")
                || strHtml.contains("gif")
                || strHtml.contains("GIF")
                || strHtml.contains("bpm")
                || strHtml.contains("BPM")
                || strHtml.contains("webp")
                || strHtml.contains("Webp")
                || strHtml.contains("Webp");
    }

    /**
     * 子类实现设置选择题字体大小
     *
     * @param fontSize
     */
    public abstract void setTextSize(float fontSize);

    /**
     * 添加试题选项勾选发生变化事件
     *
     * @param onOptionCheckChangeListener
     */
    public void addOnOptionCheckChangeListener(OnOptionCheckChangeListener onOptionCheckChangeListener) {

    }


    /**
     * optPos is the index of the option clicked within the question's option list.
     */
    public interface OnOptionCheckChangeListener {
        /**
         * 选项勾选发生变化
         *
         * @param paperQuestionEntity 试题实体
         * @param optPos              选项位置
         */
        void onOptionCheckChange(PaperQuestionEntity paperQuestionEntity, int optPos);
    }
}
