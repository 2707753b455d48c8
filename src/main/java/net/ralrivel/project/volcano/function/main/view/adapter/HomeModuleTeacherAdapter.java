/*
 * Shows teacher cards from one of two entity lists; each card has a half-loaded avatar, a name, an
 * organization and a wrapping row of field labels. A list and the mode are set together by
 * initEliteDataAdapter or initDataAdapter. Mode 1 reads HomeEliteTeacherInfoEntity records, and
 * any other mode reads HomeModuleInfoEntity records. getItemCount and onBindViewHolder both branch
 * on the same mode, so the count and the bound list match. Card clicks are passed by position to
 * the HomeModuleEliteTeacherClick set through setEliteTeacherClick.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.HomeEliteTeacherInfoEntity;
import net.ralrivel.project.corelib.entity.HomeModuleInfoEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.AutoLayout;
import net.ralrivel.project.volcano.R;

/**
 * 老师列表页面
 */
public class HomeModuleTeacherAdapter extends RecyclerView.Adapter<HomeModuleTeacherAdapter.ModuleTeacherViewHolder> {
    private Context mContext;
    private HomeModuleEliteTeacherClick mEliteTeacherClick;
    /**
     * Read only when mType is not 1.
     */
    private List<HomeModuleInfoEntity> mEntities;
    /**
     * Read only when mType is 1.
     */
    private List<net.ralrivel.project.corelib.entity.HomeEliteTeacherInfoEntity> mEliteTeacherInfoEntityList;
    /**
     * Selects which of the two lists is counted and bound; 1 means the elite list, and every other
     * value means mEntities.
     */
    private int mType;

    public HomeModuleTeacherAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the elite list and the mode, then rebinds every row. Passing a type other than 1
     * makes the adapter count and bind mEntities instead, so this list would not be shown.
     */
    public void initEliteDataAdapter(List<HomeEliteTeacherInfoEntity> entities, int type) {
        this.mType = type;
        this.mEliteTeacherInfoEntityList = entities;
        notifyDataSetChanged();
    }

    /**
     * Counterpart for module entries. The elite list field is left untouched, so each list
     * survives a switch to the other mode.
     */
    public void initDataAdapter(List<HomeModuleInfoEntity> entities, int type) {
        this.mType = type;
        this.mEntities = entities;
        notifyDataSetChanged();
    }

    public void setEliteTeacherClick(HomeModuleEliteTeacherClick eliteTeacherClick) {
        this.mEliteTeacherClick = eliteTeacherClick;
    }

    @NonNull
    @Override
    public ModuleTeacherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.home_module_teacher_list_item, null);
        return new ModuleTeacherViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleTeacherViewHolder moduleTeacherViewHolder, final int position) {

        if (1 == mType) {
            // In the elite branch the name comes from getRealName and the organization from
            // getUserOrgName; the other branch uses getEname and getTeacherOrgName.
            final HomeEliteTeacherInfoEntity entity = mEliteTeacherInfoEntityList.get(position);
            ImageUtil.loadHalf(moduleTeacherViewHolder.mHeader, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
            moduleTeacherViewHolder.mName.setText(entity.getRealName());
            moduleTeacherViewHolder.mOrgName.setText(entity.getUserOrgName());
            // The listener passes the position captured at bind time, not the entity.
            // mEliteTeacherClick is used directly, so it must be set through setEliteTeacherClick
            // before a card can be clicked.
            moduleTeacherViewHolder.mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEliteTeacherClick.eliteTeacherOnClick(position);
                }
            });
            // Holders are recycled, so the previous teacher's labels are removed before new ones
            // are added; without this step, labels would pile up across binds.
            moduleTeacherViewHolder.mAutoLayout.removeAllViews();
            // A null or empty field list hides the label container entirely, so no empty band is
            // left on the card.
            if (entity.getFieldList() == null || entity.getFieldList().size() == 0) {
                moduleTeacherViewHolder.mAutoLayout.setVisibility(View.GONE);
            } else {
                moduleTeacherViewHolder.mAutoLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < entity.getFieldList().size(); i++) {
                    // One label is inflated per field on every bind. For example, three fields
                    // yield three label views, added in list order.
                    View label = LayoutInflater.from(mContext).inflate(R.layout.home_teacher_field_label, null);
                    TextView tvName = (TextView) label.findViewById(R.id.tv_label_text);
                    tvName.setText(entity.getFieldList().get(i));
                    moduleTeacherViewHolder.mAutoLayout.addView(label);
                }
            }
        } else {
            final HomeModuleInfoEntity entity = mEntities.get(position);
            ImageUtil.loadHalf(moduleTeacherViewHolder.mHeader, R.mipmap.res_app_defaualt_all_empty_bg, entity.getImageUrl());
            moduleTeacherViewHolder.mName.setText(entity.getEname());
            moduleTeacherViewHolder.mOrgName.setText(entity.getTeacherOrgName());
            moduleTeacherViewHolder.mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEliteTeacherClick.eliteTeacherOnClick(position);
                }
            });
            // Same label handling as the elite branch, applied to the module entity's field list.
            moduleTeacherViewHolder.mAutoLayout.removeAllViews();
            if (entity.getFieldList() == null || entity.getFieldList().size() == 0) {
                moduleTeacherViewHolder.mAutoLayout.setVisibility(View.GONE);
            } else {
                moduleTeacherViewHolder.mAutoLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < entity.getFieldList().size(); i++) {
                    View label = LayoutInflater.from(mContext).inflate(R.layout.home_teacher_field_label, null);
                    TextView tvName = (TextView) label.findViewById(R.id.tv_label_text);
                    tvName.setText(entity.getFieldList().get(i));
                    moduleTeacherViewHolder.mAutoLayout.addView(label);
                }
            }

        }

    }

    @Override
    public int getItemCount() {

        // Only the list that matches mType is counted, and a null list gives 0 rows, so the unused
        // list may stay null.
        if (1 == mType) {
            return (mEliteTeacherInfoEntityList != null && mEliteTeacherInfoEntityList.size() > 0) ? mEliteTeacherInfoEntityList.size() : 0;
        } else {
            return (mEntities != null && mEntities.size() > 0) ? mEntities.size() : 0;
        }
    }

    class ModuleTeacherViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView mHeader;
        private TextView mName;
        private TextView mOrgName;
        private AutoLayout mAutoLayout;
        private RelativeLayout mParent;

        public ModuleTeacherViewHolder(@NonNull View itemView) {
            super(itemView);
            mHeader = (RoundedImageView) itemView.findViewById(R.id.teacher_module_head);
            mName = (TextView) itemView.findViewById(R.id.teacher_module_name);
            mOrgName = (TextView) itemView.findViewById(R.id.teacher_module_org);
            mAutoLayout = (AutoLayout) itemView.findViewById(R.id.teacher_module_container);
            mParent = (RelativeLayout) itemView.findViewById(R.id.teacher_module_parent);
        }
    }

    /**
     * Callback for card clicks. The position indexes whichever list the current mode uses.
     */
    public interface HomeModuleEliteTeacherClick {
        void eliteTeacherOnClick(int position);
    }
}
