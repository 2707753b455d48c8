/*
 * Shows the question categories passed in by the caller as a four-column grid and marks the one
 * whose id matches the incoming "categoryId" as selected. Tapping a category does one of two
 * things, chosen by the "isFromAskQuestionManager" extra. Either it hands the chosen entity back
 * to the caller as the result, or it opens the category's question list, passing along the whole
 * list. Either way this page then finishes. Intent data must be read before the views are built,
 * because view setup depends on both the list and the mode flag.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindInvitationPersonActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindAskClassifyAdapter;

/**
 * 选择问题分类页面
 */

public class AskClassifyActivity extends MainframeActivity<IFindInvitationPersonActivityPresenter> {
    private XRecyclerView mRc;
    private FindAskClassifyAdapter mAdapter;
    /**
     * Deserialized from the "classifyList" extra and may be null. Matching entries get their
     * selected flag set before the adapter sees them.
     */
    List<AskClassifyEntity> mClassifyList;
    /**
     * Value of the "isFromAskQuestionManager" extra, or -1 when it is absent. Only a match with
     * BooleanEnum.True's value selects the return-a-result mode.
     */
    private int mIsFromAskQuestionManager;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_ask_classify);
        setHeaderTitle("问答分类");
        PiwikUtil.screen("发现/问答/邀请回答");
        // initIntent has to run first, because initView reads mClassifyList and
        // mIsFromAskQuestionManager, which are set there.
        initIntent();
        initView();
    }

    @Override
    protected IFindInvitationPersonActivityPresenter createPresenter() {
        // No presenter is needed, since the page works only from intent extras.
        return null;
    }

    /**
     * 初始化intent
     */
    private void initIntent() {
        mClassifyList = (List<AskClassifyEntity>) getIntent().getSerializableExtra("classifyList");
        String mCategoryId = getIntent().getStringExtra("categoryId");
        // 条件判断是否选中
        if (!StringUtil.isEmpty(mCategoryId) && mClassifyList != null && mClassifyList.size() > 0) {
            // Every entry whose id equals categoryId is flagged, so duplicate ids all show as
            // selected. Flags already set on other entries are left as they are.
            for (int i = 0; i < mClassifyList.size(); i++) {
                if (mCategoryId.equals(mClassifyList.get(i).getId())) {
                    mClassifyList.get(i).setSelected(true);
                }
            }
        }
        mIsFromAskQuestionManager = getIntent().getIntExtra("isFromAskQuestionManager", -1);
    }

    private void initView() {
        mRc = (XRecyclerView) findViewById(R.id.rv_classify_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRc.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are off because the full list arrives in the intent.
        mRc.setPullRefreshEnabled(false);
        mRc.setLoadingMoreEnabled(false);
        mAdapter = new FindAskClassifyAdapter(this);
        if (BooleanEnum.True.getValue() == mIsFromAskQuestionManager) {
            mAdapter.isFromAskQuestionManager(true);
        } else {
            mAdapter.isFromAskQuestionManager(false);
        }
        // With a null list the adapter is never attached, so the grid stays empty, but the click
        // listener below is still registered.
        if (mClassifyList != null) {
            mAdapter.initAdapterData(mClassifyList);
            mRc.setAdapter(mAdapter);
        }
        mAdapter.setOnItemClickListener(new FindAskClassifyAdapter.onItemClickListener() {
            @Override
            public void onItemClick(List<AskClassifyEntity> mList, AskClassifyEntity entity) {
                // Manager mode returns the tapped entity as RESULT_OK under "askClassifyEntity" to
                // the activity that started this one for a result.
                if (BooleanEnum.True.getValue() == mIsFromAskQuestionManager) {
                    Intent intent = new Intent();
                    intent.putExtra("askClassifyEntity", entity);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Otherwise the category's question list is opened. The whole list, with its
                    // selection flags, is forwarded so the next screen can pass it on when a
                    // question is created.
                    Intent intent = new Intent(AskClassifyActivity.this, AskClassifyResultActivity.class);
                    intent.putExtra("classifyEntity", entity);
                    intent.putExtra("classifyList", (Serializable) mClassifyList);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
