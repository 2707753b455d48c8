package net.ralrivel.project.volcano.function.course.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.aedushare.ShareDialog;
import net.ralrivel.aedushare.ShareItem;
import net.ralrivel.aedushare.ShareManager;
import net.ralrivel.aedushare.ShareMessage;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.CourseDetailSummaryEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.documentview.DocumentView;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.corelib.widget.toast.CollectionToastUtil;
import net.ralrivel.project.corelib.widget.toast.OffLineToastUtil;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailPresenter;
import net.ralrivel.project.volcano.function.discuss.view.DiscussMainFragment;
import net.ralrivel.project.volcano.function.share.ShareView;
import org.json.JSONObject;

/**
 * 课程详情
 */
public class CourseDetailActivity extends MainframeActivity<ICourseDetailPresenter> implements ICourseDetailView {

    private CourseEnterDataEntity mCourseEnterData;

    private int mLastSelectedPosition = 0;

    private String mCourseId;
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;

    private CourseDetailSummaryEntity mCourseDetailSummaryEntity = null;
    private String mQrcodeUrl = null;
    private String mScene;
    private int mIsSignUp = 2;

    private List<Pair> mFragmentPairs = new ArrayList<Pair>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mCurrentFragment;
    private TreeNode mCurrentNode;
    private boolean mResourseIsMp3 = false;
    private String mCurrentStudyState = "";

    private static class Pair {

        int titleResId;

        Class<?> fragmentClass;

        Pair(int titleResId, Class<?> fragmentClass) {
            this.titleResId = titleResId;
            this.fragmentClass = fragmentClass;
        }
    }

    @Override
    public void onGetAppletQrcodeSucc(JSONObject result) {
        if (result != null) {
            mQrcodeUrl = result.optString("imageUrl", null);
            mScene = result.optString("scene", null);
        }
        // With no image URL from the result, the QR code is requested again and this callback runs
        // once more; the share dialog opens only after a URL has been stored.
        if (mQrcodeUrl == null) {
            // The argument 3 is passed through unchanged alongside the project, train, task and
            // course ids.
            getPresenter().getAppletQrcode(getCurrentUserId(), 3, mProjectId, mTrainId, mTrainTaskId, mCourseId);
        } else {
            // Item index 0 is the WeChat friend entry and 1 the Moments entry, matching the order
            // of the ShareItem arguments below; the title and message type switch on that index.
            ShareDialog.show(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    ShareView.CourseCenterData data = new ShareView.CourseCenterData();
                    // This reads the summary entity without a null check, while the bitmap
                    // callback below does check it before use.
                    data.coverImageUrl = mCourseDetailSummaryEntity.getImageUrl();
                    data.title = (which == 0 ? "现在开启学习旅程\uD83D\uDC47" : mCourseDetailSummaryEntity.getCourseName());
                    data.description = Html.fromHtml(mCourseDetailSummaryEntity.getSummaryWithNoImage());
                    data.recommenderAvatar = getCurrentUser().getImageUrl();
                    data.recommenderOrg = getCurrentUser().getOrgName();
                    data.recommenderName = getCurrentUser().getRealName();
                    data.qrcodeUrl = mQrcodeUrl;
                    ShareView.attachCourseCenter(CourseDetailActivity.this, data, new ShareView.Callback() {
                        @Override
                        public void onResult(final Bitmap bitmap, final Bitmap tbmp) {
                            // The summary entity can still be unset when rendering finishes, so
                            // the share is dropped quietly instead of failing on the course name.
                            if (mCourseDetailSummaryEntity == null) {
                                return;
                            }
                            try {
                                ShareMessage data = new ShareMessage();
                                data.title = (which == 0 ? "现在开启学习旅程\uD83D\uDC47" : mCourseDetailSummaryEntity.getCourseName());
                                data.description = getString(R.string.app_name);
                                data.webpageUrl = "http://www.learning-portal.example/";
                                data.scene = mScene;
                                // The full image is sent at JPEG quality 100; the thumbnail is
                                // scaled to half of each side and sent at quality 60, so an
                                // 800x1200 render gives a 400x600 thumbnail.
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                data.imageData = bos.toByteArray();
                                ByteArrayOutputStream tbos = new ByteArrayOutputStream();
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                                thumbBmp.compress(Bitmap.CompressFormat.JPEG, 60, tbos);
                                data.thumb = tbos.toByteArray();
                                // Any exception in compressing or sending, including from the
                                // streams, ends in the single "share failed" toast.
                                tbos.close();
                                bos.close();
                                if (0 == which) {
                                    // Friend shares use message type 6 and Moments shares use type
                                    // 2; both carry the same image and thumbnail bytes.
                                    data.msgType = 6;
                                    ShareManager.getInstance().shareToWeChatFriend(data, new ShareManager.Callback() {
                                        @Override
                                        public void onSuccess(Object... data) {
                                            // Both bitmaps are recycled only once the share call
                                            // reports back, on success or on error, since the
                                            // share may still be reading them before that.
                                            bitmap.recycle();
                                            tbmp.recycle();
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            bitmap.recycle();
                                            tbmp.recycle();
                                            AeduToastUtil.show(msg);
                                            Log.e("errormsg", "2172" + msg);
                                        }
                                    });
                                } else if (1 == which) {
                                    data.msgType = 2;
                                    ShareManager.getInstance().shareToWeChatTimeline(data, new ShareManager.Callback() {
                                        @Override
                                        public void onSuccess(Object... data) {
                                            bitmap.recycle();
                                            tbmp.recycle();
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            bitmap.recycle();
                                            tbmp.recycle();
                                            AeduToastUtil.show(msg);
                                            Log.e("errormsg", "2189" + msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                AeduToastUtil.show("分享失败");
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            AeduToastUtil.show("分享失败");
                        }
                    });
                }
            }, ShareItem.WECHAT_FRIEND, ShareItem.WECHAT_CIRCLE);
        }
    }

    private CourseEnterDataEntity dialogStarEntity;

    @Override
    public void getStudyStatePassed() {
        // The rating dialog opens only for a signed-up learner, with mIsSignUp equal to the True
        // value, and only once the enter data has loaded; it starts at 2.
        if (BooleanEnum.True.getValue() == mIsSignUp && this.mCourseEnterData != null) {
            PiwikUtil.event("course_detail_rating_click");
            final CourseDetailScoresDialog scoresDialog = new CourseDetailScoresDialog(this, mCourseEnterData);
            scoresDialog.setOnCommitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The star count from the dialog is cut to an int and floored at 0, so 2.5
                    // stars saves as 2 and 0.5 stars counts as none and is refused.
                    int scoresValue = (int) scoresDialog.getStar();
                    int score = Math.max(scoresValue, 0);
                    if (score > 0) {
                        getPresenter().saveStar(scoresDialog, mCourseId, score);
                        scoresDialog.dismiss();
                    } else {
                        AeduToastUtil.show("至少选择一颗星星");
                    }
                }
            });
            // The dismiss listener fires on every close, after a commit or a cancel, so the course
            // detail is loaded again either way.
            scoresDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getPresenter().getCourseDetail(dialogStarEntity, mCourseId, mTrainTaskId, true);
                }
            });
            scoresDialog.show();
        }
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(CourseDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getRecommendCourseFeedBack(HomeCourseRankingEntity courseRankingEntity) {

    }


    @Override
    public void saveCollectionSucc() {
        // The local collection state is set and the icon switched only after the server confirms
        // the change.
        OffLineToastUtil toastUtil = new OffLineToastUtil(this, "收藏成功，可在“我的收藏”中查看", 1000);
        toastUtil.show();
        mCourseEnterData.setCollectionState(BooleanEnum.True.getValue());
        yetCollection();
    }

    @Override
    public void removeCollectionSucc() {
        CollectionToastUtil toastUtil = new CollectionToastUtil(this, "取消收藏", 1000);
        toastUtil.show();
        mCourseEnterData.setCollectionState(BooleanEnum.False.getValue());
        notCollection();
    }

    /**
     * Tab titles come from mFragmentPairs while pages come from the fragment list passed in, so
     * both lists must keep the same order and length.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {
        private final List<Fragment> mFragmentList;

        public ContentPagerAdapter(FragmentManager fm, @NonNull List<Fragment> fragmentList) {
            super(fm);
            this.mFragmentList = fragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(mFragmentPairs.get(position).titleResId);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public View getView(int position) {
            final Pair pair = mFragmentPairs.get(position);

            final View tabItem = View.inflate(CourseDetailActivity.this, R.layout.activity_project_detail_tab_item, null);

            TextView textView = (TextView) tabItem.findViewById(R.id.iv_tab_item_text);
            textView.setText(pair.titleResId);
            // The arrow on each tab opens a drop-down to pick all discussions or only the user's
            // own; the menu opens with the last chosen entry marked.
            tabItem.findViewById(R.id.iv_tab_item_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The arrow turns 180 degrees while the menu is open, and the dismiss listener
                    // turns it back to 0.
                    v.findViewById(R.id.arrow).setRotation(180);
                    final TopRightMenu topRightMenu = new TopRightMenu(CourseDetailActivity.this, mLastSelectedPosition);
                    List<MenuItem> menuItems = new ArrayList<>();
                    menuItems.add(new MenuItem(getString(R.string.res_app_course_detail_all_discuss)));
                    menuItems.add(new MenuItem(getString(R.string.res_app_course_detail_my_discuss)));
                    int width = getResources().getDimensionPixelSize(R.dimen.setting_length_430);
                    // The vertical offset centres the menu on the arrow's first child and then
                    // adds a small fixed gap.
                    int offsetY = -(v.getHeight() - ((ViewGroup) v).getChildAt(0).getHeight()) / 2 + getResources().getDimensionPixelSize(R.dimen.setting_length_3);
                    // The horizontal offset right-aligns the menu with the tab view and then moves
                    // it by a fixed dimension less half the view width, so it lines up with the
                    // arrow.
                    int offsetX = -(width - v.getWidth()) + (getResources().getDimensionPixelSize(R.dimen.setting_length_45) - v.getWidth() / 2);
                    topRightMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setDivider(new ColorDrawable(ContextCompat.getColor(CourseDetailActivity.this, R.color.divider_color)))
                            .setWidth(width)
                            .showIcon(false)
                            .dimBackground(true)
                            .needAnimationStyle(true)
                            .setAnimationStyle(R.style.trm_anim_style)
                            .addMenuList(menuItems)
                            .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(int position) {
                                    mLastSelectedPosition = position;
                                    topRightMenu.dismiss();
                                    // Only a discussion fragment reloads; entry 0 loads every
                                    // discussion and any other entry loads the user's own.
                                    if (mCurrentFragment instanceof DiscussMainFragment) {
                                        ((DiscussMainFragment) mCurrentFragment).loadData(position == 0 ? 0 : 1, false);
                                    }

                                }
                            })
                            .showAsDropDown(v, offsetX, offsetY);

                    topRightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            v.findViewById(R.id.arrow).setRotation(0);
                        }
                    });
                }
            });
            return tabItem;
        }
    }


    public interface Callback {

        void onUploadTimeSucc(JSONObject result);

        void onUploadTimeFail();
    }

    @BindView(R.id.layout_fullscreen_document_viewer_exit)
    View mExitFullScreenButton;
    @BindView(R.id.layout_fullscreen_document_viewer)
    RelativeLayout mFullscreenDocumentViewerLayout;

    /**
     * 显示全屏文档查看界面
     */
    public synchronized void showFullscreenDoc(final DocumentView documentView, final View lastParent) {
        // The same margin params object is read again when the exit button is pressed, so that
        // animation starts from its current top margin.
        final ViewGroup.MarginLayoutParams margingParams = (ViewGroup.MarginLayoutParams) mDocumentDanmuRl.getLayoutParams();

        DocumentDanmuRlAnim(margingParams.topMargin, getResources().getDimensionPixelSize(R.dimen.setting_length_30));

        // While full screen is on, the inline document box is hidden and the exit button stays
        // hidden until the slide ends.
        setDocumentFullscreen(true);
        mFullscreenDocumentViewerLayout.setVisibility(View.VISIBLE);
        mExitFullScreenButton.setVisibility(View.GONE);
        int[] pos = new int[2];
        int[] newPos = new int[2];
        ViewGroup parent = (ViewGroup) documentView.getParent();
        // The screen position must be read while the view is still attached, before it is removed
        // from its old parent.
        documentView.getLocationOnScreen(pos);
        parent.removeView(documentView);
        mFullscreenDocumentViewerLayout.getLocationOnScreen(newPos);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The top margin starts as the gap between the old and new positions, so the document
        // first appears where it was and then slides up to 0 over 300 ms.
        params.topMargin = pos[1] - newPos[1];
        // Index 0 puts the document under the exit button and the other children of the full
        // screen layout.
        mFullscreenDocumentViewerLayout.addView(documentView, 0, params);
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public synchronized void onAnimationUpdate(ValueAnimator animation) {
                int currOffset = (int) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) documentView.getLayoutParams();
                params.topMargin = currOffset;
                // Height and bottom margin are set again each frame so the document keeps filling
                // the layout as the top margin shrinks.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.bottomMargin = 0;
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
                // The old container is hidden only once the slide ends, so it stays in view while
                // the animation runs.
                lastParent.setVisibility(View.GONE);
                mExitFullScreenButton.setVisibility(View.VISIBLE);
                setAnimating(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The exit listener is set fresh on each call, so it always holds the document view and
        // parent from the latest call.
        mExitFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DocumentDanmuRlAnim(margingParams.topMargin, getResources().getDimensionPixelSize(R.dimen.setting_length_730));
                // Leaving full screen only works while the current page is the document fragment;
                // on any other page the banner still animates back, but the document stays full
                // screen.
                if (mCurrentFragment instanceof CourseDetailDocFragment) {
                    setAnimating(true);
                    mExitFullScreenButton.setVisibility(View.GONE);
                    ((CourseDetailDocFragment) mCurrentFragment).resumeDocumentViewer(documentView, mFullscreenDocumentViewerLayout);
                }
            }
        });
        animator.start();
    }

    /**
     * This animates the top margin of the danmu layout from its current value to the target over
     * 300 ms; the second argument is used as a margin, not as a height.
     */
    private void DocumentDanmuRlAnim(int Topmargin, int height) {
        ValueAnimator animator1 = ValueAnimator.ofInt(Topmargin, height);
        animator1.setDuration(300);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public synchronized void onAnimationUpdate(ValueAnimator animation) {
                int currOffset = (int) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mDocumentDanmuRl.getLayoutParams();
                params.topMargin = currOffset;
                mDocumentDanmuRl.setLayoutParams(params);
                mDocumentDanmuRl.requestLayout();
                mDocumentDanmuRl.postInvalidate();
            }
        });
        animator1.start();
    }

    @BindView(R.id.rl_video_layout)
    RelativeLayout mMp3Rl;
    @BindView(R.id.rl_document_layout)
    RelativeLayout mDocumentRl;
    @BindView(R.id.layout_play_big_button)
    View mLayoutPlayButton;
    @BindView(R.id.rl_document_danmu)
    RelativeLayout mDocumentDanmuRl;

    public void getStudyState(String studyState) {
        this.mCurrentStudyState = studyState;
    }

    private void hideMp3PlayBtn() {
        mMp3Rl.setVisibility(View.GONE);
    }

    private void showMp3PlayBtn() {
        // mResourseIsMp3 is set only in the two show methods: showing the MP3 control sets it true
        // and showing the general play button sets it false.
        mResourseIsMp3 = true;
        mMp3Rl.setVisibility(View.VISIBLE);
    }

    private void hideDocumentPlayBtn() {
        mDocumentRl.setVisibility(View.GONE);
    }

    private void showDocumentPlayBtn() {
        mDocumentRl.setVisibility(View.VISIBLE);
    }

    private void hideLayoutPlayBtn() {
        mLayoutPlayButton.setVisibility(View.GONE);
    }

    private void showLayoutPlayBtn() {
        mResourseIsMp3 = false;
        mLayoutPlayButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the first catalog fragment among the pages, or null if none has been added.
     */
    private CourseDetailCatalogFragment getCourseDetailCatalogFragment() {
        for (Fragment frag : mFragmentList) {
            if (frag instanceof CourseDetailCatalogFragment) {
                return (CourseDetailCatalogFragment) frag;
            }
        }
        return null;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The current node is cleared each time the activity comes back to the front.
        mCurrentNode = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
