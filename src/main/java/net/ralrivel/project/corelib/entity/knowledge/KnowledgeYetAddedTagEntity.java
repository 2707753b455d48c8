package net.ralrivel.project.corelib.entity.knowledge;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class KnowledgeYetAddedTagEntity extends CommonEntity {

}
