/*
 * Presenter for the study-ranking screen. It only passes the context and its
 * ISettingStudyRankingView up to BasePresenter and adds no behaviour of its own.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.setting.view.ISettingStudyRankingView;

/**
 * 学习排行
 */

public class SettingStudyRankingPresenter extends BasePresenter<ISettingStudyRankingView> {

    public SettingStudyRankingPresenter(Context context, ISettingStudyRankingView ISettingStudyRankingView) {
        super(context, ISettingStudyRankingView);
    }
}
