/*
 * Holds two link strings, an open URL and a transaction URL, which are set and read through plain
 * getters and setters with no checks.
 */
package com.selsarel.jihestock.androidproject.bean;

public class TradeUrl {
	private String openUrl;
	private String transactionUrl;
	
	public String getOpenUrl() {
		return openUrl;
	}
	public void setOpenUrl(String openUrl) {
		this.openUrl = openUrl;
	}
	public String getTransactionUrl() {
		return transactionUrl;
	}
	public void setTransactionUrl(String transactionUrl) {
		this.transactionUrl = transactionUrl;
	}
	
	
}
