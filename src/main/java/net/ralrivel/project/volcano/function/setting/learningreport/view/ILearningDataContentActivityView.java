/*
 * Callbacks through which a learning data detail screen receives its result as a JSON object or an
 * error message.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

import org.json.JSONObject;

public interface ILearningDataContentActivityView  extends IAeduMvpView {

    void onGetStudyDataDetailFailure(String errorMsg);
    void onGetStudyDataDetailSuc(JSONObject data);
}
