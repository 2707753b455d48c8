/*
 * Shows a composite question: the parent stem sits at the top, and each sub-question gets its own
 * page in a ViewPager below, with a "current/total" counter. onCreateView reads the entity and
 * font size that newInstance stored in the arguments, then sizes mFragments to the sub-question
 * list. SubjectPagerAdapter fills that array lazily as pages are requested. When a child choice or
 * judgement fragment reports an answer, the adapter either moves to the next page and calls
 * OnPageChange, or calls OnPageOver. Dragging the iv_touch image resizes the stem area, and
 * setTextSize and setViewPager rely on the views and array that onCreateView creates.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;

public class CompositeQuestionFragment extends WorkDoBaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * The composite question read from the arguments; its sub-question list fixes both the page
     * count and the content of each page.
     */
    private PaperQuestionEntity mPaperQuestionEntity;
    private List<PaperQuestionEntity> mSubPaperQuestionList;
    private TextView mTvQuestion, mTvPager;
    private StringBuilder mPagerStr;
    private ViewPager mViewPager;
    /**
     * One slot per sub-question, filled by SubjectPagerAdapter.getItem; a slot stays null when the
     * sub-question type has no matching fragment, so getItem retries that type check on every
     * later call.
     */
    private WorkDoBaseFragment[] mFragments;
    private ImageView mIvTouch;
    private RelativeLayout mLayoutTop;
    /**
     * Resolved in onCreateView before setPagerStr first runs; setPagerStr writes it into the font
     * color attribute as its decimal int value.
     */
    private int mMainColor;
    private LinearLayout mRootView;
    /**
     * Optional; when it is null, answer-driven page moves still happen but no one is notified.
     */
    private OnPageChangeListener mOnPageChangeListener;
    private float mFontSize;

    /**
     * The key strings used here must match the ones onCreateView reads back from getArguments.
     */
    public static CompositeQuestionFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize) {
        CompositeQuestionFragment f = new CompositeQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        f.setArguments(args);
        return f;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * 设置自定义监听接口
     */
    public interface OnPageChangeListener {

        /**
         * Called when an answer does not move the pager: after the last sub-question, a
         * multi-selection one, or any other type; the position is the answered sub-question's own
         * index.
         */
        public void OnPageOver(PaperQuestionEntity mainPaperQuestionEntity, PaperQuestionEntity subPaperQuestionEntity,
                int subPaperQuestionPosition);

        /**
         * Called after the pager has moved on; the position is the new page, that is, the answered
         * index plus one.
         */
        public void OnPageChange(PaperQuestionEntity mainPaperQuestionEntity,
                PaperQuestionEntity subPaperQuestionEntity, int subPaperQuestionPosition);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mMainColor = getResources().getColor(R.color.common_header_bg_color);
        mPagerStr = new StringBuilder();
        mFontSize = getArguments().getFloat("fontSize");
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        // The list must be non-null, and its size at this moment fixes the page count for the life
        // of this view.
        mSubPaperQuestionList = mPaperQuestionEntity.getsubquestionList();
        mFragments = new WorkDoBaseFragment[mSubPaperQuestionList.size()];
        mRootView = (LinearLayout) inflater.inflate(R.layout.work_do_composite_question_fragment, null);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.view_pager);
        mViewPager.setAdapter(new SubjectPagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the counter in step with both swipes and programmatic setCurrentItem
                // calls, such as the auto-advance in onOptionCheckChange.
                setPagerStr(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mLayoutTop = (RelativeLayout) mRootView.findViewById(R.id.layout_top);
        mIvTouch = (ImageView) mRootView.findViewById(R.id.iv_touch);
        mIvTouch.setOnTouchListener(this);
        mTvQuestion = (TextView) mRootView.findViewById(R.id.work_do_question);
        // The trimmed stem is wrapped in HTML tags and passed through Html.fromHtml, so any markup
        // in the name is rendered rather than shown as text.
        mTvQuestion.setText(Html.fromHtml("<html><head><body>" + mPaperQuestionEntity.getName().trim()
                + "</body></head></html>"));
        mTvPager = (TextView) mRootView.findViewById(R.id.tv_pager);
        // Starts the counter on page 1, for example "1/3" when there are three sub-questions.
        setPagerStr(0);
        return mRootView;
    }

    @Override
    public void setTextSize(float fontSize) {
        // 题文字体大小
        mTvQuestion.setTextSize(fontSize);
        mTvPager.setTextSize(fontSize);
        // Only pages already built are resized; null slots, whether never created or of an
        // unsupported type, are skipped.
        for (WorkDoBaseFragment fragment : mFragments) {
            if (fragment != null) {
                fragment.setTextSize(fontSize);
            }
        }
    }

    public void setViewPager(int position) {
        // The pager's onPageSelected then refreshes the counter.
        mViewPager.setCurrentItem(position);
    }

    private void setPagerStr(int position) {
        // The builder is shared across calls, so it is cleared first; otherwise each page change
        // would append to the old text.
        mPagerStr.delete(0, mPagerStr.length());
        mPagerStr.append("<font color=\"" + mMainColor + "\">");
        mPagerStr.append(position + 1);
        mPagerStr.append("</font>");
        mPagerStr.append("/");
        // For position 2 of 4 sub-questions, the result is a coloured "3" followed by "/4".
        mPagerStr.append(mSubPaperQuestionList.size());
        mTvPager.setText(Html.fromHtml(mPagerStr.toString()));
    }

    /**
     * Serves the sub-question pages and also receives answer events from the choice and judgement
     * children it creates.
     */
    private class SubjectPagerAdapter extends FragmentStatePagerAdapter implements OnOptionCheckChangeListener {

        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Equals the sub-question list size, because mFragments was created from it.
            return mFragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            WorkDoBaseFragment fragment = null;
            PaperQuestionEntity subPaperQuestionEntity = mSubPaperQuestionList.get(position);
            if (mFragments[position] == null) {
                // Single-selection and multi-selection questions share ChoiceQuestionFragment.
                if (subPaperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
                        || subPaperQuestionEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    fragment = ChoiceQuestionFragment.newInstance(subPaperQuestionEntity, mFontSize, true);
                    // Registering the adapter routes each answer choice to onOptionCheckChange,
                    // which drives auto-advance.
                    fragment.addOnOptionCheckChangeListener(this);
                } else if (subPaperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    fragment = JudgeQuestionFragment.newInstance(subPaperQuestionEntity, mFontSize);
                    fragment.addOnOptionCheckChangeListener(this);
                }
                // A null is cached for unsupported types as well, so those positions fall to the
                // placeholder below.
                mFragments[position] = fragment;
            } else {
                fragment = mFragments[position];
            }
            if (fragment == null) {
                // An empty placeholder keeps the page count consistent for unsupported types; it
                // is never stored, so a new one is built each time.
                return new Fragment();
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public void onOptionCheckChange(PaperQuestionEntity paperQuestionEntity, int position) {
            // Uses the sub-question's own getIndex, not the position argument, so each index must
            // match its page position. Example with three pages: a single-selection answer at
            // index 0 moves to page 1 and reports 1; an answer at index 2 stays put and calls
            // OnPageOver with 2. Multi-selection answers never auto-advance.
            if (paperQuestionEntity.getIndex() < mFragments.length - 1
                    && (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() || paperQuestionEntity
                            .getQuestionType() == QuestionTypeEnum.Judgement.getValue())) {
                mViewPager.setCurrentItem(paperQuestionEntity.getIndex() + 1);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.OnPageChange(mPaperQuestionEntity, paperQuestionEntity,
                            paperQuestionEntity.getIndex() + 1);
                }
            } else {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.OnPageOver(mPaperQuestionEntity, paperQuestionEntity,
                            paperQuestionEntity.getIndex());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Drag state: the stem-area height at the last accepted point, and the screen Y of that point.
     */
    int mLayoutTopHeight = 0;
    int mLastRowY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 拖动分隔条调整题干区域高度
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // Takes a baseline from the current height and the raw screen Y, so later moves are
            // measured as offsets from this point.
            mLayoutTopHeight = mLayoutTop.getHeight();
            mLastRowY = (int) event.getRawY();
            break;

        case MotionEvent.ACTION_MOVE:
            final int rowY = (int) event.getRawY();
            // Example: with a starting height of 300 and the finger moving from Y 800 to 850, the
            // new height is 350.
            final int height = mLayoutTopHeight + rowY - mLastRowY;
            // A height outside the range (handle height, root height) is rejected, and mLastRowY
            // is left unchanged, so the next move is measured from the last accepted point.
            if (height > mIvTouch.getHeight() && height < mRootView.getHeight()) {
                mLayoutTopHeight = height;
                mLayoutTop.getLayoutParams().height = mLayoutTopHeight;
                mLastRowY = rowY;
            }
            // Needed so the changed height in the layout params takes effect.
            mRootView.requestLayout();
            break;
        }
        // Returning true, including on ACTION_DOWN, keeps the rest of the gesture's move events
        // coming to this handle.
        return true;
    }
}
