/*
 * Shows a lecturer's avatar, name, organisation, follow button and an HTML summary, all read from
 * the LecturerDetailEntity passed under the "detailData" argument. Clicking the follow button asks
 * the hosting LecturerDetailActivity to follow or unfollow. The activity reports the result back
 * through the IFollowableFragment callbacks, which update both the entity's follow flag and the
 * button. The nested CustomBehavior decides whether an app bar drag belongs to the app bar or to
 * the summary web view.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
import net.ralrivel.project.volcano.R;

import org.json.JSONObject;

public class LecturerDetailTeacherInfoExternalFragment extends Fragment implements IFollowableFragment {

    Unbinder unbinder;
    @BindView(R.id.iv_user_avtar)
    RoundedImageView ivUserAvtar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_org)
    TextView tvUserOrg;
    @BindView(R.id.tv_follow_state)
    TextView tvFollowState;
    @BindView(R.id.person_description)
    ScrollWatchingWebView mPersonDescription;

    private LecturerDetailEntity mLecturerDetailEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing arguments bundle or a missing "detailData" entry both leave the entity null,
        // which hides the whole view below.
        mLecturerDetailEntity = getArguments() == null ? null : (LecturerDetailEntity) getArguments().getSerializable("detailData");
        View rootView = inflater.inflate(R.layout.fragment_lecturer_detail_external, null);
        // This early return skips ButterKnife.bind, so unbinder stays null and the view fields
        // stay unset; onDestroyView's try/catch absorbs the failed unbind.
        if (mLecturerDetailEntity == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }
        rootView.setVisibility(View.VISIBLE);
        unbinder = ButterKnife.bind(this, rootView);
        ImageUtil.loadQuarter(ivUserAvtar, R.mipmap.res_app_default_avatar, mLecturerDetailEntity.getImageUrl());
        tvUserName.setText(mLecturerDetailEntity.getRealName());
        tvUserOrg.setText(mLecturerDetailEntity.getUserOrgName());
        // An isFollow of 1 means followed; any other value, including the 2 written by
        // onUnFollowSucc, shows the plain follow label.
        tvFollowState.setText(1 == mLecturerDetailEntity.getIsFollow() ? "已关注" : "关注");
        tvFollowState.setSelected(1 == mLecturerDetailEntity.getIsFollow());
        try {
            // Hides the button when the lecturer has no user id or is the signed-in user; if the
            // lookup throws, the catch leaves the button's layout visibility unchanged.
            tvFollowState.setVisibility(TextUtils.isEmpty(mLecturerDetailEntity.getUserId())
                    || UserManager.getInstance().getCurrentUserId().equals(mLecturerDetailEntity.getUserId()) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
        }
        // Falls back to the default text when the summary is null, empty or only whitespace;
        // otherwise the summary is used untrimmed.
        mPersonDescription.loadData(makeHtml(!TextUtils.isEmpty(mLecturerDetailEntity.getSummary()) && !TextUtils.isEmpty(mLecturerDetailEntity.getSummary().trim()) ? mLecturerDetailEntity.getSummary() : "暂无简介，只知道是一名默默耕耘的讲师。"), "text/html; charset=UTF-8", null);
        return rootView;
    }

    private String makeHtml(String data) {
        // Because the content is passed as a format argument rather than as the format itself,
        // percent signs in a summary reach the page unchanged.
        return String.format("<!DOCTYPE html><html><head><title></title><style>*{color:#ffffff;font-size:14px;}</style></head><body>%s</body></html>", data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The catch absorbs the failure when unbinder was never set or was already unbound.
            unbinder.unbind();
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.tv_follow_state)
    public void onViewClicked() {
        if (getActivity() == null) {
            return;
        }
        // The current flag picks the action, and the result arrives later through onFollowSucc or
        // onUnFollowSucc; the host activity must be a LecturerDetailActivity or the cast throws.
        if (1 == mLecturerDetailEntity.getIsFollow()) {
            ((LecturerDetailActivity) getActivity()).unfollow();
        } else {
            ((LecturerDetailActivity) getActivity()).follow();
        }
    }

    @Override
    public void onFollowSucc(JSONObject json) {
        // Updating the entity as well as the button makes the next click choose unfollow.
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
        // Writes 2 rather than 0, and the click handler treats any value other than 1 as not
        // followed.
        mLecturerDetailEntity.setIsFollow(2);
        tvFollowState.setSelected(false);
        tvFollowState.setText("关注");
    }

    @Override
    public void onUnFollowFailed(String message) {
        AeduToastUtil.show(message);
    }

    /**
     * Holds per-gesture state: startY is the raw Y of the last ACTION_DOWN, offset is the signed
     * vertical travel since then, and touchSlop is -1 until first read.
     */
    class CustomBehavior extends AppBarLayout.Behavior {
        private final ScrollWatchingWebView mWebView;
        private float startY = -1;
        private float offset;
        private int touchSlop = -1;

        CustomBehavior(ScrollWatchingWebView webView) {
            mWebView = webView;
        }

        // Leaves a vertical drag to the web view while the touch is inside it and it can still scroll that way.
        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
            // When the fragment is not marked visible to the user, every event goes straight to
            // the default app bar handling.
            if (mWebView != null && getUserVisibleHint()) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = ev.getRawY();
                        offset = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offset = ev.getRawY() - startY;
                        break;
                }
                // Only moves are examined further; down, up and cancel events keep their default
                // handling.
                if (ev.getAction() != MotionEvent.ACTION_MOVE) {
                    return super.onInterceptTouchEvent(parent, child, ev);
                }
                // The slop is read from ViewConfiguration on the first move and then cached.
                if (touchSlop < 0) {
                    touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
                }
                // Moves shorter than the slop, for example 10px against a slop of 16, are left to
                // the default handling.
                if (Float.compare(Math.abs(offset), touchSlop) < 0) {
                    return super.onInterceptTouchEvent(parent, child, ev);
                }
                // dir is 1 for a downward drag and -1 for an upward one. For example, a down at
                // 500 and a move at 530 give an offset of 30 and a dir of 1, so the check asks
                // whether the web view can still scroll toward its top.
                int dir = Float.compare(offset, 0);
                if (dir != 0 && inRangeOfView(mWebView, ev) && mWebView.canScrollVertically(-dir)) {
                    return false;
                }
                return super.onInterceptTouchEvent(parent, child, ev);
            } else {
                return super.onInterceptTouchEvent(parent, child, ev);
            }
        }

        private boolean inRangeOfView(View view, MotionEvent ev) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // The bounds are inclusive. For a view at screen y 300 with height 600, a raw Y of 900
            // counts as inside and 901 does not.
            return !(ev.getRawX() < x)
                    && !(ev.getRawX() > (x + view.getWidth()))
                    && !(ev.getRawY() < y)
                    && !(ev.getRawY() > (y + view.getHeight()));
        }
    }
}
