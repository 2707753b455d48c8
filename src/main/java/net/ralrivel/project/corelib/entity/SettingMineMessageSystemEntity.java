package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class SettingMineMessageSystemEntity extends CommonEntity {

}
