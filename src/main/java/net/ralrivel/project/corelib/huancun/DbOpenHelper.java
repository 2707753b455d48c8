/*
 * Opens a SQLite database whose file is named after the logged-in user's id, so each user has
 * separate cache tables. Creation makes the cache, cache_ts and studyFile tables. The name is
 * fixed when the helper is built, so after a user change reInit or closeDB has to run before
 * getInstance points at the right file. onUpgrade drops the cache and cache_ts tables and rebuilds
 * them. upgrade and addColumn hold logic for stepwise schema changes.
 */
package net.ralrivel.project.corelib.huancun;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.widget.loop.StringUtil;

/**
 * SQlite数据库创建
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    // SQL
    // 数据库版本
    private static final int DATABASE_VERSION = 1;

    // 缓存课程表
    private static final String CACHE_SUBJECT = "CREATE TABLE IF NOT EXISTS cache (id TEXT PRIMARY KEY, name TEXT, subject_id TEXT, subject_name TEXT, video_count INT, download_url TEXT, file_path TEXT, "
            + "file_name TEXT, file_size LONG, download_file_num INTEGER, download_file_name TEXT, download_file_finish_size DOUBLE, state INTEGER, img_url TEXT, are_key TEXT, create_time DATETIME, "
            + "resource_id TEXT, course_projectid TEXT, course_trainid TEXT, course_traintaskid TEXT, resource_type TEXT) ";

    // cache_ts 表
    private static final String CACHE_TS = "CREATE TABLE IF NOT EXISTS cache_ts  (" + "id TEXT, file_url TEXT, no INTEGER, file_size LONG, file_name TEXT,"
            + " create_time DATETIME) ";

    /**
     * A separate table that onUpgrade does not drop, so its rows survive a version change.
     */
    private static final String STUDY_FILE_DB = "CREATE TABLE IF NOT EXISTS studyFile  (resourceId TEXT, resourceName TEXT, resourceUrl TEXT, resourceFormat TEXT, resourceSize TEXT, length INTEGER, finished INTEGER, status INTEGER )";

    private static DbOpenHelper instance;

    /**
     * The database name is computed once, here, from whichever user is logged in at construction
     * time.
     */
    private DbOpenHelper(Context context) {
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
    }

    /**
     * The singleton is lazily built on the application context.
     */
    public static DbOpenHelper getInstance() {
        if (instance == null) {
            instance = new DbOpenHelper(VolcanoApplication.getInstance());
        }
        return instance;
    }

    /**
     * This closes the old helper's open database and swaps in a new instance.
     */
    public void reInit() {
        // The old helper's database is closed before the new instance replaces it, so the previous
        // user's file is not left open.
        if (instance != null) {
            instance.close();
        }
        instance = new DbOpenHelper(VolcanoApplication.getInstance());
    }

    // 按当前登录用户的id生成数据库名
    private static String getUserDatabaseName() {
        String dbName = "";
        // A user id of 42 gives the file name "42.db". No current user, or an empty id, falls back
        // to the shared "temp.db".
        if (UserManager.getInstance().getCurrentUser() != null && !StringUtil.isEmpty(UserManager.getInstance().getCurrentUser().getId())) {
            dbName = UserManager.getInstance().getCurrentUser().getId() + ".db";
        } else {
            dbName = "temp.db";
        }
        Log.i("getUserDatabaseName", "dbName=" + dbName);
        return dbName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        System.out.println("createTables, dbName:" + db.toString());
        Log.i("createTables", "dbName:" + db.toString());
        db.execSQL(CACHE_SUBJECT);
        db.execSQL(CACHE_TS);
        db.execSQL(STUDY_FILE_DB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("dbOpenHelper", "onUpgrade: dbName:" + db.toString() + "oldVersion=" + oldVersion + "; newVersion=" + newVersion);
        // The cache rows are discarded and not migrated. studyFile keeps its data because
        // createTables uses CREATE TABLE IF NOT EXISTS.
        db.execSQL("DROP TABLE IF EXISTS cache");
        db.execSQL("DROP TABLE IF EXISTS cache_ts");
        createTables(db);
    }

    private void upgrade(SQLiteDatabase db, int version, int newVersion) {
        if (version == newVersion) return;

        // Runs the scripts for each version after the old one, up to and including the new one.
        // Going from 5 to 7 checks 6 and 7, and only 6 has an entry, so the ALTER runs once. If
        // version is above newVersion, nothing runs.
        for (int idx = version + 1; idx <= newVersion; ++idx) {
            String[] updateArray = findUpdateSqlMapper().get(idx);
            if (updateArray == null || updateArray.length == 0) {
                continue;
            }

            for (String sql : updateArray) {
                db.execSQL(sql);
            }
        }
    }

    // 描述各个版本的数据库改动
    private Map<Integer, String[]> findUpdateSqlMapper() {
        Map<Integer, String[]> sqlMapper = new HashMap<Integer, String[]>();
        // Keys are target versions, and each value is the list of statements to run on reaching
        // that version.
        sqlMapper.put(6, new String[] { "ALTER TABLE cache ADD COLUMN resource_id TEXT " });
        return sqlMapper;
    }

    // 关闭数据库并清除单例
    public void closeDB() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the singleton makes the next getInstance build a fresh helper with the
            // current user's database name.
            instance = null;
        }

    }

    /**
     * 给数据库添加列(几列) 注意：暂时都设置成“ ”,不可为NULL
     * 
     * @param db
     *            SQLiteDatabase对象
     * @param newColumnArr
     *            字符串数组格式{"column1","column2",... }
     * @param oldTableName
     *            添加列的表名
     */
    private void addColumn(SQLiteDatabase db, String[] newColumnArr, String oldTableName) {
        if (db == null || newColumnArr == null || newColumnArr.length < 1 || TextUtils.isEmpty(oldTableName)) {
            return;
        }
        // The query is used only to read the existing column names.
        Cursor cursor = db.rawQuery("select * from " + oldTableName, null);
        if (cursor == null) {
            return;
        }
        String[] oldColumnNames = cursor.getColumnNames();

        // The old table is renamed, a new table is created under the original name, the rows are
        // copied across, and the renamed copy is then dropped.
        String tempTableName = "_temp_" + oldTableName;
        String sql_rename = "alter table " + oldTableName + " rename to " + tempTableName;
        db.execSQL(sql_rename);
        // 创建新表
        if (oldColumnNames.length < 1) {
            return;
        }
        StringBuffer createNewTableStr = new StringBuffer();
        createNewTableStr.append("create table if not exists " + oldTableName + "(");
        // The first old column becomes an integer autoincrement primary key, and the rest stay
        // untyped. Old columns (a,b) plus new {c,d} give "create table if not exists T(a integer
        // primary key autoincrement,b,c,d)".
        for (int i = 0; i < oldColumnNames.length; i++) {
            if (i == 0) {
                createNewTableStr.append(oldColumnNames[i] + " integer primary key autoincrement,");
            } else {
                createNewTableStr.append(oldColumnNames[i] + ",");
            }
        }
        for (int i = 0; i < newColumnArr.length; i++) {
            if (i == newColumnArr.length - 1) {
                createNewTableStr.append(newColumnArr[i] + ")");
            } else {
                createNewTableStr.append(newColumnArr[i] + ",");
            }
        }
        db.execSQL(createNewTableStr.toString());
        // 复制数据到新的表
        StringBuffer copySQLStr = new StringBuffer();
        // The copy relies on the old column order. For two new columns this builds "insert into T
        // select *,' ',' ' from _temp_T", which fills each new column with a single space.
        copySQLStr.append("insert into " + oldTableName + " select *,");
        for (int i = 0; i < newColumnArr.length; i++) {
            if (i == newColumnArr.length - 1) {
                copySQLStr.append("' ' from " + tempTableName);
            } else {
                copySQLStr.append("' ',");
            }
        }

        db.execSQL(copySQLStr.toString());
        db.execSQL("drop table " + tempTableName);
        cursor.close();

    }

}
