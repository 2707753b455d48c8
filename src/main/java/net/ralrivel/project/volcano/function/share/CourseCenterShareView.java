/*
 * Builds the course center share card on top of ShareView.attach, which is given the layout and an
 * inner callback. The callback binds the card's views, then downloads the cover, recommender
 * avatar and QR images on a background AsyncTask. Back on the UI thread, it fills in the text and
 * images before calling handler.handle(). Results and errors reported to the inner callback are
 * passed straight to the caller's callback.
 */
package net.ralrivel.project.volcano.function.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.R;

class CourseCenterShareView {
    public static void attach(Activity activity, ShareView.CourseCenterData data, ShareView.Callback callback) {
        ShareView.attach(activity, data, R.layout.course_center_share_layout, new ShareView.InnerCallback() {
            private RoundedImageView ivShareCoverImage;
            private TextView tvShareTitle;
            private TextView tvShareDescription;
            private RoundedImageView tvShareRecommenderAvtar;
            private TextView tvShareRecommenderOrgAndName;
            private ImageView ivShareQrcode;

            // Looks up the card's views in the inflated root and clears data.qrcodeUrl, which
            // changes the caller's data object as well.
            private void initView(View rootView) {
                ivShareCoverImage = (RoundedImageView) rootView.findViewById(R.id.iv_share_cover_image);
                tvShareTitle = (TextView) rootView.findViewById(R.id.tv_share_title);
                tvShareDescription = (TextView) rootView.findViewById(R.id.tv_share_description);
                tvShareRecommenderAvtar = (RoundedImageView) rootView.findViewById(R.id.tv_share_recommender_avtar);
                tvShareRecommenderOrgAndName = (TextView) rootView.findViewById(R.id.tv_share_recommender_org_and_name);
                ivShareQrcode = (ImageView) rootView.findViewById(R.id.iv_share_qrcode);
                // With the URL cleared here, new URL(null) in the background task throws and the
                // exception is caught. The QR slot therefore stays null, and the tenant fallback
                // below supplies the image.
                data.qrcodeUrl = null;
            }

            @Override
            public void onInitShareView(View view, final ShareView.ShareViewHandler handler) {
                initView(view);

                new AsyncTask<Object, Object, Bitmap[]>() {
                    @Override
                    protected Bitmap[] doInBackground(Object... objects) {
                        // Slot 0 holds the cover, 1 the avatar and 2 the QR code; a slot stays
                        // null when its download or decode fails.
                        Bitmap[] bitmaps = new Bitmap[3];

                        // Each download has its own try block so one bad URL does not stop the
                        // other images, and try-with-resources closes each stream.
                        try (InputStream is = new URL(data.coverImageUrl).openStream()) {
                            bitmaps[0] = BitmapFactory.decodeStream(is);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try (InputStream is = new URL(data.recommenderAvatar).openStream()) {
                            bitmaps[1] = BitmapFactory.decodeStream(is);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try (InputStream is = new URL(data.qrcodeUrl).openStream()) {
                            bitmaps[2] = BitmapFactory.decodeStream(is);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bitmaps;
                    }

                    @Override
                    protected void onPostExecute(Bitmap[] bitmaps) {
                        super.onPostExecute(bitmaps);

                        tvShareTitle.setText(data.title);
                        tvShareDescription.setText(data.description);
                        // Joins organisation and name; for example, org "A" and name "B" give
                        // A的“B”.
                        tvShareRecommenderOrgAndName.setText(String.format(Locale.getDefault(), "%s的“%s”", data.recommenderOrg, data.recommenderName));

                        // A missing image leaves whatever the layout shows in that view.
                        if (bitmaps[0] != null) {
                            ivShareCoverImage.setImageBitmap(bitmaps[0]);
                        }
                        if (bitmaps[1] != null) {
                            tvShareRecommenderAvtar.setImageBitmap(bitmaps[1]);
                        }
                        if (bitmaps[2] != null) {
                            ivShareQrcode.setImageBitmap(bitmaps[2]);
                        } else {
                            // Without a QR bitmap the image depends on the tenant: one of two
                            // bundled QR images, a tenant background, or nothing for the tenant
                            // whose branch is empty.
                            if (TenantManager.getInstance().isYuanDaEnvironment()) {
                                ivShareQrcode.setImageResource(R.mipmap.res_app_share_yuanda_bg);
                            } else if (TenantManager.getInstance().isJinShanEnvironment()) {
                                // 该环境不设置默认二维码
                            } else if (TenantManager.getInstance().isH3cEnvironment()) {
                                ivShareQrcode.setImageResource(R.mipmap.res_app_miniprogram_qrcode_h3c);
                            } else {
                                ivShareQrcode.setImageResource(R.mipmap.res_app_miniprogram_qrcode);
                            }
                        }

                        // Called last, once every text and image is set, so the handler sees the
                        // completed card.
                        handler.handle();
                    }
                }.execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // Forwarded unchanged to the caller's callback.
            @Override
            public void onResult(Bitmap bitmap, Bitmap clipedBitmap) {
                callback.onResult(bitmap, clipedBitmap);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }
}
