/*
 * Shows a fill-in-the-blank question and collects the user's typed answers. onCreateView strips
 * paragraph tags from the question name and turns underscores into var tags with
 * BlankFillingUtils. It then renders the HTML into the TextView through VarTagHandler, which is
 * also given the AbsoluteLayout where the EditText inputs live. Each change the handler reports
 * copies the EditText contents into userAnswerMapping, keyed by view tag, and stores the map on
 * the question entity. setTextSize, also run when a cached root view is reused, removes those
 * EditTexts, hands the cached answers back to the handler and, after the next layout pass, replays
 * each saved answer onto its ClickableImageSpan.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.widget.URLImageParser;
import net.ralrivel.project.corelib.widget.texthtml.ClickableImageSpan;
import net.ralrivel.project.corelib.widget.texthtml.CustomLinkMovementMethod;
import net.ralrivel.project.corelib.widget.texthtml.MImageGetter;
import net.ralrivel.project.exam.blankfilling.VarTagHandler;
import net.ralrivel.project.exam.utils.BlankFillingUtils;

/**
 * 填空题
 */
public class BlankFillingFragment extends WorkDoBaseFragment {
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, where it is passed
     * to VarTagHandler and to the link handler.
     */
    private Activity                 activity;

    private AbsoluteLayout           mContainer;
    private TextView                 mWorkDoBlankFillingQuestion;

    private View                     mRootView;
    private VarTagHandler            mVarTagHandler;
    // 题目实体
    private PaperQuestionEntity      mPaperQuestionEntity;
    /**
     * Blank index to typed text, rebuilt on every change callback and kept in the fragment so
     * setTextSize can restore answers after the inputs are removed.
     */
    private HashMap<Integer, String> userAnswerMapping = new HashMap<Integer, String>();

    /**
     * Arguments travel in a Bundle so they are available again whenever the fragment re-reads
     * getArguments().
     */
    public static BlankFillingFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize) {
        BlankFillingFragment f = new BlankFillingFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        f.setArguments(args);
        return f;
    }

    /**
     * Depends on mContainer, mVarTagHandler and the question TextView, so it must not run before
     * onCreateView has built them.
     */
    @Override
    public void setTextSize(float fontSize) {
        int childCount = mContainer.getChildCount();
        if (childCount > 1) {
            // EditTexts are collected first and removed after the loop, because removing by index
            // while iterating would shift later children and skip some.
            List<View> removeViews = new ArrayList<View>();
            for (int i = 0; i < childCount; i++) {
                View view = mContainer.getChildAt(i);
                if (view instanceof EditText) {
                    removeViews.add(view);
                }
            }
            if (!removeViews.isEmpty()) {
                for (View view : removeViews) {
                    mContainer.removeView(view);
                }
            }
        }
        //将预缓存的用户填空回复赋值给这里的适配器，用户切换题型时editext重新绘制
        mVarTagHandler.setUserAnswerMap(userAnswerMapping);

        mWorkDoBlankFillingQuestion.setTextSize(fontSize);
        mWorkDoBlankFillingQuestion.requestLayout();
        mWorkDoBlankFillingQuestion.invalidate();

        mContainer.requestLayout();
        mContainer.invalidate();
        //获取ViewTreeObserver
        ViewTreeObserver vto = mContainer.getViewTreeObserver();
        //添加Listener监听
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //tv测结束之后就要把这个listener从vto中移除
                mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The copy is used only to look up the ClickableImageSpan objects. onClick is then
                // called on each span that was found.
                CharSequence charSequence = mWorkDoBlankFillingQuestion
                        .getText();
                SpannableStringBuilder style = new SpannableStringBuilder(
                        charSequence);

                Object[] spans = style.getSpans(0, charSequence.length(),
                        ClickableImageSpan.class);
                if (spans != null && spans.length > 0) {
                    // Nothing saved yet means nothing to replay, so the spans are left as they
                    // are.
                    if (null == userAnswerMapping || userAnswerMapping.isEmpty()) {
                        return;
                    }
                    for (Object span : spans) {
                        if (span instanceof ClickableImageSpan) {
                            ClickableImageSpan itemSpan = (ClickableImageSpan) span;
                            // Example: a span with index 2 and mapping {2:"x"} gets onClick with
                            // "x" and its start and end offsets. A missing or empty answer skips
                            // the span.
                            int index = itemSpan.getIndex();
                            if (userAnswerMapping.containsKey(index)) {
                                String userContent = userAnswerMapping.get(index);
                                if (!AeduStringUtil.isEmpty(userContent)) {
                                    itemSpan.onClick(mWorkDoBlankFillingQuestion, itemSpan.getsIndex(), itemSpan.geteIndex(), itemSpan.getIndex(), userContent);
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nowhere to show the view, so none is created.
        if (container == null) {
            return null;
        }
        float fontSize = getArguments().getFloat("fontSize");
        // The root is kept in a field across repeated onCreateView calls. Reuse skips re-parsing
        // the question but reapplies the font size, which also rebuilds the answer inputs.
        if (mRootView != null) {
            setTextSize(fontSize);
            return mRootView;
        }
        mRootView = inflater.inflate(R.layout.work_blank_filling_question_fragment, null);
        mContainer = (AbsoluteLayout) mRootView.findViewById(R.id.work_do_blank_filling_container);
        mWorkDoBlankFillingQuestion = (TextView) mRootView.findViewById(R.id.work_do_blank_filling_question);
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");

        URLImageParser urlImageParser = new URLImageParser(getActivity());
        urlImageParser.setView(mWorkDoBlankFillingQuestion);
        mVarTagHandler = new VarTagHandler(activity, mContainer, mWorkDoBlankFillingQuestion);
        // The callback receives the container as v and mirrors every EditText in it into
        // userAnswerMapping.
        mVarTagHandler.setOnChangeClickListener(new VarTagHandler.OnChangeClickListener() {
            @Override
            public void onChange(View v) {
                int childCount = ((AbsoluteLayout) v).getChildCount();
                // No children means no inputs yet, so the previous mapping is kept rather than
                // cleared.
                if (childCount <= 0) {
                    return;
                }
                // Cleared before rebuilding so inputs that no longer exist leave no stale entries.
                userAnswerMapping.clear();
                //判断是不是空间
                int editTextCount = 0;
                for (int i = 0; i < childCount; i++) {
                    View view = ((AbsoluteLayout) v).getChildAt(i);
                    if (view instanceof EditText) {
                        // Each EditText tag must read as an integer blank index. A non-numeric tag
                        // makes parseInt throw NumberFormatException.
                        userAnswerMapping.put(Integer.parseInt("" + view.getTag()), ((EditText) view).getText().toString());
                        editTextCount++;
                    }
                }
                //补全帮用户填写答案，已更新答案列表
                for (int j = 1; j < editTextCount; j++) {
                    if (!userAnswerMapping.containsKey(j)) {
                        userAnswerMapping.put(j, "");
                    }
                }
                mPaperQuestionEntity.setUserBlankFillingAnswer(userAnswerMapping);
            }
        });
        // An empty name hides the question view and sets up no spans, so a later setTextSize finds
        // nothing to replay.
        if (!TextUtils.isEmpty(mPaperQuestionEntity.getName())) {
            String str = mPaperQuestionEntity.getName().replace("<p>", "").replace("</p>", "").trim();
            str = BlankFillingUtils.replaceUnderline2Var(str, mPaperQuestionEntity);
            mWorkDoBlankFillingQuestion.setTextSize(fontSize);
            mWorkDoBlankFillingQuestion.setText(Html.fromHtml(str, new MImageGetter(mWorkDoBlankFillingQuestion, VolcanoApplication.getInstance()),
                    mVarTagHandler));
            /**
             * 文本可点击，点击其他地方弹出自定义
             */
            mWorkDoBlankFillingQuestion.setClickable(true);
            // ImageSpan clicks go to LinkMovementMethodHandler. ClickableImageSpan is registered
            // as a further span class on the same movement method.
            CustomLinkMovementMethod linkMovementMethodExt = CustomLinkMovementMethod.getInstance(new LinkMovementMethodHandler(activity),
                    ImageSpan.class);
            linkMovementMethodExt.setOtherSpanClassArr(ClickableImageSpan.class);
            mWorkDoBlankFillingQuestion.setMovementMethod(linkMovementMethodExt);
        } else {
            mWorkDoBlankFillingQuestion.setVisibility(View.GONE);
        }
        return mRootView;
    }
}
