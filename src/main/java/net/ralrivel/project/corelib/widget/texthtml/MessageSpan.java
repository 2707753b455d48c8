package net.ralrivel.project.corelib.widget.texthtml;

import android.widget.TextView;

/**
 * What CustomLinkMovementMethod sends to its handler for a tap: the spans under the touch point
 * and the text view they belong to.
 */
public class MessageSpan {

    private Object obj;
    private TextView view;

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public TextView getView() {
        return view;
    }

    public void setView(TextView view) {
        this.view = view;
    }
}
