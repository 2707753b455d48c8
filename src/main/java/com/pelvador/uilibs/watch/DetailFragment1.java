/*
 * Shows the details of a live session: its name, an HTML summary rendered in a WebView, and a list
 * of guests. The entity comes in as a Serializable argument and is read once in initView, which
 * onViewCreated calls after inflation. The WebView is created in code, added to a FrameLayout
 * container and destroyed in onDestroyView. The DetailView callbacks have empty bodies, so
 * presenter updates do not change this screen.
 */
package com.pelvador.uilibs.watch;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.pelvador.uilibs.BasePresenter;

import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.volcano.R;

public class DetailFragment1 extends Fragment implements WatchContract.DetailView {
    public static DetailFragment1 newInstance() {
        return new DetailFragment1();
    }

    protected ListViewForScrollview mRoomGuestLv;
    protected TextView                  mTvLiveName;
    protected RecyclerView              mRvLiveRoomGuestList;
    /**
     * Built in code rather than inflated, so onDestroyView has to destroy it. It stays null if no
     * view was ever created, which is why that method checks for null.
     */
    protected WebView                   mWvLiveSummary;
    private   LiveDetailEntity          detailData;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout attributes are not resolved against
        // container, and the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.detail_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void noticeLiveOver() {

    }

    @Override
    public void noticeLiveNotStarted() {

    }

    private void initView(View rootView) {
        // The LiveDetailEntity is read from the arguments under "detailData"; getArguments() is
        // dereferenced unguarded, so a fragment built by newInstance() without arguments fails
        // here.
        detailData    = (LiveDetailEntity) getArguments().getSerializable("detailData");
        mTvLiveName   = (TextView) rootView.findViewById(R.id.tv_live_name);
        mRoomGuestLv = (ListViewForScrollview) rootView.findViewById(R.id.rv_live_room_guest_list);
        FrameLayout webLayout = (FrameLayout)rootView.findViewById(R.id.detail_container);

        mWvLiveSummary           = new WebView(rootView.getContext());
        // The -1 and -2 values are MATCH_PARENT and WRAP_CONTENT: the view fills the width and its
        // height follows the rendered summary.
        webLayout.addView(mWvLiveSummary, new FrameLayout.LayoutParams(-1, -2));
        mWvLiveSummary.setWebChromeClient(new WebChromeClient());
        mWvLiveSummary.setWebViewClient(new WebViewClient());
        mWvLiveSummary.getSettings().setDefaultTextEncodingName("UTF-8");
        // Clearing the background resource and setting colour 0, which is fully transparent ARGB,
        // works with the transparent CSS in makeHtml so the container background shows through the
        // summary.
        mWvLiveSummary.setBackgroundResource(0);
        mWvLiveSummary.setBackgroundColor(0);
        // The name, summary and guest list are only filled in when an entity is present.
        if (detailData != null) {
            mTvLiveName.setText(detailData.getEname());
            // The load is posted to the root view's message queue, so it runs on the UI thread
            // after initView returns rather than during view creation.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    // Passing null as the encoding means the data is not treated as base64. The
                    // charset is declared as UTF-8 both in the MIME type and in the meta tag from
                    // makeHtml.
                    mWvLiveSummary.loadData(makeHtml(detailData.getSummary()), "text/html; charset=UTF-8", null);
                }
            });
            // Guests go to the list view through LiveRoomGuestAdapter, which counts a null list as
            // zero rows.
            LiveRoomGuestAdapter adapter = new LiveRoomGuestAdapter(rootView.getContext(),detailData.getRoomGuestList());
            mRoomGuestLv.setAdapter(adapter);
        }
    }

    /**
     * RecyclerView binding for the guest list. It builds RoomGuestListViewHolder rows from the
     * same item layout that LiveRoomGuestAdapter uses.
     */
    private class GuestAdapter extends BaseRecyclerViewAdapter<LiveDetailEntity.RoomGuestList> {
        public GuestAdapter(@NonNull Context context, @NonNull List<LiveDetailEntity.RoomGuestList> data) {
            super(context, data);
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder<LiveDetailEntity.RoomGuestList> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new RoomGuestListViewHolder(inflate(R.layout.live_detail_guest_list));
        }
    }

    private class RoomGuestListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<LiveDetailEntity.RoomGuestList> {
        protected RoundedImageView mIvGuestAvatar;
        protected TextView         mTvGuestName;
        protected TextView         mTvGuestApart;

        public RoomGuestListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        @Override
        public void update(int position, LiveDetailEntity.RoomGuestList data) {
            // Fills a row from one guest entry: the avatar URL goes through ImageUtil with the
            // default small-avatar mipmap, then the real name and the organisation name are set.
            ImageUtil.load(mIvGuestAvatar, data.getImageUrl(), R.mipmap.res_app_avatar_default_user_small, 100);
            mTvGuestName.setText(data.getRealName());
            mTvGuestApart.setText(data.getOrgName());
        }

        private void initView(View rootView) {
            mIvGuestAvatar = (RoundedImageView) rootView.findViewById(R.id.iv_guest_avatar);
            mTvGuestName   = (TextView) rootView.findViewById(R.id.tv_guest_name);
            mTvGuestApart  = (TextView) rootView.findViewById(R.id.tv_guest_apart);
        }
    }

    /**
     * Inserts the summary as raw HTML via %s into a page whose universal CSS rule makes every
     * element transparent, unpadded, grey #999999 and 40px. For example, "<p>Hi</p>" becomes the
     * body content as is, and a null summary is formatted as the text null. Percent signs in the
     * summary are kept because it is an argument, not part of the format string.
     */
    private String makeHtml(String summary) {
        return String.format(Locale.getDefault(),
                "<!DOCTYPE html>"
                        + "<html>"
                        + "<head>"
                        + "<meta charset=\"UTF-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
                        + "<style>"
                        + "*{background-color:transparent;padding:0px;margin:0px;color:#999999;font-size:40px;}"
                        + "</style>"
                        + "</head>"
                        + "<body>"
                        + "%s"
                        + "</body>"
                        + "</html>",
                summary);
    }

    @Override
    public void onDestroyView() {
        // Destroy runs before super.onDestroyView. The next onViewCreated builds a new WebView
        // through initView.
        if (mWvLiveSummary != null) {
            mWvLiveSummary.destroy();
        }
        super.onDestroyView();
    }
}
