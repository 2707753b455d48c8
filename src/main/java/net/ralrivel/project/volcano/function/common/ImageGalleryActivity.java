/*
 * A full-screen image pager for the list of strings passed in the "images" extra, with a header
 * title of the current position over the total.
 */
package net.ralrivel.project.volcano.function.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewPagerAdapter;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewViewPager;
import net.ralrivel.project.volcano.R;

/**
 * 大图预览：左右滑动查看 "images" 中的图片（可缩放），标题显示第几张
 */
public class ImageGalleryActivity extends MainframeActivity<IAeduMvpPresenter> {

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // No presenter is created, since this screen makes no requests.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        final List<String> images = getIntent().getStringArrayListExtra("images");
        PreviewViewPager pager = (PreviewViewPager) findViewById(R.id.vp_image_gallery);
        pager.setAdapter(new PreviewPagerAdapter(this, images));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is 0-based, so the second page shows "2/5" for five images.
                setHeaderTitle((position + 1) + "/" + images.size());
            }
        });
        // The listener is not called for the first page, so the title is set here; a missing list
        // shows "1/0".
        setHeaderTitle("1/" + (images == null ? 0 : images.size()));
    }
}
