/*
 * View callbacks that receive a loaded list of strings or a failure message.
 */
package net.ralrivel.project.volcano.function.homework.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IChooseLocalFileView extends IAeduMvpView {
    void initData(List<String> data);

    void initFail(String msg);
}
