/*
 * Holds one stock picked by a strategy: its codes, names, prices, change, market figures, times,
 * remarks and a grouping label. Every field is a String except the int deletion marker.
 * getValueForKey maps a column key to one of eight of these values. writeToParcel and the Parcel
 * constructor must keep the same field order so that StrategyStockCreator can rebuild an equal
 * instance.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StrategyStock implements Parcelable{
	

	private String stockCode;// 股票代码
	private String stockName;// 股票名称
	private String stockType;// 股票代号
	private String stockTypeName;// 产品类型
	private String lastPrice;// 最新价
	private String selPrice;//入选价格
	private String upOrDown;// 涨跌幅
	private String updateTime;// 更新时间
	private int deletionIndicator;// 是否标记删除
	private String remarks;// 备注
	private String securityId;//证券ID
	private String securityType;//证券类型
	private String issueNum;//发行量
	private String applyTime;//申购时间
	private String marketValue;//总市值
	private String turnoverRate;//换手率(%)
	private String peRate;//市盈率
	/**
	 * Has a getter but no setter, so within this class it gets a value only from the Parcel
	 * constructor.
	 */
	private String countString;//历史选股的分组（入选日期）

	public String getSecurityId() {
		return securityId;
	}

	public void setSecurityId(String securityId) {
		this.securityId = securityId;
	}

	public String getSecurityType() {
		return securityType;
	}

	public void setSecurityType(String securityType) {
		this.securityType = securityType;
	}

	/**
	 * Android looks up this public static CREATOR field to rebuild instances, and
	 * StrategyStockInfo passes it to createTypedArrayList to restore its stock list.
	 */
	public static final Creator<StrategyStock> CREATOR = new StrategyStockCreator();

	public static Parcelable.Creator<StrategyStock> getCREATOR() {
		return CREATOR;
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

	public String getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
	}

	public String getSelPrice() {
		return selPrice;
	}

	public void setSelPrice(String selPrice) {
		this.selPrice = selPrice;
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

	public int getDeletionIndicator() {
		return deletionIndicator;
	}

	public void setDeletionIndicator(int deletionIndicator) {
		this.deletionIndicator = deletionIndicator;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getIssueNum() {
		return issueNum;
	}

	public void setIssueNum(String issueNum) {
		this.issueNum = issueNum;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getMarketValue() {
		return marketValue;
	}

	public void setMarketValue(String marketValue) {
		this.marketValue = marketValue;
	}

	public String getTurnoverRate() {
		return turnoverRate;
	}

	public void setTurnoverRate(String turnoverRate) {
		this.turnoverRate = turnoverRate;
	}

	public String getPeRate() {
		return peRate;
	}

	public void setPeRate(String peRate) {
		this.peRate = peRate;
	}

	public String getCountString() {
		return countString;
	}

	/**
	 * Leaves every String field null and deletionIndicator 0 until the setters run.
	 */
	public StrategyStock() {
	}
	

	/**
	 * 以指定的key得到value
	 */
	public String getValueForKey(String key) {
		// Stays "" for any key not listed below, so getValueForKey("stockName") returns "" rather
		// than the name. A listed key returns its field as is, which is null if it was never set.
		String value = "";
		// A switch on a String needs a non-null key; a null key throws NullPointerException.
		switch (key) {
			case "lastPrice"://最新价
				value = this.getLastPrice();
				break;
			case "upOrDown":// 涨跌幅
				value = this.getUpOrDown();
				break;
			case "selPrice":// 入选价格
				value = this.getSelPrice();
				break;
			case "issueNum"://发行量
				value = this.getIssueNum();
				break;
			case "applyTime"://申购时间
				value = this.getApplyTime();
				break;
			case "marketValue"://总市值
				value = this.getMarketValue();
				break;
			case "turnoverRate"://换手率(%)
				value = this.getTurnoverRate();
				break;
			case "peRate"://市盈率
				value = this.getPeRate();
				break;
			default:
				break;
		}
		return value;
	}



	@Override
	public int describeContents() {
		// No file descriptors are written into the parcel, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// A Parcel keeps no field names, so this order must match the reads in
		// StrategyStock(Parcel) exactly. Note that upOrDown comes before selPrice and securityType
		// before securityId, unlike the field declarations. The flags argument i is not used.
		parcel.writeString(stockCode);
		parcel.writeString(stockName);
		parcel.writeString(stockType);
		parcel.writeString(stockTypeName);
		parcel.writeString(lastPrice);
		parcel.writeString(upOrDown);
		parcel.writeString(selPrice);
		parcel.writeString(updateTime);
		// This is the only int in the sequence; a mismatched read type on the other side would
		// shift every later field.
		parcel.writeInt(deletionIndicator);
		parcel.writeString(remarks);
		parcel.writeString(issueNum);
		parcel.writeString(applyTime);
		parcel.writeString(marketValue);
		parcel.writeString(turnoverRate);
		parcel.writeString(peRate);
		parcel.writeString(securityType);
		parcel.writeString(securityId);
		parcel.writeString(countString);
	}


	/**
	 * Called by StrategyStockCreator.createFromParcel and reads the fields back in the order
	 * writeToParcel wrote them.
	 */
	protected StrategyStock(Parcel parcel) {
		stockCode = parcel.readString();
		stockName = parcel.readString();
		stockType = parcel.readString();
		stockTypeName = parcel.readString();
		lastPrice = parcel.readString();
		upOrDown = parcel.readString();
		selPrice = parcel.readString();
		updateTime = parcel.readString();
		deletionIndicator = parcel.readInt();
		remarks = parcel.readString();
		issueNum = parcel.readString();
		applyTime = parcel.readString();
		marketValue = parcel.readString();
		turnoverRate = parcel.readString();
		peRate = parcel.readString();
		// securityType is read before securityId, matching the write order.
		securityType = parcel.readString();
		securityId = parcel.readString();
		countString = parcel.readString();
	}

}
