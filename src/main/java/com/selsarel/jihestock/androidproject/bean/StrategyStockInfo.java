/*
 * Groups the result of one strategy analysis: its id, type, name, strategy text, update time, a
 * link, two flags, a title key map and the list of picked StrategyStock items. writeToParcel
 * flattens the scalars, flags, map and list in a fixed order. The Parcel constructor, called by
 * StrategyStockInfoCreator, reads them back in that same order.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategyStockInfo implements Parcelable{
	
	private int analysisTypeId;//策略分析ID
	private String analysisType;//策略分析类型
	private String analysisTypeName;//策略分析类型名称
	private String analysisStrategy;//策略分析策略
	private String updateTime;//更新时间
	private String moreUrl;//更多连接
	private boolean isHave;//是否存在策略
	private boolean isClick;//是否已点击Item
	private Map<String, String> titleMap;//标题key值
	private List<StrategyStock> stockList;//明细List

	/**
	 * Android requires this public static field to rebuild the class from a Parcel.
	 */
	public static final Creator<StrategyStockInfo> CREATOR = new StrategyStockInfoCreator();

	public int getAnalysisTypeId() {
		return analysisTypeId;
	}

	public void setAnalysisTypeId(int analysisTypeId) {
		this.analysisTypeId = analysisTypeId;
	}

	public String getAnalysisType() {
		return analysisType;
	}

	public void setAnalysisType(String analysisType) {
		this.analysisType = analysisType;
	}

	public String getAnalysisTypeName() {
		return analysisTypeName;
	}

	public void setAnalysisTypeName(String analysisTypeName) {
		this.analysisTypeName = analysisTypeName;
	}

	public String getAnalysisStrategy() {
		return analysisStrategy;
	}

	public void setAnalysisStrategy(String analysisStrategy) {
		this.analysisStrategy = analysisStrategy;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getMoreUrl() {
		return moreUrl;
	}

	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}

	public boolean isHave() {
		return isHave;
	}

	public void setHave(boolean have) {
		isHave = have;
	}

	public boolean isClick() {
		return isClick;
	}

	public void setClick(boolean click) {
		isClick = click;
	}

	public Map<String, String> getTitleMap() {
		return titleMap;
	}

	public void setTitleMap(Map<String, String> titleMap) {
		this.titleMap = titleMap;
	}

	public List<StrategyStock> getStockList() {
		return stockList;
	}

	public void setStockList(List<StrategyStock> stockList) {
		this.stockList = stockList;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here must mirror StrategyStockInfo(Parcel). The flags argument is not
		// used.
		dest.writeInt(analysisTypeId);
		dest.writeString(analysisType);
		dest.writeString(analysisTypeName);
		dest.writeString(analysisStrategy);
		dest.writeString(updateTime);
		dest.writeString(moreUrl);
		// Each boolean goes out as one byte, 1 for true and 0 for false.
		dest.writeByte((byte) (isHave ? 1 : 0));
		dest.writeByte((byte) (isClick ? 1 : 0));
		// The map is written as its entry count followed by key, value pairs, so titleMap must be
		// set before writing; an empty map writes only 0.
		dest.writeInt(titleMap.size());
		for (Map.Entry<String, String> titleEntry : titleMap.entrySet()) {
			dest.writeString(titleEntry.getKey());
			dest.writeString(titleEntry.getValue());
		}
		dest.writeTypedList(stockList);
	}

	public StrategyStockInfo() {}

	protected StrategyStockInfo(Parcel in) {
		analysisTypeId = in.readInt();
		analysisType = in.readString();
		analysisTypeName = in.readString();
		analysisStrategy = in.readString();
		updateTime = in.readString();
		moreUrl = in.readString();
		// Any non-zero byte reads back as true.
		isHave = in.readByte() != 0;
		isClick = in.readByte() != 0;
		// mapSize pairs follow, and the count also presizes the HashMap. Iteration order may
		// differ from the map that was written.
		int mapSize = in.readInt();
		titleMap = new HashMap<String, String>(mapSize);
		for (int i = 0; i < mapSize; i++) {
			String key = in.readString();
			String value = in.readString();
			titleMap.put(key,value);
		}
		// Rebuilds each element with StrategyStock.CREATOR, pairing with writeTypedList in
		// writeToParcel.
		stockList = in.createTypedArrayList(StrategyStock.CREATOR);
	}



}
