/*
 * Builds one home-page section with a title, an 'all' link and a horizontally scrolling list,
 * filled by a presenter that is created with this view so it can hand results back through the
 * IHorizontalScrollSectionView methods. The constructor arguments fix the data source. With
 * mWhichLayout 1, or with an entity of category 5, the section requests module data, whose type
 * matches getDataToView. Every other case requests the elite teacher list, whose type matches
 * getTeacherDataToView. The 'all' link follows the same branching, the request repeats each time
 * the window regains focus, and an empty or null result hides the whole section.
 */
package net.ralrivel.project.volcano.function.main.view.module.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.HomeEliteTeacherInfoEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;
import net.ralrivel.project.corelib.entity.HomeModuleInfoEntity;
import net.ralrivel.project.corelib.entity.LoginModuleEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.lecturer.view.LecturerDetailActivity;
import net.ralrivel.project.volcano.function.lecturer.view.LecturerListActivity;
import net.ralrivel.project.volcano.function.main.utils.HomeModuleIntentUtils;
import net.ralrivel.project.volcano.function.main.view.adapter.HomeModuleHorizontalScrollAdapter;
import net.ralrivel.project.volcano.function.main.view.adapter.HomeModuleTeacherAdapter;
import net.ralrivel.project.volcano.function.main.view.module.presenter.HorizontalScrollSectionPresenter;

/**
 * Every constructor stores the four arguments before calling init, because init inflates the
 * layout and immediately fetches data using mEntity, mShowNum and mWhichLayout. None of these
 * fields is assigned anywhere else afterwards.
 */
public class HorizontalScrollSectionView extends LinearLayout implements IHorizontalScrollSectionView {

    private Context mContext;
    private HorizontalScrollSectionPresenter mPresenter;
    private View mContentView;

    /**
     * Supplies the title (getEname), the id sent with requests and detail intents, and the
     * category that picks the branch. It must be non-null, since init dereferences it at once.
     */
    private LoginModuleEntity mEntity;
    private TextView mTitle;
    private TextView mAllType;
    private ImageView mIcon1;
    private ImageView mIcon2;
    private ImageView mIcon3;
    private LinearLayout mCourseAll;
    private RecyclerView mRv;
    /**
     * Page size for every request; each fetch asks for page 1 with this many items.
     */
    private int mShowNum;
    /**
     * Only the value 1 is tested; any other value falls through to the category check.
     */
    private int mWhichLayout;

    public HorizontalScrollSectionView(Context context, LoginModuleEntity entity, int showNum, int typeLayout) {
        super(context);
        mContext = context;
        mEntity = entity;
        mShowNum = showNum;
        mWhichLayout = typeLayout;
        init();
    }

    public HorizontalScrollSectionView(Context context, AttributeSet attrs, LoginModuleEntity entity, int showNum, int typeLayout) {
        super(context, attrs);
        mContext = context;
        mEntity = entity;
        mShowNum = showNum;
        mWhichLayout = typeLayout;
        init();
    }

    public HorizontalScrollSectionView(Context context, AttributeSet attrs, int defStyleAttr, LoginModuleEntity entity, int showNum, int typeLayout) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mEntity = entity;
        mShowNum = showNum;
        mWhichLayout = typeLayout;
        init();
    }

    /**
     * Order matters: the presenter must exist before initView, because initView ends in initData
     * and getUrlData, which call it.
     */
    private void init() {
        mPresenter = new HorizontalScrollSectionPresenter(mContext, this);
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // returned view is this view and the lookups below search its children.
        mContentView = View.inflate(mContext, R.layout.view_should_know, this);

        initView();
    }

    private void initView() {
        mRv = (RecyclerView) mContentView.findViewById(R.id.rv_should_know);
        mCourseAll = (LinearLayout) mContentView.findViewById(R.id.layout_should_know_all);
        mTitle = (TextView) mContentView.findViewById(R.id.tv_should_know_title);
        mAllType = (TextView) mContentView.findViewById(R.id.layout_should_know_all_type);
        mIcon1 = (ImageView) mContentView.findViewById(R.id.iv_layout_should_know_icon1);
        mIcon2 = (ImageView) mContentView.findViewById(R.id.iv_layout_should_know_icon2);
        mIcon3 = (ImageView) mContentView.findViewById(R.id.iv_layout_should_know_icon3);

        // The 'all' link mirrors getUrlData's branches so it opens the list that matches what the
        // section shows. Layout 1 or category 5 opens the module detail; anything else opens the
        // lecturer list.
        mCourseAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(IntentActionContants.INTENT_ACTION_SHOULD_KNOW_DETAIL);
                // Example: layout 2 with category 5 takes the inner if and sends the same three
                // extras as layout 1, while layout 2 with category 3 opens LecturerListActivity
                // without any entity data.
                if (1 == mWhichLayout) {
                    it.putExtra("title", mEntity.getEname());
                    it.putExtra("id", mEntity.getId());
                    it.putExtra("index", mEntity.getCategory());

                    mContext.startActivity(it);
                } else {
                    if (mEntity.getCategory() == 5) {
                        it.putExtra("id", mEntity.getId());
                        it.putExtra("index", mEntity.getCategory());
                        it.putExtra("title", mEntity.getEname());

                        mContext.startActivity(it);
                    } else {
                        Intent goEliteTeacher = new Intent(mContext, LecturerListActivity.class);
                        goEliteTeacher.putExtra("titleName", "讲师列表");
                        mContext.startActivity(goEliteTeacher);
                    }

                }
            }
        });

        initData();
    }

    /**
     * Only the first of the three header icons is shown; the other two are always hidden here.
     */
    private void initData() {
        mTitle.setText(mEntity.getEname());
        mAllType.setText("全部");
        mIcon1.setVisibility(VISIBLE);
        mIcon2.setVisibility(GONE);
        mIcon3.setVisibility(GONE);

        getUrlData();
    }

    /**
     * Layout 1 and category 5 make the identical module request for page 1. Everything else
     * requests elite teachers instead, which also ignores the entity id.
     */
    private void getUrlData(){
        if (1 == mWhichLayout) {
            mPresenter.getUrlData(UserManager.getInstance().getCurrentUserId(), mEntity.getId(), 1, mShowNum);
        } else {
            if (mEntity.getCategory() == 5) {
                mPresenter.getUrlData(UserManager.getInstance().getCurrentUserId(), mEntity.getId(), 1, mShowNum);
            } else {
                mPresenter.getEliteTeacherList(1, mShowNum);
            }
        }
    }

    /**
     * Refetches whenever the window gains focus, for example on returning from a detail screen, so
     * page 1 is reloaded and the adapter rebuilt each time; losing focus does nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            getUrlData();
        }
    }


    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * A missing entity, missing list or empty list hides the section rather than leaving a blank
     * row.
     */
    @Override
    public void getDataToView(final HomeModuleEntity entities) {
        if (entities != null && entities.getPaginateData() != null && entities.getPaginateData().size() > 0) {

            setVisibility(VISIBLE);

            // A new horizontal layout manager and adapter are created on every delivery, replacing
            // whatever an earlier fetch set up.
            RecyclerView.LayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRv.setLayoutManager(lm);

            if (mWhichLayout == 1) {
                // Layout 1 uses the course-style adapter; any other layout reaching here is the
                // category 5 case, which is rendered with the teacher adapter.
                HomeModuleHorizontalScrollAdapter moduleHorizontalScrollAdapter = new HomeModuleHorizontalScrollAdapter(mContext, entities.getPaginateData(), mEntity.getCategory());
                mRv.setAdapter(moduleHorizontalScrollAdapter);
                moduleHorizontalScrollAdapter.setClick(new HomeModuleHorizontalScrollAdapter.HorizontalAdapterOnClick() {
                    @Override
                    public void onItemClick(int pos) {
                        // The click reads the item at pos from the list captured in this call and
                        // passes its project id, category, lock flag and course type; the
                        // remaining arguments are null or 0.
                        HomeModuleIntentUtils.intentUtil(mContext,
                                entities.getPaginateData().get(pos).getProjectId(),
                                entities.getPaginateData().get(pos).getCategory(),
                                null,
                                null,
                                0,
                                null,
                                null,
                                entities.getPaginateData().get(pos).getLockFlag(),
                                entities.getPaginateData().get(pos).getCourseEtype());
                    }
                });
            } else {
                HomeModuleTeacherAdapter teacherAdapter = new HomeModuleTeacherAdapter(mContext);
                teacherAdapter.initDataAdapter(entities.getPaginateData(), 2);

                mRv.setAdapter(teacherAdapter);
                teacherAdapter.setEliteTeacherClick(new HomeModuleTeacherAdapter.HomeModuleEliteTeacherClick() {
                    @Override
                    public void eliteTeacherOnClick(int pos) {
                        Intent intent = new Intent(mContext, LecturerDetailActivity.class);
                        // Here the teacher id comes from getTeacherId on the module item, unlike
                        // getTeacherDataToView, which uses getId on the teacher entity.
                        intent.putExtra("teacherId", entities.getPaginateData().get(pos).getTeacherId());

                        mContext.startActivity(intent);
                    }
                });
            }

        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Renders the elite teacher list requested for sections that are neither layout 1 nor category
     * 5; a null or empty list hides the section.
     */
    @Override
    public void getTeacherDataToView(final List<HomeEliteTeacherInfoEntity> eliteTeacherEntity) {
        if (eliteTeacherEntity != null && eliteTeacherEntity != null && eliteTeacherEntity.size() > 0) {

            setVisibility(VISIBLE);

            RecyclerView.LayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRv.setLayoutManager(lm);

            HomeModuleTeacherAdapter teacherAdapter = new HomeModuleTeacherAdapter(mContext);
            teacherAdapter.initEliteDataAdapter(eliteTeacherEntity, 1);

            mRv.setAdapter(teacherAdapter);
            teacherAdapter.setEliteTeacherClick(new HomeModuleTeacherAdapter.HomeModuleEliteTeacherClick() {
                @Override
                public void eliteTeacherOnClick(int pos) {
                    Intent intent = new Intent(mContext, LecturerDetailActivity.class);
                    // pos indexes the list this adapter was built from, captured as a final
                    // parameter.
                    intent.putExtra("teacherId", eliteTeacherEntity.get(pos).getId());

                    mContext.startActivity(intent);
                }
            });

        } else {
            setVisibility(GONE);
        }
    }
}
