/*
 * Pairs one page of news results, a MainInformationInfo, with a single pinned item, a
 * MainInformation; the two are set separately and nothing ties the pinned item to the page's
 * elements.
 */
package com.selsarel.jihestock.androidproject.bean;

public class MainInformationInfos {
	/**
	 * page : {"totalCount":13,"pageSize":10,"pageRows":10,"pageCount":2,"curPage":1,"elements":[{"newsTitle":"中国车市今年低迷 明年汽车业向新能源靠拢","publishTime":"7月26日17:32","type":"N","picUrl":"","newsCategory":"行业","url":"http://......","id":1},{"newsTitle":"陆家嘴概念股5月27日复牌，如果要申购，务必警惕打折抄底的操作","publishTime":"7月26日17:32","type":"S22","picUrl":"","newsCategory":"个股","url":"http://......","id":1}]}
	 * topVo : {"newsTitle":"陆家嘴概念股5月27日复牌，如果要申购，务必警惕打折抄底的操作","publishTime":"7月26日17:32","type":"S22","picUrl":"","newsCategory":"个股","url":"http://......","id":1}
	 */
    //首页资讯信息
    private MainInformationInfo page;
    //置顶资讯
	private MainInformation topVo;

	public MainInformationInfo getPage() {
		return page;
	}

	/**
	 * The setters store references as given, and page and topVo are null until set.
	 */
	public void setPage(MainInformationInfo page) {
		this.page = page;
	}

	public MainInformation getTopVo() {
		return topVo;
	}

	public void setTopVo(MainInformation topVo) {
		this.topVo = topVo;
	}

}
