/*
 * Lets a tab-hosted fragment react when its already selected tab is tapped again.
 */
package net.ralrivel.project.volcano.function.main.view;

public interface IMainFragmentView {

    /**
     * 重复点击tab
     */
    void onCurrentTabClick();

}
