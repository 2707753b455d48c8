/*
 * Wraps a single PersonChallengeEntity in the field mPersonChallengeEntity, whose accessors drop
 * the m prefix; it starts null.
 */
package net.ralrivel.project.corelib.entity;

public class PersonChallengeTotalEntity {
	
	private PersonChallengeEntity mPersonChallengeEntity;

	public PersonChallengeEntity getPersonChallengeEntity() {
		return mPersonChallengeEntity;
	}

	public void setPersonChallengeEntity(PersonChallengeEntity personChallengeEntity) {
		this.mPersonChallengeEntity = personChallengeEntity;
	}
}
