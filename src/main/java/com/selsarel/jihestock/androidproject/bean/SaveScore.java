/*
 * Holds a success flag and a score kept as text, so a caller must parse scoreNum before doing any
 * arithmetic on it.
 */
package com.selsarel.jihestock.androidproject.bean;

public class SaveScore {
    private boolean isOk;
    private String scoreNum;// 要更新的分数

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }
}
