/*
 * Dialog that lists downloadable course items as a tree whose leaves the user can select. onCreate
 * inflates the layout, binds the fields through ButterKnife and places an AndroidTreeView built
 * over the root node passed to the constructor. Tapping a leaf flips its selection and updates its
 * row. Both leaf taps and select-all refresh the download button's count label and enabled state.
 * TreeViewHolder picks a row layout from the node's position in the tree.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ralrivel.project.corelib.entity.CourseDetailDownloadListEntity;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;
import net.ralrivel.project.volcano.R;

public class CourseDetailDownloadListDialog extends CourseBaseDialog {
    @BindView(R.id.tv_course_detail_download_list_close_button)
    ImageView mTvCourseDetailDownloadListCloseButton;
    @BindView(R.id.tv_course_detail_download_list_title_container)
    RelativeLayout mTvCourseDetailDownloadListTitleContainer;
    @BindView(R.id.tv_course_detail_download_list_select_all_button)
    TextView mTvCourseDetailDownloadListSelectAllButton;
    @BindView(R.id.tv_course_detail_download_list_download_button)
    TextView mTvCourseDetailDownloadListDownloadButton;
    @BindView(R.id.tv_course_detail_download_list_bottom_action_container)
    LinearLayout mTvCourseDetailDownloadListBottomActionContainer;
    @BindView(R.id.tv_course_detail_download_list_content_panel)
    RelativeLayout mTvCourseDetailDownloadListContentPanel;
    @BindView(R.id.layout_treeview_container)
    FrameLayout mLayoutTreeViewContainer;

    /**
     * Root of the tree to display; required at construction because onCreate builds the tree view
     * from it.
     */
    private final TreeNode mTreeNodeRoot;
    private AndroidTreeView mAndroidTreeView;


    public CourseDetailDownloadListDialog(@NonNull Context context, @NonNull TreeNode treeNodeRoot) {
        super(context);
        this.mTreeNodeRoot = treeNodeRoot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window the layout is not set and the bound fields stay null.
        if (getWindow() == null) {
            return;
        }
        setContentView(R.layout.pop_course_detail_download);
        ButterKnife.bind(this);
        // The tree must exist before its view is added to the container below.
        mAndroidTreeView = getTreeVew();


        mLayoutTreeViewContainer.addView(mAndroidTreeView.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        handleCommonActions();

        // Returning true consumes every touch on the content panel, so taps inside it are not
        // passed on to its parents.
        mTvCourseDetailDownloadListContentPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    private AndroidTreeView getTreeVew() {
        AndroidTreeView treeView = new AndroidTreeView(getContext(), mTreeNodeRoot);
        // Every node's row comes from TreeViewHolder, and selection mode lets nodes carry a
        // selected state.
        treeView.setDefaultViewHolder(TreeViewHolder.class);
        treeView.setSelectionModeEnabled(true);
        treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                // Only leaves toggle; taps on inner nodes leave selection unchanged. The row
                // view's selected state is then set so its look follows the node, and the button
                // is refreshed.
                if (node.isLeaf()) {
                    node.setSelected(!node.isSelected());
                    View checkView = node.getViewHolder().getView();
                    if (checkView != null) {
                        checkView.setSelected(node.isSelected());
                    }
                    changeDownloadText(treeView);
                }
            }
        });
        return treeView;
    }

    private void changeDownloadText(AndroidTreeView treeView) {
        // For example, 3 selected leaves enable the button and format res_app_course_download_x
        // with 3; 0 disables it and shows the plain label.
        int count = treeView.getSelected().size();
        mTvCourseDetailDownloadListDownloadButton.setEnabled(count > 0);
        if (count == 0) {
            mTvCourseDetailDownloadListDownloadButton.setText(R.string.res_app_course_download);
        } else {
            mTvCourseDetailDownloadListDownloadButton.setText(getContext().getString(R.string.res_app_course_download_x, count));
        }

    }

    @OnClick({R.id.tv_course_detail_download_list_close_button, R.id.tv_course_detail_download_list_select_all_button, R.id.tv_course_detail_download_list_download_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_detail_download_list_close_button:
                dismiss();
                break;
            case R.id.tv_course_detail_download_list_select_all_button:
                if (mAndroidTreeView != null) {
                    // Marks every node selected through the library, then recounts for the label.
                    mAndroidTreeView.selectAll(true);
                    changeDownloadText(mAndroidTreeView);
                }
                break;
        }
    }


    public static class TreeViewHolder extends TreeNode.BaseNodeViewHolder<CourseDetailDownloadListEntity> {
        private final Context mContext;
        private AndroidTreeView mAndroidTreeView;

        public TreeViewHolder(Context context) {
            super(context);
            this.mContext = context;
        }

        public void setAndroidTreeView(AndroidTreeView androidTreeView) {
            this.mAndroidTreeView = androidTreeView;
        }

        @Override
        public View createNodeView(TreeNode node, CourseDetailDownloadListEntity value) {
            View itemView;
            if (node.isLeaf()) {
                //叶子
                itemView = LayoutInflater.from(mContext).inflate(R.layout.pop_course_detail_download_list_leaf_item, null, false);
            } else if (node.getParent() != null && node.getParent().isRoot()){
                // 父亲结点是根
                itemView = LayoutInflater.from(mContext).inflate(R.layout.pop_course_detail_download_list_root_item, null, false);
            }else {
                // 非根非叶子
                itemView = LayoutInflater.from(mContext).inflate(R.layout.pop_course_detail_download_list_non_leaf_or_root_item, null, false);
            }
            return itemView;
        }

        @Override
        public void toggleSelectionMode(boolean editModeEnabled) {
            super.toggleSelectionMode(editModeEnabled);
            if (editModeEnabled && mNode.isLeaf()) {
                View checkView = mNode.getViewHolder().getView();
                if (checkView != null) {
                    checkView.setSelected(mNode.isSelected());
                }
            }
        }


    }

    /**
     * TreeNode subclass that adds nothing beyond the value constructor.
     */
    public static class SelectableTreeNode extends TreeNode {
        public SelectableTreeNode(Object value) {
            super(value);
        }
    }
}
