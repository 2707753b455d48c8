/*
 * Binds a context and the study information fragment view through BasePresenter and adds nothing
 * else: it fetches no model, sends no request and handles no replies.
 */
package net.ralrivel.project.volcano.function.common.information.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.common.information.view.IPersonalStudyInformationFragmentView;

public class PersonalStudyInformationFragmentPresenter extends BasePresenter<IPersonalStudyInformationFragmentView> {

    public PersonalStudyInformationFragmentPresenter(Context context, IPersonalStudyInformationFragmentView iPersonalStudyInformationFragmentView) {
        super(context, iPersonalStudyInformationFragmentView);

    }


}
