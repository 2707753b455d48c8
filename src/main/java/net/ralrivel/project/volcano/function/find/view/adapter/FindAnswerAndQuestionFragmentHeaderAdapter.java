/*
 * Supplies exactly ten rows inflated from the find-fragment header item layout. Binding sets
 * nothing, so every row shows the layout's own default image, texts and button. The holder looks
 * up the head image, title, content and join button once per inflated row.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.volcano.R;

public class FindAnswerAndQuestionFragmentHeaderAdapter extends RecyclerView.Adapter<FindAnswerAndQuestionFragmentHeaderAdapter.FindSquareHeaderViewHolder> {
    private Context mContext;

    public FindAnswerAndQuestionFragmentHeaderAdapter(Context context) {
        mContext = context;
    }


    @Override
    public FindSquareHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_find_fragment_header, parent, false);
        return new FindSquareHeaderViewHolder(contentView);
    }

    /**
     * Left empty, so recycled rows keep the layout defaults and nothing depends on position.
     */
    @Override
    public void onBindViewHolder(final FindSquareHeaderViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // Fixed at 10, with no backing data.
        return 10;
    }

    class FindSquareHeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageView mHeader;
        private TextView mTitle, mContent;
        private Button mJoinState;

        public FindSquareHeaderViewHolder(View itemView) {
            super(itemView);
            mHeader = (ImageView) itemView.findViewById(R.id.iv_rc_find_fragment_circle_head);
            mTitle = (TextView) itemView.findViewById(R.id.iv_rc_find_fragment_circle_title);
            mContent = (TextView) itemView.findViewById(R.id.iv_rc_find_fragment_circle_content);
            mJoinState = (Button) itemView.findViewById(R.id.iv_rc_find_fragment_circle_join);
        }
    }
}
