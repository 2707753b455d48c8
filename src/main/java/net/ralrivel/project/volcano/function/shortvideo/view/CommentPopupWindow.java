/*
 * Shows a popup that lists either the top-level comments or the replies under one comment,
 * depending on the level passed to the constructor. The constructor inflates the layout and sets
 * up the list, and initOnClick attaches the handlers. List data comes in through setCommentData or
 * notifyData. Load-more, item taps, likes, deletes and closing are reported to an
 * OnChildClickListener, and typed text goes to a SendMessListener. The caller reports results back
 * through deleteCommentSuccess, giveSupportSuccess and cancelSupportSuccess, which edit mDataList
 * in place and refresh the adapter.
 */
package net.ralrivel.project.volcano.function.shortvideo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.entity.SpeakCommentContentEntity;
import net.ralrivel.project.corelib.entity.SpeakCommentContentInfoEntity;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.shortvideo.view.adapter.CommentListAdapter;

public class CommentPopupWindow extends PopupWindow implements View.OnClickListener {


    /**
     * 一级评论（全部的评论列表）
     */
    public static final int LEVEL_ONE = 1;
    /**
     * 二级评论（点击每条评论进入二级列表）
     */
    public static final int LEVEL_TWO = 2;

    /**
     * Always the Activity given to the constructor, which is why the casts to Activity in the send
     * handler and in showPopupWindow hold.
     */
    private Context mContext;
    /**
     * 评论列表一级或者二级
     */
    private int mCommentLevel;
    private XRecyclerView mRvComment;
    private RelativeLayout mIbtnClose;
    private ImageButton mIbtnCloseBg;
    private TextView mTvCommentNum;
    private Button mBtn;
    /**
     * 评论列表
     */
    private SpeakCommentContentEntity mCommentContentEntity;
    /**
     * Taken from mCommentContentEntity.getPaginateData(), which is also what initData hands the
     * adapter; positions from adapter callbacks are used as indexes into it.
     */
    private List<SpeakCommentContentInfoEntity> mDataList;
    /**
     * 上拉加载页码
     */
    private int mPageNo = 1;
    private CommentListAdapter mCommentListAdapter;
    private OnChildClickListener mOnChildClickListener;
    /**
     * Name used in the level-two input hint as the reply target; set by setCommentData and by item
     * taps.
     */
    private String mLevelOneRealName;
    private LinearLayout mNoDataLayout;
    /**
     * Position saved by onDelete and removed by deleteCommentSuccess, so each delete must be
     * confirmed before another item's delete is requested.
     */
    private int mDeleteIndex;
    private TextView mSendTv;
    private EditText mInputEditText;
    private TextView mCommentNumTv;
    private SendMessListener mSendMessListener;
    private View mContentView;

    /**
     * Any commentLevel other than LEVEL_ONE gets the level-two close button and level-two delete
     * ids, but likes are sent only for LEVEL_ONE and LEVEL_TWO.
     */
    public CommentPopupWindow(final Activity context, int commentLevel) {
        this.mContext = context;
        this.mCommentLevel = commentLevel;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.pop_short_video_comment_new, null);
        mTvCommentNum = mContentView.findViewById(R.id.tv_new_res_comment_num);
        mIbtnClose = mContentView.findViewById(R.id.ibtn_close);
        mIbtnCloseBg = mContentView.findViewById(R.id.ibtn_close_ibtn);
        ViewGroup.LayoutParams layoutParams = mIbtnCloseBg.getLayoutParams();
        // Level one shows a close icon at the 30 dimension, and level two a return icon at the 60
        // dimension, so in the reply list the same view acts as a back button.
        if (LEVEL_ONE == mCommentLevel) {
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.setting_length_30);
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.setting_length_30);
            mIbtnCloseBg.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_course_detail_download_list_close));
        } else {
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.setting_length_60);
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.setting_length_60);
            mIbtnCloseBg.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_return_gray_challenge_icon));
        }
        // The edited params are set back so that the new size is applied to the view.
        mIbtnCloseBg.setLayoutParams(layoutParams);
        mRvComment = mContentView.findViewById(R.id.rv_comment);
        mNoDataLayout = mContentView.findViewById(R.id.ll_video_pop_no_data);
        mInputEditText = mContentView.findViewById(R.id.popup_comment_edit);
        mSendTv = mContentView.findViewById(R.id.popup_comment_send);
        mCommentNumTv = mContentView.findViewById(R.id.tv_new_res_comment_num_conent);

        // Taps on the comment area are forwarded only when testClickListener has been set.
        mContentView.findViewById(R.id.rl_comment_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if(testClickListener!=null){
                testClickListener.setOnTestClick();
            }
            }
        });
        mIbtnClose.setOnClickListener(this);
        mIbtnCloseBg.setOnClickListener(this);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so that the EditText inside the popup can take keyboard input.
        setFocusable(true);
        setTouchable(true);
        //更新pop
        update();

        ColorDrawable dw = new ColorDrawable(0x4C000000);
        setBackgroundDrawable(null);

        setOutsideTouchable(false);

        mCommentListAdapter = new CommentListAdapter(mContext);
        mRvComment.setFootViewText("加载中", "我是有底线的~");
        // Pull-to-refresh is turned off; only bottom load-more pages the list.
        mRvComment.setPullRefreshEnabled(false);
        mRvComment.setLoadingMoreEnabled(true);
        mRvComment.setLoadingMoreProgressStyle(22);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRvComment.setLayoutManager(layoutManager);
        mRvComment.setAdapter(mCommentListAdapter);
        initOnClick();
    }
        /**
         * Optional callback for taps on the comment area; it stays null unless
         * setOntestclickListener is called.
         */
        onTestClickListener testClickListener;
    public void setOntestclickListener(onTestClickListener testClickListener){
        this.testClickListener=testClickListener;
    }
    /**
     * 设置监听
     */
    private void initOnClick() {
        mRvComment.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advances to the next page; past the last page it is clamped back and the footer
                // switches to no-more. With 3 total pages and mPageNo at 3, it becomes 4, is
                // clamped to 3 and no request is sent; at 2 it becomes 3 and getUrl(3) is called.
                // This relies on setCommentData or notifyData having stored an entity from
                // non-empty data.
                mPageNo++;
                if (mPageNo > mCommentContentEntity.getTotalPages()) {
                    mPageNo = mCommentContentEntity.getTotalPages();
                    mRvComment.setNoMore(true);
                } else {
                    mRvComment.setNoMore(false);
                    mOnChildClickListener.getUrl(mPageNo);
                }
            }
        });
        mCommentListAdapter.setOnItemClickListener(new CommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A tap opens the reply list, so paging restarts at 1 and the tapped item's name
                // is kept for the reply hint.
                mPageNo = 1;
                mOnChildClickListener.getLevel2Comment(pos, mDataList.get(pos), mDataList.get(pos).getRealName());
                mLevelOneRealName = mDataList.get(pos).getRealName();
            }

            @Override
            public void onSupportClick(int pos) {
                if (mDataList != null && mDataList.size() > 0) {
                    // An isSupport of 1 marks the item as already liked, so a tap cancels the
                    // like; any other value sends a like. Level one uses the blog comment id and
                    // level two the level-two comment id; the outcome comes back through
                    // giveSupportSuccess or cancelSupportSuccess with the same pos.
                    if (mDataList.get(pos).getIsSupport() == 1) {
                        if (mCommentLevel == LEVEL_ONE) {
                            mOnChildClickListener.cancelSupport(mDataList.get(pos).getBlogCommentId(), pos);
                        } else if (mCommentLevel == LEVEL_TWO) {
                            mOnChildClickListener.cancelSupport(mDataList.get(pos).getLevel2CommentId(), pos);
                        }
                    } else {
                        if (mCommentLevel == LEVEL_ONE) {
                            mOnChildClickListener.giveSupport(mDataList.get(pos).getBlogCommentId(), pos);
                        } else if (mCommentLevel == LEVEL_TWO) {
                            mOnChildClickListener.giveSupport(mDataList.get(pos).getLevel2CommentId(), pos);
                        }
                    }
                }
            }

            @Override
            public void onDelete(int pos) {
                // The index is kept until deleteCommentSuccess is called; unlike likes, any level
                // other than LEVEL_ONE uses the level-two id.
                mDeleteIndex = pos;
                if (mCommentLevel == LEVEL_ONE) {
                    mOnChildClickListener.deleteComment(pos, mDataList.get(pos).getBlogCommentId());
                } else {
                    mOnChildClickListener.deleteComment(pos, mDataList.get(pos).getLevel2CommentId());
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reopening starts from page 1 again.
                mPageNo = 1;
            }
        });

        mInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At 200 characters or more only a toast is shown, and the send background is left
                // as it was; below that, non-empty text turns the send button orange and empty
                // text turns it grey.
                if (s.toString().length() >= 200) {
                    AeduToastUtil.show("最多输入200字");
                } else {
                    if (s.toString().length() > 0) {
                        mSendTv.setBackground(mContext.getResources().getDrawable(R.drawable.res_app_shape_orange_bg_5_radius));
                    } else {
                        mSendTv.setBackground(mContext.getResources().getDrawable(R.drawable.res_app_shape_ccc_bg_5_radius));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSendMessListener != null) {
                    // Acts only when a SendMessListener is set. The text is read before the field
                    // is cleared; clearing runs the watcher with empty text, which turns the send
                    // button grey again.
                    if (!StringUtil.isEmpty(mInputEditText.getText().toString())) {
                        hideSoftInput((Activity) mContext, mInputEditText);
                        mSendMessListener.onResult(mInputEditText.getText().toString());
                        mInputEditText.setText("");
                        mPageNo = 1;
                    } else {
                        AeduToastUtil.show("请输入评论内容");
                    }
                }
            }
        });
    }

    /**
     * 隐藏键盘
     *
     * @param activity
     * @param view
     */
    public static void hideSoftInput(Activity activity, View view) {
        // Uses view's window token, so view must belong to the window whose keyboard should close.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    /**
     * 设置监听
     *
     * @param onChildClickListener
     */
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }

    /**
     * 设置数据
     *
     * @param dataList       评论数据
     * @param levelOneRealName      点击item的name
     */
    public void setCommentData(SpeakCommentContentEntity dataList, String levelOneRealName) {

        // The name is stored even when the list is empty, since both branches use it for the reply
        // hint.
        mLevelOneRealName = levelOneRealName;

        // Non-empty data replaces the entity and the list, reopens load-more and shows the count
        // view only on level one. Null or empty data only shows the no-data layout and keeps the
        // previous entity. On level one the title uses the server total, so 25 gives "25条评论";
        // level two shows "回复".
        if (dataList != null && dataList.getPaginateData().size() > 0) {
            mRvComment.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            mCommentContentEntity = dataList;
            mDataList = mCommentContentEntity.getPaginateData();
            mRvComment.setNoMore(false);
            initData();
            mCommentNumTv.setVisibility(LEVEL_ONE == mCommentLevel ? View.VISIBLE : View.GONE);
            if (LEVEL_ONE == mCommentLevel) {
                mTvCommentNum.setText(String.valueOf(dataList.getTotalCount())+"条评论");
                mInputEditText.setHint("我有话说...");
            } else {
                mTvCommentNum.setText("回复");
                mInputEditText.setHint("回复@"+mLevelOneRealName + "...");
            }
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRvComment.setVisibility(View.GONE);
            if (LEVEL_ONE == mCommentLevel) {
                mTvCommentNum.setText("0条评论");
                mInputEditText.setHint("我有话说...");
            } else {
                mTvCommentNum.setText("回复");
                mInputEditText.setHint("回复@"+mLevelOneRealName + "...");
            }
        }
    }

    /**
     * 设置数据
     *
     */
    public void notifyData(SpeakCommentContentEntity dataList) {
        // Unlike setCommentData, this sets no hint or count-view visibility and always uses the
        // level-one title; the old list is cleared before it is replaced.
        if (dataList != null && dataList.getPaginateData().size() > 0) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mRvComment.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            mCommentContentEntity = dataList;
            mDataList = mCommentContentEntity.getPaginateData();
            mRvComment.setNoMore(false);
            initData();
            // The title uses the server's total count, as setCommentData does.
            mTvCommentNum.setText(String.valueOf(dataList.getTotalCount()) + "条评论");
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRvComment.setVisibility(View.GONE);
            mTvCommentNum.setText("0条评论");
        }
    }

    private void initData() {
        // Hands the current page data to the adapter; it runs after each replacement of
        // mCommentContentEntity.
        mCommentListAdapter.setCommentAdapterData(mCommentContentEntity.getPaginateData());
    }

    /**
     * 获取当前评论列表
     *
     * @return
     */
    public SpeakCommentContentEntity getCommentData() {
        return mCommentContentEntity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_close:
            case R.id.ibtn_close_ibtn:
                // Both close views notify the listener first and then dismiss, so
                // mOnChildClickListener must be set before the user can close the popup.
                mOnChildClickListener.dismiss();
                dismiss();
                break;
            default:
        }
    }

    /**
     * 删除评论
     */
    public void deleteCommentSuccess() {
        // Removes the position saved by the last onDelete. The level-one title then counts the
        // items held in mDataList rather than the server total: with 10 loaded items, deleting one
        // shows "9条评论".
        mDataList.remove(mDeleteIndex);
        mCommentListAdapter.notifyDataSetChanged();

        mCommentNumTv.setVisibility(LEVEL_ONE == mCommentLevel ? View.VISIBLE : View.GONE);
        // When the last item is removed, the no-data layout takes the list's place.
        if (mDataList.size() <= 0) {
            if (LEVEL_ONE == mCommentLevel) {
                mTvCommentNum.setText("0条评论");
                mInputEditText.setHint("我有话说...");
            } else {
                mTvCommentNum.setText("回复");
                mInputEditText.setHint("回复@"+mLevelOneRealName + "...");
            }
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRvComment.setVisibility(View.GONE);
        } else {
            if (LEVEL_ONE == mCommentLevel) {
                mTvCommentNum.setText(String.valueOf(mDataList.size())+"条评论");
                mInputEditText.setHint("我有话说...");
            } else {
                mTvCommentNum.setText("回复");
                mInputEditText.setHint("回复@"+mLevelOneRealName + "...");
            }
        }
    }

    /**
     * 点赞
     *
     * @param pos
     */
    public void giveSupportSuccess(int pos) {
        // Marks the item as liked and adds one to its count, so 5 becomes 6; pos is the position
        // that onSupportClick reported.
        mDataList.get(pos).setIsSupport(1);
        mDataList.get(pos).setSupportNum(mDataList.get(pos).getSupportNum() + 1);
        mCommentListAdapter.notifyDataSetChanged();
    }

    /**
     * 取消点赞
     *
     * @param pos
     */
    public void cancelSupportSuccess(int pos) {
        // Sets isSupport to 2, a value other than 1, so the next tap sends a like again, and takes
        // one from the count.
        mDataList.get(pos).setIsSupport(2);
        mDataList.get(pos).setSupportNum(mDataList.get(pos).getSupportNum() - 1);
        mCommentListAdapter.notifyDataSetChanged();
    }

    /**
     * 显示popup
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Does nothing if the popup is already showing.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            //适配7.0的代码
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the popup is placed on the decor view at the y just below parent: a
                // parent whose top is at 400 in the window and whose height is 100 puts the popup
                // at 500. Earlier versions drop it down directly from parent.
                int[] location=new int[2];
                parent.getLocationInWindow(location);
                this.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                        Gravity.NO_GRAVITY,0,location[1]+parent.getHeight());
            }else {
                this.showAsDropDown(parent, 0, 0);
            }
        }
    }

    /**
     * The listener receives the typed comment text when send is tapped with non-empty input.
     */
    public void setOnSendMessListener(SendMessListener sendMessListener) {
        this.mSendMessListener = sendMessListener;
    }

    /**
     * 点击事件
     */
    public interface OnChildClickListener {
        /**
         * 加载指定页的评论
         *
         * @param pageNo
         */
        void getUrl(int pageNo);

        /**
         * 获取二级评论
         */
        void getLevel2Comment(int id, SpeakCommentContentInfoEntity dataList, String name);

        /**
         * 取消点赞
         */
        void cancelSupport(String id, int pos);

        /**
         * 点赞
         */
        void giveSupport(String id, int pos);

        /**
         * 删除
         */
        void deleteComment(int id, String commentId);

        /**
         * 更新评论帖评论数
         */
        void updateCommentNum();

        /**
         * 关闭
         */
        void dismiss();
    }
/**
 * Callback for taps on the comment area, set through setOntestclickListener.
 */
public interface onTestClickListener{
        void setOnTestClick();
}
    /**
     * 点击事件
     */
    public interface SendMessListener {
        /**
         * 返回
         */
        void onResult(String content);
    }

}
