package net.ralrivel.project.corelib.entity.homework;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class UploadAttachResultEntity extends CommonEntity {

}
