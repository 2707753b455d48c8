/*
 * Shows a single-choice vote whose options are listed with letters, lets the user pick one option,
 * and submits it through the presenter. The arguments bundle supplies the vote entity, the module
 * type and popTaskId. Both the adapter and mVoteEntities take their options from the entity's
 * getVoteOptionList. The entity's state decides the submit button's label and whether it is
 * enabled. The adapter's callbacks keep the checked option in step and open an image preview.
 * After a submit, showStringToast shows the message, posts bus event 10 for the project module and
 * can finish the host activity.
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
import net.ralrivel.project.volcano.function.vote.adapter.VoteSingleLetterAdapter;
import net.ralrivel.project.volcano.function.vote.presenter.impl.VoteSingleLetterFragmentPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSingleLetterFragmentView;

/**
 * Description： 单选字母选项 投票页面
 **/
public class VoteSingleLetterFragment extends BaseFragment<VoteSingleLetterFragmentPresenter> implements IVoteSingleLetterFragmentView {

    private ListView mLv;
    private Button mSubmit;
    private TextView mTitle;//副标题
    private VoteSingleLetterAdapter mAdapter;
    private int mModuleType;
    private VoteGetDataAllEntity mEntity;
    private SuperTextView1 mSubTitleTv;//标题
    private List<VoteGetDataInfoEntity> mVoteEntities;
    private String popTaskId;

    //单选字母选项
    @Override
    @NonNull
    protected VoteSingleLetterFragmentPresenter createPresenter() {
        return new VoteSingleLetterFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_the_radio_letter, null);

        Bundle bundles = getArguments();
        // The arguments and the "data" entry must be present, because the entity is used directly
        // here and in initView.
        mEntity = (VoteGetDataAllEntity) bundles.getSerializable("data");
        mModuleType = bundles.getInt("type");
        // Selection flags are set on these option objects and read again by the submit handler.
        mVoteEntities = mEntity.getVoteOptionList();
        popTaskId = bundles.getString("popTaskId");
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLv = (ListView) view.findViewById(R.id.lv_fragment_radio_letter_list);
        mSubmit = (Button) view.findViewById(R.id.btn_fragment_radio_letter_submit);
        mTitle = (TextView) view.findViewById(R.id.tv_fragment_radio_letter_title);
        mSubTitleTv = (SuperTextView1) view.findViewById(R.id.tv_fragment_radio_letter_sub_title);
        mSubTitleTv.setMaxLines(2);
        mSubTitleTv.setTopicColor(Color.parseColor("#5990FF"));

        // The header shows getTitle if it is set, otherwise getVoteTitle, and leaves the view's
        // text unchanged if both are null.
        if (mEntity.getTitle() == null) {
            if (mEntity.getVoteTitle() != null) {
                mSubTitleTv.setText(mEntity.getVoteTitle());
            }
        } else {
            mSubTitleTv.setText(mEntity.getTitle());
        }

        // The subtitle comes from getSubtitle, falling back to getVoteSubtitle. The listed tags
        // are removed before Html.fromHtml, so "<p>Pick one</p>" becomes "Pick one".
        if (mEntity.getSubtitle() == null) {
            if (mEntity.getVoteSubtitle() != null) {
                mTitle.setText(Html.fromHtml(mEntity.getVoteSubtitle()
                        .replaceAll("<p>", "").replaceAll("</p>", "")
                        .replaceAll("<br/>", "").replaceAll("<div>", "")));
            }
        } else {
            mTitle.setText(Html.fromHtml(mEntity.getSubtitle()
                    .replaceAll("<p>", "").replaceAll("</p>", "")
                    .replaceAll("<br/>", "").replaceAll("<div>", "")));
        }


        mAdapter = new VoteSingleLetterAdapter(getActivity(), mEntity.getVoteOptionList());
        mLv.setAdapter(mAdapter);
        initOnClick();

        // States -1, 1 and 2 disable submission. Any other value, such as 0, enables it.
        if ((-1 == mEntity.getState()) || (2 == mEntity.getState()) || (1 == mEntity.getState())) {
            mSubmit.setEnabled(false);
        } else {
            mSubmit.setEnabled(true);
        }

        // The labels are: -1 "not started", 0 "submit", 1 "submitted", 2 "ended". Any other state
        // keeps the layout's button text.
        if (-1 == mEntity.getState()) {
            mSubmit.setText("未开始");
        } else if (mEntity.getState() == 0) {
            mSubmit.setText("提交");
        } else if (1 == mEntity.getState()) {
            mSubmit.setText("已提交");
        } else if (2 == mEntity.getState()) {
            mSubmit.setText("已结束");
        }
    }

    private void initOnClick() {
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String optionsId = "";//选项ID
                String voteId = "";//投票任务ID

                // The first checked option supplies both ids. If none is checked, both stay empty.
                for (int i = 0; i < mVoteEntities.size(); i++) {
                    if (mVoteEntities.get(i).isCheck()) {
                        optionsId = mVoteEntities.get(i).getId();
                        voteId = mVoteEntities.get(i).getVoteId();
                        break;
                    }
                }

                // For example, tapping submit with no option chosen shows the "fill in an option"
                // toast and sends no request.
                if (optionsId.equals("") || voteId.equals("")) {
                    AeduToastUtil.show("填写选项");
                    return;
                }

                // The loading dialog is shown before the commit call. dismissProgressDialog is the
                // view method that closes it.
                showProgressDialog();
                getPresenter().commitResult(mEntity.getUserVoteId(), voteId, optionsId, mModuleType);
            }
        });

        mAdapter.setSingleOnClick(new VoteSingleLetterAdapter.SingleOnClick() {
            @Override
            public void saveVoteClick(int position) {
                // Selection is locked once the vote is submitted (1) or ended (2). In state -1
                // options can still be checked, but submit stays disabled.
                if ((1 == mEntity.getState()) || (2 == mEntity.getState())) {
                    return;
                }

                // This keeps exactly one option checked. Tapping position 2 of four options leaves
                // only index 2 true.
                for (int i = 0; i < mVoteEntities.size(); i++) {
                    if (i == position) {
                        mVoteEntities.get(i).setCheck(true);
                    } else {
                        mVoteEntities.get(i).setCheck(false);
                    }
                }
                // The adapter redraws so that the check marks follow the flags just changed.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void votePicClick(int position) {
                List<String> data = new ArrayList<>();
                // Only the tapped option's image is previewed, starting at index 0 of a one-item
                // list.
                data.add(mEntity.getVoteOptionList().get(position).getImageUrl());
                PreviewDialog previewDialog = new PreviewDialog(getActivity(), data, 0);
                previewDialog.show();
            }
        });
    }

    @Override
    public void showStringToast(String msg, boolean isFinish) {
        // An empty message skips the toast, but the bus event and the finish below still apply.
        if (!"".equals(msg)) {
            AeduToastUtil.show(msg);
        }
        // Event 10 is posted only for the project module type, and it is posted before the
        // activity finishes.
        if(ModuleTypeEnum.MODULE_PROJECT.getValue() == mModuleType){
            EventBusController.BusEvent busEvent = new EventBusController.BusEvent();
            busEvent.arg1 = 10;
            EventBusController.post(busEvent);
        }
        if (isFinish) {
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
