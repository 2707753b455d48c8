/*
 * Callback that receives a header view, its position and whether it is docking.
 */
package net.ralrivel.project.corelib.widget.dockingexpandablelistview.controller;

import android.view.View;

public interface IDockingHeaderUpdateListener {

	public void onUpdate(View header, int headerPosition, boolean isDocking);

}
