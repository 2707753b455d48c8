/*
 * Shows the discussion comments on one homework in a paginated list and lets the user post,
 * support, withdraw support from and delete comments. onCreateAfter reads the homework and
 * training task ids from the launching Intent. It then sets up the list with a request keyed by
 * targetId, a JSON parser and a row holder factory, and loads the first page. User actions go to
 * the presenter, which reports back through the paired Succ and Fail callbacks: every success
 * reloads the list and every failure shows the message as a toast. Row holders read mTrainTaskId
 * from the activity, so the ids must be set before any row is bound.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.content.Intent;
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
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.HomeworkCommentListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.OnItemClickListener;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.homework.presenter.IHomeworkCommentListPresenter;
import net.ralrivel.project.volcano.function.homework.presenter.impl.HomeworkCommentListPresenter;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkCommentListView;

import org.json.JSONObject;

public class HomeworkCommentListActivity
        extends MainframeActivity<IHomeworkCommentListPresenter>
        implements IHomeworkCommentListView {

    /**
     * Comment input. Its text decides whether the publish button is enabled, and it is cleared
     * after a successful post.
     */
    @BindView(R.id.rv_discuss_main_input_edit)
    EditText rvDiscussMainInputEdit;
    @BindView(R.id.iv_discuss_publish_button)
    TextView ivDiscussPublishButton;
    @BindView(R.id.layout_discuss_main_input_panel)
    RelativeLayout layoutDiscussMainInputPanel;
    /**
     * Loads its pages from the request set in onCreateAfter and holds the row data that getData
     * reads back.
     */
    @BindView(R.id.rv_comment_list)
    PaginateXRecyclerView mRecyclerView;

    /**
     * Both ids come from Intent extras, and getStringExtra yields null when the caller omitted
     * one. They are passed unchanged to the list request, the reply screen and every presenter
     * call.
     */
    private String mHomeworkId;
    private String mTrainTaskId; //培训任务id

    @Override
    protected IHomeworkCommentListPresenter createPresenter() {
        return new HomeworkCommentListPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        // Binding first would fail on the missing ids.
        setContentView(R.layout.activity_homework_discuss_list);

        ButterKnife.bind(this);

        setHeaderTitle(getResources().getString(R.string.res_app_discuss));
        mHomeworkId = getIntent().getStringExtra("homeworkId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        // The publish button is enabled only while the input holds at least one character. For
        // example, typing "a" enables it and deleting that "a" disables it again.
        rvDiscussMainInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivDiscussPublishButton.setEnabled(s != null && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // targetId selects which homework's comments the list request returns.
        Map<String, String> params = new HashMap<>();
        params.put("targetId", mHomeworkId);
        mRecyclerView.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_discuss_list,
                R.string.res_app_discuss_list_no_discuss));
        // The request name and version select the server call. The parser turns each page's JSON
        // into rows, and the provider creates a holder for each row.
        mRecyclerView.setListInfo("volcano.volbeacon.study.activity.comment.list", Configs.VERSION_1,
                params, new PaginateXRecyclerView.SimpleListPaser<HomeworkCommentListEntity.PaginateData>() {

            @Override
            public List<HomeworkCommentListEntity.PaginateData> parse(JSONObject rawData) {
                // A missing response body yields an empty page instead of a parse error.
                if (rawData == null) {
                    return new ArrayList<>();
                }
                // The page's rows are exactly the paginateData list of the parsed entity.
                HomeworkCommentListEntity entity = GsonUtil.fromJson(rawData.toString(), HomeworkCommentListEntity.class);
                return entity.getPaginateData();
            }
        }, new PaginateXRecyclerView.ViewHolderProvider<HomeworkCommentListEntity.PaginateData>() {
            @Override
            public ViewHolder<HomeworkCommentListEntity.PaginateData> getHolder(RecyclerView parent, int position) {
                // The position argument is not used. attachToRoot is false because the list adds
                // the row itself; mRecyclerView only supplies layout parameters.
                return new CommentListViewHolder(getLayoutInflater().inflate(R.layout.layout_homework_comment_list_item, mRecyclerView,
                        false));
            }
        });
        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                // The cast relies on every row in the list having come from the parser above.
                HomeworkCommentListEntity.PaginateData data = (HomeworkCommentListEntity.PaginateData) mRecyclerView.getData(position);
                // Opens the reply list for the tapped comment, passing its comment id together
                // with the same homework and training task ids.
                Intent intent = new Intent(HomeworkCommentListActivity.this,
                        HomeworkCommentReplyListActivity.class);
                intent.putExtra("homeworkId", mHomeworkId);
                intent.putExtra("commentId", data.getCommontId());
                intent.putExtra("trainTaskId", mTrainTaskId);
                startActivity(intent);
            }

            @Override
            public boolean onLongClick(int position, View v) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Initial page load. Later refreshes go through loadData(true) in the success callbacks.
        mRecyclerView.loadData();
    }


    @OnClick(R.id.iv_discuss_publish_button)
    public void onViewClicked() {
        String content = rvDiscussMainInputEdit.getText().toString();
        // The limit counts Java chars, so 200 are accepted, while 201 only show a toast and
        // nothing is sent.
        if (content.length() > 200) {
            AeduToastUtil.show(getString(R.string.res_app_discuss_content_too_long));
            return;
        }
        hideSoftKeyboard(this);
        // The keyboard is hidden before the request is handed to the presenter. The result arrives
        // later through onCommitDiscussSucc or onCommitDiscussFail.
        getPresenter().commitDiscuss(mHomeworkId, mTrainTaskId, content);
    }

    @Override
    public void onSupportCommentSucc() {
        // The support flag and count shown in a row come only from server data, so the list is
        // reloaded rather than patched locally.
        mRecyclerView.loadData(true);
    }

    @Override
    public void onSupportCommentFail(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCancelSupportCommentSucc() {
        mRecyclerView.loadData(true);
    }

    @Override
    public void onCancelSupportCommentFail(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCommitDiscussSucc() {
        // Clearing the input also fires the text watcher, which disables the publish button again.
        rvDiscussMainInputEdit.setText("");
        mRecyclerView.loadData(true);
    }

    @Override
    public void onCommitDiscussFail(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onDeleteCommentSucc() {
        mRecyclerView.loadData(true);
    }

    @Override
    public void onDeleteCommentFail(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * Binds one comment to a row. Rows are reused, so update sets every view and both click
     * listeners again for each new item.
     */
    class CommentListViewHolder extends ViewHolder<HomeworkCommentListEntity.PaginateData> {

        @BindView(R.id.iv_project_detail_discuss_list_avtar)
        ImageView mIvProjectDiscussListAvtar;
        @BindView(R.id.iv_project_detail_discuss_list_name)
        TextView mIvProjectDiscussListName;
        @BindView(R.id.iv_project_detail_discuss_list_apartment)
        TextView mIvProjectDiscussListApartment;
        @BindView(R.id.iv_project_detail_discuss_list_content)
        TextView mIvProjectDiscussListContent;
        @BindView(R.id.iv_project_detail_discuss_list_time)
        TextView mIvProjectDiscussListTime;
        @BindView(R.id.iv_project_detail_discuss_list_count_image)
        ImageView mIvProjectDiscussListCountImage;
        @BindView(R.id.iv_project_detail_discuss_list_count)
        TextView mIvProjectDiscussListCount;
        @BindView(R.id.iv_project_detail_discuss_list_count_container)
        LinearLayout mIvProjectDiscussListCountContainer;
        @BindView(R.id.iv_project_detail_discuss_list_avtar_container)
        RelativeLayout mIvProjectDiscussListAvtarContainer;
        @BindView(R.id.iv_project_detail_discuss_list_comment_count_image)
        ImageView mIvProjectDiscussListCommentCountImage;
        @BindView(R.id.iv_project_detail_discuss_list_comment_count)
        TextView mIvProjectDiscussListCommentCount;
        @BindView(R.id.iv_project_detail_discuss_list_comment_count_container)
        LinearLayout mIvProjectDiscussListCommentCountContainer;
        @BindView(R.id.iv_project_detail_discuss_list_time_container)
        RelativeLayout mIvProjectDiscussListTimeContainer;
        @BindView(R.id.iv_project_detail_discuss_list_delete)
        ImageView mDeleteButton;
        /**
         * Keeps the comment most recently passed to update.
         */
        private HomeworkCommentListEntity.PaginateData mData;

        public CommentListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, HomeworkCommentListEntity.PaginateData data) {
            mData = data;
            ImageUtil.loadHalf(mIvProjectDiscussListAvtar, R.mipmap.res_app_avatar_default_user_small, data
                    .getImageUrl());
            // Avatar taps are tied to the comment author's user id.
            Avatar.attachClick(mIvProjectDiscussListAvtar, data.getCreateUser());

            mIvProjectDiscussListName.setText(data.getUserName());
            mIvProjectDiscussListApartment.setText(data.getOrgName());
            mIvProjectDiscussListContent.setText(data.getContent());
            mIvProjectDiscussListTime.setText(data.getCreateTime());

            // The like icon is selected when the comment's isSupport equals the value of
            // BooleanEnum.True.
            mIvProjectDiscussListCountImage.setSelected(data.getIsSupport() == BooleanEnum.True.getValue());
            mIvProjectDiscussListCount.setText(String.valueOf(data.getSupportNum()));

            mIvProjectDiscussListCommentCount.setText(String.valueOf(data.getReplyNum()));

            //讨论作者为空或为当前用户时显示删除按钮，否则隐藏
            mDeleteButton.setVisibility((TextUtils.isEmpty(data.getCreateUser()) || data.getCreateUser().equals
                    (getCurrentUserId())) ? View.VISIBLE : View.GONE);

            // Both listeners capture this call's data, so a recycled row acts on the comment it
            // now shows. An isSupport of 1 makes the click withdraw support; any other value adds
            // it.
            mIvProjectDiscussListCountContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == data.getIsSupport()) {
                        getPresenter().cancelSupportComment(data.getCommontId(), mTrainTaskId);
                    } else {
                        getPresenter().supportComment(data.getCommontId(), mTrainTaskId);
                    }
                }
            });

            // Deletion goes straight to the presenter with no confirmation. The row stays until
            // onDeleteCommentSucc reloads the list.
            mDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().deleteComment(data.getCommontId(), mTrainTaskId);
                }
            });
        }
    }
}
