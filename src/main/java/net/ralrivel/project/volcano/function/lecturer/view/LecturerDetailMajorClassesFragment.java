/*
 * Inflates a fixed layout for the lecturer's taught-courses tab and attaches a
 * LecturerDetailMajorClassesPresenter. The fragment itself loads and binds no data.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.lecturer.presenter.ILecturerDetailMajorClassesPresenter;
import net.ralrivel.project.volcano.function.lecturer.presenter.LecturerDetailMajorClassesPresenter;

/**
 * 讲师详情页-授课课程视图
 */

public class LecturerDetailMajorClassesFragment extends BaseFragment<ILecturerDetailMajorClassesPresenter> implements ILecturerDetailMajorClassesView {
   
    @NonNull
    @Override
    protected ILecturerDetailMajorClassesPresenter createPresenter() {
        return new LecturerDetailMajorClassesPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout attributes on its root are not applied
        // by this call.
        return inflater.inflate(R.layout.fragment_lecturer_detail_major_classes, null);
    }
    
}
