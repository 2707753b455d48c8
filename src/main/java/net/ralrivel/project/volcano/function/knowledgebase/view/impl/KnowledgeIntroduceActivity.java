/*
 * Shows a knowledge item's summary, passed in as HTML in the "knowledgeSummary" intent extra, in
 * an embedded web view, or shows a no-data panel when that extra is null or empty. onCreateAfter
 * sets the layout, hides the base header, binds with ButterKnife and then calls initView, which
 * fills the views and wires the back area to finish the activity. No presenter is created for this
 * screen.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeFilePreviewPresenter;

/**
 * 知识简介
 */
public class KnowledgeIntroduceActivity extends
        MainframeActivity<IKnowledgeFilePreviewPresenter> {
    /**
     * 返回按钮
     */
    private RelativeLayout mBackRl;
    /**
     * 知识介绍 简介内容
     */
    private WebView mSummaryWv;
    /***
     * 没有数据页面
     */
    private RelativeLayout mNodataRl;


    /**
     * 初始化界面
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_knowledge_introduce);
        // The base header is hidden, and the layout's own back_rl area is used to close the
        // screen.
        this.getLayoutHeaderView().setVisibility(View.GONE);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // These views are found with findViewById, not through the ButterKnife bind call before
        // initView.
        mBackRl = (RelativeLayout) findViewById(R.id.back_rl);
        mSummaryWv = (WebView) findViewById(R.id.wv_knowledge_introduce_summary);
        mSummaryWv.setWebChromeClient(new WebChromeClient());
        mSummaryWv.setWebViewClient(new WebViewClient());
        // The charset given in the MIME type of loadData below also affects how the text is
        // decoded.
        mSummaryWv.getSettings().setDefaultTextEncodingName("UTF-8");
        mNodataRl = (RelativeLayout) findViewById(R.id.rl_knowledge_introduce_no_data);
        // Both null and "" count as no summary, but whitespace-only text is shown as content.
        if (getIntent().getStringExtra("knowledgeSummary") == null||"".equals(getIntent().getStringExtra("knowledgeSummary"))) {
            mSummaryWv.setVisibility(View.GONE);
            mNodataRl.setVisibility(View.VISIBLE);
        } else {
            mSummaryWv.setVisibility(View.VISIBLE);
            mNodataRl.setVisibility(View.GONE);
            // A null encoding means the HTML is not treated as base64, and the MIME type declares
            // it as UTF-8.
            mSummaryWv.loadData(getIntent().getStringExtra("knowledgeSummary"), "text/html; charset=UTF-8",null);
        }
        mBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected IKnowledgeFilePreviewPresenter createPresenter() {
        // Returns null, so this activity has no presenter.
        return null;
    }

}
