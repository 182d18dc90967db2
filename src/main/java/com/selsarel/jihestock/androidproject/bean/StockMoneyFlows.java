/*
 * Holds one stock's money-flow figures for a trading date: a net inflow total, a status and risk
 * text, a list of MapBean entries, and inflow and outflow amounts split into four size buckets.
 * Every figure is stored as a String through plain getter and setter pairs, with no parsing,
 * defaults or checks, so a field stays null until its setter runs.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class StockMoneyFlows {
	private String stockCode;//股票代码
	private String tradeDate;//日期
	/**
	 * Amounts are kept as text, so callers that need numbers must parse them and handle null or
	 * non-numeric values themselves.
	 */
	private String totalNetInflow;//净流入
	private String stockStatus;//资金流向状态
	private String riskWarn;//风险提示
	
	/**
	 * The getter hands back the stored list itself, so a caller that changes it changes this
	 * bean's contents.
	 */
	private List<MapBean> defaultVos;
	
//	超大     大单    中单    小单
	private String inflowS;
	private String inflowM;
	private String inflowL;
	private String inflowXl;
	
	/**
	 * The outflow fields use the same suffixes as the inflow fields above, giving one in/out pair
	 * per bucket.
	 */
	private String outflowS;
	private String outflowM;
	private String outflowL;
	private String outflowXl;
	
	
	public String getRiskWarn() {
		return riskWarn;
	}
	public void setRiskWarn(String riskWarn) {
		this.riskWarn = riskWarn;
	}
	public String getStockCode() {
		return stockCode;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public String getTotalNetInflow() {
		return totalNetInflow;
	}
	public void setTotalNetInflow(String totalNetInflow) {
		this.totalNetInflow = totalNetInflow;
	}
	
	public String getStockStatus() {
		return stockStatus;
	}
	public void setStockStatus(String stockStatus) {
		this.stockStatus = stockStatus;
	}
	public List<MapBean> getDefaultVos() {
		return defaultVos;
	}
	public void setDefaultVos(List<MapBean> defaultVos) {
		this.defaultVos = defaultVos;
	}
	
	public String getInflowS() {
		return inflowS;
	}
	public void setInflowS(String inflowS) {
		this.inflowS = inflowS;
	}
	
	public String getInflowM() {
		return inflowM;
	}
	public void setInflowM(String inflowM) {
		this.inflowM = inflowM;
	}
	public String getInflowL() {
		return inflowL;
	}
	public void setInflowL(String inflowL) {
		this.inflowL = inflowL;
	}
	
	public String getInflowXl() {
		return inflowXl;
	}
	public void setInflowXl(String inflowXl) {
		this.inflowXl = inflowXl;
	}
	public String getOutflowS() {
		return outflowS;
	}
	public void setOutflowS(String outflowS) {
		this.outflowS = outflowS;
	}
	public String getOutflowM() {
		return outflowM;
	}
	public void setOutflowM(String outflowM) {
		this.outflowM = outflowM;
	}
	public String getOutflowL() {
		return outflowL;
	}
	public void setOutflowL(String outflowL) {
		this.outflowL = outflowL;
	}
	public String getOutflowXl() {
		return outflowXl;
	}
	public void setOutflowXl(String outflowXl) {
		this.outflowXl = outflowXl;
	}
	
	
	
}
