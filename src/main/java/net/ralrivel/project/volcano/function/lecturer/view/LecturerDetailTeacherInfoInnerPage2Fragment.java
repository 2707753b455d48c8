/*
 * Shows a lecturer's summary as styled HTML in a web view, read from the serializable "detailData"
 * argument. When that argument is absent, the whole view is hidden and no binding happens.
 * Otherwise the summary is wrapped by makeHtml and loaded; an empty or whitespace-only summary is
 * replaced by a fixed placeholder sentence first. The follow callbacks required by
 * IFollowableFragment do nothing here.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.ralrivel.project.corelib.LecturerDetailEntity;
import net.ralrivel.project.volcano.R;

import org.json.JSONObject;

/**
 * 个人主页主题描述
 *
 */

public class LecturerDetailTeacherInfoInnerPage2Fragment extends Fragment implements
        IFollowableFragment {

    @BindView(R.id.person_description)
    ScrollWatchingWebView mPersonDescription;
    Unbinder unbinder;

    /**
     * Inserts str into a minimal page whose style rule makes all text white at 14px; str is placed
     * as markup, so any tags in the summary are rendered rather than shown as text.
     */
    private String makeHtml(String str) {
        return String.format("<!DOCTYPE html><html><head><title></title><style>*{color:#ffffff;font-size:14px;}</style></head><body>%s</body></html>", str);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lecturer_detail_inner_page_2, null);

        LecturerDetailEntity data = null;
        if(getArguments() != null) {
            data = (LecturerDetailEntity) getArguments().getSerializable("detailData");
        }
        // Returning before the bind call leaves unbinder null and the description web view
        // unassigned.
        if(data == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        this.unbinder = ButterKnife.bind(this, view);

        // Checking the trimmed text as well means a summary of only spaces gets the placeholder,
        // while a non-blank summary is used as it is, untrimmed.
        String html = makeHtml((TextUtils.isEmpty(data.getSummary())
                || TextUtils.isEmpty(data.getSummary().trim()))
                ? "暂无简介，只知道是一名默默耕耘的讲师。"
                : data.getSummary());
        mPersonDescription.loadData(html, "text/html; charset=UTF-8", null);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The catch also absorbs the NullPointerException thrown when onCreateView returned early
        // and unbinder was never assigned.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            // no-op
        }
    }

    @Override
    public void onFollowSucc(JSONObject jObj) {

    }

    @Override
    public void onFollowFailed(String msg) {

    }

    @Override
    public void onUnFollowSucc(JSONObject jObj) {

    }

    @Override
    public void onUnFollowFailed(String msg) {

    }
}
