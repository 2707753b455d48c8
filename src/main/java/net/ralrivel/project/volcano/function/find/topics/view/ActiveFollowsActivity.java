/*
 * Shows the active users of one topic as a paginated list, with a publisher header above it.
 * onCreateAfter sets the layout, binds views, and hands the list view a request name, version,
 * topic id and parser. The parser reads paging counters from the nested paginateResult object,
 * fills the header from the response's top-level fields, and turns paginateData into entities.
 * Each entity is drawn by a UserViewHolder from getHolder, and a blank entity stands in for an
 * empty first page so the row can show its empty layout.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.TopicUserEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热帖详情页 -> 活跃关注
 */
public class ActiveFollowsActivity extends MainframeActivity implements PaginateXRecyclerView.ViewHolderProvider<TopicUserEntity> {

    @BindView(R.id.iv_user_avtar)
    RoundedImageView mIvUserAvtar;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_creator_symbol)
    TextView mTvCreatorSymbol;
    @BindView(R.id.tv_user_org)
    TextView mTvUserOrg;

    @BindView(R.id.rcv_user_list)
    PaginateXRecyclerView mRcvUserList;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // No presenter is created; all loading goes through mRcvUserList.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        PiwikUtil.screen("\u8bdd\u9898\u8be6\u60c5/\u6d3b\u8dc3\u5b66\u5458");

        setHeaderTitle("\u6d3b\u8dc3\u5b66\u5458");
        setContentView(R.layout.activity_topic_user);

        // This must follow setContentView, because the binding looks up the header views and the
        // list in the content view and throws if any is missing.
        ButterKnife.bind(this);

        // 请求列表
        Map<String, String> params = new HashMap<>();
        // The topic id comes from the launching intent's topicId extra; if the extra is absent,
        // the map holds null for it.
        params.put("topicId", getIntent().getStringExtra("topicId"));
        // This passes the service name, API version, request params, the parser below, and this
        // activity as the row holder provider; nothing is fetched until loadData.
        mRcvUserList.setListInfo("volcano.volbeacon.topic.userList", Configs.VERSION_1, params, new PaginateXRecyclerView.SimpleListPaser<TopicUserEntity>() {
            @Override
            public int parsePageNo(JSONObject rawData) throws JSONException {
                // The paging counters sit inside paginateResult rather than at the top level, so
                // each override hands that object to the base method; a response without it throws
                // JSONException out of these methods.
                return super.parsePageNo(rawData.getJSONObject("paginateResult"));
            }

            @Override
            public int parseTotalPages(JSONObject rawData) throws JSONException {
                return super.parseTotalPages(rawData.getJSONObject("paginateResult"));
            }

            @Override
            public int parsePageSize(JSONObject rawData) throws JSONException {
                return super.parsePageSize(rawData.getJSONObject("paginateResult"));
            }

            @Override
            public int parseTotalCount(JSONObject rawData) throws JSONException {
                return super.parseTotalCount(rawData.getJSONObject("paginateResult"));
            }

            @Override
            public List<TopicUserEntity> parse(JSONObject rawData) {
                List<TopicUserEntity> entities = null;

                // Any exception inside the try is swallowed: header views set before it keep their
                // new values, and because decoding is the last step, a failure at any point leaves
                // entities null.
                if (rawData != null) {
                    try {
                        // Each missing top-level key falls back to an empty string instead of
                        // throwing.
                        String imageUrl = rawData.has("imageUrl") ? rawData.getString("imageUrl") : "";
                        ImageUtil.loadQuarter(mIvUserAvtar, R.mipmap.res_app_avatar_default_user_small, imageUrl);
                        final String userId = rawData.has("userId") ? rawData.getString("userId") : "";
                        Avatar.attachClick(mIvUserAvtar, userId);

                        final String realName = rawData.has("realName") ? rawData.getString("realName") : "";
                        mTvUsername.setText(realName);

                        final String orgName = rawData.has("orgName") ? rawData.getString("orgName") : "";
                        mTvUserOrg.setText(orgName);

                        mTvCreatorSymbol.setVisibility(View.VISIBLE);

                        // The header container becomes visible only once a non-null response has
                        // been read this far.
                        findViewById(R.id.publisher_layout_container).setVisibility(View.VISIBLE);

                        // The entities come from paginateResult.paginateData, decoded by Gson as a
                        // list; if either key is missing, entities stays null.
                        if (rawData.has("paginateResult") && rawData.getJSONObject("paginateResult").has("paginateData")) {
                            entities = GsonUtil.fromJson(rawData.getJSONObject("paginateResult").getString("paginateData"),
                                    new TypeToken<List<TopicUserEntity>>() {
                                    });
                        }
                    } catch (Exception ignored) {
                    }
                }

                // Null becomes an empty list, so the caller never receives null.
                if (entities == null) {
                    entities = new ArrayList<>();
                }

                // Example: the first page returns no users while the adapter is missing or empty,
                // so the list becomes one blank TopicUserEntity. A later empty page, arriving
                // while rows already exist, returns an empty list and adds nothing.
                if (entities.size() == 0 && (mRcvUserList.getAdapter() == null || mRcvUserList.getAdapter().getItemCount() == 0)) {
                    entities.add(new TopicUserEntity());
                }

                return entities;
            }
        }, this);

        mRcvUserList.loadData();
    }

    @Override
    public ViewHolder<TopicUserEntity> getHolder(RecyclerView parent, int position) {
        // The row is inflated against parent without attaching, which leaves attaching to the
        // RecyclerView; position is unused, so every row shares one layout.
        return new UserViewHolder(LayoutInflater.from(this).inflate(R.layout.layout_find_topic_user_list_item, parent, false));
    }

    /**
     * Holder for one user row; its fields are filled by
     * ActiveFollowsActivity$UserViewHolder_ViewBinding.
     */
    class UserViewHolder extends ViewHolder<TopicUserEntity> {
        @BindView(R.id.iv_user_avtar)
        RoundedImageView mIvUserAvtar;
        @BindView(R.id.tv_username)
        TextView mTvUsername;
        @BindView(R.id.noraml_layout_container)
        ViewGroup mNormalLayoutContainer;
        @BindView(R.id.empty_layout_container)
        ViewGroup mEmptyLayoutContainer;

        @BindView(R.id.tv_creator_symbol)
        TextView mTvCreatorSymbol;
        @BindView(R.id.tv_user_org)
        TextView mTvUserOrg;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding with itemView as the source means the lookups search this row only.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, TopicUserEntity data) {

            // An empty or null real name marks the placeholder entity from parse, so the empty
            // layout shows and the normal one hides. Otherwise the avatar, name, organization and
            // avatar click are set and the visibility is swapped back. The swap matters because a
            // recycled holder may have shown the empty state before.
            if (!TextUtils.isEmpty(data.getRealName())) {
                ImageUtil.loadQuarter(mIvUserAvtar, R.mipmap.res_app_avatar_default_user_small, data.getImagePath());
                Avatar.attachClick(mIvUserAvtar, data.getUserId());
                mTvUsername.setText(data.getRealName());
                mTvUserOrg.setText(data.getOrgName());
                mEmptyLayoutContainer.setVisibility(View.GONE);
                mNormalLayoutContainer.setVisibility(View.VISIBLE);

                Avatar.attachClick(mIvUserAvtar, data.getUserId());
            } else {
                mEmptyLayoutContainer.setVisibility(View.VISIBLE);
                mNormalLayoutContainer.setVisibility(View.GONE);
            }
        }
    }
}
