/*
 * One stock in a suspension or resumption list, with its id, name, code, type and a description,
 * all Strings with plain accessors.
 */
package com.selsarel.jihestock.androidproject.bean;

public class MessageDelistStock {
	/**
	 * securityId	C_STOCK_102-3c878eff642541a09ac58b9934301577,//股票ID
	 *  stockName	测试,//股票名称
	 *  stockType	1,//股票类型
	 *  stockCode	000040,//股票代码
	 *  tipsDesc	重新上市前终止,//描述
	 */
	private String securityId;
    private String stockName;
    private String tipsDesc;
    private String stockType;

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getSecurityId() {
		return securityId;
	}

	public void setSecurityId(String securityId) {
		this.securityId = securityId;
	}

	public String getTipsDesc() {
		return tipsDesc;
	}

	public void setTipsDesc(String tipsDesc) {
		this.tipsDesc = tipsDesc;
	}

	public String getStockType() {
		return stockType;
	}

	public void setStockType(String stockType) {
		this.stockType = stockType;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	/**
	 * Declared after the accessors that use it, which Java permits; like the other fields it stays
	 * null until setStockCode is called.
	 */
	private  String stockCode;
}
