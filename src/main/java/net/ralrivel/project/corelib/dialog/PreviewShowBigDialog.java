/*
 * Full-screen dialog that pages through a list of image URLs, starting at a given index, and can
 * download the image on screen into the device gallery. mShowIndex is shared state: the
 * constructor seeds it, the page listener updates it, and the save task reads it to pick the URL.
 * Saving goes permission request, loading dialog, background download and decode, a file name with
 * an MD5 suffix, a JPEG written under DCIM in a folder named after the package, a media-scan
 * broadcast, and finally a toast and the loading dialog closed on the main thread. update() swaps
 * the list and rebuilds the pager.
 */
package net.ralrivel.project.corelib.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.widget.R;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewPagerAdapter;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewViewPager;

/**
 * 图片预览大图
 */
public class PreviewShowBigDialog extends Dialog {

    private Context mContext;

    private PreviewViewPager mViewPager;

    private List<String> mImageList;

    /**
     * initAdapter reopens the pager at this index, so after update() the old position carries over
     * to the new list.
     */
    private int mShowIndex = 0;

    private FrameLayout mDialogPreviewContainer;

    private ImageView mBack, mMoreButton;

    private View.OnClickListener mOnMoreClickListener;

    /**
     * Controls only whether the more button is visible; the save text's visibility is not changed
     * in this class.
     */
    private final boolean isShowSave;
    private final String mTitle;
    private TextView mTitleTextView;
    private TextView mSaveText;

    public PreviewShowBigDialog(@NonNull Context context, List<String> images, int index, boolean isShowSave, String title) {
        super(context);
        mContext = context;
        mImageList = images;
        mShowIndex = index;
        this.isShowSave = isShowSave;
        this.mTitle = title;
    }

    public PreviewShowBigDialog(@NonNull Context context, List<String> images, int index) {
        // Short forms default to no more button and an empty title.
        this(context, images, index, false);
    }

    public PreviewShowBigDialog(@NonNull Context context, List<String> images, int index, boolean isShowSave) {
        this(context, images, index, isShowSave, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        // requestFeature must come before setContentView, because Android rejects window features
        // requested after content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_image_preview_show_big, null);
        setContentView(view);
        // A transparent background and match-parent size make the dialog cover the whole screen
        // instead of showing as a default framed box.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mTitleTextView = (TextView) view.findViewById(R.id.tv_des);
        mSaveText = (TextView) view.findViewById(R.id.mSaveText);
        mTitleTextView.setText(mTitle);

        mDialogPreviewContainer = (FrameLayout) view.findViewById(R.id.dialog_preview_container);
        mBack = (ImageView) view.findViewById(R.id.btn_preview_dialog_back);
        mMoreButton = (ImageView) view.findViewById(R.id.btn_more);
        mMoreButton.setVisibility(isShowSave ? View.VISIBLE : View.GONE);
        mMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMoreClickListener != null) {
                    mOnMoreClickListener.onClick(v);
                }
            }
        });

        initAdapter();

        mSaveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog is shown once the permission is granted and is cancelled
                // in onPostExecute.
                Permission.request(mContext, new Permission.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        LoadingProgressDialog.showLoadingProgressDialog(mContext);
                        // The task returns the caught exception as its result and null on success,
                        // which onPostExecute turns into the toast text. executeOnExecutor uses
                        // the thread pool, so saves are not queued behind other AsyncTasks.
                        new AsyncTask<Object, Object, Object>() {
                            @Override
                            protected Object doInBackground(Object... objects) {
                                try {
                                    // Saves the page that is on screen, from mShowIndex.
                                    String imageUrl = mImageList.get(mShowIndex);
                                    URL url = new URL(imageUrl);
                                    InputStream is = url.openStream();
                                    Bitmap bitmap;
                                    // The stream is closed in finally even if decoding throws. If
                                    // the bytes are not an image, decodeStream gives null, the
                                    // later compress call throws, and the task reports failure.
                                    try {
                                        bitmap = BitmapFactory.decodeStream(is);
                                    } finally {
                                        is.close();
                                    }

                                    File file = new File(imageUrl);
                                    String name = file.getName();
                                    if (name.contains(".")) {
                                        // The hash goes in before the last dot, so pic.png becomes
                                        // pic_ followed by 32 hex characters and then .png; a name
                                        // with no dot is kept unchanged, without the hash.
                                        name = (new StringBuilder(name)).insert(name.lastIndexOf("."), "_" + md5(imageUrl)).toString();
                                    }
                                    saveImageToGallery(mContext, bitmap, name);
                                } catch (Exception e) {
                                    return e;
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                AeduToastUtil.show(o == null ? "保存成功" : "保存失败");

                                LoadingProgressDialog.cancelLoadingDialog();
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }


    /**
     * 计算MD5值
     */
    private String md5(String string) {
        try {
            // MD5 yields 16 bytes, which toHex turns into 32 uppercase hex characters. Checked
            // exceptions are wrapped, and inside the save task the outer catch turns them into a
            // failure result.
            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] bytes = md.digest(string.getBytes("utf-8"));

            return toHex(bytes);
        } catch (Exception te) {
            throw new RuntimeException(te);
        }
    }

    // 字节数组转16进制字符串
    private String toHex(byte[] bytes) {

        final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

        StringBuilder ret = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {

            // The shift keeps the sign of the byte, so the mask is needed. For byte 0xAB (-85),
            // >>4 gives -6, and &0x0f gives 10, the character A; the next line takes the low
            // nibble 0xB, the character B.
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);

            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);

        }

        return ret.toString();

    }

    /**
     * 保存图片到图库
     */
    private void saveImageToGallery(Context context, Bitmap bmp, String name) throws Exception {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), mContext.getPackageName());
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, name);
        // The MD5 suffix ties a name to one URL, so saving the same image again replaces the
        // earlier file.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // The image is always written as JPEG at quality 100, even when the name keeps an
            // extension such as .png.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + file.getAbsolutePath())));
    }

    /**
     * 设置右上角更多按钮点击事件
     */
    public void setOnMoreClickListener(View.OnClickListener listener) {
        mOnMoreClickListener = listener;
    }

    private void initAdapter() {
        mViewPager = new PreviewViewPager(mContext);
        // Clearing the container first lets update() replace the old pager instead of stacking a
        // new one on top of it.
        mDialogPreviewContainer.removeAllViews();
        mDialogPreviewContainer.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PreviewPagerAdapter mPreviewPagerAdapter = new PreviewPagerAdapter(mContext, mImageList);

        mViewPager.setAdapter(mPreviewPagerAdapter);
        // The listener is added after this call, so the jump to the start page does not fire
        // onPageSelected; mShowIndex already holds that index.
        mViewPager.setCurrentItem(mShowIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mShowIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initOnClick();
    }

    private void initOnClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Reads the pager built in onCreate, so calling this before the dialog is created fails
     * because mViewPager is still null.
     */
    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    /**
     * 更新数据
     */
    public void update(List<String> pics) {
        // The caller's list becomes the save source too, so the save button then uses the new
        // list.
        mImageList = pics;

        // Works only after onCreate, because initAdapter uses the container view found there.
        initAdapter();
    }
}
