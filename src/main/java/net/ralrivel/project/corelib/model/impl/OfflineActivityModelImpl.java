/*
 * Chooses between two offline-activity services by module type and forwards the caller's parameter
 * map unchanged, parsing either reply as OfflineActivityEntity.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.OfflineActivityEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IOfflineActivityModel;

/**
 * 线下活动Model
 */
public class OfflineActivityModelImpl implements IOfflineActivityModel {

    /**
     * 获取线下活动，包含线下活动 和专题地图的网络请求
     */
    @Override
    public void getOfflineData(String tagString, Map<String, String> params, Handler handler, ModuleTypeEnum moduleType) {
        // Only MODULE_MAP goes to the study-map service, with the literal int 590598. Every other
        // module type, including null, falls to the else branch and uses
        // Vars.VOLBEACON_STUDY_ACTIVITY_OFFLINE_STUDYPROJECT_REQUEST, so the two requests carry
        // different int values.
        if (ModuleTypeEnum.MODULE_MAP == moduleType) {
            VolcanoHttpUtil.sendAsyncPostRequest(tagString,
                    "volcano.volbeacon.study.activity.offline.studyMap",
                    Configs.VERSION_1,
                    params,
                    handler,
                    590598, OfflineActivityEntity.class);
        } else {
            VolcanoHttpUtil.sendAsyncPostRequest(tagString,
                    "volcano.volbeacon.study.activity.offline.studyProject",
                    Configs.VERSION_1,
                    params,
                    handler,
                    Vars.VOLBEACON_STUDY_ACTIVITY_OFFLINE_STUDYPROJECT_REQUEST, OfflineActivityEntity.class);
        }
    }
}
