/*
 * A RecyclerView for the home page's lecturer strip that fetches and shows its own data. The
 * constructor installs a private adapter. Before calling loadData, a caller sets a
 * ViewHolderProvider, which creates every row holder, and may also set a Listener. loadData sends
 * an asynchronous request for six items. When the matching reply reaches the Handler, a success
 * passes the list to the listener and then replaces the adapter's rows. A failure passes only the
 * error text to the listener.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.LecturerListEntity;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;

/**
 * 首页讲师滑动视图
 */

public class HomeLecturerRecyclerView extends RecyclerView {
    /**
     * Tag sent with every request from this view. It is the class's simple name, so all instances
     * share the same tag.
     */
    static private final String REQUEST_TAG = HomeLecturerRecyclerView.class.getSimpleName();

    private String mServiceName = "volcano.volbeacon.home.listTeacher";
    private String mServiceVersion = "1.0";
    /**
     * Created on the first loadData call and reused afterwards, so the paging keys are overwritten
     * on every call.
     */
    private Map<String, String> mRequestParams;
    private ViewHolderProvider mViewHolderProvider;
    private Listener mListener;
    /**
     * Field initialisers run after the RecyclerView constructor returns, so getContext() is
     * already available here. The adapter starts with an empty list.
     */
    private ListAdapter mListAdapter = new ListAdapter(getContext(), new ArrayList<LecturerListEntity.LecturerEntity>());

    public HomeLecturerRecyclerView(@NonNull Context context) {
        // Every constructor leads to the three-argument one, so the adapter is always installed.
        this(context, null, -1);
    }

    public HomeLecturerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeLecturerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setAdapter(mListAdapter);
    }

    public void setListener(Listener l) {
        this.mListener = l;
    }

    //request network data
    public void loadData() {
        // onCreateViewHolder depends on the provider, so without one the request is refused with a
        // toast.
        if (mServiceName == null || mServiceVersion == null || mViewHolderProvider == null) {
            AeduToastUtil.show("Please use PaginateXRecyclerView.setListInfo to set list info first.");
            return;
        }
        if (mRequestParams == null) {
            mRequestParams = new HashMap<>();
        }

        // pageNo is sent empty and pageSize is "6", so the strip asks for at most six lecturers.
        mRequestParams.put("pageNo", "");
        mRequestParams.put("pageSize", "6");


        // The millisecond clock is cut down to its low 32 bits, so the id can be negative. Only a
        // reply whose arg1 equals this value is handled below.
        final int who = Long.valueOf(System.currentTimeMillis()).intValue();
        // new Handler(callback) binds to the calling thread's Looper. loadData must therefore run
        // on a Looper thread, and replies are handled on that same thread.
        VolcanoHttpUtil.sendAsyncPostRequest(REQUEST_TAG, mServiceName, mServiceVersion, mRequestParams, new Handler(new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning false passes an unmatched message to the Handler's own handleMessage.
                if (who != msg.arg1) return false;
                // arg2 of 0 means success, and obj then holds the parsed list. Any other value
                // means failure, and obj holds the error text.
                if (msg.arg2 == 0) {
                    List<LecturerListEntity.LecturerEntity> entities = (List<LecturerListEntity.LecturerEntity>) msg.obj;
                    //返回值要向使用者也回调一份
                    if (mListener != null) {
                        // The listener is called before the adapter changes, so calling getData()
                        // inside onRequestSucc still returns the previous rows.
                        mListener.onRequestSucc(entities);
                    }
                    // A null or empty result replaces the rows with an empty list, so rows from an
                    // earlier load are cleared rather than left on screen.
                    if (entities != null && entities.size() > 0) {
                        mListAdapter.update(entities);
                    } else {
                        mListAdapter.update(new ArrayList<LecturerListEntity.LecturerEntity>());
                    }
                } else {
                    String errMsg = (String) msg.obj;
                    if (HomeLecturerRecyclerView.this.mListener != null) {
                        HomeLecturerRecyclerView.this.mListener.onRequestError(errMsg);
                    }
                }
                return true;
            }
        }), who, new TypeToken<List<LecturerListEntity.LecturerEntity>>() {
        });
    }

    /**
     * Both getData overloads forward to the adapter, so they reflect the last successful load.
     */
    public LecturerListEntity.LecturerEntity getData(int position) {
        return mListAdapter.getData(position);
    }

    public List<LecturerListEntity.LecturerEntity> getData() {
        return mListAdapter.getData();
    }

    public void setViewHolderProvider(ViewHolderProvider provider) {
        this.mViewHolderProvider = provider;
    }

    private class ListAdapter extends BaseRecyclerViewAdapter<LecturerListEntity.LecturerEntity> {

        public ListAdapter(@NonNull Context context) {
            super(context);
        }

        public ListAdapter(@NonNull Context context, @NonNull List data) {
            super(context, data);
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder<LecturerListEntity.LecturerEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
            // Each row holder comes from the caller's provider. A provider must be set before any
            // data is shown, which loadData checks.
            return HomeLecturerRecyclerView.this.mViewHolderProvider.getHolder(parent, viewType);
        }
    }

    /**
     * Supplies row holders for lecturer entities; this view creates no rows of its own.
     */
    public static interface ViewHolderProvider {
        public BaseRecyclerViewAdapter.ViewHolder<LecturerListEntity.LecturerEntity> getHolder(RecyclerView parent, int viewType);
    }

    /**
     * Receives the raw request outcome: the list, possibly null, on success, or the error text on
     * failure.
     */
    public static interface Listener {
        void onRequestSucc(List<LecturerListEntity.LecturerEntity> entities);

        void onRequestError(String errMsg);
    }

}
