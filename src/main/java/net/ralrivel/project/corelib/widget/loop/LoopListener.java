/*
 * A callback that receives the index of the item selected in a looping view.
 */
package net.ralrivel.project.corelib.widget.loop;

public interface LoopListener {
	void onItemSelect(int i);
}
