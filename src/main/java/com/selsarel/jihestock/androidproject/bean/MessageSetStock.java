/*
 * Describes one watched security for price observers: its type codes and type names, id, name, a
 * code string, an observable type, a hash key and a closed flag. Every field except the flag is a
 * String stored and returned unchanged, and the flag is false when never set.
 */
package com.selsarel.jihestock.androidproject.bean;

public class MessageSetStock {
	/**
	 * concreteType	1,//股票类型
	 *  concreteTypeName	A股,//股票类型名
	 *  securityType	1,//品种类型
	 *  followType	E1,
	 *  followTypeName	股票,//类型名
	 *  securityId	C_STOCK_101-bb438bf6bf52406d91e1e30d4ddd9cca,//股票ID
	 *  securityName	建发股份,//名字
	 *  honeyCode	0002880,//股票
	 *  observableType	1,//好像是类型
	 *  hashKey	1028b1abe688490eb92ba6e7f3c6aec0,//hashKey
	 *  close	true 是否关闭
	 */
   private String   concreteType;	//1,//股票类型
	private String concreteTypeName;	//A股,//股票类型名
	private  String securityType;//	1,//品种类型
	private String followType;	//E1,
	private String followTypeName;	//股票,//类型名
	private String securityId;	//,//股票ID
	private String securityName;	//建发股份,//名字
	/**
	 * honeyCode is a String, so leading zeros as in the sample 0002880 are kept.
	 */
	private  String honeyCode;//股票
	/**
	 * observableType is text, and nothing here limits it to known values.
	 */
	private String observableType;//1,//好像是类型
	/**
	 * hashKey is only stored; this class does not use it for equals or hashCode, which stay the
	 * Object identity versions.
	 */
	private String hashKey;//hashKey
	/**
	 * The accessors are isClose() and setClose(), so bean introspection sees a property named
	 * close.
	 */
	private boolean isClose;//true 是否关闭

	public String getConcreteType() {
		return concreteType;
	}

	public void setConcreteType(String concreteType) {
		this.concreteType = concreteType;
	}

	public String getConcreteTypeName() {
		return concreteTypeName;
	}

	public void setConcreteTypeName(String concreteTypeName) {
		this.concreteTypeName = concreteTypeName;
	}

	public String getSecurityType() {
		return securityType;
	}

	public void setSecurityType(String securityType) {
		this.securityType = securityType;
	}

	public String getFollowType() {
		return followType;
	}

	public void setFollowType(String followType) {
		this.followType = followType;
	}

	public String getFollowTypeName() {
		return followTypeName;
	}

	public void setFollowTypeName(String followTypeName) {
		this.followTypeName = followTypeName;
	}

	public String getSecurityId() {
		return securityId;
	}

	public void setSecurityId(String securityId) {
		this.securityId = securityId;
	}

	public String getSecurityName() {
		return securityName;
	}

	public void setSecurityName(String securityName) {
		this.securityName = securityName;
	}

	public String getHoneyCode() {
		return honeyCode;
	}

	public void setHoneyCode(String honeyCode) {
		this.honeyCode = honeyCode;
	}

	public String getObservableType() {
		return observableType;
	}

	public void setObservableType(String observableType) {
		this.observableType = observableType;
	}

	public String getHashKey() {
		return hashKey;
	}

	public void setHashKey(String hashKey) {
		this.hashKey = hashKey;
	}

	public boolean isClose() {
		return isClose;
	}

	public void setClose(boolean close) {
		isClose = close;
	}
}
