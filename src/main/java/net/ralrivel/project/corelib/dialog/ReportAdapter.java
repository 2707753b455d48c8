/*
 * Single-choice list of report reasons: each row shows a ReportInfoBean's text, styled by its
 * check flag, and a tap toggles the selection so that taps leave at most one bean checked. The
 * selection lives in the beans themselves, in the list the caller passed in. The listener is told
 * after every tap but gets no arguments, so the caller reads the list to find the current choice,
 * which may be none.
 */
package net.ralrivel.project.corelib.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.R;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {
    private Context mContext;
    private List<ReportInfoBean> mList;

    public ReportAdapter(Context context, List<ReportInfoBean> list) {

        mContext = context;
        mList = list;

    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_report_list, parent, false);
        return new ReportViewHolder(view);
    }

    /**
     * Optional; when null, taps still change the selection but no one is told.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(ReportAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        // Declared final so the click listener set below acts on the bean bound at this position.
        final ReportInfoBean reportInfoBean = mList.get(position);
        holder.mInfoTextView.setText(reportInfoBean.getNameInfo());
        // Both branches set background and colour because recycled holders keep the style of the
        // row they showed before.
        if (reportInfoBean.isCheck()) {
            holder.mInfoTextView.setBackgroundResource(R.drawable.report_list_text_select_bg);
            holder.mInfoTextView.setTextColor(mContext.getResources().getColor(R.color.orange_FF726A));
        } else {
            holder.mInfoTextView.setBackgroundResource(R.drawable.report_list_text_bg);
            holder.mInfoTextView.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
        }
        holder.mInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked row clears it, so having nothing selected is allowed.
                if (reportInfoBean.isCheck()) {
                    reportInfoBean.setCheck(false);
                }else{
                    // All flags are cleared before the tapped one is set, e.g. with B checked, a
                    // tap on D leaves only D checked.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(false);
                    }
                    reportInfoBean.setCheck(true);
                }

                // A full refresh is used because the row that was checked before can be anywhere
                // in the list.
                ReportAdapter.this.notifyDataSetChanged();
                if (ReportAdapter.this.onItemClickListener != null) {
                    ReportAdapter.this.onItemClickListener.onItemClickListener();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds no rows.
        return mList == null ? 0 : mList.size();
    }

    class ReportViewHolder extends RecyclerView.ViewHolder{
        private TextView mInfoTextView;

        public ReportViewHolder(View itemView) {
            super(itemView);
            mInfoTextView = (TextView) itemView.findViewById(R.id.mInfoTextView);
        }

    }

    /**
     * The interface name starts with a lowercase letter and matches its one method's name; callers
     * implement it as written.
     */
    public interface onItemClickListener{
        void onItemClickListener();
    }
}
