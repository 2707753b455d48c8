package net.ralrivel.project.volcano.function.find.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.widget.imagepicker.ImagePicker;
import net.ralrivel.project.corelib.widget.imagepicker.bean.ImageItem;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.find.view.dialog.ChoosePhotoDialog;
import net.ralrivel.project.volcano.function.find.view.dialog.FindRewardDialog;
import net.ralrivel.project.volcano.function.project.view.ProjectTest;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The find tab's Q&A lists the server's questions; a question shows its content and
 * answers and takes a new answer; a question asked with a category and an invitee is found by the
 * search and listed under my releases as published, one asked with a picture shows it on its
 * page, and one whose reward exceeds the usable points is refused; only the asker deletes his
 * question; a title being asked suggests the questions that hold it; the asker's
 * follow-up goes under the question; a reward moves points and counts its giver, which the answer's author sees; adopting pays from the question's reward; a category
 * lists its questions, all or only those with a reward; the ask page's chosen category shows on a chip that holds its word; 等待回答 lists the unanswered ones; the opinion list opens an opinion; a like of a question or an answer is the
 * liker's own.
 */
@RunWith(RobolectricTestRunner.class)
public class FindQATest {
    @Rule
    public final Settle settle = new Settle();

    private static final String QUESTION = "新员工如何快速融入团队？";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void questionShowsContentAndTakesAnAnswer() {
        Activity find = openFindTab();
        OnScreen.tap(find, QUESTION);
        final Activity question = OnScreen.open(MainThread.nextStarted(find));
        assertTrue(OnScreen.shows(question, "入职第一周，有哪些好方法？"));
        // other tests answer it too
        final int answered = Integer.parseInt(MainThread.call(() -> ((TextView) question.findViewById(R.id.iv_item_find_content_answer_num)).getText().toString()).replace("条回答", ""));

        MainThread.run(() -> question.findViewById(R.id.rl_find_question_content).performClick());
        final PopupWindow answerBox = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MainThread.run(() -> {
            ((EditText) answerBox.getContentView().findViewById(R.id.popup_comment_edit)).setText("多和同事交流。");
            answerBox.getContentView().findViewById(R.id.popup_comment_send).performClick();
        });
        assertTrue(OnScreen.shows(question, (answered + 1) + "条回答"));
        assertTrue(inAnswers(question, "多和同事交流。"));
        // an answer opens its replies, which take a reply
        OnScreen.tap(question, "多和同事交流。");
        final Activity replies = OnScreen.open(MainThread.nextStarted(question));
        MainThread.run(() -> {
            ((EditText) replies.findViewById(R.id.et_find_answer_list_content)).setText("赞同，谢谢分享。");
            replies.findViewById(R.id.btn_find_answer_list_send).performClick();
        });
        assertTrue(OnScreen.shows(replies, "赞同，谢谢分享。"));
    }

    @Test
    public void askedQuestionIsFoundBySearch() {
        final Activity find = openFindTab();
        MainThread.run(() -> find.findViewById(R.id.rl_find_qa_create_question).performClick());
        final Activity ask = OnScreen.open(MainThread.nextStarted(find));
        categoriesArrived(ask);
        MainThread.run(() -> {
            ((EditText) ask.findViewById(R.id.et_find_ask_question_title)).setText("试用期考核看哪些方面？");
            ((EditText) ask.findViewById(R.id.et_find_ask_question_describe)).setText("想提前做好准备。");
        });
        // the category, picked on the classify screen
        MainThread.run(() -> ask.findViewById(R.id.rl_find_fragment_check_label).performClick());
        OnScreen.forResult(ask, picker -> {
            assertTrue(OnScreen.shows(picker, "工作方法"));
            OnScreen.tap(picker, "工作方法");
        });
        assertTrue(OnScreen.shows(ask, "工作方法"));
        // an invitee, picked on the invitation screen
        MainThread.run(() -> ask.findViewById(R.id.iv_find_ask_question_add_person).performClick());
        OnScreen.forResult(ask, picker -> MainThread.run(() -> {
            // the list's rows show no names: the second one is 王小锤
            RecyclerView people = picker.findViewById(R.id.rc_find_invitation_person_list);
            people.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_item_find_invitation_layout).performClick();
        }));
        assertTrue(MainThread.waitUntil(() -> ((EditText) ask.findViewById(R.id.et_find_ask_question_describe)).getText().toString().startsWith("@王小锤 ")));
        MainThread.run(() -> ask.findViewById(R.id.tv_ask_complete).performClick());
        assertTrue(MainThread.waitUntil(ask::isFinishing));

        MainThread.run(() -> find.findViewById(R.id.iv_find_home_search).performClick());
        Intent searchIntent = MainThread.nextStarted(find);
        assertEquals(IntentActionContants.INTENT_ACTION_FIND_SEARCH_QA_AND_ACTIVE, searchIntent.getAction());
        final Activity search = OnScreen.open(searchIntent);
        MainThread.run(() -> {
            EditText box = search.findViewById(R.id.et_find_search_content);
            box.setText("试用期");
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        });
        assertTrue(OnScreen.shows(search, "试用期考核看哪些方面？"));

        // asked without an audit (as its reply said), my releases list it and demo's a2, neither under review
        Activity releases = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_ASK_QUESTION_LIST));
        assertTrue(OnScreen.shows(releases, "试用期考核看哪些方面？"));
        assertTrue(OnScreen.scrollTo(releases, "季度复盘会应该怎么准备？"));
        assertNull(MainThread.call(() -> OnScreen.find(releases.getWindow().getDecorView(), "审核中")));
    }

    /** An invitee's mention cut at the end of the description, then a second invitee: the ask page takes him after the first. */
    @Test
    public void secondInviteeAfterACutMentionIsTaken() {
        final Activity find = openFindTab();
        MainThread.run(() -> find.findViewById(R.id.rl_find_qa_create_question).performClick());
        final Activity ask = OnScreen.open(MainThread.nextStarted(find));
        final EditText describe = ask.findViewById(R.id.et_find_ask_question_describe);
        invite(ask, 2);
        assertTrue(MainThread.waitUntil(() -> describe.getText().toString().equals("@王小锤 ")));
        // the last two characters deleted at the end of the text
        MainThread.run(() -> {
            describe.setText("@王小");
            describe.setSelection(describe.length());
        });
        invite(ask, 1);
        assertTrue(MainThread.waitUntil(() -> describe.getText().toString().matches("@王小锤 @\\S+ ")));
    }

    /** Picks the person in the row at the adapter position on the invitation screen that the ask page opens. */
    private static void invite(Activity ask, int position) {
        MainThread.run(() -> ask.findViewById(R.id.iv_find_ask_question_add_person).performClick());
        OnScreen.forResult(ask, picker -> MainThread.run(() -> {
            RecyclerView people = picker.findViewById(R.id.rc_find_invitation_person_list);
            people.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_item_find_invitation_layout).performClick();
        }));
    }

    /** A question asked with a picture shows the uploaded picture on its page. */
    @Test
    public void questionAskedWithAPictureShowsIt() throws IOException {
        final Activity find = openFindTab();
        MainThread.run(() -> find.findViewById(R.id.rl_find_qa_create_question).performClick());
        final Activity ask = OnScreen.open(MainThread.nextStarted(find));
        categoriesArrived(ask);
        MainThread.run(() -> {
            ((EditText) ask.findViewById(R.id.et_find_ask_question_title)).setText("工位这样布置合理吗？");
            ask.findViewById(R.id.rl_find_fragment_check_label).performClick();
        });
        OnScreen.forResult(ask, picker -> OnScreen.tap(picker, "职场成长"));
        MainThread.run(() -> ask.findViewById(R.id.iv_find_ask_question_add_pic).performClick());
        assertTrue(Taps.tap(MainThread.call(ShadowDialog::getLatestDialog).getWindow().getDecorView(), "相册"));
        Intent gallery = MainThread.nextStarted(ask);
        ImageItem photo = new ImageItem();
        photo.path = ProjectTest.picked("desk.png").getStringArrayListExtra("select_result").get(0);
        MainThread.run(() -> {
            shadowOf(ask).receiveResult(gallery, ImagePicker.RESULT_CODE_ITEMS,
                    new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(photo))));
            ask.findViewById(R.id.tv_ask_complete).performClick();
        });
        assertTrue(MainThread.waitUntil(ask::isFinishing));

        Activity releases = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_ASK_QUESTION_LIST));
        OnScreen.tap(releases, "工位这样布置合理吗？");
        Activity question = OnScreen.open(MainThread.nextStarted(releases));
        assertTrue(MainThread.waitUntil(() -> {
            GridView pictures = question.findViewById(R.id.view_find_content_pic_content);
            return pictures != null && pictures.isShown() && pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1
                    && String.valueOf(pictures.getAdapter().getItem(0)).matches("http://\\S+/files/upload/\\d+-desk\\.png");
        }));
    }

    // the suggestions take the room that the form leaves: a tall screen leaves some
    @Test
    @Config(qualifiers = "h2000dp")
    public void titleBeingAskedSuggestsTheQuestionsThatHoldIt() {
        final Activity find = openFindTab();
        MainThread.run(() -> find.findViewById(R.id.rl_find_qa_create_question).performClick());
        final Activity ask = OnScreen.open(MainThread.nextStarted(find));
        MainThread.run(() -> ((EditText) ask.findViewById(R.id.et_find_ask_question_title)).setText("复盘"));
        View suggested = ask.findViewById(R.id.rv_account_company_info);
        assertTrue(Taps.shows(suggested, "季度复盘会应该怎么准备？"));
        assertNull(MainThread.call(() -> OnScreen.find(suggested, QUESTION)));
        OnScreen.tap(ask, "季度复盘会应该怎么准备？");
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(ask)), "想听听大家的经验。"));
    }

    /** The asker's 追加提问 goes under the question, whose content stays; others see it too. */
    @Test
    public void followUpIsAddedUnderTheQuestion() {
        SignedIn.as("demo");
        Activity asDemo = question("a2");
        assertTrue(OnScreen.shows(asDemo, "追加提问"));
        answer(asDemo, "主要想知道数据怎么整理。");
        SignedIn.as("lisi");
        Activity asLisi = question("a2");
        assertTrue(inAnswers(asLisi, "想听听大家的经验。"));
        assertTrue(MainThread.waitUntil(() -> asLisi.findViewById(R.id.ll_find_content_add_list) != null
                && OnScreen.find(asLisi.findViewById(R.id.ll_find_content_add_list), "主要想知道数据怎么整理。") != null));
    }

    /** Only the asker deletes his question: lisi's 删除 of demo's a4 is refused; demo's removes it for everyone. */
    @Test
    public void onlyTheAskerDeletesHisQuestion() {
        SignedIn.as("lisi");
        Activity asLisi = question("a4");
        delete(asLisi);
        assertTrue(MainThread.waitUntil(() -> "只能删除自己的提问".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(asLisi.isFinishing());
        SignedIn.as("demo");
        Activity asDemo = question("a4");
        delete(asDemo);
        assertTrue(MainThread.waitUntil(asDemo::isFinishing));
        SignedIn.as("lisi");
        question("a4");
        assertTrue(MainThread.waitUntil(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Taps the question's 删除, once it shows the question, and confirms. */
    private static void delete(Activity question) {
        assertTrue(OnScreen.shows(question, "预算有限，求推荐。"));
        MainThread.run(() -> question.findViewById(R.id.iv_item_find_content_delete).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null));
        MainThread.run(() -> OnScreen.latestDialog().findViewById(R.id.btn_right_imitation).performClick());
    }

    @Test
    public void rewardAboveUsablePointsIsRefused() {
        final Activity find = openFindTab();
        MainThread.run(() -> find.findViewById(R.id.rl_find_qa_create_question).performClick());
        final Activity ask = OnScreen.open(MainThread.nextStarted(find));
        categoriesArrived(ask);
        // the points that other tests spend or earn on the shared server change the usable sum
        final int[] usable = new int[1];
        assertTrue(MainThread.waitUntil(() -> {
            TextView shown = OnScreen.find(ask.getWindow().getDecorView(), "(可用积分");
            return shown != null && (usable[0] = Integer.parseInt(shown.getText().toString().replaceAll("\\D", ""))) >= 0;
        }));
        MainThread.run(() -> {
            ((EditText) ask.findViewById(R.id.et_find_ask_question_title)).setText("有没有好用的时间管理方法？");
            ask.findViewById(R.id.rl_find_fragment_check_label).performClick();
        });
        OnScreen.forResult(ask, picker -> OnScreen.tap(picker, "工作方法"));
        MainThread.run(() -> {
            ((EditText) ask.findViewById(R.id.et_find_ask_question_reward_num)).setText(String.valueOf(usable[0] + 1));
            ask.findViewById(R.id.tv_ask_complete).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> "悬赏积分不能大于可用积分".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ask.isFinishing());
    }

    /** A category lists its questions, all of them as it opens (全部问题), then after 只看悬赏 only those with a reward. */
    @Test
    public void categoryListsAllItsQuestionsOrOnlyTheRewardedOnes() {
        Activity find = openFindTab();
        OnScreen.tap(find, "工作方法");
        Activity category = OnScreen.open(MainThread.nextStarted(find));
        assertEquals("全部问题", MainThread.call(() -> ((TextView) category.findViewById(R.id.tv_find_qa_screen)).getText().toString()));
        assertTrue(OnScreen.scrollTo(category, "季度复盘会应该怎么准备？"));
        MainThread.run(() -> category.findViewById(R.id.ll_ranking_time_cycle).performClick());
        PopupWindow menu = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(Taps.tap(menu.getContentView(), "只看悬赏"));
        // a4 (部门团建) has no reward; every page of the category reloads without it
        assertTrue(MainThread.waitUntil(() -> {
            String shown = Seen.texts(category);
            return !shown.contains("部门团建去哪里比较好？") && shown.contains("季度复盘会应该怎么准备？");
        }));
    }

    /** The ask page's chosen category (工作方法, picked by a finger) shows on the classify screen on a chip whose shape holds its word, readable on it. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void chosenCategoryChipCoversItsWord() {
        Activity find = openFindTab();
        MainThread.run(() -> find.findViewById(R.id.rl_find_qa_create_question).performClick());
        Activity ask = OnScreen.open(MainThread.nextStarted(find));
        categoriesArrived(ask);
        MainThread.run(() -> ask.findViewById(R.id.rl_find_fragment_check_label).performClick());
        OnScreen.forResult(ask, picker -> {
            assertTrue(OnScreen.shows(picker, "工作方法"));
            Finger.tap(MainThread.call(() -> OnScreen.find(picker.getWindow().getDecorView(), "工作方法")));
        });
        assertTrue(OnScreen.shows(ask, "工作方法"));
        MainThread.run(() -> ask.findViewById(R.id.rl_find_fragment_check_label).performClick());
        Activity picker = OnScreen.open(MainThread.nextStarted(ask));
        assertTrue(OnScreen.shows(picker, "工作方法"));
        TextView chip = MainThread.call(() -> OnScreen.find(picker.getWindow().getDecorView(), "工作方法"));
        assertTrue(Finger.whole(chip));
        assertTrue(MainThread.call(() -> {
            // the word's box lies inside the chip's shape (its outline, a rectangle, less its corners' radius at each end)
            Rect word = new Rect(chip.getCompoundPaddingLeft() + (int) chip.getLayout().getLineLeft(0), chip.getExtendedPaddingTop(),
                    chip.getCompoundPaddingLeft() + (int) Math.ceil(chip.getLayout().getLineRight(0)), chip.getExtendedPaddingTop() + chip.getLayout().getHeight());
            Outline outline = new Outline();
            chip.getBackground().setBounds(0, 0, chip.getWidth(), chip.getHeight());
            chip.getBackground().getOutline(outline);
            Rect shape = new Rect();
            return outline.getRect(shape) && shape.left + outline.getRadius() <= word.left && word.right <= shape.right - outline.getRadius()
                    && shape.top <= word.top && word.bottom <= shape.bottom;
        }));
        assertTrue(Seen.contrast(chip) >= 3);
    }

    /** A question in 制度建议, a category whose questions are reviewed, sent by a finger on 完成: the audit dialog says it waits for review, not asks. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void questionSentForReviewIsSaidToWaitForIt() {
        SignedIn.as("lisi");
        Activity find = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        Finger.tap(find.findViewById(R.id.layout_main_tab_find));
        assertTrue(Finger.settled(find.getWindow().getDecorView()));
        shadowOf(find).clearNextStartedActivities();
        Finger.tap(find.findViewById(R.id.rl_find_qa_create_question));
        Activity ask = OnScreen.open(MainThread.nextStarted(find));
        categoriesArrived(ask);
        MainThread.run(() -> ((EditText) ask.findViewById(R.id.et_find_ask_question_title)).setText("报销流程怎么走？"));
        Finger.tap(ask.findViewById(R.id.rl_find_fragment_check_label));
        OnScreen.forResult(ask, picker -> {
            assertTrue(OnScreen.shows(picker, "制度建议"));
            Finger.tap(MainThread.call(() -> OnScreen.find(picker.getWindow().getDecorView(), "制度建议")));
        });
        Finger.tap(ask.findViewById(R.id.tv_ask_complete));
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "我知道了") != null));
        String message = MainThread.call(() -> ((TextView) OnScreen.latestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertTrue(message, message.contains("审核") && !message.endsWith("？"));
    }

    /** The find tab's 等待回答 lists the questions that have no answer yet (a2), not a1, which 张老师 answered. */
    @Test
    public void waitingListsTheUnansweredQuestionsOnly() {
        Activity find = openFindTab();
        OnScreen.tap(find, "等待回答");
        View waiting = find.findViewById(R.id.rc_fragment_find_hot_waiting);
        assertTrue(Seen.waitFor(waiting, "季度复盘会应该怎么准备？"));
        assertFalse(Seen.texts(waiting).contains(QUESTION));
    }

    @Test
    public void opinionListOpensAnOpinion() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
        Activity opinions = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_FIND_LAUNCH_OPINION_LIST));
        MainThread.run(() -> ((RecyclerView) opinions.findViewById(R.id.rv_launch_opinion_list)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ll_launch_opinion_list_all_layout).performClick());
        Intent detail = MainThread.nextStarted(opinions);
        assertEquals(FindOpinionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(OnScreen.open(detail) != null);
    }

    @Test
    public void rewardsCountRewardersAndMovePointsAndAdoptingPaysFromTheQuestion() {
        SignedIn.as("lisi");
        answer(question("a3"), "把问题按优先级排好。");
        SignedIn.as("demo");
        Activity asDemo = question("a1");
        int before = pointsShownOnRewarding(asDemo, "主动沟通");
        answer(asDemo, "先回顾目标，再看数据。");
        Activity rewarding = question("a3");
        Dialog reward = rewardDialog(rewarding, "把问题按优先级排好。");
        MainThread.run(() -> {
            ((EditText) reward.findViewById(R.id.et_find_reward_dialog_integral)).setText("8");
            reward.findViewById(R.id.btn_find_reward_dialog_sure).performClick();
        });
        assertTrue(inAnswers(rewarding, "该回答被1人打赏过"));
        assertEquals(before - 8, pointsShownOnRewarding(question("a1"), "主动沟通"));

        // the answerer sees the rewards; the asker adopts with a part of the question's reward, as the best answer
        SignedIn.as("lisi");
        assertTrue(inAnswers(question("a3"), "你的回答被1人打赏过"));
        Activity asLisi = question("a1");
        Dialog adopt = adoptDialog(asLisi, "先回顾目标，再看数据。");
        assertEquals("剩余10可用积分", MainThread.call(() -> ((TextView) adopt.findViewById(R.id.tv_dialog_find_reward_score)).getText().toString()));
        MainThread.run(() -> {
            ((EditText) adopt.findViewById(R.id.et_dialog_find_reward_score)).setText("4");
            adopt.findViewById(R.id.btn_record_photo).performClick();
        });
        assertTrue(inAnswers(asLisi, "最佳答案"));
        Dialog next = adoptDialog(asLisi, "主动沟通");
        assertEquals("剩余6可用积分", MainThread.call(() -> ((TextView) next.findViewById(R.id.tv_dialog_find_reward_score)).getText().toString()));
        assertFalse(MainThread.call(() -> next.findViewById(R.id.btn_record_photo).isShown()));
    }

    @Test
    public void likesOfAQuestionAndOfAnAnswerAreEachUsersOwn() {
        SignedIn.as("demo");
        final Activity asDemo = question("a1");
        final int question = likes(asDemo, "入职第一周，有哪些好方法？", R.id.tv_item_find_content_good_num);
        MainThread.run(() -> asDemo.findViewById(R.id.ll_question_content_good).performClick());
        assertTrue(MainThread.waitUntil(() -> likes(asDemo, "入职第一周，有哪些好方法？", R.id.tv_item_find_content_good_num) == question + 1));
        final int answer = likes(asDemo, "主动沟通", R.id.tv_item_find_question_good_num);
        OnScreen.tapBeside(asDemo, "主动沟通", R.id.ll_item_find_question_support_layout);
        assertTrue(MainThread.waitUntil(() -> likes(asDemo, "主动沟通", R.id.tv_item_find_question_good_num) == answer + 1));

        // lisi finds demo's likes counted, not hers: her taps like them too
        SignedIn.as("lisi");
        final Activity asLisi = question("a1");
        assertEquals(question + 1, likes(asLisi, "入职第一周，有哪些好方法？", R.id.tv_item_find_content_good_num));
        MainThread.run(() -> asLisi.findViewById(R.id.ll_question_content_good).performClick());
        assertTrue(MainThread.waitUntil(() -> likes(asLisi, "入职第一周，有哪些好方法？", R.id.tv_item_find_content_good_num) == question + 2));
        assertEquals(answer + 1, likes(asLisi, "主动沟通", R.id.tv_item_find_question_good_num));
        OnScreen.tapBeside(asLisi, "主动沟通", R.id.ll_item_find_question_support_layout);
        assertTrue(MainThread.waitUntil(() -> likes(asLisi, "主动沟通", R.id.tv_item_find_question_good_num) == answer + 2));
    }

    /** The likes that the view with the id counts beside the text (the question's or an answer's), once shown. */
    private static int likes(Activity question, String text, int id) {
        assertTrue(inAnswers(question, text));
        return MainThread.call(() -> {
            View box = OnScreen.find(question.getWindow().getDecorView(), text);
            while (box.findViewById(id) == null) {
                box = (View) box.getParent();
            }
            return Integer.parseInt(((TextView) box.findViewById(id)).getText().toString());
        });
    }

    /** The question's screen, as its list opens it. */
    private static Activity question(String askId) {
        return OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), FindQuestionContentActivity.class).putExtra("askId", askId));
    }

    private static void answer(Activity question, String text) {
        MainThread.run(() -> question.findViewById(R.id.rl_find_question_content).performClick());
        PopupWindow box = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        MainThread.run(() -> {
            ((EditText) box.getContentView().findViewById(R.id.popup_comment_edit)).setText(text);
            box.getContentView().findViewById(R.id.popup_comment_send).performClick();
        });
        assertTrue(inAnswers(question, text));
    }

    /** Whether an answer row shows the text, scrolling the answers (round) until it does. */
    private static boolean inAnswers(Activity question, String text) {
        return MainThread.waitUntil(() -> {
            RecyclerView answers = question.findViewById(R.id.lv_find_question_content_list);
            if (OnScreen.find(answers, text) != null) {
                return true;
            }
            if (answers.canScrollVertically(1)) {
                answers.scrollBy(0, 100);
            } else {
                answers.scrollToPosition(0);
            }
            return false;
        });
    }

    private static Dialog rewardDialog(Activity question, String answer) {
        assertTrue(inAnswers(question, answer));
        OnScreen.tapBeside(question, answer, R.id.ll_item_find_question_reward_layout);
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() instanceof FindRewardDialog));
        return MainThread.call(OnScreen::latestDialog);
    }

    private static Dialog adoptDialog(Activity question, String answer) {
        assertTrue(inAnswers(question, answer));
        OnScreen.tapBeside(question, answer, R.id.tv_item_find_question_adopt);
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() instanceof ChoosePhotoDialog));
        return MainThread.call(OnScreen::latestDialog);
    }

    /** The usable points that the reward dialog of an answer shows (the dialog is then closed). */
    private static int pointsShownOnRewarding(Activity question, String answer) {
        Dialog reward = rewardDialog(question, answer);
        String shown = MainThread.call(() -> ((TextView) reward.findViewById(R.id.tv_find_reward_dialog_integral)).getText().toString());
        MainThread.run(reward::dismiss);
        return Integer.parseInt(shown.replaceAll("\\D", ""));
    }

    /** Logs in and opens the find tab, whose first page is the Q&A list. */
    /** Waits for the ask screen's categories (the find tab's, or its own request's reply), which its category picker lists. */
    private static void categoriesArrived(final Activity ask) {
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(ask, "mAskCategoryList") != null));
    }

    private static Activity openFindTab() {
        final Activity main = OnScreen.open(MainThread.nextStarted(StartTest.login("demo", "123456")));
        MainThread.run(() -> main.findViewById(R.id.layout_main_tab_find).performClick());
        assertTrue(OnScreen.scrollTo(main, QUESTION));
        shadowOf(main).clearNextStartedActivities();
        return main;
    }
}
