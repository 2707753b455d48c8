/*
 * Shows a short list of people who can be invited to answer and returns the chosen name to the
 * calling screen. initView builds three fixed entries in memory, binds them to the adapter, and
 * sets an item handler. A tap puts the name at that position into the result intent and closes the
 * activity.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.FindInvitationATPersonEntity;
import net.ralrivel.project.volcano.function.find.presenter.IFindInvitationPersonActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindInvitationPersonAdapter;

public class FindInvitationPersonActivity extends MainframeActivity<IFindInvitationPersonActivityPresenter>{

    /**
     * List view that shows the fixed entries built in initView.
     */
    private XRecyclerView mRc;
    private FindInvitationPersonAdapter mAdapter;

    @Override
    protected IFindInvitationPersonActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_find_invitation_person);
        // The shared header from the base activity is hidden on this screen.
        getLayoutHeaderView().setVisibility(View.GONE);
        //统计代码
        PiwikUtil.screen("发现/问答/邀请回答");
        //初始化各种控件
        initView();
    }

    //初始化各种控件
    private void initView() {
        //临时构造数据
        final List<FindInvitationATPersonEntity> list = new ArrayList<>();
        // The entries are built in code with ids 1 to 3; no data is loaded from elsewhere.
        FindInvitationATPersonEntity entity1 = new FindInvitationATPersonEntity();
        entity1.setNewName("王大锤");
        entity1.setId(1);
        list.add(entity1);
        FindInvitationATPersonEntity entity2 = new FindInvitationATPersonEntity();
        entity2.setNewName("王小锤");
        entity2.setId(2);
        list.add(entity2);
        FindInvitationATPersonEntity entity3 = new FindInvitationATPersonEntity();
        entity3.setNewName("王老锤");
        entity3.setId(3);
        list.add(entity3);
        //实例化各种控件
        mRc = (XRecyclerView) findViewById(R.id.rc_find_invitation_person_list);
        mRc.setLayoutManager(new LinearLayoutManager(FindInvitationPersonActivity.this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FindInvitationPersonAdapter(FindInvitationPersonActivity.this, list);
        mRc.setAdapter(mAdapter);
        //设置回传写字
        mAdapter.setItemOnClick(new FindInvitationPersonAdapter.FindInvitationAdapterItemOnClick() {
            @Override
            public void onItemClick(int number) {
                // The result uses code 2 and carries the tapped name under the key "invitation",
                // so the caller must check that code and key.
                Intent intent = new Intent();
                intent.putExtra("invitation", list.get(number).getNewName());
                setResult(2, intent);
                // Closing right after setResult hands the chosen name back to the caller at once.
                finish();
            }
        });
    }
}
