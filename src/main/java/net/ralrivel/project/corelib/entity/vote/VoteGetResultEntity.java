package net.ralrivel.project.corelib.entity.vote;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class VoteGetResultEntity extends CommonEntity {

}
