/*
 * Presenter base that ties request cancelling and message handlers to the presenter's lifetime.
 * Each instance builds a tag of its own that VolcanoHttpUtil uses to cancel that presenter's
 * requests in release. getHandler caches one WeakReferenceHandler per callback, wrapping the
 * callback so messages that arrive after the view is gone only close the loading dialog. release
 * frees every cached handler, drops the map, then cancels requests; getHandler must not be called
 * after that, as the map is then null.
 */
package net.ralrivel.project.corelib.base.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.AeduMvpBasePresenter;
import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

public abstract class BasePresenter<V extends IAeduMvpView> extends AeduMvpBasePresenter<V, IAeduMvpModel> {

    private Map<WeakReferenceHandler.IHandleMessage, WeakReferenceHandler> mMessageHandlerMap =
            new HashMap<WeakReferenceHandler.IHandleMessage, WeakReferenceHandler>();

    protected AppContext mAppContext = AppContext.getInstance();
    protected PreferenceUtils mPreference = mAppContext.getPreference();

    /**
     * Class name plus current millis plus a random fraction makes two instances of the same
     * presenter class unlikely to share a tag, so cancelling one does not cancel the other's
     * requests.
     */
    private final String TAG = getClass().getSimpleName() + System.currentTimeMillis() + Math.random();

    public BasePresenter(Context context, V view) {
        super(context, view);
    }

    protected final String getDefaultTag() {
        return TAG;
    }

    protected Handler getHandler(WeakReferenceHandler.IHandleMessage handleMessage) {
        return getHandler(handleMessage, false);
    }

    /**
     * The cache is keyed by the callback object: a second call with the same callback returns the
     * first handler, and its needHandleWhenViewEmpty value is ignored in favour of the first
     * call's.
     */
    protected Handler getHandler(WeakReferenceHandler.IHandleMessage handleMessage, boolean needHandleWhenViewEmpty) {
        if (mMessageHandlerMap.containsKey(handleMessage)) {
            return mMessageHandlerMap.get(handleMessage);
        }

        WeakReferenceHandler handler = new WeakReferenceHandler<>(this, new MessageHandlerWrapper(handleMessage, needHandleWhenViewEmpty));
        mMessageHandlerMap.put(handleMessage, handler);
        return handler;
    }

    @Override
    public void release() {
        // The superclass is released first, then each handler, then the map is cleared and set to
        // null, and the tagged requests are cancelled last.
        super.release();
        if (mMessageHandlerMap != null) {
            for (Map.Entry<WeakReferenceHandler.IHandleMessage, WeakReferenceHandler> entry : mMessageHandlerMap.entrySet()) {
                entry.getValue().release();
            }
            mMessageHandlerMap.clear();
            mMessageHandlerMap = null;
        }
        onCancelRequests();
    }

    protected void onCancelRequests() {
        VolcanoHttpUtil.cancelRequests(getDefaultTag());
    }

    @Override
    public IAeduMvpModel createModel() {
        return null;
    }

    /**
     * 获取 mvp model
     * @param classNameKey MvpModelManager 中 model 的键
     * @return mvp model
     */
    public <T extends IAeduMvpModel> T getMvpModel(String classNameKey){
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException only
        // where the caller uses the result.
        return (T) MvpModelManager.getInstance().getMvpModel(classNameKey);
    }

    private class MessageHandlerWrapper implements WeakReferenceHandler.IHandleMessage {
        private final WeakReferenceHandler.IHandleMessage mMessageHandler;
        private final boolean mNeedHandleWhenViewEmpty;

        MessageHandlerWrapper(WeakReferenceHandler.IHandleMessage messageHandler, boolean needHandleWhenViewEmpty) {
            mMessageHandler = messageHandler;
            mNeedHandleWhenViewEmpty = needHandleWhenViewEmpty;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mMessageHandler == null) {
                return;
            }

            // With the view gone and the flag false, the message is dropped and only the shared
            // loading dialog is closed; with the flag true it is handled regardless.
            if (getView() == null && !mNeedHandleWhenViewEmpty) {
                LoadingProgressDialog.cancelLoadingDialog();
            } else {
                mMessageHandler.handleMessage(msg);
            }
        }
    }

    /**
     * 获取当前的用户
     */
    public UserEntity getCurrentUser() {
        return UserManager.getInstance().getCurrentUser();
    }

    /**
     * 获取当前的用户id
     */
    public String getCurrentUserId() {
        UserEntity currentUser = UserManager.getInstance().getCurrentUser();
        return currentUser == null ? "" : currentUser.getId();
    }

}
