/*
 * One shared instance keeps the latest code. createBitmap both picks a new code and draws it, and
 * getCode returns null until the first call. Because the instance is shared, a createBitmap
 * anywhere replaces the code that any other screen compares against.
 */
package net.ralrivel.project.volcano.function.login.view.popupwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：每次 createBitmap 生成新的 4 位字母数字码并画成带干扰线的图片，getCode 取最近一次的码
 */
public class Code {

    /**
     * 31 symbols, all lowercase letters or digits; each position is picked uniformly from them.
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyz".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LINE_COUNT = 4;

    private static Code sInstance;

    private final Random mRandom = new Random();
    private String mCode;

    public static Code getInstance() {
        if (sInstance == null) {
            sInstance = new Code();
        }
        return sInstance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        mCode = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text is 48 px tall (80 × 0.6), drawn on a baseline at y 56 (80 × 0.7).
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // step is 200 / 5 = 40, so the characters start at x 20, 60, 100 and 140.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            canvas.drawText(String.valueOf(mCode.charAt(i)), step * i + step / 2f, HEIGHT * 0.7f, paint);
        }
        paint.setStrokeWidth(2);
        // Noise lines are drawn after the text, so they cross over it.
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return mCode;
    }

    private int randomColor() {
        // Each channel stays below 200, which keeps colours darker than the white background.
        return Color.rgb(mRandom.nextInt(200), mRandom.nextInt(200), mRandom.nextInt(200));
    }
}
