/*
 * Shows the replies under one homework comment and lets the user post, like, unlike and delete
 * replies. On create it reads the homework, comment and train-task ids from the intent and wires
 * the input box. It then gives the list view a request name, a params map, a JSON parser and a
 * row-holder factory before the first load. User actions go to the presenter, which reports back
 * through the Succ and Fail callbacks at the end. Each success reloads the list, and each failure
 * shows its message as a toast.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.HomeworkCommentReplyListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.homework.presenter.IHomeworkCommentReplyListPresenter;
import net.ralrivel.project.volcano.function.homework.presenter.impl.HomeworkCommentReplyListPresenter;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkCommentReplyListView;

import org.json.JSONObject;

/**
 * The view fields below stay null until ButterKnife.bind runs in onCreateAfter.
 */
public class HomeworkCommentReplyListActivity extends MainframeActivity<IHomeworkCommentReplyListPresenter> implements
        IHomeworkCommentReplyListView {
    @BindView(R.id.rv_comment_list)
    SinglePageXRecyclerView rvCommentList;
    @BindView(R.id.rv_discuss_main_input_edit)
    EditText rvDiscussMainInputEdit;
    @BindView(R.id.iv_discuss_publish_button)
    TextView ivDiscussPublishButton;
    @BindView(R.id.layout_discuss_main_input_panel)
    RelativeLayout layoutDiscussMainInputPanel;

    /**
     * 作业id
     */
    private String mHomeworkId;

    /**
     * 评论Id
     */
    private String mCommentId;

    /**
     * 训练任务id
     */
    private String mTrainTaskId;

    @Override
    protected IHomeworkCommentReplyListPresenter createPresenter() {
        return new HomeworkCommentReplyListPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle(R.string.activity_project_discuss_title);
        // The content view must be set before binding, since the bind step looks up each @BindView
        // id in that content.
        setContentView(R.layout.activity_comment_reply_list);
        ButterKnife.bind(this);

        // An extra that is absent leaves its field null, and the null is passed on unchanged to
        // the params map and to the presenter calls.
        mHomeworkId = getIntent().getStringExtra("homeworkId");
        mCommentId = getIntent().getStringExtra("commentId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");

        rvDiscussMainInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables publish only while the box holds at least one character. When
                // setText("") runs after a successful post, this fires with length 0 and disables
                // the button again.
                ivDiscussPublishButton.setEnabled(s != null && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Request parameters for the list: the comment whose replies are listed and the current
        // user's id.
        final Map<String, String> params = new HashMap<>();
        params.put("commentId", mCommentId);
        params.put("userId", getCurrentUserId());
        // Set before the first load, so a result with no replies shows this picture and text
        // instead of a blank list.
        rvCommentList.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_discuss_list, R.string.res_app_discuss_list_no_discuss));
        rvCommentList.setListInfo(
                "volcano.volbeacon.comment.replyList",
                Configs.VERSION_1,
                params,
                new SinglePageXRecyclerView.ListPaser<HomeworkCommentReplyListEntity.CommentList>() {

                    @Override
                    public List<HomeworkCommentReplyListEntity.CommentList> parse(JSONObject item) {
                        // A null page gives an empty list rather than null, so the list view sees
                        // zero replies.
                        if (item == null) {
                            return new ArrayList<>();
                        }
                        // Maps the whole JSON object onto the entity and returns its comment list
                        // as is. If getCommentList returns null, that null goes back unchanged.
                        HomeworkCommentReplyListEntity entity = GsonUtil.fromJson(item.toString(), HomeworkCommentReplyListEntity.class);
                        return entity.getCommentList();
                    }
                },
                new SinglePageXRecyclerView.ViewHolderProvider<HomeworkCommentReplyListEntity.CommentList>() {
                    @Override
                    public ViewHolder<HomeworkCommentReplyListEntity.CommentList> getHolder(RecyclerView parent, int viewType) {
                        // Every view type gets the same row layout. Each call builds a new holder,
                        // and with it a new binding for that row.
                        return new ReplyListViewHolder(getLayoutInflater().inflate(R.layout.layout_homework_discuss_reply_list_item, null));
                    }
                }
        );

        // First load. The success callbacks below call loadData(true) instead.
        rvCommentList.loadData();
    }

    @OnClick(R.id.iv_discuss_publish_button)
    public void onViewClicked() {
        String content = rvDiscussMainInputEdit.getText().toString();
        // String length counts UTF-16 units. A 200-unit text is sent, while a 201-unit text only
        // shows the too-long toast and leaves the keyboard and the text as they are.
        if (content.length() > 200) {
            AeduToastUtil.show(getString(R.string.res_app_discuss_content_too_long));
            return;
        }
        hideSoftKeyboard(this);
        // The text is sent untrimmed. It is cleared only in onCommitReplySucc, so after a failed
        // post it stays in the box for another try.
        getPresenter().commitReply(mHomeworkId, mCommentId, mTrainTaskId, content);
    }

    /**
     * An inner class, not static, so each row can reach the activity's presenter, the current user
     * id, mCommentId and mTrainTaskId from its click handlers.
     */
    class ReplyListViewHolder extends ViewHolder<HomeworkCommentReplyListEntity.CommentList> {
        @BindView(R.id.iv_project_discuss_list_avtar)
        ImageView mIvProjectDiscussListAvtar;
        @BindView(R.id.iv_project_discuss_list_name)
        TextView mIvProjectDiscussListName;
        @BindView(R.id.iv_project_discuss_list_apartment)
        TextView mIvProjectDiscussListApartment;
        @BindView(R.id.iv_project_discuss_list_delete)
        ImageView mIVDeleteButton;
        @BindView(R.id.iv_project_discuss_list_content)
        TextView mIvProjectDiscussListContent;
        @BindView(R.id.iv_project_discuss_list_time)
        TextView mIvProjectDiscussListTime;
        @BindView(R.id.iv_project_discuss_list_count_image)
        ImageView mIvProjectDiscussListCountImage;
        @BindView(R.id.iv_project_discuss_list_count)
        TextView mIvProjectDiscussListCount;
        @BindView(R.id.iv_project_discuss_list_count_container)
        LinearLayout mIvProjectDiscussListCountContainer;

        public ReplyListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the nine fields through the matching ViewBinding class. This must happen
            // before update touches any of them.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs again each time a holder is reused. Both click listeners are replaced on every
         * call, so a recycled row never acts on the reply it showed before.
         */
        @Override
        public void update(int position, final HomeworkCommentReplyListEntity.CommentList data) {
            mIvProjectDiscussListName.setText(data.getUserName());
            // An org name "Grade 3" shows as "(Grade 3)". A null or empty name shows nothing.
            mIvProjectDiscussListApartment.setText(TextUtils.isEmpty(data.getOrgName()) ? "" : String.format(Locale.getDefault(), "(%s)", data.getOrgName()));
            mIvProjectDiscussListContent.setText(data.getContent());
            mIvProjectDiscussListTime.setText(data.getCreateTime());
            mIvProjectDiscussListCount.setText(String.valueOf(data.getSupportNum()));
            // The like icon is marked selected when isSupport equals the value of
            // BooleanEnum.True.
            mIvProjectDiscussListCountImage.setSelected(BooleanEnum.True.getValue() == data.getIsSupport());
            // Delete is hidden only when the reply has a creator who is not the current user. A
            // reply by the current user, or one with an empty creator, shows the button.
            mIVDeleteButton.setVisibility(
                    !TextUtils.isEmpty(data.getCreateUser()) && !data.getCreateUser().equals(getCurrentUserId()) ?
                            View.GONE : View.VISIBLE);
            ImageUtil.loadQuarter(mIvProjectDiscussListAvtar, R.mipmap.res_app_avatar_default_user_small, data.getImageUrl());
            Avatar.attachClick(mIvProjectDiscussListAvtar, data.getCreateUser());
            mIvProjectDiscussListCountImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An isSupport of 1 makes the tap unlike the reply; any other value makes it
                    // like the reply. The row's count and icon change only after the presenter
                    // reports success and the list reloads.
                    if (1 == data.getIsSupport()) {
                        getPresenter().cancelSupportComment(data.getCommonId(), mTrainTaskId);
                    } else {
                        getPresenter().supportComment(data.getCommonId(), mTrainTaskId);
                    }
                }
            });

            mIVDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the parent comment id together with the reply's own id.
                    getPresenter().deleteReply(mCommentId, data.getCommonId(), mTrainTaskId);
                }
            });
        }
    }

    @Override
    public void onCommitReplySucc() {
        // Clearing the box also disables the publish button through the text watcher, and the list
        // is then reloaded.
        rvDiscussMainInputEdit.setText("");
        rvCommentList.loadData(true);
    }

    /**
     * On failure only a toast is shown, and the typed text stays in the box.
     */
    @Override
    public void onCommitReplyFail(String errorMsg) {
        AeduToastUtil.show(errorMsg);
    }

    @Override
    public void onSupportCommentSucc() {
        rvCommentList.loadData(true);
    }

    @Override
    public void onSupportCommentFail(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCancelSupportCommentSucc() {
        rvCommentList.loadData(true);
    }

    @Override
    public void onCancelSupportCommentFail(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onDeleteReplySucc() {
        rvCommentList.loadData(true);
    }

    @Override
    public void onDeleteReplyFail(String msg) {
        AeduToastUtil.show(msg);
    }
}
