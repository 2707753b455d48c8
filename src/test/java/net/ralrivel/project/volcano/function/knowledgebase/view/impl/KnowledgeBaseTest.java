package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.corelib.widget.filepicker.XFilePicker;
import net.ralrivel.project.corelib.widget.filepicker.XFilePickerActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.knowledgebase.view.ResouceAddMenu;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The knowledge base as the home page opens it: its list, a document's preview and comments, a
 * like and a rating (each user's own; the list shows the ratings' mean), and uploading a resource
 * (server stand-in's resources k1..k3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KnowledgeBaseTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        MainThread.nextStarted(StartTest.login("demo", "123456"));
    }

    @Test
    public void documentPreviewShowsCommentsAndTakesANewOne() {
        Activity list = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE1));
        assertTrue(Taps.texts(list).toString(), OnScreen.shows(list, "员工手册（2024版）"));

        assertTrue(Taps.tap(list, "员工手册（2024版）"));
        Intent open = MainThread.nextStarted(list);
        assertEquals(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW, open.getAction());
        Activity preview = OnScreen.open(open);
        assertTrue(Taps.texts(preview).toString(), OnScreen.shows(preview, "员工手册（2024版）"));

        MainThread.run(() -> preview.findViewById(R.id.ll_knowledge_file_preview_comment).performClick());
        Activity comments = OnScreen.open(MainThread.nextStarted(preview));
        assertTrue(Taps.texts(comments).toString(), OnScreen.shows(comments, "手册很有用。"));
        MainThread.run(() -> {
            ((EditText) comments.findViewById(R.id.rv_knowledge_comment_detail_discuss_input_content)).setText("第三章写得很清楚");
            comments.findViewById(R.id.rv_knowledge_comment_detail_discuss_send_button).performClick();
        });
        assertTrue(Taps.texts(comments).toString(), Taps.shows(comments, "第三章写得很清楚"));
    }

    /** The comment of an account that chose no org on registering shows no org beside it. */
    @Test
    public void aCommentOfAnAccountWithoutAnOrgShowsNone() {
        Settle.quiet();
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        Intent open = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_COMMENT_DETAIL);
        open.putExtra("resourceId", "k1");
        Activity comments = OnScreen.open(open);
        assertTrue(Taps.texts(comments).toString(), OnScreen.shows(comments, "手册很有用。"));
        MainThread.run(() -> {
            ((EditText) comments.findViewById(R.id.rv_knowledge_comment_detail_discuss_input_content)).setText("新同事来学习手册");
            comments.findViewById(R.id.rv_knowledge_comment_detail_discuss_send_button).performClick();
        });
        assertTrue(Taps.texts(comments).toString(), Taps.shows(comments, "新同事来学习手册"));
        // its row has no org text at all, neither "()" nor "(null)"
        assertTrue(MainThread.call(() -> {
            View row = OnScreen.find(comments.getWindow().getDecorView(), "新同事来学习手册");
            while (row != null && row.findViewById(R.id.iv_knowledge_comment_detail_apartment) == null) {
                row = (View) row.getParent();
            }
            return row != null && ((TextView) row.findViewById(R.id.iv_knowledge_comment_detail_apartment)).getText().length() == 0;
        }));
    }

    @Test
    public void aLikeAndARatingAreEachUsersOwn() {
        final Activity preview = preview("员工手册（2024版）");
        MainThread.run(() -> preview.findViewById(R.id.ll_knowledge_file_preview_thumb_up).performClick());
        assertTrue(MainThread.waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        final Dialog rating = scores(preview);
        assertEquals("提交", MainThread.call(() -> ((TextView) rating.findViewById(R.id.tv_knowledge_scores_pop_commit)).getText().toString()));
        MainThread.run(() -> {
            ((CustomRatingBar) rating.findViewById(R.id.rb_knowledge_scores_pop_rating_bar)).setStar(5f);
            rating.findViewById(R.id.tv_knowledge_scores_pop_commit).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast())));
        // opened again, it shows demo's rating
        Dialog rated = scores(preview("员工手册（2024版）"));
        assertEquals("已评价", MainThread.call(() -> ((TextView) rated.findViewById(R.id.tv_knowledge_scores_pop_commit)).getText().toString()));
        assertEquals(5f, MainThread.call(() -> ((CustomRatingBar) rated.findViewById(R.id.rb_knowledge_scores_pop_rating_bar)).getStar()), 0f);

        // lisi has neither liked nor rated it: her tap likes it, and she may rate it
        SignedIn.as("lisi");
        final Activity hers = preview("员工手册（2024版）");
        MainThread.run(() -> hers.findViewById(R.id.ll_knowledge_file_preview_thumb_up).performClick());
        assertTrue(MainThread.waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        Dialog unrated = scores(hers);
        assertEquals("提交", MainThread.call(() -> ((TextView) unrated.findViewById(R.id.tv_knowledge_scores_pop_commit)).getText().toString()));
        // her 2 beside demo's 5: the list shows the mean of the ratings, a half star too
        MainThread.run(() -> {
            ((CustomRatingBar) unrated.findViewById(R.id.rb_knowledge_scores_pop_rating_bar)).setStar(2f);
            unrated.findViewById(R.id.tv_knowledge_scores_pop_commit).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast())));
        Activity list = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE1));
        assertTrue(MainThread.waitUntil(() -> {
            View row = OnScreen.find(list.getWindow().getDecorView(), "员工手册（2024版）");
            while (row != null && row.findViewById(R.id.tv_knowledge_star) == null) {
                row = (View) row.getParent();
            }
            return row != null && ((CustomRatingBar) row.findViewById(R.id.tv_knowledge_star)).getStar() == 3.5f;
        }));
    }

    /**
     * On a phone, the + shows over the list; a finger on it opens the upload menu,
     * whose file and image buttons open, once the permission screen grants, the file picker and the
     * gallery.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void addMenuOpensTheFilePickerAndTheGallery() {
        Activity list = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE1));
        assertTrue(OnScreen.shows(list, "员工手册（2024版）"));
        shadowOf(list).clearNextStartedActivities();
        ResouceAddMenu menu = list.findViewById(R.id.add_resource_menu_button);
        View add = list.findViewById(R.id.iv_add_resources);
        assertTrue(showsOverTheList(add));
        int[] buttons = {R.id.iv_add_files, R.id.iv_add_images};
        Class<?>[] opens = {XFilePickerActivity.class, PictureSelectorActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            View button = list.findViewById(buttons[i]);
            assertTrue(MainThread.waitUntil(() -> !menu.isExpanded() && !menu.isAnimating()));
            Finger.tap(add);
            assertTrue(MainThread.waitUntil(() -> menu.isExpanded() && showsOverTheList(button)));
            Finger.tap(button);
            OnScreen.forResult(list, permissions -> { });
            assertEquals(opens[i].getName(), MainThread.nextStarted(list).getComponent().getClassName());
        }
    }

    /**
     * Without a storage card the file picker lists nothing; a tap on its back text then leaves it
     * on screen.
     */
    @Test
    public void filePickerWithoutAStorageCardTakesItsBackText() {
        Activity caller = MainThread.start(Activity.class);
        MainThread.run(() -> new XFilePicker.Builder().setActivity(caller).builder().start());
        Activity picker = MainThread.start(XFilePickerActivity.class, MainThread.nextStarted(caller));
        assertTrue(MainThread.waitUntil(() -> "SD 存储卡状态不可用".equals(ShadowToast.getTextOfLatestToast())));
        MainThread.run(() -> picker.findViewById(R.id.back_tv).performClick());
        assertFalse(picker.isFinishing());
    }

    /** On a phone, a PDF's preview shows no 播放, which only a paused video's takes. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void pdfPreviewShowsNoPlayButton() {
        Activity preview = preview("员工手册（2024版）");
        assertTrue(Finger.settled(preview.getWindow().getDecorView()));
        assertNull(Taps.texts(preview).toString(), MainThread.call(() -> OnScreen.find(preview.getWindow().getDecorView(), "播放")));
    }

    /**
     * On a phone, a finger on 产品介绍图 in the list opens its preview, whose document view takes the
     * room between the title and the bottom bar, where its picture loads and shows whole.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void picturePreviewShowsThePicture() {
        Activity list = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE1));
        // below a resource uploaded by an earlier test, if any
        OnScreen.tapByFinger(list, "产品介绍图");
        Activity preview = OnScreen.open(MainThread.nextStarted(list));
        assertTrue(OnScreen.shows(preview, "产品介绍图"));
        ViewGroup document = preview.findViewById(R.id.dv_knowledge_file_preview);
        // Glide loads the picture once the view that it fills has a size
        assertTrue(MainThread.waitUntil(() -> picture(document) != null && picture(document).getDrawable() != null));
        ImageView picture = MainThread.call(() -> picture(document));
        assertTrue(Finger.settled(document) && Finger.whole(picture));
        Rect title = Finger.inSight(preview.findViewById(R.id.rl_knowledge_file_preview_title));
        Rect room = Finger.inSight(document);
        View bar = preview.findViewById(R.id.ll_knowledge_file_preview_bottom);
        assertTrue(room + " between " + title + " and the bar", room.top >= title.bottom && room.bottom <= Finger.inSight(bar).top);
        // the room takes the picture at the screen's width
        int[] size = MainThread.call(() -> new int[] {picture.getDrawable().getIntrinsicWidth(), picture.getDrawable().getIntrinsicHeight()});
        assertTrue(room.height() * size[0] >= room.width() * size[1]);
        // the back, 简介 and the bar's 点赞 and 评论 show whole, the bar at the screen's bottom
        View root = preview.getWindow().getDecorView();
        for (View shown : new View[] {preview.findViewById(R.id.iv_knowledge_file_preview_back), Seen.withText(root, "简介"), Seen.withText(root, "点赞"), Seen.withText(root, "评论")}) {
            assertTrue(String.valueOf(shown), Finger.whole(shown));
        }
        assertTrue(Finger.atBottom(bar));
    }

    /** The picture that the document view shows, null before it has one. */
    private static ImageView picture(ViewGroup document) {
        View content = document.getChildAt(0);
        return content instanceof ViewGroup && ((ViewGroup) content).getChildAt(0) instanceof ImageView
                ? (ImageView) ((ViewGroup) content).getChildAt(0) : null;
    }

    /** Whether the image view shows a picture, whole (its moved place may fall between points), over the list. */
    private static boolean showsOverTheList(View image) {
        Rect seen = Finger.inSight(image);
        Rect list = Finger.inSight(image.getRootView().findViewById(R.id.fl_resource_list_container));
        return seen != null && seen.width() >= image.getWidth() && seen.height() >= image.getHeight()
                && MainThread.call(((ImageView) image)::getDrawable) != null && list.contains(seen);
    }

    /** A resource's preview, opened from the knowledge base's list, once it shows the resource. */
    private static Activity preview(String name) {
        Activity list = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE1));
        // the list may load again while it shows: tap the row that stands once it does
        assertTrue(MainThread.waitUntil(() -> Taps.tap(list, name)));
        Activity preview = OnScreen.open(MainThread.nextStarted(list));
        assertTrue(OnScreen.shows(preview, name));
        return preview;
    }

    /** The rating dialog that the preview's score button opens. */
    private static Dialog scores(Activity preview) {
        MainThread.run(() -> preview.findViewById(R.id.ll_knowledge_file_preview_score).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() instanceof KnowledgePreviewScoresDialog));
        return MainThread.call(OnScreen::latestDialog);
    }

    /** A download price too big to be a number of points is refused with a word, and the screen stays. */
    @Test
    public void aPriceTooBigIsRefusedWithAWord() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "价目表.pdf");
        Files.write(file.toPath(), "%PDF-1.4 sample".getBytes("UTF-8"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeAddResourceActivity.class);
        intent.putExtra("isVideo", false);
        intent.putExtra("pageSource", "fromKnowledgeBaseListAc");
        intent.putExtra("file_path", file.getAbsolutePath());
        intent.putExtra("category", new CategoryEntity("kc1", "制度文件"));
        Activity add = OnScreen.open(intent);
        assertTrue(Taps.texts(add).toString(), OnScreen.shows(add, "价目表.pdf"));
        MainThread.run(() -> {
            ((EditText) add.findViewById(R.id.et_resource_name)).setText("价目表");
            ((EditText) add.findViewById(R.id.tv_price)).setText("30000000000");
            add.findViewById(R.id.tv_publish_resource).performClick();
        });
        assertEquals("请输入正确的价格", MainThread.call(ShadowToast::getTextOfLatestToast));
        assertFalse(add.isFinishing());
    }

    @Test
    public void uploadedResourceShowsInTheList() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "销售手册.pdf");
        Files.write(file.toPath(), "%PDF-1.4 sample".getBytes("UTF-8"));
        // as the list opens it once a file is picked, on the tab of category kc1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeAddResourceActivity.class);
        intent.putExtra("isVideo", false);
        intent.putExtra("pageSource", "fromKnowledgeBaseListAc");
        intent.putExtra("file_path", file.getAbsolutePath());
        intent.putExtra("category", new CategoryEntity("kc1", "制度文件"));
        Activity add = OnScreen.open(intent);
        assertTrue(Taps.texts(add).toString(), OnScreen.shows(add, "销售手册.pdf"));
        MainThread.run(() -> {
            ((EditText) add.findViewById(R.id.et_resource_name)).setText("销售手册");
            add.findViewById(R.id.tv_publish_resource).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> "知识上传成功".equals(ShadowToast.getTextOfLatestToast())));

        Activity list = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE1));
        assertTrue(Taps.texts(list).toString(), OnScreen.shows(list, "销售手册"));

        // published without an audit (as its reply said), my releases list it and demo's k3, neither waiting for one
        Activity releases = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_ASK_QUESTION_LIST));
        MainThread.run(() -> ((ViewPager) releases.findViewById(R.id.vp_focus_mine_release)).setCurrentItem(1, false));
        assertTrue(OnScreen.shows(releases, "销售手册"));
        assertTrue(OnScreen.shows(releases, "产品介绍图"));
        assertNull(MainThread.call(() -> OnScreen.find(releases.getWindow().getDecorView(), "待审核")));
    }
}
