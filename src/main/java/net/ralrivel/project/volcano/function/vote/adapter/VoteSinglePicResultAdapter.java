/*
 * Behaves exactly as VoteSinglePicAdapter, which it extends without changes.
 */
package net.ralrivel.project.volcano.function.vote.adapter;

import android.content.Context;

/**
 * 图片单选的结果列表：同选项列表，所在页面不向它提供数据，列表为空。
 */
public class VoteSinglePicResultAdapter extends VoteSinglePicAdapter {

    public VoteSinglePicResultAdapter(Context context) {
        super(context);
    }
}
