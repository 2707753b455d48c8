package net.ralrivel.project.corelib.entity.vote;

public class VoteGetDataInfoEntity {

}
