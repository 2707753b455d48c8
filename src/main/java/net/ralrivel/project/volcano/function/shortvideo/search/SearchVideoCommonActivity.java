/*
 * Runs a search screen in one of two modes, chosen by the launching intent's "type" extra: "1"
 * searches short videos into a two-column grid and "2" searches questions into a vertical list.
 * Pressing enter or tapping a history entry resets paging to page 1 and asks the presenter for
 * results. The presenter answers through getSpeakUrlData or getFindUrlData, which use setViewState
 * to switch between the history, result and no-data views. Scrolling to the end bumps mPageNo and
 * requests the next page of 10 until the response's total page count is passed. Search history is
 * stored per mode in mPreference, newest first, and question rows support likes and voice playback
 * that waits on a permission screen.
 */
package net.ralrivel.project.volcano.function.shortvideo.search;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.SpeakJumpTypeEnum;
import net.ralrivel.project.corelib.entity.FindQAListAttachEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.entity.FindQAListInfoEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.voice.VoicePlayUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.view.adapter.FindAnswerAndQuestionFragmentAdapter;
import net.ralrivel.project.volcano.function.main.view.adapter.SpeakHomeBestNewAdapter;
import net.ralrivel.project.volcano.function.shortvideo.anotherhuadong.DataHolder;
import net.ralrivel.project.volcano.function.shortvideo.anotherhuadong.SpeakDetailMyReleaseAndTopicActivity;
import net.ralrivel.project.volcano.function.shortvideo.search.adapter.SearchHistoryAdapter;

/**
 * 活动:短视频 问答搜索公用
 *
 */
public class SearchVideoCommonActivity extends MainframeActivity<ISearchCommonPresenter> implements ISearchCommonActivityView {
    /**
     * Permissions requested before a question's voice attachment is played; the grant result comes
     * back in onActivityResult under PLAY_VOICE_CODE.
     */
    private static final String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    public static final int PLAY_VOICE_CODE = 556;//播放语音请求码
    /**
     * Request code used when a short-video result is opened in the detail screen.
     */
    public static final int SEARCHREQUESTCODE = 256;
    //搜索的历史记录键值对储存  type = 1 为短视频  type = 2 为问答
    public static final String COMMON_SEARCH_HISTORY_LIST_SPEAK = "common_search_history_speak";
    public static final String COMMON_SEARCH_HISTORY_LIST_QA = "common_search_history_qa";
    //发现 分类
    String mCategoryId = "";
    private ImageButton mFinish;
    private EditText mEditText;
    private ImageView mDelete;
    private LinearLayout mHistoryLayout;
    private TextView mRemoveHistory;
    private ListView mLv;
    private XRecyclerView mRc;//展示
    private RelativeLayout mNoDataLayout;
    private List<String> mHistoryList;//历史记录
    /**
     * Set on each like click and read again in giveALikeSuccess or cancelSupportSuccess, so the
     * row at this index must still be the one clicked when the presenter answers.
     */
    private int mSupportIndex;//某一个问题点赞的index
    private FindAnswerAndQuestionFragmentAdapter mQAAdapter;
    /**
     * Page of the current search, starting at 1; it is reset by every new search, increased by
     * onLoadMore and can be overwritten by onBusEvent.
     */
    private int mPageNo;
    /**
     * Latest non-empty question response; item clicks, likes and paging read from it, so it stays
     * null until the first non-empty result arrives.
     */
    private FindQAListEntity mFindQAListEntity;
    /**
     * Latest non-empty short-video response, used for item clicks, the detail screen hand-off and
     * the total page count.
     */
    private SpeakVideoEntity mSpeakVideoEntity;
    /**
     * Attachment captured in playVoice; it is played only after the permission screen returns,
     * together with mVoiceState.
     */
    private FindQAListAttachEntity mVoiceEntity;//播放语音需要的bean
    private VoicePlayUtils mVoicePlayUtils;
    private ImageView mVoiceState;//那个播放声音的图

    //短视频相关
    private SpeakHomeBestNewAdapter mSpeakAdapter;
    /**
     * Any value other than "1" or "2", including a missing extra, leaves the result list with no
     * layout manager and no adapter.
     */
    private String mType;//1 speak 2 qa
    private String mSearchContent;
    /**
     * Search type passed to the presenter in video mode; read from "videotype" (default 1) only
     * when the "type" extra is present, otherwise it stays 0 and getVideoData sends nothing.
     */
    private int mWhichType;

    /**
     * The outcome is delivered to onActivityResult with PLAY_VOICE_CODE, where playback actually
     * starts.
     */
    private void startPermissionsActivity(String[] permission) {
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, permission);
    }

    @Override
    protected ISearchCommonPresenter createPresenter() {
        return new SearchCommonPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_video_search_common);
        setDefaultSearchHeader();
        // Registration lets onBusEvent receive page updates while this screen exists; it is undone
        // in onDestroy.
        EventBusController.register(this);
        mLayoutHeaderRoot.setVisibility(View.GONE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusController.unregister(this);
    }

    private void initView() {
        mFinish = (ImageButton) findViewById(R.id.ib_common_search_back);
        mEditText = (EditText) findViewById(R.id.et_common_search_main_content);
        mDelete = (ImageView) findViewById(R.id.iv_common_search_delete_search_content);
        Intent getIntent = getIntent();
        // mType must be set before the init calls below, because each of them branches on it.
        if (getIntent.getStringExtra("type") != null) {
            mType = getIntent.getStringExtra("type");
            mWhichType = getIntent.getIntExtra("videotype", 1);
        }
        if ("1".equals(mType)) {
            mEditText.setHint("请输入搜索内容");
        } else if ("2".equals(mType)) {
            mEditText.setHint("请输入问题");
        }
        // Order matters: initHistoryLayout calls setViewState, which touches mRc and
        // mNoDataLayout, so those views must be looked up first.
        initSearchLayout();
        initNoDataLayout();
        initHistoryLayout();
        initOnClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any question voice that is playing so it does not keep sounding after the screen
        // is left.
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
        }
    }

    private void initSearchLayout() {
        mRc = (XRecyclerView) findViewById(R.id.rc_video_search_common_list);
        if ("1".equals(mType)) {
            mRc.setLayoutManager(new GridLayoutManager(this, 2));
        } else if ("2".equals(mType)) {
            mRc.setLayoutManager(new LinearLayoutManager(this));
        }
        // Paging runs only through load-more at the bottom; pull-to-refresh is off, so onRefresh
        // is never needed.
        mRc.setPullRefreshEnabled(false);
        mRc.setLoadingMoreEnabled(true);
        mRc.setLoadingMoreProgressStyle(22);
        if ("1".equals(mType)) {
            mSpeakAdapter = new SpeakHomeBestNewAdapter(SearchVideoCommonActivity.this);
            mRc.setAdapter(mSpeakAdapter);
            mSpeakAdapter.setClick(new SpeakHomeBestNewAdapter.SpeakAdapterOnClick() {
                @Override
                public void onItemClick(int pos) {
                    // Clicks are ignored until a non-empty video response has been received.
                    if (mSpeakVideoEntity != null && mSpeakVideoEntity.getPaginateData().size() > 0) {
                        try {
                            Intent intent = new Intent(SearchVideoCommonActivity.this, SpeakDetailMyReleaseAndTopicActivity.class);
                            intent.putExtra("pospos", pos);
                            intent.putExtra("pageNo", mPageNo);
                            intent.putExtra("content", mSearchContent);
                            intent.putExtra("searchtype", mWhichType);
                            intent.putExtra("topicId", mSpeakVideoEntity.getPaginateData().get(pos).getTopicId());
                            intent.putExtra("fromFlag", SpeakJumpTypeEnum.FromSearch.getValue());
                            // The whole current response goes to the detail screen through
                            // DataHolder, and the intent carries the page, query and type so that
                            // screen can keep paging the same search.
                            DataHolder.getInstance().setData(mSpeakVideoEntity);
                            startActivityForResult(intent, SEARCHREQUESTCODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else if ("2".equals(mType)) {
            mQAAdapter = new FindAnswerAndQuestionFragmentAdapter(SearchVideoCommonActivity.this);
            mQAAdapter.setQAOnItemClick(new FindAnswerAndQuestionFragmentAdapter.QAListOnItemClick() {
                @Override
                public void onQAItemClick(int pos) {
                    // Opens question detail through an implicit intent action, keyed by the row's
                    // askId.
                    Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                    goContent.putExtra("askId", mFindQAListEntity.getPaginateData().get(pos).getAskId());
                    startActivity(goContent);
                }

                @Override
                public void onGiveALikeClick(int pos) {
                    mSupportIndex = pos;
                    // isSupport 1 marks a question the user already liked, so a click cancels it;
                    // any other value sends a like.
                    if (mFindQAListEntity.getPaginateData().get(pos).getIsSupport() == 1) {
                        getPresenter().findCancelSupport(mFindQAListEntity.getPaginateData().get(pos).getAskId(), UserManager.getInstance().getCurrentUser().getId());
                    } else {
                        getPresenter().findGiveALike(mFindQAListEntity.getPaginateData().get(pos).getAskId(), UserManager.getInstance().getCurrentUser().getId());
                    }

                }

                @Override
                public void playVoice(FindQAListAttachEntity entity, ImageView imageView, int pos, int voiceIndex) {
                    // The entity argument is not used; the attachment is looked up again from the
                    // stored response by row and voice index.
                    mVoiceEntity = mFindQAListEntity.getPaginateData().get(pos).getAskAttachList().get(voiceIndex);
                    mVoiceState = imageView;
                    startPermissionsActivity(mPermissions);
                }
            });
            mRc.setAdapter(mQAAdapter);
        }
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: with totalPages 3 and mPageNo 2, the page becomes 3 and is fetched; on
                // the next call it becomes 4, which is more than 3, so the page is set back to 3
                // and the list shows no more.
                mPageNo++;
                int mTotal = -1;
                if ("1".equals(mType)) {
                    mTotal = mSpeakVideoEntity.getTotalPages();
                } else if ("2".equals(mType)) {
                    mTotal = mFindQAListEntity.getTotalPages();
                }
                // mTotal stays -1 only when the mode is neither "1" nor "2", and then no request
                // is made.
                if (mTotal != -1 && mPageNo <= mTotal) {
                    mRc.setNoMore(false);
                    if ("1".equals(mType)) {
                        getVideoData(mSearchContent, mWhichType, true);
                    } else if ("2".equals(mType)) {
                        findSearchData(true);
                    }
                } else {
                    mPageNo = mTotal;
                    mRc.setNoMore(true);
                }

            }
        });
    }

    private void findSearchData(boolean isMore) {
        // Questions are searched with the empty category id, the current user, the query and a
        // page size of 10; isMore tells the presenter whether this is a follow-up page.
        getPresenter().getFindSearchData(mCategoryId, getCurrentUserId(), mSearchContent, mPageNo, 10, isMore);
    }


    /**
     * Only types 1 and 2 send a request, and the type is passed through to the presenter
     * unchanged.
     */
    private void getVideoData(String content, int type, boolean isMore) {
        if (1 == type) {
            getPresenter().getSpeakSearchData(mPageNo, 10, content, isMore, type);
        } else if (2 == type) {
            getPresenter().getSpeakSearchData(mPageNo, 10, content, isMore, type);
        }

    }

    private void initHistoryLayout() {
        mHistoryLayout = (LinearLayout) findViewById(R.id.ll_common_search_history_layout);
        mRemoveHistory = (TextView) findViewById(R.id.tv_common_search_history_remove_all);
        mLv = (ListView) findViewById(R.id.lv_history_list);
        final SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(SearchVideoCommonActivity.this);
        mLv.setAdapter(searchHistoryAdapter);
        mRemoveHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing saves the now-empty list under the key of the current mode and keeps
                // the history view shown.
                if (mHistoryList != null && mHistoryList.size() > 0) {
                    mHistoryList.clear();
                    if ("1".equals(mType)) {
                        mPreference.save(COMMON_SEARCH_HISTORY_LIST_SPEAK, mHistoryList);
                    } else if ("2".equals(mType)) {
                        mPreference.save(COMMON_SEARCH_HISTORY_LIST_QA, mHistoryList);
                    }
                    if (mHistoryList.size() <= 0) {
                        setViewState(false, false, true);
                    }
                    searchHistoryAdapter.notifyDataSetChanged();
                }

            }
        });
        initHistoryData(searchHistoryAdapter);
    }

    private void initHistoryData(final SearchHistoryAdapter searchHistoryAdapter) {
        // With no mPreference, mHistoryList stays null, no history tap listener is set, and the
        // enter handler never starts a search.
        if (mPreference != null) {
            if ("1".equals(mType)) {
                mHistoryList = mPreference.getStringList(COMMON_SEARCH_HISTORY_LIST_SPEAK, null);
            } else if ("2".equals(mType)) {
                mHistoryList = mPreference.getStringList(COMMON_SEARCH_HISTORY_LIST_QA, null);
            }

            // A missing or empty stored list is replaced by a new list, so later adds and removes
            // work on a non-null list.
            if (mHistoryList == null || mHistoryList.size() == 0) {
                mHistoryList = new ArrayList<String>();
            }
            // The screen opens on the history view; results replace it only after a search
            // answers.
            setViewState(false, false, true);
            searchHistoryAdapter.initData(mHistoryList);
            searchHistoryAdapter.setBack(new SearchHistoryAdapter.SearchHistoryCallBack() {
                @Override
                public void deleteItem(int pos) {
                    // The removal is saved at once under the current mode's key, so the stored
                    // history matches the list shown.
                    mHistoryList.remove(pos);
                    if ("1".equals(mType)) {
                        mPreference.save(COMMON_SEARCH_HISTORY_LIST_SPEAK, mHistoryList);
                    } else if ("2".equals(mType)) {
                        mPreference.save(COMMON_SEARCH_HISTORY_LIST_QA, mHistoryList);
                    }

                    if (mHistoryList.size() <= 0) {
                        setViewState(false, false, true);
                    }
                    searchHistoryAdapter.notifyDataSetChanged();
                }
            });
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping an entry starts a new search from page 1 with that term, without
                    // reordering the history.
                    mPageNo = 1;
                    mSearchContent = mHistoryList.get(position);
                    mEditText.setText(mSearchContent);
                    if ("1".equals(mType)) {
                        getVideoData(mSearchContent, mWhichType, false);
                    } else if ("2".equals(mType)) {
                        findSearchData(false);
                    }
                    hideSoftKeyboard(SearchVideoCommonActivity.this);
                }
            });
        }
    }

    private void initNoDataLayout() {
        mNoDataLayout = (RelativeLayout) findViewById(R.id.rl_common_search_no_data_layout);
    }

    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of enter is handled, so one press starts one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideSoftKeyboard(SearchVideoCommonActivity.this);
                    mPageNo = 1;
                    mSearchContent = mEditText.getText().toString().trim();
                    // A blank or whitespace-only query shows a toast and sends no request.
                    if (!"".equals(mSearchContent)) {
                        //判断是否之前已经搜索过并在历史记录中
                        if (mHistoryList != null) {
                            // A term already in the history is removed first so that it comes back
                            // at the front and is never listed twice.
                            for (int i = 0; i < mHistoryList.size(); i++) {
                                if (mSearchContent.equals(mHistoryList.get(i))) {
                                    mHistoryList.remove(i);
                                    break;
                                }
                            }
                            // Example: with history [a,b,c,d,e], searching "c" removes it, leaving
                            // 4 entries, and then stores [c,a,b,d,e].
                            if (mHistoryList.size() < 5) {
                                mHistoryList.add(0, mSearchContent);
                                if ("1".equals(mType)) {
                                    mPreference.save(COMMON_SEARCH_HISTORY_LIST_SPEAK, mHistoryList);
                                } else if ("2".equals(mType)) {
                                    mPreference.save(COMMON_SEARCH_HISTORY_LIST_QA, mHistoryList);
                                }
                            } else if (mHistoryList.size() == 5) {
                                // Example: with history [a,b,c,d,e], searching "f" drops the last
                                // entry e and stores [f,a,b,c,d].
                                mHistoryList.remove(4);
                                mHistoryList.add(0, mSearchContent);
                                if ("1".equals(mType)) {
                                    mPreference.save(COMMON_SEARCH_HISTORY_LIST_SPEAK, mHistoryList);
                                } else if ("2".equals(mType)) {
                                    mPreference.save(COMMON_SEARCH_HISTORY_LIST_QA, mHistoryList);
                                }
                            } else {
                                List<String> newHistoryList = new ArrayList<>();
                                newHistoryList.addAll(mHistoryList.subList(0, 3));
                                //判断短视频还是问答
                                if ("1".equals(mType)) {
                                    mPreference.save(COMMON_SEARCH_HISTORY_LIST_SPEAK, newHistoryList);
                                } else if ("2".equals(mType)) {
                                    mPreference.save(COMMON_SEARCH_HISTORY_LIST_QA, newHistoryList);
                                }
                            }
                            if ("1".equals(mType)) {
                                getVideoData(mSearchContent, mWhichType, false);
                            } else if ("2".equals(mType)) {
                                findSearchData(false);
                            }
                            // Returning false leaves the key event unconsumed, so the view's own
                            // enter handling still runs.
                            return false;
                        }
                    } else {
                        showStringToast("请填写搜索内容");
                    }


                }
                return false;
            }
        });
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }


    @Override
    public void getSpeakUrlData(SpeakVideoEntity entity) {
        // An empty or null page shows the no-data view; otherwise the stored response is replaced
        // and the adapter is reloaded with its rows.
        if (entity != null && entity.getPaginateData().size() > 0) {
            setViewState(false, true, false);
            mSpeakVideoEntity = entity;
            mSpeakAdapter.initBestAdapterData(mSpeakVideoEntity.getPaginateData());
        } else {
            //没有数据
            setViewState(true, false, false);
        }
    }

    @Override
    public void getFindUrlData(FindQAListEntity entity) {
        // Same flow as getSpeakUrlData, but for the question list and mFindQAListEntity.
        if (entity != null && entity.getPaginateData().size() > 0) {
            setViewState(false, true, false);
            mFindQAListEntity = entity;
            mQAAdapter.initAdapterData(mFindQAListEntity.getPaginateData());
        } else {
            //没有数据
            setViewState(true, false, false);
        }
    }

    @Override
    public void setViewState(boolean isShowNoData, boolean isShowContent, boolean isShowHistory) {
        // The flags are applied in order, so if several are true the last one wins; with all
        // false, visibility is left as it was.
        if (isShowNoData) {
            mHistoryLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
        if (isShowContent) {
            mHistoryLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }

        if (isShowHistory) {
            mHistoryLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void giveALikeSuccess() {
        showStringToast("点赞成功");
        // The row is updated locally (marked liked, count plus one) and the adapter reloaded, so
        // no new request is needed to show the change.
        mFindQAListEntity.getPaginateData().get(mSupportIndex).setIsSupport(1);
        mFindQAListEntity.getPaginateData().get(mSupportIndex).setSupportNum(mFindQAListEntity.getPaginateData().get(mSupportIndex).getSupportNum() + 1);
        mQAAdapter.initAdapterData(mFindQAListEntity.getPaginateData());
    }

    @Override
    public void cancelSupportSuccess() {
        showStringToast("取消赞");
        // A cancelled like is stored as isSupport 2 and the count is lowered by one, mirroring
        // giveALikeSuccess.
        mFindQAListEntity.getPaginateData().get(mSupportIndex).setIsSupport(2);
        mFindQAListEntity.getPaginateData().get(mSupportIndex).setSupportNum(mFindQAListEntity.getPaginateData().get(mSupportIndex).getSupportNum() - 1);
        mQAAdapter.initAdapterData(mFindQAListEntity.getPaginateData());
    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Only events with arg1 51 are handled; they set the page counter from arg2, so the next
        // onLoadMore continues from that page.
        switch (event.arg1) {
            case 51:
                mPageNo = event.arg2;
                Log.e("huichuanhuilai", "mPageNo == " + mPageNo);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAY_VOICE_CODE) {
            // Result code 0 from the permission screen is treated as granted; playback then uses
            // the attachment and icon saved in playVoice.
            if (resultCode == 0) {
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                mVoicePlayUtils.setData(VolcanoApplication.getInstance(), mVoiceEntity.getFileUrl(), mVoiceEntity.getLength(), mVoiceState);
                mVoicePlayUtils.playVoice();
            } else {
                AeduToastUtil.show("申请播放语音权限失败！");
            }
        }
    }
}
