/*
 * Builds the project completion share card through ShareView.attach with its layout and an inner
 * callback. Name, ranking, title, growth, score and time are written to the views at once from the
 * data object. Only the QR image is fetched on a background AsyncTask, after which onPostExecute
 * applies it or a tenant fallback and calls handler.handle(). onResult and onError go straight to
 * the caller's callback.
 */
package net.ralrivel.project.volcano.function.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.R;

class ProjectCompleteShareView {
    public static void attach(Activity activity, ShareView.ProjectCompleteData data, ShareView.Callback callback) {
        ShareView.attach(activity, data, R.layout.project_complete_share_layout, new ShareView.InnerCallback() {

            protected View rootView;
            protected TextView tvShareUserName;
            protected TextView tvShareRankingNumber;
            protected TextView tvShareTitle;
            protected TextView tvShareGrowth;
            protected TextView tvShareScores;
            protected TextView tvShareTime;
            protected TextView mScoreNameTv;
            private TextView tv_project_detail_flag;
            private ImageView ivShareQrcode;

            // Binds the views and prefixes the current user's score name with 获得 for the score
            // label. It also clears data.qrcodeUrl on the shared data object.
            private void initView(View rootView) {
                tvShareUserName = (TextView) rootView.findViewById(R.id.tv_share_user_name);
                tvShareRankingNumber = (TextView) rootView.findViewById(R.id.tv_share_ranking_number);
                tvShareTitle = (TextView) rootView.findViewById(R.id.tv_share_title);
                tvShareGrowth = (TextView) rootView.findViewById(R.id.tv_share_growth);
                tvShareScores = (TextView) rootView.findViewById(R.id.tv_share_scores);
                tvShareTime = (TextView) rootView.findViewById(R.id.tv_share_time);
                ivShareQrcode = (ImageView) rootView.findViewById(R.id.iv_share_qrcode);
                mScoreNameTv = (TextView) rootView.findViewById(R.id.tv_score_name_share);
                tv_project_detail_flag = (TextView) rootView.findViewById(R.id.tv_project_detail_flag);
                mScoreNameTv.setText("获得" + UserManager.getInstance().getCurrentUser().getScoreName());
                // With the URL cleared, the background task's new URL(null) throws, the catch
                // returns null, and the card uses the tenant fallback.
                data.qrcodeUrl = null;
            }

            @Override
            public void onInitShareView(View view, final ShareView.ShareViewHandler handler) {
                initView(view);
                tvShareUserName.setText(data.userName);
                // String.valueOf turns a ranking of 12 into "12".
                tvShareRankingNumber.setText(String.valueOf(data.ranking));
                // Concatenation accepts any title type; a null title would show as the text null.
                tvShareTitle.setText("" + data.title);
                // Growth and score are shown with a plus sign; for example, credit 3 gives +3.
                tvShareGrowth.setText("+" + data.credit);
                tvShareScores.setText("+" + data.score);
                tvShareTime.setText(data.time);

                new AsyncTask<Object, Object, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Object... objects) {
                        // Any failure, including a null or malformed URL, prints the error and
                        // yields null rather than throwing.
                        try (InputStream is = new URL(data.qrcodeUrl).openStream()) {
                            return BitmapFactory.decodeStream(is);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        // Without a bitmap the tenant decides: one branch hides both the QR view
                        // and the project detail flag text, and the others set a bundled image.
                        if (bitmap == null) {
                            if (TenantManager.getInstance().isYuanDaEnvironment()) {
                                ivShareQrcode.setImageResource(R.mipmap.res_app_share_yuanda_bg);
                            } else if (TenantManager.getInstance().isJinShanEnvironment()) {
                                ivShareQrcode.setVisibility(View.GONE);
                                tv_project_detail_flag.setVisibility(View.GONE);
                            } else if (TenantManager.getInstance().isH3cEnvironment()) {
                                ivShareQrcode.setImageResource(R.mipmap.res_app_miniprogram_qrcode_h3c);
                            } else {
                                ivShareQrcode.setImageResource(R.mipmap.res_app_miniprogram_qrcode);
                            }
                        } else {
                            ivShareQrcode.setImageBitmap(bitmap);
                        }
                        // Called after the QR view is settled, so the handler sees the final card.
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
