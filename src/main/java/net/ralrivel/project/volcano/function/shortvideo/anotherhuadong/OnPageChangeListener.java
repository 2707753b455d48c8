/*
 * Reports the newly selected page as its adapter position and item view.
 */
package net.ralrivel.project.volcano.function.shortvideo.anotherhuadong;

import android.view.View;

public interface OnPageChangeListener {
    public void onPageSelected(int itemPosition,View itemView);
}
