/*
 * Splits a user's challenges into two lists of PersonChallengeInfoEntity, one unfinished and one
 * finished; both stay null until set or filled from data.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class PersonChallengeEntity extends CommonEntity{

	/**
	 * Getters return the stored lists themselves, so changes made through them alter this entity
	 * directly.
	 */
	private List<PersonChallengeInfoEntity> unFinishedChallengeList;
	private List<PersonChallengeInfoEntity> finishedChallengeList;

	public List<PersonChallengeInfoEntity> getUnFinishedChallengeList() {
		return unFinishedChallengeList;
	}

	public void setUnFinishedChallengeList(
			List<PersonChallengeInfoEntity> unFinishedChallengeList) {
		this.unFinishedChallengeList = unFinishedChallengeList;
	}

	public List<PersonChallengeInfoEntity> getFinishedChallengeList() {
		return finishedChallengeList;
	}

	public void setFinishedChallengeList(
			List<PersonChallengeInfoEntity> finishedChallengeList) {
		this.finishedChallengeList = finishedChallengeList;
	}
}
