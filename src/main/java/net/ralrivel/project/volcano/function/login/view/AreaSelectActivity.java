/*
 * Builds the whole screen in code: an ExpandableListView fed from AreaSelectListEntity, with every
 * group expanded and held open. Choosing an entry puts its country code into the result intent,
 * sets RESULT_OK and finishes, so callers must launch this screen for a result.
 */
package net.ralrivel.project.volcano.function.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.AreaSelectEntity;
import net.ralrivel.project.volcano.function.login.view.adapter.AreaSelectAdapter;

/**
 * 选择手机号的国家和地区：按首字母分组的列表，点选后以 "code"（如 +86）返回
 */
public class AreaSelectActivity extends MainframeActivity<IAeduMvpPresenter> {

    /**
     * No presenter is created; all the work happens in onCreateAfter.
     */
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("选择国家和地区");
        // groups and items are parallel lists: items.get(g) holds the entries under groups.get(g).
        // Both the adapter and the click handler index them this way.
        AreaSelectListEntity listEntity = new AreaSelectListEntity();
        ArrayList<String> groups = listEntity.getGroupList();
        final ArrayList<ArrayList<AreaSelectEntity>> items = listEntity.getChildList();

        ExpandableListView listView = new ExpandableListView(this);
        // No expand arrow is shown, since groups are never collapsed.
        listView.setGroupIndicator(null);
        listView.setAdapter(new AreaSelectAdapter(this, groups, items));
        // Groups are expanded after the adapter is set, so there are groups to open.
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the header tap, so the list's own collapse toggle never
                // runs.
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent data = new Intent();
                // groupPosition and childPosition index straight into items, the same lists the
                // adapter shows.
                data.putExtra("code", items.get(groupPosition).get(childPosition).getCountryCode());
                setResult(RESULT_OK, data);
                finish();
                return true;
            }
        });
        setContentView(listView);
    }
}
