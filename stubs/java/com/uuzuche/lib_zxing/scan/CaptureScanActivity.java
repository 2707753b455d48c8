// Stand-in for lib_zxing's scanner screen (com.uuzuche:lib_zxing): the library is not served by Maven
// Central, and its scanner reads the device's camera. Here a QR code image is chosen through the
// system picker and decoded with the served com.google.zxing:core; the text goes to
// QRCodeScanner's callback. Views built in code. Needs its <activity> entry in the manifest.
package com.uuzuche.lib_zxing.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class CaptureScanActivity extends Activity {
    private static final int REQUEST_IMAGE = 100;
    private static final int MAX_SIDE = 1024;

    private CaptureScanActivityHandler mHandler;
    private Button mChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new CaptureScanActivityHandler(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView hint = new TextView(this);
        hint.setText("请选择二维码图片");
        hint.setGravity(Gravity.CENTER);
        root.addView(hint);
        mChoose = new Button(this);
        mChoose.setText("从相册选择");
        mChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(pick, REQUEST_IMAGE);
            }
        });
        root.addView(mChoose);
        setContentView(root);
    }

    /**
     * A read turns the picker button off until the callback's handler.restartScan() turns it back
     * on, so one code is handed over at a time.
     */
    void setScanning(boolean scanning) {
        mChoose.setEnabled(scanning);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decode(data.getData());
        if (text == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        setScanning(false);
        if (QRCodeScanner.sCallback != null) {
            QRCodeScanner.sCallback.onResult(this, text, mHandler);
        }
    }

    /** The code's text, or null when the image has none. */
    private String decode(Uri uri) {
        Bitmap bitmap;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // This halves the image until its longer side is at most MAX_SIDE. For a 3000x4000
            // photo, 4000 and then 2000 are too large, so inSampleSize ends at 4 and the decoded
            // bitmap is 750x1000.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        }
        // decodeStream gives null when the chosen file cannot be read as an image, which leads to
        // the same toast as an image with no code.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(image, hints).getText();
        } catch (NotFoundException e) {
            // the finder-pattern detector misses some clean codes; a picture of the code alone is read whole
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                return new MultiFormatReader().decode(image, hints).getText();
            } catch (NotFoundException again) {
                return null;
            }
        }
    }
}
