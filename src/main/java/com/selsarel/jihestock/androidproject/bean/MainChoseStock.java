/*
 * Holds one chosen-stock row as text: identity and type, latest price and change, a direction
 * flag, two label/value pairs for holding return and stop rate, and a colour string. Every field
 * is a String with a plain getter and setter, so values go in and come out as text with no parsing
 * or checks.
 */
package com.selsarel.jihestock.androidproject.bean;

public class MainChoseStock {
	/**
	* stockCode	股票代码
	stockName	股票名称
	stockType	股票类型
	stockTypeName	股票类型名称
	securityId	股票ID
	lastPrice	最新价
	upOrDownPrice	涨跌幅
	upOrDown	1正2负
	holdName	持有收益
	holdValue	持有收益态
	stopName	止盈止损率
	stopValue	止盈止损率数值
	stockColor color-uper红升color-drop绿跌
	 */
	//股票代码
    private String stockCode;
	//股票名称
	private String stockName;
	//股票类型
	private String stockType;
	//股票类型名称
	private  String stockTypeName;
	//股票ID
	private String securityId;
	//最新价
	private String lastPrice;
	//涨跌幅
	private String upOrDownPrice;
	//1正2负
	private  String upOrDown;
	//持有收益名称
	private String holdName;
	//持有收益态数值
	private String holdValue;
	//止盈止损率
	private String stopName;
	//止盈止损率数值
	private String stopValue;
	//色值

    private String stockColor;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockType() {
		return stockType;
	}

	public void setStockType(String stockType) {
		this.stockType = stockType;
	}

	public String getStockTypeName() {
		return stockTypeName;
	}

	public void setStockTypeName(String stockTypeName) {
		this.stockTypeName = stockTypeName;
	}

	public String getSecurityId() {
		return securityId;
	}

	public void setSecurityId(String securityId) {
		this.securityId = securityId;
	}

	public String getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
	}

	public String getUpOrDownPrice() {
		return upOrDownPrice;
	}

	public void setUpOrDownPrice(String upOrDownPrice) {
		this.upOrDownPrice = upOrDownPrice;
	}

	/**
	 * The direction flag is text, so it must be compared as "1" or "2" with equals; nothing maps
	 * it to a number or rejects other values.
	 */
	public String getUpOrDown() {
		return upOrDown;
	}

	public void setUpOrDown(String upOrDown) {
		this.upOrDown = upOrDown;
	}

	/**
	 * holdName and stopName carry labels while holdValue and stopValue carry the figures; each
	 * half of a pair is set independently of the other.
	 */
	public String getHoldName() {
		return holdName;
	}

	public void setHoldName(String holdName) {
		this.holdName = holdName;
	}

	public String getHoldValue() {
		return holdValue;
	}

	public void setHoldValue(String holdValue) {
		this.holdValue = holdValue;
	}

	public String getStopName() {
		return stopName;
	}

	public void setStopName(String stopName) {
		this.stopName = stopName;
	}

	public String getStopValue() {
		return stopValue;
	}

	public void setStopValue(String stopValue) {
		this.stopValue = stopValue;
	}

    /**
     * stockColor is not derived from upOrDown here; changing one leaves the other as it was.
     */
    public String getStockColor() {
        return stockColor;
    }

    public void setStockColor(String stockColor) {
        this.stockColor = stockColor;
    }
}
