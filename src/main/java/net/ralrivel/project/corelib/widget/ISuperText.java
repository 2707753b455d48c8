/*
 * Declares a setter for a listener that receives clicked topic text.
 */
package net.ralrivel.project.corelib.widget;

public interface ISuperText {

    interface OnTopicClickListener {
        boolean onTopicClick(CharSequence text);
    }

    void setOnTopicClickListener(OnTopicClickListener onTopicClickListener);
}
