/*
 * Holds one selected security as quote fields kept as display strings, plus two doubles, priceSort
 * and upOrDownSort, that exist only to order lists. compareTo reads the static type switch, which
 * every instance shares, to pick which double to compare, and it puts the larger value first.
 * Callers therefore set type, fill the matching sort key on every item, and then sort.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 精选股票信息
 */
public class IndexSelectStock implements Comparable{
    /**
     * concreteTypeName : A股
     * securityId : 73f4e1d5f658484780259b7e34de804a
     * securityType : 1
     * concreteType : 1
     * changePriceColor : color-uper
     * stockName : 金融街
     * honeyCode :
     * followType : E1
     * lastPriceD : 3.240000
     * followTypeName : 股票
     * chgDecimal : 0.27%
     * upOrDown : 1
     * changePrice : +3.230000
     * chgColor : color-uper
     */

    private String concreteTypeName;
    private String securityId;
    private String securityType;
    private String concreteType;
    private String changePriceColor;
    private String stockName;
    private String honeyCode;
    private String followType;
    private String lastPriceD;
    private String followTypeName;
    private String chgDecimal;
    private String upOrDown;
    private String changePrice;
    private String chgColor;
    private  int deletionIndicator;//判断是否是退市0未退市1已退市2为除权除息
    /**
     * Filled separately from lastPriceD and chgDecimal, since nothing here parses those strings;
     * an item whose sort key was never set sorts as 0.0.
     */
    private double priceSort;
    private double upOrDownSort;

    public double getUpOrDownSort() {
        return upOrDownSort;
    }

    public void setUpOrDownSort(double upOrDownSort) {
        this.upOrDownSort = upOrDownSort;
    }

    public double getPriceSort() {
        return priceSort;
    }

    public void setPriceSort(double priceSort) {
        this.priceSort = priceSort;
    }



    /**
     * When never set, this int reads 0.
     */
    public int getDeletionIndicator() {
        return deletionIndicator;
    }

    public void setDeletionIndicator(int deletionIndicator) {
        this.deletionIndicator = deletionIndicator;
    }



    public String getHoneyCode() {
        return honeyCode;
    }

    public void setHoneyCode(String honeyCode) {
        this.honeyCode = honeyCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getSecurityId() {
        return securityId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public String getLastPriceD() {
        return lastPriceD;
    }

    public void setLastPriceD(String lastPriceD) {
        this.lastPriceD = lastPriceD;
    }

    public String getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(String upOrDown) {
        this.upOrDown = upOrDown;
    }

    public String getChgDecimal() {
        return chgDecimal;
    }

    public void setChgDecimal(String chgDecimal) {
        this.chgDecimal = chgDecimal;
    }

    public String getChgColor() {
        return chgColor;
    }

    public void setChgColor(String chgColor) {
        this.chgColor = chgColor;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(String changePrice) {
        this.changePrice = changePrice;
    }

    public String getChangePriceColor() {
        return changePriceColor;
    }

    public void setChangePriceColor(String changePriceColor) {
        this.changePriceColor = changePriceColor;
    }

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

    /**
     * Because the field is static, changing it affects every later comparison of every instance,
     * including sorts on other lists; any value other than 1 selects upOrDownSort, not only 2.
     */
    public static int type = 1;//1代表的是按照现价排序 2代表涨跌幅排序
    /**
     * The order is descending because the argument's key is compared to this object's key: with
     * this.priceSort 3.24 and the other 5.0, 5.0 compareTo 3.24 is positive, so this item goes
     * after the 5.0 one. Double.compareTo puts NaN above every number and -0.0 below 0.0.
     */
    @Override
    public int compareTo(Object o) {
        // Raw Comparable makes the parameter an Object; anything other than an IndexSelectStock
        // throws ClassCastException, and null passes the cast but throws NullPointerException at
        // the field read.
        IndexSelectStock indexSelectStock = (IndexSelectStock) o;
        if (type==1)//按照现价区分
        return new Double(indexSelectStock.priceSort).compareTo(new Double(priceSort));
        else
        return new Double(indexSelectStock.upOrDownSort).compareTo(new Double(upOrDownSort));
    }
}
