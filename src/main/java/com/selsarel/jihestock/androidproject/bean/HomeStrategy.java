/*
 * Mutable holder for one strategy entry: its identity and names, follower and selection counts,
 * investment period and style each paired with a colour string, and the latest stock with its
 * change, direction flag, change colour and update time. Every field is a String with a plain
 * getter and setter and no validation, so an unset field reads back as null and a numeric-looking
 * value such as a count or a change has to be parsed by the caller.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves all sixteen fields null until
 * each setter is called.
 */
public class HomeStrategy {
	/**
	 * 股票代码stockCode	股票名称stockName	涨跌幅chg	涨跌标志upOrDown	策略更新时间updateTime
	 */
	private String strategyId;
	private String strategyName;
	private String followName;
	/**
	 * Counts are held as text, so "12" and "012" are distinct values here and nothing checks that
	 * they are numeric.
	 */
	private String followNums;
	private String selectName;
	private String investPeriod;
	/**
	 * Each descriptive value sits next to a separate colour string (investPeriod with
	 * investPeriodColor, investStyle with investStyleColor, chg with chgColor); setting one never
	 * updates its partner, so both must be filled together.
	 */
	private String investPeriodColor;
	private String investStyle;
	private String investStyleColor;
	private String selectedNums;
	private String stockCode;
	private String stockName;
	private String chg;
	private String upOrDown;
	private String updateTime;
	private String chgColor;

	public String getChgColor() {
		return chgColor;
	}

	public void setChgColor(String chgColor) {
		this.chgColor = chgColor;
	}

	public String getStrategyId() {
		return strategyId;
	}

	public void setStrategyId(String strategyId) {
		this.strategyId = strategyId;
	}

	public String getStrategyName() {
		return strategyName;
	}

	public void setStrategyName(String strategyName) {
		this.strategyName = strategyName;
	}

	public String getFollowNums() {
		return followNums;
	}

	public void setFollowNums(String followNums) {
		this.followNums = followNums;
	}

	public String getInvestPeriod() {
		return investPeriod;
	}

	public void setInvestPeriod(String investPeriod) {
		this.investPeriod = investPeriod;
	}

	public String getInvestStyle() {
		return investStyle;
	}

	public void setInvestStyle(String investStyle) {
		this.investStyle = investStyle;
	}

	public String getSelectedNums() {
		return selectedNums;
	}

	public void setSelectedNums(String selectedNums) {
		this.selectedNums = selectedNums;
	}

	public String getInvestPeriodColor() {
		return investPeriodColor;
	}

	public void setInvestPeriodColor(String investPeriodColor) {
		this.investPeriodColor = investPeriodColor;
	}

	public String getInvestStyleColor() {
		return investStyleColor;
	}

	public void setInvestStyleColor(String investStyleColor) {
		this.investStyleColor = investStyleColor;
	}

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

	public String getChg() {
		return chg;
	}

	public void setChg(String chg) {
		this.chg = chg;
	}

	public String getUpOrDown() {
		return upOrDown;
	}

	public void setUpOrDown(String upOrDown) {
		this.upOrDown = upOrDown;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getFollowName() {
		return followName;
	}

	public void setFollowName(String followName) {
		this.followName = followName;
	}

	public String getSelectName() {
		return selectName;
	}

	public void setSelectName(String selectName) {
		this.selectName = selectName;
	}
}
