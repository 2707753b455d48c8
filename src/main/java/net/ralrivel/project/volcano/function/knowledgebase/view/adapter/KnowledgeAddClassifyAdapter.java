/*
 * Shows the user's categories in an AdapterView and edits the caller's list in place through
 * addData, removeView and swapView; every mutator calls notifyDataSetChanged so rows are rebuilt
 * from the new order. setFlag switches each row's delete icon on or off. hideView, swapView and
 * showHideView work as a sequence: one slot is hidden, the item is moved while its new slot stays
 * hidden, and the slot is then shown again. A delete icon click runs through this adapter's own
 * onClick, which reads the row index stored in the icon's tag and passes it with the item to
 * OnDeleteClickListener.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.volcano.R;

public class KnowledgeAddClassifyAdapter extends BaseAdapter implements View.OnClickListener{
    private List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> strList;
    private Context context;
    /**
     * Index of the row whose content is made invisible. INVALID_POSITION means no row is hidden,
     * because getView never receives that value as a position.
     */
    private int hidePosition = AdapterView.INVALID_POSITION;
    /**
     * When true, every row shows its delete icon; when false, the icon is GONE.
     */
    private boolean mFlag;
    OnDeleteClickListener mOnDeleteClickListener;
    public KnowledgeAddClassifyAdapter(Context context,
                                       List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> strList) {
        this.context = context;
        // The list is kept by reference, so add, remove and swap also change the caller's list.
        this.strList = strList;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener mOnDeleteClickListener){
        this.mOnDeleteClickListener = mOnDeleteClickListener;
    }
    public interface OnDeleteClickListener{
        void onDelete(int position, KnowledgeYetAddedTagEntity.UserResourceCategoryListBean data);
    }
    /**
     * Returns the same list object, so after swaps its order matches what is shown on screen.
     */
    public List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> getData(){
        return strList;
    }

    public void addData(KnowledgeYetAddedTagEntity.UserResourceCategoryListBean data){
        strList.add(data);
        notifyDataSetChanged();
    }

    public void setFlag(boolean flag){
        mFlag = flag;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return strList.size();
    }

    @Override
    public KnowledgeYetAddedTagEntity.UserResourceCategoryListBean getItem(int position) {
        return strList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KnowledgeAddClassifyViewHolder holder = null;
        // A recycled view that already carries a holder is reused; otherwise a new row is inflated
        // and its holder is attached as the tag.
        if (convertView !=null && (KnowledgeAddClassifyViewHolder)convertView.getTag()!=null){
            holder = (KnowledgeAddClassifyViewHolder) convertView.getTag();
        }else {
            convertView = View.inflate(context, R.layout.item_knowledge_library_add_classify, null);
            holder=new KnowledgeAddClassifyViewHolder();
            holder.tv = convertView.findViewById(R.id.tv_knowledge_library);
            holder.iv = convertView.findViewById(R.id.iv_knowledge_add_classify_delete);
            holder.rl =convertView.findViewById(R.id.rl_knowledge_add_classify_top_layout);
            // The listener is set once for each inflated row. A row can later be bound to another
            // position, so onClick reads the position from the tag rather than capturing it here.
            holder.iv.setOnClickListener(this);
            convertView.setTag(holder);
        }
        if(mFlag){
            holder.iv.setVisibility(View.VISIBLE);
        }else {
            holder.iv.setVisibility(View.GONE);
        }
        // The hidden slot uses INVISIBLE rather than GONE, so it keeps its space and leaves a gap
        // at that index.
        if (position != hidePosition) {
            holder.tv.setText(strList.get(position).getResourceCategoryname());
            holder.rl.setVisibility(View.VISIBLE);
        } else {
            holder.rl.setVisibility(View.INVISIBLE);
        }
        // The tag is rewritten on every bind so that a recycled icon reports its current position
        // and not the one it was first inflated for.
        holder.iv.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_knowledge_add_classify_delete:
                int position = (int) v.getTag();
                KnowledgeYetAddedTagEntity.UserResourceCategoryListBean data = strList.get(position);
                if(mOnDeleteClickListener != null){
                    mOnDeleteClickListener.onDelete(position,strList.get(position));
                }
        }
    }

    class KnowledgeAddClassifyViewHolder {
        TextView tv;
        RelativeLayout rl;
        ImageView iv;
    }
    public void hideView(int pos) {
        hidePosition = pos;
        notifyDataSetChanged();
    }

    public void showHideView() {
        hidePosition = AdapterView.INVALID_POSITION;
        notifyDataSetChanged();
    }

    /**
     * Later items shift down one index. Their icons get the new positions on the next bind, which
     * notifyDataSetChanged triggers.
     */
    public void removeView(int pos) {
        strList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Moves one item so that it ends up at destPos. Dragging forward with [A,B,C,D,E], from 1 to
     * 3: add B at 4 gives [A,B,C,D,B,E], and removing index 1 gives [A,C,D,B,E]. Dragging backward
     * from 3 to 1: add D at 1 gives [A,D,B,C,D,E], and removing index 4 gives [A,D,B,C,E]. When
     * the two positions are equal the list is unchanged.
     */
    public void swapView(int draggedPos, int destPos) {
        // 从前向后拖动，其他item依次前移
        if (draggedPos < destPos) {
            strList.add(destPos + 1, getItem(draggedPos));
            strList.remove(draggedPos);
        }
        // 从后向前拖动，其他item依次后移
        else if (draggedPos > destPos) {
            strList.add(destPos, getItem(draggedPos));
            strList.remove(draggedPos + 1);
        }
        // The moved item stays hidden at its new index until showHideView clears hidePosition.
        hidePosition = destPos;
        notifyDataSetChanged();
    }
}
