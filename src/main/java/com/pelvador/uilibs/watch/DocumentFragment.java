/*
 * Shows the live document area: a PPT image view with a whiteboard overlay, a tip layout for when
 * there is nothing to watch, and a button that hands the document view to WatchActivity1 for
 * fullscreen. Views are looked up in onActivityCreated, so the DocumentView callbacks rely on that
 * having run first. Each paint call hides the tip and reveals the document and button before
 * forwarding steps to the widgets; the notice calls do the reverse. resumeDocumentViewer animates
 * the document back from fullscreen and re-parents it into this fragment's container.
 */
package com.pelvador.uilibs.watch;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvador.business.MessageServer;
import com.pelvador.business.widget.PPTView;
import com.pelvador.business.widget.WhiteBoardView;
import com.pelvador.uilibs.BasePresenter;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.LiveStateEnum;
import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.volcano.R;

public class DocumentFragment extends Fragment implements WatchContract.DocumentView {
    private PPTView iv_doc;
    private WhiteBoardView board;
    /**
     * Compared in showDoc against each incoming URL; it starts empty.
     */
    private String url = "";
    private View mOpenFullViewButton;
    private ViewGroup mDocumentViewerContainer;
    private View mDocumentView;
    private View mTipLayout;


    public static DocumentFragment newInstance() {
        return new DocumentFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.document_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iv_doc = (PPTView) getView().findViewById(R.id.iv_doc);
        board = (WhiteBoardView) getView().findViewById(R.id.board);
        mDocumentView = getView().findViewById(R.id.live_inner_doc_layout);
        mDocumentViewerContainer = (ViewGroup) getView().findViewById(R.id.live_doc_layout);
        mOpenFullViewButton = getView().findViewById(R.id.tv_open_full_doc);
        mOpenFullViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WatchActivity1) getActivity()).setAnimating(true);
                mOpenFullViewButton.setVisibility(View.GONE);
                ((WatchActivity1) getActivity()).showFullscreenDoc(mDocumentView, mDocumentViewerContainer);
            }
        });
        mTipLayout = getView().findViewById(R.id.live_tip_layout);
        // Arguments are optional here. Without arguments or an entity, the tip text and visibility
        // stay as the layout defines them.
        LiveDetailEntity detailData = getArguments() == null ? null : (LiveDetailEntity) getArguments().getSerializable("detailData");
        if (detailData == null) return;
        // The Waiting state shows the tip with a not-started message. The Living state only
        // replaces the message text.
        if (detailData.getLiveState() == LiveStateEnum.Waiting.getValue()) {
            ((TextView) getView().findViewById(R.id.live_tip_layout_msg)).setText("直播未开始，文档无法观看");
            mTipLayout.setVisibility(View.VISIBLE);
        } else if (detailData.getLiveState() == LiveStateEnum.Living.getValue()) {
            ((TextView) getView().findViewById(R.id.live_tip_layout_msg)).setText("直播间没有资源\n" +
                    "暂时看不到文档了噢");
        }
    }

    @Override
    public void showDoc(String docUrl) {
        // Glide loads docUrl into the PPT view only when it differs from url.
        if (!url.equals(docUrl)) {
            Glide.with(this).load(docUrl).into(iv_doc);
        }
    }

    @Override
    public void paintBoard(MessageServer.MsgInfo msgInfo) {
        // All four paint methods share this reveal sequence. The single-step forms pass one
        // message, and the batch forms pass a key with a list of messages.
        mTipLayout.setVisibility(View.GONE);
        mDocumentView.setVisibility(View.VISIBLE);
        mOpenFullViewButton.setVisibility(View.VISIBLE);
        board.setStep(msgInfo);
    }

    @Override
    public void paintBoard(String key, List<MessageServer.MsgInfo> msgInfos) {
        mTipLayout.setVisibility(View.GONE);
        mDocumentView.setVisibility(View.VISIBLE);
        mOpenFullViewButton.setVisibility(View.VISIBLE);
        board.setSteps(key, msgInfos);
    }

    @Override
    public void paintPPT(MessageServer.MsgInfo msgInfo) {
        mTipLayout.setVisibility(View.GONE);
        mDocumentView.setVisibility(View.VISIBLE);
        mOpenFullViewButton.setVisibility(View.VISIBLE);
        iv_doc.setStep(msgInfo);
    }

    @Override
    public void paintPPT(String key, List<MessageServer.MsgInfo> msgInfos) {
        mTipLayout.setVisibility(View.GONE);
        mDocumentView.setVisibility(View.VISIBLE);
        mOpenFullViewButton.setVisibility(View.VISIBLE);
        iv_doc.setSteps(key, msgInfos);
    }

    @Override
    public void showType(int type) {
        // Type 0 shows only the PPT view. Type 1 shows the PPT view with the board over it. Type 2
        // hides both and sets the board's document flag to false. Any other value changes nothing.
        switch (type) {
            case 0:
                iv_doc.setVisibility(View.VISIBLE);
                board.setVisibility(View.GONE);
                board.setShowDoc(true);
                break;
            case 1:
                iv_doc.setVisibility(View.VISIBLE);
                board.setVisibility(View.VISIBLE);
                board.setShowDoc(true);
                break;
            case 2:
                iv_doc.setVisibility(View.GONE);
                board.setVisibility(View.GONE);
                board.setShowDoc(false);
                break;
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void noticeLiveOver() {
        // Gives the same view state as noticeLiveNotStarted: the tip is visible, and the document
        // and full-view button are hidden.
        mTipLayout.setVisibility(View.VISIBLE);
        mDocumentView.setVisibility(View.GONE);
        mOpenFullViewButton.setVisibility(View.GONE);
    }

    @Override
    public void noticeLiveNotStarted() {
        mTipLayout.setVisibility(View.VISIBLE);
        mDocumentView.setVisibility(View.GONE);
        mOpenFullViewButton.setVisibility(View.GONE);
    }

    /**
     * Takes the document view currently shown elsewhere and lastParent, the layout to hide once
     * the view is back. Both screen positions are read once at the start, so the end offset
     * reflects the layout at call time.
     */
    public synchronized void resumeDocumentViewer(final View documentView, final View lastParent) {
        mDocumentViewerContainer.setVisibility(View.VISIBLE);
        mOpenFullViewButton.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) documentView.getParent();
        int[] pos = new int[2];
        int[] newPos = new int[2];
        documentView.getLocationOnScreen(pos);
        mDocumentViewerContainer.getLocationOnScreen(newPos);

        // The top margin runs from the setting_length_40 dimension to the vertical gap between
        // container and document. For example, with the document at screen y 0 and the container
        // at y 600, the margin animates up to 600 over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(
                getResources().getDimensionPixelSize(com.zbar.lib.R.dimen.setting_length_40), newPos[1] - pos[1]);
        animator.setDuration(300);
        // 动画过程中更新文档视图的上边距
        final ViewGroup p = parent;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public synchronized void onAnimationUpdate(ValueAnimator animation) {
                int currOffset = (int) animation.getAnimatedValue();
                // The layout params of documentView must be MarginLayoutParams, or this cast
                // throws.
                ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) documentView.getLayoutParams());
                params.topMargin = currOffset;
                documentView.setLayoutParams(params);
                documentView.requestLayout();
                documentView.postInvalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public synchronized void onAnimationEnd(Animator animation) {
                // Removal has to come before addView, since adding a view that still has a parent
                // throws IllegalStateException. Index 0 places it beneath the container's existing
                // children.
                p.removeView(documentView);
                mDocumentViewerContainer.addView(documentView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                p.setVisibility(View.GONE);
                lastParent.setVisibility(View.GONE);
                mOpenFullViewButton.setVisibility(View.VISIBLE);

                ((WatchActivity1) getActivity()).setAnimating(false);
                ((WatchActivity1) getActivity()).setDocumentFullscreen(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();

    }

}
