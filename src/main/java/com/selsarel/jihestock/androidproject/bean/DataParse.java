/*
 * Turns minute quotes or K-line bars into chart-ready data and the scale values a chart needs.
 * parseMinutes builds one MinutesBean per minute with running turnover, average price and changes
 * against the previous close, while tracking the largest price swing. getMin, getMax and the
 * percent getters turn that swing into a symmetric axis around the previous close. parseKLine
 * stores bars with their time labels, and both parsers raise the shared volmax.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class DataParse {
    private ArrayList<MinutesBean> datas = new ArrayList<>();
    private List<KLine> kDatas = new ArrayList<>();
    private SparseArray<String> xValuesLabel = new SparseArray<>();
    private SparseArray<String> dayLabels;
    /**
     * Running volume across every parseMinutes call on this object; it is never reset.
     */
    private long totalNum;
    /**
     * Largest absolute gap between a minute price and baseValue, used as the half-height of the
     * price axis.
     */
    private float permaxmin;
    private float volmax;
    private float baseValue;
    private int firstDay = 10;
    private int increasingColor;
    private int decreasingColor;
    private String stockExchange;

    public void parseMinutes(List<Minutes> strings) {
        // Empty input leaves every field untouched.
        if (strings.size() != 0) {
            // The first entry's previous close is the reference for all changes and for the axis
            // midpoint.
            baseValue = (float) strings.get(0).getPreCloPriceD();
            for (int i = 0; i < strings.size(); i++) {
                Minutes data = strings.get(i);
                MinutesBean info = new MinutesBean();
                info.time = data.getRecordTime();
                info.cjprice = (float) data.getLastPriceD();
                //累计成交量
                totalNum += data.getVolume();
                // Volume is scaled down by 100, so 2500 becomes 25; volmax compares these scaled
                // values.
                info.cjnum = data.getVolume() / 100;
                // Turnover accumulates from the previous bean, and the average price divides that
                // total by the running volume: values 1000 then 500 with volumes 100 then 50 give
                // total 1500 over 150, an average of 10. Indexing datas with i - 1 expects datas
                // to be empty when the call starts.
                if (i != 0) {
                    //计算成交额
                    float totalVolume = (float) data.getTotalValue();
                    //累计成交额
                    info.total = datas.get(i - 1).total + totalVolume;
                    //所有的筹码平均价
                    info.avprice = info.total / totalNum;
                } else {
                    info.avprice = info.cjprice;
                    info.total = (float) data.getTotalValue();
                }
                //涨跌额（当前价-昨日收盘价）
                info.cha = info.cjprice - baseValue;
                //涨跌幅
                info.per = (float) data.getChangePercent();
                if (i != 0) {
                    //该分钟相对上一分钟
                    info.chaMin = info.cjprice - datas.get(i - 1).cjprice;
                } else {
                    //该分钟相对昨日收盘
                    info.chaMin = info.cjprice - baseValue;
                }
                // Example: baseValue 10 with prices 10.3 and 9.6 gives permaxmin 0.4, so getMin is
                // 9.6, getMax 10.4 and getPercentMax 0.04.
                double diff = info.cjprice - baseValue;
                //计算出当前分时价格与昨日收盘价的差abs
                if (Math.abs(diff) > permaxmin) {
                    permaxmin = (float) Math.abs(diff);
                }
                volmax = Math.max(info.cjnum, volmax);
                datas.add(info);
            }
            // A flat session would give a zero-height axis, so it falls back to 2% of baseValue:
            // 10 gives 0.2, a range of 9.8 to 10.2.
            if (permaxmin == 0) {
                permaxmin = baseValue * 0.02f;
            }
        }
    }

    public void parseKLine(List<KLine> kLines) {
        // Labels are keyed 0 to n-1 for this batch, the same positions the batch takes in kDatas
        // once inserted at the front; volmax here uses raw bar volume, not the /100 scale of
        // parseMinutes.
        if (kLines != null) {
            int length = kLines.size();
            for (int i = 0; i < length; i++) {
                //时间值作为x轴标签
                volmax = Math.max(kLines.get(i).getVolume(), volmax);
                xValuesLabel.put(i, kLines.get(i).getCreateTime());
            }
            kDatas.addAll(0, kLines);
        }
    }

    public float getMin() {
        return baseValue - permaxmin;
    }

    public float getMax() {
        return baseValue + permaxmin;
    }

    public float getPercentMax() {
        // Float division: a baseValue of 0 yields infinity or NaN rather than throwing.
        return permaxmin / baseValue;
    }

    public float getPercentMin() {
        return -getPercentMax();
    }

    public float getVolmax() {
        return volmax;
    }

    public ArrayList<MinutesBean> getDatas() {
        return datas;
    }

    public List<KLine> getKDatas() {
        return kDatas;
    }

    public SparseArray<String> getXValuesLabel() {
        return xValuesLabel;
    }
}
