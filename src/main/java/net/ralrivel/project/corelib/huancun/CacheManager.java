/*
 * Queues and runs downloads of course resources into per-user folders, with at most CACHE_MAX_NUM
 * running at once. processVideo builds a CacheEntity from catalog data, with one CacheTsEntity per
 * segment URL for m3u8 video. It saves the entity through CacheDao and calls start, which marks it
 * pending (state 2) and then either launches a CacheAsyncTask on the fixed pool or leaves it
 * waiting. mCacheTask maps entity id to running task, and its monitor also guards the shared
 * broadcast Intent. After every finish, failure, pause or delete, startForPending fills freed
 * slots with pending records, oldest first.
 */
package net.ralrivel.project.corelib.huancun;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheTsEntity;
import net.ralrivel.project.corelib.entity.huancun.Chapter;
import net.ralrivel.project.corelib.entity.huancun.ChapterList;
import net.ralrivel.project.corelib.entity.huancun.RecommendNetworkList;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;
import net.ralrivel.project.corelib.huancun.util.FileUtils;
import net.ralrivel.project.corelib.huancun.util.M3u8Util;

/**
 * 缓存管理类。
 * 
 */
public class CacheManager {

	public static final String TAG = "CacheManager";

	/**
	 * Broadcast actions sent with an "id" extra naming the entity. TS_FINISH also carries state,
	 * downLoadFileNum, downLoadFileFinishSize and videoCount.
	 */
	public static final String BROADCAST_CACHE_ACTION_PENDING = "cache.action.pending";
	public static final String BROADCAST_CACHE_ACTION_CACHING = "cache.action.caching";
	public static final String BROADCAST_CACHE_ACTION_FINISH = "cache.action.finish";
	public static final String BROADCAST_CACHE_ACTION_CACHE_PAUSE = "cache.action.cache.pause";
	public static final String BROADCAST_CACHE_ACTION_TS_FINISH = "cache.action.ts.finish";
	public static final String BROADCAST_CACHE_ACTION_FAIL = "cache.action.cache.fail";

	/**
	 * Admission limit checked against mCacheTask.size(). The pool below is sized from it once,
	 * when the class loads, so changing it later alters how many tasks are admitted but not the
	 * thread count.
	 */
	public static int CACHE_MAX_NUM = 2;

	/**
	 * Fixed pool shared by every CacheAsyncTask. With two threads, a third task submitted here
	 * waits in the pool's queue until a thread frees up.
	 */
	private static ExecutorService LIMITED_TASK_EXECUTOR = Executors
			.newFixedThreadPool(CACHE_MAX_NUM);

	private static CacheManager INSTANCE;

	private CacheDao mDao;
	/**
	 * Keyed by entity id and holding only admitted tasks, so its size is the running count. The
	 * same object is the lock for task bookkeeping and for mBroadcastIntent.
	 */
	private Map<String, CacheAsyncTask> mCacheTask;
	/**
	 * One Intent reused for every broadcast. Extras put by an earlier send stay on it until the
	 * same key is overwritten.
	 */
	private Intent mBroadcastIntent;

	/**
	 * Lazily creates the single instance, and synchronizes on the class so two threads cannot both
	 * create it.
	 */
	public synchronized static CacheManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CacheManager();
		}
		return INSTANCE;
	}

	/**
	 * If any step throws, the exception is only printed, and the fields not yet assigned stay
	 * null.
	 */
	private CacheManager() {
		try {
			mDao = new CacheDao(VolcanoApplication.getInstance());
			mCacheTask = new TreeMap<String, CacheAsyncTask>();
			mBroadcastIntent = new Intent();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 开始下载
	 * 
	 * @param cacheEntity
	 */
	private void start(CacheEntity cacheEntity) {
		Log.d(TAG, "添加下载任务:" + cacheEntity.getId());
		try {

			// The record is marked pending before the checks. An entity that is already running or
			// over the limit still ends at state 2, and startForPending picks it up later.
			synchronized (mCacheTask) {
				pending(cacheEntity.getId());
				if (mCacheTask.get(cacheEntity.getId()) != null) {
					// 当前缓存任务正在进行
					return;
				}
				if (mCacheTask.size() >= CACHE_MAX_NUM) {
					// 待加入队列中...
					return;
				}
				CacheAsyncTask task = new CacheAsyncTask();
				mCacheTask.put(cacheEntity.getId(), task);
				task.executeOnExecutor(LIMITED_TASK_EXECUTOR,
						cacheEntity.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * id批量下载
	 * 
	 * @param ids
	 */
	public void start(String[] ids) {
		// Restarts records whose state is neither 2 (pending) nor 1 (caching), so paused (0),
		// failed (3) and finished (4) ids pass. Example: with nothing running and a limit of 2,
		// ids {a,b,c} give tasks to a and b, while c is only marked pending.
		synchronized (mCacheTask) {
			for (int i = 0; i < ids.length; i++) {

				try {
					CacheEntity cacheEntity = mDao.findCacheById(ids[i]);
					if (cacheEntity != null
							&& cacheEntity.getState() != 2
							&& cacheEntity.getState() != 1) {
						Log.d(TAG, "继续下载:" + ids[i]);
						pending(ids[i]);
						if (mCacheTask.get(cacheEntity.getId()) != null) {
							// 当前缓存任务正在进行
							continue;
						}
						if (mCacheTask.size() >= CACHE_MAX_NUM) {
							// 待加入队列中...
							continue;
						}
						CacheAsyncTask task = new CacheAsyncTask();
						mCacheTask.put(cacheEntity.getId(), task);
						task.executeOnExecutor(LIMITED_TASK_EXECUTOR,
								cacheEntity.getId());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 查找等待下载的任务，按asc(从旧到新)排序，依次启动直到达到并发上限
	 */
	private void startForPending() {
		// Reads every state-2 record in ascending order and launches tasks until the running count
		// reaches the limit. Records left over stay pending for the next call.
		synchronized (mCacheTask) {
			try {
				if (mCacheTask.size() >= CACHE_MAX_NUM) {
					return;
				}
				Map<String, CacheEntity> pending = mDao.findCache(
						new String[] { "state" },
						new String[] { String.valueOf(2) }, "asc");
				Iterator<String> iterator = pending.keySet().iterator();
				while (pending != null && pending.size() > 0
						&& mCacheTask.size() < CACHE_MAX_NUM
						&& iterator.hasNext()) {
					String key = iterator.next();
					CacheEntity cacheEntity = pending.get(key);
					CacheAsyncTask task = new CacheAsyncTask();
					mCacheTask.put(cacheEntity.getId(), task);

					task.executeOnExecutor(LIMITED_TASK_EXECUTOR,
							cacheEntity.getId());
				}
				for (String str : mCacheTask.keySet()) {
					Log.d("CacheManager", "166 peddig CacheTaskid == " + str);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 批量暂停
	 * 
	 * @param ids
	 */
	public void pause(String[] ids) {
		// Sets the ids to state 0, stops and removes each one's task, then refills slots.
		// startForPending only selects state 2, so paused ids are not restarted by it.
		synchronized (mCacheTask) {

			for (String str : mCacheTask.keySet()) {
				Log.d("CacheManager", "点击暂停节点有多少个task: 177 task key== "
						+ str);
			}
			for (int i = 0; i < ids.length; i++) {
				try {
					mDao.updateState(ids, 0);
					CacheAsyncTask task = mCacheTask.get(ids[i]);
					for (String str : mCacheTask.keySet()) {
						if (ids[i].equals(mCacheTask.get(str))) {

						}
					}
					// cancel(true) interrupts the worker thread, and closing the streams makes a
					// read blocked on the network throw, so the download loop exits.
					if (task != null) {
						task.cancel(true);
						task.closeStream();
						for (String str : mCacheTask.keySet()) {
							Log.d("CacheManager", "192移除前的task: id== " + ids[i]
									+ "mCacheTask== " + str);
						}
						mCacheTask.remove(ids[i]);
						if (mCacheTask.size() == 0) {
							Log.d("CacheManager", "192移除后的task: id== null 没有了");
						} else {
							for (String str : mCacheTask.keySet()) {
								Log.d("CacheManager", "192移除后的task: id== " + str);

							}
						}
					}

					// 需关注重新排队的task 判断task是否存在 防止空指针
					startForPending();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 单个id等待中
	 * 
	 * @param id
	 */
	private void pending(String id) {
		try {
			mDao.updateState(new String[] { id }, 2);
			mBroadcastIntent.setAction(BROADCAST_CACHE_ACTION_PENDING);
			mBroadcastIntent.putExtra("id", id);
			VolcanoApplication.getInstance().sendBroadcast(mBroadcastIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the action with the id on the shared intent, under the lock that guards it.
	 */
	private void sendCacheBroadcast(String action, String id) {
		synchronized (mCacheTask) {
			mBroadcastIntent.setAction(action);
			mBroadcastIntent.putExtra("id", id);
			VolcanoApplication.getInstance().sendBroadcast(mBroadcastIntent);
		}
	}

	/**
	 * 文件下载失败
	 * 
	 * @param id
	 */
	private void fail(String id) {

		try {
			Log.d(TAG, "文件下载失败:" + id);
			mDao.updateState(new String[] { id }, 3);
			synchronized (mCacheTask) {
				mBroadcastIntent.setAction(BROADCAST_CACHE_ACTION_FAIL);
				mBroadcastIntent.putExtra("id", id);
				VolcanoApplication.getInstance().sendBroadcast(mBroadcastIntent);
				CacheAsyncTask task = mCacheTask.get(id);
				if (task != null) {
					task.cancel(true);
					task.closeStream();
					mCacheTask.remove(id);
				}
			}
			startForPending();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 结束缓存，停止所有下载
	public String[] stopCaching() {
		synchronized (mCacheTask) {
			String[] ids = mCacheTask.keySet().toArray(new String[0]);
			Set<String> keys = mCacheTask.keySet();
			Iterator<String> iterator = keys.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				// 通过key 找到value【下载任务】
				mCacheTask.get(key).cancel(true);
			}
			try {
				mDao.updateState(ids, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mCacheTask.clear();
			return ids;
		}
	}

	// 删除所有未下载完成缓存项
	public void deleteNoFinish() {
		synchronized (mCacheTask) {
			Set<String> keys = mCacheTask.keySet();
			Iterator<String> iterator = keys.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				// 通过key 找到value【下载任务】
				mCacheTask.get(key).cancel(true);
			}
			mCacheTask.clear();
			try {
				mDao.deleteCacheNoFinish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 批量删除
	 * 
	 * @param ids
	 */
	public void delete(String[] ids) {

		try {
			synchronized (mCacheTask) {
				for (int i = 0; i < ids.length; i++) {
					Log.d(TAG, "删除下载任务:" + ids[i]);
					CacheAsyncTask task = mCacheTask.get(ids[i]);
					if (task != null) {
						// 当前缓存任务正在进行
						task.cancel(true);
						task.closeStream();
						mCacheTask.remove(ids[i]);
					}

					// 清理已下载文件和m3u8文件
					CacheEntity cacheEntity = mDao.findCacheById(ids[i]);
					deleteFile(cacheEntity);
				}
				// 从数据库删除记录
				mDao.deleteCache(ids);
			}
			startForPending();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 从文件系统清除
	 * 
	 * @param cacheEntity
	 */
	public void deleteFile(CacheEntity cacheEntity) {
		// Builds the same folder path the task writes into: video path, user folder, "/", then the
		// file name without its extension. For example, "lesson.m3u8" gives ".../lesson". A name
		// with no dot makes substring throw, and the catch below swallows it.
		try {
			String dir = AppContext.getInstance().getVidoPath()
					+ UserManager.getInstance().getUserDirectory() + "/"
					+ cacheEntity.getFileName().substring(0,cacheEntity.getFileName().lastIndexOf("."));
			Log.d("CacheManger", "删除视频目录:" + dir);
			FileUtils.deleteDir(new File(dir));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 when the DAO query throws.
	 */
	public int getCachingNum() {
		int i = 0;
		try {
			i = mDao.findCachingCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * 处理网络视频
	 * 
	 * @param courseCatalogTopicNode
	 *            节点信息
	 * @param imgurl
	 *            图片url
	 * @param name
	 *            课程名字
	 * @param testid
	 *            项目id
	 * @param trainId
	 *            培训id
	 * @param trainschedulingId
	 *            培训任务id
	 * @throws Exception
	 */
	public void processVideo(CourseCatalogTopicNodeResultEntity.Activity courseCatalogTopicNode,
			String imgurl, String name, String testid, String trainId,
			String trainschedulingId) throws Exception {

		try {
			// 判断activity类型
			if ("Video".equals(courseCatalogTopicNode.getActivityTypeEnum())) {
				// 获取视频的下载地址
				String downloadurl = courseCatalogTopicNode.getResourceTransformedUrl();
				long filesize = courseCatalogTopicNode.getResourceDownloadSize();
				//解析m3u8文件返回的参数urls
				List<String> urls = M3u8Util.m3u8ParserForHttpUrl(downloadurl);
				int videoCount = 0;
				
				// For a URL ending in /dir/lesson.m3u8, filepath first becomes everything before
				// ".m3u8" and then "lesson", while filename below is "lesson.m3u8".
				String filepath = downloadurl.substring(0, downloadurl.lastIndexOf("."));

				filepath = filepath.substring(filepath.lastIndexOf("/") + 1);

				String filename = downloadurl.substring(downloadurl.lastIndexOf("/") + 1);
				
				
				// 缓存实体---
				CacheEntity cacheEntity = new CacheEntity();
				cacheEntity.setResourceId("");
				cacheEntity.setId(courseCatalogTopicNode.getId());
				cacheEntity.setName(courseCatalogTopicNode.getEname());
				cacheEntity.setSubjectId(courseCatalogTopicNode.getCourseId());
				cacheEntity.setSubjectName(name);
				cacheEntity.setDownloadUrl(downloadurl);
				cacheEntity.setFilePath(filepath);
				cacheEntity.setFileName(filename);
				cacheEntity.setFileSize(filesize);// kb
				cacheEntity.setImgUrl(imgurl);
				cacheEntity.setState(2);

				if(urls == null){
					videoCount = 0;
				}else{
					videoCount = urls.size();
				}
				cacheEntity.setVideoCount(videoCount);
				cacheEntity.setCreateTime(new Date());
				cacheEntity.setResourceType("video");
				
				cacheEntity.setProjectId(testid);
				cacheEntity.setTrainId(trainId);
				cacheEntity.setTrainTaskId(trainschedulingId);
				
				List<CacheTsEntity> cacheList = new ArrayList<CacheTsEntity>();
				if (urls != null) {
					for (int i = 0; i < cacheEntity.getVideoCount(); i++) {
						CacheTsEntity ts = new CacheTsEntity();
						String u = urls.get(i);
						ts.setId(cacheEntity.getId());
						ts.setFileUrl(u);
						String fileName = u.substring(u.lastIndexOf("/") + 1);
						ts.setFileName(fileName);
						ts.setNum(i);
						cacheList.add(ts);
					}
					cacheEntity.setTsList(cacheList);
				}
				// 下载M3U8
				boolean result = M3u8Util.downLoadM3u8File(downloadurl);

				// The save must come before start, because the task reloads the entity by id from
				// the DAO.
				mDao.save(cacheEntity);
				if (result && urls != null) {
					// 开始下载
					start(cacheEntity);
				} else {
					fail(cacheEntity.getId());
				}
			} else {
				// 处理其他类型文件
				String downloadurl = courseCatalogTopicNode.getResourceDownloadUrl();
				long filesize = courseCatalogTopicNode.getResourceDownloadSize();
				// A missing URL, or one ending in "null", returns without saving anything.
				if (downloadurl == null) {
					return;
				}

				if (downloadurl.endsWith("null")) {
					return;
				}
				//文件路径
				String filepath = downloadurl.substring(0, downloadurl.lastIndexOf("."));

				filepath = filepath.substring(filepath.lastIndexOf("/") + 1);
				//文件名称
				String filename = downloadurl.substring(downloadurl.lastIndexOf("/") + 1);
				
				//实体对象
				CacheEntity cacheEntity = new CacheEntity();
				cacheEntity.setResourceId("");
				//设置资源id
				cacheEntity.setId(courseCatalogTopicNode.getId());
				//设置资源名字
				cacheEntity.setName(courseCatalogTopicNode.getEname());
				//设置课程id
				cacheEntity.setSubjectId(courseCatalogTopicNode.getCourseId());
				//设置课程名字
				cacheEntity.setSubjectName(name);
				//设置下载url
				cacheEntity.setDownloadUrl(downloadurl);
				//设置文件路径
				cacheEntity.setFilePath(filepath);
				//设置文件名
				cacheEntity.setFileName(filename);
				//设置文件大小
				cacheEntity.setFileSize(filesize);// kb
				//设置封面图片
				cacheEntity.setImgUrl(imgurl);
				//设置状态
				cacheEntity.setState(2);
				// Any type other than "video" sends the task down its single-file branch. Only the
				// stored label differs between Audio and other files.
				if ("Audio".equals(courseCatalogTopicNode.getActivityTypeEnum())) {
					cacheEntity.setResourceType("Audio");
				} else {
					cacheEntity.setResourceType("file");
				}
				
				cacheEntity.setProjectId(testid);
				cacheEntity.setTrainId(trainId);
				cacheEntity.setTrainTaskId(trainschedulingId);
				cacheEntity.setCreateTime(new Date());
				List<CacheTsEntity> cacheList = new ArrayList<CacheTsEntity>();
				// 存数据库--------------
				mDao.save(cacheEntity);

				// 开始下载
				start(cacheEntity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrows after logging, so callers still see the failure.
			throw e;
		}
	}

	/**
	 * 关于下载
	 * @param recommendNetworkList
	 * @param courseCatalogTopicNode
	 * @param activity
	 * @throws Exception
	 */
	public void processVideo(RecommendNetworkList recommendNetworkList,ChapterList courseCatalogTopicNode,Chapter activity) throws Exception {
		// The playlist address is fixed here, and the size is 0. The arguments supply only the
		// ids, names and cover image. There is no catch, so exceptions reach the caller directly,
		// and the save/start/fail order matches the other overload.
		String downloadurl = "http://video.example/ZUEB04GXWGT7VVOMZUFH65ZY63YNID6B/ZUEB04GXWGT7VVOMZUFH65ZY63YNID6B_hq.m3u8";

		long filesize = 0;
		//解析m3u8文件返回的urls
		List<String> urls = M3u8Util.m3u8ParserForHttpUrl(downloadurl);
		int videoCount = 0;
		
		String filepath = downloadurl.substring(0, downloadurl.lastIndexOf("."));

		filepath = filepath.substring(filepath.lastIndexOf("/") + 1);

		String filename = downloadurl.substring(downloadurl.lastIndexOf("/") + 1);
		
		
		// 缓存实体---
		CacheEntity cacheEntity = new CacheEntity();
		cacheEntity.setResourceId(activity.getResourceId());
		cacheEntity.setId(activity.getId());
		cacheEntity.setName(activity.getName());
		cacheEntity.setSubjectId(recommendNetworkList.getId());
		cacheEntity.setSubjectName(courseCatalogTopicNode.getSubjectName());
		cacheEntity.setDownloadUrl(downloadurl);
		cacheEntity.setFilePath(filepath);
		cacheEntity.setFileName(filename);
		cacheEntity.setFileSize(filesize);// kb
		cacheEntity.setImgUrl(recommendNetworkList.getCoverPictureUrl());
		cacheEntity.setState(2);

		if(urls == null){
			videoCount = 0;
		}else{
			videoCount = urls.size();
		}
		cacheEntity.setVideoCount(videoCount);
		cacheEntity.setCreateTime(new Date());
		cacheEntity.setResourceType("video");
		Log.i("dev", "processVideo: ----------------------"+activity.getResourceId());
		
		List<CacheTsEntity> cacheList = new ArrayList<CacheTsEntity>();
		if (urls != null) {
			for (int i = 0; i < cacheEntity.getVideoCount(); i++) {
				CacheTsEntity ts = new CacheTsEntity();
				String u = urls.get(i);
				ts.setId(cacheEntity.getId());
				ts.setFileUrl(u);
				String fileName = u.substring(u.lastIndexOf("/") + 1);
				ts.setFileName(fileName);
				ts.setNum(i);
				cacheList.add(ts);
			}
			cacheEntity.setTsList(cacheList);
		}
		// 下载M3U8
		boolean result = M3u8Util.downLoadM3u8File(downloadurl);

		mDao.save(cacheEntity);
		if (result && urls != null) {
			// 开始下载
			start(cacheEntity);
		} else {
			fail(cacheEntity.getId());
		}

	}

	/**
	 * 任务类
	 */
	class CacheAsyncTask extends AsyncTask<String, Integer, Void> {
		/**
		 * Counts failures in a row for the current download. It is reset to 0 after each
		 * successful write, and the task fails once it reaches 5.
		 */
		private int downLoadFailNum;
		/**
		 * Held in fields so that pause, delete and fail, running on other threads, can close them
		 * through closeStream.
		 */
		private InputStream sInputStream;
		private OutputStream sOutputStream;

		public CacheAsyncTask() {
		}

		@Override
		protected Void doInBackground(String... params) {
			CacheEntity sCacheEntity;
			String sId = params[0];
			List<CacheTsEntity> sCacheTsList = null;

			// 从数据库查找数据
			try {
				// The record is reloaded here, so a resumed task sees the stored segment index and
				// finished size.
				sCacheEntity = mDao.findCacheById(sId);
				// 视频缓存---m3u8 ---------------------------------------
				if ("video".equals(sCacheEntity.getResourceType())) {
					if (sCacheEntity == null
							|| sCacheEntity.getTsList() == null
							|| sCacheEntity.getTsList().isEmpty()) {
						fail(sId);
						return null;
					}
					sCacheTsList = sCacheEntity.getTsList();
					// State 1 is written under the lock, the same lock pause and fail use when
					// they change state.
					synchronized (mCacheTask) {
						sCacheEntity.setState(1);
						mDao.updateState(new String[] { sId },
								1);
					}
					sendCacheBroadcast(BROADCAST_CACHE_ACTION_CACHING, sId);
				} else {// 其他文件下载
					if (sCacheEntity == null) {
						fail(sId);

						return null;
					}
					synchronized (mCacheTask) {
						sCacheEntity.setState(1);
						mDao.updateState(new String[] { sId },
								1);
					}
					sendCacheBroadcast(BROADCAST_CACHE_ACTION_CACHING, sId);

				}
			} catch (Exception e) {
				fail(sId);
				e.printStackTrace();
				return null;
			}

			// 判断是ts还是其他 ts下载走的分支
			if ("video".equals(sCacheEntity.getResourceType())) {

				String dir = AppContext.getInstance().getVidoPath()
						+ UserManager.getInstance().getUserDirectory()
						+ "/" + sCacheEntity.getFileName().substring(0, sCacheEntity.getFileName().lastIndexOf(".")) + "/";

				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}

				// downloadFileNum is advanced only after a segment completes, so it holds the
				// index of the next segment to fetch. A resumed task starts at the first
				// unfinished segment.
				int position = sCacheEntity.getDownloadFileNum();
				while (position <= sCacheTsList.size()) {
					
					if (isCancelled()) {
						return null;
					}
					CacheTsEntity ts = sCacheTsList.get(position);
					File tsFile = null;
					try {
						URL url = new URL(ts.getFileUrl());
						sInputStream = url.openConnection().getInputStream();
						tsFile = new File(dir + ts.getFileName());
						tsFile.deleteOnExit();
						sOutputStream = new FileOutputStream(dir
								+ ts.getFileName());
					} catch (Exception e) {
						e.printStackTrace();
						fail(sId);
						sleep(1);

						return null;
					}

					try {
						byte[] buffer = new byte[8192];
						int len = 0;

						double downLoadSize = 0;

						// isCancelled is checked before every read, so a pause or failure stops
						// the copy within one 8 KB buffer.
						while ((!isCancelled())
								&& (len = sInputStream.read(buffer)) != -1) {
							if (downLoadFailNum >= 5) {
								fail(sId);
								sleep(1);
								return null;
							}
							sOutputStream.write(buffer, 0, len);
							sOutputStream.flush();
							downLoadFailNum = 0;
							downLoadSize = downLoadSize + len;

							sleep(1);
						}
						if (isCancelled()) {
							return null;
						}
						// 文件下载完毕
						downLoadSize = downLoadSize / 1024;

						double downLoadSizeCount = sCacheEntity
								.getDownloadFileFinishSize() + downLoadSize;
						downLoadSize = downLoadSizeCount;

						// 总共下载的头片数量<缓存主表的下载头片数量
						if (sCacheEntity.getDownloadFileNum() < sCacheEntity
								.getVideoCount() - 1) {

							sCacheEntity.setDownloadFileNum(sCacheEntity
									.getDownloadFileNum() + 1);
							sCacheEntity
									.setDownloadFileFinishSize(downLoadSize);
							sCacheEntity.setDownloadFileName(sCacheEntity
									.getTsList()
									.get(sCacheEntity.getDownloadFileNum())
									.getFileName());

							synchronized (mCacheTask) {
								mDao.updateDownloadNum(sCacheEntity.getId(),
										sCacheEntity.getDownloadFileNum(),
										sCacheEntity.getDownloadFileFinishSize());
								// 正在下载
								CacheEntity cache = mDao.findCacheById(sId);
								mBroadcastIntent
										.setAction(BROADCAST_CACHE_ACTION_TS_FINISH);
								mBroadcastIntent.putExtra("id", sId);
								mBroadcastIntent.putExtra("state",
										cache.getState());
								mBroadcastIntent.putExtra("downLoadFileNum",
										sCacheEntity.getDownloadFileNum());
								mBroadcastIntent.putExtra(
										"downLoadFileFinishSize", downLoadSize);
								mBroadcastIntent.putExtra("videoCount",
										sCacheEntity.getVideoCount());
								VolcanoApplication.getInstance().sendBroadcast(
										mBroadcastIntent);

							}
							position = position + 1;
							sleep(1);
							// 整个m3u8文件下载完毕
						} else {

							synchronized (mCacheTask) {

								// On completion the stored index is set to the last segment and
								// the finished size to the declared file size, not to the summed
								// KB.
								mDao.updateDownloadNum(sCacheEntity.getId(),
										sCacheEntity.getVideoCount() - 1,
										sCacheEntity.getFileSize());
								// 完成下载
								mDao.updateState(new String[] { sId },
										4);

								// The task removes itself from the map, which frees its slot
								// before startForPending runs.
								CacheAsyncTask task = mCacheTask.get(sId);
								if (task != null) {
									task.cancel(true);
									mCacheTask.remove(sId);
									Log.d("CacheManager", "689 --------");
								}

							}

							sendCacheBroadcast(BROADCAST_CACHE_ACTION_FINISH, sId);

							startForPending();
							return null;// 下载完毕，否则继续循环来下载
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (isCancelled()) {
							return null;
						}
						// The exception is counted and the loop waits 1s. position is unchanged,
						// so the same segment is tried again until five failures in a row.
						downLoadFailNum = downLoadFailNum + 1;
						if (downLoadFailNum >= 5) {
							fail(sId);
							return null;
						}

						sleep(1000);
					} finally {
						// Streams are closed after every segment, whether it succeeded or failed,
						// so the next pass opens fresh ones.
						closeStream();
					}
					sleep(1);
				}

			} else {// 其他文件的下载
				if (sCacheEntity.getFileName() == null) {
					return null;
				}
				String dir = "";
				try {
					dir = AppContext.getInstance().getVidoPath()
							+ UserManager.getInstance().getUserDirectory()
							+ "/" + sCacheEntity.getFileName().substring(0, sCacheEntity.getFileName().lastIndexOf(".")) + "/";
				} catch (Exception e) {
					e.printStackTrace();
				}

				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}

				int position = sCacheEntity.getDownloadFileNum();
				// 下载
				if (isCancelled()) {
					return null;
				}
				File tsFile = null;

				try {
					URL url = new URL(sCacheEntity.getDownloadUrl());
					sInputStream = url.openConnection().getInputStream();
					tsFile = new File(dir + sCacheEntity.getFileName());
					tsFile.deleteOnExit();
					sOutputStream = new FileOutputStream(dir
							+ sCacheEntity.getFileName());
				} catch (Exception e) {
					e.printStackTrace();
					fail(sId);
					sleep(1);

					return null;
				}

				try {
					byte[] buffer = new byte[8192];
					int len = 0;

					double downLoadSize = 0;
					double charucount = 0;
					// The whole file is fetched from its start on every run, and FileOutputStream
					// truncates any earlier partial file. Progress is rewritten after each buffer.
					// Example: three 8192-byte reads give charucount 24576, which is reported as
					// 24.
					while ((!isCancelled())
							&& (len = sInputStream.read(buffer)) != -1) {
						if (downLoadFailNum >= 5) {
							fail(sId);
							sleep(1);

						}
						sOutputStream.write(buffer, 0, len);
						sOutputStream.flush();
						downLoadFailNum = 0;
						downLoadSize = downLoadSize + len;
						sleep(1);

						charucount = charucount + len;

						int t = (int) charucount / 1024;
						sCacheEntity.setDownloadFileNum(t);

						synchronized (mCacheTask) {

							mDao.updateDownloadNum(sCacheEntity.getId(),
									(int) charucount / 1024, downLoadSize / 1024);
							// 正在下载
							CacheEntity cache = mDao.findCacheById(sId);
							mBroadcastIntent
									.setAction(BROADCAST_CACHE_ACTION_TS_FINISH);
							mBroadcastIntent.putExtra("id", sId);
							mBroadcastIntent.putExtra("state", cache.getState());
							mBroadcastIntent.putExtra("downLoadFileNum",
									(int) charucount / 1024);
							mBroadcastIntent.putExtra("downLoadFileFinishSize",
									charucount / 1024);
							// For files this extra carries the declared size rather than a segment
							// count, and it can be compared with downLoadFileNum, which is also in
							// KB.
							mBroadcastIntent.putExtra("videoCount",
									(int) sCacheEntity.getFileSize());
							VolcanoApplication.getInstance().sendBroadcast(
									mBroadcastIntent);
						}
					}

					// 文件下载完毕
					double downLoadSizeCount = sCacheEntity
							.getDownloadFileFinishSize() + downLoadSize / 1024;
					downLoadSize = downLoadSizeCount;
					sCacheEntity.setDownloadFileFinishSize(downLoadSize);
					// The task finishes only when the KB received reach the declared size. If the
					// stream ends short of that, the download is marked as failed.
					if ((charucount / 1024) >= (int) (sCacheEntity
							.getFileSize())) {

						synchronized (mCacheTask) {
							mDao.updateState(new String[] { sId },
									4);
							CacheAsyncTask task = mCacheTask.get(sId);
							if (task != null) {
								task.cancel(true);
								mCacheTask.remove(sId);
								Log.d("CacheManager", "854 --------");
							}
							
							
							// 延时500ms后再发通知
							sleep(500);
						}

						sendCacheBroadcast(BROADCAST_CACHE_ACTION_FINISH, sId);

						startForPending();
					} else if (!isCancelled()) {
						fail(sId);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A read error while not cancelled waits one second and then fails the task.
					// Unlike the segment branch, it does not retry.
					if (!isCancelled()) {
						downLoadFailNum = downLoadFailNum + 1;
						sleep(1000);
						fail(sId);
					} else {
						return null;
					}
				} finally {
					closeStream();
				}
				sleep(1);

			}
			
			return null;

		}

		/**
		 * Closes the streams again after cancellation. closeStream nulls them, so a second close
		 * does nothing.
		 */
		@Override
		protected void onCancelled() {

			super.onCancelled();
			closeStream();
		}

		/**
		 * 关闭文件流
		 */
		public void closeStream() {
			try {
				if (sInputStream != null) {
					sInputStream.close();
				}
				if (sOutputStream != null) {
					sOutputStream.close();
				}
			} catch (Exception e) {

			} finally {
				sInputStream = null;
				sOutputStream = null;
			}
		}

		/**
		 * cancel(true) interrupts the thread. The interruption is swallowed here, so the sleep
		 * ends early and the next isCancelled check stops the loop.
		 */
		private void sleep(long m) {
			try {
				Thread.sleep(m);
			} catch (InterruptedException e) {
			}
		}

	}

	/**
	 * 根据文件多少转换文件大小
	 * 
	 * @param octSize
	 * @return 文件大小
	 */
	public static String getTextBSize(double octSize) {
		String textSize = "";
		if (octSize >= 1024 && octSize < 1024 * 1024) {
			double size = octSize / 1024;
			textSize = df.format(size) + "KB";
		} else if (octSize >= 1024 * 1024) {
			double size = (octSize / 1024) / 1024;
			textSize = df.format(size) + "MB";
		} else {
			textSize = df.format(octSize) + "B";
		}
		return textSize;
	}

	/**
	 * 获取用户目录
	 * 
	 * @return 用户目录
	 */

	public String getUserDirectory() {

		// 用户目录
		String relativeDir = "temp";

		// Returns "temp" when there is no current user, otherwise the user's id. The paths in this
		// class come from UserManager's own getUserDirectory, not from this method.
		if (UserManager.getInstance().getCurrentUser() != null) {
			relativeDir = UserManager.getInstance().getCurrentUserId();
		}

		return relativeDir;
	}

	/**
	 * Although it is declared after the methods that use it, a static field is initialized when
	 * the class loads, before any call.
	 */
	private static DecimalFormat df = new DecimalFormat("#.##");

	/**
	 * 文件大小完全版打印
	 * 
	 * @param octSize
	 * @return 格式化后的文件大小
	 */
	public static String getTextKbSize(double octSize) {
		// Uses the same thresholds as getTextBSize, and formatData applies the same df, so both
		// methods return identical text.
		String textSize = "";
		if (octSize >= 1024 && octSize < 1024 * 1024) {
			double size = octSize / 1024;
			textSize = formatData(size) + "KB";
		} else if (octSize >= 1024 * 1024) {
			double size = (octSize / 1024) / 1024;
			textSize = formatData(size) + "MB";
		} else {
			textSize = formatData(octSize) + "B";
		}
		return textSize;
	}

	/**
	 * 文件大小格式打印
	 * 
	 * @param f
	 * @return 格式化后的文件大小
	 */
	public static String formatData(double f) {
		// Rounds to at most two decimals and drops trailing zeros. Examples: 1.234 gives "1.23",
		// 2.0 gives "2".
		return df.format(f);
	}
}
