/*
 * Implements a search screen that looks up either activities or questions, and keeps a local
 * history of search terms. Two intent extras pick the mode, and the mode decides which adapter is
 * attached to the list and which presenter call runs. Pressing Enter, tapping a history entry,
 * tapping the empty-state view, pulling to refresh and loading more all go through getUrlData.
 * getUrlData asks the presenter for a page of 10 results. The presenter answers through the
 * send...EntityToView callbacks and setViewState, which share mPageNo and mTotalPages with the
 * load-more listener. Voice playback in question items first passes through a permission activity,
 * and the chosen attachment and icon wait in fields until onActivityResult.
 */
package net.ralrivel.project.volcano.function.find.search.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.FindActiveListEntity;
import net.ralrivel.project.corelib.entity.FindActiveListInfoEntity;
import net.ralrivel.project.corelib.entity.FindCompetitionActiveListEntity;
import net.ralrivel.project.corelib.entity.FindCompetitionActiveListInfoEntity;
import net.ralrivel.project.corelib.entity.FindQAListAttachEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.entity.FindQAListInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.voice.VoicePlayUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.question.CommonQAAdapter;
import net.ralrivel.project.volcano.function.find.search.presenter.FindSearchActivityPresenter;
import net.ralrivel.project.volcano.function.find.search.presenter.IFindSearchActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindActiveListAdapter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindComPetitionActiveListAdapter;
import net.ralrivel.project.volcano.function.h5.WebActivity;
import net.ralrivel.project.volcano.function.shortvideo.search.adapter.SearchHistoryAdapter;

/**
 * View side of the search screen. The presenter built in createPresenter calls back into the
 * IFindSearchActivityView methods below.
 */
public class FindSearchActivity extends MainframeActivity<IFindSearchActivityPresenter> implements IFindSearchActivityView {
    /**
     * Preference key for the history list. saveSearchContent and initHistoryData use this key in
     * both modes.
     */
    public static final String COMMON_SEARCH_HISTORY_LIST_QA = "common_search_history_qa";
    /**
     * Permissions requested through PermissionsActivity before a voice attachment is played.
     */
    private static final String[] mPermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Request code passed to PermissionsActivity; onActivityResult reacts only to this code.
     */
    public static final int PLAY_VOICE_CODE = 555;

    private ImageButton mFinish;
    private EditText mSearchText;
    private ImageView mDeleteSearch;
    private LinearLayout mNoDataLayout;
    private LinearLayout mHistoryLayout;
    private TextView mRemoveHistory;
    private ListView mLv;
    private ImageView mIvNoDataPic;
    private TextView mTvNoDataText;
    /* 0表示活动，1表示问题 */
    private int mWhichType;
    /**
     * In activity mode, 0 selects competition activities and 1 selects plain activities. Other
     * values attach no adapter and send no request.
     */
    private int mActiveType;
    private XRecyclerView mRc;

    /**
     * Search terms with the newest at index 0. It is shared by the history list adapter and the
     * Enter handler, and is persisted after every change.
     */
    private List<String> mHistoryList;
    private String mSearchContent;
    /**
     * 1-based page to request. It is reset to 1 for each new search, retry or refresh, and raised
     * by onLoadMore.
     */
    private int mPageNo;
    /**
     * Taken from getTotalPages of the latest response and used as the upper bound for onLoadMore.
     */
    private int mTotalPages;
    /**
     * Passed as the category to getQASearchData; nothing in this class changes it.
     */
    private String mCategoryId = "";

    private FindActiveListAdapter mActiveListAdapter;
    /**
     * Latest response in plain activity mode. The item click reads getPaginateData at the clicked
     * position, so it must match what the adapter shows.
     */
    private FindActiveListEntity mActiveListEntity;
    private FindComPetitionActiveListAdapter findComPetitionActiveListAdapter;
    /**
     * Latest response in competition mode; read by the competition item click.
     */
    private FindCompetitionActiveListEntity mFindCompetitionActiveListEntity;
    /**
     * Latest question response; both the item click and playVoice index into its page data.
     */
    private FindQAListEntity mQAListEntity;
    private CommonQAAdapter mQAAdapter;
    private VoicePlayUtils mVoicePlayUtils;
    /**
     * Attachment picked in playVoice, held until the permission result arrives.
     */
    private FindQAListAttachEntity mVoiceEntity;
    /**
     * Icon of the tapped item, handed to VoicePlayUtils so playback can update it.
     */
    private ImageView mVoiceState;

    @Override
    protected IFindSearchActivityPresenter createPresenter() {
        return new FindSearchActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_find_search);
        // The layout supplies its own back button and search field, so the base header is hidden.
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        // The default is 1, so question mode is used when the extra is missing.
        mWhichType = getIntent().getIntExtra("index", 1);
        mActiveType = getIntent().getIntExtra("fragmentindex", 0);
        Log.i("FindSearchActivity", "mActiveType == " + mActiveType);
        // These three calls need mWhichType and mActiveType already read. initHistoryLayout calls
        // setViewState, which touches mRc, mNoDataLayout and mTvNoDataText, so the other two
        // layouts must be set up before it.
        initSearchLayout();
        initNoDataLayout();
        initHistoryLayout();

        mFinish = (ImageButton) findViewById(R.id.ib_find_search_back);
        mSearchText = (EditText) findViewById(R.id.et_find_search_content);
        mDeleteSearch = (ImageView) findViewById(R.id.iv_find_search_content);
        if (mWhichType == 0) {
            mSearchText.setHint("请输入活动名称");
        } else if (1 == mWhichType) {
            mSearchText.setHint("请输入问题");
        }
        // The first search starts from page 1.
        mPageNo = 1;
        initOnClick();
    }

    private void initHistoryLayout() {
        mHistoryLayout = (LinearLayout) findViewById(R.id.ll_find_search_history_layout);
        mRemoveHistory = (TextView) findViewById(R.id.tv_common_search_history_remove_all);
        mLv = (ListView) findViewById(R.id.lv_history_list);
        final SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(this);
        mLv.setAdapter(searchHistoryAdapter);
        mRemoveHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the empty list is persisted and the no-data view replaces the
                // history.
                if (mHistoryList != null && mHistoryList.size() > 0) {
                    mHistoryList.clear();
                    saveSearchContent(mWhichType, mHistoryList);
                    setViewState(true, false, false);
                }
            }
        });
        initHistoryData(searchHistoryAdapter);

    }

    private void initHistoryData(final SearchHistoryAdapter searchHistoryAdapter) {
        // mPreference comes from the base activity. If it is null, mHistoryList stays null and no
        // history listeners are set; the Enter handler checks for that null.
        if (mPreference != null) {
            if (mWhichType == 0) {
                mHistoryList = mPreference.getStringList(COMMON_SEARCH_HISTORY_LIST_QA, null);
            } else if (1 == mWhichType) {
                mHistoryList = mPreference.getStringList(COMMON_SEARCH_HISTORY_LIST_QA, null);
            }
            // A missing or empty stored list becomes a fresh ArrayList so later add and remove
            // calls work.
            if (mHistoryList == null || mHistoryList.size() == 0) {
                mHistoryList = new ArrayList<String>();
            }
            // The history panel is shown on entry, even when it has no entries.
            setViewState(false, false, true);
            searchHistoryAdapter.initData(mHistoryList);

            searchHistoryAdapter.setBack(new SearchHistoryAdapter.SearchHistoryCallBack() {
                @Override
                public void deleteItem(int pos) {
                    // pos is the adapter row. The removal is saved at once, and deleting the last
                    // entry switches to the no-data view.
                    mHistoryList.remove(pos);
                    saveSearchContent(mWhichType, mHistoryList);
                    if (mHistoryList.size() > 0) {
                        searchHistoryAdapter.notifyDataSetChanged();
                    } else {
                        setViewState(true, false, false);
                    }
                }
            });
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Re-runs the tapped term from page 1 without moving it in the history.
                    mPageNo = 1;
                    mSearchContent = mHistoryList.get(position);
                    mSearchText.setText(mSearchContent);
                    getUrlData(mPageNo, false, mWhichType);
                    hideSoftKeyboard(FindSearchActivity.this);
                }
            });
        }
    }

    /**
     * 初始化数据为空的布局
     */
    private void initNoDataLayout() {
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_layout_find_search);
        mIvNoDataPic = (ImageView) findViewById(R.id.iv_no_data_find_search);
        mTvNoDataText = (TextView) findViewById(R.id.tv_no_data_find_search);
    }

    /**
     * 初始化搜索之后显示内容的布局
     */
    private void initSearchLayout() {
        mRc = (XRecyclerView)findViewById(R.id.rc_find_search_list);
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        // Sets the footer texts for the loading state and for the end of the list.
        mRc.setFootViewText("加载中", "我是有底线的~");
        initAdapter();
    }

    /**
     * 点击事件
     */
    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchText.setText("");
            }
        });
        mSearchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the ACTION_DOWN of Enter, so each key press starts one search.
                // Returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    hideSoftKeyboard(FindSearchActivity.this);
                    // The text is trimmed, so input that is only spaces counts as empty and shows
                    // a toast.
                    mSearchContent = mSearchText.getText().toString().trim();
                    if (!"".equals(mSearchContent)) {
                        if (mHistoryList != null) {
                            // An existing copy of the term is removed first so a repeated search
                            // moves to the front. For example, [b, a, c] searching "a" gives [b,
                            // c] and then [a, b, c].
                            for (int i = 0; i < mHistoryList.size(); i++) {
                                if (mSearchContent.equals(mHistoryList.get(i))) {
                                    mHistoryList.remove(i);
                                    break;
                                }
                            }
                            if (mHistoryList.size() < 5) {
                                mHistoryList.add(0, mSearchContent);
                                saveSearchContent(mWhichType, mHistoryList);
                            } else if (mHistoryList.size() == 5) {
                                mHistoryList.remove(4);

                                mHistoryList.add(0, mSearchContent);
                                saveSearchContent(mWhichType, mHistoryList);
                            } else {

                                // With more than five entries, a copy of the first three is saved.
                                // mHistoryList itself is not changed and the new term is not
                                // added.
                                List<String> newHistoryList = new ArrayList<>();
                                newHistoryList.addAll(mHistoryList.subList(0, 3));

                                saveSearchContent(mWhichType, newHistoryList);
                            }
                            // Every non-empty search fetches page 1, whichever history branch ran.
                            mPageNo = 1;
                            getUrlData(mPageNo, false, mWhichType);
                        }
                    } else {
                        showStringToast("请填写搜索内容");
                    }
                }
                return false;
            }
        });
        // Tapping the empty state retries page 1 with the current mSearchContent.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                getUrlData(mPageNo, false, mWhichType);
            }
        });
        //设置上拉加载更多下拉刷新的监听事件
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                getUrlData(mPageNo, false, mWhichType);
            }
            @Override
            public void onLoadMore() {
                // Example: with mTotalPages 3 and page 3 shown, mPageNo becomes 4, is set back to
                // 3, the footer is marked as no-more, and no request is sent.
                mPageNo ++ ;
                if (mPageNo > mTotalPages) {
                    mPageNo = mTotalPages;
                    mRc.setNoMore(true);
                    return;
                }
                // Clears the no-more flag, then fetches the next page with isMore true.
                mRc.setNoMore(false);
                getUrlData(mPageNo, true, mWhichType);
            }
        });
    }

    /**
     * 保存历史搜索记录
     */
    private void saveSearchContent(int whichType, List<String> list) {
        // Both modes write the list under the same key.
        if (whichType == 0) {
            mPreference.save(COMMON_SEARCH_HISTORY_LIST_QA, list);

        } else if (1 == whichType) {
            mPreference.save(COMMON_SEARCH_HISTORY_LIST_QA, list);
        }
    }

    /**
     * 获取网络数据
     */
    private void getUrlData(int pageNo, boolean isMore, int whichType) {
        // Mode 0 with mActiveType 0 calls the competition search, and mode 0 with mActiveType 1
        // calls the plain activity search. Mode 1 calls the question search. The page size is 10
        // each time.
        if(whichType == 0){

            if(mActiveType == 0){
                getPresenter().getActiveCompetionSearchData(mSearchContent, UserManager.getInstance().getCurrentUserId(), pageNo, 10, isMore, whichType);
            }else if(mActiveType == 1){
                getPresenter().getActiveSearchData(mSearchContent, UserManager.getInstance().getCurrentUserId(), pageNo, 10, isMore, whichType);
            }
        }
        else if (1 == whichType) {
            // Uses the field mPageNo instead of pageNo. Every caller here passes mPageNo, so the
            // two values are equal.
            getPresenter().getQASearchData(mCategoryId,getCurrentUserId(), mSearchContent, 2, 0, 0, mPageNo, 10, isMore, whichType);
        }
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {

        // The adapter is chosen once, at creation, from the same mode fields that getUrlData
        // checks. The send...EntityToView callback for a mode uses only that mode's adapter.
        if(mWhichType == 0){
            if (mActiveType == 1) {
                mActiveListAdapter = new FindActiveListAdapter(this);
                mActiveListAdapter.setClick(new FindActiveListAdapter.ActiveItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        // Opens the questionnaire screen through an implicit action. It passes the
                        // clicked item's lotteryId and title together with the lottery module
                        // type.
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                        intent.putExtra("lotteryId", mActiveListEntity.getPaginateData().get(pos).getLotteryId());
                        intent.putExtra("title", mActiveListEntity.getPaginateData().get(pos).getTitle());
                        intent.putExtra("type", ModuleTypeEnum.MODULE_LOTTERY.getValue());
                        startActivity(intent);
                    }
                });
                mRc.setAdapter(mActiveListAdapter);
            } else if (mActiveType == 0) {
                findComPetitionActiveListAdapter = new FindComPetitionActiveListAdapter(this);
                findComPetitionActiveListAdapter.setClick(new FindComPetitionActiveListAdapter.ActiveItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        // Each level of the stored response is checked, and the click is ignored
                        // if any of them is null.
                        if (mFindCompetitionActiveListEntity == null) {
                            return;
                        }
                        if (mFindCompetitionActiveListEntity.getPaginateData() == null) {
                            return;
                        }
                        if (mFindCompetitionActiveListEntity.getPaginateData().get(pos) == null) {
                            return;
                        }
                        if (mFindCompetitionActiveListEntity.getPaginateData().get(pos).getId() == null) {
                            return;
                        }
                        Intent intent = new Intent(FindSearchActivity.this, WebActivity.class);
                        // The competition page opens in WebActivity with the item id as
                        // competitionId.
                        intent.putExtra("competitionId", mFindCompetitionActiveListEntity.getPaginateData().get(pos).getId());
                        startActivity(intent);
                    }
                });
                mRc.setAdapter(findComPetitionActiveListAdapter);
            }
        }else if (1 == mWhichType){

            mQAAdapter = new CommonQAAdapter(this);
            mQAAdapter.setQAOnItemClick(new CommonQAAdapter.CommonQAListOnItemClick() {
                @Override
                public void onQAItemClick(int pos) {
                    Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                    // Opens question details through an implicit action, keyed by the clicked
                    // item's askId.
                    goContent.putExtra("askId", mQAListEntity.getPaginateData().get(pos).getAskId());
                    startActivity(goContent);
                }

                @Override
                public void onGiveALikeClick(int pos) {

                }

                @Override
                public void playVoice(FindQAListAttachEntity entity, ImageView imageView, int pos, int index) {
                    // The attachment is looked up in the stored response by item position and
                    // attachment index, not taken from the entity argument.
                    mVoiceEntity = mQAListEntity.getPaginateData().get(pos).getAskAttachList().get(index);
                    mVoiceState = imageView;
                    // Playback is deferred; it starts in onActivityResult once the permission
                    // screen returns.
                    startPermissionsActivity(mPermissions);
                }
            });
            mRc.setAdapter(mQAAdapter);
        }

    }

    private void startPermissionsActivity(String[] permission) {
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, permission);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLAY_VOICE_CODE) {
            // 0 表示权限已授予
            if (resultCode == 0) {
                // The shared VoicePlayUtils instance is kept in a field so onPause can stop it.
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                mVoicePlayUtils.setData(VolcanoApplication.getInstance(), mVoiceEntity.getFileUrl(), mVoiceEntity.getLength(), mVoiceState);
                mVoicePlayUtils.playVoice();
            } else {
                AeduToastUtil.show("申请播放语音权限失败！");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // mVoicePlayUtils is null until the first playback, so there is nothing to stop before
        // that.
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
        }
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

    /**
     * A null response only closes the loading dialog. The stored entity, page count and list
     * indicator stay as they were, and refreshComplete is not called.
     */
    @Override
    public void sendActiveEntityToView(FindActiveListEntity entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mActiveListEntity = entity;
        mTotalPages = mActiveListEntity.getTotalPages();
        // The page is handed to the adapter; how a further page joins earlier data is decided by
        // the adapter and presenter.
        mActiveListAdapter.initAdapterData(entity.getPaginateData());
        // Ends the pull-to-refresh or load-more indicator of XRecyclerView.
        mRc.refreshComplete();
    }

    @Override
    public void sendQAEntityToView(FindQAListEntity entity) {
        // Same null handling as the activity callback: close the dialog and keep the previous
        // state.
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mQAListEntity = entity;
        mTotalPages = mQAListEntity.getTotalPages();
        // The stored entity and the adapter data both come from the same response, so click
        // positions stay in step.
        mQAAdapter.initAdapterData(mQAListEntity.getPaginateData());
        mRc.refreshComplete();
    }

    /**
     * The flags are applied in order, so when more than one is true the last one wins. For
     * example, (true, false, true) ends with the history visible. The no-data text is reset on
     * every call.
     */
    @Override
    public void setViewState(boolean isShowNoData, boolean isShowContent, boolean isShowHistory) {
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

        if (mWhichType == 0) {
            // The empty-state text matches the mode; a mode other than 0 or 1 leaves it unchanged.
            mTvNoDataText.setText("暂无数据");
        } else if (1 == mWhichType) {
            mTvNoDataText.setText("暂无相关问题");
        }
    }

    /**
     * Competition counterpart of sendActiveEntityToView. It stores the response, updates
     * mTotalPages, fills the competition adapter and ends the list indicator.
     */
    @Override
    public void sendCompetitonEntityToView(FindCompetitionActiveListEntity entity) {
        if(entity == null){
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mFindCompetitionActiveListEntity = entity;
        mTotalPages = mFindCompetitionActiveListEntity.getTotalPages();
        findComPetitionActiveListAdapter.initAdapterData(entity.getPaginateData());
        mRc.refreshComplete();
    }
}
