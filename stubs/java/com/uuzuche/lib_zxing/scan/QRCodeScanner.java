// Stand-in for lib_zxing's QRCodeScanner (com.uuzuche:lib_zxing): the library is not served by Maven
// Central, and its scanner needs the device's camera. start opens CaptureScanActivity, where a QR
// code image is chosen in place of the camera; its text is handed to the callback.
package com.uuzuche.lib_zxing.scan;

import android.app.Activity;
import android.content.Intent;

public class QRCodeScanner {

    public interface Callback {
        /** handler.restartScan() lets the scanner read another code; scannerActivity.finish() closes it. */
        void onResult(Activity scannerActivity, String result, CaptureScanActivityHandler handler);
    }

    static Callback sCallback;

    public static void start(Activity activity, Callback callback) {
        sCallback = callback;
        activity.startActivity(new Intent(activity, CaptureScanActivity.class));
    }
}
