package net.ralrivel.project.volcano.function.vote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 图片单选的结果列表。所在页面不向它提供数据，列表为空。
 */
public class VoteSinglePicResultAdapter extends BaseAdapter {

    public VoteSinglePicResultAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
