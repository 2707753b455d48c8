/*
 * RecyclerView adapter that inflates the knowledge content row layout for a fixed count of ten
 * rows. onBindViewHolder sets nothing, so each row shows only what the layout itself contains.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.ralrivel.project.volcano.R;

public class KnowledgeBaseListContentAdapter extends RecyclerView.Adapter<KnowledgeBaseListContentAdapter.KnowledgeMenuViewHolder> implements View.OnClickListener{

    private Context mContext ;

    public KnowledgeBaseListContentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public KnowledgeMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving it to attach the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_knowledge_content_list, parent, false);
        return new KnowledgeMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KnowledgeMenuViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // The count is a constant 10 and does not depend on any data.
        return 10;
    }

    @Override
    public void onClick(View v) {

    }

    class KnowledgeMenuViewHolder extends RecyclerView.ViewHolder {

        public KnowledgeMenuViewHolder(View itemView) {
            super(itemView);
        }
    }
}
