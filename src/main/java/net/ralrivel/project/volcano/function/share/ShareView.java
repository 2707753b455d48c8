/*
 * Turns an inflated layout into a share image. attach inflates the layout and passes it, with a
 * handler, to the caller's onInitShareView. Calling handle adds the view invisibly to the
 * activity's content frame and waits for a layout pass. It then measures the view at its natural
 * size, draws a ShareBackgroundDrawable and then the view into a bitmap, and detaches the view.
 * The wrapping callback centres that bitmap on a larger grey canvas and reports both images.
 */
package net.ralrivel.project.volcano.function.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import net.ralrivel.project.volcano.R;

/**
 * 通过layout分配的生成分享图
 *
 * @see BaseData
 *
 */
public class ShareView {

    /**
     * In the three size fields, any value not above zero, including the default -1, makes attach
     * fall back to a dimension resource.
     */
    static class BaseData {
        /**
         * 切割为view大小的图像
         */
        public boolean clipToView = false;

        /**
         * 圆槽的位置,默认底部
         *
         * @see ShareBackgroundDrawable
         */
        public
        @ShareBackgroundDrawable.FixedMode
        int fixedMode = ShareBackgroundDrawable.FIXED_BOTTOM;

        /**
         * 圆槽边距,如果不设置就是使用默认值
         *
         */
        public int grooveOffset = -1;

        /**
         * 圆槽半径,如果不设置就是使用默认值
         *
         */
        public int grooveRadius = -1;

        /**
         * 圆弧半径,就是背景图外框的半径,如果不设置就是使用默认值
         *
         */
        public int frameRadius = -1;

        /**
         * 二维码的url
         */
        public String qrcodeUrl = null;
    }

    public static class CourseCenterData extends BaseData {
        public CharSequence title;
        public String coverImageUrl;
        public CharSequence description;
        public CharSequence recommenderName;
        public CharSequence recommenderOrg;
        public String recommenderAvatar;
    }

    public static class KnowledgeData extends BaseData {
        public CharSequence title;
        public CharSequence recommenderName;
        public CharSequence recommenderOrg;
        public String recommenderAvatar;
    }

    public static class ProjectCompleteData extends BaseData {
        public CharSequence title;
        public CharSequence userName;
        /**
         * 排名
         */
        public int ranking;
        public double credit;
        /**
         * 得分
         */
        public int score;
        /**
         * 成长值
         */
        public int growth;
        public String time;
    }

    /**
     * Each attach method passes its data and callback unchanged to the class for that share type.
     */
    public static void attachCourseCenter(Activity activity, CourseCenterData data, Callback callback) {
        CourseCenterShareView.attach(activity, data, callback);
    }

    public static void attachKnowledge(Activity activity, KnowledgeData data, Callback callback) {
        KnowledgeShareView.attach(activity, data, callback);
    }

    public static void attachProjectComplete(Activity activity, ProjectCompleteData data, Callback callback) {
        ProjectCompleteShareView.attach(activity, data, callback);
    }

    /**
     * 分享图生成结果回调
     * 生成的bitmap交由外部处理,如果不再使用时记得recycle,否则内存泄露
     */
    public interface Callback {
        /**
         * 正常生成分享图返回
         * @param bitmapForShort    带背景边框的分享图
         * @param bitmapForFar      原始分享图
         */
        void onResult(Bitmap bitmapForShort, Bitmap  bitmapForFar);

        /**
         * Receives the message of an exception thrown while rendering, which may be null.
         */
        void onError(String e);
    }

    public interface ShareViewHandler {
        /**
         * Starts rendering; call it after the share view has been filled with data.
         */
        void handle();
    }

    interface InnerCallback extends Callback {
        /**
         * Receives the freshly inflated view so its content can be bound. Nothing is rendered
         * until handler.handle() is called.
         */
        void onInitShareView(View shareView, ShareViewHandler handler);
    }

    static void attach(Activity activity, BaseData data, @LayoutRes int resLayout, InnerCallback callback) {

        InnerCallback callbackWrapper = new InnerCallback() {
            @Override
            public void onInitShareView(View shareView, ShareViewHandler handler) {
                callback.onInitShareView(shareView, handler);
            }

            @Override
            public void onResult(Bitmap bitmapForShort, Bitmap bitmapForFar) {
                // Pads the image by 70 px on the left and right and 100 px on the top and bottom.
                // For example, a 600 x 900 image gives a 740 x 1100 canvas, with the image drawn
                // at (70, 100).
                Bitmap bgBitmap = Bitmap.createBitmap(bitmapForShort.getWidth() + 140, bitmapForShort.getHeight() + 200, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bgBitmap);
                Paint paint = new Paint();
                paint.setFilterBitmap(true);
                canvas.drawColor(Color.parseColor("#dddddd"));

                canvas.drawBitmap(bitmapForShort, (bgBitmap.getWidth() - bitmapForShort.getWidth()) / 2, (bgBitmap.getHeight() - bitmapForShort.getHeight()) / 2, paint);
                // The padded image goes out as bitmapForShort and the unpadded one as
                // bitmapForFar, matching the Callback contract.
                callback.onResult(bgBitmap, bitmapForShort);
            }

            @Override
            public void onError(String e) {
                callback.onError(e);
            }
        };

        // With a null root, layout_* attributes on the layout's root element are not applied, so
        // the size comes from the measure pass below.
        final View shareView = activity.getLayoutInflater().inflate(resLayout, null);

        callbackWrapper.onInitShareView(shareView, new ShareViewHandler() {
            @Override
            public void handle() {
                // The window's content frame; the view must be attached here to receive a layout
                // pass.
                final ViewGroup layout = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // shareView要加入layout后才能正常显示，所以通过OnGlobalLayoutListener监听
                shareView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // Passing UNSPECIFIED as the spec imposes no size limit, so the bitmap
                            // matches the view's natural size.
                            shareView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
                            Bitmap destBitmap = Bitmap.createBitmap(shareView.getMeasuredWidth(), shareView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                            final Canvas canvas = new Canvas(destBitmap);

                            // Each size falls back to a dimension resource when its BaseData value
                            // is zero or less.
                            ShareBackgroundDrawable backgroundDrawable = new ShareBackgroundDrawable(data.fixedMode,
                                    data.grooveOffset > 0 ? data.grooveOffset : activity.getResources().getDimensionPixelSize(R.dimen.setting_length_228),
                                    data.grooveRadius > 0 ? data.grooveRadius : activity.getResources().getDimensionPixelSize(R.dimen.setting_length_20),
                                    data.frameRadius > 0 ? data.frameRadius : activity.getResources().getDimensionPixelSize(R.dimen.setting_length_45));
                            backgroundDrawable.setIntrinsicWidth(shareView.getMeasuredWidth());
                            backgroundDrawable.setIntrinsicHeight(shareView.getMeasuredHeight());
                            backgroundDrawable.setBounds(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
                            // The background is drawn first so the view's content paints on top of
                            // the notched card.
                            backgroundDrawable.draw(canvas);
                            shareView.draw(canvas);

                            // 己经生成了，可以把原来的view移除出去了
                            shareView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Removing the listener stops later layout passes from rendering the
                            // image again.
                            layout.removeView(shareView);

                            // The second argument is null because the wrapper supplies both images
                            // to the caller.
                            callbackWrapper.onResult(destBitmap, null);
                        } catch (Exception e) {
                            // Any failure during measuring, allocation or drawing is reported only
                            // as the exception's message.
                            callbackWrapper.onError(e.getMessage());
                        }
                    }
                });
                // INVISIBLE keeps the view taking part in layout, so it is measured and laid out
                // while hidden.
                shareView.setVisibility(View.INVISIBLE);
                // Adding the view schedules the layout pass that fires the listener registered
                // above.
                layout.addView(shareView);
            }
        });

    }

}
