/*
 * Shows goal rows on the study home exactly as its parent adapter does, and adds nothing but a
 * constructor.
 */
package net.ralrivel.project.volcano.function.study.view;

import android.content.Context;

import java.util.List;

import net.ralrivel.project.corelib.entity.StudyGoalList.PaginateDataBean;

/**
 * 学习中心首页横向排列的学习目标各项，显示同 StudyGoalSubAdapter
 */
public class StudyHomeGoalAdapter extends StudyGoalSubAdapter {

    public StudyHomeGoalAdapter(Context context, List<PaginateDataBean> data) {
        super(context, data);
    }
}
