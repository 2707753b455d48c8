/*
 * Stores and reads download-cache records in a local SQLite database. Each resource has one row in
 * the cache table and any number of numbered segment rows in the cache_ts table; the two are
 * linked by the shared id column. Every method fetches the database from the DbOpenHelper
 * singleton and acts only while it reports open. Writers replace a resource row and then clear and
 * rewrite its segments. Readers build CacheEntity objects from cursors, attach segment lists in
 * some methods, and group rows by subject into CacheGroupEntity summaries. State 4 is treated as
 * finished, and every method except the count query synchronizes on the instance.
 */
package net.ralrivel.project.corelib.huancun.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheGroupEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheTsEntity;
import net.ralrivel.project.corelib.huancun.DbOpenHelper;
import net.ralrivel.project.corelib.huancun.util.DateUtils;
import net.ralrivel.project.corelib.widget.loop.StringUtil;

/**
 * 描述:缓存数据库访问
 */
public class CacheDao extends BaseDao {

    /**
     * Both constructors have empty bodies, and the Context argument is not kept in any field. Each
     * method gets its database from DbOpenHelper.getInstance() at call time, so either constructor
     * yields a DAO that behaves the same way.
     */
    public CacheDao(Context context){

    }

    /**
     * The no-argument form behaves the same as the Context form, because neither stores anything.
     */
    public CacheDao(){

    }

    /**
     * 保存缓存
     *
     * @param entity
     * @throws Exception
     */
    public synchronized void save(CacheEntity entity) throws Exception {
        // The database is fetched again on every call and never cached in a field. The
        // synchronized modifier means that save, the deletes, the updates and the finders on one
        // instance never interleave. Other instances of this class do not share that lock.
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        // A single ContentValues holds every column of the resource row, keyed by the column
        // constants below. Renaming a constant changes which column receives the value. Putting
        // the same key twice keeps only the last value.
        ContentValues contentValues = new ContentValues();
        // 图书ID
        contentValues.put(COLUMN_SUBJECT_ID, entity.getSubjectId());
        // 图书名称
        contentValues.put(COLUMN_SUBJECT_NAME, entity.getSubjectName());
        // 图书图片地址
        contentValues.put(COLUMN_IMG_URL, entity.getImgUrl());
        // 资源ID(有ts的是视频和pdf,没ts的是文章)
        contentValues.put(COLUMN_ID, entity.getId());
        // 资源名称
        contentValues.put(COLUMN_NAME, entity.getName());
        // 总共多少集
        contentValues.put(COLUMN_VIDEO_COUNT, entity.getVideoCount());
        // 下载地址
        contentValues.put(COLUMN_DOWN_URL, entity.getDownloadUrl());
        // 文件保存路径
        contentValues.put(COLUMN_FILE_PATH, entity.getFilePath());
        // 文件名
        contentValues.put(COLUMN_FILE_NAME, entity.getFileName());
        // 文件大小
        contentValues.put(COLUMN_FILE_SIZE, entity.getFileSize());
        // 已经下载到第几集了
        contentValues.put(COLUMN_DOWNLOAD_FILE_NUM, entity.getDownloadFileNum());
        // 当前开始下载到第几集的文件名
        contentValues.put(COLUMN_DOWNLOAD_FILE_NAME, entity.getDownloadFileName());
        // 当前文件已经下载的值
        contentValues.put(COLUMN_DOWNLOAD_FILE_FINISH_SIZE, entity.getDownloadFileFinishSize());
        // 状态
        contentValues.put(COLUMN_STATE, entity.getState());
        // aes解密字符串
        contentValues.put(COLUMN_AES_KEY, entity.getAesKey());
        //图书封面地址
        contentValues.put(COLUMN_IMG_URL, entity.getImgUrl());
        //缓存创建时间
        contentValues.put(COLUMN_CREATE_TIME, DateUtils.date2String(DateUtils.YMDHMS_24HOUR_DATE_FORMAT_S, new Date()));        // 资源ID
        contentValues.put(COLUMN_RESOURCE_ID, entity.getResourceId());
        // 资源类型
        contentValues.put(COLUMN_RESOURCE_TYPE, entity.getResourceType());
        // 项目ID
        contentValues.put(COLUMN_COURSE_PROJECTID, entity.getProjectId());
        // 培训ID
        contentValues.put(COLUMN_COURSE_TRAINID, entity.getTrainId());
        // 培训任务ID
        contentValues.put(COLUMN_COURSE_TRAINTASKID, entity.getTrainTaskId());

        // Logs the resource id under the tag cache_dao each time an entity is saved.
        Log.i("cache_dao","save: -----------"+entity.getResourceId());

        // 保存
        if (db.isOpen()) {
            // replace inserts the row. If the insert collides with an existing row on a unique
            // key, SQLite deletes the old row first. Because create_time is stamped with the
            // current time just above, saving an existing resource again moves it within every
            // create_time ordering used by the finders.
            db.replace(CACHE_TABLE_NAME, null, contentValues);
        }
        // The segment list comes from the entity. A null list and an empty list both skip the
        // insert loop below.
        List<CacheTsEntity> tsList = entity.getTsList();

        // 先清空TS列表
        deleteTs(entity.getId());
        // The deleteTs call just above has already removed every earlier segment row for this id.
        // Saving an entity with no segments therefore leaves none stored. The call re-enters this
        // object's monitor, which Java allows because intrinsic locks are reentrant.
        ContentValues contentTsValues = new ContentValues();
        // Example: a list of three segments numbered 1, 2 and 3 produces three replace calls on
        // cache_ts. Each row carries the resource id, so the finders can load the segments with id
        // = ?.
        if (tsList != null && !tsList.isEmpty()) {
            int size = tsList.size();
            for (int j = 0; j < size; j++) {
                CacheTsEntity tsEntity = tsList.get(j);
                // The same ContentValues is reused on every pass. All five keys are overwritten
                // each time, so no value carries over from the previous segment.
                contentTsValues.put(COLUMN_ID, tsEntity.getId());
                contentTsValues.put(COLUMN_TS_NUM, tsEntity.getNum());
                contentTsValues.put(COLUMN_TS_FILE_URL, tsEntity.getFileUrl());
                contentTsValues.put(COLUMN_FILE_NAME, tsEntity.getFileName());
                // COLUMN_FILE_SIZE and COLUMN_TS_FILE_SIZE both name the file_size column. The
                // finders read this value back through COLUMN_TS_FILE_SIZE.
                contentTsValues.put(COLUMN_FILE_SIZE, tsEntity.getFileSize());
                // 保存
                if (db.isOpen()) {
                    // Each segment row is written with its own statement, and the open check is
                    // repeated before each write. If the database stops reporting open during the
                    // loop, the remaining segments are skipped without an error.
                    db.replace(CACHE_TS_TABLE_NAME, null, contentTsValues);
                }
            }
        }
    }


    /**
     * 根据条件删除缓存
     *
     * @param columes
     * @param values
     * @throws Exception
     */
    public synchronized void deleteCacheByColumns(String[] columes, String[] values) throws Exception {
        // columes and values pair up by index. columes[i] becomes the term "columes[i] = ?" and
        // values[i] fills that placeholder, so both arrays must have the same length and order.
        // Column names are pasted into the SQL text, so they must be real column names, such as
        // the constants defined below.
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            // Two builders collect the same conditions. sbSql becomes a full select statement,
            // while sbSql1 holds only the bare where clause that db.delete expects.
            StringBuilder sbSql = new StringBuilder();
            StringBuilder sbSql1 = new StringBuilder();
            sbSql.append("select * from ");
            sbSql.append(CACHE_TABLE_NAME);
            sbSql.append(" where ");
            for (int i = 0; i < columes.length; i++) {
                sbSql.append(columes[i] + " = ? and ");
                sbSql1.append(columes[i] + " = ? and ");
            }
            // The trailing 1 = 1 completes the dangling "and" left by the loop. Example: columes
            // {state, subject_id} gives "select * from cache where state = ? and subject_id = ?
            // and  1 = 1". An empty array gives "where  1 = 1", which matches every row.
            sbSql.append(" 1 = 1 ");
            sbSql1.append(" 1 = 1 ");
            // The select gathers the ids of the matching rows. save writes segment rows in
            // cache_ts keyed only by id, so this is how the matching segments can be removed.
            Cursor cursor = db.rawQuery(sbSql.toString(), values);
            while (cursor.moveToNext()) {
                // For each matched row, the delete below runs the same where clause with the same
                // values, and deleteTs then removes the segments for that row's id.
                String id = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                // 删除缓存数据
                db.delete(CACHE_TABLE_NAME, sbSql1.toString(), values);
                // 删除ts列表
                deleteTs(id);
            }
            // Closing the cursor releases it once every matched id has been handled.
            cursor.close();
        }
    }

    /**
     * 删除没有下载完成的数据
     *
     * @throws Exception
     */
    public synchronized void deleteCacheNoFinish() throws Exception {
        // Selects every cache row whose state is not 4 and deletes it by id along with its segment
        // rows. Rows in state 4, and their segments, are kept.
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("select * from ");
            sbSql.append(CACHE_TABLE_NAME);
            sbSql.append(" where ");
            sbSql.append(COLUMN_STATE);
            sbSql.append(" != ? ");
            // 4 为下载完成状态
            Cursor cursor = db.rawQuery(sbSql.toString(), new String[]{String.valueOf(4)});
            // Each row delete and segment delete runs as its own statement, with no enclosing
            // transaction. An exception partway through leaves the ids already handled removed and
            // the later ones still present.
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                // 删除缓存数据
                db.delete(CACHE_TABLE_NAME, COLUMN_ID + " = ?", new String[]{id});
                // 删除ts列表
                deleteTs(id);
            }
            cursor.close();
        }
    }


    /**
     * 删除缓存
     *
     * @param ids
     * @throws Exception
     */
    public synchronized void deleteCache(String[] ids) throws Exception {
        // Removes the cache row for each id in ids, and the segment rows of the listed ids. An
        // empty array changes nothing. A null array throws a NullPointerException at ids.length
        // before any delete runs.
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            for (int j = 0; j < ids.length; j++) {
                // 删除缓存数据
                db.delete(CACHE_TABLE_NAME, COLUMN_ID + " = ?", new String[]{ids[j]});
                // 删除ts列表
                for (int i = 0; i < ids.length; i++) {
                    deleteTs(ids[i]);
                }
            }
        }
    }

    /**
     * 删除缓存的ts列表
     *
     * @param id
     * @throws Exception
     */
    public synchronized void deleteTs(String id) throws Exception {
        // Deletes every cache_ts row whose id equals the argument; finding no matching rows is not
        // an error. save calls this before rewriting segments, and the delete methods call it
        // after removing the parent row.
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            db.delete(CACHE_TS_TABLE_NAME, COLUMN_ID + " = ?", new String[]{id});
        }
    }

    /**
     * 缓存home列表
     *
     * @param columes
     * @param values
     * @return
     */
    public synchronized List<CacheEntity> findCacheList(String[] columes, String[] values) {
        // Uses the same column/value pairing and 1 = 1 ending as deleteCacheByColumns, so an empty
        // columes array returns every row. No order by is added, so rows come back in whatever
        // order SQLite returns them. Each entity gets every cache column except create_time; no
        // segment list is attached.
        List<CacheEntity> list = new ArrayList<>();
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("select * from ");
            sbSql.append(CACHE_TABLE_NAME);
            sbSql.append(" where ");
            for (int i = 0; i < columes.length; i++) {
                sbSql.append(columes[i]);
                sbSql.append(" = ? and ");
            }
            sbSql.append(" 1 = 1");
            // values supplies one bound string per column, in the same order as columes. A count
            // mismatch makes rawQuery fail.
            Cursor cursor = db.rawQuery(sbSql.toString(), values);
            while (cursor.moveToNext()) {
                // Each column is looked up by name with getColumnIndex, so select * works whatever
                // the column order of the table.
                CacheEntity cacheEntity = new CacheEntity();
                // 图书ID
                cacheEntity.setSubjectId(cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_ID)));
                // 图书名称
                cacheEntity.setSubjectName(cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_NAME)));
                // 图书图片地址
                cacheEntity.setImgUrl(cursor.getString(cursor.getColumnIndex(COLUMN_IMG_URL)));
                // 资源ID(有ts的是视频和pdf,没ts的是文章)
                cacheEntity.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                // 资源名称
                cacheEntity.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
                // 总共多少集
                cacheEntity.setVideoCount(cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEO_COUNT)));
                // 下载地址
                cacheEntity.setDownloadUrl(cursor.getString(cursor.getColumnIndex(COLUMN_DOWN_URL)));
                // 文件保存路径
                cacheEntity.setFilePath(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_PATH)));
                // 文件名
                cacheEntity.setFileName(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_NAME)));
                // 文件大小
                cacheEntity.setFileSize(cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_SIZE)));
                // 已经下载到第几集了
                cacheEntity.setDownloadFileNum(cursor.getInt(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_NUM)));
                // 当前开始下载到第几集的文件名
                cacheEntity.setDownloadFileName(cursor.getString(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_NAME)));
                // 当前文件已经下载的值
                cacheEntity.setDownloadFileFinishSize(cursor.getLong(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_FINISH_SIZE)));
                // 状态
                cacheEntity.setState(cursor.getInt(cursor.getColumnIndex(COLUMN_STATE)));
                // aes解密字符串
                cacheEntity.setAesKey(cursor.getString(cursor.getColumnIndex(COLUMN_AES_KEY)));
                // 资源ID
                cacheEntity.setResourceId(cursor.getString(cursor.getColumnIndex(COLUMN_RESOURCE_ID)));
                //图书封面
                cacheEntity.setImgUrl(cursor.getString(cursor.getColumnIndex(COLUMN_IMG_URL)));
                // 资源类型
                cacheEntity.setResourceType(cursor.getString(cursor.getColumnIndex(COLUMN_RESOURCE_TYPE)));
                // 项目ID
                cacheEntity.setProjectId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_PROJECTID)));
                // 培训ID
                cacheEntity.setTrainId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_TRAINID)));
                // 培训任务ID
                cacheEntity.setTrainTaskId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_TRAINTASKID)));
                Log.i("cache_dao","findCacheList: "+cursor.getString(cursor.getColumnIndex(COLUMN_IMG_URL)));
                list.add(cacheEntity);
            }
            cursor.close();
        }
        // Returns an empty list, never null, when no row matches or the database does not report
        // open.
        return list;
    }

    /**
     * 根据条件查找缓存
     *
     * @param columes
     * @param values
     * @param ascDesc
     * @return
     */
    public synchronized Map<String, CacheEntity> findCache(String[] columes, String[] values, String ascDesc) {
        // The LinkedHashMap is keyed by resource id and keeps entries in cursor order, which is
        // create_time order when ascDesc is given. If two rows share an id, the later entity
        // replaces the earlier one but keeps the first one's position.
        Map<String, CacheEntity> list = new LinkedHashMap<>();
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("select * from ");
            sbSql.append(CACHE_TABLE_NAME);
            sbSql.append(" where ");
            for (int i = 0; i < columes.length; i++) {
                sbSql.append(columes[i]);
                sbSql.append(" = ? and ");
            }
            sbSql.append(" 1 = 1");
            // When StringUtil.isEmpty reports ascDesc empty, no order by is added. Otherwise
            // ascDesc is pasted after the column name, so it is expected to be asc or desc.
            // Example: desc gives "... and  1 = 1 order by create_time desc". The sort compares
            // the create_time text that save stored.
            if (!StringUtil.isEmpty(ascDesc)) {
                //根据创建时间排序
                sbSql.append(" order by ");
                sbSql.append(COLUMN_CREATE_TIME);
                sbSql.append(" ");
                sbSql.append(ascDesc);
            }
            Cursor cursor = db.rawQuery(sbSql.toString(), values);
            while (cursor.moveToNext()) {
                CacheEntity cacheEntity = new CacheEntity();
                // 图书ID
                cacheEntity.setSubjectId(cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_ID)));
                // 图书名称
                cacheEntity.setSubjectName(cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_NAME)));
                // 图书图片地址
                cacheEntity.setImgUrl(cursor.getString(cursor.getColumnIndex(COLUMN_IMG_URL)));
                // 资源ID(有ts的是视频和pdf,没ts的是文章)
                String id = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                // 资源名称
                String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                // id is kept in a local variable because it is also the map key when the entity is
                // stored below.
                cacheEntity.setId(id);
                cacheEntity.setName(name);
                // 总共多少集
                cacheEntity.setVideoCount(cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEO_COUNT)));
                // 下载地址
                cacheEntity.setDownloadUrl(cursor.getString(cursor.getColumnIndex(COLUMN_DOWN_URL)));
                // 文件保存路径
                cacheEntity.setFilePath(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_PATH)));
                // 文件名
                cacheEntity.setFileName(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_NAME)));
                // 文件大小
                cacheEntity.setFileSize(cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_SIZE)));
                // 已经下载到第几集了
                cacheEntity.setDownloadFileNum(cursor.getInt(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_NUM)));
                // 当前开始下载到第几集的文件名
                cacheEntity.setDownloadFileName(cursor.getString(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_NAME)));
                // 当前文件已经下载的值
                cacheEntity.setDownloadFileFinishSize(cursor.getLong(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_FINISH_SIZE)));
                // 状态
                cacheEntity.setState(cursor.getInt(cursor.getColumnIndex(COLUMN_STATE)));
                // aes解密字符串
                cacheEntity.setAesKey(cursor.getString(cursor.getColumnIndex(COLUMN_AES_KEY)));
                //图书封面
                cacheEntity.setImgUrl(cursor.getString(cursor.getColumnIndex(COLUMN_IMG_URL)));

                // 资源类型
                cacheEntity.setResourceType(cursor.getString(cursor.getColumnIndex(COLUMN_RESOURCE_TYPE)));
                // 项目ID
                cacheEntity.setProjectId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_PROJECTID)));
                // 培训ID
                cacheEntity.setTrainId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_TRAINID)));
                // 培训任务ID
                cacheEntity.setTrainTaskId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_TRAINTASKID)));
                // 缓存创建时间
                cacheEntity.setCreateTime(DateUtils.String2Date(cursor.getString(cursor.getColumnIndex(COLUMN_CREATE_TIME)),DateUtils.DEFAULT_DATE_FORMAT));

                // The create time is parsed with DateUtils.DEFAULT_DATE_FORMAT from the stored
                // text. Unlike findCacheList, this method fills createTime but leaves resourceId
                // unset, and it attaches no segment list.
                list.put(id, cacheEntity);
            }
            cursor.close();
        }
        // Returns an empty map, never null, when nothing matches or the database does not report
        // open.
        return list;
    }

    /**
     * 根据条件查找缓存，按创建时间排序
     *
     * @param where
     * @param values
     * @return
     */
    public synchronized Map<String, CacheEntity> findCache(String where, String[] values) {
        // where is a raw SQL condition placed between "where" and "order by", so its ?
        // placeholders must match values in count and order. Example: where "state = ?" with
        // values {"4"} gives "select * from cache where state = ? order by create_time". With no
        // direction given, the order is ascending.
        Map<String, CacheEntity> list = new LinkedHashMap<>();
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + CACHE_TABLE_NAME + " where " + where + " order by " + COLUMN_CREATE_TIME, values);
            while (cursor.moveToNext()) {
                CacheEntity cacheEntity = new CacheEntity();
                // 图书ID
                cacheEntity.setSubjectId(cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_ID)));
                // 图书名称
                cacheEntity.setSubjectName(cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_NAME)));
                // 图书图片地址
                cacheEntity.setImgUrl(cursor.getString(cursor.getColumnIndex(COLUMN_IMG_URL)));
                // 资源ID(有ts的是视频和pdf,没ts的是文章)
                String id = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                // 资源名称
                String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                cacheEntity.setId(id);
                cacheEntity.setName(name);
                // 总共多少集
                cacheEntity.setVideoCount(cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEO_COUNT)));
                // 下载地址
                cacheEntity.setDownloadUrl(cursor.getString(cursor.getColumnIndex(COLUMN_DOWN_URL)));
                // 文件保存路径
                cacheEntity.setFilePath(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_PATH)));
                // 文件名
                cacheEntity.setFileName(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_NAME)));
                // 文件大小
                cacheEntity.setFileSize(cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_SIZE)));
                // 已经下载到第几集了
                cacheEntity.setDownloadFileNum(cursor.getInt(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_NUM)));
                // 当前开始下载到第几集的文件名
                cacheEntity.setDownloadFileName(cursor.getString(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_NAME)));
                // 当前文件已经下载的值
                cacheEntity.setDownloadFileFinishSize(cursor.getLong(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_FINISH_SIZE)));
                // 状态
                cacheEntity.setState(cursor.getInt(cursor.getColumnIndex(COLUMN_STATE)));
                // aes解密字符串
                cacheEntity.setAesKey(cursor.getString(cursor.getColumnIndex(COLUMN_AES_KEY)));
                //图书封面
                cacheEntity.setImgUrl(cursor.getString(cursor.getColumnIndex(COLUMN_IMG_URL)));

                // 资源类型
                cacheEntity.setResourceType(cursor.getString(cursor.getColumnIndex(COLUMN_RESOURCE_TYPE)));
                // 项目ID
                cacheEntity.setProjectId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_PROJECTID)));
                // 培训ID
                cacheEntity.setTrainId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_TRAINID)));
                // 培训任务ID
                cacheEntity.setTrainTaskId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_TRAINTASKID)));
                // 缓存创建时间
                cacheEntity.setCreateTime(DateUtils.String2Date(cursor.getString(cursor.getColumnIndex(COLUMN_CREATE_TIME)),DateUtils.DEFAULT_DATE_FORMAT));

                // Same id-keyed LinkedHashMap as the three-argument overload, so iteration follows
                // create_time ascending. A duplicated id keeps its first position and its last
                // entity.
                list.put(id, cacheEntity);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 根据条件查缓存
     *
     * @param where
     * @param values
     * @param order
     * @return
     */
    public synchronized Map<String, CacheEntity> findCache(String where, String[] values, String order) {
        // Same as the two-argument overload, except that order is appended after create_time. asc
        // or desc picks the direction, and an empty string leaves SQLite's default ascending
        // order.
        Map<String, CacheEntity> list = new LinkedHashMap<>();
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + CACHE_TABLE_NAME + " where " + where + " order by " + COLUMN_CREATE_TIME+" "+order, values);
            while (cursor.moveToNext()) {
                CacheEntity cacheEntity = new CacheEntity();
                // 图书ID
                cacheEntity.setSubjectId(cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_ID)));
                // 图书名称
                cacheEntity.setSubjectName(cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_NAME)));
                // 图书图片地址
                cacheEntity.setImgUrl(cursor.getString(cursor.getColumnIndex(COLUMN_IMG_URL)));
                // 资源ID(有ts的是视频和pdf,没ts的是文章)
                String id = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                // 资源名称
                String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                cacheEntity.setId(id);
                cacheEntity.setName(name);
                // 总共多少集
                cacheEntity.setVideoCount(cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEO_COUNT)));
                // 下载地址
                cacheEntity.setDownloadUrl(cursor.getString(cursor.getColumnIndex(COLUMN_DOWN_URL)));
                // 文件保存路径
                cacheEntity.setFilePath(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_PATH)));
                // 文件名
                cacheEntity.setFileName(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_NAME)));
                // 文件大小
                cacheEntity.setFileSize(cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_SIZE)));
                // 已经下载到第几集了
                cacheEntity.setDownloadFileNum(cursor.getInt(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_NUM)));
                // 当前开始下载到第几集的文件名
                cacheEntity.setDownloadFileName(cursor.getString(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_NAME)));
                // 当前文件已经下载的值
                cacheEntity.setDownloadFileFinishSize(cursor.getLong(cursor.getColumnIndex(COLUMN_DOWNLOAD_FILE_FINISH_SIZE)));
                // 状态
                cacheEntity.setState(cursor.getInt(cursor.getColumnIndex(COLUMN_STATE)));
                // aes解密字符串
                cacheEntity.setAesKey(cursor.getString(cursor.getColumnIndex(COLUMN_AES_KEY)));
                //图书封面
                cacheEntity.setImgUrl(cursor.getString(cursor.getColumnIndex(COLUMN_IMG_URL)));

                // 资源类型
                cacheEntity.setResourceType(cursor.getString(cursor.getColumnIndex(COLUMN_RESOURCE_TYPE)));
                // 项目ID
                cacheEntity.setProjectId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_PROJECTID)));
                // 培训ID
                cacheEntity.setTrainId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_TRAINID)));
                // 培训任务ID
                cacheEntity.setTrainTaskId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_TRAINTASKID)));
                // 缓存创建时间
                cacheEntity.setCreateTime(DateUtils.String2Date(cursor.getString(cursor.getColumnIndex(COLUMN_CREATE_TIME)),DateUtils.DEFAULT_DATE_FORMAT));

                // Iteration follows create_time in the requested direction, because the
                // LinkedHashMap keeps the cursor's order.
                list.put(id, cacheEntity);
            }
            cursor.close();
        }
        return list;
    }



    /**
     * 查询所有未完成的缓存，并分组
     *
     * @return
     * @throws Exception
     */
    public synchronized List<CacheGroupEntity> findAllByCachingGroup() throws Exception {
        // Reads in three levels. First it finds the distinct subject id, name and image triples
        // among rows not in state 4. For each triple it reads the unfinished rows ordered by
        // create_time, and for each of those rows it reads the segments ordered by number.
        List<CacheGroupEntity> resultList = new ArrayList<>();
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("select ");
            sbSql.append(COLUMN_SUBJECT_ID);
            sbSql.append(",");
            sbSql.append(COLUMN_SUBJECT_NAME);
            sbSql.append(",");
            sbSql.append(COLUMN_IMG_URL);
            sbSql.append(" from ");
            sbSql.append(CACHE_TABLE_NAME);
            sbSql.append(" where ");
            sbSql.append(COLUMN_STATE);
            sbSql.append(" != ? ");
            sbSql.append(" group by ");
            sbSql.append(COLUMN_SUBJECT_ID);
            sbSql.append(",");
            sbSql.append(COLUMN_SUBJECT_NAME);
            sbSql.append(",");
            sbSql.append(COLUMN_IMG_URL);
            // All three columns are in the group by, so rows that share a subject id but differ in
            // name or image URL form separate groups.
            Cursor cursorGroup = db.rawQuery(sbSql.toString(), new String[]{String.valueOf(4)});
            while (cursorGroup.moveToNext()) {
                CacheGroupEntity groupEntity = new CacheGroupEntity();
                List<CacheEntity> cacheList = new ArrayList<>();
                // 图书封面
                String imgUrl = cursorGroup.getString(cursorGroup.getColumnIndex(COLUMN_IMG_URL));
                groupEntity.setId(cursorGroup.getString(cursorGroup.getColumnIndex(COLUMN_SUBJECT_ID)));
                groupEntity.setName(cursorGroup.getString(cursorGroup.getColumnIndex(COLUMN_SUBJECT_NAME)));
                groupEntity.setImgUrl(imgUrl);
                // The builder is cleared and reused. The group query text has already been passed
                // to rawQuery, so rebuilding the builder does not affect cursorGroup.
                sbSql.delete(0, sbSql.length());
                sbSql.append("select * from ");
                sbSql.append(CACHE_TABLE_NAME);
                sbSql.append(" where ");
                sbSql.append(COLUMN_SUBJECT_ID);
                sbSql.append(" = ? and ");
                sbSql.append(COLUMN_STATE);
                sbSql.append(" != ? ");
                sbSql.append(" order by ");
                sbSql.append(COLUMN_CREATE_TIME);
                // The inner query filters on subject id and state only. Example: if subject s1 has
                // two unfinished rows with image A and image B, it forms two groups, and each
                // group lists both rows.
                String[] values = new String[]{groupEntity.getId(), String.valueOf(4)};
                Cursor cursorCache = db.rawQuery(sbSql.toString(), values);
                while (cursorCache.moveToNext()) {
                    // Entities here carry id, name, the group's image, resource type and the
                    // download progress fields. Subject id and name, resource id, the course ids
                    // and create time are left unset.
                    CacheEntity cacheEntity = new CacheEntity();
                    // 资源ID(有ts的是视频和pdf,没ts的是文章)
                    String id = cursorCache.getString(cursorCache.getColumnIndex(COLUMN_ID));
                    cacheEntity.setId(id);
                    // 资源名称
                    cacheEntity.setName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_NAME)));
                    //图书封面
                    cacheEntity.setImgUrl(imgUrl);

                    // 资源类型
                    cacheEntity.setResourceType(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_RESOURCE_TYPE)));
                    // 总共多少集
                    cacheEntity.setVideoCount(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_VIDEO_COUNT)));
                    // 下载地址
                    cacheEntity.setDownloadUrl(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_DOWN_URL)));
                    // 文件保存路径
                    cacheEntity.setFilePath(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_FILE_PATH)));
                    // 文件名
                    cacheEntity.setFileName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_FILE_NAME)));
                    // 文件大小
                    cacheEntity.setFileSize(cursorCache.getLong(cursorCache.getColumnIndex(COLUMN_FILE_SIZE)));
                    // 已经下载到第几集了
                    cacheEntity.setDownloadFileNum(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_NUM)));
                    // 当前开始下载到第几集的文件名
                    cacheEntity.setDownloadFileName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_NAME)));
                    // 当前文件已经下载的值
                    cacheEntity.setDownloadFileFinishSize(cursorCache.getLong(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_FINISH_SIZE)));
                    // 状态
                    cacheEntity.setState(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_STATE)));
                    // aes解密字符串
                    cacheEntity.setAesKey(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_AES_KEY)));
                    // The entity is added to the list before its segments are read. setTsList
                    // below fills in the same object, so the list already holds the finished
                    // entity.
                    cacheList.add(cacheEntity);

                    // The builder is reused a third time for the segment query. cursorCache is
                    // unaffected because its SQL has already been handed to rawQuery.
                    sbSql.delete(0, sbSql.length());
                    sbSql.append("select * from ");
                    sbSql.append(CACHE_TS_TABLE_NAME);
                    sbSql.append(" where ");
                    sbSql.append(COLUMN_ID);
                    sbSql.append(" = ? ");
                    sbSql.append(" order by ");
                    sbSql.append(COLUMN_TS_NUM);
                    // Segments are sorted by the no column, so tsList runs from the lowest segment
                    // number to the highest.
                    Cursor cursorTs = db.rawQuery(sbSql.toString(), new String[]{id});
                    List<CacheTsEntity> tsList = new ArrayList<>();
                    while (cursorTs.moveToNext()) {
                        CacheTsEntity tsEntity = new CacheTsEntity();
                        tsEntity.setId(cursorTs.getString(cursorTs.getColumnIndex(COLUMN_ID)));
                        tsEntity.setNum(cursorTs.getInt(cursorTs.getColumnIndex(COLUMN_TS_NUM)));
                        tsEntity.setFileName(cursorTs.getString(cursorTs.getColumnIndex(COLUMN_FILE_NAME)));
                        tsEntity.setFileUrl(cursorTs.getString(cursorTs.getColumnIndex(COLUMN_TS_FILE_URL)));
                        // COLUMN_TS_FILE_SIZE names the same file_size column that save writes
                        // through COLUMN_FILE_SIZE.
                        tsEntity.setFileSize(cursorTs.getLong(cursorTs.getColumnIndex(COLUMN_TS_FILE_SIZE)));
                        tsList.add(tsEntity);
                    }
                    // Each segment cursor is closed before the next row of cursorCache opens
                    // another one.
                    cursorTs.close();

                    cacheEntity.setTsList(tsList);

                }
                cursorCache.close();
                groupEntity.setCacheList(cacheList);
                // Every group comes from at least one unfinished row, and the inner query uses
                // that same condition, so cacheList normally holds at least one entity.
                resultList.add(groupEntity);
            }
            cursorGroup.close();
        }
        // Returns an empty list, never null, when no unfinished row exists or the database does
        // not report open.
        return resultList;
    }

    /**
     * 根据缓存状态查询所有的缓存并分组
     *
     * @param finish 缓存的状态
     * @return
     * @throws Exception
     */
    public synchronized List<CacheGroupEntity> findAllCacheByCacheGroup(int finish) throws Exception {
        // Returns one summary per subject id, name and image among rows whose state equals finish,
        // with no per-row entities. co counts the rows and fs sums their file sizes. Example: two
        // state-4 rows of subject s1 with sizes 100 and 250 give co 2 and fs 350 when finish is 4.
        List<CacheGroupEntity> resultList = new ArrayList<>();
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("select ");
            sbSql.append(COLUMN_SUBJECT_ID);
            sbSql.append(",");
            sbSql.append(COLUMN_SUBJECT_NAME);
            sbSql.append(",");
            sbSql.append(COLUMN_IMG_URL);
            sbSql.append(",");
            // The aliases co and fs are read back by name from the cursor below, so they must stay
            // in step with those lookups.
            sbSql.append(" count(").append(COLUMN_ID).append(") as co");
            sbSql.append(",");
            sbSql.append(" sum(").append(COLUMN_FILE_SIZE).append(") as fs");
            sbSql.append(" from ");
            sbSql.append(CACHE_TABLE_NAME);
            sbSql.append(" where ");
            sbSql.append(COLUMN_STATE);
            sbSql.append(" = ? ");
            sbSql.append(" group by ");
            sbSql.append(COLUMN_SUBJECT_ID);
            sbSql.append(",");
            sbSql.append(COLUMN_SUBJECT_NAME);
            sbSql.append(",");
            sbSql.append(COLUMN_IMG_URL);
            // Logs the built SQL under the tag cache_dao before it runs.
            Log.i("cache_dao","findAllCacheByCacheGroup: "+sbSql.toString());
            Cursor cursor = db.rawQuery(sbSql.toString(), new String[]{String.valueOf(finish)});
            while (cursor.moveToNext()) {
                CacheGroupEntity groupEntity = new CacheGroupEntity();

                // 图书ID
                groupEntity.setId(cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_ID)));
                // 图书名称
                groupEntity.setName(cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_NAME)));
                //图书封面
                groupEntity.setImgUrl(cursor.getString(cursor.getColumnIndex(COLUMN_IMG_URL)));
                // 按组查 多少个
                groupEntity.setVideoCount(cursor.getInt(cursor.getColumnIndex("co")));
                // The group's videoCount holds the row count co, not a sum of the rows'
                // video_count values. fileSize is taken from the summed fs column.
                groupEntity.setFileSize(cursor.getInt(cursor.getColumnIndex("fs")));

                resultList.add(groupEntity);
            }
            cursor.close();
        }
        return resultList;
    }


    /**
     * 查询所有正在缓存的缓存
     *
     * @return
     * @throws Exception
     */
    public synchronized Map<String, CacheEntity> findAllCaching() throws Exception {
        // A TreeMap keys the result by id in natural string order, so iteration is lexicographic.
        // Example: ids 9, 10 and 100 come out as 10, 100, 9.
        Map<String, CacheEntity> resultList = new TreeMap<>();
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("select * ");
            sbSql.append(" from ");
            sbSql.append(CACHE_TABLE_NAME);
            sbSql.append(" where ");
            sbSql.append(COLUMN_STATE);
            sbSql.append(" = ? ");
            // Only rows in state 1 are returned. initCachingState moves rows in state 1 and 2 to
            // 0, so after it runs this method returns an empty map until some row is set to 1
            // again.
            Cursor cursorCache = db.rawQuery(sbSql.toString(), new String[]{String.valueOf(1)});
            while (cursorCache.moveToNext()) {
                CacheEntity cacheEntity = new CacheEntity();
                // 资源ID(有ts的是视频和pdf,没ts的是文章)
                String id = cursorCache.getString(cursorCache.getColumnIndex(COLUMN_ID));
                // 资源名称
                String name = cursorCache.getString(cursorCache.getColumnIndex(COLUMN_NAME));
                cacheEntity.setId(id);
                cacheEntity.setName(name);
                // 总共多少集
                cacheEntity.setVideoCount(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_VIDEO_COUNT)));
                // 下载地址
                cacheEntity.setDownloadUrl(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_DOWN_URL)));
                // 文件保存路径
                cacheEntity.setFilePath(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_FILE_PATH)));
                // 文件名
                cacheEntity.setFileName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_FILE_NAME)));
                // 文件大小
                cacheEntity.setFileSize(cursorCache.getLong(cursorCache.getColumnIndex(COLUMN_FILE_SIZE)));
                // 已经下载到第几集了
                cacheEntity.setDownloadFileNum(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_NUM)));
                // 当前开始下载到第几集的文件名
                cacheEntity.setDownloadFileName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_NAME)));
                // 当前文件已经下载的值
                cacheEntity.setDownloadFileFinishSize(cursorCache.getLong(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_FINISH_SIZE)));
                // 状态
                cacheEntity.setState(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_STATE)));
                // aes解密字符串
                cacheEntity.setAesKey(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_AES_KEY)));
                // The entity goes into the map before its segments are loaded. The later setTsList
                // call updates the same object.
                resultList.put(id, cacheEntity);
                sbSql.delete(0, sbSql.length());
                sbSql.append("select * from ");
                sbSql.append(CACHE_TS_TABLE_NAME);
                sbSql.append(" where ");
                sbSql.append(COLUMN_ID);
                sbSql.append(" = ? ");
                // This segment query has no order by, unlike those in findCacheById and
                // findAllByCachingGroup, so tsList follows whatever order SQLite returns.
                Cursor cursorTs = db.rawQuery(sbSql.toString(), new String[]{id});
                List<CacheTsEntity> tsList = new ArrayList<>();
                while (cursorTs.moveToNext()) {
                    CacheTsEntity tsEntity = new CacheTsEntity();
                    tsEntity.setId(cursorTs.getString(cursorTs.getColumnIndex(COLUMN_ID)));
                    tsEntity.setNum(cursorTs.getInt(cursorTs.getColumnIndex(COLUMN_TS_NUM)));
                    tsEntity.setFileName(cursorTs.getString(cursorTs.getColumnIndex(COLUMN_FILE_NAME)));
                    tsEntity.setFileUrl(cursorTs.getString(cursorTs.getColumnIndex(COLUMN_TS_FILE_URL)));
                    tsEntity.setFileSize(cursorTs.getLong(cursorTs.getColumnIndex(COLUMN_TS_FILE_SIZE)));
                    tsList.add(tsEntity);
                }
                cursorTs.close();
                cacheEntity.setTsList(tsList);
            }
            cursorCache.close();
        }
        return resultList;
    }


    /**
     * 根据ID查询缓存
     *
     * @param id
     * @return
     * @throws Exception
     */
    public synchronized CacheEntity findCacheById(String id) throws Exception {
        // cacheEntity stays null if no row has this id or the database does not report open, so
        // callers must check for null. If several rows share the id, each one overwrites
        // cacheEntity and the last row wins.
        CacheEntity cacheEntity = null;
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("select * ");
            sbSql.append(" from ");
            sbSql.append(CACHE_TABLE_NAME);
            sbSql.append(" where ");
            sbSql.append(COLUMN_ID);
            sbSql.append(" = ? ");
            Cursor cursorCache = db.rawQuery(sbSql.toString(), new String[]{id});
            while (cursorCache.moveToNext()) {
                cacheEntity = new CacheEntity();
                // The id is taken from the argument, which equals the column value because the
                // query matched on it.
                cacheEntity.setId(id);
                // 资源名称
                cacheEntity.setName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_NAME)));
                //图书封面
                cacheEntity.setImgUrl(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_IMG_URL)));

                // 图书ID
                cacheEntity.setSubjectId(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_SUBJECT_ID)));
                // 图书名称
                cacheEntity.setSubjectName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_SUBJECT_NAME)));
                // 总共多少集
                cacheEntity.setVideoCount(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_VIDEO_COUNT)));
                // 下载地址
                cacheEntity.setDownloadUrl(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_DOWN_URL)));
                // 文件保存路径
                cacheEntity.setFilePath(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_FILE_PATH)));
                // 文件名
                cacheEntity.setFileName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_FILE_NAME)));
                // 文件大小
                cacheEntity.setFileSize(cursorCache.getLong(cursorCache.getColumnIndex(COLUMN_FILE_SIZE)));
                // 已经下载到第几集了
                cacheEntity.setDownloadFileNum(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_NUM)));
                // 当前开始下载到第几集的文件名
                cacheEntity.setDownloadFileName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_NAME)));
                // 当前文件已经下载的值
                cacheEntity.setDownloadFileFinishSize(cursorCache.getLong(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_FINISH_SIZE)));
                // 状态
                cacheEntity.setState(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_STATE)));
                // aes解密字符串
                cacheEntity.setAesKey(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_AES_KEY)));
                // 资源类型
                cacheEntity.setResourceType(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_RESOURCE_TYPE)));
                // 项目ID
                cacheEntity.setProjectId(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_COURSE_PROJECTID)));
                // 培训ID
                cacheEntity.setTrainId(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_COURSE_TRAINID)));
                // 培训任务ID
                cacheEntity.setTrainTaskId(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_COURSE_TRAINTASKID)));

                //缓存时间
                cacheEntity.setCreateTime(DateUtils.String2Date(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_CREATE_TIME)),DateUtils.DEFAULT_DATE_FORMAT));


                // The builder is reused for the segment query. The cache cursor already holds its
                // results, so rebuilding the text does not disturb it.
                sbSql.delete(0, sbSql.length());
                sbSql.append("select * from ");
                sbSql.append(CACHE_TS_TABLE_NAME);
                sbSql.append(" where ");
                sbSql.append(COLUMN_ID);
                sbSql.append(" = ? ");
                sbSql.append(" order by ");
                sbSql.append(COLUMN_TS_NUM);
                Cursor cursorTs = db.rawQuery(sbSql.toString(), new String[]{id});
                List<CacheTsEntity> tsList = new ArrayList<>();
                while (cursorTs.moveToNext()) {
                    CacheTsEntity tsEntity = new CacheTsEntity();
                    tsEntity.setId(cursorTs.getString(cursorTs.getColumnIndex(COLUMN_ID)));
                    tsEntity.setNum(cursorTs.getInt(cursorTs.getColumnIndex(COLUMN_TS_NUM)));
                    tsEntity.setFileName(cursorTs.getString(cursorTs.getColumnIndex(COLUMN_FILE_NAME)));
                    tsEntity.setFileUrl(cursorTs.getString(cursorTs.getColumnIndex(COLUMN_TS_FILE_URL)));
                    tsEntity.setFileSize(cursorTs.getLong(cursorTs.getColumnIndex(COLUMN_TS_FILE_SIZE)));
                    tsList.add(tsEntity);
                }
                cursorTs.close();

                // The returned entity carries every cache column plus its segments ordered by
                // number, which makes it the most complete of the single-row finders.
                cacheEntity.setTsList(tsList);

            }
            cursorCache.close();
        }
        return cacheEntity;
    }


    /**
     * 通过下载地址查询缓存
     *
     * @param Url
     * @return
     * @throws Exception
     */
    public synchronized CacheEntity findCacheByUrl(String Url) throws Exception {
        // Matches download_url exactly. Returns null when nothing matches or the database does not
        // report open. If several rows share the URL, the last one read is returned.
        CacheEntity cacheEntity = null;
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("select * ");
            sbSql.append(" from ");
            sbSql.append(CACHE_TABLE_NAME);
            sbSql.append(" where ");
            sbSql.append(COLUMN_DOWN_URL);
            sbSql.append(" = ? ");
            Cursor cursorCache = db.rawQuery(sbSql.toString(), new String[]{Url});
            while (cursorCache.moveToNext()) {
                cacheEntity = new CacheEntity();
                // 资源ID(有ts的是视频和pdf,没ts的是文章)
                cacheEntity.setId(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_ID)));
                // 资源名称
                cacheEntity.setName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_NAME)));
                //图书封面
                cacheEntity.setImgUrl(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_IMG_URL)));

                // 图书ID
                cacheEntity.setSubjectId(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_SUBJECT_ID)));
                // 图书名称
                cacheEntity.setSubjectName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_SUBJECT_NAME)));
                // 总共多少集
                cacheEntity.setVideoCount(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_VIDEO_COUNT)));
                // 下载地址
                cacheEntity.setDownloadUrl(Url);
                // 文件保存路径
                cacheEntity.setFilePath(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_FILE_PATH)));
                // 文件名
                cacheEntity.setFileName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_FILE_NAME)));
                // 文件大小
                cacheEntity.setFileSize(cursorCache.getLong(cursorCache.getColumnIndex(COLUMN_FILE_SIZE)));
                // 已经下载到第几集了
                cacheEntity.setDownloadFileNum(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_NUM)));
                // 当前开始下载到第几集的文件名
                cacheEntity.setDownloadFileName(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_NAME)));
                // 当前文件已经下载的值
                cacheEntity.setDownloadFileFinishSize(cursorCache.getLong(cursorCache.getColumnIndex(COLUMN_DOWNLOAD_FILE_FINISH_SIZE)));
                // 状态
                cacheEntity.setState(cursorCache.getInt(cursorCache.getColumnIndex(COLUMN_STATE)));
                // aes解密字符串
                cacheEntity.setAesKey(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_AES_KEY)));
                // 资源类型
                cacheEntity.setResourceType(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_RESOURCE_TYPE)));
                // 项目ID
                cacheEntity.setProjectId(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_COURSE_PROJECTID)));
                // 培训ID
                cacheEntity.setTrainId(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_COURSE_TRAINID)));
                // 培训任务ID
                cacheEntity.setTrainTaskId(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_COURSE_TRAINTASKID)));

                //缓存时间
                cacheEntity.setCreateTime(DateUtils.String2Date(cursorCache.getString(cursorCache.getColumnIndex(COLUMN_CREATE_TIME)),DateUtils.DEFAULT_DATE_FORMAT));

                // Segments are not read here. The entity gets an empty list rather than null.
                // findCacheById, called with the returned id, loads the segments.
                List<CacheTsEntity> tsList = new ArrayList<>();
                cacheEntity.setTsList(tsList);
            }
            cursorCache.close();
        }
        return cacheEntity;
    }


    /**
     * 更新缓存状态
     *
     * @param ids
     * @param state
     * @throws Exception
     */
    public synchronized void updateState(String[] ids, int state) throws Exception {
        // Writes state to each id with one update statement per id. A null or empty ids array does
        // nothing, and an id with no matching row changes nothing without error.
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_STATE, state);
            if (null != ids && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    // Each update commits on its own. If an update throws partway through the
                    // array, the earlier ids keep their new state.
                    db.update(CACHE_TABLE_NAME, values, COLUMN_ID
                            + " = ? ", new String[]{ids[i]});
                }
            }
        }
    }

    /**
     * 更新已下载到第几集
     *
     * @param ids
     * @param num
     * @throws Exception
     */
    public synchronized void updateDownLoadFileNum(String[] ids, int num) throws Exception {
        // Sets download_file_num on each listed row. Example: ids {a, b} with num 3 sets both rows
        // to 3 and leaves download_file_finish_size unchanged. updateDownloadNum is the method
        // that writes both together.
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_DOWNLOAD_FILE_NUM, num);
            if (null != ids && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    db.update(CACHE_TABLE_NAME, values, COLUMN_ID
                            + " = ? ", new String[]{ids[i]});
                }
            }
        }
    }

    /**
     * 初始化缓存状态，将程序结束时候的状态还原，以便能正常显示到ui上
     *
     * @throws Exception
     */
    public synchronized void initCachingState() throws Exception {
        // Resets every row in state 1 or 2 to 0 in a single update statement. Rows in any other
        // state, including 4, keep their value.
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_STATE, 0);
            db.update(CACHE_TABLE_NAME, values, COLUMN_STATE
                    + " = ? or " + COLUMN_STATE + " = ? ", new String[]{String.valueOf(1), String.valueOf(2)});
        }
    }

    /**
     * 更新下载进度
     *
     * @param id
     * @param num
     * @param fileSize
     * @throws Exception
     */
    public synchronized void updateDownloadNum(String id, int num, double fileSize) throws Exception {
        // Writes the segment number and the finished size for one id in a single statement, so a
        // reader never sees one updated without the other. An id with no row changes nothing.
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_DOWNLOAD_FILE_NUM, num);
            values.put(COLUMN_DOWNLOAD_FILE_FINISH_SIZE, fileSize);
            db.update(CACHE_TABLE_NAME, values, COLUMN_ID
                    + " = ? ", new String[]{id});
        }
    }

    /**
     * Counts rows whose state is not 4, using count(id) aliased as co. An aggregate without group
     * by returns one row even when nothing matches, so the result is 0 in that case. Unlike the
     * other methods, this one is not synchronized.
     */
    public int findCachingCount() {
        int result = 0;
        SQLiteDatabase db = DbOpenHelper.getInstance().getReadableDatabase();
        StringBuilder sbSql = new StringBuilder();
        sbSql.append("select count(id) co from ");
        sbSql.append(CACHE_TABLE_NAME);
        sbSql.append(" where ");
        sbSql.append(COLUMN_STATE);
        sbSql.append(" != ? ");
        Cursor cursor = db.rawQuery(sbSql.toString(), new String[]{String.valueOf(4)});
        if (db.isOpen()) {
            // moveToNext positions the cursor on the single aggregate row before co is read.
            cursor.moveToNext();
            result = cursor.getInt(cursor.getColumnIndex("co"));
        }
        cursor.close();
        return result;

    }

    /**
     * Shared by both tables. It keys the resource row in cache and links each cache_ts row to that
     * resource, which is how segments are found and deleted.
     */
    public static final String COLUMN_ID = "id";
    /**
     * 文章封面
     **/
    public static final String COLUMN_IMG_URL = "img_url";
    /**
     * 名称
     **/
    public static final String COLUMN_NAME = "name";
    /**
     * 视频个数
     **/
    public static final String COLUMN_VIDEO_COUNT = "video_count";
    /**
     * 加密秘钥
     **/
    public static final String COLUMN_AES_KEY = "are_key";
    /**
     * 下载URL
     **/
    public static final String COLUMN_DOWN_URL = "download_url";
    /**
     * 文件名/路径
     **/
    public static final String COLUMN_FILE_PATH = "file_path";
    /**
     * 文件名
     **/
    public static final String COLUMN_FILE_NAME = "file_name";
    /**
     * 文件大小
     **/
    public static final String COLUMN_FILE_SIZE = "file_size";
    /**
     * 下载到第几个文件
     **/
    public static final String COLUMN_DOWNLOAD_FILE_NUM = "download_file_num";
    /**
     * 当前下载的文件名
     **/
    public static final String COLUMN_DOWNLOAD_FILE_NAME = "download_file_name";
    /**
     * 当前文件下载的大小
     **/
    public static final String COLUMN_DOWNLOAD_FILE_FINISH_SIZE = "download_file_finish_size";
    /**
     * 下载状态
     **/
    public static final String COLUMN_STATE = "state";
    /**
     * 资源类型
     **/
    public static final String COLUMN_RESOURCE_TYPE = "resource_type";
    /**
     * 缓存类型
     **/
    public static final String COLUMN_CACHE_TYPE = "cache_type";

    /**
     * Together with img_url, subject id and name are the grouping key in findAllByCachingGroup and
     * findAllCacheByCacheGroup.
     */
    public static final String COLUMN_SUBJECT_ID = "subject_id";
    public static final String COLUMN_SUBJECT_NAME = "subject_name";

    /**
     * 文件集数
     **/
    public static final String COLUMN_TS_NUM = "no";
    /**
     * 文件URL
     **/
    public static final String COLUMN_TS_FILE_URL = "file_url";
    /** 文件大小 **/
    public static final String COLUMN_TS_FILE_SIZE = "file_size";

    /**
     * Table with one row per cached resource; state, progress and file details live here.
     */
    public static final String CACHE_TABLE_NAME = "cache";

    /**
     * Table of segment rows, any number per resource id. In this class they are inserted only by
     * save and read by findAllByCachingGroup, findAllCaching and findCacheById.
     */
    public static final String CACHE_TS_TABLE_NAME = "cache_ts";
    /**
     * 缓存创建时间
     **/
    public static final String COLUMN_CREATE_TIME = "create_time";

    // 资源ID
    public static final String COLUMN_RESOURCE_ID = "resource_id";
    // 项目ID
    public static final String COLUMN_COURSE_PROJECTID = "course_projectid";
    // 培训ID
    public static final String COLUMN_COURSE_TRAINID = "course_trainid";
    // 培训任务ID
    public static final String COLUMN_COURSE_TRAINTASKID = "course_traintaskid";


}
