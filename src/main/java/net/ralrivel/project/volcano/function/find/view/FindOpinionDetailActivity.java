/*
 * Shows an opinion detail screen with its page header hidden and a ListView as content.
 * initAdapter fills the list with five fixed strings and inflates a separate top layout as the
 * list header. initHeaderView then finds that header's views, writes a label line using the
 * current user's score name, wires click handling and sets the red side's layout weight from the
 * red and blue counts. Tapping the red content hides it, reveals its background view and shows an
 * expired-PK dialog. Tapping the blue content only swaps visibility.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.PkOpinionDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindOpinionDetailPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindOpinionDetailAdapter;

public class FindOpinionDetailActivity extends MainframeActivity<IFindOpinionDetailPresenter> {

    @BindView(R.id.lv_find_opinion_detail_list)
    ListView mOpinionLv;
    private FindOpinionDetailAdapter mAdapter;
    private RelativeLayout mRedOpinionRl, mBlueOpinionRl;
    private TextView mRedOpinionNumTv, mBlueOpinionNumTv;
    /**
     * The red and blue counts are floats, so their ratio in initOpinionScale keeps its fraction.
     */
    private float mRedOpinionNum, mBlueOpinionNum;
    RelativeLayout mRedContentRl, mRedContentBgRl, mBlueContentBgRl, mBlueContentRl;
    TextView mScoreNameTv;

    @Override
    protected IFindOpinionDetailPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_find_opinion_detail);
        ButterKnife.bind(this);
        PiwikUtil.screen("发现/问答/观点详情");
        // Hides the header view that MainframeActivity provides.
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    private void initView() {
    }

    private void initAdapter() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            strings.add("aaa");
        }
        mAdapter = new FindOpinionDetailAdapter(FindOpinionDetailActivity.this, strings);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_find_opinion_detail_top, null);
        // The header's views are found on this inflated view rather than on the activity, because
        // it is not yet part of the content view.
        initHeaderView(view);
        // The header is added before setAdapter, the order that older ListView versions require.
        mOpinionLv.addHeaderView(view);
        mOpinionLv.setAdapter(mAdapter);
    }

    private void initHeaderView(View view) {
        mRedOpinionRl = (RelativeLayout) view.findViewById(R.id.rl_opinion_detail_red);
        mBlueOpinionRl = (RelativeLayout) view.findViewById(R.id.rl_opinion_detail_blue);
        mRedOpinionNumTv = (TextView) view.findViewById(R.id.rl_opinion_detail_red_num);
        mBlueOpinionNumTv = (TextView) view.findViewById(R.id.tv_opinion_detail_num);

        mRedContentBgRl = (RelativeLayout) view.findViewById(R.id.rl_find_opinion_detail_red_content_bg);
        mRedContentRl = (RelativeLayout) view.findViewById(R.id.rl_find_opinion_detail_red_content);
        mBlueContentBgRl = (RelativeLayout) view.findViewById(R.id.rl_find_opinion_detail_blue_content_bg);
        mBlueContentRl = (RelativeLayout) view.findViewById(R.id.rl_find_opinion_detail_blue_content);
        mScoreNameTv = (TextView) view.findViewById(R.id.tv_find_content_label_content);
        // Builds one line from three parts joined by " | ", with the user's score name in the
        // middle.
        mScoreNameTv.setText("线上项目" + " | " + UserManager.getInstance().getCurrentUser().getScoreName() + " | " + "互联网");

        // Both calls read the fields assigned above, so they must stay after the lookups.
        initOnClick();
        initOpinionScale();
    }


    /**
     * description：初始化 PK红蓝双方人数所占的比例大小
     *
     */

    private void initOpinionScale() {
        // Both counts are fixed at 100, so the ratio below comes to 1.0.
        mRedOpinionNum = 100;
        mBlueOpinionNum = 100;
        // The cast needs the red view's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) mRedOpinionRl.getLayoutParams();
        // Weight is red divided by blue: 300 red and 100 blue would give 3.0. A blue count of 0
        // gives Infinity, or NaN when red is also 0, because float division does not throw. Only
        // the red view's weight changes; the blue side keeps its weight from the layout.
        param4.weight = mRedOpinionNum / mBlueOpinionNum;
        // Setting the params back makes the view request a new layout with the changed weight.
        mRedOpinionRl.setLayoutParams(param4);

    }

    private void initOnClick() {
        //红色内容空白点击触发事件
        mRedContentBgRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //红色内容点击触发事件
        mRedContentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The content and background views swap visibility, so only one of the pair shows
                // after a tap.
                mRedContentRl.setVisibility(View.GONE);
                mRedContentBgRl.setVisibility(View.VISIBLE);
                showTipDialog();
            }
        });

        //蓝色内容触发事件
        mBlueContentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same swap as the red side, but no dialog follows.
                mBlueContentRl.setVisibility(View.GONE);
                mBlueContentBgRl.setVisibility(View.VISIBLE);
            }
        });

        //蓝色内容空白点击触发事件
        mBlueContentBgRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    private void showTipDialog() {
        // Declared final so the button listener can dismiss this same dialog.
        final PkOpinionDialog dialog = new PkOpinionDialog(this);
        dialog.setTitle("PK观点已过期");
        dialog.setContent("此条观点PK已超过有效截止日期，无法操作。");
        dialog.setBtnTextAndColor("知道了",  getResources().getColor(R.color.red_F54A4A));
        dialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping outside the dialog also closes it, just as the button does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
