/*
 * Shows a picture-style vote result: it inflates the layout and attaches a list adapter built only
 * from the activity. It reads no arguments, sets no listeners and has no presenter.
 */
package net.ralrivel.project.volcano.function.vote.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.vote.adapter.VoteSinglePicResultAdapter;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteSinglePicResultFragmentPresenter;

/**
 * 投票 - 单选结果（图标形式）
 */

public class VoteSinglePicResultFragment extends BaseFragment<IVoteSinglePicResultFragmentPresenter> implements IAeduMvpView {
    /**
     * 题目的列表（图标形式）
     **/
    private ListView mLv;
    /**
     * 题目的列表（图标形式）的适配器
     **/
    private VoteSinglePicResultAdapter mAdapter;

    @Override
    @NonNull
    protected IVoteSinglePicResultFragmentPresenter createPresenter() {
        // No presenter is created; the screen only shows the adapter's rows.
        return null;
    }

    /**
     * 创建view
     *
     * @param layoutInflater
     * @param bundle
     * @return
     */
    @Override
    @NonNull
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_the_radio_pic_result, null);
        initView(view);
        return view;
    }

    /**
     * 初始化view
     *
     * @param view
     */
    private void initView(View view) {
        mLv = (ListView) view.findViewById(R.id.lv_fragment_radio_pic_result_list);
        //列表初始化
        mAdapter = new VoteSinglePicResultAdapter(getActivity());
        mLv.setAdapter(mAdapter);
    }
}
