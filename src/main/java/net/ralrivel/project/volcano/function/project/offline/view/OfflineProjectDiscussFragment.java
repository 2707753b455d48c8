/*
 * Hosts the discussion tab of an offline activity; it creates its presenter with the host activity
 * and itself as the view, and inflates a fixed layout with no further setup.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.project.offline.presenter.IOfflineProjectDiscussPresenter;
import net.ralrivel.project.volcano.function.project.offline.presenter.OfflineProjectDiscussPresenter;

public class OfflineProjectDiscussFragment extends BaseLazyFragment<IOfflineProjectDiscussPresenter> implements IOfflineProjectDiscussView {

    @Override
    @NonNull
    protected IOfflineProjectDiscussPresenter createPresenter() {
        return new OfflineProjectDiscussPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // With a null root, layout parameters on the layout's root element are not applied from
        // any parent.
        return inflater.inflate(R.layout.fragment_offline_project_discuss, null);
    }
}
