/*
 * onCreate takes a partial CPU wake lock and builds an ongoing high-priority notification. On
 * Android 8.0 and later it uses that notification to run the service in the foreground. It then
 * starts a timer that logs the player state every 20 seconds. onStartCommand lazily creates a
 * looping MediaPlayer from a raw resource and starts it if it is not already playing. onDestroy
 * stops the foreground state, the wake lock, the timer and the player. The player is read on the
 * timer thread and released on the main thread, so both places lock on the service instance.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.project.volcano.R;

public class ForegroundService extends Service {

    /**
     * Passed to startForeground; the notification shown for the service carries this id.
     */
    public static final int NOTIFICATION_ID = 1000;
    private static final String TAG = ForegroundService.class.getSimpleName();
    PowerManager.WakeLock wakeLock = null;
    /**
     * Static so other code can check it without a service reference: true from the first start
     * command until onDestroy.
     */
    public static boolean serviceIsLive = false;
    private MediaPlayer player;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * 20,000 ms, used both as the first delay and as the repeat period of the timer.
     */
    private static final long duration = 1000 * 20;            // 毫秒

    @Override
    public void onCreate() {
        super.onCreate();
        acquireWakeLock();
        Notification notification = createForeGroundNotification();
        //正式　android 8.0 以上　必须要有
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below Android 8.0 the notification is built but never posted, and the service runs
            // as an ordinary started service.
            startForeground(NOTIFICATION_ID, notification);
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @SuppressLint("InvalidWakeLockTag")
            @Override
            public void run() {
                // Same lock as the release block in onDestroy, so this read never overlaps the
                // player being stopped and nulled there.
                synchronized (ForegroundService.this) {
                    if (player != null) {
                        Log.e("movetoback", "play is playing" + player.isPlaying());
                    }
                }
            }
        };
        // First run 20 s after creation, then every 20 s until stopCounter cancels the timer.
        mTimer.schedule(mTimerTask, duration, duration);
    }

    /**
     * Nulling after cancel makes a repeated call a no-op.
     */
    private void stopCounter() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The null check keeps a second call from creating another lock. acquire has no timeout,
        // so the CPU stays awake until releaseWakeLock.
        if (wakeLock == null) {
            //PARTIAL_WAKE_LOCK 保持CPU运行
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Releases the single acquire made above; nulling makes a second release call a no-op.
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first start command creates a looping player from R.raw.no_kill; each start command
        // starts it if it is not already playing.
        serviceIsLive = true;
        //链接音频资源
        if (player == null) {
            player = MediaPlayer.create(getApplicationContext(), R.raw.no_kill);
        }
        if (player != null && !player.isPlaying()) {
            player.setLooping(true);
            player.start();
            Log.e("movetoback", "novoiceisPlaying");
        }
        // Returns the default start mode chosen by Service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        serviceIsLive = false;
        // Passing true also removes the foreground notification.
        stopForeground(true);
        releaseWakeLock();
        stopCounter();
        synchronized (this) {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        }
        Log.e("movetoback", "service is soped  voice is stop ?");
        super.onDestroy();
    }

    private Notification createForeGroundNotification() {

        //判断API版本是否是8.0======
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The builder below uses this same id, so on 8.0 and later the notification is posted to
        // the channel created here.
        String notificaionChannelId = "notification_channel_id_01";
        // 只在Android O之上需要渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 开启一个高优先级前台service
            // 创建NotificationChannel
            String channelName = "Foregroun service notification";
            // IMPORTANCE_HIGH lets the channel make sound and show as a heads-up notification on
            // 8.0 and later.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(notificaionChannelId, channelName, importance);
            notificationChannel.setDescription("Channel description");
            //如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
            notificationChannel.enableLights(true);
            //设置通知出现时的闪烁（如果 android 设备支持的话）
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            //设置可绕过  请勿打扰模式
            notificationChannel.setBypassDnd(true);
            //设置锁屏不显示
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // 创建通知来显示正在运行服务
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificaionChannelId);
        builder.setSmallIcon(R.mipmap.res_app_desk_logo_new_year_2020);
        builder.setContentTitle("用到云学习正在运行");
        builder.setContentText("欢迎学习");
        //设置优先级，设置足够的优先级才能开启常驻状态栏
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Ongoing notifications cannot be swiped away by the user.
        builder.setOngoing(true);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setWhen(System.currentTimeMillis());
        // 创建一个Intent和一个PendingIntent，允许用户查看通知中的应用程序
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before making this one;
        // request code 1 tells it apart from others aimed at MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        return builder.build();
    }
}
