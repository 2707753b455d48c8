/*
 * Only forwards its constructor arguments, fragment manager, fragments, titles and context, to
 * FindQAFragmentAdapter; there are no overrides, so paging and tab titles work exactly as in that
 * parent class.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.volcano.function.find.view.adapter.FindQAFragmentAdapter;

/**
 * 我的积分：积分规则、积分记录两个标签页的 Fragment 适配器
 */
public class MineIntegralAdapter extends FindQAFragmentAdapter {

    public MineIntegralAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titles, Context context) {
        super(fm, fragmentList, titles, context);
    }
}
