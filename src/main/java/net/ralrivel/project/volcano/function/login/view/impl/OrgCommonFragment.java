/*
 * Shows one page of organisations during registration as a single-choice list. The list comes from
 * the fragment arguments under the key data the first time the view is built. An event-bus message
 * addressed to this fragment's position can replace it later. Tapping a row reports the position
 * and entity to the OrgItemClick set through setClick, then marks only that entity as checked so
 * the adapter colours it; the checked state lives on the entities themselves. The fragment
 * registers with the event bus when its view is created and unregisters when the view is
 * destroyed.
 */
package net.ralrivel.project.volcano.function.login.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;

import java.util.List;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.entity.RegisterOrgEntity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineReleaseQAFragmentPresenter;

/**
 * 用于注册时，常用企业选择标签
 */
public class OrgCommonFragment extends BaseLazyFragment<IMineReleaseQAFragmentPresenter> {
    private ListView mLv;
    private List<RegisterOrgEntity> mList;
    private OrgCommonAdapter mAdapter;
    /**
     * Called on every row tap without a null check, so setClick has to be called before the list
     * can be tapped.
     */
    private OrgItemClick mClick;
    /**
     * Defaults to -1, so events are ignored until setPosition gives this page its index, unless an
     * event carries -1 in arg2.
     */
    private int mPosition = -1;

    public void setClick(OrgItemClick click) {
        mClick = click;
    }

    @Override
    @NonNull
    protected IMineReleaseQAFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so each created view
        // registers once.
        EventBusController.register(this);
        View contentView = inflater.inflate(R.layout.fragment_org_common_register, null);
        mLv = (ListView) contentView.findViewById(R.id.lv_org_fragment_list);

        Bundle data = getArguments();
        // Arguments are read only while mList is null, so a list already received through onEvent
        // survives the view being rebuilt. For the first build, the arguments must hold a data
        // entry.
        if (mList == null) {
            mList = (List<RegisterOrgEntity>) data.getSerializable("data");
        }
        mList = mList;

        // The adapter reads mList directly instead of holding its own copy, which is why replacing
        // mList in onEvent only needs a refresh.
        mAdapter = new OrgCommonAdapter();
        mLv.setAdapter(mAdapter);
        initOnClick();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        EventBusController.unregister(this);
        super.onDestroyView();
    }

    /**
     * 接受EventBus
     *
     * @param event
     */
    @Subscribe
    public void onEvent(EventBusController.BusEvent event) {

        // 全部企业tab key
        int ALL_ORG_KEY = 32769;

        // 判断是否获取最近使用企业列表
        if (ALL_ORG_KEY == event.arg1 && mPosition == event.arg2) {
            // 提交成功，刷新标签及内容
            if (event.obj != null) {
                // 底部标签
                mList = (List<RegisterOrgEntity>) event.obj;
            }

            // Null when an event arrives before onCreateView has built the adapter. The new list
            // is still kept and used once the view is created, because arguments are only read
            // while mList is null.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();

    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();

    }

    private void initOnClick() {
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Order matters. The callback gets the entity before its flag changes, then
                // setChecked moves the check to this row and the refresh recolours the visible
                // rows.
                mClick.onItemClick(position, mList.get(position));

                mAdapter.setChecked(position);
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * 小的Adapter列表
     */
    class OrgCommonAdapter extends BaseAdapter {
        private int mLastCheckedPosition = -1;

        public OrgCommonAdapter() {

        }

        /**
         * Sets the flag on the entry at position and clears it on all others, so at most one entry
         * is checked; a position outside the list leaves every entry unchecked. Example: with
         * three entries and position 1, entries 0 and 2 become false and entry 1 true.
         */
        public void setChecked(int position) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == position) {
                    mList.get(position).setChecked(true);
                } else {
                    mList.get(i).setChecked(false);
                }
            }
        }

        @Override
        public int getCount() {
            return mList != null && mList.size() > 0 ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrgCommonViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new OrgCommonViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_org_common_lv, parent, false);
                viewHolder.mOrgName = (TextView) convertView.findViewById(R.id.tv_item_org_common_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OrgCommonViewHolder) convertView.getTag();
            }

            viewHolder.mOrgName.setText(mList.get(position).getEname());

            // Checked rows use the theme assistant colour and the rest a fixed grey. Both branches
            // set a colour, so recycled rows do not keep a stale one.
            if (mList.get(position).isChecked()) {
                viewHolder.mOrgName.setTextColor(getResources().getColor(R.color.theme_assistant_color));
            } else {
                viewHolder.mOrgName.setTextColor(Color.parseColor("#666666"));
            }

            return convertView;
        }


        class OrgCommonViewHolder {
            TextView mOrgName;
        }

    }

    /**
     * Index of this page among its sibling pages; onEvent compares it with event.arg2.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public interface OrgItemClick {
        void onItemClick(int position, RegisterOrgEntity entity);
    }

}
