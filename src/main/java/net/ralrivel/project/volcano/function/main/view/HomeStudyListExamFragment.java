/*
 * Shows the current user's exam list in a paginated recycler, where each row shows a name, a time
 * window, an attempt count and a state, and a tap starts an activity for the exam-start action.
 * onCreateView registers on the event bus, sets the list up once per fragment instance (request
 * name, user id, page parser, row holder, click handler) and starts a load. The parser keeps the
 * whole parsed response in mResultEntity, and the click handler reads the project and train ids
 * from it. The list loads again with true on first visibility, when the started activity returns
 * RESULT_OK, and on bus events with arg1 of 1, 2 or 3.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ExamProgressEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.StudyExamListEntity;
import net.ralrivel.project.corelib.entity.StudyExamListResultEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.OnItemClickListener;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.main.presenter.HomeStudyListExamPresenter;
import net.ralrivel.project.volcano.function.main.presenter.IHomeStudyListExamPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeStudyListExamFragment extends BaseLazyFragment<IHomeStudyListExamPresenter> implements IHomeStudyListExamView {

    /**
     * Kept across view re-creation: once it is set, onCreateView returns this same view and skips
     * the setup and the initial load.
     */
    private PaginateXRecyclerView mRvList;
    private Context mContext;
    /**
     * Response most recently parsed by the list parser, replaced on each successful parse. It
     * stays null until one succeeds, and until then the click handler ignores taps.
     */
    private StudyExamListResultEntity mResultEntity;

    @Override
    protected IHomeStudyListExamPresenter createPresenter() {
        return new HomeStudyListExamPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, @Nullable Bundle savedInstanceState) {
        // Registers on every onCreateView and is matched by the unregister in onDestroyView, so
        // bus events arrive while a view exists.
        EventBusController.register(this);

        PiwikUtil.screen("学习中心/考试");

        mContext = getActivity();

        // Setup runs only for the first view of this fragment instance; later calls reuse the list
        // with its data and listeners.
        if (mRvList == null) {

            // Inflated with no parent, so the layout's root must itself be a
            // PaginateXRecyclerView, or the cast throws.
            mRvList = (PaginateXRecyclerView) layoutInflater.inflate(R.layout.fragment_home_study_list, null);
            mRvList.setEmptyView(new EmptyView(VolcanoApplication.getInstance(), R.mipmap.res_app_empty_no_content, R.string.res_app_study_no_exam));

            // The user id is read once, here at setup, and goes into the request params.
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", getCurrentUserId());
            // Hands the list its request name and version, the params, a parser for paging fields
            // and items, and a provider of row holders.
            mRvList.setListInfo("volcano.volbeacon.user.examCenter.list", Configs.VERSION_2,
                    params, new PaginateXRecyclerView.ListPaser<StudyExamListEntity>() {
                        @Override
                        public int parsePageNo(JSONObject rawData) throws JSONException {
                            if (rawData != null && rawData.has("paginateResult")
                                    && rawData.getJSONObject("paginateResult").has("pageNo")) {
                                return rawData.getJSONObject("paginateResult").getInt("pageNo");
                            } else {
                                return 0;
                            }
                        }

                        @Override
                        public int parseTotalPages(JSONObject rawData) throws JSONException {
                            if (rawData != null && rawData.has("paginateResult")
                                    && rawData.getJSONObject("paginateResult").has("totalPages")) {
                                return rawData.getJSONObject("paginateResult").getInt("totalPages");
                            } else {
                                return 0;
                            }
                        }

                        @Override
                        public int parsePageSize(JSONObject rawData) throws JSONException {
                            if (rawData != null && rawData.has("paginateResult")
                                    && rawData.getJSONObject("paginateResult").has("pageSize")) {
                                return rawData.getJSONObject("paginateResult").getInt("pageSize");
                            } else {
                                return 0;
                            }
                        }

                        @Override
                        public int parseTotalCount(JSONObject rawData) throws JSONException {
                            if (rawData != null && rawData.has("paginateResult")
                                    && rawData.getJSONObject("paginateResult").has("totalCount")) {
                                return rawData.getJSONObject("paginateResult").getInt("totalCount");
                            } else {
                                return 0;
                            }
                        }

                        @Override
                        public List<StudyExamListEntity> parse(JSONObject rawData) {
                            List<StudyExamListEntity> result;
                            try {
                                if (rawData == null) {
                                    return new ArrayList<>();
                                }

                                // Stored as a side effect so that taps can use the project and
                                // train ids of the latest parsed page. If parsing throws, the
                                // previous value is kept.
                                mResultEntity = GsonUtil.fromJson(rawData.toString(), StudyExamListResultEntity.class);

                                if (mResultEntity.getPaginateResult() == null) {
                                    return new ArrayList<>();
                                }

                                return mResultEntity.getPaginateResult().getPaginateData();

                            } catch (Exception e) {
                                result = new ArrayList<>();
                            }
                            return result;

                        }
                    }, new PaginateXRecyclerView.ViewHolderProvider<StudyExamListEntity>() {
                        @Override
                        public ViewHolder<StudyExamListEntity> getHolder(RecyclerView parent, int position) {
                            View view;
                            view = layoutInflater.inflate(R.layout.home_study_exam_list_item_layout, null);
                            return new ListViewHolder(view);
                        }
                    }
            );
            mRvList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    //考试列表返回的数据为空，不进行点击跳转
                    if (mResultEntity == null) {
                        return;
                    }

                    // The list returns items untyped, so the row item is cast back to the type
                    // this list was set up with.
                    StudyExamListEntity entity = (StudyExamListEntity) mRvList.getData(position);
                    //考试未开始时，不能进入考试系统
                    if (entity.getExamProgressFlag() == ExamProgressEnum.NoStart.getValue()) {
                        showShortToast("考试未开始！");
                        return;
                    }
                    // The row's examCenterId is sent three times, as trainTaskId, taskId and
                    // examCenterId. projectId and trainId come from the shared response, not from
                    // the row.
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
                    intent.putExtra("userId", getCurrentUserId());
                    intent.putExtra("projectId", mResultEntity.getProjectId());
                    intent.putExtra("trainId", mResultEntity.getTrainId());
                    intent.putExtra("trainTaskId", entity.getExamCenterId());
                    intent.putExtra("taskId", entity.getExamCenterId());
                    intent.putExtra("examCenterId", entity.getExamCenterId());
                    intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MYEXAM);
                    intent.putExtra("ename",entity.getEname());//考试列表名称
                    // The request code 32769 is matched in onActivityResult, which reloads the
                    // list when the result is RESULT_OK.
                    startActivityForResult(intent, 32769);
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
        mRvList.loadData(true);
    }

    @Override
    public synchronized void onUserVisible() {

    }

    /**
     * Row holder for one exam. ButterKnife.bind in the constructor fills the annotated fields
     * through the matching binding class, and update refills them for each row it shows.
     */
    class ListViewHolder extends ViewHolder<StudyExamListEntity> {

        @BindView(R.id.tv_study_exam_name)
        TextView tvExamName;

        @BindView(R.id.tv_study_exam_time)
        TextView layoutExamTime;

        @BindView(R.id.tv_study_exam_answer_number)
        TextView tvExamAnswerNum;

        @BindView(R.id.tv_study_exam_start_state)
        TextView tvExamStartState;

        @BindView(R.id.iv_study_exam_start_state)
        ImageView ivPassState;

        View rootView;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        @Override
        public void update(int position, StudyExamListEntity data) {
            tvExamName.setText(data.getEname());
            // The format string receives the start time, then the end time, in that order.
            String examTime = String.format(VolcanoApplication.getInstance().getString(R.string.res_app_study_exam_time), data.getStartTime(), data.getEndTime());
            layoutExamTime.setText(examTime);

            int examProgressFlag = data.getExamProgressFlag();
            setLimitedTxt(examProgressFlag,
                    data.getLimited(),
                    data.getSubmitNum(),
                    data.getLimitedTimes(),
                    tvExamAnswerNum
            );
            setExamState(examProgressFlag, data.getSubmitted(), data.getReviewed(), data.getScore(), tvExamStartState, data);
        }

        private void setLimitedTxt(int examProgressFlag, int limited, int submitNum, int limitedTimes, TextView tvAnswerNum) {
            if (tvAnswerNum == null) {
                return;
            }

            // An unlimited exam gets the fixed unlimited-attempts text, and the progress flag and
            // counts are ignored.
            if (limited == BooleanEnum.False.getValue()) {
                tvAnswerNum.setVisibility(View.VISIBLE);
                tvAnswerNum.setText("次数: 不限次");
                return;
            }

            // For a limited exam, only the allowed count is shown before it starts. After that,
            // the submitted count is shown against the limit: for example, submitNum 1 and
            // limitedTimes 3 fill the format as 1, then 3.
            tvAnswerNum.setVisibility(View.VISIBLE);
            if (examProgressFlag == ExamProgressEnum.NoStart.getValue()) {
                //限制答题次数
                String answerNum = String.format(VolcanoApplication.getInstance().getString(R.string.res_app_exam_answer_allow_num), limitedTimes);
                tvAnswerNum.setText(answerNum);
            } else {
                String answerNum = String.format(VolcanoApplication.getInstance().getString(R.string.res_app_exam_answer_num_time), submitNum, limitedTimes);
                tvAnswerNum.setText(answerNum);
            }
        }

        /**
         * Chooses between a text label and a pass or fail image. In every branch, exactly one of
         * tvExamState and ivPassState ends up visible, so a reused row never keeps both. A
         * reviewed submission shows the pass image when passed is 1 and the fail image otherwise.
         */
        private void setExamState(int examProgressFlag, int submitted, int reviewed, int score, TextView tvExamState, StudyExamListEntity data) {
            if (examProgressFlag == ExamProgressEnum.NoStart.getValue()) {
                ivPassState.setVisibility(View.GONE);
                tvExamState.setTextColor(Color.parseColor("#666666"));
                tvExamState.setVisibility(View.VISIBLE);
                tvExamState.setText(R.string.res_app_exam_state_no_start);
            } else if (examProgressFlag == ExamProgressEnum.Processing.getValue()) {
                // While the exam is in progress, a submission waiting for review shows the
                // no-review text, a reviewed one shows the image, and no submission shows the
                // processing text.
                if (submitted == BooleanEnum.True.getValue()) {
                    if (reviewed == BooleanEnum.False.getValue()) {
                        ivPassState.setVisibility(View.GONE);
                        tvExamState.setTextColor(Color.parseColor("#58ACFF"));
                        tvExamState.setVisibility(View.VISIBLE);
                        tvExamState.setText(R.string.res_app_exam_state_no_review);
                    } else {
                        ivPassState.setVisibility(View.VISIBLE);
                        tvExamState.setVisibility(View.GONE);
                        if (1 == data.getPassed()) {
                            ivPassState.setBackground(getActivity().getResources().getDrawable(R.mipmap.res_app_exam_pass));
                        } else {
                            ivPassState.setBackground(getActivity().getResources().getDrawable(R.mipmap.res_app_exam_un_pass));
                        }
                    }
                } else {
                    ivPassState.setVisibility(View.GONE);
                    tvExamState.setVisibility(View.VISIBLE);
                    tvExamState.setText(R.string.res_app_exam_state_processing);
                    tvExamState.setTextColor(Color.parseColor("#58ACFF"));
                }
            } else {
                // For any other progress flag, the no-review text appears only when there is a
                // single submission not yet reviewed. For example, submitNum 2 with reviewed False
                // still takes the image branch.
                if (submitted == BooleanEnum.True.getValue()) {
                    if (1 == data.getSubmitNum() && reviewed == BooleanEnum.False.getValue()) {
                        ivPassState.setVisibility(View.GONE);
                        tvExamState.setVisibility(View.VISIBLE);
                        tvExamState.setTextColor(Color.parseColor("#58ACFF"));
                        tvExamState.setText(R.string.res_app_exam_state_no_review);
                    } else {
                        ivPassState.setVisibility(View.VISIBLE);
                        tvExamState.setVisibility(View.GONE);
                        if (1 == data.getPassed()) {
                            ivPassState.setBackground(getActivity().getResources().getDrawable(R.mipmap.res_app_exam_pass));
                        } else {
                            ivPassState.setBackground(getActivity().getResources().getDrawable(R.mipmap.res_app_exam_un_pass));
                        }
                    }
                } else {
                    // Not submitted under this flag shows the fail image with no text.
                    ivPassState.setVisibility(View.VISIBLE);
                    ivPassState.setBackground(getActivity().getResources().getDrawable(R.mipmap.res_app_exam_un_pass));
                    tvExamState.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the exam request code with RESULT_OK reloads; the null check covers a result that
        // arrives before the list exists.
        if (32769 == requestCode && resultCode == Activity.RESULT_OK) {
            if (mRvList != null) {
                mRvList.loadData(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Any exception from unregistering is swallowed, so super.onDestroyView still runs.
        try {
            EventBusController.unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Bus events whose arg1 is 1, 2 or 3 reload the list with true; any other value is
        // ignored.
        if (event.arg1 == 2 ||
                event.arg1 == 1 ||
                event.arg1 == 3
                ) {
            mRvList.loadData(true);
        }
    }
}
