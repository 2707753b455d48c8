// Stand-in for WebRTC's EglBase (org.webrtc): the renderer's EGL context lives in WebRTC's native
// library, which is not served by Maven Central. The live SDK creates one, hands it to its streams
// and views, and releases it; this one holds no EGL context.
package org.webrtc;

public class EglBase {

    /** The EGL context shared with the renderers. */
    public interface Context {
    }

    private final Context mContext = new Context() {
    };

    private EglBase() {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return mContext;
    }

    public void release() {
    }
}
