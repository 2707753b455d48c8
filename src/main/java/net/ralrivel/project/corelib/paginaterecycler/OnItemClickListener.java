/*
 * Callbacks for item clicks and long clicks, with the row position.
 */
package net.ralrivel.project.corelib.paginaterecycler;

import android.view.View;

public interface OnItemClickListener {
    void onClick(int position, View view);
    boolean onLongClick(int position,View itemView);
}
