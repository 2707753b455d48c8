/*
 * Shows a project's trainee tab as a vertical stack of section views built from one
 * ProjectTraineeEntity that the presenter fetches. onCreateView reads the projectId argument and
 * starts the request. The success callback rebuilds the container, adding each ranking, the
 * classmates section, homework and the memory wall according to the entity's show flags. Tapping a
 * ranking opens the ranking list, and tapping a memory item plays a single video or previews
 * images. The memory wall's publish button picks images or records a video, and that result goes
 * to ProjectMemoryCreateActivity together with the project id.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ijkplayer.IjkPlayerCommonActivity;
import net.ralrivel.project.volcano.function.project.presenter.IProjectDetailTraineesPresenter;
import net.ralrivel.project.volcano.function.project.presenter.ProjectDetailTraineesPresenter;
import net.ralrivel.project.volcano.function.project.trainees.TraineesClassmatesSectionView;
import net.ralrivel.project.volcano.function.project.trainees.TraineesHomeworkSectionView;
import net.ralrivel.project.volcano.function.project.trainees.TraineesMemorySectionView;
import net.ralrivel.project.volcano.function.project.trainees.TraineesRankingSectionListItemView;
import net.ralrivel.project.volcano.function.shortvideo.view.video.VideoRecorderActivity;

/**
 * 项目详情/学员：排行（勤奋、贡献、学霸）、同学、作业、纪念墙
 */
public class ProjectDetailTraineesFragment extends BaseFragment<IProjectDetailTraineesPresenter> implements
        IProjectDetailTraineesView, IProjectDetailFragment, HeaderScrollHelper.ScrollableContainer {

    /**
     * Request codes told apart in onActivityResult; they decide whether the result holds a list of
     * image paths or one recorded video path.
     */
    private static final int REQ_SELECT_IMAGES = 1;
    private static final int REQ_RECORD_VIDEO = 2;

    private View mScrollView;
    private LinearLayout mContainer;
    /**
     * Set in onCreateView and null until then, which onProjectEnterDataChanged checks before
     * reloading.
     */
    private String mProjectId;

    @NonNull
    @Override
    protected IProjectDetailTraineesPresenter createPresenter() {
        return new ProjectDetailTraineesPresenter(mActivity, this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        PiwikUtil.screen("项目详情/学员");
        View view = inflater.inflate(R.layout.fragment_project_detail_trainees, null);
        mScrollView = view.findViewById(R.id.sv_project_detail_trainees);
        mContainer = view.findViewById(R.id.ll_project_detail_trainees_container);
        // Requires an arguments bundle; the id is kept for reloads, ranking clicks and the memory
        // creation screen.
        mProjectId = getArguments().getString("projectId");
        getPresenter().getTraineeInfo(mProjectId);
        return view;
    }

    @Override
    public void onProjectTraineeGetSucc(ProjectTraineeEntity entity) {
        // Cleared first so a reload triggered by onProjectEnterDataChanged replaces the sections
        // instead of appending a second copy; a null entity therefore leaves the tab empty.
        mContainer.removeAllViews();
        if (entity == null) {
            return;
        }
        // Each flag must equal exactly 1 to show its section; the 0, 1 or 2 passed to addRanking
        // tells the item view which of the three rankings it shows.
        if (1 == entity.getShowHardworkingRanking()) {
            addRanking(entity, 0, "勤奋榜", entity.getMyHardworkingRanking(), entity.getTaskNumDiff(), entity.getHardworkRankingList());
        }
        if (1 == entity.getShowContributionRanking()) {
            addRanking(entity, 1, "贡献榜", entity.getMyContributionRanking(), entity.getContributionDiff(), entity.getContributionRankingList());
        }
        if (1 == entity.getShowSuperRanking()) {
            addRanking(entity, 2, "学霸榜", entity.getMySuperRanking(), entity.getScoreDiff(), entity.getSuperRankingList());
        }
        // The classmates section is always added; its last argument is true only when at least one
        // ranking was added above it, e.g. false when all three ranking flags are off.
        mContainer.addView(new TraineesClassmatesSectionView(getContext(), entity, mContainer.getChildCount() > 0));
        if (1 == entity.getShowHomework()) {
            mContainer.addView(new TraineesHomeworkSectionView(getContext(), entity, true));
        }
        if (1 == entity.getShowMemory()) {
            TraineesMemorySectionView memoryView = new TraineesMemorySectionView(getContext(), entity, true);
            memoryView.setOnPublishClickListener(new TraineesMemorySectionView.OnPublishClickListener() {
                @Override
                public void onClick(int code) {
                    // Code 0 opens the multi-image picker with camera for up to 9 images; any
                    // other code opens the recorder with a time extra of 60.
                    if (0 == code) {
                        MultiImageSelector.create().showCamera(true).count(9).multi()
                                .start(ProjectDetailTraineesFragment.this, REQ_SELECT_IMAGES);
                    } else {
                        Intent intent = new Intent(getContext(), VideoRecorderActivity.class);
                        intent.putExtra("time", 60);
                        startActivityForResult(intent, REQ_RECORD_VIDEO);
                    }
                }
            });
            memoryView.setOnGridItemClickListener(new TraineesMemorySectionView.OnGridItemClickListener() {
                @Override
                public void onClick(int position, ProjectTraineeEntity.MemoryList item) {
                    showMemory(item);
                }
            });
            mContainer.addView(memoryView);
        }
    }

    /**
     * Builds one ranking row from the entity's values for that ranking; a click opens the ranking
     * list by intent action, passing the project id and all three show flags so that screen can
     * offer the same rankings.
     */
    private void addRanking(final ProjectTraineeEntity entity, int type, String name, int myRanking, int numDiff, List<ProjectTraineeEntity.UserEntity> users) {
        View rankingView = new TraineesRankingSectionListItemView(getContext(),
                new TraineesRankingSectionListItemView.RankingItemEntity(type, name, myRanking, numDiff, users));
        rankingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_RANKING_LIST_HOME);
                intent.putExtra("id", mProjectId);
                intent.putExtra("showHardworkingRanking", entity.getShowHardworkingRanking());
                intent.putExtra("showContributionRanking", entity.getShowContributionRanking());
                intent.putExtra("showSuperRanking", entity.getShowSuperRanking());
                startActivity(intent);
            }
        });
        mContainer.addView(rankingView);
    }

    /**
     * 纪念墙：单个视频文件用播放器打开，其余以图片预览
     */
    private void showMemory(ProjectTraineeEntity.MemoryList item) {
        if (item.getMemoryDetailList() == null || item.getMemoryDetailList().isEmpty()) {
            return;
        }
        String url = item.getMemoryDetailList().get(0).getFileUrl();
        // Takes the text after the last dot, lowercased; with no dot, lastIndexOf gives -1 and the
        // whole url is used. A url ending in .MP4 gives mp4.
        String format = url == null ? "" : url.substring(url.lastIndexOf('.') + 1).toLowerCase();
        // Only a single-entry memory with a listed extension plays as video; the pipes around
        // format make only whole extensions match, so mp4 matches but p4 does not. Two videos, or
        // one image, go to the preview dialog instead.
        if (1 == item.getMemoryDetailList().size() && "|mp4|avi|flv|m3u8|".contains("|" + format + "|")) {
            Intent it = new Intent(getContext(), IjkPlayerCommonActivity.class);
            it.putExtra("url", url);
            it.putExtra("scaleType", "fillParent");
            it.putExtra("fullScreenOnly", false);
            it.putExtra("fromTag", true);
            startActivity(it);
            return;
        }
        // The preview gets each entry's cover url and opens at index 0.
        List<String> pics = new ArrayList<>();
        for (ProjectTraineeEntity.MemoryDetailList detail : item.getMemoryDetailList()) {
            pics.add(detail.getCoverUrl());
        }
        new PreviewDialog(getContext(), pics, 0).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are dropped.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> selected;
        int type;
        // The picker returns a list of paths, sent as type 1; the recorder's single path is
        // wrapped in a list and sent as type 2, so the create screen reads the same extra in both
        // cases.
        if (REQ_SELECT_IMAGES == requestCode) {
            selected = data.getStringArrayListExtra("select_result");
            type = 1;
        } else if (REQ_RECORD_VIDEO == requestCode) {
            selected = new ArrayList<>();
            selected.add(data.getStringExtra("recorderPath"));
            type = 2;
        } else {
            return;
        }
        Intent intent = new Intent(getContext(), ProjectMemoryCreateActivity.class);
        intent.putExtra("selectedImages", selected);
        intent.putExtra("type", type);
        intent.putExtra("projectId", mProjectId);
        startActivity(intent);
    }

    @Override
    public void onProjectTraineeGetFail(String msg) {
        showShortToast(msg);
    }

    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    @Override
    public String getTitle() {
        return "学员";
    }

    @Override
    public void onProjectEnterDataChanged(ProjectEnterEntity entity) {
        // Skipped before onCreateView has set the project id.
        if (mProjectId != null) {
            getPresenter().getTraineeInfo(mProjectId);
        }
    }
}
