/*
 * Shows a dialog listing a project's notices page by page, loading more as the list is scrolled to
 * its end and opening a notice's detail screen when one is tapped. Every load goes through
 * loadData(boolean), which asks the project model for a page and handles the reply on a Handler,
 * appending rows to the adapter and showing the dialog after the first successful reply. The
 * isLoading flag and the last received entity are shared by all callers, so onCreate, onStart and
 * the scroll listener can all call loadData without overlapping requests or asking past the last
 * page.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.ProjectNoticeEntity;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.corelib.model.impl.ProjectModelImpl;
import net.ralrivel.project.volcano.R;

public class ProjectNoticeDialog extends AlertDialog {
    private final Context mContext;
    private final ProjectNoticeListAdapter mAdapter;
    private ListView mListView;
    private final IProjectModel model = new ProjectModelImpl();

    /**
     * Last page reply received; null means nothing has arrived since creation or the last clearing
     * load, and canLoadMore then allows a request.
     */
    private ProjectNoticeEntity mProjectNoticeEntity;
    private final String mProjectId;
    /**
     * True from sending a request until its reply is handled; loadData returns early while it is
     * set, so only one request is in flight at a time.
     */
    private boolean isLoading = false;
    /**
     * Set when the reply handler first shows the dialog, so later replies never reopen it after
     * the user dismisses it.
     */
    private boolean hasShown = false;

    public ProjectNoticeDialog(Context context, String projectId) {
        super(context);
        mContext = context;
        mProjectId = projectId;
        mAdapter = new ProjectNoticeListAdapter(context);
    }


    /**
     * Reports whether the last adapter item is on screen and its bottom edge lies within the
     * list's height. getChildAt takes an index among visible children, so the adapter position is
     * offset by the first visible one: with 10 items shown from position 5 to 9, child 4 is
     * checked, and a bottom of 620 in a 600-pixel list gives false. If no child view is found, the
     * edge counts as reached.
     */
    private boolean isListViewReachBottomEdge(final AbsListView listView) {
        boolean result = false;
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (lastVisiblePosition == listView.getCount() - 1) {
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            result = (bottomChildView == null) || (listView.getHeight() >= bottomChildView.getBottom());
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_project_notice, null);
        setContentView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mListView = (ListView) rootView.findViewById(R.id.notice_list_view);
        mListView.setAdapter(mAdapter);
        // Each scroll change that ends at the bottom edge asks for the next page; loadData drops
        // the call while a request is pending or no pages remain.
        mListView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isListViewReachBottomEdge(mListView)) {
                    loadData();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter returns its items as Object, so the item is cast back; the notice id
                // goes into the "id" extra of an intent addressed by action rather than by class.
                ProjectNoticeEntity.ProjectNoticeListDto data = (net.ralrivel.project.corelib.entity.ProjectNoticeEntity.ProjectNoticeListDto) mAdapter.getItem(position);
                final Intent goDetail = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE_DETAIL);
                goDetail.putExtra("id", data.getNoticeId());
                mContext.startActivity(goDetail);
            }
        });
        // First request; onStart runs after onCreate and calls loadData again, but the isLoading
        // flag set here makes that second call return at once.
        loadData();
    }

    /**
     * Example: after a reply with pageNo 2 of totalPages 3 more can be loaded; at 3 of 3 it
     * cannot, and scrolling to the bottom stops sending requests.
     */
    private boolean canLoadMore() {
        return mProjectNoticeEntity == null || (mProjectNoticeEntity.getPageNo() < mProjectNoticeEntity.getTotalPages());
    }

    public void loadData() {
        loadData(false);
    }

    /**
     * Passing clear as true resets the stored entity first, so the request is allowed even after
     * the last page; the adapter is emptied only when the reply arrives, so the old rows stay
     * visible until then. The Handler is built without a Looper, so it binds to the calling
     * thread's Looper, which must exist.
     */
    public void loadData(boolean clear) {
        if (clear) {
            mProjectNoticeEntity = null;
        }
        if (isLoading || !canLoadMore()) {
            return;
        }
        isLoading = true;
        model.getProjectNoticeList(getClass().getSimpleName(), mProjectId, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Cleared on every reply, success or failure, so a failed load does not block the
                // next one.
                isLoading = false;
                if (clear) {
                    mAdapter.clear();
                }
                // An arg2 of 0 marks success; otherwise obj is shown as a toast, and
                // String.valueOf turns a null obj into the text "null".
                if (msg.arg2 == 0) {
                    // The reply replaces the stored entity even when it is null, in which case
                    // canLoadMore allows the next request again.
                    mProjectNoticeEntity = (ProjectNoticeEntity) msg.obj;
                    if (mProjectNoticeEntity != null && mProjectNoticeEntity.getPaginateData() != null && mProjectNoticeEntity.getPaginateData().getProjectNoticeListDto() != null) {
                        mAdapter.add(mProjectNoticeEntity.getPaginateData().getProjectNoticeListDto());
                    }
                    // When loadData is called before the dialog is shown, the first successful
                    // reply shows it; hasShown keeps that from happening twice.
                    if (!isShowing() && !hasShown) {
                        hasShown = true;
                        show();
                    }
                } else {
                    AeduToastUtil.show(String.valueOf(msg.obj));
                }
                return false;
            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    /**
     * Holds an item row's child views; the constructor stores itself as the row's tag so getView
     * can recover it from a recycled convertView.
     */
    private static class ViewHolder {
        private TextView msgTime;
        private RoundedImageView readStatus;
        private TextView msgTitle;
        private final View itemView;

        public ViewHolder(View view) {
            view.setTag(this);
            itemView = view;
            initView(view);
        }

        public void update(ProjectNoticeEntity.ProjectNoticeListDto entity) {
            // INVISIBLE rather than GONE keeps the unread marker's space, so the row layout does
            // not shift with read state.
            readStatus.setVisibility(entity.isRead() ? View.INVISIBLE : View.VISIBLE);
            msgTitle.setText(entity.getNoticeTitle());
            msgTime.setText(entity.getPublishTime());
        }

        private void initView(View rootView) {
            readStatus = (RoundedImageView) rootView.findViewById(R.id.read_status);
            msgTitle = (TextView) rootView.findViewById(R.id.msg_title);
            msgTime = (TextView) rootView.findViewById(R.id.msg_time);
        }
    }

    /**
     * Backs the list with one growing list of items; pages are appended in arrival order and each
     * item's id is simply its position.
     */
    private static class ProjectNoticeListAdapter extends BaseAdapter {

        private List<ProjectNoticeEntity.ProjectNoticeListDto> mEntityList = new ArrayList<>();
        private final Context mContext;

        public ProjectNoticeListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            return mEntityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // A new row is inflated with no parent, so the layout parameters on its XML root
                // are not applied; recycled rows reuse the holder stored in their tag.
                holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_project_notice_item, null));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.update(mEntityList.get(position));
            return holder.itemView;
        }

        /**
         * Appends a whole page and refreshes the list; the caller checks the page for null because
         * addAll would throw on it.
         */
        public void add(List<ProjectNoticeEntity.ProjectNoticeListDto> paginateData) {
            mEntityList.addAll(paginateData);
            notifyDataSetChanged();
        }

        /**
         * Notifies the list so it stays in step even when no new page is added afterwards.
         */
        public void clear() {
            mEntityList.clear();
            notifyDataSetChanged();
        }
    }
}
