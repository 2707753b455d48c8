/*
 * Stores and reads CommodityResourceEntity records as rows of the studyFile SQLite table, getting
 * the database from the DbOpenHelper singleton on every call, so the class keeps no state of its
 * own. Rows are found by resource URL: update, delete, isExist, queryData and resetData all select
 * with resourceUrl = ?, while queryAllData returns every row. insertData does not look for an
 * existing row, and isExist is the method that answers that question by URL. Entity fields map one
 * to one onto the column constants, and reads use the same constants that writes use.
 */
package net.ralrivel.project.corelib.huancun.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.entity.huancun.CommodityResourceEntity;
import net.ralrivel.project.corelib.huancun.DbOpenHelper;

/**
 * <p>文件描述：缓存到数据库文件信息的封装<p>
 *
 * @note 缓存到数据库文件信息的封装
 */
public class CacheFileDao extends BaseDao {
    //表名
    public static final String STUDY_FILE_TABLE_NAME = "studyFile";
    /**
     * Column names of the studyFile table; each one is paired with one entity getter on write and
     * one setter on read.
     */
    public static final String FILE_ID = "resourceId";
    public static final String FILE_NAME = "resourceName";
    public static final String FILE_URL = "resourceUrl";
    public static final String FILE_FORMAT = "resourceFormat";
    public static final String FILE_SIZE = "resourceSize";
    /**
     * length, finished and status are written from int getters and read back with getInt; the
     * other columns are read as strings.
     */
    public static final String FILE_LENGTH = "length";
    public static final String FILE_FINISHED = "finished";
    public static final String FILE_STATUS = "status";

    /**
     * 插入数据
     *
     * @note 插入数据
     */
    public void insertData(CommodityResourceEntity fileInfo) {

        SQLiteDatabase sqLiteDatabase = DbOpenHelper.getInstance().getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put(FILE_ID, fileInfo.getResourceId());
        values.put(FILE_NAME, fileInfo.getResourceName());
        values.put(FILE_URL, fileInfo.getResourceUrl());
        values.put(FILE_FORMAT, fileInfo.getResourceFormat());
        values.put(FILE_SIZE, fileInfo.getResourceSize());
        values.put(FILE_LENGTH, fileInfo.getLength());
        values.put(FILE_FINISHED, fileInfo.getFinished());
        values.put(FILE_STATUS, fileInfo.getStatus());
        // All eight columns are always put, so the values are never empty and the null column hack
        // argument is not needed; the returned row id (or -1 on error) is not used.
        sqLiteDatabase.insert(STUDY_FILE_TABLE_NAME, null, values);
    }

    /**
     * 修改数据
     *
     * @note 修改数据
     */
    public void updateData(CommodityResourceEntity fileInfo) {

        SQLiteDatabase sqLiteDatabase = DbOpenHelper.getInstance().getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put(FILE_ID, fileInfo.getResourceId());
        values.put(FILE_NAME, fileInfo.getResourceName());
        values.put(FILE_URL, fileInfo.getResourceUrl());
        values.put(FILE_FORMAT, fileInfo.getResourceFormat());
        values.put(FILE_SIZE, fileInfo.getResourceSize());
        values.put(FILE_LENGTH, fileInfo.getLength());
        values.put(FILE_FINISHED, fileInfo.getFinished());
        values.put(FILE_STATUS, fileInfo.getStatus());
        // Every row whose URL equals the entity's URL has all eight columns overwritten, including
        // the URL with its own value; when no row matches, nothing is written and no row is
        // created.
        sqLiteDatabase.update(STUDY_FILE_TABLE_NAME, values, FILE_URL + " = ?", new String[] {fileInfo.getResourceUrl()});

    }

    /**
     * 查询所有数据
     *
     * @return allData
     * @note 查询所有数据
     */
    public static List<CommodityResourceEntity> queryAllData() {
        SQLiteDatabase sqLiteDatabase = DbOpenHelper.getInstance().getReadableDatabase();

        CommodityResourceEntity fileInfo;
        // Passing null for columns, selection and ordering selects every column of every row in
        // the table.
        Cursor c = sqLiteDatabase
            .query(STUDY_FILE_TABLE_NAME, null, null, null, null, null, null, null);
        List<CommodityResourceEntity> list = new ArrayList<>();
        if (c != null) {
            while (c.moveToNext()) {
                fileInfo = new CommodityResourceEntity();
                // Columns are looked up by name on each row, so the index comes from the same
                // constants used when writing.
                String fileId = c.getString(c.getColumnIndex(FILE_ID));
                String fileName = c.getString(c.getColumnIndex(FILE_NAME));
                String fileUrl = c.getString(c.getColumnIndex(FILE_URL));
                String fileFormat = c.getString(c.getColumnIndex(FILE_FORMAT));
                String fileSize = c.getString(c.getColumnIndex(FILE_SIZE));
                int fileLength = c.getInt(c.getColumnIndex(FILE_LENGTH));
                int fileFinished = c.getInt(c.getColumnIndex(FILE_FINISHED));
                int fileStatus = c.getInt(c.getColumnIndex(FILE_STATUS));
                fileInfo.setResourceId(fileId);
                fileInfo.setResourceName(fileName);
                fileInfo.setResourceUrl(fileUrl);
                fileInfo.setResourceFormat(fileFormat);
                fileInfo.setResourceSize(fileSize);
                fileInfo.setLength(fileLength);
                fileInfo.setFinished(fileFinished);
                fileInfo.setStatus(fileStatus);
                list.add(fileInfo);
            }
            // The cursor is closed only after all rows are read; an empty table yields an empty
            // list, never null.
            c.close();
        }
        return list;
    }

    /**
     * 删除数据
     *
     * @note 删除数据
     */
    public void delete(String fileUrl) {
        SQLiteDatabase sqLiteDatabase = DbOpenHelper.getInstance().getReadableDatabase();

        Cursor cursor = sqLiteDatabase
            .query(STUDY_FILE_TABLE_NAME, null, FILE_URL + " = ?", new String[] { fileUrl }, null, null, null, null);
        // The cursor is only checked for null and never read, so the delete runs even when no row
        // matches, and in that case it removes nothing.
        if (cursor != null) {
            sqLiteDatabase.delete(STUDY_FILE_TABLE_NAME, FILE_URL + " = ?", new String[] { fileUrl });
            cursor.close();
        }
    }

    /**
     * 查看数据库中是否有数据
     *
     * @note 查看数据库中是否有数据
     */
    public boolean isExist(CommodityResourceEntity fileInfo) {
        SQLiteDatabase sqLiteDatabase = DbOpenHelper.getInstance().getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(STUDY_FILE_TABLE_NAME, null, FILE_URL + " = ?",
            new String[] { fileInfo.getResourceUrl() }, null, null, null, null);
        // True only when at least one row has the entity's URL; the cursor is closed before the
        // result is returned.
        boolean moveToNext = cursor.moveToNext();
        cursor.close();
        return moveToNext;
    }

    /**
     * 查询数据
     *
     * @note 查询数据
     */
    public CommodityResourceEntity queryData(String fileUrl) {
        SQLiteDatabase sqLiteDatabase = DbOpenHelper.getInstance().getReadableDatabase();

        Cursor c = sqLiteDatabase
            .query(STUDY_FILE_TABLE_NAME, null, FILE_URL + " = ?", new String[] { fileUrl }, null, null, null, null);
        // A new entity is created before the query, so a URL with no row returns an entity with
        // unset fields, not null.
        CommodityResourceEntity fileInfo = new CommodityResourceEntity();
        if (c != null) {
            // If several rows share the URL, each pass overwrites the same entity, so the last row
            // read wins.
            while (c.moveToNext()) {
                String fileId = c.getString(c.getColumnIndex(FILE_ID));
                String fileName = c.getString(c.getColumnIndex(FILE_NAME));
                String fileFormat = c.getString(c.getColumnIndex(FILE_FORMAT));
                String fileSize = c.getString(c.getColumnIndex(FILE_SIZE));
                int fileLength = c.getInt(c.getColumnIndex(FILE_LENGTH));
                int fileFinished = c.getInt(c.getColumnIndex(FILE_FINISHED));
                int fileStatus = c.getInt(c.getColumnIndex(FILE_STATUS));
                fileInfo.setResourceId(fileId);
                fileInfo.setResourceName(fileName);
                // The URL comes from the argument, not from the cursor; for any matched row the
                // two are equal.
                fileInfo.setResourceUrl(fileUrl);
                fileInfo.setResourceFormat(fileFormat);
                fileInfo.setResourceSize(fileSize);
                fileInfo.setLength(fileLength);
                fileInfo.setFinished(fileFinished);
                fileInfo.setStatus(fileStatus);
            }
            c.close();
        }
        return fileInfo;
    }

    /**
     * 初始化（清空）任务
     *
     * @note 初始化（清空）任务
     */
    public void resetData(String fileUrl) {
        SQLiteDatabase sqLiteDatabase = DbOpenHelper.getInstance().getReadableDatabase();

        ContentValues values = new ContentValues();
        // Only the progress columns are zeroed; id, name, URL, format and size are kept, so a row
        // with length 5000, finished 40 and status 1 becomes 0, 0 and 0.
        values.put(FILE_FINISHED, 0);
        values.put(FILE_LENGTH, 0);
        values.put(FILE_STATUS, 0);
        sqLiteDatabase.update(STUDY_FILE_TABLE_NAME, values, FILE_URL + " = ?", new String[] { fileUrl });

    }
}
