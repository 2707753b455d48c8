package net.ralrivel.project.volcano.function.homework.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.project.view.ProjectHomeworkListActivity;
import net.ralrivel.project.volcano.function.project.view.ProjectTest;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The homework of project p1 (h1 of the server stand-in): writing and submitting it with an
 * attached file and a picture, which then open from their uploads; a user's first work on it,
 * listed once submitted, beside another user's own; a classmate's work with its comments and
 * replies, and its likes (each liker's own).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainThread.nextStarted(StartTest.login("demo", "123456"));
    }


    /** Writes the answer to the homework (写作业) and submits it, until its writing screen closes. */
    public static void write(Activity homework, String answer) {
        MainThread.run(() -> homework.findViewById(R.id.btn_homework_write).performClick());
        Activity write = OnScreen.open(MainThread.nextStarted(homework));
        MainThread.run(() -> {
            ((EditText) write.findViewById(R.id.et_homework_answer)).setText(answer);
            write.findViewById(R.id.btn_homework_submit).performClick();
        });
        assertTrue(MainThread.waitUntil(write::isFinishing));
    }

    /** The homework as the project's study catalogue opens it. */
    public static Activity openHomework() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_HOMEWORK1);
        intent.putExtra("projectId", "p1");
        intent.putExtra("trainId", "tr1");
        intent.putExtra("trainTaskId", "tt1");
        intent.putExtra("taskId", "h1");
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
        return OnScreen.open(intent);
    }

    @Test
    public void homeworkWithAnAttachedFileIsSubmittedAndShown() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "心得.docx");
        Files.write(file.toPath(), "入职心得".getBytes("UTF-8"));

        Activity homework = openHomework();
        assertTrue(Taps.texts(homework).toString(), Taps.shows(homework, "入职心得（800字）"));
        assertTrue(Taps.shows(homework, "写作业"));
        MainThread.run(() -> homework.findViewById(R.id.btn_homework_write).performClick());
        Intent writing = MainThread.nextStarted(homework);
        assertEquals(IntentActionContants.INTENT_ACTION_HOMEWORK_WRITE, writing.getAction());

        Activity write = OnScreen.open(writing);
        MainThread.run(() -> {
            ((EditText) write.findViewById(R.id.et_homework_answer)).setText("两周来最大的收获是学会了复盘。");
            write.findViewById(R.id.btn_homework_input_file).performClick();
        });
        Intent picker = MainThread.nextStarted(write);
        MainThread.run(() -> shadowOf(write).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Collections.singletonList(file.getAbsolutePath())))));
        assertTrue(Taps.texts(write).toString(), Taps.shows(write, "心得.docx"));
        // and a picture from the album
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "复盘.jpg");
        Files.write(photo.toPath(), new byte[256]);
        View pic = write.findViewById(R.id.btn_homework_input_pic);
        assertTrue(MainThread.call(pic::isShown));
        MainThread.run(pic::performClick);
        assertTrue(Taps.tap(MainThread.call(ShadowDialog::getLatestDialog).getWindow().getDecorView(), "相册"));
        Intent album = MainThread.nextStarted(write);
        MainThread.run(() -> shadowOf(write).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())))));
        MainThread.run(() -> write.findViewById(R.id.btn_homework_submit).performClick());
        assertTrue(MainThread.waitUntil(write::isFinishing));

        Activity again = openHomework();
        assertTrue(Taps.texts(again).toString(), Taps.shows(again, "编辑作业"));
        assertTrue(Taps.shows(again, "心得.docx"));
        // the picture opens in the gallery from where it was uploaded
        MainThread.run(() -> {
            GridView attachments = again.findViewById(R.id.gv_my_answer_attachment);
            attachments.performItemClick(attachments.getChildAt(1), 1, 1);
        });
        Intent gallery = MainThread.nextStarted(again);
        assertEquals(IntentActionContants.INTENT_ACTION_IMAGE_GALLERY, gallery.getAction());
        assertTrue(gallery.getStringArrayListExtra("images").get(0).startsWith(StubServer.start().getBaseUrl() + "/files/upload/"));
    }

    /** The local file chooser lists the documents on the storage, a pdf and a text beside a presentation. */
    @Test
    public void theLocalFileChooserListsEachKindOfDocument() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        for (String name : new String[] {"培训课件.ppt", "规章制度.pdf", "学习笔记.txt"}) {
            Files.write(new File(storage, name).toPath(), "资料".getBytes("UTF-8"));
        }
        Activity chooser = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_CHOOSE_LOCAL_FILES));
        assertTrue(Taps.texts(chooser).toString(), Taps.shows(chooser, "培训课件.ppt"));
        assertTrue(Taps.texts(chooser).toString(), Taps.shows(chooser, "规章制度.pdf"));
        assertTrue(Taps.shows(chooser, "学习笔记.txt"));
    }

    @Test
    public void aFirstHomeworkIsTheUsersOwnAndListedOnceSubmitted() {
        // a new trainee of p1 (全部作业 lists the works of its trainees only), registered once demo is logged out
        Settle.quiet();
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        ProjectTest.signedUp(RegisterTest.register(RegisterTest.newMobile(), "123456"), "新员工入职培训");
        Activity homework = openHomework();
        assertTrue(Taps.texts(homework).toString(), Taps.shows(homework, "写作业"));
        write(homework, "新学员也交一份心得。");
        // 全部作业 lists it
        Intent all = new Intent(RuntimeEnvironment.getApplication(), ProjectHomeworkListActivity.class);
        all.putExtra("projectId", "p1");
        all.putExtra("homeworkId", "h1");
        assertTrue(OnScreen.shows(OnScreen.open(all), "新学员"));

        SignedIn.as("lisi");
        WebView answer = openHomework().findViewById(R.id.wv_my_answer);
        assertTrue(MainThread.waitUntil(() -> shadowOf(answer).getLastLoadData() != null
                && shadowOf(answer).getLastLoadData().data.contains("入职两周，最大的收获是")));
    }

    /**
     * On a phone each homework screen scrolls to its buttons: with a picture attached to the
     * writing, 提交 is in sight and a finger submits; the work handed in brings 编辑作业 in sight,
     * and a finger on it opens the writing again; a classmate's work brings its like, its comment
     * box and its send (发送) in sight, and fingers like and comment.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void onAPhoneTheHomeworkScreensScrollToTheirButtons() throws Exception {
        Settle.quiet();
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        ProjectTest.signedUp(RegisterTest.register(RegisterTest.newMobile(), "123456"), "新员工入职培训");
        Activity homework = openHomework();
        assertTrue(Taps.shows(homework, "写作业"));
        MainThread.run(() -> homework.findViewById(R.id.btn_homework_write).performClick());
        Activity write = OnScreen.open(MainThread.nextStarted(homework));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "草图.jpg");
        Files.write(photo.toPath(), new byte[256]);
        Finger.tap(write.findViewById(R.id.btn_homework_input_pic));
        // the project screen behind may still show its own loading dialog
        assertTrue(MainThread.waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> shown.isShowing() && Taps.tap(shown.getWindow().getDecorView(), "相册"))));
        Intent album = MainThread.nextStarted(write);
        MainThread.run(() -> shadowOf(write).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())))));
        assertTrue(Taps.shows(write, "草图.jpg"));
        View submit = write.findViewById(R.id.btn_homework_submit);
        assertTrue(Finger.reveal(submit));
        Finger.tap(submit);
        assertTrue(MainThread.waitUntil(write::isFinishing));

        Activity again = openHomework();
        assertTrue(Taps.shows(again, "编辑作业"));
        View edit = again.findViewById(R.id.btn_homework_write);
        assertTrue(Finger.reveal(edit));
        Finger.tap(edit);
        assertEquals(IntentActionContants.INTENT_ACTION_HOMEWORK_WRITE, MainThread.nextStarted(again).getAction());

        Activity other = classmatesWork();
        // its likes and comments are in (they move what lies below them)
        assertTrue(MainThread.waitUntil(() -> likes(other) >= 0
                && ((TextView) other.findViewById(R.id.tv_comment_count)).getText().toString().endsWith("条评论")));
        int liked = likes(other);
        View like = other.findViewById(R.id.tv_support_num_button);
        assertTrue(Finger.reveal(like));
        Finger.tap(like);
        assertTrue(MainThread.waitUntil(() -> likes(other) == liked + 1));
        EditText comment = other.findViewById(R.id.et_comment_input_view);
        View send = other.findViewById(R.id.et_comment_send_view);
        assertTrue(Finger.reveal(comment) && Finger.reveal(send));
        assertEquals("发送", MainThread.call(() -> ((TextView) send).getText().toString()));
        MainThread.run(() -> comment.setText("手机上也能评论"));
        Finger.tap(send);
        assertTrue(Taps.shows(other, "手机上也能评论"));
    }

    @Test
    public void aLikeOfAClassmatesWorkIsTheLikersOwn() {
        final Activity other = classmatesWork();
        assertTrue(MainThread.waitUntil(() -> likes(other) >= 0));
        final int liked = likes(other);
        MainThread.run(() -> other.findViewById(R.id.tv_support_num_button).performClick());
        assertTrue(MainThread.waitUntil(() -> likes(other) == liked + 1));

        // the teacher finds demo's like counted, not his: his tap likes it too
        SignedIn.as("teacher");
        final Activity his = classmatesWork();
        assertTrue(MainThread.waitUntil(() -> likes(his) == liked + 1));
        MainThread.run(() -> his.findViewById(R.id.tv_support_num_button).performClick());
        assertTrue(MainThread.waitUntil(() -> likes(his) == liked + 2));
    }

    /** 李四's work on h1, as the project's homework list opens a classmate's work. */
    private static Activity classmatesWork() {
        return work("uh2");
    }

    /** Work homeworkId of project p1 on its own page. */
    private static Activity work(String homeworkId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkOtherActivity.class);
        intent.putExtra("projectId", "p1");
        intent.putExtra("homeworkId", homeworkId);
        return OnScreen.open(intent);
    }

    /** On demo's work, 张老师's avatar by his comment opens his lecturer page; demo's own, her personal page, whose 互动 tab (a new account's, without posts) is empty. */
    @Test
    public void aLecturersAvatarOpensHisLecturerPage() {
        Activity work = work("uh1");
        OnScreen.tapBeside(work, "作业完成得不错，继续保持。", R.id.iv_project_detail_discuss_list_avtar);
        Intent lecturer = MainThread.nextStarted(work);
        assertEquals("u2", lecturer.getStringExtra("teacherId"));
        assertTrue(Taps.shows(OnScreen.open(lecturer), "张老师"));

        MainThread.run(() -> work.findViewById(R.id.iv_user_avtar).performClick());
        Intent personal = MainThread.nextStarted(work);
        assertEquals(IntentActionContants.PERSONAL_INFORMATION, personal.getAction());
        assertEquals("u1", personal.getStringExtra("userId"));
        // such a page's empty 互动 tab, once loaded, says so in words that fit a student as well as a lecturer:
        // a new account's (other tests post as demo; the words show before the list loads)
        Settle.quiet();
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        personal.putExtra("userId", MainThread.call(UserManager.getInstance()::getCurrentUserId));
        View page = OnScreen.open(personal).getWindow().getDecorView();
        MainThread.run(Seen.withText(page, "互动")::performClick);
        Settle.quiet();
        assertTrue(MainThread.waitUntil(() -> Seen.withText(page, "暂无互动") != null));
    }

    /** A new account's comment on a classmate's work carries the org it chose on registering; its personal page has no questions. */
    @Test
    public void aNewAccountsCommentCarriesTheOrgItRegisteredWith() {
        Settle.quiet();
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456", "市场部"));
        Activity other = classmatesWork();
        assertTrue(Taps.shows(other, "李四"));
        MainThread.run(() -> {
            ((EditText) other.findViewById(R.id.et_comment_input_view)).setText("新同事来学习");
            other.findViewById(R.id.et_comment_send_view).performClick();
        });
        assertTrue(Taps.shows(other, "新同事来学习"));
        assertTrue(Taps.shows(other, "市场部"));
        // its avatar opens its personal page, whose 问答 tab, with no question, says so
        OnScreen.tapBeside(other, "新同事来学习", R.id.iv_project_detail_discuss_list_avtar);
        View page = OnScreen.open(MainThread.nextStarted(other)).getWindow().getDecorView();
        MainThread.run(Seen.withText(page, "问答")::performClick);
        Settle.quiet();
        assertTrue(Taps.shows(page, "暂无问答"));
    }

    /** How many like the work, as "N人赞了此作业" says (-1 before it is shown). */
    private static int likes(Activity work) {
        String shown = MainThread.call(() -> ((TextView) work.findViewById(R.id.tv_support_num)).getText().toString());
        return shown.endsWith("人赞了此作业") ? Integer.parseInt(shown.replace("人赞了此作业", "")) : -1;
    }

    @Test
    public void classmatesWorkTakesCommentsAndReplies() {
        Activity other = classmatesWork();
        assertTrue(Taps.texts(other).toString(), Taps.shows(other, "李四"));
        assertTrue(Taps.shows(other, "90分"));

        MainThread.run(() -> {
            ((EditText) other.findViewById(R.id.et_comment_input_view)).setText("向你学习");
            other.findViewById(R.id.et_comment_send_view).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Taps.texts(other).toString(), Taps.shows(other, "向你学习"));

        MainThread.run(() -> other.findViewById(R.id.view_all_comments).performClick());
        Activity comments = OnScreen.open(MainThread.nextStarted(other));
        assertTrue(Taps.texts(comments).toString(), Taps.shows(comments, "向你学习"));
        assertTrue(Taps.tap(comments, "向你学习"));
        Activity replies = OnScreen.open(MainThread.nextStarted(comments));
        assertTrue(Taps.texts(replies).toString(), Taps.shows(replies, "暂无讨论"));
        MainThread.run(() -> {
            ((EditText) replies.findViewById(R.id.rv_discuss_main_input_edit)).setText("一起加油");
            replies.findViewById(R.id.iv_discuss_publish_button).performClick();
        });
        assertTrue(Taps.texts(replies).toString(), Taps.shows(replies, "一起加油"));
    }
}
