/*
 * Carries a user's credit summary: login length, three rankings and an overall rank as ints, class
 * hours and credit as doubles, and an int score. Values are stored exactly as set, with no range
 * checks, and the class extends CommonEntity.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class SettingMineCreditsEntity extends CommonEntity {
	private int loginLength;
	private int loginLengthRanking;
	/**
	 * Rank positions are plain ints with no link to the values they rank. Nothing here recomputes
	 * a ranking when credit or score changes, so a caller that updates one must set the other
	 * itself.
	 */
	private int creditRanking;
	private int scoreRanking;
	private double classHour;
	private double credit;
	private int score;
	private int rank;
	
	public int getLoginLength() {
		return loginLength;
	}
	public void setLoginLength(int loginLength) {
		this.loginLength = loginLength;
	}
	public int getLoginLengthRanking() {
		return loginLengthRanking;
	}
	public void setLoginLengthRanking(int loginLengthRanking) {
		this.loginLengthRanking = loginLengthRanking;
	}
	public int getCreditRanking() {
		return creditRanking;
	}
	public void setCreditRanking(int creditRanking) {
		this.creditRanking = creditRanking;
	}
	public int getScoreRanking() {
		return scoreRanking;
	}
	public void setScoreRanking(int scoreRanking) {
		this.scoreRanking = scoreRanking;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public double getClassHour() {
		return classHour;
	}
	public void setClassHour(int classHour) {
		this.classHour = classHour;
	}
	public double getCredit() {
		return credit;
	}
	public void setCredit(double credit) {
		this.credit = credit;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	
	
}
