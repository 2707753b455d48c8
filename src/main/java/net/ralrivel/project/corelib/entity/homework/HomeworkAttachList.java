/*
 * Keeps an ordered list of homework attachments. A single add refuses a null entity or one with an
 * empty URL, and it replaces an equal entry instead of duplicating it. Entries can be removed by
 * URL, by equal entity or by Integer index. The list is read through get, iterator, walk, the live
 * backing list and a filter that returns local image URLs.
 */
package net.ralrivel.project.corelib.entity.homework;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeworkAttachList {

    private ArrayList<HomeworkAttachEntity> mList = new ArrayList<>();

    public HomeworkAttachList() {

    }

    public HomeworkAttachList(List<HomeworkAttachEntity> attachEntityList) {
        addAll(attachEntityList);
    }

    /**
     * Returns false for null or an empty URL. Otherwise it removes an equal entry through
     * remove(Object) and then appends, so re-adding an existing attachment moves it to the end.
     */
    public boolean add(HomeworkAttachEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getAttachmentUrl())) {
            return false;
        } else {
            remove(entity);

            return mList.add(entity);
        }
    }

    /**
     * Removes only the first entry whose URL equals attachUrl. Returning right after the removal
     * stops the for-each loop from going on over the changed list.
     */
    public boolean remove(String attachUrl) {
        for (HomeworkAttachEntity entity : mList) {
            if (entity.getAttachmentUrl() != null && entity.getAttachmentUrl().equals(attachUrl)) {
                mList.remove(entity);
                return true;
            }
        }

        return false;
    }

    public boolean remove(Object entity) {
        if (entity == null) return false;

        if (entity instanceof HomeworkAttachEntity) {
            for (HomeworkAttachEntity attachEntity : mList) {
                if (attachEntity.equals(entity)) {
                    mList.remove(attachEntity);
                    return true;
                }
            }
        } else if (String.valueOf(entity).matches("^\\d+$")) {
            int index = (Integer) entity;
            mList.remove(index);
            return true;
        }

        return false;
    }

    public boolean contains(Object entity) {
        if (entity == null) return false;

        for (HomeworkAttachEntity attachEntity : mList) {
            if (attachEntity.equals(entity)) {
                return true;
            }
        }

        return false;
    }

    public int size() {
        return mList.size();
    }

    /**
     * Returns the backing list itself, so changes to it change this object.
     */
    public ArrayList<HomeworkAttachEntity> toArrayList() {
        return mList;
    }

    /**
     * Drops from the caller's own list every element already present here, then appends what is
     * left. It walks backwards so that each removal does not shift the indexes still to be
     * visited.
     */
    public void addAll(List<HomeworkAttachEntity> attachEntityList) {
        for (int i = attachEntityList.size() - 1; i >= 0; i--) {
            if (contains(attachEntityList.get(i))) {
                attachEntityList.remove(i);
            }
        }

        mList.addAll(attachEntityList);
    }

    public HomeworkAttachEntity get(int position) {
        return mList.get(position);
    }

    public boolean isEmpty() {
        return mList.isEmpty();
    }


    public void walk(Callback callback) {
        for (HomeworkAttachEntity entity : mList) {
            callback.onItemVisited(entity);
        }
    }

    public Iterator<HomeworkAttachEntity> iterator() {
        return mList.iterator();
    }

    /**
     * 返回一个本地文件图片的列表
     */
    public ArrayList<String> imageList() {
        ArrayList<String> srcList = new ArrayList<>();
        for (HomeworkAttachEntity attachEntity : mList) {
            if (attachEntity.isLocalImage()) {
                srcList.add(attachEntity.getAttachmentUrl());
            }
        }

        return srcList;
    }

    public interface Callback {

        void onItemVisited(HomeworkAttachEntity entity);
    }
}
