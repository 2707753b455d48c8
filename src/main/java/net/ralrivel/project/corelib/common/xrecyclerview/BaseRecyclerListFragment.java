/*
 * Base fragment that builds a vertical list in code and backs its adapter with the fragment's own
 * data list, leaving subclasses to supply view holders. onCreateView creates the wrapper view,
 * gives it a linear layout manager, wraps getData() in a private adapter, attaches it, and then
 * calls onRecyclerViewCreated. The adapter sends each onCreateViewHolder call back to the
 * fragment's abstract method.
 */
package net.ralrivel.project.corelib.common.xrecyclerview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;

public abstract class BaseRecyclerListFragment<D,P extends IAeduMvpPresenter> extends BaseLazyFragment<P> {

    protected BaseXRecyclerWrapperView mRecyclerView;
    protected BaseRecyclerViewAdapter<D> mAdapter;
    /**
     * Whatever getData() returns when the view is created is the list the adapter holds, so
     * subclasses change this list in place and then notify mAdapter. Assigning a new list later
     * does not reach the adapter.
     */
    protected List<D> data = new ArrayList<>();

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable Bundle bundle) {
        mRecyclerView = new BaseXRecyclerWrapperView(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter constructor calls fragment.getActivity(), so this must run while the
        // fragment is attached, as it is during onCreateView.
        mAdapter = new ListAdapter<>(this, getData());
        mRecyclerView.setAdapter(mAdapter);
        onRecyclerViewCreated(mRecyclerView);
        return mRecyclerView;
    }

    public List<D> getData() {
        return data;
    }

    /**
     * Runs after the layout manager and adapter are set, so overrides can add headers, listeners
     * or refresh settings to a fully wired view.
     */
    protected void onRecyclerViewCreated(BaseXRecyclerWrapperView mRecyclerView){

    }

    protected abstract BaseRecyclerViewAdapter.ViewHolder<D> onCreateViewHolder(RecyclerView parent, int viewType);

    /**
     * The nested class is static and keeps an explicit fragment reference, used only to forward
     * view holder creation.
     */
    private static class ListAdapter<D> extends BaseRecyclerViewAdapter<D> {
        private final BaseRecyclerListFragment mFragment;

        ListAdapter(BaseRecyclerListFragment fragment, List<D> data) {
            super(fragment.getActivity(), data);
            mFragment = fragment;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder<D> onCreateViewHolder(RecyclerView parent, int viewType) {
            return mFragment.onCreateViewHolder(parent, viewType);
        }
    }
}
