/*
 * Reuses the find-page Q&A fragment pager adapter unchanged for a short-video topic's tabs; the
 * constructor forwards the fragment manager, fragments, titles and context and adds no behaviour.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.volcano.function.find.view.adapter.FindQAFragmentAdapter;

/**
 * 短视频话题详情的“最新”“最热”两个标签页
 */
public class SpeakTopicFragmentAdapter extends FindQAFragmentAdapter {

    public SpeakTopicFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titles, Context context) {
        super(fm, fragmentList, titles, context);
    }
}
