/*
 * Fragment for the interaction section of the lecturer detail screen. It builds its presenter from
 * the host activity and inflates its own layout without a parent view.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.lecturer.presenter.ILecturerDetailInteractionPresenter;
import net.ralrivel.project.volcano.function.lecturer.presenter.LecturerDetailInteractionPresenter;

/**
 * 讲师详情—互动
 */

public class LecturerDetailInteractionFragment extends BaseLazyFragment<ILecturerDetailInteractionPresenter>
        implements ILecturerDetailInteractionView {

    @NonNull
    @Override
    protected ILecturerDetailInteractionPresenter createPresenter() {
        // getActivity() is read when the presenter is created, so this needs the fragment to be
        // attached.
        return new LecturerDetailInteractionPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        // With a null parent, the layout's root is inflated without parent layout params.
        return layoutInflater.inflate(R.layout.fragment_lecturer_detail_interaction,
                null);
    }
}
