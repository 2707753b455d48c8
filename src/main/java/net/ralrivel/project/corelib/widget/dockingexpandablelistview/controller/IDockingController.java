/*
 * The three constants name header states, and getDockingState reports a state for a given header
 * and footer position.
 */
package net.ralrivel.project.corelib.widget.dockingexpandablelistview.controller;

public interface IDockingController {

	public final static int DOCKING_HEADER_HIDDEN = 1;
	public final static int DOCKING_HEADER_DOCKING = 2;
	public final static int DOCKING_HEADER_DOCKED = 3;

	public int getDockingState(int headerPosition, int footerPosition);

}
