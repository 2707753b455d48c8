/*
 * Turns phone call and audio focus changes into one EventBus event, posted with arg1 set to 54,
 * for whatever subscriber acts on it. Each broadcast first checks the intent. An outgoing call
 * posts at once, while other intents are judged by the current call state from TelephonyManager.
 * The same call then re-registers a PhoneStateListener, kept in a static field so a later
 * broadcast can unregister it, and requests audio focus, whose loss also posts the event. Static
 * fields hold the incoming flag and number across broadcasts.
 */
package net.ralrivel.project.volcano.function.common.ijkplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import net.ralrivel.project.corelib.common.EventBusController;

/**
 * 用来监听来电去电，系统音频
 */


public class PhoneReceiver extends BroadcastReceiver {

    /**
     * Static so its value outlives one receiver instance. It is cleared on an outgoing call, and
     * the IDLE and OFFHOOK branches below post only while it is set.
     */
    private static boolean incomingFlag = false;
    private static String incoming_number = null;
    private static final String TAG = "message";
    private Context mContext;
    private MyListener listener;
    /**
     * Static copy of the last registered listener, so the next broadcast, even on a new receiver
     * instance, can unregister it before adding another.
     */
    private static MyListener sCallListener;
    private TelephonyManager tm;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.mContext = context;

        // getAction() is used without a null check, so the intent must carry an action.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            //如果是去电（拨出）
            incomingFlag = false;
            String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Log.i(TAG, "call OUT:" + phoneNumber);
            //去电事件
            EventBusController.BusEvent event = new EventBusController.BusEvent();
            event.arg1 = 54;
            EventBusController.post(event);
        } else {
            //如果是来电
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reads the call state at broadcast time rather than from the intent. RINGING always
            // posts, while IDLE and OFFHOOK post only when incomingFlag is set.
            switch (tManager.getCallState()) {

                case TelephonyManager.CALL_STATE_IDLE:
                    if (incomingFlag) {
                        Log.i(TAG, "incoming IDLE");
                        EventBusController.BusEvent event1 = new EventBusController.BusEvent();
                        event1.arg1 = 54;
                        EventBusController.post(event1);
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    // Read from the intent extra named incoming_number and kept in the static
                    // field, so the OFFHOOK branch of a later broadcast can log it.
                    incoming_number = intent.getStringExtra("incoming_number");
                    Log.i(TAG, "RINGING :" + incoming_number);
                    //来电事件
                    EventBusController.BusEvent event2 = new EventBusController.BusEvent();
                    event2.arg1 = 54;
                    EventBusController.post(event2);

                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //如果来电状态为true
                    if (incomingFlag) {
                        Log.i(TAG, "incoming ACCEPT :" + incoming_number);
                        //来电事件
                        EventBusController.BusEvent event3 = new EventBusController.BusEvent();
                        event3.arg1 = 54;
                        EventBusController.post(event3);

                    }
                    break;
            }

        }


        // A new listener is registered on every broadcast; the previously registered one is
        // unregistered first, so only one listener is active at a time.
        tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        if (sCallListener != null) {
            tm.listen(sCallListener, PhoneStateListener.LISTEN_NONE);
        }
        listener = new MyListener();
        sCallListener = listener;
        /**
         * 开始监听来电去电
         */
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);


        // Runs on every broadcast, so audio focus is requested again each time and the stored
        // AudioManager is replaced.
        initAudio();
    }


    private AudioManager ams = null;

    /**
     * 初始化音频焦点
     */
    private void initAudio() {

        ams = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);


        ams.getMode();//访问模式
        Log.d("qcl111", "ams.getMode()" + ams.getMode());
        // Requests lasting focus on the system stream; any later change is reported to
        // mAudioFocusListener.
        ams.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_SYSTEM, AudioManager.AUDIOFOCUS_GAIN);

    }

    private boolean isChangeToPause = false;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int state) {
            Log.d("qcl111", "focusChange----------" + state);
            // 1 is AudioManager.AUDIOFOCUS_GAIN. Regaining focus only logs, and every other value,
            // meaning any kind of loss, posts the same event.
            if (state == 1) {
                if (isChangeToPause) {
                    Log.d("qcl111", "playResume()" + state);
                }
            } else {
                //失去音频焦点时通知暂停
                EventBusController.BusEvent event2 = new EventBusController.BusEvent();
                event2.arg1 = 54;
                EventBusController.post(event2);
                Log.d("qcl111", "weixinlaidianle()" + state);
            }
        }
    };

    /**
     * Runs on the telephony callback. RINGING and OFFHOOK each post the event code 54, so an
     * incoming call that is answered posts twice, while IDLE only logs.
     */
    private class MyListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            Log.d("qcl111", "state" + state);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    try {
                        Log.v("myService", "空闲状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    try {
                        //有电话进来
                        EventBusController.BusEvent event2 = new EventBusController.BusEvent();
                        event2.arg1 = 54;
                        EventBusController.post(event2);
                        Log.v("myService", "铃响状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    try {
                        //通话事件
                        EventBusController.BusEvent event2 = new EventBusController.BusEvent();
                        event2.arg1 = 54;
                        EventBusController.post(event2);
                        Log.v("myService", "通话状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }

    }

}
