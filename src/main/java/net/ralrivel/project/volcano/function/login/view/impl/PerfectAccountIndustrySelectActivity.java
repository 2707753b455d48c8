/*
 * Lets the user pick up to ten industries from a list supplied by the caller and returns the
 * picks. initIntentAndData reads the full list and any earlier picks from the intent. initView
 * checks the items whose content text matches an earlier pick and attaches the adapter. The
 * adapter's click callback toggles an item, keeps mSelectedList in step, and undoes any toggle
 * that pushes the count past the limit. Save hands mSelectedList back with RESULT_OK; back
 * finishes without setting a result.
 */
package net.ralrivel.project.volcano.function.login.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.CheckCompanyEntity;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.presenter.IRegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.view.EcologySelectEntity;
import net.ralrivel.project.volcano.function.login.view.IRegisterActivityView;
import net.ralrivel.project.volcano.function.login.view.adapter.EcologySelectAdapter;

public class PerfectAccountIndustrySelectActivity extends MainframeActivity<IRegisterActivityPresenter> implements IRegisterActivityView, View.OnClickListener {
  /**
   * Upper bound on checked items, counted over mInitEcologyList rather than over mSelectedList.
   */
  private static final int mMaxChoose = 10;
  @BindView(R.id.ecology_select_lv)
  ListView mEcologySelectLv;
  @BindView(R.id.rl_select_ecology_back)
  RelativeLayout mBackRl;
  @BindView(R.id.rl_select_ecology_save)
  RelativeLayout mSaveRl;
  @BindView(R.id.tv_perfect_account_select_ecology)
  TextView mSelectTitleTv;
  /**
   * Items shown in the list. Their check flag is what the adapter displays and what the limit
   * counts.
   */
  private List<EcologySelectEntity> mInitEcologyList;
  /**
   * What save returns. An item is added when it is checked and removed by matching content when it
   * is unchecked, so the list can hold the caller's objects rather than the displayed ones.
   */
  private List<EcologySelectEntity> mSelectedList;
  private EcologySelectAdapter mAdapter;
  private int mType;

  @Override
  protected void onCreateAfter(Bundle savedInstanceState) {
    super.onCreateAfter(savedInstanceState);
    setHeaderTitle("渠道类型");
    mLayoutHeaderRoot.setVisibility(View.GONE);
    // The layout must be set before ButterKnife.bind, and binding must come before
    // initIntentAndData, which writes to mSelectTitleTv.
    setContentView(R.layout.activity_perfect_account_select_ecology);
    ButterKnife.bind(this);

    initIntentAndData();
    initView();
  }

  private void initIntentAndData() {
    mInitEcologyList = new ArrayList<EcologySelectEntity>();
    mSelectedList = new ArrayList<EcologySelectEntity>();
    // Defaults to 1 when the caller sends no "type" extra.
    mType = getIntent().getIntExtra("type", 1);
    mSelectTitleTv.setText("负责行业");
    // Each list starts empty and is replaced only when the caller supplied that extra.
    if ((List<EcologySelectEntity>) getIntent().getSerializableExtra("initEcologyList") != null) {
      mInitEcologyList = (List<EcologySelectEntity>) getIntent().getSerializableExtra("initEcologyList");
    }
    if ((List<EcologySelectEntity>) getIntent().getSerializableExtra("selectEcologyList") != null) {
      mSelectedList = (List<EcologySelectEntity>) getIntent().getSerializableExtra("selectEcologyList");
    }
  }

  private void initView() {
    // With no items, no adapter is attached and the list stays blank; save then returns the
    // selected list exactly as it was passed in.
    if (mInitEcologyList == null) {
      return;
    }
    if (mInitEcologyList.size() == 0) {
      return;
    }

    if (mSelectedList == null || mSelectedList.size() <= 0) {

    } else {
      for (int i = 0; i < mSelectedList.size(); i++) {
        for (int j = 0; j < mInitEcologyList.size(); j++) {
          // Matching is by content text, so one earlier pick checks every displayed item with the
          // same text. For example, a single pick "Retail" checks two "Retail" rows if the list
          // has both.
          if (mSelectedList.get(i).getContent().equals(mInitEcologyList.get(j).getContent())) {
            mInitEcologyList.get(j).setCheck(true);
          }
        }
      }
    }

    mAdapter = new EcologySelectAdapter(PerfectAccountIndustrySelectActivity.this, mInitEcologyList);
    mEcologySelectLv.setAdapter(mAdapter);

    mAdapter.setNormalOnClick(new EcologySelectAdapter.NormalOnClick() {
      @Override
      public void saveVoteClick(int pos) {
        if (mInitEcologyList.get(pos).isCheck()) {
          mInitEcologyList.get(pos).setCheck(false);
          removeSelectList(pos, mInitEcologyList);
        } else {
          mInitEcologyList.get(pos).setCheck(true);
          mSelectedList.add(mInitEcologyList.get(pos));
        }
        // Counts the checked items after the toggle. Example: with 10 checked, tapping an eleventh
        // sets its flag and adds it. The count becomes 11, which exceeds mMaxChoose, so the branch
        // below unchecks and removes it again, leaving 10.
        int checkNum = 0;
        for (int i = 0; i < mInitEcologyList.size(); i++) {
          if (mInitEcologyList.get(i).isCheck()) {
            checkNum++;
          }
        }
        if (checkNum > mMaxChoose) {
          AeduToastUtil.show("最多选择" + String.valueOf(mMaxChoose) + "项");
          if (mInitEcologyList.get(pos).isCheck()) {
            mInitEcologyList.get(pos).setCheck(false);
            removeSelectList(pos, mInitEcologyList);
          } else {
            mInitEcologyList.get(pos).setCheck(true);
            mSelectedList.add(mInitEcologyList.get(pos));
          }
          mAdapter.notifyDataSetChanged();
        } else {
          mAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void votePicClick(int pos) {
      }
    });
  }

  /**
   * Removes the entries of mSelectedList whose content equals the content of item pos in list.
   */
  private void removeSelectList(int pos, List<EcologySelectEntity> list) {
    for (int i = 0; i < mSelectedList.size(); i++) {
      if (mSelectedList.get(i).getContent().equals(list.get(pos).getContent())) {
        mSelectedList.remove(i);
      }
    }
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  protected IRegisterActivityPresenter createPresenter() {
    return null;
  }

  @Override
  public void showStringToast(String msg) {

  }

  @Override
  public void showProgressDialog() {

  }

  @Override
  public void dismissProgressDialog() {

  }

  @Override
  public void mobileAvailable(String msg, boolean isAvailable) {

  }

  @Override
  public void registerIsOpen(boolean isState) {

  }

  @Override
  public void checkCompanyList(List<CheckCompanyEntity> list) {

  }

  @Override
  public void getUserState(CheckUserStateEntity entity) {

  }

  @Override
  public void getAreaAndUserTags(AreaAndUserTagsEntity entity) {

  }

  @Override
  public void showRemindDialog(String msg, boolean isDismiss){

  }

  @Override
  public void saveUserElite() {

  }

  /**
   * The view binding calls this through debounced listeners on the back and save rows; the view id
   * tells the two apart.
   */
  @OnClick({R.id.rl_select_ecology_back, R.id.rl_select_ecology_save})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.rl_select_ecology_back:
        finish();
        break;
      case R.id.rl_select_ecology_save:
        Intent intent = new Intent();
        // The cast holds for the ArrayList made in initIntentAndData and for a list read from the
        // intent as a Serializable extra.
        intent.putExtra("ecologyselected", (Serializable) mSelectedList);
        setResult(RESULT_OK, intent);
        finish();
        break;
      default:
        break;
    }
  }
}
