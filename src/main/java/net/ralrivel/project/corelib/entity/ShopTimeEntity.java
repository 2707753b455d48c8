/*
 * Wraps a single int shop time state on top of CommonEntity; it stays 0 until setShopTimeState is
 * called.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class ShopTimeEntity extends CommonEntity {
	
	private int shopTimeState;

	public int getShopTimeState() {
		return shopTimeState;
	}

	public void setShopTimeState(int shopTimeState) {
		this.shopTimeState = shopTimeState;
	}
}
