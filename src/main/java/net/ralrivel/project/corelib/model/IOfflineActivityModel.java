/*
 * Declares one call that takes its request values as a String map plus a ModuleTypeEnum, returns
 * void and takes a Handler.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;

public interface IOfflineActivityModel extends IAeduMvpModel {


    void getOfflineData(String tagString, Map<String, String> params, Handler handler, ModuleTypeEnum moduleTypeEnum);
}
