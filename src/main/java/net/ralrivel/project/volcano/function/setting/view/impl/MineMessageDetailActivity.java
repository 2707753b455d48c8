/*
 * Displays one announcement. The activity reads the id passed in its intent, asks the presenter
 * for the details, and fills its views when the presenter calls initData. The HTML body is
 * rendered into a TextView with an image getter and a link movement method. Attachments go into a
 * grid whose taps open the document viewer for that file.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.MineSettingMessageDetailAttachmentEntity;
import net.ralrivel.project.corelib.entity.MineSettingMessageDetailEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.texthtml.CustomLinkMovementMethod;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetterBigPic;
import net.ralrivel.project.exam.LinkMovementMethodHandler;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineMessageDetailActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineMessageDetailActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineMessageDetailActivityView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineMessageDetailAdapter;

/**
 * 公告详情
 */

public class MineMessageDetailActivity extends MainframeActivity<IMineMessageDetailActivityPresenter> implements IMineMessageDetailActivityView {

    private TextView mTitle;
    private TextView mAttachmentSize;
    private TextView mTime;
    private TextView mContent;
    private ScrollView mScrollView;
    private GridViewForScrollView mGv;
    private LinearLayout mAttachmentLayout;
    private MineMessageDetailAdapter mAdapter;
    /**
     * Set in initData from the entity's attachment list; the grid click handler maps a tapped
     * position to a file through it.
     */
    private List<MineSettingMessageDetailAttachmentEntity> mEntityList;
    private ImageView mAttachIcon;


    @Override
    protected IMineMessageDetailActivityPresenter createPresenter() {
        return new MineMessageDetailActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mine_message_detail);
        setHeaderTitle("公告详情");
        initView();
    }

    private void initView() {
        // Reports this screen to analytics under its page path.
        PiwikUtil.screen("首页/个人中心/公告详情");

        mAttachIcon = (ImageView) findViewById(R.id.iv_mine_setting_detail_icon);
        mAttachmentLayout = (LinearLayout) findViewById(R.id.ll_mine_setting_detail_attachment_layout);
        mTitle = (TextView) findViewById(R.id.tv_mine_setting_detail_title);
        mAttachmentSize = (TextView) findViewById(R.id.tv_mine_setting_detail_size);
        mTime = (TextView) findViewById(R.id.tv_mine_setting_detail_time);
        mContent = (TextView) findViewById(R.id.tv_mine_setting_detail_content);
        mGv = (GridViewForScrollView) findViewById(R.id.gv_mine_message_detail_file_list);
        mScrollView = (ScrollView) findViewById(R.id.scroll_message_detail);
        mAdapter = new MineMessageDetailAdapter(this);
        // The adapter is attached before the request is sent, so the grid can take data as soon as
        // initData runs.
        mGv.setAdapter(mAdapter);
        getUrlData();
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                // Opens the viewer with the tapped attachment's file URL and an empty temporary
                // path.
                intent.putExtra("filePath", mEntityList.get(position).getFileUrl());
                intent.putExtra("tempPath", "");
                startActivity(intent);
            }
        });
    }

    private void getUrlData() {
        Intent intent = getIntent();
        // The id comes from the "id" extra, which the announcement list sets when a row is tapped.
        getPresenter().mineSettingMessageDetailGetData(intent.getStringExtra("id"));
    }

    @Override
    public void initData(MineSettingMessageDetailEntity entity) {
        mEntityList = entity.getNoticeAttachList();
        mTitle.setText(entity.getTitle());
        // A non-empty list shows the attachment block and icon with the count as text, so three
        // attachments show "3". A null or empty list hides both.
        if (entity.getNoticeAttachList() != null && entity.getNoticeAttachList().size() > 0) {
            mAttachmentLayout.setVisibility(View.VISIBLE);
            mAttachIcon.setVisibility(View.VISIBLE);
            mAttachmentSize.setText(String.valueOf(entity.getNoticeAttachList().size()));
        } else {
            mAttachmentLayout.setVisibility(View.GONE);
            mAttachIcon.setVisibility(View.GONE);
        }
        mTime.setText(entity.getPublishedTime());
        // The flags overload of Html.fromHtml exists only from Android N (API 24). Older versions
        // use the form without flags, with the same image getter and no tag handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mContent.setText(Html.fromHtml(entity.getContent(),Html.FROM_HTML_MODE_COMPACT,
                    new MImageGetterBigPic(mContent, VolcanoApplication.getInstance()), null));
        } else {
            mContent.setText(Html.fromHtml(entity.getContent(),
                    new MImageGetterBigPic(mContent, VolcanoApplication.getInstance()), null));
        }
        // Handles taps on links and on image spans inside the rendered body.
        mContent.setMovementMethod(CustomLinkMovementMethod.getInstance(new LinkMovementMethodHandler(this), ImageSpan.class));
        // Posting defers the scroll until after the pending layout for the new text, so the page
        // returns to its top after the content changes.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
        // Gives the grid the same attachment list that mEntityList holds, so grid positions and
        // click lookups match.
        mAdapter.setAdapterData(entity.getNoticeAttachList());
    }
}
