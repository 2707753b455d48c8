/*
 * Queries the cache table once, in onCreateAfter, for entries whose subject id equals the intent's
 * subjectId and whose state is finished. Each entry is shown as a two-line row with its name and
 * formatted size. Tapping an entry of resource type "file" sends an intent with the document
 * viewer action and a path built from the app's video root, the user directory and the stored
 * relative path. Any other entry is sent to LessonPlayActivity with the entity as an extra. The
 * list is not refreshed while the screen is open.
 */
package net.ralrivel.project.volcano.function.course.huancun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.huancun.CacheManager;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;

/**
 * 某门课程（subjectId / subjectName）已缓存完成的资源列表：名称和大小，点击离线播放（文档用文档查看器打开）
 */
public class LessonQuestionCachedActivity extends MainframeActivity<IAeduMvpPresenter> {

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // There is no presenter; the screen reads CacheDao directly.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle(getIntent().getStringExtra("subjectName"));
        String subjectId = getIntent().getStringExtra("subjectId");
        // Column names and values pair up by index: subject id with subjectId, and state with the
        // finished constant.
        final List<CacheEntity> cached = new CacheDao(this).findCacheList(
                new String[]{CacheDao.COLUMN_SUBJECT_ID, CacheDao.COLUMN_STATE},
                new String[]{subjectId, String.valueOf(CacheEntity.CACHE_STATE_FINISH)});

        ListView listView = new ListView(this);
        // text1 is passed so the base adapter binds its default text there; getView then
        // overwrites both lines.
        listView.setAdapter(new ArrayAdapter<CacheEntity>(this, android.R.layout.simple_list_item_2, android.R.id.text1, cached) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                CacheEntity entity = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(entity.getName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(CacheManager.getTextBSize(entity.getFileSize() * 1024L));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CacheEntity entity = cached.get(position);
                // Comparing from the literal side means a null resource type falls through to the
                // play branch.
                if ("file".equals(entity.getResourceType())) {
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                    // The path is root, then the user directory, then "/" + relative path + "/" +
                    // file name.
                    intent.putExtra("filePath", AppContext.getInstance().getVidoPath() + UserManager.getInstance().getUserDirectory() + "/" + entity.getFilePath() + "/" + entity.getFileName());
                    intent.putExtra("fileName", entity.getName());
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(LessonQuestionCachedActivity.this, LessonPlayActivity.class);
                intent.putExtra("cacheEntity", cached.get(position));
                startActivity(intent);
            }
        });
        setContentView(listView);
    }
}
