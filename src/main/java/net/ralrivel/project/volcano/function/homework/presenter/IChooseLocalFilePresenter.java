package net.ralrivel.project.volcano.function.homework.presenter;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.homework.view.IChooseLocalFileView;

/**
 * 本地文件
 */
public interface IChooseLocalFilePresenter extends IAeduMvpPresenter<IChooseLocalFileView, IAeduMvpModel>
{
    /**
     * 加载数据
     * @param rootPath 根路径
     * @param selectedList
     * @param suffixList 选择类型（后缀）
     */
    public void loadData(String rootPath, ArrayList<String> selectedList, List<String> suffixList);
    
}
