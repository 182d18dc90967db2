/*
 * Holds one group of suspension and resumption notices: its type and name, a publish date and a
 * real date kept as text, a flag that controls a "more" button, and the list of affected stocks as
 * MessageDelistStock items.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class MessageDelist {

	/**
	 * 	resumeName	"",//停复牌类型
	 *  pushDate POST_20170904,//发布日期
	 *  reallyDate	20171210,//真实时间
	 *  resumeType	5,停复牌类型 2.停牌2.复牌4.退市4.长时间停牌5.恢复上市
	 *  isMore	true,是否更多,如果回false，是不显示更多的按钮的，只有true时才显示
	 *  resumeList ,//停复牌列表
	 *  securityId	C_STOCK_102-3c878eff642541a09ac58b9934301577,//股票ID
	 *  stockName	测试,//股票名称
	 *  stockType	1,//股票类型
	 *  stockCode	000040,//股票代码
	 *  tipsDesc	重新上市前终止,//描述
	 */
	private String resumeName;
    private String pushDate;
	private String reallyDate;
	private String resumeType;
	/**
	 * The accessors are isMore() and setMore(), so JavaBeans-style code sees a property named
	 * "more" rather than "isMore"; the field defaults to false, which per its comment hides the
	 * button.
	 */
	private boolean isMore;
	private List<MessageDelistStock> resumeList;

	public String getReallyDate() {
		return reallyDate;
	}

	public void setReallyDate(String reallyDate) {
		this.reallyDate = reallyDate;
	}

	public String getResumeType() {
		return resumeType;
	}

	public void setResumeType(String resumeType) {
		this.resumeType = resumeType;
	}

	public String getPushDate() {
		return pushDate;
	}

	public void setPushDate(String pushDate) {
		this.pushDate = pushDate;
	}

	public String getResumeName() {
		return resumeName;
	}

	public void setResumeName(String resumeName) {
		this.resumeName = resumeName;
	}

	public boolean isMore() {
		return isMore;
	}

	public void setMore(boolean more) {
		isMore = more;
	}

	public List<MessageDelistStock> getResumeList() {
		return resumeList;
	}

	public void setResumeList(List<MessageDelistStock> resumeList) {
		this.resumeList = resumeList;
	}
}
