package com.pelvador.uilibs.watch;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelvador.uilibs.BaseView;

/**
 * A fragment of the watch screen's video area: its presenter starts once the fragment's views are
 * there and is destroyed with it.
 */
abstract class BaseWatchFragment extends Fragment implements BaseView<WatchContract.WatchPresenter> {
    WatchContract.WatchPresenter mPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(WatchContract.WatchPresenter presenter) {
        mPresenter = presenter;
        // A fragment restored with its screen has its views before the screen builds its presenter.
        if (getView() != null) {
            presenter.start();
        }
    }
}
