/*
 * Shows the SDK's document view for a VSS room inside this fragment. The view is swapped in as the
 * presenter reports it, and a centered tip takes its place when no document is open, the live has
 * not started or it is over. The views are built in code: a full-size container with the tip
 * layered above it.
 */
package com.pelvador.uilibs.watch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvador.uilibs.BasePresenter;

/**
 * The documents of a VSS room: shows the active document or board view, or a tip when there is
 * none.
 */
public class DocumentFragmentVss extends Fragment implements WatchContract.DocumentViewVss {
    private FrameLayout mContainer;
    private TextView mTipView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container fills the root (-1 is MATCH_PARENT); the tip is added after it so it draws
        // on top, wrapped and centered (-2 is WRAP_CONTENT).
        FrameLayout root = new FrameLayout(getActivity());
        mContainer = new FrameLayout(getActivity());
        root.addView(mContainer, new FrameLayout.LayoutParams(-1, -1));
        mTipView = new TextView(getActivity());
        mTipView.setText("直播间没有资源\n暂时看不到文档了噢");
        mTipView.setGravity(Gravity.CENTER);
        root.addView(mTipView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return root;
    }

    @Override
    public void showDocument(com.pelvador.document.DocumentView view) {
        // Calls that arrive before onCreateView has built the container are dropped.
        if (mContainer == null) {
            return;
        }
        mContainer.removeAllViews();
        if (view == null) {
            mTipView.setText("直播间没有资源\n暂时看不到文档了噢");
            mTipView.setVisibility(View.VISIBLE);
            return;
        }
        // A view still attached to another parent would make addView throw, so it is detached
        // first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));
        mTipView.setVisibility(View.GONE);
    }

    /**
     * No presenter is kept; the document views reach this fragment only through showDocument.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
    }

    @Override
    public void noticeLiveNotStarted() {
        mTipView.setText("直播未开始，文档无法观看");
        mTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void noticeLiveOver() {
        showDocument(null);
    }
}
