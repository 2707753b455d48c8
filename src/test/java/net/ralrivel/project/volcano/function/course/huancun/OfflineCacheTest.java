package net.ralrivel.project.volcano.function.course.huancun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.entity.huancun.CommodityResourceEntity;
import net.ralrivel.project.corelib.huancun.CacheManager;
import net.ralrivel.project.corelib.huancun.DbOpenHelper;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;
import net.ralrivel.project.corelib.huancun.dao.CacheFileDao;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.course.view.CourseDetailCatalogActivity;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * The offline cache: the video, document and audio lessons of course c1 downloaded from its cache
 * catalogue into the SQLite cache, then listed in the download list and among the course's cached
 * lessons, where media play and a document opens in the document viewer; the next user to log in
 * sees none of the last user's cache.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {
    @Rule
    public final Settle settle = new Settle();

    private static final String[] LESSONS = {"1.1 什么是有效沟通", "1.2 沟通讲义", "2.1 倾听的技巧（音频）"};

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainThread.nextStarted(StartTest.login("demo", "123456"));
        // the cache database and its download queue are kept by the app for the whole run: start empty
        CacheManager.getInstance().deleteNoFinish();
        CacheManager.getInstance().delete(new CacheDao(RuntimeEnvironment.getApplication())
                .findCache(new String[] {"state"}, new String[] {String.valueOf(CacheEntity.CACHE_STATE_FINISH)}, "asc")
                .keySet().toArray(new String[0]));
    }

    @Test
    public void cachedLessonIsListedAndPlays() {
        Activity catalog = catalog();
        for (String lesson : LESSONS) {
            cache(catalog, lesson);
        }

        // as the mine tab opens the download list
        Activity list = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), CacheListActivity.class));
        assertTrue(Taps.texts(list).toString(), Taps.shows(list, "共3个资源"));
        assertTrue(Taps.tap(list, "高效沟通"));
        Activity lessons = OnScreen.open(MainThread.nextStarted(list));
        assertTrue(Taps.texts(lessons).toString(), Taps.shows(lessons, "2.1 倾听的技巧（音频）"));
        // each with its file's size in whole KB (the document's not 0B)
        assertEquals("1KB", size(lessons, "1.2 沟通讲义"));
        assertEquals("15KB", size(lessons, "2.1 倾听的技巧（音频）"));
        assertTrue(Taps.tap(lessons, "2.1 倾听的技巧（音频）"));
        Activity play = OnScreen.open(MainThread.nextStarted(lessons));
        assertTrue(Taps.texts(play).toString(), Taps.shows(play, "2.1 倾听的技巧（音频）"));
        // a document opens in the document viewer, from the cached file
        assertTrue(Taps.tap(lessons, "1.2 沟通讲义"));
        Intent doc = MainThread.nextStarted(lessons);
        assertEquals(IntentActionContants.INTENT_ACTION_DOC_VIEWER, doc.getAction());
        assertTrue(new File(doc.getStringExtra("filePath")).isFile());
        assertEquals(1, new File(doc.getStringExtra("filePath")).length() / 1024);
        assertTrue(Taps.shows(OnScreen.open(doc), "1.2 沟通讲义"));
    }

    @Test
    public void nextUserSeesNoneOfTheLastUsersCache() {
        cache(catalog(), "1.2 沟通讲义");
        Activity list = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), CacheListActivity.class));
        assertTrue(Taps.texts(list).toString(), Taps.shows(list, "共1个资源"));

        // 我的 > 设置 > 退出登录, confirmed; lisi logs in on the login screen and opens her download list
        Activity setting = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING));
        MainThread.run(() -> setting.findViewById(R.id.btn_setting_exit).performClick());
        MainThread.run(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick());
        SignedIn.as("lisi");
        Activity other = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), CacheListActivity.class));
        assertTrue(Taps.texts(other).toString(), MainThread.call(() -> other.findViewById(R.id.layout_no_data).isShown()));
        assertNull(Taps.texts(other).toString(), MainThread.call(() -> OnScreen.find(other.getWindow().getDecorView(), "高效沟通")));
    }

    /** A single-file course (时间管理, c2) offers its own document, which is cached as that document. */
    @Test
    public void singleFileCourseCachesItsOwnDocument() {
        Activity course = OnScreen.open(Seen.course("c2", "tt2"));
        View cache = course.findViewById(R.id.layout_course_detail_cache);
        assertTrue(MainThread.waitUntil(() -> cache.isShown() && ReflectionHelpers.getField(course, "mCourseDetailSummaryEntity") != null));
        MainThread.run(cache::performClick);
        cache(OnScreen.open(MainThread.nextStarted(course)), "时间管理讲义");

        Activity list = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), CacheListActivity.class));
        assertTrue(Taps.shows(list, "时间管理") && Taps.tap(list, "时间管理"));
        Activity lessons = OnScreen.open(MainThread.nextStarted(list));
        assertTrue(Taps.shows(lessons, "时间管理讲义"));
        assertEquals("1KB", size(lessons, "时间管理讲义"));
    }

    /** On a phone, 高效沟通 > 缓存 shows its chapters and lessons in its room; a finger on 1.2 caches it for 我的下载. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void aFingerOnALessonOfTheCourseCachesIt() {
        Activity course = OnScreen.open(Seen.course("c1", "tt1"));
        View entry = course.findViewById(R.id.layout_course_detail_cache);
        assertTrue(MainThread.waitUntil(() -> entry.isShown() && ReflectionHelpers.getField(course, "mCourseDetailSummaryEntity") != null));
        Finger.tap(entry);
        Activity catalog = OnScreen.open(MainThread.nextStarted(course));
        assertTrue(Taps.shows(catalog, "1.2 沟通讲义") && Finger.settled(catalog.getWindow().getDecorView()));
        for (String text : new String[] {"第一章 沟通基础", "1.1 什么是有效沟通", "1.2 沟通讲义"}) {
            assertTrue(text, Finger.whole(MainThread.call(() -> OnScreen.find(catalog.getWindow().getDecorView(), text))));
        }
        Finger.tap(MainThread.call(() -> (View) OnScreen.find(catalog.getWindow().getDecorView(), "1.2 沟通讲义").getParent()));
        cached(catalog, "1.2 沟通讲义");

        Activity list = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), CacheListActivity.class));
        assertTrue(Taps.shows(list, "高效沟通") && Taps.tap(list, "高效沟通"));
        assertTrue(Taps.shows(OnScreen.open(MainThread.nextStarted(list)), "1.2 沟通讲义"));
    }

    /** Once cached, the course's audio lesson plays from its cached file, not from the server. */
    @Test
    public void cachedAudioPlaysFromTheCache() {
        cache(catalog(), "2.1 倾听的技巧（音频）");
        Activity course = OnScreen.open(Seen.course("c1", "tt1"));
        assertTrue(Taps.texts(course).toString(), OnScreen.shows(course, "1.1 什么是有效沟通"));
        OnScreen.tap(course, "第二章 倾听与反馈");
        OnScreen.tap(course, "2.1 倾听的技巧（音频）");
        assertTrue(MainThread.waitUntil(() -> String.valueOf((Object) ReflectionHelpers.getField(course, "mVideoSourseUrl")).endsWith("/sample.mp3")));
        assertTrue(String.valueOf((Object) ReflectionHelpers.getField(course, "mVideoSourseUrl")).startsWith("file://"));
    }

    /** 编辑 > 全选 > 取消 in the download list clears the selection, so the next 编辑 offers 全选 again. */
    @Test
    public void leavingEditModeResetsSelectAll() {
        cache(catalog(), "1.2 沟通讲义");
        Activity list = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), CacheListActivity.class));
        assertTrue(Taps.texts(list).toString(), Taps.shows(list, "共1个资源"));
        View edit = ReflectionHelpers.getField(list, "mLayoutHeaderRight");
        TextView selectAll = list.findViewById(R.id.btn_select_all);
        MainThread.run(edit::performClick);
        MainThread.run(selectAll::performClick);
        assertEquals("取消全选", MainThread.call(() -> selectAll.getText().toString()));
        MainThread.run(edit::performClick);
        MainThread.run(edit::performClick);
        assertEquals("全选", MainThread.call(() -> selectAll.getText().toString()));
    }

    /** A cached file's record deleted while another reads the cache database through its handle leaves that handle open. */
    @Test
    public void deletingACachedFileLeavesTheSharedDatabaseOpen() {
        CommodityResourceEntity file = new CommodityResourceEntity();
        file.setResourceUrl(StubServer.start().getBaseUrl() + "/files/sample.pdf");
        CacheFileDao files = new CacheFileDao();
        files.insertData(file);
        SQLiteDatabase shared = DbOpenHelper.getInstance().getReadableDatabase();
        files.delete(file.getResourceUrl());
        try (Cursor rows = shared.query(CacheFileDao.STUDY_FILE_TABLE_NAME, null, CacheFileDao.FILE_URL + " = ?",
                new String[] {file.getResourceUrl()}, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }

    /** The cache catalogue of course c1, as the course detail's cache entry opens it. */
    private static Activity catalog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailCatalogActivity.class);
        intent.putExtra("trainId", "tr1");
        intent.putExtra("trainTaskId", "tt1");
        intent.putExtra("projectId", "p1");
        intent.putExtra("subjectName", "高效沟通");
        intent.putExtra("coverUrl", StubServer.start().getBaseUrl() + "/files/sample.png");
        intent.putExtra("courseId", "c1");
        Activity catalog = OnScreen.open(intent);
        assertTrue(Taps.texts(catalog).toString(), Taps.shows(catalog, "1.2 沟通讲义"));
        return catalog;
    }

    /** Taps the lesson and waits until its row shows the downloaded icon, once its file (the video's playlist and parts) is cached. */
    private static void cache(Activity catalog, String lesson) {
        assertTrue(lesson, Taps.shows(catalog, lesson) && Taps.tap(catalog, lesson));
        cached(catalog, lesson);
    }

    /** Waits until the lesson's row shows the downloaded icon. */
    private static void cached(Activity catalog, String lesson) {
        Drawable.ConstantState finished = MainThread.call(() -> ContextCompat.getDrawable(catalog, R.mipmap.res_app_cache_download_finish).getConstantState());
        ImageView state = MainThread.call(() -> ((View) OnScreen.find(catalog.getWindow().getDecorView(), lesson).getParent())
                .findViewById(R.id.iv_study_over));
        assertTrue(lesson, MainThread.waitUntil(() -> state.getVisibility() == View.VISIBLE && state.getBackground() != null
                && finished.equals(state.getBackground().getConstantState())));
    }

    /** The size that the list of cached lessons shows beside the lesson. */
    private static String size(Activity lessons, String lesson) {
        return MainThread.call(() -> ((TextView) ((View) OnScreen.find(lessons.getWindow().getDecorView(), lesson).getParent())
                .findViewById(android.R.id.text2)).getText().toString());
    }
}
