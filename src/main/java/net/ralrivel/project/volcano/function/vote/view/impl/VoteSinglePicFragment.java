/*
 * Shows a vote whose options are pictures: it inflates the layout, attaches a list adapter built
 * only from the activity, and makes the submit button open VoteResultActivity. It reads no
 * arguments and sends nothing, and there is no presenter.
 */
package net.ralrivel.project.volcano.function.vote.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.vote.adapter.VoteSinglePicAdapter;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteSinglePicFragmentPresenter;

/**
 * 投票 单选（图标形式）
 */

public class VoteSinglePicFragment extends BaseFragment<IVoteSinglePicFragmentPresenter> implements IAeduMvpView {
    /**
     * 提交按钮
     **/
    private Button mSubmit;

    /**
     * 投票选项列表
     **/
    private ListView mLv;
    /**
     * 适配器
     **/
    private VoteSinglePicAdapter mAdapter;

    @Override
    @NonNull
    protected IVoteSinglePicFragmentPresenter createPresenter() {
        // No presenter is created, so nothing here loads or submits vote data.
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
        View view = layoutInflater.inflate(R.layout.fragment_the_radio_pic, null);
        initView(view);
        return view;
    }

    /**
     * 初始化view
     *
     * @param view
     */
    private void initView(View view) {
        mLv = (ListView) view.findViewById(R.id.lv_fragment_radio_pic_list);
        mSubmit = (Button) view.findViewById(R.id.btn_fragment_radio_pic_submit);
        //列表初始化
        mAdapter = new VoteSinglePicAdapter(getActivity());
        mLv.setAdapter(mAdapter);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the result screen with no extras, so no selection or vote id goes with it.
                Intent goResult = new Intent(getActivity(), VoteResultActivity.class);
                startActivity(goResult);
            }
        });
    }
}
