/*
 * Holds a set of price observers as MessageSetStock items with two flags, isDel and isTop, both
 * false until set; the list stays null until setPriceObservers is called.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class MessageSet {
	private boolean isDel;
	private boolean isTop;
	private List<MessageSetStock> priceObservers;

	public boolean isDel() {
		return isDel;
	}

	public void setDel(boolean del) {
		isDel = del;
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean top) {
		isTop = top;
	}

	public List<MessageSetStock> getPriceObservers() {
		return priceObservers;
	}

	public void setPriceObservers(List<MessageSetStock> priceObservers) {
		this.priceObservers = priceObservers;
	}
}
