/*
 * One dividend or bonus record: the report period, the distribution plan text and the ex-dividend
 * date, all Strings with plain accessors and no date parsing.
 */
package com.selsarel.jihestock.androidproject.bean;

public class StockBonus {

	/**
	 * periodDate报告期	project分配方案	exDividendDate除权除息日
	 */
	private String periodDate;
	private String project;
	/**
	 * Dates stay as text, so sorting records by them depends on the format the caller receives.
	 */
	private String exDividendDate;

	public String getPeriodDate() {
		return periodDate;
	}

	public void setPeriodDate(String periodDate) {
		this.periodDate = periodDate;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getExDividendDate() {
		return exDividendDate;
	}

	public void setExDividendDate(String exDividendDate) {
		this.exDividendDate = exDividendDate;
	}
}
