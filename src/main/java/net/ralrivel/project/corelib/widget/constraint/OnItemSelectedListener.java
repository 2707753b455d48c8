package net.ralrivel.project.corelib.widget.constraint;

import android.view.ViewGroup;

/**
 * Invoked after each setSelected call on a single index, both for selection and deselection.
 */
public interface OnItemSelectedListener {
    /**
     * Callback method to be invoked when an item in this view has been
     * selected or deselected.
     *
     * @param position
     *            The position index.
     */
    boolean onItemSelected(ViewGroup parent, int position);
}
