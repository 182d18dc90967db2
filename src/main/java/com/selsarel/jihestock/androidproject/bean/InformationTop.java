/*
 * Groups two lists delivered together, the top news items and the navigation entries; each setter
 * stores the given list reference and each getter returns that same field.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class InformationTop {

	/**
	 * topNewsList : [{"newsTitle":"陆家嘴","picUrl":"http://......","newsCategory":"个股","publishTime":"5月17日13:10","url":"http://......","id":2}]
	 * navigationList : [{"title":"首页Banner","mainTitle":"中国企业偿债能力榜单","url":"http://......","subTitle":"本周两市北向资金净流入2百亿元，跌...","type":"H","cat":null}]
	 */

	private List<MainInformation> topNewsList;
	/**
	 * Either list is null until its setter runs, and nothing here guards against that.
	 */
	private List<MapBean> navigationList;

	public List<MainInformation> getTopNewsList() {
		return topNewsList;
	}

	public void setTopNewsList(List<MainInformation> topNewsList) {
		this.topNewsList = topNewsList;
	}

	public List<MapBean> getNavigationList() {
		return navigationList;
	}

	public void setNavigationList(List<MapBean> navigationList) {
		this.navigationList = navigationList;
	}

}
