/*
 * Wraps the PelvadorSDK singleton so callers get one shared VssSdk object. Both init overloads
 * configure a package check and initialize PelvadorSDK, but only while its isEnable reports false,
 * so repeated calls after a successful start do nothing. The user-info methods forward straight to
 * PelvadorSDK. The context, token and room id are static, so they are shared by every caller.
 * packageCode reads the running app's version code.
 */
package pelvador.com.vss;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelvador.document.DocumentView;
import com.pelvador.framework.PelvadorSDK;

public class VssSdk {
    private static final String TAG = "VssSdk";
    /**
     * Volatile makes the double-checked locking in getInstance work: without it, another thread
     * could see a non-null reference to an object that is not yet fully constructed.
     */
    private volatile static VssSdk instance;
    private static Context mContext;
    private static String mVssToken;
    private static String mRoomId;

    public static VssSdk getInstance() {
        if (instance == null) {
            synchronized (VssSdk.class) {
                // Checked again inside the lock because two threads can both pass the first check;
                // only the first one to enter creates the instance.
                if (instance == null) {
                    instance = new VssSdk();
                }
            }

        }
        return instance;
    }

    public static String getVssToken() {
        return mVssToken;
    }

    public static String getRoomId() {
        return mRoomId;
    }


    /**
     * Uses a fixed app id. If PelvadorSDK is already enabled, the context is not stored and
     * nothing is configured.
     */
    public void init(Context context,String userID) {
        if (!PelvadorSDK.getInstance().isEnable()){
            mContext = context;
            PelvadorSDK.getInstance().setPackageCheck("com.vhallsaas.sdk","YOUR_PACKAGE_SIGNATURE");
            PelvadorSDK.getInstance().init(context,"YOUR_PELVADOR_APP_ID",userID);
        }
    }
    public void init(Context context, String appid, String userID) {
        if (!PelvadorSDK.getInstance().isEnable()) {
                mContext = context;
                PelvadorSDK.getInstance().setPackageCheck("com.vhallsaas.sdk","YOUR_PACKAGE_SIGNATURE");
            // this app id is served by the test environment
            if (appid.equals("YOUR_PELVADOR_TEST_APP_ID")) {
                // For the test app id, the document view host is switched to a fixed page and an
                // explicit server host is passed as the fourth argument. Any other id uses the
                // three-argument init. appid must be non-null, since equals is called on it.
                String url = "https://static.vhallyun.com/jssdk/doc-sdk/dist/release/mobile1.1.1.html";
                DocumentView.setHost(url);
                PelvadorSDK.getInstance().init(context, appid, userID, "t-open.e.pelvador.com");
            } else {
                PelvadorSDK.getInstance().init(context, appid, userID);
            }
        }
    }

    public void setUserId(String userid) {
        PelvadorSDK.getInstance().setUserId(userid);
    }

    public void setUserInfo(String userinfo) {
        PelvadorSDK.getInstance().setUserInfo(userinfo);
    }

    public void updateUserInfo(String ifno) {
        PelvadorSDK.getInstance().updateUserInfo(ifno);
    }

    public static long packageCode( Context context) {
        PackageManager manager = context.getPackageManager();
        long code = 0;
        try {
            // Flags 0 request only the basic package info, which is enough to read the version
            // code.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);

            code = info.getLongVersionCode();

        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the trace is printed and the method returns the initial
            // 0.
            e.printStackTrace();
        }
        return code;
    }


}
