/*
 * Renders the first inner page: lecturer avatar, name, organisation, follow button, up to five
 * field labels, a course-count line and credit, class-hour and score figures, all from the
 * "detailData" entity. The score captions come from the signed-in user. Clicks on the follow
 * button go to the host LecturerDetailActivity. The IFollowableFragment callbacks, forwarded by
 * the parent pager fragment, then keep the entity flag and the button in step.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.LecturerDetailEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.AutoLayout;
import net.ralrivel.project.volcano.R;

import org.json.JSONObject;

public class LecturerDetailTeacherInfoInnerPage1Fragment extends Fragment implements IFollowableFragment {

    Unbinder unbinder;
    @BindView(R.id.iv_user_avtar)
    RoundedImageView ivUserAvtar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_org)
    TextView tvUserOrg;
    @BindView(R.id.tv_follow_state)
    TextView tvFollowState;
    @BindView(R.id.layout_teacher_fields)
    AutoLayout layoutTeacherFields;
    @BindView(R.id.tv_credits)
    TextView tvCredits;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_scores)
    TextView tvScores;
    @BindView(R.id.tv_score_name)
    TextView mScoreNameTv;
    @BindView(R.id.tv_score_name_inner_page_1)
    TextView mSocreNameInnerTv;
    @BindView(R.id.mTotleSubjectNum)
    TextView mTotleSubjectNum;

    private LecturerDetailEntity mLecturerDetailEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lecturer_detail_inner_page_1, null);
        // Binding happens before the entity is read, so unbinder is set even when the view is
        // hidden below.
        unbinder = ButterKnife.bind(this, rootView);
        mLecturerDetailEntity = getArguments() == null ? null : (LecturerDetailEntity) getArguments().getSerializable("detailData");
        if (mLecturerDetailEntity == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }
        rootView.setVisibility(View.VISIBLE);
        ImageUtil.loadQuarter(ivUserAvtar, R.mipmap.res_app_default_avatar, mLecturerDetailEntity.getImageUrl());
        tvUserName.setText(mLecturerDetailEntity.getRealName());
        tvUserOrg.setText(mLecturerDetailEntity.getUserOrgName());
        tvFollowState.setText(1 == mLecturerDetailEntity.getIsFollow() ? "已关注" : "关注");
        // Both captions need a current user; getCurrentUser returning null would throw here and
        // stop the view from being built.
        mScoreNameTv.setText(UserManager.getInstance().getCurrentUser().getScoreName());
        mSocreNameInnerTv.setText("累计" + UserManager.getInstance().getCurrentUser().getScoreName());
        tvFollowState.setSelected(1 == mLecturerDetailEntity.getIsFollow());
        // Shows at most five labels: a list of 7 entries adds the first 5, and a list of 3 adds
        // all 3. A null or empty list hides the label row.
        if (mLecturerDetailEntity.getFieldList() != null && mLecturerDetailEntity.getFieldList().size() > 0) {
            if (mLecturerDetailEntity.getFieldList().size() > 5) {
                for (int i = 0; i < 5; i++) {
                    View view = getLayoutInflater().inflate(R.layout.lecture_teacher_field_label, null);
                    TextView tv = view.findViewById(R.id.tv_label_text);
                    // Each element is cast to CharSequence, so a list holding any other type
                    // throws ClassCastException.
                    tv.setText((CharSequence) mLecturerDetailEntity.getFieldList().get(i));
                    layoutTeacherFields.addView(view);
                }
            } else {
                for (int i = 0; i < mLecturerDetailEntity.getFieldList().size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.lecture_teacher_field_label, null);
                    TextView tv = view.findViewById(R.id.tv_label_text);
                    tv.setText((CharSequence) mLecturerDetailEntity.getFieldList().get(i));
                    layoutTeacherFields.addView(view);
                }
            }
            layoutTeacherFields.setVisibility(View.VISIBLE);
        } else {
            layoutTeacherFields.setVisibility(View.GONE);
        }
        // Names longer than ten characters are cut. For example, a 12-letter name becomes its
        // first 10 letters plus "..." before the course count; a null name takes the else branch
        // and prints as "null".
        if (!TextUtils.isEmpty(mLecturerDetailEntity.getRealName()) && mLecturerDetailEntity.getRealName().length() > 10) {
            mTotleSubjectNum.setText(mLecturerDetailEntity.getRealName().substring(0, 10) + "...: 共有" + mLecturerDetailEntity.getCourseNum() + "门主讲课程");
        } else {
            mTotleSubjectNum.setText(mLecturerDetailEntity.getRealName() + ": 共有" + mLecturerDetailEntity.getCourseNum() + "门主讲课程");
        }
        try {
            // Hides the button for a lecturer with no user id or for the signed-in user; the catch
            // leaves its layout visibility unchanged when the lookup throws.
            tvFollowState.setVisibility(TextUtils.isEmpty(mLecturerDetailEntity.getUserId())
                    || UserManager.getInstance().getCurrentUserId().equals(mLecturerDetailEntity.getUserId()) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
        }
        // The figures go through String.valueOf, so they appear in their default string form.
        tvCredits.setText(String.valueOf(mLecturerDetailEntity.getCredit()));
        tvTime.setText(String.valueOf(mLecturerDetailEntity.getClassHour()));
        tvScores.setText(String.valueOf(mLecturerDetailEntity.getScore()));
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

    @OnClick(R.id.tv_follow_state)
    public void onViewClicked() {
        if (getActivity() == null) {
            return;
        }
        // An isFollow of 1 picks unfollow and any other value picks follow. The outcome returns
        // through the callbacks below, which the parent fragment forwards.
        if (1 == mLecturerDetailEntity.getIsFollow()) {
            ((LecturerDetailActivity) getActivity()).unfollow();
        } else {
            ((LecturerDetailActivity) getActivity()).follow();
        }
    }

    @Override
    public void onFollowSucc(JSONObject json) {
        // Setting 1 here makes the next click choose unfollow.
        mLecturerDetailEntity.setIsFollow(1);
        tvFollowState.setSelected(true);
        tvFollowState.setText("已关注");
    }

    @Override
    public void onFollowFailed(String message) {
        AeduToastUtil.show(message);
    }

    @Override
    public void onUnFollowSucc(JSONObject json) {
        // Writes 2, which the click handler treats as not followed.
        mLecturerDetailEntity.setIsFollow(2);
        tvFollowState.setSelected(false);
        tvFollowState.setText("关注");
    }

    @Override
    public void onUnFollowFailed(String message) {
        AeduToastUtil.show(message);
    }
}
