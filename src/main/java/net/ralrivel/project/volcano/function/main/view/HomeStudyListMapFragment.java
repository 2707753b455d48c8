/*
 * Shows the current user's study maps in a paginated recycler. Each row has an image, a title,
 * current and total stage numbers and badges, and a tap opens the map's detail unless the map is
 * locked. onCreateView registers on the event bus, sets the list up once per fragment instance and
 * starts a load. Bus events with arg1 of 1, 2 or 3 reload the list, and onDestroyView unregisters.
 * Unlike the exam list, nothing reloads here on visibility or on returning from the opened screen,
 * and the parser keeps no state between pages.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.StudySituationEnum;
import net.ralrivel.project.corelib.entity.StudyMapListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.OnItemClickListener;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.main.presenter.HomeStudyListMapPresenter;
import net.ralrivel.project.volcano.function.main.presenter.IHomeStudyListMapPresenter;

import org.json.JSONObject;

public class HomeStudyListMapFragment extends BaseLazyFragment<IHomeStudyListMapPresenter> implements IHomeStudyListMapView {

    /**
     * Kept across view re-creation; the row holder also reads this list's adapter to find the last
     * row.
     */
    private PaginateXRecyclerView mRvList;

    @Override
    protected IHomeStudyListMapPresenter createPresenter() {
        return new HomeStudyListMapPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, @Nullable Bundle savedInstanceState) {
        // Registered on every onCreateView and matched by the unregister in onDestroyView.
        EventBusController.register(this);
        PiwikUtil.screen("学习中心/学习地图");
        // Setup and the first load run only when no list exists yet; later calls return the same
        // view.
        if (mRvList == null) {

            // Inflated with no parent from the same layout as the exam list, so the cast relies on
            // its root being a PaginateXRecyclerView.
            mRvList = (PaginateXRecyclerView) layoutInflater.inflate(R.layout.fragment_home_study_list, null);
            mRvList.setEmptyView(new EmptyView(VolcanoApplication.getInstance(), R.mipmap.res_app_empty_no_content, R.string.res_app_study_no_map));

            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", getCurrentUserId());
            mRvList.setListInfo("volcano.volbeacon.user.project.studyMapList", Configs.VERSION_2,
                    params, new PaginateXRecyclerView.SimpleListPaser<StudyMapListEntity.UserProjectStudyMapListResultBean>() {
                        @Override
                        public List<StudyMapListEntity.UserProjectStudyMapListResultBean> parse(JSONObject rawData) {
                            List<StudyMapListEntity.UserProjectStudyMapListResultBean> result;
                            try {
                                if (rawData == null) {
                                    return  new ArrayList<>();
                                }
                                // Reads the top-level paginateData value and maps its JSON text to
                                // a list of beans. A missing key makes get throw, and that, like
                                // any Gson failure, is logged and turned into an empty list.
                                result = GsonUtil.fromJson(rawData.get("paginateData").toString(), new TypeToken<List<StudyMapListEntity.UserProjectStudyMapListResultBean>>() {
                                });
                            } catch (Exception e) {
                                Log.e("HomeStudyListMap", "Failed to parse study map list", e);
                                result = new ArrayList<>();
                            }
                            return result;
                        }
                    }, new PaginateXRecyclerView.ViewHolderProvider<StudyMapListEntity.UserProjectStudyMapListResultBean>() {
                        @Override
                        public ViewHolder<StudyMapListEntity.UserProjectStudyMapListResultBean> getHolder(RecyclerView parent, int position) {
                            View view;
                            view = layoutInflater.inflate(R.layout.home_study_map_list_item_layout, null);
                            return new ListViewHolder(view);
                        }
                    }
            );
            mRvList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    StudyMapListEntity.UserProjectStudyMapListResultBean data = (StudyMapListEntity.UserProjectStudyMapListResultBean) mRvList.getData(position);
                    // A lockFlag of 1 blocks opening and shows the maintenance toast instead; any
                    // other value opens the map detail.
                    if (1 == data.getLockFlag()) {
                        AeduToastUtil.show("地图后台维护中，暂停学习");
                    } else {
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAILNEW);//地图详情
                        intent.putExtra("projectId", data.getProjectId());//地图id
                        // Started without a request code, so returning from the detail does not
                        // trigger a reload in this fragment.
                        startActivity(intent);
                    }
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    return false;
                }
            });
            mRvList.loadData();
        }

        return mRvList;
    }

    @Override
    public synchronized void onFirstUserVisible() {

    }

    @Override
    public synchronized void onUserVisible() {
    }

    @Override
    public void onDestroyView() {
        // Exceptions from unregistering are swallowed, so super.onDestroyView still runs.
        try {
            EventBusController.unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Bus events whose arg1 is 1, 2 or 3 reload the list with true; all other values are
        // ignored.
        if (event.arg1 == 2 ||
                event.arg1 == 1 ||
                event.arg1 == 3
                ) {
            mRvList.loadData(true);
        }
    }

    /**
     * Row holder for one study map. Its views are looked up by id in the constructor, and update
     * sets them from each row's bean.
     */
    class ListViewHolder extends ViewHolder<StudyMapListEntity.UserProjectStudyMapListResultBean> {

        ImageView ivImage;

        TextView tvTitle;

        TextView CurrentStageTv;

        TextView TotalStageTv;

        ImageView mBottomLine;

        ImageView mUpToStandard;

        ImageView mStateIv;

        ImageView mCertificateImg;

        public ListViewHolder(View itemView) {
            super(itemView);
            ivImage = ((ImageView) itemView.findViewById(R.id.iv_map_list_icon));
            tvTitle = ((TextView) itemView.findViewById(R.id.tv_map_list_title));
            CurrentStageTv = ((TextView) itemView.findViewById(R.id.tv_current_num));
            TotalStageTv = ((TextView) itemView.findViewById(R.id.tv_total_num));
            mBottomLine = (ImageView) itemView.findViewById(R.id.iv_home_study_map_bottom_line);
            mUpToStandard = (ImageView) itemView.findViewById(R.id.iv_up_to_standard);
            mStateIv = (ImageView) itemView.findViewById(R.id.iv_study_course_list_item_state);
            mCertificateImg = (ImageView) itemView.findViewById(R.id.mCertificateImg);//是否有可领取的证书

            // Sets the bottom bar's background alpha to 150 out of 255, once per holder rather
            // than on each update, which relies on the layout giving that bar a background.
            LinearLayout mBottomLl = (LinearLayout) itemView.findViewById(R.id.ll_home_study_map_list_item);
            mBottomLl.getBackground().setAlpha(150);
        }

        @Override
        public void update(int position, StudyMapListEntity.UserProjectStudyMapListResultBean data) {

            if (!StringUtil.isEmpty(data.getEname())) {
                tvTitle.setText(data.getEname());
            } else {
                tvTitle.setText("");
            }
            if (!AeduStringUtil.isEmpty(String.valueOf(data.getIndex()))) {
                // The bean's index is shown as the current stage and trainNum as the total, each
                // turned into text by concatenating with an empty string.
                CurrentStageTv.setText("" + data.getIndex());
            }
            if (!AeduStringUtil.isEmpty(String.valueOf(data.getTrainNum()))) {
                TotalStageTv.setText("" + data.getTrainNum());
            }
            if (1 == data.getLockFlag()) { //1：地图已锁定
                // A locked map always shows the editing image, whatever image URL it has.
                ivImage.setImageResource(R.mipmap.res_app_map_is_editing);
            } else {
                // With no image URL the default empty background is shown.
                if (!AeduStringUtil.isEmpty(data.getImageUrl())) {
                    ImageUtil.loadHalf(ivImage, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
                } else {
                    ivImage.setImageResource(R.mipmap.res_app_defaualt_all_empty_bg);
                }
            }
            //判断是否有可领取的证书
            mCertificateImg.setVisibility(data.getIsCert() == 1 ? View.VISIBLE : View.GONE);
            mUpToStandard.setVisibility(3 == data.getStudyState() ? View.VISIBLE : View.GONE);
            if (!AeduStringUtil.isEmpty(data.getProjectId())) {

            }

            // Hides the divider only on the adapter's last item. For example, with 5 items,
            // position 4 hides it and positions 0 to 3 show it.
            if (mRvList.getAdapter().getItemCount() - 1 == position) {
                mBottomLine.setVisibility(View.GONE);
            } else {
                mBottomLine.setVisibility(View.VISIBLE);
            }
            // The state image uses the YetPassed picture and appears only for studyState 3; any
            // other state hides it.
            if (3 == data.getStudyState()) {
                mStateIv.setVisibility(View.VISIBLE);
                mStateIv.setBackgroundResource(StudySituationEnum.YetPassed.getImgId());
            } else {
                mStateIv.setVisibility(View.GONE);
            }
        }
    }
}
