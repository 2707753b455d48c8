/*
 * Shows a vertical RecyclerView of opinion entries and opens FindOpinionDetailActivity when an
 * entry is tapped. onCreateAfter sets the layout, binds fields and records a screen view with
 * PiwikUtil, then sets the title and builds the list. initView fills that list with ten strings.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindLaunchOpinionListActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindLaunchOpinionListAdapter;

/**
 * @Description:发布观点列表
 */
public class FindLaunchOpinionListActivity extends MainframeActivity<IFindLaunchOpinionListActivityPresenter> {


    @BindView(R.id.rv_launch_opinion_list)
    RecyclerView mListRv;
    private FindLaunchOpinionListAdapter mAdapter;
    private List<String> lists;


    @Override
    protected IFindLaunchOpinionListActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_find_launch_opinion_list);
        // Binding must follow setContentView, because mListRv is looked up in the content view.
        ButterKnife.bind(this);
        PiwikUtil.screen("发现/问答/观点列表");
        initTitleText();
        initView();

    }

    private void initTitleText() {
        setHeaderTitle("观点列表");
    }


    private void initView() {
        LinearLayoutManager teacherManager = new LinearLayoutManager(this);
        teacherManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRv.setLayoutManager(teacherManager);
        lists = new ArrayList<>();

        // 占位列表数据
        for (int i = 0; i < 10; i++) {
            // Produces the labels ww0 through ww9, one per row.
            lists.add("ww" + i);
        }
        mAdapter = new FindLaunchOpinionListAdapter(this, lists);
        mListRv.setAdapter(mAdapter);
        // The position argument is not used: each row starts the same detail screen with an Intent
        // that carries no extras.
        mAdapter.setOnItemClickListener(new FindLaunchOpinionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(FindLaunchOpinionListActivity.this, FindOpinionDetailActivity.class);
                startActivity(intent);
            }
        });
    }


}
