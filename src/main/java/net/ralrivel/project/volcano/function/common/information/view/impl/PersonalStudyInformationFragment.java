/*
 * Second header page of the profile, showing study counts: courses, projects, exams and, when the
 * tenant enables the speak-and-find features, asks and answers. The profile arrives as JSON in the
 * "data" argument and is decoded in onCreateView. The counts are written only the first time the
 * page becomes visible to the user. The fragment has no presenter of its own.
 */
package net.ralrivel.project.volcano.function.common.information.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.PersonalInformationEntity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.information.presenter.IPersonalStudyInformationFragmentPresenter;

public class PersonalStudyInformationFragment extends BaseLazyFragment<IPersonalStudyInformationFragmentPresenter> {
    private TextView mCourseNum;
    private TextView mProjectNum;
    private TextView mExamNum;
    private TextView mAskNum;
    private RelativeLayout mAskNumParent;

    private PersonalInformationEntity mEntity;
    @NonNull
    @Override
    protected IPersonalStudyInformationFragmentPresenter createPresenter() {
        // Returns no presenter; nothing in this fragment calls one.
        return null;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_information_study, null);

        // Without arguments mEntity stays null and initData would dereference it. The activity
        // sets "data" before adding this page.
        if (getArguments() != null){
            String eString = getArguments().getString("data");
            Gson gson = new Gson();
            mEntity = gson.fromJson(eString,PersonalInformationEntity.class);
        }

        initView(view);

        return view;
    }

    /**
     * Counts are bound here, on first visibility, rather than when the view is created.
     */
    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View view) {
        mCourseNum = (TextView) view.findViewById(R.id.tv_study_information_course_num);
        mProjectNum = (TextView) view.findViewById(R.id.tv_study_information_project_num);
        mExamNum = (TextView) view.findViewById(R.id.tv_study_information_exam_num);
        mAskNum = (TextView) view.findViewById(R.id.tv_study_information_ask_num);
        mAskNumParent = (RelativeLayout) view.findViewById(R.id.rl_study_information_ask_num_parent);
    }

    private void initData() {
        mCourseNum.setText(String.valueOf(mEntity.getStudyCourseCount()));
        mProjectNum.setText(String.valueOf(mEntity.getJoinProjectCount()));
        mExamNum.setText(String.valueOf(mEntity.getJoinExamCount()));
        // The ask-count row is shown only for tenants where showSpeakAndFind is true, the same
        // condition as the activity's Q&A tab; otherwise the whole row is hidden and its count is
        // never set.
        if (TenantManager.getInstance().getCurrentTenant().showSpeakAndFind()){
            mAskNumParent.setVisibility(View.VISIBLE);
            mAskNum.setText(String.valueOf(mEntity.getAskAnswerCount()));
        }else {
            mAskNumParent.setVisibility(View.GONE);
        }
    }
}
