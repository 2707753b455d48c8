/*
 * Callbacks for an ability screen. One receives a MineAbilityEntity diagnostic report, and the
 * other receives the CommonEntity for changeAssessstate.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineAbilityEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;

public interface IMineAbilityView extends IAeduMvpView{

     public void  getDiagnosticReport(MineAbilityEntity mineAbilityEntity);


    public void changeAssessstate(CommonEntity commonEntity);
}
