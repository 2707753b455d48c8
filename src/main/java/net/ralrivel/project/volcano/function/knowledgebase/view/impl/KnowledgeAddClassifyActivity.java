/*
 * Lets the user edit which knowledge tags they follow. Already-added tags arrive in the "tags"
 * extra and fill a draggable grid. The tags not yet added are loaded through the presenter into a
 * 4-column list below it. While in edit mode, tapping a lower tag moves it up, and deleting an
 * upper tag moves it down. The finish button either saves the upper tags as one "_"-joined code
 * string or, when none remain, asks the presenter to clear them. The presenter's success callbacks
 * then return KNOWLEDGE_RESULT to the caller and close the screen.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeNotSelecteTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeAddClassifyPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.impl.KnowledgeAddClassifyPresenterImpl;
import net.ralrivel.project.volcano.function.knowledgebase.view.DragGridView;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeAddClassifyView;
import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.KnowledgeAddClassifyAdapter;
import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.KnowledgeAddClassifyOtherAdapter;

/**
 * 知识库添加标签
 */

public class KnowledgeAddClassifyActivity extends MainframeActivity<IKnowledgeAddClassifyPresenter> implements IKnowledgeAddClassifyView {
    /**
     * Result code used by every setResult call in this activity: after a save, after a clear, and
     * on back.
     */
    public static final int KNOWLEDGE_RESULT = 2;

    /**
     * Lower list, holding tags the user has not added.
     */
    @BindView(R.id.rv_knowledge_add_classify_other)
    XRecyclerView mUnSelectedRv;
    /**
     * Upper draggable grid. It is found in initView rather than bound by ButterKnife.
     */
    private DragGridView gridView;
    @BindView(R.id.tv_knowledge_add_classify_finished) TextView mFinishedTv;
    //已有的标签
    private List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> mTagList;
    //记录标签状态，控制左上角角标是否显示
    private boolean mIsCheck = true;
    //用户id
    private String mUserId = getCurrentUserId();
    /**
     * Backs the upper grid only when no "tags" extra was passed, created on the first tap of a
     * lower tag.
     */
    private List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> mYetAddedList = new ArrayList<>();//已添加的标签
    //用于接受用户未添加的标签list
    private List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> mNotAddedTagsList = new ArrayList<>();//未添加的标签
    //上面的adapter
    private KnowledgeAddClassifyAdapter mSelectedAdapter;
    //下面的adapter
    private KnowledgeAddClassifyOtherAdapter mUnSelectedAdapter;

    private GridLayoutManager manager;

    @Override
    protected IKnowledgeAddClassifyPresenter createPresenter() {
        return new KnowledgeAddClassifyPresenterImpl(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_knowledge_add_classify);
        setHeaderTitle(getResources().getString(R.string.res_app_knowledge_add_category));
        setHeaderLeftViewCilckListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Bind must come after setContentView and before initView, which uses the bound
        // mFinishedTv and mUnSelectedRv.
        ButterKnife.bind(this);
        initIntent();

        initView();
        // initIntent must run first so mTagList is set before this checks it; the lower tags are
        // requested last.
        initYetAddData();

        initOtherData();


    }

    private void initIntent() {
        // If the extra is absent, mTagList stays null and the upper grid has no adapter until a
        // lower tag is tapped.
        if (getIntent().getSerializableExtra("tags")!=null){
            mTagList = (List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean>) getIntent().getSerializableExtra("tags");
        }
    }

    /**
     * 初始化控件
     */
    private void initView(){
        gridView = (DragGridView) findViewById(R.id.drag_grid_view);

        mFinishedTv.setText(mIsCheck ?getResources().getString(R.string.login_finish) : getResources().getString(R.string.res_app_editor));

        // Lays out the unselected tags four per row.
        manager = new GridLayoutManager(KnowledgeAddClassifyActivity.this, 4);
        mUnSelectedRv.setLayoutManager(manager);

    }

    /**
     * 初始化已添加的数据
     */

    private void initYetAddData() {
        if (mTagList != null){

            // The adapter works directly on the list taken from the intent.
            mSelectedAdapter = new KnowledgeAddClassifyAdapter(KnowledgeAddClassifyActivity.this, mTagList);
            gridView.setAdapter(mSelectedAdapter);
            mSelectedAdapter.setFlag(mIsCheck);
            mSelectedAdapter.setOnDeleteClickListener(new KnowledgeAddClassifyAdapter.OnDeleteClickListener() {
                @Override
                public void onDelete(int pos, KnowledgeYetAddedTagEntity.UserResourceCategoryListBean userResourceCategoryListBean) {
                    // Moves the deleted tag to the end of the lower list, creating the lower
                    // adapter on demand if the server list hasn't arrived yet.
                    mSelectedAdapter.getData().remove(userResourceCategoryListBean);
                    mSelectedAdapter.notifyDataSetChanged();
                    mNotAddedTagsList.add(userResourceCategoryListBean);
                    if (mUnSelectedAdapter == null){

                        mUnSelectedAdapter = new KnowledgeAddClassifyOtherAdapter(KnowledgeAddClassifyActivity.this, mNotAddedTagsList);
                        mUnSelectedRv.setAdapter(mUnSelectedAdapter);
                    }else{
                        mUnSelectedAdapter.notifyDataSetChanged();

                    }
                }
            });
        }
        //处理如果是拖动状态就不能点击
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so in display mode the grid ignores drags and
                // taps; in edit mode the event goes on to the grid.
                return mIsCheck ? false : true;
            }
        });
    }

    /**
     * 初始化未添加的标签
     */

    private void initOtherData() {
        getPresenter().loadNotAddTags(mUserId);
    }

    @Override
    public void notAddedTags(KnowledgeYetAddedTagEntity knowledgeYetAddedTagEntity) {
        // A null response or a null tag list leaves the lower list and adapter as they were.
        if(knowledgeYetAddedTagEntity == null){
            return;
        }
        if(knowledgeYetAddedTagEntity.getUserResourceCategoryList() == null) return;

        // Replaces the list object, carrying over tags added to the old mNotAddedTagsList by
        // earlier deletes.
        List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> movedTags = mNotAddedTagsList;
        // Copies the server list so later moves don't alter the response. For example, a server
        // result of A,B plus an earlier deleted C gives A,B,C.
        mNotAddedTagsList = new ArrayList<>(knowledgeYetAddedTagEntity.getUserResourceCategoryList());
        mNotAddedTagsList.addAll(movedTags);
        // Replaces any adapter the delete listener created earlier, so the lower list now shows
        // the merged list.
        mUnSelectedAdapter = new KnowledgeAddClassifyOtherAdapter(KnowledgeAddClassifyActivity.this,mNotAddedTagsList);
        mUnSelectedRv.setAdapter(mUnSelectedAdapter);
        mUnSelectedAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                //已添加的点击未添加的调用方法

                if (mIsCheck){//可编辑状态点击的时候
                    // Clicks only move tags in edit mode. The tag is appended to the existing
                    // upper adapter, or the upper grid is built around mYetAddedList when none
                    // exists yet.
                    if (mSelectedAdapter != null){
                        //上面的标签已经有内容的时候
                        mSelectedAdapter.setFlag(mIsCheck);//使得已添加的标签有可编辑效果
                        mSelectedAdapter.addData(mNotAddedTagsList.get(position));

                    }else{//上面的列表一开始没有东西
                        mYetAddedList.add(mNotAddedTagsList.get(position));
                        mSelectedAdapter = new KnowledgeAddClassifyAdapter(KnowledgeAddClassifyActivity.this, mYetAddedList);
                        gridView.setAdapter(mSelectedAdapter);
                        mSelectedAdapter.setFlag(mIsCheck);//使得已添加的标签有可编辑效果
                    }
                    // Read by position before removing, so both lists stay in step: the tag is
                    // added above, then taken out below.
                    mNotAddedTagsList.remove(position);
                    mUnSelectedAdapter.notifyDataSetChanged();
                    // Sets the delete listener again here because an upper adapter created in this
                    // handler has none; initYetAddData only sets it when tags came in the intent.
                    mSelectedAdapter.setOnDeleteClickListener(new KnowledgeAddClassifyAdapter.OnDeleteClickListener() {
                        @Override
                        public void onDelete(int pos, KnowledgeYetAddedTagEntity.UserResourceCategoryListBean userResourceCategoryListBean) {
                            mSelectedAdapter.getData().remove(userResourceCategoryListBean);
                            mSelectedAdapter.notifyDataSetChanged();
                            mNotAddedTagsList.add(userResourceCategoryListBean);
                            if (mUnSelectedAdapter == null){

                                mUnSelectedAdapter = new KnowledgeAddClassifyOtherAdapter(KnowledgeAddClassifyActivity.this, mNotAddedTagsList);
                                mUnSelectedRv.setAdapter(mUnSelectedAdapter);
                            }else{
                                mUnSelectedAdapter.notifyDataSetChanged();


                            }
                        }
                    });
                }

            }

            @Override
            public boolean onLongClick(int position, View v) {
                // Long clicks are not consumed.
                return false;
            }
        });
    }

    @Override
    public void notAddedClassify(KnowledgeNotSelecteTagEntity notAddedClassify) {

    }




    @OnClick({R.id.tv_knowledge_add_classify_finished})
    public void onClick(View v) {
        // In edit mode with at least one upper tag, switches to display mode and saves. With no
        // upper tags or no upper adapter it asks for a clear and stays in edit mode. In display
        // mode it returns to edit mode.
        if (v.getId() == R.id.tv_knowledge_add_classify_finished){
            //要考虑数据的处理
            //如果是完成
            if (mIsCheck){
                //判断adapter是否为空
                if (mSelectedAdapter != null){
                    //adapter不为空,判断adapter的数量
                    if (mSelectedAdapter.getCount() > 0){
                        //不为空的时候，则切换条目布局，将每个item左上角的角标都隐藏掉
                        mIsCheck = false;

                        //接口需要标签上传格式
                        String tags = "";
                        List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> list = mSelectedAdapter.getData();
                        for (KnowledgeYetAddedTagEntity.UserResourceCategoryListBean  bean: list) {
                            // The first code is written bare so the string has no leading
                            // separator. Codes "a","b","c" become "a_b_c".
                            if (AeduStringUtil.isEmpty(tags)){
                                tags = bean.getResourceCategorycode();
                            }else{
                                tags = tags + "_" + bean.getResourceCategorycode();
                            }

                        }

                        //调接口保存标签
                        getPresenter().saveUserSelectedTags(mUserId,tags);
                    }else{//mSelectedAdapter的item个数<=0说明用户已经将所有添加过的标签都删除了，调接口清除标签
                        // Every added tag was deleted, so the stored tags are cleared instead of
                        // saved.
                        getPresenter().removeUserSelectedTags(mUserId);

                    }
                }else{//mSelectedAdapter为空，那么用户是还没添加时候直接点的完成，调接口清除标签
                    getPresenter().removeUserSelectedTags(mUserId);

                }

            }else{//如果是编辑状态
                //置反
                mIsCheck = true;
            }
            // The label and the adapter's badge state are refreshed after every branch, so they
            // always follow mIsCheck.
            mFinishedTv.setText(mIsCheck ? "完成" : "编辑");
            if (mSelectedAdapter != null){
                mSelectedAdapter.setFlag(mIsCheck);
            }

        }
    }


    //添加后  退出

    @Override
    public void userSelectedTags(CommonEntity commonEntity) {
        Intent sendResult = new Intent();
        // The upper adapter's current list goes back under "label", with the same result code as a
        // clear.
        sendResult.putExtra("label", (Serializable) mSelectedAdapter.getData());
        setResult(KNOWLEDGE_RESULT, sendResult);
        finish();
    }

    @Override
    public void removeUserSelectedTags(CommonEntity commonEntity) {
        Intent sendResult = new Intent();
        // A clear is reported as the string "removelabel" under the key "removelabel".
        sendResult.putExtra("removelabel", "removelabel");
        setResult(KNOWLEDGE_RESULT, sendResult);
        finish();
    }

    /**
     * Only the loading dialog is dismissed. After a failed save, mIsCheck stays false and the
     * screen remains in display mode.
     */
    @Override
    public void onFailure(String messageInfo) {
        /** 接口加载失败时，调用取消进度条方法，否则会造成进度条无法消失，且用户无法操作的问题
         */
        LoadingProgressDialog.cancelLoadingDialog();
    }





    @Override
    public void onBackPressed() {
        // Backing out returns an empty "label" list with KNOWLEDGE_RESULT, so the caller receives
        // no selection rather than the edited tags.
        Intent sendResult = new Intent();
        List<String> label = new ArrayList<>();
        sendResult.putExtra("label", (Serializable) label);
        setResult(KNOWLEDGE_RESULT, sendResult);
        finish();
        super.onBackPressed();
    }
}
