/*
 * Wraps a Room for a realtime audio/video session. The constructor creates the room, one shared
 * EGL context and an audio manager. setLocalView builds the local capture stream at the chosen
 * definition, and enterRoom, publish, unpublish, leaveRoom and destory drive the room. Room events
 * reach RoomListener, which subscribes to each remote stream it hears of and forwards results to
 * the InterActive.RoomCallback. Audio start and stop and the creation of remote render views run
 * only as posts to the handler, so they happen on the thread that built this object.
 */
package com.pelvador.business_interactive;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;
import com.pelvador.vhallrtc.common.AppRTCAudioManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;

import java.util.List;

public class VHILSS {

    private static final String TAG = "VHILSS";
    public static final int SD = 0;
    public static final int HD = 1;
    public static final int UHD = 2;
    /**
     * Read only in initLocalStream, so a change takes effect on the next setLocalView.
     */
    private int mDefinition = HD;
    protected Room mRoom;
    /**
     * 本地采集的音视频流
     */
    protected Stream mLocalStream;
    private VHRenderView mLocalView;
    private Context mContext;
    private EglBase mRootEglBase;
    private AppRTCAudioManager audioManager;
    private android.os.Handler handler;
    private InterActive.RoomCallback roomCallback;

    public VHILSS(Context context, boolean softEchoCanceller, InterActive.RoomCallback callback) {
        if (context == null || callback == null)
            throw new IllegalArgumentException("arguments should not be null");
        mContext = context;
        // The no-argument Handler binds to the looper of the constructing thread, which must have
        // one. Every posted runnable in this class runs there.
        handler = new Handler();
        roomCallback = callback;
        mRoom = new Room(mContext, null, softEchoCanceller);
        // Registered here, before enterRoom can connect, so connect and stream events have a
        // receiver.
        mRoom.setRoomDeleagte(new RoomListener());
        // One EGL context is shared by the local stream and every remote render view. It is
        // released last in destory.
        mRootEglBase = EglBase.create();
        audioManager = AppRTCAudioManager.create(context);
    }

    public EglBase getEglBase() {
        return mRootEglBase;
    }

    /**
     * Not validated: any value other than SD, HD or UHD falls to the default case and gets
     * 192x144.
     */
    public void setDefinition(int definition) {
        mDefinition = definition;
    }

    /**
     * 设置本地画布
     */
    public void setLocalView(VHRenderView view, Stream.PelvadorStreamType type, final String attributes) {
        // Must be set before initLocalStream, which attaches the stream to this view when it has
        // video.
        mLocalView = view;
        initLocalStream(type, attributes);
    }

    /**
     * 初始化本地流
     */
    private void initLocalStream(Stream.PelvadorStreamType type,String attributes) {
        // Stops and disposes any earlier stream, so a repeated setLocalView replaces the capture
        // stream.
        if (mLocalStream != null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
            mLocalStream = null;
        }
        JSONObject vidConstraint = new JSONObject();
        try {
            // Despite its name, width holds the resolution enum value and is stored as
            // frameResolutionType. For example, HD gives the 320x240 value. Only UHD also adds
            // bitrate bounds of 200, 400 and 600 kbps.
            int width = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
            switch (mDefinition) {
                case SD:
                    width = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
                    break;
                case HD:
                    width = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution320x240.getValue();
                    break;
                case UHD:
                    width = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution480x360.getValue();
                    vidConstraint.put("minBitrateKbps", 200);
                    vidConstraint.put("currentBitrateKbps", 400);
                    vidConstraint.put("maxBitrateKbps", 600);
                    break;
                default:
                    width = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
                    break;
            }
            vidConstraint.put("streamType", type.getValue());
            vidConstraint.put("frameResolutionType", width);
            vidConstraint.put("numSpatialLayers", 1);
        } catch (JSONException er) {
            er.printStackTrace();
        }

        // Uses the room's peer connection factory, so the room from the constructor must still
        // exist.
        mLocalStream = new Stream(mContext, mRootEglBase, mRoom.getPeerConnectionFactory(), vidConstraint, attributes);
        // An audio-only stream is not attached to the view.
        if (mLocalStream.hasVideo())
            mLocalView.setStream(mLocalStream);
    }

    public Stream getLocalStream() {
        return mLocalStream;
    }

    /*
    进入房间
     */
    private boolean isAudioManagerRuning = false;
    protected void enterRoom(String token, String userAttribute) {
        if (mRoom != null) {
            // The outcome arrives later through onDidConnect or onDidError. The audio start is
            // queued on the handler after the connect call.
            mRoom.connectWithEncodedToken(token, userAttribute);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    audioManager.start(null);
                    isAudioManagerRuning = true;
                }
            });

        }
    }

    /*
    发布
     */
    public void publish(String nickName, String actualName) {
        // Does nothing until setLocalView has created a local stream.
        if (mLocalStream == null || mRoom == null) return;
        JSONObject object = new JSONObject();
        try {
            object.put("name", nickName);
            object.put("actualName", actualName);
            object.put("type", "publisher");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sets the attributes to JSON such as
        // {"name":nick,"actualName":actual,"type":"publisher"}. Success comes back through
        // onDidPublishStream.
        mLocalStream.setAttributes(object.toString());
        mRoom.publish(mLocalStream);
    }

    public void unpublish() {
        // The stream is only stopped from reporting stats, not disposed, so mLocalStream stays
        // usable.
        if (mLocalStream != null)
            mLocalStream.stopStats();
        if (mRoom != null)
            mRoom.unpublish();
    }

    protected void leaveRoom() {
        if (mRoom != null) {
            mRoom.leave();
            // Unlike destory, this posts an unconditional stop without checking
            // isAudioManagerRuning.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    audioManager.stop();
                    isAudioManagerRuning = false;
                }
            });
        }
    }

    /**
     * Order matters here. The local stream is disposed, then the room is left and disposed, then
     * the audio stop is queued. The local view is released, and the shared EGL context is released
     * last, after the view that uses it.
     */
    protected void destory() {
        if (mLocalStream != null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
        }

        if (mRoom != null) {
            mRoom.leave();
            mRoom.dispose();
            // The stop is always posted and checks the flag on the handler thread, so it runs
            // after any start that is still queued and stops only if a start has run.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAudioManagerRuning) {
                        audioManager.stop();
                        isAudioManagerRuning = false;
                    }
                }
            });
        }
        if (mLocalView != null)
            mLocalView.release();
        mRootEglBase.release();
    }

    /**
     * Connect, error, publish, unpublish and status events go straight to roomCallback. Subscribe
     * and remove events are posted to the handler first.
     */
    private class RoomListener implements Room.RoomDelegate {
        /*
      房间连接成功，该方法会返回房间中已经发布的流
       */
        @Override
        public void onDidConnect(Room roomClient, JSONObject roomInfo) {
            Log.e(TAG, " onDidConnect " + roomInfo.toString());
            //房间连接成功时，获取房间中已有的音视频流并订阅
            List<Stream> remoteStreams = roomClient.getRemoteStreams();
            // Subscribes every stream already published when the connection opens, before
            // reporting the connect. Each success returns through onDidSubscribeStream.
            for (Stream s : remoteStreams) {
                roomClient.subscribe(s);
                Log.e(TAG, "Stream Object: " + s.getUserAttributes());
            }
            roomCallback.onDidConnect();
        }

        /*
       房间连接失败或者异常断开，该方法会被回调
        */
        @Override
        public void onDidError(Room roomClient, Room.VHRoomErrorStatus error, String errorMessage) {
            Log.e(TAG, " onDidError " + error);
            roomCallback.onDidError();
        }

        /*
       本地流发布成功，该方法被回调
        */
        @Override
        public void onDidPublishStream(Room roomClient, Stream stream) {
            Log.e(TAG, " onDidPublishStream " + stream);
            roomCallback.onDidPublishStream();
        }

        /*
       本地流取消发布成功，该方法被回调
        */
        @Override
        public void onDidUnPublishStream(Room roomClient, Stream stream) {
            Log.e(TAG, " onDidUnPublishStream " + stream);
            roomCallback.onDidUnPublishStream();
        }

        /*
        远端流订阅成功被回调
         */
        @Override
        public void onDidSubscribeStream(final Room roomClient, final Stream stream) {
            Log.e(TAG, " onDidSubscribeStream " + stream);
            // Each subscribed stream gets a new VHRenderView, initialised on the handler thread
            // with the shared EGL context and handed to the callback. This class keeps no
            // reference to it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VHRenderView remoteView = new VHRenderView(mContext);
                    remoteView.init(getEglBase().getEglBaseContext(),null);
                    remoteView.setStream(stream);
                    roomCallback.onDidSubscribeStream(stream,remoteView);
                }
            });

        }


        /*
        远端流取消订阅被回调
         */
        @Override
        public void onDidUnSubscribeStream(Room roomClient, Stream stream) {
            // Only logged; the callback is not told.
            Log.e(TAG, " onDidUnSubscribeStream " + stream);
        }


        /*
        房间状态发生改变
         */
        @Override
        public void onDidChangeStatus(Room roomClient, Room.VHRoomStatus statusCode) {
            // Called directly on the thread that delivers the event, not through the handler.
            roomCallback.onDidRoomStatus(roomClient,statusCode);
        }

        /*
        流下线通知
         */
        @Override
        public void onDidRemoveStream(final Room roomClient, final Stream stream) {
            Log.e(TAG, " onDidRemoveStream " + stream);
            // Posted, so the callback runs on the handler thread after any subscribe work already
            // queued.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallback.onDidRemoveStream(roomClient,stream);
                }
            });

        }

        @Override
        public void onDidUpdateOfStream(Stream stream, JSONObject msg) {
            // Only logged.
            Log.e(TAG, " onDidUpdateOfStream " + stream);
        }

        @Override
        public void onStreamMixed(JSONObject streamInfo) {
        }

        @Override
        public void onDidAddStream(Room roomClient, Stream stream) {
            //房间初始化时，通过监听add获取房间流，通过subscribe订阅流
            Log.e(TAG, " onDidAddStream " + stream);
            Log.e(TAG, "Stream Object: " + stream.getUserAttributes());
            // Streams added after the connect are subscribed the same way, which leads to
            // onDidSubscribeStream.
            roomClient.subscribe(stream);
        }

        @Override
        public void onReconnect(int count, int state) {
        }
    }
}
