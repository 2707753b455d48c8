package net.ralrivel.project.corelib.widget.texthtml;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * Image span that stands for one blank of a question: it knows its text range (start and end
 * offsets), the blank's index and the content for it, and is told when it is tapped (see
 * CustomLinkMovementMethod) or when an answer is put back into it.
 */
public abstract class ClickableImageSpan extends ImageSpan {

    private final int sIndex;
    private final int eIndex;
    private final int index;
    private final String content;

    public ClickableImageSpan(Drawable drawable, int sIndex, int eIndex, int index, String content) {
        super(drawable);
        this.sIndex = sIndex;
        this.eIndex = eIndex;
        this.index = index;
        this.content = content;
    }

    public abstract void onClick(View view, int sIndex, int eIndex, int index, String content);

    public int getsIndex() {
        return sIndex;
    }

    public int geteIndex() {
        return eIndex;
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}
