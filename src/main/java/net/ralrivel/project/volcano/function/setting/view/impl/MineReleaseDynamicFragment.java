/*
 * Lists blog posts in a PaginateXRecyclerView that handles its own paging. onCreateView configures
 * the list with a divider, an empty view and an item click that opens the interaction detail
 * screen for the tapped entity. It also sets a request spec made of the method name, version,
 * search parameters and a parser. Nothing is fetched there: the first load happens in
 * onFirstUserVisible, so the list must be configured before that callback. Row views come from
 * getHolder, because this fragment is passed to the list as its ViewHolderProvider.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.OnItemClickListener;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.widget.RecyclerItemDivider;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.find.interaction.presenter.FindInteractionListPresenter;
import net.ralrivel.project.volcano.function.find.interaction.presenter.IFindInteractionListPresenter;
import net.ralrivel.project.volcano.function.find.interaction.view.IFindInteractionListView;
import net.ralrivel.project.volcano.function.find.interaction.view.InteractionListViewHolder;

import org.json.JSONObject;

public class MineReleaseDynamicFragment extends BaseLazyFragment<IFindInteractionListPresenter>
        implements IFindInteractionListView, PaginateXRecyclerView.ViewHolderProvider<FindInteractionListEntity> {

    private Unbinder unbinder;
    private PaginateXRecyclerView mInteractionList;

    @Override
    @NonNull
    protected IFindInteractionListPresenter createPresenter() {
        return new FindInteractionListPresenter(mActivity,this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine_release_dynamic, null);
        mInteractionList = (PaginateXRecyclerView) root.findViewById(R.id.rv_interaction_list_dynamic);
        // ButterKnife binds after the manual findViewById, and the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        // Rows are separated by a divider in the colour #f1f1f1, sized by the setting_length_30
        // dimension in pixels.
        mInteractionList.addItemDecoration(new RecyclerItemDivider(Color.parseColor("#f1f1f1"),
                getResources().getDimensionPixelSize(R.dimen.setting_length_30)));
        mInteractionList.setEmptyView(new EmptyView(mActivity, R.mipmap.res_app_empty_no_content, R.string.res_app_no_interaction));
        mInteractionList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                Intent intent = new Intent(IntentActionContants.FIND_INTERACTION_DETAIL);
                // The entity at the tapped position is passed as the "data" extra, so it must be
                // Serializable or the cast throws.
                intent.putExtra("data", (Serializable) mInteractionList.getData(position));
                startActivity(intent);
            }

            @Override
            public boolean onLongClick(int position, View v) {
                return false;
            }
        });
        getArguments();
        Map<String, String> searchParams = new HashMap<>();
        // userId is added only when the current user id is non-empty; otherwise the request
        // carries etype alone.
        if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId())) {
            searchParams.put("userId", UserManager.getInstance().getCurrentUserId());
        }
        // etype is sent as the string "11".
        searchParams.put("etype", String.valueOf(11));
        mInteractionList.setListInfo("volcano.volbeacon.user.blog.list", Configs.VERSION_1, searchParams, new PaginateXRecyclerView.SimpleListPaser<FindInteractionListEntity>() {
            @Override
            public List<FindInteractionListEntity> parse(JSONObject rawData) {
                try {
                    // A null payload gives an empty list instead of an error.
                    if (rawData == null) {
                        return new ArrayList<FindInteractionListEntity>();
                    }
                    // Rows are read from the "paginateData" field. A missing field, or JSON that
                    // Gson cannot map to the entity list, throws, and the catch below turns that
                    // into an empty list as well.
                    return GsonUtil.<List<FindInteractionListEntity>>fromJson(rawData.get("paginateData").toString(),
                            new TypeToken<List<FindInteractionListEntity>>() {
                            });
                } catch (Exception e) {
                    return new ArrayList<FindInteractionListEntity>();
                }
            }
        }, this);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unbinding is wrapped so that any exception it raises cannot stop super.onDestroyView
        // from running.
        try {
            unbinder.unbind();
        } catch (Exception e) {

        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Sends the first request using the method name, parameters and parser set in
        // onCreateView.
        mInteractionList.loadData();
    }

    @Override
    public ViewHolder<FindInteractionListEntity> getHolder(RecyclerView parent, int position) {
        // Each row inflates the interaction list item layout with mInteractionList as parent for
        // its layout params but without attaching it, since the RecyclerView attaches row views
        // itself.
        return new InteractionListViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_find_interaction_list_item, mInteractionList, false));
    }

    @Override
    public void onBlogLikeSucc(int position, FindInteractionListEntity data) {

    }

    @Override
    public void onBlogLikeFailed(String msg) {

    }

    @Override
    public void onBlogUnLikeSucc(int position, FindInteractionListEntity data) {

    }

    @Override
    public void onBlogUnLikeFailed(String msg) {

    }
}
