// Stand-in for lib_zxing's CaptureScanActivityHandler (com.uuzuche:lib_zxing): the library is not
// served by Maven Central, and its scanner needs the device's camera. After a code is read the
// scanner waits until restartScan().
package com.uuzuche.lib_zxing.scan;

import android.os.Handler;
import android.os.Looper;

public final class CaptureScanActivityHandler extends Handler {
    private final CaptureScanActivity mActivity;

    CaptureScanActivityHandler(CaptureScanActivity activity) {
        super(Looper.getMainLooper());
        mActivity = activity;
    }

    public void restartScan() {
        post(new Runnable() {
            @Override
            public void run() {
                mActivity.setScanning(true);
            }
        });
    }
}
