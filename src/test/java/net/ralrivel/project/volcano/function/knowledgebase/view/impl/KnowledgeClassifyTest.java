package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.lang.reflect.Field;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.permissions.PermissionActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tv.danmaku.ijk.media.player.media.IjkPlayer;

/**
 * The knowledge base's categories (the user's tabs, the category picker and its classified list),
 * its search, the audio preview and adding a category to the tabs (server stand-in: resources
 * k1..k4 in categories kc1 "制度文件" and kc2 "学习资料").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KnowledgeClassifyTest {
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

    /** The knowledge base as the home page opens it. */
    private static Activity openList() {
        Activity list = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE1));
        assertTrue(Taps.texts(list).toString(), OnScreen.shows(list, "员工手册（2024版）"));
        // the user's own categories come as tabs in a reply of their own; the add screen gets them from here
        assertTrue(MainThread.waitUntil(() -> Seen.row((RecyclerView) list.findViewById(R.id.rc_knowledge_base_menu_list), "制度文件") != null));
        shadowOf(list).clearNextStartedActivities();
        return list;
    }

    private static void tapRow(Activity activity, int listId, String text) {
        assertTrue(text + " in " + Seen.texts(activity), MainThread.waitUntil(() -> Seen.row((RecyclerView) activity.findViewById(listId), text) != null));
        View row = Seen.row((RecyclerView) activity.findViewById(listId), text);
        MainThread.run(row::performClick);
    }

    @Test
    public void categoriesNarrowTheListAndSearchFindsByName() {
        Activity list = openList();
        assertTrue(Seen.waitFor(list, "新人学习指南"));
        // a tab of the user's categories
        tapRow(list, R.id.rc_knowledge_base_menu_list, "制度文件");
        assertTrue(MainThread.waitUntil(() -> !Seen.texts(list).contains("新人学习指南") && Seen.texts(list).contains("员工手册（2024版）")));

        // the category picker, then the classified list of the chosen category
        MainThread.run(() -> list.findViewById(R.id.ll_knowledge_base_more).performClick());
        Activity picker = OnScreen.open(MainThread.nextStarted(list));
        assertTrue(Seen.waitFor(picker, "知识分类"));
        tapRow(picker, R.id.rv_course_category_main_list, "学习资料");
        MainThread.run(() -> picker.findViewById(R.id.main_menu_click_button).performClick());
        Intent classify = MainThread.nextStarted(picker);
        assertEquals(IntentActionContants.INTENT_ACTION_KNOWLEDGE_CLASSIFY_LIST1, classify.getAction());
        Activity classified = OnScreen.open(classify);
        assertTrue(Seen.texts(classified), Seen.waitFor(classified, "新人学习指南"));
        assertFalse(Seen.texts(classified).contains("员工手册（2024版）"));

        // the search box
        MainThread.run(() -> list.findViewById(R.id.ll_knowledge_base_search).performClick());
        Activity search = OnScreen.open(MainThread.nextStarted(list));
        search(search, "沟通");
        assertTrue(Seen.texts(search), Seen.waitFor(search, "高效沟通音频课"));
        assertFalse(Seen.texts(search).contains("员工手册（2024版）"));
        // a search with no hits takes the place of the earlier results
        search(search, "区块链");
        assertTrue(Seen.texts(search), Seen.waitFor(search, "没有搜索到知识"));
        assertFalse(Seen.texts(search).contains("高效沟通音频课"));
    }

    private static void search(Activity search, String word) {
        MainThread.run(() -> {
            EditText box = search.findViewById(R.id.et_knowledge_base_search_result_search);
            box.setText(word);
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        });
    }

    /**
     * On a phone, a finger on 高效沟通音频课 in the list opens its preview, which plays with its middle
     * button showing the picture that it shows while playing; a finger on it pauses and shows the
     * other picture, one more plays on and shows the first again. The back and forward buttons
     * each show a picture of their own.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void audioResourcePlaysAndPausesByItsButtonInItsPreview() {
        String url = StubServer.start().getBaseUrl() + "/files/sample.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity list = openList();
        // below a resource uploaded by an earlier test, if any
        OnScreen.tapByFinger(list, "高效沟通音频课");
        Intent open = MainThread.nextStarted(list);
        assertEquals(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW, open.getAction());
        Activity preview = OnScreen.open(open);
        assertTrue(Taps.texts(preview).toString(), OnScreen.shows(preview, "高效沟通音频课"));

        assertTrue(MainThread.waitUntil(() -> player(preview) != null && player(preview).isPlaying()));
        ImageView play = preview.findViewById(R.id.play_button_iv);
        assertTrue(Finger.settled(preview.getWindow().getDecorView()) && Finger.whole(play));
        assertEquals(R.mipmap.res_app_knowledge_mp3_play_bg, picture(play));
        Finger.tap(play);
        assertFalse(MainThread.call(() -> player(preview).isPlaying()));
        assertEquals(R.mipmap.res_app_knowledge_mp3_play_bg1, picture(play));
        Finger.tap(play);
        assertTrue(MainThread.call(() -> player(preview).isPlaying()));
        assertEquals(R.mipmap.res_app_knowledge_mp3_play_bg, picture(play));

        // back 15 s and forward 15 s: whole, each in a colour of its own
        ImageView back = preview.findViewById(R.id.iv_back_play);
        ImageView front = preview.findViewById(R.id.iv_front_play);
        assertTrue(Finger.whole(back) && Finger.whole(front));
        int[] colours = MainThread.call(() -> new int[] {((GradientDrawable) back.getDrawable()).getColor().getDefaultColor(),
                ((GradientDrawable) front.getDrawable()).getColor().getDefaultColor()});
        assertNotEquals(colours[0], colours[1]);
    }

    /**
     * With the storage and phone permissions refused on the permission screen, the audio preview
     * still loads its resource, which needs neither.
     */
    @Test
    public void audioPreviewLoadsWithThePermissionsRefused() {
        String url = StubServer.start().getBaseUrl() + "/files/sample.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        Intent open = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW);
        open.putExtra("resourceId", "k2");
        Activity preview = OnScreen.open(open);
        Intent ask = MainThread.nextStarted(preview);
        Activity asking = MainThread.call(() -> Robolectric.buildActivity(PermissionActivity.class, ask).setup().get());
        MainThread.run(() -> asking.onRequestPermissionsResult(0x8001, permissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        assertTrue(Taps.texts(preview).toString(), OnScreen.shows(preview, "高效沟通音频课"));
    }

    /** The resource that the button's background was made from, 0 with none. */
    private static int picture(ImageView button) {
        return MainThread.call(() -> button.getBackground() == null ? 0 : shadowOf(button.getBackground()).getCreatedFromResId());
    }

    /** The preview's player (it shows no state of its own but the play button's picture). */
    private static IjkPlayer player(Activity preview) {
        try {
            Field field = KnowledgeMp3PreviewActivity.class.getDeclaredField("mPlayer");
            field.setAccessible(true);
            return (IjkPlayer) field.get(preview);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void addedCategoryShowsAsATab() {
        Activity list = openList();
        MainThread.run(() -> list.findViewById(R.id.rl_knowledge_base_menu_add).performClick());
        Activity add = OnScreen.open(MainThread.nextStarted(list));
        // it opens for editing: the other categories show with a "＋" to add them
        assertTrue(Seen.waitFor(add, "完成"));
        assertTrue(Seen.waitFor(add, "制度文件")); // the user's own, kept when the screen saves
        tapRow(add, R.id.rv_knowledge_add_classify_other, "＋学习资料");
        MainThread.run(() -> add.findViewById(R.id.tv_knowledge_add_classify_finished).performClick());
        assertTrue(MainThread.waitUntil(add::isFinishing));

        // the list asks for the tabs again when it shows
        Activity again = openList();
        RecyclerView tabs = again.findViewById(R.id.rc_knowledge_base_menu_list);
        assertTrue(Seen.texts(tabs), MainThread.waitUntil(() -> Seen.row(tabs, "学习资料") != null));
    }
}
