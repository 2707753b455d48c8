/*
 * Shows a vote whose options are text rows: onCreateView reads the vote data and settings from the
 * fragment arguments, then fills the title, the subtitle and a list of options. Selection lives in
 * the isCheck flag of each option entity, and the same list is shared by this fragment and its
 * adapter, so a tap changes the entity and then refreshes the list. The vote state decides the
 * submit button's label, whether it is enabled and whether taps on options are ignored. Submitting
 * joins the ids of the checked options and hands them to the presenter with the vote ids and
 * module type. showStringToast then shows the message, posts an event for project-module votes and
 * can close the activity.
 */
package net.ralrivel.project.volcano.function.vote.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.VoteGetDataAllEntity;
import net.ralrivel.project.corelib.entity.vote.VoteGetDataInfoEntity;
import net.ralrivel.project.corelib.widget.SuperTextView1;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.vote.adapter.VoteSingleNormalAdapter;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteSingleNormalFragmentPresenter;
import net.ralrivel.project.volcano.function.vote.presenter.impl.VoteSingleNormalFragmentPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSingleNormalFragmentView;

/**
 * 投票 单选（文字形式）
 */

public class VoteSingleNormalFragment extends BaseFragment<IVoteSingleNormalFragmentPresenter> implements IVoteSingleNormalFragmentView {
    /**
     * 投票的具体信息
     **/
    private VoteGetDataAllEntity mData;

    /**
     * Receives the vote title (getTitle, or getVoteTitle when that is null), while mTitle below
     * receives the subtitle.
     */
    private SuperTextView1 mSubTitleTv;
    /**
     * 投票的标题
     **/
    private TextView mTitle;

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
    private VoteSingleNormalAdapter mAdapter;

    /**
     * 投票选项
     **/
    private List<VoteGetDataInfoEntity> mVoteEntities;
    /**
     * 投票id
     **/
    private String mVoteId;
    /**
     * 投票所在的模块类型
     **/
    private int mModuleType;

    /**
     * Upper limit on checked options; a tap that would pass it is undone. A missing "maxChoose"
     * argument reads as 0, so every check is then undone.
     */
    private int mMaxChoose;

    private String popTaskId;

    @Override
    @NonNull
    protected IVoteSingleNormalFragmentPresenter createPresenter() {
        // The presenter gets the host activity and this fragment as its view.
        return new VoteSingleNormalFragmentPresenter(getActivity(), this);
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
        View view = layoutInflater.inflate(R.layout.fragment_the_radio_normal, null);
        Bundle arguments = getArguments();
        // The arguments must exist and hold a non-null "data" entity, because the option list is
        // read from it just below.
        mData = (VoteGetDataAllEntity) arguments.getSerializable("data");
        mModuleType = arguments.getInt("type");
        mVoteId = arguments.getString("voteId");
        mMaxChoose = arguments.getInt("maxChoose");
        popTaskId = arguments.getString("popTaskId");
        // The same list object goes to the adapter in initData, so check flags set here are what
        // the rows draw.
        mVoteEntities = mData.getVoteOptionList();
        initView(view, mData);
        return view;
    }

    /**
     * 初始化view
     *
     * @param view
     * @param mData 投票数据
     */
    private void initView(View view, VoteGetDataAllEntity mData) {
        mLv = (ListView) view.findViewById(R.id.lv_fragment_radio_normal_list);
        mTitle = (TextView) view.findViewById(R.id.tv_fragment_radio_normal_title);
        mSubmit = (Button) view.findViewById(R.id.btn_fragment_radio_normal_submit);
        mSubTitleTv = (SuperTextView1) view.findViewById(R.id.tv_fragment_normal_sub_title);
        // Limits the title to two lines and colors its topic markup blue.
        mSubTitleTv.setMaxLines(2);
        mSubTitleTv.setTopicColor(Color.parseColor("#5990FF"));

        if (mData.getTitle() == null) {
            if (mData.getVoteTitle() != null) {
                mSubTitleTv.setText(mData.getVoteTitle());
            }
        } else {
            mSubTitleTv.setText(mData.getTitle());
        }
        // initData must run before initOnClick, because it creates mAdapter and initOnClick
        // attaches the row callbacks to it.
        initData(mData);
        initOnClick();
        // The button is enabled only when the state is not -1, 1 or 2; for example state 0 enables
        // it, and so does any other value.
        mSubmit.setEnabled((-1 == this.mData.getState() || 2 == this.mData.getState() || 1 == this.mData.getState()) ? false : true);
        // State -1 shows not started, 0 submit, 1 submitted and 2 ended; any other state keeps the
        // layout's own label.
        if (-1 == this.mData.getState()) {
            mSubmit.setText("未开始");
        } else if (this.mData.getState() == 0) {
            mSubmit.setText("提交");
        } else if (1 == this.mData.getState()) {
            mSubmit.setText("已提交");
        } else if (2 == this.mData.getState()) {
            mSubmit.setText("已结束");
        }

    }

    /**
     * 初始化相关事件
     */
    private void initOnClick() {
        mAdapter.setNormalOnClick(new VoteSingleNormalAdapter.NormalOnClick() {
            //当已提交，和问卷调查结束时，选项禁用,不响应点击事件
            @Override
            public void saveVoteClick(int pos) {
                // Options stay frozen once submitted (1) or ended (2); in state -1 they can still
                // be toggled, but submit stays disabled.
                if (1 == mData.getState() || 2 == mData.getState()) {
                    return;
                }


                // Flips the tapped option first, then counts how many options are checked.
                if (mVoteEntities.get(pos).isCheck()) {
                    mVoteEntities.get(pos).setCheck(false);
                } else {
                    mVoteEntities.get(pos).setCheck(true);
                }
                int count = 0;
                for (int i = 0;
                     i < mVoteEntities.size(); i++) {
                    if (mVoteEntities.get(i).isCheck()) {
                        count++;
                    }
                }
                // Only a new check can push the count over the limit. With mMaxChoose 2 and two
                // options checked, checking a third gives count 3, so the toast shows and that
                // third option is unchecked again.
                if (count > mMaxChoose) {
                    AeduToastUtil.show("最多选择" + String.valueOf(mMaxChoose) + "项");
                    if (mVoteEntities.get(pos).isCheck()) {
                        mVoteEntities.get(pos).setCheck(false);
                    } else {
                        mVoteEntities.get(pos).setCheck(true);
                    }
                    // The list is refreshed in both branches so the rows show the final check
                    // flags.
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void votePicClick(int pos) {
                // Previews only the tapped option's image, as a one-item list starting at index 0.
                List<String> list = new ArrayList<>();
                list.add(mVoteEntities.get(pos).getImageUrl());
                PreviewDialog mPreviewDialog = new PreviewDialog(getActivity(), list, 0);
                mPreviewDialog.show();
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids of checked options in list order with a trailing comma, for
                // example "12,15,".
                StringBuilder sb = new StringBuilder();
                for (int i = 0;
                     i < mVoteEntities.size(); i++) {
                    if (mVoteEntities.get(i).isCheck()) {
                        sb.append(mVoteEntities.get(i).getId() + ",");
                    }
                }
                // Nothing is checked, so the user is asked to choose and nothing is sent.
                if ("".equals(sb.toString())) {
                    AeduToastUtil.show("填写选项");
                    return;
                }
                // A lone "," (an option with an empty id) sends nothing.
                if (sb.length() > 1) {
                    showProgressDialog();
                    // Drops the trailing comma: "12,15," becomes "12,15".
                    String options = sb.toString().substring(0, sb.length() - 1);
                    // Sends the user-vote id from the data, the vote id from the arguments, the
                    // joined options and the module type.
                    getPresenter().commitResult(mData.getUserVoteId(), mVoteId,
                            options, mModuleType);
                }
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData(VoteGetDataAllEntity mData) {
        // Prefers getSubtitle and falls back to getVoteSubtitle; if both are null the text stays
        // unset. The tags <p>, </p>, <br/> and <div> are stripped before Html.fromHtml, so they
        // add no paragraph or line breaks.
        if (mData.getSubtitle() == null) {
            //将<p>替换为空
            if (mData.getVoteSubtitle() != null) {
                mTitle.setText(Html.fromHtml(mData.getVoteSubtitle().replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br/>", "").replaceAll("<div>", "")));
            }
        } else {
            mTitle.setText(Html.fromHtml(mData.getSubtitle().replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br/>", "").replaceAll("<div>", "")));

        }


        //列表初始化
        mAdapter = new VoteSingleNormalAdapter(getActivity(), mVoteEntities);
        mLv.setAdapter(mAdapter);


    }

    @Override
    public void showStringToast(String msg, boolean finish) {
        // Shows the message only when it is not empty.
        if (!"".equals(msg)) {
            AeduToastUtil.show(msg);
        }
        //投票属于项目模块时，发送通知事件
        if (ModuleTypeEnum.MODULE_PROJECT.getValue() == mModuleType) {
            EventBusController.BusEvent busEvent = new EventBusController.BusEvent();
            busEvent.arg1 = 11;
            EventBusController.post(busEvent);
        }
        // Closes the host activity only when the caller asks for it.
        if (finish) {
            getActivity().finish();
        }

    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }
}
