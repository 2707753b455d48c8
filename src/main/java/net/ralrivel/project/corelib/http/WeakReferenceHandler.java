/*
 * Passes each message to a supplied IHandleMessage callback, but only while both the stored object
 * and the callback are non-null. It is built without a looper, so it binds to the looper of the
 * thread that creates it.
 */
package net.ralrivel.project.corelib.http;

import android.os.Handler;
import android.os.Message;

public class WeakReferenceHandler<T> extends Handler {
    public interface IHandleMessage {
        void handleMessage(Message msg);
    }
    private T mRefer;
    private IHandleMessage mHandleMessage;

    public WeakReferenceHandler(T refer, IHandleMessage messageHandleMessage) {
        this.mRefer = refer;
        this.mHandleMessage = messageHandleMessage;
    }

    public T getRefer() {
        return mRefer;
    }

    protected IHandleMessage getHandleMessage() {
        return mHandleMessage;
    }

    public void release() {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (getHandleMessage() != null && getRefer() != null) {
            getHandleMessage().handleMessage(msg);
        }
    }
}
