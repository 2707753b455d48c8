/*
 * Header page of a user profile. It decodes a profile entity passed as JSON in its arguments, and
 * the first time it becomes visible it fills the avatar, name, organization, credit, class-hour
 * and score views. When the profile belongs to someone other than the signed-in user, it shows a
 * follow toggle. Tapping the toggle asks the presenter to save or remove the follow, and the
 * presenter reports back through saveFocusOnSucc or cancelFocusOnSucc, which flip mIsFollow and
 * restyle the toggle. mIsFollow is the state shared between the click handler and those callbacks.
 */
package net.ralrivel.project.volcano.function.common.information.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.PersonalInformationEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.information.presenter.IPersonalHeadInformationFragmentPresenter;
import net.ralrivel.project.volcano.function.common.information.presenter.impl.PersonalHeadInformationFragmentPresenter;
import net.ralrivel.project.volcano.function.common.information.view.IPersonalHeadInformationFragmentView;

public class PersonalHeadInformationFragment extends BaseLazyFragment<IPersonalHeadInformationFragmentPresenter> implements IPersonalHeadInformationFragmentView {
    //头部布局
    /**
     * 头像
     */
    private RoundedImageView mRoundedImageView;
    /**
     * 姓名
     */
    private TextView mName;
    /**
     * 机构
     */
    private TextView mOrg;
    private TextView mFocusState;//关注状态
    /**
     * 学分
     */
    private TextView mCreditNum;
    /**
     * 学习时长
     */
    private TextView mLongNum;
    /**
     * 积分数
     */
    private TextView mIntegralNum;
    /**
     * 积分名称
     */
    private TextView mScoreNameTv, mScoreTotalNameTv;

    /**
     * Id of the profile's owner, from the "userId" argument. It is null when the argument is
     * absent; the follow toggle is then shown, and a tap passes null to the presenter.
     */
    private String mUserId;

    /**
     * Profile decoded from the "data" argument. initData dereferences it without a check, so the
     * arguments must be set before this page first becomes visible.
     */
    private PersonalInformationEntity mEntity;

    @NonNull
    @Override
    protected IPersonalHeadInformationFragmentPresenter createPresenter() {
        return new PersonalHeadInformationFragmentPresenter(getActivity(), this);
    }

    /**
     * True while the viewer follows this profile, and decides whether a tap removes or saves the
     * follow. It is set from the entity's isFollow in initData and otherwise changes only in the
     * success callbacks, so a request that never reports success leaves it as it was.
     */
    private boolean mIsFollow;

    private RelativeLayout mFocusStateLayout;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_information_head, null);

        // Arguments are read before initView, so mEntity and mUserId are set before any view is
        // bound.
        if (getArguments() != null){
            String eString = getArguments().getString("data");
            mUserId = getArguments().getString("userId");
            Gson gson = new Gson();
            mEntity = gson.fromJson(eString,PersonalInformationEntity.class);
        }

        initView(view);

        return view;
    }

    private void initView(View view) {
        mRoundedImageView = (RoundedImageView) view.findViewById(R.id.iv_common_information_header);
        mName = (TextView) view.findViewById(R.id.tv_common_information_header_name);
        mOrg = (TextView) view.findViewById(R.id.tv_common_information_header_part);

        mFocusState = (TextView) view.findViewById(R.id.tv_item_flow_status);
        mCreditNum = (TextView) view.findViewById(R.id.tv_common_information_credit);

        mLongNum = (TextView) view.findViewById(R.id.tv_common_information_long);
        mIntegralNum = (TextView) view.findViewById(R.id.tv_common_information_integral);

        mScoreNameTv = (TextView) view.findViewById(R.id.tv_common_information_long_integral);
        mScoreTotalNameTv = (TextView) view.findViewById(R.id.tv_common_information_integral_all);

        // Both score labels use the signed-in user's configured score name; the total label
        // prefixes it with the word for "cumulative".
        mScoreTotalNameTv.setText("累计"+ UserManager.getInstance().getCurrentUser().getScoreName());
        mScoreNameTv.setText(UserManager.getInstance().getCurrentUser().getScoreName());

        initOnClick();

    }

    private void initOnClick() {
        mFocusState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction of the toggle is decided by mIsFollow at tap time; the button's
                // look changes only when the presenter reports success.
                if (mIsFollow){
                    getPresenter().focusOnOtherRemove(getCurrentUserId(),mUserId);
                }else {
                    getPresenter().focusOnOtherSave(getCurrentUserId(),mUserId);
                }

            }
        });
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initData() {
        ImageUtil.loadQuarter(mRoundedImageView, R.mipmap.res_app_mine_avatar,  mEntity.getImageUrl());

        mName.setText(mEntity.getRealName());
        mOrg.setText(mEntity.getUserOrgName());
        // On the viewer's own profile the follow toggle is hidden; a null mUserId never matches,
        // so the toggle is shown in that case.
        if (mUserId!=null&&mUserId.equals(getCurrentUserId())){
            mFocusState.setVisibility(View.GONE);
        }else {
            // isFollow equal to 1 means already followed; any other value, including 0, shows the
            // follow prompt. Example: with isFollow 1, mIsFollow becomes true and the text is
            // grey, so the next tap calls focusOnOtherRemove.
            if (1 == mEntity.getIsFollow()){
                mIsFollow = true;
                mFocusState.setBackgroundResource(R.drawable.res_app_shape_color_ddd_35_radius);
                mFocusState.setText("已关注");
                mFocusState.setTextColor(Color.parseColor("#dddddd"));
                mFocusState.setVisibility(View.VISIBLE);
            }else {
                mIsFollow = false;
                mFocusState.setBackgroundResource(R.drawable.res_app_shape_fff_30_radius);
                mFocusState.setText("关注");

                mFocusState.setTextColor(Color.parseColor("#ff726a"));
                mFocusState.setVisibility(View.VISIBLE);
            }
        }

        // Each count is shown as the plain String.valueOf text of the entity's number.
        mCreditNum.setText(String.valueOf(mEntity.getCredit()));
        mLongNum.setText(String.valueOf(mEntity.getClassHour()));
        mIntegralNum.setText(String.valueOf(mEntity.getScore()));
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void showStringToast(String s) {
        AeduToastUtil.show(s);
    }

    @Override
    public void saveFocusOnSucc() {
        // Matches the followed branch of initData, so the toggle looks the same whether its state
        // came from the entity or from a successful save.
        mIsFollow = true;
        mFocusState.setBackgroundResource(R.drawable.res_app_shape_color_ddd_35_radius);
        mFocusState.setText("已关注");
        mFocusState.setTextColor(Color.parseColor("#dddddd"));
        mFocusState.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancelFocusOnSucc() {
        // Matches the not-followed branch of initData; after this, a tap calls focusOnOtherSave.
        mIsFollow = false;
        mFocusState.setBackgroundResource(R.drawable.res_app_shape_fff_30_radius);
        mFocusState.setText("关注");
        mFocusState.setTextColor(Color.parseColor("#ff726a"));
        mFocusState.setVisibility(View.VISIBLE);
    }
}
