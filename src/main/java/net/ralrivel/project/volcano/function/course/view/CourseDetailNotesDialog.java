/*
 * Shows a dialog with two tabbed pages of course notes: shared notes from all users and the
 * current user's own notes. onCreate binds the views and builds the pager adapter, which creates
 * both recycler lists, stores them in recyclerViews and links the tab strip to the pager.
 * getRecyclerView hands out those lists. The close button dismisses the dialog itself, while other
 * button and row clicks go to the ActionListener. Rows of the second list show the share switch
 * and delete label only when the note's user id matches the current user.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.CourseDetailNoteEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.FolderTextView;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class CourseDetailNotesDialog extends CourseBaseDialog {
    @BindView(R.id.iv_note_icon)
    ImageView mNoteIcon;
    @BindView(R.id.tv_course_detail_notes_title_container)
    RelativeLayout mTvCourseDetailNotesTitleContainer;
    @BindView(R.id.psts_pop_course_detail_notes_pager_tabs)
    PagerSlidingTabStrip mPstsPopCourseDetailNotesPagerTabs;
    @BindView(R.id.tv_pop_course_detail_notes_keep_note_button)
    LinearLayout mTvPopCourseDetailNotesKeepNoteButton;
    @BindView(R.id.tv_pop_course_detail_notes_close_button)
    ImageView mTvPopCourseDetailNotesCloseButton;
    @BindView(R.id.psts_pop_course_detail_notes_pager)
    ViewPager mPstsPopCourseDetailNotesPager;
    @BindView(R.id.tv_course_detail_notes_content_panel)
    RelativeLayout mTvCourseDetailNotesContentPanel;
    /**
     * Reference to this same dialog, set in the constructor. The row holders pass it to the
     * ActionListener as the dialog the click came from.
     */
    private CourseDetailNotesDialog mCourseDetailNotesDialog;

    /**
     * Index 0 holds the shared-notes list and index 1 the user's own list. It stays empty until
     * the pager adapter built in onCreate fills it.
     */
    private List<BaseXRecyclerWrapperView> recyclerViews = new ArrayList<>();
    /**
     * Kept so that a listener set before onCreate, when the tab strip is not yet bound, can be
     * applied inside onCreate.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Null until setActionListener is called. Every use checks it for null, so clicks that arrive
     * before it is set do nothing.
     */
    private ActionListener mActionListener;

    public CourseDetailNotesDialog(@NonNull Context context) {
        super(context);
        mCourseDetailNotesDialog = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_course_detail_notes);
        // Binding must follow setContentView and come before any bound field below is used.
        ButterKnife.bind(this);
        mNoteIcon.setColorFilter(Color.WHITE);

        handleCommonActions();

        NotesPagerAdapter adapter = new NotesPagerAdapter(getContext());
        mPstsPopCourseDetailNotesPager.setAdapter(adapter);
        mPstsPopCourseDetailNotesPagerTabs.setViewPager(mPstsPopCourseDetailNotesPager);
        mPstsPopCourseDetailNotesPagerTabs.setTypeface(null, Typeface.NORMAL);
        // Consume touches on the content panel so they don't fall through
        mTvCourseDetailNotesContentPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // A listener set before onCreate is applied here. onPageSelected(0) is called by hand so
        // that it learns the first page is showing, because a ViewPager does not report its
        // starting page on its own.
        if (mOnPageChangeListener != null) {
            mPstsPopCourseDetailNotesPagerTabs.setOnPageChangeListener(mOnPageChangeListener);
            mOnPageChangeListener.onPageSelected(0);
        }
    }

    /**
     * Returns 0 for shared notes and 1 for the user's own list. Any position at or past the list
     * size gives null, so before onCreate both 0 and 1 return null.
     */
    public BaseXRecyclerWrapperView getRecyclerView(int position) {
        return position < recyclerViews.size() ? recyclerViews.get(position) : null;
    }

    /**
     * The tab strip is bound only in onCreate, so before then the listener is just stored for
     * onCreate to apply. After onCreate it is set on the strip at once, without the extra
     * onPageSelected(0) call.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        if (null != mPstsPopCourseDetailNotesPagerTabs) {
            mPstsPopCourseDetailNotesPagerTabs.setOnPageChangeListener(mOnPageChangeListener);
        }
    }

    @OnClick({R.id.tv_pop_course_detail_notes_keep_note_button, R.id.tv_pop_course_detail_notes_close_button})
    public void onViewClicked(View view) {
        // One method handles both bound buttons, so the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.tv_pop_course_detail_notes_keep_note_button:
                if (null != mActionListener) {
                    mActionListener.onKeepNoteClick(view);
                }
                break;
            case R.id.tv_pop_course_detail_notes_close_button:
                dismiss();
                break;
        }
    }

    /**
     * Serves the two prebuilt recycler lists as pager pages. They are created once in the
     * constructor and reused each time the pager instantiates a page.
     */
    class NotesPagerAdapter extends PagerAdapter {
        /**
         * Tab titles by page index. The array's length of two sets the page count, and it must
         * match the two lists added to recyclerViews, because getPageTitle and instantiateItem
         * index them by the same position.
         */
        private int[] titleResIds = new int[]{R.string.res_app_course_detail_notes_pop_shared_notes, R.string.res_app_course_detail_notes_pop_my_notes};
        private final Context mContext;

        public NotesPagerAdapter(Context context) {
            mContext = context;
            // Clearing first means a second adapter replaces the two lists rather than growing
            // recyclerViews to four entries.
            recyclerViews.clear();
            recyclerViews.add(new BaseXRecyclerWrapperView(context));
            recyclerViews.add(new BaseXRecyclerWrapperView(context));

            recyclerViews.get(0).setLayoutManager(new LinearLayoutManager(context));
            recyclerViews.get(1).setLayoutManager(new LinearLayoutManager(context));

            // Only the user's own list turns loading more off. The shared list keeps the widget's
            // default setting.
            recyclerViews.get(1).setLoadingMoreEnabled(false);

            // Both lists start with empty data. Their content has to be supplied to the lists
            // obtained through getRecyclerView.
            recyclerViews.get(0).setAdapter(new AllNotesAdapter(mContext, new ArrayList<CourseDetailNoteEntity.PaginateDataBean>()));
            recyclerViews.get(1).setAdapter(new MyNotesAdapter(mContext, new ArrayList<CourseDetailNoteEntity.StudyNoteListBean>()));
        }

        @Override
        public int getCount() {
            return titleResIds.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mContext.getString(titleResIds[position]);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored list view instead of creating a new one, so a page that is destroyed
            // and recreated keeps its adapter and loaded rows.
            container.addView(recyclerViews.get(position));
            return recyclerViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager. The list stays in recyclerViews for the next
            // instantiateItem.
            container.removeView((View) object);
        }
    }

    class AllNotesAdapter extends BaseRecyclerViewAdapter<CourseDetailNoteEntity.PaginateDataBean> {

        public AllNotesAdapter(@NonNull Context context, @NonNull List<CourseDetailNoteEntity.PaginateDataBean> data) {
            super(context, data);
        }

        @Override
        public ViewHolder<CourseDetailNoteEntity.PaginateDataBean> onCreateViewHolder(RecyclerView parent, int viewType) {
            // Both adapters inflate the same row layout. The two holders differ in which controls
            // they show and handle.
            return new AllNoteViewHolder(inflate(R.layout.fragment_course_detail_note_list));
        }
    }

    class AllNoteViewHolder extends BaseRecyclerViewAdapter.ViewHolder<CourseDetailNoteEntity.PaginateDataBean> {
        @BindView(R.id.iv_user_avtar)
        ImageView mIvUserAvtar;
        @BindView(R.id.iv_course_notes_list_name)
        TextView mIvCourseNotesListName;
        @BindView(R.id.iv_course_notes_list_apartment)
        TextView mIvCourseNotesListApartment;
        @BindView(R.id.iv_course_notes_list_name_container)
        LinearLayout mIvCourseNotesListNameContainer;
        @BindView(R.id.iv_course_notes_list_create_time)
        TextView mIvCourseNotesListCreateTime;
        @BindView(R.id.layout_course_notes_list_switch_button)
        View mLayoutCourseNotesListSwitchButton;
        @BindView(R.id.layout_course_notes_list_switch_container)
        FrameLayout mLayoutCourseNotesListSwitchContainer;
        @BindView(R.id.iv_course_notes_list_create_time_container)
        LinearLayout mIvCourseNotesListCreateTimeContainer;
        @BindView(R.id.iv_course_notes_list_delete)
        TextView mIvCourseNotesListDelete;
        @BindView(R.id.folderTextView)
        FolderTextView mFolderTextView;

        public AllNoteViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Shared notes never show the share switch or the delete label. GONE also frees the
            // space those views would take up.
            mLayoutCourseNotesListSwitchButton.setVisibility(View.GONE);
            mIvCourseNotesListDelete.setVisibility(View.GONE);

        }

        @Override
        public void update(int position, CourseDetailNoteEntity.PaginateDataBean data) {
            ImageUtil.loadHalf(mIvUserAvtar, R.mipmap.res_app_avatar_default_user_small, data.getUserImageUrl());
            Avatar.attachClick(mIvUserAvtar, data.getUserId());
            mIvCourseNotesListName.setText(data.getUserName());
            // An empty department clears the old text, so a recycled row does not keep the
            // previous row's department.
            if (!TextUtils.isEmpty(data.getOrgName())) {
                // An org name such as Sales is shown as (Sales).
                mIvCourseNotesListApartment.setText(String.format(Locale.getDefault(), "(%s)", data.getOrgName()));
            } else {
                mIvCourseNotesListApartment.setText("");
            }
            mIvCourseNotesListCreateTime.setText(data.getModifyTime());
            mFolderTextView.setText(data.getContent());
        }
    }

    class MyNotesAdapter extends BaseRecyclerViewAdapter<CourseDetailNoteEntity.StudyNoteListBean> {

        public MyNotesAdapter(@NonNull Context context, @NonNull List<CourseDetailNoteEntity.StudyNoteListBean> data) {
            super(context, data);
        }

        @Override
        public ViewHolder<CourseDetailNoteEntity.StudyNoteListBean> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new MyNoteViewHolder(inflate(R.layout.fragment_course_detail_note_list));
        }
    }

    class MyNoteViewHolder extends BaseRecyclerViewAdapter.ViewHolder<CourseDetailNoteEntity.StudyNoteListBean> {
        @BindView(R.id.iv_user_avtar)
        ImageView mIvUserAvtar;
        @BindView(R.id.iv_course_notes_list_name)
        TextView mIvCourseNotesListName;
        @BindView(R.id.iv_course_notes_list_apartment)
        TextView mIvCourseNotesListApartment;
        @BindView(R.id.iv_course_notes_list_name_container)
        LinearLayout mIvCourseNotesListNameContainer;
        @BindView(R.id.iv_course_notes_list_create_time)
        TextView mIvCourseNotesListCreateTime;
        @BindView(R.id.layout_course_notes_list_switch_container)
        FrameLayout mLayoutCourseNotesListSwitchContainer;
        @BindView(R.id.iv_course_notes_list_create_time_container)
        LinearLayout mIvCourseNotesListCreateTimeContainer;
        @BindView(R.id.folderTextView)
        FolderTextView mFolderTextView;
        @BindView(R.id.iv_course_notes_list_delete)
        TextView mIvCourseNotesListDelete;
        @BindView(R.id.layout_course_notes_list_switch_button)
        CheckBox mLayoutCourseNotesListSwitchButton;
        private CourseDetailNoteEntity.StudyNoteListBean mStudyNoteListBean;

        public MyNoteViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, CourseDetailNoteEntity.StudyNoteListBean data) {
            ImageUtil.loadHalf(mIvUserAvtar, R.mipmap.res_app_avatar_default_user_small, data.getUserImageUrl());
            Avatar.attachClick(mIvUserAvtar, data.getUserId());
            // Kept so the click handlers report the note this row shows now, since a holder is
            // reused across positions.
            mStudyNoteListBean = data;
            mIvCourseNotesListName.setText(data.getUserName());
            if (!TextUtils.isEmpty(data.getOrgName())) {
                mIvCourseNotesListApartment.setText(String.format(Locale.getDefault(), "(%s)", data.getOrgName()));
            } else {
                mIvCourseNotesListApartment.setText("");
            }
            mIvCourseNotesListCreateTime.setText(data.getModifyTime());
            mFolderTextView.setText(data.getContent());
            // A shared value of 1 checks the switch, and 0 or any other value leaves it unchecked.
            mLayoutCourseNotesListSwitchButton.setChecked(1 == data.getShared());

            // Only the note's author may share or delete it
            boolean visible = UserManager.getInstance().getCurrentUser().getId().equals(data.getUserId());
            int visibility;

            if (visible) {
                visibility = View.VISIBLE;
            } else {
                // INVISIBLE rather than GONE keeps the space of these controls, so rows for other
                // users' notes keep the same layout.
                visibility = View.INVISIBLE;
            }

            mLayoutCourseNotesListSwitchButton.setVisibility(visibility);
            mIvCourseNotesListDelete.setVisibility(visibility);
        }

        @OnClick({R.id.layout_course_notes_list_switch_container, R.id.iv_course_notes_list_delete})
        public void onViewClicked(View view) {
            // Both bound row views share this method, so the branch is chosen by view id. Each
            // branch passes the note stored by the last update call.
            switch (view.getId()) {
                case R.id.layout_course_notes_list_switch_container:
                    if (null != mActionListener) {
                        // Passes the checkbox along with the note, so the listener can read or
                        // change the switch state.
                        mActionListener.onCheckBoxClick(mCourseDetailNotesDialog, mLayoutCourseNotesListSwitchButton, mStudyNoteListBean);
                    }
                    break;
                case R.id.iv_course_notes_list_delete:
                    if (null != mActionListener) {
                        mActionListener.onDeleteClick(mCourseDetailNotesDialog, mStudyNoteListBean);
                    }
                    break;
            }
        }
    }

    /**
     * Callbacks for the dialog's actions. The delete and checkbox callbacks receive this dialog
     * and the note of the clicked row, while the keep-note callback gets only the clicked view.
     */
    public interface ActionListener {
        void onKeepNoteClick(View view);

        void onDeleteClick(CourseBaseDialog popWindow, CourseDetailNoteEntity.StudyNoteListBean studyNoteListBean);

        void onCheckBoxClick(CourseBaseDialog popWindow, CompoundButton checkBox, CourseDetailNoteEntity.StudyNoteListBean studyNoteListBean);
    }

    /**
     * May be called before or after onCreate, because each click reads the field at the moment the
     * click happens.
     */
    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }
}
