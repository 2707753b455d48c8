/*
 * Hosts a two-page ViewPager whose first page is LecturerDetailTeacherInfoInnerPage1Fragment and
 * whose second is LecturerDetailTeacherInfoInnerPage2Fragment, each given the same "detailData"
 * entity. Two radio buttons mirror the selected page, and each page change is also reported to the
 * host LecturerDetailActivity. Follow and unfollow results arriving from the activity are fanned
 * out to every child fragment that implements IFollowableFragment.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import net.ralrivel.project.corelib.LecturerDetailEntity;
import net.ralrivel.project.volcano.R;

import org.json.JSONObject;

public class LecturerDetailTeacherInfoInnerFragment extends Fragment implements IFollowableFragment {

    Unbinder unbinder;
    @BindView(R.id.indicator_1)
    RadioButton mIndicator1;
    @BindView(R.id.indicator_2)
    RadioButton mIndicator2;
    @BindView(R.id.fragment_indicators)
    RadioGroup mFragmentIndicators;
    @BindView(R.id.sub_fragment_container)
    ViewPager mSubFragmentContainer;

    private LecturerDetailEntity mLecturerDetailEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLecturerDetailEntity = getArguments() == null ? null : (LecturerDetailEntity) getArguments().getSerializable("detailData");
        // Unlike the external fragment, this view is always shown and always bound, even when the
        // entity is null.
        View rootView = inflater.inflate(R.layout.fragment_lecturer_detail_inner, null);
        unbinder = ButterKnife.bind(this, rootView);
        // FragmentPagerAdapter calls getItem only when the child manager holds no fragment for
        // that position yet, so each page is built once and then reused.
        mSubFragmentContainer.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                if (position == 0) {
                    fragment = new LecturerDetailTeacherInfoInnerPage1Fragment();
                } else {
                    fragment = new LecturerDetailTeacherInfoInnerPage2Fragment();
                }
                Bundle bundle = new Bundle();
                // With no entity the page gets an empty bundle; Page1 then hides its own view.
                if (mLecturerDetailEntity != null) {
                    bundle.putSerializable("detailData", mLecturerDetailEntity);
                }
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // The count fixes the pages at two; any position other than 0 maps to the second
                // page.
                return 2;
            }
        });
        mSubFragmentContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicators are driven from the pager, so they always match the page reached
                // by swiping.
                mIndicator1.setChecked(position == 0);
                mIndicator2.setChecked(1 == position);
                ((LecturerDetailActivity) getActivity()).requestDisallowInterceptTouchEvent(1 == position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the initial page, so the first indicator is checked by
        // hand.
        mIndicator1.setChecked(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The catch absorbs a second unbind, which throws.
            unbinder.unbind();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFollowSucc(JSONObject json) {
        // getFragments lists the pages the adapter has created so far; a null entry fails
        // instanceof and is skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Failure messages are forwarded the same way, so each child that shows its own toast adds
        // one.
        for (Fragment fragment : fragments) {
            if (fragment instanceof IFollowableFragment) {
                ((IFollowableFragment) fragment).onFollowSucc(json);
            }
        }
    }

    @Override
    public void onFollowFailed(String message) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof IFollowableFragment) {
                ((IFollowableFragment) fragment).onFollowFailed(message);
            }
        }
    }

    @Override
    public void onUnFollowSucc(JSONObject json) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof IFollowableFragment) {
                ((IFollowableFragment) fragment).onUnFollowSucc(json);
            }
        }
    }

    @Override
    public void onUnFollowFailed(String message) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof IFollowableFragment) {
                ((IFollowableFragment) fragment).onUnFollowFailed(message);
            }
        }
    }
}
