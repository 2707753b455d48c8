/*
 * Detail of one shop item: id, ename, summary, score cost, stock and stock state, a per-user limit
 * and the user's own exchange count, receive type, and receiver and fetch addresses. It also holds
 * the user's score, a first attachment and a list of further attachments. The class extends
 * CommonEntity and implements Serializable, so default Java serialization writes every
 * non-transient field here. That needs the nested attachment objects to be serializable at run
 * time too.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class ShopDetailEntity extends CommonEntity implements Serializable{
	private String  receiverAddress;
	/**
	 * Nothing here compares selfExchangeNum with limitNum, so a value such as 3 exchanged against
	 * a limit of 3 is stored without any check.
	 */
	private int selfExchangeNum;
	private String ename;
	private String fetchAddress;
	private ShopDetailFirstEntity firstAttach;
	private String id;
	private int limitNum;
	private int receiveType;
	private int score;
	/**
	 * stock and stockState are set independently; setting stock to 0 does not change stockState.
	 */
	private int stock;
	private int stockState;
	private String summary;
	private int userUserScore;
	/**
	 * The list is stored and returned by reference. Changes made to the list passed to
	 * setAttachList, or to the one returned by getAttachList, show up in this entity. It stays
	 * null until set.
	 */
	private List<ShopDetailAttachListEntity>  attachList;
	
	
	public String getReceiverAddress() {
		return receiverAddress;
	}
	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}
	public int getSelfExchangeNum() {
		return selfExchangeNum;
	}
	public void setSelfExchangeNum(int selfExchangeNum) {
		this.selfExchangeNum = selfExchangeNum;
	}
	public String getEname() {
		return ename;
	}
	public void setEname(String ename) {
		this.ename = ename;
	}
	public String getFetchAddress() {
		return fetchAddress;
	}
	public void setFetchAddress(String fetchAddress) {
		this.fetchAddress = fetchAddress;
	}
	public ShopDetailFirstEntity getFirstAttach() {
		return firstAttach;
	}
	public void setFirstAttach(ShopDetailFirstEntity firstAttach) {
		this.firstAttach = firstAttach;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getLimitNum() {
		return limitNum;
	}
	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}
	public int getReceiveType() {
		return receiveType;
	}
	public void setReceiveType(int receiveType) {
		this.receiveType = receiveType;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	public int getStockState() {
		return stockState;
	}
	public void setStockState(int stockState) {
		this.stockState = stockState;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public int getUserUserScore() {
		return userUserScore;
	}
	public void setUserUserScore(int userUserScore) {
		this.userUserScore = userUserScore;
	}
	public List<ShopDetailAttachListEntity> getAttachList() {
		return attachList;
	}
	public void setAttachList(List<ShopDetailAttachListEntity> attachList) {
		this.attachList = attachList;
	}
	
	
}
