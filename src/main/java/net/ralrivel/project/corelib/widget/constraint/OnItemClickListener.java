/*
 * Receives a click on a child view with its parent and position.
 */
package net.ralrivel.project.corelib.widget.constraint;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position);
}
