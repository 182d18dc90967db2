/*
 * Describes one home-page tab by a type code, a link, an image reference and a title, all Strings
 * stored and returned unchanged.
 */
package com.selsarel.jihestock.androidproject.bean;

public class MainHomeTab {

	/**
	 * tabType : HOT_NEWS
	 * url :
	 * tabImg :
	 * tabTitle : 新股资讯
	 */

	private String tabType;
	/**
	 * Nothing here checks url or tabImg for null or emptiness before they reach readers.
	 */
	private String url;
	private String tabImg;
	private String tabTitle;

	public String getTabType() {
		return tabType;
	}

	public void setTabType(String tabType) {
		this.tabType = tabType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTabImg() {
		return tabImg;
	}

	public void setTabImg(String tabImg) {
		this.tabImg = tabImg;
	}

	public String getTabTitle() {
		return tabTitle;
	}

	public void setTabTitle(String tabTitle) {
		this.tabTitle = tabTitle;
	}
}
