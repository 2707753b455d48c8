/*
 * A full-width dialog that lists a project's homework tasks. When created, it gives rvTaskListView
 * a remote method name, a version, the projectId parameter, a parser and a row holder factory,
 * then starts the load. Tapping a row passes that task to the OnItemSelectListener and dismisses
 * the dialog. The mask and the close icon only dismiss. The project id is fixed at construction,
 * and the listener must be set before a row is tapped for selection to have any effect.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.entity.HomeworkTaskListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.volcano.R;

import org.json.JSONObject;

public class ProjectHomeworkTaskListDialog extends Dialog implements IProjectHomeworkTaskListView {

    @BindView(R.id.iv_task_close)
    ImageView ivTaskClose;
    @BindView(R.id.rv_task_list_view)
    SinglePageXRecyclerView rvTaskListView;
    @BindView(R.id.rv_task_list_container)
    LinearLayout rvTaskListContainer;

    private String mProjectId;

    private OnItemSelectListener onItemSelectListener;

    public ProjectHomeworkTaskListDialog(Context context, String projectId) {
        // The dialog uses its own style resource. The project id is kept for the list request made
        // in onCreate.
        super(context, R.style.dialog_homework_task_list_style);

        mProjectId = projectId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content must be set before ButterKnife.bind so the required ids resolve inside this
        // layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_homework_task_list, null);
        setContentView(view);

        ButterKnife.bind(this);

        // getWindow can return null, so sizing is skipped in that case. Otherwise the width is set
        // to the full screen width in pixels and the height wraps the content.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = Resources.getSystem().getDisplayMetrics().widthPixels;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // The only request parameter is the project id given at construction.
        Map<String, String> params = new HashMap<>();
        params.put("projectId", mProjectId);
        rvTaskListView.setListInfo(
                "volcano.volbeacon.project.homework.list",
                Configs.VERSION_1,
                params,
                new SinglePageXRecyclerView.ListPaser<HomeworkTaskListEntity.HomeworkList>() {
                    @Override
                    public List<HomeworkTaskListEntity.HomeworkList> parse(JSONObject rawData) {
                        // A null response yields an empty list, so the widget never receives null.
                        if (rawData == null) {
                            return new ArrayList<>();
                        }

                        HomeworkTaskListEntity entity = GsonUtil.fromJson(
                                rawData.toString(), HomeworkTaskListEntity.class);

                        // An entity with no task list also yields an empty list.
                        if (entity.getHomeworkList() == null) {
                            return new ArrayList<>();
                        }

                        return entity.getHomeworkList();
                    }
                },
                new SinglePageXRecyclerView.ViewHolderProvider<HomeworkTaskListEntity.HomeworkList>() {
                    @Override
                    public ViewHolder<HomeworkTaskListEntity.HomeworkList>
                    getHolder(RecyclerView parent, int viewType) {
                        // Inflating with the list as parent but without attaching applies the
                        // parent's layout params, and the list adds the row itself.
                        return new ListViewHolder(LayoutInflater.from(getContext())
                                .inflate(R.layout.dialog_homework_task_list_item, rvTaskListView, false));
                    }
                });

        // 拉数据
        rvTaskListView.loadData();
    }

    @OnClick(R.id.rv_task_list_mask)
    public void onMaskClicked(View view) {
        // Tapping outside the panel closes the dialog without selecting anything.
        dismiss();
    }

    @OnClick(R.id.iv_task_close)
    public void onViewClicked() {
        // The close icon dismisses the dialog the same way.
        dismiss();
    }

    @Override
    public void onGetHomeworkTaskListSucc(HomeworkTaskListEntity entity) {

    }

    @Override
    public void onGetHomeworkTaskListFail(String msg) {
        // Shows the failure message as a toast.
        AeduToastUtil.show(msg);
    }

    /**
     * Row holder that shows a task name and reports taps on it.
     */
    private class ListViewHolder extends ViewHolder<HomeworkTaskListEntity.HomeworkList> {

        private TextView mNameTextView;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);

            mNameTextView = itemView.findViewById(R.id.homework_task_name);
        }

        @Override
        public void update(int position, final HomeworkTaskListEntity.HomeworkList data) {
            mNameTextView.setText(data.getEname());
            // The click listener is replaced on every update, so a reused row reports the task it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, a tap does nothing and the dialog stays open.
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onOnItemSelect(data);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * 选中某一项的接口
     */
    public interface OnItemSelectListener {
        /**
         * 选中某一项的接口
         */
        void onOnItemSelect(HomeworkTaskListEntity.HomeworkList data);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }
}
