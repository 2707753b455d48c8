/*
 * Loads a remote image with Glide and shows a blurred copy in an ImageView. blurBitMap hands the
 * decoded bitmap to blur, which shrinks it by SCALE. blur then blurs the red, green and blue
 * channels first along rows and then along columns with blurLines, leaving alpha unchanged.
 */
package net.ralrivel.project.corelib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 加载网络图片并模糊后显示（如话题封面做背景）
 */
public class BitMapBlur {
    /** 模糊前先缩小的倍数，减少计算量 */
    private static final int SCALE = 4;

    /**
     * 加载 url 的图片，按 radius 模糊后设为 imageView 的图片
     */
    public static void blurBitMap(Context context, final ImageView imageView, String url, final int radius) {
        // A null or empty url clears any pending Glide load on the view and sets no new image.
        if (TextUtils.isEmpty(url)) {
            Glide.clear(imageView);
            return;
        }
        Glide.with(context).load(url).asBitmap().into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The small blurred bitmap is shown instead of the loaded one, so the view scales
                // it back up.
                imageView.setImageBitmap(blur(resource, radius));
            }
        });
    }

    /**
     * 同 blurBitMap，用于列表项的图片
     */
    public static void blurBitMapImg(Context context, ImageView imageView, String url, int radius) {
        blurBitMap(context, imageView, url, radius);
    }

    /**
     * 缩小后做 stack blur，返回新的图片
     */
    private static Bitmap blur(Bitmap source, int radius) {
        // Divides by 4 with a floor of 1: a 100x50 image becomes 25x12, and a 3x3 image becomes
        // 1x1.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        // Copied as a mutable ARGB_8888 bitmap so that setPixels can write back into it.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int div = radius + radius + 1;
        // divsum becomes (radius + 1) squared, which is the total of the triangle weights; with
        // radius 1 the weights are 1, 2, 1 and divsum is 4.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        // dv turns a weighted sum into its average by integer division, e.g. dv[700] = 175 when
        // divsum is 4; its size covers the largest possible sum, 255 * divsum.
        int[] dv = new int[256 * divsum];
        for (int i = 0; i < 256 * divsum; i++) {
            dv[i] = (i / divsum);
        }
        // 每个颜色通道先按行、再按列模糊，保留透明度
        int[] channel = new int[w * h];
        int[] rows = new int[w * h];
        // shift values 16, 8 and 0 select red, green and blue; the alpha byte at bit 24 is never
        // touched.
        for (int shift = 16; shift >= 0; shift -= 8) {
            for (int i = 0; i < pix.length; i++) {
                channel[i] = (pix[i] >> shift) & 0xff;
            }
            // Horizontal pass: h lines of w points, each line starting at line * w with step 1,
            // written into rows.
            blurLines(channel, rows, h, w, w, 1, radius, dv);
            // Vertical pass: w columns of h points, each starting at its column index with step w,
            // written back into channel.
            blurLines(rows, channel, w, h, 1, w, radius, dv);
            for (int i = 0; i < pix.length; i++) {
                pix[i] = (pix[i] & ~(0xff << shift)) | (channel[i] << shift);
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对 count 条线各做一维 stack blur：第 n 条线从 n * lineStep 起，length 个点，相隔 step
     */
    private static void blurLines(int[] src, int[] dst, int count, int length, int lineStep, int step, int radius, int[] dv) {
        int div = radius + radius + 1;
        int r1 = radius + 1;
        int last = length - 1;
        int[] stack = new int[div];
        for (int line = 0; line < count; line++) {
            int start = line * lineStep;
            int sum = 0, insum = 0, outsum = 0;
            // Fills the window for the first point, clamping indices to the line's ends so that
            // edge pixels repeat. Each value is weighted r1 - |i|; outsum holds the centre and
            // left half, insum the right half.
            for (int i = -radius; i <= radius; i++) {
                int p = src[start + Math.min(last, Math.max(i, 0)) * step];
                stack[i + radius] = p;
                sum += p * (r1 - Math.abs(i));
                if (i > 0) {
                    insum += p;
                } else {
                    outsum += p;
                }
            }
            int stackpointer = radius;
            // Per point: write the average, drop the left half from sum, replace the oldest entry
            // with the point radius + 1 ahead (clamped to the last), add the right half, then move
            // one value from insum to outsum.
            for (int k = 0; k < length; k++) {
                dst[start + k * step] = dv[sum];
                sum -= outsum;
                int stackstart = (stackpointer - radius + div) % div;
                outsum -= stack[stackstart];
                stack[stackstart] = src[start + Math.min(k + r1, last) * step];
                insum += stack[stackstart];
                sum += insum;
                stackpointer = (stackpointer + 1) % div;
                outsum += stack[stackpointer];
                insum -= stack[stackpointer];
            }
        }
    }
}
