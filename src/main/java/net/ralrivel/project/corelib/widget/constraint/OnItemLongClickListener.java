/*
 * Receives a long click on a child; returning true consumes it.
 */
package net.ralrivel.project.corelib.widget.constraint;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener {
    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
