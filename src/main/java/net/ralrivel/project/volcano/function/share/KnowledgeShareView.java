/*
 * Builds the knowledge share card through ShareView.attach with its own layout and inner callback.
 * Unlike the course card it has no cover or description; only the recommender avatar and the QR
 * code are downloaded on a background AsyncTask. onPostExecute sets the title and recommender
 * text, applies the images, then calls handler.handle(). onResult and onError pass straight
 * through to the caller's callback.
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

class KnowledgeShareView {
    public static void attach(Activity activity, ShareView.KnowledgeData data, ShareView.Callback callback) {
        ShareView.attach(activity, data, R.layout.knowledge_share_layout, new ShareView.InnerCallback() {
            private TextView tvShareTitle;
            private RoundedImageView tvShareRecommenderAvtar;
            private TextView tvShareRecommenderOrgAndName;
            private ImageView ivShareQrcode;

            // Binds the four views the card updates and sets data.qrcodeUrl to null on the shared
            // data object.
            private void initView(View rootView) {
                tvShareTitle = (TextView) rootView.findViewById(R.id.tv_share_title);
                tvShareRecommenderAvtar = (RoundedImageView) rootView.findViewById(R.id.tv_share_recommender_avtar);
                tvShareRecommenderOrgAndName = (TextView) rootView.findViewById(R.id.tv_share_recommender_org_and_name);
                ivShareQrcode = (ImageView) rootView.findViewById(R.id.iv_share_qrcode);
                // Because of this, the QR download below fails on a null URL and the exception is
                // caught and printed, so onPostExecute takes the tenant fallback path.
                data.qrcodeUrl = null;
            }

            @Override
            public void onInitShareView(View view, final ShareView.ShareViewHandler handler) {
                initView(view);

                new AsyncTask<Object, Object, Bitmap[]>() {
                    @Override
                    protected Bitmap[] doInBackground(Object... objects) {
                        // Index 0 is the avatar and 1 the QR code; either stays null if its URL,
                        // connection or decode fails.
                        Bitmap[] bitmaps = new Bitmap[2];
                        try (InputStream is = new URL(data.recommenderAvatar).openStream()) {
                            bitmaps[0] = BitmapFactory.decodeStream(is);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A separate try block keeps a failed avatar download from skipping this
                        // one.
                        try (InputStream is = new URL(data.qrcodeUrl).openStream()) {
                            bitmaps[1] = BitmapFactory.decodeStream(is);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bitmaps;
                    }

                    @Override
                    protected void onPostExecute(Bitmap[] bitmaps) {
                        super.onPostExecute(bitmaps);
                        tvShareTitle.setText(data.title);
                        // For example, org "A" and name "B" show as A的“B”.
                        tvShareRecommenderOrgAndName.setText(String.format(Locale.getDefault(), "%s的“%s”", data.recommenderOrg, data.recommenderName));
                        // A null bitmap leaves the layout's default image in place.
                        if (bitmaps[0] != null) {
                            tvShareRecommenderAvtar.setImageBitmap(bitmaps[0]);
                        }
                        if (bitmaps[1] != null) {
                            ivShareQrcode.setImageBitmap(bitmaps[1]);
                        } else {
                            // Tenant checks pick the fallback: a tenant background, a
                            // tenant-specific or general QR image, or no change for the empty
                            // branch.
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
                        // Runs only after the texts and images are set.
                        handler.handle();
                    }
                }.execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }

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
