/*
 * Full-screen viewer for one attached document. The header shows the intent's fileName, and a
 * DocumentView given the intent's filePath plus a working directory fills the screen. The activity
 * forwards its lifecycle to that view: resume after the base class, and pause, stop and destroy
 * before it.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.os.Bundle;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.widget.documentview.DocumentView;

/**
 * 课程简介中的附件文档（Office、PDF）全屏查看：标题为文件名，文档下载到应用的外部文件目录后打开
 */
public class CourseDocumentViewTranslucentActivity extends MainframeActivity<IAeduMvpPresenter> {

    /**
     * Created in onCreateAfter; the lifecycle methods below assume it exists.
     */
    private DocumentView mDocumentView;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // No presenter; all work happens in the view.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle(getIntent().getStringExtra("fileName"));
        mDocumentView = new DocumentView(this);
        setContentView(mDocumentView);
        // getExternalFilesDir returns null when external storage is unavailable, so the app's
        // internal files directory is used then.
        String workDir = getExternalFilesDir(null) != null ? getExternalFilesDir(null).getAbsolutePath() : getFilesDir().getAbsolutePath();
        mDocumentView.view(getIntent().getStringExtra("filePath"), workDir);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDocumentView.onResume();
    }

    @Override
    protected void onPause() {
        // Pausing the document view before the base class lets it stop work while the activity is
        // still intact.
        mDocumentView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mDocumentView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the base class tears down the activity.
        mDocumentView.onDestroy();
        super.onDestroy();
    }
}
