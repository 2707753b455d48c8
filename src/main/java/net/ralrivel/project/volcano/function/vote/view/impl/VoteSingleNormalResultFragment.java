/*
 * Shows the results of a text-style vote: onCreateView reads a VoteGetResultEntity from the "data"
 * argument, then initView fills the title and a vertical list of stats. No presenter is created
 * and there are no listeners, so the screen only displays data.
 */
package net.ralrivel.project.volcano.function.vote.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.entity.vote.VoteGetResultEntity;
import net.ralrivel.project.corelib.widget.SuperTextView1;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.vote.adapter.VoteSingleNormalResultAdapter;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteSingleNormalResultFragmentPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSingleNormalResultFragmentView;

/**
 * 投票 - 单选结果（文字形式）
 */

public class VoteSingleNormalResultFragment extends BaseFragment<IVoteSingleNormalResultFragmentPresenter> implements IVoteSingleNormalResultFragmentView {
    /**
     * 投票结果的具体信息
     **/
    private VoteGetResultEntity mEntity;

    /**
     * 题目
     **/
    private SuperTextView1 mTitle;
    /**
     * 投票结果列表
     **/
    private RecyclerView mLv;
    /**
     * 适配器
     **/
    private VoteSingleNormalResultAdapter mAdapter;

    @Override
    @NonNull
    protected IVoteSingleNormalResultFragmentPresenter createPresenter() {
        // No presenter is used; the fragment only displays the entity passed in.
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
        View view = layoutInflater.inflate(R.layout.fragment_the_radio_normal_result, null);
        // The arguments must hold a "data" entity, because initView reads its title and stats list
        // at once.
        mEntity = ((VoteGetResultEntity) getArguments().getSerializable
                ("data"));

        initView(view);

        return view;
    }

    /**
     * 初始化view
     */
    private void initView(View view) {
        mLv = (RecyclerView) view.findViewById(R.id.lv_fragment_radio_normal_result_list);
        mTitle = (SuperTextView1) view.findViewById(R.id.tv_fragment_radio_normal_result_title);
        // Caps the title at two lines.
        mTitle.setMaxLines(2);

        // Removes <p>, </p>, <br/>, <div> and </div>, trims, and then renders what is left as
        // HTML; for example "<p> Lunch? </p>" becomes "Lunch?". A null vote title throws here.
        mTitle.setText(Html.fromHtml(mEntity.getVoteTitle().replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br/>", "").replaceAll("<div>", "").replaceAll("</div>", "").trim()));
        //列表初始化
        mAdapter = new VoteSingleNormalResultAdapter(getActivity(), mEntity.getVoteStatList());
        // Without a layout manager the RecyclerView lays out no rows; this one stacks them
        // vertically.
        mLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLv.setAdapter(mAdapter);
    }
}
