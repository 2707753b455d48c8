/*
 * Shows the details of one certificate. onCreateAfter inflates the layout, hides the shared
 * header, binds the views and listeners, then reads the intent extras and asks the presenter for
 * the detail using the current user's id and userCertificateId. The presenter replies through
 * getDataToView, which fills the adapter with label/value rows and loads the certificate image
 * from the path added to urlList. Tapping the image container opens a preview dialog over urlList
 * starting at index 0, so it has content only after data has arrived. The back button finishes the
 * activity.
 */
package net.ralrivel.project.volcano.function.certificate.view.impl;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dialog.PreviewShowBigDialog;
import net.ralrivel.project.corelib.entity.CertificateDetailInfoItemEntity;
import net.ralrivel.project.corelib.entity.UserCertificateDetailInfoEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.certificate.adapter.CertificateDetailAdapter;
import net.ralrivel.project.volcano.function.certificate.presenter.impl.CertificateDetailActivityPrestenter;
import net.ralrivel.project.volcano.function.certificate.presenter.impl.ICertificateDetailActivityPrestenter;
import net.ralrivel.project.volcano.function.certificate.view.ICertificateDetailActivityView;

public class CertificateDetailActivity extends MainframeActivity<ICertificateDetailActivityPrestenter> implements ICertificateDetailActivityView, View.OnClickListener {

    private View mRootView;

    private ImageView ib_back;

    private LinearLayout mShowBigLinearLayout;

    private NestedScrollView mNestedScrollView;

    private BaseXRecyclerView mCertificateListRecyclerView;

    private ImageView mCertificateImg;

    private CertificateDetailAdapter certificateDetailAdapter;

    /**
     * Holds the image URLs passed to the preview dialog. It stays empty until getDataToView
     * appends the certificate path.
     */
    private ArrayList<String> urlList = new ArrayList<>();

    String certId;

    private String userCertificateId;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        mRootView = View.inflate(this, R.layout.activity_my_certifucate_detail, null);
        // The content view must be set before initView, because findViewById searches this
        // inflated tree.
        setContentView(mRootView);

        // The base class header is hidden. This layout has its own back button, ib_back.
        getLayoutHeaderView().setVisibility(View.GONE);

        initView();

        setClick();
    }

    private void initView(){

        mShowBigLinearLayout = (LinearLayout)findViewById(R.id.mShowBigLinearLayout);
        mCertificateImg = (ImageView)findViewById(R.id.mCertificateImg);
        ib_back = (ImageView) findViewById(R.id.ib_back);

        mNestedScrollView = (NestedScrollView) findViewById(R.id.mNestedScrollView);
        mCertificateListRecyclerView = (BaseXRecyclerView) findViewById(R.id.rc_certificate_list);
        // The list is vertical with nested scrolling off, so the enclosing NestedScrollView does
        // the scrolling. Pull-to-refresh is turned off.
        mCertificateListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCertificateListRecyclerView.setLoadingMoreProgressStyle(22);
        mCertificateListRecyclerView.setLoadingMoreEnabled(true);
        mCertificateListRecyclerView.setNestedScrollingEnabled(false);
        mCertificateListRecyclerView.setPullRefreshEnabled(false);
        mCertificateListRecyclerView.setVisibility(View.VISIBLE);

        // The adapter must exist before getDetailData runs, because the presenter's reply goes to
        // initAdapterInfo, which writes into certificateDetailAdapter.
        initAdapter();

        // getStringExtra returns null when the caller did not put an extra.
        // CertificateListActivity puts both of these keys.
        certId = getIntent().getStringExtra("certId");
        userCertificateId = getIntent().getStringExtra("userCertificateId");
        getDetailData();

    }

    private void initAdapter(){
        certificateDetailAdapter = new CertificateDetailAdapter(this);
        mCertificateListRecyclerView.setAdapter(certificateDetailAdapter);

        certificateDetailAdapter.setClick(new CertificateDetailAdapter.CertificateDetailClick() {
            @Override
            public void onItemClick(String name) {
                Log.i("onItemClick", "name");
            }
        });
    }

    private void setClick(){
        ib_back.setOnClickListener(this);
        mShowBigLinearLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.mShowBigLinearLayout:
                // Index 0 selects the first URL in urlList, which is the certificate path once a
                // reply has been shown.
                PreviewShowBigDialog previewDialog = new PreviewShowBigDialog(this,urlList,0);
                previewDialog.show();
                break;
        }
    }

    @Override
    protected ICertificateDetailActivityPrestenter createPresenter() {
        return new CertificateDetailActivityPrestenter(this, this);
    }

    /**
     * 获取数据
     */
    private void getDetailData(){
        // The request uses the current user's id from the base class together with the
        // userCertificateId extra.
        getPresenter().getDetailData(getCurrentUser().getId(), userCertificateId);
    }

    /**
     * 显示吐司
     *
     * @param msg
     */
    @Override
    public void showStringToast(String msg) {

    }

    /**
     * 是否显示无数据
     *
     * @param isShow
     */
    @Override
    public void isShowNoData(boolean isShow) {

    }

    /**
     * 显示加载中
     */
    @Override
    public void showProgressDialog() {

    }

    /**
     * 隐藏加载
     */
    @Override
    public void dismissProgressDialog() {

    }

    /**
     * 返回数据到view中
     *
     * @param userCertificateDetailInfoEntity
     */
    @Override
    public void getDataToView(UserCertificateDetailInfoEntity userCertificateDetailInfoEntity) {
        initAdapterInfo(userCertificateDetailInfoEntity);
        // The path is appended rather than set, so urlList.get(0) below is always the first path
        // added to the list.
        urlList.add(userCertificateDetailInfoEntity.getCertPath());
        if(urlList!=null &&urlList.size()>0){
            ImageUtil.load(mCertificateImg,urlList.get(0));
        }
    }

    /**
     * Builds one row per field in a fixed order: name, code, target name, organisation name and
     * issue date. It then hands the whole list to the adapter in one call.
     */
    private void initAdapterInfo(UserCertificateDetailInfoEntity userCertificateDetailInfoEntity){
        ArrayList<CertificateDetailInfoItemEntity> list = new ArrayList<CertificateDetailInfoItemEntity>();

        CertificateDetailInfoItemEntity iPopupTypeEntity1 = new CertificateDetailInfoItemEntity("证书名称",userCertificateDetailInfoEntity.getCertName());
        CertificateDetailInfoItemEntity iPopupTypeEntity3 = new CertificateDetailInfoItemEntity("证书编号",userCertificateDetailInfoEntity.getCertCode());
        CertificateDetailInfoItemEntity iPopupTypeEntity5= new CertificateDetailInfoItemEntity("获取途径",userCertificateDetailInfoEntity.getTargetName());
        CertificateDetailInfoItemEntity iPopupTypeEntity7= new CertificateDetailInfoItemEntity("签发机构",userCertificateDetailInfoEntity.getOrgName());
        CertificateDetailInfoItemEntity iPopupTypeEntity9= new CertificateDetailInfoItemEntity("签发时间",userCertificateDetailInfoEntity.getIssueDate());

        list.add(iPopupTypeEntity1);
        list.add(iPopupTypeEntity3);
        list.add(iPopupTypeEntity5);
        list.add(iPopupTypeEntity7);
        list.add(iPopupTypeEntity9);

        // initAdapter on the adapter receives the complete row list, so the rows appear in the
        // order they were added above.
        certificateDetailAdapter.initAdapter(list);
    }
}
