/*
 * Shows one single- or multiple-choice question from a serialized question entity and lets the
 * user tick options. newInstance packs the entity, font size and composite-child flag into the
 * arguments, and onCreateView reads them back. onCreateView then cleans and shows the stem, and
 * either builds one row per option through setChoiceSubject or hides the option list for other
 * types. Each row is tagged with its index, so onClick can find the matching option entity, change
 * its checked flag, restyle the rows and tell the registered listener. The checked state is held
 * on the entity's option objects rather than in the fragment.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;

/**
 * 选择题型，包括选择题型单选和多选
 */
public class ChoiceQuestionFragment extends WorkDoBaseFragment implements View.OnClickListener {

    /** 界面根节点 */
    private View mRootView;

    /** 试题题干 */
    private TextView mWorkDoChoiceQuestion;

    /** 所有选项容器 */
    private LinearLayout divOptions;

    /** XML文件解析器 */
    private LayoutInflater mInflater;

    /** 界面参数 试题实体 */
    private PaperQuestionEntity mPaperQuestionEntity;

    /** 试题类型 */
    private Integer mQuestionType;

    /** 是否为组合题中的子题 */
    private boolean mIsCompositeChild;

    /** 选项选择改变监听器 */
    private OnOptionCheckChangeListener mOnOptionCheckChangeListener;

    /** 上下文 */
    private Activity activity;

    /**
     * The entity goes in as a Serializable, so it must implement Serializable; onCreateView reads
     * all three values back under these same keys.
     */
    public static ChoiceQuestionFragment newInstance(PaperQuestionEntity paperQuestionEntity
        , float fontSize, boolean isCompositeChild) {
        ChoiceQuestionFragment f = new ChoiceQuestionFragment();

        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isCompositeChild", isCompositeChild);

        f.setArguments(args);

        return f;
    }

    /**
     * 设置题目字体大小
     */
    @Override
    public void setTextSize(float fontSize) {
        // Only usable after onCreateView has run, since the stem view and the option container are
        // assigned there; each row's text view is looked up by id, so every row in the container
        // must come from the option row layout.
        mWorkDoChoiceQuestion.setTextSize(fontSize);

        for (int i = 0; i < divOptions.getChildCount(); i++) {
            View view = divOptions.getChildAt(i);
            TextView tv = (TextView) view.findViewById(R.id.work_do_option_list_item_tv_text);
            tv.setTextSize(fontSize);
        }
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // With no parent container nothing is inflated and the fragment shows no view.
        if (container == null) {
            return null;
        }

        // The root view is cached, so a later call reuses the existing views, including their
        // current option styling, and skips re-reading the arguments.
        if (mRootView != null) {
            return mRootView;
        }

        mInflater = inflater;//获取XMl解析器

        mRootView = inflater.inflate(R.layout.work_choice_question_fragment, null);//加载界面

        //找控件
        mWorkDoChoiceQuestion = (TextView) mRootView.findViewById(R.id.work_do_choice_question);
        divOptions = (LinearLayout) mRootView.findViewById(R.id.choice_options_list);

        //获取参数
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        float fontSize = getArguments().getFloat("fontSize");
        mIsCompositeChild = getArguments().getBoolean("isCompositeChild");

        //数据绑定
        mQuestionType = mPaperQuestionEntity.getQuestionType();

        // Sub-questions of a composite question get a plain white background.
        if (mIsCompositeChild) {
            mRootView.setBackgroundColor(Color.WHITE);
        }

        if (!TextUtils.isEmpty(mPaperQuestionEntity.getName())) {
            // Paragraph tags are dropped and the text is trimmed before display; for example, <p>
            // Which one? </p> becomes Which one?.
            String str = mPaperQuestionEntity.getName().replace("<p>", "");
            str = str.replace("</p>", "").trim();
            mWorkDoChoiceQuestion.setTextSize(fontSize);

            try {
                // Span and em tags, including styled ones, are removed only when a span opening
                // appears; for example, <span style="x">a<em>b</em></span> becomes ab.
                if (str.contains("<span")) {
                    str = str.replaceAll("<span style[^>]*>", "");
                    str = str.replaceAll("<span>", "");
                    str = str.replaceAll("<em>", "");
                    str = str.replaceAll("<em class[^>]*>", "");
                    str = str.replaceAll("</em>", "");
                    str = str.replaceAll("</span>", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            setText(activity, mWorkDoChoiceQuestion, str);
        } else {
            // An empty stem hides the stem view entirely.
            mWorkDoChoiceQuestion.setVisibility(View.GONE);
        }

        // Types 1 and 2 build the option rows; any other type clears and hides the option list.
        switch (mQuestionType) {
            case 1:
                setChoiceSubject(fontSize);
            case 2:
                setChoiceSubject(fontSize);
                break;
            default:
                setOtherSubject();
                break;
        }

        return mRootView;
    }

    /**
     * 设置单选、多选题型界面上部分
     *
     * @param fontSize 字体大小
     */
    private void setChoiceSubject(float fontSize) {
        // The option list must be non-null; its size decides whether the existing rows can be
        // reused.
        List<PaperOptionEntity> options = mPaperQuestionEntity.getOptions();
        int childCount = divOptions.getChildCount();//获取界面上选项的数量
        int optionsSize = options.size();

        divOptions.setVisibility(View.VISIBLE);//将选项容器设置成可见状态

        //将选项根据实际选项大小重新布局差别化加载布局
        if (childCount == 0 || optionsSize != childCount) {
            // Rows are rebuilt only when the counts differ: 4 existing rows with 4 options are
            // reused as they are, while 4 rows with 5 options are all replaced.
            divOptions.removeAllViews();//移除原有的所有选项
            for (int i = 0; i < options.size(); i++) {
                LinearLayout div = (LinearLayout) mInflater.inflate(R.layout.work_do_choice_option_list_item, null);
                if (!mIsCompositeChild) {
                    ContextCompat.getColor(getContext(), R.color.theme_color);
                }
                divOptions.addView(div);
            }
        }

        // Each row is a LinearLayout whose child 0 shows the letter and child 1 the option text;
        // the letter is taken from CHOICE_OPTION_LETTER by index, so the option count must not
        // exceed that array's length.
        for (int i = 0; i < optionsSize; i++) {

            LinearLayout div = (LinearLayout) divOptions.getChildAt(i);
            TextView tvOptionCheck = (TextView) div.getChildAt(0);//获取选项序号TextView
            TextView tvOptionText = (TextView) div.getChildAt(1);//获取选项内容TextView

            tvOptionCheck.setText(Contants.CHOICE_OPTION_LETTER[i]);//根据选项类别设置选项序号

            //根据选项是否被选则，设置不同的样式
            if (options.get(i).isChecked()) {
                // The letter's selected state and color follow the entity's checked flag, so
                // answers already stored on the entity show up when the view is built.
                tvOptionCheck.setSelected(true);
                tvOptionCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            } else {
                tvOptionCheck.setSelected(false);
                tvOptionCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.exam_text_color));
            }

            tvOptionText.setTextSize(fontSize);
            // Only short names have their line breaks removed, and the change is written back into
            // the option entity; for example, A<br/> (6 characters) becomes A, while a name of 10
            // or more characters keeps its <br/>.
            if (options.get(i).getName().length() < 10) {
                if (options.get(i).getName().contains("<br/>")) {
                    String name = options.get(i).getName().replace("<br/>", "");
                    options.get(i).setName(name);
                }
            }
            setText(activity, tvOptionText, options.get(i).getName());

            // onClick casts this index tag back to Integer to find the option.
            div.setOnClickListener(this);//设置选项单击监听器
            div.setTag(i);//设置绑定数据，用于在单击事件中判断是选择那一项
        }
    }

    /**
     * 把RGB转换为HexColor
     *
     * @param red   红
     * @param green 绿
     * @param blue  蓝
     * @return 返回对应颜色的十六进制字符串
     */
    private String toHexColor(int red, int green, int blue) {
        // Each channel is converted with Integer.toHexString, and the three strings are joined
        // after a '#'.
        String hexRed = Integer.toHexString(red);
        String hexGreen = Integer.toHexString(green);
        String hexBlue = Integer.toHexString(blue);

        return "#" + hexRed + hexGreen + hexBlue;
    }

    /**
     * 设置其它题型界面上部分
     */
    private void setOtherSubject() {
        // Rows are removed, not just hidden, so a later choice layout rebuilds them through the
        // count check.
        divOptions.removeAllViews();//移除界面上所有的选项
        divOptions.setVisibility(View.GONE);//设置选项容器不可见
    }

    @Override
    public void onClick(View view) {
        // The tag set in setChoiceSubject gives the option index, and the clicked row's parent is
        // the option container.
        int positions = (Integer)view.getTag();//序号
        LinearLayout parentView = (LinearLayout) view.getParent();//获取父布局
        LinearLayout selectView = (LinearLayout) view;//选中或取消选中的布局
        PaperOptionEntity selectOptionEntity = mPaperQuestionEntity.getOptions().get(positions);//被点击的选项
        //单选
        if (mQuestionType == QuestionTypeEnum.SingleSelection.getValue()) {
            List<PaperOptionEntity> options = mPaperQuestionEntity.getOptions();
            for (int i = 0; i < options.size(); i++) {
                LinearLayout div = (LinearLayout) parentView.getChildAt(i);
                TextView tvOptionCheck = (TextView) div.getChildAt(0);//选项组合体的第一个部分，序号
                TextView tvOptionText = (TextView) div.getChildAt(1);//题目选项内容
                //将所有项设置为未选中
                tvOptionCheck.setSelected(false);
                selectOptionEntity.setChecked(false);
                tvOptionCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.exam_text_color));
                tvOptionText.setTextColor(ContextCompat.getColor(getContext(), R.color.exam_text_color));
                mPaperQuestionEntity.getOptions().get(i).setChecked(false);
            }
            selectOptionEntity.setChecked(true);//设置选中的项的选中状态
            TextView tvOptionCheck = (TextView) selectView.getChildAt(0);
            TextView tvOptionText = (TextView) selectView.getChildAt(1);
            tvOptionCheck.setSelected(true);//设置选中项目的选中状态
            // The chosen letter is drawn in white, while the other letters go back to the default
            // text color.
            tvOptionCheck.setTextColor(Color.WHITE);//设置字体颜色
            //多选
        } else if (mQuestionType == QuestionTypeEnum.MultiSelection.getValue()) {
            // For multiple choice, only the clicked option toggles: checking colors its letter
            // white and its text in the theme color, and unchecking restores the default colors.
            LinearLayout div = (LinearLayout) parentView.getChildAt(positions);
            TextView tvOptionCheck = (TextView) div.getChildAt(0);
            TextView tvOptionText = (TextView) div.getChildAt(1);
            if (selectOptionEntity.isChecked()) {
                tvOptionCheck.setSelected(false);
                selectOptionEntity.setChecked(false);
                tvOptionCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.exam_text_color));
                tvOptionText.setTextColor(ContextCompat.getColor(getContext(), R.color.exam_text_color));
            } else {
                tvOptionCheck.setSelected(true);
                selectOptionEntity.setChecked(true);
                tvOptionCheck.setTextColor(Color.WHITE);
                tvOptionText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            }
        }
        //通知选项改变监听器
        if (mOnOptionCheckChangeListener != null) {
            // The listener receives the whole entity and the clicked index after the checked flags
            // have already been updated.
            mOnOptionCheckChangeListener.onOptionCheckChange(mPaperQuestionEntity, positions);
        }
    }

    /**
     * 添加选项被点击监听器
     * @param onOptionCheckChangeListener 选项被点击监听器
     */
    @Override
    public void addOnOptionCheckChangeListener(OnOptionCheckChangeListener onOptionCheckChangeListener) {
        // The base class is told as well, and the fragment keeps its own reference for onClick; a
        // later call replaces the earlier listener here.
        super.addOnOptionCheckChangeListener(onOptionCheckChangeListener);
        mOnOptionCheckChangeListener = onOptionCheckChangeListener;
    }

}
